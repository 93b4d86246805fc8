/*
 * Mirrors a native record of five int fields as a JNA Structure. In getFieldOrder order they sit
 * at offsets 0, 4, 8, 12 and 16, 20 bytes in total. The class adds no logic beyond building it
 * from values or using native memory through a pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_EMAIL_AUTH_TYPE_SUPPORT { int iGmail; int iOutlook; int iYahoo; int iLive; int iHotmail;
 * };
 */
public class BC_EMAIL_AUTH_TYPE_SUPPORT extends Structure {
    public int iGmail;
    public int iOutlook;
    public int iYahoo;
    public int iLive;
    public int iHotmail;

    /** Default constructor */
    public BC_EMAIL_AUTH_TYPE_SUPPORT() {
        super();
    }

    /** Constructor with user parameters */
    public BC_EMAIL_AUTH_TYPE_SUPPORT(int iGmail,
                                      int iOutlook,
                                      int iYahoo,
                                      int iLive,
                                      int iHotmail) {
        super();
        this.iGmail = iGmail;
        this.iOutlook = iOutlook;
        this.iYahoo = iYahoo;
        this.iLive = iLive;
        this.iHotmail = iHotmail;
    }

    public BC_EMAIL_AUTH_TYPE_SUPPORT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_EMAIL_AUTH_TYPE_SUPPORT implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_EMAIL_AUTH_TYPE_SUPPORT implements Structure.ByValue {

    }

    /**
     * This order, not the declaration order, defines the native layout, so a name placed out of
     * order shifts every later field by 4 bytes.
     */
    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "iGmail", "iOutlook", "iYahoo", "iLive", "iHotmail" });
    }
}
