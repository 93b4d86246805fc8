/*
 * Builds one view for each step of a battery doorbell installation walkthrough. Each method
 * creates a fresh ImageInstallProcedureView, VideoInstallProcedureView or BaseProduceView, fills
 * it with localized strings and a content or button-layout initializer built from the caller's
 * callbacks, and returns it. Moving between steps is left to those callbacks, so the factory keeps
 * no state beyond the inherited context. HowToInstallView is the only method that starts
 * asynchronous work, launching two coroutines in the supplied lifecycle scope.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.android.bc.deviceconfig.component.BaseProduceView
import com.android.bc.deviceconfig.component.ImageInstallProcedureView
import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.android.bc.info.AppClient
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.mcu.bralerex.R
import com.bralerex.design.component.button.BCButton
import kotlinx.coroutines.launch

/**
 * Every method builds a new view on each call; nothing is cached, so calling a method twice yields
 * two independent views.
 */
class BatteryDoorbellInstallViewFactory(context: Context) : BatteryDoorbellViewFactory(context) {
    /**
     * Image-backed step. The start callback goes to InstallGuideViewContent, so the click is wired
     * inside that content rather than here.
     */
    fun InstallGuideView(
        image: Image,
        onStartInstallClick: () -> Unit
    ): View = ImageInstallProcedureView(context).apply {
        setContent(
            title = context.getString(R.string.bell_install_title),
            description = context.getString(R.string.bell_install_description),
            contentInit = InstallGuideViewContent(onStartInstallClick),
            image = image
        )
    }

    /**
     * Shows two videos side by side, one per installation method. Loading runs in the caller's
     * LifecycleCoroutineScope, so both loads are cancelled when that lifecycle is destroyed.
     */
    fun HowToInstallView(
        lifecycleScope: LifecycleCoroutineScope,
        wireVideoUrl: String,
        batteryVideoUrl: String,
        onWireClick: () -> Unit,
        onBatteryClick: () -> Unit
    ): BaseProduceView {
        return BaseProduceView(context).apply {
            // Both controllers are created up front, before the views exist, so each load call
            // receives a ready controller together with its target view.
            val wireLoadJob = MediaControllerImpl(context, wireVideoUrl)
            val batteryLoadJob = MediaControllerImpl(context, batteryVideoUrl)
            val wireVideo = VideoInstallView2(context).apply {
                // Called with no arguments, so every field setContent offers keeps its default.
                setContent()
            }
            val batteryVideo = VideoInstallView2(context).apply {
                setContent()
            }
            // Content is set before either load is launched, so both video views are already in
            // the hierarchy when loading begins.
            content(HowToInstallContent(wireVideo, batteryVideo, onWireClick, onBatteryClick))
            // The two loads go in separate launches so they run independently; a slow wire video
            // does not hold back the battery video.
            lifecycleScope.launch {
                loadWireVideo(wireLoadJob, wireVideo)
            }
            lifecycleScope.launch {
                loadBatteryVideo(batteryLoadJob, batteryVideo)
            }
        }
    }

    /**
     * Unlike the other video steps, this one builds its Next button inline instead of passing a
     * shared content helper.
     */
    fun BatteryWayView(
        onNext: () -> Unit
    ) = VideoInstallProcedureView(context).apply {
        setContent(title = context.getString(R.string.bell_install_decide_location_mark_holes),
            description = context.getString(R.string.bell_install_decide_location_mark_holes_description),
            buttonLayoutInit = {
                val text = context.getString(R.string.common_Next)
                val button = BCButton(context).apply {
                    // Clearing stateListAnimator removes the platform's default press elevation
                    // animation from the button.
                    stateListAnimator = null
                    shape = BCButton.ButtonShape.Rectangle
                    cornerRadius = 12f.dp()
                    this.text = text
                }
                button.clickWithTrigger {
                    onNext()
                }
                addView(
                    button, LinearLayout.LayoutParams(-1, -2).apply {
                        // 15dp on the left and right, nothing on top, and 50dp below to keep the
                        // button clear of the bottom edge.
                        setMargins(15.dp(), 0, 15.dp(), 50.dp())
                    })
            })
    }

    /**
     * 推荐安装电源适配器
     */
    fun RecommendPowerAdapterView(
        image: Image,
        onClickNoPowerAdapter: () -> Unit,
        onClickUsePowerAdapter: () -> Unit,
        onClickOtherInstallWay: () -> Unit,
    ): View = ImageInstallProcedureView(context).apply {
        // Three choices reach RecommendPowerAdapterViewContent in the same order as the method's
        // parameters: no adapter, use adapter, other way.
        setContent(
            title = context.getString(R.string.bell_install_recommend_adapter),
            description = context.getString(R.string.bell_install_recommend_adapter_description),
            contentInit = RecommendPowerAdapterViewContent(
                onClickNoPowerAdapter,
                onClickUsePowerAdapter,
                onClickOtherInstallWay
            ),
            image = image
        )
    }

    /**
     * 选择是否安装有线铃铛
     */
    fun ChooseExistsDoorbellSystemView(
        onYes: () -> Unit,
        onNo: () -> Unit
    ): View = ImageInstallProcedureView(context).apply {
        // The app name is formatted into the title. This step sets bottomDescription and
        // bottomInit, with no image or main description, so the yes/no choice sits at the bottom.
        setContent(
            title = context.getString(
                R.string.doorbell_install_if_use_existing_wired_chime_title,
                AppClient.getAppName()
            ),
            bottomDescription = context.getString(R.string.bell_install_if_use_existing_chime_tip),
            bottomInit = ChooseExistsDoorbellSystemViewContent(onYes, onNo)
        )
    }

    /**
     *  安装有线铃铛说明
     */
    fun WiredInstallInstructionView(
        onWork: () -> Unit,
        onNotWork: () -> Unit
    ) = VideoInstallProcedureView(context).apply {
        // The app name is formatted into the description, and the caution text is drawn in
        // orange_4 so it stands apart from the ordinary text.
        setContent(
            title = context.getString(R.string.doorbell_wired_installation_instructions_page_title),
            description = context.getString(
                R.string.doorbell_wired_installation_instructions_page_des,
                AppClient.getAppName()
            ),
            bottomDescription = context.getString(R.string.doorbell_wired_installation_instructions_page_cautions),
            bottomDescriptionColor = context.getColor(R.color.orange_4),
            buttonLayoutInit = WiredInstallInstructionViewContent(onWork, onNotWork)
        )
    }

    /**
     * 确定旧系统是否正常工作
     */
    fun ConfirmIfOldSystemWorkView(
        onWork: () -> Unit,
        onNotWork: () -> Unit
    ) = VideoInstallProcedureView(context).apply {
        // Same work/not-work callback pair as WiredInstallInstructionView, but with different
        // titles and a different content helper.
        setContent(
            title = context.getString(R.string.bell_install_if_chime_working_title),
            description = context.getString(R.string.bell_install_find_existing_bell_tip),
            buttonLayoutInit = ConfirmIfOldSystemWorkViewContent(onWork, onNotWork)
        )
    }

    /**
     * 找到旧系统的变压器并关闭电源
     */
    fun CloseOldDoorbellPowerView(
        onNext: () -> Unit
    ) = VideoInstallProcedureView(context).apply {
        // Single-action step; only onNext is forwarded.
        setContent(
            title = context.getString(R.string.bell_install_switch_power_off_title),
            description = context.getString(R.string.bell_install_power_off_description),
            buttonLayoutInit = CloseOldDoorbellPowerViewContent(onNext)
        )
    }

    /**
     * 移除原有的门铃
     */
    fun RemoveExistsDoorbellView(
        onNext: () -> Unit
    ) = VideoInstallProcedureView(context).apply {
        // Only a title is given here, so description and bottom text keep their defaults.
        setContent(
            title = context.getString(R.string.bell_install_remove_existing_bell_title),
            buttonLayoutInit = RemoveExistsDoorbellViewContentView(onNext)
        )
    }

    /**
     * 确定是否使用墙支架
     */
    fun ChooseBracket(
        softImage: Image,
        toughImage: Image,
        onUseBracket: () -> Unit,
        onNotUseBracket: () -> Unit
    ): View = BaseProduceView(context).apply {
        // Each callback is passed directly before its image (use with soft, not-use with tough),
        // so swapping arguments would mismatch picture and action.
        content(ChooseBracketContent(onUseBracket, softImage, onNotUseBracket, toughImage))
    }

    /**
     * 墙壁材质的选择界面
     */
    fun ChooseWallMaterialView(
        softImage: Image,
        toughImage: Image,
        onSoftSurface: () -> Unit,
        onToughSurface: () -> Unit
    ): View = BaseProduceView(context).apply {
        // Same callback-then-image pairing as ChooseBracket: soft surface with softImage, tough
        // surface with toughImage.
        content(ChooseWallMaterialViewContent(onSoftSurface, softImage, onToughSurface, toughImage))
    }

    /**
     * 安装在坚硬表面（金属锚）
     */
    fun ToughSurfaceInstallView(
        onNext: () -> Unit
    ) = VideoInstallProcedureView(context).apply {
        // Mirrors SoftSurfaceInstallView; only the anchor strings and the content helper differ.
        setContent(
            title = context.getString(R.string.bell_install_anchor_title),
            description = context.getString(R.string.bell_install_anchor_description),
            bottomDescription = context.getString(R.string.bell_install_anchor_tip),
            buttonLayoutInit = ToughSurfaceInstallViewContent(onNext)
        )
    }


    /**
     * 安装在柔软表面（螺丝）
     */
    fun SoftSurfaceInstallView(
        onNext: () -> Unit
    ) = VideoInstallProcedureView(context).apply {
        // Screw counterpart of ToughSurfaceInstallView, with its own title, description, tip and
        // content helper.
        setContent(
            title = context.getString(R.string.bell_install_screw_title),
            description = context.getString(R.string.bell_install_screw_description),
            bottomDescription = context.getString(R.string.bell_install_screw_tip),
            buttonLayoutInit = SoftSurfaceInstallViewContent(onNext)
        )
    }

    /**
     * 将铃铛连接到现有接线系统
     */
    fun ConnectWireView(
        onNext: () -> Unit
    ) = VideoInstallProcedureView(context).apply {
        // Like the surface steps, adds a bottom note under the description.
        setContent(
            title = context.getString(R.string.bell_install_connect_bell_to_existing_wiring_title),
            description = context.getString(R.string.bell_install_connect_bell_to_existing_wiring_tip),
            bottomDescription = context.getString(R.string.bell_install_connect_bell_to_existing_wiring_note),
            buttonLayoutInit = ConnectWireContent(onNext)
        )
    }

    /**
     * 将门铃安装在固定板上
     */
    fun InstallInMountingPlateView(
        onNext: () -> Unit
    ) = VideoInstallProcedureView(context).apply {
        // Title, description and a single Next action; no bottom text.
        setContent(
            title = context.getString(R.string.bell_install_fix_in_mounting_plate_title),
            description = context.getString(R.string.bell_install_video_fix_in_mounting_plate_descripition),
            buttonLayoutInit = InstallInMountingPlateViewContent(onNext)
        )
    }

    /**
     * 重新打开电源
     */
    fun RestorePowerView(
        onNext: () -> Unit
    ) = VideoInstallProcedureView(context).apply {
        // Single Next action after the power-restore instructions.
        setContent(
            title = context.getString(R.string.bell_install_restore_power_title),
            description = context.getString(R.string.bell_install_restore_power_tip),
            buttonLayoutInit = RestorePowerViewContent(onNext)
        )
    }

    /**
     * 安装完毕
     */
    fun InstallFinishView(onFinish: () -> Unit, onHowToRemoveClick: () -> Unit, showDescription: Boolean) =
        VideoInstallProcedureView(context).apply {
            // When showDescription is false, null is passed as the description.
            // InstallFinishViewContent takes onHowToRemoveClick first and onFinish second, the
            // reverse of this method's parameter order.
            setContent(
                title = context.getString(R.string.bell_install_installed_title),
                description = if(showDescription) context.getString(R.string.bell_install_installed_description) else null,
                buttonLayoutInit = InstallFinishViewContent(
                    onHowToRemoveClick, onFinish
                )
            )
        }
}
