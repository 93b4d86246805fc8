/*
 * Builds the three-choice day/night (gray) selector row of the display advanced settings: auto,
 * black and white, and color. Each constructor inflates the same layout into this view and calls
 * initView, which looks up the three child items, adds them to the inherited items list, sets
 * their titles and gives each child a delegate. A click on a child is forwarded to the public
 * delegate with a gray_* code, and the auto choice also asks that delegate to show a bubble
 * anchored at the auto item. Clearing the other choices is handed to the inherited clerOtherItem.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

@SuppressWarnings("WeakerAccess")
public class RemoteDisplayAdvanceGrayItem extends RemoteDisplayAdvanceBaseItem {

    private RemoteDisplayAdvanceItem autoItem;
    private RemoteDisplayAdvanceItem blackWhiteItem;
    private RemoteDisplayAdvanceItem colorItem;

    /**
     * Codes passed to setDayNightData; the outer delegate receives these ints, not the child item
     * views.
     */
    public static final int gray_auto = 0;
    public static final int gray_black_white = 1;
    public static final int gray_color = 2;

    /**
     * Set by the owner after construction; while it is null the child delegates skip reporting, so
     * clicks send nothing out.
     */
    public RemoteDisplayAdvanceGrayItemDelegate delegate;

    public interface RemoteDisplayAdvanceGrayItemDelegate {
        void showDayNightAutoBubbleView(View parentView);
        void setDayNightData(int dayNight);
    }

    public RemoteDisplayAdvanceGrayItem(Context context) {
        super(context);

        // Inflating with attach set to true adds the layout's children to this view, so
        // findViewById in initView searches them.
        View v = LayoutInflater.from(context).inflate(R.layout.remote_config_display_gray_item, this, true);
        initView(v);
    }

    public RemoteDisplayAdvanceGrayItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        View v = LayoutInflater.from(context).inflate(R.layout.remote_config_display_gray_item, this, true);
        initView(v);
    }

    public RemoteDisplayAdvanceGrayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View v = LayoutInflater.from(context).inflate(R.layout.remote_config_display_gray_item, this, true);
        initView(v);
    }

    private void initView(View v) {
        autoItem = v.findViewById(R.id.gray_auto_item);
        blackWhiteItem = v.findViewById(R.id.gray_back_white_item);
        colorItem = v.findViewById(R.id.gray_color_item);

        // Each constructor calls initView once, so the three children are added to the inherited
        // items list once per view.
        items.add(autoItem);
        items.add(blackWhiteItem);
        items.add(colorItem);

        autoItem.setTitle(R.string.display_advanced_page_day_and_night_item_auto_label);
        blackWhiteItem.setTitle(R.string.display_advanced_page_day_and_night_item_black_and_white_label);
        colorItem.setTitle(R.string.display_advanced_page_day_and_night_item_color_label);

        // Each child gets its own inner-class delegate, and those read the outer delegate only at
        // click time, so setting it after construction still works.
        autoItem.delegate = new AutoItemDelegate();
        blackWhiteItem.delegate = new BlackWhiteItemDelegate();
        colorItem.delegate = new ColorItemDelegate();
    }

    class AutoItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {
        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setDayNightData(gray_auto);
                // The bubble is anchored to the auto item itself, and it is requested after the
                // mode has been reported.
                delegate.showDayNightAutoBubbleView(autoItem);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            // Forwards the selected item to the inherited clerOtherItem.
            clerOtherItem(item);
        }
    }

    class BlackWhiteItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {
        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setDayNightData(gray_color);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }

    class ColorItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {
        @Override
        public void doSomethingOnClicked() {
            if (delegate != null) {
                delegate.setDayNightData(gray_black_white);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }
}
