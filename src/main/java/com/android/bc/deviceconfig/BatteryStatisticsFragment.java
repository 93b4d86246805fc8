/*
 * Shows a camera's battery page: the current battery state, any battery-pack cards, a battery-mode
 * entry and a bar graph of awake time that appears only after the user opts in. Values from the
 * arguments fill the battery view first; then getData opens the device on its own thread,
 * optionally reads the battery mode, and asks the shared BatteryPackViewModel to fetch pack data.
 * The view model's success callback runs updateAllData, which redraws the mode and pack cards and
 * then calls checkPermitted. checkPermitted reads the opt-in flag from the server and, when it is
 * set, calls getBatteryInfo to fill the graph. setViewMode switches the statistics card between
 * its not-permitted, permitted, loading and failed looks, and switchPermitToShow writes the flag
 * and moves to the matching mode.
 */
package com.android.bc.deviceconfig;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.URLRequest.base.PutJsonRequest;
import com.android.bc.WebViewActivity;
import com.android.bc.bean.device.BC_BATTERY_MODE_BEAN;
import com.android.bc.component.BCBatteryPackComponentView;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BatteryStateView;
import com.android.bc.component.CommonClickableSpan;
import com.android.bc.deviceconfig.BatteryInfo.BatteryPack.BatteryPackInfoFragment;
import com.android.bc.deviceconfig.BatteryInfo.BatteryPack.vm.BatteryPackViewModel;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BC_DONGLE_LARGE_BATTERY_STATUS;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.sdkdata.remoteConfig.BatteryInfo.BatteryStatisticsPeriod;
import com.android.bc.sdkdata.remoteConfig.BatteryInfo.BatteryUsageSummary;
import com.android.bc.sdkdata.remoteConfig.BatteryInfo.GetBatteryUsageSummaryRequest;
import com.android.bc.util.Utility;
import com.android.bc.view.BarGraph;
import com.android.bc.view.CardItemView;
import com.bc.library.BCLog;
import com.bc.library.base.AppConfig;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.MultiTaskUIHandler;
import com.google.gson.Gson;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.extension.bean.BCBatteryModeExtKt;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on mCmdChannelId, goToSubFragment, getEditDevice, getEditChannel and runOnUiThread, which
 * come from BCFragment because they are not declared here.
 */
public class BatteryStatisticsFragment extends BCFragment {

    private static final String TAG = "BatteryStatisticsFragment";

    /**
     * Modes passed to setViewMode; the values are only compared in its switch, so any other int
     * leaves the views unchanged.
     */
    protected static final int MODE_NOT_PERMITTED = 0;
    protected static final int MODE_PERMITTED = 1;
    protected static final int MODE_LOAD_FAIL = 2;
    protected static final int MODE_LOADING = 3;

    /**
     * Overlay that shows the loading spinner or the failure state with a retry action that reruns
     * getData.
     */
    private LoadDataView mLoadView;
    protected View mImClose;
    protected BarGraph mGraph;
    private TextView tvPermit;
    private TextView mTvTitle;
    private TextView mTvContent;
    /**
     * A new handler is built on every getData pass, so each load runs its own task list.
     */
    private MultiTaskUIHandler mMultiTaskUIHandler;
    private BCNavigationBar mNav;
    private View clInternalBatteryPack, clBatteryPack, clBattery;
    /**
     * Battery-mode card, shown only when isSupportBatteryMode is true; clicking it opens
     * BatteryModeFragment.
     */
    private CardItemView itemBatteryMode;

    private BCBatteryPackComponentView batteryPackStateView;
    private TextView tvBatteryPackTitle;
    private TextView tvBatteryPackPercent;
    private TextView tvLowHint;
    private BatteryStateView internalBatteryPackStateView;
    private TextView tvInternalBatteryPackTitle;
    private TextView tvInternalBatteryPackPercent;
    /**
     * Obtained with the activity as owner, so every fragment in the same activity that asks for
     * BatteryPackViewModel gets this same instance and its fetched pack data.
     */
    private BatteryPackViewModel viewModel;
    private BatteryStateView batteryStateView;
    private TextView tvBatteryPercent;
    /**
     * Created only when the user confirms turning statistics off; the switchPermitToShow callbacks
     * dismiss it if it exists.
     */
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.battery_statistics_layout, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventLog(EventListManager.AppEventType.View, EventListManager.AppEventID.settings_battery_view);
        // Runs before getData so the success and failure observers are registered before fetchData
        // can deliver a result.
        initViewModel();
        itemBatteryMode = view.findViewById(R.id.itemBatteryMode);
        itemBatteryMode.setLeftNamePrecedenceStyle();
        itemBatteryMode.setOnClickListener(view1 -> jumpToBatteryMode());
        batteryStateView = view.findViewById(R.id.batteryStateView);
        tvBatteryPercent = view.findViewById(R.id.tvBatteryPercent);
        mLoadView = view.findViewById(R.id.load_view);
        // Retry restarts the whole chain: open device, fetch packs, check the flag, load
        // statistics.
        mLoadView.setRetryListener(view1 -> {
            getData();
        });
        mImClose = view.findViewById(R.id.im_close);
        mImClose.setOnClickListener(v_close -> showPopup());
        mGraph = view.findViewById(R.id.bar_graph);
        tvPermit = view.findViewById(R.id.tv_permit);
        // Opt-in button shown in MODE_NOT_PERMITTED; it writes flag true to the server.
        tvPermit.setOnClickListener(v_lets_be_free -> switchPermitToShow(true));
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        clBattery = view.findViewById(R.id.clBattery);
        clBatteryPack = view.findViewById(R.id.clBatteryPack);
        clInternalBatteryPack = view.findViewById(R.id.clInternalBatteryPack);
        batteryPackStateView = view.findViewById(R.id.batteryPackStateView);
        internalBatteryPackStateView = view.findViewById(R.id.internalBatteryPackStateView);
        tvBatteryPackTitle = view.findViewById(R.id.tvBatteryPackTitle);
        tvInternalBatteryPackTitle = view.findViewById(R.id.tvInternalBatteryPackTitle);
        tvBatteryPackPercent = view.findViewById(R.id.tvBatteryPackPercent);
        tvInternalBatteryPackPercent = view.findViewById(R.id.tvInternalBatteryPackPercent);
        tvLowHint = view.findViewById(R.id.tvLowHint);

        // Builds the low-battery hint as "<recharge text> <help text>", with only the help part
        // clickable.
        String navigationLeftText = getString(com.mcu.bralerex.R.string.common_battery_recharge_battery);
        String tvHelpText = getString(com.mcu.bralerex.R.string.battery_page_help_button);
        SpannableStringBuilder tvHelpBuilder = new SpannableStringBuilder(navigationLeftText);
        tvHelpBuilder.append(" ");
        tvHelpBuilder.append(tvHelpText);
        CommonClickableSpan tvHelpClick = new CommonClickableSpan(requireContext(), () -> {
            howToExtendBatteryClicked();
            return null;
        });
        // The span starts one character past the first text so the joining space is excluded; with
        // a 10-character first text it covers index 11 up to the end.
        tvHelpBuilder.setSpan(tvHelpClick, navigationLeftText.length() + 1, tvHelpBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod lets the span receive clicks, and the transparent highlight removes
        // the tint a pressed span would otherwise show.
        tvLowHint.setHighlightColor(Color.TRANSPARENT);
        tvLowHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvLowHint.setText(tvHelpBuilder);
        mNav = view.findViewById(R.id.nav_go);
        mNav.setLeftClickListener(v -> backToLastFragment());
        mNav.setRightClickListener(v -> jumpToWebPage());

        // The external and internal pack cards open the same pack detail page.
        clBatteryPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                jumpToBatteryPackPage();
            }
        });
        clInternalBatteryPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                jumpToBatteryPackPage();
            }
        });
        // Arguments pre-fill the battery view before any network reply; chargeable cameras pass
        // full charge state, others only the low-power flag.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.getBoolean("CHARGEABLE")) {
                int bc_battery_status_e = bundle.getInt("PLUGIN_TYPE");
                int battery_usage = bundle.getInt("PERCENTAGE");
                boolean b_charging = bundle.getBoolean("IS_CHARGING");
                boolean isLow = bundle.getBoolean("LOW_POWER");
                boolean isChargeComplete = bundle.getBoolean("IS_CHARGE_COMPLETE");
                setData(b_charging, isChargeComplete, bc_battery_status_e, battery_usage, isLow, true);
            } else {
                setData(bundle.getBoolean("LOW_POWER"));
            }
        }
        // Starts loading even without arguments; getData shows the failure state itself when no
        // device or channel is being edited.
        getData();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        updateBatteryModeState();
        updateBatterPackData();
    }

    /**
     * Saves the event only when a device is being edited; the parameters come from
     * getEventLogParamsWithDevice.
     */
    private void eventLog(EventListManager.AppEventType type, EventListManager.AppEventID eventID) {
        BCLog.d(TAG, "eventLog() called with: type = [" + type + "], eventID = [" + eventID + "]");
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device != null) {
            Map<String, Object> eventParams = getEventLogParamsWithDevice(new HashMap<>());
            BCEvent.INSTANCE.save(type.name(), eventID.name(), "01_03_0002", eventParams);
        }
    }

    /**
     * All three conditions must hold: the device supports battery modes, it supports at least one
     * of long-run, balanced, best or DIY, and it is open with the target reachable.
     */
    private boolean isSupportBatteryMode() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        boolean isSupportMode = device != null && device.getIsSupportBatteryMode(mCmdChannelId);
        boolean isSupportType = device != null
                && (device.getIsSupportBatteryLongRunMode(mCmdChannelId) || device.getIsSupportBatteryBalancedMode(mCmdChannelId) || device.getIsSupportBatteryBestMode(mCmdChannelId) || device.getIsSupportBatteryDiyMode(mCmdChannelId));
        // channel id -1 addresses the device itself; otherwise the camera has to be connected
        boolean isChannelOnline = device != null && channel != null && device.getDeviceState()
                == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED && (mCmdChannelId == -1 || channel.getCameraConnectState() == 1);
        return isSupportMode && isSupportType && isChannelOnline;
    }

    /**
     * Does nothing when no device is being edited, because the mode page needs its UUID.
     */
    private void jumpToBatteryMode() {
        eventLog(EventListManager.AppEventType.Click, EventListManager.AppEventID.settings_battery_mode_entry);
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device != null) {
            goToSubFragment(BatteryModeFragment.newInstance(device.getDeviceUUid(), mCmdChannelId));
        }
    }

    /**
     * Opens the battery status help article in WebViewActivity; skipped when the fragment has no
     * context.
     */
    private void jumpToWebPage() {
        if (getContext() != null) {
            WebViewActivity.open(getContext(), "https://support.example/hc/en-us/articles/Introduction-to-Battery-Status/", "");
        }

    }

    private void jumpToBatteryPackPage() {
        goToSubFragment(new BatteryPackInfoFragment());
    }

    private void howToExtendBatteryClicked() {
        goToSubFragment(new ExtendBatteryLifeFragment());
    }

    /**
     * Used for cameras without charge information: low power is drawn as 5 percent and otherwise
     * as 100 percent, with status 0 and no charge view; false gives a NORMAL state at 100%.
     */
    protected void setData(boolean lowPower) {
        BCLog.i(TAG, "setData: low " + lowPower);
        int percent = lowPower ? 5 : 100;
        setData(false, false, 0, percent, lowPower, false);
    }

    /**
     * Shows a small popup under the close icon; tapping the popup asks for confirmation, and OK
     * shows a loading dialog and writes flag false.
     */
    private void showPopup() {
        BCLog.i(TAG, "showPopup");
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_not_allow, null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is set together with setOutsideTouchable so a touch
        // outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.getContentView().setOnClickListener(v -> {
            popupWindow.dismiss();
            new BCDialogBuilder(getContext())
                    .setTitle(com.mcu.bralerex.R.string.battery_page_statistics_allow_dialog_title)
                    .setMessage(com.mcu.bralerex.R.string.battery_page_statistics_close_dialog_message)
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, (dialog, which) -> {
                        loadingDialog = new LoadingDialog(getContext());
                        loadingDialog.show();
                        switchPermitToShow(false);
                    }).show();
        });
        // The popup is anchored to the close icon in the current view hierarchy, so this runs only
        // while the view exists.
        View imClose = getView().findViewById(R.id.im_close);
        popupWindow.showAsDropDown(imClose, 0, 0);
    }

    /**
     * Picks the identifier used in the statistics flag URL: a home-base device with a home-base
     * camera uses the channel's SDK UID at mCmdChannelId, other devices use the device UID, and no
     * edited device gives an empty string.
     */
    private String getRequestUid() {
        String requestUid = "";
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            return requestUid;
        }
        if (device.getIsHomeBaseDevice() && getIsHomeBaseIpc()) {
            requestUid = device.getChannelAtIndexUnsorted(mCmdChannelId).getUidFromSDK();
        } else {
            requestUid = device.getDeviceUid();
        }
        return requestUid;
    }

    /**
     * The view model is told which device, channel and command channel to use before observing;
     * success leads to updateAllData and failure to MODE_LOAD_FAIL.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(requireActivity()).get(BatteryPackViewModel.class);
        viewModel.setInfo(getEditDevice(), getEditChannel().getChannelId(), mCmdChannelId);
        viewModel.observerBatteryInfo(this, () -> {
            updateAllData();
            return null;
        }, () -> {
            setViewMode(MODE_LOAD_FAIL);
            return null;
        });
    }

    /**
     * Shows the loading state, then does the device work on the device's own thread and returns to
     * the UI thread for every view change.
     */
    private void getData() {
        BCLog.d(TAG, "getData: support battery mode " + isSupportBatteryMode());
        Device device = GlobalAppManager.getInstance().getEditDevice();
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (device == null || channel == null) {
            setViewMode(MODE_LOAD_FAIL);
            return;
        }
        setViewMode(MODE_LOADING);
        device.post(() -> {
            // The device must open and report BC_DEVICE_STATE_OPEN_SUCCEED; any other result ends
            // in MODE_LOAD_FAIL.
            boolean openSuccess = device.openDevice();
            if (openSuccess && device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                // The page may have been closed while the device was opening, so no tasks are
                // started for a detached fragment.
                if (getContext() == null || isDetached()) {
                    BCLog.e(TAG, "getData: page is destroy.");
                    return;
                }
                mMultiTaskUIHandler = new MultiTaskUIHandler();
                if (isSupportBatteryMode()) {
                    // The task's result callback is empty; updateBatteryModeState later reads the
                    // mode from the device's common bean.
                    mMultiTaskUIHandler.addTask(0x9dc, device, () ->
                            BC_RSP_CODE.SUCCEED(device.remoteGetBatteryMode(mCmdChannelId)), (iRspCode, cmdBaseResult) -> {
                    });
                }
                // The completion callback is moved to the UI thread because it touches views and
                // the view model.
                mMultiTaskUIHandler.start(success -> runOnUiThread(() -> {
                    if (success) {
                        viewModel.fetchData(true);
                    } else {
                        setViewMode(MODE_LOAD_FAIL);
                    }
                }));

            } else {
                runOnUiThread(() -> setViewMode(MODE_LOAD_FAIL));
            }
        });
    }

    /**
     * Order matters: the local cards are drawn first, and checkPermitted then sets the loading
     * state and starts the server chain for the graph.
     */
    private void updateAllData() {
        updateBatteryModeState();
        updateBatterPackData();
        checkPermitted();
    }

    /**
     * Draws pack cards from the view model's first battery; with no edited channel nothing
     * changes, and when packs are unsupported or no battery is known both pack cards are hidden
     * while clBattery keeps its visibility.
     */
    private void updateBatterPackData() {
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (channel == null) {
            return;
        }
        BatteryPackViewModel.BatteryPackInfo info;
        if (channel.isSupportBatteryPack() && (info = viewModel.getFirstBattery()) != null) {
            // Without an internal battery the pack replaces the main battery card; otherwise the
            // main card and the external pack card are both shown.
            if (viewModel.isSupportNoInternalBattery()) {
                clBattery.setVisibility(View.GONE);
                clInternalBatteryPack.setVisibility(View.VISIBLE);
                clBatteryPack.setVisibility(View.GONE);
            } else {
                clBattery.setVisibility(View.VISIBLE);
                clInternalBatteryPack.setVisibility(View.GONE);
                clBatteryPack.setVisibility(View.VISIBLE);
            }
            info.getInfo();
            BC_DONGLE_LARGE_BATTERY_STATUS statusBean = info.getStatus();
            if (channel.isSupportBatteryPack()) {
                String name = info.getName();
                // The pack's state of charge is used directly as the percentage text, e.g. 63
                // becomes "63%".
                int usage = statusBean.iSoc;
                BatteryStateView.State bcEBatteryPackState = BatteryStateView.State.NORMAL;
                int adapterStatus = statusBean.eAdapterStatus;
                // charging status: 1 = charging, 2 = charge completed
                switch (statusBean.eChargingStatus) {
                    case 1:
                        bcEBatteryPackState = BatteryStateView.State.CHARGING;
                        break;
                    case 2:
                        bcEBatteryPackState = BatteryStateView.State.CHARGE_COMPLETED;
                        break;
                    default:
                        break;
                }
                // Only the value 1 counts as low power; any other value is drawn as normal.
                boolean isLow = statusBean.iLowPowerState == 1;
                // The target card is chosen from the channel's own no-internal-battery flag, while
                // the card visibility above comes from the view model's flag.
                if (channel.getIsSupportNoInternalBattery()) {
                    internalBatteryPackStateView.setState(bcEBatteryPackState, usage, isLow, true, adapterStatus);
                    tvInternalBatteryPackTitle.setText(name);
                    tvInternalBatteryPackPercent.setText(usage + "%");
                } else {
                    batteryPackStateView.setState(bcEBatteryPackState, usage, isLow, true, adapterStatus);
                    tvBatteryPackTitle.setText(name);
                    tvBatteryPackPercent.setText(usage + "%");
                }
            }
        } else {
            clInternalBatteryPack.setVisibility(View.GONE);
            clBatteryPack.setVisibility(View.GONE);
        }
    }

    /**
     * Skips when detached because getString needs an attached context.
     */
    private void updateBatteryModeState() {
        if (getContext() == null || isDetached()) {
            BCLog.e(TAG, "updateBatteryModeState: is detached.");
            return;
        }
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device != null) {
            if (itemBatteryMode != null) {
                itemBatteryMode.setVisibility(isSupportBatteryMode() ? View.VISIBLE : View.GONE);
                // The card value is the string resource that BCBatteryModeExtKt maps the stored
                // mode to.
                BC_BATTERY_MODE_BEAN modeBean = device.getCommonBean().getBatteryMode(mCmdChannelId);
                itemBatteryMode.setCardValue(getString(BCBatteryModeExtKt.getBatteryModeName(modeBean.eBatteryMode())));
            }
        }
    }

    /**
     * Sends a PUT that stores the opt-in flag; on success the card moves to MODE_PERMITTED and
     * loads statistics, or to MODE_NOT_PERMITTED when permit is false.
     */
    private void switchPermitToShow(final boolean permit) {
        BCLog.e(TAG, "switchPermitToShow");
        PutJsonRequest request = new PutJsonRequest() {
            @Override
            protected String getUrl() {
                Device device = GlobalAppManager.getInstance().getEditDevice();
                if (device == null) {
                    return "";
                }
                String requestUid = getRequestUid();
                String bootSecret = device.getPushSecretCode();
                // The URL is the battery base URL from AppConfig plus
                // /devices/<uid>/statistics/flag, with a query parameter added only when the
                // device has a non-empty push code.
                String url = AppConfig.INSTANCE.getURL_BATTERY_OLD() + "/devices/" + requestUid + "/statistics/flag";
                if (!TextUtils.isEmpty(bootSecret)) {
                    url += "?boot_secret=" + bootSecret;
                }
                return url;
            }

            @Override
            protected BaseRequest.Delegate getDelegate() {
                return new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String jsonObjStr) {
                        BCLog.i(TAG, "switchPermitToShow: onConfirm " + jsonObjStr);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (permit) {
                            setViewMode(MODE_PERMITTED);
                            getBatteryInfo();
                        } else {
                            setViewMode(MODE_NOT_PERMITTED);
                        }
                    }

                    @Override
                    public void onReject(int errorCode, String message) {
                        BCLog.e(TAG, "switchPermitToShow: onReject " + errorCode + " msg: " + message);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        Utility.showToast(message);
                    }
                };
            }

            @Override
            protected String getJson() {
                JSONObject json = new JSONObject();
                try {
                    json.put("flag", permit);
                    return json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return null;
            }
        };
        request.sendRequestAsync();
    }

    /**
     * Checks on the server whether the user allowed battery usage statistics for this device
     */
    protected void checkPermitted() {
        // Uses the same flag URL as switchPermitToShow, read with GET.
        BCLog.i(TAG, "checkPermitted");
        // Covers the card with the loading overlay until the flag reply arrives.
        setViewMode(MODE_LOADING);
        GetRequest getRequest = new GetRequest() {
            @Override
            protected String getUrl() {
                Device device = GlobalAppManager.getInstance().getEditDevice();
                if (device == null) {
                    return "";
                }
                String requestUid = getRequestUid();
                String bootSecret = device.getPushSecretCode();
                String url = AppConfig.INSTANCE.getURL_BATTERY_OLD() + "/devices/" + requestUid + "/statistics/flag";
                if (!TextUtils.isEmpty(bootSecret)) {
                    url += "?boot_secret=" + bootSecret;
                }
                return url;
            }

            @Override
            protected BaseRequest.Delegate getDelegate() {
                return new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String jsonObjStr) {
                        BCLog.i(TAG, "checkPermitted: onConfirm " + jsonObjStr);
                        try {
                            // Expects a body shaped like {"data":{"flag":true}}; a missing key or
                            // non-boolean flag throws JSONException, which toasts the message and
                            // shows MODE_LOAD_FAIL.
                            JSONObject jsonObject = new JSONObject(jsonObjStr);
                            JSONObject dataJSON = jsonObject.getJSONObject("data");
                            boolean permitted = dataJSON.getBoolean("flag");
                            // A false flag stops here and shows the opt-in prompt without
                            // requesting statistics.
                            if (!permitted) {
                                setViewMode(MODE_NOT_PERMITTED);
                                return;
                            }
                            getBatteryInfo();
                        } catch (JSONException e) {
                            BCLog.e(TAG, "json error: " + e.getMessage());
                            Utility.showToast(e.getMessage());
                            setViewMode(MODE_LOAD_FAIL);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onReject(int errorCode, String message) {
                        BCLog.e(TAG, "checkPermitted: onReject " + errorCode + " msg: " + message);
                        setViewMode(MODE_LOAD_FAIL);
                    }
                };
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return null;
            }
        };
        getRequest.sendRequestAsync();
    }

    /**
     * Get battery usage info from server
     */
    protected void getBatteryInfo() {
        // Without an edited channel it returns and leaves the current mode, which may still be
        // loading.
        BCLog.i(TAG, "getBatteryInfo");
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (channel == null) {
            return;
        }
        // The summary request is keyed by the channel's battery request UID, not by getRequestUid.
        GetBatteryUsageSummaryRequest batteryUsageSummaryRequest = new GetBatteryUsageSummaryRequest(channel.getRequestBatteryUid(), new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String jsonObjStr) {
                        BCLog.d(TAG, "onConfirm: " + jsonObjStr);
                        try {
                            // On every reply the card becomes permitted and the battery view is
                            // redrawn from the channel's current values before the graph is built.
                            setViewMode(MODE_PERMITTED);
                            if (channel.getIsChargeableCamera()) {
                                setData(channel.getIsCharging(), channel.isChargeComplete(), channel.getBatteryPluginType(), channel.getBatteryPercent(), channel.getDBInfo().getIsBatteryLowPower(), true);
                            } else {
                                setData(channel.isLowPowerNotCharging());
                            }

                            Gson gson = new Gson();
                            BatteryUsageSummary usageSummary = gson.fromJson(jsonObjStr, BatteryUsageSummary.class);
                            // Any missing level or an empty period list leads to setNoData instead
                            // of bars.
                            if (usageSummary != null && usageSummary.getUsageStatistics() != null && usageSummary.getUsageStatistics().getPeriods() != null && !usageSummary.getUsageStatistics().getPeriods().isEmpty()) {
                                // Each period's n selects one of 28 bars; n outside 0..27 is
                                // skipped, unlisted bars stay 0, and the value is the awake
                                // duration divided by 1000 with integer division, so 4500 gives 4.
                                int count = 28;
                                int[] data = new int[count];
                                List<BatteryStatisticsPeriod> periods = usageSummary.getUsageStatistics().getPeriods();
                                int max = 0;
                                for (BatteryStatisticsPeriod period : periods) {
                                    int n = period.getN();
                                    if (n >= 0 && n < count) {
                                        data[n] = period.getAwakeDuration() / 1000;
                                        // max is the largest stored bar value, starting at 0, so
                                        // all-zero data gives a max of 0.
                                        max = Math.max(max, data[n]);
                                    }
                                }
                                // The date passed with the data is today minus 27 days, the span
                                // of 28 bars ending today.
                                Calendar calendar = Calendar.getInstance();
                                calendar.add(Calendar.DAY_OF_YEAR, -(count - 1));
                                mGraph.setData(count, data, max, calendar);
                            } else {
                                BCLog.d(TAG, "onConfirm: usage is empty.");
                                mGraph.setNoData();
                            }
                        } catch (Exception e) {
                            BCLog.e(TAG, "onConfirm: get battery info failed because of " + e.getMessage());
                            setViewMode(MODE_LOAD_FAIL);
                        }
                    }

                    @Override
                    public void onReject(int errorCode, String message) {
                        BCLog.e(TAG, "onReject: get batteryInfo failed because of " + message);
                        setViewMode(MODE_LOAD_FAIL);
                    }
                }
        );
        batteryUsageSummaryRequest.sendRequestAsync();
    }


    /**
     * Loading and failure only change the overlay; the title, text, close icon, opt-in button and
     * graph keep whatever the last permitted or not-permitted mode set.
     */
    protected void setViewMode(int mode) {
        switch (mode) {
            case MODE_NOT_PERMITTED:
                // show the allow dialog to get permission from user
                mTvContent.setText(com.mcu.bralerex.R.string.battery_page_statistics_allow_dialog_message);
                mTvTitle.setText(com.mcu.bralerex.R.string.battery_page_statistics_allow_dialog_question);
                mImClose.setVisibility(View.GONE);
                mLoadView.setVisibility(View.GONE);
                tvPermit.setVisibility(View.VISIBLE);
                mGraph.setVisibility(View.GONE);
                break;
            case MODE_PERMITTED:
                mTvTitle.setText(com.mcu.bralerex.R.string.battery_page_statistics_title);
                mTvContent.setText(com.mcu.bralerex.R.string.battery_page_statistics_title_des);
                mImClose.setVisibility(View.VISIBLE);
                mLoadView.setVisibility(View.GONE);
                tvPermit.setVisibility(View.GONE);
                mGraph.setVisibility(View.VISIBLE);
                break;
            case MODE_LOAD_FAIL:
                mLoadView.setVisibility(View.VISIBLE);
                mLoadView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
                break;
            case MODE_LOADING:
                mLoadView.setVisibility(View.VISIBLE);
                mLoadView.setLoading(com.mcu.bralerex.R.string.common_loading_info);
                break;

            default:
                break;
        }
    }

    /**
     * Always handles back itself by returning to the previous fragment.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    /**
     * Charging wins over charge-complete, e.g. isCharging true with isChargeComplete true draws
     * CHARGING; the remaining values go straight to the battery view.
     */
    protected void setData(boolean isCharging, boolean isChargeComplete, int batteryStatus, int batteryPercent, boolean isLowPower, boolean showChargeView) {
        BCLog.i(TAG, "setData batteryPercent: " + batteryPercent);
        BatteryStateView.State state = BatteryStateView.State.NORMAL;
        if (isCharging) {
            state = BatteryStateView.State.CHARGING;
        } else if (isChargeComplete) {
            state = BatteryStateView.State.CHARGE_COMPLETED;
        }
        batteryStateView.setState(state, batteryPercent, isLowPower, showChargeView, batteryStatus);
        // In low power the text shows the low-battery string instead of the number, and the
        // recharge hint appears only while not charging; otherwise the percentage is shown and the
        // hint hidden.
        if (isLowPower) {
            tvBatteryPercent.setText(com.mcu.bralerex.R.string.common_low_battery);
            tvLowHint.setVisibility(isCharging ? View.GONE : View.VISIBLE);
        } else {
            tvBatteryPercent.setText(batteryPercent + "%");
            tvLowHint.setVisibility(View.GONE);
        }
    }
}
