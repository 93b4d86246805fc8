/*
 * Holds, for each of the main, sub and extended streams, a ResolutionProfile with a resolution
 * index and name, default frame and bit rates, lists of frame and bit rate values, and width and
 * height. The outer class adds an int of channel bits. clone on the outer class clones each of the
 * three profiles, and each profile copies its two lists, so a copy can be edited without touching
 * the source. Unlike EncodeSel and EncodeCurrentSel, neither class extends
 * BCCmpSerializableObject.
 */
package com.android.bc.sdkdata.remoteConfig.encode;

import java.util.ArrayList;
import java.util.Iterator;

public class EncodeProfile implements Cloneable {

    /**
     * One stream's profile. Its two lists are its only mutable reference fields, which is why
     * clone rebuilds them.
     */
    public static class ResolutionProfile implements Cloneable {
        private int mResolutionID;

        /** Resolution name */
        private String mResolutionName;

        /** Default frame rate */
        private long mDefFrameRate;

        /** Default bit rate */
        private long mDefBitRate;

        /** Frame rate value list */
        private ArrayList<Long> mFrameRateArrayList;

        /** Bit rate value list. */
        private ArrayList<Long> mBitRateArrayList;

        /** Resolution width */
        private int mWidth;

        /** Resolution height */
        private int mHeight;

        /**
         * Starts with empty, non-null lists and an empty name, so toString and clone can run on a
         * fresh instance.
         */
        public ResolutionProfile() {
            mResolutionID = 0;
            mResolutionName = "";
            mDefFrameRate = 0;
            mDefBitRate = 0;
            mFrameRateArrayList = new ArrayList<Long>();
            mBitRateArrayList = new ArrayList<Long>();
            mWidth = 0;
            mHeight = 0;
        }

        /**
         * super.clone shares the list objects, so both lists are copied element by element into
         * new ArrayLists. The Long values and the name String are immutable and stay shared. For
         * example, frame rates [25, 20, 15] give a new list holding the same three values in the
         * same order. It is protected but still callable from EncodeProfile.clone, since both are
         * in the same package.
         */
        @Override
        protected Object clone() {
            ResolutionProfile encodeCFG = null;
            try{
                encodeCFG = (ResolutionProfile)super.clone();
            }catch(CloneNotSupportedException e) {
                e.printStackTrace();
            }

            Iterator<Long> mFrameRateList = getFrameRateArrayList().iterator();
            ArrayList<Long> mFrameRateArrayList = new ArrayList<Long>();
            while(mFrameRateList.hasNext()) {
                mFrameRateArrayList.add(mFrameRateList.next());
            }
            encodeCFG.setFrameRateArrayList(mFrameRateArrayList);

            Iterator<Long> mBitRateList = getBitRateArrayList().iterator();
            ArrayList<Long> mBitRateArrayList = new ArrayList<Long>();
            while(mBitRateList.hasNext()) {
                mBitRateArrayList.add(mBitRateList.next());
            }
            encodeCFG.setBitRateArrayList(mBitRateArrayList);

            return encodeCFG;
        }

        /**
         * The two lists are stored as given, not copied, so the caller and this profile share them
         * until clone is used.
         */
        public ResolutionProfile(int resolutionID, String resolutionName, long defFrameRate, long defBitRate,
                ArrayList<Long> arrFrameRate, ArrayList<Long> arrBitRate, int width, int height) {
            this.mResolutionID = resolutionID;
            this.mResolutionName = resolutionName;
            this.mDefFrameRate = defFrameRate;
            this.mDefBitRate = defBitRate;
            this.mFrameRateArrayList = arrFrameRate;
            this.mBitRateArrayList = arrBitRate;
            this.mWidth = width;
            this.mHeight = height;
        }

        /** Set resolution ID. */
        public void setResolutionID(int id) {
            mResolutionID = id;
        }

        public int getResolutionID() {
            return mResolutionID;
        }

        /** Set resolution name. */
        public void setResolutionName(String pReslutionName) {
            mResolutionName = pReslutionName;
        }

        /** Get resolution name. */
        public String getResolutionName() {
            return mResolutionName;
        }

        /** Set default frame rate. */
        public void setDefFrameRate(long frameRate) {
            mDefFrameRate = frameRate;
        }

        /** Get default frame rate. */
        public long getDefFrameRate() {
            return mDefFrameRate;
        }

        /** Set default bit rate. */
        public void setDefBitRate(long bitRate) {
            mDefBitRate = bitRate;
        }

        public long getDefBitRate() {
            return mDefBitRate;
        }

        /** Set frame rate list. */
        public void setFrameRateArrayList(ArrayList<Long> arrayList) {
            // Stores the reference itself, not a copy; clone relies on this to install its freshly
            // built lists.
            mFrameRateArrayList = arrayList;
        }

        /** Get frame rate list. */
        public ArrayList<Long> getFrameRateArrayList() {
            return mFrameRateArrayList;
        }

        /** Set bit rate list. */
        public void setBitRateArrayList(ArrayList<Long> arrayList) {
            mBitRateArrayList = arrayList;
        }

        /** Get bit rate list. */
        public ArrayList<Long> getBitRateArrayList() {
            return mBitRateArrayList;
        }

        /** Get resolution width. */
        public int getWidth() {
            return mWidth;
        }

        /** Set resolution width. */
        public void setWidth(int pWidth) {
            mWidth = pWidth;
        }

        /** Get resolution height. */
        public int getHeight() {
            return mHeight;
        }

        /** Set resolution height. */
        public void setHeight(int pHeight) {
            mHeight = pHeight;
        }

        @Override
        public String toString() {
            // The header fields come first with no line break, then one line per list entry, each
            // ended by \r\n; width and height are left out. For example, frame rates [25, 15] and
            // bit rates [2048] append " mFrameRateArrayList 0 : 25\r\n mFrameRateArrayList 1 :
            // 15\r\n mBitRateArrayList 0 : 2048\r\n".
            String contentString =
                    "mResolutionID : " + mResolutionID + " mResolutionName :" + mResolutionName + " mDefFrameRate :"
                            + mDefFrameRate + " mDefBitRate :" + mDefBitRate;
            for(int index = 0; index < mFrameRateArrayList.size(); index++) {
                contentString = contentString + " mFrameRateArrayList " + index + " : "
                        + mFrameRateArrayList.get(index) + "\r\n";
            }
            for(int index = 0; index < mBitRateArrayList.size(); index++) {
                contentString = contentString + " mBitRateArrayList " + index + " : "
                        + mBitRateArrayList.get(index) + "\r\n";
            }
            return contentString;
        }
    }

    /** Channel bits. */
    private int mIChnBits = 0;

    /** Main stream resolution profile. */
    private EncodeProfile.ResolutionProfile mMainProfile;

    /** Sub stream resolution profile. */
    private EncodeProfile.ResolutionProfile mSubProfile;

    /** Extended stream resolution profile. */
    private EncodeProfile.ResolutionProfile mExtendsProfile;

    /**
     * Each stream gets its own empty profile, so the getters return non-null objects after this
     * constructor.
     */
    public EncodeProfile() {
        mIChnBits = 0;
        mMainProfile = new ResolutionProfile();
        mSubProfile = new ResolutionProfile();
        mExtendsProfile = new ResolutionProfile();
    }

    /**
     * The three profiles are stored by reference, and the channel bits are reset to 0.
     */
    public EncodeProfile(EncodeProfile.ResolutionProfile mainEncodeProFile,
            EncodeProfile.ResolutionProfile subEncodeProFile, EncodeProfile.ResolutionProfile extendsEncodeProFile) {
        this.mIChnBits = 0;
        this.mMainProfile = mainEncodeProFile;
        this.mSubProfile = subEncodeProFile;
        this.mExtendsProfile = extendsEncodeProFile;
    }

    /**
     * Replaces each profile reference from the shallow super.clone with that profile's own clone.
     * The result is three new profiles, each with its own lists, while mIChnBits is copied as a
     * plain int.
     */
    @Override
    public Object clone() {
        EncodeProfile encodeSel = null;
        try{
            encodeSel = (EncodeProfile)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        encodeSel.mMainProfile = (EncodeProfile.ResolutionProfile) this.getMainProfile().clone();
        encodeSel.mSubProfile = (EncodeProfile.ResolutionProfile) this.getSubProfile().clone();
        encodeSel.mExtendsProfile = (EncodeProfile.ResolutionProfile) this.getExtendsProfile().clone();
        return encodeSel;
    }

    /** Set the channel bits. */
    public void setIChnBits(int bits) {
        mIChnBits = bits;
    }

    /** Return the channel bits. */
    public int getIChnBits() {
        return mIChnBits;
    }

    /** Set the main stream profile. */
    public void setMainProfile(EncodeProfile.ResolutionProfile resolution) {
        this.mMainProfile = resolution;
    }

    /** Returns the main stream profile. */
    public EncodeProfile.ResolutionProfile getMainProfile() {
        return mMainProfile;
    }

    /** Set the sub stream profile. */
    public void setSubProfile(EncodeProfile.ResolutionProfile resolution) {
        this.mSubProfile = resolution;
    }

    /** Return the sub stream profile. */
    public EncodeProfile.ResolutionProfile getSubProfile() {
        return mSubProfile;
    }

    public EncodeProfile.ResolutionProfile getExtendsProfile() {
        return mExtendsProfile;
    }

    /**
     * Sets the same field that getExtendsProfile returns, which EncodeProfile.clone copies as the
     * extended stream profile.
     */
    public void setExtendsProfile(EncodeProfile.ResolutionProfile mSnapProfile) {
        this.mExtendsProfile = mSnapProfile;
    }

}
