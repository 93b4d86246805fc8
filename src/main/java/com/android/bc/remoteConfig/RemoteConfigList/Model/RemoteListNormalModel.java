/*
 * Model for a normal list row. It shows a title and a description and forwards clicks to a
 * delegate. The constructor fills every field and fixes the holder type to REMOTE_NORMAL_HOLDER.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Model;

public class RemoteListNormalModel extends RemoteListAbstractModel {

    /**
     * The description of normal list item
     */
    private String description;
    /**
     * Receives item clicks; it may be null if the caller passes none.
     */
    private RemoteListNormalModelDelegate delegate;

    /**
     * The listener argument becomes the delegate that getDelegate returns.
     */
    public RemoteListNormalModel(String title, String description, boolean isBottomItem, RemoteListNormalModelDelegate listener) {
        setHolderType(REMOTE_NORMAL_HOLDER);
        setTitle(title);
        this.description = description;
        this.delegate = listener;
        setIsBottomItem(isBottomItem);
    }

    public RemoteListNormalModelDelegate getDelegate() {
        return delegate;
    }

    public String getDescription() {
        return description;
    }

    public void setDelegate(RemoteListNormalModelDelegate delegate) {
        this.delegate = delegate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "RemoteListNormalModel{" +
                "description='" + description + '\'' +
                ", delegate=" + delegate +
                ", super=" + super.toString() +
                '}';
    }

    /**
     * Object.clone copies fields by reference, so a copy shares this delegate.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Delegate for clicks on a normal list item.
     */
    public interface RemoteListNormalModelDelegate {

        /**
         * Called when the row is clicked; it takes no arguments, so the host must know which row
         * it belongs to.
         */
        void onItemClick();
    }
}
