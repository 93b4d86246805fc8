/*
 * Screen that creates or edits one floodlight schedule entry, made of a time of day, an on/off
 * action and a weekday repeat mask, and writes the whole floodlight task back to the device.
 * onCreate inflates the binding. initData then reads the edit device's first channel and either
 * loads the item at EDIT_DATA_INDEX or starts from the current time, filling firstSelected,
 * secondSelected and currentDayMap before the weekday rows and wheels are built from them. Wheel,
 * button and weekday callbacks keep those fields current. Saving or deleting changes the channel's
 * cached schedule list inside a channel.postAsync task and sends it with remoteSetFloodlightTask;
 * result code 0 sets NEED_RELOAD_DATA and leaves the screen, and any other code shows a toast and
 * keeps it open.
 */
package com.android.bc.iot.light;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.bc.BaseActivity;
import com.android.bc.bean.channel.BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN;
import com.android.bc.bean.channel.BC_FLOODLIGHT_SCHEDULE_LIST_BEAN;
import com.android.bc.bean.channel.BC_FLOODLIGHT_TASK_BEAN;
import com.android.bc.databinding.LightScheduleLayoutBinding;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.iot.TimeScheduleItemView;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class LightScheduleActivity extends BaseActivity {

    private static final String TAG = "LightScheduleActivity";
    /**
     * Intent extra keys read in initData: IS_EDIT_SCHEDULE selects edit mode and defaults to
     * false, and EDIT_DATA_INDEX gives the list position to edit and defaults to -1.
     */
    public static final String EDIT_DATA_INDEX = "EDIT_DATA_INDEX";
    public static final String IS_EDIT_SCHEDULE = "IS_EDIT_SCHEDULE";
    /**
     * Result code set after a successful save or delete, so the launching screen is told the
     * schedule list changed.
     */
    public static final int NEED_RELOAD_DATA = 1;
    private LightScheduleLayoutBinding binding;

    /**
     * Hour picked on the hour wheel, from 0 to 23; the wheel index equals the hour because the
     * list holds 00 through 23 in order.
     */
    private int firstSelected;
    /**
     * Minute picked, from 0 to 59, read the same way from the minute wheel.
     */
    private int secondSelected;
    /**
     * Weekday repeat mask with one bit per day, from Sunday 0x01 up to Saturday 0x40, and 0 when
     * no weekday is set; for example, Monday and Friday give 0x02 | 0x20 = 0x22.
     */
    private int currentDayMap;
    /**
     * Assigned in initData from the edit device and used by both save and delete.
     */
    private Channel channel;
    /**
     * Position of the item being edited; -1 makes saveScheduleData append a new item instead of
     * replacing one.
     */
    private int currentDataIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LightScheduleLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        // initData fills the selection fields and builds the weekday rows and wheels from them,
        // and initListener then hooks up the callbacks that keep those fields updated.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void initView() {
        binding.wheelHour.setTextColorCenter(Utility.getResColor(R.color.font_primary));
        binding.wheelMinute.setTextColorCenter(Utility.getResColor(R.color.font_primary));
    }

    private void initData() {
        // The device being edited comes from the app-wide manager rather than the intent; without
        // it the method logs and returns before any view is filled.
        Device targetDevice = GlobalAppManager.getInstance().getEditDevice();
        if (targetDevice == null) {
            BCLog.e(TAG, "initData: not set edit device");
            return;
        }
        // Always uses the device's first channel in unsorted order, and the floodlight task and
        // its schedule list come from that channel's cached bean.
        channel = targetDevice.getChannelAtIndexUnsorted(0);
        BC_FLOODLIGHT_TASK_BEAN floodLightTaskBean = channel.getChannelBean().getFloodlightTask();
        BC_FLOODLIGHT_SCHEDULE_LIST_BEAN scheduleListBean = floodLightTaskBean.getScheduleList();

        boolean isEditSchedule = getIntent().getBooleanExtra(IS_EDIT_SCHEDULE, false);
        if (isEditSchedule) {
            binding.deleteButton.setVisibility(View.VISIBLE);
            currentDataIndex = getIntent().getIntExtra(EDIT_DATA_INDEX, -1);
            // Accepts only indexes from 0 to size-1; for example, 3 is rejected for a list of 3
            // items.
            if (currentDataIndex + 1 > scheduleListBean.getItems().size() ||
                    currentDataIndex < 0) {
                return;
            }
            BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN data = scheduleListBean.getItems().get(currentDataIndex);
            // Action 1 means the light turns on, which the enable button shows as selected; any
            // other value leaves it unselected.
            binding.enableButton.setSelected(data.getAction() == 1);
            currentDayMap = data.getDayMap();
            // Only the hour and minute of the stored time are used, because getCalendar recomputes
            // the date on save.
            Calendar calendar = data.getTimeBean().getCalendar();
            firstSelected = calendar.get(Calendar.HOUR_OF_DAY);
            secondSelected = calendar.get(Calendar.MINUTE);
        }
        else {
            // A new item defaults to the current hour and minute, enabled, with no weekday repeat
            // and no delete button.
            firstSelected = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            secondSelected = Calendar.getInstance().get(Calendar.MINUTE);
            binding.enableButton.setSelected(true);
            binding.deleteButton.setVisibility(View.GONE);
            currentDayMap = 0;
        }
        // Both builders read firstSelected, secondSelected and currentDayMap, so they must run
        // after the branch above sets them.
        initRepeatScheduleItem();
        initWheelView();
    }

    private void initListener() {
        // Wheel indexes map directly to hour and minute values because the lists start at 00 with
        // no gaps.
        binding.wheelHour.setOnItemSelectedListener(index -> {
            firstSelected = index;
        });
        binding.wheelMinute.setOnItemSelectedListener(index -> {
            secondSelected = index;
        });
        binding.enableButton.setOnClickListener(view -> {
            // The button's selected state is the enabled flag that saveScheduleData turns into the
            // item's action.
            binding.enableButton.setSelected(!binding.enableButton.isSelected());
        });
        binding.deleteButton.setOnClickListener(view -> deleteSchedule());
        binding.navigationBar.setLeftClickListener(view -> onBackPressed());
        binding.navigationBar.setRightClickListener(view -> saveScheduleData());
    }

    private void initWheelView() {
        // Non-cyclic wheels stop at 00 and at 23 or 59 instead of wrapping around.
        binding.wheelHour.setCyclic(false);
        binding.wheelMinute.setCyclic(false);

        ArrayList<String> hourList = new ArrayList<>();
        ArrayList<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Labels are zero-padded, so 7 becomes "07".
            hourList.add(String.format(Locale.getDefault(), "%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(String.format(Locale.getDefault(), "%02d", i));
        }

        // Both wheels share one 100 dp square layout parameter object, converted to pixels.
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams((int)Utility.dip2px(100.f),
                (int)Utility.dip2px(100.f));
        binding.wheelHour.setLayoutParams(pickerParams);
        binding.wheelMinute.setLayoutParams(pickerParams);

        binding.wheelHour.setAdapter(new ArrayWheelAdapter<>(hourList));
        binding.wheelMinute.setAdapter(new ArrayWheelAdapter<>(minuteList));

        // Scrolls each wheel to the loaded or current time, which relies on the adapters set just
        // above.
        binding.wheelHour.setCurrentItem(firstSelected);
        binding.wheelMinute.setCurrentItem(secondSelected);
    }

    private void initRepeatScheduleItem() {
        // Builds seven rows, Sunday through Saturday. Each row starts checked if its bit is set in
        // currentDayMap and toggles only that bit on change; for example, unchecking Monday on
        // mask 0x22 gives 0x22 & ~0x02 = 0x20.
        TimeScheduleItemView timeScheduleItemView1 = new TimeScheduleItemView(this,
                Utility.getResString(R.string.common_week_sunday),
                (currentDayMap & 0x01) == 0x01, checked -> {
            if (checked) {
                currentDayMap = currentDayMap | 0x01;
            }
            else {
                currentDayMap = currentDayMap & ~0x01;
            }
        }
        );
        TimeScheduleItemView timeScheduleItemView2 = new TimeScheduleItemView(this,
                Utility.getResString(R.string.common_week_monday),
                (currentDayMap & 0x02) != 0, checked -> {
            if (checked) {
                currentDayMap = currentDayMap | 0x02;
            }
            else {
                currentDayMap = currentDayMap & ~0x02;
            }
        }
        );
        TimeScheduleItemView timeScheduleItemView3 = new TimeScheduleItemView(this,
                Utility.getResString(R.string.common_week_tuesday),
                (currentDayMap & 0x04) != 0, checked -> {
            if (checked) {
                currentDayMap = currentDayMap | 0x04;
            }
            else {
                currentDayMap = currentDayMap & ~0x04;
            }
        }
        );
        TimeScheduleItemView timeScheduleItemView4 = new TimeScheduleItemView(this,
                Utility.getResString(R.string.common_week_wednesday),
                (currentDayMap & 0x08) != 0, checked -> {
            if (checked) {
                currentDayMap = currentDayMap | 0x08;
            }
            else {
                currentDayMap = currentDayMap & ~0x08;
            }
        }
        );
        TimeScheduleItemView timeScheduleItemView5 = new TimeScheduleItemView(this,
                Utility.getResString(R.string.common_week_thursday),
                (currentDayMap & 0x10) != 0, checked -> {
            if (checked) {
                currentDayMap = currentDayMap | 0x10;
            }
            else {
                currentDayMap = currentDayMap & ~0x10;
            }
        }
        );
        TimeScheduleItemView timeScheduleItemView6 = new TimeScheduleItemView(this,
                Utility.getResString(R.string.common_week_friday),
                (currentDayMap & 0x20) != 0, checked -> {
            if (checked) {
                currentDayMap = currentDayMap | 0x20;
            }
            else {
                currentDayMap = currentDayMap & ~0x20;
            }
        }
        );
        TimeScheduleItemView timeScheduleItemView7 = new TimeScheduleItemView(this,
                Utility.getResString(R.string.common_week_saturday),
                (currentDayMap & 0x40) != 0, checked -> {
            if (checked) {
                currentDayMap = currentDayMap | 0x40;
            }
            else {
                currentDayMap = currentDayMap & ~0x40;
            }
        }
        );
        // Rows are added from Sunday to Saturday, matching the bit order 0x01 to 0x40.
        binding.autoFeedLayout.addView(timeScheduleItemView1);
        binding.autoFeedLayout.addView(timeScheduleItemView2);
        binding.autoFeedLayout.addView(timeScheduleItemView3);
        binding.autoFeedLayout.addView(timeScheduleItemView4);
        binding.autoFeedLayout.addView(timeScheduleItemView5);
        binding.autoFeedLayout.addView(timeScheduleItemView6);
        binding.autoFeedLayout.addView(timeScheduleItemView7);
    }


    private void saveScheduleData() {
        // The save action stays disabled and progress shows until the result callback re-enables
        // it.
        binding.navigationBar.showProgress();
        binding.navigationBar.setRightTextViewEnable(false);
        channel.postAsync(
                () -> {
                    // getCalendar gives the next occurrence of the chosen hour and minute, either
                    // today or tomorrow.
                    Calendar calendar = getCalendar();
                    BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN item = new BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN();

                    // Action is 1 when the enable button is selected and 0 otherwise, and the item
                    // is always marked valid.
                    item.setAction(binding.enableButton.isSelected() ? 1 : 0);
                    item.iValid(true);
                    item.setDayMap(currentDayMap);
                    item.setTimeBean(calendar);
                    // Seconds since the epoch, cut down from milliseconds by integer division.
                    item.setTimeStamp((int)(calendar.getTimeInMillis() / 1000L));
                    BC_FLOODLIGHT_TASK_BEAN floodLightTaskBean = channel.getChannelBean().getFloodlightTask();
                    BC_FLOODLIGHT_SCHEDULE_LIST_BEAN scheduleListBean = floodLightTaskBean.getScheduleList();
                    // -1 appends the item to the cached list; any other value replaces the item at
                    // that position.
                    if (currentDataIndex == -1) {
                        // The task is a copy: the cached schedule list changes only when the
                        // device accepts it.
                        scheduleListBean.addItem(item);
                    }
                    else {
                        scheduleListBean.setItem(currentDataIndex, item);
                    }
                    // The task sends the whole floodlight task with its updated schedule list and
                    // returns whatever remoteSetFloodlightTask returns.
                    return channel.remoteSetFloodlightTask(floodLightTaskBean);
                },
                2233,
                (handle,resultCode, arg) -> {
                    binding.navigationBar.stopProgress();
                    binding.navigationBar.setRightTextViewEnable(true);

                    // Result code 0 is success; on any other code the screen stays open with the
                    // entered values.
                    if (resultCode != 0) {
                        BCLog.e(TAG, "saveScheduleData resultCallback error: " + resultCode);
                        Utility.showToast(R.string.common_operate_failed);
                    }
                    else {
                        BCLog.i(TAG, "saveScheduleData: success");
                        // Tells the caller to reload the schedule list before this screen closes.
                        setResult(NEED_RELOAD_DATA);
                        onBackPressed();
                    }
                });
    }

    private void deleteSchedule() {
        binding.navigationBar.showProgress();
        // Delete and save are both disabled while the delete request runs; both are re-enabled on
        // failure, and the screen closes on success.
        binding.deleteButton.setEnabled(false);
        binding.navigationBar.setRightTextViewEnable(false);
        channel.postAsync(
                () -> {
                    BC_FLOODLIGHT_TASK_BEAN floodLightTaskBean = channel.getChannelBean().getFloodlightTask();
                    BC_FLOODLIGHT_SCHEDULE_LIST_BEAN scheduleListBean = floodLightTaskBean.getScheduleList();
                    // Removes the entry at currentDataIndex, which came from EDIT_DATA_INDEX,
                    // since the delete button is only visible in edit mode.
                    scheduleListBean.removeItem(currentDataIndex);
                    return channel.remoteSetFloodlightTask(floodLightTaskBean);
                },
                2233,
                (handle, resultCode, arg) -> {
                    binding.navigationBar.stopProgress();
                    binding.navigationBar.setRightTextViewEnable(true);

                    if (resultCode != 0) {
                        BCLog.e(TAG, "deleteSchedule resultCallback error: " + resultCode);
                        binding.deleteButton.setEnabled(true);
                        Utility.showToast(R.string.common_operate_failed);
                    }
                    else {
                        BCLog.i(TAG, "deleteSchedule: success");
                        setResult(NEED_RELOAD_DATA);
                        onBackPressed();
                    }
                });
    }

    /**
     * Next occurrence of the selected time: today, or tomorrow if it has already passed.
     */
    @NonNull
    private Calendar getCalendar() {
        // Starts from now; the five-argument set replaces year through minute but keeps the
        // current seconds and milliseconds.
        Calendar currentCalendar = Calendar.getInstance();
        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int currentMinutes = currentCalendar.get(Calendar.MINUTE);
        currentCalendar.set(currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH),
                firstSelected,
                secondSelected);

        // For example, at 14:30, choosing 14:30 or 09:00 moves to tomorrow, while 14:31 or 15:00
        // stays today, so the result is always later than the current minute.
        if (firstSelected < currentHour || firstSelected == currentHour && secondSelected <= currentMinutes) {
            // Adds one calendar day.
            currentCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return currentCalendar;
    }
}
