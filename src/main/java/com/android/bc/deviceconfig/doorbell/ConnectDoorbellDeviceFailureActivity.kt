/*
 * Shows the screen for a failed doorbell setup, reached from either the install-method step or the
 * chime-connection step, and lets the user skip with a tip dialog or retry the connection.
 * onCreate reads the device and channel from intent extras and finishes at once if either cannot
 * be found. It then builds the URL strategy used for the dialog image and wires the buttons in
 * initView. Skipping posts true on "init_doorbell_finish" and closes the screen. Retry runs one
 * coroutine at a time, which opens the device, waits for the camera on home-base devices, then
 * either finishes or shows a failure toast.
 */
package com.android.bc.deviceconfig.doorbell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.android.bc.BaseActivity
import com.android.bc.databinding.ActivityConnectDoorbellDeviceFailureBinding
import com.android.bc.deviceconfig.RemoteUrlStrategy
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.loadImage
import com.bc.library.util.view.drawable.Shape
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

class ConnectDoorbellDeviceFailureActivity : BaseActivity() {

    private val binding by lazy {
        ActivityConnectDoorbellDeviceFailureBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Selects which skip text and tip image the dialog shows; it travels through the intent as its
     * name string.
     */
    enum class FromType {
        InstallMethod, ConnectChime
    }

    companion object {

        private const val TAG = "ConnectDoorbellDeviceFailureActivity"
        private const val KEY_FROM_TYPE = "from_type"
        /**
         * The extra keys written here must match the ones read in onCreate and in the type getter,
         * or the screen closes at once.
         */
        fun start(
            context: Context,
            deviceUUID: String,
            channelIndex: Int,
            type: FromType
        ) {
            context.startActivity(
                Intent(context, ConnectDoorbellDeviceFailureActivity::class.java)
                    .putExtra("key_device_uuid", deviceUUID)
                    .putExtra("channel_index", channelIndex)
                    .putExtra(KEY_FROM_TYPE, type.name)
            )
        }
    }

    /**
     * Read from the intent on every access; a missing extra falls back to InstallMethod, while a
     * string that names no constant makes valueOf throw IllegalArgumentException.
     */
    private val type: FromType
        get() {
            val fromType =
                intent?.getStringExtra(KEY_FROM_TYPE) ?: FromType.InstallMethod.name
            return FromType.valueOf(fromType)
        }

    /**
     * Assigned in onCreate before initView, so the click handlers that use these fields can rely
     * on them.
     */
    lateinit var device: Device
    lateinit var channel: Channel

    /**
     * Holds the running retry coroutine so that taps during an attempt are ignored.
     */
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uuid = intent?.getStringExtra("key_device_uuid")
        if (uuid == null) {
            finish()
            return
        }
        device = DeviceManager.getInstance().getDeviceByUUID(uuid) ?: run {
            finish()
            return
        }

        // The extra defaults to -1, so a missing index is treated the same as a negative one and
        // closes the screen.
        val channelIndex = intent?.getIntExtra("channel_index", -1)
        if (channelIndex == null || channelIndex <= -1) {
            finish()
            return
        }

        channel = device.getChannelAtIndexUnsorted(channelIndex) ?: run {
            finish()
            return
        }
        // Must be set before the skip dialog is shown, because getImage reads it to build the tip
        // image URL.
        urlStrategy = RemoteUrlStrategy(device, channel)


        setContentView(binding.root)
        initView(binding)

        // Disable back
        onBackPressedDispatcher.addCallback(this) {

        }

    }


    private lateinit var urlStrategy: RemoteUrlStrategy

    private fun initView(binding: ActivityConnectDoorbellDeviceFailureBinding) {

        binding.navBar.showLeftIconOnly(false)
        binding.navBar.setRightTextClickListener {

            // The message is the type-specific skip tip followed by the screenshot recommendation,
            // joined directly with no separator added here.
            val text =
                when (type) {
                    FromType.InstallMethod -> getString(R.string.bell_install_skip_tip)
                    FromType.ConnectChime -> getString(R.string.bell_install_chime_alarm_skip_tip)
                } +
                        getString(R.string.common_recommend_screenshot_to_save)

            // Create the dialog
            val dialog = BCDialog.Builder(this, text)
                .setCustomViewBuilder {
                    // Prepare the custom view
                    val imageView = ImageView(context)

                    when (type) {

                        FromType.InstallMethod -> {
                            imageView.loadImage(getImage(imageView, "bellqsg_setuptips_a.webp"))
                        }

                        FromType.ConnectChime -> {
                            imageView.loadImage(getImage(imageView, "bellqsg_setuptips_b.webp"))
                        }
                    }

                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.CENTER
                    addView(imageView, params)

                }
                .addButton {
                    this.text = getString(R.string.common_i_got_it_button)
                    // Posting the finish event before finish() lets listeners learn that setup
                    // ended, even though the connection was skipped.
                    setOnClickListener {
                        it.dismiss()
                        LiveEventBus.get<Boolean>("init_doorbell_finish")
                            .post(true)
                        finish()
                    }
                }
                .setCanceledOnTouchOutside(false) // Set this to false to prevent user to close the dialog
                .build()
            // Together with setCanceledOnTouchOutside(false), this leaves the button as the only
            // way to close the dialog.
            dialog.setCancelable(false)

            // Display the dialog
            dialog.show()
        }

        binding.btRetry.setOnClickListener {
            retry()
        }

    }

    /**
     * Loads the named image through the strategy's remote URL, showing the loading drawable
     * meanwhile and the failure drawable on error. The view is 255dp wide, and its height of
     * 213.7dp is truncated by toInt. Its background is a 12dp rounded rectangle in font_tertiary.
     */
    private fun getImage(view: ImageView, url: String): Image {
        val image = Image.GlideImage(urlStrategy.getImageUrl(url), glideParamsBuilder = {
            error = R.drawable.co_pic_loading_fail
            placeHolder = R.drawable.co_pic_loading
        }, paramsBuilder = {
            width = 255.dp
            height = 213.7f.dp.toInt()
            val shape = Shape(Shape.Type.RECTANGLE)
            val corners = Shape.Corners()
            corners.radius = 12f.dp
            shape.corner = corners
            val solid = Shape.Solid()
            solid.color = view.context.getColor(R.color.font_tertiary)
            shape.solid = solid
            background = shape.build()
        })
        return image
    }

    private fun retry() {
        // A new attempt starts only when no job exists or the previous one has completed.
        if (job == null || job!!.isCompleted) {
        } else {
            return
        }
        // Runs in lifecycleScope, so the attempt is cancelled if the activity is destroyed.
        job = lifecycleScope.launch {
            binding.btRetry.setIsLoading(true)
            var deviceState: BC_DEVICE_STATE_E?
            var connected: Boolean
            withContext(Dispatchers.IO) {
                // Yields null if the 8-second limit passes, and a null state then counts as not
                // connected.
                deviceState = withTimeoutOrNull(8.seconds) {
                    device.openDevice()
                    return@withTimeoutOrNull device.deviceState
                }
            }
            BCLog.d(TAG, "Open device deviceState $deviceState")
            // Only OPEN_SUCCEED counts as success; every other state, including null, leads to the
            // failure toast.
            connected = deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED
            if (connected) {
                // On a home-base device, opening alone is not enough; the channel's camera must
                // also report connected. The state is checked once a second for up to 8 seconds,
                // and on timeout connected keeps the last polled value, which is false.
                if (device.isHomeBaseDevice) {
                    withContext(Dispatchers.IO) {
                        withTimeoutOrNull(8.seconds) {
                            while (true) {
                                BCLog.d(
                                    TAG,
                                    "DeviceState $deviceState Channel CameraConnectState ${channel.cameraConnectState}"
                                )

                                connected = channel.cameraConnectState == 1

                                // Keep polling while active and the camera is not yet connected
                                if (isActive && !connected) {
                                    delay(1.seconds)
                                } else {
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // Loading stops before the screen is either closed or left showing the failure toast.
            binding.btRetry.setIsLoading(false)
            if (connected) {
                finish()
            } else {
                BCToast.showToast(this@ConnectDoorbellDeviceFailureActivity, R.string.common_connectionFailed)
            }
        }
    }
}
