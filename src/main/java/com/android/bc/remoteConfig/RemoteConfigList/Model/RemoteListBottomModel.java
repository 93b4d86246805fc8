package com.android.bc.remoteConfig.RemoteConfigList.Model;

/**
 * Row like the normal one, with a title and a description, plus a subtitle on the right; a tap
 * is passed to the delegate.
 */
public class RemoteListBottomModel extends RemoteListNormalModel {

    /**
     * The text on the right of the row
     */
    private String subTitle;

    public RemoteListBottomModel(String title, String description, String subTitle, boolean isBottomItem, RemoteListNormalModelDelegate listener) {
        super(title, description, isBottomItem, listener);
        setHolderType(REMOTE_NORMAL_BOTTOM_HOLDER);
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public String toString() {
        return "RemoteListBottomModel{" +
                "subTitle='" + subTitle + '\'' +
                ", super=" + super.toString() +
                '}';
    }
}
