/*
 * Lets the user choose presets from the current channel's available list and adds them to the
 * channel's cruise, then sends the updated cruise with remoteSetCruiseConfig. On creation it binds
 * the views, wires the navigation buttons and copies the channel's preset and cruise beans into
 * lists that back a RecyclerView adapter. Tapping a row toggles that preset's id in a selection
 * set, limited by a count the caller supplies. Saving writes each selected id into a free cruise
 * slot, posts the request asynchronously and reports success through the optional BoolCallback.
 */
package com.android.bc.player.consolefragment;

import android.annotation.SuppressLint;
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
import com.android.bc.bean.channel.BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.ICallbacks;
import com.android.bc.jna.BC_PTZ_CRUISE;
import com.android.bc.jna._BC_CRUISE;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fragment representing ptz cruise add presets
 */
public class PtzCruiseAddFragment extends ConsoleFragment {

    // Views, etc.
    private BCNavigationBar mNavigationBar;
    private RecyclerView mRecyclerView;
    /**
     * The adapter reads the fragment's lists and selection directly, so those lists must be
     * refilled and notified together.
     */
    private final RecyclerAdapter mAdapter = new RecyclerAdapter();

    // Original data, etc.
    private PTZActionHandler mActionHandler;
    private Channel mChannel;
    private BC_PTZ_PRESET_BEAN mPtzPreset = new BC_PTZ_PRESET_BEAN();
    private BC_PTZ_CRUISE_BEAN mCruiseBean = new BC_PTZ_CRUISE_BEAN();
    /**
     * Looked up by preset id when saving, so it is treated as indexed by id rather than by display
     * order.
     */
    private final List<BC_PRESET_BEAN> mAllPresets = new ArrayList<>();
    /**
     * Rows of the list and the source of every selected id.
     */
    private final List<BC_PRESET_BEAN> mAvailablePresets = new ArrayList<>();
    /**
     * Holds preset ids, not adapter positions, so a selection still matches its preset after a
     * rebind.
     */
    private final Set<Integer> mSelection = new HashSet<>();
    /**
     * Remaining picks. It drops on each selection and rises on each deselection. If the caller
     * never sets it, it stays 0 and every tap shows the limit toast.
     */
    private int mCanSelectItemCount = 0;

    // Callback
    private ICallbacks.BoolCallback mCallback;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Returns early when the root view is missing, because every later step uses the found
        // views.
        if (!getViews()) {
            return;
        }
        initViews();

        setListener();

        loadDataAndRefreshView();
    }

    @Override
    public void onDetach() {
        if (mActionHandler != null) {
            mActionHandler.releaseImageTask();
        }
        super.onDetach();
    }

    @Override
    int getLayoutID() {
        return R.layout.ptz_cruise_add_layout;
    }

    private boolean getViews() {
        View view = getView();
        if (view == null) {
            return false;
        }
        mNavigationBar = view.findViewById(R.id.navigation_bar);
        mRecyclerView = view.findViewById(R.id.rcy);
        return true;
    }

    private void initViews() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Save starts disabled and is enabled only once the selection is non-empty.
        mNavigationBar.setRightTextViewClickable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        mNavigationBar.setLeftClickListener(view -> onBackPressed());
        mNavigationBar.setRightClickListener(view -> onSavePressed());
    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadDataAndRefreshView() {
        // A missing provider or channel returns quietly, while a missing state provider or action
        // handler also shows the error tag. In every such case the lists stay empty.
        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        if (channelProvider == null) {
            return;
        }

        Channel channel = channelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        IPlayerStateProvider stateProvider = getPlayerStateProvider();
        if (stateProvider == null) {
            Utility.showErrorTag();
            return;
        }

        PTZActionHandler actionHandler = stateProvider.getPTZActionHandler();
        if (actionHandler == null) {
            Utility.showErrorTag();
            return;
        }

        mActionHandler = actionHandler;
        mChannel = channel;

        mPtzPreset = channel.getChannelBean().getPtzPreset();
        mCruiseBean = channel.getChannelBean().getPtzCruise();
        // Both lists are cleared before refilling so that a repeated load does not duplicate rows.
        mAllPresets.clear();
        mAvailablePresets.clear();
        mAllPresets.addAll(mPtzPreset.getAllPresets());
        mAvailablePresets.addAll(mPtzPreset.getAvailablePresets());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    private void onSavePressed() {
        // With nothing selected there is nothing to send, so it simply leaves.
        if (mSelection.isEmpty()) {
            backToLastFragment();
            return;
        }

        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        if (channelProvider == null) {
            return;
        }
        Channel channel = channelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        ((BC_PTZ_CRUISE) mCruiseBean.origin).iChannel = channel.getChannelId();
        ((BC_PTZ_CRUISE) mCruiseBean.origin).iSize = 1;

        BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
        cruise.iValid(true);

        // Walks the available presets in display order, so selected ids are placed into slots in
        // list order, not in tap order.
        for (int i = 0; i < mAvailablePresets.size(); i++) {
            int presetId = mAvailablePresets.get(i).iPresetId();
            if (mSelection.contains(presetId)) {
                // Scans the 16 slots for the first free one. A slot counts as free when its id is
                // below 0, is 64 or more, or points at an mAllPresets entry whose id is 65535.
                // This relies on mAllPresets having an entry for every id from 0 to 63. If no slot
                // qualifies, that preset is not added.
                for (int index = 0; index < 16; index++) {
                    // find empty position
                    if (((_BC_CRUISE) cruise.origin).iPresetId[index] < 0
                            || ((_BC_CRUISE) cruise.origin).iPresetId[index] >= 64
                            || mAllPresets.get(((_BC_CRUISE) cruise.origin).iPresetId[index])
                            .iPresetId() == 65535) {
                        ((_BC_CRUISE) cruise.origin).iPresetId[index] = presetId;
                        ((_BC_CRUISE) cruise.origin).iSpeed[index] = 32;
                        ((_BC_CRUISE) cruise.origin).iTime[index] = 10;

                        // set a default schedule to cruise if need
                        if (channel.getDBAbilityInfo().getIsSupportPtzCruiseSchedule()
                                && ((_BC_CRUISE) cruise.origin).iTimeTableValid == 0) {
                            // Only when the channel supports cruise schedules and the cruise has
                            // no valid timetable is the default timetable copied in. Otherwise an
                            // existing schedule is kept.
                            BCLog.d("PtzCruiseAddFragment", "onSavePressed: set default schedule.");
                            ((_BC_CRUISE) cruise.origin).iTimeTable = ((BC_PTZ_CRUISE) mCruiseBean.origin).iTimeTableDef;
                        }
                        // Stops after the first free slot so that one preset fills only one slot.
                        break;
                    }
                }
            }
        }

        // Progress is shown until the async result arrives, when stopProgress runs on both paths.
        mNavigationBar.showProgress();
        channel.postAsync(() -> channel.remoteSetCruiseConfig(mCruiseBean), 2129,
                (response, result, checkInfo) -> {
                    if (mCallback != null) {
                        // The callback receives true only for result 0 and runs before the
                        // fragment navigates back.
                        mCallback.callback(result == 0);
                    }
                    mNavigationBar.stopProgress();
                    if (result == 0) {
                        backToLastFragment();
                    } else {
                        // On failure the cruise bean is read again from the channel so that the
                        // next save starts from whatever the channel bean holds.
                        mCruiseBean = channel.getChannelBean().getPtzCruise();
                    }
                });
    }

    /**
     * Set the maximum number of items that can be selected
     *
     * @param maxCount Maximum number
     */
    public void setCanSelectItemCount(int maxCount) {
        // Must be called before the user starts selecting, since onItemClick reads this as the
        // number of picks still allowed.
        mCanSelectItemCount = maxCount;
    }

    /**
     * Set the result callback
     *
     * @param callback       The callback called with the result of saving the cruise
     */
    public void setResultCallback(ICallbacks.BoolCallback callback) {
        mCallback = callback;
    }

    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.ptz_cruise_add_item_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rows map one to one to mAvailablePresets positions.
            BC_PRESET_BEAN presetBean = mAvailablePresets.get(position);

            holder.titleView.setText(presetBean.name());
            holder.presetId = presetBean.iPresetId();

            // The captured position is used on click to look up the preset id again.
            holder.contentView.setOnClickListener(v -> onItemClick(holder, position));
            Integer presetId = presetBean.iPresetId();
            boolean selected = mSelection.contains(presetId);
            holder.selectButton.setSelected(selected);

            // default image
            holder.imageView.setImageResource(com.mcu.bralerex.R.drawable.loading_pic_addpreset);
            // Without a channel or action handler, the row keeps the placeholder image and the
            // visibility set by the layout.
            if (mChannel == null || mActionHandler == null) {
                return;
            }
            // Rows show either the snapshot image or the plain icon, depending on whether both
            // preset-image and import/export-image support are reported.
            boolean isSupportImportExportImage = mChannel.getIsSupportPtzPresetImage()
                    && mChannel.getIsSupportImportExportImage();
            holder.imageView.setVisibility(isSupportImportExportImage ? View.VISIBLE : View.GONE);
            holder.iconView.setVisibility(isSupportImportExportImage ? View.GONE : View.VISIBLE);
            if (!isSupportImportExportImage) {
                return;
            }
            String imageName = presetBean.imageName();
            String snapPath = mActionHandler.getCurrentSnapPath(imageName);
            // The tag records which snapshot this holder expects, so a late download result can be
            // checked against it.
            holder.imageView.setTag(snapPath);
            // A cached file is used only if it exists and the handler reports the image as
            // fetched. Otherwise a fetch is requested.
            if (new File(snapPath).exists() && mActionHandler.hasGotImage(imageName)) {
                // Keying Glide on the file's last-modified time makes a rewritten snapshot reload
                // instead of showing a stale cached bitmap.
                ObjectKey key = new ObjectKey(new File(snapPath).lastModified());
                Glide.with(requireContext())
                        .load(snapPath)
                        .signature(key)
                        .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                        .into(holder.imageView);
            } else {
                mActionHandler.presetGetImageAction(imageName, success -> {
                    if (!success) {
                        return;
                    }
                    // Loads only if the holder still expects this path, so a slow result cannot
                    // overwrite an image bound for another preset.
                    if (holder.imageView.getTag().equals(snapPath)) {
                        ObjectKey key = new ObjectKey(new File(snapPath).lastModified());
                        Glide.with(requireContext())
                                .load(snapPath)
                                .signature(key)
                                .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                                .into(holder.imageView);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mAvailablePresets.size();
        }

        private void onItemClick(ViewHolder holder, int position) {
            Integer presetId = mAvailablePresets.get(position).iPresetId();
            if (!mSelection.contains(presetId)) {
                // Example: with a limit of 2, two picks bring the count to 0 and a third tap shows
                // the max toast. Deselecting one returns the count to 1.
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
            // Keeps Save enabled exactly while at least one preset is selected.
            mNavigationBar.setRightTextViewClickable(!mSelection.isEmpty());
        }

        private class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Starts at 65535 until onBindViewHolder assigns the bound preset's id.
             */
            public int presetId = 65535;

            public final View contentView;
            public final ImageView imageView;
            public final ImageView iconView;
            public final TextView titleView;
            public final View selectButton;

            public ViewHolder(View itemView) {
                super(itemView);
                // Holders are never reused, so each bind works on a fresh row with no leftover
                // image or listener.
                setIsRecyclable(false);
                contentView = itemView;
                imageView = itemView.findViewById(R.id.preset_item_image);
                iconView = itemView.findViewById(R.id.preset_item_icon);
                titleView = itemView.findViewById(R.id.preset_item_title);
                selectButton = itemView.findViewById(R.id.preset_item_sel_btn);
            }
        }
    }
}
