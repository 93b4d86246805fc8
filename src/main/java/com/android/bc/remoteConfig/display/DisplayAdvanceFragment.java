/*
 * Builds the advanced display settings page for one camera channel as a list of row models, and
 * sends each change the user makes back to the device. newInstance copies the channel's ISP,
 * autofocus, day/night threshold and fish-eye state and ability flags into fields. initData then
 * runs loadData, which fetches the default ISP config, optionally fetches the current config, and
 * refreshes the list that getItems builds. Row handlers change the shared tempIspData,
 * tempThresholdData or AFalgorithm in place and send it through displayCmdManager or
 * globalChannel; on failure most reload from the channel bean and rebuild the affected row. Rows
 * are found by their sort-index constants through adapter.getRealIndex, which returns -1 when a
 * row is absent.
 */
package com.android.bc.remoteConfig.display;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.bc.bean.channel.BC_DAY_NIGHT_THRESHOLD_CFG_BEAN;
import com.android.bc.bean.channel.BC_FISH_EYE_CFG_BEAN;
import com.android.bc.bean.channel.BC_ISP_CFG_BEAN;
import com.android.bc.bean.otherbean.NormalSelectItem;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BCSeekBarDialog;
import com.android.bc.component.BCSelectDialog;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_AF_ALGORITHM;
import com.android.bc.jna.BC_DAY_NIGHT_THRESHOLD_CFG;
import com.android.bc.jna.BC_ISP_CFG;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteBlankModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteDoubleProgressModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListAbstractModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListBottomModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListNormalModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListSwitchModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteProgressModel;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

public class DisplayAdvanceFragment extends DisplayTempFragment {
    private static final String TAG = "DisplayAdvanceFragment";
    /**
     * Written into the current BLC level by the BLC row's restore action; the value does not come
     * from tempDefaultIspData.
     */
    private static final int PROGRESS_DEFAULT_BACKLIGHT_BLC = 128;
    private static final int PROGRESS_DEFAULT_BACKLIGHT_DRC = 128;
    /**
     * Restore value for the threshold dialog's revert button. It is only applied locally until the
     * user confirms.
     */
    private static final int PROGRESS_DEFAULT_THRESHOLD = 50;
    /**
     * Created on the first showThresholdDialog call and reused afterwards; later calls only reset
     * its progress and show it again.
     */
    private BCSeekBarDialog thresholdDialog;

    /**
     * ISP config that the exposure, backlight, brightness-sync and binning rows read and change,
     * and that is passed to every remoteSetIspCfg call. Failure paths replace it with the channel
     * bean's ISP config.
     */
    private BC_ISP_CFG_BEAN tempIspData;
    /**
     * Autofocus algorithm state; mode 1 shows the focusing switch as on, and any other value shows
     * it as off.
     */
    private BC_AF_ALGORITHM AFalgorithm;
    private BC_DAY_NIGHT_THRESHOLD_CFG_BEAN tempThresholdData;
    /**
     * Default ISP config, set in loadData's first callback. The gain and shutter restore actions
     * read their values from it, so they need that load to have succeeded first.
     */
    private BC_ISP_CFG_BEAN tempDefaultIspData;

    /**
     * Progress recorded when a threshold drag starts.
     */
    private int tempThresholdValue;

    private boolean isSupportExposure;        // 是否支持曝光项
    private boolean isSupportBackLight;       // 是否支持背光模式项
    private boolean isSupportNewThreshold;    // 是否支持阈值
    private boolean isSupportBrightSync;      // 是否支持亮度同步设置项
    private boolean isSupportStitch;          // 是否支持图像拼接
    private boolean isSupportImageLayout;
    private BC_FISH_EYE_CFG_BEAN fishConfig;  // 画面设置配置
    private boolean isSupportInstallationSetting;
    private boolean isSupportFocusingAlgorithm; //是否支持对焦算法勾选
    private boolean isSupportBinningMode; //是否支持自适应补光
    private BCSelectDialog exposureDialog;
    private BCSelectDialog backLightDialog;
    private RemoteDialog binningModeDialog;
    /**
     * Assigned by createGainRangeModel. The gain row's listeners read this field when they run, so
     * they use whichever callback the most recent gain model stored.
     */
    ICallbackDelegate emptyCallBack;

    /**
     * Reads the channel's cached state at construction time. The remote fetch in loadData
     * refreshes only some of these fields.
     */
    public static DisplayAdvanceFragment newInstance(Device device, Channel channel) {
        DisplayAdvanceFragment defaultFragment = new DisplayAdvanceFragment();
        defaultFragment.setDeviceAndChannel(device, channel);
        defaultFragment.tempIspData = channel.getChannelBean().getIspConfig();
        defaultFragment.AFalgorithm = channel.getChannelBean().getAFAlgorithm();
        defaultFragment.tempThresholdData = channel.getChannelBean().getDayNightThresholdConfig();
        defaultFragment.isSupportExposure = channel.getDBAbilityInfo().getIsSupportIspExposureMode();
        defaultFragment.isSupportBackLight = channel.getDBAbilityInfo().getIsSupportIspBacklight();
        defaultFragment.isSupportNewThreshold = channel.getIsSupportNewThreshold();
        // A raw iBrightSync of -1 marks the feature as absent. Any other value, for example 0 or
        // 1, makes getItems show the switch row.
        defaultFragment.isSupportBrightSync = ((BC_ISP_CFG) defaultFragment.tempIspData.origin).iBrightSync != -1;
        defaultFragment.isSupportStitch = channel.getDBAbilityInfo().getIsSupportBinoStitch();
        defaultFragment.isSupportFocusingAlgorithm = channel.getDBAbilityInfo().getIsSupportStandardFocusingAlgorithm();
        defaultFragment.isSupportBinningMode = channel.getDBAbilityInfo().getIsSupportIspBinningModeCfg();
        defaultFragment.isSupportImageLayout = channel.getDBAbilityInfo().getIsSupportFishEyeConfig();
        defaultFragment.fishConfig = channel.getChannelBean().getFishEyeConfig();
        // Must run after fishConfig is assigned on the line above, because
        // supportInstallationSetting reads that field and returns false while it is null.
        defaultFragment.isSupportInstallationSetting = defaultFragment.supportInstallationSetting();
        return defaultFragment;
    }

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.remote_config_page_advanced_label);
    }

    @Override
    public void initData(Bundle initBundle) {
        // True only when the bundle is non-null, contains the key, and its value is true. A null
        // bundle therefore takes the branch that skips the current-config fetch.
        boolean isGetData = initBundle == null ? false : initBundle.containsKey("IS_REMOTE_GET_DATA") && initBundle.getBoolean("IS_REMOTE_GET_DATA");
        if (isGetData) {
            // The loading indicator is started only for the remote fetch. Both branches end in
            // loadSuccess or loadFailed inside loadData's callbacks.
            startLoading();
            loadData(true);
        } else {
            loadData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binningModeDialog != null) {
            binningModeDialog.dismiss();
        }
    }

    /**
     * Always fetches the default ISP config first. The current ISP config is fetched only when
     * isRemoteGetData is true. Any nonzero result calls loadFailed and stops, so the list is not
     * refreshed on that path.
     */
    public void loadData(boolean isRemoteGetData) {
        displayCmdManager.remoteGetDefaultIspCfg((target, result, reserve1) -> {
            if (result != 0) {
                loadFailed();
                return;
            }
            // Re-read on every load, so the image layout and installation rows reflect the bean's
            // fish-eye config as it is now.
            fishConfig = globalChannel.getChannelBean().getFishEyeConfig();
            tempDefaultIspData = globalChannel.getChannelBean().getIspDefaultConfig();

            if (isRemoteGetData) {
                displayCmdManager.remoteGetIspCfg((target1, result1, reserve11) -> {
                    if (result1 != 0) {
                        loadFailed();
                        return;
                    }

                    // loadSuccess and openCurrentChannel run before the fields are reloaded.
                    // refreshItems is called last so the rebuilt rows use the freshly fetched ISP,
                    // threshold and ability values.
                    loadSuccess();
                    openCurrentChannel();
                    tempIspData = globalChannel.getChannelBean().getIspConfig();
                    tempThresholdData = globalChannel.getChannelBean().getDayNightThresholdConfig();
                    isSupportExposure = globalChannel.getDBAbilityInfo().getIsSupportIspExposureMode();
                    isSupportBackLight = globalChannel.getDBAbilityInfo().getIsSupportIspBacklight();
                    isSupportNewThreshold = globalChannel.getIsSupportNewThreshold();
                    // Same derivation as in newInstance: -1 hides the brightness-sync row. Stitch,
                    // focusing, binning and image-layout flags are not re-read here and keep their
                    // newInstance values.
                    isSupportBrightSync = ((BC_ISP_CFG) tempIspData.origin).iBrightSync != -1;

                    refreshItems();
                });
            } else {
                // Without a remote fetch the rows are built from the values captured in
                // newInstance, plus the fish-eye and default configs loaded above.
                loadSuccess();
                openCurrentChannel();
                refreshItems();
            }
        });
    }

    /**
     * Sort indexes that identify each row. adapter.getRealIndex maps them to positions in mData. A
     * row that getItems did not add has no position, so lookups for it return -1.
     */
    private static final int INDEX_BLANK_0 = 0;
    private static final int INDEX_EXPOSURE = 1;
    private static final int INDEX_EXPOSURE_GAIN = 2;
    private static final int INDEX_EXPOSURE_SHUTTER = 3;
    private static final int INDEX_BLANK_1 = 4;
    private static final int INDEX_BACKLIGHT = 5;
    private static final int INDEX_BACKLIGHT_BLC = 6;
    private static final int INDEX_BACKLIGHT_DRC = 7;
    private static final int INDEX_BLANK_2 = 8;
    private static final int INDEX_BRIGHT_SYNC = 9;
    private static final int INDEX_BLANK_3 = 10;
    private static final int INDEX_NEW_THRESHOLD = 11;
    private static final int INDEX_BLANK_4 = 12;
    private static final int INDEX_STITCH = 13;
    private static final int INDEX_BLANK_5 = 14;
    private static final int INDEX_BLANK_6 = 15;
    private static final int INDEX_FOCUSING_ALGORITHM = 16;
    private static final int INDEX_BLANK_7 = 17; // 自适应补光
    private static final int INDEX_BINNING_MODE = 18;
    private static final int INDEX_IMAGE_LAYOUT = 19;
    private static final int INDEX_INSTALLATION_SETTING = 20;
    private static final int INDEX_BLANK_END_1 = 21;
    private static final int INDEX_BLANK_END_2 = 22;

    @Override
    public List<RemoteListAbstractModel> getItems() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mData.size() > 0) {
            mData.clear();
        }

        if (isSupportExposure) {
            mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_0));
            RemoteListNormalModel normalModel = new RemoteListNormalModel(
                    Utility.getResString(R.string.common_Exposure),
                    getExposureDescription(),
                    true,
                    this::showExposureDialog);
            mData.add(normalModel.setSortIndex(INDEX_EXPOSURE));
            // eExpType 1 adds the gain slider, 2 adds the shutter slider, and 3 adds both with
            // gain first. Type 0 or an unknown type adds no slider.
            switch (((BC_ISP_CFG) tempIspData.origin).eExpType) {
                case 1:
                    mData.add(createGainRangeModel());
                    break;
                case 2:
                    mData.add(createShutterRangeModel());
                    break;
                case 3:
                    mData.add(createGainRangeModel());
                    mData.add(createShutterRangeModel());
                    break;
                default:
                    break;
            }
        }

        if (isSupportBackLight) {
            mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_1));
            RemoteListNormalModel normalModel = new RemoteListNormalModel(
                    Utility.getResString(R.string.remoteConfig_advancedSettings_Backlight),
                    getBackLightDescription(),
                    true,
                    this::showBackLightDialog);
            mData.add(normalModel.setSortIndex(INDEX_BACKLIGHT));
            // eBLCType 1 adds the BLC level slider and 2 adds the DRC level slider. Type 0 or an
            // unknown type adds none.
            switch (((BC_ISP_CFG) tempIspData.origin).eBLCType) {
                case 1:
                    mData.add(createBackLightBLCRangeModel());
                    break;
                case 2:
                    mData.add(createBackLightDRCRangeModel());
                    break;
                default:
                    break;
            }
        }
        if (isSupportBrightSync) {
            mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_2));
            // Toggling the switch does not write anything yet. It opens a confirmation dialog, and
            // only that dialog's OK button changes tempIspData.
            RemoteListSwitchModel model = new RemoteListSwitchModel(
                    Utility.getResString(R.string.display_advanced_sync_brightness_title),
                    tempIspData.iBrightSync(),
                    true,
                    (isOpen) -> showChangeBrightSyncDialog(isOpen)
            );
            model.setExplain(Utility.getResString(R.string.display_advanced_sync_brightness_description));
            mData.add(model.setSortIndex(INDEX_BRIGHT_SYNC));
        }

        if (isSupportNewThreshold) {
            mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_3));
            // The threshold row shows no value text; the current value is visible only in the
            // dialog.
            mData.add(new RemoteListBottomModel(
                    Utility.getResString(R.string.common_threshold),
                    Utility.getResString(R.string.auto_switch_black_or_white),
                    "",
                    true,
                    this::showThresholdDialog).setSortIndex(INDEX_NEW_THRESHOLD));
        }

        if (isSupportStitch) {
            mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_4));
            mData.add(new RemoteListNormalModel(
                    Utility.getResString(R.string.bino_stitch_setting_title),
                    "",
                    true,
                    () -> goToSubFragment(new RemoteDisplayStitchFragment())).setSortIndex(INDEX_STITCH));
        }
        // The image layout row requires admin permission, the fish-eye ability flag and a loaded
        // fishConfig. The installation row below checks only fishConfig.
        boolean isAdmin = globalDevice.getHasAdminPermission();

        if (isSupportImageLayout && fishConfig != null && isAdmin) {
            mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_5));

            mData.add(new RemoteListNormalModel(
                    Utility.getResString(R.string.common_image_layout_title),
                    getCurrentImageLayout(),
                    false,
                    () -> goToSubFragment(new DisplayImageLayoutFragment())).setSortIndex(INDEX_IMAGE_LAYOUT));
        }

        // Recomputed on every build because loadData may have replaced fishConfig since the last
        // build.
        isSupportInstallationSetting = supportInstallationSetting();
        if (isSupportInstallationSetting && fishConfig != null) {
            // No blank separator is added before this row, unlike the other feature rows.
            mData.add(new RemoteListNormalModel(
                    Utility.getResString(R.string.common_view_settings),
                    getCurrentInstallationModel(),
                    false,
                    () -> goToSubFragment(new DisplayInstallationFragment())).setSortIndex(INDEX_INSTALLATION_SETTING));
        }
        //是否支持对焦算法勾选
        if (isSupportFocusingAlgorithm) {
            mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_6));
            RemoteListSwitchModel model = new RemoteListSwitchModel(
                    Utility.getResString(R.string.night_vision_focus_title),
                    AFalgorithm.mode == 1,
                    true,
                    (openSuccess) -> {
                        mNavigationBar.showProgress();
                        globalChannel.postAsync(() -> {
                            // The mode is assigned inside the posted task, so AFalgorithm changes
                            // only when the task runs, not at the moment the switch is tapped.
                            AFalgorithm.mode = openSuccess ? 1 : 0;
                            return globalChannel.remoteSetAFAlgorithm(AFalgorithm);
                        }, 2381, (target, result, reserve) -> {
                            if (result != 0) {
                                BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
                                // Example: the user turns the switch on (openSuccess true), the
                                // device returns nonzero, and mode becomes 0 again.
                                AFalgorithm.mode = openSuccess ? 0 : 1;
                                refreshItems();
                            }
                            // Stopped on both success and failure, after any rollback.
                            mNavigationBar.stopProgress();
                        });
                    }
            );
            model.setExplain(Utility.getResString(R.string.night_vision_focus_des));
            mData.add(model.setSortIndex(INDEX_FOCUSING_ALGORITHM));
        }

        if (isSupportBinningMode) {
            mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_7));
            // Only binningMode 1 is shown as auto; 0 and any other value are shown as off.
            boolean isAuto = ((BC_ISP_CFG) tempIspData.origin).binningMode == 1;
            String value = getString(isAuto ? R.string.common_view_auto : R.string.common_view_off_full);
            RemoteListBottomModel model = new RemoteListBottomModel(
                    Utility.getResString(R.string.enhanced_night_vision_brightness_title),
                    Utility.getResString(R.string.enhanced_night_vision_brightness_des),
                    value,
                    true,
                    this::showBinningModeDialog);
            mData.add(model.setSortIndex(INDEX_BINNING_MODE));
        }


        mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_END_1));
        mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_END_2));
        return mData;
    }

    /**
     * Offers two options tagged 1 (auto) and 0 (off); the chosen tag goes straight to
     * setBinningMode. If binningMode is neither 0 nor 1, no option starts checked. The dialog is
     * kept in a field so onDestroy can dismiss it.
     */
    private void showBinningModeDialog() {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> models = new ArrayList();
        int currentMode = ((BC_ISP_CFG) tempIspData.origin).binningMode;
        models.add(new RemoteDialog.DialogAdapter.DialogModel(getString(R.string.common_view_auto), "", currentMode == 1, 1));
        models.add(new RemoteDialog.DialogAdapter.DialogModel(getString(R.string.common_view_off_full), "", currentMode == 0, 0));
        binningModeDialog = new RemoteDialog.Builder(requireContext()).setTitle(getString(R.string.enhanced_night_vision_brightness_title))
                .setDescription(getString(R.string.enhanced_night_vision_brightness_des))
                .setRecyclerViewAdapter(models, (model) -> setBinningMode(model.mTag))
                .create();
        binningModeDialog.show();
    }

    /**
     * Unlike the exposure and backlight dialogs, this does not update the UI ahead of the device:
     * tempIspData takes the new mode only after a zero result. refreshItems runs in both cases, so
     * the row always shows the stored mode.
     */
    private void setBinningMode(int mode) {
        mNavigationBar.showProgress();
        globalChannel.postAsync(() -> {
            return globalChannel.setRemoteSetBinningMode(mode);
        }, 2014, (target, result, reserve) -> {
            if (result != 0) {
                BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
            } else {
                tempIspData.setBinningMode(mode);
            }
            refreshItems();
            mNavigationBar.stopProgress();
        });

    }

    /**
     * False whenever fishConfig is null, as well as when the config itself reports no installation
     * support.
     */
    private boolean supportInstallationSetting() {
        return fishConfig != null && fishConfig.supportSetInstallation();
    }


    /**
     * Image type 0 maps to the master-view label; 1 and every other value map to the expansion
     * label. An empty string is returned only when fishConfig is null.
     */
    private String getCurrentImageLayout() {
        String imageModel = "";
        if (fishConfig == null) {
            return imageModel;
        } else {
            switch (fishConfig.getImageType()) {
                case 0:
                    imageModel = getString(R.string.image_model_artwork_master);
                    break;
                case 1:
                default:
                    imageModel = getString(R.string.image_model_expansion);
                    break;
            }
            return imageModel;
        }
    }

    /**
     * Install type 0 is standing and 1 is lifting; every other value falls through to the hanging
     * label. An empty string is returned only when fishConfig is null.
     */
    private String getCurrentInstallationModel() {
        String installationModel = "";
        if (fishConfig == null) {
            return installationModel;
        } else {
            switch (fishConfig.getInstallType()) {
                case 0:
                    installationModel = getString(R.string.installation_position_standing);
                    break;
                case 1:
                    installationModel = getString(R.string.installation_position_lifting);
                    break;
                default:
                    installationModel = getString(R.string.installation_position_hanging);
                    break;
            }
            return installationModel;
        }
    }

    // Exposure mode models
    private RemoteListAbstractModel createShutterRangeModel() {
        // Failure handler: reloads tempIspData from the channel bean and replaces the shutter row
        // at its current position with a new model built from the reloaded values. If the row is
        // gone, getRealIndex returns -1 and set throws, which the catch absorbs after printing.
        ICallbackDelegate emptyCallBack = (target, id, reserve) -> {
            if (id != 0) {
                BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
                tempIspData = globalChannel.getChannelBean().getIspConfig();
                try {
                    mData.set(adapter.getRealIndex(INDEX_EXPOSURE_SHUTTER), createShutterRangeModel());
                    adjustBottomItem();
                    adapter.notifyDiff();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utility.showErrorTag("result = " + id);
            }
        };

        int startProgress = (int) tempIspData.lCurMinShutter();
        int endProgress = (int) tempIspData.lCurMaxShutter();
        final RemoteDoubleProgressModel model = new RemoteDoubleProgressModel(
                Utility.getResString(R.string.remoteConfig_advancedSettings_shutterRange),
                "",
                startProgress,
                endProgress,
                (int) tempIspData.lDefMinShutter(),
                (int) tempIspData.lDefMaxShutter(),
                true,
                false,
                new RemoteDoubleProgressModel.RemoteProgressModelListener() {
                    @Override
                    public void onMinChanged(int min) {
                    }

                    @Override
                    public void onMaxChanged(int max) {

                    }

                    // Only the release of a handle sends anything. Both the new min and max are
                    // written before the send, so one request carries the whole range.
                    @Override
                    public void onMoveUp(int min, int max) {
                        tempIspData.lCurMinShutter(min);
                        tempIspData.lCurMaxShutter(max);
                        displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
                    }
                });

        // Restore action: copies the current min and max shutter from the default ISP config into
        // tempIspData and the row model, then sends them.
        model.setExtraDescription(Utility.getResString(R.string.day_and_night_value_config_restore_default_value), v -> {
            Log.d(TAG, "" + Utility.getResString(R.string.day_and_night_value_config_restore_default_value));
            // When the shutter row is not in the list, the local model update is skipped but the
            // config is still sent.
            if (adapter.getRealIndex(INDEX_EXPOSURE_SHUTTER) != -1) {
                int minShutter = (int) tempDefaultIspData.lCurMinShutter();
                int maxShutter = (int) tempDefaultIspData.lCurMaxShutter();
                tempIspData.lCurMinShutter(minShutter);
                tempIspData.lCurMaxShutter(maxShutter);
                ((RemoteDoubleProgressModel) mData.get(adapter.getRealIndex(INDEX_EXPOSURE_SHUTTER))).setStart(minShutter);
                ((RemoteDoubleProgressModel) mData.get(adapter.getRealIndex(INDEX_EXPOSURE_SHUTTER))).setEnd(maxShutter);
            }
            displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
        });

        return model.setSortIndex(INDEX_EXPOSURE_SHUTTER);
    }

    /**
     * Builds the gain range slider the same way as the shutter slider. Its failure callback is
     * stored in the emptyCallBack field rather than in a local variable, and both the release
     * handler and the restore action read that field when they run.
     */
    private RemoteListAbstractModel createGainRangeModel() {
        // On failure, reloads tempIspData and rebuilds the gain row from it. Calling
        // createGainRangeModel here also replaces the field with a new callback.
        emptyCallBack = (target, id, reserve) -> {
            if (id != 0) {
                BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
                tempIspData = globalChannel.getChannelBean().getIspConfig();
                try {
                    mData.set(adapter.getRealIndex(INDEX_EXPOSURE_GAIN), createGainRangeModel());
                    adjustBottomItem();
                    adapter.notifyDiff();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utility.showErrorTag("result = " + id);
            }
        };

        int startProgress = (int) tempIspData.lCurMinGain();
        int endProgress = (int) tempIspData.lCurMaxGain();
        final RemoteDoubleProgressModel model = new RemoteDoubleProgressModel(
                Utility.getResString(R.string.remoteConfig_advancedSettings_gainRange),
                "",
                startProgress,
                endProgress,
                (int) tempIspData.lDefMinGain(),
                (int) tempIspData.lDefMaxGain(),
                true,
                false,
                new RemoteDoubleProgressModel.RemoteProgressModelListener() {
                    @Override
                    public void onMinChanged(int min) {
                        // do nothing
                    }

                    @Override
                    public void onMaxChanged(int max) {
                        // do nothing
                    }

                    // Writes both gain bounds, then sends the whole ISP config. Intermediate drag
                    // changes are ignored because the change callbacks are empty.
                    @Override
                    public void onMoveUp(int min, int max) {
                        tempIspData.lCurMinGain(min);
                        tempIspData.lCurMaxGain(max);
                        displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
                    }
                });

        // Copies the default config's current min and max gain into tempIspData and the existing
        // gain row, then sends the config. This restore has no -1 check before mData.get.
        model.setExtraDescription(Utility.getResString(R.string.day_and_night_value_config_restore_default_value), v -> {
            int minGain = (int) tempDefaultIspData.lCurMinGain();
            int maxGain = (int) tempDefaultIspData.lCurMaxGain();
            tempIspData.lCurMinGain(minGain);
            tempIspData.lCurMaxGain(maxGain);
            ((RemoteDoubleProgressModel) mData.get(adapter.getRealIndex(INDEX_EXPOSURE_GAIN))).setStart(minGain);
            ((RemoteDoubleProgressModel) mData.get(adapter.getRealIndex(INDEX_EXPOSURE_GAIN))).setEnd(maxGain);
            displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
        });

        return model.setSortIndex(INDEX_EXPOSURE_GAIN);
    }

    /**
     * Maps eExpType to its label: 0 is auto, 1 is the low-noise label, 2 is the smearing label and
     * 3 is manual. Any other value yields an empty string.
     */
    private String getExposureDescription() {
        String exposureDescription = "";
        switch (((BC_ISP_CFG) tempIspData.origin).eExpType) {
            case 0:
                exposureDescription = Utility.getResString(R.string.common_view_auto);
                break;
            case 1:
                exposureDescription = Utility.getResString(R.string.display_advanced_page_exposure_item_low_noise_label);
                break;
            case 2:
                exposureDescription = Utility.getResString(R.string.display_advanced_page_exposure_item_smearing_label);
                break;
            case 3:
                exposureDescription = Utility.getResString(R.string.common_view_manual);
                break;
            default:
                break;
        }
        return exposureDescription;
    }

    /**
     * Removes the shutter and gain rows if present, then re-inserts the ones the current eExpType
     * needs directly after the exposure row. Example: switching from 3 to 1 removes both sliders
     * and re-adds only gain at exposure+1. With type 3, gain goes to exposure+1 and shutter to
     * exposure+2. The exposure row must exist, otherwise get(-1) throws.
     */
    private void refreshExposureType() {
        if (adapter.getRealIndex(INDEX_EXPOSURE_SHUTTER) != -1) {
            mData.remove(adapter.getRealIndex(INDEX_EXPOSURE_SHUTTER));
        }

        if (adapter.getRealIndex(INDEX_EXPOSURE_GAIN) != -1) {
            mData.remove(adapter.getRealIndex(INDEX_EXPOSURE_GAIN));
        }
        // The exposure row is marked as the bottom item first. Each inserted slider's position is
        // then passed to adjustBottomItem.
        mData.get(adapter.getRealIndex(INDEX_EXPOSURE)).setIsBottomItem(true);
        switch (((BC_ISP_CFG) tempIspData.origin).eExpType) {
            case 1:
                if (adapter.getRealIndex(INDEX_EXPOSURE_GAIN) == -1) {
                    mData.add(adapter.getRealIndex(INDEX_EXPOSURE) + 1, createGainRangeModel());
                    adjustBottomItem(adapter.getRealIndex(INDEX_EXPOSURE_GAIN));
                }
                break;
            case 2:
                if (adapter.getRealIndex(INDEX_EXPOSURE_SHUTTER) == -1) {
                    mData.add(adapter.getRealIndex(INDEX_EXPOSURE) + 1, createShutterRangeModel());
                    adjustBottomItem(adapter.getRealIndex(INDEX_EXPOSURE_SHUTTER));
                }
                break;
            case 3:
                if (adapter.getRealIndex(INDEX_EXPOSURE_GAIN) == -1) {
                    mData.add(adapter.getRealIndex(INDEX_EXPOSURE) + 1, createGainRangeModel());
                    adjustBottomItem(adapter.getRealIndex(INDEX_EXPOSURE_GAIN));
                }
                if (adapter.getRealIndex(INDEX_EXPOSURE_SHUTTER) == -1) {
                    mData.add(adapter.getRealIndex(INDEX_EXPOSURE) + 2, createShutterRangeModel());
                    adjustBottomItem(adapter.getRealIndex(INDEX_EXPOSURE_SHUTTER));
                }
                break;
            case 0:
            default:
                break;
        }
        adapter.notifyDiff();
    }

    /**
     * Fetches a clone of the exposure row through the adapter, sets its description from eExpType,
     * and writes it back at the same position before notifying the diff. Nothing happens when the
     * row is absent or is not a normal model.
     */
    private void refreshExposureItem() {
        if (adapter.getRealIndex(INDEX_EXPOSURE) != -1) {
            RemoteListAbstractModel tempModel = adapter.getRealItemClone(INDEX_EXPOSURE);
            if (tempModel instanceof RemoteListNormalModel) {
                RemoteListNormalModel model = (RemoteListNormalModel) tempModel;
                model.setDescription(getExposureDescription());
                mData.set(adapter.getRealIndex(INDEX_EXPOSURE), model.setSortIndex(INDEX_EXPOSURE));
                adapter.notifyDiff();
            }
        }
    }

    /**
     * Options are tagged with the strings "0" to "3" and parsed back to eExpType. Picking the
     * current type sends nothing. Otherwise the type is changed and the rows rebuilt before the
     * device answers, and a nonzero result restores the type from the channel bean and rebuilds
     * again.
     */
    private void showExposureDialog() {
        ArrayList<com.android.bc.bean.otherbean.Viewable> items = new ArrayList<>();
        items.add(new NormalSelectItem(String.valueOf(0), Utility.getResString(R.string.common_view_auto), "", ((BC_ISP_CFG) tempIspData.origin).eExpType == 0));
        items.add(new NormalSelectItem(String.valueOf(1), Utility.getResString(R.string.display_advanced_page_exposure_item_low_noise_label), "", ((BC_ISP_CFG) tempIspData.origin).eExpType == 1));
        items.add(new NormalSelectItem(String.valueOf(2), Utility.getResString(R.string.display_advanced_page_exposure_item_smearing_label), "", ((BC_ISP_CFG) tempIspData.origin).eExpType == 2));
        items.add(new NormalSelectItem(String.valueOf(3), Utility.getResString(R.string.common_view_manual), "", ((BC_ISP_CFG) tempIspData.origin).eExpType == 3));

        exposureDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.common_Exposure))
                .setRecyclerViewAdapter(items)
                .setRecyclerViewAdapterEventListener((item, dialog, reserve) -> {
                    try {
                        // Selecting the already active type does nothing beyond closing the dialog
                        // in finally.
                        if (((BC_ISP_CFG) tempIspData.origin).eExpType != Integer.parseInt(item)) {
                            ((BC_ISP_CFG) tempIspData.origin).eExpType = Integer.parseInt(item);
                            refreshExposureType();
                            refreshExposureItem();
                            displayCmdManager.remoteSetIspCfg((target, result, reserve1) -> {
                                if (result != 0) {
                                    Utility.showErrorTag("result = " + result);
                                    BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
                                    ((BC_ISP_CFG) tempIspData.origin).eExpType = ((BC_ISP_CFG) globalChannel.getChannelBean().getIspConfig().origin).eExpType;
                                    refreshExposureType();
                                    refreshExposureItem();
                                }
                            }, tempIspData);
                        }
                    } catch (Exception e) {
                        // A parse error or list error is handled by rebuilding the exposure rows
                        // from whatever eExpType now holds.
                        refreshExposureType();
                        refreshExposureItem();
                    } finally {
                        // Runs on every path, so the dialog always closes after a tap.
                        if (exposureDialog != null && exposureDialog.isShowing()) {
                            exposureDialog.dismiss();
                        }
                    }
                })
                .create();

        exposureDialog.show();
    }

    // BackLight models
    private void showBackLightDialog() {
        // Options tagged "0" (off), "1" (backlight) and "2" (dynamic range) map to eBLCType.
        // Unlike the exposure dialog, reselecting the current type still sends the config.
        ArrayList<com.android.bc.bean.otherbean.Viewable> items = new ArrayList<>();
        items.add(new NormalSelectItem(String.valueOf(0), Utility.getResString(R.string.common_view_off_full), "", ((BC_ISP_CFG) tempIspData.origin).eBLCType == 0));
        items.add(new NormalSelectItem(String.valueOf(1), Utility.getResString(R.string.remoteConfig_advancedSettings_Backlight), "", ((BC_ISP_CFG) tempIspData.origin).eBLCType == 1));
        items.add(new NormalSelectItem(String.valueOf(2), Utility.getResString(R.string.remoteConfig_advancedSettings_dynamicRange), "", ((BC_ISP_CFG) tempIspData.origin).eBLCType == 2));


        backLightDialog = new BCSelectDialog.Builder(getContext())
                .setRecyclerViewLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                .setTitle(Utility.getResString(R.string.remoteConfig_advancedSettings_Backlight))
                .setRecyclerViewAdapter(items)
                .setRecyclerViewAdapterEventListener((item, dialog, reserve) -> {
                    try {
                        ((BC_ISP_CFG) tempIspData.origin).eBLCType = Integer.parseInt(item);
                        // The description is updated before the sliders are rebuilt. The rollback
                        // on failure repeats the same two steps.
                        refreshBackLightItem();
                        refreshBackLightType();
                        displayCmdManager.remoteSetIspCfg((target, result, reserve1) -> {
                            if (result != 0) {
                                BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
                                ((BC_ISP_CFG) tempIspData.origin).eBLCType = ((BC_ISP_CFG) globalChannel.getChannelBean().getIspConfig().origin).eBLCType;
                                refreshBackLightItem();
                                refreshBackLightType();
                            }
                        }, tempIspData);
                    } catch (Exception e) {
                        // On an exception only the description is refreshed; the slider rows are
                        // left as they were.
                        refreshBackLightItem();
                    } finally {
                        if (backLightDialog != null && backLightDialog.isShowing()) {
                            backLightDialog.dismiss();
                        }
                    }
                })
                .create();

        backLightDialog.show();
    }

    /**
     * Maps eBLCType 0, 1 and 2 to the off, backlight and dynamic-range labels; any other value
     * gives an empty string.
     */
    private String getBackLightDescription() {
        String backLightDescription = "";
        switch (((BC_ISP_CFG) tempIspData.origin).eBLCType) {
            case 0:
                backLightDescription = Utility.getResString(R.string.common_view_off_full);
                break;
            case 1:
                backLightDescription = Utility.getResString(R.string.remoteConfig_advancedSettings_Backlight);
                break;
            case 2:
                backLightDescription = Utility.getResString(R.string.remoteConfig_advancedSettings_dynamicRange);
                break;
            default:
                break;
        }
        return backLightDescription;
    }

    /**
     * Same clone, update and write-back pattern as refreshExposureItem, applied to the backlight
     * row's description.
     */
    private void refreshBackLightItem() {
        if (adapter.getRealIndex(INDEX_BACKLIGHT) != -1) {
            RemoteListAbstractModel tempItem = adapter.getRealItemClone(INDEX_BACKLIGHT);
            if (tempItem instanceof RemoteListNormalModel) {
                RemoteListNormalModel model = (RemoteListNormalModel) tempItem;
                model.setDescription(getBackLightDescription());
                mData.set(adapter.getRealIndex(INDEX_BACKLIGHT), model.setSortIndex(INDEX_BACKLIGHT));
                adapter.notifyDiff();
            }
        }
    }

    /**
     * Builds the single BLC slider from lMinBLC, lMaxBLC and lCurBLC. Each onProgress call writes
     * the level and sends the full ISP config. A failure reloads tempIspData and rebuilds this row
     * from it.
     */
    private RemoteProgressModel createBackLightBLCRangeModel() {
        ICallbackDelegate emptyCallBack = (target, id, reserve) -> {
            if (id != 0) {
                BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
                tempIspData = globalChannel.getChannelBean().getIspConfig();
                try {
                    mData.set(adapter.getRealIndex(INDEX_BACKLIGHT_BLC), createBackLightBLCRangeModel());
                    adjustBottomItem();
                    adapter.notifyDiff();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utility.showErrorTag("result = " + id);
            }
        };

        int minProgress = (int) tempIspData.lMinBLC();
        int maxProgress = (int) tempIspData.lMaxBLC();
        int curProgress = (int) tempIspData.lCurBLC();
        final RemoteProgressModel model = new RemoteProgressModel("", "", minProgress, maxProgress, curProgress, true, false, new RemoteProgressModel.RemoteProgressModelListener() {
            @Override
            public void onProgress(int progress) {
                tempIspData.lCurBLC(progress);
                displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
            }

            @Override
            public void onBrightSyncClick() {
                // do Nothing;
            }
        });

        // Restore sets the level to the fixed 128 rather than a device default. When the row is
        // absent, the local values are not changed, but the unchanged config is still sent.
        model.setExtraDescription(Utility.getResString(R.string.day_and_night_value_config_restore_default_value), v -> {
            if (adapter.getRealIndex(INDEX_BACKLIGHT_BLC) != -1) {
                tempIspData.lCurBLC(PROGRESS_DEFAULT_BACKLIGHT_BLC);
                model.setProgress(PROGRESS_DEFAULT_BACKLIGHT_BLC);
            }
            displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
        });
        return (RemoteProgressModel) model.setSortIndex(INDEX_BACKLIGHT_BLC);
    }

    /**
     * Mirror of the BLC slider for the DRC level, using the lMin, lMax and lCur DRC fields and the
     * fixed DRC default.
     */
    private RemoteProgressModel createBackLightDRCRangeModel() {
        ICallbackDelegate emptyCallBack = (target, id, reserve) -> {
            if (id != 0) {
                BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
                tempIspData = globalChannel.getChannelBean().getIspConfig();
                try {
                    mData.set(adapter.getRealIndex(INDEX_BACKLIGHT_DRC), createBackLightDRCRangeModel());
                    adjustBottomItem();
                    adapter.notifyDiff();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utility.showErrorTag("result = " + id);
            }
        };

        int minProgress = (int) tempIspData.lMinDRC();
        int maxProgress = (int) tempIspData.lMaxDRC();
        int curProgress = (int) tempIspData.lCurDRC();
        final RemoteProgressModel model = new RemoteProgressModel("", "", minProgress, maxProgress, curProgress, true, false, new RemoteProgressModel.RemoteProgressModelListener() {
            @Override
            public void onProgress(int progress) {
                tempIspData.lCurDRC(progress);
                displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
            }

            @Override
            public void onBrightSyncClick() {
                // do Nothing;
            }
        });

        // Like the BLC restore, this sends the config even when the DRC row is absent and nothing
        // was changed.
        model.setExtraDescription(Utility.getResString(R.string.day_and_night_value_config_restore_default_value), v -> {
            if (adapter.getRealIndex(INDEX_BACKLIGHT_DRC) != -1) {
                tempIspData.lCurDRC(PROGRESS_DEFAULT_BACKLIGHT_DRC);
                model.setProgress(PROGRESS_DEFAULT_BACKLIGHT_DRC);
            }
            displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
        });
        return (RemoteProgressModel) model.setSortIndex(INDEX_BACKLIGHT_DRC);
    }

    /**
     * Removes any BLC and DRC slider, then inserts the one the current eBLCType needs right after
     * the backlight row. Type 0 leaves only the backlight row, marked as the bottom item. The
     * backlight row must exist, otherwise get(-1) throws.
     */
    private void refreshBackLightType() {
        if (adapter.getRealIndex(INDEX_BACKLIGHT_BLC) != -1) {
            mData.remove(adapter.getRealIndex(INDEX_BACKLIGHT_BLC));
        }

        if (adapter.getRealIndex(INDEX_BACKLIGHT_DRC) != -1) {
            mData.remove(adapter.getRealIndex(INDEX_BACKLIGHT_DRC));
        }
        mData.get(adapter.getRealIndex(INDEX_BACKLIGHT)).setIsBottomItem(true);
        switch (((BC_ISP_CFG) tempIspData.origin).eBLCType) {
            case 1:
                if (adapter.getRealIndex(INDEX_BACKLIGHT_BLC) == -1) {
                    mData.add(adapter.getRealIndex(INDEX_BACKLIGHT) + 1, createBackLightBLCRangeModel());
                    adjustBottomItem(adapter.getRealIndex(INDEX_BACKLIGHT_BLC));
                }
                break;
            case 2:
                if (adapter.getRealIndex(INDEX_BACKLIGHT_DRC) == -1) {
                    mData.add(adapter.getRealIndex(INDEX_BACKLIGHT) + 1, createBackLightDRCRangeModel());
                    adjustBottomItem(adapter.getRealIndex(INDEX_BACKLIGHT_DRC));
                }
                break;
            case 0:
            default:
                break;
        }
        adapter.notifyDiff();
    }

    // BrightSync models
    private void showChangeBrightSyncDialog(boolean newIsOpen) {
        new BCDialogBuilder(getContext())
                .setTitle(Utility.getResString(R.string.display_advanced_sync_brightness_title))
                .setMessage(R.string.display_advanced_sync_brightness_warning, Utility.getResColor(R.color.red_6), false)
                .setMovementMethod(LinkMovementMethod.getInstance())
                .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) -> {
                    tempIspData.iBrightSync(newIsOpen);
                    displayCmdManager.remoteSetIspCfg((target, result, reserve) -> {
                        if (result != 0) {
                            BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
                            Utility.showErrorTag("result = " + result);
                            tempIspData = globalChannel.getChannelBean().getIspConfig();
                            refreshBrightSyncItem();
                            adapter.notifyDiff();
                        }
                    }, tempIspData);
                })
                .setNegativeButton(R.string.common_dialog_cancel_button, (dialog, which) -> {
                    refreshBrightSyncItem();
                })
                .create()
                .show();
    }

    /**
     * Clone, update and write-back for the brightness-sync switch, taking its on state from
     * tempIspData.iBrightSync().
     */
    private void refreshBrightSyncItem() {
        if (adapter.getRealIndex(INDEX_BRIGHT_SYNC) != -1) {
            RemoteListAbstractModel tempModel = adapter.getRealItemClone(INDEX_BRIGHT_SYNC);
            if (tempModel instanceof RemoteListSwitchModel) {
                RemoteListSwitchModel model = (RemoteListSwitchModel) tempModel;
                model.setIsOpen(tempIspData.iBrightSync());
                mData.set(adapter.getRealIndex(INDEX_BRIGHT_SYNC), model.setSortIndex(INDEX_BRIGHT_SYNC));

                adapter.notifyDiff();
            }
        }
    }

    /**
     * Looks up the row with sort index INDEX_BLANK_6. Only if that row is a RemoteListSwitchModel
     * does it set the row's state from AFalgorithm.mode == 1 and write it back; otherwise it only
     * logs.
     */
    private void refreshAFSyncItem() {
        Log.d(TAG, "refreshAFSyncItem1: " + adapter.getRealIndex(INDEX_BLANK_6));
        if (adapter.getRealIndex(INDEX_BLANK_6) != -1) {
            Log.d(TAG, "refreshAFSyncItem2: " + (AFalgorithm.mode == 1));
            RemoteListAbstractModel tempModel = adapter.getRealItemClone(INDEX_BLANK_6);
            if (tempModel instanceof RemoteListSwitchModel) {
                RemoteListSwitchModel model = (RemoteListSwitchModel) tempModel;
                model.setIsOpen(AFalgorithm.mode == 1);
                Log.d(TAG, "refreshAFSyncItem3: " + (AFalgorithm.mode == 1));
                mData.set(adapter.getRealIndex(INDEX_BLANK_6), model.setSortIndex(INDEX_BLANK_6));

                adapter.notifyDiff();
            }
        }
    }


    // Threshold models
    private void showThresholdDialog() {
        final int min = ((BC_DAY_NIGHT_THRESHOLD_CFG) tempThresholdData.origin).value.iMin;
        final int max = ((BC_DAY_NIGHT_THRESHOLD_CFG) tempThresholdData.origin).value.iMax;
        if (thresholdDialog != null) {
            thresholdDialog.setProgress(((BC_DAY_NIGHT_THRESHOLD_CFG) tempThresholdData.origin).value.iCur);
            thresholdDialog.show();
        } else {
            thresholdDialog = new BCSeekBarDialog.Builder(getContext())
                    .setTitle(Utility.getResString(R.string.day_and_night_value_config_title))
                    .setExplain(Utility.getResString(R.string.day_and_night_value_config_description))
                    .initRevertButton(Utility.getResString(R.string.day_and_night_value_config_restore_default_value), v -> {
                        ((BC_DAY_NIGHT_THRESHOLD_CFG) tempThresholdData.origin).value.iCur = PROGRESS_DEFAULT_THRESHOLD;
                        thresholdDialog.setProgress(((BC_DAY_NIGHT_THRESHOLD_CFG) tempThresholdData.origin).value.iCur);
                    })
                    .initProgressBar(min, max, ((BC_DAY_NIGHT_THRESHOLD_CFG) tempThresholdData.origin).value.iCur, new BCSeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStartTrackingTouch(BCSeekBar seekBar) {
                            tempThresholdValue = (int) seekBar.getProgress();
                        }

                        @Override
                        public void onStopTrackingTouch(BCSeekBar seekBar) {
                            ((BC_DAY_NIGHT_THRESHOLD_CFG) tempThresholdData.origin).value.iCur = (int) seekBar.getProgress();
                        }
                    })
                    .setConfirmListener(v -> {
                        displayCmdManager.remoteSetThresholdCfg((target, result, reserve) -> {
                            if (result != 0) {
                                Utility.showErrorTag("result = " + result);
                                BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));
                            }
                            // Reloaded after success and after failure alike, so the next opening
                            // shows the bean's value.
                            tempThresholdData = globalChannel.getChannelBean().getDayNightThresholdConfig();
                        }, tempThresholdData);
                    })
                    .setDismissListener(dialog -> {
                        // Closing the dialog without confirming discards drag changes that were
                        // written into iCur.
                        tempThresholdData = globalChannel.getChannelBean().getDayNightThresholdConfig();
                    })
                    .create();

            thresholdDialog.show();
        }
    }
}
