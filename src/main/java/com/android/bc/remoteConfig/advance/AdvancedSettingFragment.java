/*
 * Builds the advanced settings screen for the device being edited. The screen has a list of rows
 * (user management or change password, date and time, reboot, restore), chosen from the device's
 * permissions and capabilities. Outside the list sit a shared-user entry and an
 * illegal-login-lockout toggle. When the view is created, the fragment takes the device from
 * GlobalAppManager, builds the adapter and requests the general config and disk info; each
 * successful reply rebuilds the list. Each time the fragment becomes visible it rebuilds the list,
 * shows the toggle in a loading state, then opens the device and fetches user and general config
 * to refresh the toggle. Row taps arrive in onItemEvent, which opens sub-fragments or runs reboot
 * and restore after a confirmation dialog; the replies land in delegate fields that are
 * unsubscribed in onDestroy.
 */
package com.android.bc.remoteConfig.advance;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.RemoteActivity;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.bean.otherbean.RemoteButtonItem;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCFragment;
import com.android.bc.component.RemoteSubItemView;
import com.android.bc.component.RestoreDialog;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.remoteConfig.common.ChangePwFragment;
import com.android.bc.remoteConfig.time.DateAndTimeFragment;
import com.android.bc.remoteConfig.user.ShareUserManagementFragment;
import com.android.bc.remoteConfig.user.UserManagementFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.RemoteToggleView;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;
import com.bralerex.design.component.dialog.BCDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the row listener for the recycler adapter and as the click listener for the navigation
 * bar's left button, which goes back.
 */
public class AdvancedSettingFragment extends BCFragment implements OnItemEventListener, View.OnClickListener {

    private static final String TAG = "AdvancedSettingFragment";
    /**
     * Constant row keys, matched against the label passed to onItemEvent.
     */
    private static final String DATE_TIME = "DATE_TIME";
    /**
     * REBOOT and RESTORE are resolved from localized strings when the instance is built, so
     * onItemEvent matches them against the translated text rather than a fixed key.
     */
    private final String REBOOT = Utility.getResString(R.string.common_Reboot);
    private final String RESTORE = Utility.getResString(R.string.common_Restore);
    private static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
    private static final String USER_MANAGEMENT = "USER_MANAGEMENT";
    private static final String SHARE_MANAGEMENT = "SHARE_MANAGEMENT";

    /**
     * Created in onViewCreated; onFragmentVisible and the callbacks call loadData on it, so they
     * rely on onViewCreated having run first.
     */
    private BCRemoteRecyclerAdapter mRecyclerAdapter;
    /**
     * Read by getItems to pick the reduced item list, and by updateLegalLoginLockoutLayout to hide
     * the share row and the toggle.
     */
    private boolean isDeviceInHomeBase = false;
    /**
     * Replaced each time a reboot or restore is confirmed, before the request is posted, so the
     * delegates that dismiss it always find an instance.
     */
    private LoadingDialog loadingDialog;
    private Device mDevice;
    private RemoteToggleView loginLockToggleView;
    private RemoteSubItemView shareUserManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed once, before any view exists, so every later getItems call uses the same layout
        // choice.
        isDeviceInHomeBase = getIsHomeBaseIpc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.android.bc.R.layout.advanced_settings_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before getItems, which returns an empty list when it is null, and before
        // configVideoStandard, which dereferences it.
        mDevice = GlobalAppManager.getInstance().getEditDevice();

        BCNavigationBar bcNavigationBar = (BCNavigationBar) view.findViewById(com.android.bc.R.id.nav);
        bcNavigationBar.setLeftClickListener(AdvancedSettingFragment.this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.android.bc.R.id.recycler);
        shareUserManager = view.findViewById(com.android.bc.R.id.shareUserManager);
        // This shared-user row lives outside the recycler, so its tap opens
        // ShareUserManagementFragment directly instead of going through onItemEvent.
        shareUserManager.setOnClickListener((v) -> {
            goToSubFragment(new ShareUserManagementFragment());
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the initial list; it is rebuilt on visibility, in mGetCallback, and when the toggle
        // is hidden.
        List<Viewable> items = getItems();
        mRecyclerAdapter = new BCRemoteRecyclerAdapter(items);
        mRecyclerAdapter.setOnItemEventListener(this);
        recyclerView.setAdapter(mRecyclerAdapter);
        // Only looked up here; its content, visibility and listener are set in
        // updateLegalLoginLockoutLayout.
        loginLockToggleView = (RemoteToggleView)view.findViewById(com.android.bc.R.id.login_lock_toggle);

        // Despite its name, this requests the general config and disk info, and each successful
        // reply rebuilds the list.
        configVideoStandard();
    }



    /**
     * Converts density-independent pixels to pixels, truncating toward zero; for example 16 dp on
     * a 2.0 density screen gives 32.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private List<Viewable> getItems() {
        if (isDeviceInHomeBase) {
            return getDeviceWithHomeBaseItems();
        } else {
            return getNormalItems();
        }
    }

    /**
     * The home-base layout holds at most a reboot button, added only for admins whose device
     * supports reboot on mCmdChannelId; otherwise the list is empty.
     */
    private List<Viewable> getDeviceWithHomeBaseItems() {
        ArrayList<Viewable> items = new ArrayList<>();
        int channel = mCmdChannelId;
        if (mDevice == null) {
            return items;
        }

        if (mDevice.getHasAdminPermission() && mDevice.getIsSupportReboot(channel)) {
            items.add(new RemoteButtonItem(REBOOT, Utility.getResColor(R.color.b_6)));
        }

        return items;
    }

    /**
     * Example for an admin without signature login, on a non-repeater that supports reboot: Blank,
     * account row, DATE_TIME, Blank, Blank, REBOOT, RESTORE, then three Blanks.
     */
    private List<Viewable> getNormalItems() {
        ArrayList<Viewable> items = new ArrayList<>();
        if (mDevice == null) {
            return items;
        }

        // The list starts with a Blank, which keeps it non-empty for the adaptBottomLine calls
        // below.
        items.add(new BlankItem());

        // Devices that log in with a signature get no account row at all.
        if (!mDevice.getIsNeedLoginWithSignature()) {
            if (isShowUserManager()) {
                items.add(new RemoteSubItem(false, USER_MANAGEMENT, Utility.getResString(R.string.remote_config_page_account_section_user_manager_item_label), ""));
            } else {
                items.add(new RemoteSubItem(false, CHANGE_PASSWORD, Utility.getResString(R.string.remote_config_page_change_pw_label), ""));
            }
        }
        // Non-admins stop after the account row. With signature login as well, the list is just
        // one Blank and adaptBottomLine changes nothing.
        if (!mDevice.getHasAdminPermission()) {
            adaptBottomLine(items);
            return items;
        }

        // Repeaters skip the date-and-time row and its trailing divider.
        if (!mDevice.isRepeaterDevice()) {
            items.add(new RemoteSubItem(false, DATE_TIME, Utility.getResString(R.string.remote_config_page_system_section_date_and_time_item_label), ""));
            adaptBottomLine(items);

            addDivider(items);
        }

        // After addDivider the last item is normally a Blank, so this only takes effect for
        // repeaters, whose last row is the account row.
        adaptBottomLine(items);

        items.add(new BlankItem());

        // Reaching this point already implies admin permission, so the reboot row depends only on
        // reboot support for mCmdChannelId.
        if (mDevice.getHasAdminPermission() && mDevice.getIsSupportReboot(mCmdChannelId)) {
            items.add(new RemoteButtonItem(REBOOT, Utility.getResColor(R.color.b_6)));
        }

        if (mDevice.getHasAdminPermission()) {
            items.add(new RemoteButtonItem(RESTORE, Utility.getResColor(R.color.red_6)));
        }

        // The trailing Blanks pad the bottom of the list.
        items.add(new BlankItem());
        items.add(new BlankItem());
        items.add(new BlankItem());

        return items;
    }

    /**
     * With auth-code sharing, a super admin sees user management only if the device supports
     * adding and deleting users and has more than one user (size 1 gives false, 2 gives true).
     * Other admins also need getNotAdminUserListNotNull to be true, and non-admins never see it.
     * Without auth-code sharing, the result is just the add/delete support. The Boolean is never
     * null.
     */
    private Boolean isShowUserManager() {
        if (mDevice.getIsSupportAuthCodeShare()) {
            if (mDevice.getIsSuperAdmin()) {
                if (!mDevice.isSupportUserAddDel() || mDevice.getUserList().size() <= 1) {
                    return false;
                } else {
                    return true;
                }
            } else {
                if (mDevice.getHasAdminPermission()) {
                    if (!mDevice.isSupportUserAddDel() || !mDevice.getNotAdminUserListNotNull()) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return mDevice.isSupportUserAddDel();
        }
    }

    /**
     * Adds a Blank spacer only when the list is non-empty and does not already end in one, so
     * spacers never double up.
     */
    private void addDivider(ArrayList<Viewable> items) {
        if (!items.isEmpty() && !(items.get(items.size() - 1) instanceof BlankItem)) {
            items.add(new BlankItem());
        }
    }

    /**
     * Rebuilds the rows first, because permissions or the user list may have changed in a
     * sub-fragment, then reloads the lockout state.
     */
    @Override
    protected void onFragmentVisible() {
        mRecyclerAdapter.loadData(getItems());

        loadData();
        super.onFragmentVisible();
    }

    private void loadData() {
        // Draws the toggle from the cached config in a loading state before fresh data arrives.
        updateLegalLoginLockoutLayout(true);
        getLoginLockoutData();
    }

    /**
     * Opens the device asynchronously; on success it queues the user-config and general-config
     * fetches on one MultiTaskUIHandler and refreshes the layout when start reports true. Open
     * errors and wrong-password results trigger no refresh.
     */
    private void getLoginLockoutData() {
        MultiTaskUIHandler uiHandler = new MultiTaskUIHandler();
        mDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {

                // BC_RSP_CODE.SUCCEED turns each remote call's return code into the task's success
                // flag.
                uiHandler.addTask(2068, mDevice, () -> {
                    return BC_RSP_CODE.SUCCEED(mDevice.remoteGetUserConfig());
                });
                uiHandler.addTask(2021, mDevice, () -> {
                    return BC_RSP_CODE.SUCCEED(mDevice.remoteGetSysGeneralCfg());
                });
                uiHandler.start((result) -> {
                    if (result) {
                        updateLegalLoginLockoutLayout(false);
                    } else {
                        BCLog.e(TAG,"getSysGeneralCfg failure.");
                    }
                });
            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onWrongPassword() {

            }
        });
    }

    /**
     * Runs twice per visibility: first with isLoading true on cached data, then with false after
     * the fetch. The share row is visible only for a super admin on a device with auth-code
     * sharing who is not an auth-code share user.
     */
    private void updateLegalLoginLockoutLayout(boolean isLoading) {
        shareUserManager.setData(Utility.getResString(R.string.advanced_shared_device_title), "", true, "");
        if(mDevice.getIsSupportAuthCodeShare() && !mDevice.getAuthCodeShareUser() && mDevice.getIsSuperAdmin()) {
            shareUserManager.setVisibility(View.VISIBLE);
            shareUserManager.setVisibility(View.VISIBLE);
        } else {
            shareUserManager.setVisibility(View.GONE);
        }
        // Reads the cached general config with the same -1 argument that setLoginLockData uses.
        BC_SYS_GENERAL_CFG_BEAN sys_general_cfg_bean = mDevice.getCommonBean().getSystemGeneralConfig(-1);
        // An iLoginLock of -1 hides the toggle; otherwise the toggle is checked when the value is
        // 1.
        if(sys_general_cfg_bean.iLoginLock() != -1){
            // The toggle and the user-management row are shown alternately. Hiding the toggle
            // reloads the list, since isShowUserManager may now give a different row.
            if(!isShowUserManager()) {
                if(mDevice.getHasAdminPermission()) {
                    loginLockToggleView.setVisibility(View.VISIBLE);
                    loginLockToggleView.setData(R.string.illegal_login_lockout_title, R.string.illegal_login_lockout_des, sys_general_cfg_bean.iLoginLock() == 1, true);
                    loginLockToggleView.setIsLoading(isLoading);
                    // The listener is reassigned on every refresh, replacing the previous one.
                    loginLockToggleView.setOnToggleItemClickListener((toggleView, isOn) -> {
                        setLoginLockData(isOn);
                    });
                }
            } else {
                loginLockToggleView.setVisibility(View.GONE);
                mRecyclerAdapter.loadData(getItems());
            }
        } else {
            loginLockToggleView.setVisibility(View.GONE);
            mRecyclerAdapter.loadData(getItems());
        }
        // Home-base devices hide both extra views last, overriding the visibility chosen above.
        if (isDeviceInHomeBase){
            shareUserManager.setVisibility(View.GONE);
            loginLockToggleView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the lockout flag (1 for on, 0 for off) into the cached general config on the device's
     * worker. On a nonzero result it shows a failure toast and flips the toggle back to its
     * previous state; a zero result only clears loading.
     */
    private void setLoginLockData(boolean isOn) {
        loginLockToggleView.setIsLoading(true);
        mDevice.postAsync(() -> {
            BC_SYS_GENERAL_CFG_BEAN mCurSystemConfig = mDevice.getCommonBean().getSystemGeneralConfig(-1);
            // validField receives the tag of the field about to change, before it is set.
            mCurSystemConfig.validField("<iLoginLock>");
            if(isOn){
                mCurSystemConfig.setLoginLock(1);
            } else {
                mCurSystemConfig.setLoginLock(0);
            }
            return  mDevice.remoteSetGeneralConfig(mCurSystemConfig);
        }, 2022, (sender, arg, bundle) -> {
            if(arg != 0) {
                BCLog.d(TAG,"setLoginLockData resultCallback error: " + arg);
                Utility.showToast(R.string.common_operate_failed);
                loginLockToggleView.setIsLoading(false);
                loginLockToggleView.setIsToggleOn(!isOn);
            } else {
                loginLockToggleView.setIsLoading(false);
            }
        });
    }

    /**
     * Fills the bottom line of the last item only if it is a RemoteSubItem. It reads the last
     * element, so the list must not be empty; getNormalItems guarantees this with its leading
     * Blank.
     */
    private void adaptBottomLine(ArrayList<Viewable> items) {
        if (items.get(items.size()-1) instanceof RemoteSubItem) {
            ((RemoteSubItem)items.get(items.size()-1)).setBottomLineFill(true);
        }
    }

    /**
     * Labels are compared with equals, so the localized REBOOT and RESTORE strings match by
     * content; isChecked and extraData are not used.
     */
    @Override
    public void onItemEvent(String label, boolean isChecked, Bundle extraData) {
        if(DATE_TIME.equals(label)) {
            goToSubFragment(new DateAndTimeFragment());
        }else if(CHANGE_PASSWORD.equals(label)){
            goToSubFragment(new ChangePwFragment());
        } else if (USER_MANAGEMENT.equals(label)) {
            goToSubFragment(new UserManagementFragment());
        } else if (REBOOT.equals(label)) {
            rebootDevice();
        } else if (RESTORE.equals(label)) {
            restoreDevice();
        } else if (SHARE_MANAGEMENT.equals(label)) {
            goToSubFragment(new ShareUserManagementFragment());
        }
    }

    private void rebootDevice() {
        // The permission check comes before the context check, so the toast is attempted even when
        // the context is null.
        if (!mDevice.getHasAdminPermission()) {
            BCToast.showToast(getContext(), R.string.common_no_admin_permission_message);
            return;
        }
        if(getContext() == null) {
            return;
        }


        BCLog.i(TAG, "click reboot device " + mDevice.getDeviceUid());
        BCDialogBuilder dialog = new BCDialogBuilder(getContext())
                .setTitle(R.string.common_Reboot)
                .setMessage(R.string.remote_config_reboot_dialog_message);
        dialog.setNegativeButton(R.string.common_dialog_no_button, null);
        // Confirming shows a loading dialog and posts the reboot for mCmdChannelId and
        // mChannelType; rebootDelegate handles the reply.
        dialog.setPositiveButton(R.string.common_dialog_yes_button, (d,which) -> {
            BCLog.i(TAG, "click reboot device, confirm");
            d.dismiss();

            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();

            mDevice.postAsync(() -> {
                return mDevice.remoteRebootDevice(mCmdChannelId, mChannelType);
            }, 2101, rebootDelegate);
        });

        dialog.show();
    }

    /**
     * Picks one of three confirmation dialogs: home base, repeater, or the generic RestoreDialog.
     * Every confirm path shows a loading dialog and posts remoteRestoreDevice to restoreCallback.
     */
    private void restoreDevice() {
        if (!mDevice.getHasAdminPermission()) {
            BCToast.showToast(getContext(), R.string.common_no_admin_permission_message);
            return;
        }
        if(getContext() == null) {
            return;
        }

        BCLog.i(TAG, "click restore device " + mDevice.getDeviceUid());
        if (mDevice.getIsHomeBaseDevice()) {
            // The home-base dialog lists two hub tips and the wait time; each button lambda
            // returns null after its work.
            new BCDialog.Builder(getContext(), getString(R.string.remote_config_restore_dialog_title))
                    .setTitleLayoutGravity(Gravity.CENTER)
                    .addBullet(new BCDialog.BulletEntry(getString(R.string.restore_homehub_tip1, getString(R.string.common_homebase_name)), false))
                    .addBullet(new BCDialog.BulletEntry(getString(R.string.restore_homehub_tip2, getString(R.string.common_homebase_name)), false))
                    .addBullet(new BCDialog.BulletEntry(getString(R.string.restore_device_msg_wait_time), false))
                    .addButton(new BCDialog.ButtonEntry(getString(R.string.common_dialog_no_button), false, getContext().getColor(R.color.b_6), (dialog) -> {
                        dialog.dismiss();
                        return null;
                    }))
                    .addButton(new BCDialog.ButtonEntry(getString(R.string.common_dialog_yes_button), false, getContext().getColor(R.color.red_6), (dialog) -> {
                        BCLog.i(TAG, "click restore hub device, confirm");
                        dialog.dismiss();
                        loadingDialog = new LoadingDialog(getContext());
                        loadingDialog.show();
                        mDevice.postAsync(() -> {
                            return mDevice.remoteRestoreDevice();
                        }, 2103, restoreCallback);
                        return null;
                    }))
                    .build().show();
        } else if (mDevice.isRepeaterDevice()) {
            // The repeater dialog warns about erased info and the wait time, with Cancel and
            // Restore buttons.
            new BCDialog.Builder(getContext(), getString(R.string.remote_config_restore_dialog_title))
                    .setTitleLayoutGravity(Gravity.CENTER)
                    .addBullet(new BCDialog.BulletEntry(getString(R.string.restore_device_msg_erase_info_repeater), false))
                    .addBullet(new BCDialog.BulletEntry(getString(R.string.restore_device_msg_wait_time), false))
                    .addButton(new BCDialog.ButtonEntry(getString(R.string.common_dialog_cancel_button), false, getContext().getColor(R.color.b_6), (dialog) -> {
                        dialog.dismiss();
                        return null;
                    }))
                    .addButton(new BCDialog.ButtonEntry(getString(R.string.common_Restore), false, getContext().getColor(R.color.red_6), (dialog) -> {
                        BCLog.i(TAG, "click restore repeater device, confirm");
                        dialog.dismiss();
                        loadingDialog = new LoadingDialog(getContext());
                        loadingDialog.show();

                        mDevice.postAsync(() -> {
                            return mDevice.remoteRestoreDevice();
                        }, 2103, restoreCallback);
                        return null;
                    }))
                    .build().show();
        } else {
            // The RestoreDialog is given the device's Wi-Fi support and whether to show the cloud
            // tip.
            RestoreDialog restoreDialog = new RestoreDialog(getContext(), mDevice.getIsSupportWifi(), false, getIsNeedShowCloudTip());
            restoreDialog.setOnClickListener(view -> {
                // The clicked view is compared by identity with the dialog's own buttons; any
                // other view is ignored.
                if (view == restoreDialog.cancelButton) {
                    restoreDialog.dismiss();
                } else if (view == restoreDialog.saveButton) {
                    BCLog.i(TAG, "click restore device, confirm");
                    restoreDialog.dismiss();
                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();

                    mDevice.postAsync(() -> {
                        return mDevice.remoteRestoreDevice();
                    }, 2103, restoreCallback);
                }
            });
            restoreDialog.show();
        }
    }

    /**
     * Returns true when the device UID is in the stored view-service list (checked with an early
     * return), is in the stored cloud-device list, or has smart home open. A null or empty stored
     * list simply counts as no match.
     */
    private boolean getIsNeedShowCloudTip() {
        boolean isHasCloudDevice = false;
        List<String> cloudIdList = Utility.getShareFileData(GlobalApplication.getInstance(),
                "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE");
        if (cloudIdList != null && cloudIdList.size() > 0) {
            for (int i = 0; i < cloudIdList.size(); i++) {
                if (cloudIdList.get(i).equals(mDevice.getDeviceUid())) {
                    isHasCloudDevice = true;
                    break;
                }
            }
        }

        List<String> viewServiceDevice = Utility.getShareFileData(GlobalApplication.getInstance(),
                "SHARE_FILE_KEY_OPEN_VIEW_SERVICE_DEVICES");
        if (viewServiceDevice != null && viewServiceDevice.size() > 0) {
            for (int i = 0; i < viewServiceDevice.size(); i++) {
                if (viewServiceDevice.get(i).equals(mDevice.getDeviceUid())){
                    return true;
                }
            }
        }

        return isHasCloudDevice || mDevice.getIsSmartHomeOpen();
    }

    /**
     * Result 0 rebuilds the list; 5 and every other nonzero result are ignored.
     */
    ICallbackDelegate mGetCallback = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object sender, int arg, Bundle bundle) {
            if (5 == arg) {
                return;
            }
            if (arg != 0) {
                return;
            }

            // update items
            mRecyclerAdapter.loadData(getItems());
        }
    };

    /**
     * Whatever the result code, this dismisses the loading dialog and finishes the host activity
     * if it is still attached.
     */
    ICallbackDelegate rebootDelegate = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object requester, int arg, Bundle extraData) {
            BCLog.d("TAG", "resultCallback: " + arg);
            loadingDialog.dismiss();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    /**
     * A result other than 0 or 5 dismisses the dialog and returns to the bottom fragment. Results
     * 0 and 5 go on only when the requester is this device.
     */
    ICallbackDelegate restoreCallback = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object requester, int arg, Bundle extraData) {
            if (arg != 0 && 5 != arg) {
                loadingDialog.dismiss();
                backToBottomFragment();
                return;
            } else if (requester != mDevice) {
                return;
            }
            if (mDevice != null) {
                // After 4 * 1000 ms on the device's queue, the device is closed and its stored
                // credentials are reset to the default user name and password.
                mDevice.postDelayed(() -> {
                    mDevice.closeDevice();
                    mDevice.setUserName("admin");
                    mDevice.setPassword(mDevice.getDefaultPassword());
                    // Switches to the UI thread and skips everything if the fragment is detached,
                    // then persists the reset device and leaves. It finishes a RemoteActivity
                    // host, and otherwise pops back to the bottom fragment.
                    mUIHandler.post(() -> {
                        if (isDetached()) {
                            return;
                        }
                        GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mDevice);
                        loadingDialog.dismiss();
                        FragmentActivity activity = getActivity();
                        if (activity instanceof RemoteActivity) {
                            activity.finish();
                        } else {
                            backToBottomFragment();
                        }
                    });
                }, 4 * 1000);
            }
        }
    };

    /**
     * Removes the three delegates' subscriptions for mDevice when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CmdSubscriptionCenter.unsubscribe(mDevice, rebootDelegate);
        CmdSubscriptionCenter.unsubscribe(mDevice, restoreCallback);
        CmdSubscriptionCenter.unsubscribe(mDevice, mGetCallback);
    }

    @Override
    public boolean onBackPressed() {
        // Pops to the previous fragment before delegating to the superclass, whose result is
        // returned.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the navigation bar's left button registers this listener, so any click here means
        // back.
        this.onBackPressed();
    }

    /**
     * Both requests share mGetCallback, so each successful reply rebuilds the list on its own.
     */
    private void configVideoStandard() {
        mDevice.postAsync(() -> {
            return mDevice.remoteGetSysGeneralCfg();
        }, 2021, mGetCallback);

        mDevice.postAsync(() -> {
            return mDevice.remoteGetHdd();
        }, 2060, mGetCallback);
    }

    @Override
    public String getModuleName() {
        // Fixed module name reported for this fragment.
        return "REMOTE_CONFIG";
    }
}
