/*
 * Lists every channel of the current device with a toggle for its FTP upload task. On entry it
 * subscribes to the get-FTP-task command, then on the device thread requests each channel's task,
 * adding disabled rows at once for channels with video loss. mRemainCount counts the channels
 * still pending; show() decrements it and renders the sorted list when it reaches zero. Toggling a
 * row sends a set command with the new enable flag and keeps the stored detect-area and time-table
 * values. A failed set restores the row from the stored task info, and removeCallbacksOnDestroy
 * drops both subscriptions.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Collections;

public class SetFtpChannelFragment extends TempBaseLoadingFragment {

    private Device mDevice;

    private RecyclerView mRecycler;

    private BCRemoteRecyclerAdapter mRecyclerAdapter;

    /**
     * Channels whose row is not yet built; set to the channel count before requests go out, and
     * reduced once per row by show().
     */
    private int mRemainCount;

    private ArrayList<ToggleItem> mList = new ArrayList<>();

    // get ftp task for all channels
    ICallbackDelegate mGetTaskDelegate = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object obj, int ccode, Bundle userData) {
            // A non-OK result switches to the failure view and returns without calling show(), so
            // the count for this load never reaches zero.
            BC_RSP_CODE rspCode = BC_RSP_CODE.getEnumByValue(ccode);
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                setLoadMode(LOAD_FAIL_MODE);
                return;
            }
            Channel channel = (Channel) obj;
            // The tag is the channel's index in the sorted list, which the toggle listener and
            // toggleFtpFailed use to map a row back to its channel.
            mList.add(new ToggleItem(mDevice.getChannelListSorted().indexOf(channel) + "", channel.getChannelName(),
                    channel.getChannelRemoteManager().getFtpTaskInfo().getIsEnable(), false));

            //check if have left ones
            show();
        }
    };

    /**
     * Only failures are handled; on success the row keeps the state the user toggled it to.
     */
    ICallbackDelegate mSetTaskDelegate = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object obj, int ccode, Bundle userData) {
            BC_RSP_CODE rspCode = BC_RSP_CODE.getEnumByValue(ccode);
            if (BC_RSP_CODE.E_BC_RSP_OK != rspCode) {
                toggleFtpFailed(obj);
            }
        }
    };

    @Override
    protected void findContainerChildViews() {
        mRecycler = (RecyclerView) getView().findViewById(R.id.recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerAdapter = new BCRemoteRecyclerAdapter(null);
        mRecyclerAdapter.setOnItemEventListener(new OnItemEventListener() {
            @Override
            public void onItemEvent(String tag, boolean who, Bundle params) {
                reportEvent("RemoteConfig    ", who ? "remoteFtpUploadTurnOn" : "remoteFtpUploadTurnOff");

                // The tag is parsed back to an index into the sorted channel list, the same list
                // used when the row was built.
                int index = Integer.valueOf(tag);
                Channel channel = (Channel) mDevice.getChannelListSorted().get(index);
                toggleFtp(channel, who);
            }
        });
        mRecycler.setAdapter(mRecyclerAdapter);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Clearing makes each entry rebuild the rows from scratch instead of adding to old ones.
        mList.clear();
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        setLoadMode(LOADING_MODE);
        // Subscribed before any request is posted, so every get result reaches mGetTaskDelegate.
        CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_GET_FTPTASK, mGetTaskDelegate);
        mDevice.post(() -> {
            if (openDeviceAndRefreshUIBeforeGet(mDevice)) {
                //number of channels still waiting for a result
                mRemainCount = mDevice.getChannelCount();

                for (int channelIndex = 0; channelIndex < mDevice.getChannelCount(); channelIndex++) {
                    Channel channel = mDevice.getChannelAtIndexUnsorted(channelIndex);
                    // Video-loss channels are not queried; they get a disabled, untoggled row and
                    // count down right away through show().
                    if (channel.getIsVideoLostFromSDK()) {
                        ToggleItem item = new ToggleItem(mDevice.getChannelListSorted().indexOf(channel) + "",
                                channel.getChannelName() + "(" + Utility.getResString(R.string.player_views_channel_selection_page_video_loss_state) + ")", false, false);
                        item.setDisabled(true);
                        mList.add(item);
                        //check if have left ones
                        show();
                    } else {
                        //get this channel's ftpTaskInfo
                        channel.remoteGetFtpTaskInfoJni();
                    }
                }
            }
        });
    }

    /**
     * With e.g. 3 channels, the third call brings the count to zero. The rows are then sorted, the
     * last one gets a full-width bottom line, and the adapter is loaded on the UI thread.
     */
    private void show() {
        mRemainCount--;
        if (mRemainCount == 0) {
            setLoadMode(LOAD_SUCCESS_MODE);
            Collections.sort(mList);
            mList.get(mList.size() - 1).setBottomLineFill(true);
            UIHandler.post(() -> mRecyclerAdapter.loadData(mList));
        }
    }

    @Override
    protected TempBaseLoadingFragment.SetLoadViewPosParams setLoadViewPos(LoadDataView view) {
        return null;
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_GET_FTPTASK);
        CMDSubscriptionCenter.unsubscribe(BC_CMD_E.E_BC_CMD_SET_FTPTASK);
    }

    @Override
    protected void refreshDataAndItems() {
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    private void toggleFtp(Channel channel, boolean whoAfterToggle) {
        // Without stored task info there is nothing to send, so the row is reset right away.
        if (null == channel.getChannelRemoteManager().getFtpTaskInfo()) {
            toggleFtpFailed(channel);
            return;
        }
        mDevice.post(() -> {
            if (openDeviceAndRefreshUIBeforeSet(mDevice)) {
                channel.remoteSetFtpTaskInfoJni(whoAfterToggle,
                        channel.getChannelRemoteManager().getFtpTaskInfo().getIgnoreDetectArea(),
                        channel.getChannelRemoteManager().getFtpTaskInfo().getTimeTable());
            } else {
                // The revert touches the adapter, so it runs on the UI thread instead of the
                // device thread.
                runOnUiThread(()->{
                    toggleFtpFailed(channel);
                });
            }
        });

        // The set delegate is subscribed on every toggle, after the command has been posted.
        CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_SET_FTPTASK, mSetTaskDelegate);
    }

    /**
     * Finds the row whose tag equals the channel's sorted index and resets its toggle to the
     * stored enable state, which is off when there is no task info.
     */
    private void toggleFtpFailed(Object obj) {
        Channel channel = (Channel) obj;
        int index = mDevice.getChannelListSorted().indexOf(channel);
        for (Viewable viewable : mList) {
            ToggleItem toggleView = (ToggleItem) viewable;
            int pos = Integer.valueOf(toggleView.getTag());
            if (pos == index) {
                toggleView.setIsToggled(channel.getChannelRemoteManager().getFtpTaskInfo() != null
                        && channel.getChannelRemoteManager().getFtpTaskInfo().getIsEnable());
                mRecyclerAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.set_ftp_channel_fragment;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.ftp_upload_settings_page_upload_button;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean lastHiddenState) {
        // Hidden-state changes are ignored, so data loads only through callGetDataOnEnterPage.
        return;
    }
}
