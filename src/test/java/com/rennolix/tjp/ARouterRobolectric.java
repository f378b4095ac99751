package com.rennolix.tjp;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * ARouter.init() finds its generated route tables by scanning the APK's dex files; under
 * Robolectric there are none ("Filter 0 classes"). This does what the arouter-register Gradle
 * plugin does: register every generated ARouter$$Root/Providers/Interceptors class found on the
 * classpath, then re-run _ARouter.afterInit() so the interceptor service is found.
 */
public final class ARouterRobolectric {
    private static final String PKG = "com/alibaba/android/arouter/routes";

    public static void registerGeneratedRoutes() {
        try {
            // A TreeSet drops names seen under several roots and registers them in sorted order.
            TreeSet<String> names = new TreeSet<>();
            ClassLoader cl = ARouterRobolectric.class.getClassLoader();
            Enumeration<URL> roots = cl.getResources(PKG);
            while (roots.hasMoreElements()) {
                URL u = roots.nextElement();
                // A classes directory lists bare file names; a jar lists full entry paths, so the
                // package prefix is cut below.
                if ("file".equals(u.getProtocol())) {
                    String[] files = new File(u.toURI()).list();
                    // list() gives null when the path is not a directory.
                    if (files != null) for (String f : files) names.add(f);
                } else if ("jar".equals(u.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith(PKG + "/")) names.add(n.substring(PKG.length() + 1));
                        }
                    }
                }
            }
            Class<?> lc = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter");
            Method register = lc.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String f : names) {
                // Group tables are not registered directly; only Root, Providers and Interceptors
                // classes are.
                if (f.endsWith(".class") && !f.contains("$$Group$$")
                        && (f.startsWith("ARouter$$Root$$") || f.startsWith("ARouter$$Providers$$")
                            || f.startsWith("ARouter$$Interceptors$$"))) {
                    // Drops ".class" (6 characters): "ARouter$$Root$$app.class" becomes
                    // "com.alibaba.android.arouter.routes.ARouter$$Root$$app".
                    register.invoke(null, PKG.replace('/', '.') + "." + f.substring(0, f.length() - 6));
                }
            }
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            // Must come after registration so the interceptor service is among the registered
            // providers.
            afterInit.invoke(null);
        } catch (Exception e) {
            // Reflection failures are checked exceptions; they surface as one unchecked error so
            // callers need no throws clause.
            throw new IllegalStateException("ARouter route registration failed", e);
        }
    }

    /**
     * Robolectric reuses one sandbox (same static state) for many tests but creates a new
     * Application per test; ARouter.init() is once-per-JVM and keeps the first Application.
     * Call before ARouter.init() so every test's Application is used.
     */
    public static void reset() {
        try {
            // Both launcher flags are cleared, and Warehouse is emptied so tables from the
            // previous test are not kept.
            setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("ARouter reset failed", e);
        }
    }

    private static void setStatic(String cls, String field, Object value) throws Exception {
        java.lang.reflect.Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private ARouterRobolectric() {}
}
