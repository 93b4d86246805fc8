/*
 * Model for a list row with a single seek bar. It holds a start and end range, the current
 * progress, a description, an optional extra description with a revert click listener, a
 * right-button flag and a progress listener. The full constructor sets the holder type to
 * REMOTE_PROGRESS_HOLDER. It also starts the extra description as an empty string, so it is
 * non-null until setExtraDescription replaces it.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Model;

import android.view.View;

public class RemoteProgressModel extends RemoteListAbstractModel {

    /**
     * Lower bound of the seek bar; it is stored as given, with no check against mEnd or mProgress.
     */
    private int mStart;
    private int mEnd;
    /**
     * Current value; nothing here clamps it to the range, e.g. start 0, end 100 and progress 150
     * are kept as is.
     */
    private int mProgress;
    private String mDescription;
    private String mExtraDescription;
    private View.OnClickListener mRevertListener;
    private boolean mIsNeedRightButton;
    private RemoteProgressModelListener mListener;

    /**
     * Leaves holderType at 0, which is REMOTE_NORMAL_HOLDER, and every reference field null,
     * including mExtraDescription.
     */
    public RemoteProgressModel() {

    }

    /**
     * Sets the extra description to empty and the revert listener to null; setExtraDescription
     * sets both later.
     */
    public RemoteProgressModel(String title, String description, int start, int end, int progress, boolean isBottomItem, boolean isNeedRightButton, RemoteProgressModelListener listener) {
        setHolderType(REMOTE_PROGRESS_HOLDER);
        setTitle(title);
        mStart = start;
        mEnd = end;
        mProgress = progress;
        setIsBottomItem(isBottomItem);
        mDescription = description;
        mExtraDescription = "";
        mIsNeedRightButton = isNeedRightButton;
        mListener = listener;
    }

    @Override
    public String toString() {
        return "RemoteProgressModel{" +
                ", mProgress=" + mProgress +
                ", mDescription='" + mDescription + '\'' +
                ", mExtraDescription='" + mExtraDescription + '\'' +
                ", mRevertListener=" + mRevertListener +
                ", mIsNeedRightButton=" + mIsNeedRightButton +
                ", mListener=" + mListener +
                ", super=" + super.toString() +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getDescription() {
        return mDescription;
    }

    public int getEnd() {
        return mEnd;
    }

    public String getExtraDescription() {
        return mExtraDescription;
    }

    public RemoteProgressModelListener getListener() {
        return mListener;
    }

    public int getProgress() {
        return mProgress;
    }

    public View.OnClickListener getRevertListener() {
        return mRevertListener;
    }

    public int getStart() {
        return mStart;
    }

    public boolean isIsNeedRightButton() {
        return mIsNeedRightButton;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setEnd(int end) {
        mEnd = end;
    }

    /**
     * Sets the text and its revert click listener together, so a row shown with extra text gets
     * its listener at the same time.
     */
    public void setExtraDescription(String mExtraDescription, View.OnClickListener revertListener) {
        this.mExtraDescription = mExtraDescription;
        mRevertListener = revertListener;
    }

    public void setIsNeedRightButton(boolean needRightButton) {
        mIsNeedRightButton = needRightButton;
    }

    public void setListener(RemoteProgressModelListener listener) {
        mListener = listener;
    }

    /**
     * Returns this so progress updates can be chained with other setters.
     */
    public RemoteProgressModel setProgress(int progress) {
        mProgress = progress;
        return this;
    }

    public void setRevertListener(View.OnClickListener revertListener) {
        mRevertListener = revertListener;
    }

    public void setStart(int start) {
        mStart = start;
    }

    /**
     * Callback interface the host implements to get progress changes.
     */
    public interface RemoteProgressModelListener {

        /**
         * Receives the new progress value.
         */
        void onProgress(int progress);

        void onBrightSyncClick();
    }
}
