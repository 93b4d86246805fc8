/*
 * A three-option selector for camera mode: the auto, TVI and AHD rows are added in that order, so
 * setItems index 0, 1 and 2 line up with the CAMERA_MODE_AUTO, CAMERA_MODE_TVI and CAMERA_MODE_AHD
 * values. Each row's inner delegate sends its own constant to the optional outer delegate, then
 * has the base class clear the other rows. A programmatic setItems call changes the selection
 * without calling setModeData.
 */
package com.android.bc.remoteConfig.display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.bc.R;

public class RemoteDisplayAdvanceModeItem extends RemoteDisplayAdvanceBaseItem {

    private RemoteDisplayAdvanceItem autoItem, tviItem, ahdItem;

    /**
     * Values sent through setModeData; for example, tapping the TVI row, which is at index 1,
     * sends 1.
     */
    public static final int CAMERA_MODE_AUTO = 0;
    public static final int CAMERA_MODE_TVI = 1;
    public static final int CAMERA_MODE_AHD = 2;

    /**
     * Package-private interface; its implementer is assigned to the public delegate field, and
     * while that field is null, clicks are not reported.
     */
    interface RemoteDisplayAdvanceModeItemDelegate {
        void setModeData(int modeData);
    }

    public RemoteDisplayAdvanceModeItemDelegate delegate;

    public RemoteDisplayAdvanceModeItem(Context context) {
        super(context);

        initView(LayoutInflater.from(context)
                .inflate(R.layout.remote_config_display_mode_item, this, true));
    }

    public RemoteDisplayAdvanceModeItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(LayoutInflater.from(context)
                .inflate(R.layout.remote_config_display_mode_item, this, true));
    }

    public RemoteDisplayAdvanceModeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(LayoutInflater.from(context)
                .inflate(R.layout.remote_config_display_mode_item, this, true));
    }

    /**
     * As in the anti-flicker selector, the add order fixes the indexes that setItems uses, and all
     * three titles come from string resources.
     */
    private void initView(View view) {
        autoItem = view.findViewById(R.id.mode_auto_item);
        tviItem = view.findViewById(R.id.mode_tvi_item);
        ahdItem = view.findViewById(R.id.mode_ahd_item);

        items.add(autoItem);
        items.add(tviItem);
        items.add(ahdItem);

        autoItem.setTitle(com.mcu.bralerex.R.string.common_view_auto);
        tviItem.setTitle(com.mcu.bralerex.R.string.display_page_camera_mode_item_camera_mode_tvi);
        ahdItem.setTitle(com.mcu.bralerex.R.string.display_page_camera_mode_item_camera_mode_ath);

        autoItem.delegate = new AutoItemDelegate();
        tviItem.delegate = new TviItemDelegate();
        ahdItem.delegate = new AhdItemDelegate();
    }

    /**
     * On a click the row calls doSomethingOnClicked before clearOtherItem, so setModeData runs
     * while the previously chosen row still shows as selected.
     */
    class AutoItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setModeData(CAMERA_MODE_AUTO);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem initem) {
            clerOtherItem(initem);
        }
    }

    class TviItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setModeData(CAMERA_MODE_TVI);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem initem) {
            clerOtherItem(initem);
        }
    }

    class AhdItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setModeData(CAMERA_MODE_AHD);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem initem) {
            clerOtherItem(initem);
        }
    }

}
