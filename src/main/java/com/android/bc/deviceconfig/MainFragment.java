/*
 * Hosts the main screen: a top bar, a bottom tab, and a container that switches between the device
 * list, cloud and IoT child fragments. Tab clicks and a device-exists broadcast set a LiveData,
 * and its observer swaps the child with hide, show and add so that children keep their state. The
 * fragment also shows an album tip popup, which opening the drawer dismisses and records in
 * preferences, a survey button, and a delayed Play review prompt driven by event-bus messages.
 * onViewCreated runs before onActivityCreated, and initNav there sets the layouts that the delayed
 * album tip uses.
 */
package com.android.bc.deviceconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.android.bc.BuildConfig;
import com.android.bc.MainActivity;
import com.android.bc.R;
import com.android.bc.WebViewActivity;
import com.android.bc.Zxing.CaptureActivity;
import com.android.bc.Zxing.CaptureTpe;
import com.android.bc.account.AccountManager;
import com.android.bc.account.cloud.cloudService.CloudFragment;
import com.android.bc.account.view.LoginAccountActivity;
import com.android.bc.album.AlbumUtil;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCTab;
import com.android.bc.deviceList.DeviceListNewFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.feedback.UserFeedbackManager;
import com.android.bc.iot.IotGuideFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.ScreenUtils;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class MainFragment extends BCFragment {

    private static final String TAG = "MainFragment";

    /**
     * Tip kinds stored in mTipsType, which onDrawerOpen uses to decide which preference to turn
     * off.
     */
    private static final int PRODUCT_REGISTRATION_TYPE = 1;
    private static final int ALBUM_TYPE = 2;

    /**
     * Stays 0 until the album tip is shown, and 0 matches neither kind, so onDrawerOpen then
     * writes no preference.
     */
    private int mTipsType;
    /**
     * Created on first use and set back to null once onDrawerOpen removes it from the layout.
     */
    private View mProductRegPopUpView;

    private ImageView mMenuButton;
    private ImageView surveyButton;

    private RelativeLayout mMainLayout;
    private LinearLayout topBarLayout;

    /**
     * Holds the child fragment to show; each setValue makes the observer in onViewCreated run one
     * container swap.
     */
    private final MutableLiveData<BCFragment> newFragment = new MutableLiveData<>();
    /**
     * Null until the first swap, which therefore uses replace instead of hide plus show or add.
     */
    private BCFragment mCurrentFragment;
    private CloudFragment cloudFragment;
    private DeviceListNewFragment deviceListFragment;
    private IotGuideFragment mIotGuideFragment;
    /**
     * Registered in onActivityCreated and unregistered in onDestroy.
     */
    private DeviceExistReceiver deviceExistReceiver;

    /**
     * When this is true as the fragment becomes visible, it is cleared and a login-success toast
     * is shown if an account is logged in.
     */
    public static boolean mWentLogin = false;
    /**
     * Only written here: reset to false each time the fragment becomes visible.
     */
    public static boolean mBaseShowed = false;

    private BCTab tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_frangment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs getView(), which exists by now because onViewCreated has already run.
        initNav();
        registerBroadcast();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Login is only opened here, and the rest of the setup below still runs.
        if (BuildConfig.FORCE_ACCOUNT_LOGIN && !AccountManager.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginAccountActivity.class));
        }

        deviceListFragment = new DeviceListNewFragment();

        // The value is set before observing; LiveData hands the current value to the new observer,
        // so the device list is the first child shown.
        newFragment.setValue(deviceListFragment);
        newFragment.observe(getViewLifecycleOwner(), fragment -> {
            if (fragment == null) {
                return;
            }
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            // The container id is set on every fragment before it is committed into that
            // container.
            fragment.setContainerId(R.id.fr_contain);

            if (mCurrentFragment == null) {
                ft.replace(R.id.fr_contain, fragment);
            } else {
                // Fragments that were added before are only shown again, which keeps their views
                // and state, while new ones are added beside the hidden current one.
                if (fragment.isAdded()) {
                    ft.hide(mCurrentFragment).show(fragment);
                } else {
                    ft.hide(mCurrentFragment)
                            .add(R.id.fr_contain, fragment);
                }
            }
            ft.commit();

            mCurrentFragment = fragment;
        });

        tab = view.findViewById(R.id.tab_main);
        // Tab types 0, 1 and 2 map to device list, cloud and IoT; the same numbers are used in
        // onHiddenChanged and in the broadcast receiver, and any other type is ignored.
        tab.setListener(type -> {
            switch (type) {
                case 0:
                    goDeviceListFragment();
                    break;
                case 1:
                    goCloudFragment();
                    break;
                case 2:
                    goIotFragment();
                    break;
                default:
            }
        });

        // Builds without account support hide the cloud and explore tabs.
        if (!BuildConfig.SUPPORT_ACCOUNT) {
            tab.hideCloud();
            tab.hideExplore();
        }

        showAlbumTips();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registration took place and the activity is still present.
        if (getActivity() != null && deviceExistReceiver != null) {
            getActivity().unregisterReceiver(deviceExistReceiver);
        }
    }

    private void registerBroadcast(){
        if (getActivity() != null){
            deviceExistReceiver = new DeviceExistReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("DEVICE_EXIST_ACTION_MAIN");
            getActivity().registerReceiver(deviceExistReceiver, filter);
        }
    }

    private class DeviceExistReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("DEVICE_EXIST_ACTION_MAIN")){
                Log.d(TAG, "DeviceExistReceiver: receive broadcast");
                String uid = intent.getStringExtra("DEVICE_EXIST_UID");
                // Returns without switching tabs when the uid matches no known device.
                Device deviceInfo = GlobalAppManager.getInstance().getDeviceByUID(uid);
                if (deviceInfo == null){
                    BCLog.e(TAG, "DeviceExistReceiver: the device not exist");
                    return;
                }
                // For an IoT device, tab 2 is selected and the IoT guide shown, then the uid is
                // re-sent under the IoT action 300 ms later, with the activity checked again at
                // send time.
                if (deviceInfo.isIotDevice()) {
                    tab.setSelectedTab(2);
                    goIotFragment();
                    if (getActivity() != null){
                        Intent intentSend = new Intent("DEVICE_EXIST_ACTION_IOT");
                        intentSend.putExtra("DEVICE_EXIST_UID", uid);
                        UIHandler.postDelayed(() -> { if (getActivity() != null) getActivity().sendBroadcast(intentSend); }, 300);
                    }
                } else {
                    // Any other device selects tab 0 and the device list.
                    tab.setSelectedTab(0);
                    goDeviceListFragment();
                }
            }
        }
    }


    /**
     * Shows the album tip once, under the top bar, after a 500 ms post; the try only covers the
     * preference reads and the thread start, not the work inside the thread.
     */
    private void showAlbumTips() {
        try {
            SharedPreferences sp = Utility.getBCSharedPreferences(GlobalApplication.getInstance().getApplicationContext());
            // While product registration is enabled and its prompt has not been turned off (the
            // default is true), the album tip is skipped.
            if (BuildConfig.SHOW_PRODUCT_REGIST
                    && sp.getBoolean("SHARE_IS_SHOW_PRODUCT_REGISTRATION", true)) {
                    // do not show album because product registration has not been done
                    return;
                }

            // The default is true until onDrawerOpen writes false after the tip has been shown and
            // dismissed.
            if (!sp.getBoolean("SHARE_IS_SHOW_ALBUM_TIPS", true)) {
                return;
            }

            // SD card and album checks run off the main thread; only the view work is posted back
            // through mUIHandler.
            new Thread(() -> {
                if (!GlobalApplication.getInstance().getIsHaveSdCard(getContext())) {
                    return;
                }

                boolean isTrueResult = AlbumUtil.checkIsHaveImageOrVideo(getContext());
                if (isTrueResult) {
                    List<Device> devicelist = GlobalAppManager.getInstance().getNormalDeviceList();
                    // The first device with ability data triggers a single post, and the break
                    // stops further posts; if no device has such data, no tip appears.
                    for (int i = 0; i < devicelist.size(); i++) {
                        final Device device = devicelist.get(i);
                        if (device.isHasAbilityData()) {
                            mUIHandler.postDelayed(() -> {
                                // By the time the post runs the fragment may be detached; then
                                // nothing is added.
                                if (getContext() == null) {
                                    Utility.showErrorTag();
                                    return;
                                }
                                if (mProductRegPopUpView == null) {
                                    mProductRegPopUpView = View.inflate(getContext(), R.layout.product_reg_pop_up, null);
                                }
                                TextView tips_tv = mProductRegPopUpView.findViewById(R.id.tips_tv);
                                tips_tv.setText(R.string.my_album_describe);

                                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Depends on topBarLayout and mMainLayout, which initNav set
                                // earlier.
                                lp.addRule(RelativeLayout.BELOW, topBarLayout.getId());
                                lp.setMargins((int) Utility.dip2px(10), 0, 0, 0);

                                mMainLayout.addView(mProductRegPopUpView, lp);
                                // Recording the album kind lets onDrawerOpen turn off the
                                // album-tip preference rather than the registration one.
                                mTipsType = ALBUM_TYPE;
                            }, 500);
                            break;
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (tab == null) {
            return;
        }
        // The parent's hidden change is passed on only to the child fragment of the selected tab.
        if (tab.getCurrentSelectedType() == 1) {
            if (cloudFragment != null) {
                cloudFragment.onHiddenChanged(hidden);
            }
        } else if (tab.getCurrentSelectedType() == 0) {
            if (deviceListFragment != null) {
                deviceListFragment.onHiddenChanged(hidden);
            }
        } else if (tab.getCurrentSelectedType() == 2){
            if (mIotGuideFragment != null) {
                mIotGuideFragment.onHiddenChanged(hidden);
            }
        }
    }

    private void goCloudFragment() {
        if (cloudFragment == null) {
            // Created once and reused, so later visits take the show path in the observer.
            cloudFragment = new CloudFragment();
        }
        // Called before every move away from the device list: here, the IoT tab, the add-device
        // button and the sidebar.
        GlobalAppManager.getInstance().closeBatteryDevicesExcept(null);
        newFragment.setValue(cloudFragment);
    }

    private void goDeviceListFragment() {
        // deviceListFragment is created in onViewCreated, before the tab listener exists.
        newFragment.setValue(deviceListFragment);
    }

    private void goIotFragment(){
        if (mIotGuideFragment == null) {
            mIotGuideFragment = new IotGuideFragment();
        }
        // The IoT tab closes battery devices too, like the cloud tab.
        GlobalAppManager.getInstance().closeBatteryDevicesExcept(null);
        newFragment.setValue(mIotGuideFragment);
    }

    private void initNav() {
        final ImageView imgvAdd;
        topBarLayout = getView().findViewById(R.id.top_bar_container);

        mMenuButton = getView().findViewById(R.id.nav_menu_button);

        surveyButton = getView().findViewById(R.id.survey_button);

        imgvAdd = getView().findViewById(R.id.add_device_button);

// The default is an empty string, so a missing value counts as not "not_clicked".
String isRedState = (String) Utility.getShareFileData(getContext(),"SHARE_FILE_KEY_INVITE_USER_STATUS","");
boolean noClick = isRedState.equals("not_clicked");

        // deal with liveview_menu_tips or liveview_menu icon
        if (!GlobalApplication.getInstance().getPlayerModeRedDotIsShow() && GlobalApplication.getInstance().captureVersionHasAlreadyShown() && !noClick) {
            // The plain icon is used only when the player-mode dot is off, the capture version has
            // been shown, and the invite is not pending; otherwise the icon with the tips marker
            // is used.
            mMenuButton.setImageResource(R.drawable.liveview_menu);
        } else {
            mMenuButton.setImageResource(R.drawable.liveview_menu_tips);
        }

        mMenuButton.setOnClickListener(new NavLeftClickListener());

        imgvAdd.setOnClickListener(view -> {
            // The event is reported and battery devices closed before the scanner opens in IPC
            // mode.
            reportEvent("listAddDevice");

            GlobalAppManager.getInstance().closeBatteryDevicesExcept(null);
            CaptureActivity.open(getActivity(), CaptureTpe.IPC, null, null);
        });

        mMainLayout = getView().findViewById(R.id.main_layout);
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the content below the bar.
        mMainLayout.setPadding(0, statusBarHeight, 0, 0);

        surveyButton.setOnClickListener((v) -> goToSurvey());

        // Observes with the fragment's own lifecycle; INVISIBLE keeps the button's space in the
        // top bar.
        LiveEventBus.get("show_survey", Boolean.class)
                .observe(this, (isShowSurveyButton) -> {
                    surveyButton.setVisibility(isShowSurveyButton ? View.VISIBLE : View.INVISIBLE);
                });

        // Only true triggers the prompt, 1 s later; false is ignored.
        LiveEventBus.get("show_rating", Boolean.class)
                .observe(this, isShowRatingDialog -> {
                    if (isShowRatingDialog) {
                        BCLog.d(TAG, "show rating dialog.");
                        getUIHandler().postDelayed(this::showRatingDialog, 1000);
                    }
                });
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // if user went to LoginAccountActivity and logged in successfully, show this toast
        if (mWentLogin) {
            // Cleared before the login check, so the toast appears at most once per trip to the
            // login screen.
            mWentLogin = false;
            if (AccountManager.getInstance().isLogin()) {
                Utility.showToast(R.string.login_success_and_edit_in_sidebar, Toast.LENGTH_LONG);
            }
        }

        mBaseShowed = false;

        UserFeedbackManager.INSTANCE.checkShowSurvey();
    }

    private void showRatingDialog() {
        // The delayed post can run after the fragment detaches, and the review manager needs a
        // context.
        if (getContext() == null) {
            return;
        }
        BCLog.d(TAG, "showRatingDialog");
        ReviewManager manager = ReviewManagerFactory.create(getContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // The review flow starts only if the activity is still attached when the request
                // completes.
                if (getActivity() != null) {
                    BCLog.d(TAG, "show rating dialog, launchReviewFlow");
                    Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                    flow.addOnCompleteListener(task2 -> {
                        BCLog.d(TAG, "show rating dialog complete");
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                    });
                }
            } else {
                BCLog.e(TAG, "show rating dialog requestReviewFlow failed.");
                // There was some problem, log or handle the error code.
                try {
                    // An exception that is not a ReviewException fails this cast; the catch below
                    // then prints the task's exception instead.
                    ReviewException e = (ReviewException) task.getException();
                    if (e != null) {
                        e.printStackTrace();
                        BCLog.e(TAG, "show rating dialog failed:" + e.getErrorCode() + ", " + e.getMessage());
                    }
                } catch (Exception e) {
                    if (task.getException() != null) {
                        task.getException().printStackTrace();
                    }
                }
            }
        });
    }

    private void goToSurvey() {
        // The survey open is recorded before the web page is launched.
        UserFeedbackManager.INSTANCE.recordOpenSurvey();

        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", "https://vendor.example/survey/app-survey/");
        requireContext().startActivity(intent);
    }

    private class NavLeftClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Assumes the host is MainActivity and returns when detached.
            MainActivity activity = (MainActivity) getActivity();
            if (activity == null) {
                return;
            }

            // Battery devices are closed before the drawer opens, as on the other ways off the
            // device list.
            GlobalAppManager.getInstance().closeBatteryDevicesExcept(null);
            activity.showDrawerLayout();
            reportEvent("listSidebar");
        }
    }

    public void onDrawerOpen() {
        try {
            // Acts only while the popup is attached to a ViewGroup; it is removed first.
            if (mProductRegPopUpView != null && mProductRegPopUpView.getParent() != null && (mProductRegPopUpView.getParent() instanceof ViewGroup)) {
                ((ViewGroup) mProductRegPopUpView.getParent()).removeView(mProductRegPopUpView);
                // Returning here leaves the field set and the preference unchanged, so the tip can
                // show again later.
                if (getContext() == null) {
                    Log.e(getClass().getName(), "(onDrawerOpen) --- getContext() is null");
                    return;
                }
                mProductRegPopUpView = null;
                SharedPreferences sp = Utility.getBCSharedPreferences(GlobalApplication.getInstance().getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                // Which preference is turned off depends on the tip kind recorded when the tip was
                // shown; with kind 0, apply writes nothing.
                if (mTipsType == PRODUCT_REGISTRATION_TYPE) {
                    editor.putBoolean("SHARE_IS_SHOW_PRODUCT_REGISTRATION", false);
                } else if (mTipsType == ALBUM_TYPE) {
                    editor.putBoolean("SHARE_IS_SHOW_ALBUM_TIPS", false);
                }
                editor.apply();
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Null until initNav runs in onActivityCreated.
     */
    public ImageView getMenuButton() {
        return mMenuButton;
    }
}
