/*
 * Maps a single native int that carries wifi signal strength; the Pointer constructor lets JNA
 * read it straight from memory that native code owns.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** wifi信号强度 */
public class BC_WIFI_INFO extends Structure {

    public int signal; //信号量

    public static class ByReference extends BC_WIFI_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_WIFI_INFO implements Structure.ByValue {
    }

    public BC_WIFI_INFO() {
        super();
    }

    @Override
    protected List<?> getFieldOrder() {
        // With only one field, the native structure is four bytes.
        return Arrays.asList("signal");
    }

    public BC_WIFI_INFO(int signal) {
        super();
        this.signal = signal;
    }

    public BC_WIFI_INFO(Pointer peer) {
        super(peer);
    }
}
