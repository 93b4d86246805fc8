/*
 * Shows a two-choice on/off row group for a 3D setting and forwards the user's pick to an outside
 * delegate. Each constructor inflates the same layout into this view and calls initView, which
 * registers both choices in the base class's items list and gives each choice its own inner
 * delegate. When a choice is tapped, its inner delegate reports an index through set3dData and
 * hands the tapped item to the base's clerOtherItem.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public class RemoteDisplayAdvance3DItem extends RemoteDisplayAdvanceBaseItem {
    /**
     * Index values passed to set3dData: on is 0 and off is 1.
     */
    public static final int m3d_on = 0x00;
    public static final int m3d_off = 0x01;

    private RemoteDisplayAdvanceItem onItem;
    private RemoteDisplayAdvanceItem offItem;

    /**
     * Set by the owner after construction; while it is null, taps still reach clerOtherItem but no
     * index is reported.
     */
    public RemoteDisplayAdvance3DItemDelegate delegate;
    interface RemoteDisplayAdvance3DItemDelegate{
        void set3dData(int index);
    }

    public RemoteDisplayAdvance3DItem(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.remote_config_display_3d_item, this, true);
        initView(root);
    }

    public RemoteDisplayAdvance3DItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.remote_config_display_3d_item, this, true);
        initView(root);
    }

    public RemoteDisplayAdvance3DItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.remote_config_display_3d_item, this, true);
        initView(root);
    }

    /**
     * onItem is added to items before offItem, so it comes first in the base list.
     */
    private void initView(View root) {
        onItem = root.findViewById(R.id.on_item);
        offItem = root.findViewById(R.id.off_item);
        items.add(onItem);
        items.add(offItem);
        onItem.setTitle(R.string.common_view_on_button);
        offItem.setTitle(R.string.common_view_off_button);


        onItem.delegate = new OnItemDelegate();
        offItem.delegate = new OffItemDelegate();
    }

    /**
     * Reports index 0 for on, the same value as m3d_on.
     */
    class OnItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {
        @Override
        public void doSomethingOnClicked() {
            if (delegate != null){
                delegate.set3dData(0);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }

    class OffItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {
        @Override
        public void doSomethingOnClicked() {
            if (delegate!=null){
                // The off option passes m3d_off to set3dData.
                delegate.set3dData(m3d_off);
            }

        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }

}
