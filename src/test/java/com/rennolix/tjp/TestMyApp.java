package com.rennolix.tjp;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import backend.BackendServer;

/**
 * Robolectric runs "Test" + the manifest's application class in its place. It does only the
 * host's part that a phone does and the JVM doesn't: the backend stand-in is up, Fresco runs
 * without native code, and ARouter's route tables are registered in place of its dex scan.
 */
public class TestMyApp extends MyApp {
    @Override
    public void onCreate() {
        BackendServer.start();
        ARouterRobolectric.reset();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
        ARouterRobolectric.registerGeneratedRoutes();
    }
}
