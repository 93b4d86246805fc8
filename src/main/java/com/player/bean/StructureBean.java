/*
 * Base wrapper around a JNA Structure that gives subclasses NUL-terminated UTF-8 string access and
 * treats the structure's native bytes as its value. equals, hashCode, set and clone all go through
 * getOriginBytes, which first writes the Java fields to native memory and then copies size()
 * bytes. clone needs the subclass to have a public constructor that takes the exact structure
 * class, and builds a new structure of that class from the copied bytes.
 */
package com.player.bean;

import com.sun.jna.Structure;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

public class StructureBean<T extends Structure> implements Cloneable
{
    /**
     * Public and mutable, so callers that change it directly also change this bean's equality and
     * hash.
     */
    public T origin;

    public StructureBean(T origin)
    {
        this.origin = origin;
    }

    protected String getString(byte[] src)
    {
        if(src == null)
        {
            return "";
        }

        int len = 0;
        while(len < src.length)
        {
            if(src[len] == 0)
            {
                break;
            }
            else
            {
                len++;
            }
        }

        return new String(src, 0, len, StandardCharsets.UTF_8);
    }

    protected void setString(byte[] dest, String str)
    {
        if(dest == null || str == null)
        {
            return;
        }

        Arrays.fill(dest, (byte)0);
        System.arraycopy(str.getBytes(StandardCharsets.UTF_8),
                         0,
                         dest,
                         0,
                         Math.min(dest.length - 1, str.getBytes(StandardCharsets.UTF_8).length));
    }

    protected byte[] getOriginBytes()
    {
        // Writing first makes sure edits to Java fields not yet copied to native memory are in the
        // snapshot.
        origin.write();
        return origin.getPointer().getByteArray(0, origin.size());
    }

    protected StructureBean<T> fillOrigin(byte[] source)
    {
        // The length must equal the structure size; otherwise null is returned and origin is left
        // as it was.
        if(source == null || source.length != origin.size())
        {
            return null;
        }
        try{
            origin.getPointer().write(0,source,0,origin.size());
            origin.read();
        }catch(Exception e){
            e.printStackTrace();
        }
        return this;
    }

    private T cloneOrigin()
    {
        try
        {
            // Needs a public no-argument constructor on the structure class; without one the catch
            // below returns null.
            T result = (T)origin.getClass().newInstance();
            result.getPointer().write(0,getOriginBytes(),0,origin.size());
            result.read();
            return result;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        // The runtime classes must match exactly, so two different subclasses with identical bytes
        // are not equal.
        if(o == null || getClass() != o.getClass()) return false;
        byte[] originBytes = getOriginBytes();
        byte[] bytes = ((StructureBean)o).getOriginBytes();
        if(originBytes == null || bytes == null)
        {
            return false;
        }
        return Arrays.equals(originBytes, bytes);
    }

    @Override
    public int hashCode()
    {
        // Agrees with equals because both use the same byte snapshot; changing any field changes
        // the hash.
        return Arrays.hashCode(getOriginBytes());
    }

    @Override
    public Object clone()
    {
        try
        {
            // Looks up a public constructor whose parameter is exactly the structure's class, as
            // DEVICE_LOGIN_DESC_BEAN(DEVICE_LOGIN_DESC) provides; if there is none, null is
            // returned.
            Constructor<? extends StructureBean> constructor = this.getClass()
                                                                   .getConstructor(origin.getClass());
            return constructor.newInstance(cloneOrigin());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public void set(StructureBean<T> value)
    {
        // Copies the other bean's bytes into this origin; nothing changes unless both structures
        // have the same size.
        fillOrigin(value.getOriginBytes());
    }
}
