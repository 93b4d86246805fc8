package com.android.bc.remoteConfig.user

import androidx.fragment.app.setFragmentResultListener
import com.android.bc.bean.device.BC_ACCESS_USER_BEAN
import com.android.bc.component.BCDialogBuilder
import com.android.bc.databinding.FragmentAddShareUserBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.jna.BCSDKWrapperLibrary
import com.android.bc.jna.BC_ACCESS_USER
import com.android.bc.jna.BC_ACCESS_USER_CFG
import com.android.bc.jna.BC_AUTH_INFO
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment
import com.android.bc.remoteConfig.user.adapter.AuthorizationDurationAdapter
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import com.bc.library.util.ContextUtils
import com.mcu.bralerex.R

/**
 * Adds a share user (isEdit false: the settings go into an authorization code shown on
 * ShareUserManagerQRCodeFragment) or edits / deletes an existing one (isEdit true: the settings are
 * written back with BCSDK_RemoteSetAccessUserCfg). Returns to ShareUserManagementFragment, which
 * reloads the list when it shows again.
 */
class AddShareUserFragment : BaseRemoteLoadFragment() {
    val TAG = "AddShareUserFragment"

    companion object {
        /**
         * Share ability bits, as read by Device.isShareSupportPTZ / Talk / Push and
         * BC_ACCESS_USER_CFG_BEAN.isSupportPTZ / Talk / Push. Live view and playback have no known
         * bit in the code: they are always granted and no bit is written for them.
         */
        const val ABILITY_PTZ = 0x08
        const val ABILITY_TALK = 0x10
        const val ABILITY_PUSH = 0x20

        /**
         * iUserSetState values, as used for BC_USER in AddUserFragment / AdminModifyOtherUserFragment
         * / ChangePwFragment: 2 delete, 3 modify.
         */
        private const val USER_SET_STATE_DELETE = 2
        private const val USER_SET_STATE_MODIFY = 3

        @JvmStatic
        fun newInstance(isEdit: Boolean, user: BC_ACCESS_USER_BEAN): AddShareUserFragment {
            val fragment = AddShareUserFragment()
            fragment.isEdit = isEdit
            fragment.user = user
            return fragment
        }
    }

    private var isEdit = false
    private var user: BC_ACCESS_USER_BEAN = BC_ACCESS_USER_BEAN()
    private var editDevice: Device? = GlobalAppManager.getInstance().editDevice
    private var binding: FragmentAddShareUserBinding? = null

    private var userLevel = BCSDKWrapperLibrary.BC_USER_LEVEL_E.BC_USER_LEVEL_NORMAL_USER
    private var ability = 0
    private var channelAbility = 0L
    /**
     * Position in AuthorizationDurationFragment.listSelectHours; -1 until a duration is chosen.
     */
    private var validHoursSelect = -1
    private var isStateLoaded = false

    override fun getContainerLayoutRes(): Int = com.android.bc.R.layout.fragment_add_share_user

    override fun getTitleTextRes(): Int =
        if (isEdit) R.string.common_share_device_authorized_manager else R.string.common_share_device_authorized_tittle

    override fun findContainerChildViews() {
        // The page layout is the only child the base class adds to the container.
        val root = mContainerLayout?.getChildAt(0) ?: return
        binding = FragmentAddShareUserBinding.bind(root)

        // The page starts from the user's own values once; a new user starts as visitor with no
        // extra rights, all channels and no duration. A rebuilt view keeps the edits made so far.
        if (!isStateLoaded) {
            isStateLoaded = true
            userLevel = user.userLevel
            ability = user.ability
            channelAbility = if (isEdit) user.channelAbility else allChannelAbility()
            validHoursSelect = AuthorizationDurationFragment.listSelectHours.indexOf(user.validHours.toLong())
            binding?.etShareUserNameNotes?.setText(user.getCNotes())
        }
        if (isEdit) {
            mBCNavigationBar.setRightText(getString(R.string.common_share_device_delete_tittle))
        }

        // A device that cannot grant a right to share users hides its switch.
        val cfg = editDevice?.deviceBean?.accessUserConfig
        if (cfg == null || !cfg.isSupportPTZ) binding?.llPtz?.gone()
        if (cfg == null || !cfg.isSupportTalk) binding?.llTalk?.gone()
        if (cfg == null || !cfg.isSupportPush) binding?.llPush?.gone()

        // Only a device with more than one channel chooses which channels are shared.
        if ((editDevice?.channelCount ?: 0) > 1) {
            binding?.cardShareChannel?.visible()
        } else {
            binding?.cardShareChannel?.gone()
        }

        // AuthorizationDurationFragment posts the chosen position, not the hours.
        setFragmentResultListener("requestKey") { _, bundle ->
            validHoursSelect = bundle.getInt("ivalidHoursSelect", -1)
            refreshDataAndItems()
        }
        refreshDataAndItems()
    }

    override fun setListener() {
        super.setListener()
        val binding = binding ?: return
        binding.cardItemAddShareUserManage.setOnlyClickListener {
            userLevel = BCSDKWrapperLibrary.BC_USER_LEVEL_E.BC_USER_LEVEL_ADMIN
            refreshDataAndItems()
        }
        binding.cardItemAddShareUserVisit.setOnlyClickListener {
            userLevel = BCSDKWrapperLibrary.BC_USER_LEVEL_E.BC_USER_LEVEL_NORMAL_USER
            refreshDataAndItems()
        }
        binding.llPtz.setOnClickListener { toggleAbility(ABILITY_PTZ) }
        binding.llTalk.setOnClickListener { toggleAbility(ABILITY_TALK) }
        binding.llPush.setOnClickListener { toggleAbility(ABILITY_PUSH) }
        binding.cardShareChannel.setOnClickListener { showChannelSelectDialog() }
        binding.cardShareUserTime.setOnClickListener {
            goToSubFragment(AuthorizationDurationFragment(validHoursSelect))
        }
        binding.btnShareUserCommit.setOnClickListener {
            hideSoftInput()
            commit()
        }
    }

    private fun toggleAbility(bit: Int) {
        ability = ability xor bit
        refreshDataAndItems()
    }

    private fun getSharedChannels(): List<Channel> = editDevice?.channelListSorted ?: emptyList()

    private fun allChannelAbility(): Long {
        var all = 0L
        getSharedChannels().forEach { all = all or (1L shl it.channelId) }
        return all
    }

    /**
     * Bit n of ullChannelAbility shares the channel with id n.
     */
    private fun showChannelSelectDialog() {
        val channels = getSharedChannels()
        val names = channels.map { it.channelName }.toTypedArray()
        val checked = channels.map { (channelAbility and (1L shl it.channelId)) != 0L }.toBooleanArray()
        BCDialogBuilder(requireContext())
            .setTitle(if (editDevice?.isHomeHub == true) R.string.common_share_device_hub_select else R.string.common_share_device_nvr_select)
            .setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.common_dialog_ok_button) { _, _ ->
                var selected = 0L
                channels.forEachIndexed { i, channel -> if (checked[i]) selected = selected or (1L shl channel.channelId) }
                if (selected == 0L) {
                    Utility.showToast(R.string.common_share_device_nvr_select_error)
                } else {
                    channelAbility = selected
                    refreshDataAndItems()
                }
            }
            .setNegativeButton(R.string.common_dialog_no_button, null)
            .create().show()
    }

    override fun refreshDataAndItems() {
        val binding = binding ?: return
        val isManager = userLevel == BCSDKWrapperLibrary.BC_USER_LEVEL_E.BC_USER_LEVEL_ADMIN
        binding.cardItemAddShareUserManage.isSelected = isManager
        binding.cardItemAddShareUserVisit.isSelected = !isManager
        // A manager has every right, so the list of rights is only shown for a visitor.
        if (isManager) binding.llAddShareVisitList.gone() else binding.llAddShareVisitList.visible()

        binding.ivAddShareUserPTZ.isSelected = (ability and ABILITY_PTZ) != 0
        binding.ivAddShareUserTalk.isSelected = (ability and ABILITY_TALK) != 0
        binding.ivAddShareUserPush.isSelected = (ability and ABILITY_PUSH) != 0
        binding.ivAddShareUserLive.isSelected = true
        binding.ivAddShareUserPlayback.isSelected = true

        val sharedNames = getSharedChannels().filter { (channelAbility and (1L shl it.channelId)) != 0L }
            .joinToString(", ") { it.channelName }
        binding.cardShareChannel.setCardValue(sharedNames)

        // The same labels as the duration page, which lists the durations in the same order.
        binding.cardShareUserTime.setCardLeftName(ContextUtils.get().getString(R.string.advanced_device_authorization_time))
        // An edited user whose remaining hours match no listed duration shows its expiry date.
        val durationLabel = AuthorizationDurationAdapter {}.lists.getOrNull(validHoursSelect)?.first
        binding.cardShareUserTime.setCardValue(durationLabel ?: if (isEdit) user.expiredDate else "")
    }

    /**
     * A name and a duration are required. Adding builds the authorization code on the next page;
     * editing writes the one user back with the modify state.
     */
    private fun commit() {
        val notes = binding?.etShareUserNameNotes?.getText()?.trim() ?: ""
        if (notes.isEmpty()) {
            Utility.showToast(R.string.common_share_device_add_no_name)
            return
        }
        // An edited user keeps its remaining hours unless a new duration was chosen; a new user
        // must choose one first.
        val hours = AuthorizationDurationFragment.listSelectHours.getOrNull(validHoursSelect)
            ?: if (isEdit) user.validHours.toLong() else null
        if (hours == null) {
            goToSubFragment(AuthorizationDurationFragment(validHoursSelect))
            return
        }
        if ((editDevice?.channelCount ?: 0) > 1 && channelAbility == 0L) {
            Utility.showToast(R.string.common_share_device_nvr_select_error)
            return
        }

        if (!isEdit) {
            val authInfo = BC_AUTH_INFO()
            val notesBytes = notes.toByteArray()
            System.arraycopy(notesBytes, 0, authInfo.cNotes, 0, minOf(notesBytes.size, authInfo.cNotes.size - 1))
            authInfo.iValidhours = hours.toInt()
            authInfo.iUserLevel = userLevel
            authInfo.uAbility = ability
            authInfo.ullChannelAbility = channelAbility
            goToSubFragment(ShareUserManagerQRCodeFragment(authInfo))
            return
        }

        user.setCNotes(notes)
        user.setUserLevel(userLevel)
        user.setAbility(ability)
        user.setValidHours(hours.toInt())
        (user.origin as BC_ACCESS_USER).ullChannelAbility = channelAbility
        user.setUserSetState(USER_SET_STATE_MODIFY)
        setAccessUser()
    }

    override fun onTitleRightButtonClick() {
        if (!isEdit) {
            return
        }
        BCDialogBuilder(requireContext())
            .setTitle(R.string.common_share_device_delete_tittle)
            .setMessage(R.string.common_share_device_delete_tips)
            .setPositiveButton(R.string.common_dialog_yes_button) { _, _ ->
                user.setUserSetState(USER_SET_STATE_DELETE)
                setAccessUser()
            }
            .setNegativeButton(R.string.common_dialog_no_button, null)
            .create().show()
    }

    /**
     * Sends a config holding only this user; the device applies its iUserSetState.
     */
    private fun setAccessUser() {
        val device = editDevice ?: return
        mBCNavigationBar.showProgress()
        device.postAsync({
            val cfg = BC_ACCESS_USER_CFG()
            cfg.userNum = 1
            cfg.accessUser[0] = user.origin as BC_ACCESS_USER
            device.remoteSetAccessUserCfg(cfg)
        }, BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_SET_ACCESS_USER_CFG, { _, msgNum, _ ->
            mBCNavigationBar.stopProgress()
            if (msgNum == 0) {
                backToLastFragment()
            } else {
                BCLog.e(TAG, "setAccessUser failed: $msgNum")
                Utility.showToast(R.string.common_operate_failed)
            }
        })
    }

    override fun callGetDataOnEnterPage() {
        setLoadMode(LOAD_SUCCESS_MODE)
    }

    override fun removeCallbacksOnDestroy() {
    }
}
