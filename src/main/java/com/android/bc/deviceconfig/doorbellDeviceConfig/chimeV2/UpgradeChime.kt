/*
 * Runs a chime firmware upgrade screen. It reads the chime id from the fragment arguments, hands
 * it to the view model and starts the upgrade. Each change in the view model's state LiveData then
 * redraws the Lottie animation, the hint texts and the toggle button. The one toggle button
 * ignores clicks while loading, leaves the flow on error, and on success passes the same arguments
 * on to PairChimeStep5. initView runs before initAction, so the looping settings are in place
 * before loading starts the animation.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieDrawable
import com.android.bc.MainActivity
import com.android.bc.component.BCFragment
import com.android.bc.databinding.DoorbellChimeUpgradeBinding
import com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2.viewmodel.UpgradeChimeViewmodel
import com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2.viewmodel.UpgradeChimeViewmodelState
import com.mcu.bralerex.R

class UpgradeChime : BCFragment() {

    lateinit var binding: DoorbellChimeUpgradeBinding

    /**
     * Built on first access, which happens in initAction. It is given editDevice, editChannel and
     * this fragment as its lifecycle before any method is called on it.
     */
    val viewmodel: UpgradeChimeViewmodel by lazy {
        val temp: UpgradeChimeViewmodel by viewModels()
        temp.setDeviceInfo(editDevice, editChannel)
        temp.lifecycle = this@UpgradeChime
        temp
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DoorbellChimeUpgradeBinding.inflate(inflater, container, false)
        initView()
        initAction()
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }

    fun initView() {
        binding.nav.showLeftIconOnly(false)
        binding.lottie.setRepeatCount(LottieDrawable.INFINITE)
        binding.lottie.setRepeatMode(LottieDrawable.RESTART)
    }

    fun initAction() {
        // Bundle.getInt returns 0 when the key is absent, so a missing id becomes "0", not null.
        // The value is null only when arguments itself is null.
        var chimeId: String? = arguments?.getInt("PAIR_CHIME_ID_KEY")?.toString()
        viewmodel.setChimeIdInfo(chimeId)

        binding.toggle.setOnClickListener {
            // Reads the current state, not the one last rendered. Null means no state has been
            // posted yet and is ignored like Loading.
            when (viewmodel.stateLiveData.value) {
                UpgradeChimeViewmodelState.Loading, null -> {}
                UpgradeChimeViewmodelState.Error -> {
                    // Inside PairChimeActivity with isInit set, the error path opens MainActivity
                    // with TAG_GOTO_MAIN. In any other case it only finishes the host activity.
                    if (context is PairChimeActivity && PairChimeActivity.isInit) {
                        var intent: Intent = Intent(activity, MainActivity::class.java)
                        intent.putExtra("TAG_GOTO_MAIN", true)
                        startActivity(intent)
                    } else {
                        activity?.finish()
                    }
                }
                UpgradeChimeViewmodelState.Success -> {
                    var pairChimeStep5 = PairChimeStep5()
                    // Reuses the same arguments bundle, so PAIR_CHIME_ID_KEY reaches the next
                    // step.
                    pairChimeStep5.arguments = arguments
                    goToSubFragment(pairChimeStep5)
                }
            }
        }
        // The observer is bound to viewLifecycleOwner and registered before upgradeChime, so state
        // changes caused by the upgrade call are rendered.
        viewmodel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                UpgradeChimeViewmodelState.Loading -> {
                    onLoading()
                }
                UpgradeChimeViewmodelState.Error -> {
                    onError()
                }
                UpgradeChimeViewmodelState.Success -> {
                    onSuccess()
                }
            }
        }
        viewmodel.upgradeChime()
    }

    fun onLoading() {
        binding.lottie.setAnimation(R.raw.chime_upgrade)
        binding.lottie.playAnimation()
        binding.tvHint1.text = getString(R.string.common_view_upgrading)
        binding.tvHint2.visibility = View.VISIBLE
        binding.tvHint2.text = getString(
            R.string.common_chime_upgrading_minute,
            getString(R.string.common_chime),
            getString(R.string.common_chime)
        )
        // The toggle is hidden during the upgrade, so the Loading branch of the click handler is
        // normally unreachable from the screen.
        binding.toggle.visibility = View.GONE
        binding.toggle.text = getString(R.string.common_Next)
    }

    fun onError() {
        // Stops the infinite loop before a static image replaces the animation.
        binding.lottie.cancelAnimation()
        binding.toggle.visibility = View.VISIBLE
        binding.lottie.setImageResource(R.drawable.wrong)
        binding.tvHint1.text = getString(R.string.update_config_page_upgrade_failed)
        binding.tvHint2.text = getString(
            R.string.common_chime_upgraded_fail_tips,
            getString(R.string.common_chime)
        )
        binding.tvHint2.visibility = View.VISIBLE
        binding.toggle.text = getString(R.string.common_view_finish)
    }

    fun onSuccess() {
        binding.lottie.cancelAnimation()
        binding.toggle.visibility = View.VISIBLE
        binding.lottie.setImageResource(R.drawable.right)
        binding.tvHint1.text = getString(R.string.common_view_upgrade_complete)
        // The second hint is hidden only on success. Both other states show it.
        binding.tvHint2.visibility = View.GONE
        binding.toggle.text = getString(R.string.common_Next)
    }
}
