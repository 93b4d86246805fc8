/*
 * Lets the user choose how long a time-lapse run lasts, either with no end or as a count of days,
 * hours or minutes on two wheels. It edits the TimeLapse passed to newInstance in place.
 * onViewCreated reads the stored never-end and overwrite flags, and refreshView shows either the
 * overwrite row or the wheels. setupWheel turns the stored length into a starting unit and count.
 * The wheel listeners and onClick keep unit, number and the flags current, and onBackPressed
 * writes the chosen length back before leaving.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.util.Utility;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimeLapseDurationFragment extends BCFragment implements View.OnClickListener {

    private BCNavigationBar nav;
    private ImageView imToggleLimit;
    private ImageView imToggleOverwrite;
    private TextView tvRemoteToggle;
    private TextView tvExplain;
    private LinearLayout optionspicker;
    private WheelView whNumber;
    private WheelView whUnit;

    private View llOverWrite;

    private TimeLapse timeLapse;

    /**
     * Index into UNITS and UNIT_LENGTH, one of DAY, HOUR or MINUTE.
     */
    private int unit = 0;
    /**
     * The count shown on the number wheel, always wheel index + 1, so it starts at 1, not 0.
     */
    private int number;

    /**
     * Item counts for the number wheel per unit: days 1–830, hours 1–23, minutes 1–59, so a full
     * hour is shown as 1 hour rather than 60 minutes.
     */
    private static final Integer[] UNIT_LENGTH = {830, 23, 59};
    /**
     * Resolved once when the class loads; its order must match DAY, HOUR and MINUTE, because the
     * wheel index is used directly as the unit.
     */
    private static final String[] UNITS = {Utility.getResString(R.string.common_days), Utility.getResString(R.string.common_hours), Utility.getResString(R.string.common_minutes)};
    private static final int DAY = 0;
    private static final int HOUR = 1;
    private static final int MINUTE = 2;

    /**
     * The TimeLapse is kept as a plain field, not in fragment arguments, so this method is the
     * only way the fragment receives it.
     */
    public static BCFragment newInstance(TimeLapse timeLapse) {
        TimeLapseDurationFragment durationFragment = new TimeLapseDurationFragment();
        // The same object the caller holds is stored here, so every later write from this fragment
        // is visible to the caller without a separate save step.
        durationFragment.timeLapse = timeLapse;
        return durationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_lapse_duration, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nav = view.findViewById(R.id.nav);
        nav.getRightButton().setVisibility(View.GONE);
        nav.setTitle("Duration");
        nav.getLeftButton().setOnClickListener(v -> {
            onBackPressed();
        });

        llOverWrite = view.findViewById(R.id.ll_overwrite_contain);
        tvRemoteToggle = view.findViewById(R.id.tv_remote_toggle);
        tvExplain = view.findViewById(R.id.tv_explain);
        imToggleLimit = view.findViewById(R.id.im_toggle_limit);
        optionspicker = view.findViewById(R.id.optionspicker);
        whNumber = view.findViewById(R.id.wh_number);
        whUnit = view.findViewById(R.id.wh_unit);
        Utility.adaptNightMode(whNumber);
        Utility.adaptNightMode(whUnit);

        imToggleOverwrite = view.findViewById(R.id.im_toggle_overwrite);
        imToggleOverwrite.setSelected(timeLapse.overwrite);

        // With isNeverEnd true the overwrite row is shown and the wheels stay hidden and unset;
        // with false the wheels are built from the stored length.
        refreshView(timeLapse.isNeverEnd);

        imToggleLimit.setOnClickListener(this);
        imToggleOverwrite.setOnClickListener(this);
    }

    /**
     * isSelect means the run never ends; the limit toggle is drawn selected in the opposite case,
     * so "selected" on that toggle means the run has an end.
     */
    private void refreshView(boolean isSelect) {
        llOverWrite.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        optionspicker.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        if(!isSelect) {
            setupWheel();
        }
        imToggleLimit.setSelected(!isSelect);
    }

    @Override
    public boolean onBackPressed() {
        if(timeLapse.isNeverEnd) {
            // Never-ending runs keep their stored length; the wheels were not set up.
        } else if(timeLapse.fromNowMinute == 0) {
            // The clone keeps the stored start time unchanged while the end is computed from it.
            Calendar truckDuration = (Calendar) timeLapse.from.clone();
            int type = Calendar.MINUTE;
            if(unit == DAY) {
                type = Calendar.DATE;
            } else if(unit == HOUR ) {
                type = Calendar.HOUR;
            }
            truckDuration.add(type, number);
            timeLapse.to = truckDuration;
        } else if (!timeLapse.isNeverEnd) {
            int fromNow = 0;
            switch (unit) {
                case DAY:
                    fromNow = 24 * 60;
                    break;
                case HOUR:
                    fromNow = 60;
                    break;
                case MINUTE:
                    fromNow = 1;
                default:
                    break;
            }
            timeLapse.fromNowMinute = number * fromNow;
        }

        // When Utility.moreThanOneDay reports false, the daily schedule is replaced by a single
        // window from 0:00:00 to 23:59:59.
        if(!Utility.moreThanOneDay(timeLapse)) {
            timeLapse.durationList.clear();
            timeLapse.durationList.add(new TimeLapse.Duration(0, 0, 0, 23, 59, 59, true));
        }
        this.backToLastFragment();
        return super.onBackPressed();
    }

    private void setupWheel() {
        whUnit.setCyclic(false);
        whNumber.setCyclic(false);
        whUnit.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return UNITS.length;
            }

            @Override
            public String getItem(int index) {
                return UNITS[index];
            }

            @Override
            public int indexOf(String o) {
                for(int i = 0; i < UNITS.length; i++) {
                    if(o.equals(UNITS[i])) {
                        return i;
                    }
                }
                return 0;
            }
        });
        whUnit.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Changing the unit changes how many items the number wheel has, for example 830
                // for days and 23 for hours, so the count is reset to 1 to keep the old index from
                // falling outside the new range.
                TimeLapseDurationFragment.this.unit = index;
                TimeLapseDurationFragment.this.number = 1;
                whNumber.setCurrentItem(0);
                whNumber.invalidate();
            }
        });

        whNumber.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                // Reads unit each time it is called, so the item count follows the unit wheel
                // without a new adapter.
                return UNIT_LENGTH[TimeLapseDurationFragment.this.unit];
            }

            @Override
            public String getItem(int index) {
                return "" + (index + 1);
            }

            @Override
            public int indexOf(String o) {
                // The inverse of getItem: the label "1" maps to index 0.
                return Integer.parseInt(o) - 1;
            }
        });
        whNumber.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                TimeLapseDurationFragment.this.number = index + 1;
            }
        });

        long minute = timeLapse.fromNowMinute;
        // Without a minutes-from-now value, the length comes from the gap between from and to in
        // whole minutes, which needs both to be set.
        if(minute == 0) {
            minute = (timeLapse.to.getTime().getTime() - timeLapse.from.getTime().getTime()) / (60 * 1000);
        }

        // Examples: 0 minutes gives MINUTE 1, 150 gives HOUR 2 (150 / 60), 3000 gives DAY 2 (3000
        // / 1440).
        if(minute < 60) {
            unit = MINUTE;
            number = Math.max(1, (int) minute);
        } else if(minute >= 24 * 60) {
            unit = DAY;
            number = (int) (minute / (24 * 60));
        } else {
            unit = HOUR;
            number = (int) (minute % (24 * 60) / 60);
        }
        whUnit.setCurrentItem(unit);
        // The number wheel is zero-based, so the count is shifted down by one.
        whNumber.setCurrentItem(number - 1);
    }

    @Override
    public void onClick(View v) {
        if(v == imToggleLimit) {
            // toggle is the new selected state after the tap; selected means the run has an end,
            // so isNeverEnd takes its inverse.
            boolean toggle = !imToggleLimit.isSelected();
            timeLapse.isNeverEnd = !toggle;
            refreshView(!toggle);
        } else if(v == imToggleOverwrite) {
            // toggle is the state before the tap; the notice dialog appears only when overwrite is
            // being switched on.
            boolean toggle = imToggleOverwrite.isSelected();
            if(!toggle) {
                new BCDialogBuilder(getContext())
                        .setTitle(R.string.timelapse_overwrite_files)
                        .setMessage(R.string.timelapse_overwrite_msg)
                        .setPositiveButton(R.string.common_i_got_it_button,null)
                        .show();
            }
            timeLapse.overwrite = !toggle;
            imToggleOverwrite.setSelected(!toggle);
        }
    }
}
