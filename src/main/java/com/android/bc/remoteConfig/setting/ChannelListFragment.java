/*
 * Shows the edit device's channels in a RecyclerView. Each row lets the user rename a channel,
 * toggle its visibility, open an init-failure setup page, or drag the row by its handle to reorder
 * it. Channels come from the device's manually sorted list and are mirrored one to one into
 * ChannelListItem rows in mItemList, so row i and mChannelList index i must always be the same
 * channel. A drag swaps both lists together and writes the new order to the device. A visibility
 * toggle updates the channel and then the visible count on every row. After a rename, the rows are
 * rebuilt when the fragment becomes visible again.
 */
package com.android.bc.remoteConfig.setting;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.bean.ChannelListItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.deviceconfig.DeviceSetupConfig.ConnectInitFailFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.EditCameraNameFragment;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelListFragment extends BCFragment implements View.OnClickListener, ChannelListItem.ItemTouchListener{

    private static final String TAG = "ChannelListFragment";

    private BCNavigationBar mNavigationBar;

    private RecyclerView mRecyclerView;

    private BCRemoteRecyclerAdapter mAdapter;

    private Device mDevice;

    private List<Channel> mChannelList;
    private List<Viewable> mItemList;

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Set once a rename page is opened and never cleared, so every later return to this fragment
     * reloads the data.
     */
    private boolean isNeedReloadData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.channel_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDevice = GlobalAppManager.getInstance().getEditDevice();
        // Without a device or without channels the method returns before binding any view, adapter
        // or listener.
        if (mDevice == null) {
            return;
        }

        mChannelList = mDevice.getChannelListManualSorted();
        if (mChannelList == null || mChannelList.size() == 0) {
            return;
        }

        mNavigationBar = (BCNavigationBar) view.findViewById(R.id.channel_list_nav);
        mNavigationBar.setTitle(R.string.channel_list_title);
        mNavigationBar.hideRightButton();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.channel_list_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new BCItemDecor((int) Utility.dip2px(10), RecyclerView.VERTICAL, 0, (int)Utility.dip2px(10)));
        mAdapter = new BCRemoteRecyclerAdapter(getListData());
        mRecyclerView.setAdapter(mAdapter);
        // Dragging starts only from onAdjustButtonTouchEvent, because the callback turns off
        // long-press drag.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchCallback());
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        initListener();
    }

    private void initListener() {
        mNavigationBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View clickedView) {
        if (clickedView == mNavigationBar.getLeftButton()) {
            onBackPressed();
        }
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // mChannelList is fetched again so that changed names appear, and the adapter receives
        // freshly built items.
        if (isNeedReloadData) {
            mChannelList = mDevice.getChannelListManualSorted();
            mAdapter.loadData(getListData());
        }
    }

    /**
     * Replaces mItemList with a new list, one item per channel in mChannelList order. That new
     * list is the one the drag callback and refreshVisibleCount use afterwards. Every item gets
     * the same visible count, recomputed over all channels for each item.
     */
    private List<Viewable> getListData() {
        mItemList = new ArrayList<>();
        for (int index = 0; index < mChannelList.size(); index++) {
            Channel channel = mChannelList.get(index);

            // The init button is offered only when all four conditions hold. For example, a
            // channel whose video is lost on a device that is still showing the setup wizard gets
            // no button.
            boolean initButtonAvailable =
                    channel.getIsVideoLostFromSDK()
                    && mDevice.getIsSupportInitAP()
                    && mDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                    && !mDevice.getIsShowSetupWizard();

            ChannelListItem item = new ChannelListItem(
                    channel.getChannelId(),
                    channel.getChannelName(),
                    channel.getIsVideoLossDb(),
                    initButtonAvailable,
                    channel.getIsChannelVisible(),
                    getVisibleCount());

            item.setListener(this);
            mItemList.add(item);
        }

        return mItemList;
    }

    @Override
    public void onEditNameButtonClick(int channelId) {
        Channel channel = getChannelByChannelId(channelId);
        if (channel == null) {
            return;
        }
        // Ensures onFragmentVisible rebuilds the rows so the new name shows after coming back.
        isNeedReloadData = true;

        GlobalAppManager.getInstance().setEditChannel(channel);
        goToSubFragment(new EditCameraNameFragment());
    }

    @Override
    public void onSettingButtonClick() {
        Bundle bundle = new Bundle();
        ConnectInitFailFragment connectInitFailFragment = new ConnectInitFailFragment();
        // The page opened here is for the whole device, so only the device id is passed, not the
        // channel.
        bundle.putInt("SCAN_CODE_DEVICE_ID_KEY", mDevice.getDeviceId());
        connectInitFailFragment.setArguments(bundle);

        goToSubFragment(connectInitFailFragment);
    }

    @Override
    public void onEyeButtonClick(int channelId, boolean isVisible) {
        Channel channel = getChannelByChannelId(channelId);
        if (channel == null) {
            return;
        }
        channel.setIsChannelVisible(isVisible);
        // A visibility change also sets the device's manual-order flag, the same flag a drag sets.
        mDevice.setIsManualSortChannelOrder(true);

        // The existing items are updated in place instead of being rebuilt from the channels.
        refreshVisibleCount(channelId, isVisible);
    }

    @Override
    public void onAdjustButtonTouchEvent(int channelId, RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Linear search by id. It returns null when there is no list or no match, and every caller
     * then does nothing.
     */
    private Channel getChannelByChannelId(int channelId) {
        if (mChannelList == null) {
            return null;
        }
        for (int index = 0; index < mChannelList.size(); index++) {
            Channel channel = mChannelList.get(index);
            if (channelId == channel.getChannelId()) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Saves the manual order as the channel count followed by, for each channel of the
     * unsorted list, its index in the manually sorted list, all joined by "-".
     */
    private void manualSortChannelList() {
        List<Channel> originalChannelList = mDevice.getChannelListUnsorted();
        StringBuilder indexSet = new StringBuilder();
        // Example: unsorted list [A, B, C] and sorted list [C, A, B] produce "3-1-2-0", because A
        // is at 1, B at 2 and C at 0. A channel missing from mChannelList would be written as -1
        // by indexOf.
        indexSet.append(mChannelList.size());
        for (Channel channel : originalChannelList) {
            indexSet.append("-").append(mChannelList.indexOf(channel));
        }
        mDevice.setManualIndexMap(indexSet.toString());
        mDevice.setIsManualSortChannelOrder(true);
    }

    /**
     * Reads the channels' own visibility flags, which onEyeButtonClick has already changed before
     * this count is taken.
     */
    private int getVisibleCount() {
        int count = 0;
        for (int index = 0; index < mChannelList.size(); index++) {
            Channel channel = mChannelList.get(index);
            if (channel.getIsChannelVisible())
                count++;
        }

        return count;
    }

    private void refreshVisibleCount(int channelId, boolean isVisible) {
        if (mItemList == null) {
            return;
        }
        // The toggled row gets its new flag and every row gets the new count. The adapter is then
        // reloaded with this same list.
        for (int index = 0; index < mItemList.size(); index++) {
            ChannelListItem channelListItem  = (ChannelListItem) mItemList.get(index);
            if (channelListItem.getChannelId() == channelId) {
                channelListItem.setVisible(isVisible);
            }
            channelListItem.setVisibleCount(getVisibleCount());
        }
        mAdapter.loadData(mItemList);
    }

    public class ItemTouchCallback extends ItemTouchHelper.Callback {

        /**
         * These hold the last clamped offsets. Each draw recalculates its offset from scratch and
         * does not read them.
         */
        float dyTop = 0;
        float dyBottom = 0;

        @Override
        public boolean isLongPressDragEnabled() {
            // block long press drag
            return false;
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dy, int actionState, boolean isCurrentlyActive) {
            // A row dragged past the top or bottom edge is pinned at that edge.
            float y = viewHolder.itemView.getTop() + dy;
            float bottom = viewHolder.itemView.getHeight() + y;
            if (y <= 0) {
                // Example: a row whose top is 120, dragged with dy -150, gives y -30. dy becomes
                // -120, so the row is drawn at 0.
                dyTop = -viewHolder.itemView.getTop();
                dy = dyTop;
            } else if (bottom >= recyclerView.getHeight() ) {
                // Example: recycler height 800, row height 100, top 600 and dy 150 give a bottom
                // of 850. dy becomes 800 - 100 - 600 = 100, so the row's bottom sits at 800.
                dyBottom = recyclerView.getHeight() - viewHolder.itemView.getHeight() - viewHolder.itemView.getTop();
                dy = dyBottom;
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dy, actionState, isCurrentlyActive);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only up and down dragging is allowed. The swipe flags are 0, which is why onSwiped
            // does nothing.
            return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            int fromPosition=viewHolder.getAdapterPosition();
            int toPosition=target.getAdapterPosition();
            // A target position past the end of the rows is refused, and nothing is swapped.
            if (mItemList.size() <= toPosition) {
                return false;
            }

            // Both lists are swapped with the same positions to keep row i and channel i in step.
            // The order is saved after every single step of a drag, not only on drop.
            Collections.swap(mItemList,fromPosition,toPosition);
            Collections.swap(mChannelList,fromPosition,toPosition);
            mAdapter.notifyItemMoved(fromPosition,toPosition);

            manualSortChannelList();

            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // When a drag starts, the row's name switches to the hint color for the current night
            // mode. Rows marked as video loss keep their existing color.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                int fromPosition = viewHolder.getAdapterPosition();
                View show = viewHolder.itemView;
                TextView textView = (TextView) show.findViewById(R.id.channel_list_name);

                boolean isVideoLoss = ((ChannelListItem)mItemList.get(fromPosition)).isVideoLoss();
                if (!isVideoLoss) {
                    textView.setTextColor(
                            (Utility.getResColor(
                                    Utility.getIsNightMode() ? R.color.text_hint_color_4d4d4d : R.color.common_hint_text)));
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // getAdapterPosition gives the row's position after any moves. Since mItemList was
            // swapped alongside the rows, it still indexes this row's item. On drop, the normal
            // text color for the current mode is restored, again skipping video-loss rows.
            int fromPosition = viewHolder.getAdapterPosition();
            View show = viewHolder.itemView;
            TextView textView = (TextView) show.findViewById(R.id.channel_list_name);
            boolean isVideoLoss = ((ChannelListItem)mItemList.get(fromPosition)).isVideoLoss();
            if (!isVideoLoss) {
                textView.setTextColor(
                        (Utility.getResColor(
                                Utility.getIsNightMode() ? R.color.text_color_e1e1e1 : R.color.text_color_333333)));

            }
            super.clearView(recyclerView, viewHolder);
        }
    }
}
