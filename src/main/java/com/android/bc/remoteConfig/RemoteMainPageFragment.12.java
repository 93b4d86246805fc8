package com.android.bc.remoteConfig;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelRemoteManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.UIHandler;
import com.android.bc.util.Utility;
import com.bc.greendao.DBDeviceInfo;

/**
 * Main remote-config page; the device observer rebuilds its list whenever the selected device's
 * abilities change.
 */
public class RemoteMainPageFragment extends BaseRemoteLoadFragment {
    private RemoteLoadStateHeaderBar mHeaderView;

    private RemoteSectionListViewAdapter.SectionListModelBuilder mListAdapterModelBuilder;

    private ICallbackDelegate mRestoreCallback;

    View.OnClickListener mPasswordOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            reportEvent("enterChangePasswordPage");
            gotoPasswordFragment();
        }
    };

    /**
     * Resets the selected device. It needs admin permission, and the device call runs on the
     * device's own thread.
     */
    private void restoreDevice(final BC_CMD_E command) {
        if (null == mSelGlobalDevice) {
            Log.e("RemoteMainPageFragment", "(initChannelViews) --- null == mSelGlobalDevice");
        } else if (!mSelGlobalDevice.getHasAdminPermission()) {
            // should have "Admin Permission" here
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
        } else {
            mDescriptionProgressBar.showWithContent(command.getWaitString());
            // Opening the device and the native call must stay off the UI thread, so they run on
            // the device's thread.
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    boolean isSuccess = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
                    if (isSuccess) {
                        int ret = mSelGlobalDevice.remoteRestoreDeviceJni();
                        // A non-zero return means the request failed to start, so no callback is
                        // registered and the page just closes.
                        if (ret != 0) {
                            mUIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDescriptionProgressBar.hideAfterMinimumTime();
                                    backToLastFragment();
                                }
                            });
                        } else {
                            // The delegate is built once and reused on later restores, so the same
                            // object is registered each time.
                            if (null == mRestoreCallback) {
                                mRestoreCallback = new ICallbackDelegate() {
                                    @Override
                                    public void successCallback(Object callbackObj, int result) {
                                        // Results for any other device are ignored. This check
                                        // keeps a stale callback from acting on a newly selected
                                        // device.
                                        if (callbackObj == mSelGlobalDevice && null != mSelGlobalDevice) {
                                            // After a 4000 ms wait, the session is closed and the
                                            // credentials are reset to "admin" with the default
                                            // password. Saving to the DB and SDK then happens on
                                            // the UI thread.
                                            mSelGlobalDevice.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mSelGlobalDevice.closeDevice();
                                                    mSelGlobalDevice.setUserName("admin");
                                                    mSelGlobalDevice.setPassword(mSelGlobalDevice.getDefaultPassword());
                                                    mUIHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            GlobalAppManager.getInstance().modifyDeviceInDBAndSDK(mSelGlobalDevice);
                                                            mDescriptionProgressBar.hideImmediately();
                                                            backToLastFragment();
                                                        }
                                                    });
                                                }
                                            }, 4000L);
                                        }
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int result) {
                                        if (callbackObj == mSelGlobalDevice) {
                                            mDescriptionProgressBar.hideImmediately();
                                            backToLastFragment();
                                        }
                                    }

                                    // A timeout goes through the same path as success, so
                                    // credentials are reset either way.
                                    @Override
                                    public void timeoutCallback(Object callbackObj, int result) {
                                        if (callbackObj == mSelGlobalDevice) {
                                            successCallback(callbackObj, result);
                                        }
                                    }
                                };
                            }
                            UIHandler.getInstance().addCallback(command, mSelGlobalDevice, mRestoreCallback, true, -1);
                        }
                    }
                }
            });
        }
    }

    private class DeviceObserver extends com.android.bc.devicemanager.DeviceObserver {
        @Override
        public void deviceAbilityChanged(Device device) {
            if (device == mSelGlobalDevice) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The edit device gets a clone of the DB info, so edits do not write into
                        // the live device's record.
                        mEditDevice.setDBDeviceInfo((DBDeviceInfo) mSelGlobalDevice.getDBDeviceInfo().clone());

                        int channelIndex = 0;
                        Channel oldEditChannel = GlobalAppManager.getInstance().getEditChannel();

                        // The previous edit channel's id is kept only if it belongs to this
                        // device; otherwise channel 0 is used. The id is passed directly as the
                        // index.
                        if (null != oldEditChannel && null != oldEditChannel.getDevice()
                                && oldEditChannel.getDevice().getDeviceId() == mEditDevice.getDeviceId()) {
                            channelIndex = oldEditChannel.getChannelId();
                        }
                        // With zero channels, mSelGlobalChannel keeps its old value and may stay
                        // null.
                        if (mSelGlobalDevice.getChannelCount() > 0) {
                            mSelGlobalChannel = mSelGlobalDevice.getChannelAtIndex(channelIndex);
                            if (null == mSelGlobalChannel.getChannelRemoteManager()) {
                                mSelGlobalChannel.initRemoteCfgInfo();
                            }
                        }
                        if (null != mSelGlobalChannel) {
                            // With no edit channel, a clone becomes one. Otherwise the existing
                            // object is updated in place, so references to it stay valid.
                            if (null == oldEditChannel) {
                                Log.d(getClass().getName(), "fortest (run) --- oldEditChannel == null");
                                GlobalAppManager.getInstance().setEditChannel((Channel) mSelGlobalChannel.clone());
                                mEditChannel = GlobalAppManager.getInstance().getEditChannel();
                            } else {
                                oldEditChannel.copyAbilityInfo(mSelGlobalChannel);
                                if (null != mSelGlobalChannel.getChannelRemoteManager()) {
                                    oldEditChannel.setChannelRemoteManager((ChannelRemoteManager) mSelGlobalChannel.getChannelRemoteManager().clone());
                                }
                            }
                        }

                        // Without admin rights, only the header and the password item are shown.
                        if (!mSelGlobalDevice.getHasAdminPermission()) {
                            // if current device has no "Admin Permission"
                            mListAdapterModelBuilder.initBuilder();
                            buildHeadSectionModel();

                            // build section "Account Security"
                            mListAdapterModelBuilder.buildSectionTitle("ACCOUNT_SECURITY_SECTION_KEY", Utility.getResString(R.string.remote_config_page_account_section_title));
                            mListAdapterModelBuilder.buildGoSubItem("PASSWORD_ITEM_KEY", R.drawable.password_item,
                                    Utility.getResString(R.string.remote_config_page_account_section_password_item_label), null, null, mPasswordOnClickListener);
                            postUpdateAdapterDataAndUI();

                            setLoadMode(1);
                        } else if (mSelGlobalDevice.getIsShowSetupWizard()) {
                            mHeaderView.setMode(4);
                        } else {
                            getSupportedItemsToShowByAbility();
                            getRemoteData();
                        }
                    }
                });
            }
        }

        @Override
        public void deviceLoginStateChanged(Device device) {
        }

        @Override
        public void deviceCameraStateChanged(Device device) {
        }
    }
}
