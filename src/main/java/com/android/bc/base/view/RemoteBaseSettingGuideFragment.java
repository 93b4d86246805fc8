/*
 * Drives a remote settings screen for one device through a presenter. It inflates the layout,
 * starts with an empty row list, and routes each click to a sub-fragment, a confirmation dialog or
 * a presenter call. A load first puts the load view in mode 0 and asks the presenter for data.
 * Layout callbacks then redraw the load view, the top card and the rows on the UI thread. Reboot,
 * restore and delete results come back through success and failure callbacks, which close the
 * shared loading dialog and leave the screen; hiding the fragment drops presenter callbacks, and
 * showing it again reloads or refreshes.
 */
package com.android.bc.base.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.RemoteActivity;
import com.android.bc.base.contract.RemoteBaseSettingGuideContract;
import com.android.bc.base.presenter.RemoteBaseSettingGuidePresenterImpl;
import com.android.bc.bean.otherbean.RemoteSubItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.ChangePwFragment;
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;
import com.android.bc.remoteConfig.ShareFragment;
import com.android.bc.remoteConfig.deviceInfo.RmDeviceInfoFragment;
import com.android.bc.remoteConfig.setting.RemoteSettingTopCard;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.router.RouterLaunch;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract view, so the presenter created in onCreateView pushes load and action
 * results back into the callback methods below.
 */
public class RemoteBaseSettingGuideFragment extends BCFragment implements RemoteBaseSettingGuideContract.View
{
    private static final String TAG = "RemoteBaseSettingGuideFragment";
    /**
     * Row keys: each is stored in a RemoteSubItem and matched in the item listener set up in
     * initListener, so a row whose key has no branch there does nothing when tapped.
     */
    private final static String SHARE = "SHARE";
    private final static String CAMERA_MANAGE = "CAMERA_MANAGE";
    private final static String SAMBA_SERVER = "SAMBA_SERVER";
    private final static String CHANGE_PASSWORD = "CHANGE_PASSWORD";

    private RemoteSettingTopCard mTopCard;
    private RemoteConfigLoadView mLoadingView;
    private RecyclerView mBaseSettingRecyclerView;
    private BCNavigationBar mNavigationBar;
    private View mRebootButton;
    private View mDeleteButton;
    private View mRestoreButton;
    private View mLogoutDividerLine;
    private TextView mLogoutButton;

    private RemoteBaseSettingGuideContract.Presenter mPresenter;
    private BCRemoteRecyclerAdapter mBaseSettingRecyclerViewAdapter;
    /**
     * A new one is created on each reboot or restore confirmation; the result callbacks act only
     * while it is showing.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Set by refreshUiAfterLoading so onFragmentVisible can rewrite their right-hand text in
     * place; both are null until a full load succeeds, and mSambaItem is only assigned when the
     * presenter reports Samba support.
     */
    private RemoteSubItem mBindItem;
    private RemoteSubItem mSambaItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.remote_base_setting_guide_fragment_layout, container, false);
        // Created before the views are wired, since the listeners, lifecycle methods and callbacks
        // all read mPresenter.
        mPresenter = new RemoteBaseSettingGuidePresenterImpl(this);
        initView(rootView);
        initRecyclerView();
        initListener();
        return rootView;
    }

    @Override
    protected void onFragmentVisible()
    {
        super.onFragmentVisible();

        // While the load view is still visible, each return to the screen starts another load
        // through loadData.
        if (mLoadingView.getVisibility() == View.VISIBLE)
        {
            loadData();
        }
        // Only the remembered rows get new right-hand text from the presenter. For example, a
        // bound count of 3 is passed as "3" into the count format string. The whole list is then
        // redrawn.
        if (mBindItem != null || mSambaItem != null) //refresh bind camera number
        {
            if (mBindItem != null)
            {
                mBindItem.setRightText(String.format(Utility.getResString(com.mcu.bralerex.R.string.base_home_page_bound_camera_num), mPresenter.getBindDevicesNumber() + ""));
            }
            if (mSambaItem != null)
            {
                mSambaItem.setRightText(mPresenter.getIsSambaOn() ? Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button) : Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full));
            }

            mBaseSettingRecyclerViewAdapter.notifyDataSetChanged();
        }
        //refresh top card
        String deviceModel = "";
        // A null or empty model is shown as an empty string.
        if (!TextUtils.isEmpty(mPresenter.getDeviceModel()))
        {
            deviceModel = mPresenter.getDeviceModel();
        }

        // The top card's name, model, image, type, placeholder and network support are set again
        // on every visit, not only after a load.
        mTopCard.getBuilder()
                .setDeviceName(mPresenter.getDeviceName())
                .setDeviceType(deviceModel)
                .setImageUrl(mPresenter.getDeviceImageUrl())
                .setIsIpc(mPresenter.getIsIpc())
                .setImagePlaceholder(mPresenter.getImagePlaceholder())
                .setSupportNetType(mPresenter.getSupportNetType())
                .apply();

    }

    private void initView(View rootView)
    {
        mNavigationBar = rootView.findViewById(R.id.remote_base_settings_navigation_bar);
        mBaseSettingRecyclerView = rootView.findViewById(R.id.base_setting_recycler_view);
        mTopCard = rootView.findViewById(R.id.remote_base_setting_top_card);
        mLoadingView = rootView.findViewById(R.id.remote_base_loading_view);
        mRebootButton = rootView.findViewById(R.id.remote_config_reboot_device_button);
        mRestoreButton = rootView.findViewById(R.id.remote_config_restore_device_button);
        mDeleteButton = rootView.findViewById(R.id.remote_config_ipc_delete_device_button);

        mLogoutDividerLine = rootView.findViewById(R.id.logout_divider_line);
        mLogoutButton = rootView.findViewById(R.id.logout_device_button);

        // These four stay hidden until refreshUiAfterLoading sets their visibility; the delete
        // button keeps whatever the layout defines.
        mRestoreButton.setVisibility(View.GONE);
        mRebootButton.setVisibility(View.GONE);
        mLogoutButton.setVisibility(View.GONE);
        mLogoutDividerLine.setVisibility(View.GONE);

        mNavigationBar.setTitle(com.mcu.bralerex.R.string.common_view_settings);
    }

    private void initRecyclerView()
    {
        List<Viewable> data = new ArrayList<>();
        // Starts empty; rows arrive only through setRetryLayoutAfterLoaded or
        // refreshUiAfterLoading, and each of those replaces the whole list.
        mBaseSettingRecyclerViewAdapter = new BCRemoteRecyclerAdapter(data);
        mBaseSettingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBaseSettingRecyclerView.setAdapter(mBaseSettingRecyclerViewAdapter);
    }

    private void initListener()
    {
        // One listener serves five views and branches on view identity.
        View.OnClickListener onClickListener = view ->
        {
            if (mLoadingView == view)
            {
                // The load view's current mode picks the action: relogin with the device UUID,
                // another load, or the device initialization route; in any other mode a tap does
                // nothing.
                if (mLoadingView.isPasswordErrorMode())
                {
                    //base is remote device, need to relogin to device
                    ReLoginActivity.open(getContext(), mPresenter.getDevice().getDeviceUUid(), false);
                }
                else if (mLoadingView.isRetryMode())
                {
                    loadData();
                }
                else if (mLoadingView.isUninitializedMode())
                {
                    RouterLaunch.gotoInitDevice(getContext(), mPresenter.getDevice().getDeviceUUid());
                }
            }
            else if (mTopCard == view)
            {
                goToSubFragment(new RmDeviceInfoFragment());
            }
            else if (mRebootButton == view)
            {
                showRebootDialog();
            }
            else if (mRestoreButton == view)
            {
                showRestoreDialog();
            }
            else if (mDeleteButton == view)
            {
                showDeleteDialog();
            }
        };
        mRebootButton.setOnClickListener(onClickListener);
        mRestoreButton.setOnClickListener(onClickListener);
        mTopCard.setOnClickListener(onClickListener);
        mLoadingView.setOnClickListener(onClickListener);
        mDeleteButton.setOnClickListener(onClickListener);
        mLogoutButton.setOnClickListener(view -> logoutDevice());
        mNavigationBar.setLeftClickListener(view -> onBackPressed());

        // Rows are dispatched by key alone; the isPress and data arguments are ignored, as is any
        // unknown key.
        mBaseSettingRecyclerViewAdapter.setOnItemEventListener((key, isPress, data) ->
        {
            if (CAMERA_MANAGE.equals(key))
            {
                goToSubFragment(new RemoteBaseCameraManageFragment());
            }
            else if (SAMBA_SERVER.equals(key))
            {
                goToSubFragment(new SetSambaFragment());
            }
            else if (CHANGE_PASSWORD.equals(key))
            {
                goChangePasswordFragment();
            }
            else if (SHARE.equals(key))
            {
                gotoShareFragment();
            }
        });
    }

    private void gotoShareFragment()
    {
        // The share label is a format string filled with a fixed device name, the same text used
        // for the share row.
        String title = String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_non_ipc_share_label), "Example Hub");
        ShareFragment shareFragment = new ShareFragment();
        Bundle bundle = new Bundle();
        // Shares by getDeviceUid, while relogin and initialization use getDeviceUUid.
        bundle.putString("UID_TO_SHARE", mPresenter.getDevice().getDeviceUid());
        bundle.putString("FRAGMENT_TITLE", title);
        shareFragment.setArguments(bundle);
        goToSubFragment(shareFragment);
    }

    private void goChangePasswordFragment()
    {
        ChangePwFragment changePwFragment = new ChangePwFragment();
        //set listener
        changePwFragment.setOnCreatePwSucceedListener(changePwFragment::backToLastFragment);
        goToSubFragment(changePwFragment);
    }

    private void showDeleteDialog()
    {
        String messageId = String.format(Utility.getResString(com.mcu.bralerex.R.string.base_remote_config_delete_base_tip), "Example Hub");
        BCDialogBuilder builder = new BCDialogBuilder(getContext(), Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        builder.setTitle(com.mcu.bralerex.R.string.devices_page_delete_dialog_message)
                .setMessage(messageId)
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, null)
                .setPositiveButton(com.mcu.bralerex.R.string.common_view_delete_button, (dialog, which) ->
                {
                    // The navigation bar progress marks the pending delete; deleteDeviceSuccess
                    // then finishes the activity or goes back.
                    mNavigationBar.showProgress();
                    mPresenter.deleteDevice();
                })
                .show();
    }

    private void showRestoreDialog()
    {
        // Users without admin rights get a toast and no dialog; the same check hides the restore
        // button in refreshUiAfterLoading.
        if (!mPresenter.getHasAdminPermission())
        {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_no_admin_permission_message);
            return;
        }
        // A null context means there is nothing to build the dialog on, so the restore is dropped.
        if (getContext() == null)
        {
            return;
        }
        new BCDialogBuilder(getContext())
                .setTitle(com.mcu.bralerex.R.string.restore_device_title)
                .setMessage(com.mcu.bralerex.R.string.base_remote_config_restore_tip)
                .setConfirmColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6))
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                .setPositiveButton(com.mcu.bralerex.R.string.common_Restore, (dialog, which) ->
                {
                    //已经移除界面
                    if (getContext() == null || isDetached())
                    {
                        return;
                    }
                    // If the check above passes, the confirm dialog closes and a fresh loading
                    // dialog replaces the field. restoreDeviceSuccess or restoreDeviceFailed later
                    // dismisses it.
                    dialog.dismiss();
                    mLoadingDialog = new LoadingDialog(getContext());
                    mLoadingDialog.show();
                    mPresenter.restoreDevice();
                }).show();
    }

    private void showRebootDialog()
    {
        // Same admin gate as restore, with a toast and no dialog for users without admin rights.
        if (!mPresenter.getHasAdminPermission())
        {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_no_admin_permission_message);
            return;
        }
        new BCDialogBuilder(getContext())
                .setTitle(com.mcu.bralerex.R.string.common_Reboot)
                .setMessage(com.mcu.bralerex.R.string.remote_config_reboot_dialog_message)
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, null)
                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (dialog, which) ->
                {
                    //已经移除界面
                    if (getContext() == null || isDetached())
                    {
                        return;
                    }
                    dialog.dismiss();
                    // Stored in the shared field so that rebootDeviceSuccess and
                    // rebootDeviceFailed can dismiss it.
                    mLoadingDialog = new LoadingDialog(getContext());
                    mLoadingDialog.show();
                    mPresenter.rebootDevice();
                }).show();
    }

    private void loadData()
    {
        // Mode 0 is the value onFragmentInVisible checks to tell that this load has not finished.
        mLoadingView.setMode(0);
        mPresenter.getData();
    }

    @Override
    public void setRetryLayoutAfterLoaded()
    {
        // Each callback posts its work to the UI thread, because it is called from the presenter.
        // The posted work is skipped if the fragment has been detached by the time it runs.
        runOnUiThread(() ->
        {
            if (this.isDetached())
            {
                return;
            }
            mLoadingView.setMode(1);

            // After this outcome only the share row is offered, and it replaces any rows from an
            // earlier load.
            List<Viewable> data = new ArrayList<>();
            data.add(new RemoteSubItem(true, SHARE, String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_non_ipc_share_label), "Example Hub"), ""));
            mBaseSettingRecyclerViewAdapter.setData(data);
            mBaseSettingRecyclerViewAdapter.notifyDataSetChanged();

            // Every non-success layout sets the network info to null; only refreshUiAfterLoading
            // fills it from the presenter.
            mTopCard.getBuilder()
                    .setCurrentNetInfo(null)
                    .apply();
        });
    }

    @Override
    public void setPasswordErrorLayoutAfterLoaded()
    {
        runOnUiThread(() ->
        {
            if (this.isDetached())
            {
                return;
            }
            // Picks between two modes: 4 when the stored password still equals the device default,
            // and 11 when it differs.
            if (mPresenter.getDevice().getPassword().equals(mPresenter.getDevice().getDefaultPassword()))
            {
                mLoadingView.setMode(4);
            }
            else
            {
                mLoadingView.setMode(11);
            }

            mTopCard.getBuilder()
                    .setCurrentNetInfo(null)
                    .apply();
        });
    }

    @Override
    public void setUninitializedLayoutAfterLoaded()
    {
        runOnUiThread(() ->
        {
            if (this.isDetached())
            {
                return;
            }
            // In the uninitialized mode, a tap on the load view opens device initialization
            // through the click handler.
            mLoadingView.setMode(2);

            mTopCard.getBuilder()
                    .setCurrentNetInfo(null)
                    .apply();
        });
    }

    @Override
    public void refreshUiAfterLoading(boolean isProgressBarVisible, long nasDiskFreeSize, long nasDiskTotalSize, boolean isSambaOn, int bindDevicesNumber)
    {
        runOnUiThread(() ->
        {
            if (this.isDetached())
            {
                return;
            }
            String deviceSize = null;

            // Restore needs admin rights. Reboot also needs the reboot capability of
            // GlobalAppManager's edit device, not the presenter's device. Logout and its divider
            // are shown after every full load.
            mRestoreButton.setVisibility(mPresenter.getHasAdminPermission() ? View.VISIBLE : View.GONE);
            mRebootButton.setVisibility(mPresenter.getHasAdminPermission() && GlobalAppManager.getInstance().getEditDevice().getIsSupportReboot() ? View.VISIBLE : View.GONE);
            mLogoutDividerLine.setVisibility(View.VISIBLE);
            mLogoutButton.setVisibility(View.VISIBLE);

            if (isProgressBarVisible)
            {
                // The storage text is built only when the bar is shown; otherwise null is passed.
                // Both sizes are multiplied by 1024 before formatting. For example, total 1000 and
                // free 250 give convertCapacity(768000) + "/" + convertCapacity(1024000).
                deviceSize = Utility.convertCapacity((nasDiskTotalSize - nasDiskFreeSize) * 1024) + "/" + Utility.convertCapacity(nasDiskTotalSize * 1024);
            }

            //refresh top card
            String deviceModel = "";
            if (!TextUtils.isEmpty(mPresenter.getDeviceModel()))
            {
                deviceModel = mPresenter.getDeviceModel();
            }

            mTopCard.getBuilder()
                    .setDeviceStorageString(deviceSize)
                    .setDeviceType(deviceModel)
                    .setImageUrl(mPresenter.getDeviceImageUrl())
                    .setIsProgressBarVisible(isProgressBarVisible)
                    .setProgress((int) (((double) (nasDiskTotalSize - nasDiskFreeSize) / (double) nasDiskTotalSize) * 100))
                    .setImagePlaceholder(mPresenter.getImagePlaceholder())
                    .setSupportNetType(mPresenter.getSupportNetType())
                    .setCurrentNetInfo(mPresenter.getCurrentNetInfo())
                    .setUid("")
                    .apply();

            mLoadingView.stopLoading();

            List<Viewable> data = new ArrayList<>();
            // The rows are built in order: camera management, Samba when supported, change
            // password, then share. The first two are kept in fields for onFragmentVisible.
            mBindItem = new RemoteSubItem(false, CAMERA_MANAGE, Utility.getResString(com.mcu.bralerex.R.string.base_camera_management_title), String.format(Utility.getResString(com.mcu.bralerex.R.string.base_home_page_bound_camera_num), bindDevicesNumber + ""));

            data.add(mBindItem);
            if (mPresenter.getIsSupportSamba())
            {
                mSambaItem = new RemoteSubItem(false, SAMBA_SERVER, Utility.getResString(com.mcu.bralerex.R.string.common_samba_feature), Utility.getResString(mPresenter.getIsSambaOn() ? com.mcu.bralerex.R.string.common_view_on_button : com.mcu.bralerex.R.string.common_view_off_full));
                data.add(mSambaItem);
            }

            data.add(new RemoteSubItem(false, CHANGE_PASSWORD, Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_change_pw_label), ""));

            data.add(new RemoteSubItem(true, SHARE, String.format(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_non_ipc_share_label), "Example Hub"), ""));
            mBaseSettingRecyclerViewAdapter.setData(data);
            mBaseSettingRecyclerViewAdapter.notifyDataSetChanged();

        });
    }

    @Override
    public void rebootDeviceSuccess()
    {
        runOnUiThread(() ->
        {
            if (this.isDetached())
            {
                return;
            }
            // If the loading dialog is no longer showing, this result is ignored. Otherwise the
            // dialog closes and the stack returns to its bottom fragment.
            if (mLoadingDialog != null && mLoadingDialog.isShowing())
            {
                mLoadingDialog.dismiss();
                backToBottomFragment();
            }
        });
    }

    @Override
    public void rebootDeviceFailed()
    {
        runOnUiThread(() ->
        {
            if (this.isDetached())
            {
                return;
            }
            // A failed reboot ends exactly like a successful one.
            if (mLoadingDialog != null && mLoadingDialog.isShowing())
            {
                mLoadingDialog.dismiss();
                backToBottomFragment();
            }
        });
    }

    @Override
    public void restoreDeviceSuccess()
    {
        runOnUiThread(() ->
        {
            if (this.isDetached())
            {
                return;
            }
            if (mLoadingDialog != null && mLoadingDialog.isShowing())
            {
                mLoadingDialog.dismiss();

                // After a restore, a RemoteActivity host is finished; any other host returns to
                // its bottom fragment.
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof RemoteActivity)
                {
                    activity.finish();
                }
                else
                {
                    backToBottomFragment();
                }

            }
        });
    }

    @Override
    public void restoreDeviceFailed()
    {
        runOnUiThread(() ->
        {
            if (this.isDetached())
            {
                return;
            }
            if (mLoadingDialog != null && mLoadingDialog.isShowing())
            {
                mLoadingDialog.dismiss();
                backToBottomFragment();
            }
        });
    }

    @Override
    public void deleteDeviceSuccess()
    {
        runOnUiThread(() ->
        {
            // A RemoteActivity host is finished; with any other host only this fragment is popped.
            if (getActivity() != null && getActivity() instanceof RemoteActivity)
            {
                getActivity().finish();
            }
            else
            {
                backToLastFragment();
            }
        });
    }

    @Override
    protected void onFragmentInVisible()
    {
        //still loading when hidden: fall back to the retry layout
        if (mLoadingView.getMode() == 0)
        {
            setRetryLayoutAfterLoaded();
        }

        // The mode 0 fallback above runs before the presenter callbacks are removed. This way the
        // load view has already left mode 0 when the callbacks stop.
        mPresenter.removeAllCallBack();
        super.onFragmentInVisible();
    }

    @Override
    public boolean onBackPressed()
    {
        // Always consumes the back press and pops one fragment.
        backToLastFragment();
        return true;
    }

    private void logoutDevice()
    {
        BCDialogBuilder dialogBuilder = new BCDialogBuilder(getContext(), Utility.getResColor(com.mcu.bralerex.R.color.red_6));
        dialogBuilder.setTitle(com.mcu.bralerex.R.string.common_log_out)
                .setMessage(com.mcu.bralerex.R.string.device_log_out_tip1)
                .setPositiveButton(com.mcu.bralerex.R.string.common_log_out, (dialog, which) ->
                {
                    // Logout closes the device asynchronously and resets the in-memory password to
                    // the device default. It then saves the device through GlobalAppManager. On
                    // failure the in-memory device still holds the default password, and the
                    // screen stays open.
                    Device device = mPresenter.getDevice();
                    device.closeDeviceAsync();
                    //modify password to default password
                    device.setPassword(device.getDefaultPassword());
                    if (GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(device))
                    {
                        Utility.showToast(com.mcu.bralerex.R.string.common_device_log_out_success);
                        onBackPressed();
                    }
                    else
                    {
                        Utility.showToast(com.mcu.bralerex.R.string.common_device_log_out_fail);
                        BCLog.e(TAG, "logoutDevice: modify device error");
                    }
                })
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null, true);
        dialogBuilder.create().show();
    }
}
