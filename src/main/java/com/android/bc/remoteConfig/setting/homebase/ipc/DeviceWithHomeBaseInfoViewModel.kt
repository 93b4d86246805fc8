/*
 * Builds the device information page for a channel behind a home base and publishes it through
 * _pageData, which comes from BaseRemoteViewModel along with deviceUUID, device and channel.
 * loadPageData first publishes Loading and then opens the device. If the open fails, it publishes
 * either a short password-error list or Failed. If the open succeeds, it runs three remote queries
 * at the same time and builds the full list. Each query turns a callback API into a suspend call
 * through a callback class that resumes with resultCode == 0. The three results only choose row
 * text and flags. checkUpdate is separate: it replaces a single row through itemState, matched by
 * tag.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.android.bc.bean.otherbean.BlankItem
import com.android.bc.bean.otherbean.GroupTitleItem
import com.android.bc.bean.otherbean.RemoteSubItemWithLongContent
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.deviceconfig.homebase.model.SimplePageViewState
import com.android.bc.deviceconfig.homebase.model.State
import com.android.bc.devicemanager.Device
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.util.Utility
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.deviceManager.DeviceRepository
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceWithHomeBaseInfoViewModel(savedStateHandle: SavedStateHandle) :
    BaseRemoteViewModel<SimplePageViewState<DeviceWithHomeBaseInfoViewModel.DeviceInfo>>(savedStateHandle) {

    /**
     * Page payload: image is the header URL from getDeviceImage, imageHolder is the channel's
     * productHolder (0 when there is no channel), and items holds the rows in display order.
     */
    data class DeviceInfo(
        val image: String,
        val imageHolder: Int,
        val items: List<Viewable>
    )

    /**
     * tag matches the tag string given to a row, such as "device_name", so an observer can swap
     * that one row without rebuilding the page.
     */
    data class ItemState(
        val tag: String,
        val item: Viewable
    )

    /**
     * Writable only inside this view model; views see it through the read-only itemState type.
     */
    private val _itemState = UnPeekLiveData<ItemState>()
    val itemState: ProtectedUnPeekLiveData<ItemState>
        get() = _itemState

    /**
     * Work runs on Dispatchers.Default, and each LiveData write hops to Main, because
     * LiveData.setValue must be called on the main thread.
     */
    override fun loadPageData() {
        viewModelScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main){
                _pageData.value = SimplePageViewState(State.Loading)
            }
            // openDevice runs off the main thread. A password error still gives Success with name,
            // model and UID rows, so the page can show something; any other failed state gives
            // Failed with no data.
            val viewState: SimplePageViewState<DeviceInfo> = if (DeviceRepository.openDevice(deviceUUID) != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                if (device?.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                    SimplePageViewState(
                        State.Success,
                        createPasswordErrorItems()
                    )
                } else {
                    SimplePageViewState(State.Failed)
                }
            } else {
                // All three async blocks start before the first await, so the queries overlap. The
                // page stays in Loading until all three callbacks have resumed, and the order of
                // the awaits does not change the result.
                val channelVersionInfo = async { getChannelVersionInfo() }
                val networkVersionInfo = async { getNetworkInfo() }
                val simNetInfo = async { getSimInfo() }
                val channelVersionInfoResult = channelVersionInfo.await()
                val networkVersionInfoResult = networkVersionInfo.await()
                val simNetInfoResult = simNetInfo.await()
                SimplePageViewState(
                    State.Success,
                    createSuccessItems(
                        channelVersionInfoResult,
                        networkVersionInfoResult,
                        simNetInfoResult
                    )
                )
            }
            withContext(Dispatchers.Main){
                _pageData.value = viewState
            }
        }
    }
    /**
     * refresh the device name item
     */
    fun checkUpdate() {
        // Sets value directly, so the caller must be on the main thread. It rebuilds the
        // "device_name" row from the current channel name, or "" without a channel, and always
        // passes false where createSuccessItems passes isSleep.
        _itemState.value = ItemState(
            "device_name",
            RemoteSubItemWithLongContent(
                false, "device_name",
                Utility.getResString(R.string.remote_config_page_basic_info_device_name),
                channel?.channelName ?: "",
                false
            )
        )
    }

    /**
     * get device header image
     */
    private fun getDeviceImage(): String {
        // Repeaters use the product URL. Other devices use a mode image keyed by the model name
        // with "+" turned into "plus" before URL encoding. For example, "A B+" becomes "A Bplus"
        // and then "A+Bplus"; without the replacement the plus sign would encode to "%2B". A null
        // URL or a missing channel gives "".
        channel?.run {
            var replacedName = modeNameFromChannel
            val modeName = try {
                replacedName = replacedName.replace("+", "plus")
                URLEncoder.encode(replacedName, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                replacedName
            }
            val headImage = if (isRepeater) {
                ServerImageUtil.getProductUrlFromChannel(this@DeviceWithHomeBaseInfoViewModel.channel)
            } else {
                ServerImageUtil.getLightOffWithModeImageUrl(
                    this@DeviceWithHomeBaseInfoViewModel.channel,
                    modeName
                )
            }
            return headImage ?: ""
        }
        return ""
    }

    /**
     * The three flags come from the concurrent queries and only pick text and highlight flags.
     * With a null channel the list stays empty, but a DeviceInfo is still returned.
     */
    private fun createSuccessItems(
        channelVersionInfo: Boolean,
        networkVersionInfo: Boolean,
        simNetInfo: Boolean
    ): DeviceInfo {
        val items = arrayListOf<Viewable>()
        channel?.run {
            // When sleep mode is on, the name row gets a true flag and the upgrade rows are left
            // out.
            val isSleep = this@DeviceWithHomeBaseInfoViewModel.channel?.sleepModeEnable == true
            // device name
            items.add(
                RemoteSubItemWithLongContent(
                    false,
                    "device_name",
                    Utility.getResString(R.string.remote_config_page_basic_info_device_name),
                    channelName,
                    isSleep
                )
            )
            // device model number
            items.add(
                RemoteSubItemWithLongContent(
                    false,
                    "",
                    Utility.getResString(R.string.common_Model),
                    modeNameFromChannel,
                    true
                )
            )
            // device UID
            items.add(
                RemoteSubItemWithLongContent(
                    false,
                    "uid",
                    Utility.getResString(R.string.common_UID),
                    uidFromSDK,
                    false,
                    false
                )
            )
            // The network row appears when the device is wired, has Wi-Fi, or has no SIM support.
            // For example, a device with SIM but no wire or Wi-Fi shows only the SIM row, while
            // Wi-Fi plus SIM shows both rows.
            val isSupportSim =
                device.songP2PType.isGoSeries || device.isSupportSimModuleFromSDK
            val item =
                if (device.dbInfo.isSupportWire || device.isSupportWifi || !isSupportSim) {
                    // A failed network query shows the "no storage detected" label instead of the
                    // describe text and sets the last flag to true.
                    RemoteSubItemWithLongContent(
                        false,
                        "net_info",
                        Utility.getResString(R.string.network_info_subtitle),
                        Utility.getResString(
                            if (networkVersionInfo) R.string.system_config_page_network_info_describe
                            else R.string.remote_config_page_storage_section_sdcard_item_right_label_no_storage_detected
                        ),
                        !networkVersionInfo
                    )
                } else {
                    null
                }
            item?.let { items.add(it) }
            // device SIM card info
            if (isSupportSim) {
                // This row uses the shorter constructor form, without the trailing boolean flags.
                items.add(
                    RemoteSubItemWithLongContent(
                        false,
                        "sim_info",
                        Utility.getResString(R.string.remote_config_device_info_page_mobile_info),
                        Utility.getResString(
                            if (simNetInfo) R.string.system_config_page_sim_card_describe
                            else R.string.remote_config_page_storage_section_sdcard_item_right_label_no_storage_detected
                        )
                    )
                )
            }

            // Every condition must hold: upgrade upload supported, setup wizard not showing, not
            // an auth-code shared user, not asleep, auto update or plug device, and not a
            // repeater. A BlankItem spacer then comes before the upgrade row.
            if (this.device.isSupportUploadUpgradeSDK &&
                !this.device.isShowSetupWizard && !this.device.authCodeShareUser &&
                !isSleep && (this.device.isSupportAutoUpdate || this.device.isPlugDevice)
                && !this.isRepeater
            ) {
                items.add(BlankItem())
                // upgrade module
                items.add(
                    RemoteSubItemWithLongContent(
                        true,
                        "upgrade",
                        Utility.getResString(R.string.system_config_page_upgrade_device),
                        "",
                        false
                    )
                )
            }
            // The system info title is always added, and the version rows follow it.
            items.add(
                GroupTitleItem(
                    Utility.getResString(R.string.remote_config_page_system_section_system_info_item_label)
                )
            )
            // version information
            var subItem: Viewable
            // Inside apply, the c* getters read from versionInfo. Build date, hardware, config and
            // firmware rows are always added. The AI row needs the ability flag and a non-empty
            // value, while MCU and SP need only a non-empty value. subItem is reused for each row.
            channelBean.versionInfo.apply {
                // build date
                subItem = RemoteSubItemWithLongContent(
                    false,
                    "",
                    Utility.getResString(R.string.system_config_page_build_no),
                    cBuildDay(),
                    true,
                    true
                )
                items.add(subItem)
                // hardware version
                subItem = RemoteSubItemWithLongContent(
                    false,
                    "",
                    Utility.getResString(R.string.system_config_page_hw_no),
                    cHardwareVer(),
                    true,
                    true
                )
                items.add(subItem)
                // configuration version
                subItem = RemoteSubItemWithLongContent(
                    false,
                    "",
                    Utility.getResString(R.string.system_config_page_cfg_version),
                    cCfgVer(),
                    true,
                    true
                )
                items.add(subItem)
                // firmware version
                subItem = RemoteSubItemWithLongContent(
                    false,
                    "",
                    Utility.getResString(R.string.system_config_page_fw_version),
                    cFirmwareVer(),
                    true,
                    true
                )
                items.add(subItem)
                // AI version
                if (dbAbilityInfo.isSupportAiUpdate && cAiVersion().isNotEmpty()) {
                    subItem = RemoteSubItemWithLongContent(
                        false,
                        "",
                        Utility.getResString(R.string.product_information_ai_version),
                        cAiVersion(),
                        true,
                        true
                    )
                    items.add(subItem)
                }
                // MCU version
                if (cCC3200Ver().isNotEmpty()) {
                    subItem = RemoteSubItemWithLongContent(
                        false,
                        "",
                        Utility.getResString(R.string.system_config_page_mcu_tip),
                        cCC3200Ver(),
                        true,
                        true
                    )
                    items.add(subItem)
                }
                // SP version
                if (cSpVer().isNotEmpty()) {
                    subItem = RemoteSubItemWithLongContent(
                        false,
                        "",
                        Utility.getResString(R.string.system_config_page_sp_tip),
                        cSpVer(),
                        true,
                        true
                    )
                    items.add(subItem)
                }
                // more details
                subItem = RemoteSubItemWithLongContent(
                    true,
                    "",
                    Utility.getResString(R.string.system_config_page_details),
                    cDetail(),
                    true
                )
                items.add(subItem)
            }
            // add bottom space
            items.add(BlankItem())
        }
        // The header image is looked up again here, after the rows are built.
        return DeviceInfo(getDeviceImage(), channel?.productHolder ?: 0, items)
    }

    /**
     * create password error items
     */
    private fun createPasswordErrorItems(): DeviceInfo {
        val items = arrayListOf<Viewable>()
        channel?.let {
            items.add(
                RemoteSubItemWithLongContent(
                    false,
                    "device_name",
                    Utility.getResString(R.string.remote_config_page_basic_info_device_name),
                    it.channelName,
                    false
                )
            )
            items.add(
                RemoteSubItemWithLongContent(
                    false,
                    "",
                    Utility.getResString(R.string.common_Model),
                    it.modeNameFromChannel,
                    true
                )
            )
            items.add(
                RemoteSubItemWithLongContent(
                    false,
                    "",
                    Utility.getResString(R.string.common_UID),
                    it.uidFromSDK,
                    true,
                    true
                )
            )
        }
        return DeviceInfo(getDeviceImage(), channel?.productHolder ?: 0, items)
    }

    /**
     * Wraps the callback API in a suspend call. If channel is null, the continuation resumes with
     * false at once so its await cannot hang. Otherwise ChannelVersionInfoCallback resumes it when
     * the reply for id 2261 arrives.
     */
    internal suspend fun getChannelVersionInfo(): Boolean = suspendCoroutine{ cont ->
        channel?.postAsync(object : Device.DeviceCommand {
            override fun sendCommand(): Int {
                // The channel property is read again when the command is sent.
                return channel!!.remoteGetChannelVersion()
            }
        }, 2261, ChannelVersionInfoCallback(cont)) ?: cont.resume(false)
    }

    /**
     * Same pattern as getChannelVersionInfo, but posted on the device with id 2037 and the
     * channel's id and type. A null device resumes with false.
     */
    internal suspend fun getNetworkInfo(): Boolean = suspendCoroutine{ cont ->
        device?.postAsync(object : Device.DeviceCommand {
            override fun sendCommand(): Int {
                return device!!.remoteGetNetworkInfo(channelId, channelType)
            }
        }, 2037, NetworkInfoCallback(cont)) ?: cont.resume(false)
    }

    /**
     * Same pattern, posted on the device with id 2207 for this channelId. A null device resumes
     * with false.
     */
    internal suspend fun getSimInfo(): Boolean = suspendCoroutine{ cont ->
        device?.postAsync(object : Device.DeviceCommand {
            override fun sendCommand(): Int {
                return device!!.remoteGetSimModuleInfo(channelId)
            }
        }, 2207, SimInfoCallback(cont)) ?: cont.resume(false)
    }
}
