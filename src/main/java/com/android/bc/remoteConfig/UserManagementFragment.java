/*
 * Builds the user management page for the device being edited. When the device supports adding and
 * deleting users and the login has admin permission, it asks the device for the user config and
 * waits for the reply through a subscription. It then fills an administrator list and a
 * common-user list from the device's user list, each ending with an add entry. Otherwise it shows
 * a single card for the current login plus a change-password link. Each card key is either an
 * add-entry constant or the user's index in the sorted list, and the click listeners resolve that
 * index against a fresh sort of the same list.
 */
package com.android.bc.remoteConfig;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.device.BC_USER_BEAN;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.bean.RemoteCardItem;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class UserManagementFragment extends BaseRemoteLoadFragment {
    private static final String TAG = UserManagementFragment.class.getSimpleName();

    private RecyclerView mAdminReView;

    private BCRemoteRecyclerAdapter mAdministratorAdapter;

    private RecyclerView mCommonUserReView;

    private BCRemoteRecyclerAdapter mCommonUserAdapter;
    /**
     * Keys for the add entries at the end of each list; the MAX variants mark the disabled form
     * shown once the user list has 20 or more entries, and clicks on them return without action.
     */
    public static final String ADD_ADMIN_KEY = "ADD_ADMIN_KEY";

    public static final String ADD_ADMIN_MAX_KEY = "ADD_ADMIN_MAX_KEY";
    public static final String ADD_USER_KEY = "ADD_USER_KEY";
    public static final String ADD_USER_MAX_KEY = "ADD_USER_MAX_KEY";
    /**
     * Holds only the handler from the most recent reloadData, which is the one
     * removeCallbacksOnDestroy passes to unsubscribe.
     */
    private ICallbackDelegate mGetUserCfgCallback;
    private View mAdminTitleTv;

    private View mAdminDetailTv;

    private View mChangePasswordTv;

    private TextView mAdminMaxTip;

    private TextView mUserMaxTip;

    @Override
    protected boolean onFragmentHiddenChanged(boolean isHide) {
        return false;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void findContainerChildViews() {
        // Both lists start with empty adapters and vertical linear layouts; showAdminUi or
        // showUserUi later gives them their cards through loadData.
        mAdminReView = getView().findViewById(R.id.administrator_user_list);
        mAdministratorAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mAdminReView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdminReView.setAdapter(mAdministratorAdapter);

        mCommonUserReView = getView().findViewById(R.id.common_user_list);
        mCommonUserAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mCommonUserReView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mCommonUserReView.setAdapter(mCommonUserAdapter);

        mAdminTitleTv = getView().findViewById(R.id.user_management_admin_title_tv);
        mAdminDetailTv = getView().findViewById(R.id.user_management_admin_detail_tv);
        mChangePasswordTv = getView().findViewById(R.id.user_management_change_password_tv);
        mAdminMaxTip = getView().findViewById(R.id.admin_count_max);
        mUserMaxTip = getView().findViewById(R.id.user_count_max);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Only a device that supports user add/delete, with an admin-permission login, gets its
        // user list fetched; every other case renders from the device's login name without a
        // request.
        if (getEditDevice().isSupportUserAddDel() && getEditDevice().getHasAdminPermission()) {
            reloadData();
        } else {
            refreshDataAndItems();
        }
    }

    private void reloadData() {
        // Shows the loading state first; the posted task below replaces it with fail or success
        // once the outcome is known.
        setLoadMode(LOADING_MODE);
        final Device device = getEditDevice();
        device.post(() -> {
            // If opening the device fails, the task stops here and leaves the UI to
            // openDeviceAndRefreshUIBeforeGet.
            if (!openDeviceAndRefreshUIBeforeGet(device)) {
                return;
            }
            // A failure code from sending the request means no handler is subscribed, so the page
            // goes to fail mode at once; otherwise the handler below waits for the device's answer
            // under code 2068.
            if (BC_RSP_CODE.FAILED(device.remoteGetUserConfig())) {
                setLoadMode(LOAD_FAIL_MODE);
            } else {
                mGetUserCfgCallback = (sender, cmd, bundle) -> {
                    // A nonzero cmd in the reply is treated as failure; zero leads to a redraw
                    // from the device's user list, then success mode.
                    if (cmd != 0) {
                        setLoadMode(LOAD_FAIL_MODE);
                        return;
                    }
                    refreshDataAndItems();
                    setLoadMode(LOAD_SUCCESS_MODE);
                };
                CmdSubscriptionCenter.subscribe(2068, device, mGetUserCfgCallback);
            }
        });

    }

    @Override
    protected void refreshDataAndItems() {
        // Uses the same condition as callGetDataOnEnterPage, so a device that was not queried is
        // never shown the admin lists.
        final Device device = getEditDevice();
        if (device.isSupportUserAddDel() && device.getHasAdminPermission()) {
            showAdminUi();
        } else {
            showUserUi();
        }
    }

    private void showUserUi() {
        // Puts one card with key "0" for the logged-in user in the common list and hides all admin
        // views and both limit tips, leaving the change-password link as the only action; the
        // common-list listener ignores clicks on that card because its admin check fails.
        setLoadMode(LOAD_SUCCESS_MODE);
        Device device = getEditDevice();
        List<RemoteCardItem> items = new ArrayList<>();
        RemoteCardItem itemBean;
        itemBean = new RemoteCardItem(
                true,
                R.drawable.setting_email_user_icon,
                device.getUserName(),
                Utility.getIsNightMode() ? Color.rgb(0xE1, 0xE1, 0xE1) : Color.rgb(0x33, 0x33, 0x33),
                R.drawable.next_month_bg,
                "0",
                false
        );
        items.add(itemBean);
        mCommonUserAdapter.loadData(items);
        mAdminReView.setVisibility(View.GONE);
        mAdminTitleTv.setVisibility(View.GONE);
        mAdminDetailTv.setVisibility(View.GONE);
        mAdminMaxTip.setVisibility(View.GONE);
        mUserMaxTip.setVisibility(View.GONE);
        mChangePasswordTv.setVisibility(View.VISIBLE);
    }

    private void showAdminUi() {
        Device device = getEditDevice();
        // The loop walks the sorted list, so super administrators come first; each card's key is
        // the user's index i in that sorted list, which the click listeners parse back into a list
        // position.
        List<BC_USER_BEAN> list = getUserList();
        List<RemoteCardItem> items = new ArrayList<>();
        List<RemoteCardItem> commonItems = new ArrayList<>();
        // Only a super administrator on a device that supports add/delete gets the
        // add-administrator entry below.
        boolean isSuperAdmin = device.isSupportUserAddDel() && device.getIsSuperAdmin();
        Log.d(TAG, "showAdminUi: " + list.size());
        for (int i = 0; i < list.size(); i++) {
            BC_USER_BEAN user = list.get(i);
            RemoteCardItem itemBean;
            // The current login's own entry gets the localized current-user label appended in
            // parentheses.
            String userName = mDevice.getUserName().equals(user.cUserName()) ? user.cUserName()+" (" + Utility.getResString(R.string.user_manage_current_user) +")" : user.cUserName();
            Log.d(TAG, "showAdminUi: " + user.getIsAdministrator());
            Log.d(TAG, "showAdminUi: " + device.getIsSuperAdmin());
            Log.d(TAG, "showAdminUi: " + user.cUserName().equals(device.getUserName()));
            // The administrator and common-user flags are checked separately, so a user with both
            // set gets a card in each list, both keyed with the same index.
            if (user.getIsAdministrator()) {
                // other administrators are only visible to the super administrator
                if (!device.getIsSuperAdmin() && !user.cUserName().equals(device.getUserName())) {
                    // Skipped users still use up an index, so keys stay aligned with positions in
                    // the sorted list even when some are hidden.
                    continue;
                }
                itemBean = new RemoteCardItem(
                        true,
                        R.drawable.setting_email_user_icon,
                        userName,
                        Utility.getIsNightMode() ? Color.rgb(0xE1, 0xE1, 0xE1) : Color.rgb(0x33, 0x33, 0x33),
                        R.drawable.next_month_bg,
                        "" + i,
                        true
                );
                items.add(itemBean);
            }

            if (user.getIsCommonUser()) {
                itemBean = new RemoteCardItem(
                        true,
                        R.drawable.setting_email_user_icon,
                        userName,
                        Utility.getIsNightMode() ? Color.rgb(0xE1, 0xE1, 0xE1) : Color.rgb(0x33, 0x33, 0x33),
                        R.drawable.next_month_bg,
                        "" + i,
                        true
                );
                commonItems.add(itemBean);
            }


            Log.d(getClass().getName(), "test (refreshDataAndItems) --- user = " + user.cUserName());
        }
        RemoteCardItem itemBean;
        // The limit counts the whole user list, admins and common users together: with 19 users
        // the enabled entry appears and the tip is hidden, with 20 the greyed ADD_ADMIN_MAX_KEY
        // entry appears and the limit tip is shown.
        if (isSuperAdmin) {
            if (list.size() < 20 ) {
                itemBean = new RemoteCardItem(
                        false,
                        R.drawable.setting_email_user_icon,
                        Utility.getResString(R.string.remote_config_user_manager_page_add_administrator),
                        Utility.getResColor(R.color.common_blue_text),
                        R.drawable.display_text_add,
                        ADD_ADMIN_KEY,
                        true

                );
                mAdminMaxTip.setVisibility(View.GONE);
            } else {
                itemBean = new RemoteCardItem(
                        false,
                        R.drawable.setting_email_user_icon,
                        Utility.getResString(R.string.remote_config_user_manager_page_add_administrator),
                        Utility.getResColor(Utility.getIsNightMode() ? R.color.text_hint_color_4d4d4d
                                                : R.color.common_hint_text),
                        R.drawable.add_disable,
                        ADD_ADMIN_MAX_KEY,
                        true

                );
                mAdminMaxTip.setVisibility(View.VISIBLE);
            }
            items.add(itemBean);
        }

        // The add-user entry is appended in every admin-mode render with the same total-count
        // threshold; only its key, icon, colour and the user limit tip change.
        if (list.size() < 20 ) {
            itemBean = new RemoteCardItem(
                    false,
                    R.drawable.setting_email_user_icon,
                    Utility.getResString(R.string.common_AddUser),
                    Utility.getResColor(R.color.common_blue_text),
                    R.drawable.display_text_add,
                    ADD_USER_KEY,
                    true

            );
            mUserMaxTip.setVisibility(View.GONE);
        } else {
            itemBean = new RemoteCardItem(
                    false,
                    R.drawable.setting_email_user_icon,
                    Utility.getResString(R.string.common_AddUser),
                    Utility.getResColor(Utility.getIsNightMode() ? R.color.text_hint_color_4d4d4d
                            : R.color.common_hint_text),
                    R.drawable.add_disable,
                    ADD_USER_MAX_KEY,
                    true

            );
            mUserMaxTip.setVisibility(View.VISIBLE);
        }
        commonItems.add(itemBean);

        // The lists go to their adapters only after both are built, with the add entries already
        // last.
        mAdministratorAdapter.loadData(items);
        mCommonUserAdapter.loadData(commonItems);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Clicks act only while the admin condition still holds. The disabled MAX entry returns at
        // once. The add entry opens AddUserFragment at level 1 with the add-administrator title
        // and registers reloadData, so the list is fetched again when that page asks.
        mAdministratorAdapter.setOnItemEventListener((key, sender, cmd) -> {
            if (getEditDevice().isSupportUserAddDel() && getEditDevice().getHasAdminPermission()) {
                if (key.equals(ADD_ADMIN_MAX_KEY)) {
                    return;
                } else if (key.equals(ADD_ADMIN_KEY)) {
                    AddUserFragment subFragment = new AddUserFragment();
                    subFragment.setUserLevel(1);
                    // TITLE_RES is a static field shared by every AddUserFragment, so it has to be
                    // set before each navigation to choose this page's title.
                    AddUserFragment.TITLE_RES = R.string.remote_config_user_manager_page_add_administrator;
                    subFragment.setOnReLoadDataListener(this::reloadData);
                    goToSubFragment(subFragment);
                    reportEvent("RemoteConfig    ", "remoteAddAdmins");
                    return;
                }
                // Any other key is a user index. A non-numeric key leaves index at -1, and the
                // range check drops it. It also drops an index past the current list, e.g. key "5"
                // with four users.
                List<BC_USER_BEAN> list = getUserList();
                int index = -1;
                try {
                    index = Integer.parseInt(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (index >= 0 && index < list.size()) {
                    BC_USER_BEAN item = list.get(index);
                    // The selected user goes to the modify page, and a successful password change
                    // runs reloadData so the list is fetched from the device again.
                    AdminModifyOtherUserFragment subFragment = new AdminModifyOtherUserFragment();
                    subFragment.setSelUser(item);
                    subFragment.setOnPwModifySuccessListener(this::reloadData);
                    goToSubFragment(subFragment);
                }
            }
        });
        mCommonUserAdapter.setOnItemEventListener(new OnItemEventListener() {
            @Override
            public void onItemEvent(String key, boolean sender, Bundle cmd) {
                // Same flow as the administrator list, but for the add-user entry (level 0,
                // add-user title) and the common-user cards.
                if (getEditDevice().isSupportUserAddDel() && getEditDevice().getHasAdminPermission()) {
                    if (key.equals(ADD_USER_MAX_KEY)) {
                        return;
                    } else if (key.equals(ADD_USER_KEY)) {
                        AddUserFragment subFragment = new AddUserFragment();
                        subFragment.setUserLevel(0);
                        AddUserFragment.TITLE_RES = R.string.common_AddUser;
                        subFragment.setOnReLoadDataListener(UserManagementFragment.this::reloadData);
                        goToSubFragment(subFragment);
                        reportEvent("RemoteConfig    ", "remoteAddUser");
                        return;
                    }
                    List<BC_USER_BEAN> list = getUserList();
                    int index = -1;
                    try {
                        index = Integer.parseInt(key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (index >= 0 && index < list.size()) {
                        BC_USER_BEAN item = list.get(index);
                        AdminModifyOtherUserFragment subFragment = new AdminModifyOtherUserFragment();
                        subFragment.setSelUser(item);
                        subFragment.setOnPwModifySuccessListener(UserManagementFragment.this::reloadData);
                        goToSubFragment(subFragment);
                        Log.d(getClass().getName(), "test (onItemEvent) mCommonUserAdapter--- index =" + index);
                    }
                }
            }
        });
        // The change-password link is wired in both modes, but only showUserUi makes it visible.
        mChangePasswordTv.setOnClickListener(v -> goToSubFragment(new ChangePwFragment()));
    }

    private List<BC_USER_BEAN> getUserList() {
        // Sorted again on every call, so a stored card key and the index resolved on click point
        // to the same user only while the device's user list stays unchanged in between.
        return sortList(getEditDevice().getUserList());
    }

    private List<BC_USER_BEAN> sortList(List<BC_USER_BEAN> list) {
        // A null list from the device gives an empty list, so admin mode then shows only the add
        // entries.
        if (null == list) {
            return new ArrayList<>();
        }
        List<BC_USER_BEAN> sortList = new ArrayList<>();
        // Two passes put super administrators first and everyone else after, each group in its
        // original order, in a new list. For [A, S, B] with S a super admin the result is [S, A,
        // B].
        for (BC_USER_BEAN item : list) {
            if (item.getIsSuperAdmin()) {
                sortList.add(item);
            }
        }
        for (BC_USER_BEAN item : list) {
            if (item.getIsSuperAdmin()) {
                continue;
            }
            sortList.add(item);
        }
        return sortList;
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Unsubscribes whichever handler reloadData stored last; if reloadData never ran, the
        // field is still null here.
        CmdSubscriptionCenter.unsubscribe(getEditDevice(), mGetUserCfgCallback);
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.remote_config_page_account_section_user_manager_item_label;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.user_management_page;
    }
}
