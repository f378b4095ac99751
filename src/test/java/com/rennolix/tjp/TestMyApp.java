package com.rennolix.tjp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;

import backend.BackendServer;

/**
 * Robolectric runs "Test" + the manifest's application class in its place. It does only the
 * host's part that a phone does and the JVM doesn't: each app start begins in a fresh process (the
 * app's singletons, kept from an earlier test's Application, are dropped), the backend stand-in is
 * up, Fresco runs without native code, ARouter's route tables are registered in place of its
 * dex scan, and the media player reads any video (Robolectric's needs each one's length).
 */
public class TestMyApp extends MyApp {
    /**
     * Found once per JVM by scanning the compiled classes; every later app start only clears them.
     */
    private static List<Field> singletons;

    @Override
    public void onCreate() {
        BackendServer.start();
        // Runs before super.onCreate() so the app's singletons are built again against this
        // Application, not kept from an earlier test's.
        newProcess();
        ARouterRobolectric.reset();
        super.onCreate();
        // Whatever super.onCreate() set up in Fresco is shut down first, then replaced by a set-up
        // that uses buffer memory chunks, the Java transcoder and no native code, because the JVM
        // cannot load Fresco's native libraries.
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
        // The tables were emptied before super.onCreate(); the generated routes go back in after
        // it.
        ARouterRobolectric.registerGeneratedRoutes();
        // Every source reports a 60000 ms (one minute) length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * What the start screen does once the user agreed (the SDKs set up, FileDownloader among them),
     * and the host's part of binding: FileDownloader gets the binder of its own service.
     */
    public static void downloadsReady(MyApp app) {
        app.initSdk();
        // This is the separate-process service FileDownloader binds to. Its onBind binder is
        // handed to the shadow, so bindService connects to it inside the test process.
        Class<? extends Service> cls = FileDownloadService.SeparateProcessService.class;
        Service service = Robolectric.buildService(cls).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), service.onBind(new Intent(app, cls)));
    }

    /**
     * A phone would trust the server's certificate; here the JVM's HTTPS connections trust the
     * stand-in's (with the JDK's TLS: a test class that fetches over https runs with ConscryptMode OFF).
     */
    public static void trustBackend() {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(BackendServer.tls().getSocketFactory());
        } catch (Exception e) {
            throw new IllegalStateException("no key pair for the backend stand-in", e);
        }
    }

    /** Drops every static field of the app's classes that holds an instance of its own class. */
    private static void newProcess() {
        try {
            if (singletons == null) {
                singletons = new ArrayList<>();
                Path root = Paths.get("target/classes");
                List<Path> files;
                try (Stream<Path> walk = Files.walk(root.resolve("com/rennolix"))) {
                    files = walk.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
                }
                for (Path f : files) {
                    // For example, target/classes/com/rennolix/a/B.class becomes com.rennolix.a.B.
                    // This assumes '/' as the path separator.
                    String name = root.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", "");
                    // Loaded without initializing, so the scan runs no static initializers. A
                    // class whose dependencies cannot be linked ends in the LinkageError catch
                    // below.
                    Class<?> c = Class.forName(name, false, TestMyApp.class.getClassLoader());
                    for (Field field : c.getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                                && field.getType() == c) {
                            field.setAccessible(true);
                            singletons.add(field);
                        }
                    }
                }
            }
            for (Field field : singletons) {
                field.set(null, null);
            }
        } catch (Exception | LinkageError e) {
            throw new IllegalStateException("could not reset the app's singletons", e);
        }
    }
}
