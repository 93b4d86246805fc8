/*
 * Builds a settings screen for one device channel that shows up to four entry cards, each only
 * when the view model reports the matching ability, and opens a sub-page when a card is tapped.
 * newInstance stores the device UUID and channel index as arguments, and the view model reads them
 * back from its saved state. initView runs on each view creation. It sets visibility first, then
 * wires the click handlers, then hides the bottom divider of the last visible card.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.android.bc.account.AccountManager
import com.android.bc.account.login.VerifyEmailFragment
import com.android.bc.component.BCFragment
import com.android.bc.databinding.FragmentChimeSettingHomeBinding
import com.android.bc.deviceconfig.doorbell.ExistsChimeSettingHomeFragment
import com.android.bc.info.AppClient
import com.android.bc.remoteConfig.chime.ChimeSettingFragment
import com.android.bc.remoteConfig.setting.homebase.ipc.SirenWithHomeBaseFragment
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.extension.getStringRes
import com.bc.library.extension.setRoundRect
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R

/**
 *
 * [ChimeSettingHomeFragment] is the Home Fragment of the Chime Setting
 */
class ChimeSettingHomeFragment : BCFragment() {

    /**
     * Holds the inflated layout. onViewCreated reaches it through a safe call, so onCreateView
     * must have run first.
     */
    private var binding: FragmentChimeSettingHomeBinding? = null

    /**
     * The default factory seeds this view model's SavedStateHandle from the fragment's arguments.
     * That is how the keys written in newInstance reach it.
     */
    private val viewModel: ChimeSettingHomeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChimeSettingHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            initView(this)
        }
    }

    private fun initView(binding: FragmentChimeSettingHomeBinding) {
        binding.navBar.setLeftClickListener {
            backToLastFragment()
        }
        binding.llContainer.setRoundRect(12f.dp())

        // Visibility is decided once, from the view model flags. The divider pass at the end of
        // initView reads these values, so it must stay after these assignments.
        binding.cardBralerexChimeConfig.visibility =
            if (viewModel.isSupportDingDongCtrl) View.VISIBLE else View.GONE
        binding.cardHubRing.visibility = if (viewModel.isDeviceInHomeHub) View.VISIBLE else View.GONE
        binding.cardIndoorChimeConfig.visibility =
            if (viewModel.isSupportMachineChime) View.VISIBLE else View.GONE

        binding.cardHubRing.clickWithTrigger {
            goToSubFragment(
                SirenWithHomeBaseFragment.newInstance(
                    viewModel.deviceUUID,
                    viewModel.channelIndex,
                ),
            )
        }
        // The ring label is a format template whose placeholder is filled with the home base name
        // string.
        binding.cardHubRing.setCardLeftName(String.format(
            getStringRes(R.string.common_homehub_ring),
            getStringRes(R.string.common_homebase_name),
        ))
        // The app name is passed as the format argument of the chime label.
        binding.cardBralerexChimeConfig.setCardLeftName(getString(R.string.common_bralerex_chime, AppClient.getAppName()))
        binding.cardBralerexChimeConfig.clickWithTrigger {
            goToSubFragment(ChimeSettingFragment.newInstance(false))
        }

        binding.cardIndoorChimeConfig.clickWithTrigger {
            goToSubFragment(
                ExistsChimeSettingHomeFragment.newInstance(viewModel.deviceUUID, viewModel.channelIndex),
            )
        }
        binding.itemSmartHome.visibility = if (viewModel.isSupportSmartHome) View.VISIBLE else View.GONE
        // The checks run in order: login, then loaded account data, then verified email. The first
        // check that fails handles its case and returns, and the smart home page opens only when
        // all three pass.
        binding.itemSmartHome.clickWithTrigger {
            if (!AccountManager.getInstance().isLogin()) {
                BCLog.e(TAG, "not login")
                RouterLaunch.gotoLogin(activity)
                return@clickWithTrigger
            }
            // With no account data, the tap only shows a toast and starts a refresh, so the user
            // has to tap again once the data is loaded.
            if (!AccountManager.getInstance().getIsHasAccountData()) {
                BCLog.e(TAG, "no account data, refresh account")
                BCToast.showToast(context, R.string.common_failed_to_get_info)
                AccountManager.getInstance().refreshAccount(null)
                return@clickWithTrigger
            }
            // An unverified email opens the verification page on the parent fragment's stack, not
            // this one's, so this fragment must be hosted inside a BCFragment parent.
            if (!AccountManager.getInstance().isEmailVerified()) {
                BCLog.e(TAG, "not verify email")
                (parentFragment!! as BCFragment).goToSubFragment(VerifyEmailFragment())
                return@clickWithTrigger
            }
            RouterLaunch.gotoSmartHome()
        }

        // Only the last visible card hides its bottom divider
        listOfNotNull(
            binding.cardIndoorChimeConfig.takeIf { it.visibility == View.VISIBLE },
            binding.cardBralerexChimeConfig.takeIf { it.visibility == View.VISIBLE },
            binding.cardHubRing.takeIf { it.visibility == View.VISIBLE },
            binding.itemSmartHome.takeIf { it.visibility == View.VISIBLE },
        ).let { cards ->
            cards.forEachIndexed { index, view ->
                view.setBottomLineVisibility(index != cards.lastIndex)
            }
        }
    }

    /**
     * Navigates back first and then defers to the base class, whose return value decides whether
     * the press counts as handled.
     */
    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    companion object {
        private const val URL_GOOGLE_HOME = "https://vendor.example/app/google-home/"
        private const val URL_ALEXA = "https://vendor.example/app/amazon-alexa/"

        /**
         * Used as the log tag for the smart home checks above.
         */
        val TAG = "ChimeSettingHomeFragment"

        /**
         * Creates the fragment with the device UUID and channel index as arguments.
         * @param deviceUUID device UUID to post data to this fragment
         * @param channelIndex channel index of the device
         *
         * @return [ChimeSettingHomeFragment] - the instance of current page fragment
         */
        @JvmStatic
        fun newInstance(deviceUUID: String, channelIndex: Int): ChimeSettingHomeFragment {
            // These keys must match the ones the view model reads. If a key is missing, its
            // non-null assertion throws when the view model is created.
            return ChimeSettingHomeFragment().apply {
                arguments = Bundle().apply {
                    putString("key_device_uuid", deviceUUID)
                    putInt("channel_index", channelIndex)
                }
            }
        }
    }
}
