/*
 * A three-option selector for anti-flicker: it inflates its layout and collects three
 * RemoteDisplayAdvanceItem rows into the inherited items list in the order 50HZ, 60HZ, auto, so
 * setItems index 0, 1 and 2 selects them in that order. Each row gets its own inner delegate. On a
 * click, that delegate passes an anti-flicker type constant to the outer delegate, then asks the
 * base class to clear every other row. The outer delegate is optional; when it is null, a click
 * still moves the visual selection but reports nothing.
 */
package com.android.bc.remoteConfig.display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.bc.R;

public class RemoteDisplayAdvanceAntiFlashItem extends RemoteDisplayAdvanceBaseItem {

    private RemoteDisplayAdvanceItem hz50Item, hz60Item, autoItem;

    /**
     * Type codes passed to setAntiFlickData; their values 0 to 2 are numerically equal to the row
     * indexes used by setItems.
     */
    public static final int ANTIFLICK_TYPE_50HZ = 0;
    public static final int ANTIFLICK_TYPE_60HZ = 1;
    public static final int ANTIFLICK_TYPE_AUTO = 2;

    /**
     * Implemented outside this view and assigned to the public delegate field; until it is set,
     * clicks are not reported anywhere.
     */
    interface RemoteDisplayAdvanceAntiFlashItemDelegate {
        void setAntiFlickData(int antiFlickType);
    }

    public RemoteDisplayAdvanceAntiFlashItemDelegate delegate;

    public RemoteDisplayAdvanceAntiFlashItem(Context context) {
        super(context);

        // Each constructor inflates with attachToRoot true, so the layout's rows become children
        // of this view and findViewById on the returned root finds them.
        initView(LayoutInflater.from(context)
                .inflate(R.layout.remote_config_display_anti_flash_item, this, true));
    }

    public RemoteDisplayAdvanceAntiFlashItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(LayoutInflater.from(context)
                .inflate(R.layout.remote_config_display_anti_flash_item, this, true));
    }

    public RemoteDisplayAdvanceAntiFlashItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(LayoutInflater.from(context)
                .inflate(R.layout.remote_config_display_anti_flash_item, this, true));
    }

    /**
     * The add order defines setItems indexes: 0 is the 50HZ row, 1 the 60HZ row, 2 the auto row.
     * The two frequency titles are fixed text and the auto title comes from a string resource.
     */
    private void initView(View view) {
        hz50Item = view.findViewById(R.id.anti_flash_hz50_item);
        hz60Item = view.findViewById(R.id.anti_flash_hz60_item);
        autoItem = view.findViewById(R.id.anti_flash_auto_item);

        items.add(hz50Item);
        items.add(hz60Item);
        items.add(autoItem);

        hz50Item.setTitle("50HZ");
        hz60Item.setTitle("60HZ");
        autoItem.setTitle(com.mcu.bralerex.R.string.common_view_auto);

        hz50Item.delegate = new Hz50ItemDelegate();
        hz60Item.delegate = new Hz60ItemDelegate();
        autoItem.delegate = new AutoItemDelegate();
    }

    /**
     * Non-static inner class so it can reach the outer delegate field and clerOtherItem;
     * clearOtherItem passes the clicked row so only the other rows lose their mark and state.
     */
    class Hz50ItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setAntiFlickData(ANTIFLICK_TYPE_60HZ);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }

    /**
     * Same pattern as Hz50ItemDelegate, attached to the 60HZ row.
     */
    class Hz60ItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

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

    /**
     * Same pattern, attached to the auto row; the outer delegate is checked for null on every
     * click because it may be assigned late or not at all.
     */
    class AutoItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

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
