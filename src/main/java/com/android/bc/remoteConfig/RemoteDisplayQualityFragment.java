/*
 * Shows the current video quality settings of one channel as up to three cards: clear (from the
 * main profile), fluent (from the sub profile) and, on channels with extended config, balanced
 * (from the extends profile). Each time the fragment becomes visible, time-lapse channels first
 * query their time-lapse configuration through getData, while other channels go straight to
 * initData. Both paths end by hiding the loading view and filling the cards. initData resolves the
 * active EncodeProfile once and passes it, with the current EncodeCurrentSel, to per-card helpers.
 * These helpers set the resolution, frame rate and bitrate text, and write a default back into the
 * selection when the saved value is not offered. A card click opens the detail page only if
 * checkTimeLapseConfig allows it.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.realplay.LoadDataView;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeCurrentSel;
import com.android.bc.sdkdata.remoteConfig.encode.EncodeProfile;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import com.android.bc.remoteConfig.display.RemoteConfigQualityItemView;

public class RemoteDisplayQualityFragment extends BCFragment
{
    protected Channel mSelGlobalChannel;
    protected Device mSelGlobalDevice;
    private BCNavigationBar navigationBar;
    private RemoteConfigQualityItemView clearCard;
    private RemoteConfigQualityItemView fluentCard;
    private RemoteConfigQualityItemView balanceCard;
    private LoadDataView loadDataView;


    /**
     * Factory that sets the device and channel fields directly. Every later method reads
     * mSelGlobalChannel without a null check, so both arguments must be non-null.
     */
    public static RemoteDisplayQualityFragment newInstance(Device device, Channel channel) {
        RemoteDisplayQualityFragment fragment = new RemoteDisplayQualityFragment();
        fragment.mSelGlobalDevice = device;
        fragment.mSelGlobalChannel = channel;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remote_config_display_quality_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before listeners are attached, because initListener dereferences the
        // card fields that initView fills.
        initView(view);
        initListener();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        //如果不支持延时摄影，则直接初始化数据，否则查询延时摄影配置
        if (mSelGlobalChannel.isSupportTimeLapse()){
            getData();
        }else {
            loadDataView.setVisibility(View.GONE);
            initData();
        }
    }

    /**
     * @return void
     * @description 获取延时摄影配置
     */
    private void getData(){
        // Shows the spinner, then posts the time-lapse query asynchronously. A failed send calls
        // onFail, and a non-OK response code sets the failed state; in both cases the cards stay
        // unfilled until the retry listener calls getData again. Only an OK response hides the
        // loading view and fills the cards.
        loadDataView.setLoading();
        mSelGlobalChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mSelGlobalChannel.getTimeLapseConfig();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E error, int state) {
                loadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        }, BC_CMD_E.E_BC_CMD_GET_TIMELAPSE_CFG, (streamId, state, errorCode) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != state) {
                loadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                return;
            }
            loadDataView.setVisibility(View.GONE);
            initData();
        });
    }

    private void initView(View rootView) {
        navigationBar = rootView.findViewById(R.id.display_quality_navigationbar);
        clearCard = rootView.findViewById(R.id.quality_clean_card);
        fluentCard = rootView.findViewById(R.id.quality_fluent_card);
        balanceCard = rootView.findViewById(R.id.quality_balance_card);
        loadDataView = rootView.findViewById(R.id.load_data_view);
        // Retry repeats the whole time-lapse query rather than only calling initData.
        loadDataView.setRetryListener(view -> getData());

        navigationBar = rootView.findViewById(R.id.display_quality_navigationbar);
        navigationBar.setTitle(R.string.remote_config_page_video_section_quality_label);
        navigationBar.hideRightButton();
        navigationBar.setLeftClickListener(view -> onBackPressed());
    }

    private void initListener() {
        // Each listener logs its event name, then opens the detail page only when
        // checkTimeLapseConfig returns true. When the check returns false it has already shown its
        // explanatory dialog.
        clearCard.setOnClickListener(view -> {
            reportEvent("remoteQualityClear");
            if (checkTimeLapseConfig(0)){
                goToSubFragment(RemoteDisplayQualityDetailFragment.newInstance(0, mSelGlobalDevice, mSelGlobalChannel));
            }
        });
        fluentCard.setOnClickListener(view -> {
            reportEvent("remoteQualityFluent");
            if (checkTimeLapseConfig(1)){
                goToSubFragment(RemoteDisplayQualityDetailFragment.newInstance(1, mSelGlobalDevice, mSelGlobalChannel));
            }
        });
        balanceCard.setOnClickListener(view -> {
            reportEvent("remoteQualityBalanced");
            if (checkTimeLapseConfig(4)){
                goToSubFragment(RemoteDisplayQualityDetailFragment.newInstance(2, mSelGlobalDevice, mSelGlobalChannel));
            }
        });
    }

    /**
     * @param streamType 码流类型
     * @return boolean
     * @description 检查当前是否在拍摄, 如果正在拍摄且码流类型相同 则不能进入编辑界面
     */
    private boolean checkTimeLapseConfig(int streamType){

        // Channels without time-lapse always allow editing, and mTimeLapse is never read for them.
        if(!mSelGlobalChannel.isSupportTimeLapse()){
            return true;
        }

        // Capture counts as running only when all of these hold: the schedule is enabled, the
        // current time is after from and not after to, type equals 1, and the scheduled streamType
        // equals the argument. Example: with streamType 0 scheduled and the clear card tapped
        // (argument 0) inside the window, the dialog appears. Tapping the fluent card (argument 1)
        // in the same window passes.
        Calendar calendar = Calendar.getInstance();
        TimeLapse tmpTimeLapse = mSelGlobalChannel.mTimeLapse;
        boolean isOnCapturing = tmpTimeLapse.isEnable
                && calendar.after(tmpTimeLapse.from)
                && !calendar.after(tmpTimeLapse.to)
                && tmpTimeLapse.type == 1
                && tmpTimeLapse.streamType == streamType;

        // The dialog has one button with no listener, so it only dismisses. Returning false stops
        // the caller from opening the detail page.
        if (isOnCapturing) {
            BCDialogBuilder builder = new BCDialogBuilder(getContext());
            builder.setTitle(R.string.timelpase_cannot_change_quality_when_capturing_title)
                    .setMessage(R.string.timelpase_cannot_change_quality_when_capturing_msg)
                    .setPositiveButton(R.string.common_i_got_it_button, null)
                    .show();
            return false;
        }else {
            return true;
        }
    }

    /**
     * Sets the fixed card titles, then resolves the active EncodeProfile from the channel's
     * profiles, the current selection and the extend-config flag. Every helper below returns
     * quietly when its part is null, so a missing profile leaves that card's text unchanged
     * instead of failing.
     */
    private void initData(){
        //<全清>质量信息显示
        clearCard.titleTv.setText(R.string.common_clarity_stream_clear);
        //<流畅>质量信息显示
        fluentCard.titleTv.setText(R.string.common_clarity_stream_fluent);
        //获取当前码流配置
        final EncodeCurrentSel encodeCurrentSel = mSelGlobalChannel.getChannelRemoteManager().getEncodeCurrentSel();
        EncodeProfile curEncodeProfile = Utility.getCurAbility(mSelGlobalChannel.getEncodeProfiles(),
                encodeCurrentSel, mSelGlobalChannel.getIsSupportExtendCfg());
        getCleanResolution(encodeCurrentSel, curEncodeProfile);
        getClearFps(encodeCurrentSel, curEncodeProfile);
        getClearKbps(encodeCurrentSel, curEncodeProfile);
        getfluentResolution(encodeCurrentSel, curEncodeProfile);
        getfluentFps(encodeCurrentSel, curEncodeProfile);
        getfluentKbps(encodeCurrentSel, curEncodeProfile);

        // The balanced card is shown and filled only on channels with extended config. Otherwise
        // it is GONE, so its click listener cannot be reached.
        if (mSelGlobalChannel.getIsSupportExtendCfg()){
            balanceCard.setVisibility(View.VISIBLE);
            balanceCard.titleTv.setText(R.string.common_clarity_stream_balanced);
            getBalanceResolution(encodeCurrentSel, curEncodeProfile);
            getBalanceFps(encodeCurrentSel, curEncodeProfile);
            getBalanceKbps(encodeCurrentSel, curEncodeProfile);
        }else {
            balanceCard.setVisibility(View.GONE);
        }
    }

    /**
     * @description 全清质量-分辨率初始设置
     */
    private void getCleanResolution(EncodeCurrentSel encodeSel, EncodeProfile curEncodeProfile){
        // Shows the main profile's resolution name; encodeSel is not used here. A null profile or
        // main profile is logged and skipped, and null card views are skipped silently.
        if (null == curEncodeProfile) {
            Log.e(getTag(), "(getView) --- curEncodeProfile is null");
            return;
        }
        if (null == curEncodeProfile.getMainProfile()) {
            Log.e(getTag(), "(getView) --- curEncodeProfile.getMainProfile() is null");
            return;
        }

        if (null == clearCard) {
            return;
        }
        if (null == clearCard.resolutionTv) {
            return;
        }

        clearCard.resolutionTv.setText("" + curEncodeProfile.getMainProfile().getResolutionName());
    }
    private void getClearFps(EncodeCurrentSel encodeSel, EncodeProfile curEncodeProfile){
        if (null == curEncodeProfile) {
            Log.e(getTag(), "(getView) --- curEncodeProfile is null");
            return;
        }
        if (null == encodeSel || null == encodeSel.getMainEncodeSel() ||
                null == encodeSel.getMainEncodeSel().getEncodeCFG()) {
            Log.e(getTag(), "(getView) --- null == encodeSel || null == encodeSel.getMainEncodeSel() " +
                    "|| null == encodeSel.getMainEncodeSel().getEncodeCFG() ");
            return;
        }

        if (null == clearCard) {
            return;
        }
        if (null == clearCard.frameRateTv) {
            return;
        }

        //获取保存的帧率
        long clearFpsSel = encodeSel.getMainEncodeSel().getEncodeCFG().getFrameRate();
        //获取当前码流帧率列表
        if (curEncodeProfile.getMainProfile() == null
                || curEncodeProfile.getMainProfile().getFrameRateArrayList() == null) {
            return;
        }
        // The saved frame rate is matched against this list. The Long elements unbox for the ==
        // comparison, so values compare numerically, not by object identity.
        ArrayList<Long> frameRateList = curEncodeProfile.getMainProfile().getFrameRateArrayList();
        // Set to true when the saved value is found in the list, which is the opposite of what its
        // name suggests.
        boolean isIllegal = false;

        int i = 0;
        //判断当前查询result中的值是否存在于frame属性列表
        for (; i < frameRateList.size(); i++) {
            // Example: with list [25, 20, 15], a saved 20 shows "20" and leaves the config alone.
            // A saved 30 matches nothing, so the block below stores 25 in the config and shows
            // "25". An empty list leaves both the config and the text untouched.
            if (frameRateList.get(i) == clearFpsSel) {
                isIllegal = true;
                clearCard.frameRateTv.setText("" + frameRateList.get(i));
            }
        }
        //判断剩余部分
        if (Utility.isInList(0, frameRateList.size()) && !isIllegal) {
            //设置默认值
            encodeSel.getMainEncodeSel().getEncodeCFG().setFrameRate(frameRateList.get(0));
            //设置文本
            clearCard.frameRateTv.setText("" + frameRateList.get(0));
        }
    }
    private void getClearKbps(EncodeCurrentSel encodeSel, EncodeProfile curEncodeProfile){
        // -1 marks a missing saved bitrate. If the selection or its config is null, the value
        // stays -1 and the method returns before touching the text, although the list scan below
        // still runs first.
        long clearBitrateSel = -1;
        ArrayList<Long> bitrateList = new ArrayList<>();
        if (null != encodeSel && null != encodeSel.getMainEncodeSel()
                && null != encodeSel.getMainEncodeSel().getEncodeCFG()) {
            //获取保存的速率
            clearBitrateSel = encodeSel.getMainEncodeSel().getEncodeCFG().getBitRate();
        }
        if (null == curEncodeProfile) {
            Log.d(getTag(), "(getView) --- curEncodeProfile is null");
            return;
        }
        // Without a main profile, the list stays the empty one created above, so nothing matches
        // and no default is available.
        if (curEncodeProfile.getMainProfile() != null) {
            bitrateList = curEncodeProfile.getMainProfile().getBitRateArrayList();
        }
        boolean isIllegal = false;// 判断保存的速率是否存在于速率列表中
        //遍历bitrate属性表
        int i = 0;
        for (; i < bitrateList.size(); i++) {
            if ((bitrateList.get(i)) == clearBitrateSel) {
                isIllegal = true;// 合法
            }
        }

        if (null == clearCard) {
            return;
        }
        if (null == clearCard.maxBitrateTv) {
            return;
        }
        if (-1 == clearBitrateSel) {
            Log.d(getTag(), "(getView) --- clearBitrateSel is illegal");// 非法
            return;
        }
        // A matched bitrate is shown as saved. Otherwise the first listed bitrate becomes both the
        // stored value and the text: with list [6144, 4096], a saved 4096 shows 4096, while a
        // saved 3000 stores and shows 6144.
        if (isIllegal) {// 速率表中匹配到了保存的速率，则将其赋值
            clearCard.maxBitrateTv.setText("" + clearBitrateSel);
        } else if (Utility.isInList(0, bitrateList.size())) {
            //设置默认值
            encodeSel.getMainEncodeSel().getEncodeCFG().setBitRate(bitrateList.get(0));
            //设置文本
            clearCard.maxBitrateTv.setText("" + bitrateList.get(0));
        }
    }


    /**
     * @description 流畅质量-分辨率初始设置
     */
    private void getfluentResolution(EncodeCurrentSel encodeSel, EncodeProfile curEncodeProfile){
        // Same as getCleanResolution, but reads the sub profile and fills the fluent card.
        if (null == curEncodeProfile) {
            Log.d(getTag(), "(getView) --- curEncodeProfile is null");
            return;
        }
        if (null == curEncodeProfile.getSubProfile()) {
            Log.d(getTag(), "(getView) --- curEncodeProfile.getSubProfile() is null");
            return;
        }

        if (null == fluentCard) {
            return;
        }
        if (null == fluentCard.resolutionTv) {
            return;
        }

        fluentCard.resolutionTv.setText("" + curEncodeProfile.getSubProfile().getResolutionName());
    }

    /**
     * Mirrors getClearFps on the sub stream. It matches the sub selection's frame rate against the
     * sub profile's list and, when the rate is absent, stores and shows the first entry. Every
     * null along the way returns without logging.
     */
    private void getfluentFps(EncodeCurrentSel encodeSel, EncodeProfile curEncodeProfile){
        if (null == curEncodeProfile) {
            return;
        }
        if (null == encodeSel || null == encodeSel.getSubEncodeSel() ||
                null == encodeSel.getSubEncodeSel().getEncodeCFG()) {
            return;
        }

        long fluentFpsSel = encodeSel.getSubEncodeSel().getEncodeCFG().getFrameRate();
        if (curEncodeProfile.getSubProfile() == null
                || curEncodeProfile.getSubProfile().getFrameRateArrayList() == null) {
            return;
        }

        ArrayList<Long> frameRateList = curEncodeProfile.getSubProfile().getFrameRateArrayList();
        if (null == fluentCard) {
            return;
        }
        if (null == fluentCard.frameRateTv) {
            return;
        }

        boolean isIllegal = false;
        int i = 0;
        for (; i < frameRateList.size(); i++) {
            if (frameRateList.get(i) == fluentFpsSel) {
                isIllegal = true;
                fluentCard.frameRateTv.setText("" + frameRateList.get(i));
            }
        }
        if (Utility.isInList(0, frameRateList.size()) && !isIllegal) {
            //设置默认值
            encodeSel.getSubEncodeSel().getEncodeCFG().setFrameRate(frameRateList.get(0));
            //设置文本
            fluentCard.frameRateTv.setText("" + frameRateList.get(0));
        }
    }

    /**
     * Mirrors getClearKbps on the sub stream, but returns at once if the sub selection or its
     * config is missing. As a result, the -1 check below only triggers when the config itself
     * reports -1.
     */
    private void getfluentKbps(EncodeCurrentSel encodeSel, EncodeProfile curEncodeProfile){
        long fluentBitrateSel = -1;
        ArrayList<Long> bitrateList = new ArrayList<>();
        if (null == encodeSel || null == encodeSel.getSubEncodeSel() ||
                null == encodeSel.getSubEncodeSel().getEncodeCFG()) {
            return;
        }
        fluentBitrateSel = encodeSel.getSubEncodeSel().getEncodeCFG().getBitRate();
        if (null == curEncodeProfile) {
            return;
        }
        if (null == curEncodeProfile.getSubProfile()) {
            return;
        }

        bitrateList = curEncodeProfile.getSubProfile().getBitRateArrayList();

        boolean isIllegal = false;
        int i = 0;
        for (; i < bitrateList.size(); i++) {
            if ((bitrateList.get(i)) == fluentBitrateSel) {
                isIllegal = true;
            }
        }
        if (-1 == fluentBitrateSel) {
            return;
        }
        if (isIllegal) {
            fluentCard.maxBitrateTv.setText("" + fluentBitrateSel);
        } else if (Utility.isInList(0, bitrateList.size())) {
            //设置默认值
            encodeSel.getSubEncodeSel().getEncodeCFG().setBitRate(bitrateList.get(0));
            //设置文本
            fluentCard.maxBitrateTv.setText("" + bitrateList.get(0));
        }

    }

    /**
     * @description 均衡质量-分辨率初始设置
     */
    private void getBalanceResolution(EncodeCurrentSel encodeSel, EncodeProfile curEncodeProfile){
        // Fills the balanced card from the extends profile; initData calls it only on channels
        // with extended config.
        if (null == curEncodeProfile) {
            return;
        }
        if (null == curEncodeProfile.getExtendsProfile()) {
            return;
        }

        if (null == balanceCard) {
            return;
        }
        if (null == balanceCard.resolutionTv) {
            return;
        }

        balanceCard.resolutionTv.setText("" + curEncodeProfile.getExtendsProfile().getResolutionName());
    }

    /**
     * Applies the same match-or-default rule as getClearFps to the extends selection and the
     * extends profile's frame rate list.
     */
    private void getBalanceFps(EncodeCurrentSel encodeSel, EncodeProfile curEncodeProfile){
        if (null == curEncodeProfile) {
            return;
        }
        if (null == encodeSel || null == encodeSel.getExtendsEncodeSel() ||
                null == encodeSel.getExtendsEncodeSel().getEncodeCFG()) {
            return;
        }

        long balanceFpsSel = encodeSel.getExtendsEncodeSel().getEncodeCFG().getFrameRate();
        if (curEncodeProfile.getExtendsProfile() == null
                || curEncodeProfile.getExtendsProfile().getFrameRateArrayList() == null) {
            return;
        }

        ArrayList<Long> frameRateList = curEncodeProfile.getExtendsProfile().getFrameRateArrayList();
        if (null == balanceCard) {
            return;
        }
        if (null == balanceCard.frameRateTv) {
            return;
        }

        boolean isIllegal = false;
        int i = 0;
        for (; i < frameRateList.size(); i++) {
            if (frameRateList.get(i) == balanceFpsSel) {
                isIllegal = true;
                balanceCard.frameRateTv.setText("" + frameRateList.get(i));
            }
        }
        if (Utility.isInList(0, frameRateList.size()) && !isIllegal) {
            //设置默认值
            encodeSel.getExtendsEncodeSel().getEncodeCFG().setFrameRate(frameRateList.get(0));
            //设置文本
            balanceCard.frameRateTv.setText("" + frameRateList.get(0));
        }

    }

    /**
     * Applies the same rule as getClearKbps to the extends stream. The default is written back
     * only when the balanced card and its bitrate view exist, because those checks come before the
     * write.
     */
    private void getBalanceKbps(EncodeCurrentSel encodeSel, EncodeProfile curEncodeProfile){
        long balanceBitrateSel = -1;
        ArrayList<Long> bitrateList = new ArrayList<>();
        if (null == encodeSel || null == encodeSel.getExtendsEncodeSel() ||
                null == encodeSel.getExtendsEncodeSel().getEncodeCFG()) {
            return;
        }
        balanceBitrateSel = encodeSel.getExtendsEncodeSel().getEncodeCFG().getBitRate();

        if (null == curEncodeProfile) {
            return;
        }
        if (null == curEncodeProfile.getExtendsProfile()) {
            return;
        }

        bitrateList = curEncodeProfile.getExtendsProfile().getBitRateArrayList();

        boolean isIllegal = false;
        int i = 0;
        for (; i < bitrateList.size(); i++) {
            if ((bitrateList.get(i)) == balanceBitrateSel) {
                isIllegal = true;
            }
        }
        if (-1 == balanceBitrateSel) {
            return;
        }
        if (null == balanceCard) {
            return;
        }
        if (null == balanceCard.maxBitrateTv) {
            return;
        }

        if (isIllegal) {
            balanceCard.maxBitrateTv.setText("" + balanceBitrateSel);
        } else if (Utility.isInList(0, bitrateList.size())) {
            //设置默认值
            encodeSel.getExtendsEncodeSel().getEncodeCFG().setBitRate(bitrateList.get(0));
            //设置文本
            balanceCard.maxBitrateTv.setText("" + bitrateList.get(0));
        }
    }


    @Override
    public boolean onBackPressed() {
        // Pops back to the previous fragment first, then returns whatever the base class reports.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public String getModuleName() {
        return "RemoteConfig    ";
    }

}
