package com.android.bc.remoteConfig.RemoteConfigList.Model;

import android.view.View;

/**
 * List row for a range chosen with two thumbs. Nothing here checks that start, end, minProgress
 * and maxProgress are in order.
 */
public class RemoteDoubleProgressModel extends RemoteListAbstractModel {
    /**
     * Start value of double seek bar
     */
    private int start;
    /**
     * End value of double seek bar
     */
    private int end;
    /**
     * Min progress of double seek bar
     */
    private int minProgress;
    /**
     * Max progress of double seek bar
     */
    private int maxProgress;
    /**
     * Description of double seek bar
     */
    private String description;
    /**
     * Extra description text
     */
    private String extraDescription;
    /**
     * Click listener of revert button
     */
    private View.OnClickListener revertListener;
    /**
     * Whether or not to show the right button
     */
    private boolean isNeedRightButton;
    /**
     * Listener for double progress model
     */
    private RemoteProgressModelListener listener;

    /**
     * extraDescription and revertListener are left null here; RemoteProgressModel instead starts
     * its extra text as "". Set both through setExtraDescription.
     */
    public RemoteDoubleProgressModel(String title, String description, int start, int end,
                                     int minProgress, int maxProgress, boolean isBottomItem, boolean isNeedRightButton,
                                     RemoteProgressModelListener listener) {
        setHolderType(REMOTE_DOUBLE_PROGRESS_HOLDER);
        setTitle(title);
        this.start = start;
        this.end = end;
        this.minProgress = minProgress;
        this.maxProgress = maxProgress;
        setIsBottomItem(isBottomItem);
        this.description = description;
        this.isNeedRightButton = isNeedRightButton;
        this.listener = listener;
    }

    public String getDescription() {
        return description;
    }

    public int getEnd() {
        return end;
    }

    public String getExtraDescription() {
        return extraDescription;
    }

    public boolean getIsNeedRightButton() {
        return isNeedRightButton;
    }

    public RemoteProgressModelListener getListener() {
        return listener;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getMinProgress() {
        return minProgress;
    }

    public View.OnClickListener getRevertListener() {
        return revertListener;
    }

    public int getStart() {
        return start;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns this so that setEnd and setStart can be chained; the other setters here return void.
     */
    public RemoteDoubleProgressModel setEnd(int end) {
        this.end = end;
        return this;
    }

    /**
     * Replaces both fields together, so passing a null listener clears any earlier revert
     * listener.
     */
    public void setExtraDescription(String extraDescription, View.OnClickListener revertListener) {
        this.extraDescription = extraDescription;
        this.revertListener = revertListener;
    }

    public void setIsNeedRightButton(boolean needRightButton) {
        isNeedRightButton = needRightButton;
    }

    public void setListener(RemoteProgressModelListener listener) {
        this.listener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setRevertListener(View.OnClickListener revertListener) {
        this.revertListener = revertListener;
    }

    public RemoteDoubleProgressModel setStart(int start) {
        this.start = start;
        return this;
    }

    @Override
    public String toString() {
        // Appends the base fields through super.toString(); the listeners are printed with their
        // own toString.
        return "RemoteDoubleProgressModel{" +
                "start=" + start +
                ", end=" + end +
                ", minProgress=" + minProgress +
                ", maxProgress=" + maxProgress +
                ", description='" + description + '\'' +
                ", extraDescription='" + extraDescription + '\'' +
                ", revertListener=" + revertListener +
                ", isNeedRightButton=" + isNeedRightButton +
                ", listener=" + listener +
                ", super=" + super.toString() +
                "}";
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares listener and revertListener with the
     * original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Listener for event occurs on double
     * progress seek bar.
     */
    public interface RemoteProgressModelListener {

        /**
         * Call when max progress changed event occurs
         *
         * @param max max progress value
         */
        void onMaxChanged(int max);

        /**
         * Call when min progress changed event occurs
         *
         * @param min min progress value
         */
        void onMinChanged(int min);

        /**
         * Call when progress done event occurs
         *
         * @param min min progress value
         * @param max max progress value
         */
        void onMoveUp(int min, int max);
    }
}
