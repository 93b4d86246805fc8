/*
 * Lets the user rename one chime on the channel being edited. The chime id comes from the fragment
 * arguments, and the field is pre-filled with the name in the channel's cached ding-dong option.
 * Saving is two async device calls in a fixed order. It first reads the option for that chime
 * (2406). Only when that succeeds does it write the typed name into the cached option and send it
 * back (2407). Progress stays on the nav bar until either call ends, and the page returns to the
 * previous fragment only after the set succeeds.
 */
package com.android.bc.remoteConfig.chime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.bc.bean.channel.BC_DINGDONG_IDENTIFIER_BEAN
import com.android.bc.component.BCFragment
import com.android.bc.databinding.EditNameLayoutBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.jna.BC_DINGDONG_IDENTIFIER
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R

class EditChimeNameFragment: BCFragment() {

    val TAG = "EditChimeNameFragment"

    /**
     * Stays -1 when there are no arguments; Bundle.getInt gives 0 if arguments exist without the
     * key.
     */
    private var chimeId = -1

    lateinit var binding: EditNameLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditNameLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nav.setTitle(R.string.remote_config_page_basic_info_device_name)
        arguments?.let {
            chimeId = it.getInt("DING_DONG_ID_KEY")
        }
        setEditRule()
        binding.nav.setLeftClickListener {
            onBackPressed()
        }
        binding.nav.setRightClickListener {
            saveChimeName()
        }
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        // Navigation is started before the base handling, and the base result is what gets
        // returned.
        return super.onBackPressed()
    }

    private fun setEditRule() {
        val dongDongOption = editChannel.channelBean.dingDongOption

        val editNewName = dongDongOption.name
        binding.edtCameraName.setText(editNewName)
        // One or more letters, digits, whitespace or any of []{}-+=; "Front Door" passes, "Door#1"
        // fails, and an empty name fails.
        binding.edtCameraName.setRegex("^[A-Za-z0-9\\[\\]{}\\-+=\\s]+\$")
        binding.edtCameraName.setRegexErrorText(Utility.getResString(R.string.common_not_support_character))
        var defalutCameraNameErroText = Utility.getResString(R.string.common_special_character_bubble_tips4)
        // Fills the tip's placeholders with the localized words for letters, numbers and spaces,
        // plus the literal symbol set.
        defalutCameraNameErroText = String.format(defalutCameraNameErroText,
            Utility.getResString(R.string.common_letter),
            Utility.getResString(R.string.comon_numbers),
            Utility.getResString(R.string.common_spaces),
            "[]{}-=+")
        binding.edtCameraName.setRegexErrorTip(defalutCameraNameErroText)
        binding.edtCameraName.setIsAllowTrimSpace(false)
        binding.edtCameraName.setIsAllowNoBreakSpace(false)
    }

    private fun saveChimeName() {
        // When the field's check fails, nothing is sent and no progress is shown.
        if (!binding.edtCameraName.filterEditText()) return
        binding.nav.showProgress()
        val channel: Channel = editChannel
        // 2406: get chime option, 2407: set chime option
        channel.postAsync({
            val bean = BC_DINGDONG_IDENTIFIER_BEAN()
            (bean.origin as BC_DINGDONG_IDENTIFIER).dingDongId = chimeId
            // The get refreshes the channel's cached option, so the set below edits current device
            // values and changes only the name.
            channel.remoteGetDingDongOption(bean, chimeId)
        }, 2406, chimeId, object :ICallbackDelegate {
            override fun resultCallback(source: Any?, result: Int, args: Bundle?) {
                if (result == 0) {
                    channel.postAsync({
                        // Runs only after a successful get, so this reads the option that was just
                        // fetched.
                        val dongDongOption = channel.channelBean.dingDongOption
                        dongDongOption.name = binding.edtCameraName.getText()
                        channel.remoteSetDingDongOption(dongDongOption, chimeId)
                    }, 2407, chimeId, object :ICallbackDelegate {
                        override fun resultCallback(source: Any?, result: Int, args: Bundle?) {
                            // Progress stops whatever the set result is; on failure the user stays
                            // on this page to try again.
                            binding.nav.stopProgress()
                            if (result != 0) {
                                BCLog.e(TAG, "saveChimeName set option fail: $result")
                                Utility.showToast(R.string.common_load_failed)
                            } else {
                                backToLastFragment()
                            }
                        }
                    })
                } else {
                    BCLog.e(TAG, "saveChimeName get option fail: $result")
                    Utility.showToast(R.string.common_load_failed)
                    // On a failed get, no set is attempted.
                    binding.nav.stopProgress()
                }
            }
        })
    }
}
