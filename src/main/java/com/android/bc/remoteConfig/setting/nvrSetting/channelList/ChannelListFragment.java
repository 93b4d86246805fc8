/*
 * Shows a device's channels in two vertical lists, doorbell channels with no video loss in one and
 * every other channel in the other, and lets the user reorder, hide, rename, rebind or delete
 * channels. On view creation it reads the device being edited, picks the visible-channel list for
 * auth-code share users or the manually sorted list otherwise, and builds one ChannelListItem per
 * channel for each adapter. The main list's rows report taps and drag-handle touches back through
 * ChannelListItem.ItemTouchListener, and only that list is attached to the drag helper. A drag
 * swaps entries in both mItemList and mChannelList and writes the new order to the device as an
 * index map. Deletes go through ChannelListViewModel, whose events show a loading dialog, a toast
 * and then a rebuild of both lists.
 */
package com.android.bc.remoteConfig.setting.nvrSetting.channelList;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.ChannelListItem;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.DeviceSetupConfig.ConnectInitFailFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.EditCameraNameFragment;
import com.android.bc.remoteConfig.setting.homebase.bind.HomeBaseBindDeviceActivity;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.FlowUtilKt;
import com.drakeet.multitype.MultiTypeAdapter;
import com.bralerex.design.component.dialog.BCDialog;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment for the channel list; the fields below hold state shared by the lifecycle callbacks,
 * the item listener methods and the nested drag callback.
 */
public class ChannelListFragment extends BCFragment implements View.OnClickListener,
        ChannelListItem.ItemTouchListener {

    private static final String TAG                          = "ChannelListFragment";

    private        MultiTypeAdapter    mAdapter          = new MultiTypeAdapter();
    private        MultiTypeAdapter    mAdapterDoorbell  = new MultiTypeAdapter();
    private          RecyclerView        mRecyclerViewDoorbell;
    /**
     * Backs the main adapter: getListData refills and returns this same list, so positions used by
     * the drag callback and refreshVisibleCount match the rows shown in the main list.
     */
    private final  ArrayList<ChannelListItem> mItemList         = new ArrayList<>();

    private       BCNavigationBar     mNavigationBar;
    private            RecyclerView        mRecyclerView;
    /**
     * Passed into every item when the lists are built; onViewCreated resets it to true and
     * onEditToggleClick flips it.
     */
    private     boolean             isEdit            = true;

    private           Device              mDevice;
    /**
     * Channels in display order; replaced on each updateChannelList and reordered in place by
     * onMove.
     */
    private      List<Channel>       mChannelList;
    private     ItemTouchHelper     mItemTouchHelper;

    private ChannelListViewModel viewModel;
    private LoadingDialog loadingDialog = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.channel_list_layout, container, false);
    }

    /**
     * Returns before any view or adapter setup when there is no edit device or it has no channels,
     * so the later setup steps run only with a non-empty mChannelList.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (mDevice == null) {
            return;
        }
        // Share users get only visible channels; everyone else gets the device's manual order,
        // which manualSortChannelList writes back.
        if (mDevice.getAuthCodeShareUser()) {
                mChannelList = mDevice.getVisibleChannelList();
        } else {
                mChannelList = mDevice.getChannelListManualSorted();
        }
        if (mChannelList == null || mChannelList.size() == 0) {
            return;
        }
        viewModel = new ViewModelProvider(this).get(ChannelListViewModel.class);
        // 初始化视图
        mNavigationBar = view.findViewById(R.id.channel_list_nav);
        mNavigationBar.setTitle(com.mcu.bralerex.R.string.channel_list_title);
        boolean isSupportBatteryDevice= mDevice.getDBAbilityInfo().getIsSupportBatteryDevice();

        isEdit = true;

        mRecyclerView = view.findViewById(R.id.channel_list_recycler);
        mRecyclerViewDoorbell = view.findViewById(R.id.channel_list_recycler_doorbell);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerViewDoorbell.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration());
        mRecyclerViewDoorbell.addItemDecoration(new SpacesItemDecoration());

        // Both adapters use the same binder type, so the two lists differ only in which channels
        // they are given.
        mAdapter.register(ChannelListItem.class, new ChannelItemViewBinder());
        mAdapterDoorbell.register(ChannelListItem.class, new ChannelItemViewBinder());
        mAdapter.setItems(getListData());
        mAdapterDoorbell.setItems(getListDoorbell());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerViewDoorbell.setAdapter(mAdapterDoorbell);

        // Drag is attached only to the main list; doorbell rows are never reordered here.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchCallback());
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        initListener();

        observeDeleteChannelEvent();
    }

    /**
     * Flips edit mode, updates the right button text, and rebuilds both lists so each new item
     * carries the new flag.
     */
    private void onEditToggleClick(View view) {
        isEdit = !isEdit;
        updateNavigationBarRightText();
        updateChannelList();
    }

    private void updateNavigationBarRightText() {
        if (isEdit) {
            mNavigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_bottom_finish));
        } else {
            mNavigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_view_edit_button));
        }
    }

    private void initListener(){
        mNavigationBar.setLeftClickListener((View v) -> onBackPressed());
    }

    /**
     * Collects ViewModel events tied to the view lifecycle: Loading opens a new dialog, Result
     * closes it, shows a success or failure toast and rebuilds the lists from the device.
     */
    private void observeDeleteChannelEvent() {
        FlowUtilKt.collectFlowInLifecycleOwner(
                viewModel.getEvent(),
                getViewLifecycleOwner(),
                e -> {
                    if (e instanceof ChannelListEvent.DeleteEvent.Loading) {
                        loadingDialog = new LoadingDialog(requireContext());
                        loadingDialog.show();
                    } else if (e instanceof ChannelListEvent.DeleteEvent.Result) {
                        ChannelListEvent.DeleteEvent.Result result = (ChannelListEvent.DeleteEvent.Result) e;
                        if (loadingDialog!=null)
                            loadingDialog.dismiss();
                        if (result.isSuccess()) {
                            BCToast.showToast(requireContext(), com.mcu.bralerex.R.string.common_delete_succeeded);
                        } else {
                            BCToast.showToast(requireContext(), com.mcu.bralerex.R.string.common_operate_failed);
                        }
                        updateChannelList();
                    }
                    // The collector is a Kotlin function type, so the lambda returns null to stand
                    // for Unit.
                    return null;
                }
        );
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Rebuilds both lists whenever the fragment becomes visible, picking up changes such as a name
     * edited in EditCameraNameFragment.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        Log.d(TAG, "onFragmentVisible: ");
        updateChannelList();
    }

    private void updateChannelList() {
        // Empties the current list object before the field is pointed at a freshly fetched list
        // from the device.
        mChannelList.clear();
        if (mDevice.getAuthCodeShareUser()) {
            mChannelList = mDevice.getVisibleChannelList();
        } else {
            mChannelList = mDevice.getChannelListManualSorted();
        }

        mAdapter.setItems(getListData());
        mAdapterDoorbell.setItems(getListDoorbell());
        // Full refreshes are needed because setItems replaces the whole item list.
        mAdapter.notifyDataSetChanged();
        mAdapterDoorbell.notifyDataSetChanged();
    }

    /**
     * Builds the doorbell list: an item is made for every channel, but only those whose
     * getChannelIsdoorbellAndNoVideoLoss is true are kept, in mChannelList order.
     */
    private List<ChannelListItem> getListDoorbell() {
        List<ChannelListItem> itemList = new ArrayList<>();
        // The visible count covers all channels, doorbell and others, so both lists see the same
        // total.
        int visibleCount = getVisibleCount();
        for (int i = 0; i < mChannelList.size(); i++) {
            Channel c = mChannelList.get(i);
            // An item offers the init-AP setting path only when the SDK reports video lost, the
            // device supports init AP and the device is open.
            boolean isNeedGoToInitAp = c.getIsVideoLostFromSDK() &&
                    mDevice.getIsSupportInitAP() &&
                    mDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
            ChannelListItem item;
            boolean isBell = c.getChannelIsdoorbellAndNoVideoLoss();
            item = new ChannelListItem(c.getChannelId(), c.getChannelName(),
                    c.getIsVideoLossDb(), isBell, isNeedGoToInitAp,
                    c.getIsChannelVisible(), visibleCount, isEdit);
            item.setListener(this);

            if(mChannelList.get(i).getChannelIsdoorbellAndNoVideoLoss()){
                Log.d("ChannelListFragment", "getListDoorbell:22 "+mChannelList.get(i).getChannelName());
                itemList.add(item);
            }

        }
        return itemList;
    }

    /**
     * Mirror of getListDoorbell for the main list: keeps the channels the doorbell list drops,
     * reusing mItemList instead of a new list.
     */
    private List<ChannelListItem> getListData() {
        mItemList.clear();
        int visibleCount = getVisibleCount();
        for (int i = 0; i < mChannelList.size(); i++) {
            Channel c = mChannelList.get(i);
            boolean isNeedGoToInitAp = c.getIsVideoLostFromSDK() &&
                    mDevice.getIsSupportInitAP() &&
                    mDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
            ChannelListItem item;
            boolean isBell =  c.getChannelIsdoorbellAndNoVideoLoss();
            item = new ChannelListItem(c.getChannelId(), c.getChannelName(),
                   c.getIsVideoLossDb(), isBell, isNeedGoToInitAp,
                    c.getIsChannelVisible(), visibleCount, isEdit);
            item.setListener(this);
            if(!mChannelList.get(i).getChannelIsdoorbellAndNoVideoLoss()){
                mItemList.add(item);
            }

        }
        return mItemList;
    }

    /**
     * Listener of the adapter.
     */

    @Override
    public void onEditNameButtonClick(int channelId) {
        // Stores the channel as the app-wide edit channel before opening the name editor; unknown
        // ids do nothing.
        final Channel channel = getChannelByChannelId(channelId);
        if (channel == null) {
            return;
        }

        GlobalAppManager.getInstance().setEditChannel(channel);
        goToSubFragment(new EditCameraNameFragment());
    }

    @Override
    public void onSettingButtonClick() {
        // Opens the init-failure screen with this device's id under the SCAN_CODE_DEVICE_ID_KEY
        // argument.
        Bundle bundle = new Bundle();
        ConnectInitFailFragment initFailFragment = new ConnectInitFailFragment();
        bundle.putInt("SCAN_CODE_DEVICE_ID_KEY", mDevice.getDeviceId());
        initFailFragment.setArguments(bundle);
        goToSubFragment(initFailFragment);
    }

    @Override
    public void onEyeButtonClick(int channelId, boolean isVisible) {
        final Channel channel = getChannelByChannelId(channelId);
        if (channel == null) {
            return;
        }

        // Changing visibility also switches the device to manual ordering, then updates items in
        // place without rebuilding the lists.
        channel.setIsChannelVisible(isVisible);
        mDevice.setIsManualSortChannelOrder(true);
        refreshVisibleCount(channelId, isVisible);
    }

    @Override
    public void onEditClick(int channelId, boolean isBound) {

        // Bound channels open the home-base bind screen for this device and channel; unbound ones
        // get a confirm dialog before deletion.
        if (isBound){
            HomeBaseBindDeviceActivity.Companion.open(requireContext(), mDevice.getDeviceUUid(), 1, channelId);
        } else {
            BCDialog dialog = new BCDialog.Builder(this.requireContext(), getString(com.mcu.bralerex.R.string.common_nvr_delete_device_des))
                    .addButton(new BCDialog.ButtonEntry(
                            getString(com.mcu.bralerex.R.string.common_dialog_cancel_button),
                            false,
                            requireContext().getColor(com.mcu.bralerex.R.color.b_6),
                            (bcDialog) -> {
                                bcDialog.dismiss();
                                return null;
                            }
                    ))
                    .addButton(new BCDialog.ButtonEntry(
                            getString(com.mcu.bralerex.R.string.common_view_delete_button),
                            true,
                            requireContext().getColor(com.mcu.bralerex.R.color.red_6),
                            (bcDialog) -> {
                                bcDialog.dismiss();
                                // Starts the delete; the outcome arrives as events handled in
                                // observeDeleteChannelEvent.
                                viewModel.deleteChannel(mDevice,channelId);
                                return null;
                            }
                    )).build();
            dialog.show();
        }
    }

    /**
     * Long-press drag is disabled in ItemTouchCallback, so a drag starts only from this handle
     * touch.
     */
    @Override
    public void onAdjustButtonTouchEvent(int adapterPostion, RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }


    /**
     * Utils.
     */
    private Channel getChannelByChannelId(int channelId) {
        // Linear search returning the first channel with the id, or null if the list is unset or
        // no channel matches.
        if (null == mChannelList) {
            return null;
        }

        for (int i = 0; i < mChannelList.size(); i++) {
            Channel c = mChannelList.get(i);
            if (channelId == c.getChannelId()) {
                return c;
            }
        }

        return null;
    }

    /**
     * Stores the manual channel order on the device as "size-index-index-...",
     * one index in the sorted list for each channel of the unsorted list.
     */
    private void manualSortChannelList() {

        // Example: unsorted A, B, C with mChannelList B, A, C gives "3-1-0-2"; a channel missing
        // from mChannelList writes -1.
        List<Channel> tempChannelList = mDevice.getChannelListUnsorted();
        StringBuilder indexMap = new StringBuilder();
        indexMap.append(mChannelList.size());
        for (Channel channel : tempChannelList) {
            indexMap.append("-").append(mChannelList.indexOf(channel));
        }
        mDevice.setManualIndexMap(indexMap.toString());
        mDevice.setIsManualSortChannelOrder(true);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Counts channels flagged visible across the whole mChannelList; an empty list gives 0.
     */
    private int getVisibleCount() {
        int vCount = 0;
        for (int i = 0; i < mChannelList.size(); i++) {
            boolean isVisible = mChannelList.get(i).getIsChannelVisible();
            if (isVisible) {
                vCount++;
            }
        }
        return vCount;
    }

    /**
     * Sets the tapped item's visibility and gives every main-list item the new total, which
     * already includes the change because the channel was updated first.
     */
    private void refreshVisibleCount(int id, boolean isVisible) {
        if (mItemList == null) {
            return;
        }
        int visibleCount = getVisibleCount();
        BCLog.d(TAG, "refreshVisibleCount: " + visibleCount);
        for (int i = 0; i < mItemList.size(); i++) {
            ChannelListItem item = mItemList.get(i);
            if (item.getChannelId() == id) {
                item.setVisible(isVisible);
            }
            item.setVisibleCount(visibleCount);
        }


    }


    /**
     * Adds a dp_10 gap below every row in both lists.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_10);
        }
    }


    public class ItemTouchCallback extends ItemTouchHelper.Callback {


        /**
         * Draw offsets computed when the dragged item's top reaches or passes 0 or its bottom
         * reaches or passes the list's height; they hold the item at that edge.
         */
        float dyTop = 0;
        /**
         * Example: top 100, height 50, list height 400, dY -120 gives newY -20, so dY becomes -100
         * and the item sits at 0; top 300, dY 80 gives bottom 430, so dY becomes 400-50-300 = 50.
         */
        float dyBottom = 0;
        /**
         * Keeps the dragged item drawn inside the list by replacing dY with the offset that puts
         * it exactly at the top or bottom edge.
         */
        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            float newY = viewHolder.itemView.getTop() + dY;
            float newBottom = newY+viewHolder.itemView.getHeight();

            if(newY <= 0){
                dyTop = -viewHolder.itemView.getTop();
                dY = dyTop;
            }else if(newBottom >= recyclerView.getHeight()){
                dyBottom = recyclerView.getHeight()-viewHolder.itemView.getHeight()-viewHolder.itemView.getTop();
                dY = dyBottom;
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        /**
         * Items can be dragged up and down; swiping is disabled.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drag flags are UP and DOWN; the swipe flags are 0.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        /**
         * Swaps the dragged item with the target item and stores the new channel order.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder desViewHolder) {
            // Adapter positions index mItemList, because the main adapter was given that list.
            int srcPosition = srcViewHolder.getAdapterPosition();
            int desPosition = desViewHolder.getAdapterPosition();
            // Rejects targets past the end of mItemList; for example, with 3 items, a target at
            // position 3 returns false and nothing moves.
            if (mItemList.size() <= desPosition) {
                return false;
            }
            // Maps each item to its index in mChannelList by channel id; the loops do not stop
            // early, so the last match wins, and -1 remains if none matches.
            int oldChannelSrc = -1;
            for (int i = 0; i < mChannelList.size(); i++) {
                if (mChannelList.get(i).getChannelId() == mItemList.get(srcPosition).getChannelId()) {
                    oldChannelSrc = i;
                }
            }

            int oldChannelDes = -1;
            for (int i = 0; i < mChannelList.size(); i++) {
                if (mChannelList.get(i).getChannelId() == mItemList.get(desPosition).getChannelId()) {
                    oldChannelDes = i;
                }
            }

            // The visible list is always swapped, but the channel order and stored index map
            // change only when both channels were found.
            Collections.swap(mItemList, srcPosition, desPosition);
            mAdapter.notifyItemMoved(srcPosition, desPosition);
            if (oldChannelSrc != -1 && oldChannelDes != -1) {
                Collections.swap(mChannelList, oldChannelSrc, oldChannelDes);
                manualSortChannelList();
            }

            return true;
        }

        /**
         * @param viewHolder The ViewHolder which should be swiped by the user.
         * @param direction  The direction to which the ViewHolder should be swiped.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        /**
         * Turns off long-press drag so drags begin only through onAdjustButtonTouchEvent.
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        /**
         * While an item is picked up, its name turns tertiary unless the item shows video loss;
         * clearView restores the primary color.
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                int position = viewHolder.getAdapterPosition();
                TextView itemName = viewHolder.itemView.findViewById(R.id.channel_list_name);
                if (!mItemList.get(position).isVideoLoss()) {
                    itemName.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_tertiary));
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * Runs when the drag ends and the item is released.
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int position = viewHolder.getAdapterPosition();
            TextView itemName = viewHolder.itemView.findViewById(R.id.channel_list_name);
            if (!mItemList.get(position).isVideoLoss()) {
                itemName.setTextColor(Utility.getResColor(getContext(), com.mcu.bralerex.R.color.font_primary));
            }

            super.clearView(recyclerView, viewHolder);
        }

        /**
         * Any row may be dropped on; out-of-range targets are caught in onMove.
         */
        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }
    }

}
