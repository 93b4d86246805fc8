/*
 * Plain state for one row of the link lists; each flag is independent and changes only through its
 * setter, so rules such as one selected row per list are kept by the caller, not here.
 */
package com.android.bc.iot.linkDevice;

/**
 * One row of the link lists: a linked device (uid, name, picture url) or a detection type (index,
 * name, picture resource). Rows start enabled, unselected and out of delete mode.
 */
public class LinkDeviceDataBean {

    private String name;
    private String deviceUid;
    private String imageUrl;
    /**
     * Reads 0 until set, as does detectionTypeIndex, so a device row that never sets them reads 0
     * for both.
     */
    private int imageResource;
    private int detectionTypeIndex;
    private boolean isSelected;
    private boolean isDeleteMode;
    /**
     * Set by the owner of the list; nothing here works it out from a position.
     */
    private boolean isLastItem;
    /**
     * The only flag that starts true; the other booleans start false as Java defaults.
     */
    private boolean itemIsEnable = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public int getDetectionTypeIndex() {
        return detectionTypeIndex;
    }

    public void setDetectionTypeIndex(int detectionTypeIndex) {
        this.detectionTypeIndex = detectionTypeIndex;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isDeleteMode() {
        return isDeleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        isDeleteMode = deleteMode;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    /**
     * The getter and setter names differ (isItemEnable, setItemIsEnable), but both act on
     * itemIsEnable.
     */
    public boolean isItemEnable() {
        return itemIsEnable;
    }

    public void setItemIsEnable(boolean itemIsEnable) {
        this.itemIsEnable = itemIsEnable;
    }
}
