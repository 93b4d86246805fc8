/*
 * Shows a PTZ channel's cruise route as a reorderable list of preset points and lets the user
 * start, stop, switch, add, edit, delete and reorder them. loadData fetches presets and cruise
 * config on the device thread, then refreshViews and notifyDiff rebuild mPoints from the channel
 * bean and dispatch a DiffUtil update to the adapter. Deletes and drags change mPoints directly,
 * and onSaveData then writes the whole list back into the cruise bean's 16 slots and uploads it.
 * After the upload the bean is re-read and the list is rediffed. mPoints is shared by the adapter,
 * the drag callbacks and the save path, so it must change before the matching adapter
 * notification.
 */
package com.android.bc.player.consolefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.PlayerActivity;
import com.android.bc.R;
import com.android.bc.bean.channel.BC_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_PRESET_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_PTZ_CRUISE;
import com.android.bc.jna._BC_CRUISE;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.player.consolefragment.view.TimelineItemDecoration;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.util.Utility;
import com.android.bc.view.CardItemSwitchView;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCToast;
import com.bc.library.util.MultiTaskUIHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A console tab fragment whose views are looked up in onActivityCreated, so every listener and
 * refresh assumes getViews succeeded first.
 */
public class PtzTabCruiseFragment extends ConsoleFragment {
    private static final String TAG = "PtzTabCruiseFragment";

    private View mBtnSetting;
    private View mBtnPlay;
    private View mBtnStop;
    private View mBtnAdd;
    private View mLoadLayout;
    private LoadDataView mLoadDataView;
    private RecyclerView mRecyclerView;
    private View mNoDataLayout;
    private View llNewCruise;
    private CardItemSwitchView itemCruiseSwitch;

    /**
     * Created with the fragment so that initViews can attach its ItemTouchHelper and notifyDiff
     * can dispatch to it before any data arrives.
     */
    private final RecyclerAdapter mAdapter = new RecyclerAdapter();

    /**
     * Set only by loadData, and later read by the adapter and notifyDiff for permission and
     * ability checks, so those paths expect a completed loadData.
     */
    private Channel mChannel;
    private PTZActionHandler mActionHandler;
    private BC_PTZ_PRESET_BEAN mPresetBean;
    private BC_PTZ_CRUISE_BEAN mCruiseBean;
    /**
     * Every preset of the channel, read in fillCruisePoints by position using a slot's preset id,
     * so an id of 5 reads element 5.
     */
    private final List<BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN> mAllPresets = new ArrayList<>();
    /**
     * Presets the user may still pick; an empty list makes the add button show a "set a preset
     * first" toast instead of opening the picker.
     */
    private final List<BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN> mAvailablePresets = new ArrayList<>();

    /**
     * One row of the route: the preset to visit, the dwell time shown as "<time>s", and the speed
     * written back unchanged on save.
     */
    private static class CruisePoint {
        public BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN preset;
        public int time;
        public int speed;
    }

    /**
     * Snapshot of mPoints taken when a drag starts, compared by reference in onEndDrag to decide
     * whether the order changed.
     */
    private final List<CruisePoint> mPointsBeforeDrag = new ArrayList<>();
    /**
     * The displayed route, in order, and the adapter's only data source; at most 16 entries,
     * matching the cruise slot count.
     */
    private final List<CruisePoint> mPoints = new ArrayList<>();

    /**
     * Limits and defaults for a point's duration and speed.
     */
    public static final int CRUISE_MIN_DURATION = 1;
    public static final int CRUISE_MAX_DURATION = 300;
    public static final int CRUISE_DEFAULT_SPEED = 32;
    public static final int CRUISE_DEFAULT_DURATION = 10;

    /**
     * Set when the settings activity is launched, so that returning to this tab reloads the data
     * once in onFragmentVisible.
     */
    private boolean needRefreshData = false;

    @Override
    int getLayoutID() {
        return R.layout.ptz_cruise_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no root view there is nothing to bind, so the setup and the first load are skipped.
        if (!getViews()) {
            return;
        }
        initViews();
        setListener();

        // Load initial data when fragment created
        loadData();
    }

    @Override
    public void onDetach() {
        // Releases the image work held by the PTZ handler; it is null if loadData never got past
        // its checks.
        if (mActionHandler != null) {
            mActionHandler.releaseImageTask();
        }

        super.onDetach();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        if (needRefreshData) {
            needRefreshData = false;
            loadData();
        }
    }

    /**
     * Returns false only when the fragment has no view; otherwise it caches every control that the
     * other methods use without null checks.
     */
    private boolean getViews() {
        View parent = getView();
        if (parent == null) {
            return false;
        }

        mBtnSetting = parent.findViewById(R.id.ivCruiseSetting);
        mBtnPlay = parent.findViewById(R.id.cruise_start_btn);
        mBtnStop = parent.findViewById(R.id.cruise_stop_btn);
        mBtnAdd = parent.findViewById(R.id.cruise_add_btn);
        mLoadLayout = parent.findViewById(R.id.cruise_get_data_layout);
        mLoadDataView = parent.findViewById(R.id.cruise_load_data_view);
        mRecyclerView = parent.findViewById(R.id.rcy);
        mNoDataLayout = parent.findViewById(R.id.no_data_layout);
        llNewCruise = parent.findViewById(R.id.llNewCruise);
        itemCruiseSwitch = parent.findViewById(R.id.itemCruiseSwitch);
        return true;
    }

    private void initViews() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setAdapter(mAdapter);

        // Adds the timeline decoration only when none is present, so running this setup again does
        // not draw the line and points twice.
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            mRecyclerView.addItemDecoration(new TimelineItemDecoration(
                    getContext(),
                    com.mcu.bralerex.R.color.line,
                    com.mcu.bralerex.R.drawable.co_cruise_item_point
            ));
        }

        // Attaching the helper lets drags started from an item's move button reorder the rows.
        mAdapter.itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    private void setListener() {
        // Opens the cruise settings screen for this device and channel, and flags a reload for
        // when this tab becomes visible again.
        mBtnSetting.setOnClickListener(v -> {
            if (getActivity() != null && mChannel != null) {
                needRefreshData = true;

                String deviceUuid = mChannel.getDevice().getDeviceUUid();
                int channelId = mChannel.getChannelId();
                Intent intent = new Intent(getActivity(), PtzCruiseSettingActivity.class);
                intent.putExtra("PTZ_CRUISE_DEVICE_UUID", deviceUuid);
                intent.putExtra("PTZ_CRUISE_CHANNEL_ID", channelId);
                startActivity(intent);
            }
        });

        mBtnPlay.setOnClickListener(v -> onCruisePlay());
        mBtnStop.setOnClickListener(v -> onCruiseStop());
        mBtnAdd.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof PlayerActivity)) {
                return;
            }

            BCFragment currentFragment = ((PlayerActivity) activity).getCurrentFragment();
            if (currentFragment == null) {
                return;
            }

            if (mAvailablePresets.size() == 0) {
                // No set preset point.
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.ptz_set_preset_point_first_tip);
                return;
            }

            // The route holds 16 points at most, so the picker may add only the rest; with 12
            // points shown, canSelectCount is 4, and with 16 the max-reached toast is shown
            // instead.
            int canSelectCount = 16 - mAdapter.getItemCount();
            if (canSelectCount <= 0) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_number_reach_max_tip);
                return;
            }

            PtzCruiseAddFragment fragment = new PtzCruiseAddFragment();
            fragment.setCanSelectItemCount(canSelectCount);
            // A successful add is followed by a full reload, because the new points live on the
            // device and are not in mPoints.
            fragment.setResultCallback((success) -> {
                if (!success) {
                    BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);

                    return;
                }

                loadData();
            });
            currentFragment.goToSubFragment(fragment);
        });
        // The switch callback sends the negation of the value it receives to switchCruise and
        // returns null.
        itemCruiseSwitch.setSwitchListener((value, view) -> {
            switchCruise(!value);
            return null;
        });
        mLoadDataView.setRetryListener(v -> loadData());
    }

    /**
     * The device call is posted to the device's own thread rather than run on the UI thread; any
     * missing provider, channel or device ends it with the error tag.
     */
    private void onCruisePlay() {
        // Start cruise in device thread.
        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        if (playerChannelProvider == null) {
            Utility.showErrorTag();
            return;
        }
        Channel channel = playerChannelProvider.getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        device.post(channel::remoteInvokeCruise);
    }

    /**
     * Same lookup chain as onCruisePlay, ending in the remote stop call on the device thread.
     */
    private void onCruiseStop() {
        // Stop cruise in device thread.
        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        if (playerChannelProvider == null) {
            Utility.showErrorTag();
            return;
        }
        Channel channel = playerChannelProvider.getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        device.post(channel::remoteStopCruise);
    }

    /**
     * The switch is updated first and shows a loading state, then it is reverted if the device
     * reports a non-zero result.
     */
    private void switchCruise(boolean on) {
        // Invoke remoteSwitchCruise
        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        if (playerChannelProvider == null) {
            Utility.showErrorTag();
            return;
        }
        Channel channel = playerChannelProvider.getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        // An empty route cannot be switched on or off, so a toast asks for a route and the switch
        // is left untouched.
        if (Utility.isEmpty(mPoints)) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.set_cruise_route_toast);
            return;
        }
        if (itemCruiseSwitch != null) {
            itemCruiseSwitch.setSelected(on);
            itemCruiseSwitch.startLoading();
        }

        channel.remoteSwitchCruise(on, (call, result, data) -> {
            BCLog.d(TAG, "switchCruise: result = " + result);
            // Loading always stops; on failure the switch returns to !on, so the UI matches the
            // state before the tap.
            itemCruiseSwitch.stopLoading();
            if (result != 0) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
                itemCruiseSwitch.setSelected(!on);
            }
        });
    }

    /**
     * Checks the state provider, PTZ handler, channel provider, channel and device in turn,
     * showing the error tag and stopping at the first missing one; only then are the channel and
     * handler cached for the other methods.
     */
    private void loadData() {
        IPlayerStateProvider playerStateProvider = getPlayerStateProvider();
        if (playerStateProvider == null) {
            Utility.showErrorTag();
            return;
        }

        PTZActionHandler actionHandler = playerStateProvider.getPTZActionHandler();
        if (actionHandler == null) {
            Utility.showErrorTag();
            return;
        }

        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        if (playerChannelProvider == null) {
            Utility.showErrorTag();
            return;
        }

        Channel channel = playerChannelProvider.getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        Device device = channel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }

        mChannel = channel;
        mActionHandler = actionHandler;

        // The add button is for admins: a user who did not come through an auth-code share, or a
        // shared user with admin permission.
        boolean isAdminUser = !channel.getDevice().getAuthCodeShareUser() || mChannel.getDevice().getHasAdminPermission();
        mBtnAdd.setVisibility(isAdminUser ? View.VISIBLE : View.GONE);

        boolean isSupportAi = mChannel.getIsSupportAi();

        // Hides the empty state and shows the loading view until every queued task reports back.
        mNoDataLayout.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();

        // Get all presets and cruise config.
        MultiTaskUIHandler ui = new MultiTaskUIHandler();
        ui.addTask(2126, channel,
                () -> BC_RSP_CODE.SUCCEED(channel.remotePtzPresetGet()));
        ui.addTask(2128, channel,
                () -> BC_RSP_CODE.SUCCEED(channel.remoteGetCruiseConfig()));

        if (isSupportAi) {
            BCLog.d(TAG, "get ai config");
            ui.addTask(2242, mChannel,
                    () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiCfg()));
        }

        // Request all waiting task list in device thread.
        device.openDeviceAsync();
        device.post(() -> ui.start(success -> {
            if (success) {
                mLoadLayout.setVisibility(View.GONE);
                mLoadDataView.loadSuccess();
                refreshViews();
            } else {
                mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
        }));
    }

    /**
     * Rebuilds the screen from the channel bean filled by loadData, then picks between the switch
     * row and the play/stop buttons based on the cruise-state ability.
     */
    private void refreshViews() {
        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        if (playerChannelProvider == null) {
            return;
        }

        Channel channel = playerChannelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        mPresetBean = channel.getChannelBean().getPtzPreset();
        mCruiseBean = channel.getChannelBean().getPtzCruise();

        // The available list is replaced, not merged, so presets removed on the device no longer
        // count for the add button.
        mAvailablePresets.clear();
        mAvailablePresets.addAll(mPresetBean.getAvailablePresets());

        notifyDiff();

        boolean isSupportCruiseState = channel.getDBAbilityInfo().getIsSupportPtzCruiseState();
        // Channels with cruise-state support get the on/off switch row, and the others get
        // separate play and stop buttons, never both.
        llNewCruise.setVisibility(isSupportCruiseState ? View.VISIBLE : View.GONE);
        mBtnPlay.setVisibility(isSupportCruiseState ? View.GONE : View.VISIBLE);
        mBtnStop.setVisibility(isSupportCruiseState ? View.GONE : View.VISIBLE);
        itemCruiseSwitch.setSwitchButtonSmallType();

        // The switch shows the device's cruising flag only when both the cruise bean and its inner
        // cruise exist.
        if (null != mCruiseBean) {
            BC_CRUISE_BEAN cruiseBean = mCruiseBean.getCruise();
            if (null != cruiseBean) {
                itemCruiseSwitch.setSelected(cruiseBean.iCruising());
            }
        }
    }

    /**
     * Rebuilds mPoints from the 16 raw slots in order, reading preset id, time and speed at the
     * same slot index.
     */
    private void fillCruisePoints() {
        mPoints.clear();
        BC_CRUISE_BEAN cruiseBean = mCruiseBean.getCruise();
        for (int i = 0; i < 16; i++) {
            int index = ((_BC_CRUISE) cruiseBean.origin).iPresetId[i];
            // Ids outside 0..63 mark an empty slot, including the -1 that onSaveData writes to
            // unused tail slots, so they are skipped.
            if (index < 0 || index >= 64) {
                continue;
            }
            BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN presetBean = mAllPresets.get(index);
            // A preset whose id is 65535 is skipped, so the route keeps only slots whose preset
            // entry has a real id.
            if (presetBean.iPresetId() == 65535) {
                continue;
            }

            CruisePoint point = new CruisePoint();
            point.preset = presetBean;
            point.time = ((_BC_CRUISE) cruiseBean.origin).iTime[i];
            point.speed = ((_BC_CRUISE) cruiseBean.origin).iSpeed[i];

            mPoints.add(point);
        }
    }

    /**
     * Called after every load, edit result and save; it rebuilds mPoints and lets DiffUtil turn
     * the change into row moves, inserts and removes.
     */
    public void notifyDiff() {
        mAllPresets.clear();
        mAllPresets.addAll(mPresetBean.getAllPresets());

        // Copies the list before fillCruisePoints clears it, because DiffUtil needs the old rows
        // next to the new ones.
        List<CruisePoint> oldPoints = new ArrayList<>(mPoints);

        fillCruisePoints();

        mNoDataLayout.setVisibility(Utility.isEmpty(mPoints) ? View.VISIBLE : View.GONE);

        boolean isSupportAi = mChannel.getIsSupportAi();
        boolean isSupportTrackTime =
                mChannel.getDBAbilityInfo().getIsSupportPTZTrackTime();
        // The settings button appears only when the channel supports both AI and PTZ track time
        // and the route has at least one point.
        mBtnSetting.setVisibility(isSupportAi && isSupportTrackTime
                && !Utility.isEmpty(mPoints) ? View.VISIBLE : View.GONE);

        DiffUtil.Callback diffCallback = new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldPoints.size();
            }

            @Override
            public int getNewListSize() {
                return mPoints.size();
            }

            // Rows are the same item when their preset id matches, so a route that goes from [A,
            // B] to [B, A] produces moves and not remove-plus-insert.
            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Presets id not changed.
                CruisePoint oldPoint = null;
                CruisePoint newPoint = null;

                // oldItemPosition and newItemPosition may be not in range
                if (oldItemPosition >= 0 && oldItemPosition < oldPoints.size()) {
                    oldPoint = oldPoints.get(oldItemPosition);
                }
                if (newItemPosition >= 0 && newItemPosition < mPoints.size()) {
                    newPoint = mPoints.get(newItemPosition);
                }

                // Cruise points both null
                if (oldPoint == null && newPoint == null) {
                    return true;
                }

                // One of cruise points is null
                if ((oldPoint != null && newPoint == null)
                        || (oldPoint == null && newPoint != null)) {
                    return false;
                }

                return oldPoint.preset.iPresetId() == newPoint.preset.iPresetId();
            }

            // Only the preset name and the dwell time decide whether a row is redrawn, so a change
            // of speed alone does not rebind it.
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                CruisePoint oldPoint = null;
                CruisePoint newPoint = null;

                // oldItemPosition and newItemPosition may be not in range
                if (oldItemPosition >= 0 && oldItemPosition < oldPoints.size()) {
                    oldPoint = oldPoints.get(oldItemPosition);
                }
                if (newItemPosition >= 0 && newItemPosition < mPoints.size()) {
                    newPoint = mPoints.get(newItemPosition);
                }

                // Cruise points both null
                if (oldPoint == null && newPoint == null) {
                    return true;
                }

                // One of cruise points is null
                if ((oldPoint != null && newPoint == null)
                        || (oldPoint == null && newPoint != null)) {
                    return false;
                }

                // Names and durations must match.
                return oldPoint.preset.name().equals(newPoint.preset.name())
                        && oldPoint.time == newPoint.time;
            }
        };

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        diffResult.dispatchUpdatesTo(mAdapter);
    }

    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
        /**
         * Allows vertical drag only, with swipe flags of 0; long-press drag is off, so drags start
         * only from an item's move button.
         */
        public ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                // mPoints is reordered before the adapter hears of the move, so positions bound
                // after the move read the new order.
                int fromPos = source.getAdapterPosition();
                int toPos = target.getAdapterPosition();
                onDragMove(fromPos, toPos);
                mAdapter.notifyItemMoved(fromPos, toPos);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);

                // A null holder means the drag has ended, which is when the new order is checked
                // and saved.
                if (viewHolder == null) {
                    onEndDrag();
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.ptz_cruise_item_layout, parent, false);
            return new ViewHolder(root);
        }

        /**
         * Binds one route point: title, "<time>s" subtitle, admin-only buttons, a tap to go to the
         * preset, and an optional preset snapshot.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CruisePoint point = mPoints.get(position);
            BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN presetBean = point.preset;

            holder.titleView.setText(presetBean.name());
            String subTitle = point.time + "s";
            holder.subTitleView.setText(subTitle);

            // The holder keeps the preset id so that a card tap goes to the preset bound here, not
            // to whatever sits at that position later.
            holder.presetId = presetBean.iPresetId();

            boolean isAdminItem = !mChannel.getDevice().getAuthCodeShareUser()
                    || mChannel.getDevice().getHasAdminPermission();
            holder.editButton.setVisibility(isAdminItem ? View.VISIBLE : View.GONE);
            holder.editButton.setOnClickListener((v) ->
                    onEditItem(holder.getAdapterPosition()));

            holder.deleteButton.setVisibility(isAdminItem ? View.VISIBLE : View.GONE);
            // The position is read at click time, and the tap is ignored if the holder is no
            // longer bound to a valid row.
            holder.deleteButton.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= mPoints.size()) {
                    return;
                }
                notifyItemRemoved(pos);
                onDeleteItem(pos);
            });

            holder.moveButton.setVisibility(isAdminItem ? View.VISIBLE : View.GONE);
            // Pressing the handle snapshots mPoints and starts the drag at once, and the touch is
            // consumed so it reaches no other handler.
            holder.moveButton.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    onStartDrag();
                    itemTouchHelper.startDrag(holder);
                }
                return true;
            });

            holder.cardView.setOnClickListener(v -> onGotoPreset(holder.presetId));

            // The placeholder is set first, so a recycled holder does not show the previous row's
            // image while the new one loads.
            holder.imageView.setImageResource(com.mcu.bralerex.R.drawable.loading_pic_addpreset);
            if (null != mChannel && null != mActionHandler) {
                // Snapshots are shown only when the channel supports both preset images and image
                // import/export; otherwise the image view is hidden.
                boolean isSupportPresetImage = mChannel.getIsSupportPtzPresetImage() &&
                        mChannel.getIsSupportImportExportImage();
                holder.imageView.setVisibility(isSupportPresetImage ? View.VISIBLE : View.GONE);
                if (isSupportPresetImage) {
                    String imageName = point.preset.imageName();
                    String imagePath = mActionHandler.getCurrentSnapPath(imageName);
                    // Set file path in tag. Image callback checks whether this holder is still the target holder.
                    holder.imageView.setTag(imagePath);
                    // A cached file is reused only when it exists and the handler reports the
                    // image as fetched; the lastModified signature makes Glide reload after the
                    // file at that path is rewritten.
                    if (new File(imagePath).exists() && mActionHandler.hasGotImage(imageName)) {
                        ObjectKey signKey = new ObjectKey(new File(imagePath).lastModified());
                        Glide.with(requireContext())
                                .load(imagePath)
                                .signature(signKey)
                                .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                                .into(holder.imageView);
                    } else {
                        mActionHandler.presetGetImageAction(imageName, (success) -> {
                            if (!success) {
                                return;
                            }
                            // The holder may have been rebound to another row while the fetch ran,
                            // so the image is loaded only if the tag still holds this path.
                            if (holder.imageView.getTag().equals(imagePath)) {
                                ObjectKey signKey = new ObjectKey(new File(imagePath).lastModified());
                                Glide.with(requireContext())
                                        .load(imagePath)
                                        .signature(signKey)
                                        .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                                        .into(holder.imageView);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return mPoints.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            public final View itemView;

            public final CardView cardView;
            public final ImageView imageView;
            public final TextView titleView;
            public final TextView subTitleView;
            public final View editButton;
            public final View deleteButton;
            public final View moveButton;

            /**
             * 65535 is the value the holder starts with before it is first bound.
             */
            public int presetId = 65535;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                cardView = itemView.findViewById(R.id.preset_item_card);
                imageView = itemView.findViewById(R.id.preset_item_image);
                titleView = itemView.findViewById(R.id.preset_item_title);
                subTitleView = itemView.findViewById(R.id.preset_item_sub_title);
                editButton = itemView.findViewById(R.id.preset_item_edit_btn);
                deleteButton = itemView.findViewById(R.id.preset_item_remove_btn);
                moveButton = itemView.findViewById(R.id.preset_item_move_btn);
            }
        }
    }

    /**
     * Opens the edit screen for the row at itemIndex; on success the screen is rebuilt from the
     * channel bean, and on failure a toast is shown.
     */
    private void onEditItem(int itemIndex) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof PlayerActivity)) {
            return;
        }

        BCFragment currentFragment = ((PlayerActivity) activity).getCurrentFragment();
        if (currentFragment == null) {
            return;
        }

        PtzCruiseEditFragment fragment = new PtzCruiseEditFragment();
        fragment.setEditItemIndex(itemIndex);
        fragment.setResultCallback((success) -> {
            if (!success) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);

                return;
            }

            refreshViews();
        });
        currentFragment.goToSubFragment(fragment);
    }

    /**
     * Positions outside the list are ignored; otherwise the point is dropped and the shortened
     * route is uploaded.
     */
    private void onDeleteItem(int itemIndex) {
        if (itemIndex < 0 || itemIndex >= mPoints.size()) {
            return;
        }

        mPoints.remove(itemIndex);

        onSaveData();
    }

    /**
     * Keeps references to the current points, not copies, for the identity check in onEndDrag.
     */
    private void onStartDrag() {
        mPointsBeforeDrag.clear();
        mPointsBeforeDrag.addAll(mPoints);
    }

    /**
     * Moves the point by removing and reinserting it; moving position 0 to 2 in [A, B, C] gives
     * [B, C, A].
     */
    private void onDragMove(int fromPos, int toPos) {
        mPoints.add(toPos, mPoints.remove(fromPos));
    }

    /**
     * Saves once if any position now holds a different point than before the drag; a drag that
     * ends where it began sends nothing.
     */
    private void onEndDrag() {
        for (int i = 0; i < mPoints.size(); i++) {
            if (mPoints.get(i) != mPointsBeforeDrag.get(i)) {
                onSaveData();
                break;
            }
        }
    }

    /**
     * Writes mPoints into the raw cruise config and uploads it for the current channel; nothing is
     * sent without a provider or channel.
     */
    private void onSaveData() {
        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        if (playerChannelProvider == null) {
            return;
        }

        Channel channel = playerChannelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        // Upload new cruise config
        ((BC_PTZ_CRUISE) mCruiseBean.origin).iChannel = channel.getChannelId();
        ((BC_PTZ_CRUISE) mCruiseBean.origin).iSize = 1;

        BC_CRUISE_BEAN cruiseBean = mCruiseBean.getCruise();
        cruiseBean.iValid(true);

        // The first mPoints.size() slots take id, speed and time in list order, and the rest get
        // id -1; with 3 points, slots 3 to 15 become -1 and keep their old speed and time.
        for (int i = 0; i < 16; i++) {
            if (i < mPoints.size()) {
                CruisePoint point = mPoints.get(i);
                ((_BC_CRUISE) cruiseBean.origin).iPresetId[i] = point.preset.iPresetId();
                ((_BC_CRUISE) cruiseBean.origin).iSpeed[i] = point.speed;
                ((_BC_CRUISE) cruiseBean.origin).iTime[i] = point.time;
            } else {
                // Mark unused tail slots as empty.
                ((_BC_CRUISE) cruiseBean.origin).iPresetId[i] = -1;
            }
        }

        // The callback re-reads the cruise bean and rediffs even when the result is non-zero, so
        // the list shows whatever the channel bean holds after the attempt.
        channel.postAsync(() -> channel.remoteSetCruiseConfig(mCruiseBean),
                2129,
                (call, result, data) -> {

                    if (result != 0) {
                        onOperationFailed();
                    }

                    // Get the new cruise config.
                    mCruiseBean = channel.getChannelBean().getPtzCruise();

                    notifyDiff();
                });
    }

    /**
     * Moves the camera to the tapped preset through the PTZ handler, after the permission check;
     * any missing provider, device or handler ends it silently.
     */
    private void onGotoPreset(int presetId) {
        // Request PTZ goto action.
        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        if (playerChannelProvider == null) {
            return;
        }

        Channel channel = playerChannelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        Device device = channel.getDevice();
        if (device == null) {
            return;
        }

        // Users who fail this check get the no-admin-permission toast and the camera is not moved.
        boolean isAdminUser = device.getHasAdminPermission()
                || mChannel.getDevice().getAuthCodeShareUser();
        if (!isAdminUser) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_no_admin_permission_message);
            return;
        }

        IPlayerStateProvider playerStateProvider = getPlayerStateProvider();
        if (playerStateProvider == null) {
            return;
        }

        PTZActionHandler actionHandler = playerStateProvider.getPTZActionHandler();
        if (actionHandler == null) {
            return;
        }

        actionHandler.presetGoToAction(presetId);
    }

    /**
     * The shared failure toast used when a cruise upload returns a non-zero result.
     */
    private void onOperationFailed() {
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
    }
}
