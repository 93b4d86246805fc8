/*
 * Shows the selected preview channels, minus those on doorbell devices, in a vertical list and
 * decides which of them stream based on scroll position. Each call to getPreviewChannelList
 * rebuilds that filtered list from GlobalAppManager, and RecyclerView positions are treated as
 * indexes into it. When the fragment becomes visible it sets stream type 1 on those channels,
 * reloads the adapter and marks it visible. previewVisibleChannel then starts the channels inside
 * the visible position range and stops the rest through PreviewCenter. Taps, scrolls and back
 * presses are forwarded to a host-set PreviewListDelegate, and a back button shown on tap hides
 * itself after three seconds.
 */
package com.android.bc.player;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.realplay.PreviewCenter;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.android.bc.player.previewList.PreviewListContainer;

public class PreviewListFragment extends BCFragment {

    private static final String TAG = "PreviewListFragment";

    private RecyclerView mPreviewListRecyclerView;
    private PreviewListRecyclerViewAdapter mPreviewListAdapter;

    private View backBtn;

    /**
     * Used only to schedule and cancel hideBack.
     */
    private final Handler mHandler = new Handler();
    /**
     * Index of the last clicked row, given to the adapter when it is created in onViewCreated;
     * starts at 0.
     */
    private int mCurrentChannelIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.preview_list_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        // Built only after initView, because the listeners set below need the RecyclerView found
        // there.
        mPreviewListAdapter = new PreviewListRecyclerViewAdapter(mCurrentChannelIndex);
        mPreviewListAdapter.setAdapterDelegate(new PreviewListRecyclerViewAdapter.AdapterDelegate() {
            @Override
            public void onCurrentItemChange(int index) {
                mDelegate.onPreviewListCurrentItemChange(index);
            }

            @Override
            public void onItemClick(int index) {
                // Stored before notifying the host, so an adapter built later starts at the
                // clicked row.
                mCurrentChannelIndex = index;
                if (mDelegate != null) {
                    mDelegate.onPreviewListItemClick(index);
                }
            }
        });
        mPreviewListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPreviewListRecyclerView.setAdapter(mPreviewListAdapter);
        mPreviewListRecyclerView.addItemDecoration(new SpacesItemDecoration());
    }

    private void initView(View view) {
        mPreviewListRecyclerView = view.findViewById(R.id.preview_list_recycler_view);
        PreviewListContainer previewListContainer = view.findViewById(R.id.preview_list_container);
        // Scrolling the container leaves the list. A tap on the container shows the back button
        // for three seconds.
        previewListContainer.setDelegate(new PreviewListContainer.ContainerDelegate() {
            @Override
            public void onScroll() {
                if (mDelegate != null) {
                    mDelegate.onPreviewListGoBack();
                }
            }

            @Override
            public boolean onClick() {
                // Already shown: leave it as is
                if (backBtn.getVisibility() == View.VISIBLE) {
                    return false;
                }
                // Showing the button and then restarting the countdown keeps it up for a full 3 s
                // after each tap.
                backBtn.setVisibility(View.VISIBLE);
                hideBackButtonIn3s();
                return false;
            }
        });

        backBtn = view.findViewById(R.id.im_back);
        backBtn.setOnClickListener(v -> {
            if (mDelegate != null)
                mDelegate.onPreviewListGoBack();
        });

        // Starts the initial 3 s countdown, so the back button hides shortly after the view is
        // built.
        hideBackButtonIn3s();
    }

    /**
     * Kept as a single instance so removeCallbacks can cancel a pending hide before a new one is
     * posted.
     */
    private final Runnable hideBack = () -> {
        if (backBtn != null) {
            backBtn.setVisibility(View.GONE);
        }
    };

    /**
     * Cancelling before posting restarts the countdown. A tap 2 s into the window gives a fresh
     * 3000 ms instead of two pending hides.
     */
    private void hideBackButtonIn3s() {
        mHandler.removeCallbacks(hideBack);
        mHandler.postDelayed(hideBack, 3000);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Changes the shared Channel objects held by GlobalAppManager, because
        // getPreviewChannelList copies only references.
        setFluentStream();
        // Null until onViewCreated has run, so visibility callbacks that arrive earlier skip the
        // reload.
        if (null != mPreviewListAdapter) {
            mPreviewListAdapter.reloadData(getPreviewChannelList());
            mPreviewListAdapter.notifyDataSetChanged();
            mPreviewListAdapter.setVisible(true);
        }
    }

    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (null != mPreviewListAdapter) {
            mPreviewListAdapter.setVisible(false);
        }
    }

    /**
     * Always returns true, consuming the back press whether or not a delegate is set.
     */
    @Override
    public boolean onBackPressed() {
        if (mDelegate != null) {
            mDelegate.onPreviewListGoBack();
        }
        return true;
    }


    /**
     * Sets stream type 1 on each listed channel. The comparison skips channels already on type 1.
     */
    private void setFluentStream() {
        List<Channel> previewChannels = getPreviewChannelList();
        for (Channel channel : previewChannels) {
            if (1 != channel.getStreamType()) {
                channel.setStreamType(1);
            }
        }
    }

    public List<Channel> getLiveChannels() {
        List<Channel> realPlayChannels = new ArrayList<>();
        int[] visibleRange = getVisiblePositions();
        List<Channel> channelList = getPreviewChannelList();
        // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is visible, hence the
        // clamp. The last position is then also -1, so the loop adds nothing.
        for (int index = Math.max(0, visibleRange[0]); index <= visibleRange[1]; ++index) {
            realPlayChannels.add(channelList.get(index));
        }
        return realPlayChannels;
    }

    /**
     * Returns {first, last} visible positions from the LinearLayoutManager set in onViewCreated;
     * both are -1 when no row is visible.
     */
    private int[] getVisiblePositions() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mPreviewListRecyclerView.getLayoutManager();
        int[] visibleRange = new int[2];
        int firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();
        visibleRange[0] = firstVisibleItemIndex;
        visibleRange[1] = lastVisibleItemIndex;
        return visibleRange;
    }

    /**
     * Empty while the fragment is hidden. The size check stops the loop when the visible range
     * runs past the filtered list: range {2,5} on a 4-channel list yields indexes 2 and 3. Null
     * channels are skipped.
     */
    public List<Channel> getVisibleChannels() {
        ArrayList<Channel> visibleChannels = new ArrayList<>();
        if (isVisible()) {
            final List<Channel> channelList = getPreviewChannelList();
            int[] visibleRange = getVisiblePositions();
            for (int index = Math.max(0, visibleRange[0]); index <= visibleRange[1]; ++index) {
                if (index >= channelList.size()) {
                    break;
                }

                Channel c = channelList.get(index);
                if (c != null) {
                    visibleChannels.add(c);
                }
            }
        }
        return visibleChannels;
    }

    public void previewVisibleChannel() {
        // Does nothing once the fragment is detached.
        if (isDetached()) {
            return;
        }
        UIHandler.removeCallbacks(hideBack);
        hideBackButtonIn3s();
        backBtn.setVisibility(View.VISIBLE);

        // Example: range {1,2} with four channels starts channels 1 and 2, unless their device is
        // showing the setup wizard. Such channels are neither started nor stopped. Channels 0 and
        // 3 are stopped.
        int[] visibleRange = getVisiblePositions();
        List<Channel> channelList = getPreviewChannelList();
        HashMap<Channel, Integer> channelIntegerHashMap = new HashMap<>();
        ArrayList<Channel> stopChannelList = new ArrayList<>();
        for (int index = 0; index < channelList.size(); ++index) {
            Channel channel = channelList.get(index);
            if (index >= visibleRange[0] && index <= visibleRange[1]) {
                Device device = channel.getDevice();
                if (device.getIsShowSetupWizard()) {
                    continue;
                }
                channelIntegerHashMap.put(channel, 1);
            } else {
                stopChannelList.add(channel);
            }
        }
        // Start and stop are both sent on every call, so channels scrolled out of view are stopped
        // in the same pass that starts the new ones.
        PreviewCenter.getInstance().start(channelIntegerHashMap);
        PreviewCenter.getInstance().stop(stopChannelList);
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only rows after position 0 get a dp_5 top offset, so there is space between rows but
            // none above the first.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = (int) Utility.getResDimention(R.dimen.dp_5);
            }
        }
    }

    /**
     * Delegate methods of the preview list
     */
    public interface PreviewListDelegate {
        /**
         * Call when users leave the preview list
         */
        void onPreviewListGoBack();

        /**
         * Call when the current item changes
         *
         * @param index new selected item index
         */
        void onPreviewListCurrentItemChange(int index);

        /**
         * Called when a row is clicked, after mCurrentChannelIndex has been updated.
         */
        void onPreviewListItemClick(int index);
    }

    /**
     * Host callback target; stays null until setPreviewListDelegate is called.
     */
    private PreviewListDelegate mDelegate;

    public void setPreviewListDelegate(PreviewListDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (null != mPreviewListAdapter) {
            // Lets the adapter release its resources when the fragment leaves its activity.
            mPreviewListAdapter.recycle();
        }
    }

    /**
     * Returns a new list on each call, holding the same Channel objects except those whose device
     * is a doorbell. All position-based lookups above index into this filtered list.
     */
    private List<Channel> getPreviewChannelList() {
        GlobalAppManager instance = GlobalAppManager.getInstance();
        List<Channel> previewSelChannels = instance.getPreviewSelChannels();

        List<Channel> result = new ArrayList<>();
        for (Channel channel : previewSelChannels) {
            Device device = channel.getDevice();
            if (device.isDoorbellDevice()) {
                BCLog.i(TAG, "doorbell is not include");
            } else {
                result.add(channel);
            }
        }
        return result;
    }
}
