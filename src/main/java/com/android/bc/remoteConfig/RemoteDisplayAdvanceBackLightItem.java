/*
 * Shows a three-choice backlight row group (off, backlight and dynamic) and forwards the user's
 * pick to an outside delegate. All constructors inflate one layout and call initView, which adds
 * the three rows to the base class's items list in that order and attaches one inner delegate to
 * each. A tapped row's inner delegate reports its index through setBackLight: 0 for off, 1 for
 * backlight and 2 for dynamic. The backlight and dynamic rows then ask the delegate to show a
 * bubble anchored on that row. Each inner delegate also passes the tapped row to the base's
 * clerOtherItem.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public class RemoteDisplayAdvanceBackLightItem extends RemoteDisplayAdvanceBaseItem {

    private RemoteDisplayAdvanceItem offItem;
    private RemoteDisplayAdvanceItem backlightItem;
    private RemoteDisplayAdvanceItem dynamicItem;

    /**
     * Public and set by the owner; while it is null, taps report nothing and show no bubble.
     */
    public DisplayAdvanceBacklightDelegate delegate;
    public RemoteDisplayAdvanceBackLightItem(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.remote_config_display_backlight_item, this, true);
        initView(root);

    }

    public RemoteDisplayAdvanceBackLightItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.remote_config_display_backlight_item, this, true);
        initView(root);
    }

    public RemoteDisplayAdvanceBackLightItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.remote_config_display_backlight_item, this, true);
        initView(root);
    }

    private void initView(View root){
        offItem = root.findViewById(R.id.backlight_off_item);
        backlightItem = root.findViewById(R.id.backlight_backlight_item);
        dynamicItem = root.findViewById(R.id.backlight_dynamic_item);
        items.add(offItem);
        items.add(backlightItem);
        items.add(dynamicItem);
        offItem.setTitle(R.string.display_advanced_page_backlight_item_off_label);
        backlightItem.setTitle(R.string.display_advanced_page_backlight_item_backlight_label);
        dynamicItem.setTitle(R.string.display_advanced_page_backlight_item_dynamic_label);

        offItem.delegate = new OffItemDelegate();
        backlightItem.delegate = new BacklightItemDelegate();
        dynamicItem.delegate = new DynamicItemDelegate();

    }

    /**
     * Implemented by the owner; the two bubble methods receive the row view so a popup can be
     * placed against it.
     */
    public interface DisplayAdvanceBacklightDelegate {
        void setBackLight(int index);
        void showDynamicBubbleView(View onClickedView);

        void showBackLightBubbleView(View onClickedView);

    }

    /**
     * Off only reports index 0 and opens no bubble.
     */
    class OffItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {
        @Override
        public void doSomethingOnClicked() {
            if (delegate != null){
                delegate.setBackLight(0);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }

    class BacklightItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {
        @Override
        public void doSomethingOnClicked() {
            if (delegate != null){
                // The index is sent before the bubble is requested, so the owner already holds
                // value 1 when it builds the bubble.
                delegate.setBackLight(1);
                delegate.showBackLightBubbleView(backlightItem);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }

    class DynamicItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {
        @Override
        public void doSomethingOnClicked() {
            if (delegate != null){
                // Same order as the backlight row, with index 2 and the dynamic bubble.
                delegate.setBackLight(2);
                delegate.showDynamicBubbleView(dynamicItem);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }
}
