/*
 * Shows battery status for the device and channel being edited: percent and charge state, a daily
 * remaining-time chart, optional address and version details, and battery-pack panels. getData
 * queues fetch tasks on a MultiTaskUIHandler, opens the device, and runs the tasks from the
 * device's post queue. On success it either hands off to the activity-scoped BatteryPackViewModel,
 * whose success callback later calls handleBattery, or calls handleBattery directly. handleBattery
 * renders the main battery from the batteryInfo and largeBatteryInfo fields filled by the task
 * callbacks, then handleBatteryPackData picks which pack panel to show. The previous-page argument
 * decides where back navigation goes, and updateData(true) makes the next onFragmentVisible
 * reload.
 */
package com.android.bc.deviceconfig.BatteryInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.android.bc.WebViewActivity;
import com.android.bc.bean.channel.BC_BATTERY_INFO_BEAN;
import com.android.bc.bean.device.BC_LARGE_BATTERY_INFO_BEAN;
import com.android.bc.component.BCBatteryPackComponentView;
import com.android.bc.component.BatteryStateView;
import com.android.bc.component.BatteryUseChart;
import com.android.bc.component.CommonClickableSpan;
import com.android.bc.deviceconfig.BatteryInfo.BatteryPack.BatteryPackInfoFragment;
import com.android.bc.deviceconfig.BatteryInfo.BatteryPack.vm.BatteryPackViewModel;
import com.android.bc.deviceconfig.BatteryPairGuideFragment;
import com.android.bc.deviceconfig.ExtendBatteryLifeFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_BATTERY_INFO;
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_INFO;
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_STATUS;
import com.android.bc.jna.BC_PERIPHERAL_LIST;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.remoteConfig.setting.RemoteSettingFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskUIHandler;
import com.mcu.bralerex.R;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class GoBatteryInfoFragment extends BaseLoadingFragment {

    private static final String TAG = "GoBatteryInfoFragment";
    private BatteryStateView batteryStateView;
    private TextView tvBatteryPercent, tvAddress, tvVersion, tvHelp, tvPair, tvLowHint;
    private ConstraintLayout clHint;
    private BatteryUseChart mChart;
    private MultiTaskUIHandler mMultiTaskUIHandler;

    /**
     * Filled by the optional large-battery task in getData. It stays null when the device lacks
     * that config or the task fails, and handleBattery then skips the address and version branch.
     */
    BC_LARGE_BATTERY_INFO_BEAN largeBatteryInfo;
    /**
     * Set only when the battery-info task succeeds; handleBattery returns without drawing anything
     * while it is null.
     */
    BC_BATTERY_INFO_BEAN batteryInfo;

    // BatteryPack 相关
    private BatteryPackViewModel viewModel;
    private View clBattery, clBatteryPack, clInternalBatteryPack;
    private BCBatteryPackComponentView batteryPackStateView; // 用于显示 BatteryPack 状态
    private TextView tvBatteryPackTitle, tvInternalBatteryPackTitle, tvBatteryPackPercent, tvInternalBatteryPackPercent;
    private BatteryStateView internalBatteryPackStateView; // 内置电池状态视图
    /**
     * Argument key for the page that opened this one: either a fragment class name or the
     * PREVIOUS_PAGE_RN marker. onBackPressed routes on it.
     */
    private static final String KEY_PAIR_PREVIOUS_PAGE = "KEY_PAIR_PREVIOUS_PAGE";
    public static final String KEY_PAIR_CHANNEL_ID = "KEY_PAIR_CHANNEL_ID";
    private String pairPreviousPage = "";
    public static final String PREVIOUS_PAGE_RN = "PREVIOUS_PAGE_RN";

    public static GoBatteryInfoFragment newInstance(String pairPreviousPage) {
        GoBatteryInfoFragment fragment = new GoBatteryInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PAIR_PREVIOUS_PAGE, pairPreviousPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pairPreviousPage = bundle.getString(KEY_PAIR_PREVIOUS_PAGE);
            // Using the current mCmdChannelId as the default keeps the inherited value when the
            // key is absent. newInstance never writes this key, so callers must add it to the
            // arguments themselves.
            mCmdChannelId = bundle.getInt(KEY_PAIR_CHANNEL_ID, mCmdChannelId);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Opened from the RN page: the whole activity is closed instead of popping fragments.
        if (PREVIOUS_PAGE_RN.equals(pairPreviousPage)) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (!TextUtils.isEmpty(pairPreviousPage) && findFragment(pairPreviousPage)) {
            if (pairPreviousPage.equals(RemoteSettingFragment.class.getName())) {
                backToBottomFragment();
            } else {
                backToFragment(pairPreviousPage, false);
            }
        } else {
            backToLastFragment();
        }
        // Always true, so back is reported as handled in every branch.
        return true;
    }

    /**
     * Set through updateData(boolean); onFragmentVisible reloads once and then clears it.
     */
    private boolean updateData = false;

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.common_Battery);
    }

    /**
     * ViewModelProvider on requireActivity scopes the ViewModel to the host activity, so it
     * outlives this fragment's view and is shared with other fragments of that activity that ask
     * for the same class.
     */
    private void initViewModel() {
        // 第一步：初始化 ViewModel
        viewModel = new ViewModelProvider(requireActivity()).get(BatteryPackViewModel.class);

        // 第二步：设置设备和通道信息
        viewModel.setInfo(getEditDevice(), getEditChannel().getChannelId(), mCmdChannelId);

        // 第三步：观察ViewModel数据变化
        viewModel.observerBatteryInfo(this, () -> {
            // Success path after getData calls fetchData(true): finishes loading and renders,
            // which also refreshes the pack panels.
            onLoadSucceed();
            handleBattery();
            return null;
        }, () -> {
            BCLog.e(TAG, "fetch battery pack data failed!!!!");
            onLoadFailed();
            return null;
        });
    }


    @Override
    public void initView(View view) {
        eventLog(EventListManager.AppEventType.View, EventListManager.AppEventID.settings_battery_view);
        batteryStateView = view.findViewById(com.android.bc.R.id.batteryStateView);
        tvBatteryPercent = view.findViewById(com.android.bc.R.id.tvBatteryPercent);
        tvAddress = view.findViewById(com.android.bc.R.id.tvAddress);
        tvVersion = view.findViewById(com.android.bc.R.id.tvVersion);
        tvHelp = view.findViewById(com.android.bc.R.id.tvHelp);
        tvPair = view.findViewById(com.android.bc.R.id.tvPair);
        clHint = view.findViewById(com.android.bc.R.id.clHint);
        mChart = view.findViewById(com.android.bc.R.id.chart_go);
        tvLowHint = view.findViewById(com.android.bc.R.id.tvLowHint);

        // BatteryPack 相关视图
        clBattery = view.findViewById(com.android.bc.R.id.clBattery);
        clBatteryPack = view.findViewById(com.android.bc.R.id.clBatteryPack);
        clInternalBatteryPack = view.findViewById(com.android.bc.R.id.clInternalBatteryPack);
        batteryPackStateView = view.findViewById(com.android.bc.R.id.batteryPackStateView);
        internalBatteryPackStateView = view.findViewById(com.android.bc.R.id.internalBatteryPackStateView);
        tvBatteryPackTitle = view.findViewById(com.android.bc.R.id.tvBatteryPackTitle);
        tvInternalBatteryPackTitle = view.findViewById(com.android.bc.R.id.tvInternalBatteryPackTitle);
        tvBatteryPackPercent = view.findViewById(com.android.bc.R.id.tvBatteryPackPercent);
        tvInternalBatteryPackPercent = view.findViewById(com.android.bc.R.id.tvInternalBatteryPackPercent);

        // Builds "recharge text + space + help label" and makes only the help label clickable.
        String lowHintTextNormal = getString(R.string.common_battery_recharge_battery);
        String lowHintTextWithSpan = getString(R.string.battery_page_help_button);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(lowHintTextNormal);
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(lowHintTextWithSpan);

        CommonClickableSpan clickSpan = new CommonClickableSpan(requireContext(), () -> {
            howToExtendBatteryClicked();
            return null;
        });
        // The start index skips the joining space; for example, a 20-character first part puts the
        // span at 21 through the end. SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end join
        // the link.
        spannableStringBuilder.setSpan(clickSpan,
                lowHintTextNormal.length() + 1,
                spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The transparent highlight hides the press background, and LinkMovementMethod is what
        // lets the clickable span receive taps.
        tvLowHint.setHighlightColor(Color.TRANSPARENT);
        tvLowHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvLowHint.setText(spannableStringBuilder);

        tvPair.setOnClickListener(v -> {
            jumpToPair();
        });
        tvHelp.setOnClickListener(v -> jumpToHelp());
    }

    private void eventLog(EventListManager.AppEventType appEventType, EventListManager.AppEventID eventID) {
        BCLog.d(TAG, "eventLog() called with: type = [" + appEventType + "], eventID = [" + eventID + "]");
        // Logging is skipped when no device is being edited, because the event params are built
        // from that device.
        if (GlobalAppManager.getInstance().getEditDevice() == null) {
            return;
        }
        Map<String, Object> eventParams = new HashMap<>();
        eventParams = getEventLogParamsWithDevice(eventParams);
        BCEvent.INSTANCE.save(appEventType.name(),
                eventID.name(),
                "01_03_0002",
                eventParams);
    }

    private void jumpToPair() {
        goToSubFragment(new BatteryPairGuideFragment());
    }

    private void jumpToHelp() {
        Intent intent = new Intent(getContext(),  WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", "https://support.example/hc/en-us/articles/16598368427033/?utm_source=app&utm_medium=mobile");
        requireContext().startActivity(intent);
    }

    @Override
    public void initListener() {
        mNavigationBar.setRightIcon(com.bc.resources.R.drawable.co_question);
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mNavigationBar.setRightClickListener(v -> jumpToWebPage());

        // Retry reruns the whole getData sequence, which replaces mMultiTaskUIHandler with a new
        // one.
        mLoadDataView.setRetryListener(v -> {
            mLoadDataView.setLoading();
            getData();
        });

        // Both pack panels open the same detail page, passing the device UUID and channel id.
        clBatteryPack.setOnClickListener(v-> {
            goToSubFragment(new BatteryPackInfoFragment(), getEditDevice().getDeviceUUid(), getEditChannel().getChannelId());
        });
        clInternalBatteryPack.setOnClickListener(v->{
            goToSubFragment(new BatteryPackInfoFragment(), getEditDevice().getDeviceUUid(), getEditChannel().getChannelId());
        });


        // 初始化 ViewModel
        initViewModel();
    }

    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.go_battery_layout;
    }

    @Override
    public void removeAllCallback() {
        // Cancels only the handler from the latest getData call, because each call overwrites the
        // field.
        if (mMultiTaskUIHandler != null) {
            mMultiTaskUIHandler.cancel();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    private void jumpToWebPage() {
        Context ctx = getContext();
        if(ctx != null){
            WebViewActivity.open(ctx, "https://support.example/hc/en-us/articles/34886140030745-Introduction-to-Battery-Status/", "");
        }
    }

    private void getData() {
        Channel channel = getEditChannel();
        Device device = getEditDevice();
        // Nothing is requested when the edited channel or device is missing, and the load view is
        // not switched to loading.
        if (channel == null || device == null) {
            return;
        }
        mLoadDataView.setLoading();
        mMultiTaskUIHandler = new MultiTaskUIHandler();

        // The worker's return value is just wrapped as a success code. The result callback then
        // reads the timetable from the channel bean rather than from that value.
        mMultiTaskUIHandler.addTask(2209, channel, () -> {
            return BC_RSP_CODE.SUCCEED(channel.getBatteryRemainTimetableSDK());
        }, (taskID, result) -> {
            if (MultiTaskUIHandler.TASK_RESULT.SUCCEED != result) {
                BCLog.e(TAG, "getData: get battery analysis error");
                return;
            }
            int[] batRemainTimetable = channel.getChannelBean().getBatteryAnalysis().getBatRemainTimetable();
            HashMap<Calendar, Integer> map = new HashMap<>();
            // Entry i is dated i-(n-1) days from today, so the last entry is today. With 7
            // entries, i=6 gives offset 0 and i=0 gives six days ago. Each key is a separate
            // Calendar that also carries the current time of day.
            for (int i = batRemainTimetable.length - 1; i >= 0; i--) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, i - (batRemainTimetable.length - 1));
                map.put(calendar, batRemainTimetable[i]);
            }
            mChart.setDates(map);
        });

        mMultiTaskUIHandler.addTask(2201, channel, () -> {
            return BC_RSP_CODE.SUCCEED(channel.remoteGetBatteryInfo());
        }, (taskID, result) -> {
            if (MultiTaskUIHandler.TASK_RESULT.SUCCEED != result) {
                BCLog.e(TAG, "getData: get battery info error");
                return;
            }
            batteryInfo = channel.getChannelBean().getBatteryInfo();
        });

        // Large battery info is requested only when the device reports support for mCmdChannelId,
        // the same check handleBattery repeats before reading largeBatteryInfo.
        if (device.getIsSupportLargeBatteryInfoConfig(mCmdChannelId)) {
            mMultiTaskUIHandler.addTask(2376, device, () -> {
                return BC_RSP_CODE.SUCCEED(device.remoteGetLargeBatteryInfo(mCmdChannelId));
            }, (taskID, result) -> {
                if (MultiTaskUIHandler.TASK_RESULT.SUCCEED != result) {
                    return;
                }
                largeBatteryInfo = device.getCommonBean().getLargeBatteryInfo(mCmdChannelId);

            });
        }


        // The queued tasks start only after the device opens and are posted onto the device's
        // queue. In the pack branch, onLoadSucceed is deferred to the ViewModel's success
        // callback.
        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                device.post(() -> {
                    mMultiTaskUIHandler.start(success -> {
                        if (success) {
                            if(channel.isSupportBatteryPack()) {
                                viewModel.fetchData(true);
                            } else {
                                onLoadSucceed();
                                handleBattery();
                            }
                        } else {
                            onLoadFailed();
                        }
                    });
                });
            }

            @Override
            public void onError(int error) {
                // Open errors and a wrong password both end in the same failed-info screen.
                BCLog.e(TAG, "login device onError: " + error);
                onLoadFailed();
            }

            @Override
            public void onWrongPassword() {
                BCLog.e(TAG, "login device onWrongPassword");
                onLoadFailed();
            }
        });


    }


    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (updateData) {
            getData();
            updateData = false;
        }
        // Pack panels are redrawn every time the fragment becomes visible, from whatever the
        // ViewModel holds, even when no reload happens.
        handleBatteryPackData();
    }

    private void handleBattery() {
        if(this.batteryInfo == null) {
            return;
        }
        BC_BATTERY_INFO bcBatteryInfo = this.batteryInfo.origin;
        int value = bcBatteryInfo.iBatteryPercent;
        BatteryStateView.State state = BatteryStateView.State.NORMAL;
        // Charge status 1 maps to CHARGING, 2 to CHARGE_COMPLETED, and any other value stays
        // NORMAL.
        boolean isCharge = bcBatteryInfo.eChargeStatus == 1;
        if (isCharge) {
            state = BatteryStateView.State.CHARGING;
        } else if(bcBatteryInfo.eChargeStatus == 2) {
            state = BatteryStateView.State.CHARGE_COMPLETED;
        }
        // With large-battery support and data present, an empty address forces the UNKNOWN state.
        // An empty version shows the help link and hint instead and overrides the displayed level.
        if(getEditDevice().getIsSupportLargeBatteryInfoConfig(mCmdChannelId) && this.largeBatteryInfo != null) {
            if(!TextUtils.isEmpty(this.largeBatteryInfo.getAddress())) {
                tvAddress.setText(this.largeBatteryInfo.getAddress());
                tvAddress.setVisibility(View.VISIBLE);
            } else {
                state = BatteryStateView.State.UNKNOWN;
            }
            if(!TextUtils.isEmpty(this.largeBatteryInfo.getVersion())) {
                tvVersion.setText(this.largeBatteryInfo.getVersion());
                tvVersion.setVisibility(View.VISIBLE);
                tvHelp.setVisibility(View.GONE);
                clHint.setVisibility(View.GONE);
            } else {
                tvVersion.setVisibility(View.INVISIBLE);
                tvHelp.setVisibility(View.VISIBLE);
                clHint.setVisibility(View.VISIBLE);
                // For example, a reported 37% with no version is drawn and labelled as 100%.
                value = 100;
            }
        } else {
            tvAddress.setVisibility(View.GONE);
            tvVersion.setVisibility(View.GONE);
            tvHelp.setVisibility(View.GONE);
            clHint.setVisibility(View.GONE);
        }
        // The chargeable flag comes from the channel, and the raw adapter status is passed through
        // unchanged.
        batteryStateView.setState(state, value, bcBatteryInfo.iLowPowerFlag == 1, getEditChannel().getIsChargeableCamera(), bcBatteryInfo.eAdapterStatus);
        // The low-power flag replaces the percent text, and the recharge hint appears only when
        // the battery is not charging.
        if (bcBatteryInfo.iLowPowerFlag == 1) {
            tvBatteryPercent.setText(R.string.common_low_battery);
            tvLowHint.setVisibility(isCharge ? View.GONE : View.VISIBLE);
        } else {
            tvBatteryPercent.setText(value + "%");
            tvLowHint.setVisibility(View.GONE);
        }


        // BatteryPack 视图逻辑
        handleBatteryPackData();
    }

    /**
     * The pack drawn by the last handleBatteryPackData call, replaced on every call.
     */
    BatteryPackViewModel.BatteryPackInfo batteryPackInfo;

    /**
     * When the channel supports packs and a pack peripheral exists, models without an internal
     * battery show only the internal-pack panel. Other models show the main battery plus the
     * external pack panel. Otherwise both pack panels are hidden and clBattery keeps its current
     * visibility.
     */
    private void handleBatteryPackData() {

        // 更新可见性
        if(viewModel.isSupportBatteryPack() && viewModel.hasBatteryPackOfPeripheral()) {
            // 无内置电池时只显示BatteryPack
            clBattery.setVisibility(View.GONE);
            if (viewModel.isSupportNoInternalBattery()) {
                clInternalBatteryPack.setVisibility(View.VISIBLE);
                clBatteryPack.setVisibility(View.GONE);
            } else {
                clBattery.setVisibility(View.VISIBLE);
                clInternalBatteryPack.setVisibility(View.GONE);
                clBatteryPack.setVisibility(View.VISIBLE);
            }
        }else {
            clInternalBatteryPack.setVisibility(View.GONE);
            clBatteryPack.setVisibility(View.GONE);
        }


        // 更新 BatteryPack 视图内容
        if(viewModel.isSupportBatteryPack() && viewModel.hasBatteryPackOfPeripheral()) {
            // When getFirstBattery yields null, an info built from newly created empty structures
            // is used, so the status reads below do not dereference null.
            batteryPackInfo = viewModel.getFirstBattery();
            if(batteryPackInfo == null) {
                batteryPackInfo = new BatteryPackViewModel.BatteryPackInfo(new BC_PERIPHERAL_LIST(), new BC_DONGLE_LARGE_BATTERY_INFO(), new BC_DONGLE_LARGE_BATTERY_STATUS());
            }

            BatteryStateView.State state = BatteryStateView.State.UNKNOWN;
            // Pack charging status 1 maps to CHARGING, 2 to CHARGE_COMPLETED, and every other
            // value to NORMAL, so the UNKNOWN initial value is always overwritten.
            switch(batteryPackInfo.getStatus().eChargingStatus) {
                case 1:
                    state = BatteryStateView.State.CHARGING;
                    break;
                case 2:
                    state = BatteryStateView.State.CHARGE_COMPLETED;
                    break;
                default:
                    state = BatteryStateView.State.NORMAL;
                    break;
            }
            int status = batteryPackInfo.getStatus().eAdapterStatus;
            boolean isLowerPower = batteryPackInfo.getStatus().iLowPowerState == 1;

            if (viewModel.isSupportNoInternalBattery()) {
                // Unlike the main battery, the chargeable argument here is fixed to true; iSoc
                // feeds both the icon and the percent text.
                internalBatteryPackStateView.setState(state, batteryPackInfo.getStatus().iSoc, isLowerPower, true, status);
                tvInternalBatteryPackTitle.setText(batteryPackInfo.getName());
                tvInternalBatteryPackPercent.setText(batteryPackInfo.getStatus().iSoc+"%");
            } else {
                batteryPackStateView.setState(state, batteryPackInfo.getStatus().iSoc, isLowerPower, true, status);
                tvBatteryPackTitle.setText(batteryPackInfo.getName());
                tvBatteryPackPercent.setText(batteryPackInfo.getStatus().iSoc+"%");
            }
        } else {
            clBatteryPack.setVisibility(View.GONE);
            clInternalBatteryPack.setVisibility(View.GONE);
        }
    }

    private void onLoadFailed() {
        // Goes through mUIHandler because it is invoked from the device-open callbacks and the
        // ViewModel failure lambda as well as from task completion.
        mUIHandler.post(() -> {
            mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
        });
    }

    private void onLoadSucceed() {
        mLoadDataView.loadSuccess();
    }

    private void howToExtendBatteryClicked() {
        goToSubFragment(new ExtendBatteryLifeFragment());
    }

    public void updateData(boolean update) {
        // Only marks the data stale; the reload happens on the next onFragmentVisible, not
        // immediately.
        this.updateData = update;
    }
}
