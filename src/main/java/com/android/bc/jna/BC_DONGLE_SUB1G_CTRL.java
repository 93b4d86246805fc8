package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DONGLE_SUB1G_CTRL { // to create pair. bit0~31 bit0 start to create pair, // return
 * BC_ERROR if there is already 15 dongle be paired // after return BC_ERROR_CODE_SUCCESS, // BC
 * client will loop reading both BC_CMD_GET_DONGLE_LIST and // BC_CMD_GET_DONGLE_VALID_TRANS_FILE to
 * check if dongle is // created successfully and camera ready to transfer file bit1 remove // dongle
 * by BC_DONGLE_SUB1G_DEV.info[0].dongle_id, // return BC_ERROR if not BC->CAM connection int ctrl;
 * };
 */
public class BC_DONGLE_SUB1G_CTRL extends Structure {
    /**
     * Bit flags per the struct note above: 1 (bit0) requests pairing and 2 (bit1) requests removal
     * of the dongle in BC_DONGLE_SUB1G_DEV.info[0]. The value is sent as given, with no masking
     * here.
     */
    public int ctrl;

    /** Default constructor */
    public BC_DONGLE_SUB1G_CTRL() {
        super();
    }

    public BC_DONGLE_SUB1G_CTRL(int ctrl) {
        super();
        this.ctrl = ctrl;
    }

    public BC_DONGLE_SUB1G_CTRL(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DONGLE_SUB1G_CTRL implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DONGLE_SUB1G_CTRL implements Structure.ByValue {

    }

    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "ctrl" });
    }
}
