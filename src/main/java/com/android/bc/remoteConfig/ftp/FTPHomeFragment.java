/*
 * Shows a channel's FTP upload settings as a RecyclerView list built by the presenter, and sends
 * row events to the settings, schedule, home base settings or toggle handling. initData creates
 * the presenter, passing it the home base flag read in onCreate, and asks it for data. The
 * presenter answers through the View methods, which load rows and drive the toggle's processing
 * and checked state. mToggleValue holds the switch state the user last requested. The success
 * callbacks rebuild the list as the open or the closed variant. The failure callbacks invert
 * mToggleValue to roll the switch back. The toggle-state methods dereference FTPToggleItem, so
 * setToggleItem must have supplied it first.
 */
package com.android.bc.remoteConfig.ftp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.ContainerActivity;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCSucceedDialogBuilder;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.devicemanager.Device;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.remoteConfig.schedule.v1.ftp.FTPScheduleFragment;
import com.android.bc.remoteConfig.schedule.v2.ScheduleFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.List;

public class FTPHomeFragment extends BaseLoadingFragment implements FTPHomeContract.View {
    /**
     * Row tags. The models build their rows with these same literal strings, so the item-event
     * switch in initListener matches on them.
     */
    public static final String FTP_GO_SETTING = "FTP_GO_SETTING";

    public static final String FTP_UPLOAD = "FTP_UPLOAD";
    public static final String FTP_SETTING = "FTP_SETTING";
    public static final String INPUT_FINISHED = "INPUT_FINISHED";

    public static final String FTP_SCHEDULE = "FTP_SCHEDULE";
    private static final String TAG = "FTPHomeFragment";

    private RecyclerView mRecyclerView;
    private BCRemoteRecyclerAdapter mRecyclerAdapter;
    /**
     * The toggle row object. It is changed in place and then redrawn with notifyDataSetChanged, so
     * the change appears only if this is the instance in the adapter's list.
     */
    private ToggleItem FTPToggleItem = null;
    /**
     * The switch state last requested by the user. The failure callbacks invert it to restore the
     * previous state.
     */
    private boolean mToggleValue;
    private LoadingDialog mLoadingDialog = null;
    private AlertDialog alterDialog = null;

    /**
     * Read once in onCreate and passed to the presenter. It also makes setFtpSuccess refresh the
     * Test button.
     */
    private boolean isDeviceInHomeBase = false;

    FTPHomePresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDeviceInHomeBase = getIsHomeBaseIpc();
    }

    /****************Template Code****************/
    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.ftp_config_fragment;
    }

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.common_FTP);
    }
    /****************Template Code****************/

    @Override
    public void initView(View viewRoot) {
        mRecyclerView = getView().findViewById(com.android.bc.R.id.rcy_ftp_home);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty. Rows arrive later through loadData or the success callbacks.
        mRecyclerAdapter = new BCRemoteRecyclerAdapter(null);
        mRecyclerView.setAdapter(mRecyclerAdapter);

        mNavigationBar.setRightText(Utility.getResString(R.string.FTP_TEST));
        // The Test button stays hidden until data has loaded and the presenter says a test
        // applies.
        mNavigationBar.showRightTextOnly(false);
    }

    @Override
    public void initListener() {
        mNavigationBar.setRightClickListener(view -> {
            testConfig();
        });
        mRecyclerAdapter.setOnItemEventListener((tag, checkValue, data) -> {
            switch (tag) {
                case FTP_SETTING:
                    goSetFragment();
                    break;

                case FTP_UPLOAD:
                    // Switching on when FTPS is supported first asks for confirmation. Any other
                    // change, including every switch-off, marks the row as processing and sends
                    // the change at once.
                    if (checkValue && mPresenter.getIsSupportFTPS()) {
                        showFtpDialog();
                    } else {
                        startLoading(checkValue);
                        mToggleValue = checkValue;
                        mPresenter.changeToggleValue(checkValue);
                    }
                    break;

                case FTP_SCHEDULE:
                    // Chooses the v2 generic schedule screen or the v1 FTP schedule screen,
                    // depending on the presenter's schedule version.
                    if (mPresenter.getIsNewScheduleVersion()) {
                        goToSubFragment(ScheduleFragment.newInstance(Utility.getResString(R.string.common_view_schedule), 3));
                    } else {
                        goToSubFragment(new FTPScheduleFragment());
                    }
                    break;
                case FTP_GO_SETTING:
                    jumpToHubFTPSetting();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // Base-class loading state, shown before the presenter exists and data is requested.
        startLoading();
        mPresenter = new FTPHomePresenter(this, isDeviceInHomeBase, mCmdChannelId);
        // Seeds the requested state from the presenter before the first load, so later rollbacks
        // invert a real value.
        mToggleValue = mPresenter.getIsFTPOpen();
        mPresenter.getData();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Only refreshes the Test button once the list has rows, so it cannot appear before data
        // has loaded.
        if (mRecyclerAdapter != null && mRecyclerAdapter.getData() != null && mRecyclerAdapter.getData().size() != 0) {
            if (mPresenter.getIsShowTest()) {
                setRightTextView(true);
            } else {
                setRightTextView(false);
            }
        }
    }

    @Override
    protected void onFragmentInVisible() {
        Utility.logProcess(TAG);
        super.onFragmentInVisible();
    }

    /**
     * Calls openDevice and then checks the state. Returns true only for
     * BC_DEVICE_STATE_OPEN_SUCCEED, and false for a null device. On failure it clears the
     * navigation progress and the progress dialog on the UI thread, and shows a connection-failed
     * toast when asked.
     */
    public boolean openDeviceAndRefreshUIBeforeSet(Device device, boolean isNeedShowToast) {
        Utility.logProcess(TAG);
        if (device == null) {
            Utility.showErrorTag();
            return false;
        }
        device.openDevice();
        if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            return true;
        } else {
            runOnUiThread(() -> {
                setNavProgress(false);
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (isNeedShowToast) {
                    BCToast.showToast(getActivity(), R.string.common_connection_failed);
                }
            });
            return false;
        }
    }

    private void jumpToHubFTPSetting() {
        // Opens FTPSettingFragment inside a new ContainerActivity. The fragment class name goes
        // under key_fragment, and KEY_TARGET_DEVICE_SET is set to true.
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("key_fragment", FTPSettingFragment.class.getName());
        intent.putExtra("KEY_TARGET_DEVICE_SET", true);
        startActivity(intent);
    }

    protected void setNavProgress(boolean progress) {
        Utility.logProcess(TAG);
        if (progress) {
            // Title buttons are disabled while progress shows, so no second action can start.
            mNavigationBar.setTitleButtonsEnable(false);
            mNavigationBar.showProgress();
        } else {
            mNavigationBar.setTitleButtonsEnable(true);
            mNavigationBar.stopProgress();
        }
    }

    public void goSetFragment() {
        // On a successful save, devices that are not old NVRs force the switch on. New NVRs then
        // take setFtpEnableSuccess, which keeps mToggleValue. All others take setFtpSuccess, which
        // rereads the state from the presenter.
        goToSubFragment(new FTPSettingFragment().setSuccessListener(() -> {
            if (!mPresenter.getIsOldNvr()) {
                mToggleValue = true;
            }
            setRightTextView(mPresenter.getIsShowTest());
            if (mPresenter.getIsNewNvr()) {
                setFtpEnableSuccess();
            } else {
                setFtpSuccess();
            }
        }));
    }

    private void testConfig() {

        // This dialog stays up while the test runs. showAlterDialog dismisses it when the result
        // arrives.
        mLoadingDialog = new LoadingDialog(getContext(), true);
        mLoadingDialog.show();
        mLoadingDialog.setLoadingText(Utility.getResString(R.string.ftp_upload_settings_page_test_dialog_msg));
        mPresenter.getFTPTestData();

    }


    @Override
    public void showAlterDialog(final int error) {
        Utility.logProcess(TAG);
        // Skips the dialog when the activity is gone, finishing or the fragment is detached, so no
        // dialog is shown on a dead window.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        AlertDialog alertDialog = null;
        // 200 shows the success dialog. 450 to 454 each map to their own message, and any other
        // code reuses the 450 message. For example, error 500 gets the title "500" plus the failed
        // text, with the 450 message.
        if (error == 200) {
            alertDialog = new BCSucceedDialogBuilder(getContext())
                    .setPositiveButton(null).create();

            alertDialog.setCanceledOnTouchOutside(false);

            alertDialog.show();
        } else {
            String errorStr = null;
            switch (error) {
                case 450:
                    errorStr = Utility.getResString(R.string.ftp_test_error_450);
                    break;
                case 451:
                    errorStr = Utility.getResString(R.string.ftp_test_error_451);
                    break;
                case 452:
                    errorStr = Utility.getResString(R.string.ftp_test_error_452);
                    break;
                case 453:
                    errorStr = Utility.getResString(R.string.ftp_test_error_453);
                    break;
                case 454:
                    errorStr = Utility.getResString(R.string.ftp_test_error_454);
                    break;
                default:
                    errorStr = Utility.getResString(R.string.ftp_test_error_450);
                    break;
            }
            // The title starts with the numeric code. LinkMovementMethod makes any links in the
            // message clickable.
            alterDialog = new BCDialogBuilder(getContext())
                    .setTitle(error + " " + Utility.getResString(R.string.ftp_upload_settings_page_test_failed))
                    .setMessage(errorStr)
                    .setMovementMethod(LinkMovementMethod.getInstance())
                    .setPositiveButton(R.string.common_dialog_ok_button, null)
                    .create();
            alterDialog.setCanceledOnTouchOutside(false);
            alterDialog.show();
        }
    }

    @Override
    public void setFtpSuccess() {
        Utility.logProcess(TAG);
        runOnUiThread(() -> {

            // Unlike setFtpEnableSuccess, this rereads the switch state from the presenter, so the
            // list follows what the device reports rather than the request.
            mToggleValue = mPresenter.getIsFTPOpen();
            stopLoading(mToggleValue);
            if (mToggleValue) {
                Log.d(TAG, "toggle open success");
                mRecyclerAdapter.loadData(mPresenter.getListItems());
            } else {
                Log.d(TAG, "toggle close success");
                mRecyclerAdapter.loadData(mPresenter.getListItemsClose());
            }
        });

        // The Test button is refreshed for everything except old NVRs, and always for home base
        // devices. An old NVR outside a home base keeps its current button.
        if (!mPresenter.getIsOldNvr()) {
            setRightTextView(mPresenter.getIsShowTest());
        }

        if (isDeviceInHomeBase) {
            setRightTextView(mPresenter.getIsShowTest());
        }
    }

    @Override
    public void setFtpFailed(boolean isCheckErrorCode) {
        runOnUiThread(() -> {
            //恢复toggle状态
            mToggleValue = !mToggleValue;
            stopLoading(mToggleValue);
            if (mToggleValue) {
                Log.d(TAG, "toggle close failed.");
            } else {
                Log.d(TAG, "toggle open failed.");
            }
            setProcessing(false);
            FTPToggleItem.setIsToggled(mToggleValue);
            // A toast is shown only when the caller asks for it.
            if (isCheckErrorCode) {
                BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
            }
            mRecyclerAdapter.notifyDataSetChanged();
        });

    }

    @Override
    public void setFtpEnableSuccess() {
        Utility.logProcess(TAG);
        runOnUiThread(() -> {

            // Keeps mToggleValue as set by the user action and shows the matching list. The Test
            // button is refreshed on the UI thread with the list.
            stopLoading(mToggleValue);
            if (mToggleValue) {
                Log.d(TAG, "toggle open success");
                mRecyclerAdapter.loadData(mPresenter.getListItems());
            } else {
                Log.d(TAG, "toggle close success");
                mRecyclerAdapter.loadData(mPresenter.getListItemsClose());
            }
            setRightTextView(mPresenter.getIsShowTest());
        });
    }

    @Override
    public void setFtpEnableFailed() {
        runOnUiThread(() -> {

            //恢复toggle状态
            mToggleValue = !mToggleValue;
            stopLoading(mToggleValue);

            if (mToggleValue) {
                Log.d(TAG, "toggle close failed.");
            } else {
                Log.d(TAG, "toggle open failed.");
            }
            setProcessing(false);
            FTPToggleItem.setIsToggled(mToggleValue);
            // Always shows a toast, unlike setFtpFailed, which shows one only on request.
            BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
            mRecyclerAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void loadData(List<Viewable> list) {
        mRecyclerAdapter.loadData(list);
    }

    @Override
    public void startLoading(boolean isOpen) {
        // Marks the row busy with the requested state and redraws. stopLoading is the same with
        // processing cleared.
        runOnUiThread(() -> {
            setProcessing(true);
            setIsToggled(isOpen);
            mRecyclerAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void stopLoading(boolean isOpen) {
        runOnUiThread(() -> {
            setProcessing(false);
            setIsToggled(isOpen);
            mRecyclerAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void setProcessing(boolean processing) {
        runOnUiThread(() -> {
            FTPToggleItem.setProcessing(processing);
            mRecyclerAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void setIsToggled(boolean isOpend) {
        // Changes the item only. Callers follow with notifyDataSetChanged to redraw it.
        FTPToggleItem.setIsToggled(isOpend);
    }

    @Override
    public void setRightTextView(boolean isShow) {
        mNavigationBar.showRightTextOnly(isShow);
    }

    @Override
    public void setToggleItem(ToggleItem toggleItem) {
        // Supplied by the presenter. Every later state change goes through this reference.
        FTPToggleItem = toggleItem;
    }

    /**
     * Asks for confirmation before turning on FTP when FTPS is supported.
     */
    private void showFtpDialog() {
        new BCDialogBuilder(getContext())
                .setMessage(R.string.common_ftp_open_tips, Utility.getResColor(R.color.font_primary), true)
                .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) -> {
                    // OK follows the same path as a direct switch-on from the row.
                    startLoading(true);
                    mToggleValue = true;
                    mPresenter.changeToggleValue(true);
                })
                .setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> {
                    // Cancel redraws the row as off. No request is sent and mToggleValue is left
                    // as it was.
                    FTPToggleItem.setIsToggled(false);
                    mRecyclerAdapter.notifyDataSetChanged();
                }).create().show();
    }
}
