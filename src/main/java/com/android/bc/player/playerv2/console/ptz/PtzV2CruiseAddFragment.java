/*
 * Lets the user pick presets from the channel's available presets and add them to the channel's
 * PTZ cruise task, then sends the updated cruise config to the device. Activity creation binds the
 * views, wires the navigation bar's back and save buttons, and takes the preset and cruise beans
 * from the view model's channel without reloading them from the device. The adapter lists
 * mAvailablePresets, toggles preset IDs in mSelection against the quota set by
 * setCanSelectItemCount, and fetches preset snapshots through the PTZ handler. On save, each
 * selected ID goes into the first free of 16 cruise slots, and the outcome is passed to the
 * callback given to setResultCallback.
 */
package com.android.bc.player.playerv2.console.ptz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_PRESET_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.ICallbacks;
import com.android.bc.jna.BC_PTZ_CRUISE;
import com.android.bc.jna._BC_CRUISE;
import com.android.bc.player.playerv2.console.ConsoleFragment;
import com.android.bc.realplay.PTZActionHandler;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// UI Design: refer "ptz_cruise_add_layout.xml".
public class PtzV2CruiseAddFragment extends ConsoleFragment {
    /**
     * Created with the fragment and attached to the list in initViews; it reads mAvailablePresets
     * and mSelection directly.
     */
    private final RecyclerAdapter mAdapter = new RecyclerAdapter();

    private BCNavigationBar mNavigationBar;
    private RecyclerView mRecyclerView;

    private PTZActionHandler mActionHandler;                                        // Used to get the preset image.
    private Channel mChannel;                                                       // Current device's channel
    /**
     * These empty beans are replaced in loadDataAndRefreshView, and onSavePressed edits
     * mCruiseBean in place before sending it.
     */
    private BC_PTZ_PRESET_BEAN mPtzPreset = new BC_PTZ_PRESET_BEAN();               // Current device's preset data.
    private BC_PTZ_CRUISE_BEAN mCruiseBean = new BC_PTZ_CRUISE_BEAN();              // Current device's cruise data.
    /**
     * onSavePressed indexes this list by the preset ID stored in a cruise slot (0 to 63), so its
     * order must match those IDs.
     */
    private final List<BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN> mAllPresets = new ArrayList<>();
    private final List<BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN> mAvailablePresets = new ArrayList<>();    // show these presets in the list.
    /**
     * A HashSet keeps no click order, so onSavePressed walks mAvailablePresets and slots fill in
     * list order instead.
     */
    private final Set<Integer> mSelection = new HashSet<>();                        // Selection (containing presetID).
    /**
     * Decremented on each select and incremented on each deselect. While it is 0 no new item can
     * be selected, so with the default of 0 nothing is selectable until setCanSelectItemCount is
     * called.
     */
    private int mCanSelectItemCount = 0;                                            // How many items can be selected.

    private ICallbacks.BoolCallback mCallback;                                      // Used to get result when save button was pressed.

    @Override
    public int getLayoutID() {
        return R.layout.ptz_cruise_add_layout;
    }

    // ================================ Lifecycle methods ================================

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Step 1: Get views.
        if (!getViews()) {
            return;
        }

        // Step 2: Init views
        initViews();

        // Step 3: Set listeners
        setListener();

        // Step 4: Init and refresh views
        loadDataAndRefreshView();

        // Step 5: View effect
        ImmersiveEffectUtil.transparentStatusAndLiftContent(getActivity().getWindow());
    }

    @Override
    public void onDetach() {
        // The handler is only set once loadDataAndRefreshView finds a channel, hence the null
        // check before releasing its image task.
        if (mActionHandler != null) {
            mActionHandler.releaseImageTask();
        }
        super.onDetach();
    }

    // ================================ Methods. ================================

    private boolean getViews() {
        View root = getView();
        if (root == null) {
            return false;
        }
        mNavigationBar = root.findViewById(R.id.navigation_bar);
        mRecyclerView = root.findViewById(R.id.rcy);
        return true;
    }

    private void initViews() {
        // Returning here leaves the list without a layout manager or adapter.
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // bar item
        mNavigationBar.setRightTextViewClickable(false);
        // list
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        // Back
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        // Save
        mNavigationBar.setRightClickListener(v -> {
            onSavePressed();
        });
    }

    // Load data according to the Channel
    // It will NOT reload data from the device.
    private void loadDataAndRefreshView() {
        // This local shadows the field; the field is only assigned after the null check passes.
        Channel mChannel = getViewModel().getChannel();
        if (mChannel == null) {
            return;
        }

        // specific private member variables
        mActionHandler = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();
        this.mChannel = mChannel;
        mPtzPreset = mChannel.getChannelBean().getPtzPreset();
        mCruiseBean = mChannel.getChannelBean().getPtzCruise();

        // set list dataset (only available presets).
        mAllPresets.clear();
        mAvailablePresets.clear();
        // Both lists are cleared first, so repeated loads do not duplicate entries.
        mAllPresets.addAll(mPtzPreset.getAllPresets());
        mAvailablePresets.addAll(mPtzPreset.getAvailablePresets());
        // refresh.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        // Returning true reports the back press as handled.
        return true;
    }

    private void onSavePressed() {
        // With nothing selected, Save just goes back and sends nothing to the device.
        if (mSelection.isEmpty()) {
            backToLastFragment();
            return;
        }
        Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }
        // prepare data
        BC_PTZ_CRUISE_BEAN cruise = mCruiseBean;
        ((BC_PTZ_CRUISE) cruise.origin).iChannel = channel.getChannelId();
        ((BC_PTZ_CRUISE) cruise.origin).iSize = 1;
        BC_CRUISE_BEAN cruiseTask = cruise.getCruise();
        cruiseTask.iValid(true);
        // Only presets that are both listed and selected are placed.
        for (int i = 0; i < mAvailablePresets.size(); i++) {
            int presetID = mAvailablePresets.get(i).iPresetId();
            if (!mSelection.contains(presetID)) {
                continue;
            }
            // Scans the 16 slots and the first free one takes the preset, then break moves on to
            // the next preset; if none is free, the preset is not added.
            for (int t = 0; t < 16; t++) {
                int taskId = ((_BC_CRUISE) cruiseTask.origin).iPresetId[t];
                // check the task is free.
                if (taskId >= 0 && taskId < 64) {
                    if (mAllPresets.get(taskId).iPresetId() != 65535) {
                        continue;
                    }
                }
                // set.
                ((_BC_CRUISE) cruiseTask.origin).iPresetId[t] = presetID;
                ((_BC_CRUISE) cruiseTask.origin).iSpeed[t] = 32;
                ((_BC_CRUISE) cruiseTask.origin).iTime[t] = 10;
                // A schedule is only filled in when the device supports cruise schedules and the
                // task's table is not yet valid; then the struct's default table is copied in.
                if (channel.getDBAbilityInfo().getIsSupportPtzCruiseSchedule()) {
                    if (((_BC_CRUISE) cruiseTask.origin).iTimeTableValid == 0) {
                        BCLog.d("PtzCruiseAddFragment", "onSavePressed: set default schedule.");
                        ((_BC_CRUISE) cruiseTask.origin).iTimeTable = ((BC_PTZ_CRUISE) cruise.origin).iTimeTableDef;
                    }
                }
                break;
            }
        }

        // The progress indicator stays until the async result arrives.
        mNavigationBar.showProgress();
        // The remote set runs through postAsync, and the lambda below receives its result code.
        channel.postAsync(
                () -> {
                    return channel.remoteSetCruiseConfig(mCruiseBean);
                },
                2129,
                (revId, result, content) -> {
                    // Always report the result to the callback.
                    if (mCallback != null) {
                        // The callback gets true only for result 0, and it runs before the
                        // progress stops and before any navigation.
                        mCallback.callback(result == 0);
                    }
                    mNavigationBar.stopProgress();
                    if (result == 0) {
                        backToLastFragment();
                    } else {
                        // On failure the fragment stays open and re-reads the cruise bean from the
                        // channel; mSelection and the quota are left as they were.
                        mCruiseBean = channel.getChannelBean().getPtzCruise();
                    }
                }
        );
    }

    /**
     * Call this before the user starts selecting, since onItemClick checks this quota on every new
     * selection.
     */
    public void setCanSelectItemCount(int canSelectItemCount) {
        mCanSelectItemCount = canSelectItemCount;
    }

    public void setResultCallback(ICallbacks.BoolCallback callback) {
        mCallback = callback;
    }

    // ============================== Adapter ==============================

    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        private class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds 65535 until onBindViewHolder sets the real ID.
             */
            public int presetId = 65535;
            public final View contentView;
            public final ImageView imageView;
            public final ImageView iconView;
            public final TextView titleView;
            public final View selectButton;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                contentView = itemView;
                imageView = itemView.findViewById(R.id.preset_item_image);
                iconView = itemView.findViewById(R.id.preset_item_icon);
                titleView = itemView.findViewById(R.id.preset_item_title);
                selectButton = itemView.findViewById(R.id.preset_item_sel_btn);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.ptz_cruise_add_item_layout, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN presetData = mAvailablePresets.get(position);

            // Title, presetID (for click).
            holder.titleView.setText(presetData.name());
            holder.presetId = presetData.iPresetId();
            // Content view click event.
            holder.contentView.setOnClickListener(v -> {
                // The position captured at bind time is what onItemClick uses to look up the
                // preset.
                onItemClick(holder, position);
            });
            // Selection button, selection.
            Integer pId = presetData.iPresetId();
            // Holders are recycled, so the selected state is restored from mSelection on every
            // bind.
            boolean isSelect = mSelection.contains(pId);
            holder.selectButton.setSelected(isSelect);

            // Preset (Picture/Icon)
            ImageView imageView = holder.imageView;
            ImageView iconView = holder.iconView;
            // Setting the placeholder first keeps a recycled holder from briefly showing another
            // preset's picture.
            imageView.setImageResource(com.mcu.bralerex.R.drawable.loading_pic_addpreset);

            if (mChannel != null && mActionHandler != null) {
                // Pictures are shown only when the channel supports both preset images and image
                // import/export; otherwise the icon is shown instead.
                boolean isShowImage = mChannel.getIsSupportPtzPresetImage() && mChannel.getIsSupportImportExportImage();
                imageView.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
                iconView.setVisibility(isShowImage ? View.GONE : View.VISIBLE);

                if (isShowImage) {
                    // Download the image if need.
                    String presetImageName = presetData.imageName();
                    String currentSnapPath = mActionHandler.getCurrentSnapPath(presetImageName);
                    // The tag records which snapshot this holder expects, so the async callback
                    // below can tell whether the holder was rebound meanwhile.
                    holder.imageView.setTag(currentSnapPath);
                    File file = new File(currentSnapPath);
                    // The cached file is loaded only if it exists and the handler reports the
                    // image as fetched. Using lastModified as the Glide signature makes a
                    // rewritten file load fresh instead of coming from Glide's cache.
                    if (file.exists() && mActionHandler.hasGotImage(presetImageName)) {
                        ObjectKey objectKey = new ObjectKey(new File(currentSnapPath).lastModified());
                        Glide.with(requireContext())
                                .load(currentSnapPath)
                                .signature(objectKey)
                                .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                                .into(holder.imageView);
                    } else {
                        // Otherwise the image is requested; on failure the placeholder stays.
                        mActionHandler.presetGetImageAction(presetImageName, aBoolean -> {
                            if (!aBoolean) {
                                return;
                            }
                            // If the holder now shows another preset, its tag differs and the
                            // stale image is dropped.
                            if (holder.imageView.getTag().equals(currentSnapPath)) {
                                ObjectKey objectKey = new ObjectKey(new File(currentSnapPath).lastModified());
                                Glide.with(requireContext())
                                        .load(currentSnapPath)
                                        .signature(objectKey)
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
            return mAvailablePresets.size();
        }

        private void onItemClick(@NonNull ViewHolder holder, int position) {
            Integer presetId = mAvailablePresets.get(position).iPresetId();
            if (!mSelection.contains(presetId)) {
                // At quota 0 only a toast is shown, and neither the selection nor the button
                // changes.
                if (mCanSelectItemCount == 0) {
                    BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_number_reach_max_tip);
                    return;
                }
                mCanSelectItemCount--;
                mSelection.add(presetId);
                holder.selectButton.setSelected(true);
            } else {
                mCanSelectItemCount++;
                mSelection.remove(presetId);
                holder.selectButton.setSelected(false);
            }
            // Save is enabled exactly when at least one preset is selected, e.g. it turns off
            // again when the last selection is removed.
            mNavigationBar.setRightTextViewClickable(!mSelection.isEmpty());
        }
    }
}
