/*
 * Edits the stay time and movement speed of one stop in the current channel's PTZ cruise, then
 * sends the whole cruise to the device. The caller sets the visible stop index with
 * setEditItemIndex and a result callback before the view is created. onActivityCreated binds the
 * views. initViews maps the visible index to a raw slot in the 16-entry cruise arrays and fills
 * the controls. Every button, seekbar and restore handler writes its value straight into that slot
 * of the cruise bean. Save posts remoteSetCruiseConfig asynchronously, reports success through the
 * callback and closes the page; back closes without sending anything.
 */
package com.android.bc.player.consolefragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_CRUISE_BEAN;
import com.android.bc.bean.channel.BC_PTZ_PRESET_BEAN;
import com.android.bc.component.BCSeekBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.ICallbacks;
import com.android.bc.jna._BC_CRUISE;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PtzCruiseEditFragment extends ConsoleFragment {
    // Objects
    private BC_PTZ_PRESET_BEAN mPtzPreset = new BC_PTZ_PRESET_BEAN();
    /**
     * Replaced in initViews by the channel's cruise bean; the listeners edit its origin arrays in
     * place, and onSavePressed sends this same object.
     */
    private BC_PTZ_CRUISE_BEAN mCruiseBean = new BC_PTZ_CRUISE_BEAN();
    /**
     * Indexed directly by the preset ids stored in the cruise slots, so a slot id must be a valid
     * index here (ids 0..63 pass the range check before get).
     */
    private final List<BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN> mAllPresets = new ArrayList<>();
    /**
     * Position of the stop among valid stops only, with empty or unset slots not counted, as set
     * by the caller.
     */
    private int mEditItemIndex;
    /**
     * Raw slot 0..15 in the cruise arrays that matches mEditItemIndex, or -1 when no match is
     * found; every edit handler does nothing unless it lies in 0..15.
     */
    private int mRealEditItemIndex;
    /**
     * Receives true only when the save reply code is 0.
     */
    private ICallbacks.BoolCallback mCallback;

    // UI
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

    @Override
    int getLayoutID() {
        return R.layout.ptz_cruise_edit_layout;
    }

    /**
     * Must be called before onActivityCreated, because initViews reads it once.
     */
    public void setEditItemIndex(int index) {
        mEditItemIndex = index;
    }

    public void setResultCallback(ICallbacks.BoolCallback callback) {
        this.mCallback = callback;
    }

    // Lifecycle & Setup

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // UI view binding.
        if (!getViews()) {
            // Without a view nothing is bound, so initViews and setListener are skipped.
            return;
        }

        initViews();
        setListener();
    }

    @Override
    public void onDetach() {
        // Lets the shared PTZ handler release its image task, which initViews may have started to
        // fetch the preset picture.
        IPlayerStateProvider playerStateProvider = getPlayerStateProvider();
        if (null != playerStateProvider) {
            PTZActionHandler ptzActionHandler = playerStateProvider.getPTZActionHandler();
            if (null != ptzActionHandler) {
                ptzActionHandler.releaseImageTask();
            }
        }

        super.onDetach();
    }

    /**
     * Returns false only when the fragment has no root view yet.
     */
    private boolean getViews() {
        View view = getView();
        if (null == view) {
            return false;
        }

        mNavigationBar = view.findViewById(R.id.navigation_bar);
        mPresetImageView = view.findViewById(R.id.preset_item_image);
        mPresetIconView = view.findViewById(R.id.preset_item_icon);
        mPresetTitleView = view.findViewById(R.id.preset_item_title);
        mDurationText = view.findViewById(R.id.cruise_stay_text);
        mDurationCut = view.findViewById(R.id.cruise_stay_cut);
        mDurationAdd = view.findViewById(R.id.cruise_stay_add);
        mDurationSeekbar = view.findViewById(R.id.cruise_stay_progress_bar);
        mSpeedText = view.findViewById(R.id.cruise_speed_text);
        mSpeedCut = view.findViewById(R.id.cruise_speed_cut);
        mSpeedAdd = view.findViewById(R.id.cruise_speed_add);
        mSpeedSeekbar = view.findViewById(R.id.cruise_speed_progress_bar);
        mRestoreView = view.findViewById(R.id.cruise_restore_text);

        return true;
    }

    private void initViews() {
        // Get channel object.
        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        if (null == playerChannelProvider) {
            return;
        }
        Channel currentChannel = playerChannelProvider.getCurrentChannel();
        if (null == currentChannel) {
            return;
        }

        // Get PTZ action handler.
        IPlayerStateProvider playerStateProvider = getPlayerStateProvider();
        if (null == playerStateProvider) {
            Utility.showErrorTag();
            return;
        }
        PTZActionHandler ptzActionHandler = playerStateProvider.getPTZActionHandler();
        if (null == ptzActionHandler) {
            Utility.showErrorTag();
            return;
        }

        // Reads the preset and cruise beans from the current channel; edits then go through
        // mCruiseBean.
        mPtzPreset = currentChannel.getChannelBean().getPtzPreset();
        mCruiseBean = currentChannel.getChannelBean().getPtzCruise();
        mAllPresets.addAll(mPtzPreset.getAllPresets());
        // Stays -1 unless the search below finds the requested stop.
        mRealEditItemIndex = -1;

        // Find the editing item index.
        int itemIndex = 0;
        int presetId = -1;
        int time = 0;
        int speed = 0;
        // Walks the 16 cruise slots and counts only usable ones, skipping ids outside 0..63 and
        // presets whose id is 0xFFFF. Example: slot ids [5, -1, 7, ...] with mEditItemIndex 1:
        // slot 0 becomes item 0, slot 1 is skipped, slot 2 becomes item 1, so mRealEditItemIndex
        // is 2 and presetId is 7.
        BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
        for (int i = 0; i < 16; ++i) {
            int temp = ((_BC_CRUISE) cruise.origin).iPresetId[i];
            if (temp < 0 || temp >= 64) {
                continue;
            }
            if (mAllPresets.get(temp).iPresetId() == 0xFFFF) {
                continue;
            }
            // Copies that slot's time and speed; if no slot matches, both stay 0 and the controls
            // show 0.
            if (itemIndex == mEditItemIndex) {
                mRealEditItemIndex = i;
                time = ((_BC_CRUISE) cruise.origin).iTime[i];
                speed = ((_BC_CRUISE) cruise.origin).iSpeed[i];
                presetId = temp;
                break;
            }
            ++itemIndex;
        }

        // Init preset info.
        if (presetId >= 0 && presetId < 64) {
            BC_PTZ_PRESET_BEAN.BC_PRESET_BEAN item = mAllPresets.get(presetId);
            mPresetTitleView.setText(item.name());
            // The real picture is shown only if the channel supports both preset images and image
            // import/export; otherwise the generic icon is shown instead.
            boolean isSupPresetIcon = currentChannel.getIsSupportPtzPresetImage()
                    && currentChannel.getIsSupportImportExportImage();
            mPresetImageView.setVisibility(isSupPresetIcon ? View.VISIBLE : View.GONE);
            mPresetIconView.setVisibility(isSupPresetIcon ? View.GONE : View.VISIBLE);
            if (isSupPresetIcon) {
                String fileName = item.imageName();
                String localPath = ptzActionHandler.getCurrentSnapPath(fileName);
                // Loads from disk only when the file exists and the handler reports it has the
                // image. The signature comes from the file's last-modified time, so Glide loads a
                // rewritten file again instead of reusing its cached copy.
                if (new File(localPath).exists() && ptzActionHandler.hasGotImage(fileName)) {
                    ObjectKey key = new ObjectKey(new File(localPath).lastModified());
                    Glide.with(requireContext())
                            .load(localPath)
                            .signature(key)
                            .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                            .into(mPresetImageView);
                } else {
                    // Otherwise requests the image from the device and loads the same local path
                    // only when the request reports success.
                    ptzActionHandler.presetGetImageAction(fileName, success -> {
                        if(!success) {
                            return;
                        }
                        ObjectKey key = new ObjectKey(new File(localPath).lastModified());
                        Glide.with(requireContext())
                                .load(localPath)
                                .signature(key)
                                .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                                .into(mPresetImageView);
                    });
                }
            }
        }

        // Init duration setting.
        mDurationText.setText("" + time);
        // Duration uses the range 1..300 with a minimum of 1, matching the bounds checked by the
        // cut and add buttons.
        mDurationSeekbar.setIsMagnifyWhenTouched(false);
        mDurationSeekbar.setRollerStyle(1);
        mDurationSeekbar.setUnpressedRollerHeight((int)Utility.dip2px(28));
        mDurationSeekbar.setMinProgress(1);
        mDurationSeekbar.setMax(300); // 1 - 300
        mDurationSeekbar.setProgress(time);
        resetDurationButtonsEnable(time);

        // Init motion speed setting.
        mSpeedText.setText("" + speed);
        // Speed uses the range 1..64 with a minimum of 1, matching the bounds checked by the cut
        // and add buttons.
        mSpeedSeekbar.setIsMagnifyWhenTouched(false);
        mSpeedSeekbar.setRollerStyle(1);
        mSpeedSeekbar.setUnpressedRollerHeight((int)Utility.dip2px(28));
        mSpeedSeekbar.setMinProgress(1);
        mSpeedSeekbar.setMax(64); // 1 - 64
        mSpeedSeekbar.setProgress(speed);
        resetSpeedButtonsEnable(speed);
    }

    /**
     * Each handler first checks that mRealEditItemIndex is in 0..15, so nothing is written when no
     * stop was found.
     */
    private void setListener() {
        // Interact with duration setting views.
        mDurationCut.setOnClickListener(v -> {
            if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                return;
            }
            BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
            int timeValue = ((_BC_CRUISE) cruise.origin).iTime[mRealEditItemIndex];
            // Stops at 1, the seekbar minimum; for example, 2 becomes 1 and then the cut button is
            // disabled.
            if (timeValue <= 1) {
                return;
            }
            --timeValue;
            ((_BC_CRUISE) cruise.origin).iTime[mRealEditItemIndex] = timeValue;
            mDurationSeekbar.setProgress(timeValue);
            mDurationText.setText("" + timeValue);
            resetDurationButtonsEnable(timeValue);
        });
        mDurationAdd.setOnClickListener(v -> {
            if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                return;
            }
            BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
            int timeValue = ((_BC_CRUISE) cruise.origin).iTime[mRealEditItemIndex];
            // Stops at 300, the seekbar maximum.
            if (timeValue >= 300) {
                return;
            }
            ++timeValue;
            ((_BC_CRUISE) cruise.origin).iTime[mRealEditItemIndex] = timeValue;
            mDurationSeekbar.setProgress(timeValue);
            mDurationText.setText("" + timeValue);
            resetDurationButtonsEnable(timeValue);
        });
        // Writes the seekbar progress straight into the slot, so the bean always holds what the
        // user sees.
        mDurationSeekbar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                    return;
                }
                BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
                ((_BC_CRUISE) cruise.origin).iTime[mRealEditItemIndex] = progress;
                mDurationText.setText("" + progress);
                resetDurationButtonsEnable(progress);
            }
        });

        // Interact with motion speed setting views.
        mSpeedCut.setOnClickListener(v -> {
            if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                return;
            }
            BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
            int speedValue = ((_BC_CRUISE) cruise.origin).iSpeed[mRealEditItemIndex];
            // Stops at 1, the seekbar minimum.
            if (speedValue <= 1) {
                return;
            }
            --speedValue;
            ((_BC_CRUISE) cruise.origin).iSpeed[mRealEditItemIndex] = speedValue;
            mSpeedSeekbar.setProgress(speedValue);
            mSpeedText.setText("" + speedValue);
            resetSpeedButtonsEnable(speedValue);
        });
        mSpeedAdd.setOnClickListener(v -> {
            if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                return;
            }
            BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
            int speedValue = ((_BC_CRUISE) cruise.origin).iSpeed[mRealEditItemIndex];
            // Stops at 64, the seekbar maximum.
            if (speedValue >= 64) {
                return;
            }
            ++speedValue;
            ((_BC_CRUISE) cruise.origin).iSpeed[mRealEditItemIndex] = speedValue;
            mSpeedSeekbar.setProgress(speedValue);
            mSpeedText.setText("" + speedValue);
            resetSpeedButtonsEnable(speedValue);
        });
        mSpeedSeekbar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                    return;
                }
                BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
                ((_BC_CRUISE) cruise.origin).iSpeed[mRealEditItemIndex] = progress;
                mSpeedText.setText("" + progress);
                resetSpeedButtonsEnable(progress);
            }
        });

        // Interact with restore button.
        mRestoreView.setOnClickListener(v -> {
            if (mRealEditItemIndex < 0 || mRealEditItemIndex >= 16) {
                return;
            }
            BC_CRUISE_BEAN cruise = mCruiseBean.getCruise();
            ((_BC_CRUISE) cruise.origin).iTime[mRealEditItemIndex] = 10;
            mDurationSeekbar.setProgress(10);
            mDurationText.setText("" + 10);
            ((_BC_CRUISE) cruise.origin).iSpeed[mRealEditItemIndex] = 32;
            mSpeedSeekbar.setProgress(32);
            mSpeedText.setText("" + 32);

            resetDurationButtonsEnable(10);
            resetSpeedButtonsEnable(32);
        });

        // Interact with buttons in navigation bar.
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mNavigationBar.setRightClickListener(v -> {
            onSavePressed();
        });
    }

    /**
     * Keeps the buttons within 1..300; for example, 300 disables only add and 1 disables only cut.
     */
    private void resetDurationButtonsEnable(int value) {
        mDurationCut.setEnabled(value > 1);
        mDurationAdd.setEnabled(value < 300);
    }

    /**
     * Same rule for speed within 1..64; for example, 64 disables only add.
     */
    private void resetSpeedButtonsEnable(int value) {
        mSpeedCut.setEnabled(value > 1);
        mSpeedAdd.setEnabled(value < 64);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment(); // Close this page.
        return true;
    }

    /**
     * Does nothing if there is no current channel, so the page stays open.
     */
    private void onSavePressed() {
        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        if (null == playerChannelProvider) {
            return;
        }
        Channel currentChannel = playerChannelProvider.getCurrentChannel();
        if (null == currentChannel) {
            return;
        }

        // The progress indicator stays up until the async reply arrives.
        mNavigationBar.showProgress();
        currentChannel.postAsync(() -> {
            return currentChannel.remoteSetCruiseConfig(mCruiseBean);
        }, 2129, (object, code, data) -> {
            // Code 0 counts as success. The page closes whether or not the save succeeded, so the
            // callback is the only place the result is reported.
            if (null != mCallback) {
                mCallback.callback(code == 0);
            }

            mNavigationBar.stopProgress();
            backToLastFragment(); // Close this page.
        });
    }

}
