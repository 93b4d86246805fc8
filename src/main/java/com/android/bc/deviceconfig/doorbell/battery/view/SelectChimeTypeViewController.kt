/*
 * Runs the chime-type selection step of battery doorbell setup: it builds the screen from the view
 * factory, using two illustrations and callbacks into the view model, and while attached reacts to
 * two event flows from that view model. Set-control events show a blocking progress dialog, then
 * route to the hub path or the finish path depending on whether the device is a home base.
 * Check-control events show a checking dialog; a successful check with an accepted result type
 * leads to wired chime selection, and anything else leads to the power-connection check. Both
 * collectors share one dialog field.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context
import android.view.View
import com.android.bc.WebViewActivity
import com.android.bc.deviceconfig.doorbell.battery.BatteryDoorbellChimeConnectionViewModel
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.bc.library.view.navigation.ViewController
import com.bc.library.view.navigation.ViewStackEntry
import com.mcu.bralerex.R
import com.bralerex.devices.deviceManager.GetDingDongCtrlStatus
import com.bralerex.devices.deviceManager.SetDingDongCtrlStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectChimeTypeViewController(
    val context: Context,
    private val coroutineScope: CoroutineScope,
    val viewModel: BatteryDoorbellChimeConnectionViewModel,
    private val viewFactory: BatteryDoorbellChimeConnectionViewFactory,
    private val navigateToIfHadBralerexWirelessChime: () -> Unit,
    val navigateToSelectWireChimeType: () -> Unit,
    val navigateToCheckDoorbellConnectPower: () -> Unit,
    val hubAsYourChime: () -> Unit,
    val connectChimeFinish: () -> Unit,
) : ViewController<View>() {
    /**
     * Shared by both collectors in onAttach; each Loading event replaces it with a new dialog, and
     * later Success or Failure events act on whichever dialog was created last.
     */
    var dialog: LoadingDialog? = null

    override fun buildView(entry: ViewStackEntry): View {
        return viewFactory.SelectChimeTypeView(
            Image.GlideImage(viewModel.getImageUrl("bellqsg_wirechime_ill.webp")) {
                width = 137.dp()
                height = 80.dp()
                background = Shape(Shape.Type.RECTANGLE).apply {
                    corner = Shape.Corners().apply {
                        radius = 12f.dp()
                    }
                    solid = Shape.Solid().apply {
                        color = context.getColor(R.color.font_tertiary)
                    }
                }.build()
            },
            Image.GlideImage(viewModel.getImageUrl("bellqsg_chime_ill.webp")) {
                width = 80.dp()
                height = 88.dp()
                background = Shape(Shape.Type.RECTANGLE).apply {
                    corner = Shape.Corners().apply {
                        radius = 12f.dp()
                    }
                    solid = Shape.Solid().apply {
                        color = context.getColor(R.color.font_tertiary)
                    }
                }.build()
            },
            !viewModel.isDeviceHomeBase(),
            viewModel.isDeviceHomeBase(),
            viewModel::checkDingDongType,
            navigateToIfHadBralerexWirelessChime,
            viewModel::setNotNotify,
            {
                // Opens the help article about compatible chimes in the in-app web view.
                WebViewActivity.open(context, "https://help.doorbell-vendor.example/articles/which-chime-can-work-with-video-doorbell-battery/?utm_source=app&utm_medium=mobile", "")
            }
        )
    }

    override fun onDetach(view: View) {
    }

    override fun onAttach(view: View, entry: ViewStackEntry) {
        // Launching in entry.job ties both collectors to this stack entry, so they are cancelled
        // with that job rather than living as long as coroutineScope.
        coroutineScope.launch(entry.job) {
            // Each collect suspends for as long as its flow runs, so the two flows need separate
            // child coroutines to be handled at the same time.
            launch {
                viewModel.setCtrlEvent.collect{ it ->
                    when (it){
                        is SetDingDongCtrlStatus.Loading -> {
                            dialog = LoadingDialog(context)
                            // Not cancellable, so only the flow's next result can close it.
                            dialog?.setCancelable(false)
                            dialog?.setLoadingText(context.getString(R.string.bell_install_adjusting_device_title))
                            dialog?.show()
                        }
                        is SetDingDongCtrlStatus.Success -> {
                            dialog?.dismiss()
                            // A home base goes to the hub-as-chime step; any other device finishes
                            // chime connection.
                            if (viewModel.isDeviceHomeBase()){
                                hubAsYourChime()
                            }else{
                                connectChimeFinish()
                            }

                        }
                        is SetDingDongCtrlStatus.Failure -> {
                            dialog?.dismiss()
                            BCToast.showToast(context, R.string.common_setting_info_failed)
                        }
                    }
                }
            }
            launch {
                viewModel.checkCtrlEvent.collect{
                    when (it){
                        is GetDingDongCtrlStatus.Loading -> {
                            // The second constructor argument differs from the set-control dialog.
                            dialog = LoadingDialog(context, true)
                            dialog?.setCancelable(false)
                            dialog?.setLoadingText(context.getString(R.string.bell_install_checking_chime_title))
                            dialog?.show()
                        }
                        is GetDingDongCtrlStatus.Failure -> {
                            dialog?.dismiss()
                            navigateToCheckDoorbellConnectPower()
                        }
                        is GetDingDongCtrlStatus.Success -> {
                            // Only a result type found in chimeTypeSet counts as a usable chime; a
                            // Success with any other type is handled the same way as a Failure.
                            if (viewModel.chimeTypeSet.contains(it.ctrl.checkResultType)){
                                dialog?.setSuccess(true)
                                // Instead of navigating immediately, this step waits for the
                                // success-marked dialog to be dismissed.
                                dialog?.setOnDismissListener {
                                    navigateToSelectWireChimeType()
                                }
                            }else{
                                dialog?.dismiss()
                                navigateToCheckDoorbellConnectPower()
                            }
                        }
                    }
                }
            }
        }
    }
}
