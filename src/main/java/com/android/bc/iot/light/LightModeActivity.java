/*
 * Shows and edits the floodlight settings of the first unsorted channel of the device being
 * edited, and sends every change to that channel. The UI has an on/off switch and three mode
 * cards. Light mode 1 draws the motion card, mode 2 the night card, mode 4 the schedule card, and
 * mode 0 hides the detail area. Each user action follows the same path: clone lightBean, change
 * the clone, show the loading animation, send it through saveLightTask, then reread lightBean from
 * the channel bean and redraw. Schedule rows open LightScheduleActivity through resultLauncher,
 * and a returned result code of 1 triggers a redraw.
 */
package com.android.bc.iot.light;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.BaseActivity;
import com.android.bc.bean.channel.BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN;
import com.android.bc.bean.channel.BC_FLOODLIGHT_SCHEDULE_LIST_BEAN;
import com.android.bc.bean.channel.BC_FLOODLIGHT_TASK_BEAN;
import com.android.bc.component.BCSeekBar;
import com.android.bc.databinding.LightModeLayoutBinding;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Every setXxxUI method reads lightBean, and every save callback replaces it, so it must be
 * assigned before any UI method runs.
 */
public class LightModeActivity extends BaseActivity {
    private static final String TAG = "LightModeActivity";

    private LightModeLayoutBinding binding;

    /**
     * Current floodlight settings shown on screen. Most saves never edit it directly; on success
     * they reassign it from channel.getChannelBean().getFloodlightTask().
     */
    private BC_FLOODLIGHT_TASK_BEAN lightBean;
    private Device device;
    private Channel channel;
    /**
     * Created only when the schedule list is drawn; setScheduleItemValid syncs its rows after a
     * toggle.
     */
    private LightScheduleAdapter adapter;
    /**
     * Kept as a field because each option's click lambda dismisses it. It is assigned before
     * show(), so it is set before any option can be clicked.
     */
    private RemoteDialog durationDialog;
    /**
     * Registered in initView during onCreate, which meets the Activity Result API rule that
     * registration happens before the activity is started.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LightModeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersiveEffectUtil.adjustNightMode(getWindow());

        // With no edited device, the screen shows the load-failed state, and initView and
        // initListener are skipped. channel and lightBean stay null and no listeners are attached.
        device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            BCLog.e(TAG, "device is null");
            setLoadFail();
            return;
        }

        initView();
        initListener();
    }

    @Override
    public void onBackPressed() {
        // finish() is called after the default back handling, so the screen is closed explicitly
        // in either case.
        super.onBackPressed();
        finish();
    }

    private void initView() {
        // All three seek bars get the same roller setup: 28dp roller height, no magnify on touch,
        // roller style 1.
        binding.thresholdSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(28));
        binding.thresholdSeekBar.setIsMagnifyWhenTouched(false);
        binding.thresholdSeekBar.setRollerStyle(1);

        binding.usualSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(28));
        binding.usualSeekBar.setIsMagnifyWhenTouched(false);
        binding.usualSeekBar.setRollerStyle(1);

        binding.multiSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(28));
        binding.multiSeekBar.setIsMagnifyWhenTouched(false);
        binding.multiSeekBar.setRollerStyle(1);

        binding.scheduleRecycler.addItemDecoration(new BCItemDecor((int)Utility.dip2px(10),
                1,
                0,
                0));

        // Only the channel at unsorted index 0 is edited.
        channel = device.getChannelAtIndexUnsorted(0);
        lightBean = channel.getChannelBean().getFloodlightTask();

        // The three mode methods each return unless lightBean's mode matches theirs, so at most
        // one of them redraws the detail area.
        setModeButtonUI();
        setMotionModeUI();
        setNightModeUI();
        setScheduleModeUI();

        registerResultLauncher();
    }

    /**
     * Only mode 0 counts as off; any other mode value selects the switch and shows the detail
     * layout.
     */
    private void setModeButtonUI() {
        if (lightBean.getLightMode() == 0) {
            binding.modeButton.setSelected(false);
            binding.modeDetailLayout.setVisibility(View.GONE);
        } else {
            binding.modeButton.setSelected(true);
            binding.modeDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws mode 1. All three cards are recolored so that any earlier highlight is cleared, and
     * the motion card gets the b_6 background and the "on" icon.
     */
    private void setMotionModeUI() {
        if (lightBean.getLightMode() != 1) {
            return;
        }

        binding.motionModeCard.setCardBackgroundColor(Utility.getResColor(this, R.color.b_6));
        binding.motionModeImage.setImageResource(R.drawable.light_mode_sense_on);
        binding.motionModeText.setTextColor(Utility.getResColor(this, R.color.white));

        binding.nightModeCard.setCardBackgroundColor(Utility.getResColor(this, R.color.bg_02));
        binding.nightModeImage.setImageResource(R.drawable.light_mode_night);
        binding.nightModeText.setTextColor(Utility.getResColor(this, R.color.font_primary));

        binding.scheduleModeCard.setCardBackgroundColor(Utility.getResColor(this, R.color.bg_02));
        binding.scheduleModeImage.setImageResource(R.drawable.light_mode_schedule);
        binding.scheduleModeText.setTextColor(Utility.getResColor(this, R.color.font_primary));

        binding.modeDescription.setText(R.string.light_smart_night_vision_mode_tip);

        // The threshold row depends on the channel's ability info, but the seek bar range and
        // value are still set even when the row is hidden.
        binding.thresholdLayout.setVisibility(channel.getDBAbilityInfo().getIsSupportFloodlightThreshold() ? View.VISIBLE : View.GONE);

        binding.thresholdSeekBar.setMinProgress(lightBean.getThresholdMin());
        binding.thresholdSeekBar.setMax(lightBean.getThresholdMax());
        binding.thresholdSeekBar.setProgress(lightBean.getThresholdLightValue());

        binding.usualBrightnessLayout.setVisibility(View.GONE);

        binding.multiBrightnessLayout.setVisibility(View.GONE);

        // In this mode the duration row is always shown and reads getDuration. Night mode instead
        // reads the alarm delay, and only when multi-brightness is on.
        binding.lightDurationLayout.setVisibility(View.VISIBLE);
        setDurationText(lightBean.getDuration());

        binding.scheduleLayout.setVisibility(View.GONE);
        binding.scheduleRecycler.setVisibility(View.GONE);
    }

    /**
     * Draws mode 2: night card highlighted, threshold row as ability allows, normal brightness
     * bar, and the multi-brightness section.
     */
    private void setNightModeUI() {
        if (lightBean.getLightMode() != 2) {
            return;
        }

        binding.motionModeCard.setCardBackgroundColor(Utility.getResColor(this, R.color.bg_02));
        binding.motionModeImage.setImageResource(R.drawable.light_mode_sense);
        binding.motionModeText.setTextColor(Utility.getResColor(this, R.color.font_primary));

        binding.nightModeCard.setCardBackgroundColor(Utility.getResColor(this, R.color.b_6));
        binding.nightModeImage.setImageResource(R.drawable.light_mode_night_on);
        binding.nightModeText.setTextColor(Utility.getResColor(this, R.color.white));

        binding.scheduleModeCard.setCardBackgroundColor(Utility.getResColor(this, R.color.bg_02));
        binding.scheduleModeImage.setImageResource(R.drawable.light_mode_schedule);
        binding.scheduleModeText.setTextColor(Utility.getResColor(this, R.color.font_primary));

        binding.modeDescription.setText(R.string.light_night_vision_always_on_tip);

        binding.thresholdLayout.setVisibility(channel.getDBAbilityInfo().getIsSupportFloodlightThreshold() ? View.VISIBLE : View.GONE);

        binding.thresholdSeekBar.setMinProgress(lightBean.getThresholdMin());
        binding.thresholdSeekBar.setMax(lightBean.getThresholdMax());
        binding.thresholdSeekBar.setProgress(lightBean.getThresholdLightValue());

        binding.usualBrightnessLayout.setVisibility(View.VISIBLE);

        binding.usualSeekBar.setMinProgress(lightBean.getBrightMin());
        binding.usualSeekBar.setMax(lightBean.getBrightMax());
        binding.usualSeekBar.setProgress(lightBean.getBrightCurrentValue());

        binding.multiBrightnessLayout.setVisibility(View.VISIBLE);

        // The multi-brightness switch decides whether the alarm-brightness bar and the duration
        // row appear.
        setMultiBrightnessUI();

        binding.scheduleLayout.setVisibility(View.GONE);
        binding.scheduleRecycler.setVisibility(View.GONE);
    }

    /**
     * Called from night mode and after each multi-brightness save, including a failed one.
     * Redrawing from the unchanged lightBean then resets the switch and the bar to the stored
     * values.
     */
    private void setMultiBrightnessUI() {
        boolean enable = lightBean.getMultiBrightEnable();

        if (enable) {
            binding.multiBrightnessSwitchButton.setSelected(true);

            binding.multiSeekBar.setVisibility(View.VISIBLE);

            binding.multiSeekBar.setMinProgress(lightBean.getAlarmBrightMin());
            binding.multiSeekBar.setMax(lightBean.getAlarmBrightMax());
            binding.multiSeekBar.setProgress(lightBean.getAlarmBrightValue());

            binding.lightDurationLayout.setVisibility(View.VISIBLE);

            // Overwrites the duration text with the alarm delay. Mode 1 sets the text from
            // getDuration instead.
            setDurationText(lightBean.getAlarmDelayValue());
        } else {
            binding.multiBrightnessSwitchButton.setSelected(false);

            binding.multiSeekBar.setVisibility(View.GONE);

            binding.lightDurationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Formats seconds for the duration row. Under 60 it shows seconds (45 gives "45 secs"). Under
     * 3600 it shows whole minutes by integer division (120 gives "2 mins", 90 gives "1 mins"). At
     * 3600 or more, s stays empty.
     */
    private void setDurationText(int duration) {
        String s = "";
        if (duration < 60) {
            s = duration + " " + Utility.getResString(R.string.common_multiSecs);
        } else if (duration < 60 * 60) {
            s = duration / 60 + " " + Utility.getResString(R.string.common_multiMins);
        }

        binding.lightDuration.setText(s);
    }

    /**
     * Draws mode 4. All light, brightness and duration rows are hidden, and only the schedule
     * section and its list are shown.
     */
    private void setScheduleModeUI() {
        if (lightBean.getLightMode() != 4) {
            return;
        }

        binding.motionModeCard.setCardBackgroundColor(Utility.getResColor(this, R.color.bg_02));
        binding.motionModeImage.setImageResource(R.drawable.light_mode_sense);
        binding.motionModeText.setTextColor(Utility.getResColor(this, R.color.font_primary));

        binding.nightModeCard.setCardBackgroundColor(Utility.getResColor(this, R.color.bg_02));
        binding.nightModeImage.setImageResource(R.drawable.light_mode_night);
        binding.nightModeText.setTextColor(Utility.getResColor(this, R.color.font_primary));

        binding.scheduleModeCard.setCardBackgroundColor(Utility.getResColor(this, R.color.b_6));
        binding.scheduleModeImage.setImageResource(R.drawable.light_mode_schedule_on);
        binding.scheduleModeText.setTextColor(Utility.getResColor(this, R.color.white));

        binding.modeDescription.setText(R.string.light_schedule_mode_tip);

        binding.thresholdLayout.setVisibility(View.GONE);

        binding.usualBrightnessLayout.setVisibility(View.GONE);

        binding.multiBrightnessLayout.setVisibility(View.GONE);

        binding.lightDurationLayout.setVisibility(View.GONE);

        binding.scheduleLayout.setVisibility(View.VISIBLE);

        setScheduleRecycler();
    }

    /**
     * When the list bean or its items are null, it only logs and returns, leaving the recycler and
     * any earlier adapter as they were.
     */
    private void setScheduleRecycler() {
        BC_FLOODLIGHT_SCHEDULE_LIST_BEAN bean = lightBean.getScheduleList();
        if (bean == null || bean.getItems() == null) {
            BCLog.e(TAG, "setScheduleRecycler: schedule list bean is null");
            return;
        }
        BCLog.d(TAG, "setScheduleRecycler: " + bean.getItems().size());

        // An empty list hides the recycler, but the adapter is still created, so later toggles and
        // edits have an adapter to use.
        binding.scheduleRecycler.setVisibility(bean.getItems().size() == 0 ? View.GONE : View.VISIBLE);

        // A new adapter is built on every redraw, such as after each schedule-mode save or each
        // edit result.
        adapter = new LightScheduleAdapter(this, bean.getItems());
        adapter.setTimeValidListener(new LightScheduleHolder.TimeValidListener() {
            @Override
            public void onClickTimeValid(boolean isValid, int index) {
                setScheduleItemValid(isValid, index);
            }

            @Override
            public void onClickItem(int index) {
                // Tapping a row opens the editor in edit mode with the row's index. The result is
                // handled in registerResultLauncher.
                Intent intent = new Intent(LightModeActivity.this, LightScheduleActivity.class);
                intent.putExtra("IS_EDIT_SCHEDULE", true);
                intent.putExtra("EDIT_DATA_INDEX", index);
                resultLauncher.launch(intent);
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.scheduleRecycler.setLayoutManager(layoutManager);

        binding.scheduleRecycler.setAdapter(adapter);
    }

    /**
     * Shown when there is no device. The mode switch and details are hidden and the load view is
     * shown with its loading stopped.
     */
    private void setLoadFail() {
        binding.lightModeButtonLayout.setVisibility(View.GONE);
        binding.modeDetailLayout.setVisibility(View.GONE);

        binding.loadDataView.setVisibility(View.VISIBLE);
        binding.loadDataView.stopLoading();
    }

    private void initListener() {
        // Routes through onBackPressed so the back button and the system back key act the same.
        binding.backButton.setOnClickListener(v -> onBackPressed());

        // Passes the opposite of the current switch state. The switch itself is redrawn only after
        // a successful save.
        binding.modeButton.setOnClickListener(v -> saveModeButtonData(!binding.modeButton.isSelected()));

        binding.motionModeCard.setOnClickListener(v -> saveMotionModeData());

        binding.nightModeCard.setOnClickListener(v -> saveNightModeData());

        binding.scheduleModeCard.setOnClickListener(v -> saveScheduleModeData());

        // The seek bars save only in onStopTrackingTouch, so each drag sends one write with the
        // final position.
        binding.thresholdSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                saveThresholdProgress((int) seekBar.getProgress());
            }
        });

        binding.usualSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                int progress = (int) seekBar.getProgress();
                saveUsualBrightProgress(progress);
            }
        });

        // Flipping the switch passes isBrightChanged false, so the stored alarm brightness is kept
        // unchanged.
        binding.multiBrightnessSwitchButton.setOnClickListener(v -> saveMultiBrightness(!binding.multiBrightnessSwitchButton.isSelected(),
                false,
                lightBean.getAlarmBrightValue()));

        binding.multiSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                int progress = (int) seekBar.getProgress();
                // Moving the bar implies the feature is on, so enable is passed as true together
                // with the new brightness.
                saveMultiBrightness(true, true, progress);
            }
        });

        binding.lightDurationLayout.setOnClickListener(v -> showLightDurationDialog());

        binding.addScheduleButton.setOnClickListener(v -> addSchedule());
    }

    /**
     * Turning off stores the current mode in lastValid and sets mode 0. Turning on restores
     * lastValid. Example: mode 2, off gives lastValid 2 and mode 0; on again gives mode 2.
     */
    private void saveModeButtonData(boolean isTurnOn) {
        BC_FLOODLIGHT_TASK_BEAN tempBean = (BC_FLOODLIGHT_TASK_BEAN) this.lightBean.clone();
        if (isTurnOn) { // turn on, set light mode to last valid
            tempBean.setLightMode(tempBean.getLastValid());
        } else { // turn off
            tempBean.setLastValid(lightBean.getLightMode());
            tempBean.setLightMode(0);
        }

        startLoadingAnim();
        saveLightTask(tempBean, (o, ec1, ep) -> {
            if (ec1 != 0) {
                BCLog.e(TAG, "saveModeButtonData error: " + ec1);
                Utility.showToast(R.string.common_operate_failed);
                stopLoadingAnim();
                return;
            }

            BCLog.i(TAG, "saveModeButtonData: success");
            // The UI is redrawn from the channel bean, not from tempBean.
            lightBean = channel.getChannelBean().getFloodlightTask();

            stopLoadingAnim();

            setModeButtonUI();

            // Turning off only needs setModeButtonUI, which hides the detail layout. Turning on
            // also draws the restored mode; a lastValid outside 1, 2 and 4 leaves the detail area
            // as it was.
            if (isTurnOn) { // turn on, set light mode to last valid
                if (lightBean.getLightMode() == 1) {
                    setMotionModeUI();
                } else if (lightBean.getLightMode() == 2) {
                    setNightModeUI();
                } else if (lightBean.getLightMode() == 4) {
                    setScheduleModeUI();
                }
            }
        });
    }

    /**
     * Switches to mode 1. On failure, lightBean and the UI stay as they were, so the old card
     * stays highlighted.
     */
    private void saveMotionModeData() {
        BC_FLOODLIGHT_TASK_BEAN tempBean = (BC_FLOODLIGHT_TASK_BEAN) this.lightBean.clone();
        tempBean.setLightMode(1);

        startLoadingAnim();
        saveLightTask(tempBean, (o, ec1, ep) -> {
            if (ec1 != 0) {
                BCLog.e(TAG, "saveMotionModeData error: " + ec1);
                Utility.showToast(R.string.common_operate_failed);
                stopLoadingAnim();
                return;
            }

            BCLog.i(TAG, "saveMotionModeData: success");
            lightBean = channel.getChannelBean().getFloodlightTask();

            stopLoadingAnim();

            setMotionModeUI();
        });
    }

    /**
     * Switches to mode 2 and, after success, redraws the night layout, including the
     * multi-brightness section.
     */
    private void saveNightModeData() {
        BC_FLOODLIGHT_TASK_BEAN tempBean = (BC_FLOODLIGHT_TASK_BEAN) this.lightBean.clone();
        tempBean.setLightMode(2);

        startLoadingAnim();
        saveLightTask(tempBean, (o, ec1, ep) -> {
            if (ec1 != 0) {
                BCLog.e(TAG, "saveNightModeData error: " + ec1);
                Utility.showToast(R.string.common_operate_failed);
                stopLoadingAnim();
                return;
            }

            BCLog.i(TAG, "saveNightModeData: success");
            lightBean = channel.getChannelBean().getFloodlightTask();

            stopLoadingAnim();

            setNightModeUI();
        });
    }

    /**
     * Switches to mode 4 and, after success, rebuilds the schedule list from the refreshed bean.
     */
    private void saveScheduleModeData() {
        BC_FLOODLIGHT_TASK_BEAN tempBean = (BC_FLOODLIGHT_TASK_BEAN) this.lightBean.clone();
        tempBean.setLightMode(4);

        startLoadingAnim();
        saveLightTask(tempBean, (o, ec1, ep) -> {
            if (ec1 != 0) {
                BCLog.e(TAG, "saveScheduleModeData error: " + ec1);
                Utility.showToast(R.string.common_operate_failed);
                stopLoadingAnim();
                return;
            }

            BCLog.i(TAG, "saveScheduleModeData: success");
            lightBean = channel.getChannelBean().getFloodlightTask();

            stopLoadingAnim();

            setScheduleModeUI();
        });
    }

    /**
     * Saves the light threshold. On failure the bar is moved back to lightBean's stored value,
     * since the user already dragged it.
     */
    private void saveThresholdProgress(int progress) {
        BC_FLOODLIGHT_TASK_BEAN tempBean = (BC_FLOODLIGHT_TASK_BEAN) this.lightBean.clone();
        tempBean.setThresholdLightValue(progress);

        startLoadingAnim();
        saveLightTask(tempBean, (o, ec1, ep) -> {
            if (ec1 != 0) {
                BCLog.e(TAG, "saveThresholdProgress error: " + ec1);
                Utility.showToast(R.string.common_operate_failed);
                stopLoadingAnim();
                binding.thresholdSeekBar.setProgress(lightBean.getThresholdLightValue());
                return;
            }

            BCLog.i(TAG, "saveThresholdProgress: success");
            lightBean = channel.getChannelBean().getFloodlightTask();

            stopLoadingAnim();
        });
    }

    /**
     * Saves the normal brightness. The log tags say saveThresholdProgress, but this path writes
     * setBrightCurrentValue, and on failure it restores usualSeekBar.
     */
    private void saveUsualBrightProgress(int progress) {
        BC_FLOODLIGHT_TASK_BEAN tempBean = (BC_FLOODLIGHT_TASK_BEAN) this.lightBean.clone();
        tempBean.setBrightCurrentValue(progress);

        startLoadingAnim();
        saveLightTask(tempBean, (o, ec1, ep) -> {
            if (ec1 != 0) {
                BCLog.e(TAG, "saveThresholdProgress error: " + ec1);
                Utility.showToast(R.string.common_operate_failed);
                stopLoadingAnim();
                binding.usualSeekBar.setProgress(lightBean.getBrightCurrentValue());
                return;
            }

            BCLog.i(TAG, "saveThresholdProgress: success");
            lightBean = channel.getChannelBean().getFloodlightTask();

            stopLoadingAnim();
        });
    }

    /**
     * Shared by the switch and the alarm-brightness bar. The enable flag is always written, and
     * the brightness only when isBrightChanged is true.
     */
    private void saveMultiBrightness(boolean enable, boolean isBrightChanged, int brightness) {
        BC_FLOODLIGHT_TASK_BEAN tempBean = (BC_FLOODLIGHT_TASK_BEAN) this.lightBean.clone();
        tempBean.setMultiBrightEnable(enable);
        if (isBrightChanged) {
            tempBean.setAlarmBrightValue(brightness);
        }

        startLoadingAnim();
        saveLightTask(tempBean, (o, ec1, ep) -> {
            if (ec1 != 0) {
                BCLog.e(TAG, "saveMultiBrightness error: " + ec1);
                Utility.showToast(R.string.common_operate_failed);
                stopLoadingAnim();
                setMultiBrightnessUI();
                return;
            }

            BCLog.i(TAG, "saveMultiBrightness: success");
            lightBean = channel.getChannelBean().getFloodlightTask();

            stopLoadingAnim();

            setMultiBrightnessUI();
        });
    }

    /**
     * Builds a picker of eleven fixed durations from 5 seconds to 10 minutes, stored as seconds
     * (5, 10, 20, 30, 45, 60, 120, 180, 240, 300, 600).
     */
    private void showLightDurationDialog() {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> modelList = new ArrayList<>();

        // The option to preselect follows the mode: duration in mode 1, alarm delay in mode 2. In
        // any other mode it stays 0, which matches no option, so none is checked. A stored value
        // not in the list also leaves none checked.
        int selectedValue = 0;  // unit: second
        if (lightBean.getLightMode() == 1) {
            selectedValue = lightBean.getDuration();
        } else if (lightBean.getLightMode() == 2) {
            selectedValue = lightBean.getAlarmDelayValue();
        }

        // Each option saves its seconds value and then closes the dialog. The label unit changes
        // to minutes from 60 seconds on, so "1 mins" maps to 60.
        RemoteDialog.DialogAdapter.DialogModel dialogModelA = new RemoteDialog.DialogAdapter.DialogModel("5 " + Utility.getResString(R.string.common_multiSecs), "", selectedValue == 5, -1, v -> {
            saveLightDurationData(5);
            durationDialog.dismiss();
        });
        modelList.add(dialogModelA);

        RemoteDialog.DialogAdapter.DialogModel dialogModelB = new RemoteDialog.DialogAdapter.DialogModel("10 " + Utility.getResString(R.string.common_multiSecs), "", selectedValue == 10, -1, v -> {
            saveLightDurationData(10);
            durationDialog.dismiss();
        });
        modelList.add(dialogModelB);

        RemoteDialog.DialogAdapter.DialogModel dialogModelC = new RemoteDialog.DialogAdapter.DialogModel("20 " + Utility.getResString(R.string.common_multiSecs), "", selectedValue == 20, -1, v -> {
            saveLightDurationData(20);
            durationDialog.dismiss();
        });
        modelList.add(dialogModelC);

        RemoteDialog.DialogAdapter.DialogModel dialogModelD = new RemoteDialog.DialogAdapter.DialogModel("30 " + Utility.getResString(R.string.common_multiSecs), "", selectedValue == 30, -1, v -> {
            saveLightDurationData(30);
            durationDialog.dismiss();
        });
        modelList.add(dialogModelD);

        RemoteDialog.DialogAdapter.DialogModel dialogModelE = new RemoteDialog.DialogAdapter.DialogModel("45 " + Utility.getResString(R.string.common_multiSecs), "", selectedValue == 45, -1, v -> {
            saveLightDurationData(45);
            durationDialog.dismiss();
        });
        modelList.add(dialogModelE);

        RemoteDialog.DialogAdapter.DialogModel dialogModelF = new RemoteDialog.DialogAdapter.DialogModel("1 " + Utility.getResString(R.string.common_multiMins), "", selectedValue == 60, -1, v -> {
            saveLightDurationData(60);
            durationDialog.dismiss();
        });
        modelList.add(dialogModelF);

        RemoteDialog.DialogAdapter.DialogModel dialogModelG = new RemoteDialog.DialogAdapter.DialogModel("2 " + Utility.getResString(R.string.common_multiMins), "", selectedValue == 120, -1, v -> {
            saveLightDurationData(120);
            durationDialog.dismiss();
        });
        modelList.add(dialogModelG);

        RemoteDialog.DialogAdapter.DialogModel dialogModelH = new RemoteDialog.DialogAdapter.DialogModel("3 " + Utility.getResString(R.string.common_multiMins), "", selectedValue == 180, -1, v -> {
            saveLightDurationData(180);
            durationDialog.dismiss();
        });
        modelList.add(dialogModelH);

        RemoteDialog.DialogAdapter.DialogModel dialogModelI = new RemoteDialog.DialogAdapter.DialogModel("4 " + Utility.getResString(R.string.common_multiMins), "", selectedValue == 240, -1, v -> {
            saveLightDurationData(240);
            durationDialog.dismiss();
        });
        modelList.add(dialogModelI);

        RemoteDialog.DialogAdapter.DialogModel dialogModelJ = new RemoteDialog.DialogAdapter.DialogModel("5 " + Utility.getResString(R.string.common_multiMins), "", selectedValue == 300, -1, v -> {
            saveLightDurationData(300);
            durationDialog.dismiss();
        });
        modelList.add(dialogModelJ);

        RemoteDialog.DialogAdapter.DialogModel dialogModelK = new RemoteDialog.DialogAdapter.DialogModel("10 " + Utility.getResString(R.string.common_multiMins), "", selectedValue == 600, -1, v -> {
            saveLightDurationData(600);
            durationDialog.dismiss();
        });
        modelList.add(dialogModelK);

        durationDialog = new RemoteDialog.Builder(this)
                .setTitle(Utility.getResString(R.string.light_delay_turn_off_duration_title))
                .setDescription(Utility.getResString(R.string.light_delay_turn_off_duration_tip))
                .setRecyclerViewAdapter(modelList)
                .create();

        durationDialog.show();
    }

    /**
     * Writes the chosen seconds to the field that matches the current mode. In other modes the
     * clone is sent unchanged.
     */
    private void saveLightDurationData(int second) {
        BC_FLOODLIGHT_TASK_BEAN tempBean = (BC_FLOODLIGHT_TASK_BEAN) this.lightBean.clone();
        if (lightBean.getLightMode() == 1) {
            tempBean.setDuration(second);
        } else if (lightBean.getLightMode() == 2) {
            tempBean.setAlarmDelayValue(second);
        }

        startLoadingAnim();
        saveLightTask(tempBean, (o, ec1, ep) -> {
            if (ec1 != 0) {
                BCLog.e(TAG, "saveLightDurationData error: " + ec1);
                Utility.showToast(R.string.common_operate_failed);
                stopLoadingAnim();
                return;
            }

            BCLog.i(TAG, "saveLightDurationData: success");
            lightBean = channel.getChannelBean().getFloodlightTask();

            stopLoadingAnim();

            // Only modes 1 and 2 have a duration row, so only those layouts are redrawn.
            if (lightBean.getLightMode() == 1) {
                setMotionModeUI();
            } else if (lightBean.getLightMode() == 2) {
                setNightModeUI();
            }
        });
    }

    /**
     * Sends a full floodlight task to the channel. Every caller passes a clone, except
     * setScheduleItemValid, which uses postAsync directly. The callback values (o, ec1, ep) are
     * passed to resultCallback unchanged, and callers treat ec1 == 0 as success.
     */
    private void saveLightTask(BC_FLOODLIGHT_TASK_BEAN bean, ICallbackDelegate resultCallback) {
        // Callers have already started the loading animation, so this early return must also stop
        // it and report the failure.
        if (channel == null) {
            BCLog.e(TAG, "saveLightTask error: channel is null");
            stopLoadingAnim();
            Utility.showToast(R.string.common_operate_failed);
            return;
        }

        channel.postAsync(() -> channel.remoteSetFloodlightTask(bean),
                2233,
                (o, ec1, ep) -> {
                    if (ec1 == 0) {
                        BCLog.i(TAG, "saveLightTask: save success, set result to light detail");
                    }
                    resultCallback.resultCallback(o, ec1, ep);
                });
    }

    /**
     * Stops the editor from opening once the item count reaches getOriginArrayLength, the capacity
     * of the schedule list.
     */
    private void addSchedule() {
        BC_FLOODLIGHT_SCHEDULE_LIST_BEAN scheduleListBean = lightBean.getScheduleList();
        if (scheduleListBean.iSize() >= scheduleListBean.getOriginArrayLength()) {
            Utility.showToast(R.string.common_number_reach_max_tip);
            return;
        }

        Intent intent = new Intent(LightModeActivity.this, LightScheduleActivity.class);
        // Opens the editor in add mode with no index. Adding is handled by LightScheduleActivity,
        // and this screen only refreshes when the result code is 1.
        intent.putExtra("IS_EDIT_SCHEDULE", false);
        resultLauncher.launch(intent);
    }

    /**
     * Unlike the other saves, this one changes the item taken from lightBean's own schedule list,
     * writes it back with setItem, and sends lightBean rather than a clone.
     */
    private void setScheduleItemValid(boolean isValid, int index) {
        startLoadingAnim();

        BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN tempBean =
                (BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN) lightBean.getScheduleList().getItems().get(index);

        // When an item with day map 0 is enabled, its time is moved forward to the next future
        // occurrence by getNewCalendar.
        if (isValid && tempBean.getDayMap() == 0) {
            tempBean.setTimeBean(getNewCalendar(tempBean.getTimeBean().getCalendar()));
        }

        tempBean.iValid(isValid);
        lightBean.getScheduleList().setItem(index, tempBean);

        channel.postAsync(() -> channel.remoteSetFloodlightTask(lightBean),
                2233,
                (o, ec1, ep) -> {
                    // The loading stops whatever the result.
                    stopLoadingAnim();

                    if (ec1 != 0) {
                        BCLog.e(TAG, "setScheduleItemValid resultCallback error: " + ec1);
                        Utility.showToast(R.string.common_operate_failed);
                    }

                    // After a success or a failure, the row's enable state is copied from the
                    // refreshed channel bean into the adapter's item. A failed toggle therefore
                    // shows whatever state the channel bean holds.
                    lightBean = channel.getChannelBean().getFloodlightTask();
                    boolean validState = ((BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN) lightBean.getScheduleList().getItems().get(index)).iValid();
                    ((BC_FLOODLIGHT_SCHEDULE_ITEM_BEAN) adapter.getDataList().get(index)).iValid(validState);

                    // The payload lets the adapter rebind only the valid-state part of the row
                    // instead of the whole item.
                    adapter.notifyItemChanged(index, "IOT_TIME_VALID_STATE");
                });
    }

    /**
     * Returns the old time if it is still in the future. Otherwise it keeps its hour and minute
     * and moves to the next time that is later than now. Example: old 08:30, now 10:15, so 8 < 10
     * gives tomorrow 08:30. Now 07:00 gives today 08:30.
     */
    private Calendar getNewCalendar(Calendar oldCalendar) {

        if (oldCalendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
            return oldCalendar;
        }


        int defaultHour = oldCalendar.get(Calendar.HOUR_OF_DAY);
        int defaultMinute = oldCalendar.get(Calendar.MINUTE);

        Calendar nowCalendar = Calendar.getInstance();
        int nowHour = nowCalendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = nowCalendar.get(Calendar.MINUTE);

        // set(year, month, day, hour, minute) leaves the seconds and milliseconds at those of the
        // current moment from getInstance.
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.set(nowCalendar.get(Calendar.YEAR),
                nowCalendar.get(Calendar.MONTH),
                nowCalendar.get(Calendar.DAY_OF_MONTH),
                defaultHour,
                defaultMinute);

        if (defaultHour < nowHour) {
            tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
        } else if (defaultHour == nowHour) {
            // An equal minute counts as already passed. With now at 08:30 and a stored 08:30, the
            // result is tomorrow.
            if (defaultMinute <= nowMinute) {
                tempCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return tempCalendar;
    }

    private void registerResultLauncher() {
        // Handles both adding and editing from LightScheduleActivity. Only result code 1 refreshes
        // lightBean and redraws the schedule mode; any other code leaves the screen as it was.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            BCLog.i(TAG, "registerResultLauncher onActivityResult: " + result.getData());
            if (result.getResultCode() == 1) {
                lightBean = channel.getChannelBean().getFloodlightTask();
                setScheduleModeUI();
            }
        });
    }

    /**
     * The animation takes the title's place. Every save path must reach stopLoadingAnim, on
     * success and on failure, or the title stays hidden.
     */
    private void startLoadingAnim() {
        binding.lightModeTitle.setVisibility(View.GONE);
        binding.loadingAnim.setVisibility(View.VISIBLE);
        binding.loadingAnim.playAnimation();
    }

    /**
     * Restores the title, hides the animation and cancels it so it stops playing while hidden.
     */
    private void stopLoadingAnim() {
        binding.lightModeTitle.setVisibility(View.VISIBLE);
        binding.loadingAnim.setVisibility(View.GONE);
        binding.loadingAnim.cancelAnimation();
    }
}
