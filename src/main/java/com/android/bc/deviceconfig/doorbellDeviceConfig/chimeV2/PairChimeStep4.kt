/*
 * Shows the final "4/4" success screen of the chime pairing flow, with a server image for the
 * current channel. Tapping Next asks UpgradeChimeViewmodel.noNeedUpgrade about the paired chime
 * and routes to UpgradeChime when it returns true, or to PairChimeStep5 when it returns false.
 * Both destinations receive this fragment's arguments unchanged. If the query fails,
 * loadDataFailed is set, so the next tap skips the query and goes straight to PairChimeStep5.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import com.airbnb.lottie.LottieDrawable
import com.android.bc.component.BCFragment
import com.android.bc.databinding.PairChimeLayoutBinding
import com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2.viewmodel.UpgradeChimeViewmodel
import com.android.bc.devicemanager.ServerImageUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bumptech.glide.Glide
import com.mcu.bralerex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PairChimeStep4 : BCFragment() {
    private lateinit var binding: PairChimeLayoutBinding
    /**
     * Set only when the upgrade query fails. Once it is true, Next bypasses the query for the rest
     * of this fragment instance's life.
     */
    private var loadDataFailed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PairChimeLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationBar.showLeftIconOnly(false)
        binding.stepNumber.text = "4/4"
        binding.stepTitle.text = context?.resources?.getText(R.string.doorbell_chime_2_pair_step_4_pair_success)
        binding.stepDescription.text = String.format(Utility.getResString(R.string.doorbell_chime_2_pair_step_4_pair_success_tip), Utility.getResString(R.string.common_chime))
        // A null editChannel yields an empty URL instead of a server image path.
        val imageUrl = editChannel?.run {
            ServerImageUtil.getImageFromBaseUrl(this, "chimev2_pairdone_pic.png")
        } ?: ""
        Glide.with(binding.pairChimeImage)
            .load(imageUrl)
            .placeholder(R.drawable.light_loading_pic)
            .into(binding.pairChimeImage)
        // Bundle.getInt returns 0 for a missing key, so chimeId is null only when arguments is
        // null; an absent key gives "0".
        val chimeId = arguments?.getInt("PAIR_CHIME_ID_KEY")?.toString()
        binding.nextButton.setOnClickListener {
            if (loadDataFailed) {
                goToSubFragment(
                    PairChimeStep5().apply {
                        arguments = this@PairChimeStep4.arguments
                    },
                )
                return@setOnClickListener
            }
            // Disables the button and replaces its label with a looping Lottie spinner, so a
            // second tap cannot start another query while one is running.
            binding.nextButton.isEnabled = false
            binding.nextButton.text = ""
            binding.loading.repeatMode = LottieDrawable.RESTART
            binding.loading.repeatCount = LottieDrawable.INFINITE
            binding.loading.playAnimation()
            binding.loading.visibility = View.VISIBLE
            if (chimeId != null) {
                // The scope is tied to the fragment lifecycle, so the query coroutine is cancelled
                // when that lifecycle is destroyed.
                lifecycle.coroutineScope.launch {
                    val result = UpgradeChimeViewmodel.noNeedUpgrade(lifecycle, editChannel, chimeId)
                    if (result.isSuccess) {
                        // The success value is treated as non-null here: true leads to
                        // UpgradeChime and false to PairChimeStep5.
                        if (result.getOrNull()!!) {
                            goToSubFragment(
                                UpgradeChime().apply {
                                    arguments = this@PairChimeStep4.arguments
                                },
                            )
                        } else {
                            goToSubFragment(
                                PairChimeStep5().apply {
                                    arguments = this@PairChimeStep4.arguments
                                },
                            )
                        }
                    } else {
                        // On failure the user stays on this screen, and the next tap goes to
                        // PairChimeStep5 without retrying the query.
                        loadDataFailed = true
                        BCLog.e(TAG, "fetch upgrade data failed!!", result.exceptionOrNull())
                    }
                    // Restores the button label and hides the spinner after every outcome,
                    // including after a navigation call above.
                    withContext(Dispatchers.Main.immediate) {
                        binding.nextButton.isEnabled = true
                        binding.nextButton.text = getString(R.string.common_Next)
                        binding.loading.cancelAnimation()
                        binding.loading.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "PairChimeStep4"
    }
}
