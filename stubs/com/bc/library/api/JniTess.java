// Stand-in for com.bc.library.api.JniTess (src/main/java), whose tessellator lives in the Android-only JNI library
// libJniTess: on the JVM build this class takes its place, with a Java body.
package com.bc.library.api;

import java.util.ArrayList;
import java.util.List;

public class JniTess {

    /**
     * A simple polygon as flat x,y pairs -> its triangles as flat x,y pairs, three vertices each
     * (ear clipping); an empty array when fewer than three points are given.
     */
    public static float[] process(float[] data) {
        int n = data.length / 2;
        if (n < 3) {
            return new float[0];
        }
        List<Integer> idx = new ArrayList<>();
        double area = 0;
        for (int i = 0; i < n; i++) {
            idx.add(i);
            int j = (i + 1) % n;
            area += data[i * 2] * data[j * 2 + 1] - data[j * 2] * data[i * 2 + 1];
        }
        float sign = area >= 0 ? 1 : -1;
        List<Float> out = new ArrayList<>();
        int guard = 0;
        while (idx.size() > 3 && guard++ < n * n) {
            for (int k = 0; k < idx.size(); k++) {
                int a = idx.get((k + idx.size() - 1) % idx.size()), b = idx.get(k), c = idx.get((k + 1) % idx.size());
                if (cross(data, a, b, c) * sign <= 0) {
                    continue;
                }
                boolean ear = true;
                for (int p : idx) {
                    if (p != a && p != b && p != c && inside(data, p, a, b, c, sign)) {
                        ear = false;
                        break;
                    }
                }
                if (ear) {
                    add(out, data, a, b, c);
                    idx.remove(k);
                    break;
                }
            }
        }
        if (idx.size() == 3) {
            add(out, data, idx.get(0), idx.get(1), idx.get(2));
        }
        float[] r = new float[out.size()];
        for (int i = 0; i < r.length; i++) {
            r[i] = out.get(i);
        }
        return r;
    }

    private static float cross(float[] d, int a, int b, int c) {
        return (d[b * 2] - d[a * 2]) * (d[c * 2 + 1] - d[a * 2 + 1]) - (d[b * 2 + 1] - d[a * 2 + 1]) * (d[c * 2] - d[a * 2]);
    }

    private static boolean inside(float[] d, int p, int a, int b, int c, float sign) {
        return cross(d, a, b, p) * sign >= 0 && cross(d, b, c, p) * sign >= 0 && cross(d, c, a, p) * sign >= 0;
    }

    private static void add(List<Float> out, float[] d, int a, int b, int c) {
        for (int i : new int[] {a, b, c}) {
            out.add(d[i * 2]);
            out.add(d[i * 2 + 1]);
        }
    }
}
