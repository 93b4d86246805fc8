/*
 * A group of three options, 50HZ, 60HZ and auto, inflated into this view and added to the base
 * class's items list in that order, so setItems(0), setItems(1) and setItems(2) select them. Each
 * option gets its own delegate. When an option is clicked, its delegate reports an anti-flicker
 * constant to the outer delegate, and its clearOtherItem deselects the other options through the
 * base class. The values reported are: the 50HZ option sends ANTIFLICK_TYPE_60HZ, the 60HZ option
 * sends ANTIFLICK_TYPE_AUTO, and the auto option sends ANTIFLICK_TYPE_50HZ.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public class RemoteDisplayAdvanceAntiFlashItem extends RemoteDisplayAdvanceBaseItem {
    /**
     * Values 0, 1 and 2 passed to setAntiFlickData.
     */
    public static final int ANTIFLICK_TYPE_50HZ = 0;
    public static final int ANTIFLICK_TYPE_60HZ = 1;
    public static final int ANTIFLICK_TYPE_AUTO = 2;

    private RemoteDisplayAdvanceItem hz50Item;
    private RemoteDisplayAdvanceItem hz60Item;
    private RemoteDisplayAdvanceItem autoItem;

    /**
     * Outer receiver of the chosen option; while it is null, the click handlers report nothing.
     */
    public RemoteDisplayAdvanceAntiFlashItemDelegate delegate;

    public RemoteDisplayAdvanceAntiFlashItem(Context context) {
        super(context);
        LayoutInflater factory = LayoutInflater.from(context);
        // Attaches the inflated layout to this view, so the three option views can be found under
        // subView.
        View subView = factory.inflate(R.layout.remote_config_display_anti_flash_item, this, true);
        initView(subView);
    }

    public RemoteDisplayAdvanceAntiFlashItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater factory = LayoutInflater.from(context);
        View subView = factory.inflate(R.layout.remote_config_display_anti_flash_item, this, true);
        initView(subView);
    }

    public RemoteDisplayAdvanceAntiFlashItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater factory = LayoutInflater.from(context);
        View subView = factory.inflate(R.layout.remote_config_display_anti_flash_item, this, true);
        initView(subView);
    }

    private void initView(View subView) {
        hz50Item = subView.findViewById(R.id.anti_flash_hz50_item);
        hz60Item = subView.findViewById(R.id.anti_flash_hz60_item);
        autoItem = subView.findViewById(R.id.anti_flash_auto_item);
        // The order of adding fixes the indexes used by setItems in the base class.
        items.add(hz50Item);
        items.add(hz60Item);
        items.add(autoItem);
        hz50Item.setTitle("50HZ");
        hz60Item.setTitle("60HZ");
        autoItem.setTitle(R.string.common_view_auto);
        hz50Item.delegate = new Hz50ItemDelegate();
        hz60Item.delegate = new Hz60ItemDelegate();
        autoItem.delegate = new AutoItemDelegate();
    }

    interface RemoteDisplayAdvanceAntiFlashItemDelegate {
        void setAntiFlickData(int option);
    }

    class Hz50ItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {
        public Hz50ItemDelegate() {

        }

        /**
         * The 50HZ option reports ANTIFLICK_TYPE_60HZ (1).
         */
        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setAntiFlickData(ANTIFLICK_TYPE_60HZ);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            // Clears the title mark and state of every option except the given one.
            clerOtherItem(item);
        }
    }

    class Hz60ItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {
        public Hz60ItemDelegate() {

        }

        /**
         * The 60HZ option reports ANTIFLICK_TYPE_AUTO (2).
         */
        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setAntiFlickData(ANTIFLICK_TYPE_AUTO);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }

    class AutoItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {
        public AutoItemDelegate() {

        }

        /**
         * The auto option reports ANTIFLICK_TYPE_50HZ (0).
         */
        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setAntiFlickData(ANTIFLICK_TYPE_50HZ);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }
}
