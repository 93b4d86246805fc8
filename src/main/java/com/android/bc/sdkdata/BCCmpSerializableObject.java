/*
 * Gives serializable subclasses value equality: two objects are equal when Java serialization
 * writes the same bytes for each, and the hash code comes from those same bytes, so equal objects
 * hash alike.
 */
package com.android.bc.sdkdata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

/**
 * Compares objects by their serialized bytes
 */
public class BCCmpSerializableObject implements Serializable
{
    private static final String TAG = "BCCmpSerializableObject";

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        if (this == o)
        {
            return true;
        }

        ByteArrayOutputStream bytesOS = new ByteArrayOutputStream();
        ObjectOutputStream outputOS;
        byte[] bytesOut;
        try
        {
            outputOS = new ObjectOutputStream(bytesOS);
            // A non-serializable argument throws NotSerializableException, which is an
            // IOException, so equals then returns false instead of throwing.
            outputOS.writeObject(o);
            outputOS.flush();
            bytesOut = bytesOS.toByteArray();
            outputOS.close();
            bytesOS.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }

        // A fresh stream is needed here, because reusing the first would leave the other object's
        // bytes at its start.
        bytesOS = new ByteArrayOutputStream();
        byte[] bytesThi;
        try
        {
            outputOS = new ObjectOutputStream(bytesOS);
            outputOS.writeObject(this);
            outputOS.flush();
            bytesThi = bytesOS.toByteArray();
            outputOS.close();
            bytesOS.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }

        // The stream holds each object's class description and its serialized fields, so a
        // different class or any differing serialized field gives unequal arrays.
        return Arrays.equals(bytesOut, bytesThi);
    }

    @Override
    public int hashCode()
    {
        ByteArrayOutputStream bytesOS = new ByteArrayOutputStream();
        try
        {
            ObjectOutputStream outputOS = new ObjectOutputStream(bytesOS);
            outputOS.writeObject(this);
            outputOS.flush();
            byte[] bytesThi = bytesOS.toByteArray();
            outputOS.close();
            bytesOS.close();
            return Arrays.hashCode(bytesThi);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // When serialization fails, the hash is 0, so all such objects share one hash value.
            return 0;
        }
    }
}
