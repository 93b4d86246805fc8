/*
 * Runs the battery doorbell installation guide as a stack of step screens shown one at a time
 * inside a single layout. A lazily built ViewNavigator holds the route stack, shows each route in
 * the binding's animated content layout and finishes the activity through its callback.
 * initNavigator registers every step and sets INSTALL_GUIDE as the start route. Steps move forward
 * with navigateTo, while system back and the nav bar's left button both pop. A route-change
 * listener keeps the view model's preview flag and the nav bar's skip text in step with the route
 * that is showing.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.android.bc.BaseActivity
import com.android.bc.databinding.ActivityInstallBatteryDoorbellBinding
import com.android.bc.deviceconfig.doorbell.battery.view.BatteryDoorbellInstallViewFactory
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.bc.library.view.navigation.ViewNavigator
import com.mcu.bralerex.R

class BatteryDoorbellInstallActivity : BaseActivity() {
    /**
     * Route keys used by the navigator. Each constant is registered exactly once in initNavigator,
     * and navigateTo must be given the same string to reach that step.
     */
    private object Route {
        const val INSTALL_GUIDE = "InstallGuide"

        const val HOW_TO_INSTALL = "HowToInstall"

        const val BATTERY_WAY = "BatteryWay"

        /**
         * 根据墙体材质选择对应的安装教程
         */
        const val CHOOSE_WALL_MATERIAL = "ChooseWallMaterial"

        /**
         * 询问是否已经有线型门铃系统
         */
        const val CHOOSE_EXISTS_DOORBELL_SYSTEM = "ChooseExistsDoorbellSystem"

        /**
         * 是否需要推荐适配器界面
         */
        const val RECOMMEND_POWER_ADAPTER = "RecommendPowerAdapter"

        /**
         * 确认已有产品是否工作正常
         */
        const val CONFIRM_IF_OLD_SYSTEM_WORK = "ConfirmIfOldSystemWork"

        /**
         * 在接下来的安装过程中，你可以选择保留或拆除你已有安装的接线式门铃
         */
        const val WIRE_INSTALL_INSTRUCTIONS = "WireInstallInstructions"

        /**
         * 请将旧门铃系统的电源关闭
         */
        const val CLOSE_OLD_DOORBELL_POWER = "CloseOldDoorbellPower"

        /**
         *  拆除已有的线式门铃
         */
        const val REMOVE_EXISTS_DOORBELL = "RemoveExistsDoorbell"

        /**
         * 预览门铃画面
         */
        const val PREVIEW_TO_INSTALL = "PreviewToInstall"

        /**
         * 选择门铃支架
         */
        const val CHOOSE_BRACKET = "ChooseBracket"

        /**
         * 怎么装在硬墙
         */
        const val TOUGH_SURFACE_INSTALL = "ToughSurfaceInstall"

        /**
         * 怎么装在软墙
         */
        const val SOFT_SURFACE_INSTALL = "SoftSurfaceInstall"

        /**
         * 连接线
         */
        const val CONNECT_WIRE = "ConnectWire"

        /**
         * 安装门铃本体至支架
         */
        const val INSTALL_IN_MOUNTING_PLATE = "InstallInMountingPlate"

        /**
         * 恢复电源
         */
        const val RESTORE_POWER = "RestorePower"

        /**
         * 初次使用
         */
        const val INSTALL_FINISH = "InstallFinish"
    }

    /**
     * Bundle argument keys for routes. In this class IS_SKIP is only set, to true, on the skip
     * path from the nav bar's right text.
     */
    private object Key {
        const val IS_SKIP = "is_skip"
    }

    companion object {
        private const val TAG = "BatteryDoorbellInstallActivity"
    }

    /**
     * Scoped to this activity by viewModels, so it survives configuration changes. The step
     * objects built in initNavigator receive this activity and can reach it.
     */
    internal val viewModel by viewModels<BatteryDoorbellInstallViewModel>()

    /**
     * The unsynchronized lazy mode relies on the binding being touched only from activity
     * callbacks and UI listeners.
     */
    private val binding: ActivityInstallBatteryDoorbellBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityInstallBatteryDoorbellBinding.inflate(layoutInflater)
    }

    internal val viewFactory: BatteryDoorbellInstallViewFactory by lazy(LazyThreadSafetyMode.NONE) {
        BatteryDoorbellInstallViewFactory(this)
    }

    /**
     * The binding is copied into a local so the content-layout provider closes over it directly.
     * The last lambda is the navigator's way to end the screen.
     */
    internal val navigator: ViewNavigator by lazy(LazyThreadSafetyMode.NONE) {
        val binding = binding
        ViewNavigator(
            TAG,
            savedStateRegistry,
            { binding.animatedContentLayout },
            {
                // When the navigator invokes this callback the activity closes, and returning true
                // reports the request as handled.
                finish()
                true
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view must be attached before init, which wires nav bar listeners and builds the
        // navigator on this binding.
        setContentView(binding.root)
        init()
        // Routes every system back press through navigator.pop, so back steps through the guide
        // instead of closing the activity directly.
        onBackPressedDispatcher.addCallback(this) {
            navigator.pop()
        }
        // Lets the view model end the guide. A posted false is ignored.
        viewModel.finishLiveData.observe(this) {
            if (it) finish()
        }
    }

    private fun init() {
        binding.navBar.setLeftClickListener {
            navigator.pop()
        }
        // Skip jumps straight to INSTALL_FINISH, carrying IS_SKIP=true in its arguments, and shows
        // a skip tip toast.
        binding.navBar.setRightTextClickListener {
            navigator.navigateTo(Route.INSTALL_FINISH, Bundle().apply {
                putBoolean(Key.IS_SKIP, true)
            })
            BCToast.showToast(
                this,
                R.string.bell_install_skip_tip,
                1
            )
        }
        initNavigator()
    }

    private fun initNavigator() {
        // Runs on every route change with the old and new route names.
        navigator.setOnRouteChange { previousRoute, newRoute ->
            if (previousRoute == Route.PREVIEW_TO_INSTALL &&
                (newRoute != Route.PREVIEW_TO_INSTALL)) {
                // 离开预览页面后结束预览状态
                viewModel.setIsPreview(false)
            }
            // Skip text is hidden on the first guide page, RESTORE_POWER and INSTALL_FINISH, and
            // shown on every other step. For example, moving from PREVIEW_TO_INSTALL to
            // CHOOSE_BRACKET first clears the preview flag, then shows skip.
            binding.navBar.showRightTextOnly(
                newRoute != Route.INSTALL_FINISH &&
                        newRoute != Route.RESTORE_POWER &&
                        newRoute != Route.INSTALL_GUIDE
            )
        }
        // INSTALL_GUIDE is the start route. Each route is then bound to either a view builder or a
        // view-controller factory that is handed this activity.
        navigator.init(Route.INSTALL_GUIDE) {
            // The guide image is 345dp wide and 194dp high, following getRemoteImage's fixed
            // height.
            navView(Route.INSTALL_GUIDE, builder = {
                viewFactory.InstallGuideView(
                    image = getRemoteImage("bellqsg_setup_start.webp", 345.dp())
                ) {
                    // Uses the navigator receiver of this builder scope to push the next step.
                    this@navView.navigateTo(Route.HOW_TO_INSTALL)
                }
            })
            navView(Route.HOW_TO_INSTALL, builder = HowToInstallViewFactory(this@BatteryDoorbellInstallActivity))
            navViewController(Route.BATTERY_WAY, BellMarkVideoStep(this@BatteryDoorbellInstallActivity))
            // 根据墙体材质选择对应的安装教程
            navView(Route.CHOOSE_WALL_MATERIAL, builder = ChooseWallMaterialStep(this@BatteryDoorbellInstallActivity))
            // 询问是否已经有线型门铃系统
            navView(Route.CHOOSE_EXISTS_DOORBELL_SYSTEM, builder = ExistsDoorbellSystemStep(this@BatteryDoorbellInstallActivity))
            // 是否需要推荐适配器界面
            navView(Route.RECOMMEND_POWER_ADAPTER, builder = RecommendPowerAdapterStep(this@BatteryDoorbellInstallActivity))
            // 确认已有产品是否工作正常
            navViewController(Route.CONFIRM_IF_OLD_SYSTEM_WORK, OldSystemWorkStep(this@BatteryDoorbellInstallActivity))
            // 在接下来的安装过程中，你可以选择保留或拆除你已有安装的接线式门铃
            navViewController(Route.WIRE_INSTALL_INSTRUCTIONS, InitNavigatorAcPowerTipsLambda(this@BatteryDoorbellInstallActivity))
            // 请将旧门铃系统的电源关闭
            navViewController(Route.CLOSE_OLD_DOORBELL_POWER, InitNavigatorPowerCloseLambda(this@BatteryDoorbellInstallActivity))
            // Logs the resolved push-video URL once, while routes are registered, not when that
            // step is shown.
            BCLog.d(TAG, "PushDoorbellVideoUrl ${viewModel.getVideoUrl(viewModel.pushDoorbellVideoUrl)}")
            // 拆除已有的线式门铃
            navViewController(Route.REMOVE_EXISTS_DOORBELL, OldBellTakeInstallProcedure(this@BatteryDoorbellInstallActivity))
            // 预览门铃
            navViewController(Route.PREVIEW_TO_INSTALL, SetupTipsPlayerProcedure(this@BatteryDoorbellInstallActivity))
            // 选择门铃支架
            navView(Route.CHOOSE_BRACKET, builder = ChooseBracketProcedure(this@BatteryDoorbellInstallActivity))
            // 怎么装在硬墙
            navViewController(Route.TOUGH_SURFACE_INSTALL, ToughSurfaceInstallProcedure(this@BatteryDoorbellInstallActivity))
            // 怎么装在软墙
            navViewController(Route.SOFT_SURFACE_INSTALL, SoftSurfaceInstallProcedure(this@BatteryDoorbellInstallActivity))
            // 连接线
            navViewController(Route.CONNECT_WIRE, ConnectWireInstallProcedure(this@BatteryDoorbellInstallActivity))
            // 安装门铃本体至支架
            navViewController(Route.INSTALL_IN_MOUNTING_PLATE, MountingPlateViewControllerFactory(this@BatteryDoorbellInstallActivity))
            // 恢复电源
            navViewController(Route.RESTORE_POWER, RestorePowerViewControllerFactory(this@BatteryDoorbellInstallActivity))
            // 初次使用
            navViewController(Route.INSTALL_FINISH, InstallFinishViewControllerFactory(this@BatteryDoorbellInstallActivity, this))
        }
    }

    /**
     * Builds a Glide-loaded image whose URL comes from the view model for the given file name.
     * Height is always 194dp, and width is the caller's size, already in pixels. A loading
     * placeholder shows while the image loads, a failure drawable replaces it on error, and a 12dp
     * rounded rectangle filled with font_tertiary sits behind it.
     */
    internal fun getRemoteImage(filename: String, size: Int): Image.GlideImage {
        return Image.GlideImage(
            url = viewModel.getImageUrl(filename),
            glideParamsBuilder = {
                placeHolder = R.drawable.co_pic_loading
                error = R.drawable.co_pic_loading_fail
            },
            paramsBuilder = {
                height = 194.dp
                this.width = size
                background = Shape(Shape.Type.RECTANGLE).apply {
                    corner = Shape.Corners().apply {
                        radius = 12f.dp
                    }
                    solid = Shape.Solid().apply {
                        color = this@BatteryDoorbellInstallActivity.getColor(R.color.font_tertiary)
                    }
                }.build()
            }
        )
    }
}
