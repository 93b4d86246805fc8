/*
 * Helpers for JNA structures: cmdDataCast copies a native command response into a fresh structure
 * of the requested class, fillString and getString convert between Java strings and fixed,
 * zero-terminated UTF-8 byte fields, and zero clears a structure in place.
 */
package com.android.bc.bean;

import com.android.bc.jna.BC_CMD_DATA;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class CmdDataCaster {
    /**
     * Returns null when the response length differs from the structure's native size, or when
     * creating or filling it throws; the class needs an accessible no-argument constructor.
     */
    public static <T extends Structure> T cmdDataCast(BC_CMD_DATA.ByValue cmdData, Class<T> classType) {
        Pointer pData = cmdData.pRspData;
        int size = cmdData.dataLen.intValue();
        try {
            T t = classType.newInstance();
            if (size != t.size()) {
                return null;
            }
            // Writing first syncs the fields into the backing memory; the raw copy then overwrites
            // all of it, and read() loads it back into the fields.
            t.write();
            Pointer p = t.getPointer();
            p.write(0, pData.getByteArray(0, size), 0, size);
            t.read();
            return t;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void fillString(byte[] originBytes, String str) {
        if (str == null) {
            return;
        }
        Arrays.fill(originBytes, (byte) 0);
        System.arraycopy(str.getBytes(StandardCharsets.UTF_8), 0, originBytes, 0, Math.min(originBytes.length - 1, str.getBytes(StandardCharsets.UTF_8).length));
    }

    public static String getString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int i = 0;
        while (i < bytes.length) {
            if (bytes[i] == 0) break;
            i++;
        }
        return new String(bytes, 0, i, StandardCharsets.UTF_8);
    }
    public static <T extends Structure> T zero(T structure) {
        structure.write();
        Pointer p = structure.getPointer();
        p.write(0, new byte[structure.size()], 0, structure.size());
        structure.read();
        return structure;
    }
}
