/*
 * Shows a live preview of the channel being edited, with a scrolling list of image and
 * on-screen-display settings under it. The presenter is created in onCreateView and fetches data
 * in loadData. initListByChannelAbility then rebuilds every row from the config beans and ability
 * flags it receives. Rows and dialogs write straight into the presenter's temp beans, call a
 * presenter set method to save, and patch one row's description, which they find by its title.
 * Visibility callbacks open and close the preview stream, whose status and frames reach the player
 * cell through streamObserve. Orientation changes swap between the portrait list layout and a
 * fullscreen landscape player, each sized from the channel's image ratio.
 */
package com.android.bc.remoteConfig.display;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.PlayerActivity;
import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.channel.BC_AI_CFG_BEAN;
import com.android.bc.bean.channel.BC_CAMERA_CFG_BEAN;
import com.android.bc.bean.channel.BC_ISP_CFG_BEAN;
import com.android.bc.bean.channel.BC_OSD_CFG_BEAN;
import com.android.bc.component.BCBinocularBar;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BlankHeadRecyclerView;
import com.android.bc.component.CommonClickableSpan;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.IStreamGroupListener;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BC_AI_CFG;
import com.android.bc.jna.BC_CAMERA_CFG;
import com.android.bc.jna.BC_ISP_CFG;
import com.android.bc.player.playerv2.PlayerV2Activity;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.realplay.PreviewCenter;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteBlankModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListAbstractModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListNormalModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListSwitchModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteProgressModel;
import com.android.bc.remoteConfig.RemoteConfigList.RemoteConfigItemRecyclerViewAdapter;
import com.android.bc.remoteConfig.shelter.ShelterFragment;
import com.android.bc.remoteConfig.shelter.TrackShelterFragment;
import com.android.bc.remoteConfig.shelter.TrackShelterGuideFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.router.RouterLaunch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Display settings view
 */

public class RemoteDisplayFragment extends BCFragment implements RemoteDisplayContract.View, RemoteDisplayAdvanceModeItem.RemoteDisplayAdvanceModeItemDelegate, RemoteDisplayAdvanceAntiFlashItem.RemoteDisplayAdvanceAntiFlashItemDelegate, RemoteDisplaySettingDayNightDialog.RemoteDisplaySettingDayNightDialogDelegate
{
    private static final String        TAG                  = "RemoteDisplayFragment";
    /**
     * Color mode
     */
    public static final int             COLOR_MODE          = 0;
    
    /**
     * presenter interface
     */
    private RemoteDisplayContract.presenter mPresenter;
    
    /**
     * Taken from the BlankHeadRecyclerView wrapper in initView rather than looked up by id, so the
     * wrapper and the inner list must both be set before initRecyclerView runs.
     */
    private RecyclerView mRecyclerView;
    
    private BlankHeadRecyclerView mRecyclerViewLayout;
    
    private View mScrollShadowView;
    
    /**
     * recyclerView Adapter
     */
    private RemoteConfigItemRecyclerViewAdapter mRecyclerViewAdapter;
    
    /**
     * Each dialog field is replaced every time its dialog opens. The option lambdas dismiss
     * through the field, so they close the most recently built instance.
     */
    private RemoteDialog mHDRDialog;
    
    private RemoteDialog mAntiFlashDialog;
    
    private RemoteDialog mCameraNameDialog;
    
    private RemoteDialog mCameraDateDialog;
    
    private RemoteDialog mIndoorOutdoorDialog;
    
    private BCNavigationBar mNavigationBar;
    
    private BCBinocularBar mBinocularBar;
    
    /**
     * Receives frames and status from streamObserve and is resized by resetPlayerSize. Its
     * reconnect click reopens the stream.
     */
    private BCPlayerCell mIspPlayerCell;
    
    /**
     * container holds the settings content and is hidden while loading. loadDataView is shown
     * instead until loadSuccess swaps them back.
     */
    private LinearLayout         container;
    private LoadDataView         loadDataView;
    
    /**
     * These five views belong to the fullscreen player; onOrientationChanged shows or hides each
     * one depending on orientation.
     */
    private View mFullscreenButton;
    private View mDisFullscreenButton;
    private TextView mFullscreenChannelName;
    private View mLandscapeNav;
    private View mLandscapeBar;
    
    /**
     * One listener instance is used for both observeStream and removeObserver, so closing a stream
     * detaches exactly the listener that opening attached.
     */
    protected final PreviewStreamObserve streamObserve = new PreviewStreamObserve();
    
    /**
     * Takes no arguments; the device and channel come from GlobalAppManager's edit device and
     * channel, and the command channel id comes from mCmdChannelId.
     */
    public static RemoteDisplayFragment newInstance()
    {
        return new RemoteDisplayFragment();
    }
    
    /**
     * The presenter is built with this view and the inherited command channel id before the layout
     * is inflated. mPresenter itself is only assigned in setPresenter, and the later list
     * callbacks, dialogs and loadData all depend on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Create the presenter for this view.
        new RemoteDisplayPresenterImpl(this).setCmdChannelIndex(mCmdChannelId);
        return inflater.inflate(R.layout.remote_config_display_fragment, container, false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView resolves the views that initRecyclerView (mRecyclerView) and
        // initListener (mBinocularBar, mIspPlayerCell) use next.
        initView(view);
        initRecyclerView();
        initListener();
    }
    
    private void initRecyclerView()
    {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewAdapter = new RemoteConfigItemRecyclerViewAdapter();
        // Starts with an empty list. initListByChannelAbility later clears and refills the same
        // ArrayList obtained from getModels instead of handing the adapter a new one.
        mRecyclerViewAdapter.setModels(new ArrayList<>());
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }
    
    /**
     * Rebuilds the whole row list each time it is called. Groups are separated by RemoteBlankModel
     * entries, and adjustBottomItem runs after each group row is added. The closures capture isp,
     * osd and abnormityData, so toggles mutate those beans and then ask the presenter to save
     * them. Each description is derived once here; later edits patch it through the refresh
     * methods.
     */
    @Override
    public void initListByChannelAbility(BC_ISP_CFG_BEAN isp,
                                         BC_OSD_CFG_BEAN osd,
                                         BC_CAMERA_CFG_BEAN cameraModeData,
                                         BC_AI_CFG_BEAN abnormityData,
                                         boolean showFlip,
                                         boolean showFlick,
                                         Boolean showDayNight,
                                         boolean showBackgroundColor,
                                         boolean showWaterMark,
                                         boolean showBrightness,
                                         boolean showScene,
                                         boolean showMode,
                                         boolean showSpecial,
                                         boolean showHighLight,
                                         boolean showImageDetect)
    {
        // The adapter's own list is reused, so clearing and adding here changes what the adapter
        // shows once it is notified at the end.
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        // rebuild the model list
        if (models.size() != 0) {
            models.clear();
        }
        // The leading blank opens the first group. The adjustBottomItem call after it returns at
        // once because the list holds a single entry.
        models.add(new RemoteBlankModel());
        adjustBottomItem(models);
        // Vertical flip and horizontal mirror are offered together or not at all.
        if (showFlip) {
            // image flip
            models.add(new RemoteListSwitchModel(Utility.getResString(com.mcu.bralerex.R.string.display_flip_vertical_title),
                    isp.bFlip(),
                    true,
                    new RemoteListSwitchModel.RemoteListSwitchModelDelegate() {
                        // The open argument is ignored. The bean's current flag is inverted and
                        // the whole ISP config is sent through setIspData.
                        @Override public void onSwitchButtonClick(boolean open)
                        {
                            isp.bFlip(!isp.bFlip());
                            mPresenter.setIspData();
                        }
                        // Returns false while the navigation bar progress is running, so a new
                        // toggle cannot start while a save is still showing progress.
                        @Override public boolean enableSwitch()
                        {
                            return !isBarLading();
                        }
                    }));
            // The mirror row follows the flip row's pattern on the bMirror flag.
            models.add(new RemoteListSwitchModel(Utility.getResString(com.mcu.bralerex.R.string.display_flip_horizontal_title),
                    isp.bMirror(),
                    true,
                    new RemoteListSwitchModel.RemoteListSwitchModelDelegate() {
                @Override public void onSwitchButtonClick(boolean open)
                {
                    isp.bMirror(!isp.bMirror());
                    mPresenter.setIspData();
                }
                        @Override public boolean enableSwitch()
                        {
                            return !isBarLading();
                        }
            }));
            adjustBottomItem(models);
        }

        // The stream quality row is always present. It opens RemoteDisplayQualityFragment for the
        // presenter's selected device and channel.
        models.add(new RemoteListNormalModel(Utility.getResString(com.mcu.bralerex.R.string.STR_CAMERA_STATUS_TAB_STREAM), "", true, () -> goToSubFragment(RemoteDisplayQualityFragment
                .newInstance(mPresenter.getSelectedDevice(),
                mPresenter.getSelectedChannel()))));
        adjustBottomItem(models);
        
        // The HDR description needs both a matching iHDR code and support for that mode. For
        // example, iHDR 2 gives the on label only if isSupportHDROn(); otherwise the description
        // stays empty. The codes are 0 off, 2 on, 1 auto.
        if (isp.isSupportHDR()) {
            String hdrDesc = "";
            if (isp.isSupportHDROff() && ((BC_ISP_CFG) isp.origin).iHDR == 0) {
                hdrDesc = Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full);
            } else if (isp.isSupportHDROn() && ((BC_ISP_CFG) isp.origin).iHDR == 2) {
                hdrDesc = Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button);
            } else if (isp.isSupportHDRAuto() && ((BC_ISP_CFG) isp.origin).iHDR == 1) {
                hdrDesc = Utility.getResString(com.mcu.bralerex.R.string.common_view_auto);
            }
            models.add(new RemoteListNormalModel(Utility.getResString(com.mcu.bralerex.R.string.display_hdr_title), hdrDesc, true, this::showHDRDialog));
            adjustBottomItem(models);
        }
        // Anti-flicker codes map 1 to 50Hz, 2 to 60Hz and 3 to close. Any other value, including
        // 0, shows the "other" label, which matches the choices in showAntiFlashDialog.
        if (showFlick) {
            String antiFlashDesp;
            if (((BC_ISP_CFG) isp.origin).eAntiflick == 1) {
                antiFlashDesp = Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_anti_flicker_item_50hz_label);
            } else if (((BC_ISP_CFG) isp.origin).eAntiflick == 2) {
                antiFlashDesp = Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_anti_flicker_item_60hz_label);
            } else if (((BC_ISP_CFG) isp.origin).eAntiflick == 3) {
                antiFlashDesp = Utility.getResString(com.mcu.bralerex.R.string.common_view_close);
            } else {
                antiFlashDesp = Utility.getResString(com.mcu.bralerex.R.string.email_server_page_other_server);
            }
            models.add(new RemoteListNormalModel(Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_anti_flicker_item_label),
                    antiFlashDesp,
                    true,
                    () -> showAntiFlashDialog()));
            adjustBottomItem(models);
        }
        // Day/night codes map 1 to color and 2 to black and white; anything else reads as auto.
        // The third argument is !showBrightness where other rows pass true, so it differs only
        // when a brightness slider follows this row.
        if (showDayNight) {
            String dayNightDesp;
            if (((BC_ISP_CFG) isp.origin).eDayNightMode == 1) {
                dayNightDesp = Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_day_and_night_item_color_label);
            } else if (((BC_ISP_CFG) isp.origin).eDayNightMode == 2) {
                dayNightDesp = Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_day_and_night_item_black_and_white_label);
            } else {
                dayNightDesp = Utility.getResString(com.mcu.bralerex.R.string.common_view_auto);
            }
            models.add(new RemoteListNormalModel(Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_day_and_night_item_label),
                    dayNightDesp,
                    !showBrightness,
                    () -> showDayNightDialog()));
            adjustBottomItem(models);
        }
        // Scene is indoor only when iFirstFrameStrategy is 1; every other value is shown as
        // outdoor.
        if (showScene) {
            String sceneDesp;
            if (((BC_ISP_CFG) isp.origin).iFirstFrameStrategy == 1) {
                sceneDesp = Utility.getResString(com.mcu.bralerex.R.string.wizard_scene_indoor);
            } else {
                sceneDesp = Utility.getResString(com.mcu.bralerex.R.string.wizard_scene_outdoor);
            }
            models.add(new RemoteListNormalModel(Utility.getResString(com.mcu.bralerex.R.string.timelapse_scene), sceneDesp, true, () -> showIndoorOutdoorDialog()));
            adjustBottomItem(models);
        }
        // Slider range is 0 to 255 and starts at the current lBright. Every progress callback
        // writes the value and calls setIspData, so each reported change issues a save.
        // onBrightSyncClick only logs.
        if (showBrightness) {
            models.add(new RemoteProgressModel(Utility.getResString(com.mcu.bralerex.R.string.common_Brightness),
                    "",
                    0,
                    255,
                    ((BC_ISP_CFG) isp.origin).lBright.intValue(),
                    true,
                    false,
                    new RemoteProgressModel.RemoteProgressModelListener() {
                        @Override
                            public void onProgress(int progress)
                        {
                            Log.d(TAG, "initListByChannelAbility onProgress" + progress);
                            ((BC_ISP_CFG) isp.origin).lBright.setValue(progress);
                            mPresenter.setIspData();
                        }
                        @Override
                        public void onBrightSyncClick()
                        {
                            Log.d(TAG, "initListByChannelAbility onBrightSyncClick");
                        }
                    }));
            adjustBottomItem(models);
        }
        // OSD part: camera name, timestamp
        models.add(new RemoteBlankModel());
        // OSD group: the name and timestamp rows show either their position label or the hidden
        // label, through getLocationString.
        models.add(new RemoteListNormalModel(Utility.getResString(com.mcu.bralerex.R.string.common_cameraName),
                getLocationString(osd.getNamePosition(), osd.showName()),
                true,
                this::showCameraNameDialog));
        adjustBottomItem(models);
        models.add(new RemoteListNormalModel(Utility.getResString(com.mcu.bralerex.R.string.common_time_date),
                getLocationString(osd.getTimePosition(), osd.showTime()),
                true,
                this::showDateDialog));
        adjustBottomItem(models);
        // Inverts the OSD background flag, ignoring open, then saves the whole OSD config.
        if (showBackgroundColor) {
            models.add(new RemoteListSwitchModel(Utility.getResString(com.mcu.bralerex.R.string.display_page_text_background_label), osd.iBgColor(), true, new RemoteListSwitchModel.RemoteListSwitchModelDelegate() {
                        @Override
                public void onSwitchButtonClick(boolean open)
                        {
                            osd.iBgColor(!osd.iBgColor());
                            mPresenter.setOsdData();
                        }

                        @Override public boolean enableSwitch() {
                            return !isBarLading();
                        }
                    }));
            adjustBottomItem(models);
        }
        // The watermark row is skipped whenever AppClient's client check returns true, whatever
        // showWaterMark says.
        if (!AppClient.getIsVideoTechClient() && showWaterMark) {
            models.add(new RemoteListSwitchModel(
                    Utility.getResString(com.mcu.bralerex.R.string.display_page_watermark_label),
                    osd.iWaterMark(),
                    true,
                    new RemoteListSwitchModel.RemoteListSwitchModelDelegate() {
                        @Override
                        public void onSwitchButtonClick(boolean open) {
                            osd.iWaterMark(!osd.iWaterMark());
                            mPresenter.setOsdData();
                        }

                        @Override
                        public boolean enableSwitch() {
                            return !isBarLading();
                        }
                    }));
            adjustBottomItem(models);
        }
        // privacy mask
        if (mPresenter.getSelectedChannel().getDBAbilityInfo().getIsSupportTrackShelter()) {
            // At most one privacy mask row is added. Track shelter support wins over plain shelter
            // support, and when the presenter reports an old cover the guide fragment opens
            // instead of TrackShelterFragment.
            if (mPresenter.hasOldCover()) {
                models.add(new RemoteListNormalModel(Utility.getResString(com.mcu.bralerex.R.string.common_privacyMask), "", true, () -> goToSubFragment(new TrackShelterGuideFragment())));
            } else {
                models.add(new RemoteListNormalModel(Utility.getResString(com.mcu.bralerex.R.string.common_privacyMask), "", true, () -> goToSubFragment(new TrackShelterFragment())));
            }
            adjustBottomItem(models);
        } else if (mPresenter.getSelectedChannel().getSupportShelter()) {
            models.add(new RemoteListNormalModel(Utility.getResString(com.mcu.bralerex.R.string.common_privacyMask), "", true, () -> goToSubFragment(new ShelterFragment())));
            adjustBottomItem(models);
        }
        // Image anomaly
        if (showImageDetect && abnormityData != null) {
            // The image anomaly row gets its own group only when both the flag and the AI bean are
            // present. No adjustBottomItem call follows it.
            models.add(new RemoteBlankModel());
            // Initial state is iImageDetectEnable == 1. A toggle sets image-detect, expose and
            // glare enable together to 1 or 0 from open, so the two sub-switches always follow the
            // main one.
            RemoteListSwitchModel switchModel = new RemoteListSwitchModel(Utility.getResString(com.mcu.bralerex.R.string.image_abnormality_reminder_switch),
                    ((BC_AI_CFG) abnormityData.origin).imageDetect.iImageDetectEnable == 1,
                    true,
                    new RemoteListSwitchModel.RemoteListSwitchModelDelegate() {
                        @Override
                        public void onSwitchButtonClick(boolean open)
                        {
                            ((BC_AI_CFG) abnormityData.origin).imageDetect.iImageDetectEnable = open ? 1 : 0;
                            ((BC_AI_CFG) abnormityData.origin).imageDetect.iExposeEnable = open ? 1 : 0;
                            ((BC_AI_CFG) abnormityData.origin).imageDetect.iGlareEnable = open ? 1 : 0;
                            mPresenter.setImageDetectData();
                        }
                    });
            // The explanation is the description text followed by a clickable link span that opens
            // a web view page.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // description
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.image_abnormality_reminder_switch_description));
            // link
            builder.append(Utility.getResString(com.mcu.bralerex.R.string.image_abnormality_reminder_switch_support_link), new CommonClickableSpan(getContext(), () -> {
                RouterLaunch.gotoBaseWebView("https://support.example/hc/en-us/articles/camera-image-issues/", "", "", "", null);
                // CommonClickableSpan takes a Kotlin function, so the lambda has to return
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            }), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

            // The explanation is attached before the model is added, so it is in place when the
            // adapter is notified.
            switchModel.setExplain(builder);
            models.add(switchModel);
        }
        // advanced settings, highlights and shadows
        models.add(new RemoteBlankModel());
        // Advanced settings and highlights/shadows open sub-fragments for the presenter's selected
        // device and channel; each appears only when its flag is set.
        if (showSpecial) {
            models.add(new RemoteListNormalModel(Utility.getResString(com.mcu.bralerex.R.string.remote_config_page_advanced_label), "", true, () -> {
                goToSubFragment(DisplayAdvanceFragment.newInstance(mPresenter.getSelectedDevice(), mPresenter.getSelectedChannel()));
            }));
            adjustBottomItem(models);
        }
        if (showHighLight) {
            models.add(new RemoteListNormalModel(Utility.getResString(com.mcu.bralerex.R.string.display_hightlights_shadows_title), "", true, () -> {
                goToSubFragment(DisplayLightDarkFragment.newInstance(mPresenter.getSelectedDevice(), mPresenter.getSelectedChannel()));
            }));
            adjustBottomItem(models);
        }
        // Two trailing blanks end the list. A full notifyDataSetChanged is used because every row
        // object was replaced.
        models.add(new RemoteBlankModel());
        models.add(new RemoteBlankModel());
        // refresh the list
        mRecyclerViewAdapter.notifyDataSetChanged();
    }
    
    /**
     * Adjust the layout display of the last item in the list
     *
     * @param models list data
     */
    private void adjustBottomItem(ArrayList<RemoteListAbstractModel> models) {
        // Clears the bottom flag on the second-to-last row unless that row opens a group. Example:
        // after [Blank, Flip], adding Mirror gives index 1 = Flip, so Flip.setIsBottomItem(false)
        // runs. After [Blank], adding Flip finds a Blank at index 0 and returns, and fewer than
        // two entries also returns.
        if (models.size() < 2) {
            return;
        }

        if (models.get(models.size() - 2) instanceof RemoteBlankModel) {
            return;
        }

        models.get(models.size() - 2).setIsBottomItem(false);
    }

    /**
     * Conversion location related character description
     * Parameters: location - location information (0|1|2: top left|top middle|top right, 3|4|5: bottom left|bottom middle|bottom right)
     * Parameter: isShow -- whether or not displayed
     * Return: location related character description
     */
    private String getLocationString(int location, boolean isShow) {
        // Hidden takes priority over position. That is why refreshCameraNameItem(6, false) yields
        // the hidden label even though 6 is not a slot.
        if (!isShow) {
            return Utility.getResString(com.mcu.bralerex.R.string.common_hide_button);
        }
        
        // Slots 0 to 2 are along the top and 3 to 5 along the bottom, left to right. Any other
        // value with isShow true yields an empty string.
        switch (location) {
            case 0:
                return Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_top_left);
            case 1:
                return Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_top_center);
            case 2:
                return Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_top_right);
            case 3:
                return Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_bottom_left);
            case 4:
                return Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_bottom_center);
            case 5:
                return Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_bottom_right);
            default:
                return "";
        }
    }
    
    /**
     * Builds options only for the HDR modes the temp ISP supports, in the order auto, on, off, and
     * checks the one equal to the current iHDR. A choice writes iHDR, saves, dismisses the dialog,
     * then patches the list row with the same code (0 off, 1 auto, 2 on).
     */
    private void showHDRDialog()
    {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dataList = new ArrayList<>();
        BC_ISP_CFG_BEAN isp = mPresenter.getTempISP();
        int hdrValue = ((BC_ISP_CFG) isp.origin).iHDR;
        if (isp.isSupportHDRAuto()) {
            dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.common_view_auto), "", hdrValue == 1, (view) -> {
                ((BC_ISP_CFG) isp.origin).iHDR = 1;
                mPresenter.setIspData();
                mHDRDialog.dismiss();
                refreshHDRListItem(1);
            }));
        }
        
        if (isp.isSupportHDROn()) {
            dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button), "", hdrValue == 2, (view) -> {
                ((BC_ISP_CFG) isp.origin).iHDR = 2;
                mPresenter.setIspData();
                mHDRDialog.dismiss();
                refreshHDRListItem(2);
            }));
        }
        if (isp.isSupportHDROff()) {
            dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full), "", hdrValue == 0 ? true : false, (view)->{
                ((BC_ISP_CFG) isp.origin).iHDR = 0;
                mPresenter.setIspData();
                mHDRDialog.dismiss();
                refreshHDRListItem(0);
            }));
        }

        // The field is assigned before any option can be clicked, so the option lambdas that run
        // later can dismiss through it.
        mHDRDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.display_hdr_title))
                .setRecyclerViewAdapter(dataList)
                .create();
        mHDRDialog.show();
    }
    
    /**
     * Always lists four choices (50Hz, 60Hz, other, close) with no support check, and checks the
     * one matching eAntiflick. Each choice saves through setAntiFlickData before dismissing and
     * patching the row.
     */
    private void showAntiFlashDialog()
    {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dataList = new ArrayList<>();
        BC_ISP_CFG_BEAN isp = mPresenter.getTempISP();
        int value = ((BC_ISP_CFG) isp.origin).eAntiflick;
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_anti_flicker_item_50hz_label), "", value == 1, (view) -> {
            setAntiFlickData(1);
            mAntiFlashDialog.dismiss();
            refreshAntiFlashListItem(1);
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_anti_flicker_item_60hz_label), "", value == 2, (view) -> {
            setAntiFlickData(2);
            mAntiFlashDialog.dismiss();
            refreshAntiFlashListItem(2);
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.email_server_page_other_server), "", value == 0, (view) -> {
            setAntiFlickData(0);
            mAntiFlashDialog.dismiss();
            refreshAntiFlashListItem(0);
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.common_view_close), "", value == 3, (view) -> {
            setAntiFlickData(3);
            mAntiFlashDialog.dismiss();
            refreshAntiFlashListItem(3);
        }));
        mAntiFlashDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_anti_flicker_item_label))
                .setRecyclerViewAdapter(dataList)
                .create();
        mAntiFlashDialog.show();
    }
    
    /**
     * Reads the temp OSD once at open. A slot row is checked when the name is shown there. Its
     * fourth argument is false exactly when the timestamp is shown in that slot: with showTime
     * true and time position 3, the bottom-left row gets false.
     */
    private void showCameraNameDialog()
    {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dataList = new ArrayList<>();
        int name = mPresenter.getTempOSD().getNamePosition();
        int date = mPresenter.getTempOSD().getTimePosition();
        boolean showName = mPresenter.getTempOSD().showName();
        boolean showTime = mPresenter.getTempOSD().showTime();
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_top_left), "", showName && name == 0, !showTime || date != 0, (view) -> {
            setOsdNamePosition(0);
            refreshCameraNameItem(0, true);
            mCameraNameDialog.dismiss();
        }));
        
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_top_center), "", showName && name == 1, !showTime || date != 1, (view) -> {
            setOsdNamePosition(1);
            refreshCameraNameItem(1, true);
            mCameraNameDialog.dismiss();
        }));

        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_top_right), "", showName && name == 2, !showTime || date != 2, (view) -> {
            setOsdNamePosition(2);
            refreshCameraNameItem(2, true);
            mCameraNameDialog.dismiss();
        }));

        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_bottom_left), "", showName && name == 3, !showTime || date != 3, (view) -> {
            setOsdNamePosition(3);
            refreshCameraNameItem(3, true);
            mCameraNameDialog.dismiss();
        }));

        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_bottom_center), "", showName && name == 4, !showTime || date != 4, (view) -> {
            setOsdNamePosition(4);
            refreshCameraNameItem(4, true);
            mCameraNameDialog.dismiss();
        }));

        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_bottom_right), "", showName && name == 5, !showTime || date != 5, (view) -> {
            setOsdNamePosition(5);
            refreshCameraNameItem(5, true);
            mCameraNameDialog.dismiss();
        }));

        // The hide row is checked when the name is hidden and always gets true as its fourth
        // argument.
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.common_hide_button),
                "",
                !showName, true,
                (view) -> {
            // Only showName is cleared, and the stored position stays. The refresh passes 6 with
            // false, so getLocationString returns the hidden label.
            mPresenter.getTempOSD().showName(false);
            mPresenter.setOsdData();
            refreshCameraNameItem(6, false);
            mCameraNameDialog.dismiss();
        }));
        // Binocular devices other than bino type 1 get a per-lens title from the edit channel's
        // index in the unsorted channel list: 0 is left, 1 is right. Any other index keeps the
        // plain camera-name title.
        RemoteDialog.Builder builder = new RemoteDialog.Builder(getContext());
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        int titleId = com.mcu.bralerex.R.string.common_cameraName;
        if (editDevice != null && editDevice.getIsBinocularDevice() && 1 != editDevice.getDeviceBinoType()) {
            Channel channel = GlobalAppManager.getInstance().getEditChannel();
            int index = editDevice.getChannelListUnsorted().indexOf(channel);
            if (index == 0) {
                titleId = com.mcu.bralerex.R.string.dual_lens_camera_left_camera_name_title;
            } else if (1 == index) {
                titleId = com.mcu.bralerex.R.string.dual_lens_camera_right_camera_name_title;
            }
            builder.setTitle(Utility.getResString(titleId));
        }
        else
        {
            builder.setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_cameraName));
        }
        mCameraNameDialog = builder.setRecyclerViewAdapter(dataList).create();
        mCameraNameDialog.show();
    }
    
    /**
     * Mirrors showCameraNameDialog with the roles swapped: rows are checked by time position, and
     * the fourth argument is false where the camera name is shown.
     */
    private void showDateDialog()
    {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dataList = new ArrayList<>();
        int name = mPresenter.getTempOSD().getNamePosition();
        int date = mPresenter.getTempOSD().getTimePosition();
        boolean showName = mPresenter.getTempOSD().showName();
        boolean showTime = mPresenter.getTempOSD().showTime();
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_top_left), "", showTime && date == 0, !showName|| name != 0, (view) -> {
            setOsdDatePosition(0);
            refreshCameraDateItem(0, true);
            mCameraDateDialog.dismiss();
        }));
        
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_top_center), "", showTime && date == 1, !showName|| name != 1, (view) -> {
            setOsdDatePosition(1);
            refreshCameraDateItem(1, true);
            mCameraDateDialog.dismiss();
        }));

        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_top_right), "", showTime && date == 2, !showName|| name != 2, (view) -> {
            setOsdDatePosition(2);
            refreshCameraDateItem(2, true);
            mCameraDateDialog.dismiss();
        }));

        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_bottom_left), "", showTime && date == 3, !showName|| name != 3, (view) -> {
            setOsdDatePosition(3);
            refreshCameraDateItem(3, true);
            mCameraDateDialog.dismiss();
        }));

        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_bottom_center), "", showTime && date == 4, !showName|| name != 4, (view) -> {
            setOsdDatePosition(4);
            refreshCameraDateItem(4, true);
            mCameraDateDialog.dismiss();
        }));

        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.osd_position_page_bottom_right), "", showTime && date == 5, !showName|| name != 5, (view) -> {
            setOsdDatePosition(5);
            refreshCameraDateItem(5, true);
            mCameraDateDialog.dismiss();
        }));

        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.common_hide_button),
                "",
                !showTime, true,
                (view) -> {
            // Only showTime is cleared. The refresh with 6 and false makes the row read as hidden.
            mPresenter.getTempOSD().showTime(false);
            mPresenter.setOsdData();
            refreshCameraDateItem(6, false);
            mCameraDateDialog.dismiss();
        }));

        // Title selection follows the same lens-index rule as the camera-name dialog, using the
        // left and right date titles.
        RemoteDialog.Builder builder = new RemoteDialog.Builder(getContext());
        Device editDevice = GlobalAppManager.getInstance().getEditDevice();
        int titleId = com.mcu.bralerex.R.string.common_time_date;
        if (editDevice != null && editDevice.getIsBinocularDevice() && 1 != editDevice.getDeviceBinoType()) {
            Channel channel = GlobalAppManager.getInstance().getEditChannel();
            int index = editDevice.getChannelListUnsorted().indexOf(channel);
            if (index == 0) {
                titleId = com.mcu.bralerex.R.string.dual_lens_camera_left_camera_date_title;
            } else if (1 == index) {
                titleId = com.mcu.bralerex.R.string.dual_lens_camera_right_camera_date_title;
            }
            builder.setTitle(Utility.getResString(titleId));
        }
        else
        {
            builder.setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_time_date));
        }
        mCameraDateDialog = builder.setRecyclerViewAdapter(dataList)
                .create();
        mCameraDateDialog.show();
    }
    
    /**
     * Returns quietly if the temp ISP is null. The choices send 1 (indoor) or 0 (outdoor) through
     * setFirstFrame. Unlike the other dialogs, the click does not patch the row; that happens only
     * in refreshIndoorOutdoorUi.
     */
    private void showIndoorOutdoorDialog()
    {
        BC_ISP_CFG_BEAN isp = mPresenter.getTempISP();
        if (isp == null) {
            return;
        }
        int scene = ((BC_ISP_CFG) isp.origin).iFirstFrameStrategy;
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> dataList = new ArrayList<>();
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.wizard_scene_indoor), "", scene == 1, (view) -> {
            mPresenter.setFirstFrame(1);
            mIndoorOutdoorDialog.dismiss();
        }));
        dataList.add(new RemoteDialog.DialogAdapter.DialogModel(Utility.getResString(com.mcu.bralerex.R.string.wizard_scene_outdoor), "", scene == 0, (view) -> {
            mPresenter.setFirstFrame(0);
            mIndoorOutdoorDialog.dismiss();
        }));
        mIndoorOutdoorDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.timelapse_scene))
                .setRecyclerViewAdapter(dataList)
                .create();
        mIndoorOutdoorDialog.show();
    }
    
    
    /**
     * Set the name position
     * @param position
     */
    private void setOsdNamePosition(int position)
    {
        // Picking a slot also forces showName true, so choosing a position un-hides the name. The
        // whole OSD config is then saved.
        BC_OSD_CFG_BEAN osd = mPresenter.getTempOSD();
        osd.showName(true);
        osd.setNamePosition(position);
        mPresenter.setOsdData();
    }
    
    /**
     * Set the date position
     * @param position
     */
    private void setOsdDatePosition(int position)
    {
        // Picking a slot forces showTime true before setting the position and saving, so a hidden
        // timestamp becomes visible.
        BC_OSD_CFG_BEAN osd = mPresenter.getTempOSD();
        osd.showTime(true);
        osd.setTimePosition(position);
        mPresenter.setOsdData();
    }
    
    /**
     * Refresh the name position
     * @param position
     * @param isShow
     */
    private void refreshCameraNameItem(int position, boolean isShow)
    {
        // Patches the first row whose title equals the camera-name string, then notifies only that
        // index. That row always uses the plain title, even when the dialog title is per-lens. If
        // no row matches, nothing changes.
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) != null
                    && models.get(i).getTitle() != null
                    && !models.get(i).getTitle().isEmpty()
                    && models.get(i).getTitle().equals(Utility.getResString(com.mcu.bralerex.R.string.common_cameraName))) {
                if (models.get(i) instanceof RemoteListNormalModel) {
                    ((RemoteListNormalModel) models.get(i)).setDescription(getLocationString(position, isShow));
                }
                
                mRecyclerViewAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
    
    /**
     * Refresh the displayed date.
     * @param position
     * @param isShow
     */
    private void refreshCameraDateItem(int position, boolean isShow)
    {
        // Same lookup as refreshCameraNameItem, keyed on the time/date title.
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) != null
                    && models.get(i).getTitle() != null
                    && !models.get(i).getTitle().isEmpty()
                    && models.get(i).getTitle().equals(Utility.getResString(com.mcu.bralerex.R.string.common_time_date))) {
                if (models.get(i) instanceof RemoteListNormalModel) {
                    ((RemoteListNormalModel) models.get(i)).setDescription(getLocationString(position, isShow));
                }
                
                mRecyclerViewAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
    
    /**
     * Needs a context and an edit channel. eDayNightMode 2 opens NIGHT_MODE, 1 opens DAY_MODE and
     * 0 opens AUTO_MODE; any other value opens no dialog. The third argument is true only when the
     * channel supports a day/night threshold and the presenter allows adjustment.
     */
    private void showDayNightDialog()
    {
        if (getContext() == null) {
            return;
        }

        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (channel == null) {
            return;
        }

        RemoteDisplaySettingDayNightDialog dialog = null;
        int value = ((BC_ISP_CFG) mPresenter.getTempISP().origin).eDayNightMode;
        if (value == 2) { 
            dialog = new RemoteDisplaySettingDayNightDialog(getContext(),
                    RemoteDisplaySettingDayNightDialog.NIGHT_MODE,
                    channel.getIsSupportDayNightThreshold() && mPresenter.getSupportAdjustDayNightMode());
        } else if (value == 1) { 
            dialog = new RemoteDisplaySettingDayNightDialog(getContext(),
                    RemoteDisplaySettingDayNightDialog.DAY_MODE,
                    channel.getIsSupportDayNightThreshold() && mPresenter.getSupportAdjustDayNightMode());
        } else if (value == 0) { 
            dialog = new RemoteDisplaySettingDayNightDialog(getContext(),
                    RemoteDisplaySettingDayNightDialog.AUTO_MODE,
                    channel.getIsSupportDayNightThreshold() && mPresenter.getSupportAdjustDayNightMode());
        }

        if (dialog != null) {
            dialog.setDelegate(this);
            dialog.show();
        }
    }
    
    /**
     * Night mode selected
     */
    @Override
    public void onNightItemClick()
    {
        // Each delegate callback saves the new mode and then patches the day/night row with the
        // same code.
        setDayNightData(2);
        refreshDayNightListItem(2);
    }
    
    /**
     * Day mode selected
     */
    @Override
    public void onDayItemClick()
    {
        setDayNightData(1);
        refreshDayNightListItem(1);
    }
    
    /**
     * Auto mode selected
     */
    @Override
    public void onAutoItemClick()
    {
        setDayNightData(0);
        refreshDayNightListItem(0);
    }
    
    /**
     * Runs each time the fragment becomes visible, including on return from a sub-fragment. It
     * syncs the lens tab to the edit channel, reopens the stream, refetches the config and reloads
     * the player viewport.
     */
    @Override
    protected void onFragmentVisible()
    {
        super.onFragmentVisible();
        if (null != mBinocularBar) {
            Device device = GlobalAppManager.getInstance().getEditDevice();
            if (device != null && device.getIsBinocularDevice()) {
                int index = device.getChannelListUnsorted().indexOf(GlobalAppManager.getInstance().getEditChannel());
                if (index >= 0) {
                    mBinocularBar.setCurrentTab(index);
                }
            }
        }
        loadData();
        mIspPlayerCell.reloadViewPort();
    }
    
    private void loadData()
    {
        // The stream opens before the config request, so the preview can start while the list is
        // hidden behind the loading view.
        openCurrentChannel();
        startLoading();
        mPresenter.getData();
    }

    /**
     * Display loading
     * The data is not displayed when loading, and the loading state is displayed to request data
     */
    private void startLoading()
    {
        // Hides the content until loadSuccess; loadFail only changes the loading view's state, so
        // the content stays hidden.
        loadDataView.setVisibility(View.VISIBLE);
        loadDataView.setLoading(com.mcu.bralerex.R.string.nothing);
        container.setVisibility(View.GONE);
    }
    
    @Override
    protected void onFragmentInVisible()
    {
        // Stops the preview, unless a player activity is on top, and detaches presenter callbacks
        // through removeCallback.
        super.onFragmentInVisible();
        closeCurrentChannel();
        mPresenter.removeCallback();
    }

    @Override
    public void onDestroy() {
        // On binocular devices the global edit channel is reset to unsorted index 0, so the next
        // screen starts from the first lens whichever tab was left selected.
        GlobalAppManager manager = GlobalAppManager.getInstance();
        Device device = manager.getEditDevice();
        if (device != null && device.getIsBinocularDevice()) {
            Channel channel = device.getChannelAtIndexUnsorted(0);
            manager.setEditChannel(channel); // reset edit channel to the first lens
        }
        super.onDestroy();
    }

    /**
     * Loading ui
     * @param view
     */
    private void initView(View view)
    {
        // navigation bar
        mNavigationBar = view.findViewById(R.id.remote_config_display_navigationbar);
        mNavigationBar.setTitle(com.mcu.bralerex.R.string.display_page_title);
        // The back arrow goes through onBackPressed, so in landscape it returns to portrait
        // instead of leaving.
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
        mBinocularBar = view.findViewById(R.id.remote_config_bino_bar);
        mIspPlayerCell = view.findViewById(R.id.isp_live_player);
        mIspPlayerCell.setBackgroundRenderColor(Color.BLACK);

        loadDataView = view.findViewById(R.id.display_loading_view);
        // Retry repeats the config request only. The preview stream is not reopened here.
        loadDataView.setRetryListener(view1 -> {
            startLoading();
            mPresenter.getData();
        });
        // container
        container = view.findViewById(R.id.llDisplayFragmentContainer);

        // List
        mRecyclerViewLayout = view.findViewById(R.id.display_recycler_view);
        mRecyclerView = mRecyclerViewLayout.getRecyclerView();

        mScrollShadowView = view.findViewById(R.id.scroll_shadow_view);

        mFullscreenButton = view.findViewById(R.id.ivPlayerFullscreenButton);
        // Only requests landscape. The layout change itself happens later, in
        // onConfigurationChanged through onOrientationChanged.
        mFullscreenButton.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity == null) return;
            if (!Utility.getIsLandscape()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        mDisFullscreenButton = view.findViewById(R.id.ivPlayerDisFullscreenButton);
        // Requests user portrait only when currently landscape; onConfigurationChanged then
        // restores the portrait layout.
        mDisFullscreenButton.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity == null) return;
            if (Utility.getIsLandscape()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }

        });


        mFullscreenChannelName = view.findViewById(R.id.tvChannelNameFullscreen);
        mLandscapeNav = view.findViewById(R.id.llPlayerLandscapeNav);
        mLandscapeBar = view.findViewById(R.id.rlPlayerLandscapeBar);
        // Applies the layout for the current orientation, so a fragment created in landscape
        // starts out fullscreen.
        onOrientationChanged(Utility.getIsLandscape());
        resetFullscreenChannelName();
    }

    private void resetFullscreenChannelName() {
        // Quietly leaves the label unchanged if there is no edit device or channel.
        Device device = getEditDevice();
        if (device == null) {
            return;
        }
        Channel channel = getEditChannel();
        if (channel == null) {
            return;
        }

        // Binocular devices show the device name, a hyphen and the channel name, so the fullscreen
        // label tells the lenses apart; other devices show the channel name alone.
        if (device.getIsBinocularDevice()) {
            String builder = device.getDeviceName() +
                    "-" +
                    channel.getChannelName();
            mFullscreenChannelName.setText(builder);
        } else {
            mFullscreenChannelName.setText(channel.getChannelName());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape swaps FORCE_NOT_FULLSCREEN for FULLSCREEN and portrait swaps them back. Each
        // side clears the other flag first, so the two are never set together.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }
        onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    protected void onOrientationChanged(boolean isLandscape) {
        Device device = getEditDevice();
        // The lens tab bar is shown or hidden only for binocular devices other than bino type 1;
        // otherwise its visibility from initListener is left alone.
        if (device != null && device.getIsBinocularDevice() && 1 != device.getDeviceBinoType()) {
            mBinocularBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        mNavigationBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mRecyclerViewLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mFullscreenButton.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mLandscapeNav.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        mLandscapeBar.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        resetPlayerSize(isLandscape);
    }

    /**
     * Sizing is posted to the player panel so it runs after layout; by then the landscape nav and
     * bar have measured heights to subtract.
     */
    private void resetPlayerSize(boolean isLandscape) {
        View fragmentView = getView();
        if (getView() == null) {
            return;
        }
        View playerPanel = fragmentView.findViewById(R.id.llLivePlayerContainer);
        if (null == playerPanel) {
            return;
        }
        playerPanel.post(() -> {
            if (isLandscape) {
                int screenWidth = Utility.getScreenWidth(getActivity());
                int screenHeight = Utility.getScreenHeight(getActivity());
                float imageRatio;
                int surfaceViewHeight;
                int surfaceViewWidth;
                Channel channel = getEditChannel();
                if (channel == null) {
                    return;
                }
                imageRatio = channel.getImageRatioFromDB();

                ViewGroup.LayoutParams layoutParams = playerPanel.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = screenHeight;
                playerPanel.setLayoutParams(layoutParams);
                // Compares the image ratio with the screen ratio. Example: a 2340x1080 screen has
                // ratio about 2.17. A 32:9 image (about 3.56) fills the width, giving 2340 by 658.
                // A 16:9 image falls to the height branch.
                if (imageRatio > (float) layoutParams.width / (float) layoutParams.height) {
                    //Fill with full of the width , fill empty with the black background
                    layoutParams = mIspPlayerCell.getLayoutParams();
                    surfaceViewWidth = screenWidth;
                    surfaceViewHeight = (int)(surfaceViewWidth / imageRatio);
                    layoutParams.width = surfaceViewWidth;
                    layoutParams.height = surfaceViewHeight;
                    mIspPlayerCell.setLayoutParams(layoutParams);
                } else {
                    //The height of the surfaceview is full.
                    layoutParams = mIspPlayerCell.getLayoutParams();
                    // The height is what is left after the landscape nav and bar, and the width
                    // follows from the image ratio. Example: 1080 minus 120 minus 120 leaves 840,
                    // so a 16:9 image gets width (int)(840 × 1.78) = 1493.
                    surfaceViewHeight = screenHeight - mLandscapeNav.getMeasuredHeight() - mLandscapeBar.getMeasuredHeight();
                    surfaceViewWidth = (int) (surfaceViewHeight * imageRatio);
                    layoutParams.width = surfaceViewWidth;
                    layoutParams.height = surfaceViewHeight;
                    mIspPlayerCell.setLayoutParams(layoutParams);
                }
            } else {
                Channel channel = getEditChannel();
                if (channel == null) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }

                float imageRatio = channel.getImageRatioFromDB();
                // The largest display aspect ratio is 16:9
                float limitRatio = channel.getImageRatioFromDB() > 16.0f / 9f ? 16.0f / 9f : channel.getImageRatioFromDB();
                int playerWidth = Utility.getScreenWidth(getActivity());

                ViewGroup.LayoutParams layoutParams = playerPanel.getLayoutParams();
                int playerHeight = (int) (playerWidth / limitRatio);
                //Playerpanel's max height is 436dp
                if (playerHeight > Utility.dip2px(436.0F)) {
                    playerHeight = (int) Utility.dip2px(436.0F);
                }
                layoutParams.width = playerWidth;
                layoutParams.height = playerHeight;
                playerPanel.setLayoutParams(layoutParams);

                layoutParams = mIspPlayerCell.getLayoutParams();
                float surfaceViewWidth = playerWidth;
                float surfaceViewHeight = surfaceViewWidth / imageRatio;
                // If the true ratio would make the surface taller than the panel, height is pinned
                // and width shrinks. Example: a 1920 px wish on a 1308 px panel becomes 1308 by
                // (int)(1308 × 0.5625) = 735.
                if (surfaceViewHeight > playerHeight) {
                    surfaceViewHeight = playerHeight;
                    surfaceViewWidth = (int) (surfaceViewHeight * imageRatio);
                }
                layoutParams.width = (int) surfaceViewWidth;
                layoutParams.height = (int) surfaceViewHeight;
                mIspPlayerCell.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Hides the scroll shadow view and logs.
     */
    private void scrollStop() {
        Log.d(TAG, "onScrollChange: stop ");
        mScrollShadowView.setVisibility(View.GONE);
    }

    /**
     * Register some listeners, such as tab switching, change delegate, etc.
     */
    private void initListener()
    {
        //tab
        GlobalAppManager manager = GlobalAppManager.getInstance();
        Device device = manager.getEditDevice();
        // Only binocular devices other than bino type 1 get a visible lens tab bar, preselected to
        // the edit channel's unsorted index when it is found.
        if (device != null && device.getIsBinocularDevice() && 1 != device.getDeviceBinoType()) {
            int index = device.getChannelListUnsorted().indexOf(GlobalAppManager.getInstance().getEditChannel());
            if (index >= 0) {
                mBinocularBar.setCurrentTab(index);
            }
            mBinocularBar.setVisibility(View.VISIBLE);
            // A tab with no channel, or the already edited channel, is ignored.
            mBinocularBar.setListener(tabIndex -> {
                Channel lastChannel = GlobalAppManager.getInstance().getEditChannel();
                Channel channel = device.getChannelAtIndexUnsorted(tabIndex);
                if (channel == null || channel == lastChannel) {
                    //no channel at this tab or same channel.
                    return;
                }

                // The old stream must be closed before the edit channel changes, because
                // closeCurrentChannel reads the global edit channel. Then the label is reset and
                // data reloads for the new lens.
                closeCurrentChannel();
                manager.setEditChannel(channel);
                resetFullscreenChannelName();
                loadData();
            });
        } else {
            mBinocularBar.setVisibility(View.GONE);
        }

        // isp player
        mIspPlayerCell.setCellDelegate(new BCPlayerCell.IPlayerCellDelegate() {
            // Reconnect reopens the stream for the current edit channel.
            @Override
            public void playerCellReconnectViewClick(BCPlayerCell cell)
            {
                openCurrentChannel();
            }
        });

    }
    
    /**
     * Refresh the HDR item description
     * hdrMode: 0 off, 1 auto, 2 on
     */
    private void refreshHDRListItem(int hdrMode)
    {
        // Patches the HDR row's description from the same codes the dialog writes: 0 off, 1 auto,
        // 2 on. Other codes only trigger a notify, and the first matching title stops the search.
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) != null
                    && models.get(i).getTitle() != null
                    && !models.get(i).getTitle().isEmpty()
                    && models.get(i).getTitle().equals("HDR")) {
                if (models.get(i) instanceof RemoteListNormalModel) {
                    RemoteListNormalModel item = (RemoteListNormalModel) (models.get(i));
                    if (hdrMode == 0) {
                        item.setDescription(Utility.getResString(com.mcu.bralerex.R.string.common_view_off_full));
                    } else if (hdrMode == 1) {
                        item.setDescription(Utility.getResString(com.mcu.bralerex.R.string.common_view_auto));
                    } else if (hdrMode == 2) {
                        item.setDescription(Utility.getResString(com.mcu.bralerex.R.string.common_view_on_button));
                    }
                }
                // refreshed data
                mRecyclerViewAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
    
    /**
     * Refresh the anti-flicker item description
     * antiFlashMode: 0 other, 1 50Hz, 2 60Hz, 3 off
     */
    private void refreshAntiFlashListItem(int antiFlashMode)
    {
        // Codes follow showAntiFlashDialog: 0 other, 1 50Hz, 2 60Hz, 3 close. The row is found by
        // its anti-flicker title, and other codes only notify.
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) != null
                    && models.get(i).getTitle() != null && !models.get(i).getTitle().isEmpty()
                    && models.get(i).getTitle().equals(Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_anti_flicker_item_label))) {
                if (models.get(i) instanceof RemoteListNormalModel) {
                    RemoteListNormalModel item = (RemoteListNormalModel) (models.get(i));
                    if (antiFlashMode == 0) {
                        item.setDescription(Utility.getResString(com.mcu.bralerex.R.string.email_server_page_other_server));
                    } else if (antiFlashMode == 3) {
                        item.setDescription(Utility.getResString(com.mcu.bralerex.R.string.common_view_close));
                    } else if (antiFlashMode == 1) {
                        item.setDescription(Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_anti_flicker_item_50hz_label));
                    } else if (antiFlashMode == 2) {
                        item.setDescription(Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_anti_flicker_item_60hz_label));
                    }
                }
                
                mRecyclerViewAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
    
    /**
     * Refresh the day/night item description
     * dayNightMode: 0 auto, 1 color, 2 black and white
     */
    private void refreshDayNightListItem(int dayNightMode)
    {
        // Codes follow the day/night callbacks: 2 black and white, 1 color, 0 auto. Any other
        // value leaves the text as it was and only notifies.
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) != null
                    && models.get(i).getTitle() != null && !models.get(i).getTitle().isEmpty()
                    && models.get(i).getTitle().equals(Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_day_and_night_item_label))) {
                if (models.get(i) instanceof RemoteListNormalModel) {
                    RemoteListNormalModel item = (RemoteListNormalModel) (models.get(i));
                    if (2 == dayNightMode) {
                        item.setDescription(Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_day_and_night_item_black_and_white_label));
                    } else if (1 == dayNightMode) {
                        item.setDescription(Utility.getResString(com.mcu.bralerex.R.string.display_advanced_page_day_and_night_item_color_label));
                    } else if (dayNightMode == 0) {
                        item.setDescription(Utility.getResString(com.mcu.bralerex.R.string.common_view_auto));
                    }
                }
                
                mRecyclerViewAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
    
    @Override
    public boolean onBackPressed() {
        // In landscape, back first requests portrait; otherwise it returns to the previous
        // fragment. The base class result is returned in both cases.
        Activity activity = getActivity();
        if (Utility.getIsLandscape() && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        } else {
            backToLastFragment();
        }
        return super.onBackPressed();
    }
    
    /**
     * Needs both an edit device and channel. It looks up the channel's normal preview stream,
     * registers streamObserve against the view lifecycle owner, and starts playback through
     * PreviewCenter.
     */
    private void openCurrentChannel() {
        Device device = getEditDevice();
        Channel channel = getEditChannel();
        if (device == null || channel == null) {
            return;
        }

        LiveStreamGroup liveStreamGroup = StreamManager.INSTANCE.getNormalPreviewStream(channel);
        if (liveStreamGroup != null) {
            BCLog.d(TAG, "openCurrentChannel: " + liveStreamGroup.getChannelId() + ", " + liveStreamGroup.getSelectedStreamType());
            liveStreamGroup.observeStream(getViewLifecycleOwner(), streamObserve);
            PreviewCenter.getInstance().startFluent(liveStreamGroup);
        }
    }

    /**
     * Returns early without stopping the stream when a player activity is on top of the activity
     * stack, so a preview opened from here keeps running there.
     */
    private void closeCurrentChannel() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        Channel channel = GlobalAppManager.getInstance().getEditChannel();
        if (device == null || channel == null) {
            return;
        }

        // Do not stop the preview when a player activity is on top.
        Activity top = GlobalApplication.getInstance().getTopStackActivity();
        if (top instanceof PlayerActivity || top instanceof PlayerV2Activity) {
            BCLog.d(TAG, "closeCurrentChannel: jump to player activity, do not close.");
            return;
        }

        LiveStreamGroup liveStreamGroup = StreamManager.INSTANCE.getNormalPreviewStream(channel);
        if (liveStreamGroup != null) {
            BCLog.d(TAG, "openCurrentChannel: " + liveStreamGroup.getChannelId() + ", " + liveStreamGroup.getSelectedStreamType());
            // Playback is stopped before the observer is detached.
            PreviewCenter.getInstance().stopWithStream(liveStreamGroup);
            liveStreamGroup.removeObserver(streamObserve);
        }
    }

    /**
     * RemoteDisplayContract.View
     */
    @Override
    public void showBarLoading()
    {
        mNavigationBar.showProgress();
    }
    
    @Override
    public void stopBarLoading()
    {
        mNavigationBar.stopProgress();
    }
    
    @Override
    public boolean isBarLading()
    {
        // Checked by every switch row's enableSwitch, so toggles are disabled while the bar's
        // progress is running.
        return mNavigationBar.getProgressIsRunning();
    }
    
    @Override
    public void loadSuccess()
    {
        // Shows the settings content and hides the loading view, reversing startLoading.
        container.setVisibility(View.VISIBLE);
        loadDataView.loadSuccess();
        loadDataView.setVisibility(View.GONE);
    }
    
    @Override
    public void loadFail()
    {
        // Leaves the content hidden and shows the failed state; the retry listener from initView
        // requests the data again.
        loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
    }
    
    @Override
    public void showSetOsdFailedUi()
    {
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
    }
    
    @Override
    public void showSetIspFailedUi()
    {
        BCToast.showToast(getContext(), Utility.getResString(com.mcu.bralerex.R.string.common_operate_failed));
    }
    
    @Override
    public void showSetCameraModeFailedUi()
    {
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
    }
    
    @Override
    public void showSetDayNightThresholdSuccessUi()
    {

    }
    
    @Override
    public void showSetDayNightThresholdFailedUi()
    {
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
    }
    
    @Override
    public void showSetDayNightThresholdNotSupportUi()
    {
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.day_and_night_adjust_failed_too_dark);
    }
    
    @Override
    public void showSetImageDetectModeFailedUi()
    {
        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
    }
    
    @Override
    public void refreshIndoorOutdoorUi(boolean scene)
    {
        // A null temp ISP or a false scene flag shows the failure toast and leaves the row
        // unchanged.
        BC_ISP_CFG_BEAN isp = mPresenter.getTempISP();
        if (isp == null || !scene) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            return;
        }
        // The description comes from the temp ISP's current iFirstFrameStrategy: 1 indoor, 0
        // outdoor, other values leave the text as it was. The search stops at the first row with
        // the scene title.
        int value = ((BC_ISP_CFG) isp.origin).iFirstFrameStrategy;
        ArrayList<RemoteListAbstractModel> models = mRecyclerViewAdapter.getModels();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) != null
                    && models.get(i).getTitle() != null && !models.get(i).getTitle().isEmpty()
                    && models.get(i).getTitle().equals(Utility.getResString(com.mcu.bralerex.R.string.timelapse_scene))) {
                if (models.get(i) instanceof RemoteListNormalModel) {
                    RemoteListNormalModel item = (RemoteListNormalModel) (models.get(i));
                    if (value == 1) {
                        item.setDescription(Utility.getResString(com.mcu.bralerex.R.string.wizard_scene_indoor));
                    } else if (value == 0) {
                        item.setDescription(Utility.getResString(com.mcu.bralerex.R.string.wizard_scene_outdoor));
                    }
                }
                
                mRecyclerViewAdapter.notifyItemChanged(i);
                return;
            }
        }
    }
    
    @Override
    public String getModuleName()
    {
        return "RemoteConfig    ";
    }
    
    @Override
    public void setModeData(int value)
    {
        // Writes the camera mode into the temp camera bean, then asks the presenter to save it.
        BC_CAMERA_CFG_BEAN cameraBean = mPresenter.getTempCameraModeData();
        ((BC_CAMERA_CFG) cameraBean.origin).eCameraMode = value;
        mPresenter.setCameraModeData();
    }
    
    @Override
    public void setAntiFlickData(int value)
    {
        ((BC_ISP_CFG) mPresenter.getTempISP().origin).eAntiflick = value;
        mPresenter.setIspData();
    }
    
    public void setDayNightData(int value)
    {
        ((BC_ISP_CFG) mPresenter.getTempISP().origin).eDayNightMode = value;
        mPresenter.setIspData();
    }
    
    @Override
    public void setPresenter(RemoteDisplayContract.presenter presenter)
    {
        mPresenter = presenter;
    }

    /**
     * Bridges stream callbacks into mIspPlayerCell. Only status changes and frames act; the audio,
     * record and stream-type callbacks do nothing.
     */
    private class PreviewStreamObserve implements IStreamGroupListener {
        @Override
        public void onStreamGroupStatusChange(@NotNull StreamGroup<?> streamGroup, int status) {
            PLAYER_DEF.CELL_STATUS playerStatus = PLAYER_DEF.CELL_STATUS.NONE;
            Log.e(TAG, "run: status" + status);
            // Maps raw stream status to a cell status: -10 unbind, -9 video lost, -8, -5 and -2
            // opening, -3 open succeeded, -1 none, anything else closed.
            switch (status) {
                case -10:
                    playerStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                    break;
                case -9:
                    playerStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;
                    break;
                case -8:
                case -5:
                case -2:
                    playerStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                    break;
                case -3:
                    playerStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                    break;
                case -1:
                    break;
                default:
                    playerStatus = PLAYER_DEF.CELL_STATUS.CLOSED;
                    break;
            }
            // Sent on every status change, including -1, which pushes NONE to the cell.
            mIspPlayerCell.updateShowViewByStatus(playerStatus);
        }

        @Override
        public void onFrameDataChange(@NotNull StreamGroup<?> streamGroup, @Nullable YUVFrameData yuvFrameData) {
            // Frames render only for live stream groups that hold frame data and whose preview
            // status is -3, the same code mapped to OPEN_SUCCEED. The frame is read from the
            // group, not the callback argument.
            if (!(streamGroup instanceof LiveStreamGroup)) {
                return;
            }
            if (streamGroup.getFrameData() != null &&
                    ((LiveStreamGroup) streamGroup).getPreviewStatus() == -3) {
                mIspPlayerCell.render(streamGroup.getFrameData());
            } else {
                BCLog.d(TAG, "onFrameDataChange: " + ((LiveStreamGroup) streamGroup).getPreviewStatus());
            }
        }

        @Override
        public void onAudioDataChange(@NotNull StreamGroup<?> streamGroup, @Nullable BCAudioData bcAudioData) {

        }

        @Override
        public void onRecordStateChange(@NotNull StreamGroup<?> streamGroup) {

        }

        @Override
        public void onStreamTypeChange(@NotNull StreamGroup<?> streamGroup, int i, int i1) {

        }
    }
}
