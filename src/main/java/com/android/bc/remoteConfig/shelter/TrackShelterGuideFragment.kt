/*
 * Shows a guide screen whose start button blanks every plain cover area on the channel being
 * edited, then opens the mask editor. goNext shows a loading dialog, resets the areas, sets the
 * mode to 2 and sends the config on a background task. The callback dismisses the dialog and then
 * either reports failure or pushes TrackShelterFragment.
 */
package com.android.bc.remoteConfig.shelter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.databinding.TrackShelterGuideLayoutBinding
import com.android.bc.global.GlobalAppManager
import com.android.bc.jna.BC_COVER_AREA
import com.android.bc.jna.BC_COVER_CFG
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.mcu.bralerex.R

class TrackShelterGuideFragment : BCFragment() {
    private lateinit var binding: TrackShelterGuideLayoutBinding
    val TAG = TrackShelterGuideFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrackShelterGuideLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.navigationBar.setLeftClickListener { onBackPressed() }

        binding.tvStartButton.setOnClickListener { goNext() }
    }

    /**
     * Returns to the previous fragment before delegating, so the navigation bar's left button and
     * the system back key leave the guide the same way.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun goNext() {
        val dialog = context?.let { LoadingDialog(it) }
        dialog?.show()
        GlobalAppManager.getInstance().editChannel?.let { channel ->
            channel.postAsync({
                // CleanMask
                channel.channelBean.coverConfig.let { coverConfig ->
                    for (i in (coverConfig.origin as BC_COVER_CFG).area.indices) {
                        (coverConfig.origin as BC_COVER_CFG).area[i] = BC_COVER_AREA()
                    }
                    coverConfig.setMode(2)
                    channel.remoteSetShelter(coverConfig)
                }

            }, 2012) { _, result, _ ->
                dialog?.dismiss()
                // A non-zero result counts as failure.
                if (result != 0) {
                    BCLog.e(TAG, "clear cover fail: $result")
                    Utility.showToast(R.string.common_operate_failed)
                } else {
                    // IS_FROM_GUIDE set to true marks that the editor was reached through this
                    // guide.
                    goToSubFragment(TrackShelterFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("IS_FROM_GUIDE", true)
                        }
                    })
                }
            }
        }
    }
}
