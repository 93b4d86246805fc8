/*
 * A screen for editing a camera channel's advanced image settings: exposure mode with gain and
 * shutter ranges, day/night mode, backlight, a 3D NR toggle and white balance. When the views are
 * set up, the global channel's CameraISPData is cloned into the edit channel, and that clone
 * (mEditCameraISPData) is the only object the widget listeners change. refreshDataAndItems and the
 * refresh helpers copy that object into the widgets. onSaveData installs it as the global data,
 * sends the set command and registers a UIHandler callback that either keeps a fresh clone or puts
 * back the earlier global data. The default button fetches the device defaults, keeps the
 * anti-flicker, mirror and flip values from the edit copy, sends them back and re-clones them into
 * the page. refreshDataAndItems, setListener and the refresh helpers use views and data that
 * findContainerChildViews assigns only when neither channel's data is missing.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.MaterialRangeSlider;
import com.android.bc.component.SingleSelectLayout;
import com.android.bc.component.SingleSelectView;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraISPData;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaving the page compares the global data with the edit copy, so unsaved edits lead to a prompt
 * before exit.
 */
public class DisplayAdvancedSettingsFragment extends BaseRemoteLoadFragment {
    private static final String TAG = "DisplayAdvancedSettingsFragment";

    /**
     * When the fragment becomes visible again, for instance after the shutter picker opened by the
     * shutter button closes, the exposure views are rebuilt from the edit copy, which may have
     * changed while this fragment was hidden. If the data failed to load, the edit copy is null
     * and the helper only logs.
     */
    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        if (!hidden) {
            refreshExposureSubItem(mEditCameraISPData);
        }
        return false;
    }

    /**
     * Working copy of the ISP settings. It is the object held by the edit channel's remote
     * manager, every listener writes into it, and it stays null when findContainerChildViews finds
     * missing data.
     */
    private CameraISPData mEditCameraISPData;

    private SingleSelectLayout mExposureItem;
    private SingleSelectLayout mDayAndNightItem;
    private SingleSelectLayout mBackLightItem;
    private RemoteItemLayout m3dNrItem;
    private MaterialRangeSlider mGainRangeSlider;
    private MaterialRangeSlider mShutterRangeSlider;
    private SeekBar mGainRangeSeekBar;
    private RelativeLayout mShutterAdjustItem;
    private TextView mShutterAdjustSelText;
    private ImageView mShutterMoreButton;
    private TextView mCurGainText;
    private TextView mCurShutterText;

    private SeekBar mBackSeekBar;
    private SeekBar mDynamicSeekBar;
    private TextView mCurrentBackLightText;

    private ImageView mWhiteBalanceAutoButton;

    private TextView mRedGainCurrentText;
    private SeekBar mRedGainSeekBar;
    private TextView mBlueGainCurrentText;
    private SeekBar mBlueGainSeekBar;

    private Button mDefaultButton;

    /**
     * Set when either channel has no ISP data. While true, no views are looked up and setListener
     * attaches no listeners, because both would dereference null fields.
     */
    private boolean mIsDataError;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.advanced_settings_layout;
    }

    @Override
    protected void findContainerChildViews() {
        // Reset first so that each pass through this method decides the error state again from
        // scratch.
        mIsDataError = false;
        // check data error
        if (null == mEditChannel ||
                null == mEditChannel.getChannelRemoteManager() ||
                null == mEditChannel.getChannelRemoteManager().getCameraISPData()) {
            Log.e(TAG, "(callGetDataOnEnterPage) --- null == mEditChannel || mEditChannel.getChannelRemoteManager() == null || mEditChannel.getChannelRemoteManager().getCameraISPData() == null");
            mIsDataError = true;
        }
        if (null == mSelGlobalChannel ||
                null == mSelGlobalChannel.getChannelRemoteManager() ||
                null == mSelGlobalChannel.getChannelRemoteManager().getCameraISPData()) {
            Log.d(TAG, "(findContainerChildViews) --- null == mSelGlobalChannel || null == mSelGlobalChannel.getChannelRemoteManager() || null == mSelGlobalChannel.getChannelRemoteManager().getCameraISPData()");
            mIsDataError = true;
        }
        if (!mIsDataError) {
            // The edit channel gets a clone, so edits do not reach the global channel until a save
            // succeeds. The untouched global data also serves as the reference for the
            // unsaved-changes check and for rollback.
            mEditChannel.getChannelRemoteManager().setCameraISPData((CameraISPData)mSelGlobalChannel.getChannelRemoteManager().getCameraISPData().clone());
            // The field is read back from the edit channel's manager, so it refers to whatever
            // that manager now holds.
            mEditCameraISPData = mEditChannel.getChannelRemoteManager().getCameraISPData();
            mExposureItem = (SingleSelectLayout)getView().findViewById(R.id.exposure_item);
            mDayAndNightItem = (SingleSelectLayout)getView().findViewById(R.id.day_and_night_item);
            mBackLightItem = (SingleSelectLayout) getView().findViewById(R.id.black_light_item);
            m3dNrItem = (RemoteItemLayout) getView().findViewById(R.id.item_3d_nr);
            mGainRangeSlider = (MaterialRangeSlider) getView().findViewById(R.id.gain_range_slider);
            mShutterRangeSlider = (MaterialRangeSlider) getView().findViewById(R.id.shutter_range_slider);
            mGainRangeSeekBar = (SeekBar) getView().findViewById(R.id.gain_adjust_bar);
            mShutterAdjustItem = (RelativeLayout) getView().findViewById(R.id.shutter_adjust_item);
            mShutterAdjustSelText = (TextView) getView().findViewById(R.id.shutter_adjust_select_text);
            mShutterMoreButton = (ImageView) getView().findViewById(R.id.shutter_more_button);
            mCurGainText = (TextView) getView().findViewById(R.id.current_gain_text);
            mCurShutterText = (TextView) getView().findViewById(R.id.current_shutter_text);
            mBackSeekBar = (SeekBar) getView().findViewById(R.id.back_light_bar);
            mDynamicSeekBar = (SeekBar) getView().findViewById(R.id.dynamic_bar);
            mCurrentBackLightText = (TextView) getView().findViewById(R.id.current_back_light_text);
            mWhiteBalanceAutoButton = (ImageView) getView().findViewById(R.id.white_balance_auto_button);
            mRedGainCurrentText = (TextView) getView().findViewById(R.id.red_gain_text);
            mRedGainSeekBar = (SeekBar) getView().findViewById(R.id.red_gain_bar);
            mBlueGainCurrentText = (TextView) getView().findViewById(R.id.blue_gain_text);
            mBlueGainSeekBar = (SeekBar) getView().findViewById(R.id.blue_gain_bar);

            mDefaultButton = (Button) getView().findViewById(R.id.isp_advanced_test_button);

            // The right navigation button is shown only when data is present; tapping it saves
            // without leaving the page.
            mBCNavigationBar.getRightButton().setVisibility(View.VISIBLE);
            // Seek bars start at zero, so each bar's max is the width of its range and its
            // progress is the value minus the minimum. For example, with a red gain range of 10 to
            // 200 the bar max is 190, and a current value of 60 shows as progress 50.
            mRedGainSeekBar.setMax((int)(mEditCameraISPData.redGainMax - mEditCameraISPData.redGainMin));
            mBlueGainSeekBar.setMax((int)(mEditCameraISPData.blueGainMax - mEditCameraISPData.blueGainMin));
            // Range sliders take absolute limits, so their values need no offset, unlike the seek
            // bars. The limits come from the device's default min and max fields.
            mGainRangeSlider.setMin((int)mEditCameraISPData.gainCtlDefMin);
            mGainRangeSlider.setMax((int)mEditCameraISPData.gainCtlDefMax);
            mShutterRangeSlider.setMin((int)mEditCameraISPData.shutterCtlDefMin);
            mShutterRangeSlider.setMax((int)mEditCameraISPData.shutterCtlDefMax);
            // The manual gain bar has a fixed range of 0 to 100, and its progress is stored in
            // lGainAjust unchanged, with no offset.
            mGainRangeSeekBar.setMax(100);
            // The backlight and dynamic bars use the same offset scheme as the colour gain bars:
            // the max is the range width and the value is progress plus the minimum.
            mBackSeekBar.setMax((int)(mEditCameraISPData.BLCTargetMax - mEditCameraISPData.BLCTargetMin));
            mDynamicSeekBar.setMax((int)(mEditCameraISPData.DRCTargetMax - mEditCameraISPData.DRCTargetMin));
        }
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.display_advanced_page_title;
    }

    /**
     * Nothing is fetched from the device here, because the data was already cloned from the global
     * channel. When that data is missing, this only logs and does not set the load mode to
     * success.
     */
    @Override
    protected void callGetDataOnEnterPage() {
        if (null == mEditCameraISPData) {
            Log.e(TAG, "(callGetDataOnEnterPage) --- mEditCameraISPData is null");
        } else {
            setLoadMode(LOAD_SUCCESS_MODE);
            refreshDataAndItems();
        }
    }

    /**
     * Rebuilds every option list and pushes the edit copy into all widgets. It runs on entering
     * the page and again after defaults are restored, so it must not depend on earlier widget
     * state.
     */
    @Override
    protected void refreshDataAndItems() {
        // The order of this list must match the eExpType values. The value is passed directly as
        // the selected index, and the click listener writes the index straight back.
        List<String> ExposureStrings = new ArrayList<>();
        ExposureStrings.add(Utility.getResString(R.string.display_advanced_page_exposure_item_auto_label));
        ExposureStrings.add(Utility.getResString(R.string.display_advanced_page_exposure_item_low_noise_label));
        ExposureStrings.add(Utility.getResString(R.string.display_advanced_page_exposure_item_smearing_label));
        ExposureStrings.add(Utility.getResString(R.string.display_advanced_page_exposure_item_manual));
        mExposureItem.setData(
                R.drawable.advanced_exposure,
                Utility.getResString(R.string.display_advanced_page_exposure_item_label),
                null,
                ExposureStrings,
                mEditCameraISPData.eExpType);
        refreshExposureSubItem(mEditCameraISPData);
        List<String> DayAndNightStrings = new ArrayList<>();
        DayAndNightStrings.add(Utility.getResString(R.string.display_advanced_page_day_and_night_item_auto_label));
        DayAndNightStrings.add(Utility.getResString(R.string.display_advanced_page_day_and_night_item_black_and_white_label));
        DayAndNightStrings.add(Utility.getResString(R.string.display_advanced_page_day_and_night_item_color_label));
        // The list order differs from the mode values, so the mode is mapped: 0 to entry 0, 2 to
        // entry 1, and any other value, including 1, to entry 2. The click listener applies the
        // inverse: entry 1 becomes mode 2 and entry 2 becomes mode 1.
        int infraredSel = 0;
        if (mEditCameraISPData.eDayNightMode == 0) {// auto
            infraredSel = 0;
        } else if (mEditCameraISPData.eDayNightMode == 2) {// always black white
            infraredSel = 1;
        } else {
            infraredSel = 2;
        }
        mDayAndNightItem.setData(
                R.drawable.day_and_night,
                Utility.getResString(R.string.display_advanced_page_day_and_night_item_label),
                null,
                DayAndNightStrings,
                infraredSel);
        // Here the list order matches eBLCType directly, so the stored value serves as the index
        // and the click listener writes it back unchanged.
        List<String> BackLightStrings = new ArrayList<>();
        BackLightStrings.add(Utility.getResString(R.string.display_advanced_page_backlight_item_off_label));
        BackLightStrings.add(Utility.getResString(R.string.display_advanced_page_backlight_item_backlight_label));
        BackLightStrings.add(Utility.getResString(R.string.display_advanced_page_backlight_item_dynamic_label));
        mBackLightItem.setData(
                R.drawable.advanced_blacklight,
                Utility.getResString(R.string.display_advanced_page_backlight_item_label),
                null,
                BackLightStrings,
                mEditCameraISPData.eBLCType);
        refreshBackLightData(mEditCameraISPData);
        // A zero lSupportNR3D hides the item. Otherwise the item is a check row, shown as on when
        // eNR3D is 0.
        if (mEditCameraISPData.lSupportNR3D != 0) {
            m3dNrItem.setCheckModeWithParams(
                    R.drawable.advanced_3d_nr,
                    Utility.getResString(R.string.display_advanced_page_backlight_item_3d_nr_label),
                    null,
                    (mEditCameraISPData.eNR3D == 0));
            m3dNrItem.setDiverMode(2);
        } else {
            // don't support 3dnr
            m3dNrItem.setVisibility(View.GONE);
        }
        refreshWhiteBalanceView();
    }

    /**
     * An eScencMode of 0x03 counts as manual and shows both gain bars and their texts. Every other
     * value counts as auto and hides them. Progress is set as the value minus the minimum. If that
     * triggers a change listener, progress plus the minimum equals the stored value, so the
     * listener writes nothing.
     */
    private void refreshWhiteBalanceView() {
        if (mEditCameraISPData.eScencMode == 0x03) {//manual
            mWhiteBalanceAutoButton.setSelected(false);
            mRedGainSeekBar.setProgress((int)(mEditCameraISPData.redGainCur - mEditCameraISPData.redGainMin));
            mBlueGainSeekBar.setProgress((int)(mEditCameraISPData.blueGainCur - mEditCameraISPData.blueGainMin));
            mRedGainSeekBar.setVisibility(View.VISIBLE);
            mBlueGainSeekBar.setVisibility(View.VISIBLE);
            mRedGainCurrentText.setVisibility(View.VISIBLE);
            mBlueGainCurrentText.setVisibility(View.VISIBLE);
            refreshRedGainText();
            refreshBlueGainText();
        } else {//auto
            mWhiteBalanceAutoButton.setSelected(true);
            mRedGainSeekBar.setVisibility(View.GONE);
            mBlueGainSeekBar.setVisibility(View.GONE);
            mRedGainCurrentText.setVisibility(View.GONE);
            mBlueGainCurrentText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the absolute blue gain value, not the bar progress, after the label in parentheses.
     */
    private void refreshBlueGainText() {
        mBlueGainCurrentText.setText(Utility.getResString(R.string.display_advanced_page_white_balance_item_blue_gain_label) + "( " + mEditCameraISPData.blueGainCur + " )");
    }

    /**
     * Shows the absolute red gain value after the label in parentheses, so it must be refreshed
     * whenever redGainCur changes.
     */
    private void refreshRedGainText() {
        mRedGainCurrentText.setText(Utility.getResString(R.string.display_advanced_page_white_balance_item_red_gain_label) + "( " + mEditCameraISPData.redGainCur + " )");
    }

    /**
     * eBLCType 0 hides the text and both bars. A value of 1 shows the backlight bar, and any other
     * value shows the dynamic bar. Each bar's progress is its current value minus its minimum, and
     * the text is refreshed afterwards.
     */
    private void refreshBackLightData(CameraISPData cameraISPData) {
        if (null == cameraISPData) {
            Log.e(TAG, "(refreshBackLightData) --- cameraISPData is null");
        } else {
            if (cameraISPData.eBLCType == 0) {
                mCurrentBackLightText.setVisibility(View.GONE);
                mBackSeekBar.setVisibility(View.GONE);
                mDynamicSeekBar.setVisibility(View.GONE);
            } else if (cameraISPData.eBLCType == 1) {
                mDynamicSeekBar.setVisibility(View.GONE);
                mCurrentBackLightText.setVisibility(View.VISIBLE);
                mBackSeekBar.setVisibility(View.VISIBLE);
                mBackSeekBar.setProgress((int)(cameraISPData.BLCTargetCur - cameraISPData.BLCTargetMin));
            } else {
                mBackSeekBar.setVisibility(View.GONE);
                mCurrentBackLightText.setVisibility(View.VISIBLE);
                mDynamicSeekBar.setVisibility(View.VISIBLE);
                mDynamicSeekBar.setProgress((int)(cameraISPData.DRCTargetCur - cameraISPData.DRCTargetMin));
            }
            refreshBackLightText(mEditCameraISPData);
        }
    }

    /**
     * The base listeners are attached first. The remaining listeners are attached only when the
     * data loaded, since they use the views and the edit copy. They change only
     * mEditCameraISPData; nothing is sent to the device until a save.
     */
    @Override
    protected void setListener() {
        super.setListener();
        if (!mIsDataError) {
            mExposureItem.setOnItemClickListener(new SingleSelectView.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // The selected index is stored directly as the exposure type, and the
                    // sub-views are then shown or hidden to match.
                    mEditCameraISPData.eExpType = index;
                    refreshExposureSubItem(mEditCameraISPData);
                }
            });
            // Slider values are absolute, so they are stored as they are. The comparison skips the
            // text refresh when a callback repeats the stored value.
            mGainRangeSlider.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
                @Override
                public void onMaxChanged(int newValue) {
                    if (newValue != mEditCameraISPData.gainCtlCurMax) {
                        mEditCameraISPData.gainCtlCurMax = newValue;
                        refreshGainCurrentData(mEditCameraISPData);
                    }
                }

                @Override
                public void onMinChanged(int newValue) {
                    if (newValue != mEditCameraISPData.gainCtlCurMin) {
                        mEditCameraISPData.gainCtlCurMin = newValue;
                        refreshGainCurrentData(mEditCameraISPData);
                    }
                }
            });
            mShutterRangeSlider.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
                @Override
                public void onMaxChanged(int newValue) {
                    if (newValue != mEditCameraISPData.shutterCtlCurMax) {
                        mEditCameraISPData.shutterCtlCurMax = newValue;
                        refreshShutterCurrentData(mEditCameraISPData);
                    }
                }

                @Override
                public void onMinChanged(int newValue) {
                    if (mEditCameraISPData.shutterCtlCurMin != newValue) {
                        mEditCameraISPData.shutterCtlCurMin = newValue;
                        refreshShutterCurrentData(mEditCameraISPData);
                    }
                }
            });
            // The progress of 0 to 100 is stored in lGainAjust as it is, and the gain text is
            // refreshed only on a real change.
            mGainRangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mEditCameraISPData.lGainAjust != progress) {
                        mEditCameraISPData.lGainAjust = progress;
                        refreshGainCurrentData(mEditCameraISPData);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Opens the shutter picker as a sub-fragment. When this fragment is shown again,
            // onFragmentHiddenChanged rebuilds the exposure views.
            mShutterMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShutterSelectFragment shutterSelectFragment = new ShutterSelectFragment();
                    goToSubFragment(shutterSelectFragment);
                }
            });
            mDayAndNightItem.setOnItemClickListener(new SingleSelectView.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Inverse of the mapping in refreshDataAndItems: entry 0 gives mode 0, entry 1
                    // gives mode 2, and any other entry gives mode 1.
                    if (index == 0) {//auto
                        mEditCameraISPData.eDayNightMode = 0;
                    } else if (index == 1) {// always black white
                        mEditCameraISPData.eDayNightMode = 2;
                    } else {
                        mEditCameraISPData.eDayNightMode = 1;
                    }
                }
            });
            mBackLightItem.setOnItemClickListener(new SingleSelectView.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // The index is stored as the backlight type, and the visible bar and text then
                    // switch to match.
                    mEditCameraISPData.eBLCType = index;
                    refreshBackLightData(mEditCameraISPData);
                }
            });
            // Progress is turned back into an absolute value by adding the minimum; for example, a
            // minimum of 5 and progress 20 store 25. This path calls refreshBackLightData, which
            // sets the same progress again, whereas the dynamic bar refreshes only the text.
            mBackSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mEditCameraISPData.BLCTargetCur != (progress + mEditCameraISPData.BLCTargetMin)) {
                        mEditCameraISPData.BLCTargetCur = progress + mEditCameraISPData.BLCTargetMin;
                        refreshBackLightData(mEditCameraISPData);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Same offset scheme for the dynamic target: the stored value is progress plus
            // DRCTargetMin, and only the text is refreshed.
            mDynamicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mEditCameraISPData.DRCTargetCur != progress + mEditCameraISPData.DRCTargetMin) {
                        mEditCameraISPData.DRCTargetCur = progress + mEditCameraISPData.DRCTargetMin;
                        refreshBackLightText(mEditCameraISPData);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // eNR3D 0 means on. A click switches between 0 and 3, and any nonzero value counts as
            // off, so clicking then writes 0. The check button is updated directly rather than
            // through a full refresh.
            m3dNrItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isOpenBeforeClick = mEditCameraISPData.eNR3D == 0 ? true : false;
                    boolean isOpenAfterClick = !isOpenBeforeClick;
                    if (isOpenAfterClick) {
                        mEditCameraISPData.eNR3D = 0;
                    } else {
                        mEditCameraISPData.eNR3D = 3;
                    }
                    m3dNrItem.getCheckButton().setSelected(isOpenAfterClick);
                }
            });
            // The button is selected while the mode is not 0x03. A click sets 0x03 when the mode
            // was anything else, and 0x00 when it was 0x03, then shows or hides the gain controls.
            mWhiteBalanceAutoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isOpenBeforeClick = mEditCameraISPData.eScencMode != 0x03;
                    boolean isOpenAfterClick = !isOpenBeforeClick;
                    if (isOpenAfterClick) {//auto
                        mEditCameraISPData.eScencMode = 0x00;
                    } else {//manual
                        mEditCameraISPData.eScencMode = 0x03;
                    }
                    refreshWhiteBalanceView();
                }
            });
            // The bar progress plus redGainMin is stored as the absolute red gain, and the label
            // is updated only on a real change.
            mRedGainSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mEditCameraISPData.redGainCur != (progress + mEditCameraISPData.redGainMin)) {
                        mEditCameraISPData.redGainCur = progress + mEditCameraISPData.redGainMin;
                        refreshRedGainText();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Same offset scheme as red: the stored blue gain is progress plus blueGainMin.
            mBlueGainSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Log.d(TAG, "(onProgressChanged) --- progress + mEditCameraISPData.blueGainMin = " + (progress + mEditCameraISPData.blueGainMin));
                    if (mEditCameraISPData.blueGainCur != (progress + mEditCameraISPData.blueGainMin)) {
                        mEditCameraISPData.blueGainCur = progress + mEditCameraISPData.blueGainMin;
                        refreshBlueGainText();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // The default button starts the two-step get-defaults, then set, sequence in
            // onDefaultClick.
            mDefaultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDefaultClick();
                }
            });
        }
    }

    /**
     * The pending callbacks for the get-default and set-default steps are kept, so a later request
     * can unregister the old one and removeCallbacksOnDestroy can drop both.
     */
    private ICallbackDelegate mGetDefaultCallback;
    private ICallbackDelegate mSaveDefaultISPCallback;
    /**
     * Checks the channels and device and needs admin permission, otherwise it shows a toast. It
     * then shows progress and posts the device work. Step one asks the device for default ISP
     * settings. Step two, run from that command's success callback, sends them back with the set
     * command.
     */
    private void onDefaultClick() {
        if (null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice) {
            Log.e(TAG, "null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice");
        } else if (!mSelGlobalDevice.getHasAdminPermission()) {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
        } else {
            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_DEFAULT_CAMERA;
            mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    // When the device cannot be opened, this runnable does nothing more.
                    if (openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice)) {
                        // Snapshot taken before the defaults request. The success callback treats
                        // the global channel's data as the defaults, and every failure path
                        // restores this snapshot into the global channel.
                        final CameraISPData cameraISPDataBeforeDefault = (CameraISPData) mSelGlobalChannel.getChannelRemoteManager().getCameraISPData().clone();
                        int ret = mSelGlobalChannel.remoteGetDefaultIspCfgJni();
                        // A nonzero return from the request fails at once, and no callback is
                        // registered.
                        if (ret != 0) {
                            showFailAndHideProgress();
                        } else {
                            // Any earlier get-default callback is removed first, so only one stays
                            // registered for this channel.
                            if (null != mGetDefaultCallback) {
                                UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetDefaultCallback);
                            }
                            mGetDefaultCallback = new BaseCallbackDelegate() {
                                @Override
                                public void successCallback(Object callbackObj, int ret) {
                                    // The defaults are applied in place on the global data.
                                    // Anti-flicker, mirror and flip are copied from the edit copy,
                                    // so resetting to defaults leaves those three settings as they
                                    // are.
                                    CameraISPData updateData = mSelGlobalChannel.getChannelRemoteManager().getCameraISPData();
                                    updateData.setAntiFlick(mEditCameraISPData.getAntiFlick());
                                    updateData.setIsMirror(mEditCameraISPData.isMirror());
                                    updateData.setIsFlip(mEditCameraISPData.isFlip());
                                    mSelGlobalDevice.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Here only a negative return counts as failure, and
                                            // it restores the pre-default snapshot.
                                            int setIspRet = mSelGlobalChannel.remoteSetChannelIspCfgJni();
                                            if (setIspRet < 0) {
                                                onSetDefaultDataFailed(cameraISPDataBeforeDefault);
                                            } else {
                                                if (null != mSaveDefaultISPCallback) {
                                                    UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSaveDefaultISPCallback);
                                                }
                                                mSaveDefaultISPCallback = new BaseCallbackDelegate() {
                                                    @Override
                                                    public void successCallback(Object callbackObj, int ret) {
                                                        // On success the global data, now the defaults, is
                                                        // cloned into the edit channel again and the widgets
                                                        // are rebuilt. The global data and the edit copy are
                                                        // then equal, so leaving the page brings no prompt.
                                                        mEditChannel.getChannelRemoteManager().setCameraISPData((CameraISPData)mSelGlobalChannel.getChannelRemoteManager().getCameraISPData().clone());
                                                        mEditCameraISPData = mEditChannel.getChannelRemoteManager().getCameraISPData();
                                                        refreshDataAndItems();
                                                        mDescriptionProgressBar.hideAfterMinimumTime();
                                                    }

                                                    @Override
                                                    public void failCallback(Object callbackObj, int ret) {
                                                        onSetDefaultDataFailed(cameraISPDataBeforeDefault);
                                                    }

                                                    @Override
                                                    public void timeoutCallback(Object callbackObj, int ret) {
                                                        onSetDefaultDataFailed(cameraISPDataBeforeDefault);
                                                    }
                                                };
                                                // This waits for the set-camera command, the same
                                                // command the normal save waits on.
                                                UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_CAMERA, mSelGlobalChannel, mSaveDefaultISPCallback);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void failCallback(Object callbackObj, int ret) {
                                    onSetDefaultDataFailed(cameraISPDataBeforeDefault);
                                }

                                @Override
                                public void timeoutCallback(Object callbackObj, int ret) {
                                    onSetDefaultDataFailed(cameraISPDataBeforeDefault);
                                }
                            };
                            UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel, mGetDefaultCallback);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only the global channel is rolled back. The edit copy is left alone, so the page keeps
     * showing the user's edits.
     */
    private void onSetDefaultDataFailed(CameraISPData cameraISPDataBeforeSet) {
        mSelGlobalChannel.getChannelRemoteManager().setCameraISPData(cameraISPDataBeforeSet);
        showFailAndHideProgress();
    }

    /**
     * Current save callback. It also carries the exit-after-success flag.
     */
    private BaseSaveCallback mSaveDataCallback;
    /**
     * isExitAfterSuccess is true when the save comes from the unsaved-changes dialog, so a
     * successful save also leaves the page.
     */
    private void onSaveData(final boolean isExitAfterSuccess) {
        if (null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice) {
            Log.e(TAG, "null == mSelGlobalChannel || null == mEditChannel || null == mSelGlobalDevice");
        } else if (!mSelGlobalDevice.getHasAdminPermission()) {
            Toast.makeText(getContext(), R.string.common_no_admin_permission_message, Toast.LENGTH_SHORT).show();
        } else {
            final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_SET_CAMERA;
            mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
            mSelGlobalDevice.post(new Runnable() {
                @Override
                public void run() {
                    if (openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice)) {
                        // A reference to the current global data, kept so it can be put back on
                        // any failure.
                        final CameraISPData cameraISPDataGlobal = mSelGlobalChannel.getChannelRemoteManager().getCameraISPData();
                        // The edit copy is installed as global data so that the set command sends
                        // it. Until a result arrives, the global channel and the edit copy share
                        // one object.
                        mSelGlobalChannel.getChannelRemoteManager().setCameraISPData(mEditCameraISPData);
                        int ret = mSelGlobalChannel.remoteSetChannelIspCfgJni();
                        // A nonzero immediate return undoes the swap at once, and no callback is
                        // registered.
                        if (ret != 0) {
                            mSelGlobalChannel.getChannelRemoteManager().setCameraISPData(cameraISPDataGlobal);
                            showFailAndHideProgress();
                        } else {
                            // A new callback is built for every save so that it restores this
                            // save's snapshot. The exit flag is pushed in through
                            // setIsExitAfterSuccess.
                            if (null != mSaveDataCallback) {
                                UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSaveDataCallback);
                            }
                                mSaveDataCallback = new BaseSaveCallback() {
                                    @Override
                                    public void successCallback(Object callbackObj, int ret) {
                                        // Success installs a clone, so that later edits to
                                        // mEditCameraISPData no longer change the global data and
                                        // the unsaved-changes check works again.
                                        CameraISPData updateData = (CameraISPData)mEditCameraISPData.clone();
                                        mSelGlobalChannel.getChannelRemoteManager().setCameraISPData(updateData);
                                        // The base class's backToLastFragment is called, which
                                        // skips this class's unsaved-changes dialog; that matters
                                        // because this save may have come from that same dialog.
                                        if (isExitAfterSaveSuccess()) {
                                            mDescriptionProgressBar.hideImmediately();
                                            DisplayAdvancedSettingsFragment.super.backToLastFragment();
                                        } else {
                                            mDescriptionProgressBar.hideAfterMinimumTime();
                                        }
                                    }

                                    @Override
                                    public void failCallback(Object callbackObj, int ret) {
                                        // Failure and timeout both put back the global data
                                        // captured before the save and show the failure message.
                                        mSelGlobalChannel.getChannelRemoteManager().setCameraISPData(cameraISPDataGlobal);
                                        showFailAndHideProgress();
                                    }

                                    @Override
                                    public void timeoutCallback(Object callbackObj, int ret) {
                                        mSelGlobalChannel.getChannelRemoteManager().setCameraISPData(cameraISPDataGlobal);
                                        showFailAndHideProgress();
                                    }
                                };
                            // The flag is set after construction and before registration, so the
                            // callback reads the value for this save.
                            mSaveDataCallback.setIsExitAfterSuccess(isExitAfterSuccess);
                            UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalChannel, mSaveDataCallback);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows or hides the gain and shutter controls by exposure type. Type 0 hides all of them.
     * Type 1 shows the gain slider and gain text. Type 2 shows the shutter slider and shutter
     * text. Any other type counts as manual. In manual mode, lIspVersion 0 shows the 0 to 100 gain
     * bar and the shutter-adjust row, and any other version shows both sliders and both texts.
     * Both texts are refreshed at the end.
     */
    private void refreshExposureSubItem(CameraISPData cameraISPData) {
        if (null == cameraISPData) {
            Log.e(TAG, "(refreshExposureItem) --- cameraISPData is null");
        } else {
            if (cameraISPData.eExpType == 0) {//auto
                mGainRangeSlider.setVisibility(View.GONE);
                mGainRangeSeekBar.setVisibility(View.GONE);
                mShutterRangeSlider.setVisibility(View.GONE);
                mShutterAdjustItem.setVisibility(View.GONE);
                mCurGainText.setVisibility(View.GONE);
                mCurShutterText.setVisibility(View.GONE);
            } else if (cameraISPData.eExpType == 1) {//gain range
                mGainRangeSlider.setVisibility(View.VISIBLE);
                mGainRangeSeekBar.setVisibility(View.GONE);
                mShutterRangeSlider.setVisibility(View.GONE);
                mShutterAdjustItem.setVisibility(View.GONE);
                mCurGainText.setVisibility(View.VISIBLE);
                mCurShutterText.setVisibility(View.GONE);
                mGainRangeSlider.setStartingMinMax((int)cameraISPData.gainCtlCurMin, (int)cameraISPData.gainCtlCurMax);
            } else if (cameraISPData.eExpType == 2) {//shutter range
                mGainRangeSlider.setVisibility(View.GONE);
                mGainRangeSeekBar.setVisibility(View.GONE);
                mShutterRangeSlider.setVisibility(View.VISIBLE);
                mShutterAdjustItem.setVisibility(View.GONE);
                mCurGainText.setVisibility(View.GONE);
                mCurShutterText.setVisibility(View.VISIBLE);
                mShutterRangeSlider.setStartingMinMax((int)cameraISPData.shutterCtlCurMin, (int)cameraISPData.shutterCtlCurMax);
            } else {//manual
                // For ISP version 0, manual exposure uses one gain level and one shutter setting
                // in place of the two ranges.
                if (cameraISPData.lIspVersion == 0) {
                    mGainRangeSlider.setVisibility(View.GONE);
                    mGainRangeSeekBar.setVisibility(View.VISIBLE);
                    mGainRangeSeekBar.setProgress((int)cameraISPData.lGainAjust);
                    mShutterRangeSlider.setVisibility(View.GONE);
                    mShutterAdjustItem.setVisibility(View.VISIBLE);
                    mShutterAdjustSelText.setText(CameraISPData.getShutterAdjustString(cameraISPData.eShutterAjust));
                    mCurGainText.setVisibility(View.VISIBLE);
                    mCurShutterText.setVisibility(View.GONE);
                } else {
                    mGainRangeSlider.setVisibility(View.VISIBLE);
                    mGainRangeSlider.setStartingMinMax((int)cameraISPData.gainCtlCurMin, (int)cameraISPData.gainCtlCurMax);
                    mGainRangeSeekBar.setVisibility(View.GONE);
                    mShutterRangeSlider.setVisibility(View.VISIBLE);
                    mShutterRangeSlider.setStartingMinMax((int)cameraISPData.shutterCtlCurMin, (int)cameraISPData.shutterCtlCurMax);
                    mShutterAdjustItem.setVisibility(View.GONE);
                    mCurGainText.setVisibility(View.VISIBLE);
                    mCurShutterText.setVisibility(View.VISIBLE);
                }
            }
            refreshGainCurrentData(cameraISPData);
            refreshShutterCurrentData(cameraISPData);
        }
    }

    /**
     * Writes the gain text only for the types that show it. Types 0 and 2 leave the text as it
     * was, since it is hidden then. Ranges appear as the label followed by ( min - max ), and the
     * version-0 manual mode shows the single lGainAjust value.
     */
    private void refreshGainCurrentData(CameraISPData cameraISPData) {
        if (null == cameraISPData) {
            Log.e(TAG, "(refreshGainAndShutterCurrentData) --- cameraISPData is null");
        } else {
            if (cameraISPData.eExpType == 0) {//auto

            } else if (cameraISPData.eExpType == 1) {//gain range
                mCurGainText.setText(Utility.getResString(R.string.display_advanced_page_exposure_item_gain_range_label) + "( " + cameraISPData.gainCtlCurMin + " - " + cameraISPData.gainCtlCurMax + " )");
            } else if (cameraISPData.eExpType == 2) {//shutter range

            } else {//manual
                if (cameraISPData.lIspVersion == 0) {
                    mCurGainText.setText(Utility.getResString(R.string.display_advanced_page_exposure_item_gain_range_label) + "( " + cameraISPData.lGainAjust + " )");
                } else {
                    mCurGainText.setText(Utility.getResString(R.string.display_advanced_page_exposure_item_gain_range_label) + "( " + cameraISPData.gainCtlCurMin + " - " + cameraISPData.gainCtlCurMax + " )");
                }
            }
        }
    }

    /**
     * Writes the shutter range text, with an " ms" suffix, only for type 2 and for manual mode on
     * a nonzero ISP version, the cases where it is visible.
     */
    private void refreshShutterCurrentData(CameraISPData cameraISPData) {
        if (null == cameraISPData) {
            Log.e(TAG, "(refreshGainAndShutterCurrentData) --- cameraISPData is null");
        } else {
            if (cameraISPData.eExpType == 0) {//auto

            } else if (cameraISPData.eExpType == 1) {//gain range

            } else if (cameraISPData.eExpType == 2) {//shutter range
                mCurShutterText.setText(Utility.getResString(R.string.display_advanced_page_exposure_item_shutter_range_label) + "( " + cameraISPData.shutterCtlCurMin + " - " + cameraISPData.shutterCtlCurMax + " ) ms");
            } else {//manual
                if (cameraISPData.lIspVersion != 0) {
                    mCurShutterText.setText(Utility.getResString(R.string.display_advanced_page_exposure_item_shutter_range_label) + "( " + cameraISPData.shutterCtlCurMin + " - " + cameraISPData.shutterCtlCurMax + " ) ms");
                }
            }
        }
    }

    /**
     * Writes the backlight or dynamic value for types 1 and 2. Type 0 leaves the text unchanged,
     * since refreshBackLightData hides it.
     */
    private void refreshBackLightText(CameraISPData cameraISPData) {
        if (null == cameraISPData) {
            Log.e(TAG, "(refreshBackLightText) --- cameraISPData is null");
        } else {
            if (cameraISPData.eBLCType == 1) {
                mCurrentBackLightText.setText(Utility.getResString(R.string.display_advanced_page_backlight_item_backlight_label) + "( " + cameraISPData.BLCTargetCur + " )");
            } else if (cameraISPData.eBLCType == 2) {
                mCurrentBackLightText.setText(Utility.getResString(R.string.display_advanced_page_backlight_item_dynamic_label) + "( " + cameraISPData.DRCTargetCur + " )");
            }
        }
    }

    /**
     * A save from the title bar stays on the page, unlike a save chosen from the exit dialog.
     */
    @Override
    protected void onTitleRightButtonClick() {
        onSaveData(false);
    }

    /**
     * Uses equals to compare the global data with the edit copy. When they differ, a dialog offers
     * to save (Yes, then exit on success) or to leave without saving (No). When either object is
     * missing or they are equal, the page exits at once.
     */
    @Override
    public void backToLastFragment() {
        CameraISPData glData = (null == mSelGlobalChannel || null == mSelGlobalChannel.getChannelRemoteManager()) ? null : mSelGlobalChannel.getChannelRemoteManager().getCameraISPData();
        if (null != glData && null != mEditCameraISPData && !glData.equals(mEditCameraISPData)) {
            mSafeInfoDialog = new AlertDialog.Builder(getContext())
                    .setTitle(getTitleTextRes())
                    .setMessage(R.string.remote_config_page_back_to_save_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onSaveData(true);
                        }
                    }).setNegativeButton(R.string.common_dialog_no_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DisplayAdvancedSettingsFragment.super.backToLastFragment();
                        }
                    }).create();
            mSafeInfoDialog.show();
        } else {
            super.backToLastFragment();
        }
    }

    /**
     * The edit channel is reset to a clone of the global data, so unsaved edits do not carry over
     * to the next visit. All three pending device callbacks are then unregistered.
     */
    @Override
    protected void removeCallbacksOnDestroy() {
        if (null != mSelGlobalChannel.getChannelRemoteManager().getCameraISPData()) {
            mEditChannel.getChannelRemoteManager().setCameraISPData((CameraISPData)mSelGlobalChannel.getChannelRemoteManager().getCameraISPData().clone());
        }
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSaveDefaultISPCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetDefaultCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSaveDataCallback);
    }
}
