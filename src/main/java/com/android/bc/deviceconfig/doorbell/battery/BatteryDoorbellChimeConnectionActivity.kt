/*
 * Runs a multi-step chime connection flow as a stack of routed views that a ViewNavigator swaps
 * inside one animated layout. The entry route depends on the "from" extra and on whether the view
 * model reports a home-base device. The back button and the nav bar's left control pop that stack,
 * and popping the last route finishes the activity. The view model supplies the device identity
 * and the chime-check events, which collectCheckDingDongCtrlEvent turns into a loading dialog plus
 * navigation. Finishing, skipping or failing hands off to separate activities.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.android.bc.BaseActivity
import com.android.bc.databinding.ActivityBatteryDoorbellChimeConnectionBinding
import com.android.bc.deviceconfig.doorbell.ConnectDoorbellDeviceFailureActivity
import com.android.bc.deviceconfig.doorbell.battery.view.BatteryDoorbellChimeConnectionViewFactory
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.util.Image
import com.bc.library.view.navigation.ViewNavigator
import com.bc.library.view.navigation.ViewNavigatorController
import com.mcu.bralerex.R
import com.bralerex.devices.deviceManager.GetDingDongCtrlStatus

class BatteryDoorbellChimeConnectionActivity : BaseActivity() {

    /**
     * Travels through the intent as its name and is parsed back with valueOf, so an extra that
     * matches neither constant throws IllegalArgumentException in initNavigator.
     */
    enum class From {
        InitBattery, InitWire
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBatteryDoorbellChimeConnectionBinding.inflate(layoutInflater)
    }

    internal val viewModel: BatteryDoorbellChimeConnectionViewModel by viewModels()

    internal val viewFactory by lazy(LazyThreadSafetyMode.NONE) {
        BatteryDoorbellChimeConnectionViewFactory(this)
    }

    private val navigator by lazy(LazyThreadSafetyMode.NONE) {
        // The container is supplied as a lambda so the binding is read only when the navigator
        // needs it. The last lambda is the fallback for an empty stack: it closes the activity and
        // returns true.
        ViewNavigator(TAG, savedStateRegistry, { binding.animatedContentLayout }, {
            // Nothing left to pop: close the activity
            finish()
            true
        })
    }

    /**
     * Replaced on every Loading event, so later events act on the newest dialog. It is null until
     * the first Loading event, and the ?. calls do nothing before then.
     */
    private var dialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        init()

        // Back presses go to the navigator instead of the default finish, so each press steps back
        // one route until the empty-stack fallback closes the activity.
        onBackPressedDispatcher.addCallback(this) { navigator.pop() }

        // Only a true value closes the activity. A false value is ignored.
        viewModel.finishLiveData.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    private fun init() {
        binding.navBar.setLeftClickListener {
            navigator.pop()
        }

        // The right text acts as a skip: it goes straight to the finish screen with isSkip set to
        // true.
        binding.navBar.setRightTextClickListener {
            connectChimeFinish(true)
        }

        initNavigator()
    }

    private fun initNavigator() {

        // Routes in this set get showRightTextOnly(false) and every other route gets true.
        // hideLeftConfig drives showLeftIconOnly the same way, and both are re-evaluated on every
        // route change.
        val showNavConfig = setOf(
            Route.CAN_NOT_CONNECT_CHIME,
            Route.RECOMMEND_USE_CHIME,
            Route.RECOMMEND_USE_HOMEHUB_CHIME
        )
        val hideLeftConfig = setOf(Route.CAN_NOT_CONNECT_CHIME, Route.NO_POWER)

        navigator.setOnRouteChange { prevRoute, newRoute ->
            if (showNavConfig.contains(newRoute)) {
                binding.navBar.showRightTextOnly(false)
            } else binding.navBar.showRightTextOnly(true)

            if (hideLeftConfig.contains(newRoute)) {
                binding.navBar.showLeftIconOnly(false)
            } else binding.navBar.showLeftIconOnly(true)
        }

        val fromStr = intent.getStringExtra(KEY_FROM)
        // A missing extra falls back to InitWire, so a plain launch opens SELECT_CHIME_TYPE.
        val from = fromStr?.let { From.valueOf(fromStr) } ?: From.InitWire

        val initRoute = when (from) {

            // For example, InitBattery on a home-base device starts at
            // HOMEHUB_AS_YOUR_WIRELESS_CHIME, and on any other device it starts at
            // IF_HAD_BRALEREX_WIRELESS_CHIME.
            From.InitBattery ->
                if (viewModel.isDeviceHomeBase()) Route.HOMEHUB_AS_YOUR_WIRELESS_CHIME
                else Route.IF_HAD_BRALEREX_WIRELESS_CHIME

            From.InitWire -> Route.SELECT_CHIME_TYPE
        }

        // Registers a builder for every route before the initial route is shown. Some builders
        // also receive the navigator scope as `this`, so they can navigate on their own.
        navigator.init(initRoute) {

            navViewController(Route.SELECT_CHIME_TYPE, CreateSelectChimeTypeView(this@BatteryDoorbellChimeConnectionActivity))

            navView(
                route = Route.IF_HAD_BRALEREX_WIRELESS_CHIME,
                builder = IfHadBralerexWirelessChimeRoute(this@BatteryDoorbellChimeConnectionActivity)
            )

            navView(
                route = Route.CHECK_DOORBELL_CONNECT_POWER,
                builder = CheckDoorbellConnectPowerRoute(this@BatteryDoorbellChimeConnectionActivity)
            )

            // This is the only route with an onAttach hook. It shares ChimeNavPopIntercept with
            // CAN_NOT_CONNECT_CHIME, so popping either route goes through that interceptor.
            navView(
                route = Route.NO_POWER,
                builder = ChimeNavNoPowerView(this@BatteryDoorbellChimeConnectionActivity),
                onAttach = ChimeNavLaunch(this@BatteryDoorbellChimeConnectionActivity),
                onPop = ChimeNavPopIntercept
            )

            navViewController(
                Route.SELECT_WIRE_CHIME_TYPE,
                ChimeNavWireChimeType(this@BatteryDoorbellChimeConnectionActivity, this)
            )

            navViewController(
                Route.STRATEGY_WHEN_BE_PRESSED,
                StrategyWhenBePressedViewCreator(this@BatteryDoorbellChimeConnectionActivity)
            )

            navView(
                route = Route.CAN_NOT_CONNECT_CHIME,
                builder = CanNotConnectChimeViewCreator(this@BatteryDoorbellChimeConnectionActivity, this),
                onPop = ChimeNavPopIntercept
            )

            navViewController(
                Route.RECOMMEND_USE_CHIME,
                VideoInstallProcedureViewCreator(this@BatteryDoorbellChimeConnectionActivity, this)
            )

            navView(
                route = Route.RECOMMEND_USE_HOMEHUB_CHIME,
                builder = RecommendUseHomeHubChimeRoute(this@BatteryDoorbellChimeConnectionActivity)
            )

            navView(
                route = Route.HOMEHUB_AS_YOUR_WIRELESS_CHIME,
                builder = HomeHubAsYourWirelessChimeRoute(this@BatteryDoorbellChimeConnectionActivity)
            )
        }

    }

    private fun generateGlideImage(
        url: String,
        width: Int,
        height: Int,
        imageParams: Image.Params.() -> Unit = {}
    ): Image.GlideImage {
        // Uses the loading drawable as the placeholder and the fail drawable on error. The width
        // and height are set before imageParams runs, so the caller's block can override them.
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
     * The last argument passes the inverse of sleepModeEnable.
     */
    internal fun connectChimeFinish(isSkip: Boolean = true) {
        BatteryDoorbellInstallFinishActivity.start(
            this,
            viewModel.deviceUUID,
            viewModel.channelIndex,
            isSkip,
            viewModel.sleepModeEnable.not()
        )
    }

    internal fun connectChimeFailed() {
        ConnectDoorbellDeviceFailureActivity.start(
            this,
            viewModel.deviceUUID,
            viewModel.channelIndex,
            ConnectDoorbellDeviceFailureActivity.FromType.ConnectChime
        )
    }

    /**
     * Suspends for as long as checkCtrlEvent keeps emitting, so it must be launched from a
     * coroutine scope. Each Loading event opens a new dialog that cannot be cancelled.
     */
    internal suspend fun collectCheckDingDongCtrlEvent(navController: ViewNavigatorController) {
        viewModel.checkCtrlEvent.collect {
            if (it == GetDingDongCtrlStatus.Loading) {
                dialog = LoadingDialog(this, true).also {
                    it.setCancelable(false)
                    it.setLoadingText(getString(R.string.bell_install_checking_chime_title))
                }
                dialog?.show()
            } else if (it is GetDingDongCtrlStatus.Failure) {
                dialog?.dismiss()
                connectChimeFailed()
            } else if (it is GetDingDongCtrlStatus.Success) {
                // If the check result type is one the view model accepts, navigation to
                // SELECT_WIRE_CHIME_TYPE waits until the success dialog is dismissed. Otherwise
                // the dialog closes at once and the current route is popped.
                if (viewModel.chimeTypeSet.contains(it.ctrl.checkResultType)) {
                    dialog?.setSuccess(true)
                    dialog?.setOnDismissListener {
                        navController.navigateTo(Route.SELECT_WIRE_CHIME_TYPE)
                    }
                } else {
                    dialog?.dismiss()
                    navController.pop(true)
                }
            }
        }
    }

    /**
     * These strings are the keys used for both the navigator registrations and the nav-bar sets,
     * so each value must stay unique.
     */
    private object Route {
        const val SELECT_CHIME_TYPE = "SelectChimeType"
        const val IF_HAD_BRALEREX_WIRELESS_CHIME = "IfHadBralerexWirelessChime"
        const val HOMEHUB_AS_YOUR_WIRELESS_CHIME = "HomeHubAsYourWirelessChime"
        const val CHECK_DOORBELL_CONNECT_POWER = "CheckDoorbellConnectPower"
        const val NO_POWER = "NoPower"
        const val SELECT_WIRE_CHIME_TYPE = "SelectWireChimeType"
        const val STRATEGY_WHEN_BE_PRESSED = "StrategyWhenBePressed"
        const val CAN_NOT_CONNECT_CHIME = "CanNotConnectChime"
        const val RECOMMEND_USE_CHIME = "RecommendUseChime"
        const val RECOMMEND_USE_HOMEHUB_CHIME = "RecommendUseHomeHubChime"
    }

    companion object {

        const val TAG = "BatteryDoorbellChimeConnectionActivity"
        const val KEY_FROM = "from"

        @JvmStatic
        fun start(context: Context, deviceUUID: String, channelIndex: Int, from: From) {
            // The channel and UUID keys are literals here, so any code that reads them must use
            // the same strings.
            context.startActivity(
                Intent(context, BatteryDoorbellChimeConnectionActivity::class.java)
                    .putExtra("channel_index", channelIndex)
                    .putExtra(KEY_FROM, from.name)
                    .putExtra("key_device_uuid", deviceUUID)
            )
        }

        /**
         * Repeats the home-base check from initNavigator, choosing between the two recommendation
         * routes.
         */
        internal fun navigateToRecommendChime(controller: ViewNavigatorController, activity: BatteryDoorbellChimeConnectionActivity) {
            controller.navigateTo(
                if (activity.viewModel.isDeviceHomeBase()) {
                    Route.RECOMMEND_USE_HOMEHUB_CHIME
                } else {
                    Route.RECOMMEND_USE_CHIME
                }
            )
        }

    }

}
