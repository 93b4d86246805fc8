/*
 * Pairs one stream's EncodeCFG with its width, height, coding type and resolution enum. clone
 * gives the copy its own EncodeCFG, so settings can be changed on the copy alone.
 */
package com.android.bc.sdkdata.remoteConfig.encode;

import com.android.bc.sdkdata.BCCmpSerializableObject;

/** Encoding selection of one stream. */
public class EncodeSel extends BCCmpSerializableObject implements Cloneable {

    private EncodeCFG mEncodeCFG;

    /** Stream width. */
    private int mWidth;

    /** Stream height. */
    private int mHeight;

    /** Initialization */
    public EncodeSel() {
        // Starts with a fresh EncodeCFG, so getEncodeCFG returns non-null until setEncodeCFG
        // replaces it.
        mEncodeCFG = new EncodeCFG();
        mWidth = 0;
        mHeight = 0;
    }

    @Override
    public Object clone() {
        EncodeSel encodeSel = null;
        try{
            encodeSel = (EncodeSel)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // super.clone shares the EncodeCFG, so it is swapped for a clone. The two public enum
        // fields keep pointing to the same constants.
        encodeSel.setEncodeCFG((EncodeCFG) this.getEncodeCFG().clone());
        return encodeSel;
    }

    /** Set encode information */
    public void setEncodeCFG(EncodeCFG cfg) {
        mEncodeCFG = cfg;
    }

    /** Get EncodeInfo. */
    public EncodeCFG getEncodeCFG() {
        return mEncodeCFG;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int pWidth) {
        mWidth = pWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int pHeight) {
        mHeight = pHeight;
    }

    /** Coding format */
    public EncodeCFG.BcEncTypeEnum mBcEncTypeEnum = EncodeCFG.BcEncTypeEnum.E_BC_ENC_TYPE_BUTT;

    /** Resolution enumeration type. */
    public EncodeCFG.BcResolutionEnum mBcResolutionEnum = EncodeCFG.BcResolutionEnum.E_BC_RESO_2Cif;

}
