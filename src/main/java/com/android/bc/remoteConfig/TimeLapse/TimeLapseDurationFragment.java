/*
 * Edits when a time-lapse recording ends, through a limit toggle, an overwrite toggle and two
 * wheels that pick a count and a unit of days, hours or minutes. The wheels are set up only while
 * the end is limited, and they start from the configured duration. Nothing is written while the
 * user picks. onBackPressed turns the selection into either an absolute end time, counted from the
 * start time, or a minute count from now. It then resets the daily window to a full day when the
 * span is one day or less. The overwrite toggle writes to the config list at once.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_LIST_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.mcu.bralerex.R;

import java.util.Calendar;

public class TimeLapseDurationFragment extends BCFragment implements View.OnClickListener
{
    private static final int DAY = 0;
    private static final int HOUR = 1;
    private static final int MINUTE = 2;
    /**
     * Highest count each unit offers, indexed by DAY, HOUR and MINUTE; the number wheel shows 1
     * through this value.
     */
    private static final Integer[] UNIT_LENGTH = new Integer[]{830,23,59};

    private final String[] UNITS = new String[]{Utility.getResString(R.string.common_days),
            Utility.getResString(R.string.common_hours),Utility.getResString(R.string.common_minutes)};

    private BCNavigationBar nav;
    private WheelView whUnit;
    private WheelView whNumber;

    private BC_TIMELAPSE_CFG_BEAN timeLapse;
    private BC_TIMELAPSE_CFG_LIST_BEAN configList;

    /**
     * The selected unit index, 0 to 2, matching the order of UNITS and UNIT_LENGTH.
     */
    private int unit;
    /**
     * One-based count, so the wheel index is always number minus one.
     */
    private int number;

    private View llOverWrite;

    private LinearLayout optionspicker;
    private TextView tvRemoteToggle;
    private TextView tvExplain;
    private ImageView imToggleLimit;
    private ImageView imToggleOverwrite;

    public static BCFragment newInstance(BC_TIMELAPSE_CFG_LIST_BEAN listBean,BC_TIMELAPSE_CFG_BEAN config)
    {
        TimeLapseDurationFragment fragment = new TimeLapseDurationFragment();
        // Both beans are stored in fields rather than an arguments bundle and are edited in place,
        // so callers see the changes directly.
        fragment.configList = listBean;
        fragment.timeLapse = config;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(com.android.bc.R.layout.time_lapse_duration,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        nav = (BCNavigationBar)view.findViewById(com.android.bc.R.id.nav);
        nav.setTitle(Utility.getResString(R.string.common_Duration));
        nav.setLeftClickListener(v-> onBackPressed());

        llOverWrite = view.findViewById(com.android.bc.R.id.ll_overwrite_contain);
        tvRemoteToggle = view.findViewById(com.android.bc.R.id.tv_remote_toggle);
        tvExplain = view.findViewById(com.android.bc.R.id.tv_explain);
        imToggleLimit = view.findViewById(com.android.bc.R.id.im_toggle_limit);
        optionspicker = view.findViewById(com.android.bc.R.id.optionspicker);

        whNumber = (WheelView)view.findViewById(com.android.bc.R.id.wh_number);
        whUnit = (WheelView)view.findViewById(com.android.bc.R.id.wh_unit);
        Utility.adaptNightMode(whNumber);
        Utility.adaptNightMode(whUnit);

        imToggleOverwrite = view.findViewById(com.android.bc.R.id.im_toggle_overwrite);
        // The overwrite toggle reflects the list-level setting, not the single config.
        imToggleOverwrite.setSelected(configList.iOverwrite());

        refreshView(timeLapse.neverEnd());

        imToggleLimit.setOnClickListener(this);
        imToggleOverwrite.setOnClickListener(this);
    }

    /**
     * When end is true, meaning never end, only the overwrite row shows; otherwise the wheels are
     * shown and rebuilt, and the limit toggle is selected.
     */
    private void refreshView(boolean end)
    {
        llOverWrite.setVisibility(end ? View.VISIBLE : View.GONE);
        optionspicker.setVisibility(end ? View.GONE : View.VISIBLE);

        if (!end)
        {
            setupWheel();
        }
        imToggleLimit.setSelected(!end);
    }

    @Override
    public boolean onBackPressed()
    {
        // A zero fromNowMinute means the end is absolute. Example: unit HOUR with number 5 sets
        // endTime to the start time plus five hours, computed on a clone so the start time itself
        // is unchanged.
        if (!timeLapse.neverEnd() && timeLapse.fromNowMinute == 0)
        {
            Calendar c = (Calendar) timeLapse.startTime.getCalendar().clone();
            int u = unit == DAY ? Calendar.DATE :
                    unit == HOUR ? Calendar.HOUR :
                    Calendar.MINUTE;
            c.add(u, number);
            timeLapse.endTime.set(c);
        }
        else if (!timeLapse.neverEnd())
        {
            // >0 , duration counted from now
            int m = unit == DAY ? 24 * 60 : unit == HOUR ? 60 : unit == MINUTE ? 1 : 0;
            timeLapse.fromNowMinute = number * m;
        }

        // 最小一天 == 00时00分00秒 到 23时59分59秒
        if (!timeLapse.moreThanOneDay())
        {
            timeLapse.clearDurations();
            timeLapse.durations[0].set(0,0,0,23,59,59,true);
        }
        // The config is fully updated before navigation, so the previous screen reads the new
        // values.
        backToLastFragment();
        return super.onBackPressed();
    }

    private void setupWheel()
    {
        whUnit.setCyclic(false);
        whNumber.setCyclic(false);

        whUnit.setAdapter(new WheelAdapter<String>()
        {
            @Override
            public int getItemsCount()
            {
                return UNITS.length;
            }

            @Override
            public String getItem(int index)
            {
                return UNITS[index];
            }

            @Override
            public int indexOf(String o)
            {
                for (int i = 0; i < UNITS.length ; i++)
                {
                    if (o.equals(UNITS[i]))
                    {
                        return i;
                    }
                }
                return 0;
            }
        });

        whUnit.setOnItemSelectedListener(index->
        {
            unit = index;
            // Switching unit clamps the count to the new maximum; for example, 40 minutes switched
            // to hours becomes 23 hours.
            number = Math.min(number, UNIT_LENGTH[unit]);
            whNumber.setCurrentItem(number - 1);
        });

        whNumber.setAdapter(new WheelAdapter<String>()
        {
            @Override
            public int getItemsCount()
            {
                // Depends on the current unit, so the number wheel's length changes when the unit
                // wheel moves.
                return UNIT_LENGTH[unit];
            }

            @Override
            public String getItem(int index)
            {
                return (index+1) + "";
            }

            @Override
            public int indexOf(String o)
            {
                return Integer.parseInt(o) - 1;
            }
        });

        whNumber.setOnItemSelectedListener(index->
        {
            number = index + 1;
        });

        long min = timeLapse.fromNowMinute;
        // With no from-now count, the stored duration divided by 60 is used as the starting minute
        // count.
        if (timeLapse.fromNowMinute == 0)
        {
            min = timeLapse.getDuration() / 60;
        }

        // Examples: 0 minutes shows 1 minute; 90 minutes shows 1 hour, since 90 % 1440 / 60 = 1;
        // 3000 minutes shows 2 days. Remainders below the chosen unit are dropped.
        if (min < 60)
        {
            unit = MINUTE;
            number = Math.max(1, (int)min);
        }
        else if (min >= 24 * 60)
        {
            unit = DAY;
            number = (int)(min / (24 * 60));
        }
        else
        {
            unit = HOUR;
            int delta = (int)(min % (24 * 60));
            number = delta / 60;
        }

        whUnit.setCurrentItem(unit);
        whNumber.setCurrentItem(number - 1);
    }

    @Override
    public void onClick(View v)
    {
        if (v == imToggleLimit)
        {
            // Selected means a limit is set, so a click on a selected toggle switches to never
            // end; refreshView then sets the toggle to the opposite state.
            boolean end = imToggleLimit.isSelected();
            timeLapse.neverEnd(end);
            refreshView(end);
        }

        else if (v == imToggleOverwrite)
        {
            boolean overwrite = imToggleOverwrite.isSelected();
            // The explanatory dialog appears only when overwrite is being turned on, and the flag
            // is flipped without waiting for the dialog.
            if (!overwrite)
            {
                new BCDialogBuilder(getContext())
                        .setTitle(R.string.timelapse_overwrite_files)
                        .setMessage(R.string.timelapse_overwrite_msg)
                        .setPositiveButton(R.string.common_i_got_it_button,null)
                        .show();
            }
            configList.iOverwrite(!overwrite);
            imToggleOverwrite.setSelected(!overwrite);
        }
    }
}
