/*
 * Serves as the loading screen of the device setup wizard. It opens the device passed in the
 * arguments, waits for its ability data and fetches the settings the wizard needs. Then it builds
 * the ordered list of step pages and opens the first one. getData does the opening and polling
 * through the device's post queue, and may first read the Wi-Fi signal. realGet then runs a batch
 * of remote queries through a MultiTaskUIHandler whose progress drives the bar. The query results
 * and the device's capabilities decide which step fragments go into mPageList, which is then
 * shared through the static InitStepRootFragment.mPageNameList. A failure shows the retry and
 * cancel controls, and retry runs getData again from the start.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PutJsonRequest;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.component.BCFragment;
import com.android.bc.component.ImmersiveEffectUtil;
import com.bc.library.bean.ServerListInfoBean;
import com.android.bc.deviceconfig.fishEyeDeviceConfig.FishEyeInstallMethodKt;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.MultiTaskUIHandler;
import com.android.bc.info.AppClient;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InitFragment extends BCFragment {
    private static final String TAG = "InitFragment";

    private TextView mTitleTv;
    private TextView mCancelTv;
    private ImageView mStateImg;
    private ProgressBar mProgress;
    private TextView mStateTv;
    private Button mRetryBtn;

    private ArrayList<InitStepRootFragment> mPageList;

    /**
     * Holds the main query batch built in realGet. Its completion callback reads it again for
     * per-task results, and onDestroy cancels it.
     */
    private MultiTaskUIHandler mMultiTaskUIHandler;

    /**
     * Holds the preliminary Wi-Fi signal query, which is only created for devices with Wi-Fi but
     * no init AP. It is kept so onDestroy can cancel it.
     */
    private MultiTaskUIHandler mSignalHandler;

    /**
     * Marked volatile because onDestroy writes it while queued device work and handler callbacks
     * read it. Each of those checks it after waiting and stops before touching the UI.
     */
    private volatile boolean mIsDestroyed;

    /**
     * Assigned from the arguments in getData and null before that, which setDeviceImage checks.
     */
    private Device mDevice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.init_get_page, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final View view = getView();
        // Adds 22dp of top padding when navigationAddHolder is true, and none otherwise.
        int addHeight = ImmersiveEffectUtil.navigationAddHolder() ? (int) Utility.dip2px(22) : 0;
        view.setPadding(0, addHeight, 0, 0);

        mTitleTv = view.findViewById(R.id.title_tv);
        mTitleTv.setText(R.string.common_view_init_tip);
        mCancelTv = view.findViewById(R.id.cancel_btn);
        mStateImg = view.findViewById(R.id.state_img);
        mProgress = view.findViewById(R.id.progress_bar);
        mStateTv = view.findViewById(R.id.state_tv);
        mRetryBtn = view.findViewById(R.id.retry_btn);

        setListener();
        // getData must run before setDeviceImage because it assigns mDevice. With no arguments,
        // the image step does nothing.
        getData();
        setDeviceImage();
    }

    /**
     * Sends an asynchronous PUT with the body {"flag": false} to a URL built from the device UID.
     * The delegate and the headers are both null, so nothing here reacts to the response. It runs
     * on every getData pass, including retries.
     */
    private void closeBatteryStatistics() {
        PutJsonRequest closeStatistics = new PutJsonRequest() {
            @Override
            protected String getUrl() {
                return "https://api.vendor.example/v1.0/devices/" + mDevice.getDeviceUid()
                        + "/statistics/flag";
            }

            @Override
            protected String getJson() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("flag", false);
                    return jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected BaseRequest.Delegate getDelegate() {
                return null;
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return null;
            }
        };
        closeStatistics.sendRequestAsync();
    }

    private void setListener() {
        // Retry repeats the whole of getData, including the statistics request and opening the
        // device again.
        mRetryBtn.setOnClickListener(v -> getData());
        mCancelTv.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    /**
     * Picks the placeholder and failure drawables by device kind, tested in the order plug,
     * doorbell, NVR, with IPC as the fallback. A device that matches several kinds gets the first
     * match. The product image itself comes from a URL built from the model name and is cached in
     * memory and on disk.
     */
    private void setDeviceImage() {
        if (mDevice == null) {
            return;
        }

        final String modelForUrl = mDevice.getModelNameForImageUrl();
        final String url = "https://cdn.vendor.example/wp-content/assets/app/model-images/"
                + modelForUrl + "/product.png";
        int loadingImagerRes;
        int failImageRes;
        if (mDevice.isPlugDevice()) {
            loadingImagerRes = R.drawable.plug_loading;
            failImageRes = R.drawable.plug_product;
        } else if (mDevice.isDoorbellDevice()) {
            loadingImagerRes = R.drawable.device_doorbell_loading;
            failImageRes = R.drawable.device_doorbell;
        } else if (mDevice.getIsNVRDevice()) {
            loadingImagerRes = R.drawable.nvr_loading;
            failImageRes = R.drawable.nvr_product;
        } else {
            loadingImagerRes = R.drawable.ipc_loading;
            failImageRes = R.drawable.ipc_product;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(loadingImagerRes)
                .showImageOnFail(failImageRes).resetViewBeforeLoading(false).build();
        ImageLoader.getInstance().displayImage(url, mStateImg, options);
    }

    @Override
    public void onDestroy() {
        // Set first so any polling loop or pending callback sees it and returns early.
        mIsDestroyed = true;
        if (mSignalHandler != null) {
            mSignalHandler.cancel();
            mSignalHandler = null;
        }
        if (mMultiTaskUIHandler != null) {
            mMultiTaskUIHandler.cancel();
            mMultiTaskUIHandler = null;
        }
        // mStepNum is static and shared by the step pages, so it is reset here to let the next
        // wizard run count from zero.
        InitStepBaseFragment.mStepNum = 0;
        super.onDestroy();
    }

    private void getData() {
        final Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        mDevice = bundle.getParcelable("DEVICE_OBJ");
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }
        // Makes this the device being edited for the rest of the setup flow.
        GlobalAppManager.getInstance().setEditDevice(mDevice);
        closeBatteryStatistics();
        // Hides retry and cancel and shows the "getting info" text. The progress is set to 2 so
        // the bar does not look empty while the device opens.
        setIsFailed(false);
        mProgress.setProgress(2);

        // Despite its name, this is a delay in milliseconds: 0 if ability data is already present,
        // otherwise 2000 before polling starts.
        int isHasAbilityData = mDevice.isHasAbilityData() ? 0 : 2000;
        Log.d(getClass().getName(), "test (getData) --- postDelayTime = " + isHasAbilityData);
        mDevice.post(() -> {
            mDevice.openDevice();
            if (mIsDestroyed) {
                return;
            }
            // Any state other than open-succeeded counts as a failure and shows retry.
            if (mDevice.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                setIsFailed(true);
                return;
            }

            mDevice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Because of the pre-decrement, the loop sleeps at most 99 times at 200 ms
                    // each, about 19.8 s, on top of the initial delay. It exits at once when
                    // ability data arrives.
                    int count = 100;
                    while (!mDevice.isHasAbilityData() && --count > 0) {
                        if (mIsDestroyed) {
                            return;
                        }
                        Utility.threadSleep(200);
                    }
                    if (mIsDestroyed) {
                        return;
                    }

                    // Checked again because the loop also ends when the attempts run out.
                    if (!mDevice.isHasAbilityData()) {
                        setIsFailed(true);
                        return;
                    }
                    // Support sd card = support hdd
                    boolean getHddInfo =
                            mDevice.getIsSupportHDD() || mDevice.getIsSupportSDCard();
                    boolean getWifiInfo = mDevice.getIsSupportWifi();
                    boolean getHasAP = mDevice.getIsSupportInitAP();
                    boolean getNetwork = mDevice.getIsSupportSamba();

                    // Wi-Fi devices without an init AP read the signal first, and that value
                    // decides whether Wi-Fi info is fetched. A signal of exactly 100 passes true
                    // as getApInfo, which adds task 2073 and may add the Wi-Fi page. Any other
                    // value, such as 80, skips both.
                    if (!getHasAP && getWifiInfo) {
                        MultiTaskUIHandler signalHandler = new MultiTaskUIHandler();
                        signalHandler.addTask(2162, mDevice, 20,
                                () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetWifiSignal()));
                        // Stored so onDestroy can cancel it.
                        mSignalHandler = signalHandler;
                        signalHandler.start(isSucceed -> {
                            if (mIsDestroyed) {
                                return;
                            }
                            if (isSucceed) {
                                int signalValue = mDevice.getDBInfo().getWifiSignal();
                                boolean needSearchWifi = signalValue == 100;
                                realGet(getHddInfo, needSearchWifi, getNetwork);
                            } else {
                                setIsFailed(true);
                            }
                        });
                    } else {
                        // Here the init-AP support flag itself decides whether Wi-Fi info is
                        // fetched.
                        realGet(getHddInfo, getHasAP, getNetwork);
                    }
                }

                // Builds a new handler on each call. Tasks 2021 and 2015 are always queued, and
                // tasks 2060, 2037 and 2073 are queued only when their flag is set.
                private void realGet(boolean getHddInfo, boolean getApInfo, boolean getNetworkInfo) {
                    if (mIsDestroyed) {
                        return;
                    }
                    mMultiTaskUIHandler = new MultiTaskUIHandler();
                    mMultiTaskUIHandler.addTask(2021,
                            mDevice, 8, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetSysGeneralCfg()));
                    mMultiTaskUIHandler.addTask(2015, mDevice, 8,
                            () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetDst()));

                    if (getHddInfo) {
                        mMultiTaskUIHandler.addTask(2060, mDevice, 20,
                                () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetHdd()));
                    }
                    if (getNetworkInfo) {
                        mMultiTaskUIHandler.addTask(2037, mDevice,
                                20, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetNetworkInfo()));
                    }
                    if (getApInfo) {
                        mMultiTaskUIHandler.addTask(2073,
                                mDevice, 20, () -> BC_RSP_CODE.SUCCEED(mDevice.remoteGetWifiInfo(true, -1)));
                    }
                    // Converts progress to an integer percentage of finished tasks. For example, 3
                    // of 5 done gives 3 * 100 / 5 = 60.
                    mMultiTaskUIHandler.addProgressListener((now, max) ->
                            mProgress.setProgress(now * 100 / max));

                    mMultiTaskUIHandler.start(isAllSucceed -> {
                        if (mIsDestroyed) {
                            return;
                        }
                        // Fails only when some task failed and it was a required one: 2021, 2015,
                        // 2037 if requested, or 2073 if requested. The HDD task 2060 is not
                        // checked. If only 2060 failed, isAllSucceed is false but every listed
                        // check passes, so setup continues.
                        boolean getDataFailed = !isAllSucceed &&
                                (MultiTaskUIHandler.TASK_RESULT.SUCCEED != mMultiTaskUIHandler.getTaskResult
                                        (2021) ||
                                        MultiTaskUIHandler.TASK_RESULT.SUCCEED != mMultiTaskUIHandler.getTaskResult
                                                (2015) ||
                                        (getNetworkInfo != false && MultiTaskUIHandler.TASK_RESULT.SUCCEED !=
                                                mMultiTaskUIHandler.getTaskResult
                                                        (2037)) ||
                                        (getApInfo != false && MultiTaskUIHandler.TASK_RESULT.SUCCEED !=
                                                mMultiTaskUIHandler.getTaskResult
                                                        (2073)));

                        if (getDataFailed) {
                            setIsFailed(true);
                        } else {
                            // The first-frame page is added only if the first sorted channel
                            // exists and reports support.
                            Channel channel = mDevice.getChannelAtIndexSorted(0);
                            boolean isSupportFirstFrameStrategy = false;
                            if (channel != null) {
                                isSupportFirstFrameStrategy = channel.getIsSupportFirstFrameStrategy();
                            }

                            // Pages run in the order they are added: server address, password,
                            // name and time, first frame, Wi-Fi, fish-eye mount, HDD format, then
                            // a tail chosen below. The name-and-time page and a finish page are
                            // added on every path, so the list is never empty when goFirstStep
                            // reads index 0.
                            mPageList = new ArrayList<>();
                            boolean isSupportGDPR =
                                    mDevice.getDBInfo().getIsSupportGdpr();
                            ServerListInfoBean serverList =
                                    GlobalApplication.getInstance().getServerList();
                            // GDPR device, need help user to set the server when init
                            if (isSupportGDPR && serverList.availableZones.size() > 0) {
                                mPageList.add(new InitServerAddressFragment());
                            }

                            // Don't need password when login with signature
                            if (!mDevice.getIsNeedLoginWithSignature()) {
                                mPageList.add(new InitPasswordFragment());
                            }
                            mPageList.add(new InitDeviceNameAndTimeFragment());

                            // First frame strategy
                            if (isSupportFirstFrameStrategy) {
                                Log.d(TAG, "InitFirstFrameFragment");
                                mPageList.add(new InitFirstFrameFragment());
                            }

                            // wifi option
                            if (getApInfo && TextUtils.isEmpty(mDevice.getCommonBean()
                                    .getWiFiConfig(-1).essid())) {
                                // Added only when Wi-Fi info was fetched and the config read with
                                // index -1 has an empty ESSID.
                                mPageList.add(new WifiInitFragment());
                            }

                            // mount method
                            if (mDevice.isFishEyeDevice()) {
                                mPageList.add(new FishEyeInstallMethodKt());
                            }

                            // format hdd
                            if (getHddInfo &&
                                    mDevice.getPlaybackHddState() == 2) {
                                // Added only when HDD info was fetched and the playback HDD state
                                // equals 2.
                                mPageList.add(new InitHddFragment());
                            }

                            // There are three possible tails. AP-config devices get the NVR
                            // connect page and then finish. Otherwise, needConfigAp leads to the
                            // AP password page and the finish-with-AP page. Failing both, battery
                            // devices get the IPC device page before finish.
                            if (mDevice.getIsSupportApConfig()) {
                                mPageList.add(new InitSetWifiNVRSetupConnectFragment());
                                mPageList.add(new InitFinishFragment());
                            } else {
                                // Configure the ap only when the device supports init ap,
                                // still uses the default ap and this isn't the always safe client
                                boolean needConfigAp =
                                        mDevice.getIsSupportInitAP()
                                                && mDevice.getCommonBean().getWiFiConfig(-1)
                                                .isNVRDefaultAp()
                                                && !AppClient.getIsAlawysSafeClient();

                                if (needConfigAp) {
                                    mPageList.add(new InitSetWifiNVRApPwFragment());
                                    mPageList.add(new InitFinishWithApFragment());
                                } else {
                                    if (mDevice.isBatteryDevice()) {
                                        mPageList.add(new InitIpcDeviceFragment());
                                    }
                                    mPageList.add(new InitFinishFragment());
                                }
                            }
                            goFirstStep();
                        }
                    });
                }
            }, isHasAbilityData);
        });
    }

    /**
     * Returns if the fragment has no context. Otherwise it posts the UI change to the UI thread,
     * since callers include background work.
     */
    private void setIsFailed(boolean isFailed) {
        if (getContext() == null) {
            return;
        }
        runOnUiThread(() -> {
            if (isFailed) {
                mCancelTv.setVisibility(View.VISIBLE);
                mRetryBtn.setVisibility(View.VISIBLE);
                mStateTv.setText(R.string.common_failed_to_get_info);
            } else {
                mCancelTv.setVisibility(View.INVISIBLE);
                mRetryBtn.setVisibility(View.INVISIBLE);
                mStateTv.setText(R.string.device_init_setup_wizard_getting_init_info);
            }
        });
    }

    private void goFirstStep() {
        // Stored statically so the step fragments share one ordered list. A later wizard run
        // replaces it.
        InitStepRootFragment.mPageNameList = mPageList;
        InitStepRootFragment firstFragment = mPageList.get(0);
        goToSubFragment(firstFragment);
    }

}
