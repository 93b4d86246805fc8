/*
 * Shows a channel's PTZ cruise route as a list of preset points that can be reordered, and lets
 * the user start, stop, edit and save it. loadData opens the device and fetches presets and cruise
 * config, plus AI config when supported, as one batch; on success refreshViews reads the channel's
 * beans and notifyDiff rebuilds mPoints from the cruise's 16 preset slots and feeds a DiffUtil
 * result to the adapter. Deleting or dragging a row changes mPoints first, and onSaveData then
 * writes the whole list back into the cruise bean and sends it to the device. Its reply triggers
 * another notifyDiff. mPoints is shared by the adapter, the drag callbacks and the save path, so
 * every change to it is followed by an adapter notification or a diff.
 */
package com.android.bc.player.playerv2.console.ptz;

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
import com.android.bc.player.consolefragment.PtzCruiseSettingActivity;
import com.android.bc.player.consolefragment.view.TimelineItemDecoration;
import com.android.bc.player.playerv2.PlayerV2Activity;
import com.android.bc.player.playerv2.console.ConsoleFragment;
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
 * The channel and PTZ controller come from getViewModel(); mChannel and mActionHandler are copied
 * only once loadData has passed its null checks, which is why the adapter guards image loading on
 * both.
 */
@SuppressWarnings("AnonymousHasLambdaAlternative")
public class PtzV2TabCruiseFragment extends ConsoleFragment {
    private static final String TAG = "PtzV2TabCruiseFragment";

    public static final int   CRUISE_DEFAULT_DURATION = 10;
    public static final int   CRUISE_DEFAULT_SPEED    = 32;
    public static final int   CRUISE_MIN_DURATION     = 1;  // s
    public static final int   CRUISE_MAX_DURATION     = 300;

    /**
     * One row of the route: a preset plus the dwell time and speed read from the same slot of the
     * cruise's iTime and iSpeed arrays. onSaveData writes these three values back to the slot
     * matching the row's list index.
     */
    private static class CruisePoint {
        public BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN preset;
        public int                               time;
        public int                               speed;
    }
    /**
     * Inner, not static, so it reads mPoints, mChannel and mActionHandler directly; its item count
     * is mPoints.size(), so the list and the adapter must be kept in step.
     */
    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with false gives the row the RecyclerView's layout params while
            // leaving attachment to the RecyclerView.
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.ptz_cruise_item_full_player_layout, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // position is only valid at bind time; the listeners below re-read getAdapterPosition
            // because drags and deletes shift rows after binding.
            CruisePoint                          point  = mPoints.get(position);
            BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN    preset = point.preset;

            holder.titleView.setText(preset.name());
            holder.subTitleView.setText(point.time + "s"); // NON-NLS
            // The id is kept on the holder so a card tap goes to the preset this recycled view
            // currently shows.
            holder.presetId = preset.iPresetId();

            // Share users without admin permission get read-only rows: edit, delete and move are
            // all hidden. mChannel is set in loadData before any rows can exist.
            boolean hideSetting = mChannel.getDevice()
                    .getAuthCodeShareUser() && !mChannel.getDevice().getHasAdminPermission();

            holder.editButton.setVisibility(hideSetting ? View.GONE : View.VISIBLE);
            holder.editButton.setOnClickListener(v -> {
                // The live position is read at tap time rather than captured at bind, because rows
                // may have moved since.
                int pos = holder.getAdapterPosition();
                onEditItem(pos);
            });

            holder.deleteButton.setVisibility(hideSetting ? View.GONE : View.VISIBLE);
            holder.deleteButton.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                // Rejects NO_POSITION (-1), which a row can report while it is being removed, and
                // any stale index beyond the list.
                if(pos < 0 || pos >= mPoints.size()) {
                    return;
                }

                notifyItemRemoved(pos);

                // onDeleteItem removes the point and saves the route; the device reply then runs
                // notifyDiff, which rebuilds mPoints from the cruise bean.
                onDeleteItem(pos);
            });

            holder.moveButton.setVisibility(hideSetting ? View.GONE : View.VISIBLE);
            // Long-press drag is disabled in the touch helper, so touching this handle is the only
            // way to reorder. onStartDrag snapshots mPoints before any move happens, and returning
            // true consumes the touch so the card click does not fire.
            holder.moveButton.setOnTouchListener((v, motionEvent) -> {
                if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    onStartDrag();
                    itemTouchHelper.startDrag(holder);
                } else if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {

                }
                return true;
            });

            holder.cardView.setOnClickListener(v -> {
                onGotoPreset(holder.presetId);
            });

            // Holders are recycled, so the placeholder is set first; otherwise a row could briefly
            // show the previous row's image.
            holder.imageView.setImageResource(com.mcu.bralerex.R.drawable.loading_pic_addpreset);

            if(mChannel != null && mActionHandler != null) {
                // Images appear only when the channel reports both preset-image support and image
                // import/export support.
                boolean showImage = mChannel.getIsSupportPtzPresetImage() &&
                        mChannel.getIsSupportImportExportImage();
                holder.imageView.setVisibility(showImage ? View.VISIBLE : View.GONE);
                if(showImage) {
                    String       imageName     = point.preset.imageName();
                    final String presetImgFile = mActionHandler.getCurrentSnapPath(imageName);
                    // The tag records which file this view is waiting for; the async callback
                    // checks it so a holder recycled for another row does not get this row's
                    // image.
                    holder.imageView.setTag(presetImgFile);
                    // The file is loaded directly only if it exists and the handler reports the
                    // image as already fetched. Otherwise it is requested from the device first.
                    if(new File(presetImgFile).exists() && mActionHandler.hasGotImage(imageName)) {
                        // Glide's cache key includes the file's modification time, so a snapshot
                        // rewritten at the same path is loaded again instead of served from cache.
                        ObjectKey signature = new ObjectKey(new File(presetImgFile).lastModified());
                        Glide.with(requireContext())
                                .load(presetImgFile)
                                .signature(signature)
                                .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                                .into(holder.imageView);
                    } else {
                        // On success the image is loaded only if the view's tag still names this
                        // file, meaning the holder was not rebound while the fetch ran.
                        mActionHandler.presetGetImageAction(imageName, result -> {
                            if(result) {
                                if(holder.imageView.getTag().equals(presetImgFile)) {
                                    ObjectKey signature = new ObjectKey(new File(presetImgFile).lastModified());
                                    Glide.with(requireContext())
                                            .load(presetImgFile)
                                            .signature(signature)
                                            .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                                            .into(holder.imageView);
                                }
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
            public final View       itemView;
            public final CardView   cardView;
            public final ImageView  imageView;
            public final TextView   titleView;
            public final TextView   subTitleView;
            public final View       editButton;
            public final View       deleteButton;
            public final View       moveButton;
            /**
             * Starts at 0XFFFF, the same preset id value that fillCruisePoints skips, until
             * onBindViewHolder sets the real id.
             */
            public       int        presetId = 0XFFFF;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;

                cardView     = itemView.findViewById(R.id.preset_item_card);
                imageView    = itemView.findViewById(R.id.preset_item_image);
                titleView    = itemView.findViewById(R.id.preset_item_title);
                subTitleView = itemView.findViewById(R.id.preset_item_sub_title);
                editButton   = itemView.findViewById(R.id.preset_item_edit_btn);
                deleteButton = itemView.findViewById(R.id.preset_item_remove_btn);
                moveButton   = itemView.findViewById(R.id.preset_item_move_btn);
            }
        }

        /**
         * Allows vertical drags only. The swipe flags are 0, so onSwiped is never asked to act.
         */
        public ItemTouchHelper itemTouchHelper =
                new ItemTouchHelper(new ItemTouchHelper.Callback() {
                    @Override
                    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                                @NonNull RecyclerView.ViewHolder viewHolder) {
                        return makeMovementFlags(ItemTouchHelper.UP |
                                ItemTouchHelper.DOWN, 0);
                    }

                    @Override
                    public boolean onMove(@NonNull RecyclerView recyclerView,
                                          @NonNull RecyclerView.ViewHolder viewHolder,
                                          @NonNull RecyclerView.ViewHolder target) {
                        // Each onMove call moves one row from one position to the next, and a
                        // single drag can call it many times.
                        int from = viewHolder.getAdapterPosition();
                        int to   = target.getAdapterPosition();

                        // mPoints is reordered before the adapter is notified, so the list matches
                        // the order the RecyclerView shows during the drag.
                        onDragMove(from, to);
                        // The return value of true tells ItemTouchHelper the move was applied, so
                        // it keeps tracking the dragged row at its new position.
                        mAdapter.notifyItemMoved(from, to);

                        return true;
                    }

                    @Override
                    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder,
                                         int direction) {

                    }

                    // A null holder means the drag ended by drop or cancel, so onEndDrag runs once
                    // per drag and not once per step.
                    @Override
                    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder,
                                                  int actionState) {
                        super.onSelectedChanged(viewHolder, actionState);

                        if(viewHolder == null) {
                            onEndDrag();
                        }
                    }

                    @Override
                    public boolean isLongPressDragEnabled() {
                        return false;
                    }
                });
    }

    private final RecyclerAdapter                        mAdapter = new RecyclerAdapter();
    private final List<BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN> mAllPresets = new ArrayList<>();
    /**
     * Filled with the channel's available presets; the add button only checks whether it is empty.
     */
    private final List<BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN> mAvailablePresets = new ArrayList<>();
    /**
     * Snapshot taken by onStartDrag, which onEndDrag compares against to decide whether to save.
     */
    private final List<CruisePoint>                      mPointsBeforeDrag = new ArrayList<>();
    private final List<CruisePoint>                      mPoints = new ArrayList<>();

    private Channel        mChannel;
    private PTZActionHandler mActionHandler;
    /**
     * Both beans are read again from the channel bean in refreshViews, and the cruise bean again
     * after each save.
     */
    private BC_PTZ_PRESET_BEAN mPresetBean;
    private BC_PTZ_CRUISE_BEAN mCruiseBean;

    private View           mLoadLayout;
    private LoadDataView   mLoadDataView;
    private View           mBtnSetting;
    private View           mBtnPlay;
    private View           mBtnStop;
    private View           mBtnAdd;
    private RecyclerView   mRecyclerView;
    private View           mNoDataLayout;
    private View           llNewCruise;
    private CardItemSwitchView itemCruiseSwitch;

    /**
     * Set before opening the cruise settings activity, so the data is reloaded once when this
     * fragment becomes visible again.
     */
    private boolean        needRefreshData = false;

    /**
     * Views must be found before listeners are set and data is loaded; without a root view nothing
     * is set up.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(!getViews()) {
            return;
        }
        initViews();
        setListener();
        loadData();
    }

    @Override
    public int getLayoutID() {
        return R.layout.ptz_cruise_full_player_layout;
    }

    @Override
    public void onDetach() {
        // Asks the controller to release its preset-image work before the fragment leaves its
        // activity.
        if(mActionHandler != null) {
            mActionHandler.releaseImageTask();
        }
        super.onDetach();
    }

    @Override
    protected void onFragmentVisible() {
        // Reloads at most once per settings visit, since the flag is cleared before loadData runs.
        super.onFragmentVisible();

        if(needRefreshData) {
            needRefreshData = false;
            loadData();
        }
    }

    private boolean getViews() {
        View view = getView();
        if(view == null) {
            return false;
        }

        mBtnSetting    = view.findViewById(R.id.ivCruiseSetting);
        mBtnPlay       = view.findViewById(R.id.cruise_start_btn);
        mBtnStop       = view.findViewById(R.id.cruise_stop_btn);
        mBtnAdd        = view.findViewById(R.id.cruise_add_btn);
        mLoadLayout    = view.findViewById(R.id.cruise_get_data_layout);
        mLoadDataView  = view.findViewById(R.id.cruise_load_data_view);
        mRecyclerView  = view.findViewById(R.id.rcy);
        mNoDataLayout  = view.findViewById(R.id.no_data_layout);
        llNewCruise = view.findViewById(R.id.llNewCruise);
        itemCruiseSwitch = view.findViewById(R.id.itemCruiseSwitch);

        return true;
    }

    private void initViews() {
        Context context = getContext();
        if(context == null) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Prevents stacking a second timeline decoration if initViews runs again on the same
        // RecyclerView.
        if(mRecyclerView.getItemDecorationCount() <= 0) {
            mRecyclerView.addItemDecoration(new TimelineItemDecoration(getContext(),
                    com.mcu.bralerex.R.color.line_N,
                    com.mcu.bralerex.R.drawable.co_cruise_item_point_night));
        }

        mAdapter.itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    private void setListener() {
        // Passes the device UUID and channel id to the settings screen and marks the data for
        // reload on return.
        mBtnSetting.setOnClickListener(v -> {
            if (getActivity() == null || mChannel == null) {
                return;
            }

            needRefreshData = true;

            String deviceUUID = mChannel.getDevice().getDeviceUUid();
            int channelID = mChannel.getChannelId();
            Intent intent = new Intent(getActivity(), PtzCruiseSettingActivity.class);
            intent.putExtra("PTZ_CRUISE_DEVICE_UUID", deviceUUID);
            intent.putExtra("PTZ_CRUISE_CHANNEL_ID", channelID);
            startActivity(intent);
        });

        mBtnPlay.setOnClickListener(v -> onCruisePlay());
        mBtnStop.setOnClickListener(v -> onCruiseStop());

        // Each of the two activity types opens the same add screen; after a successful add,
        // PlayerActivity re-reads cached beans with refreshViews, while PlayerV2Activity reloads
        // from the device with loadData.
        mBtnAdd.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if(activity instanceof PlayerActivity) {
                final PlayerActivity playerActivity = (PlayerActivity) activity;
                final BCFragment currentFragment = playerActivity.getCurrentFragment();
                if(currentFragment == null) {
                    return;
                }

                if(mAvailablePresets.size() == 0) {
                    BCToast.showToast(getContext(), com.mcu.bralerex.R.string.ptz_set_preset_point_first_tip);
                    return;
                }

                // A route holds at most 16 points; with 12 rows the add screen may select 4, and
                // with 16 rows the count is 0 and the max-reached toast is shown.
                int canSelectItemCount = 16 - mAdapter.getItemCount();

                if(canSelectItemCount <= 0) {
                    BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_number_reach_max_tip);
                    return;
                }

                PtzV2CruiseAddFragment fragment = new PtzV2CruiseAddFragment();
                fragment.setCanSelectItemCount(canSelectItemCount);
                fragment.setResultCallback(success -> {
                    if (!success) {
                        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
                        return;
                    }

                    refreshViews();
                });
                currentFragment.goToSubFragment(fragment);
            } else if(activity instanceof PlayerV2Activity) {

                PlayerV2Activity activity1 = (PlayerV2Activity) activity;
                final BCFragment currentFragment = activity1.getCurrentFragment();
                if(currentFragment == null) {
                    return;
                }

                if(mAvailablePresets.size() == 0) {
                    BCToast.showToast(getContext(), com.mcu.bralerex.R.string.ptz_set_preset_point_first_tip);
                    return;
                }

                int canSelectItemCount = 16 - mAdapter.getItemCount();

                if(canSelectItemCount <= 0) {
                    BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_number_reach_max_tip);
                    return;
                }

                PtzV2CruiseAddFragment fragment = new PtzV2CruiseAddFragment();
                fragment.setCanSelectItemCount(canSelectItemCount);
                fragment.setResultCallback(success -> {
                    if (!success) {
                        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
                        return;
                    }

                    loadData();
                });
                currentFragment.goToSubFragment(fragment);
            }
        });

        itemCruiseSwitch.setSwitchListener((selected, view) -> {
            // switchCruise receives the opposite of the flag the switch view reports.
            switchCruise(!selected);
            return null;
        });

        // The retry button on the failed-load view runs the full load again.
        mLoadDataView.setRetryListener(view -> loadData());
    }

    /**
     * Posts the start-cruise call onto the device's queue; a missing channel or device only shows
     * the error tag.
     */
    private void onCruisePlay() {
        Channel channel = getViewModel().getChannel();
        if(channel == null) {
            Utility.showErrorTag();
            return;
        }

        Device device = channel.getDevice();
        if(device == null) {
            Utility.showErrorTag();
            return;
        }

        device.post(channel::remoteInvokeCruise);
    }

    /**
     * Same checks as onCruisePlay, but posts the stop-cruise call.
     */
    private void onCruiseStop() {
        Channel channel = getViewModel().getChannel();
        if(channel == null) {
            Utility.showErrorTag();
            return;
        }

        Device device = channel.getDevice();
        if(device == null) {
            Utility.showErrorTag();
            return;
        }

        device.post(channel::remoteStopCruise);
    }

    /**
     * An empty route shows a toast and sends nothing. Otherwise the switch is set to the requested
     * state with a spinner before the request, and it is reverted if the device does not answer
     * with 0.
     */
    private void switchCruise(boolean selected) {
        Channel channel = getViewModel().getChannel();
        if(channel == null) {
            Utility.showErrorTag();
            return;
        }

        Device device = channel.getDevice();
        if(device == null) {
            Utility.showErrorTag();
            return;
        }

        if(Utility.isEmpty(mPoints)) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.set_cruise_route_toast);

            return;
        }

        if (itemCruiseSwitch != null) {
            itemCruiseSwitch.setSelected(selected);
            itemCruiseSwitch.startLoading();
        }

        channel.remoteSwitchCruise(selected, (sender, result, data) -> {
            BCLog.d(TAG, "switchCruise: result = "+result);
            itemCruiseSwitch.stopLoading();

            if(result != 0) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
                itemCruiseSwitch.setSelected(!selected);
            }
        });
    }

    /**
     * Any missing controller, channel or device shows the error tag and leaves the current view
     * unchanged.
     */
    private void loadData() {
        PTZV2Controller controller = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();
        if(controller == null) {
            Utility.showErrorTag();
            return;
        }

        Channel channel = getViewModel().getChannel();
        if(channel == null) {
            Utility.showErrorTag();
            return;
        }

        Device device = channel.getDevice();
        if(device == null) {
            Utility.showErrorTag();
            return;
        }

        // The adapter reads these two fields, so they are set before any load can refresh the
        // list.
        mChannel = channel;
        mActionHandler = controller;

        boolean hideSetting = channel.getDevice()
                .getAuthCodeShareUser() && !mChannel.getDevice().getHasAdminPermission();

        mBtnAdd.setVisibility(hideSetting ? View.GONE : View.VISIBLE);

        boolean isSupportAi = mChannel.getIsSupportAi();
        // The load panel replaces the empty-state panel while the batch runs.
        mNoDataLayout.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();

        final MultiTaskUIHandler multiTaskHandler = new MultiTaskUIHandler();
        // The preset and cruise fetches always run. The AI config fetch is added only for AI
        // channels, and the batch reports a single success flag to the callback.
        multiTaskHandler.addTask(2126,
                channel, () -> BC_RSP_CODE.SUCCEED(channel.remotePtzPresetGet()));
        multiTaskHandler.addTask(2128,
                channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetCruiseConfig()));

        if(isSupportAi) {
            BCLog.d("TAG", "get ai config");
            multiTaskHandler.addTask(2242,
                    mChannel, () -> BC_RSP_CODE.SUCCEED(mChannel.remoteGetAiCfg()));
        }

        // The device is opened first, and the batch is then posted onto the device's queue.
        device.openDeviceAsync();
        device.post(() -> multiTaskHandler.start(success -> {
            // On success the load panel is hidden and the list is rebuilt; on failure the load
            // view shows the failed state, which offers retry.
            if(success) {
                mLoadLayout.setVisibility(View.GONE);
                mLoadDataView.loadSuccess();
                refreshViews();
            } else {
                mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
        }));
    }

    /**
     * Reads the preset and cruise beans from the channel bean and rebuilds the list through
     * notifyDiff.
     */
    private void refreshViews() {
        Channel channel = getViewModel().getChannel();
        if(channel == null) {
            return;
        }

        mPresetBean = channel.getChannelBean().getPtzPreset();
        mCruiseBean = channel.getChannelBean().getPtzCruise();

        mAvailablePresets.clear();
        mAvailablePresets.addAll(mPresetBean.getAvailablePresets());

        notifyDiff();

        // With cruise-state support the new switch row is shown and the play and stop buttons are
        // hidden; without it, the reverse.
        boolean isSupportPtzCruiseState = channel.getDBAbilityInfo().getIsSupportPtzCruiseState();

        llNewCruise.setVisibility(isSupportPtzCruiseState ? View.VISIBLE : View.GONE);
        mBtnPlay.setVisibility(isSupportPtzCruiseState ? View.GONE : View.VISIBLE);
        mBtnStop.setVisibility(isSupportPtzCruiseState ? View.GONE : View.VISIBLE);
        itemCruiseSwitch.setSwitchButtonSmallType();
        itemCruiseSwitch.getLoadingImage().setAnimation(com.mcu.bralerex.R.raw.jvhua_loading_dark);

        // The switch reflects the device's cruising flag only when a cruise entry exists.
        if(mCruiseBean != null) {
            BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
            if(cruise != null) {
                itemCruiseSwitch.setSelected(cruise.iCruising());
            }
        }
    }

    /**
     * Needs mCruiseBean set and mAllPresets filled, which notifyDiff does first. Each of the 16
     * slots holds a value used directly as an index into mAllPresets. Values outside 0..63, such
     * as the -1 that onSaveData writes to unused slots, are skipped, as are presets whose id is
     * 0XFFFF. For slots [3, 7, -1, ...], the list gets the presets at indices 3 and 7, each with
     * its slot's time and speed.
     */
    private void fillCruisePoints() {
        mPoints.clear();
        BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();

        for(int i = 0; i < 16; ++i) {
            int presetIndex = ((_BC_CRUISE) cruise.origin).iPresetId[i];
            if(presetIndex < 0 || presetIndex >= 64) {
                continue;
            }

            BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN preset = mAllPresets.get(presetIndex);
            if(preset.iPresetId() == 0XFFFF) {
                continue;
            }

            CruisePoint point = new CruisePoint();
            point.preset = preset;
            point.time = ((_BC_CRUISE) cruise.origin).iTime[i];
            point.speed = ((_BC_CRUISE) cruise.origin).iSpeed[i];
            mPoints.add(point);
        }
    }

    /**
     * The current mPoints is copied to temp before the rebuild, so DiffUtil can compare the old
     * rows with the new ones.
     */
    @SuppressWarnings("ConstantConditions")
    public void notifyDiff() {
        mAllPresets.clear();
        mAllPresets.addAll(mPresetBean.getAllPresets());

        final List<CruisePoint> temp = new ArrayList<>(mPoints);

        fillCruisePoints();

        mNoDataLayout.setVisibility(Utility.isEmpty(mPoints) ? View.VISIBLE : View.GONE);

        boolean isSupportAi = mChannel.getIsSupportAi();
        boolean isSupportPTZTrackTime = mChannel.getDBAbilityInfo().getIsSupportPTZTrackTime();
        // The settings button needs AI support, PTZ track-time support and at least one point.
        mBtnSetting.setVisibility(isSupportAi && isSupportPTZTrackTime && !Utility.isEmpty(mPoints) ?
                View.VISIBLE : View.GONE);

        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return temp.size();
            }

            @Override
            public int getNewListSize() {
                return mPoints.size();
            }

            // Rows count as the same item when their preset ids match, so a reordered route
            // animates as moves rather than as removals and inserts.
            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                CruisePoint oldPoint = null;
                if(oldItemPosition >= 0 && oldItemPosition < temp.size()) {
                    oldPoint = temp.get(oldItemPosition);
                }
                CruisePoint newPoint = null;
                if(newItemPosition >= 0 && newItemPosition < mPoints.size()) {
                    newPoint = mPoints.get(newItemPosition);
                }

                if(oldPoint == null && newPoint == null) {
                    return true;
                } else if(oldPoint == null || newPoint == null) {
                    return false;
                }

                return oldPoint.preset.iPresetId() ==
                        newPoint.preset.iPresetId();
            }

            // Only the name and time are shown, so a speed change alone does not rebind a row.
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                CruisePoint oldPoint = null;
                if(oldItemPosition >= 0 && oldItemPosition < temp.size()) {
                    oldPoint = temp.get(oldItemPosition);
                }
                CruisePoint newPoint = null;
                if(newItemPosition >= 0 && newItemPosition < mPoints.size()) {
                    newPoint = mPoints.get(newItemPosition);
                }

                if(oldPoint == null && newPoint == null) {
                    return true;
                } else if(oldPoint == null || newPoint == null) {
                    return false;
                }

                return oldPoint.preset.name()
                        .equals(newPoint.preset.name()) &&
                        oldPoint.time == newPoint.time;
            }
        }).dispatchUpdatesTo(mAdapter);
    }

    /**
     * Only runs under PlayerV2Activity. The edit screen gets the row index, and on success
     * refreshViews re-reads the channel's beans.
     */
    private void onEditItem(int index) {
        FragmentActivity activity = getActivity();
        if(!(activity instanceof PlayerV2Activity)) {
            return;
        }

        final PlayerV2Activity playerActivity = (PlayerV2Activity) activity;
        final BCFragment currentFragment = playerActivity.getCurrentFragment();

        PtzV2CruiseEditFragment fragment = new PtzV2CruiseEditFragment();
        fragment.setEditItemIndex(index);
        fragment.setResultCallback(success -> {
            if(!success) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);

                return;
            }

            refreshViews();
        });
        currentFragment.goToSubFragment(fragment);
    }

    /**
     * Out-of-range indexes are ignored; otherwise the point is removed and the whole route is
     * saved.
     */
    private void onDeleteItem(int index) {
        if(index < 0 || index >= mPoints.size()) {
            return;
        }

        mPoints.remove(index);

        onSaveData();
    }

    /**
     * Holds the same CruisePoint objects, not copies, which the reference comparison in onEndDrag
     * relies on.
     */
    private void onStartDrag() {
        mPointsBeforeDrag.clear();
        mPointsBeforeDrag.addAll(mPoints);
    }

    /**
     * Moves one element: for [A,B,C], moving 0 to 2 removes A to give [B,C], then inserts it at 2
     * to give [B,C,A].
     */
    private void onDragMove(int from, int to) {
        mPoints.add(to, mPoints.remove(from));
    }

    /**
     * Saves only if the order differs from the snapshot at some index.
     */
    private void onEndDrag() {
        boolean orderChanged = false;
        for(int i = 0; i < mPoints.size(); ++i) {
            // This compares by reference, since a drag only moves the same CruisePoint objects. A
            // drag that ends in the original order triggers no save.
            if(mPoints.get(i) != mPointsBeforeDrag.get(i)) {
                orderChanged = true;
                break;
            }
        }

        if(orderChanged) {
            onSaveData();
        }
    }

    /**
     * Writes the displayed route into the cruise bean as the channel's single cruise entry, marks
     * it valid, and fills slots 0..15 in list order. Slots past the last point get preset id -1,
     * so fillCruisePoints skips them. For 3 points, slots 0..2 are filled and slots 3..15 become
     * -1.
     */
    private void onSaveData() {
        Channel channel = getViewModel().getChannel();
        if(channel == null) {
            return;
        }

        ((BC_PTZ_CRUISE) mCruiseBean.origin).iChannel = channel.getChannelId();
        ((BC_PTZ_CRUISE) mCruiseBean.origin).iSize = 1;

        // Time and speed are written only for used slots; unused slots keep whatever time and
        // speed they held.
        BC_CRUISE_BEAN cruiseBean = mCruiseBean.getCruise();
        cruiseBean.iValid(true);
        for(int i = 0; i < 16; ++i) {
            if(i < mPoints.size()) {
                CruisePoint point = mPoints.get(i);
                ((_BC_CRUISE) cruiseBean.origin).iPresetId[i] = point.preset.iPresetId();
                ((_BC_CRUISE) cruiseBean.origin).iSpeed[i] = point.speed;
                ((_BC_CRUISE) cruiseBean.origin).iTime[i] = point.time;
            } else {
                ((_BC_CRUISE) cruiseBean.origin).iPresetId[i] = -1;
            }
        }

        // Whatever the result, the cruise bean is re-read from the channel and the list re-diffed,
        // so the rows follow the channel's bean; a non-zero result also shows the failure toast.
        channel.postAsync(() -> channel.remoteSetCruiseConfig(mCruiseBean),
                2129,

                (sender, result, data) -> {
                    if(result != 0) {
                        onOperationFailed();
                    }

                    mCruiseBean = channel.getChannelBean().getPtzCruise();
                    notifyDiff();
                });
    }
    
    /**
     * A device user who has no admin permission and is not a share user gets a permission toast.
     * Otherwise the controller moves the camera to the preset with this id.
     */
    private void onGotoPreset(int presetIndex) {
        Channel channel = getViewModel().getChannel();
        if(channel == null) {
            return;
        }

        Device device = channel.getDevice();
        if(device == null) {
            return;
        }

        if(!device.getHasAdminPermission() && !mChannel.getDevice()
                .getAuthCodeShareUser()) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_no_admin_permission_message);
            return;
        }

        PTZActionHandler actionHandler = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();

        if (actionHandler == null) {
            return;
        }

        actionHandler.presetGoToAction(presetIndex);
    }

    /**
     * Shared failure toast used after a failed cruise save.
     */
    private void onOperationFailed() {
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
    }
}
