/*
 * Shows and edits a device's user accounts on a remote-configuration page. On entry it picks a
 * bottom tip. Then one of two things happens. Sessions that can add or delete users and have admin
 * permission open the device, fetch the user list and the general config, and build an
 * administrator list and a common-user list. Any other session shows only its own account and a
 * change-password entry. Every user row is tagged with that user's index in the sorted list from
 * getUserList(). The tap listeners parse that index back, so both sides must use the same
 * ordering. Sub pages call reloadData() when they finish, which fetches everything again, and the
 * login-lockout toggle writes the general config asynchronously.
 */
package com.android.bc.remoteConfig.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.android.bc.bean.device.BC_USER_BEAN;
import com.android.bc.bean.otherbean.RemoteCardItem;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.devicemanager.Device;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.remoteConfig.common.ChangePwFragment;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.RemoteToggleView;
import com.bc.library.util.MultiTaskUIHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses mDevice, mCmdChannelId, mChannelType and getEditDevice() from BaseRemoteLoadFragment; some
 * checks read mDevice and others read the edit device.
 */
public class UserManagementFragment extends BaseRemoteLoadFragment {

    private static final String TAG = UserManagementFragment.class.getSimpleName();

    /**
     * These are the tags of the add rows. Every other row's tag is a decimal index, so the
     * listeners compare a tag against these keys before parsing it as a number.
     */
    public static final String ADD_ADMIN_KEY = "ADD_ADMIN_KEY";

    public static final String ADD_USER_KEY = "ADD_USER_KEY";

    /**
     * The MAX keys tag the greyed add row that appears once the device holds 20 or more accounts;
     * tapping it does nothing.
     */
    public static final String ADD_ADMIN_MAX_KEY = "ADD_ADMIN_MAX_KEY";

    public static final String ADD_USER_MAX_KEY = "ADD_USER_MAX_KEY";

    private CardView mLoginLockCard;
    private RemoteToggleView mLoginLockToggle;
    private RecyclerView mAdminReView;
    private RecyclerView mCommonUserReView;
    /**
     * Holds the administrator rows and, for a super admin, the add-administrator row.
     */
    private BCRemoteRecyclerAdapter mAdministratorAdapter;
    /**
     * Holds the common-user rows plus the add-user row; in single-user mode it holds only the
     * current account.
     */
    private BCRemoteRecyclerAdapter mCommonUserAdapter;
    private View mAdminTitleTv;
    private View mAdminDetailTv;
    /**
     * Only the auth-code-share branch of showAdminUi changes the visibility of this view and
     * mUserDetailTv.
     */
    private View mUserTitleYv;
    private View mUserDetailTv;
    private View mChangePasswordTv;
    private TextView mAdminMaxTip;
    private TextView mUserMaxTip;
    private View tvUserManageTip;
    private TextView tvUserManagerBottomTip;

    /**
     * Each list gets its own vertical LinearLayoutManager and an adapter with an empty list. The
     * show methods later replace the contents through loadData, and setListener registers on these
     * same adapter instances.
     */
    @Override
    protected void findContainerChildViews() {
        mLoginLockCard = getView().findViewById(R.id.login_lock_card);
        mLoginLockToggle = getView().findViewById(R.id.login_lock_toggle);
        mAdminReView = getView().findViewById(R.id.administrator_user_list);
        tvUserManageTip = getView().findViewById(R.id.cvUserManager);

        mAdministratorAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mAdminReView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdminReView.setAdapter(mAdministratorAdapter);

        mCommonUserReView = getView().findViewById(R.id.common_user_list);
        mCommonUserAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mCommonUserReView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mCommonUserReView.setAdapter(mCommonUserAdapter);

        mAdminTitleTv = getView().findViewById(R.id.user_management_admin_title_tv);
        mAdminDetailTv = getView().findViewById(R.id.user_management_admin_detail_tv);
        mUserTitleYv = getView().findViewById(R.id.user_management_user_title_tv);
        mUserDetailTv = getView().findViewById(R.id.user_management_user_detail_tv);
        mChangePasswordTv = getView().findViewById(R.id.user_management_change_password_tv);

        mAdminMaxTip = getView().findViewById(R.id.admin_count_max);
        mUserMaxTip = getView().findViewById(R.id.user_count_max);
        tvUserManagerBottomTip = getView().findViewById(R.id.tvUserManagerBottomTip);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // A session that is super admin or lacks admin permission gets the first tip. An admin
        // that is not super admin gets the second.
        if (mDevice.getIsSuperAdmin() || !mDevice.getHasAdminPermission()) {
            tvUserManagerBottomTip.setText(com.mcu.bralerex.R.string.advanced_user_manager_disable_tip);
        } else {
            tvUserManagerBottomTip.setText(com.mcu.bralerex.R.string.advanced_user_manager_disable_tip2);
        }
        // Only full-admin sessions fetch from the device. Everyone else renders straight from the
        // device data already held, with no network call.
        if (getEditDevice().isSupportUserAddDel() && getEditDevice().getHasAdminPermission()) {
            reloadData();
        } else {
            refreshDataAndItems();
        }
    }

    /**
     * Sub pages also pass this in as their reload callback, so returning from them shows the
     * loading state and fetches again.
     */
    private void reloadData() {
        setLoadMode(LOADING_MODE);
        Device selGlobalDevice = getEditDevice();
        MultiTaskUIHandler handler = new MultiTaskUIHandler();
        selGlobalDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // Tasks are queued only after the device opens. BC_RSP_CODE.SUCCEED turns each
                // call's return code into the success flag that start() combines into
                // isAllSuccess.
                handler.addTask(2068, selGlobalDevice, () -> BC_RSP_CODE.SUCCEED(selGlobalDevice.remoteGetUserConfig()));
                handler.addTask(2021, selGlobalDevice, () -> BC_RSP_CODE.SUCCEED(selGlobalDevice.remoteGetSysGeneralCfg(mCmdChannelId, mChannelType)));

                handler.start(isAllSuccess -> {
                    if (isAllSuccess) {
                        // The rows are filled before switching to success mode, so the page never
                        // appears with empty lists.
                        refreshDataAndItems();
                        setLoadMode(LOAD_SUCCESS_MODE);
                    } else {
                        Log.d(TAG, "onMultiTasksAllFinish: get data error");
                        setLoadMode(LOAD_FAIL_MODE);
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                // An open failure and a wrong password both end in the fail state and leave the
                // lists unchanged.
                setLoadMode(LOAD_FAIL_MODE);
            }

            @Override
            public void onWrongPassword() {
                setLoadMode(LOAD_FAIL_MODE);
            }
        });
    }

    @Override
    protected void refreshDataAndItems() {
        Device editDevice = getEditDevice();
        // This is the same gate as callGetDataOnEnterPage, so the login-lock card and both lists
        // appear only for full-admin sessions.
        if (editDevice.isSupportUserAddDel() && editDevice.getHasAdminPermission()) {
            showLoginLockView();
            showAdminUi();
        } else {
            showUserUi();
        }
        // Whether auth-code sharing is supported is read from mDevice, not from the edit device.
        tvUserManageTip.setVisibility(mDevice.getIsSupportAuthCodeShare() ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a single row for the current account with tag "0". The common listener re-checks the
     * admin gate when tapped; that gate is false whenever this UI is shown, so the row opens
     * nothing.
     */
    private void showUserUi() {
        setLoadMode(LOAD_SUCCESS_MODE);
        Device editDevice = getEditDevice();

        RemoteCardItem item;
        List<RemoteCardItem> list = new ArrayList<>();
        // Text is light grey in night mode and dark grey otherwise; the same pair is used for
        // every user row.
        item = new RemoteCardItem(true, R.drawable.ic_user, editDevice.getUserName(),
                Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333,
                com.mcu.bralerex.R.drawable.next_month_bg, "0", false);
        list.add(item);
        mCommonUserAdapter.loadData(list);

        // Hides the whole administrator section and both max tips, and shows the change-password
        // entry instead.
        mLoginLockCard.setVisibility(View.GONE);
        mAdminReView.setVisibility(View.GONE);
        mAdminTitleTv.setVisibility(View.GONE);
        mAdminDetailTv.setVisibility(View.GONE);
        mAdminMaxTip.setVisibility(View.GONE);
        mUserMaxTip.setVisibility(View.GONE);

        mChangePasswordTv.setVisibility(View.VISIBLE);
    }

    /**
     * Walks the sorted user list once. Each admin row goes into list and each common-user row into
     * list1, tagged with its index i. A user whose administrator and common flags are both set
     * gets a row in each list.
     */
    private void showAdminUi() {
        RemoteCardItem item;

        Device editDevice = getEditDevice();
        List<BC_USER_BEAN> userList = getUserList();
        List<RemoteCardItem> list = new ArrayList<>();
        List<RemoteCardItem> list1 = new ArrayList<>();
        // Needs super admin, not just admin permission; only this case gets the add-administrator
        // row.
        boolean isAdmin = editDevice.isSupportUserAddDel() && editDevice.getIsSuperAdmin();

        Log.d(TAG, "showAdminUi: " + userList.size());
        for (int i = 0; i < userList.size(); i++) {
            BC_USER_BEAN user = userList.get(i);
            String userName;
            // The current user is found by comparing with mDevice's user name. For example, a
            // match on "admin" gives "admin (" + current-user string + ")".
            if (mDevice.getUserName().equals(user.cUserName())) {
                userName = user.cUserName() + " (" + Utility.getResString(com.mcu.bralerex.R.string.user_manage_current_user) + ")";
            } else {
                userName = user.cUserName();
            }
            // setup admin list
            if (user.getIsAdministrator()) {
                // other administrators are only listed for the super admin
                if (!editDevice.getIsSuperAdmin() && !user.cUserName().equals(editDevice.getUserName())) {
                    // A skipped admin still uses up its index i, so later tags stay aligned with
                    // getUserList(). It also skips the common-user check for that user.
                    continue;
                }
                item = new RemoteCardItem(true, R.drawable.ic_user, userName,
                        Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333,
                        com.mcu.bralerex.R.drawable.next_month_bg, i + "", true);
                list.add(item);
            }

            // setup common user list
            if (user.getIsCommonUser()) {
                item = new RemoteCardItem(true, R.drawable.ic_user, userName,
                        Utility.getIsNightMode() ? 0xffe1e1e1 : 0xff333333,
                        com.mcu.bralerex.R.drawable.next_month_bg, i + "", true);
                list1.add(item);
            }
            Log.d(this.getClass().getName(), "test (refreshDataAndItems) --- user = " + user.cUserName());
        }
        // The limit of 20 counts every account, not only admins. For example, 12 admins plus 8
        // common users makes 20, so the add row becomes the disabled ADD_ADMIN_MAX_KEY row and the
        // max tip shows.
        if (isAdmin && !mDevice.getIsSupportAuthCodeShare()) {
            // add admin user item
            if (userList.size() < 20) {
                item = new RemoteCardItem(
                        false,
                        R.drawable.ic_user, Utility.getResString(com.mcu.bralerex.R.string.remote_config_user_manager_page_add_administrator),
                        Utility.getResColor(com.mcu.bralerex.R.color.b_6),
                        com.mcu.bralerex.R.drawable.display_text_add, ADD_ADMIN_KEY, true);
                mAdminMaxTip.setVisibility(View.GONE);
            } else {
                // admin user reach max number
                item = new RemoteCardItem(
                        false,
                        R.drawable.ic_user, Utility.getResString(com.mcu.bralerex.R.string.remote_config_user_manager_page_add_administrator),
                        Utility.getResColor(com.mcu.bralerex.R.color.font_tertiary),
                        com.mcu.bralerex.R.drawable.add_disable, ADD_ADMIN_MAX_KEY, true);
                mAdminMaxTip.setVisibility(View.VISIBLE);
            }
            list.add(item);
        }

        // The add-user row appears for any full-admin session without auth-code sharing, super
        // admin or not, and uses the same total-count limit of 20.
        if (!mDevice.getIsSupportAuthCodeShare()) {
            // add common user (the same as admin )
            if (userList.size() < 20) {
                item = new RemoteCardItem(
                        false,
                        R.drawable.ic_user, Utility.getResString(com.mcu.bralerex.R.string.common_AddUser),
                        Utility.getResColor(com.mcu.bralerex.R.color.b_6),
                        com.mcu.bralerex.R.drawable.display_text_add, ADD_USER_KEY, true);
                mUserMaxTip.setVisibility(View.GONE);
            } else {
                // common user reach max number
                item = new RemoteCardItem(
                        false,
                        R.drawable.ic_user, Utility.getResString(com.mcu.bralerex.R.string.common_AddUser),
                        Utility.getResColor(com.mcu.bralerex.R.color.font_tertiary),
                        com.mcu.bralerex.R.drawable.add_disable, ADD_USER_MAX_KEY, true);
                mUserMaxTip.setVisibility(View.VISIBLE);
            }
            list1.add(item);
        } else {
            // without the add item, the common user title and detail are hidden when there is no common user
            mUserTitleYv.setVisibility(list1.size() > 0 ? View.VISIBLE : View.GONE);
            mUserDetailTv.setVisibility(list1.size() > 0 ? View.VISIBLE : View.GONE);
        }


        // loadData replaces each adapter's rows outright, so rebuilding after a reload leaves no
        // stale rows behind.
        mAdministratorAdapter.loadData(list);
        mCommonUserAdapter.loadData(list1);
    }

    /**
     * Reads the cached general config that reloadData's second task fetched for the same channel
     * id and type.
     */
    private void showLoginLockView() {
        Device editDevice = getEditDevice();
        if (editDevice == null) {
            mLoginLockCard.setVisibility(View.GONE);
            return;
        }
        BC_SYS_GENERAL_CFG_BEAN cfgBean = editDevice.getCommonBean().getSystemGeneralConfig(mCmdChannelId, mChannelType);
        // A value of -1 hides the card. A value of 1 shows the toggle on, and any other value
        // shows it off.
        if (cfgBean.iLoginLock() == -1) {
            mLoginLockCard.setVisibility(View.GONE);
            return;
        }
        mLoginLockCard.setVisibility(View.VISIBLE);
        mLoginLockToggle.setData(Utility.getResString(com.mcu.bralerex.R.string.illegal_login_lockout_title),
                cfgBean.iLoginLock() == 1, true, Utility.getResString(com.mcu.bralerex.R.string.illegal_login_lockout_des));
    }

    /**
     * Both list listeners check the admin gate again at tap time instead of relying on which UI
     * was built.
     */
    @Override
    protected void setListener() {
        super.setListener();

        // admin
        mAdministratorAdapter.setOnItemEventListener((tag, isNeedScroll, extraInfo) -> {
            if (getEditDevice().isSupportUserAddDel() && getEditDevice().getHasAdminPermission()) {
                // The maximum has been reached, so this branch deliberately does nothing.
                if (tag.equals(ADD_ADMIN_MAX_KEY)) {
                    // maximum reached, nothing to do
                } else if (tag.equals(ADD_ADMIN_KEY)) {
                    AddUserFragment addUserFragment = new AddUserFragment();
                    // Level 1 makes an administrator; the common-user path uses 0.
                    addUserFragment.setUserLevel(1);
                    // TITLE_RES is static and shared by both add paths, so each path sets it just
                    // before navigating.
                    AddUserFragment.TITLE_RES = com.mcu.bralerex.R.string.remote_config_user_manager_page_add_administrator;
                    addUserFragment.setOnReLoadDataListener(this::reloadData);
                    goToSubFragment(addUserFragment);
                } else {
                    List<BC_USER_BEAN> userList = getUserList();
                    int selIndex = -1;
                    // A tag that is not a number leaves selIndex at -1, and the bounds check below
                    // then drops the tap. The index is looked up in a freshly sorted list, which
                    // uses the same order showAdminUi used.
                    try {
                        selIndex = Integer.parseInt(tag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!(selIndex < 0 || selIndex >= userList.size())) {
                        BC_USER_BEAN user = userList.get(selIndex);
                        AdminModifyOtherUserFragment fragment = new AdminModifyOtherUserFragment();
                        fragment.setSelUser(user);
                        // Reloads once the modify page reports a successful password change.
                        fragment.setOnPwModifySuccessListener(this::reloadData);
                        goToSubFragment(fragment);
                    }
                }
            }
        });
        // common
        mCommonUserAdapter.setOnItemEventListener(new OnItemEventListener() {
            @Override
            public void onItemEvent(String tag, boolean isNeedScroll, Bundle extraInfo) {
                if (getEditDevice().isSupportUserAddDel() && getEditDevice().getHasAdminPermission()) {
                    if (tag.equals(ADD_USER_MAX_KEY)) {
                        // maximum reached, nothing to do
                    } else if (tag.equals(ADD_USER_KEY)) {
                        AddUserFragment addUserFragment = new AddUserFragment();
                        addUserFragment.setUserLevel(0);
                        AddUserFragment.TITLE_RES = com.mcu.bralerex.R.string.common_AddUser;
                        addUserFragment.setOnReLoadDataListener(() ->
                                reloadData());
                        goToSubFragment(addUserFragment);
                    } else {
                        List<BC_USER_BEAN> userList = getUserList();
                        int selIndex = -1;
                        try {
                            selIndex = Integer.parseInt(tag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!(selIndex < 0 || selIndex >= userList.size())) {
                            BC_USER_BEAN user = userList.get(selIndex);
                            AdminModifyOtherUserFragment fragment = new AdminModifyOtherUserFragment();
                            fragment.setSelUser(user);
                            fragment.setOnPwModifySuccessListener(() -> reloadData());
                            goToSubFragment(fragment);
                            Log.d(this.getClass().getName(), "test (onItemEvent) mCommonUserAdapter--- index =" + selIndex);
                        }
                    }
                }
            }
        });


        // The change-password page gets no reload callback, so the lists are not fetched again
        // afterwards.
        mChangePasswordTv.setOnClickListener((view) -> goToSubFragment(new ChangePwFragment()));
        // isOn is the toggle's new state, which is written to the device.
        mLoginLockToggle.setOnToggleItemClickListener((view, isOn) -> setLoginLockData(isOn));
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.user_management_page;
    }

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.remote_config_page_account_section_user_manager_item_label;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {

    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected void removeCallbacksOnDestroy() {

    }

    /**
     * Sorts again on every call and never returns null, because sortList turns a null list into an
     * empty one.
     */
    private List<BC_USER_BEAN> getUserList() {
        return sortList(getEditDevice().getUserList());
    }

    // super admins first, then the rest in their original order
    private List<BC_USER_BEAN> sortList(List<BC_USER_BEAN> userList) {
        if (userList == null) {
            return new ArrayList<>();
        }
        // The list is built in two passes. For example, [u1, SA, u2] becomes [SA, u1, u2], keeping
        // the relative order of the non-super users.
        List<BC_USER_BEAN> newUserList = new ArrayList();
        for (BC_USER_BEAN user : userList) {
            if (user.getIsSuperAdmin()) {
                newUserList.add(user);
            }
        }
        for (BC_USER_BEAN user : userList) {
            if (user.getIsSuperAdmin()) {
                continue;
            }
            newUserList.add(user);
        }
        return newUserList;
    }

    /**
     * Shows the toggle as loading, then edits the cached general config and sends it in
     * postAsync's background block. A null edit device exits before the loading state is shown.
     */
    private void setLoginLockData(boolean isOn) {
        Device editDevice = getEditDevice();
        if (editDevice == null) {
            return;
        }
        mLoginLockToggle.setIsLoading(true);
        editDevice.postAsync(() -> {
            BC_SYS_GENERAL_CFG_BEAN generalCfgBean = editDevice.getCommonBean()
                    .getSystemGeneralConfig(mCmdChannelId, mChannelType);
            // Marks the iLoginLock field through validField before its value is set; the setter
            // then writes 1 for on and 0 for off.
            generalCfgBean.validField("<iLoginLock>");
            if (isOn) {
                generalCfgBean.setLoginLock(1);
            } else {
                generalCfgBean.setLoginLock(0);
            }
            // The returned code reaches the callback as resultCode, where 0 means success.
            return editDevice.remoteSetGeneralConfig(generalCfgBean);
        }, 2022, (result, resultCode, bundle) -> {
            // On failure it shows a toast, stops loading and flips the toggle back to its state
            // before the tap.
            if (resultCode != 0) {
                Log.d(TAG, "setLoginLockData resultCallback error: " + resultCode);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                mLoginLockToggle.setIsLoading(false);
                mLoginLockToggle.setIsToggleOn(!isOn);
                return;
            }
            // On success only the loading state is cleared, because the toggle already shows the
            // new value.
            mLoginLockToggle.setIsLoading(false);
        });
    }
}
