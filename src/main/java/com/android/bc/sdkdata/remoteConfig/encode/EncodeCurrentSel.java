/*
 * Groups the encoder selections of three streams (main, sub and extended) with a selected stream
 * index, a stream-type value and two flags. clone deep-copies all three EncodeSel objects.
 * isResolutionChange compares another selection with this one by resolution index alone.
 */
package com.android.bc.sdkdata.remoteConfig.encode;

import android.util.Log;

import com.android.bc.sdkdata.BCCmpSerializableObject;

public class EncodeCurrentSel extends BCCmpSerializableObject implements Cloneable {
    private static final String TAG = "EncodeCurrentSel";

    /** Currently selected stream. */
    private int mStreamSel;

    /** Main stream coding information. */
    private EncodeSel mMainEncodeSel;

    /** Substream encoding information. */
    private EncodeSel mSubEncodeSel;

    /** Extended stream coding information. */
    private EncodeSel mExtendsEncodeSel;

    private boolean bNoTrans;

    /** Supported stream types. */
    private long iStreamTypes;

    private boolean isRestartWhenResChanged;

    /**
     * Each stream starts with its own fresh EncodeSel, so the getters return non-null objects
     * after this constructor, and the restart flag starts true.
     */
    public EncodeCurrentSel() {
        mStreamSel = 0;
        mMainEncodeSel = new EncodeSel();
        mSubEncodeSel = new EncodeSel();
        mExtendsEncodeSel = new EncodeSel();
        bNoTrans = false;
        iStreamTypes = 0;
        isRestartWhenResChanged = true;
    }

    /**
     * The three EncodeSel objects are stored as passed, not copied, so later changes made through
     * the caller's references show up here.
     */
    public EncodeCurrentSel(int streamSel, EncodeSel mainEncodeSel, EncodeSel subEncodeSel, EncodeSel extendsEncodeSel) {
        this.mStreamSel = streamSel;
        this.mMainEncodeSel = mainEncodeSel;
        this.mSubEncodeSel = subEncodeSel;
        this.mExtendsEncodeSel = extendsEncodeSel;
        bNoTrans = false;
        iStreamTypes = 0;
        isRestartWhenResChanged = true;
    }

    /**
     * super.clone copies only the EncodeSel references, so each one is replaced by its own clone
     * to keep the copy independent of this object.
     */
    @Override
    public Object clone() {
        EncodeCurrentSel encodeCurrentSel = null;
        try {
            encodeCurrentSel = (EncodeCurrentSel) super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        encodeCurrentSel.setMainEncodeSel((EncodeSel) mMainEncodeSel.clone());
        encodeCurrentSel.setSubEncodeSel((EncodeSel) mSubEncodeSel.clone());
        encodeCurrentSel.setExtendsEncodeSel((EncodeSel) mExtendsEncodeSel.clone());
        return encodeCurrentSel;
    }

    /**
     * Returns true when the main or the sub stream resolution index differs, and also when the
     * argument is null; the extended stream is not compared. For example, main 15 and 15 with sub
     * 21 and 23 gives true, while equal main and equal sub indexes give false.
     */
    public boolean isResolutionChange(EncodeCurrentSel newEncodeCurrentSel) {

        boolean isNewResolution = true;

        if(newEncodeCurrentSel == null) {
            Log.e(TAG, "(isResolutionChange) --- newSel" + "is null");
            return isNewResolution;
        }

        // Both main IDs and both sub IDs must match for the result to be false; the ternary just
        // negates that conjunction.
        isNewResolution = newEncodeCurrentSel.getMainEncodeSel().getEncodeCFG().getResolutionID()
                == this.getMainEncodeSel().getEncodeCFG().getResolutionID()
                && newEncodeCurrentSel.getSubEncodeSel().getEncodeCFG().getResolutionID()
                == this.getSubEncodeSel().getEncodeCFG().getResolutionID() ? false : true;
        return isNewResolution;
    }

    public void setStreamSel(int pStreamSel) {
        mStreamSel = pStreamSel;
    }

    public int getStreamSel() {
        return mStreamSel;
    }

    public void setMainEncodeSel(EncodeSel mainEncodeSel) {
        this.mMainEncodeSel = mainEncodeSel;
    }

    public EncodeSel getMainEncodeSel() {
        return mMainEncodeSel;
    }

    public void setSubEncodeSel(EncodeSel subEncodeSel) {
        this.mSubEncodeSel = subEncodeSel;
    }

    public EncodeSel getSubEncodeSel() {
        return mSubEncodeSel;
    }

    public EncodeSel getExtendsEncodeSel() {
        return mExtendsEncodeSel;
    }

    public void setExtendsEncodeSel(EncodeSel extendsEncodeSel) {
        this.mExtendsEncodeSel = extendsEncodeSel;
    }

    public long getStreamTypes() {
        return iStreamTypes;
    }

    public void setStreamTypes(long iStreamTypes) {
        this.iStreamTypes = iStreamTypes;
    }

    public boolean isbNoTrans() {
        return bNoTrans;
    }

    public void setbNoTrans(boolean bNoTrans) {
        this.bNoTrans = bNoTrans;
    }

    /** Whether a restart is expected when the resolution changes. */
    public boolean isRestartWhenResChanged() {
        return isRestartWhenResChanged;
    }

    public void setRestartWhenResChanged(boolean isRestartWhenResChanged) {
        this.isRestartWhenResChanged = isRestartWhenResChanged;
    }

}
