/*
 * Shows the last step of a device setup wizard once a device has joined the home base, then
 * decides where the user goes next. onCreateView inflates the layout and keeps its
 * InitFinishScreen, which initView fills with texts, a small channel QR image and click listeners.
 * The Next button either saves a captioned QR bitmap to the gallery first or calls goNextPage
 * directly. goNextPage shows an upgrade dialog while the view model's flag asks for it, and
 * otherwise routes by device type to an install page or the base wizard step. The view model
 * belongs to the host activity, so channel data and flags are shared with the other wizard steps.
 */
package com.android.bc.deviceconfig.homebase.init

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.android.bc.Zxing.decoding.QrCodeUtils
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDialog
import com.android.bc.global.GlobalAppManager
import com.android.bc.remoteConfig.upgrade.UploadUpgradeDeviceInHomeBaseActivity
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.router.RouterLaunch
import com.bc.library.util.PermissionUtil
import com.bc.library.util.PermissionsCallback
import com.mcu.bralerex.R
import com.bralerex.design.component.PermissionsDialogUtil
import com.bralerex.init.ui.InitStepRootFragment
import com.bralerex.init.ui.component.EnlargePictureDialog
import com.bralerex.init.ui.screen.InitFinishScreen

class InitFinishByHomeBaseFragment : InitStepRootFragment() {

    /**
     * Scoped to the host activity, so this is the same instance that other fragments of that
     * activity get through activityViewModels.
     */
    private val viewModel by activityViewModels<InitDeviceByHomeBaseViewModel> ()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screen: InitFinishScreen

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.init_finish_layout2, container, false)
        // The !! throws if the inflated layout has no view with this id.
        screen = view.findViewById<InitFinishScreen>(R.id.initFinishScreen)!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // When the fragment is not attached, the screen is left unconfigured.
        val context = context ?: return
        screen.apply {
            setSambaText(context.getString(R.string.device_init_setup_wizard_enable_samba)
                .format(context.getString(R.string.common_samba_feature)))
            setTitle(getString(R.string.add_device_access_homebase_success,
                getString(R.string.common_homebase_name)))

            // Only doorbells and Duo Floodlight V2 get the Next label; other devices keep the
            // screen's default button text.
            if (viewModel.isDoorbellDevice() || viewModel.isDuoFloodlightV2()) {
                setNextButtonText(R.string.common_Next)
            }
            setOnNextButtonClickListener {
                finishAndNext()
            }
            val str = getString(R.string.device_init_setup_wizard_finish_tip,
                getString(R.string.device_init_setup_wizard_device_settings_title))
            setDescriptionText(str)
            setQRCodeIsVisible(true)
            setOnQRImageClickListener { showQrImageDialog() }

            // With no QR code, no image is set. runCatching also swallows generation failures, so
            // the screen still shows. getDimension returns pixels, so 45dp at density 2 gives a 90
            // px bitmap with a 4 px border.
            viewModel.channelQrCode()?.let { qrCode ->
                runCatching {
                    val bitmapWidth = this@InitFinishByHomeBaseFragment.resources.getDimension(R.dimen.dp_45).toInt()
                    val bitmapBorderSize = this@InitFinishByHomeBaseFragment.resources.getDimension(R.dimen.dp_2).toInt()
                    QrCodeUtils.createQRCodeWithDescribe(qrCode, "", "",
                        bitmapWidth, bitmapBorderSize)
                }.onSuccess { setQRImageBitmap(it) }
            }
            setSambaText(getString(R.string.device_init_setup_wizard_enable_samba,
                getString(R.string.common_samba_feature)))

            setSambaIsVisible(false)
        }
    }

    private fun finishAndNext() {
        // When saving is ticked, the page only advances from inside the permission callbacks of
        // saveQrCodeToGallery.
        if (screen.getIsSaveQRCode()) {
            saveQrCodeToGallery()
        } else {
            goNextPage()
        }
    }

    override fun goNextPage() {
        // Both dialogs' continue actions call goNextPage again. setIsShowUpgradeDialog runs before
        // returning, ahead of any dialog callback, so the view model state is already updated when
        // the re-entry happens.
        if (viewModel.showUpgradeDialog) {
            val channel = viewModel.channel
            if (channel?.device?.authCodeShareUser == true) {
                HomeBaseDialog.showShareUserDeviceUpgradeDialog(requireContext()) {
                    goNextPage()
                }
            } else {
                val context = requireContext()
                HomeBaseDialog.showDeviceUpgradeDialog(
                    context, 
                    {
                        // Opens the upgrade screen for this device UUID and channel index. It does
                        // not advance the wizard.
                        UploadUpgradeDeviceInHomeBaseActivity.open(
                            this@InitFinishByHomeBaseFragment.context, 
                            viewModel.deviceUUID, 
                            viewModel.channelIndex
                        )
                    }, 
                    this::goNextPage)
            }
            viewModel.setIsShowUpgradeDialog()

            return
        }
        // Order matters: battery doorbells are matched first, so they go to battery install
        // instead of chime connection. For example, a doorbell without a battery reaches
        // gotoConnectChime with false.
        if (viewModel.isBatteryDevice() && viewModel.isDoorbellDevice() && context != null) {
            // Every branch except the F8 light and the default one stores the channel globally
            // before routing.
            GlobalAppManager.getInstance().setEditChannel(viewModel.channel)
            RouterLaunch.gotoBatteryInstall(
                context,
                viewModel.deviceUUID,
                true,
                viewModel.channelIndex)
        } else if (viewModel.isDoorbellDevice()) {
            GlobalAppManager.getInstance().setEditChannel(viewModel.channel)
            RouterLaunch.gotoConnectChime(
                context,
                viewModel.isBatteryDevice(),
                viewModel.deviceUUID,
                viewModel.channelIndex)
        } else if (viewModel.isDuoFloodlightV2()) {
            GlobalAppManager.getInstance().setEditChannel(viewModel.channel)
            RouterLaunch.goInstallDuoFloodFlightV2(context)
        } else if (viewModel.isF8Light()) {
            RouterLaunch.goInstallF8Light(viewModel.deviceUUID, viewModel.channelIndex, 0)
        }
        else {
            // Devices matching no special case fall back to the base wizard step.
            super.goNextPage()
        }
    }

    override fun saveQrCodeToGallery() {
        PermissionUtil.requestWriteMediaStoragePermissions(this, object : PermissionsCallback {
            override fun onGranted() {
                // Builds a QR bitmap captioned with the model name and UID, sized by
                // remote_share_image_size with a border of 20. If there is no QR code or
                // generation fails, goNextPage is not called and the user stays on this page.
                viewModel.channelQrCode()?.let { qrCode ->
                    runCatching {
                        val deviceModel = viewModel.channelModelName()
                        val channel = viewModel.channel
                        QrCodeUtils.createQRCodeWithDescribe(qrCode,
                            deviceModel,
                            channel?.uidFromSDK,
                            resources.getDimension(R.dimen.remote_share_image_size).toInt(),
                            20)
                    }.onSuccess { image ->
                        runCatching {
                            val uid = viewModel.channel?.uidFromSDK
                            // A failed save is ignored and the wizard still advances. The name is
                            // uid_millis; a null UID becomes the text "null" through string
                            // interpolation.
                            QrCodeUtils.saveBmp2Gallery(
                                context,
                                image, "${uid}_${System.currentTimeMillis()}"
                            )
                        }
                        goNextPage()
                    }
                }
            }

            // On denial, a guide dialog appears; its first action shows a storage-unavailable
            // toast and continues without saving.
            override fun onDenied(deniedPermission: Set<String>) {
                PermissionsDialogUtil.showGuideToMediaPermissionDialog(requireContext(),
                    {
                        BCToast.showToast(context, R.string.common_capture_sdcard_unavailable)
                        goNextPage()
                    }, null)
            }
        })
    }

    override fun exitWizard() {
        BCLog.d("InitFinishByHomeBaseFragment", "exitWizard() called")
        activity?.finish()
        // Posted after activity.finish() is requested, which only schedules the activity teardown.
        viewModel.postInitFinishEvent()
    }

    /**
     * Uses the same captioned QR as the gallery save, but sized by dp_270, and shows it in an
     * enlarging dialog; failures show nothing.
     */
    private fun showQrImageDialog() {
        viewModel.channelQrCode()?.let { qrCode ->
            runCatching {
                val deviceModel = viewModel.channelModelName()
                val channel = viewModel.channel
                QrCodeUtils.createQRCodeWithDescribe(qrCode,
                    deviceModel,
                    channel?.uidFromSDK,
                    resources.getDimension(R.dimen.dp_270).toInt(),
                    20)
            }.onSuccess {
                EnlargePictureDialog(requireContext(), it).show()
            }
        }
    }
}
