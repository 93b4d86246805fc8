package com.android.bc.deviceList.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.deviceList.Payload;
import com.mcu.bralerex.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Base holder of the list rows built by BCRecyclerAdapter. The adapter hands the row's item to
 * onBindViewHolder, which keeps it and passes it on to bindViewData; the attach and detach calls
 * pass the last bound item on to the typed hooks.
 */
public abstract class AbsViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Snapshot options shared by the device rows: the default device picture shows while loading,
     * on failure and for an empty uri.
     */
    public static final DisplayImageOptions DISPLAY_IMAGE_OPTION = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.devices_default_bg)
            .showImageOnFail(R.drawable.devices_default_bg)
            .showImageOnLoading(R.drawable.devices_default_bg)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .cacheInMemory(false).cacheOnDisk(false).resetViewBeforeLoading(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Same as DISPLAY_IMAGE_OPTION, for night mode. The placeholder is resolved through the
     * night resources, so the same drawable name is used.
     */
    public static final DisplayImageOptions DISPLAY_IMAGE_OPTION_NIGHT_MODE = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.devices_default_bg)
            .showImageOnFail(R.drawable.devices_default_bg)
            .showImageOnLoading(R.drawable.devices_default_bg)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .cacheInMemory(false).cacheOnDisk(false).resetViewBeforeLoading(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * For 4:3 doorbell snapshots, with the doorbell placeholder.
     */
    public static final DisplayImageOptions DOORBELL_DISPLAY_IMAGE_OPTION = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.devices_doorbell_bg)
            .showImageOnFail(R.drawable.devices_doorbell_bg)
            .showImageOnLoading(R.drawable.devices_doorbell_bg)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .cacheInMemory(false).cacheOnDisk(false).resetViewBeforeLoading(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Used by the new device list. No loading picture, so a reloaded snapshot does not flash the
     * placeholder; the default picture shows on failure or for an empty uri.
     */
    public static final DisplayImageOptions DEFAULT_DISPLAY_IMAGE_OPTION = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.devices_default_bg)
            .showImageOnFail(R.drawable.devices_default_bg)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .cacheInMemory(false).cacheOnDisk(false).resetViewBeforeLoading(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    protected final View mItemView;

    /**
     * Set by the adapter before each bind when it has a drag listener.
     */
    protected StartDragListener listener;

    private final SparseArray<View> mViews = new SparseArray<>();

    private T mBindData;

    public AbsViewHolder(@NonNull View itemView) {
        super(itemView);
        mItemView = itemView;
    }

    public abstract void bindViewData(T data);

    /**
     * Partial refresh. Nothing is redrawn unless the holder overrides it.
     */
    public void bindViewData(T data, Payload payload) {
    }

    /**
     * Partial refresh with a payload that is not a Payload. Nothing is redrawn unless the holder
     * overrides it.
     */
    public void bindViewData(T data, Object payload) {
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(Object data) {
        mBindData = (T) data;
        bindViewData(mBindData);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(Object data, Payload payload) {
        mBindData = (T) data;
        bindViewData(mBindData, payload);
    }

    public void onViewAttachedToWindow() {
        onViewAttachedToWindow(mBindData);
    }

    public void onViewDetachedFromWindow() {
        onViewDetachedFromWindow(mBindData);
    }

    /**
     * Called with the last bound item, or null when nothing was bound yet.
     */
    protected void onViewAttachedToWindow(T data) {
    }

    /**
     * Called with the last bound item, or null when nothing was bound yet.
     */
    protected void onViewDetachedFromWindow(T data) {
    }

    public void setListener(StartDragListener listener) {
        this.listener = listener;
    }

    /**
     * Finds a view of the row once and keeps it, so later calls skip the lookup.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mItemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    /**
     * A new animation drawable on each call, so rows do not share one animation state.
     */
    protected Drawable getLoadingDrawable() {
        return ContextCompat.getDrawable(mItemView.getContext(), R.drawable.loading_anim_white_large);
    }

    /**
     * Drag and top-up requests of a row, handled by the list that owns the touch helper.
     */
    public interface StartDragListener {
        void startDrag(RecyclerView.ViewHolder viewHolder);

        void topUp(RecyclerView.ViewHolder viewHolder);
    }
}
