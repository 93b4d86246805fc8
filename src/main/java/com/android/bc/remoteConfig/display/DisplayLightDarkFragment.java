/*
 * Builds the remote-configuration list page for a channel's ISP highlight and shadow settings in
 * three sections: colour day mode, black-and-white, and colour night mode. A section appears only
 * when the matching support flag is set. getItems rebuilds the whole list. The refresh*Type
 * methods add or remove a section's two sliders in place when its auto switch changes. Each switch
 * or slider edits tempIspData, calls validField with the section's tag, and sends the whole bean
 * through remoteSetIspCfg. When a send fails, the callback reloads the config from the channel
 * bean and rolls the affected row back to the reloaded value.
 */
package com.android.bc.remoteConfig.display;

import android.os.Bundle;

import com.android.bc.bean.channel.BC_ISP_CFG_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteBlankModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListAbstractModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListSwitchModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteProgressModel;
import com.android.bc.util.Utility;
import com.bc.library.component.BCToast;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.mcu.bralerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list from the fields below, so tempIspData and the three support flags must be set
 * before getItems runs. newInstance sets them first, and a remote reload in loadData sets them
 * again.
 */
public class DisplayLightDarkFragment extends DisplayTempFragment {
    public static final String TAG = "DisplayLightDarkFragment";

    /**
     * Both defaults are 128. They are applied only by a slider's restore-default action, never at
     * list build time.
     */
    private static final int PROGRESS_DEFAULT_BRIGHT = 128;
    private static final int PROGRESS_DEFAULT_DARK = 128;

    /**
     * Sort keys for the list rows, in display order. The adapter turns a key into the row's
     * current position in mData, or -1 when that row is absent. The positions match these values
     * only when all three sections are present and all sliders are shown. For example, with colour
     * unsupported, the black-and-white switch (key 7) sits at position 3: after blank 0, blank 1
     * and the title.
     */
    private static final int INDEX_BLANK_0 = 0;
    private static final int INDEX_BLANK_TITLE_COLOR = 1;
    private static final int INDEX_COLOR = 2;
    private static final int INDEX_COLOR_WHOLE = 3;
    private static final int INDEX_COLOR_DARK = 4;
    private static final int INDEX_BLANK_1 = 5;
    private static final int INDEX_BLANK_BLACK_WHITE = 6;
    private static final int INDEX_BLACK_WHITE = 7;
    private static final int INDEX_BLACK_WHITE_WHOLE = 8;
    private static final int INDEX_BLACK_WHITE_DARK = 9;
    private static final int INDEX_BLANK_2 = 10;
    private static final int INDEX_BLANK_WHITE_LIGHT = 11;
    private static final int INDEX_WHITE_LIGHT = 12;
    private static final int INDEX_WHITE_LIGHT_WHOLE = 13;
    private static final int INDEX_WHITE_LIGHT_DARK = 14;
    private static final int INDEX_BLANK_END_1 = 15;
    private static final int INDEX_BLANK_END_2 = 16;

    /**
     * Working ISP bean that every switch and slider writes into before sending. After any failed
     * send it is replaced by a fresh getIspConfig() from the channel bean.
     */
    private BC_ISP_CFG_BEAN tempIspData;
    /**
     * Support flags decide which of the three sections getItems adds. They are read from the ISP
     * bean in newInstance and again after each remote get.
     */
    private boolean isSupportColor;
    private boolean isSupportBlackAndWhite;
    private boolean isSupportWhiteLight;

    /**
     * Slider models cached per section. Each stays null until its create method first runs, and
     * after that the same instance is reused across list rebuilds.
     */
    private RemoteProgressModel colorWholeRange;
    private RemoteProgressModel colorDarkRange;
    private RemoteProgressModel blackWhiteWholeRange;
    private RemoteProgressModel blackWhiteDarkRange;
    private RemoteProgressModel whiteLightWholeRange;
    private RemoteProgressModel whiteLightDarkRange;

    /**
     * The channel's ISP config is read here, before any remote fetch. A page built without a
     * remote get therefore shows whatever the channel bean already holds.
     */
    public static DisplayLightDarkFragment newInstance(Device device, Channel channel) {
        DisplayLightDarkFragment fragment = new DisplayLightDarkFragment();
        fragment.setDeviceAndChannel(device, channel);

        fragment.tempIspData = channel.getChannelBean().getIspConfig();
        fragment.isSupportColor = fragment.tempIspData.isColorModeAvailable();
        fragment.isSupportBlackAndWhite = fragment.tempIspData.isBlackAndWhiteAvailable();
        fragment.isSupportWhiteLight = fragment.tempIspData.isWhiteLightAvailable();
        return fragment;
    }


    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.display_hightlights_shadows_title);
    }

    /**
     * A true IS_REMOTE_GET_DATA flag in the arguments shows the loading state and fetches the ISP
     * config from the device. A missing flag, a false flag or a null bundle builds the list
     * straight from the local bean.
     */
    @Override
    public void initData(Bundle argument) {
        if (argument != null && argument.containsKey("IS_REMOTE_GET_DATA")
                && argument.getBoolean("IS_REMOTE_GET_DATA")) {
            startLoading();
            loadData(true);
        } else {
            loadData(false);
        }
    }

    /**
     * With isNeedRemoteSet true, the list is built only in the success callback, after the fetch.
     * With false, it is built at once from the current fields. Both paths call openCurrentChannel,
     * refreshItems and notifyDataSetChanged in that order.
     */
    public void loadData(boolean isNeedRemoteSet) {
        if (isNeedRemoteSet) {
            // Any non-zero result counts as a failure and leaves the list unbuilt. Zero means the
            // channel bean now holds the fetched config.
            displayCmdManager.remoteGetIspCfg((cmd, result, value) -> {
                if (result != 0) {
                    loadFailed();
                } else {
                    loadSuccess();

                    openCurrentChannel();
                    // The bean and flags are re-read only after the fetch succeeds, so getItems
                    // (through refreshItems) sees the device's values and support flags, not the
                    // ones captured in newInstance.
                    tempIspData = globalChannel.getChannelBean().getIspConfig();
                    isSupportColor = tempIspData.isColorModeAvailable();
                    isSupportBlackAndWhite = tempIspData.isBlackAndWhiteAvailable();
                    isSupportWhiteLight = tempIspData.isWhiteLightAvailable();

                    refreshItems();
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            loadSuccess();
            openCurrentChannel();
            refreshItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the shared mData list, refilled from scratch. It adds a leading blank, one section
     * per supported mode, and two trailing blanks. In each section the auto switch reflects the
     * bean's auto flag, and the brightness and shadows sliders are added only when auto is off.
     */
    @Override
    protected List<RemoteListAbstractModel> getItems() {
        // mData is reused rather than replaced, so the adapter and the refresh methods keep
        // pointing at the same list object.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (mData.size() > 0) {
            mData.clear();
        }
        mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_0));

        // Color
        if (isSupportColor) {
            // Section title row. It carries a sort key so refresh methods can locate neighbouring
            // rows.
            mData.add(new RemoteBlankModel()
                    .setTitle(Utility.getResString(R.string.display_color_day_mode_title))
                    .setSortIndex(INDEX_BLANK_TITLE_COLOR));
            // Switch handler: it marks the <bdDayCtrl> field, stores the new auto flag and sends
            // the bean. It then updates the rows immediately, without waiting for the device
            // reply.
            RemoteListSwitchModel colorModeModel = new RemoteListSwitchModel(Utility
                    .getResString(R.string.common_view_auto),
                    tempIspData.isColorModeAuto(), true,
                    isChecked -> {
                        // 先 validField，再设置字段
                        tempIspData.validField("<bdDayCtrl>");
                        tempIspData.isColorModeAuto(isChecked);
                        displayCmdManager.remoteSetIspCfg((cmd, result, value) -> {
                            if (result != 0) {
                                // On failure the bean is reloaded and refreshColorType runs again
                                // with the reloaded auto flag. This undoes the optimistic row
                                // change made just after the send.
                                tempIspData = globalChannel.getChannelBean().getIspConfig();
                                BCToast.showToast(getContext(),
                                        Utility.getResString(R.string.common_operate_failed));
                                Utility.showErrorTag("result = " + result);
                                refreshColorType(tempIspData.isColorModeAuto());
                            }
                        }, tempIspData);
                        // Runs right after the send is issued, so the sliders appear or disappear
                        // before the reply arrives.
                        refreshColorType(isChecked);
                    });
            mData.add(colorModeModel.setSortIndex(INDEX_COLOR));
            // Sliders appear only in manual mode. The create methods return cached models when
            // they exist, with their progress refreshed from the bean.
            if (!tempIspData.isColorModeAuto()) { //自动模式关闭
                mData.add(createColorWholeRangeModel().setSortIndex(INDEX_COLOR_WHOLE));
                mData.add(createColorDarkRangeModel().setSortIndex(INDEX_COLOR_DARK));
            }
        }
        // 黑白
        if (isSupportBlackAndWhite) {
            // Spacer row that separates this section from the one above. Its key is 5, between the
            // colour dark slider (4) and this section's title (6).
            mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_1));
            mData.add(new RemoteBlankModel()
                    .setTitle(Utility.getResString(R.string.display_advanced_page_day_and_night_item_black_and_white_label))
                    .setSortIndex(INDEX_BLANK_BLACK_WHITE));
            // Same switch pattern as the colour section, but with the <bdNightCtrl> tag and the
            // black-and-white auto flag.
            RemoteListSwitchModel blackAndWhiteModel = new RemoteListSwitchModel(
                    Utility.getResString(R.string.common_view_auto),
                    tempIspData.isBlackAndWhiteAuto(), true,
                    isChecked -> {  // 先 validField，再设置字段
                        tempIspData.validField("<bdNightCtrl>");
                        tempIspData.isBlackAndWhiteAuto(isChecked);
                        displayCmdManager.remoteSetIspCfg((cmd, result, value) -> {
                            if (result != 0) {
                                tempIspData = globalChannel.getChannelBean().getIspConfig();
                                BCToast.showToast(getContext(),
                                        Utility.getResString(R.string.common_operate_failed));
                                Utility.showErrorTag("result = " + result);
                                refreshBlackWhiteType(tempIspData.isBlackAndWhiteAuto());
                            }
                        }, tempIspData);
                        refreshBlackWhiteType(isChecked);
                    });
            mData.add(blackAndWhiteModel.setSortIndex(INDEX_BLACK_WHITE));
            // The two black-and-white sliders are listed only when auto is off, in the same way as
            // the colour section.
            if (!tempIspData.isBlackAndWhiteAuto()) {
                mData.add(createBlackWhiteWholeRangeModel().setSortIndex(INDEX_BLACK_WHITE_WHOLE));
                mData.add(createBlackWhiteDarkRangeModel().setSortIndex(INDEX_BLACK_WHITE_DARK));
            }
        }
        // 白光
        if (isSupportWhiteLight) {
            // Colour night section, shown when the device reports white-light support. Its tag is
            // <bdColorNightCtrl>.
            mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_2));
            mData.add(new RemoteBlankModel()
                    .setTitle(Utility.getResString(R.string.display_color_night_mode_title))
                    .setSortIndex(INDEX_BLANK_WHITE_LIGHT));
            RemoteListSwitchModel whiteLightModel = new RemoteListSwitchModel(
                    Utility.getResString(R.string.common_view_auto),
                    tempIspData.isWhiteLightAuto(), true,
                    isChecked -> { // 先 validField，再设置字段
                        tempIspData.validField("<bdColorNightCtrl>");
                        tempIspData.isWhiteLightAuto(isChecked);
                        displayCmdManager.remoteSetIspCfg((cmd, result, value) -> {
                            if (result != 0) {
                                tempIspData = globalChannel.getChannelBean().getIspConfig();
                                BCToast.showToast(getContext(),
                                        Utility.getResString(R.string.common_operate_failed));
                                Utility.showErrorTag("result = " + result);
                                refreshWhiteLightType(tempIspData.isWhiteLightAuto());
                            }
                        }, tempIspData);
                        refreshWhiteLightType(isChecked);
                    });
            mData.add(whiteLightModel.setSortIndex(INDEX_WHITE_LIGHT));
            // The two colour night sliders are listed only when auto is off, as in the other
            // sections.
            if (!tempIspData.isWhiteLightAuto()) {
                mData.add(createWhiteLightWholeRangeModel().setSortIndex(INDEX_WHITE_LIGHT_WHOLE));
                mData.add(createWhiteLightDarkRangeModel().setSortIndex(INDEX_WHITE_LIGHT_DARK));
            }
        }
        // The two trailing blanks always close the list, even when no section is supported. In
        // that case the list holds only the three blank rows.
        mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_END_1));
        mData.add(new RemoteBlankModel().setSortIndex(INDEX_BLANK_END_2));
        // Runs after every rebuild and every in-place change to mData, so it always sees the final
        // set of rows.
        adjustBottomItem();
        return mData;
    }

    /* Color range mode */
    private void refreshColorType(boolean isChecked) {
        // Replaces the switch row with a clone of the adapter's item, with open and bottom-item
        // both set to isChecked. The switch is therefore the last row of its section exactly when
        // auto is on.
        mData.set(adapter.getRealIndex(INDEX_COLOR),
                ((RemoteListSwitchModel) adapter.getRealItemClone(INDEX_COLOR))
                        .setIsOpen(isChecked).setIsBottomItem(isChecked).setSortIndex(INDEX_COLOR));
        // Auto on removes both sliders. Each position is looked up again right before its removal,
        // because removing one row shifts the rows below it. For example, with the switch at 2 and
        // sliders at 3 and 4, removing 3 moves the dark slider up to 3.
        if (isChecked) {
            if (adapter.getRealIndex(INDEX_COLOR_WHOLE) != -1) {
                mData.remove(adapter.getRealIndex(INDEX_COLOR_WHOLE));
            }
            if (adapter.getRealIndex(INDEX_COLOR_DARK) != -1) {
                mData.remove(adapter.getRealIndex(INDEX_COLOR_DARK));
            }
        } else {
            // Auto off inserts whichever slider is missing, directly after the switch. Brightness
            // goes in first at switch+1, so the shadows slider lands at switch+2, below it.
            if (adapter.getRealIndex(INDEX_COLOR_WHOLE) == -1) {
                mData.add(adapter.getRealIndex(INDEX_COLOR) + 1,
                        createColorWholeRangeModel().setSortIndex(INDEX_COLOR_WHOLE));
            }
            if (adapter.getRealIndex(INDEX_COLOR_DARK) == -1) {
                mData.add(adapter.getRealIndex(INDEX_COLOR) + 2,
                        createColorDarkRangeModel().setSortIndex(INDEX_COLOR_DARK));
            }
        }
        // notifyDiff is applied after all list edits, including adjustBottomItem, so the adapter
        // sees a single combined change.
        adjustBottomItem();
        adapter.notifyDiff();
    }

    /**
     * Min, max and current brightness come from the bean's long values cast to int. Once the model
     * is cached, only its progress is refreshed, and the range it was built with stays as it was.
     */
    private RemoteProgressModel createColorWholeRangeModel() {
        int min = (int) tempIspData.lMinColorBright();
        int max = (int) tempIspData.lMaxColorBright();
        int progress = (int) tempIspData.lCurColorBright();

        if (colorWholeRange != null) {
            colorWholeRange.setProgress(progress);
            return colorWholeRange;
        }

        // Shared failure handler for this slider's sends. On a non-zero result it reloads the
        // bean, shows a toast and logs the result. It then repoints the field to a clone of the
        // row now in the adapter, sets the reloaded brightness on it and puts it back at the row's
        // position.
        ICallbackDelegate emptyCallBack = (cmd, result, value) -> {
            if (result != 0) {
                tempIspData = globalChannel.getChannelBean().getIspConfig();
                BCToast.showToast(getContext(),
                        Utility.getResString(R.string.common_operate_failed));
                Utility.showErrorTag("result = " + result);
                // Repointing the field to the clone makes later slider and restore callbacks
                // update the object that is actually in mData.
                colorWholeRange = (RemoteProgressModel) adapter.getRealItemClone(INDEX_COLOR_WHOLE);
                colorWholeRange.setProgress((int) tempIspData.lCurColorBright());
                mData.set(adapter.getRealIndex(INDEX_COLOR_WHOLE), colorWholeRange);
                adapter.notifyDiff();
            }
        };

        (colorWholeRange = new RemoteProgressModel(
                Utility.getResString(R.string.common_Brightness), "", min, max, progress,
                true, false, new RemoteProgressModel.RemoteProgressModelListener() {
            @Override
            public void onProgress(int progress) {
                // Each drag result marks the day-control field, stores the value and mirrors it
                // into the model. The send happens before any reply, so a failure is only
                // corrected afterwards by the handler above.
                tempIspData.validField("<bdDayCtrl>");
                tempIspData.lCurColorBright(progress);
                colorWholeRange.setProgress(progress); // update data
                displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
            }

            @Override
            public void onBrightSyncClick() {
            }
        })).setExtraDescription(
                Utility.getResString(R.string.day_and_night_value_config_restore_default_value),
                v -> {
            // The value is reset to PROGRESS_DEFAULT_BRIGHT (128) only while this slider is in the
            // list. The bean is still marked and sent when it is absent, which then sends its
            // current values unchanged.
            if (adapter.getRealIndex(INDEX_COLOR_WHOLE) != -1) {
                tempIspData.lCurColorBright(PROGRESS_DEFAULT_BRIGHT);
                colorWholeRange.setProgress(PROGRESS_DEFAULT_BRIGHT);
            }
            tempIspData.validField("<bdDayCtrl>");
            displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
        });
        return colorWholeRange;
    }

    /**
     * Same build, cache and rollback pattern as the colour brightness slider, using the colour
     * dark range and PROGRESS_DEFAULT_DARK, under the <bdDayCtrl> tag.
     */
    private RemoteProgressModel createColorDarkRangeModel() {
        int min = (int) tempIspData.lMinColorDark();
        int max = (int) tempIspData.lMaxColorDark();
        int progress = (int) tempIspData.lCurColorDark();

        if (colorDarkRange != null) {
            colorDarkRange.setProgress(progress);
            return colorDarkRange;
        }

        ICallbackDelegate emptyCallBack = (cmd, result, value) -> {
            if (result != 0) {
                tempIspData = globalChannel.getChannelBean().getIspConfig();
                BCToast.showToast(getContext(),
                        Utility.getResString(R.string.common_operate_failed));
                Utility.showErrorTag("result = " + result);
                // Rollback replaces the row found under INDEX_COLOR_DARK. The field is repointed
                // to that clone so later edits reach the visible row.
                colorDarkRange = (RemoteProgressModel)
                        adapter.getRealItemClone(INDEX_COLOR_DARK);
                colorDarkRange.setProgress((int) tempIspData.lCurColorDark());
                mData.set(adapter.getRealIndex(INDEX_COLOR_DARK), colorDarkRange);
                adapter.notifyDiff();
            }
        };

        (colorDarkRange = new RemoteProgressModel(
                Utility.getResString(R.string.display_shadows_title), "", min, max, progress,
                true, false,
                new RemoteProgressModel.RemoteProgressModelListener() {
                    @Override
                    public void onProgress(int progress) {
                        tempIspData.validField("<bdDayCtrl>");
                        tempIspData.lCurColorDark(progress);
                        colorDarkRange.setProgress(progress);
                        displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
                    }

                    @Override
                    public void onBrightSyncClick() {
                    }
                })).setExtraDescription(
                        Utility.getResString(R.string.day_and_night_value_config_restore_default_value),
                v -> {
                    // Restores 128 only while the shadows slider is listed, then sends the
                    // day-control field either way.
                    if (adapter.getRealIndex(INDEX_COLOR_DARK) != -1) {
                        tempIspData.lCurColorDark(PROGRESS_DEFAULT_DARK);
                        colorDarkRange.setProgress(PROGRESS_DEFAULT_DARK);
                    }
                    tempIspData.validField("<bdDayCtrl>");
                    displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
                });
        return colorDarkRange;
    }

    /* Black and white mode*/
    private void refreshBlackWhiteType(boolean isChecked) {
        // Mirrors refreshColorType for the black-and-white rows: the switch clone's open and
        // bottom flags follow isChecked, and the sliders are added or removed around
        // INDEX_BLACK_WHITE.
        mData.set(adapter.getRealIndex(INDEX_BLACK_WHITE),
                ((RemoteListSwitchModel) adapter.getRealItemClone(INDEX_BLACK_WHITE))
                        .setIsOpen(isChecked).setIsBottomItem(isChecked).setSortIndex(INDEX_BLACK_WHITE));
        // Each slider's position is looked up again before its removal, since the first removal
        // shifts the second row up by one.
        if (isChecked) {
            if (adapter.getRealIndex(INDEX_BLACK_WHITE_WHOLE) != -1) {
                mData.remove(adapter.getRealIndex(INDEX_BLACK_WHITE_WHOLE));
            }
            if (adapter.getRealIndex(INDEX_BLACK_WHITE_DARK) != -1) {
                mData.remove(adapter.getRealIndex(INDEX_BLACK_WHITE_DARK));
            }
        } else {
            // Brightness is inserted at switch+1 before shadows at switch+2, keeping the section's
            // row order.
            if (adapter.getRealIndex(INDEX_BLACK_WHITE_WHOLE) == -1) {
                mData.add(adapter.getRealIndex(INDEX_BLACK_WHITE) + 1,
                        createBlackWhiteWholeRangeModel().setSortIndex(INDEX_BLACK_WHITE_WHOLE));
            }
            if (adapter.getRealIndex(INDEX_BLACK_WHITE_DARK) == -1) {
                mData.add(adapter.getRealIndex(INDEX_BLACK_WHITE) + 2,
                        createBlackWhiteDarkRangeModel().setSortIndex(INDEX_BLACK_WHITE_DARK));
            }
        }
        adjustBottomItem();
        adapter.notifyDiff();
    }

    /**
     * Black-and-white brightness slider, built once and cached. Later calls only refresh its
     * progress from lCurBlackWhiteBright, and sends are marked with <bdNightCtrl>.
     */
    private RemoteProgressModel createBlackWhiteWholeRangeModel() {
        int min = (int) tempIspData.lMinBlackWhiteBright();
        int max = (int) tempIspData.lMaxBlackWhiteBright();
        int progress = (int) tempIspData.lCurBlackWhiteBright();

        if (blackWhiteWholeRange != null) {
            blackWhiteWholeRange.setProgress(progress);
            return blackWhiteWholeRange;
        }

        ICallbackDelegate emptyCallBack = (cmd, result, value) -> {
            if (result != 0) {
                tempIspData = globalChannel.getChannelBean().getIspConfig();
                BCToast.showToast(getContext(),
                        Utility.getResString(R.string.common_operate_failed));
                Utility.showErrorTag("result = " + result);
                // After a failed send the field is replaced by a clone of the listed row that
                // carries the reloaded value, so later callbacks act on the row actually in mData.
                blackWhiteWholeRange = (RemoteProgressModel)
                        adapter.getRealItemClone(INDEX_BLACK_WHITE_WHOLE);
                blackWhiteWholeRange.setProgress((int) tempIspData.lCurBlackWhiteBright());
                mData.set(adapter.getRealIndex(INDEX_BLACK_WHITE_WHOLE), blackWhiteWholeRange);
                adapter.notifyDiff();
            }
        };
        (blackWhiteWholeRange = new RemoteProgressModel(
                Utility.getResString(R.string.common_Brightness), "", min, max, progress,
                true, false,
                new RemoteProgressModel.RemoteProgressModelListener() {
                    @Override
                    public void onProgress(int progress) {
                        tempIspData.validField("<bdNightCtrl>");
                        tempIspData.lCurBlackWhiteBright(progress);
                        blackWhiteWholeRange.setProgress(progress);
                        displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
                    }

                    @Override
                    public void onBrightSyncClick() {
                    }
                })).setExtraDescription(
                        Utility.getResString(R.string.day_and_night_value_config_restore_default_value),
                v -> {
                    // The reset to 128 applies only when the slider is in the list. The marked
                    // bean is sent regardless.
                    if (adapter.getRealIndex(INDEX_BLACK_WHITE_WHOLE) != -1) {
                        tempIspData.lCurBlackWhiteBright(PROGRESS_DEFAULT_BRIGHT);
                        blackWhiteWholeRange.setProgress(PROGRESS_DEFAULT_BRIGHT);
                    }
                    tempIspData.validField("<bdNightCtrl>");
                    displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
                });
        return blackWhiteWholeRange;
    }

    /**
     * Black-and-white shadows slider, built from the dark min, max and current values. It follows
     * the same cache, send and rollback steps as the brightness slider.
     */
    private RemoteProgressModel createBlackWhiteDarkRangeModel() {
        int min = (int) tempIspData.lMinBlackWhiteDark();
        int max = (int) tempIspData.lMaxBlackWhiteDark();
        int progress = (int) tempIspData.lCurBlackWhiteDark();

        if (blackWhiteDarkRange != null) {
            blackWhiteDarkRange.setProgress(progress);
            return blackWhiteDarkRange;
        }

        ICallbackDelegate emptyCallBack = (cmd, result, value) -> {
            if (result != 0) {
                tempIspData = globalChannel.getChannelBean().getIspConfig();
                BCToast.showToast(getContext(),
                        Utility.getResString(R.string.common_operate_failed));
                Utility.showErrorTag("result = " + result);
                blackWhiteDarkRange = (RemoteProgressModel)
                        adapter.getRealItemClone(INDEX_BLACK_WHITE_DARK);
                blackWhiteDarkRange.setProgress((int) tempIspData.lCurBlackWhiteDark());
                mData.set(adapter.getRealIndex(INDEX_BLACK_WHITE_DARK), blackWhiteDarkRange);
                adapter.notifyDiff();
            }
        };
        (blackWhiteDarkRange = new RemoteProgressModel(
                Utility.getResString(R.string.display_shadows_title), "", min, max, progress,
                true, false,
                new RemoteProgressModel.RemoteProgressModelListener() {
                    @Override
                    public void onProgress(int progress) {
                        tempIspData.validField("<bdNightCtrl>");
                        tempIspData.lCurBlackWhiteDark(progress);
                        blackWhiteDarkRange.setProgress(progress);
                        displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);

                    }

                    @Override
                    public void onBrightSyncClick() {
                    }
                })).setExtraDescription(
                        Utility.getResString(R.string.day_and_night_value_config_restore_default_value),
                v -> {
                    // Uses PROGRESS_DEFAULT_DARK and only changes the value while the shadows row
                    // is present.
                    if (adapter.getRealIndex(INDEX_BLACK_WHITE_DARK) != -1) {
                        tempIspData.lCurBlackWhiteDark(PROGRESS_DEFAULT_DARK);
                        blackWhiteDarkRange.setProgress(PROGRESS_DEFAULT_DARK);
                    }
                    tempIspData.validField("<bdNightCtrl>");
                    displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
                });
        return blackWhiteDarkRange;
    }

    /* White light mode */
    private void refreshWhiteLightType(boolean isChecked) {
        // Mirrors refreshColorType for the colour night rows, keyed on INDEX_WHITE_LIGHT and its
        // two slider keys.
        mData.set(adapter.getRealIndex(INDEX_WHITE_LIGHT),
                ((RemoteListSwitchModel) adapter.getRealItemClone(INDEX_WHITE_LIGHT))
                        .setIsOpen(isChecked).setIsBottomItem(isChecked).setSortIndex(INDEX_WHITE_LIGHT));
        // When auto is on, both sliders are removed, and each position is looked up again right
        // before its removal.
        if (isChecked) {
            if (adapter.getRealIndex(INDEX_WHITE_LIGHT_WHOLE) != -1) {
                mData.remove(adapter.getRealIndex(INDEX_WHITE_LIGHT_WHOLE));
            }
            if (adapter.getRealIndex(INDEX_WHITE_LIGHT_DARK) != -1) {
                mData.remove(adapter.getRealIndex(INDEX_WHITE_LIGHT_DARK));
            }
        } else {
            // When auto is off, missing sliders are inserted directly after the switch, brightness
            // before shadows.
            if (adapter.getRealIndex(INDEX_WHITE_LIGHT_WHOLE) == -1) {
                mData.add(adapter.getRealIndex(INDEX_WHITE_LIGHT) + 1,
                        createWhiteLightWholeRangeModel().setSortIndex(INDEX_WHITE_LIGHT_WHOLE));
            }
            if (adapter.getRealIndex(INDEX_WHITE_LIGHT_DARK) == -1) {
                mData.add(adapter.getRealIndex(INDEX_WHITE_LIGHT) + 2,
                        createWhiteLightDarkRangeModel().setSortIndex(INDEX_WHITE_LIGHT_DARK));
            }
        }
        adjustBottomItem();
        adapter.notifyDiff();
    }

    /**
     * Colour night brightness slider, cached after its first build. Sends are marked with
     * <bdColorNightCtrl>, and a failure reloads the bean and resets the row to
     * lCurWhiteLightBright.
     */
    private RemoteProgressModel createWhiteLightWholeRangeModel() {
        int min = (int) tempIspData.lMinWhiteLightBright();
        int max = (int) tempIspData.lMaxWhiteLightBright();
        int progress = (int) tempIspData.lCurWhiteLightBright();

        if (whiteLightWholeRange != null) {
            whiteLightWholeRange.setProgress(progress);
            return whiteLightWholeRange;
        }

        ICallbackDelegate emptyCallBack = (cmd, result, value) -> {
            if (result != 0) {
                tempIspData = globalChannel.getChannelBean().getIspConfig();
                BCToast.showToast(getContext(),
                        Utility.getResString(R.string.common_operate_failed));
                Utility.showErrorTag("result = " + result);
                // Repointing the field to the clone keeps later drags and restores tied to the row
                // that is now listed.
                whiteLightWholeRange = (RemoteProgressModel)
                        adapter.getRealItemClone(INDEX_WHITE_LIGHT_WHOLE);
                whiteLightWholeRange.setProgress((int) tempIspData.lCurWhiteLightBright());
                mData.set(adapter.getRealIndex(INDEX_WHITE_LIGHT_WHOLE), whiteLightWholeRange);
                adapter.notifyDiff();
            }
        };
        (whiteLightWholeRange = new RemoteProgressModel(
                Utility.getResString(R.string.common_Brightness), "", min, max, progress,
                true, false,
                new RemoteProgressModel.RemoteProgressModelListener() {
                    @Override
                    public void onProgress(int progress) {
                        tempIspData.validField("<bdColorNightCtrl>");
                        tempIspData.lCurWhiteLightBright(progress);
                        whiteLightWholeRange.setProgress(progress);
                        displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
                    }

                    @Override
                    public void onBrightSyncClick() {
                    }
                })).setExtraDescription(
                        Utility.getResString(R.string.day_and_night_value_config_restore_default_value),
                v -> {
                    // The reset to 128 applies only when the row is listed. The bean is marked and
                    // sent either way.
                    if (adapter.getRealIndex(INDEX_WHITE_LIGHT_WHOLE) != -1) {
                        tempIspData.lCurWhiteLightBright(PROGRESS_DEFAULT_BRIGHT);
                        whiteLightWholeRange.setProgress(PROGRESS_DEFAULT_BRIGHT);
                    }
                    tempIspData.validField("<bdColorNightCtrl>");
                    displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
                });
        return whiteLightWholeRange;
    }

    /**
     * Colour night shadows slider, built from the white-light dark range. It follows the same
     * caching, optimistic send and rollback as the other five sliders.
     */
    private RemoteProgressModel createWhiteLightDarkRangeModel() {
        int min = (int) tempIspData.lMinWhiteLightDark();
        int max = (int) tempIspData.lMaxWhiteLightDark();
        int progress = (int) tempIspData.lCurWhiteLightDark();

        if (whiteLightDarkRange != null) {
            whiteLightDarkRange.setProgress(progress);
            return whiteLightDarkRange;
        }

        ICallbackDelegate emptyCallBack = (cmd, result, value) -> {
            if (result != 0) {
                tempIspData = globalChannel.getChannelBean().getIspConfig();
                BCToast.showToast(getContext(),
                        Utility.getResString(R.string.common_operate_failed));
                Utility.showErrorTag("result = " + result);
                whiteLightDarkRange = (RemoteProgressModel)
                        adapter.getRealItemClone(INDEX_WHITE_LIGHT_DARK);
                whiteLightDarkRange.setProgress((int) tempIspData.lCurWhiteLightDark());
                mData.set(adapter.getRealIndex(INDEX_WHITE_LIGHT_DARK), whiteLightDarkRange);
                adapter.notifyDiff();
            }
        };
        (whiteLightDarkRange = new RemoteProgressModel(
                Utility.getResString(R.string.display_shadows_title), "", min, max, progress,
                true, false,
                new RemoteProgressModel.RemoteProgressModelListener() {
                    @Override
                    public void onProgress(int progress) {
                        tempIspData.validField("<bdColorNightCtrl>");
                        tempIspData.lCurWhiteLightDark(progress);
                        whiteLightDarkRange.setProgress(progress);
                        displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
                    }

                    @Override
                    public void onBrightSyncClick() {
                    }
                })).setExtraDescription(
                        Utility.getResString(R.string.day_and_night_value_config_restore_default_value),
                v -> {
                    // Restores PROGRESS_DEFAULT_DARK only while the row exists. It then marks
                    // <bdColorNightCtrl> and sends the bean.
                    if (adapter.getRealIndex(INDEX_WHITE_LIGHT_DARK) != -1) {
                        tempIspData.lCurWhiteLightDark(PROGRESS_DEFAULT_DARK);
                        whiteLightDarkRange.setProgress(PROGRESS_DEFAULT_DARK);
                    }
                    tempIspData.validField("<bdColorNightCtrl>");
                    displayCmdManager.remoteSetIspCfg(emptyCallBack, tempIspData);
                });
        return whiteLightDarkRange;
    }
}
