/*
 * Loads one camera channel's motion-detection settings from the device and lists the other
 * channels. Tapping a row turns triggered recording on or off for that channel, and Save writes
 * the settings back. While loading, the page shows a spinner or a retry state. Once loading
 * succeeds, it shows the list. The working settings object is filled only after a successful load,
 * and the save, back and click handlers all edit or read that same object.
 */
package com.android.bc.remoteConfig.record;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

public class MDRecordingSelFragment
        extends BCFragment {
    private static final String TAG = "MDRecordingSelFragment";
    protected TextView            mTitle;
    private   BCNavigationBar     mNav;
    private   TextView            title;
    private   ListView            listView;
    private   RemoteMDRecordingAdapter mRemoteMDRecordingAdapter;
    private LoadDataView   loadDataView;
    private Channel channel;
    /**
     * Null until a load succeeds, which is why Save refuses to run before then. Row taps change
     * its relay-record array in place, and Save sends the whole object.
     */
    private BC_MOTION_CFG_BEAN mMotionConfigCopy;
    /**
     * Kept so that leaving the page can unsubscribe a save that is still waiting for its result.
     */
    private ICallbackDelegate mSetMotionCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remote_config_md_recording_sel_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before loadData, which shows and hides the views found here.
        findViews(view);
        loadData();
    }

    public void findViews(View view) {
        if (view == null) {
            BCLog.e(TAG, "findViews: get view is null");
            return;
        }
        mNav = view.findViewById(R.id.navigation_bar);
        title = view.findViewById(R.id.trigger_record_title);
        listView = view.findViewById(R.id.trigger_record_listview);
        loadDataView = view.findViewById(R.id.load_data_view);
        mNav.setTitle(com.mcu.bralerex.R.string.motion_config_page_triggered_recording_item);
        // Edit-mode bar: the back action leaves without sending anything, and the save action
        // posts the edited settings.
        mNav.showEditMode(v -> onBackPressed(), v -> onSaveClick());
        // Retry runs the whole load again, including the channel lookup.
        loadDataView.setRetryListener(v -> loadData());
    }

    private void loadData(){
        title.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        loadDataView.setVisibility(View.VISIBLE);
        loadDataView.startLoadingNow();
        // Stored in the field so that save, back and the list build all use the same channel.
        if ((channel = getEditChannel()) == null) {
            BCLog.e(TAG, "loadData: channel is null");
            loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            return;
        }
        Log.d(TAG, "loadData: "+channel.getChannelName());
        //pull motion from device
        channel.postAsync(channel::remoteGetMotion, 2007
                , (cb, errorCode, m) -> {
                    // Any nonzero code counts as failure. The page stays in its failed state, so
                    // the user can press retry.
                    if(errorCode!=0){
                        BCLog.e(TAG, "loadData error: " + errorCode);
                        loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
                        return;
                    }
                    Log.d(TAG, "loadData: success");
                    loadDataView.stopLoading();
                    loadDataView.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    refreshListView();
                });
    }


    private void refreshListView(){
        // Reads the settings the fetch left in the channel bean. Row taps edit this object and
        // Save sends it.
        mMotionConfigCopy = channel.getChannelBean().getMotionConfig();
        // A new adapter is built on each successful load, so a retry replaces the old list.
        mRemoteMDRecordingAdapter = new RemoteMDRecordingAdapter(getContext());
        mRemoteMDRecordingAdapter.setSelChannel(channel);
        listView.setAdapter(mRemoteMDRecordingAdapter);
        listView.setDivider(null);
        listView.setOnItemClickListener((parent, listView, position, id) -> {
            listViewItemClick(position);
        });
    }


    private void onSaveClick(){
        if(channel==null || mMotionConfigCopy==null){
            Utility.showErrorTag();
            return;
        }
        mNav.showProgress();
        channel.postAsync(() -> channel.remoteSetMotionConfig(mMotionConfigCopy)
                , 2008
                , mSetMotionCallback = (cb, error, data) -> {
                    mNav.stopProgress();
                    if (error != 0) {
                        BCLog.e(TAG, "onSaveClick error: " + error);
                        Utility.showToast(Utility.getResString(com.mcu.bralerex.R.string.common_setting_info_failed));
                        return;
                    }
                    backToLastFragment();
                });
    }

    @Override
    public boolean onBackPressed() {
        if (channel != null) {
            // Points the working settings back at the bean's object before leaving.
            mMotionConfigCopy = channel.getChannelBean().getMotionConfig();
            // Stops a pending save reply from reaching this page after it closes.
            CmdSubscriptionCenter.unsubscribe(channel,mSetMotionCallback);
        }
        backToLastFragment();
        return super.onBackPressed();
    }

    private void listViewItemClick(int position){
        Channel channel = mRemoteMDRecordingAdapter.getChannel();
        if (channel == null) {
            Log.e(TAG, "listViewItemClick: channel error");
            return;
        }
        // Each index of this array is a channel id, and a value of 1 means that channel records on
        // motion.
        byte[] chs = mMotionConfigCopy.getRelRecordChannel();
        // the list skips the edited channel itself
        int tempPos = position >= channel.getChannelId() ? position + 1 : position;
        // Taps that map past the end of the array are ignored.
        if (tempPos >= chs.length) {
            return;
        }

        // Any value other than 1 becomes 1, and 1 becomes 0.
        if (1 != chs[tempPos]) {
            chs[tempPos] = 1;
        } else {
            chs[tempPos] = 0;
        }

        // Hands the changed array to the adapter and redraws the list so the rows show the new
        // states.
        mRemoteMDRecordingAdapter.setRecordChannels(chs);
        mRemoteMDRecordingAdapter.notifyDataSetChanged();
    }
}
