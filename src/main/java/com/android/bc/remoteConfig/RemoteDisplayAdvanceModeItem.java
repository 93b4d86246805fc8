/*
 * A group of three selectable rows for a camera mode: auto, TVI and AHD. Each row is an item of
 * the display package's RemoteDisplayAdvanceItem. initView registers the rows in the inherited
 * items list, titles them and gives each row its own delegate. On a click, a row's delegate
 * forwards that row's fixed mode constant to this view's delegate, when one is set. It also passes
 * the clicked row to the inherited clerOtherItem.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public class RemoteDisplayAdvanceModeItem extends RemoteDisplayAdvanceBaseItem {

    /**
     * Codes passed to setModeData: auto is 0, TVI 1, AHD 2.
     */
    public static final int CAMERA_MODE_AUTO    = 0;
    public static final int CAMERA_MODE_TVI     = 1;
    public static final int CAMERA_MODE_AHD     = 2;

    private RemoteDisplayAdvanceItem autoItem;
    private RemoteDisplayAdvanceItem tviItem;
    private RemoteDisplayAdvanceItem ahdItem;

    /**
     * Outer listener; when it is null, clicks still reach clerOtherItem but no mode is reported.
     */
    public RemoteDisplayAdvanceModeItemDelegate delegate;

    public RemoteDisplayAdvanceModeItem(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_display_mode_item, this, true);
        initView(view);
    }

    public RemoteDisplayAdvanceModeItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_display_mode_item, this, true);
        initView(view);
    }

    public RemoteDisplayAdvanceModeItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_display_mode_item, this, true);
        initView(view);
    }

    /**
     * The order of items.add fixes each row's position in the inherited list: auto 0, tvi 1, ahd
     * 2, which matches the mode codes.
     */
    private void initView(View view) {
        autoItem = view.findViewById(R.id.mode_auto_item);
        tviItem = view.findViewById(R.id.mode_tvi_item);
        ahdItem = view.findViewById(R.id.mode_ahd_item);

        items.add(autoItem);
        items.add(tviItem);
        items.add(ahdItem);

        autoItem.setTitle(R.string.common_view_auto);
        tviItem.setTitle(R.string.display_page_camera_mode_item_camera_mode_tvi);
        ahdItem.setTitle(R.string.display_page_camera_mode_item_camera_mode_ath);

        // Each row gets a separate delegate instance so a click can be mapped to that row's own
        // mode constant.
        autoItem.delegate = new AutoItemDelegate();
        tviItem.delegate = new TviItemDelegate();
        ahdItem.delegate = new AhdItemDelegate();
    }

    /**
     * Inner, non-static class, so it reads the outer delegate field at click time; a delegate
     * assigned after construction still takes effect.
     */
    class AutoItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate{

        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setModeData(CAMERA_MODE_AUTO);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem currentItem) {
            // Passes the clicked row up to the base class helper.
            clerOtherItem(currentItem);
        }
    }

    /**
     * Same as AutoItemDelegate but reports CAMERA_MODE_TVI.
     */
    class TviItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate{

        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setModeData(CAMERA_MODE_TVI);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem currentItem) {
            clerOtherItem(currentItem);
        }
    }

    /**
     * Same as AutoItemDelegate but reports CAMERA_MODE_AHD.
     */
    class AhdItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setModeData(CAMERA_MODE_AHD);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem currentItem) {
            clerOtherItem(currentItem);
        }

    }

    /**
     * Package-private, so only classes in this package can implement it; mode is one of the
     * CAMERA_MODE_ constants.
     */
    interface RemoteDisplayAdvanceModeItemDelegate {
        void setModeData(int mode);
    }

}
