/*
 * Lets the user set up one of three smart plug tasks on the channel being edited: a countdown
 * timer, a jog switch duration, or a time schedule entry to add, edit or delete. onViewCreated
 * binds the views, registers listeners and then calls initData, which reads the argument bundle,
 * picks the page, lays out its sections and fills two WheelViews. What the wheels mean depends on
 * the page: hours and minutes for the countdown, minutes and seconds for the jog switch, clock
 * hour and minute for the schedule. The wheel listeners keep firstSelected and secondSelected up
 * to date. The action buttons build a bean from these fields, the enable toggle and the weekday
 * bit mask, then pass it to channel.postAsync, whose callback stops the progress indicator and
 * either reports failure or moves on.
 */
package com.android.bc.iot;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_SMART_PLUG_JOG_SWITCH_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_SCHEDULE_ITEM_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_SCHEDULE_LIST_BEAN;
import com.android.bc.bean.device.BC_SMART_PLUG_TIMER_BEAN;
import com.android.bc.component.AutoLinefeedLayout;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Views are bound once in initView. The wheel selection fields and currentDayMap are shared by the
 * listeners, which write them, and by the request builders, which read them when a request is
 * sent.
 */
public class PlugTaskFragment extends BCFragment
{
    private static final String TAG = "PlugTaskFragment";

    /**
     * Bundle key that, together with COUNTDOWN_PAGE, makes the page open
     * CountdownAnimationFragment at once; it is also passed on, set to true, in that fragment's
     * arguments.
     */
    public static final String IS_DIRECT_JUMP_COUNTDOWN = "IS_FROM_PLUG_DETAIL";
    /**
     * Page selector keys. initData tests them in the order COUNTDOWN_PAGE, JOG_SWITCH_PAGE,
     * TIME_PAGE, so if more than one is true the first wins, and currentPage is set to the
     * matching constant.
     */
    public static final String COUNTDOWN_PAGE = "COUNTDOWN_PAGE";
    public static final String JOG_SWITCH_PAGE = "JOG_SWITCH_PAGE";
    public static final String TIME_PAGE = "TIME_PAGE";
    /**
     * Read only on the time page: when true, the schedule item at TIME_DATA_INDEX is loaded for
     * editing and the delete button is shown.
     */
    public static final String IS_TIME_PAGE_EDIT = "IS_TIME_PAGE_EDIT";
    public static final String TIME_DATA_INDEX = "TIME_DATA_INDEX";

    /**
     * Holds one of the three page constants once initData has matched a page. Every listener
     * compares against it with equals, so it must be set before any wheel or button event fires.
     */
    private String currentPage;
    private Channel channel;
    /**
     * Position of the edited item in the channel's schedule list; editTimingTask uses it both to
     * replace and to remove.
     */
    private int currentDataIndex;
    private BCNavigationBar navigationBar;
    private LinearLayout jogSwitchLayout;
    private ImageView jogDivideLine;
    private ImageView jogSwitchButton;
    private LinearLayout wheelLayout;
    private WheelView wheelHour;
    private WheelView wheelMinute;
    private ImageView enableLayoutDivideLine;
    private LinearLayout enableStateLayout;
    private TextView descriptionText;
    private ImageView enableButton;
    private LinearLayout repeatLayout;
    private AutoLinefeedLayout autoFeedLayout;
    /**
     * Weekday bit mask for the schedule item. 0x01 is Sunday and the bit doubles per day up to
     * 0x40 for Saturday, so Monday plus Wednesday is 0x02 | 0x08 = 0x0A. It starts at 0 for a new
     * item.
     */
    private int currentDayMap;
    /**
     * True when an existing schedule item is being edited, which sends the navigation bar's right
     * button to editTimingTask instead of addTimingTask.
     */
    private boolean isEditState;
    private TextView optionButton;
    /**
     * Current wheel indices. Every wheel list starts at 00, so an index equals the value it shows.
     */
    private int firstSelected;
    private int secondSelected;
    /**
     * Full lists behind the two wheels. secondWheelList is kept so the refresh methods can restore
     * all 60 entries after the second wheel was cut down to a single 00.
     */
    private List<String> firstWheelList;
    private List<String> secondWheelList;
    private TextView pickerTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.plug_task_layout, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before listeners and data use them. Listeners are registered before
        // initData sets currentPage, which works because they only read it when an event fires.
        initView(view);
        initListener();
        initData();
    }

    /**
     * Leaves the page through backToLastFragment before the base class handles the key. The left
     * navigation button and the success callbacks also come through here.
     */
    @Override
    public boolean onBackPressed()
    {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view)
    {
        navigationBar = view.findViewById(R.id.navigation_bar);
        pickerTitle = view.findViewById(R.id.option_picker_title);
        jogSwitchLayout = view.findViewById(R.id.jog_switch_layout);
        jogSwitchButton = view.findViewById(R.id.jog_switch_button);
        jogDivideLine = view.findViewById(R.id.jog_divide_line);
        wheelLayout = view.findViewById(R.id.wheel_layout);
        wheelHour = view.findViewById(R.id.wheel_hour);
        wheelMinute = view.findViewById(R.id.wheel_minute);
        enableLayoutDivideLine = view.findViewById(R.id.enable_state_divide_line);
        enableStateLayout = view.findViewById(R.id.enable_state_layout);
        descriptionText = view.findViewById(R.id.turn_plug_description);
        enableButton = view.findViewById(R.id.enable_button);
        repeatLayout = view.findViewById(R.id.repeat_layout);
        autoFeedLayout = view.findViewById(R.id.auto_feed_layout);
        optionButton = view.findViewById(R.id.option_button);
        wheelHour.setTextColorCenter(Utility.getResColor(getContext(), com.mcu.bralerex.R.color.font_primary));
        wheelMinute.setTextColorCenter(Utility.getResColor(getContext(), com.mcu.bralerex.R.color.font_primary));
    }

    private void initData()
    {
        // Without arguments or an edited channel the method returns early, so no page is set and
        // the wheels stay empty.
        Bundle bundle = getArguments();
        if (bundle == null)
        {
            return;
        }

        // The channel comes from the app-wide edit slot, not from the bundle; every read and write
        // below goes through its channel bean.
        channel = GlobalAppManager.getInstance().getEditChannel();
        if (channel == null)
        {
            return;
        }

        // Local start values for the wheels. Each branch turns its stored data into wheel indices,
        // and initWheelView then copies them into the fields.
        int firstSelected = 0;
        int secondSelected = 0;

        if (bundle.getBoolean(COUNTDOWN_PAGE))
        {
            currentPage = COUNTDOWN_PAGE;
            BC_SMART_PLUG_TIMER_BEAN timer = channel.getChannelBean().getSmartPlugTimer();
            // The timer duration is in seconds and is split into whole hours and leftover minutes:
            // 5400 gives 1 and 30. Seconds below a full minute are dropped.
            firstSelected = (int)(timer.getDuration() / 60 / 60);
            secondSelected = (int)(timer.getDuration() / 60 % 60);
            initCountdown(firstSelected, secondSelected);
            // Runs after initCountdown, so the countdown layout is already set when the animation
            // fragment is pushed on top.
            goToCountdownFragment();
        }
        else if (bundle.getBoolean(JOG_SWITCH_PAGE))
        {
            currentPage = JOG_SWITCH_PAGE;
            BC_SMART_PLUG_JOG_SWITCH_BEAN jogBean = channel.getChannelBean().getSmartPlugJogSwitch();
            // The jog duration is in seconds and is split into minutes and seconds: 135 gives 2
            // and 15, while 3600 gives 60 and 0, which refreshJogSwitchWheel treats as the upper
            // limit.
            firstSelected = jogBean.getDuration() / 60;
            secondSelected = jogBean.getDuration() % 60;
            initJogSwitch(jogBean.iValid(), firstSelected, secondSelected);
        }
        else if (bundle.getBoolean(TIME_PAGE))
        {
            currentPage = TIME_PAGE;
            // A new schedule entry starts at the current clock time; the edit branch below
            // overrides it.
            firstSelected = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            secondSelected = Calendar.getInstance().get(Calendar.MINUTE);
            initTiming();

            if (bundle.getBoolean(IS_TIME_PAGE_EDIT))
            {
                isEditState = true;
                optionButton.setVisibility(View.VISIBLE);
                currentDataIndex = bundle.getInt(TIME_DATA_INDEX);
                BC_SMART_PLUG_SCHEDULE_LIST_BEAN list = channel.getChannelBean().getSmartPlugSchedule();
                // The index must satisfy 0 <= index < size. With three items, 0 to 2 pass, and 3
                // returns before the repeat days and wheels are built.
                if (currentDataIndex + 1 > list.getItems().size()
                        || currentDataIndex < 0)
                {
                    return;
                }
                BC_SMART_PLUG_SCHEDULE_ITEM_BEAN bean = list.getItems().get(currentDataIndex);
                enableButton.setSelected(bean.iEnable());
                currentDayMap = bean.getDayMap();

                // The wheels take only the hour and minute from the stored item's calendar; its
                // date is not shown or kept.
                firstSelected = bean.getTimeBean().getCalendar().get(Calendar.HOUR_OF_DAY);
                secondSelected = bean.getTimeBean().getCalendar().get(Calendar.MINUTE);
            }
            else
            {
                isEditState = false;
                optionButton.setVisibility(View.GONE);
                currentDayMap = 0;
            }

            // Built after currentDayMap is known, because each weekday view reads its first
            // checked state from the mask.
            initRepeatScheduleItem();
        }

        // Runs for every matched page after the page layout, so start values and wheel limits are
        // applied last.
        initWheelView(firstSelected, secondSelected);
    }

    private void initWheelView(int firstSelected, int secondSelected)
    {
        // The list lengths set the limits. The jog switch allows 00 to 60 minutes, the time page
        // 00 to 23 hours and the countdown 00 to 24 hours, each with 00 to 59 on the second wheel.
        wheelHour.setCyclic(false);
        wheelMinute.setCyclic(false);
        firstWheelList = new ArrayList<>();
        secondWheelList = new ArrayList<>();

        if (currentPage.equals(JOG_SWITCH_PAGE))
        {
            for (int i = 0; i < 61; i++)
            {
                String str = String.format(Locale.getDefault(), "%02d", i);
                firstWheelList.add(str);
            }

            for (int i = 0; i < 60; i++)
            {
                String str = String.format(Locale.getDefault(), "%02d", i);
                secondWheelList.add(str);
            }

            wheelHour.setLabel(Utility.getResString(com.mcu.bralerex.R.string.common_time_minute));
            wheelMinute.setLabel(Utility.getResString(com.mcu.bralerex.R.string.common_time_second));
        }
        else if (currentPage.equals(TIME_PAGE))
        {
            for (int i = 0; i < 24; i++)
            {
                String str = String.format(Locale.getDefault(), "%02d", i);
                firstWheelList.add(str);
            }

            for (int i = 0; i < 60; i++)
            {
                String str = String.format(Locale.getDefault(), "%02d", i);
                secondWheelList.add(str);
            }

            // Only the time page resizes the wheels, to 100 dp square each, and it sets no unit
            // labels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)Utility.dip2px(100.0f),
                    (int)Utility.dip2px(100.0f));
            wheelHour.setLayoutParams(params);
            wheelMinute.setLayoutParams(params);
        }
        else
        {
            for (int i = 0; i < 25; i++)
            {
                String str = String.format(Locale.getDefault(), "%02d", i);
                firstWheelList.add(str);
            }

            for (int i = 0; i < 60; i++)
            {
                String str = String.format(Locale.getDefault(), "%02d", i);
                secondWheelList.add(str);
            }

            wheelHour.setLabel(Utility.getResString(com.mcu.bralerex.R.string.common_time_hour));
            wheelMinute.setLabel(Utility.getResString(com.mcu.bralerex.R.string.common_time_minute));
        }

        wheelHour.setAdapter(new ArrayWheelAdapter(firstWheelList));
        wheelMinute.setAdapter(new ArrayWheelAdapter(secondWheelList));

        // The fields are set before the refresh calls below, because those calls read
        // firstSelected to decide whether to cut down the second wheel.
        this.firstSelected = firstSelected;
        this.secondSelected = secondSelected;

        wheelHour.setCurrentItem(firstSelected);
        wheelMinute.setCurrentItem(secondSelected);

        // The refresh is needed at start too: a stored jog duration of 3600 s opens at 60 minutes
        // with only 00 seconds available.
        if(currentPage.equals(JOG_SWITCH_PAGE))
        {
            refreshJogSwitchWheel();
        }
        else if(currentPage.equals(COUNTDOWN_PAGE))
        {
            refreshCountdownWheel();
        }
    }

    /**
     * Creates seven TimeScheduleItemView rows, Sunday first. Each row shows whether its bit is set
     * in currentDayMap and sets or clears that bit when toggled. Each call adds seven more views
     * to autoFeedLayout.
     */
    private void initRepeatScheduleItem()
    {
        if (getContext() == null)
        {
            return;
        }

        TimeScheduleItemView sunday = new TimeScheduleItemView(getContext(),
                Utility.getResString(com.mcu.bralerex.R.string.common_week_sunday),
                (currentDayMap & 0x01) == 0x01,
                isChecked ->
                {
                    if (isChecked)
                    {
                        currentDayMap |= 0x01;
                    }
                    else
                    {
                        // &= ~bit clears only this day's bit and leaves the other days as they
                        // were.
                        currentDayMap &= ~0x01;
                    }
                });

        TimeScheduleItemView monday = new TimeScheduleItemView(getContext(),
                Utility.getResString(com.mcu.bralerex.R.string.common_week_monday),
                (currentDayMap & 0x02) == 0x02,
                isChecked ->
                {
                    if (isChecked)
                    {
                        currentDayMap |= 0x02;
                    }
                    else
                    {
                        currentDayMap &= ~0x02;
                    }
                });

        TimeScheduleItemView tuesday = new TimeScheduleItemView(getContext(),
                Utility.getResString(com.mcu.bralerex.R.string.common_week_tuesday),
                (currentDayMap & 0x04) == 0x04,
                isChecked ->
                {
                    if (isChecked)
                    {
                        currentDayMap |= 0x04;
                    }
                    else
                    {
                        currentDayMap &= ~0x04;
                    }
                });

        TimeScheduleItemView wednesday = new TimeScheduleItemView(getContext(),
                Utility.getResString(com.mcu.bralerex.R.string.common_week_wednesday),
                (currentDayMap & 0x08) == 0x08,
                isChecked ->
                {
                    if (isChecked)
                    {
                        currentDayMap |= 0x08;
                    }
                    else
                    {
                        currentDayMap &= ~0x08;
                    }
                });

        TimeScheduleItemView thursday = new TimeScheduleItemView(getContext(),
                Utility.getResString(com.mcu.bralerex.R.string.common_week_thursday),
                (currentDayMap & 0x10) == 0x10,
                isChecked ->
                {
                    if (isChecked)
                    {
                        currentDayMap |= 0x10;
                    }
                    else
                    {
                        currentDayMap &= ~0x10;
                    }
                });

        TimeScheduleItemView friday = new TimeScheduleItemView(getContext(),
                Utility.getResString(com.mcu.bralerex.R.string.common_week_friday),
                (currentDayMap & 0x20) == 0x20,
                isChecked ->
                {
                    if (isChecked)
                    {
                        currentDayMap |= 0x20;
                    }
                    else
                    {
                        currentDayMap &= ~0x20;
                    }
                });

        TimeScheduleItemView saturday = new TimeScheduleItemView(getContext(),
                Utility.getResString(com.mcu.bralerex.R.string.common_week_saturday),
                (currentDayMap & 0x40) == 0x40,
                isChecked ->
                {
                    if (isChecked)
                    {
                        currentDayMap |= 0x40;
                    }
                    else
                    {
                        currentDayMap &= ~0x40;
                    }
                });

        // Rows are added in week order starting with Sunday, and AutoLinefeedLayout lays them out.
        autoFeedLayout.addView(sunday);
        autoFeedLayout.addView(monday);
        autoFeedLayout.addView(tuesday);
        autoFeedLayout.addView(wednesday);
        autoFeedLayout.addView(thursday);
        autoFeedLayout.addView(friday);
        autoFeedLayout.addView(saturday);
    }

    private void initListener()
    {
        // Each wheel listener stores the new index. On the two duration pages it then reapplies
        // the upper limit and disables saving when both wheels read zero, so a zero duration
        // cannot be submitted.
        wheelHour.setOnItemSelectedListener(index ->
        {
            firstSelected = index;
            if (currentPage.equals(JOG_SWITCH_PAGE))
            {
                refreshJogSwitchWheel();
                navigationBar.setRightTextViewEnable(firstSelected != 0 || secondSelected != 0);
            }
            else if (currentPage.equals(COUNTDOWN_PAGE))
            {
                refreshCountdownWheel();
                optionButton.setEnabled(firstSelected != 0 || secondSelected != 0);
                // The text color follows the enabled state: b_disable at 00:00 and b_6 otherwise.
                optionButton.setTextColor(
                        Utility.getResColor(firstSelected == 0 && secondSelected == 0 ?
                                com.mcu.bralerex.R.color.b_disable : com.mcu.bralerex.R.color.b_6));
            }
        });

        wheelMinute.setOnItemSelectedListener(index ->
        {
            secondSelected = index;
            if (currentPage.equals(JOG_SWITCH_PAGE))
            {
                refreshJogSwitchWheel();
                navigationBar.setRightTextViewEnable(firstSelected != 0 || secondSelected != 0);
            }
            else if (currentPage.equals(COUNTDOWN_PAGE))
            {
                refreshCountdownWheel();
                optionButton.setEnabled(firstSelected != 0 || secondSelected != 0);
                optionButton.setTextColor(
                        Utility.getResColor(firstSelected == 0 && secondSelected == 0 ?
                                com.mcu.bralerex.R.color.b_disable : com.mcu.bralerex.R.color.b_6));
            }
        });

        // The enable toggle is read only when a task is sent, as the enable flag of the timer or
        // schedule item.
        enableButton.setOnClickListener(v ->
        {
            enableButton.setSelected(!enableButton.isSelected());
        });

        // The option button starts the countdown on the countdown page and deletes the edited item
        // on the time page; on the jog switch page it is hidden.
        optionButton.setOnClickListener(v ->
        {
            if (currentPage.equals(COUNTDOWN_PAGE))
            {
                setCountdownTask();
            }
            else if (currentPage.equals(TIME_PAGE))
            {
                editTimingTask(true);
            }
        });

        navigationBar.setLeftClickListener(v ->
        {
            onBackPressed();
        });

        // The right button saves the jog switch. Otherwise it saves the schedule item, replacing
        // it when editing and appending it when adding.
        navigationBar.setRightClickListener(v ->
        {
            if (currentPage.equals(JOG_SWITCH_PAGE))
            {
                saveJogSwitchTask();
            }
            else if (isEditState)
            {
                editTimingTask(false);
            }
            else
            {
                addTimingTask();
            }
        });

        // Turning the jog switch off hides the duration wheels, but the saved duration still comes
        // from the last wheel values.
        jogSwitchButton.setOnClickListener(v ->
        {
            jogSwitchButton.setSelected(!jogSwitchButton.isSelected());
            jogDivideLine.setVisibility(jogSwitchButton.isSelected() ? View.VISIBLE : View.GONE);
            wheelLayout.setVisibility(jogSwitchButton.isSelected() ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * At 60 minutes the seconds wheel is replaced by a single 00 and secondSelected is forced to
     * 0, capping the duration at 3600 s. Moving off 60 is detected by the one-item adapter: the
     * full list comes back and seconds reset to 0, so an earlier seconds choice is not kept.
     */
    private void refreshJogSwitchWheel()
    {
        if (firstSelected == 60)
        {
            List<String> tempData = new ArrayList<>();
            String str = String.format(Locale.getDefault(), "%02d", 0);
            tempData.add(str);
            wheelMinute.setAdapter(new ArrayWheelAdapter(tempData));
            secondSelected = 0;
            wheelMinute.setCurrentItem(0);
        }
        else
        {
            if (wheelMinute.getItemsCount() == 1)
            {
                wheelMinute.setAdapter(new ArrayWheelAdapter(secondWheelList));
                secondSelected = 0;
                wheelMinute.setCurrentItem(0);
            }
        }
    }

    /**
     * Works like refreshJogSwitchWheel with a cap of 24 hours. At 24 the minute wheel shows only
     * 00, capping the countdown at 86400 s.
     */
    private void refreshCountdownWheel()
    {
        if (firstSelected == 24)
        {
            List<String> tempData = new ArrayList<>();
            String str = String.format(Locale.getDefault(), "%02d", 0);
            tempData.add(str);
            wheelMinute.setAdapter(new ArrayWheelAdapter(tempData));
            secondSelected = 0;
            wheelMinute.setCurrentItem(0);
        }
        else
        {
            if (wheelMinute.getItemsCount() == 1)
            {
                wheelMinute.setAdapter(new ArrayWheelAdapter(secondWheelList));
                secondSelected = 0;
                wheelMinute.setCurrentItem(0);
            }
        }
    }

    /**
     * Shows the enable row and hides the jog switch, picker title and repeat sections. The option
     * button is disabled at the start when the stored duration is zero.
     */
    private void initCountdown(int firstSelected, int secondSelected)
    {
        navigationBar.setTitle(com.mcu.bralerex.R.string.smart_plug_timer_title);
        navigationBar.showRightTextOnly(false);
        jogSwitchLayout.setVisibility(View.GONE);
        jogDivideLine.setVisibility(View.GONE);
        enableLayoutDivideLine.setVisibility(View.VISIBLE);
        enableStateLayout.setVisibility(View.VISIBLE);
        pickerTitle.setVisibility(View.GONE);
        repeatLayout.setVisibility(View.GONE);

        if(firstSelected == 0 && secondSelected == 0)
        {
            optionButton.setEnabled(false);
            optionButton.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_disable));
        }
    }

    /**
     * The countdown animation opens at once only when IS_DIRECT_JUMP_COUNTDOWN is true, and the
     * flag is passed on; otherwise the user stays on the picker.
     */
    private void goToCountdownFragment()
    {
        if (getArguments() == null)
        {
            return;
        }

        if (getArguments().getBoolean(IS_DIRECT_JUMP_COUNTDOWN))
        {
            CountdownAnimationFragment fragment = new CountdownAnimationFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(IS_DIRECT_JUMP_COUNTDOWN, true);
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
        }
    }

    /**
     * valid sets the switch, which decides whether the divider and wheels are shown. The right
     * button starts disabled for a zero duration, and the option button is hidden.
     */
    private void initJogSwitch(boolean valid, int firstSelected, int secondSelected)
    {
        navigationBar.setTitle(com.mcu.bralerex.R.string.smart_plug_jog_switch_title);

        if (firstSelected == 0 && secondSelected == 0)
        {
            navigationBar.setRightTextViewEnable(false);
        }

        pickerTitle.setText(com.mcu.bralerex.R.string.smart_plug_jog_switch_tip);
        pickerTitle.setVisibility(View.VISIBLE);
        jogSwitchLayout.setVisibility(View.VISIBLE);
        jogSwitchButton.setSelected(valid);
        jogDivideLine.setVisibility(jogSwitchButton.isSelected()
                ? View.VISIBLE
                : View.GONE);
        wheelLayout.setVisibility(jogSwitchButton.isSelected()
                ? View.VISIBLE
                : View.GONE);
        enableLayoutDivideLine.setVisibility(View.GONE);
        enableStateLayout.setVisibility(View.GONE);
        repeatLayout.setVisibility(View.GONE);
        optionButton.setVisibility(View.GONE);
    }

    /**
     * The time page reuses the option button as a red delete button; initData makes it visible
     * only in edit state.
     */
    private void initTiming()
    {
        navigationBar.setTitle(com.mcu.bralerex.R.string.smart_plug_timing_title);
        pickerTitle.setText(com.mcu.bralerex.R.string.common_time_point);
        pickerTitle.setVisibility(View.VISIBLE);
        jogSwitchLayout.setVisibility(View.GONE);
        jogDivideLine.setVisibility(View.GONE);
        enableLayoutDivideLine.setVisibility(View.VISIBLE);
        enableStateLayout.setVisibility(View.VISIBLE);
        descriptionText.setText(com.mcu.bralerex.R.string.smart_plug_switch_to_state_after_timing_tip);
        repeatLayout.setVisibility(View.VISIBLE);

        optionButton.setText(com.mcu.bralerex.R.string.common_view_delete_button);
        optionButton.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
    }

    /**
     * Reads the enable toggle on the calling thread, then sends the timer with its duration in
     * seconds and its end as Unix seconds. For 1 hour 30 minutes that is 5400 and now plus 5400.
     */
    private void setCountdownTask()
    {
        if (channel == null)
        {
            return;
        }

        navigationBar.showProgress();
        // The enable toggle is locked while the request runs and unlocked in the callback whatever
        // the result.
        enableButton.setEnabled(false);
        boolean iEnable = enableButton.isSelected();
        long duration = firstSelected * 3600L + secondSelected * 60L;
        long countdownUTC = System.currentTimeMillis() / 1000 + duration;

        // The first lambda fills the channel's own timer bean and sends it. The second receives
        // the result code, where 0 means success.
        channel.postAsync(() ->
        {
            BC_SMART_PLUG_TIMER_BEAN timer = channel.getChannelBean().getSmartPlugTimer();
            timer.iEnable(iEnable);
            timer.iValid(true);
            timer.setDuration(duration);
            timer.setUtc(countdownUTC);
            timer.setChannel(channel.getChannelId());
            return channel.remoteSetSmartPlugTimer(timer);
        }, 2314, (data, resultCode, resultBundle) ->
        {
            enableButton.setEnabled(true);
            if (resultCode != 0)
            {
                Log.e(TAG, "setCountdownTask resultCallback error: " + resultCode);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                navigationBar.stopProgress();
                return;
            }
            navigationBar.stopProgress();
            // On success the animation page opens without arguments, unlike the direct jump in
            // goToCountdownFragment.
            goToSubFragment(new CountdownAnimationFragment());
        });
    }

    /**
     * Sends the jog switch state and its duration in seconds: 2 minutes 15 seconds gives 135. The
     * right button is disabled during the request and re-enabled on either result; success leaves
     * the page.
     */
    private void saveJogSwitchTask()
    {
        if (channel == null)
        {
            return;
        }

        navigationBar.showProgress();
        navigationBar.setRightTextViewEnable(false);

        channel.postAsync(() ->
        {
            BC_SMART_PLUG_JOG_SWITCH_BEAN bean = channel.getChannelBean().getSmartPlugJogSwitch();
            bean.iValid(jogSwitchButton.isSelected());
            int seconds = firstSelected * 60 + secondSelected;
            bean.setDuration(seconds);
            return channel.remoteSetSmartPlugJogSwitch(bean);
        }, 2316, (data, resultCode, resultBundle) ->
        {
            if (resultCode != 0)
            {
                Log.e(TAG, "saveJogSwitchTask resultCallback error: " + resultCode);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                navigationBar.stopProgress();
                navigationBar.setRightTextViewEnable(true);
                return;
            }

            navigationBar.stopProgress();
            navigationBar.setRightTextViewEnable(true);
            onBackPressed();
        });
    }

    /**
     * Needs a channel. The schedule list is taken from the channel bean and passed on as the same
     * object.
     */
    private void addTimingTask()
    {
        if (channel == null)
        {
            return;
        }

        realAddTimingTask(channel.getChannelBean().getSmartPlugSchedule());
    }

    /**
     * Appends a new item built from the toggle, the day mask and the chosen time, then sends the
     * whole list, so the request carries every existing item plus the new one.
     */
    private void realAddTimingTask(BC_SMART_PLUG_SCHEDULE_LIST_BEAN list)
    {
        navigationBar.showProgress();
        navigationBar.setRightTextViewEnable(false);

        channel.postAsync(() ->
        {
            BC_SMART_PLUG_SCHEDULE_ITEM_BEAN itemBean = new BC_SMART_PLUG_SCHEDULE_ITEM_BEAN();
            itemBean.iEnable(enableButton.isSelected());
            itemBean.iValid(true);
            itemBean.setDayMap(currentDayMap);
            itemBean.setTimeBean(getCalendar());
            list.addItem(itemBean);

            return channel.remoteSetSmartPlugSchedule(list);
        }, 2312, (data, resultCode, resultBundle) ->
        {
            if (resultCode != 0)
            {
                Log.e(TAG, "addTimingTask resultCallback error: " + resultCode);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                navigationBar.stopProgress();
                navigationBar.setRightTextViewEnable(true);
                return;
            }

            navigationBar.stopProgress();
            navigationBar.setRightTextViewEnable(true);
            onBackPressed();
        });
    }

    /**
     * With isDelete the item at currentDataIndex is removed; otherwise it is replaced by a new
     * item built from the current form. Either way the whole list is sent with the same 2312 used
     * when adding, and both buttons stay locked until the callback.
     */
    private void editTimingTask(boolean isDelete)
    {
        if (channel == null)
        {
            return;
        }

        navigationBar.showProgress();
        navigationBar.setRightTextViewEnable(false);
        optionButton.setEnabled(false);

        channel.postAsync(() ->
        {
            BC_SMART_PLUG_SCHEDULE_LIST_BEAN list = channel.getChannelBean().getSmartPlugSchedule();

            if (isDelete)
            {
                list.removeItem(currentDataIndex);
            }
            else
            {
                BC_SMART_PLUG_SCHEDULE_ITEM_BEAN itemBean = new BC_SMART_PLUG_SCHEDULE_ITEM_BEAN();
                itemBean.iEnable(enableButton.isSelected());
                itemBean.setDayMap(currentDayMap);
                itemBean.iValid(true);
                itemBean.setTimeBean(getCalendar());
                list.setItem(currentDataIndex, itemBean);
            }

            return channel.remoteSetSmartPlugSchedule(list);
        }, 2312, (data, resultCode, resultBundle) ->
        {
            if (resultCode != 0)
            {
                Log.e(TAG, "deleteTimingTask resultCallback error: " + resultCode);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                navigationBar.stopProgress();
                navigationBar.setRightTextViewEnable(true);
                optionButton.setEnabled(true);
                return;
            }

            navigationBar.stopProgress();
            navigationBar.setRightTextViewEnable(true);
            optionButton.setEnabled(true);
            onBackPressed();
        });
    }

    /**
     * Returns today's date with the wheels' hour and minute. Seconds and milliseconds keep the
     * current clock values, because only five fields are set. At 14:30, a choice of 14:31 stays
     * today, while 14:30 or 09:00 moves to tomorrow.
     */
    private Calendar getCalendar()
    {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), firstSelected, secondSelected);
        if (firstSelected < hour || (firstSelected == hour && secondSelected <= minute))
        {
            // the chosen time has already passed today, so schedule it for tomorrow
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar;
    }
}
