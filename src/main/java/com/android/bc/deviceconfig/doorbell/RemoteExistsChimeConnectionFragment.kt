/*
 * Runs the chime connection steps as views swapped inside one fragment. onViewCreated wires the
 * nav bar and calls initNavigator, which registers one view or view controller per Route name and
 * picks the start route. The route pages and helper classes call back into this fragment through
 * viewModel, viewFactory, generateGlideImage, collectCheckDingDongCtrlEvent and
 * backToLastFragment. navigator and dialog belong to the current view: a new navigator is built on
 * each onViewCreated, and onDestroyView clears the navigator and dismisses the dialog, so the nav
 * bar and back handlers do nothing between views.
 */
package com.android.bc.deviceconfig.doorbell

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.WebViewActivity
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.ActivityBatteryDoorbellChimeConnectionBinding
import com.android.bc.deviceconfig.doorbell.battery.BatteryDoorbellChimeConnectionViewModel
import com.android.bc.deviceconfig.doorbell.battery.view.BatteryDoorbellChimeConnectionViewFactory
import com.android.bc.deviceconfig.doorbell.battery.view.SelectWireChimeTypeViewController
import com.android.bc.info.AppClient
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.view.navigation.OnNavViewRouteChangeListener
import com.bc.library.view.navigation.ViewNavigator
import com.bc.library.view.navigation.ViewNavigatorController
import com.bralerex.devices.deviceManager.GetDingDongCtrlStatus
import com.mcu.bralerex.R

/**
 * The chime connection steps of BatteryDoorbellChimeConnectionActivity for a doorbell that is
 * already set up, opened from the chime settings. It starts at the wire chime type when the chime
 * check found a valid type, and otherwise asks whether the doorbell gets power. Leaving the steps,
 * or finishing them, goes back to the fragment before this one.
 */
class RemoteExistsChimeConnectionFragment : BCViewBindingFragment<ActivityBatteryDoorbellChimeConnectionBinding>() {

    /**
     * TAG is also the first argument of the ViewNavigator built in initNavigator, passed next to
     * savedStateRegistry.
     */
    companion object {
        const val TAG = "RemoteExistsChimeConnectionFragment"
        private const val KEY_IS_CHECK_TYPE_VALID = "is_check_type_valid"

        /**
         * The keys are those BatteryDoorbellChimeConnectionViewModel reads from its saved state.
         */
        fun newInstance(deviceUUID: String, channelIndex: Int, isCheckTypeValid: Boolean): RemoteExistsChimeConnectionFragment {
            // Example: newInstance(uuid, 0, true) opens at SELECT_WIRE_CHIME_TYPE, and
            // newInstance(uuid, 0, false) opens at CHECK_DOORBELL_CONNECT_POWER. The device UUID
            // and channel index keys are literals here and must match the spelling the view model
            // uses.
            return RemoteExistsChimeConnectionFragment().apply {
                arguments = Bundle().apply {
                    putString("key_device_uuid", deviceUUID)
                    putInt("channel_index", channelIndex)
                    putBoolean(KEY_IS_CHECK_TYPE_VALID, isCheckTypeValid)
                }
            }
        }
    }

    /**
     * Built from this fragment's arguments.
     */
    internal val viewModel: BatteryDoorbellChimeConnectionViewModel by viewModels()

    /**
     * Kept for the fragment's lifetime, across views. It needs requireContext(), so first use must
     * come while the fragment is attached. NONE means no locking, so every access is expected on
     * one thread.
     */
    internal val viewFactory by lazy(LazyThreadSafetyMode.NONE) {
        BatteryDoorbellChimeConnectionViewFactory(requireContext())
    }

    /**
     * Built again with each view, since its container is the view's content layout.
     */
    private var navigator: ViewNavigator? = null

    /**
     * A new dialog is made each time checkCtrlEvent emits Loading. Failure and an unsupported
     * Success dismiss it, and onDestroyView dismisses whatever is still held.
     */
    private var dialog: LoadingDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pops one route. When navigator is null because no view exists, the click does nothing.
        mBinding.navBar.setLeftClickListener {
            navigator?.pop()
        }
        // Skipping leaves the steps, as finishing them does.
        mBinding.navBar.setRightTextClickListener {
            backToLastFragment()
        }
        initNavigator()
    }

    /**
     * Back is always consumed here; the navigator decides where it goes, including leaving the
     * fragment from the bottom of the stack.
     */
    override fun onBackPressed(): Boolean {
        navigator?.pop()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        // With navigator null, the back handlers stay inert until the next onViewCreated builds a
        // navigator on the new content layout.
        navigator = null
    }

    private fun initNavigator() {
        // Runs when a pop finds nothing left on the stack: back to the previous fragment.
        val navigator = ViewNavigator(TAG, savedStateRegistry, { mBinding.animatedContentLayout }, {
            backToLastFragment()
            true
        })
        this.navigator = navigator

        // Same nav bar rules as the activity's routes.
        val hideRightConfig = setOf(Route.CAN_NOT_CONNECT_CHIME, Route.RECOMMEND_USE_CHIME, Route.RECOMMEND_USE_HOMEHUB_CHIME)
        val hideLeftConfig = setOf(Route.CAN_NOT_CONNECT_CHIME, Route.NO_POWER)
        // Checked on every route change. Example: entering NO_POWER keeps the skip text but hides
        // the back arrow, while entering CAN_NOT_CONNECT_CHIME hides both.
        navigator.onRouteChange = object : OnNavViewRouteChangeListener {
            override fun onRouterChange(oldRoute: String?, newRoute: String) {
                mBinding.navBar.showRightTextOnly(!hideRightConfig.contains(newRoute))
                mBinding.navBar.showLeftIconOnly(!hideLeftConfig.contains(newRoute))
            }
        }

        // A missing argument bundle counts as false, so the flow starts at the power question.
        val isCheckTypeValid = arguments?.getBoolean(KEY_IS_CHECK_TYPE_VALID) ?: false
        val initRoute = if (isCheckTypeValid) Route.SELECT_WIRE_CHIME_TYPE else Route.CHECK_DOORBELL_CONNECT_POWER

        navigator.init(initRoute) {
            // Yes goes to one of the two recommendation pages, chosen by navigateToRecommendChime
            // from the device type. No goes to NO_POWER.
            navView(Route.CHECK_DOORBELL_CONNECT_POWER) { _ ->
                val controller = this
                viewFactory.CheckDoorbellConnectPowerView(
                    onYes = { navigateToRecommendChime(controller) },
                    onNo = { controller.navigateTo(Route.NO_POWER) },
                )
            }

            // The chime check started by the retry button is collected while this page is shown.
            navView(
                Route.NO_POWER,
                onAttach = CollectDingDongEventsOnEntry(this@RemoteExistsChimeConnectionFragment),
                builder = NoPowerChimeViewProvider(viewFactory, this@RemoteExistsChimeConnectionFragment),
            )

            // A successful set moves on to STRATEGY_WHEN_BE_PRESSED. A pop of this page goes
            // through BackToLastFragmentIntercept instead of the navigator's own stack.
            navViewController(Route.SELECT_WIRE_CHIME_TYPE) { _ ->
                val controller = this
                // The machine-chime and digital-chime images are both requested at 315 by 160 dp.
                // Each goes through generateGlideImage, so they share the loading and failure
                // drawables.
                SelectWireChimeTypeViewController(
                    viewFactory,
                    lifecycleScope,
                    generateGlideImage(viewModel.getImageUrl("bellqsg_machinechime.webp"), dp(315), dp(160)),
                    generateGlideImage(viewModel.getImageUrl("bellqsg_digitalchime.webp"), dp(315), dp(160)),
                    viewModel,
                    onSetSuccess = { controller.navigateTo(Route.STRATEGY_WHEN_BE_PRESSED) },
                    onConnectFailure = ShowOperateFailedToast(this@RemoteExistsChimeConnectionFragment),
                    onNotKnownWhatTypeClick = {
                        WebViewActivity.open(
                            requireContext(),
                            "https://support.example/hc/en-us/articles/differences-between-mechanical-chimes-and-digital-chimes/?utm_source=app&utm_medium=mobile",
                            ""
                        )
                    },
                    onPop = BackToLastFragmentIntercept(this@RemoteExistsChimeConnectionFragment),
                )
            }

            navViewController(
                Route.STRATEGY_WHEN_BE_PRESSED,
                StrategyWhenBePressedRoute(this@RemoteExistsChimeConnectionFragment, viewFactory)
            )

            // The two-argument onPop ignores its arguments and runs the same intercept the wire
            // chime type page uses.
            navView(
                Route.CAN_NOT_CONNECT_CHIME,
                onPop = { _, _ -> BackToLastFragmentIntercept(this@RemoteExistsChimeConnectionFragment).invoke() },
            ) { _ ->
                viewFactory.CanNotConnectChimeView(
                    image = generateGlideImage(viewModel.getImageUrl("bellqsg_reolinkchime.webp"), dp(345), dp(220)),
                    description = if (viewModel.isDeviceHomeBase()) {
                        // Home-base devices get the second description. Other devices get the one
                        // that takes the app name as its format argument.
                        getString(R.string.bell_install_cant_connect_chime_des_2)
                    } else {
                        getString(R.string.bell_install_cant_connect_chime_description, AppClient.getAppName())
                    },
                    onSkip = ::backToLastFragment,
                    onCheckMatchChime = {
                        WebViewActivity.open(
                            requireContext(),
                            "https://support.vendor.example/hc/en-us/articles/10000000000001" +
                                    "-Which-Chime-can-Work-with-Video-Doorbell-Battery/" +
                                    "?utm_source=app&utm_medium=mobile", ""
                        )
                    },
                )
            }

            // The only button leaves the flow, the same way skip does, so this page never leads to
            // another route.
            navView(Route.RECOMMEND_USE_CHIME) { _ ->
                viewFactory.RecommendUseChimeView(
                    onSkip = ::backToLastFragment,
                    buttonText = getString(R.string.common_i_got_it_button),
                )
            }

            navView(
                Route.RECOMMEND_USE_HOMEHUB_CHIME,
                builder = HomeHubChimeViewProvider(this@RemoteExistsChimeConnectionFragment, viewFactory)
            )
        }
    }

    /**
     * Example: a home-base device answering yes goes to RECOMMEND_USE_HOMEHUB_CHIME; any other
     * device goes to RECOMMEND_USE_CHIME.
     */
    private fun navigateToRecommendChime(controller: ViewNavigatorController) {
        controller.navigateTo(
            if (viewModel.isDeviceHomeBase()) {
                Route.RECOMMEND_USE_HOMEHUB_CHIME
            } else {
                Route.RECOMMEND_USE_CHIME
            }
        )
    }

    /**
     * The placeholder and error drawables are the same ones ChimeGenerateGlideImage sets. Width
     * and height are applied before imageParams, so a caller's imageParams can override them.
     */
    internal fun generateGlideImage(
        url: String,
        width: Int,
        height: Int,
        imageParams: Image.Params.() -> Unit = {}
    ): Image.GlideImage {
        return Image.GlideImage(url, {
            placeHolder = R.drawable.co_pic_loading
            error = R.drawable.co_pic_loading_fail
        }) {
            this.width = width
            this.height = height
            imageParams()
        }
    }

    /**
     * Suspends for as long as checkCtrlEvent keeps emitting. Loading shows a blocking dialog,
     * Failure shows a toast, and Success either goes on to the wire chime type or pops back.
     */
    internal suspend fun collectCheckDingDongCtrlEvent(navController: ViewNavigatorController) {
        viewModel.checkCtrlEvent.collect {
            if (it == GetDingDongCtrlStatus.Loading) {
                // The dialog is not cancelable, so only a later Failure or Success result, or
                // onDestroyView, closes it.
                dialog = LoadingDialog(requireContext(), true).also { loadingDialog ->
                    loadingDialog.setCancelable(false)
                    loadingDialog.setLoadingText(getString(R.string.bell_install_checking_chime_title))
                }
                dialog?.show()
            } else if (it is GetDingDongCtrlStatus.Failure) {
                dialog?.dismiss()
                ShowOperateFailedToast(this).invoke()
            } else if (it is GetDingDongCtrlStatus.Success) {
                // Only result types listed in chimeTypeSet lead on to the wire chime type screen.
                if (viewModel.chimeTypeSet.contains(it.ctrl.checkResultType)) {
                    // Navigation waits for the dialog to be dismissed, and this branch does not
                    // dismiss it. If no Loading came first, dialog is null, no listener is set and
                    // no navigation happens.
                    dialog?.setSuccess(true)
                    dialog?.setOnDismissListener {
                        navController.navigateTo(Route.SELECT_WIRE_CHIME_TYPE)
                    }
                } else {
                    // A result type outside chimeTypeSet dismisses the dialog and pops the current
                    // route.
                    dialog?.dismiss()
                    navController.pop(true)
                }
            }
        }
    }

    /**
     * The route names the helper classes of this page navigate by.
     */
    private object Route {
        /**
         * onRouterChange compares newRoute against these strings, so each value must stay
         * distinct.
         */
        const val CHECK_DOORBELL_CONNECT_POWER = "CheckDoorbellConnectPower"
        const val NO_POWER = "NoPower"
        const val SELECT_WIRE_CHIME_TYPE = "SelectWireChimeType"
        const val STRATEGY_WHEN_BE_PRESSED = "StrategyWhenBePressed"
        const val CAN_NOT_CONNECT_CHIME = "CanNotConnectChime"
        const val RECOMMEND_USE_CHIME = "RecommendUseChime"
        const val RECOMMEND_USE_HOMEHUB_CHIME = "RecommendUseHomeHubChime"
    }
}
