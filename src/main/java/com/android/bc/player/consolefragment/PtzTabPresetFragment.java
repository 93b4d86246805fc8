/*
 * Shows the current channel's PTZ presets as a list and lets the user add, rename, delete and go
 * to presets, with thumbnails where the channel supports preset images. onActivityCreated looks up
 * the views, wires the adapter and listeners, then calls loadData. loadData fetches the presets,
 * and the cruise config where supported, from the device; on success, refreshViews reads the beans
 * from the channel, and notifyDiff rebuilds the shown list and dispatches DiffUtil changes to the
 * adapter. Add, edit and delete change the matching slot in mAllPresets, call notifyDiff, then run
 * the PTZActionHandler action, whose callback re-reads the preset bean from the channel and diffs
 * again. A slot whose id is 65535 counts as unused, and deleting a preset also compacts the cruise
 * route.
 */
package com.android.bc.player.consolefragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_PRESET_BEAN;
import com.android.bc.bean.channel.BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna._BC_CRUISE;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.player.PresetPointDialog;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCToast;
import com.bc.library.util.MultiTaskUIHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PtzTabPresetFragment extends ConsoleFragment {
    private static final String TAG = "PtzTabPresetFragment";
    /**
     * Created once per fragment and reads mAvailablePresets directly, so that list must only
     * change inside notifyDiff, which dispatches matching change events.
     */
    private final RecyclerAdapter mAdapter = new RecyclerAdapter();
    /**
     * Assigned only by loadData after every provider, channel and device check passes; the adapter
     * shows no thumbnails while it is null.
     */
    private PTZActionHandler mActionHandler;
    /**
     * Assigned together with mActionHandler in loadData; the adapter reads its device for the
     * permission flags.
     */
    private Channel mChannel;
    private PresetPointDialog mPresetPointDialog;
    /**
     * Latest preset bean read from the channel bean; it stays null until the first successful
     * load, so the add button does nothing before then.
     */
    private BC_PTZ_PRESET_BEAN mPtzPreset;
    /**
     * Clone taken on each notifyDiff; its available presets become the old list for the next diff.
     */
    private BC_PTZ_PRESET_BEAN mTempPtzPreset;
    /**
     * Cruise bean read in refreshViews; resetCruiseOnPresetDelete edits its cruise arrays in place
     * before sending it back.
     */
    private BC_PTZ_CRUISE_BEAN mCruiseBean;
    /**
     * 所有预置点
     */
    private final List<BC_PRESET_BEAN> mAllPresets = new ArrayList<>();
    /**
     * Rows shown in the list, so adapter positions index this list, while mAllPresets is indexed
     * by slot, which the code treats as the preset id.
     */
    private final List<BC_PRESET_BEAN> mAvailablePresets = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private View mBtnAdd;
    private View mLoadLayout;
    private View mNoDataLayout;
    private LoadDataView mLoadDataView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after the fragment's view exists; if getViews finds no root view, no listeners are
        // set and nothing loads.
        super.onActivityCreated(savedInstanceState);

        if(!getViews()) {
            return;
        }
        initViews();
        setListener();
        loadData();
    }

    @Override
    public void onDetach() {
        // mActionHandler is null here if loadData never got past its checks, so there are no image
        // tasks to release.
        if(mActionHandler != null) {
            mActionHandler.releaseImageTask();
        }
        super.onDetach();
    }

    /**
     * Caches the child views once; returning false tells onActivityCreated to skip the rest of
     * setup.
     */
    private boolean getViews() {
        View mainView = getView();
        if(mainView == null) {
            return false;
        }
        mBtnAdd = mainView.findViewById(R.id.preset_add_btn);
        mLoadLayout = mainView.findViewById(R.id.preset_get_data_layout);
        mLoadDataView = mainView.findViewById(R.id.preset_load_data_view);
        mNoDataLayout = mainView.findViewById(R.id.no_data_layout);
        mRecyclerView = mainView.findViewById(R.id.rcy);
        return true;
    }

    private void initViews() {
        // Without a context the recycler gets no layout manager or adapter and shows nothing.
        Context ctx = getContext();
        if(ctx == null) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        mBtnAdd.setOnClickListener(view -> onAddButtonClick());
        // Retry reruns all of loadData, including the device open and both remote fetches.
        mLoadDataView.setRetryListener(view -> loadData());
    }

    /**
     * Validates the provider chain, shows the loading state, then queues the remote fetches and
     * reports the combined result on the UI; any null link shows the error tag and leaves the
     * fields unchanged.
     */
    private void loadData() {
        final IPlayerStateProvider provider = getPlayerStateProvider();
        if(provider == null) {
            Utility.showErrorTag();
            return;
        }
        final PTZActionHandler actionHandler = provider.getPTZActionHandler();
        if(actionHandler == null) {
            Utility.showErrorTag();
            return;
        }
        final IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        if(channelProvider == null) {
            Utility.showErrorTag();
            return;
        }
        final Channel channel = channelProvider.getCurrentChannel();
        if(channel == null) {
            Utility.showErrorTag();
            return;
        }
        Device device = channel.getDevice();
        if(device == null) {
            Utility.showErrorTag();
            return;
        }
        mChannel = channel;
        mActionHandler = actionHandler;

        // The add button is hidden only for auth-code share users without admin rights; other
        // non-admin users still see it, and onAddButtonClick answers them with a toast.
        boolean isNoPermissions = (channel.getDevice().getAuthCodeShareUser()) && (!mChannel.getDevice().getHasAdminPermission());
        mBtnAdd.setVisibility(isNoPermissions ? View.GONE : View.VISIBLE);

        mNoDataLayout.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();
        final MultiTaskUIHandler taskUIHandler = new MultiTaskUIHandler();
        // Each task counts as succeeded only when its remote call returns the success code; the
        // start callback gets true only if every added task succeeded.
        taskUIHandler.addTask(2126, channel, () -> BC_RSP_CODE.SUCCEED(channel.remotePtzPresetGet()));
        // Cruise config is fetched only on channels that support cruise, so elsewhere mCruiseBean
        // holds no fetched route.
        if(channel.getIsSupportCruise()) {
            taskUIHandler.addTask(2128, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetCruiseConfig()));
        }
        // The open is requested first, and the task start is posted through the device after it.
        device.openDeviceAsync();
        device.post(() -> taskUIHandler.start(allSucceed -> {
            if (allSucceed) {
                mLoadLayout.setVisibility(View.GONE);
                mLoadDataView.loadSuccess();
                refreshViews();
            }else{
                // On failure the loading layout stays visible in its failed state, from where
                // retry calls loadData again.
                mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
        }));
    }

    /**
     * Takes the beans the remote fetches filled into the channel bean and rebuilds the list from
     * them.
     */
    private void refreshViews() {
        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        if(channelProvider == null) {
            return;
        }
        Channel channel = channelProvider.getCurrentChannel();
        if(channel == null) {
            return;
        }

        mPtzPreset = channel.getChannelBean().getPtzPreset();
        mCruiseBean = channel.getChannelBean().getPtzCruise();

        notifyDiff();
    }

    /**
     * While a dialog is open the activity is held to portrait, either way up; dismissing it hands
     * orientation back to the user setting.
     */
    private void setAllowOrientationSensor(boolean isAllowed) {
        FragmentActivity parentActivity = getActivity();
        if(parentActivity == null) {
            return;
        }
        if(isAllowed) {
            parentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            parentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Checks permissions, finds a free slot and opens the name dialog; the dialog's listener then
     * saves the preset into that slot.
     */
    private void onAddButtonClick() {
        Context ctx = getContext();
        if(ctx == null) {
            Utility.showErrorTag();
            return;
        }
        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        if(channelProvider == null) {
            return;
        }
        Channel channel = channelProvider.getCurrentChannel();
        if(channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if(device == null) {
            Utility.showErrorTag();
            return;
        }
        if(!device.getHasAdminPermission()) {
            // Non-admin users get a toast, and no dialog is opened.
            runOnUiThread(()->BCToast.showToast(ctx, com.mcu.bralerex.R.string.common_no_admin_permission_message));
            return;
        }
        // Adding needs the maximum slot count, so nothing happens before the first successful
        // load.
        if(mPtzPreset == null) {
            BCLog.d(TAG, "onAddButtonClick: mPtzPreset is null.");
            return;
        }

        // Find the first unused preset slot.
        int newIndex = -1;
        // Takes the first slot marked 65535; for example, with iMaxNumber 8 and slots 0 to 2 used,
        // newIndex is 3 and the image name becomes preset_3. With no free slot, a toast shows the
        // maximum count.
        for(int i = 0; i < mPtzPreset.iMaxNumber(); ++i) {
            if(mAllPresets.get(i).iPresetId() == 65535) {
                newIndex = i;
                break;
            }
        }
        if(newIndex < 0) {
            BCToast.showToast(ctx, String.format(Utility.getResString(com.mcu.bralerex.R.string.live_page_toolbar_preset_set_max_positions), mPtzPreset.iMaxNumber()));
            return;
        }

        // Only one preset dialog is kept open at a time.
        if(mPresetPointDialog != null && mPresetPointDialog.isShowing()) {
            mPresetPointDialog.dismiss();
        }
        // The add path passes mode 0 and an empty name, and the edit path passes mode 1 and the
        // current name.
        mPresetPointDialog = new PresetPointDialog(ctx, 0, getPlayerChannelProvider(),"");
        String defaultImageName = "preset_" + newIndex;
        // Copied into an effectively final local so the listener lambda can capture it.
        int finalNewIndex = newIndex;
        mPresetPointDialog.setListener(presetName -> {
            // With both image features supported, the new preset first goes through importImage,
            // which saves it once the image import succeeds.
            boolean importImage = channel.getIsSupportPtzPresetImage() && channel.getIsSupportImportExportImage();
            onEditPreset(finalNewIndex, presetName, defaultImageName, importImage, false);
        });
        mPresetPointDialog.show();
        // Orientation is locked once the dialog is visible and unlocked by the dismiss listener.
        setAllowOrientationSensor(false);
        mPresetPointDialog.setOnDismissListener(dialog -> setAllowOrientationSensor(true));
    }

    /**
     * Imports an image named preset_<id>, then calls onEditPreset again with importImage false so
     * the second pass marks the preset; on failure only a toast is shown and no mark is sent.
     */
    private void importImage(int presetId, String presetName, boolean isEdit) {
        if(mActionHandler == null) {
            return;
        }
        String defaultImageName = "preset_" + presetId;
        mActionHandler.presetImportImageAction(defaultImageName, succeed -> {
            if(!succeed) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            } else {
                onEditPreset(presetId, presetName, defaultImageName, false, isEdit);
            }
        });
    }

    /**
     * Updates the slot bean at presetId with the new id, name and image name and redraws, then
     * either imports an image first or sends the mark; the callback reloads from the channel bean
     * whether or not the mark succeeded.
     */
    private void onEditPreset(int presetId, String presetName, String imageName, boolean importImage, boolean isEdit) {
        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        if(channelProvider == null) {
            return;
        }
        Channel channel = channelProvider.getCurrentChannel();
        if(channel == null) {
            return;
        }
        IPlayerStateProvider provider = getPlayerStateProvider();
        if(provider == null) {
            return;
        }
        PTZActionHandler actionHandler = provider.getPTZActionHandler();
        if(actionHandler == null) {
            return;
        }

        // Relies on mAllPresets being indexed by slot, with presetId used as that index.
        BC_PRESET_BEAN presetBean = mAllPresets.get(presetId);
        presetBean.iPresetId(presetId);
        presetBean.name(presetName);
        presetBean.imageName(imageName);
        notifyDiff();

        if(importImage) {
            importImage(presetId, presetName, isEdit);
        } else {
            actionHandler.presetMarkAction(presetId, presetName, imageName, isEdit, succeed -> {
                if(!succeed) {
                    BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
                }
                // The preset bean is re-read after both success and failure, so the list follows
                // the channel bean and not the local edit.
                mPtzPreset = channel.getChannelBean().getPtzPreset();
                notifyDiff();
            });
        }
    }

    /**
     * Accepts ids 0 to 63 only; marks the slot unused locally, asks the device to delete it, then
     * reloads and, on cruise channels, prunes the cruise route.
     */
    private void onDeletePreset(int presetId) {
        if(presetId < 0 || presetId >= 64) {
            return;
        }
        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        if(channelProvider == null) {
            return;
        }
        Channel channel = channelProvider.getCurrentChannel();
        if(channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if(device == null) {
            return;
        }
        if(!device.getHasAdminPermission()) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_no_admin_permission_message);
            return;
        }
        IPlayerStateProvider provider = getPlayerStateProvider();
        if(provider == null) {
            return;
        }
        PTZActionHandler actionHandler = provider.getPTZActionHandler();
        if(actionHandler == null) {
            return;
        }
        // The slot is marked unused before the remote delete, so resetCruiseOnPresetDelete sees it
        // as removed.
        mAllPresets.get(presetId).iPresetId(65535);
        notifyDiff();
        actionHandler.presetDeleteAction(presetId, succeed -> {
            if (!succeed) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            }
            mPtzPreset = channel.getChannelBean().getPtzPreset();
            notifyDiff();

            // Unset the deleted preset from the cruise.
            if (channel.getIsSupportCruise()) {
                // Runs after the delete callback, after mPtzPreset has been re-read, whether or
                // not the delete succeeded.
                resetCruiseOnPresetDelete();
            }
        });
    }

    /**
     * Compacts the 16-entry cruise route in place, dropping entries whose preset slot is now
     * unused; for example ids 3, 5, 7 with preset 5 deleted become 3, 7, then -1 onward, with
     * times and speeds moving along.
     */
    private void resetCruiseOnPresetDelete() {
        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        if(channelProvider == null) {
            return;
        }
        Channel channel = channelProvider.getCurrentChannel();
        if(channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if(device == null) {
            return;
        }
        // Modify the cruise info, when a preset is deleted.
        boolean isRemoveCruise = false;
        // Stops when the cruise bean reports no available cruise data, so no route is changed or
        // sent.
        if (!mCruiseBean.available()) return;
        BC_CRUISE_BEAN cruiseBean = mCruiseBean.getCruise();
        _BC_CRUISE cruiseOrigin = (_BC_CRUISE) cruiseBean.origin;
        int newPresetIndex = 0;
        // Entries with ids outside 0 to 63 are neither kept nor copied, so they also drop out of
        // the compacted route.
        for (int presetIndex = 0; presetIndex < 16; presetIndex++) {
            int presetId = cruiseOrigin.iPresetId[presetIndex];
            // Remove cruise element if it is related with the deleted preset.
            if (presetId >= 0 && presetId < 64) {
                if (mAllPresets.get(presetId).iPresetId() == 65535) {
                    // Delete invalid item.
                    isRemoveCruise = true;
                } else {
                    // Keep valid item.
                    cruiseOrigin.iPresetId[newPresetIndex] = cruiseOrigin.iPresetId[presetIndex];
                    cruiseOrigin.iTime[newPresetIndex] = cruiseOrigin.iTime[presetIndex];
                    cruiseOrigin.iSpeed[newPresetIndex] = cruiseOrigin.iSpeed[presetIndex];
                    // newPresetIndex never passes presetIndex, so a copy never overwrites an entry
                    // that has not been read yet.
                    newPresetIndex++;
                }
            }
        }
        // Clear other cruise info.
        for (int presetIndex = newPresetIndex; presetIndex < 16; presetIndex++) {
            // Only the ids of trailing entries are cleared; iTime and iSpeed there keep their old
            // values.
            cruiseOrigin.iPresetId[presetIndex] = -1;
        }
        // Set the new cruise info to remote.
        if (!isRemoveCruise) return;
        device.post(() -> channel.remoteSetCruiseConfig(mCruiseBean));
    }

    /**
     * Opens the rename dialog prefilled with the slot's current name; saving calls onEditPreset
     * with the same image name.
     */
    private void onEditButtonClick(int presetId, String imageName) {
        Context ctx = getContext();
        if(ctx == null) {
            Utility.showErrorTag();
            return;
        }
        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        if(channelProvider == null) {
            return;
        }
        Channel channel = channelProvider.getCurrentChannel();
        if(channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if(device == null) {
            Utility.showErrorTag();
            return;
        }
        if(!device.getHasAdminPermission()) {
            runOnUiThread(()->BCToast.showToast(ctx, com.mcu.bralerex.R.string.common_no_admin_permission_message));
            return;
        }

        final String cameraName;
        // Ids outside mAllPresets prefill an empty name.
        if(presetId >= 0 && presetId < mAllPresets.size()) {
            cameraName = mAllPresets.get(presetId).name();
        } else {
            cameraName = "";
        }

        if(mPresetPointDialog != null && mPresetPointDialog.isShowing()) {
            mPresetPointDialog.dismiss();
        }
        mPresetPointDialog = new PresetPointDialog(ctx, 1, getPlayerChannelProvider(), cameraName);
        // importImage is false here, so renaming never re-imports the image.
        mPresetPointDialog.setListener(presetName -> onEditPreset(presetId, presetName, imageName, false, true));
        mPresetPointDialog.show();
        setAllowOrientationSensor(false);

        mPresetPointDialog.setOnDismissListener(dialog -> setAllowOrientationSensor(true));
    }

    /**
     * Moves the camera to the preset once every provider in the chain exists; otherwise it quietly
     * does nothing.
     */
    private void onGotoPreset(int presetId) {
        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        if(channelProvider == null) {
            return;
        }
        Channel channel = channelProvider.getCurrentChannel();
        if(channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if(device == null) {
            return;
        }
        IPlayerStateProvider provider = getPlayerStateProvider();
        if(provider == null) {
            return;
        }
        PTZActionHandler actionHandler = provider.getPTZActionHandler();
        if(actionHandler == null) {
            return;
        }

        actionHandler.presetGoToAction(presetId);
    }

    /**
     * Swaps in the preset lists read from mPtzPreset and animates the change; it needs mPtzPreset
     * to be non-null.
     */
    public void notifyDiff() {
        final List<BC_PRESET_BEAN> temp = new ArrayList<>();
        if (mTempPtzPreset != null) {
            // The old list comes from the previous clone's available presets; on the first call it
            // is empty, so every row is dispatched as an insert.
            temp.addAll(mTempPtzPreset.getAvailablePresets());
        }
        // Cloned now so the next call has a snapshot of this state to diff against.
        mTempPtzPreset = (BC_PTZ_PRESET_BEAN) mPtzPreset.clone();
        mAllPresets.clear();
        mAvailablePresets.clear();
        mAllPresets.addAll(mPtzPreset.getAllPresets());
        mAvailablePresets.addAll(mPtzPreset.getAvailablePresets());
        // The empty-data view shows whenever no preset is available.
        mNoDataLayout.setVisibility(Utility.isEmpty(mAvailablePresets) ? View.VISIBLE : View.GONE);
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return temp.size();
            }

            @Override
            public int getNewListSize() {
                return mAvailablePresets.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Positions are bounds-checked, and two missing items count as the same.
                BC_PRESET_BEAN oldPreSet = (oldItemPosition >= 0 && oldItemPosition < temp.size()) ? temp.get(oldItemPosition) : null;
                BC_PRESET_BEAN newPreSet = (newItemPosition >= 0 && newItemPosition < mAvailablePresets.size()) ? mAvailablePresets.get(newItemPosition) : null;
                if (oldPreSet == null && newPreSet == null) {
                    return true;
                }
                else if (oldPreSet == null || newPreSet == null) {
                    return false;
                }
                // Rows are matched by preset id, so a renamed preset moves or updates in place and
                // is not removed and re-added.
                return oldPreSet.iPresetId() == newPreSet.iPresetId();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                BC_PRESET_BEAN oldPreSet = (oldItemPosition >= 0 && oldItemPosition < temp.size()) ? temp.get(oldItemPosition) : null;
                BC_PRESET_BEAN newPreSet = (newItemPosition >= 0 && newItemPosition < mAvailablePresets.size()) ? mAvailablePresets.get(newItemPosition) : null;
                if (oldPreSet == null && newPreSet == null) {
                    return true;
                }
                else if (oldPreSet == null || newPreSet == null) {
                    return false;
                }
                // Only the name is compared, so a change to the image name alone does not rebind
                // the row.
                return oldPreSet.name().equals(newPreSet.name());
            }
        }).dispatchUpdatesTo(mAdapter);
    }

    @Override
    int getLayoutID() {
        return R.layout.ptz_preset_layout;
    }

    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ptz_preset_item_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Binds the row at this position from mAvailablePresets: title, buttons by permission,
            // click actions, then the thumbnail.
            final BC_PRESET_BEAN presetBean = mAvailablePresets.get(position);
            holder.titleView.setText(presetBean.name());
            // Records the bound id on the holder; the ViewHolder constructor starts it at 65535.
            holder.presetId = presetBean.iPresetId();

            boolean isNoPermissions = (mChannel.getDevice().getAuthCodeShareUser()) && (!mChannel.getDevice().getHasAdminPermission());
            holder.editButton.setVisibility(isNoPermissions ? View.GONE : View.VISIBLE);
            holder.deleteButton.setVisibility(isNoPermissions ? View.GONE : View.VISIBLE);

            // Each click lambda captures the bean bound here, so clicks act on this row's preset
            // id even after later diffs.
            holder.editButton.setOnClickListener(view -> onEditButtonClick(presetBean.iPresetId(), presetBean.imageName()));
            holder.deleteButton.setOnClickListener(view -> onDeletePreset(presetBean.iPresetId()));
            holder.cardView.setOnClickListener(view -> onGotoPreset(presetBean.iPresetId()));

            //默认情况下imageview设置加载中图片
            holder.imageView.setImageResource(com.mcu.bralerex.R.drawable.loading_pic_addpreset);

            if(mChannel == null || mActionHandler == null) {
                return;
            }

            // The thumbnail is shown only when both image features are supported; otherwise a
            // fixed icon takes its place.
            boolean showImage = mChannel.getIsSupportPtzPresetImage() && mChannel.getIsSupportImportExportImage();
            holder.imageView.setVisibility(showImage ? View.VISIBLE : View.GONE);
            holder.iconView.setVisibility(showImage ? View.GONE : View.VISIBLE);
            if(showImage) {
                String imageName = presetBean.imageName();
                String imagePath = mActionHandler.getCurrentSnapPath(imageName);
                // The tag records which file this holder expects, for the check when an async
                // fetch finishes.
                holder.imageView.setTag(imagePath);
                // A local file is used only if it exists and the handler reports having got that
                // image; the file time as the Glide signature makes Glide load again once the file
                // is replaced.
                if(new File(imagePath).exists() && mActionHandler.hasGotImage(imageName)) {
                    ObjectKey signature = new ObjectKey(new File(imagePath).lastModified());
                    Glide.with(requireContext())
                            .load(imagePath)
                            .signature(signature)
                            .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                            .into(holder.imageView);
                } else {
                    // Otherwise the image is fetched, and a failed fetch leaves the placeholder in
                    // place.
                    mActionHandler.presetGetImageAction(imageName, succeed -> {
                        if(!succeed) {
                            return;
                        }
                        // Skip if the holder has been rebound to another preset meanwhile.
                        if(holder.imageView.getTag().equals(imagePath)) {
                            ObjectKey signature = new ObjectKey(new File(imagePath).lastModified());
                            Glide.with(requireContext())
                                    .load(imagePath)
                                    .signature(signature)
                                    .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                                    .into(holder.imageView);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts only available presets, matching the new-list size used in notifyDiff.
            return mAvailablePresets.size();
        }

        /**
         * Holds the child views of one row, looked up once when the row is inflated.
         */
        private class ViewHolder extends RecyclerView.ViewHolder{
            public final CardView cardView;
            public final ImageView imageView;
            public final ImageView iconView;
            public final TextView titleView;
            public final View editButton;
            public final View deleteButton;
            public int presetId;

            public ViewHolder(View itemView) {
                super(itemView);
                // Starts at the unused-slot marker until onBindViewHolder sets a real id.
                this.presetId = 65535;
                cardView = itemView.findViewById(R.id.preset_item_card);
                imageView = itemView.findViewById(R.id.preset_item_image);
                iconView = itemView.findViewById(R.id.preset_item_icon);
                titleView = itemView.findViewById(R.id.preset_item_title);
                editButton = itemView.findViewById(R.id.preset_item_edit_btn);
                deleteButton = itemView.findViewById(R.id.preset_item_remove_btn);
            }
        }
    }
}
