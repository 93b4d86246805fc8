/*
 * Shows a channel's PTZ preset positions as a card list and lets the user add, rename, delete and
 * move the camera to a preset. onActivityCreated binds the views, then loadData fetches the preset
 * table (and cruise config when supported) from the device; on success refreshViews takes the
 * channel's preset bean and notifyDiff rebuilds the list. Each add, edit and delete first updates
 * mAllPresets in place and calls notifyDiff so the list changes at once. It then calls the
 * PTZActionHandler and, in the callback, re-reads the channel's preset bean and refreshes again.
 * Deleting a preset also removes it from the cruise route.
 */
package com.android.bc.player.playerv2.console.ptz;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_PRESET_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna._BC_CRUISE;
import com.android.bc.player.PresetPointDialog;
import com.android.bc.player.playerv2.console.ConsoleFragment;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCToast;
import com.bc.library.util.LogUtils;
import com.bc.library.util.MultiTaskUIHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PtzV2TabPresetFragment extends ConsoleFragment {
    private View mBtnAdd;
    private View mLoadLayout;
    private LoadDataView mLoadDataView;
    private View mNoDataLayout;
    private RecyclerView mRecyclerView;

    /**
     * Last preset table read from the channel; null until refreshViews runs, and the add flow and
     * notifyDiff rely on it being set.
     */
    private BC_PTZ_PRESET_BEAN mPtzPreset;
    private BC_PTZ_CRUISE_BEAN mCruiseBean;
    /**
     * Every preset slot, indexed by slot number; an entry whose iPresetId is 65535 is an unused
     * slot, and add, edit and delete index into this list by preset id.
     */
    private final List<BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN> mAllPresets = new ArrayList<>();
    /**
     * Only the presets in use; this is the list the adapter shows, so it must only change inside
     * notifyDiff, right before the diff is dispatched.
     */
    private final List<BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN> mAvailablePresets = new ArrayList<>();

    private PresetPointDialog mPresetPointDialog;
    private Channel mChannel;
    private PTZActionHandler mActionHandler;

    private final RecyclerAdapter mAdapter = new RecyclerAdapter();
    /**
     * Clone of mPtzPreset taken on the previous notifyDiff; its available presets are the "old"
     * list for the next diff.
     */
    private BC_PTZ_PRESET_BEAN mTempPtzPreset;

    @Override
    public int getLayoutID() {
        return R.layout.ptz_preset_full_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views must be bound before listeners are set and data is loaded, because loadData and
        // the listeners write to these fields; with no root view the fragment does nothing.
        super.onActivityCreated(savedInstanceState);
        if (!getViews()) {
            return;
        }
        initViews();
        setListener();

        loadData();
    }

    @Override
    public void onDetach() {
        // Stops any pending preset image requests started by the adapter, whose callbacks would
        // otherwise touch views after the fragment leaves.
        if (mActionHandler != null) {
            mActionHandler.releaseImageTask();
        }
        super.onDetach();
    }

    private boolean getViews() {
        // Returns false when the fragment has no view yet, which makes onActivityCreated skip all
        // setup.
        View view = getView();
        if (view == null) {
            return false;
        }
        mBtnAdd = view.findViewById(R.id.preset_add_btn);
        mLoadLayout = view.findViewById(R.id.preset_get_data_layout);
        mLoadDataView = view.findViewById(R.id.preset_load_data_view);
        mNoDataLayout = view.findViewById(R.id.no_data_layout);
        mRecyclerView = view.findViewById(R.id.rcy);

        return true;
    }

    private void initViews() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        mBtnAdd.setOnClickListener(v -> onAddButtonClick());
        mLoadDataView.setRetryListener(v -> loadData());
    }

    // region Data

    private void loadData() {
        // Also used as the retry action, so it resets the loading UI each time; mChannel and
        // mActionHandler are only stored once all three lookups succeed, and the adapter reads
        // them while binding.
        PTZActionHandler actionHandler = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();
        if (actionHandler == null) {
            Utility.showErrorTag();
            return;
        }
        Channel channel = getViewModel().getChannel();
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

        // Authorization-code share users without admin rights get a read-only list; the adapter
        // uses the same rule for the edit and delete buttons.
        boolean isReadOnly = channel.getDevice().getAuthCodeShareUser() && !mChannel.getDevice().getHasAdminPermission();

        // 授权码分享用户且无管理员权限时隐藏添加按钮
        mBtnAdd.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        mNoDataLayout.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();

        // Preset fetch is always queued; cruise config is queued only for channels that support
        // cruise, because resetCruiseOnPresetDelete later reads it from the channel bean.
        MultiTaskUIHandler taskUIHandler = new MultiTaskUIHandler();
        taskUIHandler.addTask(2126, channel, () -> BC_RSP_CODE.SUCCEED(channel.remotePtzPresetGet()));
        if (channel.getIsSupportCruise()) {
            taskUIHandler.addTask(2128, channel, () -> BC_RSP_CODE.SUCCEED(channel.remoteGetCruiseConfig()));
        }

        // The device is opened first and the tasks are started on the device's queue; the callback
        // gets true only if the queued requests succeeded, and on failure the load view shows the
        // retry state.
        device.openDeviceAsync();
        device.post(() -> taskUIHandler.start(rspResult -> {
            if (rspResult) {
                mLoadLayout.setVisibility(View.GONE);
                mLoadDataView.loadSuccess();
                refreshViews();
            } else {
                mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
        }));
    }

    private void refreshViews() {
        Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }
        // Both beans are read from the channel's cached data filled by the fetch tasks, not from
        // the task results directly.
        mPtzPreset = channel.getChannelBean().getPtzPreset();
        mCruiseBean = channel.getChannelBean().getPtzCruise();

        notifyDiff();
    }

    // endregion

    /**
     * 设置屏幕方向跟随用户设置或锁定为竖屏
     */
    private void setAllowOrientationSensor(boolean isAllowed) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Called with false when a preset dialog opens and with true from its dismiss listener, so
        // rotation is locked only while the dialog is up.
        if (isAllowed) {
            activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    // region Action
    private void onAddButtonClick() {
        // Permission is checked before the slot search, and the add button is hidden for read-only
        // users.
        Context context = getContext();
        if (context == null) {
            Utility.showErrorTag();
            return;
        }
        Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        if (!device.getHasAdminPermission()) {
            runOnUiThread(() ->
                    BCToast.showToast(context, com.mcu.bralerex.R.string.common_no_admin_permission_message));
            return;
        }
        // 最大值检查
        if (mPtzPreset == null) {
            LogUtils.showErrorTag("没有获取到数据   ");
            return;
        }

        // Picks the first unused slot below iMaxNumber; for example with slots 0 and 1 taken and
        // slot 2 at 65535, id becomes 2 and the image name becomes "preset_2".
        int id = -1;
        for (int i = 0; i < mPtzPreset.iMaxNumber(); i++) {
            // 65535 表示该位置未被使用
            if (mAllPresets.get(i).iPresetId() == 65535) {
                id = i;
                break;
            }
        }
        // 是否有空余的index
        if (id < 0) {
            BCToast.showToast(context, String.format(
                    Utility.getResString(com.mcu.bralerex.R.string.live_page_toolbar_preset_set_max_positions),
                    mPtzPreset.iMaxNumber()));
            return;
        }

        // 存在的话就关闭上次的
        if (mPresetPointDialog != null && mPresetPointDialog.isShowing()) {
            // Only one preset dialog is kept; a dialog still showing is dismissed before a new one
            // replaces the field.
            mPresetPointDialog.dismiss();
        }

        int finalId = id;
        // Mode 0 with an empty name opens the dialog for a new preset.
        mPresetPointDialog = new PresetPointDialog(context,
                0, channel, "");
        String imageName = "preset_" + finalId;
        mPresetPointDialog.setListener(newName -> {
            // When the channel supports preset images and image import/export, the save first goes
            // through importImage; otherwise the preset is marked directly with the import flag
            // false.
            boolean imageImport = channel.getIsSupportPtzPresetImage() && channel.getIsSupportImportExportImage();
            onEditPreset(finalId, newName, imageName, imageImport, false);
        });

        mPresetPointDialog.show();
        // 锁定屏幕方向，关闭对话框后再解锁
        setAllowOrientationSensor(false);
        // Set after show so the dismiss restores user-controlled orientation whichever way the
        // dialog closes.
        mPresetPointDialog.setOnDismissListener(dialog -> setAllowOrientationSensor(true));
    }

    /**
     * 导入预置位图片，成功后再更新预置位
     */
    private void importImage(int presetID, String presetName, boolean imageImport) {
        // Requests the image named after the slot, and only when the handler reports it
        // synchronized calls onEditPreset again with imageImport false, so that second call goes
        // straight to presetMarkAction instead of looping back here.
        if (mActionHandler == null) {
            return;
        }
        String imageName = "preset_" + presetID;
        boolean imageImportSend = false;
        mActionHandler.presetImportImageAction(imageName, isSynchronized -> {
            if (!isSynchronized) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            } else {
                // 更新预置位
                onEditPreset(presetID, presetName, imageName, imageImportSend, imageImport);
            }
        });
    }

    /**
     * The preset id is also the slot index in mAllPresets, so the slot's id, name and image name
     * are set locally and shown through notifyDiff before the device answers.
     */
    private void onEditPreset(int presetID, String presetName, String imageName, boolean imageImport, boolean eImportImageFlag) {
        Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }

        PTZActionHandler actionHandler = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();
        if (actionHandler == null) {
            return;
        }

        BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN presetBean = mAllPresets.get(presetID);
        presetBean.iPresetId(presetID);
        presetBean.name(presetName);
        presetBean.imageName(imageName);
        notifyDiff();

        // With imageImport true the device update is deferred to importImage, which passes
        // eImportImageFlag on as its own flag and comes back here once the image step succeeds.
        if (imageImport) {
            importImage(presetID, presetName, eImportImageFlag);
            return;
        }
        // 更新预置位
        actionHandler.presetMarkAction(presetID, presetName, imageName, eImportImageFlag, rspResult -> {
            if (!rspResult) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            }
            // Whether the mark succeeded or failed, the list is rebuilt from the channel's current
            // preset bean, replacing the optimistic change with what the channel now holds.
            mPtzPreset = channel.getChannelBean().getPtzPreset();
            // 外部已使用临时Bean刷新一次，此处使用最终刷新结果
            notifyDiff();
        });
    }

    private void onDeletePreset(int id) {
        // Ids outside 0..63 are ignored, the same range resetCruiseOnPresetDelete accepts for
        // cruise steps.
        if (id < 0 || id >= 64) {
            return;
        }
        Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            return;
        }
        if (!device.getHasAdminPermission()) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_no_admin_permission_message);
            return;
        }
        PTZActionHandler actionHandler = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();
        if (actionHandler == null) {
            return;
        }

        // Marking the slot unused at once removes the card from mAvailablePresets in the next
        // notifyDiff, before the device confirms.
        mAllPresets.get(id).iPresetId(65535);
        notifyDiff();

        actionHandler.presetDeleteAction(id, rspResult -> {
            if (!rspResult) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            }
            // 使用最终刷新结果
            mPtzPreset = channel.getChannelBean().getPtzPreset();
            notifyDiff();

            // The cruise route is cleaned after the delete callback, once mAllPresets has been
            // rebuilt; the cleanup reads it to see which presets are still in use.
            if (channel.getIsSupportCruise()) {
                resetCruiseOnPresetDelete();
            }
        });
    }

    /**
     * 删除预置点后，需要重置巡航路径配置
     */
    private void resetCruiseOnPresetDelete() {
        // Removes cruise steps that refer to a deleted preset by shifting the remaining steps
        // forward in the cruise bean's underlying _BC_CRUISE arrays.
        Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            return;
        }

        // mCruiseBean is only filled when cruise config was fetched; an unavailable bean means
        // there is no route to fix.
        if (!mCruiseBean.available()) {
            return;
        }
        BC_CRUISE_BEAN cruiseBean = mCruiseBean.getCruise();

        // Set to 1 only when a step points to a slot now marked 65535; steps with an out-of-range
        // preset id are dropped during compaction but do not by themselves cause a send.
        int needUpdate = 0;
        int index = 0;
        // Compacts the 16 steps in place, moving preset id, time and speed together; for example
        // ids [3, 5, 7, -1, ...] with preset 5 deleted become [3, 7, -1, ...] and index ends at 2.
        for (int i = 0; i < 16; i++) {
            if (((_BC_CRUISE) cruiseBean.origin).iPresetId[i] < 0
                    || ((_BC_CRUISE) cruiseBean.origin).iPresetId[i] >= 64) {
                continue;
            }
            if (mAllPresets.get(((_BC_CRUISE) cruiseBean.origin).iPresetId[i]).iPresetId() == 65535) {
                needUpdate = 1;
                continue;
            }

            ((_BC_CRUISE) cruiseBean.origin).iPresetId[index] = ((_BC_CRUISE) cruiseBean.origin).iPresetId[i];
            ((_BC_CRUISE) cruiseBean.origin).iTime[index] = ((_BC_CRUISE) cruiseBean.origin).iTime[i];
            ((_BC_CRUISE) cruiseBean.origin).iSpeed[index] = ((_BC_CRUISE) cruiseBean.origin).iSpeed[i];
            index++;
        }
        // Every step after the kept ones gets preset id -1; their time and speed values are left
        // as they were.
        for (int i = index; i < 16; i++) {
            ((_BC_CRUISE) cruiseBean.origin).iPresetId[i] = -1;
        }

        // The arrays are changed in memory even when nothing was removed, but the config is only
        // sent to the device when a deleted preset was found.
        if (needUpdate == 0) {
            return;
        }
        // The send runs on the device's queue, and its result is not checked here.
        device.post(() -> channel.remoteSetCruiseConfig(mCruiseBean));
    }

    /**
     * presetIndex is the preset id, which is also the slot index in mAllPresets; imageName is kept
     * from the existing preset.
     */
    private void onEditButtonClick(int presetIndex, String imageName) {
        Context context = getContext();
        if (context == null) {
            Utility.showErrorTag();
            return;
        }
        Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        if (!device.getHasAdminPermission()) {
            runOnUiThread(() ->
                    BCToast.showToast(context, com.mcu.bralerex.R.string.common_no_admin_permission_message));
            return;
        }
        // 获取旧的name
        String oldName = "";
        // The old name is read only for an index inside the list; otherwise the dialog opens with
        // an empty name.
        if (presetIndex >= 0 && presetIndex < mAllPresets.size()) {
            oldName = mAllPresets.get(presetIndex).name();
        }

        // 存在的话就关闭上次的
        if (mPresetPointDialog != null && mPresetPointDialog.isShowing()) {
            mPresetPointDialog.dismiss();
        }

        // Mode 1 opens the dialog for renaming; on confirm onEditPreset marks the preset directly
        // with no image import step and the import flag true.
        mPresetPointDialog = new PresetPointDialog(context,
                1, channel, oldName);
        mPresetPointDialog.setListener(newName -> {
            // 更新预置位
            onEditPreset(presetIndex, newName, imageName, false, true);
        });

        mPresetPointDialog.show();
        // 锁定屏幕方向，关闭对话框后再解锁
        setAllowOrientationSensor(false);
        mPresetPointDialog.setOnDismissListener(dialog ->
                setAllowOrientationSensor(true));
    }

    private void onGotoPreset(int presetId) {
        Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }
        Device device = channel.getDevice();
        if (device == null) {
            return;
        }

        PTZActionHandler actionHandler = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();
        if (actionHandler == null) {
            return;
        }
        // Asks the PTZ handler to move the camera to the stored position; no result is reported
        // back here.
        actionHandler.presetGoToAction(presetId);
    }

    // endregion

    public void notifyDiff() {
        // The old list must be captured from the previous snapshot before mTempPtzPreset is
        // replaced, or the diff would compare the new data with itself.
        List<BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN> temp = new ArrayList<>();
        if (mTempPtzPreset != null) {
            temp.addAll(mTempPtzPreset.getAvailablePresets());
        }

        // Cloned after the old list is captured so the next call has a separate snapshot to diff
        // against; this requires mPtzPreset to be non-null.
        mTempPtzPreset = (BC_PTZ_PRESET_BEAN) mPtzPreset.clone();

        mAllPresets.clear();
        mAvailablePresets.clear();
        mAllPresets.addAll(mPtzPreset.getAllPresets());
        mAvailablePresets.addAll(mPtzPreset.getAvailablePresets());

        // The empty-state layout is shown whenever no preset is in use, including after the last
        // one is deleted.
        mNoDataLayout.setVisibility(Utility.isEmpty(mAvailablePresets) ? View.VISIBLE : View.GONE);

        // Items match by preset id and contents by name; for example renaming preset 2 from "Door"
        // to "Gate" keeps the item but reports a content change, so only that card rebinds.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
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
                final BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN oldItem;
                final BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN newItem;

                // Out-of-range positions map to null, and two nulls count as the same item while
                // one null counts as different.
                if (oldItemPosition < 0 || oldItemPosition >= temp.size()) {
                    oldItem = null;
                } else {
                    oldItem = temp.get(oldItemPosition);
                }

                if (newItemPosition < 0 || newItemPosition >= mAvailablePresets.size()) {
                    newItem = null;
                } else {
                    newItem = mAvailablePresets.get(newItemPosition);
                }

                if (oldItem == null && newItem == null) {
                    return true;
                }
                if (oldItem == null || newItem == null) {
                    return false;
                }
                return oldItem.iPresetId() == newItem.iPresetId();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                final BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN oldItem;
                final BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN newItem;

                if (oldItemPosition < 0 || oldItemPosition >= temp.size()) {
                    oldItem = null;
                } else {
                    oldItem = temp.get(oldItemPosition);
                }

                if (newItemPosition < 0 || newItemPosition >= mAvailablePresets.size()) {
                    newItem = null;
                } else {
                    newItem = mAvailablePresets.get(newItemPosition);
                }

                if (oldItem == null && newItem == null) {
                    return true;
                }
                if (oldItem == null || newItem == null) {
                    return false;
                }
                // Only the name is compared, so a change to the image name alone does not count as
                // a content change.
                return oldItem.name().equals(newItem.name());
            }
        });
        diffResult.dispatchUpdatesTo(mAdapter);
    }

    /**
     * Binds cards from mAvailablePresets; each click reads the preset id from the bound bean, so
     * the handlers act on whatever preset the card currently shows.
     */
    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.ptz_preset_item_full_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Position is into mAvailablePresets, not the slot list, so position and preset id can
            // differ.
            BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN bean = mAvailablePresets.get(position);

            holder.titleView.setText(bean.name());
            holder.presetId = bean.iPresetId();

            // Same read-only rule as loadData; mChannel is read before its null check below, so
            // binding relies on loadData having stored it.
            boolean isReadonly = mChannel.getDevice().getAuthCodeShareUser() &&
                    !mChannel.getDevice().getHasAdminPermission();

            // 授权码分享用户且无管理员权限时隐藏编辑和删除按钮
            holder.editButton.setVisibility(isReadonly ? View.GONE : View.VISIBLE);
            holder.deleteButton.setVisibility(isReadonly ? View.GONE : View.VISIBLE);
            holder.editButton.setOnClickListener(v
                    -> onEditButtonClick(bean.iPresetId(), bean.imageName()));
            holder.deleteButton.setOnClickListener(v ->
                    onDeletePreset(bean.iPresetId()));
            holder.cardView.setOnClickListener(v ->
                    onGotoPreset(bean.iPresetId()));

            // The placeholder is set on every bind so a recycled card never briefly shows another
            // preset's image.
            holder.imageView.setImageResource(com.mcu.bralerex.R.drawable.loading_pic_addpreset);
            if (mChannel != null && mActionHandler != null) {
                boolean isSupportPresetImage = mChannel.getIsSupportPtzPresetImage()
                        && mChannel.getIsSupportImportExportImage();
                holder.imageView.setVisibility(isSupportPresetImage ? View.VISIBLE : View.GONE);
                holder.iconView.setVisibility(isSupportPresetImage ? View.GONE : View.VISIBLE);

                if (isSupportPresetImage) {
                    String imageName = bean.imageName();
                    // The tag records which snapshot path this card is showing, so a late download
                    // can check it still belongs here.
                    String currentSnapPath = mActionHandler.getCurrentSnapPath(imageName);

                    holder.imageView.setTag(currentSnapPath);
                    if (new File(currentSnapPath).exists()
                            && mActionHandler.hasGotImage(imageName)) {
                        // Using the file's modification time as the Glide signature makes a
                        // replaced image at the same path load fresh instead of from cache.
                        ObjectKey signature = new ObjectKey(new File(currentSnapPath).lastModified());
                        Glide.with(requireContext())
                                .load(currentSnapPath)
                                .signature(signature)
                                .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                                .into(holder.imageView);
                    } else {
                        // When the image is not yet on disk or not yet fetched, it is requested
                        // and loaded only on success.
                        mActionHandler.presetGetImageAction(imageName, isSuccess -> {
                            if (!isSuccess) {
                                return;
                            }
                            // 视图可能已被复用，仅在路径一致时加载
                            if (holder.imageView.getTag().equals(currentSnapPath)) {
                                // Loads only if the card's tag still matches this path, because a
                                // recycled card may now show a different preset.
                                ObjectKey signature = new ObjectKey(new File(currentSnapPath).lastModified());
                                Glide.with(requireContext())
                                        .load(currentSnapPath)
                                        .signature(signature)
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
            // The list size comes from mAvailablePresets, which notifyDiff changes right before
            // dispatching updates.
            return mAvailablePresets.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            public final CardView cardView;
            public final ImageView imageView;
            public final ImageView iconView;
            public final TextView titleView;
            public final View editButton;
            public final View deleteButton;

            /**
             * Starts as 65535, the unused-slot id, until onBindViewHolder stores the bound
             * preset's id.
             */
            public int presetId = 65535;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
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
