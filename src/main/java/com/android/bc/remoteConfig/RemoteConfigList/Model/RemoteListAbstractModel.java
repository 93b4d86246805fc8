package com.android.bc.remoteConfig.RemoteConfigList.Model;

/**
 * Base of every list row. holderType selects the view holder, so each subclass constructor must
 * set it; otherwise it stays 0, which is REMOTE_NORMAL_HOLDER. The holder constants must stay
 * distinct.
 */
public class RemoteListAbstractModel implements Cloneable {
    /**
     * Switch item type
     */
    public static final int REMOTE_SWITCH_HOLDER = 1;
    /**
     * Double progress type
     */
    public static final int REMOTE_DOUBLE_PROGRESS_HOLDER = 4;
    /**
     * Normal list item type
     */
    public static final int REMOTE_NORMAL_HOLDER = 0;
    /**
     * Progress type
     */
    public static final int REMOTE_PROGRESS_HOLDER = 3;
    /**
     * Blank view type
     */
    public static final int REMOTE_BLANK_HOLDER = 2;
    /**
     * Group bottom list item type
     */
    public static final int REMOTE_NORMAL_BOTTOM_HOLDER = 5;
    /**
     * Used for switching camera installation method type
     */
    public static final int REMOTE_INSTALLATION_METHOD = 6;
    /**
     * Used for camera rotation type
     */
    public static final int REMOTE_IMAGE_ROTATION = 7;
    /**
     * Sort index of the list item
     */
    private int sortIndex;
    /**
     * The holder type of list item which can make a list
     * item type mapping to real holder
     */
    private int holderType;
    /**
     * The title of the list item
     */
    private String title;
    /**
     * Whether this is a bottom item
     */
    private boolean isBottomItem;

    /**
     * Works only because this class implements Cloneable; without it Object.clone throws
     * CloneNotSupportedException. The copy is shallow.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "RemoteListAbstractModel{" +
                "sortIndex=" + sortIndex +
                ", holderType=" + holderType +
                ", title='" + title + '\'' +
                ", isBottomItem=" + isBottomItem +
                '}';
    }

    public int getHolderType() {
        return holderType;
    }

    public boolean getIsBottomItem() {
        return isBottomItem;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setHolderType(int holderType) {
        this.holderType = holderType;
    }

    /**
     * The chaining setters return the base type, so calling a subclass setter after them needs a
     * cast.
     */
    public RemoteListAbstractModel setIsBottomItem(boolean isBottomItem) {
        this.isBottomItem = isBottomItem;
        return this;
    }

    public RemoteListAbstractModel setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
        return this;
    }

    public RemoteListAbstractModel setTitle(String title) {
        this.title = title;
        return this;
    }
}
