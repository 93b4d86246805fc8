/*
 * Wraps a JNA structure and treats its native bytes as its value: getOriginBytes writes the fields
 * out and snapshots size() bytes, and fillOrigin loads such bytes back. equals, hashCode, clone
 * and set all go through that byte image. Subclasses use getString and setString to map fixed byte
 * fields to strings.
 */
package com.android.bc.bean;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

public class StructureBean<T extends Structure> implements Cloneable {
    public T origin;

    public StructureBean(T origin) {
        this.origin = origin;
    }

    /**
     * Decodes up to the first zero byte, or the whole array if there is none: {'a','b',0,'c'}
     * gives "ab".
     */
    protected String getString(byte[] bytes) {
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

    /**
     * Zeroes the field, then copies at most length minus one bytes, so the last byte stays zero:
     * an 8-byte field given "hello world" holds "hello w".
     */
    protected void setString(byte[] originBytes, String str) {
        if (originBytes == null || str == null) {
            return;
        }
        Arrays.fill(originBytes, (byte) 0);
        System.arraycopy(str.getBytes(StandardCharsets.UTF_8), 0, originBytes, 0, Math.min(originBytes.length - 1, str.getBytes(StandardCharsets.UTF_8).length));
    }

    protected byte[] getOriginBytes() {
        origin.write();
        Pointer p = origin.getPointer();
        return p.getByteArray(0, origin.size());
    }

    /**
     * Returns null and changes nothing when the byte count differs from the structure size; a
     * failure while writing is only printed, and this is still returned.
     */
    protected StructureBean<T> fillOrigin(byte[] originBytes) {
        if (originBytes == null || originBytes.length != origin.size()) {
            return null;
        }

        try {
            origin.getPointer().write(0, originBytes, 0, origin.size());
            origin.read();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    private T cloneOrigin() {
        try {
            T t = (T) origin.getClass().newInstance();
            t.getPointer().write(0, getOriginBytes(), 0, origin.size());
            t.read();
            return t;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        byte[] bytes = getOriginBytes();
        byte[] bytes1 = ((StructureBean<T>) o).getOriginBytes();
        if (bytes == null || bytes1 == null) return false;
        return Arrays.equals(bytes, bytes1);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getOriginBytes());
    }

    /**
     * Needs a public constructor on the concrete subclass that takes exactly origin's runtime
     * class; otherwise, or if cloneOrigin fails, null is returned.
     */
    @Override
    public Object clone() {
        try {
            return getClass().getConstructor(origin.getClass()).newInstance(cloneOrigin());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void set(StructureBean<T> structureBean) {
        fillOrigin(structureBean.getOriginBytes());
    }
}
