/*
 * Shows a full-width dialog at the bottom of the screen where the user picks a duration on a
 * minute wheel (0–60) and a second wheel (0–59), then reports the choice through
 * LinkDurationListener. The nested Builder inflates the layout, fills both wheels and wires every
 * listener; the dialog's own onCreate only sets up the window. The selected indexes live in
 * firstSelected and secondSelected, and the wheel callbacks keep them current. Callers create the
 * dialog through Builder, may call setDefaultDuration, and must call setListener before the user
 * can confirm.
 */
package com.android.bc.iot.linkDevice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class LinkDurationDialog extends Dialog {
    private WheelView wheelMinute, wheelSecond;
    private TextView cancelButton, confirmButton;
    private List<String> minuteList, secondList;
    /**
     * Each list starts at 0 and steps by one, so an index is also the count itself: index 5 on the
     * minute wheel means 5 minutes.
     */
    private int firstSelected, secondSelected;
    private LinkDurationListener listener;

    public LinkDurationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window there is nothing to style, so the transparent background, size and
        // gravity are all skipped.
        if (getWindow() == null) return;
        // A transparent background lets the inflated layout draw its own shape instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
    }

    public void setListener(LinkDurationListener listener) {
        this.listener = listener;
    }

    public interface LinkDurationListener {
        void onConfirmClick(int minute, int second);
    }

    public static class Builder {
        private final LinkDurationDialog dialog;

        public Builder(Context context) {
            dialog = new LinkDurationDialog(context);
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // If no inflater is returned, the views are never looked up and the dialog fields stay
            // null.
            if (inflater == null) return;
            View view = inflater.inflate(R.layout.link_duration_layout, null, false);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.wheelMinute = view.findViewById(R.id.wheel_minute);
            dialog.wheelSecond = view.findViewById(R.id.wheel_second);
            dialog.cancelButton = view.findViewById(R.id.cancel_button);
            dialog.confirmButton = view.findViewById(R.id.confirm_button);
            // The centre text colour follows the app's night mode, with a light grey at night and
            // a dark grey otherwise.
            dialog.wheelMinute.setTextColorCenter(Utility.getIsNightMode()
                    ? Utility.getResColor(R.color.text_color_e1e1e1)
                    : Utility.getResColor(R.color.text_color_333333));
            dialog.wheelSecond.setTextColorCenter(Utility.getIsNightMode()
                    ? Utility.getResColor(R.color.text_color_e1e1e1)
                    : Utility.getResColor(R.color.text_color_333333));
            initWheelView();
            initListener();
        }

        private void initWheelView() {
            dialog.wheelMinute.setCyclic(false);
            dialog.wheelSecond.setCyclic(false);
            // Initialize data
            dialog.minuteList = new ArrayList<>();
            dialog.secondList = new ArrayList<>();
            // Set 0~60 mins
            for (int i = 0; i <= 60; i++) {
                // The loop makes 61 minute entries, and the last one, index 60, is the longest
                // duration the dialog allows.
                dialog.minuteList.add(i + Utility.getResString(R.string.common_time_minute));
            }
            // Set 0~59 seconds
            for (int i = 0; i <= 59; i++) {
                dialog.secondList.add(i + Utility.getResString(R.string.common_time_second));
            }
            dialog.wheelMinute.setAdapter(new ArrayWheelAdapter<>(dialog.minuteList));
            dialog.wheelSecond.setAdapter(new ArrayWheelAdapter<>(dialog.secondList));
        }

        private void initListener() {
            dialog.wheelMinute.setOnItemSelectedListener(index -> {
                dialog.firstSelected = index;
                // At 60 minutes the second wheel shrinks to a single "0" entry, so the largest
                // duration is 60:00 and never 60:59.
                if (dialog.firstSelected == 60) {
                    List<String> tempList = new ArrayList<>();
                    tempList.add("0" + Utility.getResString(R.string.common_time_second));
                    dialog.wheelSecond.setAdapter(new ArrayWheelAdapter<>(tempList));
                    dialog.secondSelected = 0;
                    dialog.wheelSecond.setCurrentItem(0);
                } else {  // If the second adapter is a single index(0), change to the original list
                    // Only the shrunken single-entry list has one item, so this check restores the
                    // full 0–59 list when the user moves off 60. The second wheel is also reset to
                    // 0 so the stored value matches what is shown.
                    if (dialog.wheelSecond.getItemsCount() == 1) {
                        dialog.wheelSecond.setAdapter(new ArrayWheelAdapter<>(dialog.secondList));
                        dialog.secondSelected = 0;
                        dialog.wheelSecond.setCurrentItem(0);
                    }
                }
                // If both wheel view are set to 0, disable confirm button
                dialog.confirmButton.setEnabled(dialog.firstSelected != 0
                        || dialog.secondSelected != 0);
                // The text colour follows the enabled state: a disabled colour while the choice is
                // 0 min 0 s, blue otherwise.
                dialog.confirmButton.setTextColor(Utility.getResColor(
                        dialog.firstSelected == 0 && dialog.secondSelected == 0
                        ? R.color.top_button_text_color_enabled_false
                        : R.color.common_blue));
            });
            dialog.wheelSecond.setOnItemSelectedListener(index -> {
                dialog.secondSelected = index;
                // If both wheel view are set to 0, disable confirm button
                dialog.confirmButton.setEnabled(dialog.firstSelected != 0
                        || dialog.secondSelected != 0);
                dialog.confirmButton.setTextColor(Utility.getResColor(
                        dialog.firstSelected == 0 && dialog.secondSelected == 0
                        ? R.color.top_button_text_color_enabled_false
                        : R.color.common_blue));
            });
            dialog.cancelButton.setOnClickListener(view -> dialog.dismiss());
            dialog.confirmButton.setOnClickListener(view -> {
                // Passes the stored indexes as the minute and second values. For example, 2 and 15
                // mean 2 min 15 s.
                dialog.dismiss();
                dialog.listener.onConfirmClick(dialog.firstSelected, dialog.secondSelected);
            });
        }

        /**
         * @param firstIndex Minute, 0~60.
         * @param secondIndex Second, 0~59.
         */
        public void setDefaultDuration(int firstIndex, int secondIndex) {
            dialog.wheelMinute.setCurrentItem(firstIndex);
            dialog.wheelSecond.setCurrentItem(secondIndex);
            dialog.firstSelected = firstIndex;
            dialog.secondSelected = secondIndex;
            // The same 60-minute rule as the wheel callback applies here. A default of (60, 30)
            // ends with the second wheel holding only "0" and secondSelected set to 0.
            if (dialog.firstSelected == 60) {
                List<String> tempList = new ArrayList<>();
                tempList.add("0" + Utility.getResString(R.string.common_time_second));
                dialog.wheelSecond.setAdapter(new ArrayWheelAdapter<>(tempList));
                dialog.secondSelected = 0;
                dialog.wheelSecond.setCurrentItem(0);
            }
        }

        /**
         * Returns the one instance built in the constructor, so calling create again gives back
         * the same dialog.
         */
        public LinkDurationDialog create() {
            return dialog;
        }
    }
}
