/*
 * Shows the cable-connection step of device setup: two instruction images loaded with Universal
 * Image Loader, and a connect button that logs into the device being edited with the default
 * username and password. The fragment is itself the image loader's listener. Each image view's
 * scale type serves as its loaded flag: CENTER while loading or after a failure, FIT_XY once
 * loaded. Login outcomes come back through the use case's LiveData and lead to device init, a
 * re-login screen, a dialog or a toast.
 */
package com.android.bc.deviceconfig

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ConnectNewE1FragmentBinding
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bc.library.extension.observeInFragment

class ConnectCameraWithCable : BCFragment(), ImageLoadingListener {
    /**
     * Shared with the hosting activity; only its mode is read here, to tell the re-login screen
     * whether this is an add flow.
     */
    private val viewModel: AddOrResetDeviceViewModel by activityViewModels()
    private var binding: ConnectNewE1FragmentBinding? = null
    /**
     * Login results are observed in initLoginObserver.
     */
    private val loginDeviceUseCase = LoginDeviceUseCase()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ConnectNewE1FragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once, only for the image URLs; the connect button reads editDevice again on each
        // tap.
        val device = GlobalAppManager.getInstance().editDevice
        binding?.let {
            // Tapping an image that has not been loaded yet retries the load
            it.imPower.setOnClickListener { _: View? ->
                if (it.imPower.scaleType == ImageView.ScaleType.FIT_XY) return@setOnClickListener
                // FIT_XY is set only by onLoadingComplete, so a tap after a successful load does
                // nothing. After a failure the scale type is still CENTER, so the load runs again.
                ImageLoader.getInstance().displayImage(
                    getImageUrl(device, false),
                    it.imPower, DISPLAY_IMAGE_OPTION, this
                )
            }
            it.imCable.setOnClickListener { _: View? ->
                if (it.imCable.scaleType == ImageView.ScaleType.FIT_XY) return@setOnClickListener
                ImageLoader.getInstance().displayImage(
                    getImageUrl(device, true),
                    it.imCable, DISPLAY_IMAGE_OPTION, this
                )
            }
            it.btnConnect.setOnClickListener { _: View? ->
                GlobalAppManager.getInstance().editDevice?.also { device ->
                    it.btnConnect.showLoading()
                    // If editDevice is null, no spinner is shown and no login starts; once
                    // started, the spinner is stopped only by a LoginResult event.
                    loginDeviceUseCase.loginWithDefaultUsernameAndPassword(device)
                }
            }

            it.nav.setLeftClickListener {
                onBackPressed()
            }

            // Each load calls onLoadingStarted first, which puts the loading drawable in the view
            // and marks it as not loaded.
            ImageLoader.getInstance().displayImage(
                getImageUrl(device, true),
                it.imCable, DISPLAY_IMAGE_OPTION, this
            )
            ImageLoader.getInstance().displayImage(
                getImageUrl(device, false),
                it.imPower, DISPLAY_IMAGE_OPTION, this
            )
        }

        initLoginObserver()
    }


    private fun initLoginObserver() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) {
            // Connecting events are ignored, so the spinner keeps running until a LoginResult
            // arrives.
            if (it is LoginEvent.Connecting) return@observeInFragment
            if (it is LoginEvent.LoginResult) {
                BCLog.d(TAG, "login result $it")
                binding?.btnConnect?.stopLoading()
                when (it.deviceState) {
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                        RouterLaunch.gotoInitDevice(requireContext(), it.device.deviceUUid)
                    }

                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                        // A known device with a wrong password gets the not-reset dialog; a new
                        // device goes to ReLoginActivity, whose last argument is true only when
                        // the flow mode is ADD.
                        if (!it.isNewDevice) {
                            showNotResetDialog()
                        } else {
                            ReLoginActivity.open(
                                context,
                                it.device.deviceUUid,
                                true,
                                false,
                                true,
                                viewModel.mode == AddOrResetDeviceMode.ADD
                            )
                        }
                    }
                    else -> {
                        // For any other state, a known device gets the check-power-and-network
                        // dialog and a new device gets only a toast.
                        if (!it.isNewDevice) {
                            showCheckPowerAndNetDialog()
                        } else {
                            Utility.showToast(R.string.common_camera_connection_failed_tip)
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns to the previous fragment before the base class handles the press; the navigation
        // bar's left button uses the same path.
        backToLastFragment()
        return super.onBackPressed()
    }

    override fun onLoadingStarted(imageUri: String, view: View) {
        (view as ImageView).apply {
            scaleType = ImageView.ScaleType.CENTER
            setImageResource(R.drawable.adddevices_loading)
        }
    }

    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
    }

    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
        // Any view other than imPower is treated as imCable, since these two views are the only
        // ones loaded with this listener.
        if (view == binding?.imPower) {
            binding?.imPower?.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            binding?.imCable?.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    override fun onLoadingCancelled(imageUri: String, view: View) {
    }

    companion object {
        private const val TAG = "ConnectCameraWithCable"
        /**
         * Returns one of two fixed image paths chosen by hasCable; for example, hasCable = true
         * gives the plug_cable image and false gives the power-on image.
         */
        private fun getImageUrl(d: Device?, hasCable: Boolean): String {
            val stringBuilder = StringBuilder(100).apply {
                append("https://images.vendor.example/wp-content/assets/app/model-images/")
                append(if (hasCable) "E1/plug_cable.png" else "E1/power_on_camera.png")
            }
            return stringBuilder.toString()
        }

        /**
         * RGB_565 uses two bytes per pixel, and power-of-two sampling scales down large images.
         * With resetViewBeforeLoading false, the loading drawable from onLoadingStarted stays
         * visible during the download, and a failed load shows the retry drawable.
         */
        private val DISPLAY_IMAGE_OPTION: DisplayImageOptions = DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.adddevices_loading)
            .showImageOnFail(R.drawable.adddevices_retry)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .resetViewBeforeLoading(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build()
    }
}
