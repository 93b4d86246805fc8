/*
 * Shows the edited device's channels as a vertical list where the user can rename a channel,
 * toggle its visibility, open the setup-failure screen, or drag a row by its adjust handle to
 * reorder. mChannelList and mItemList are kept index-aligned: row i of the adapter describes
 * channel i, and every drag swaps both lists together. After each move the new order is written to
 * the device as an index map. Renaming sets a reload flag, so the list is rebuilt from the device
 * when the fragment becomes visible again.
 */
package com.android.bc.remoteConfig;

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
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelListFragment extends BCFragment implements View.OnClickListener, ChannelListItem.ItemTouchListener {

    private static final String TAG = "ChannelListFragment";
    private BCNavigationBar mNavigationBar;
    private RecyclerView mRecyclerView;
    private BCRemoteRecyclerAdapter mAdapter;
    /**
     * Device being edited, taken from GlobalAppManager; every channel lookup and flag check goes
     * through it.
     */
    private Device mDevice;
    /**
     * Channels in their current display order; positions match mItemList one to one.
     */
    private List<Channel> mChannelList;
    /**
     * Set when leaving for the rename screen so onFragmentVisible rebuilds the rows with the new
     * name.
     */
    private boolean isNeedReloadData;
    /**
     * Row models handed to the adapter; rebuilt by getListData and reordered in place during
     * drags.
     */
    private List<Viewable> mItemList;

    private ItemTouchHelper mItemTouchHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.channel_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        // With no device or no channels, the views, adapter and touch helper are never set up and
        // their fields stay null.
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
        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // 10dp margins at both ends with a 1px divider between rows.
        mRecyclerView.addItemDecoration(new BCItemDecor((int) Utility.dip2px(10.0f), 1, (int) Utility.dip2px(10.0f)));
        mAdapter = new BCRemoteRecyclerAdapter(getListData());
        mRecyclerView.setAdapter(mAdapter);

        // Drag is wired here, but the callback disables long-press drag, so a drag only starts
        // from onAdjustButtonTouchEvent.
        ItemTouchHelper.Callback callback = new ItemTouchCallback();
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        initListener();
    }

    private void initListener() {
        mNavigationBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mNavigationBar.getLeftButton()) {
            onBackPressed();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Pops to the previous fragment before returning the base class's back-press result.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (isNeedReloadData) {
            // Re-reads the order from the device rather than keeping the local list, because the
            // rename screen edited the channel object held by the device.
            mChannelList = mDevice.getChannelListManualSorted();
            mAdapter.loadData(getListData());
        }
    }

    /**
     * Replaces mItemList with a new list, so drags and visible-count refreshes work on whatever
     * list was built last. Each row gets the visible count as it stands at build time.
     */
    private List<Viewable> getListData() {
        mItemList = new ArrayList<>();
        for (int i = 0; i < mChannelList.size(); i++) {
            Channel channel = mChannelList.get(i);
            // Highlighting needs all four: the SDK reports video lost, the device supports init
            // AP, the device is open, and the setup wizard is not showing. If any one fails, the
            // row is built without it.
            boolean isNeedExcHighlightFunction = channel.getIsVideoLostFromSDK() && mDevice.getIsSupportInitAP()
                    && mDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
                    && !mDevice.getIsShowSetupWizard();
            ChannelListItem item = new ChannelListItem(channel.getChannelId(), channel.getChannelName(),
                    channel.getIsVideoLossDb(), isNeedExcHighlightFunction, channel.getIsChannelVisible(),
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

        isNeedReloadData = true;
        GlobalAppManager.getInstance().setEditChannel(channel);
        goToSubFragment(new EditCameraNameFragment());
    }

    @Override
    public void onSettingButtonClick() {
        Bundle args = new Bundle();
        ConnectInitFailFragment fragment = new ConnectInitFailFragment();
        // The receiving fragment reads the device id under this key.
        args.putInt("SCAN_CODE_DEVICE_ID_KEY", mDevice.getDeviceId());
        fragment.setArguments(args);
        goToSubFragment(fragment);
    }

    @Override
    public void onEyeButtonClick(int channelId, boolean isVisible) {
        Channel channel = getChannelByChannelId(channelId);
        if (channel == null) {
            return;
        }

        // Marks the device order as manual as soon as visibility changes, even if no row was
        // moved.
        channel.setIsChannelVisible(isVisible);
        mDevice.setIsManualSortChannelOrder(true);

        // The count changes for every row, not only the toggled one, so each item is updated.
        refreshVisibleCount();
    }

    @Override
    public void onAdjustButtonTouchEvent(int channelId, RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Get the {@link Channel} according to channelId
     * @param channelId the channelId of a channel
     * @return the {@link Channel} object of the channelId
     */
    private Channel getChannelByChannelId(int channelId) {
        if (mChannelList == null) {
            return null;
        }

        for (int i = 0; i < mChannelList.size(); i++) {
            Channel channel = mChannelList.get(i);
            if (channelId == channel.getChannelId()) {
                return channel;
            }
        }

        return null;
    }

    /**
     * Set the index map of manual sort to the mDevice object
     */
    private void manualSortChannelList() {
        List<Channel> originalList = mDevice.getChannelListUnsorted();
        StringBuilder indexMapBuilder = new StringBuilder();
        indexMapBuilder.append(mChannelList.size());

        for (Channel channel : originalList) {
            int currentIndex = mChannelList.indexOf(channel);
            indexMapBuilder.append("-");
            indexMapBuilder.append(currentIndex);
        }
        mDevice.setManualIndexMap(indexMapBuilder.toString());
        mDevice.setIsManualSortChannelOrder(true);
    }

    /**
     * Counted from mChannelList, so it reflects the latest eye-button changes.
     */
    private int getVisibleCount() {
        int count = 0;
        for (int i = 0; i < mChannelList.size(); i++) {
            Channel channel = mChannelList.get(i);
            if (channel.getIsChannelVisible()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Refresh the visible count in the child items
     */
    private void refreshVisibleCount() {
        if (mItemList == null) {
            return;
        }

        for (int i = 0; i < mItemList.size(); i++) {
            ChannelListItem item = (ChannelListItem) mItemList.get(i);
            item.setVisibleCount(getVisibleCount());
        }
    }

    /**
     * ItemTouchCallback for drag sorting
     */
    public class ItemTouchCallback extends ItemTouchHelper.Callback {

        /**
         * Last clamped offsets computed in onChildDraw.
         */
        float dyTop = 0;
        float dyBottom = 0;

        /**
         * This method will be called when draging.
         * Avoid overlapping
         */
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Clamps dY so the dragged row stays inside the RecyclerView. Example: top 100, height
            // 50, list height 500. A dY of -150 gives top -50, so dY becomes -100 and the row sits
            // at 0. A dY of 400 gives bottom 550, so dY becomes 500-50-100 = 350 and the row's
            // bottom sits at 500.
            float top = viewHolder.itemView.getTop() + dY;
            float bottom = viewHolder.itemView.getHeight() + top;

            if (top <= 0) {
                dyTop = -viewHolder.itemView.getTop();
                dY = dyTop;
            } else if (bottom >= recyclerView.getHeight()) {
                dyBottom = recyclerView.getHeight() - viewHolder.itemView.getHeight() - viewHolder.itemView.getTop();
                dY = dyBottom;
            }

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // Zero swipe flags, so onSwiped never has work to do.
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Disable the long press drag
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // A target past the end of the row list is rejected and nothing moves.
            if (mItemList.size() <= toPosition) {
                return false;
            }

            // Both lists are swapped so that positions stay aligned; swapping only one would make
            // later lookups and the saved index map describe the wrong channels.
            Collections.swap(mItemList, fromPosition, toPosition);
            Collections.swap(mChannelList, fromPosition, toPosition);
            mAdapter.notifyItemMoved(fromPosition, toPosition);

            // Saved after every single step of a drag, not just when the drag ends.
            manualSortChannelList();

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {}

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // While a row is being dragged its name is dimmed to the hint color; video-loss rows
            // keep the color they already have.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                int index = viewHolder.getAdapterPosition();
                TextView channelNameTxt = (TextView) viewHolder.itemView.findViewById(R.id.channel_list_name);
                ChannelListItem item = (ChannelListItem) mItemList.get(index);
                if (!item.isVideoLoss()) {
                    channelNameTxt.setTextColor(Utility.getResColor(Utility.getIsNightMode() ?
                            R.color.text_hint_color_4d4d4d : R.color.common_hint_text));
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Restores the normal name color once the drag ends, again leaving video-loss rows
            // untouched.
            int index = viewHolder.getAdapterPosition();
            TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.channel_list_name);
            ChannelListItem item = (ChannelListItem) mItemList.get(index);
            if (!item.isVideoLoss()) {
                textView.setTextColor(Utility.getResColor(Utility.getIsNightMode() ?
                        R.color.text_color_e1e1e1 : R.color.text_color_333333));
            }
            super.clearView(recyclerView, viewHolder);
        }
    }
}
