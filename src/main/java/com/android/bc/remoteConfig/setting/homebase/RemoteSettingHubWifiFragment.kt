/*
 * Shows and edits the hub's Wi-Fi access points (5G and 2.4G) and its mesh band. On view creation
 * the fragment fetches the access point config with remoteGetApCfg, then fills the two band items
 * and the mesh card from the cached deviceBean.apCfg. Each edit (band switch, channel, mesh band)
 * follows the same pattern: change that shared bean in place, send the whole bean with
 * remoteSetApCfg, and on a nonzero response code put the old value back. The views are then
 * redrawn from the bean. Returning to the fragment redraws the band items from the bean without
 * fetching again.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.os.Bundle
import android.view.View
import com.android.bc.bean.device.BC_AP_CFG_BEAN
import com.android.bc.bean.device.BC_AP_INFO_BEAN
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentRemoteSettingHubWifiBinding
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.info.AppClient
import com.android.bc.iot.repeater.ext.getWifiEnvironmentTitle
import com.android.bc.remoteConfig.setting.RemoteSettingNvrWifiConfigFragment
import com.android.bc.remoteConfig.setting.homebase.component.HubWifiItemView
import com.android.bc.remoteConfig.setting.homebase.diagnosis.RemoteNetworkDiagnosisFragment
import com.android.bc.view.dialog.CommonSelectDialog
import com.android.bc.view.dialog.CommonWheelSelectDialog
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.getStringRes
import com.bc.library.extension.gone
import com.bc.library.extension.invisible
import com.bc.library.extension.isNull
import com.bc.library.extension.isVisible as isViewVisible
import com.bc.library.extension.toInt
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.extension.bean.Builder

/**
 * @description 展示Wifi基本信息
 **/
class RemoteSettingHubWifiFragment : BCViewBindingFragment<FragmentRemoteSettingHubWifiBinding>(){

    /**
     * Read once, from the argument that newInstance writes under the same key, so the two key
     * strings must stay equal.
     */
    private val deviceUuid: String by lazy {
        arguments?.getString("key_device_uuid") ?: ""
    }

    companion object {

        private const val TAG = "RemoteSettingHubWifiFragment"

        /**
         * @param uuid 设备uuid
         */
        @JvmStatic
        fun newInstance(uuid: String) = RemoteSettingHubWifiFragment().apply {
            arguments = Bundle().apply {
                putString("key_device_uuid", uuid)
            }
        }
    }

    /**
     * Looked up once and may be null; every later call goes through device?., so a missing device
     * just leaves the page in its loading state.
     */
    private val device: Device? by lazy { DeviceManager.getInstance().getDeviceByUUID(deviceUuid) }
    /**
     * Created only when a context exists; only modifyChannel shows it.
     */
    private val loading: LoadingDialog? by lazy { context?.let { LoadingDialog(it, false) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * Skipped while the loading view is visible, so the band items are not drawn before a fetch
     * has delivered its result.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if (!mBinding.loading.isViewVisible()){
            updateWifiInfo()
        }
    }


    private fun initView() {
        mBinding.nvBar.setLeftClickListener {
            onBackPressed()
        }

        mBinding.nvBar.setRightClickListener {
            goToSubFragment(RemoteNetworkDiagnosisFragment.newInstance(deviceUuid))
        }

        // Only the label depends on this ability; the right click listener above is registered
        // either way.
        if (device?.isSupportDiagnosisData == true) {
            mBinding.nvBar.setRightText(getString(R.string.homebase_network_diagnose))
        }

        mBinding.item5G.setOnClickListener {
            // Argument 2 matches the 5G type used by getApCfg; the 2.4G item below passes 1.
            goToSubFragment(RemoteSettingNvrWifiConfigFragment.newInstance(2))
        }
        mBinding.item5G.setSwitchListener { isOn ->
            tryModifySwitch(isOn, true)
        }
        mBinding.item5G.setOnChannelClickListener {
            selectChannel(true)
        }

        mBinding.item24G.setOnClickListener {
            goToSubFragment(RemoteSettingNvrWifiConfigFragment.newInstance(1))
        }
        mBinding.item24G.setSwitchListener { isOn ->
            tryModifySwitch(isOn, false)
        }
        mBinding.item24G.setOnChannelClickListener {
            selectChannel(false)
        }
        // Retry repeats the full fetch, including hiding the content again.
        mBinding.loading.setRetryListener {
            initData()
        }

        mBinding.tvDescription.text = getString(R.string.common_homehub_wifi_page_describe, getString(R.string.common_homebase_name), getString(R.string.common_homebase_name))
        mBinding.tvMeshDesc.text = getString(R.string.hub_and_mesh_networking_instructions, AppClient.getAppName())
        mBinding.itemMesh.setOnClickListener {
            // Ignored while the nav bar progress runs, which modifyMeshFreq starts and stops, so
            // two mesh requests cannot overlap.
            if (!mBinding.nvBar.progressIsRunning) {
                showMeshFreqDialog()
            }
        }
    }

    /**
     * Content is hidden until the fetch answers; rspCode 0 counts as success, and any other code
     * shows the failure state with the retry action.
     */
    private fun initData(){
        mBinding.loading.setLoading()
        mBinding.slContent.invisible()
        device?.postAsync(this, {
            device!!.remoteGetApCfg()
        }, 2401) { rsp, rspCode, rspValue ->
            if (rspCode != 0){
                mBinding.loading.setLoadFailedState(R.string.common_load_failed)
                mBinding.slContent.invisible()
                return@postAsync
            }
            mBinding.loading.loadSuccess()
            mBinding.slContent.visible()
            updateWifiInfo()
            updateWifiSwitch()
            updateMeshInfo()
        }
    }

    private fun selectChannel(is5G: Boolean){
        // Falls back to 0, the same value the list below uses for automatic selection.
        val currentChannel = device?.deviceBean?.apCfg?.getApCfg(is5G)?.channel() ?: 0
        BCLog.d(TAG, "selectChannel() called with: is5G = $is5G, currentChannel = $currentChannel")
        val channelList = (if (is5G) device?.deviceBean?.apCfg?.get5GChannelList() else device?.deviceBean?.apCfg?.get24GChannelList()) ?: arrayListOf()
        //主要是有可能获取不到，所以这里需要加一个自动，默认选中
        channelList.add(0, 0)
        // A 0 is put at index 0 as the automatic entry, shifting the real channels by one: [36,
        // 40] becomes [0, 36, 40], and current channel 40 gives index 2. A channel not in the list
        // gives -1, which selects automatic.
        val currentIndex = channelList.indexOfFirst {
            it == currentChannel
        }

        CommonWheelSelectDialog.Builder()
            .setTitle(getString(R.string.common_chanel))
            .setSelectItem(channelList.map {
                // Index positions in the displayed list and in channelList stay the same, so index
                // alone maps the choice back.
                if (it != 0) it.toString() else getString(R.string.common_view_auto)
            }.toMutableList())
            .setDefaultSelect(if (currentIndex != -1) currentIndex else 0)
            .setOnSelectListener { item, index ->
                BCLog.d(TAG, "selectChannel: select channel $item, $index")
                // Choosing the automatic entry sends channel 0.
                modifyChannel(channelList[index], is5G)
            }
            .build(requireContext())
            .show()
    }

    private fun updateWifiInfo(){
        device?.deviceBean?.apCfg?.let {
            val info5G = it.get5gApInfo()
            // A band whose info is null is hidden and keeps whatever data it last showed.
            mBinding.item5G.gone(info5G.isNull())
            info5G?.let { info ->
                mBinding.item5G.setDate(info, it.isSupportWifiChannelList)
            }

            val info24G = it.get24gApInfo()
            mBinding.item24G.gone(info24G.isNull())
            info24G?.let { info ->
                mBinding.item24G.setDate(info, it.isSupportWifiChannelList)
            }
        }
    }

    private fun updateWifiSwitch(){
        device?.deviceBean?.apCfg?.let {
            val info5G = it.get5gApInfo()
            info5G?.let { info ->
                mBinding.item5G.setSupportSwitch(it.isSupportWifiEnable)
                mBinding.item5G.setSwitch(info.enableWifi())
                // Editing is locked only when the device supports switching the band off and the
                // band is off; without switch support the item stays editable.
                mBinding.item5G.setEditEnable(!it.isSupportWifiEnable || info.enableWifi())
            }
            val info24G = it.get24gApInfo()
            info24G?.let { info ->
                mBinding.item24G.setSupportSwitch(it.isSupportWifiEnable)
                mBinding.item24G.setSwitch(info.enableWifi())
                mBinding.item24G.setEditEnable(!it.isSupportWifiEnable || info.enableWifi())
            }
        }
    }

    private fun updateMeshInfo(){
        // Hidden only when the ability flag is explicitly false; a null device or ability info
        // does not take this branch.
        mBinding.llMesh.gone(device?.dbAbilityInfo?.isSupportChangeMeshFreq == false)
        device?.deviceBean?.apCfg?.let {
            mBinding.itemMesh.setCardValue(it.origin.advance.meshFreq.getWifiEnvironmentTitle())
        }
    }

    /**
     * The switch has already moved when this runs. Turning a band off needs confirmation, while
     * turning it on is sent at once.
     */
    private fun tryModifySwitch(isOn: Boolean, is5G: Boolean){
        BCLog.d(TAG, "tryModifySwitch() called with: enable = $isOn, is5G = $is5G")
        if (!isOn){
            BCDialog.Builder(requireContext(), getString(R.string.homebase_wifi_on_description_title, Builder.getWifiBand(is5G.toInt())))
                .setContent(getString(R.string.homebase_wifi_on_description_description))
                .addButton {
                    text = getString(R.string.common_dialog_cancel_button)
                    setOnClickListener { view ->
                        view.cancel()
                    }
                }.addButton {
                    text = getString(R.string.common_dialog_ok_button)
                    setBold(true)
                    setOnClickListener { view ->
                        modifySwitch(false, is5G)
                        view.dismiss()
                    }
                }
                .build()
                .also {
                    // Cancelling puts the switch back on, because the user touched it but nothing
                    // was sent. The OK button dismisses rather than cancels, so this does not run
                    // after a confirmed change.
                    it.setOnCancelListener {
                        if (is5G){
                            mBinding.item5G.setSwitch(true)
                        }else{
                            mBinding.item24G.setSwitch(true)
                        }
                    }
                }.show()
        }else{
            modifySwitch(true, is5G)
        }
    }

    /**
     * Sets the band's enable flag in the shared bean before sending, so the request carries the
     * new state, and shows a spinner on that band's switch.
     */
    fun modifySwitch(enable: Boolean, is5G: Boolean){
        BCLog.d(TAG, "modifySwitch() called with: enable = $enable, is5G = $is5G")
        val apCfg = device?.deviceBean?.apCfg ?: return
        if (is5G){
            apCfg.get5gApInfo()?.enableWifi(enable)
            mBinding.item5G.switchLoading(true)
        }else{
            apCfg.get24gApInfo()?.enableWifi(enable)
            mBinding.item24G.switchLoading(true)
        }

        device?.postAsync(this, {
            device!!.remoteSetApCfg(apCfg)
        }, 2402) { rsp, rspCode, rspValue ->
            mBinding.item5G.switchLoading(false)
            mBinding.item24G.switchLoading(false)
            if (rspCode != 0){
                BCToast.showToast(context, R.string.common_operate_failed)
                // On failure the switch and the bean's enable flag are flipped back; the cached bean is not reloaded.
                if (is5G) {
                    mBinding.item5G.setSwitch(!enable)
                    apCfg.get5gApInfo()?.enableWifi(!enable)
                }else{
                    mBinding.item24G.setSwitch(!enable)
                    apCfg.get24gApInfo()?.enableWifi(!enable)
                }
            }else{
                BCToast.showToast(context, if (enable) R.string.homebase_hub_wifi_on_toast else R.string.homebase_hub_wifi_off_toast)
                // Re-derives the switch and edit lock from the bean, which now holds the confirmed
                // state.
                updateWifiSwitch()
            }
        }
    }

    private fun modifyMeshFreq(is5G: Boolean){
        // Starts the nav bar progress first; that progress is what blocks repeated taps on the
        // mesh item.
        BCLog.d(TAG, "modifySwitch() called with: is5G = $is5G")
        mBinding.nvBar.showProgress()
        val apCfg = device?.deviceBean?.apCfg ?: return
        // Kept so the bean can be restored if the device rejects the change.
        val oldMeshFreq = apCfg.origin.advance.meshFreq
        // Stored value 1 stands for 5G and 0 for 2.4G.
        apCfg.origin.advance.meshFreq = if (is5G) 1 else 0
        device?.postAsync(this, {
            device!!.remoteSetApCfg(apCfg)
        }, 2402) { rsp, rspCode, rspValue ->
            mBinding.nvBar.stopProgress()
            if (rspCode != 0){
                apCfg.origin.advance.meshFreq = oldMeshFreq
                BCToast.showToast(context, R.string.common_operate_failed)
            }
            // Runs on both outcomes, so the card shows whatever value the bean holds after any
            // rollback.
            updateMeshInfo()
        }
    }

    private fun showMeshFreqDialog() {
        val content2g = getStringRes(R.string.homebase_wifi_on_description_title_environment_high)
        val content5g = getStringRes(R.string.homebase_wifi_on_description_title_environment_low)
        val selectList = mutableListOf("2.4G", "5G")
        // Defaults to 0 when the config is not loaded.
        val currentFreq = device?.deviceBean?.apCfg?.origin?.advance?.meshFreq ?: 0
        // Each item carries the stored meshFreq value as its tag and is preselected when that
        // value is current. The dialog does not allow an empty selection, so every confirm yields
        // one tag.
        CommonSelectDialog.Builder(requireContext(), CommonSelectDialog.Style.Single)
            .setTitle(getString(R.string.wifi_band))
            .setDescription(getString(R.string.prompt_when_switching_networking_wifi_band))
            .setSelectList(mutableListOf(CommonSelectDialog.Item(content2g, 1, currentFreq == 1), CommonSelectDialog.Item(content5g, 0, currentFreq == 0)))
            .setCanSelectNone(false)
            .setOnSelectedListener { dialog, item ->
                dialog.dismiss()
                // Tags are compared as Long; tag 1 leads to meshFreq 1.
                modifyMeshFreq(item.tag == 1L)
            }
            .build()
            .show()
    }

    /**
     * Uses the blocking loading dialog, unlike the switch, which shows a spinner on its own item.
     */
    private fun modifyChannel(channel: Int, is5G: Boolean){
        BCLog.d(TAG, "modifyChannel() called with: channel = $channel, is5G = $is5G")
        loading?.show()
        val apCfg = device?.deviceBean?.apCfg ?: return
        // Null when the band has no info; modifyCfg then changes nothing, and there is nothing to
        // restore on failure.
        val oldChannel = apCfg.getApCfg(is5G)?.origin?.channel
        apCfg.modifyCfg(is5G) {
            it.origin.channel = channel
        }
        device?.postAsync(this, {
            device!!.remoteSetApCfg(apCfg)
        }, 2402) { rsp, rspCode, rspValue ->
            BCLog.d(TAG, "modifyChannel: result $rspCode")
            // Dismissed before the result is handled, on both outcomes.
            loading?.dismiss()
            if (rspCode != 0){
                // Restores the earlier channel only if one was read before the change.
                oldChannel?.let { old -> apCfg.modifyCfg(is5G) { it.origin.channel = old } }
                BCToast.showToast(context, R.string.common_operate_failed)
            }else{
                BCToast.showToast(context, R.string.homebase_network_signal_path_switched_toast)
            }
            // Redraws both bands so the channel shown matches the bean after success or rollback.
            updateWifiInfo()
        }
    }

    // type 2 is the 5G access point, type 1 the 2.4G one
    private fun BC_AP_CFG_BEAN.getApCfg(is5G: Boolean): BC_AP_INFO_BEAN?{
        return if (is5G) getApInfoByType(2) else getApInfoByType(1)
    }

    /**
     * Runs action only when the band's info exists; otherwise the call does nothing and reports
     * nothing.
     */
    private fun BC_AP_CFG_BEAN.modifyCfg(is5G: Boolean, action: (BC_AP_INFO_BEAN) -> Unit){
        val apInfo = getApCfg(is5G)
        apInfo?.let {
            action(apInfo)
        }
    }

    /**
     * Picks the band's item view with the same is5G convention as the bean helpers above and hands
     * it to action.
     */
    private fun modifyItem(is5G: Boolean, action : (HubWifiItemView) -> Unit){
        val view = if (is5G) mBinding.item5G else mBinding.item24G
        action(view)
    }

}
