/*
 * Edits the dwell time and speed of one stop in a PTZ cruise, then sends the whole cruise config
 * to the device on save. The caller sets the visible item index with setEditItemIndex, and
 * optionally a result callback, before the activity is created. initViews maps that index to a raw
 * slot of the 16-entry cruise arrays, skipping stops whose preset is out of range or unused. It
 * then fills the title, the optional preset picture and the two seek bars. Every button and
 * seek-bar listener writes into the channel's own cruise bean at that slot, and save posts that
 * same bean.
 */
package com.android.bc.player.playerv2.console.ptz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.bean.channel.BC_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_PRESET_BEAN;
import com.android.bc.component.BCSeekBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.ICallbacks;
import com.android.bc.jna._BC_CRUISE;
import com.android.bc.player.playerv2.console.ConsoleFragment;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PtzV2CruiseEditFragment extends ConsoleFragment {

    /**
     * Placeholders that initViews replaces with the channel's own beans; if there is no channel
     * they stay empty and no slot is found.
     */
    private BC_PTZ_PRESET_BEAN mPtzPreset = new BC_PTZ_PRESET_BEAN();
    private BC_PTZ_CRUISE_BEAN mCruiseBean = new BC_PTZ_CRUISE_BEAN();
    /**
     * Looked up by preset id used as the list position, so an id from the cruise arrays indexes
     * this list directly.
     */
    private final List<BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN> mAllPresets = new ArrayList<>();

    private BCNavigationBar mNavigationBar;
    private ImageView mPresetImageView;
    private View mPresetIconView;
    private TextView mPresetTitleView;
    private TextView mDurationText;
    private View mDurationCut;
    private View mDurationAdd;
    private BCSeekBar mDurationSeekbar;
    private TextView mSpeedText;
    private View mSpeedCut;
    private View mSpeedAdd;
    private BCSeekBar mSpeedSeekbar;
    private View mRestoreView;

    /**
     * Position among the usable cruise stops only, as set by setEditItemIndex; it stays 0 if never
     * set.
     */
    private int mEditItemIndex;
    /**
     * Raw cruise slot 0–15 for the edited stop, or -1 when no usable stop matches; every listener
     * returns early unless it is in 0–15.
     */
    private int mRealEditItemIndex;

    private ICallbacks.BoolCallback mCallback;

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!getViews()) {
            return;
        }

        initViews();
        setListener();
    }

    @Override
    public void onDetach() {
        // Releases the handler's image work when the fragment detaches, which covers a preset
        // image fetch started in initViews that has not yet finished.
        PTZActionHandler ptzActionHandler = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();
        if (ptzActionHandler != null) {
            ptzActionHandler.releaseImageTask();
        }
        super.onDetach();
    }

    /**
     * Returns false only when the fragment has no view yet, which stops onActivityCreated before
     * initViews touches null fields.
     */
    private boolean getViews() {
        final View root = getView();
        if (root == null) {
            return false;
        }

        mNavigationBar = root.findViewById(com.android.bc.R.id.navigation_bar);
        mPresetImageView = root.findViewById(com.android.bc.R.id.preset_item_image);
        mPresetIconView = root.findViewById(com.android.bc.R.id.preset_item_icon);
        mPresetTitleView = root.findViewById(com.android.bc.R.id.preset_item_title);
        mDurationText = root.findViewById(com.android.bc.R.id.cruise_stay_text);
        mDurationCut = root.findViewById(com.android.bc.R.id.cruise_stay_cut);
        mDurationAdd = root.findViewById(com.android.bc.R.id.cruise_stay_add);
        mDurationSeekbar = root.findViewById(com.android.bc.R.id.cruise_stay_progress_bar);
        mSpeedText = root.findViewById(com.android.bc.R.id.cruise_speed_text);
        mSpeedCut = root.findViewById(com.android.bc.R.id.cruise_speed_cut);
        mSpeedAdd = root.findViewById(com.android.bc.R.id.cruise_speed_add);
        mSpeedSeekbar = root.findViewById(com.android.bc.R.id.cruise_speed_progress_bar);
        mRestoreView = root.findViewById(com.android.bc.R.id.cruise_restore_text);

        return true;
    }

    private void initViews() {
        final Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }
        PTZActionHandler ptzActionHandler = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();
        if (ptzActionHandler == null) {
            Utility.showErrorTag();
            return;
        }
        // These are the channel's bean objects, not copies made here, so later edits to the cruise
        // arrays change the channel's cached cruise.
        mPtzPreset = channel.getChannelBean().getPtzPreset();
        mCruiseBean = channel.getChannelBean().getPtzCruise();
        mAllPresets.addAll(mPtzPreset.getAllPresets());


        int presetId = -1;
        int time = 0;
        int speed = 0;

        mRealEditItemIndex = -1;
        {
            // Map the visible item index to the raw cruise slot, skipping unused presets.
            final BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
            int index = 0;
            // Example: iPresetId starts [5, 70, 2, …] and mEditItemIndex is 1. Slot 0 (id 5,
            // usable) raises index to 1. Slot 1 (id 70) is out of range and skipped. Slot 2 (id 2)
            // matches index 1, so presetId is 2 and mRealEditItemIndex is 2.
            for (int i = 0; i < 16; i++) {
                final int tempID = ((_BC_CRUISE) cruise.origin).iPresetId[i];
                final boolean isIDInRange = tempID >= 0 && tempID < 64;
                // The range check runs first so get is never called with an id outside 0–63; a
                // preset whose iPresetId is 0xFFFF counts as unusable.
                final boolean isUsable = isIDInRange && mAllPresets.get(tempID).iPresetId() != 0xFFFF;
                if (isUsable) {
                    if (mEditItemIndex == index) {
                        presetId = tempID;
                        mRealEditItemIndex = i;
                        time = ((_BC_CRUISE) cruise.origin).iTime[i];
                        speed = ((_BC_CRUISE) cruise.origin).iSpeed[i];
                        break;
                    }
                    index += 1;
                }
            }
        }

        // When no stop matched, the title and image are left as laid out, and time and speed stay
        // 0 for the controls below.
        if (presetId >= 0 && presetId < 64) {
            BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN item = mAllPresets.get(presetId);
            mPresetTitleView.setText(item.name());
            boolean isChannelSupportImage = channel.getIsSupportPtzPresetImage();
            boolean isChannelSupportImportExport = channel.getIsSupportImportExportImage();
            // The picture replaces the icon only when the channel supports both preset images and
            // image import/export.
            boolean isShowPicture = isChannelSupportImage && isChannelSupportImportExport;

            mPresetImageView.setVisibility(isShowPicture ? View.VISIBLE : View.GONE);
            mPresetIconView.setVisibility(isShowPicture ? View.GONE : View.VISIBLE);
            if (isShowPicture) {
                final String presetImageName = item.imageName();
                final String picPath = ptzActionHandler.getCurrentSnapPath(presetImageName);
                // A local file is used only if it exists and the handler reports the image as
                // fetched. The lastModified signature makes Glide reload when the file is
                // rewritten instead of reusing a stale cache entry.
                if (new File(picPath).exists() && ptzActionHandler.hasGotImage(presetImageName)) {
                    ObjectKey signature = new ObjectKey(new File(picPath).lastModified());

                    Glide.with(requireContext())
                            .load(picPath)
                            .signature(signature)
                            .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                            .into(mPresetImageView);
                } else {
                    // Otherwise the image is requested from the device and loaded from the same
                    // path only on success; on failure the view keeps whatever it showed.
                    ptzActionHandler.presetGetImageAction(presetImageName, (result) -> {
                        if (!result) {
                            return;
                        }

                        ObjectKey signature = new ObjectKey(new File(picPath).lastModified());

                        Glide.with(requireContext())
                                .load(picPath)
                                .signature(signature)
                                .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                                .into(mPresetImageView);
                    });
                }
            }
        }

        // Set Duration Progress.
        mDurationText.setText(time + "");

        mDurationSeekbar.setIsMagnifyWhenTouched(false);
        mDurationSeekbar.setRollerStyle(1);
        mDurationSeekbar.setUnpressedRollerHeight((int) Utility.dip2px(28));
        // Duration range is 1–300, matching the limits the cut/add listeners and
        // resetDurationButtonsEnable enforce.
        mDurationSeekbar.setMinProgress(1);
        mDurationSeekbar.setMax(300L);
        mDurationSeekbar.setProgress(time);

        resetDurationButtonsEnable(time);

        // Set Speed Progress.
        mSpeedText.setText(speed + "");

        mSpeedSeekbar.setIsMagnifyWhenTouched(false);
        mSpeedSeekbar.setRollerStyle(1);
        mSpeedSeekbar.setUnpressedRollerHeight((int) Utility.dip2px(28));
        // Speed range is 1–64, matching the speed listeners and resetSpeedButtonsEnable.
        mSpeedSeekbar.setMinProgress(1);
        mSpeedSeekbar.setMax(64L);
        mSpeedSeekbar.setProgress(speed);

        resetSpeedButtonsEnable(speed);
    }

    private void setListener() {
        // Each cut/add listener reads the current value from the cruise array rather than the seek
        // bar, steps it by one within its range, writes it back, then syncs bar, text and button
        // states.
        mDurationCut.setOnClickListener(v-> {
            if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                return;
            }

            final BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
            int time = ((_BC_CRUISE) cruise.origin).iTime[mRealEditItemIndex];

            // At the lower bound of 1 the click does nothing, so the value never drops below the
            // seek bar's minimum.
            if (time <= 1) {
                return;
            }

            time = time - 1;
            ((_BC_CRUISE) cruise.origin).iTime[mRealEditItemIndex] = time;
            mDurationSeekbar.setProgress(time);
            mDurationText.setText(time + "");
            resetDurationButtonsEnable(time);
        });

        mDurationAdd.setOnClickListener(v -> {
            if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                return;
            }

            final BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
            int time = ((_BC_CRUISE) cruise.origin).iTime[mRealEditItemIndex];

            if (time >= 300) {
                return;
            }

            time = time + 1;
            ((_BC_CRUISE) cruise.origin).iTime[mRealEditItemIndex] = time;
            mDurationSeekbar.setProgress(time);
            mDurationText.setText(time + "");
            resetDurationButtonsEnable(time);
        });

        // Any progress change is written into the slot and the fromUser flag is not checked, so
        // programmatic setProgress calls reach this path as well as drags.
        mDurationSeekbar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                    return;
                }
                final BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
                ((_BC_CRUISE) cruise.origin).iTime[mRealEditItemIndex] = progress;
                mDurationText.setText(progress + "");
                resetDurationButtonsEnable(progress);
            }
        });

        mSpeedCut.setOnClickListener(v-> {
            if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                return;
            }

            final BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
            int speed = ((_BC_CRUISE) cruise.origin).iSpeed[mRealEditItemIndex];

            // Example: speed 1 makes this return, and resetSpeedButtonsEnable(1) has already
            // disabled this button.
            if (speed <= 1) {
                return;
            }

            speed = speed - 1;
            ((_BC_CRUISE) cruise.origin).iSpeed[mRealEditItemIndex] = speed;
            mSpeedSeekbar.setProgress(speed);
            mSpeedText.setText(speed + "");
            resetSpeedButtonsEnable(speed);
        });

        mSpeedAdd.setOnClickListener(v -> {
            if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                return;
            }

            final BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
            int speed = ((_BC_CRUISE) cruise.origin).iSpeed[mRealEditItemIndex];

            if (speed >= 64) {
                return;
            }

            speed = speed + 1;
            ((_BC_CRUISE) cruise.origin).iSpeed[mRealEditItemIndex] = speed;
            mSpeedSeekbar.setProgress(speed);
            mSpeedText.setText(speed + "");
            resetSpeedButtonsEnable(speed);
        });

        mSpeedSeekbar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                    return;
                }
                final BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
                ((_BC_CRUISE) cruise.origin).iSpeed[mRealEditItemIndex] = progress;
                mSpeedText.setText(progress + "");
                resetSpeedButtonsEnable(progress);
            }
        });

        // Restore sets this slot only to duration 10 and speed 32; other cruise stops are
        // untouched, and nothing reaches the device until save.
        mRestoreView.setOnClickListener(v-> {
            if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                return;
            }

            final BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
            int time = 10;

            ((_BC_CRUISE) cruise.origin).iTime[mRealEditItemIndex] = time;
            mDurationSeekbar.setProgress(time);
            mDurationText.setText(time + "");

            int speed = 32;

            ((_BC_CRUISE) cruise.origin).iSpeed[mRealEditItemIndex] = speed;
            mSpeedSeekbar.setProgress(speed);
            mSpeedText.setText(speed + "");

            resetDurationButtonsEnable(time);
            resetSpeedButtonsEnable(speed);
        });

        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mNavigationBar.setRightClickListener(v -> onSavePressed());
    }

    /**
     * Example: time 300 disables add and keeps cut enabled; time 1 does the reverse.
     */
    private void resetDurationButtonsEnable(int time) {
        mDurationCut.setEnabled(time > 1);
        mDurationAdd.setEnabled(time < 300);
    }

    private void resetSpeedButtonsEnable(int speed) {
        mSpeedCut.setEnabled(speed > 1);
        mSpeedAdd.setEnabled(speed < 64);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    /**
     * Posts the channel's cruise bean, including every edit made here, asynchronously. The
     * navigation bar spinner runs until the result arrives.
     */
    private void onSavePressed() {
        final Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }

        mNavigationBar.showProgress();
        channel.postAsync(
                () -> channel.remoteSetCruiseConfig(mCruiseBean),
                2129,
                (subscriber, rBCPushEventResult, result) -> {
                    // The callback gets true only for a push result of 0. The fragment returns to
                    // the previous screen whether the save succeeded or not.
                    if (mCallback != null) {
                        mCallback.callback(rBCPushEventResult == 0);
                    }
                    mNavigationBar.stopProgress();
                    backToLastFragment();
                });
    }

    @Override
    public int getLayoutID() {
        return com.android.bc.R.layout.ptz_cruise_edit_layout;
    }

    /**
     * Must be called before onActivityCreated, because initViews reads this value once to pick the
     * slot.
     */
    public void setEditItemIndex(int editItemIndex) {
        mEditItemIndex = editItemIndex;
    }

    public void setResultCallback(ICallbacks.BoolCallback callback) {
        mCallback = callback;
    }

}
