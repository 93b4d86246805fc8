/*
 * Stand-in for ARouter's com.alibaba.android.arouter.utils.ClassUtils (arouter-api 1.5.2, served): the served class
 * finds the generated route classes by scanning the APK's dex files, which do not exist on the JVM. This JVM version
 * does the same job on the class path: it lists the classes under a package in class directories and jars.
 * LogisticsCenter.init calls getFileNameByPackageName(context, "com.alibaba.android.arouter.routes").
 */
package com.alibaba.android.arouter.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassUtils {

    /**
     * By given package name, scan all classes under the package (and its sub packages) on the class path.
     *
     * @param context     U know
     * @param packageName package name
     * @return the class names found
     */
    public static Set<String> getFileNameByPackageName(Context context, final String packageName) throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        final Set<String> classNames = new HashSet<>();
        ClassLoader loader = context != null && context.getClassLoader() != null ? context.getClassLoader() : ClassUtils.class.getClassLoader();
        String packagePath = packageName.replace('.', '/');

        Enumeration<URL> urls = loader.getResources(packagePath);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            try {
                if ("file".equals(url.getProtocol())) {
                    scanDirectory(new File(URLDecoder.decode(url.getPath(), "UTF-8")), packageName, classNames);
                } else if ("jar".equals(url.getProtocol())) {
                    URLConnection connection = url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jarFile = ((JarURLConnection) connection).getJarFile()) {
                        Enumeration<JarEntry> entries = jarFile.entries();
                        while (entries.hasMoreElements()) {
                            String name = entries.nextElement().getName();
                            if (name.startsWith(packagePath + "/") && name.endsWith(".class")) {
                                classNames.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
                            }
                        }
                    }
                }
            } catch (Throwable ignore) {
                Log.e("ARouter", "Scan map file in class path made error.", ignore);
            }
        }

        Log.d(Consts.TAG, "Filter " + classNames.size() + " classes by packageName <" + packageName + ">");
        return classNames;
    }

    private static void scanDirectory(File dir, String packageName, Set<String> classNames) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                scanDirectory(file, packageName + "." + name, classNames);
            } else if (name.endsWith(".class")) {
                classNames.add(packageName + "." + name.substring(0, name.length() - ".class".length()));
            }
        }
    }
}
