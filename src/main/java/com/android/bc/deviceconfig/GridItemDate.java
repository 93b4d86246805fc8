/*
 * Plain data item for one grid cell. It holds two background resource ids, a description and an
 * id. Each has a getter and a setter, and clone makes a shallow copy.
 */
package com.android.bc.deviceconfig;

/**
 * GridView data item class
 */

public class GridItemDate implements Cloneable {

    private static final String TAG = "GridItemDate";

    /**
     * Defaults of zero ids and an empty description stay in place when the no-argument constructor
     * is used.
     */
    private int mParentBgId = 0;

    private int mItemImageBgId = 0;

    private String mDescription = "";

    private int mId = 0;

    public GridItemDate() {
    }

    public GridItemDate(int parentBgId, int itemImageBgId, String description, int id) {
        mParentBgId = parentBgId;
        mItemImageBgId = itemImageBgId;
        mDescription = description;
        mId = id;

    }

    /**
     * Object.clone copies the fields one by one, so the copy shares the same description String
     * reference; callers must cast the returned Object.
     */
    @Override
    public Object clone() {
        GridItemDate o = null;
        try {
            o = (GridItemDate) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }


    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }


    public int getItemImageBgId() {
        return mItemImageBgId;
    }

    public void setItemImageBgId(int mItemImageBgId) {
        this.mItemImageBgId = mItemImageBgId;
    }


    public int getParentBgId() {
        return mParentBgId;
    }

    public void setParentBgId(int mParentBgId) {
        this.mParentBgId = mParentBgId;
    }
}
