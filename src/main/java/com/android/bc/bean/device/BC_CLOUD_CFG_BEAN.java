/*
 * Wraps a cloud configuration structure. Getters and setters read and write its valid-field text,
 * auto-upload flag and query permission, and handle the selected stream type against the list of
 * supported stream types. Stream values use the CLOUD_STREAM codes declared below.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_CLOUD_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

@SuppressWarnings("unused")
public class BC_CLOUD_CFG_BEAN extends StructureBean<BC_CLOUD_CFG>
{
    /**
     * Stream type codes returned by streamAbilityList and streamType. -1 marks an invalid entry.
     */
    public static final int CLOUD_STREAM_INVALID = -1;
    public static final int CLOUD_STREAM_MAIN    = 0;
    public static final int CLOUD_STREAM_EXTEND  = 1;
    public static final int CLOUD_STREAM_SUB     = 2;

    public BC_CLOUD_CFG_BEAN()
    {
        this(CmdDataCaster.zero(new BC_CLOUD_CFG()));
    }

    public BC_CLOUD_CFG_BEAN(BC_CLOUD_CFG origin)
    {
        super(origin);
    }

    public String validField()
    {
        return getString(origin.validField);
    }

    public void validField(String valid)
    {
        setString(origin.validField, valid);
    }

    /**
     * @see #CLOUD_STREAM_MAIN
     * @see #CLOUD_STREAM_EXTEND
     * @see #CLOUD_STREAM_SUB
     */
    public int[] streamAbilityList()
    {
        // Returns a clone, so changes to the returned array leave the structure untouched.
        return origin.streamAbility.streamType.clone();
    }

    /**
     * @see #CLOUD_STREAM_MAIN
     * @see #CLOUD_STREAM_EXTEND
     * @see #CLOUD_STREAM_SUB
     */
    public int streamType()
    {
        // Reads only the first slot of streamCfg.streamType, which matches the setter writing a
        // single entry.
        return origin.streamCfg.streamType[0];
    }

    /**
     * @see #CLOUD_STREAM_MAIN
     * @see #CLOUD_STREAM_EXTEND
     * @see #CLOUD_STREAM_SUB
     */
    public void streamType(int value)
    {
        // iSize is forced to 1, so the configuration carries exactly one stream type. For example,
        // streamType(CLOUD_STREAM_SUB) leaves iSize at 1 and slot 0 at 2.
        origin.streamCfg.iSize = 1;
        origin.streamCfg.streamType[0] = value;
    }

    public boolean iAutoUpload()
    {
        // Any nonzero value reads as true. The setter stores only 1 or 0.
        return origin.iAutoUpload != 0;
    }

    public void iAutoUpload(boolean flag)
    {
        origin.iAutoUpload = flag ? 1 : 0;
    }

    public void iQueryPermission(int value)
    {
        origin.iQueryPermission = value;
    }
}
