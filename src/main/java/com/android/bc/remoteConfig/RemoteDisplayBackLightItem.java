/*
 * A group of three selectable rows for the backlight setting: off, backlight and dynamic. It
 * registers the rows in the inherited items list, titles them and assigns one delegate per row. A
 * click sends the row's code to the listener: off 0, backlight 1, dynamic 2. For the backlight and
 * dynamic rows, the click also asks the listener to show a bubble anchored at that row. Every row
 * passes itself to the inherited clerOtherItem. With no listener set, only the clerOtherItem step
 * does anything.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public class RemoteDisplayBackLightItem extends RemoteDisplayAdvanceBaseItem {

    /**
     * Unlike the off row, these two are kept as fields because their delegates pass them to the
     * listener as bubble anchors.
     */
    private RemoteDisplayAdvanceItem backLightItem;
    private RemoteDisplayAdvanceItem dynamicItem;

    /**
     * Public and also set through setBackLightListener; it is read at click time, so it can be
     * assigned after construction.
     */
    public BackLightListener listener;

    public RemoteDisplayBackLightItem(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_display_backlight_item, this, true);
        initView(view);
    }

    public RemoteDisplayBackLightItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_display_backlight_item, this, true);
        initView(view);
    }

    public RemoteDisplayBackLightItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_config_display_backlight_item, this, true);
        initView(view);
    }

    private void initView(View view) {
        // The off row needs no field, because its delegate never refers to the view.
        RemoteDisplayAdvanceItem offItem = view.findViewById(R.id.backlight_off_item);
        backLightItem = view.findViewById(R.id.backlight_backlight_item);
        dynamicItem = view.findViewById(R.id.backlight_dynamic_item);

        // Insertion order fixes list positions: off 0, backlight 1, dynamic 2, the same numbers
        // sent to setBackLight.
        items.add(offItem);
        items.add(backLightItem);
        items.add(dynamicItem);

        offItem.setTitle(R.string.common_view_off_full);
        backLightItem.setTitle(R.string.remoteConfig_advancedSettings_Backlight);
        dynamicItem.setTitle(R.string.display_advanced_page_backlight_item_dynamic_label);

        offItem.delegate = new OffItemDelegate();
        backLightItem.delegate = new BackLightItemDelegate();
        dynamicItem.delegate = new DynamicItemDelegate();
    }

    public void setBackLightListener(BackLightListener listener) {
        this.listener = listener;
    }

    class OffItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {
        
        @Override
        public void doSomethingOnClicked() {
            if (listener != null) {
                // Code 0 for off; no bubble is requested.
                listener.setBackLight(0);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem currentItem) {
            clerOtherItem(currentItem);
        }
    }

    class BackLightItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (listener != null) {
                // setBackLight runs before the bubble request, so the listener already holds code
                // 1 when it builds the bubble.
                listener.setBackLight(1);
                listener.showBackLightBubbleView(backLightItem);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem currentItem) {
            clerOtherItem(currentItem);
        }
    }


    class DynamicItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (listener != null) {
                // Code 2, followed by the dynamic bubble anchored at the dynamic row.
                listener.setBackLight(2);
                listener.showDynamicBubbleView(dynamicItem);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem currentItem) {
            clerOtherItem(currentItem);
        }
    }

    /**
     * Implemented by the owning screen; the View given to each show method is the row that was
     * clicked.
     */
    public interface BackLightListener {
        void setBackLight(int backLight);
        void showBackLightBubbleView(View v);
        void showDynamicBubbleView(View v);
    }

}
