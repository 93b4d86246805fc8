/*
 * Pairs four int type codes with four union slots in native layout, and nests a union type that
 * can hold an IPC, device or chime linkage action.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.Arrays;
import java.util.List;

public class BC_ACTION_EVENT extends Structure {
    public int[] type = new int[4];
    /**
     * The element type is BC_LINKAGE_DESTINATION.action_union, not the action_union declared in
     * this class.
     */
    public BC_LINKAGE_DESTINATION.action_union[] action = new BC_LINKAGE_DESTINATION.action_union[4];

    protected List<String> getFieldOrder() {
        return Arrays.asList("type","action");
    }

    /**
     * Both arrays must have exactly four elements, else IllegalArgumentException; the arrays are
     * kept, not copied.
     */
    public BC_ACTION_EVENT(int[] type, BC_LINKAGE_DESTINATION.action_union[] action) {
        if ((type.length != this.type.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.type = type;
        if ((action.length != this.action.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.action = action;
    }

    public BC_ACTION_EVENT() {
    }

    public BC_ACTION_EVENT(Pointer p) {
        super(p);
    }

    public static class ByValue extends BC_ACTION_EVENT implements com.sun.jna.Structure.ByValue {
    }

    public static class ByReference extends BC_ACTION_EVENT implements com.sun.jna.Structure.ByReference {
    }
    /**
     * A JNA union: all members share one block as large as the biggest, and the member chosen
     * through setType is the one written to and read from native memory.
     */
    public static class action_union extends Union {
        public BC_LINKAGE_ACTION_IPC ipc;
        public BC_LINKAGE_ACTION_DEV dev;
        public BC_LINKAGE_ACTION_CHIME chime;


        public action_union() {
        }

        /**
         * Each typed constructor stores one member and calls setType, so that member rather than
         * the others is active when the union is written.
         */
        public action_union(BC_LINKAGE_ACTION_IPC ipc) {
            this.ipc = ipc;
            setType(BC_LINKAGE_ACTION_IPC.class);
        }

        public action_union(BC_LINKAGE_ACTION_DEV dev) {
            this.dev = dev;
            setType(BC_LINKAGE_ACTION_DEV.class);
        }

        public action_union(BC_LINKAGE_ACTION_CHIME chime) {
            this.chime = chime;
            setType(BC_LINKAGE_ACTION_CHIME.class);
        }

        /**
         * Overlays native memory without choosing an active member; structure members are only
         * filled by read() once setType has named one.
         */
        public action_union(Pointer p) {
            super(p);
        }

        public static class ByValue extends action_union implements com.sun.jna.Structure.ByValue {
        }

        public static class ByReference extends action_union implements com.sun.jna.Structure.ByReference {
        }
    }
}
