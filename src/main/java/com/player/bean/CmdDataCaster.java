/*
 * Helpers that move data between native command buffers, fixed-size byte arrays and JNA
 * structures. cmdDataCast copies a response buffer into a new structure instance only when the
 * lengths match; fillString and getString treat byte arrays as NUL-terminated UTF-8 text; zero
 * clears a structure's native memory and reloads its fields.
 */
package com.player.bean;

import com.android.bc.jna.BC_CMD_DATA;
import com.bc.library.extension.StructureExtKt;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class CmdDataCaster
{

    public static <T extends Structure> T cmdDataCast(BC_CMD_DATA.ByValue cmd_data,
                                                      Class<T> structClass)
    {
        Pointer data = cmd_data.pRspData;
        int len = cmd_data.dataLen.intValue();
        try
        {
            T obj = structClass.newInstance();
            // Only an exact size match is copied; a 100-byte response for a 120-byte structure
            // returns null, as does any reflection or copy failure caught below.
            if(len != obj.size())
            {
                return null;
            }

            StructureExtKt.memcpy(obj.getPointer(), data, len);
            obj.read();

            return obj;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static void fillString(byte[] dest, String str)
    {
        if(str == null)
        {
            return;
        }

        Arrays.fill(dest, (byte)0);
        // At most dest.length - 1 bytes are copied, so the last byte stays 0 as a terminator; a
        // longer string is truncated, possibly in the middle of a multibyte character.
        System.arraycopy(str.getBytes(StandardCharsets.UTF_8),
                         0,
                         dest,
                         0,
                         Math.min(dest.length - 1, str.getBytes(StandardCharsets.UTF_8).length));
    }

    public static String getString(byte[] src)
    {
        if(src == null)
        {
            return "";
        }

        // The text ends at the first zero byte, or at the end of the array if there is none.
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

    public static <T extends Structure> T zero(T obj)
    {
        // Reading after the zero write makes the Java fields match the cleared native memory.
        obj.getPointer().write(0, new byte[obj.size()], 0, obj.size());
        obj.read();
        return obj;
    }
}
