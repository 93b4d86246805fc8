/*
 * Drives a camera channel's display settings screen: a live preview at the top, a list of setting
 * rows built from what the channel supports, and advanced panels for light/dark levels, exposure,
 * backlight, day/night threshold and brightness sync. Each edit writes into the objects the
 * presenter returns from getTempISP, getTempOSD or getTempCameraModeData, then calls the matching
 * presenter set method. The presenter calls back through the RemoteDisplayContract.View methods to
 * fill the list, toggle panels and report failures. Each time the fragment becomes visible it
 * restarts the channel preview and reloads data, and it stops the preview when hidden.
 */
package com.android.bc.remoteConfig;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.BCGLPlayer;
import com.android.bc.bcsurface.GLImageSurfaceMeta;
import com.android.bc.bcsurface.GLSurfaceMeta;
import com.android.bc.component.BCBinocularBar;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.BubblePopupWindow;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.realplay.PreviewCenter;
import com.android.bc.remoteConfig.Contract.RemoteDisplayContract;
import com.android.bc.remoteConfig.Presenter.RemoteDisplayPresenterImpl;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteBlankModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListAbstractModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListNormalModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListSwitchModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteProgressModel;
import com.android.bc.remoteConfig.RemoteConfigList.RemoteConfigItemRecyclerViewAdapter;
import com.android.bc.remoteConfig.RemoteDisplayDialog.DialogAdapter;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraISPData;
import com.android.bc.sdkdata.remoteConfig.OSD.CameraModeInfo;
import com.android.bc.sdkdata.remoteConfig.OSD.DayNightThresholdInfo;
import com.android.bc.sdkdata.remoteConfig.OSD.OSDData;
import com.android.bc.util.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements every dialog, bubble-view and expandable-item delegate itself, so all pickers and
 * sliders call straight back into this fragment. That one set of callbacks is where the temp
 * ISP/OSD fields are changed and sent through the presenter.
 */
public class RemoteDisplayFragment extends BCFragment
                                   implements RemoteDisplayContract.View, View.OnClickListener,
                                              RemoteDisplayDoubleSeekView.SeekBarAndAutoModelChangeListener,
                                              RemoteDisplayAdvanceModeItem.RemoteDisplayAdvanceModeItemDelegate,
                                              RemoteDisplayAdvanceAntiFlashItem.RemoteDisplayAdvanceAntiFlashItemDelegate,
                                              RemoteDisplaySettingDayNightDialog.RemoteDisplaySettingDayNightDialogDelegate,
                                              RemoteDisplayExposureItem.ExposureListener,
                                              RemoteDisplayBackLightItem.BackLightListener,
                                              ExposureManualBubbleView.ExposureManualBubbleViewDelegate,
                                              ExposureNoiseBubbleView.RemoteDisplayExposureNoiseBubbleViewDelegate,
                                              ExposureSmearingBubbleView.ExposureSmearingBubbleViewDelegate,
                                              BackLightBubbleView.BackLightBubbleViewDelegate, DynamicBubbleView.DynamicBubbleViewDelegate,
                                              RemoteDisplayThresholdView.ThresholdChangeListener,
                                              RemoteDisplayBrightSyncView.BrightSyncListener {
    private static final String TAG = "RemoteDisplayFragment";

    private BCBinocularBar mBinocularBar;
    /**
     * GL surface that shows the live preview; scrolling is turned off and its only sub-meta is
     * mISPPlayerCell.
     */
    private BCGLPlayer mISPPlayer;
    /**
     * Player cell that receives decoded frames and status changes from ISPFrameChangeRunnable and
     * ISPStatusChangeRunnable.
     */
    private BCPlayerCell mISPPlayerCell;
    /**
     * Covers the settings while data loads and shows the failed state with a retry action;
     * container stays hidden until loadSuccess.
     */
    private LoadDataView loadDataView;
    private LinearLayout container;
    private RemoteDisplayContract.presenter mPresenter;
    private RemoteConfigItemRecyclerViewAdapter mRecyclerViewAdapter;

    private RecyclerView mRecyclerView;
    /**
     * A single observer instance, so closeCurrentChannel can remove the same object that
     * openCurrentChannel registered.
     */
    private final DisplayChannelPreviewObserver channelObserver = new DisplayChannelPreviewObserver();

    /**
     * These mode ids are passed into RemoteDisplayDoubleSeekView and come back as selectMode in
     * setSeekBarChange and setAutoModelChange, which test the literals 0, 1 and 2 that match these
     * constants.
     */
    public static final int COLOR_MODE = 0;
    public static final int BLACK_AND_WHITE_MODE = 1;
    public static final int SPOTLIGHT_LIGHT_MODE = 2;
    private LinearLayout mColorModeLayout;
    private LinearLayout mBlackAndWhiteLayout;
    private LinearLayout mWhiteLightLayout;
    private LinearLayout mThresholdLayout;
    private LinearLayout mBrightSyncLayout;
    private ImageView mBrightSyncImage;
    private LinearLayout mLightDarkRegulateLayout;
    private TextView mLightShadowTitle;
    /**
     * The three seek views stay null until their bubble is first opened; the refresh methods skip
     * them while null and otherwise push fresh ISP values into the last one created.
     */
    private RemoteDisplayDoubleSeekView mColorSeekView;
    private RemoteDisplayDoubleSeekView mBlackAndWhiteSeekView;
    private RemoteDisplayDoubleSeekView mColorNightSeekView;
    /**
     * Created by showBrightSyncBubbleView; refreshBrightSyncView does nothing until it exists.
     */
    private RemoteDisplayBrightSyncView mBrightSyncView;
    /**
     * The most recently shown bubble; showBubbleView replaces it on each call, and restoreDefault
     * dismisses it.
     */
    private BubblePopupWindow mPopupWindow;
    private HorizontalScrollView mScrollView;
    private TextView mAdvanceTitle;
    private LinearLayout mExposureLayout;
    private LinearLayout mBackLightLayout;

    private RemoteDisplayExposureItem mExposureItem;
    private RemoteDisplayBackLightItem mBackLightItem;
    /**
     * Item passed to the latest selectItem call; openAnim measures this one, not its own argument.
     */
    private RemoteDisplayAdvanceBaseItem selectedView;
    /**
     * Item currently expanded, or null; at most one advance item is open, because opening one
     * first collapses this one.
     */
    private RemoteDisplayAdvanceBaseItem lastSelectedItem;
    /**
     * Set by openAnim and read on each frame of the opening animation to decide whether the
     * horizontal scroll view follows the growing width.
     */
    private boolean mNeedToScroll = false;
    /**
     * Horizontal scroll offset captured when an animator is created; each frame scrolls relative
     * to it, not to the moving current offset.
     */
    private int mScrollX;
    private NestedScrollView mVerticalScrollView;
    private View mScrollShadowView;
    /**
     * Debounces the scroll shadow: message 1 hides it 200 ms after the last vertical scroll event.
     */
    private Handler mHandler;

    /**
     * The dialogs are kept in fields so the option lambdas built before them can dismiss them;
     * each show method replaces its field with a new dialog.
     */
    private RemoteDisplayDialog mIndoorOutdoorDialog;
    private RemoteDisplayDialog mAntiFlashDialog;
    private RemoteDisplayDialog mHDRDialog;
    private RemoteDisplayDialog mCameraNameDialog;
    private RemoteDisplayDialog mCameraDateDialog;

    public static RemoteDisplayFragment newInstance() {
        return new RemoteDisplayFragment();
    }

    /**
     * Builds the presenter with this view before inflating the layout; mPresenter is assigned only
     * through setPresenter, so the presenter has to call it before any lifecycle callback that
     * reads mPresenter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new RemoteDisplayPresenterImpl(this);

        return inflater.inflate(R.layout.remote_config_display_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHandler = new RemoteDisplayHandler(this);
        initView(view);
        initRecyclerView();
        initListener();
    }

    /**
     * The adapter starts with an empty list; initListByChannelAbility later clears and refills
     * that same list through getModels instead of replacing it.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewAdapter = new RemoteConfigItemRecyclerViewAdapter();
        mRecyclerViewAdapter.setModels(new ArrayList<>());
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    /**
     * Rebuilds the settings list in place from the channel's abilities, in a fixed order: flip,
     * quality, HDR, anti-flicker, day/night, timelapse scene, brightness, then a blank separator
     * and the OSD rows. After each append, adjustBottomItem clears the bottom flag of the row
     * before it. For example, with flip supported, adding flip leaves one row and nothing changes;
     * adding quality then clears flip's flag, so only the section's last row keeps it. The list is
     * redrawn once at the end.
     */
    @Override
    public void initListByChannelAbility(CameraISPData cameraISPData, OSDData osdData, CameraModeInfo modeInfo, boolean isSupportFlip,
                                         boolean isSupportAntiFlash, Boolean isSupportDayNightMode, boolean isSupportPrivacyMask,
                                         boolean isSupportBackground, boolean isSupportMask, boolean adjustBrightness,
                                         boolean isTimelapse, boolean isSupportAdjustDayNightMode) {
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        // The list is cleared rather than replaced because the adapter holds this exact ArrayList;
        // clearing an already empty list is skipped.
        if (models.size() != 0) {
            models.clear();
        }
        if (isSupportFlip){
            // The switch ignores switchOn and flips the stored value: it reads the temp flip state
            // and sets both mirror and flip to its negation, so one switch drives both image
            // settings.
            models.add(new RemoteListSwitchModel(Utility.getResString(R.string.common_Flip), cameraISPData.isFlip(), true, new RemoteListSwitchModel.RemoteListSwitchModelDelegate() {
                @Override
                public void onSwitchButtonClick(boolean switchOn) {
                    reportEvent("remoteFlip");
                    reportEvent("remoteMirror");
                    CameraISPData temp = mPresenter.getTempISP();
                    boolean newFlipState = !temp.isFlip();
                    temp.setIsMirror(newFlipState);
                    temp.setIsFlip(newFlipState);
                    mPresenter.setIspData();
                }
            }));
            adjustBottomItem(models);
        }

        models.add(new RemoteListNormalModel(Utility.getResString(R.string.remote_config_page_video_section_quality_label), "", true,
                new RemoteListNormalModel.RemoteListNormalModelDelegate() {
            @Override
            public void onItemClick() {
                reportEvent("remoteQuality");
                RemoteDisplayQualityFragment qualityFragment = RemoteDisplayQualityFragment
                        .newInstance(mPresenter.getSelectedDevice(), mPresenter.getSelectedChannel());
                goToSubFragment(qualityFragment);
            }
        }));
        adjustBottomItem(models);

        // The HDR row is added only for values 0 (off label) and 1 (auto label); any other value
        // leaves the row out.
        if (cameraISPData.getHDR() == 0 || cameraISPData.getHDR() == 1) {
            String hdrDesc = "";
            if (cameraISPData.getHDR() == 0) {
                hdrDesc = Utility.getResString(R.string.common_view_off_full);
            } else {
                hdrDesc = Utility.getResString(R.string.common_view_auto);
            }
            models.add(new RemoteListNormalModel(Utility.getResString(R.string.display_hdr_title), hdrDesc, true, () -> {
                reportEvent("remoteHDR");
                showHDRDialog();
            }));
            adjustBottomItem(models);
        }

        if (isSupportAntiFlash) {
            String antiFlickStr = null;
            // Values 0 to 3 each map to a label (1 and 2 to the 50 Hz and 60 Hz labels); any other
            // value leaves antiFlickStr null as the row's description.
            int antiFlick = cameraISPData.getAntiFlick();
            if (0 == antiFlick) {
                antiFlickStr = Utility.getResString(R.string.email_server_page_other_server);
            } else if (3 == antiFlick) {
                antiFlickStr = Utility.getResString(R.string.common_view_close);
            } else if (1 == antiFlick) {
                antiFlickStr = Utility.getResString(R.string.display_advanced_page_anti_flicker_item_50hz_label);
            } else if (2 == antiFlick) {
                antiFlickStr = Utility.getResString(R.string.display_advanced_page_anti_flicker_item_60hz_label);
            }

            models.add(new RemoteListNormalModel(Utility.getResString(R.string.display_advanced_page_anti_flicker_item_label), antiFlickStr, true,
                    new RemoteListNormalModel.RemoteListNormalModelDelegate() {
                        @Override
                        public void onItemClick() {
                            reportEvent("remoteAntiFlicker");
                            showAntiFlashDialog();
                        }
                    }));
            adjustBottomItem(models);
        }

        if (isSupportDayNightMode) {
            String nightModeStr = null;
            // Mode 0 shows the auto label, 1 the colour label and 2 the black-and-white label; any
            // other value leaves the description null.
            if (cameraISPData.eDayNightMode == 0) {
                nightModeStr = Utility.getResString(R.string.common_view_auto);
            } else if (cameraISPData.eDayNightMode == 2) {
                nightModeStr = Utility.getResString(R.string.display_advanced_page_day_and_night_item_black_and_white_label);
            } else if (cameraISPData.eDayNightMode == 1) {
                nightModeStr = Utility.getResString(R.string.display_advanced_page_day_and_night_item_color_label);
            }
            models.add(new RemoteListNormalModel(Utility.getResString(R.string.display_advanced_page_day_and_night_item_label),
                    nightModeStr, !adjustBrightness, new RemoteListNormalModel.RemoteListNormalModelDelegate() {
                @Override
                public void onItemClick() {
                    reportEvent("remoteDayAndNight");
                    showDayNightDialog();
                }
            }));
            adjustBottomItem(models);
        }
        String strategy = null;
        // The scene row shows indoor for strategy 1 and outdoor for strategy 0; the indoor/outdoor
        // dialog reads the strategy again when opened.
        if (isTimelapse) {
            if (cameraISPData.getFirstFrameStrategy() == 1) {
                strategy = Utility.getResString(R.string.wizard_scene_indoor);
            } else if (cameraISPData.getFirstFrameStrategy() == 0) {
                strategy = Utility.getResString(R.string.wizard_scene_outdoor);
            }
            models.add(new RemoteListNormalModel(Utility.getResString(R.string.timelapse_scene), strategy, true, () -> {
                reportEvent("remoteIndoorOutdoor");
                showIndoorOutdoorDialog();
            }));
            adjustBottomItem(models);
        }

        if (adjustBrightness) {
            // The brightness slider runs from 0 to 255 and starts at the stored brightness cast to
            // int. Every progress callback writes the value and sends it with setAdvanceIspData,
            // and quits early if the temp ISP data is null.
            models.add(new RemoteProgressModel(Utility.getResString(R.string.common_Brightness), "", 0, 255,
                    (int)cameraISPData.getBrightness(), true, false, new RemoteProgressModel.RemoteProgressModelListener() {
                @Override
                public void onProgress(int progress) {
                    Log.d(TAG, "initListByChannelAbility onProgress" + progress);
                    CameraISPData temp = mPresenter.getTempISP();
                    if (temp == null) {
                        Log.d(TAG, "initListByChannelAbility tempIspData is null");
                        return;
                    }

                    temp.setBrightness(progress);
                    mPresenter.setAdvanceIspData();
                }

                @Override
                public void onBrightSyncClick() {
                    Log.d(TAG, "initListByChannelAbility onBrightSyncClick");
                }
            }));
            adjustBottomItem(models);
        }

        // The separator starts the OSD section; adjustBottomItem stops at a RemoteBlankModel, so
        // the row just before it keeps its bottom flag.
        models.add(new RemoteBlankModel());

        // Name and date rows describe their OSD slot through getLocationString, which shows the
        // hide label when the item is not displayed.
        models.add(new RemoteListNormalModel(Utility.getResString(R.string.common_cameraName),
                getLocationString(osdData.getNamePos(), osdData.getIsDisplayName()), true, () -> showCameraNameDialog()));
        adjustBottomItem(models);

        models.add(new RemoteListNormalModel(Utility.getResString(R.string.common_time_date),
                getLocationString(osdData.getDatePosition(), osdData.getIsDisPlayDate()), true, () -> showDateDialog()));
        adjustBottomItem(models);

        if (isSupportBackground) {
            models.add(new RemoteListSwitchModel(Utility.getResString(R.string.display_page_text_background_label),
                    osdData.isUseBackground(), true, switchOn -> {
                OSDData temp = mPresenter.getTempOSD();
                temp.setIsUseBackground(!temp.isUseBackground());

                if (temp.isUseBackground()) {
                    reportEvent("remoteShowWordBg");
                } else {
                    reportEvent("remoteHiddenWordBg");
                }

                mPresenter.setOsdData();
            }));
            adjustBottomItem(models);
        }

        if (isSupportMask) {
            models.add(new RemoteListSwitchModel(Utility.getResString(R.string.display_page_watermark_label),
                    osdData.isWaterMask(), true, switchOn -> {
                OSDData temp = mPresenter.getTempOSD();
                temp.setIsWaterMask(!temp.isWaterMask());

                if (temp.isWaterMask()) {
                    reportEvent("remoteShowWatermark");
                } else {
                    reportEvent("remoteHiddenWatermark");
                }

                mPresenter.setOsdData();
            }));
            adjustBottomItem(models);
        }

        if (isSupportPrivacyMask) {
            models.add(new RemoteListNormalModel(Utility.getResString(R.string.common_privacyMask), "", true,
                    () -> {
                        goToSubFragment(new ShelterFragment());
                    }));
            adjustBottomItem(models);
        }

        // The advance title follows the visibility of four layouts set by the other set*Ui
        // callbacks, so it is only correct if those ran before this list build.
        refreshAdvanceTitle();
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * With fewer than two rows there is no earlier row to adjust. Example: rows [blank, name]
     * leave blank untouched, while [flip, quality] clear flip's bottom flag.
     */
    private void adjustBottomItem(ArrayList<RemoteListAbstractModel> models) {
        if (models.size() < 2) {
            return;
        }
        // 新加入项的前一项不再作为底部项
        if (models.get(models.size() - 2) instanceof RemoteBlankModel) {
            return;
        }
        models.get(models.size() - 2).setIsBottomItem(false);
    }

    /**
     * Returns the hide label when isDisplay is false, whatever the position. Positions 0 to 5 map
     * to top-left through bottom-right; any other position, such as the 6 passed by the hide
     * options, returns the initial value unchanged.
     */
    private String getLocationString(int position, boolean isDisplay) {
        String locationText = "";
        if (!isDisplay) {
            locationText = Utility.getResString(R.string.common_hide_button);
            return locationText;
        }

        switch (position) {
            case 0: {
                locationText = Utility.getResString(R.string.osd_position_page_top_left);
                break;
            }
            case 1: {
                locationText = Utility.getResString(R.string.osd_position_page_top_center);
                break;
            }
            case 2: {
                locationText = Utility.getResString(R.string.osd_position_page_top_right);
                break;
            }
            case 3: {
                locationText = Utility.getResString(R.string.osd_position_page_bottom_left);
                break;
            }
            case 4: {
                locationText = Utility.getResString(R.string.osd_position_page_bottom_center);
                break;
            }
            case 5: {
                locationText = Utility.getResString(R.string.osd_position_page_bottom_right);
                break;
            }
            default: {
                break;
            }
        }
        return locationText;
    }

    /**
     * The HDR picker shows two options, checked from the current temp value. A pick writes the
     * temp object captured when the dialog opened, sends it with setIspData, and updates the list
     * row straight away without waiting for a result.
     */
    private void showHDRDialog() {
        ArrayList<DialogAdapter.DialogModel> models = new ArrayList<>();
        CameraISPData temp = mPresenter.getTempISP();
        int hdr = temp.getHDR();
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.common_view_auto), "", hdr == 1, view -> {
            temp.setHDR(1);
            mPresenter.setIspData();
            mHDRDialog.dismiss();
            refreshHDRListItem(1);
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.common_view_off_full), "", hdr == 0, view -> {
            temp.setHDR(0);
            mPresenter.setIspData();
            mHDRDialog.dismiss();
            refreshHDRListItem(0);
        }));

        mHDRDialog = new RemoteDisplayDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.display_hdr_title))
                .setRecyclerViewAdapter(models)
                .create();
        mHDRDialog.show();
    }

    /**
     * The four anti-flicker options use codes 1, 2, 0 and 3 in that display order. Each goes
     * through setAntiFlickData, which sends with setAdvanceIspData, then updates the row's label
     * in place.
     */
    private void showAntiFlashDialog() {
        ArrayList<DialogAdapter.DialogModel> models = new ArrayList<>();
        CameraISPData temp = mPresenter.getTempISP();
        int antiFlick = temp.getAntiFlick();
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.display_advanced_page_anti_flicker_item_50hz_label),
                "", antiFlick == 1, view -> {
            setAntiFlickData(1);
            mAntiFlashDialog.dismiss();
            refreshAntiFlashListItem(1);
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.display_advanced_page_anti_flicker_item_60hz_label),
                "", antiFlick == 2, view -> {
            setAntiFlickData(2);
            mAntiFlashDialog.dismiss();
            refreshAntiFlashListItem(2);
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.email_server_page_other_server),
                "", antiFlick == 0, view -> {
            setAntiFlickData(0);
            mAntiFlashDialog.dismiss();
            refreshAntiFlashListItem(0);
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.common_view_close),"",antiFlick==3,view->{
            setAntiFlickData(3);
            mAntiFlashDialog.dismiss();
            refreshAntiFlashListItem(3);
        }));

        mAntiFlashDialog = new RemoteDisplayDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.display_advanced_page_anti_flicker_item_label))
                .setRecyclerViewAdapter(models)
                .create();
        mAntiFlashDialog.show();
    }

    /**
     * Offers six name positions plus hide. A position is checked when the name is shown there. Its
     * fourth argument is false exactly for the slot the shown date occupies: with the date
     * displayed at 3, only the bottom-left entry gets false. The hide entry gets true for that
     * argument.
     */
    private void showCameraNameDialog() {
        ArrayList<DialogAdapter.DialogModel> models = new ArrayList<>();

        int namePos = mPresenter.getTempOSD().getNamePos();
        int datePos = mPresenter.getTempOSD().getDatePosition();
        boolean isDisplayName = mPresenter.getTempOSD().getIsDisplayName();
        boolean isDisplayDate = mPresenter.getTempOSD().getIsDisPlayDate();
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.osd_position_page_top_left), ""
                , isDisplayName && namePos == 0, !isDisplayDate || datePos != 0, view -> {
            setOsdNamePosition(0);
            refreshCameraNameItem(0, true);
            mCameraNameDialog.dismiss();
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.osd_position_page_top_center), ""
                , isDisplayName && namePos == 1, !isDisplayDate || datePos != 1, view -> {
            setOsdNamePosition(1);
            refreshCameraNameItem(1, true);
            mCameraNameDialog.dismiss();
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.osd_position_page_top_right), ""
                , isDisplayName && namePos == 2, !isDisplayDate || datePos != 2, view -> {
            setOsdNamePosition(2);
            refreshCameraNameItem(2, true);
            mCameraNameDialog.dismiss();
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.osd_position_page_bottom_left), ""
                , isDisplayName && namePos == 3, !isDisplayDate || datePos != 3, view -> {
            setOsdNamePosition(3);
            refreshCameraNameItem(3, true);
            mCameraNameDialog.dismiss();
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.osd_position_page_bottom_center), ""
                , isDisplayName && namePos == 4, !isDisplayDate || datePos != 4, view -> {
            setOsdNamePosition(4);
            refreshCameraNameItem(4, true);
            mCameraNameDialog.dismiss();
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.osd_position_page_bottom_right), ""
                , isDisplayName && namePos == 5, !isDisplayDate || datePos != 5, view -> {
            setOsdNamePosition(5);
            refreshCameraNameItem(5, true);
            mCameraNameDialog.dismiss();
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.common_hide_button),
                "", !isDisplayName, true, view -> {
                    // Hiding writes the flag directly instead of calling setOsdNamePosition, which
                    // would turn display back on; 6 with false makes the row show the hide label.
                    reportEvent("remoteHiddenName");
            mPresenter.getTempOSD().setIsDisplayName(false);
            mPresenter.setOsdData();
            refreshCameraNameItem(6, false);
            mCameraNameDialog.dismiss();
        }));

        RemoteDisplayDialog.Builder builder = new RemoteDisplayDialog.Builder(getContext());
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        String title = Utility.getResString(R.string.common_cameraName);
        int strId = R.string.common_cameraName;
        // For a binocular device the title names the left or right lens from the current channel's
        // index in the unsorted channel list; any index other than 0 or 1 keeps the generic
        // camera-name title.
        if (device != null && device.getIsBinocularDevice()) {
            Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
            int i = device.getChannelListUnsorted().indexOf(channel);
            if (0 == i) {
                strId = R.string.dual_lens_camera_left_camera_name_title;
            } else if (1 == i) {
                strId = R.string.dual_lens_camera_right_camera_name_title;
            }
            builder.setTitle(Utility.getResString(strId));
        } else {
            builder.setTitle(title);
        }
        mCameraNameDialog = builder.setRecyclerViewAdapter(models).create();
        mCameraNameDialog.show();
    }

    /**
     * Mirror of the camera-name dialog with the name and date roles swapped: a position's fourth
     * argument is false where the shown camera name already sits.
     */
    private void showDateDialog() {
        ArrayList<DialogAdapter.DialogModel> models = new ArrayList<>();

        int namePos = mPresenter.getTempOSD().getNamePos();
        int datePos = mPresenter.getTempOSD().getDatePosition();
        boolean isDisplayName = mPresenter.getTempOSD().getIsDisplayName();
        boolean isDisplayDate = mPresenter.getTempOSD().getIsDisPlayDate();
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.osd_position_page_top_left), ""
                , isDisplayDate && datePos == 0, !isDisplayName || namePos != 0, view -> {
            setOsdDatePosition(0);
            refreshCameraDateItem(0, true);
            mCameraDateDialog.dismiss();
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.osd_position_page_top_center), ""
                , isDisplayDate && datePos == 1, !isDisplayName || namePos != 1, view -> {
            setOsdDatePosition(1);
            refreshCameraDateItem(1, true);
            mCameraDateDialog.dismiss();
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.osd_position_page_top_right), ""
                , isDisplayDate && datePos == 2, !isDisplayName || namePos != 2, view -> {
            setOsdDatePosition(2);
            refreshCameraDateItem(2, true);
            mCameraDateDialog.dismiss();
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.osd_position_page_bottom_left), ""
                , isDisplayDate && datePos == 3, !isDisplayName || namePos != 3, view -> {
            setOsdDatePosition(3);
            refreshCameraDateItem(3, true);
            mCameraDateDialog.dismiss();
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.osd_position_page_bottom_center), ""
                , isDisplayDate && datePos == 4, !isDisplayName || namePos != 4, view -> {
            setOsdDatePosition(4);
            refreshCameraDateItem(4, true);
            mCameraDateDialog.dismiss();
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.osd_position_page_bottom_right), ""
                , isDisplayDate && datePos == 5, !isDisplayName || namePos != 5, view -> {
            setOsdDatePosition(5);
            refreshCameraDateItem(5, true);
            mCameraDateDialog.dismiss();
        }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.common_hide_button),
                "", !isDisplayDate, true, view -> {
                    // Hiding only clears the date display flag, so the stored date position is
                    // kept for the next time it is shown.
                    reportEvent("remoteHiddenDate");
            mPresenter.getTempOSD().setIsDisPlayDate(false);
            mPresenter.setOsdData();
            refreshCameraDateItem(6, false);
            mCameraDateDialog.dismiss();
        }));

        RemoteDisplayDialog.Builder builder = new RemoteDisplayDialog.Builder(getContext());
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        String title = Utility.getResString(R.string.common_time_date);
        int strId = R.string.common_time_date;
        if (device != null && device.getIsBinocularDevice()) {
            Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
            int i = device.getChannelListUnsorted().indexOf(channel);
            if (0 == i) {
                strId = R.string.dual_lens_camera_left_camera_date_title;
            } else if (1 == i) {
                strId = R.string.dual_lens_camera_right_camera_date_title;
            }
            builder.setTitle(Utility.getResString(strId));
        } else {
            builder.setTitle(title);
        }
        mCameraDateDialog = builder.setRecyclerViewAdapter(models).create();
        mCameraDateDialog.show();
    }

    /**
     * Reads the strategy from the channel's remote manager, not from presenter temp data, and does
     * nothing when that data is missing. A pick calls setFirstFrame; the list row updates later in
     * refreshIndoorOutdoorUi once the presenter reports back.
     */
    private void showIndoorOutdoorDialog() {
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        CameraISPData ispData = channel.getChannelRemoteManager().getCameraISPData();
        if (ispData == null) {
            return;
        }

        int strategy = ispData.getFirstFrameStrategy();

        ArrayList<DialogAdapter.DialogModel> models = new ArrayList<>();
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.wizard_scene_indoor), "", strategy == 1,
                view -> {
                    mPresenter.setFirstFrame(1);
                    mIndoorOutdoorDialog.dismiss();
                }));
        models.add(new DialogAdapter.DialogModel(Utility.getResString(R.string.wizard_scene_outdoor), "", strategy == 0,
                view -> {
                    mPresenter.setFirstFrame(0);
                    mIndoorOutdoorDialog.dismiss();
                }));
        mIndoorOutdoorDialog = new RemoteDisplayDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.timelapse_scene))
                .setRecyclerViewAdapter(models)
                .create();
        mIndoorOutdoorDialog.show();
    }

    /**
     * Choosing any slot also turns the name display on, so a hidden name becomes visible at the
     * chosen position with one OSD push.
     */
    private void setOsdNamePosition(int position) {
        reportEvent("remoteShowNamePosition");
        reportEvent("remoteHiddenName");
        OSDData temp = mPresenter.getTempOSD();
        temp.setIsDisplayName(true);
        temp.setNamePosition(position);
        mPresenter.setOsdData();
    }

    /**
     * Choosing any slot also turns the date display on before the single OSD push.
     */
    private void setOsdDatePosition(int position) {
        reportEvent("remoteShowDate");
        reportEvent("remoteShowDatePositon");
        OSDData temp = mPresenter.getTempOSD();
        temp.setIsDisPlayDate(true);
        temp.setDatePosition(position);
        mPresenter.setOsdData();
    }

    /**
     * Finds the first row whose title equals the localized camera-name string, updates its
     * description if it is a normal row, and redraws only that index; with no match nothing
     * changes.
     */
    private void refreshCameraNameItem(int position, boolean isDisplay) {
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        for (int i = 0; i < models.size(); i ++) {
            if (models.get(i) != null && models.get(i).getTitle() != null &&
                    !models.get(i).getTitle().isEmpty() && models.get(i).getTitle().equals(Utility.getResString(R.string.common_cameraName))) {
                if (models.get(i) instanceof RemoteListNormalModel) {
                    RemoteListNormalModel model = (RemoteListNormalModel)models.get(i);
                    model.setDescription(getLocationString(position, isDisplay));
                }
                mRecyclerViewAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Same lookup as refreshCameraNameItem, keyed on the time/date title.
     */
    private void refreshCameraDateItem(int position, boolean isDisplay) {
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        for (int i = 0; i < models.size(); i ++) {
            if (models.get(i) != null && models.get(i).getTitle() != null &&
                    !models.get(i).getTitle().isEmpty() && models.get(i).getTitle().equals(Utility.getResString(R.string.common_time_date))) {
                if (models.get(i) instanceof RemoteListNormalModel) {
                    RemoteListNormalModel model = (RemoteListNormalModel)models.get(i);
                    model.setDescription(getLocationString(position, isDisplay));
                }
                mRecyclerViewAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Opens the day/night dialog preset to the current temp mode (2 night, 1 day, 0 auto).
     * Threshold controls inside it are allowed only when both the channel and the presenter report
     * support. Any other mode value opens nothing.
     */
    private void showDayNightDialog() {
        if (getContext() == null) {
            return;
        }
        Channel currentChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (currentChannel == null) {
            return;
        }

        RemoteDisplaySettingDayNightDialog dialog = null;
        int eDayNightMode = mPresenter.getTempISP().eDayNightMode;
        if (eDayNightMode == 2) {
            dialog = new RemoteDisplaySettingDayNightDialog(getContext(), RemoteDisplaySettingDayNightDialog.NIGHT_MODE,
                    currentChannel.getIsSupportDayNightThreshold() && mPresenter.getSupportAdjustDayNightMode());
        } else if (eDayNightMode == 1) {
            dialog = new RemoteDisplaySettingDayNightDialog(getContext(), RemoteDisplaySettingDayNightDialog.DAY_MODE,
                    currentChannel.getIsSupportDayNightThreshold() && mPresenter.getSupportAdjustDayNightMode());
        } else if (eDayNightMode == 0) {
            dialog = new RemoteDisplaySettingDayNightDialog(getContext(), RemoteDisplaySettingDayNightDialog.AUTO_MODE,
                    currentChannel.getIsSupportDayNightThreshold() && mPresenter.getSupportAdjustDayNightMode());
        }
        if (dialog != null) {
            dialog.setDelegate(this);
            dialog.show();
        }
    }

    /**
     * The three dialog callbacks send the matching mode code and relabel the list row without
     * waiting for the device's reply.
     */
    @Override
    public void onNightItemClick() {
        setDayNightData(2);
        refreshDayNightListItem(2);
    }

    @Override
    public void onDayItemClick() {
        setDayNightData(1);
        refreshDayNightListItem(1);
    }

    @Override
    public void onAutoItemClick() {
        setDayNightData(0);
        refreshDayNightListItem(0);
    }

    /**
     * Selects the binocular tab that matches the current channel before reloading, so the tab bar
     * agrees with the preview each time the page reappears.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (mBinocularBar != null) {
            Device device = GlobalAppManager.getInstance().getEditDevice();
            if (device != null && device.getIsBinocularDevice()) {
                Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
                int i = device.getChannelListUnsorted().indexOf(channel);
                if (i >= 0) {
                    mBinocularBar.setCurrentTab(i);
                }
            }
        }
        loadData();
    }

    /**
     * Registers the preview observer and starts the stream before asking the presenter for data,
     * so preview frames and the loading state show together.
     */
    private void loadData() {
        openCurrentChannel();
        startLoading();
        mPresenter.getData();
        mISPPlayer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the settings container while loading; loadSuccess shows it again.
     */
    private void startLoading() {
        loadDataView.setVisibility(View.VISIBLE);
        loadDataView.setLoading(R.string.nothing);
        container.setVisibility(View.GONE);
    }

    /**
     * Undoes loadData: stops the preview, removes the observer, drops presenter callbacks and
     * hides the GL player.
     */
    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        closeCurrentChannel();
        mPresenter.removeCallback();
        mISPPlayer.setVisibility(View.GONE);
    }

    /**
     * For binocular devices the edit channel is reset to the first unsorted channel when this
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        GlobalAppManager gam = GlobalAppManager.getInstance();
        Device device = gam.getEditDevice();
        if (null != device && device.getIsBinocularDevice()) {
            Channel channel = device.getChannelAtIndexUnsorted(0);
            gam.setEditChannel(channel);
        }
        super.onDestroy();
    }

    /**
     * Only finds and sets up views; listeners are attached later in initListener.
     */
    private void initView(View view) {
        BCNavigationBar mNavigationBar = view.findViewById(R.id.remote_config_display_navigationbar);
        mNavigationBar.setTitle(R.string.display_page_title);
        mNavigationBar.hideRightButton();
        mNavigationBar.setLeftClickListener(v -> onBackPressed());

        mBinocularBar = view.findViewById(R.id.remote_config_bino_bar);

        mISPPlayer = view.findViewById(R.id.isp_live_player);
        mISPPlayer.setScrollable(false);
        mISPPlayerCell = new BCPlayerCell();
        // The cell is fixed in width and height and framed to the player's bounds; with a null
        // pinch delegate it is not given pinch handling.
        mISPPlayerCell.setResizeMask(GLSurfaceMeta.RESIZE_MASK_FIX_WIDTH | GLSurfaceMeta.RESIZE_MASK_FIX_HEIGHT);
        mISPPlayerCell.setFrame(mISPPlayer.getBounds());
        mISPPlayerCell.setPinchDelegate(null);
        mISPPlayer.addSubMeta(mISPPlayerCell);

        loadDataView = view.findViewById(R.id.display_loading_view);
        // Retry shows the loading state again and re-requests data but does not reopen the channel
        // preview.
        loadDataView.setRetryListener(v -> {
            startLoading();
            mPresenter.getData();
        });

        container = view.findViewById(R.id.display_fragment_container);

        mLightDarkRegulateLayout = view.findViewById(R.id.light_dark_regulate_layout);
        mBlackAndWhiteLayout = view.findViewById(R.id.black_and_white_model_layout);
        mWhiteLightLayout = view.findViewById(R.id.white_light_mode_layout);
        mColorModeLayout = view.findViewById(R.id.color_mode_layout);
        mThresholdLayout = view.findViewById(R.id.threshold_layout);
        mBrightSyncLayout = view.findViewById(R.id.bright_sync_layout);
        mBrightSyncImage = view.findViewById(R.id.bright_sync_image);
        mScrollView = view.findViewById(R.id.display_scroll_view);
        mAdvanceTitle = view.findViewById(R.id.advance_setting_title);
        mExposureLayout = view.findViewById(R.id.exposure_layout);
        mBackLightLayout = view.findViewById(R.id.backlight_layout);
        mExposureItem = view.findViewById(R.id.exposure_expanded_item);
        mBackLightItem = view.findViewById(R.id.backlight_expanded_item);

        mRecyclerView = view.findViewById(R.id.display_recycler_view);

        mLightShadowTitle = view.findViewById(R.id.light_shadow_setting_title);

        mVerticalScrollView = view.findViewById(R.id.display_vertical_scroll_view);
        mScrollShadowView = view.findViewById(R.id.scroll_shadow_view);
    }

    /**
     * Runs from RemoteDisplayHandler once the vertical scroll has been idle for 200 ms.
     */
    private void scrollStop() {
        Log.d(TAG, "onScrollChange: stop ");
        mScrollShadowView.setVisibility(View.GONE);
    }

    /**
     * Wires the binocular tab bar, the panel click targets, preview reconnect and the scroll
     * shadow. The tab bar is shown only for binocular edit devices; for all others it is hidden.
     */
    private void initListener() {
        GlobalAppManager gam = GlobalAppManager.getInstance();
        Device device = gam.getEditDevice();
        if (null != device && device.getIsBinocularDevice()) {
            int i = device.getChannelListUnsorted().indexOf(GlobalAppManager.getInstance().getCurrentGlobalChannel());
            if (i >= 0) {
                mBinocularBar.setCurrentTab(i);
            }
            mBinocularBar.setVisibility(View.VISIBLE);
            // Switching lens stops the old channel's preview before changing the edit channel,
            // then loadData opens the new one; tapping the tab that is already current reloads
            // nothing.
            mBinocularBar.setListener(tab -> {
                Channel currentChannel = gam.getCurrentGlobalChannel();
                Channel editChannel = device.getChannelAtIndexUnsorted(tab);
                if (null != editChannel && editChannel != currentChannel) {
                    closeCurrentChannel();
                    gam.setEditChannel(editChannel);
                    loadData();
                }
            });
        } else {
            mBinocularBar.setVisibility(View.GONE);
        }

        mBlackAndWhiteLayout.setOnClickListener(this);
        mWhiteLightLayout.setOnClickListener(this);
        mColorModeLayout.setOnClickListener(this);
        mExposureLayout.setOnClickListener(this);
        mBackLightLayout.setOnClickListener(this);
        mExposureItem.setExposureListener(this);
        mBackLightItem.setBackLightListener(this);
        mThresholdLayout.setOnClickListener(this);
        mBrightSyncLayout.setOnClickListener(this);

        mISPPlayerCell.setReconnectClickListener(new GLImageSurfaceMeta.OnClickListener() {
            @Override
            public void onSingleTap() {
                // A single tap on the reconnect prompt reopens the preview; a double tap does
                // nothing.
                openCurrentChannel();
            }

            @Override
            public void onDoubleTap() {

            }

        });

        mVerticalScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    Log.d(TAG, "onScrollChange: 下滑");
                }
                if (scrollY < oldScrollY) {
                    Log.d(TAG, "onScrollChange: 上滑");
                }

                if (scrollY == oldScrollY) {
                    Log.d(TAG, "onScrollChange: ==");
                }
                // Debounce: each scroll shows the shadow, drops any pending hide and schedules a
                // new one 200 ms out. With events at 0, 100 and 250 ms, the shadow hides at 450
                // ms.
                mScrollShadowView.setVisibility(View.VISIBLE);
                mHandler.removeCallbacksAndMessages(null);

                mHandler.sendEmptyMessageDelayed(1,200);
                Log.d(TAG, "onScrollChange: scrollY : " + scrollY + " oldY : " + oldScrollY);
            }
        });
    }

    /**
     * Holds the fragment weakly so a pending delayed message does not keep a destroyed fragment
     * alive; a cleared reference makes the message a no-op.
     */
    static class RemoteDisplayHandler extends Handler {
        WeakReference<RemoteDisplayFragment> mFragment;
        public RemoteDisplayHandler(RemoteDisplayFragment fragment) {
            mFragment = new WeakReference<RemoteDisplayFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    if (mFragment.get() != null) {
                        mFragment.get().scrollStop();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Light/dark modes, threshold and bright sync open bubble popups, while exposure and backlight
     * expand an inline item through selectItem.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black_and_white_model_layout:
                showBlackModeBubbleView();
                break;
            case R.id.white_light_mode_layout:
                showColorNightModeBubbleView();
                break;
            case R.id.color_mode_layout:
                showColorModeBubbleView();
                break;
            case R.id.exposure_layout:
                selectItem(mExposureItem);
                break;
            case R.id.backlight_layout:
                selectItem(mBackLightItem);
                break;
            case R.id.threshold_layout:
                showThresholdBubbleView();
                break;
            case R.id.bright_sync_layout:
                showBrightSyncBubbleView();
                break;
            default:
                break;
        }
    }

    @Override
    public void setSeekBarChange(int selectMode, int seekBarMode, int progress) {
        Log.d(TAG, "selectMode:" + selectMode + " seekBarMode:" + seekBarMode + " progress:" + progress);
        CameraISPData temp = mPresenter.getTempISP();

        if (selectMode == 0) {
            temp.colorModeAuto = 1;
            if (seekBarMode == 0) {
                temp.colorLightValueCur = progress;
            } else {
                temp.colorDarkValueCur = progress;
            }
        }

        if (selectMode == 1) {
            temp.blackModeAuto = 1;
            if (seekBarMode == 0) {
                temp.blackLightValueCur = progress;
            } else {
                temp.blackDarkValueCur = progress;
            }
        }

        if (selectMode == 2) {
            temp.whiteModeAuto = 1;
            if (seekBarMode == 0) {
                temp.whiteLightValueCur = progress;
            } else {
                temp.whiteDarkValueCur = progress;
            }
        }

        mPresenter.setAdvanceIspData();
    }

    @Override
    public void setAutoModelChange(int selectMode, int autoOrManualMode) {
        Log.d(TAG, "selectMode:" + selectMode + " autoOrManualMode:" + autoOrManualMode);
        CameraISPData temp = mPresenter.getTempISP();

        if (selectMode == 0) {
            temp.colorModeAuto = autoOrManualMode;
        }

        if (selectMode == 1) {
            temp.blackModeAuto = autoOrManualMode;
        }

        if (selectMode == 2) {
            temp.whiteModeAuto = autoOrManualMode;
        }

        mPresenter.setAdvanceIspData();
    }

    /**
     * A new seek view is built on every open from the current temp values cast to int and kept in
     * mColorSeekView, so refreshColorDayModeView updates the latest one.
     */
    private void showColorModeBubbleView() {
        CameraISPData ispData = mPresenter.getTempISP();
        mColorSeekView = new RemoteDisplayDoubleSeekView(getContext(), COLOR_MODE,
                Utility.getResString(R.string.display_color_day_mode_title), ispData.colorModeAuto,
                (int)ispData.colorLightValueMin, (int)ispData.colorLightValueMax, (int)ispData.colorLightValueCur,
                (int)ispData.colorDarkValueMin, (int)ispData.colorDarkValueMax, (int)ispData.colorDarkValueCur);
        mColorSeekView.mSeekBarChangeListener = RemoteDisplayFragment.this;
        showBubbleView(mColorModeLayout, mColorSeekView, Gravity.TOP);
    }

    private void showBlackModeBubbleView() {
        CameraISPData ispData = mPresenter.getTempISP();
        mBlackAndWhiteSeekView = new RemoteDisplayDoubleSeekView(getContext(), BLACK_AND_WHITE_MODE,
                Utility.getResString(R.string.display_advanced_page_day_and_night_item_black_and_white_label), ispData.blackModeAuto,
                (int) ispData.blackLightValueMin, (int) ispData.blackLightValueMax, (int) ispData.blackLightValueCur,
                (int) ispData.blackDarkValueMin, (int) ispData.blackDarkValueMax, (int) ispData.blackDarkValueCur);
        mBlackAndWhiteSeekView.mSeekBarChangeListener = RemoteDisplayFragment.this;
        showBubbleView(mBlackAndWhiteLayout, mBlackAndWhiteSeekView, Gravity.TOP);
    }

    private void showColorNightModeBubbleView() {
        CameraISPData ispData = mPresenter.getTempISP();
        mColorNightSeekView = new RemoteDisplayDoubleSeekView(getContext(), SPOTLIGHT_LIGHT_MODE,
                Utility.getResString(R.string.display_color_night_mode_title), ispData.whiteModeAuto,
                (int) ispData.whiteLightValueMin, (int) ispData.whiteLightValueMax, (int) ispData.whiteLightValueCur,
                (int) ispData.whiteDarkValueMin, (int) ispData.whiteDarkValueMax, (int) ispData.whiteDarkValueCur);
        mColorNightSeekView.mSeekBarChangeListener = RemoteDisplayFragment.this;
        showBubbleView(mWhiteLightLayout, mColorNightSeekView, Gravity.TOP);
    }

    /**
     * Threshold limits and the current value come from the channel's remote manager, not presenter
     * temp data; the bubble is not shown when either is missing.
     */
    private void showThresholdBubbleView() {
        Channel currentChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (currentChannel == null) {
            return;
        }
        DayNightThresholdInfo thresholdInfo = currentChannel.getChannelRemoteManager().getDayNightThresholdInfo();
        if (thresholdInfo == null) {
            return;
        }
        RemoteDisplayThresholdView thresholdView = new RemoteDisplayThresholdView(getContext(), thresholdInfo.getMinValue(),
                thresholdInfo.getMaxValue(), thresholdInfo.getCurrentValue());
        thresholdView.setThresholdListener(this);
        showBubbleView(mThresholdLayout, thresholdView, Gravity.TOP);
    }

    /**
     * The toggle starts on when the stored bright-sync value is 1; the view is kept for
     * refreshBrightSyncView.
     */
    private void showBrightSyncBubbleView() {
        CameraISPData ispData = mPresenter.getTempISP();
        if (ispData == null) {
            return;
        }
        mBrightSyncView = new RemoteDisplayBrightSyncView(getContext(), ispData.getBrightSync() == 1);
        mBrightSyncView.setBrightSyncListener(this);
        showBubbleView(mBrightSyncLayout, mBrightSyncView, Gravity.TOP);
    }


    /**
     * Matches the row whose title equals the literal "HDR" and relabels it for 0 or 1; any other
     * value redraws the row with its old label.
     */
    private void refreshHDRListItem(int hdr) {
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getTitle().equals("HDR")) {
                if (models.get(i) instanceof RemoteListNormalModel) {
                    RemoteListNormalModel model = (RemoteListNormalModel) models.get(i);
                    if (hdr == 0) {
                        model.setDescription(Utility.getResString(R.string.common_view_off_full));
                    } else if (hdr == 1) {
                        model.setDescription(Utility.getResString(R.string.common_view_auto));
                    }
                }
                mRecyclerViewAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Relabels the anti-flicker row with the same code-to-label mapping used when the list was
     * built.
     */
    private void refreshAntiFlashListItem(int antiFlick) {
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        for (int i = 0; i < models.size(); i ++) {
            if(models.get(i).getTitle().equals(Utility.getResString(R.string.display_advanced_page_anti_flicker_item_label))) {
                if (models.get(i) instanceof RemoteListNormalModel) {
                    RemoteListNormalModel model = (RemoteListNormalModel) models.get(i);
                    if (antiFlick == 0) {
                        model.setDescription(Utility.getResString(R.string.email_server_page_other_server));
                    } else if (antiFlick == 3) {
                        model.setDescription(Utility.getResString(R.string.common_view_close));
                    } else if (antiFlick == 1) {
                        model.setDescription(Utility.getResString(R.string.display_advanced_page_anti_flicker_item_50hz_label));
                    } else if (antiFlick == 2) {
                        model.setDescription(Utility.getResString(R.string.display_advanced_page_anti_flicker_item_60hz_label));
                    }
                }
                mRecyclerViewAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Relabels the day/night row with the same mode-to-label mapping used when the list was built.
     */
    private void refreshDayNightListItem(int nightMode) {
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        for (int i = 0; i < models.size(); i ++) {
            if (models.get(i).getTitle().equals(Utility.getResString(R.string.display_advanced_page_day_and_night_item_label))) {
                if (models.get(i) instanceof RemoteListNormalModel) {
                    RemoteListNormalModel model = (RemoteListNormalModel) models.get(i);
                    if (2 == nightMode) {
                        model.setDescription(Utility.getResString(R.string.display_advanced_page_day_and_night_item_black_and_white_label));
                    } else if (1 == nightMode) {
                        model.setDescription(Utility.getResString(R.string.display_advanced_page_day_and_night_item_color_label));
                    } else if (nightMode == 0) {
                        model.setDescription(Utility.getResString(R.string.common_view_auto));
                    }
                }
                mRecyclerViewAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Shows the content in a new bubble anchored to anchorView, passing the screen size; nothing
     * appears when the fragment has no activity or window manager.
     */
    private void showBubbleView(View anchorView, View contentView, int gravity) {
        if (getActivity() == null || getActivity().getWindowManager() == null) {
            return;
        }
        mPopupWindow = new BubblePopupWindow(getContext());
        mPopupWindow.setBubbleView(contentView);
        WindowManager wm = getActivity().getWindowManager();
        Point screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
        wm.getDefaultDisplay().getSize(screenSize);
        mPopupWindow.show(anchorView, gravity,
                getActivity().getWindow(), screenSize.x, screenSize.y, contentView);
    }

    @Override
    public String getModuleName() {
        return "RemoteConfig    ";
    }

    /**
     * Returns to the previous fragment first, then lets the base class report whether the press
     * was consumed.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * The observer is added before the stream starts so the first status and frame callbacks are
     * not missed; the stream is started with index 0.
     */
    private void openCurrentChannel() {
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (device != null && channel != null) {
            channel.addObserver(channelObserver);
            PreviewCenter.getInstance().start(channel, 0);
        }
    }

    /**
     * Stops the stream before removing the observer; nothing happens when either the device or the
     * channel is missing.
     */
    private void closeCurrentChannel() {
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (device != null && channel != null) {
            PreviewCenter.getInstance().stop(channel);
            channel.deleteObserver(channelObserver);
        }
    }

    /**
     * Only video frames and preview status changes are handled; each is posted as a runnable on
     * mUIHandler so the player cell is updated there. All other events are ignored.
     */
    private class DisplayChannelPreviewObserver extends ChannelPreviewObserver {

        public DisplayChannelPreviewObserver() {
            super();
        }

        @Override
        public void previewAlarmReportChanged(Channel channel) {

        }

        @Override
        public void previewVideoDataChanged(Channel channel) {
            mUIHandler.post(new ISPFrameChangeRunnable(channel));
        }

        @Override
        public void previewAudioDataChanged(Channel channel) {

        }

        @Override
        public void previewStatusChanged(Channel channel) {
            mUIHandler.post(new ISPStatusChangeRunnable(channel));
        }

        @Override
        public void previewStreamTypeChanged(Channel channel) {

        }

        @Override
        public void previewFloodlightReportChanged(Channel channel) {

        }

        @Override
        public void previewRecordStateChanged(Channel channel) {

        }
    }

    /**
     * Maps the channel's preview status code to a player cell state.
     */
    private class ISPStatusChangeRunnable implements Runnable {
        Channel mChannel;

        public ISPStatusChangeRunnable(Channel mChannel) {
            this.mChannel = mChannel;
        }

        @Override
        public void run() {
            if (mChannel == null) {
                return;
            }

            int channelId = mChannel.getChannelId();
            int deviceId = mChannel.getDeviceId();
            // Events from any channel other than the global edit channel, compared by device and
            // channel id, are ignored.
            Channel channel = getGlobalEditChannel();
            if (deviceId != channel.getDeviceId() || channelId != channel.getChannelId()) {
                return;
            }
            int previewStatus = mChannel.getPreviewStatus();
            PLAYER_DEF.CELL_STATUS videoCellStatus = PLAYER_DEF.CELL_STATUS.NONE;
            // Map the channel's preview status code to the player cell status
            switch (previewStatus) {
                case -8:
                case -5:
                case -2:
                    videoCellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                    break;
                case -9:
                    videoCellStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;
                    break;
                case -3:
                    videoCellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                    break;
                case -10:
                    videoCellStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                    break;
                // Code -1 keeps the NONE state set above, while any unlisted code falls through to
                // CLOSED.
                case -1:
                    break;
                default:
                    videoCellStatus = PLAYER_DEF.CELL_STATUS.CLOSED;
                    break;
            }
            mISPPlayerCell.updateShowViewByStatus(videoCellStatus);
        }
    }

    /**
     * Feeds each new frame to the cell. When the channel or cell is not yet in the succeeded state
     * but a frame exists, it first sets status -3 and OPEN_SUCCEED, so the first frame moves the
     * cell out of its opening view.
     */
    private class ISPFrameChangeRunnable implements Runnable {
        Channel mChannel;

        public ISPFrameChangeRunnable(Channel channel) {
            mChannel = channel;
        }

        @Override
        public void run() {
            if (mChannel == null) {
                return;
            }
            if (-3 != mChannel.getPreviewStatus()
                    || PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED != mISPPlayerCell.getStatus()) {

                if (mChannel.getPreviewFrameData() != null) {
                    mChannel.setPreviewStatus(-3);
                    mISPPlayerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED);
                }
            }

            mISPPlayerCell.setImageData(mChannel.getPreviewFrameData());
        }
    }

    /**
     * Toggles an expandable item. Example: with exposure open, tapping backlight collapses
     * exposure, expands backlight and records it; tapping backlight again collapses it and clears
     * the record.
     */
    private void selectItem(RemoteDisplayAdvanceBaseItem item) {
        Log.d(TAG, "selectItem");
        this.selectedView = item;
        if (this.selectedView.getIsSelected()) {
            item.setIsSelected(false);
            closeAnimate(item);
            lastSelectedItem = null;
        } else {
            hideOtherExpendedItem();
            this.selectedView.setIsSelected(true);
            openAnim(this.selectedView);
            lastSelectedItem = item;
        }
    }

    /**
     * Measures the item with a zero (unspecified) spec to get its natural width, then grows it
     * from 0. Scrolling follows the growth when the grandparent's width plus that width plus its
     * left screen x passes the screen width; an item closing at the same time has its current
     * width subtracted. Example: 300 + 200 + 0 > 400, so it scrolls.
     */
    private void openAnim(View item){
        Log.d(TAG, "openAnim");
        if (getActivity() == null) {
            return;
        }
        item.setVisibility(View.VISIBLE);
        selectedView.measure(0, 0);

        int width = selectedView.getMeasuredWidth();
        int[] position = new int[2];
        View parentView = (View)item.getParent().getParent();
        parentView.getLocationOnScreen(position);
        WindowManager wm = getActivity().getWindowManager();
        Point screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
        int screen_width = screenSize.x;
        if (lastSelectedItem == null) {
            mNeedToScroll = parentView.getWidth() + width + position[0] >
                    screen_width;
        } else {
            mNeedToScroll = parentView.getWidth() + width + position[0]
                    - lastSelectedItem.getWidth() > screen_width;
        }

        ValueAnimator mAnimator = createDropAnimator(item, 0, width, true);
        mAnimator.start();
    }

    /**
     * Shrinks from the current width to 0 without scrolling, then sets GONE at the end so the
     * collapsed item takes no layout space.
     */
    private void closeAnimate(View view) {
        Log.d(TAG, "closeAnimate");
        int origWidth = view.getWidth();

        ValueAnimator mAnimator = createDropAnimator(view, origWidth, 0, false);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }
        });
        mAnimator.start();
    }

    /**
     * Each frame sets the view's width to the animated value and, for scrolling opens, scrolls to
     * the captured start offset plus that value. The scroll therefore follows the item's new width
     * over the 200 ms duration.
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end, final boolean scroll) {
        Log.d(TAG, "createDropAnimator");
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        mScrollX = mScrollView.getScrollX();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            int value = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = value;
            view.setLayoutParams(layoutParams);
            if (mNeedToScroll && scroll){
                mScrollView.scrollTo(mScrollX + value, 0);
            }
            }
        });
        animator.setDuration(200);
        return animator;
    }

    /**
     * Collapses the previously expanded item; selectItem records the new one afterwards.
     */
    private void hideOtherExpendedItem() {
        Log.d(TAG, "hideOtherExpendedItem");
        if (lastSelectedItem != null) {
            lastSelectedItem.setIsSelected(false);
            closeAnimate(lastSelectedItem);
        }
    }

    /**
     * The advanced title is hidden only when all four advanced entries are not VISIBLE; INVISIBLE
     * counts the same as GONE here.
     */
    private void refreshAdvanceTitle() {
        if (mExposureLayout.getVisibility() != View.VISIBLE && mBackLightLayout.getVisibility() != View.VISIBLE &&
                mThresholdLayout.getVisibility() != View.VISIBLE && mBrightSyncLayout.getVisibility() != View.VISIBLE) {
            mAdvanceTitle.setVisibility(View.GONE);
        } else {
            mAdvanceTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the manual exposure bubble with the current and default gain and shutter ranges cast
     * to int; results come back through setManualData.
     */
    @Override
    public void showExposureManualView(View view) {
        CameraISPData temp = mPresenter.getTempISP();
        int gain_cur_min = (int) temp.gainCtlCurMin;
        int gain_cur_max = (int) temp.gainCtlCurMax;
        int gain_def_min = (int) temp.gainCtlDefMin;
        int gain_def_max = (int) temp.gainCtlDefMax;
        int shutter_cur_min = (int) temp.shutterCtlCurMin;
        int shutter_cur_max = (int) temp.shutterCtlCurMax;
        int shutter_def_min = (int) temp.shutterCtlDefMin;
        int shutter_def_max = (int) temp.shutterCtlDefMax;
        ExposureManualBubbleView bubbleView = new ExposureManualBubbleView(getContext(),
                gain_cur_min, gain_cur_max, gain_def_min, gain_def_max,
                shutter_cur_min, shutter_cur_max, shutter_def_min, shutter_def_max);
        bubbleView.delegate = this;
        showBubbleView(view, bubbleView, Gravity.TOP);
    }

    /**
     * Noise bubble edits only the gain range; results come back through setNoiseData.
     */
    @Override
    public void showExposureNoiseView(View view) {
        CameraISPData temp = mPresenter.getTempISP();
        int gain_cur_min = (int) temp.gainCtlCurMin;
        int gain_cur_max = (int) temp.gainCtlCurMax;
        int gain_def_min = (int) temp.gainCtlDefMin;
        int gain_def_max = (int) temp.gainCtlDefMax;
        ExposureNoiseBubbleView bubbleView = new ExposureNoiseBubbleView(getContext(),
                gain_cur_min, gain_cur_max, gain_def_min, gain_def_max);
        bubbleView.delegate = this;
        showBubbleView(view, bubbleView, Gravity.TOP);
    }

    /**
     * Smearing bubble edits only the shutter range; results come back through setSmearingData.
     */
    @Override
    public void showExposureSmearingView(View view) {
        CameraISPData temp = mPresenter.getTempISP();
        int shutter_cur_min = (int) temp.shutterCtlCurMin;
        int shutter_cur_max = (int) temp.shutterCtlCurMax;
        int shutter_def_min = (int) temp.shutterCtlDefMin;
        int shutter_def_max = (int) temp.shutterCtlDefMax;
        ExposureSmearingBubbleView bubbleView = new ExposureSmearingBubbleView(getContext(),
                shutter_cur_min, shutter_cur_max, shutter_def_min, shutter_def_max);
        bubbleView.delegate = this;
        showBubbleView(view, bubbleView, Gravity.TOP);
    }

    /**
     * Backlight bubble is filled from the BLC target current, minimum and maximum; the result
     * comes back through setBackLightData.
     */
    @Override
    public void showBackLightBubbleView(View view) {
        CameraISPData temp = mPresenter.getTempISP();
        int BLC_cur = (int) temp.BLCTargetCur;
        int BLC_min = (int) temp.BLCTargetMin;
        int BLC_max = (int) temp.BLCTargetMax;
        BackLightBubbleView bubbleView = new BackLightBubbleView(getContext(), BLC_min, BLC_cur, BLC_min, BLC_max);
        bubbleView.delegate = this;
        showBubbleView(view, bubbleView, Gravity.TOP);
    }

    /**
     * Dynamic-range bubble is filled from the DRC target values; the result comes back through
     * setDynamicData.
     */
    @Override
    public void showDynamicBubbleView(View view) {
        CameraISPData temp = mPresenter.getTempISP();
        int cur = (int) temp.DRCTargetCur;
        int min = (int) temp.DRCTargetMin;
        int max = (int) temp.DRCTargetMax;
        DynamicBubbleView bubbleView = new DynamicBubbleView(getContext(), min, cur, min, max);
        bubbleView.delegate = this;
        showBubbleView(view, bubbleView, Gravity.TOP);
    }

    /**
     * The exposure and backlight type setters and the bubble result setters below all write into
     * the temp ISP object and send it with setAdvanceIspData.
     */
    @Override
    public void setExposureData(int eExpType) {
        mPresenter.getTempISP().eExpType = eExpType;
        mPresenter.setAdvanceIspData();
    }

    @Override
    public void setBackLight(int type) {
        mPresenter.getTempISP().eBLCType = type;
        mPresenter.setAdvanceIspData();
    }

    @Override
    public void setManualData(int gain_cur_min, int gain_cur_max, int shutter_cur_min, int shutter_cur_max) {
        CameraISPData temp = mPresenter.getTempISP();
        temp.gainCtlCurMin = gain_cur_min;
        temp.gainCtlCurMax = gain_cur_max;
        temp.shutterCtlCurMin = shutter_cur_min;
        temp.shutterCtlCurMax = shutter_cur_max;
        mPresenter.setAdvanceIspData();
    }

    @Override
    public void setNoiseData(int gain_cur_min, int gain_cur_max) {
        CameraISPData temp = mPresenter.getTempISP();
        temp.gainCtlCurMin = gain_cur_min;
        temp.gainCtlCurMax = gain_cur_max;
        mPresenter.setAdvanceIspData();
    }

    @Override
    public void setSmearingData(int shutter_cur_min, int shutter_cur_max) {
        CameraISPData temp = mPresenter.getTempISP();
        temp.shutterCtlCurMin = shutter_cur_min;
        temp.shutterCtlCurMax = shutter_cur_max;
        mPresenter.setAdvanceIspData();
    }

    @Override
    public void setBackLightData(int BLC_cur) {
        mPresenter.getTempISP().BLCTargetCur = BLC_cur;
        mPresenter.setAdvanceIspData();
    }

    @Override
    public void setDynamicData(int cur) {
        mPresenter.getTempISP().DRCTargetCur = cur;
        mPresenter.setAdvanceIspData();
    }

    /**
     * The only place mPresenter is assigned.
     */
    @Override
    public void setPresenter(RemoteDisplayContract.presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadSuccess() {
        container.setVisibility(View.VISIBLE);
        loadDataView.loadSuccess();
        loadDataView.setVisibility(View.GONE);
    }

    /**
     * Only switches the loading view to its failed state; the container stays hidden until a retry
     * succeeds.
     */
    @Override
    public void loadFail() {
        loadDataView.setLoadFailedState(R.string.nothing);
    }

    /**
     * When unsupported, the expanded item is hidden too, so a panel opened earlier does not stay
     * on screen without its header.
     */
    @Override
    public void setExposureUi(boolean isSupport, CameraISPData ispData) {
        if (isSupport) {
            mExposureLayout.setVisibility(View.VISIBLE);
            mExposureItem.setItems(ispData.eExpType);
        } else {
            mExposureLayout.setVisibility(View.GONE);
            mExposureItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBackLightUi(boolean isSupport, CameraISPData ispData) {
        if (isSupport) {
            mBackLightLayout.setVisibility(View.VISIBLE);
            mBackLightItem.setItems(ispData.eBLCType);
        } else {
            mBackLightLayout.setVisibility(View.GONE);
            mBackLightItem.setVisibility(View.GONE);
        }
    }

    /**
     * Only ever hides the threshold layout; when supported it keeps whatever visibility it already
     * has.
     */
    @Override
    public void setThresholdUi(boolean isSupport, CameraISPData ispData) {
        if (!isSupport) {
            mThresholdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any bright-sync value other than 0 or 1 hides the entry; otherwise the icon shows the on or
     * off state and any open bubble is refreshed.
     */
    @Override
    public void setBrightSyncUi(CameraISPData ispData) {
        if (ispData.getBrightSync() != 0 && ispData.getBrightSync() != 1) {
            mBrightSyncLayout.setVisibility(View.GONE);
        } else {
            mBrightSyncLayout.setVisibility(View.VISIBLE);
            if (ispData.getBrightSync() == 1) {
                mBrightSyncImage.setImageResource(R.drawable.mode_brightness_synchronization_on);
            } else {
                mBrightSyncImage.setImageResource(R.drawable.mode_brightness_synchronization_off);
            }
            refreshBrightSyncView();
        }
    }

    /**
     * The section shows when the item is supported and at least one mode is. The bright flag
     * controls the colour-mode layout and the colour flag controls the white-light layout. Open
     * seek views are then refreshed with current values.
     */
    @Override
    public void setLightDarkRegulateUi(boolean isThisItemSupport, boolean isSupportBright,
                                       boolean isSupportBlack, boolean isSupportColor) {
        if (isThisItemSupport && (isSupportBright || isSupportBlack || isSupportColor)) {
            mLightShadowTitle.setVisibility(View.VISIBLE);

            mLightDarkRegulateLayout.setVisibility(View.VISIBLE);
            mColorModeLayout.setVisibility(isSupportBright ? View.VISIBLE : View.GONE);
            mBlackAndWhiteLayout.setVisibility(isSupportBlack ? View.VISIBLE : View.GONE);
            mWhiteLightLayout.setVisibility(isSupportColor ? View.VISIBLE : View.GONE);
            refreshColorDayModeView();
            refreshBlackAndWhiteModeView();
            refreshColorNightModeView();
        } else {
            mLightShadowTitle.setVisibility(View.GONE);
            mLightDarkRegulateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSetDayNightThresholdSuccessUi() {

    }

    @Override
    public void showSetOsdFailedUi() {
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    @Override
    public void showSetIspFailedUi() {
        BCToast.showBottomToast(getContext(), Utility.getResString(R.string.common_operate_failed), 0, true);
    }

    /**
     * Posted through runOnUiThread so the toast can be requested from a thread that is not the
     * main thread.
     */
    @Override
    public void showSetAdvanceIspFailedUi() {
        runOnUiThread(() -> BCToast.showToast(getContext(), R.string.common_operate_failed));
    }

    @Override
    public void showSetCameraModeFailedUi() {
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    @Override
    public void showSetDayNightThresholdFailedUi() {
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    @Override
    public void showSetDayNightThresholdNotSupportUi() {
        BCToast.showToast(getContext(), R.string.day_and_night_adjust_failed_too_dark);
    }

    /**
     * On success, relabels the scene row from the channel's stored strategy (1 indoor, 0 outdoor).
     * A failed request or missing ISP data shows the failure toast instead.
     */
    @Override
    public void refreshIndoorOutdoorUi(boolean success) {
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (channel == null) {
            return;
        }
        CameraISPData data = channel.getChannelRemoteManager().getCameraISPData();
        if (data != null && success) {
            int strategy = data.getFirstFrameStrategy();
            ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).getTitle().equals(Utility.getResString(R.string.timelapse_scene))) {
                    if (models.get(i) instanceof RemoteListNormalModel) {
                        RemoteListNormalModel model = (RemoteListNormalModel) models.get(i);
                        if (strategy == 1) {
                            model.setDescription(Utility.getResString(R.string.wizard_scene_indoor));
                        } else if (strategy == 0) {
                            model.setDescription(Utility.getResString(R.string.wizard_scene_outdoor));
                        }
                    }
                    mRecyclerViewAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } else {
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        }
    }

    @Override
    public void setModeData(int mode) {
        mPresenter.getTempCameraModeData().setCameraMode(mode);
        mPresenter.setCameraModeData();
    }

    @Override
    public void setAntiFlickData(int antiFlick) {
        mPresenter.getTempISP().setAntiFlick(antiFlick);
        mPresenter.setAdvanceIspData();
    }

    /**
     * Not part of any interface here; the three day/night dialog callbacks use it to store the
     * mode code and send the advance ISP data.
     */
    public void setDayNightData(int dayNightMode) {
        mPresenter.getTempISP().eDayNightMode = dayNightMode;
        mPresenter.setAdvanceIspData();
    }

    /**
     * Passes the chosen threshold to the presenter with a first argument of 1; it returns silently
     * when the channel or its threshold info is missing.
     */
    @Override
    public void thresholdChange(int threshold) {
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (channel == null) {
            return;
        }
        DayNightThresholdInfo thresholdInfo = channel.getChannelRemoteManager().getDayNightThresholdInfo();
        if (thresholdInfo == null) {
            return;
        }
        mPresenter.setDayNightThreshold(1, threshold);
    }

    @Override
    public void restoreDefault() {
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        if (channel == null) {
            return;
        }
        DayNightThresholdInfo thresholdInfo = channel.getChannelRemoteManager().getDayNightThresholdInfo();
        if (thresholdInfo == null) {
            return;
        }
        // Passes the fixed values 0 and 50 to the presenter, then closes the threshold bubble if
        // it is still showing.
        mPresenter.setDayNightThreshold(0,
                50);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Stores 1 or 0 for the toggle and sends it with setIspData, not setAdvanceIspData.
     */
    @Override
    public void onBrightSyncCallback(boolean isOpen) {
        CameraISPData cameraISPData = mPresenter.getTempISP();
        if (isOpen) {
            cameraISPData.setBrightSync(1);
        } else {
            cameraISPData.setBrightSync(0);
        }
        mPresenter.setIspData();
    }

    /**
     * Does nothing until the bubble view exists and both it and its layout are not GONE; then it
     * sets the toggle from stored data.
     */
    private void refreshBrightSyncView() {
        if (mBrightSyncLayout == null || mBrightSyncView == null ||
                mBrightSyncLayout.getVisibility() == View.GONE
                || mBrightSyncView.getVisibility() == View.GONE) {
            return;
        }
        CameraISPData cameraISPData = mPresenter.getTempISP();
        if (cameraISPData == null) {
            return;
        }
        mBrightSyncView.setSelectState(cameraISPData.getBrightSync() == 1);
    }

    /**
     * Pushes the stored colour-day light and dark values and auto flag into the last created seek
     * view, skipping when it or its layout is missing or GONE.
     */
    private void refreshColorDayModeView() {
        if (mColorModeLayout == null
                || mColorSeekView == null
                || mColorModeLayout.getVisibility() == View.GONE
                || mColorSeekView.getVisibility() == View.GONE) {
            return;
        }
        CameraISPData cameraISPData = mPresenter.getTempISP();
        if (cameraISPData == null) {
            return;
        }
        mColorSeekView.setModeAndProgress((int)cameraISPData.colorLightValueCur, (int)cameraISPData.colorDarkValueCur,
                cameraISPData.colorModeAuto);
    }

    /**
     * Same refresh as the colour-day view, applied to the black-and-white fields.
     */
    private void refreshBlackAndWhiteModeView() {
        if (mBlackAndWhiteLayout == null
                || mBlackAndWhiteSeekView == null
                || mBlackAndWhiteLayout.getVisibility() == View.GONE
                || mBlackAndWhiteSeekView.getVisibility() == View.GONE) {
            return;
        }
        CameraISPData cameraISPData = mPresenter.getTempISP();
        if (cameraISPData == null) {
            return;
        }
        mBlackAndWhiteSeekView.setModeAndProgress((int) cameraISPData.blackLightValueCur, (int)cameraISPData.blackDarkValueCur,
                cameraISPData.blackModeAuto);
    }

    /**
     * Same refresh applied to the white-light (colour night) fields.
     */
    private void refreshColorNightModeView() {
        if (mWhiteLightLayout == null || mColorNightSeekView == null ||
                mWhiteLightLayout.getVisibility() == View.GONE
                || mColorNightSeekView.getVisibility() == View.GONE) {
            return;
        }
        CameraISPData cameraISPData = mPresenter.getTempISP();
        if (cameraISPData == null) {
            return;
        }
        mColorNightSeekView.setModeAndProgress((int) cameraISPData.whiteLightValueCur, (int)cameraISPData.whiteDarkValueCur,
                cameraISPData.whiteModeAuto);
    }
}
