/*
 * Lets the user rename a chime that has just been paired, then closes the hosting activity with
 * result code 1001. The name field is prefilled from the fragment arguments, or with the generic
 * chime string when none is given, and it is checked against a character regex. Pressing finish
 * runs two chained asynchronous channel requests: first a read of the chime's option (code 2406),
 * then a write of that option with the new name (code 2407). The write runs only from the read's
 * success callback, and one loading dialog stays up across both requests. Skip ends the flow with
 * the same result code and sends no request.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.bc.bean.channel.BC_DINGDONG_IDENTIFIER_BEAN
import com.android.bc.component.BCFragment
import com.android.bc.databinding.InitChimeNameLayoutBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R

/**
 * 入网操作第五步，设备入网成功后改名。
 */
class PairChimeStep5 : BCFragment() {

    private lateinit var binding: InitChimeNameLayoutBinding
    /**
     * Stays -1 until finish is pressed; Bundle.getInt yields 0 if the id key is absent.
     */
    private var chimeId = -1
    companion object {
        const val TAG = "PairChimeStep5"

        const val PAIR_CHIME_ID_KEY = "PAIR_CHIME_ID_KEY"
        const val PAIR_CHIME_NAME_KEY = "PAIR_CHIME_NAME_KEY"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = InitChimeNameLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationBar.setRightText(Utility.getResString(R.string.common_skip))
        binding.navigationBar.showLeftIconOnly(false)

         // A name passed by the previous step takes priority over the default.
         arguments?.getString(PAIR_CHIME_NAME_KEY)?.let {
             binding.chimeNameEdit.setText(it)
         }

        // Covers both a missing argument and an empty string passed in, so the field never starts
        // blank.
        if (binding.chimeNameEdit.text.isEmpty()) {
            val str = Utility.getResString(R.string.common_chime)
            binding.chimeNameEdit.setText(str)
        }
        binding.stepTitle.text = getString(R.string.common_chime_device_name, getString(R.string.common_chime))
        // Allows only ASCII letters, digits, square brackets, braces, hyphen, plus, equals and
        // whitespace, with at least one character; for example "Hall Chime 2" passes and "Café"
        // fails.
        binding.chimeNameEdit.setRegex("^[A-Za-z0-9\\[\\]{}\\-+=\\s]+$")
        val errTxt = Utility.getResString(R.string.common_not_support_character)
        binding.chimeNameEdit.setRegexErrorText(errTxt)
        binding.chimeNameEdit.setRegexErrorTip(String.format(Utility.getResString(R.string.common_special_character_bubble_tips4),
            Utility.getResString(R.string.common_letter), Utility.getResString(R.string.comon_numbers), Utility.getResString(R.string.common_spaces), "[]{}-=+"))
        binding.chimeNameEdit.setIsAllowTrimSpace(false)
        binding.chimeNameEdit.setIsAllowNoBreakSpace(false)
        // Skipping gives the caller the same result code as a successful rename.
        binding.navigationBar.setRightClickListener {
            activity?.setResult(1001, Intent())
            activity?.finish()
        }
        binding.finishButton.setOnClickListener {
            setChimeName()
        }
    }

    private fun setChimeName() {
        // Stops before any request when the field's own check rejects the text.
        if (!binding.chimeNameEdit.filterEditText()) {
            return
        }
        // The id is read when finish is pressed, so the later requests use whatever the arguments
        // hold at that moment.
        arguments?.let {
            chimeId = it.getInt(PAIR_CHIME_ID_KEY)
        }

        val channel = editChannel
        if (channel == null) {
            BCLog.e(TAG, "setChimeName: channel is null")
            return
        }

        // The dialog is null when the fragment has no context, and then all show and dismiss calls
        // on it are skipped.
        val dialog = context?.let { LoadingDialog(it) }
        dialog?.show()
        channel.postAsync({
            val identifier = BC_DINGDONG_IDENTIFIER_BEAN()
            identifier.origin.dingDongId = chimeId
            channel.remoteGetDingDongOption(identifier, chimeId)
        }, 2406, object : ICallbackDelegate {
            override fun resultCallback(sender: Any?, cbResponseCode: Int, extraBundle: Bundle?) {
                // On a failed read the dialog is dismissed here, because the write step will not
                // run to dismiss it.
                if (cbResponseCode != 0) {
                    BCLog.e(TAG, "setChimeName: get info error $cbResponseCode")
                    Utility.showToast(R.string.common_operate_failed_try_again_toast_tip)
                    dialog?.dismiss()
                    return
                }
                // The same dialog is handed on, so it stays visible until the write finishes.
                realSetChimeName(channel, dialog)
            }
        })
    }

    private fun realSetChimeName(channel: Channel, dialog: LoadingDialog?) {
        channel.postAsync( {
            // The text is read when the posted block runs, not when finish was pressed.
            val name = binding.chimeNameEdit.text
            val option = channel.channelBean.dingDongOption
            // Only the name is replaced; the rest of the option stored on the channel bean is sent
            // back unchanged, together with its own identifier.
            option.name = name
            channel.remoteSetDingDongOption(option, option.identifier)
        }, 2407, object : ICallbackDelegate {
            override fun resultCallback(sender: Any?, cbResponseCode: Int, extraBundle: Bundle?) {
                // Dismissed first so the dialog closes on both success and failure.
                dialog?.dismiss()
                if (cbResponseCode != 0) {
                    BCLog.e(TAG, "realSetChimeName: set info error $cbResponseCode")
                    Utility.showToast(R.string.common_operate_failed_try_again_toast_tip)
                    return
                }

                activity?.setResult(1001, Intent())
                activity?.finish()
            }
        })
    }
}
