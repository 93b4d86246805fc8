/*
 * Shows the last screen of a battery doorbell install, with a video, a link to detach help and a
 * finish button, for one device and channel named in the intent. onCreate resolves the device
 * UUID, channel index, device and channel in that order, and finishes at the first one missing. It
 * then builds the URL strategy the lazy media controller needs, lays out the views and loads the
 * player. The finish button sets showTips from the intent, and onStop reads it to decide whether
 * to open the push tip dialog. Every back path and the detach link clear it first.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Surface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.android.bc.BaseActivity
import com.android.bc.deviceconfig.RemoteUrlStrategy
import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.android.bc.deviceconfig.doorbell.RemoveDoorbellTipsActivity
import com.android.bc.deviceconfig.doorbell.battery.view.MediaController
import com.android.bc.deviceconfig.doorbell.battery.view.MediaControllerImpl
import com.android.bc.deviceconfig.doorbellDeviceConfig.PushTipSettingsDialog
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalApplication
import com.bc.library.BCLog
import com.bc.library.component.BCNavigationBar
import com.bc.library.component.BCToast
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.util.Text
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import com.bralerex.design.component.button.BCButton
import kotlinx.coroutines.launch

class BatteryDoorbellInstallFinishActivity : BaseActivity() {

    /**
     * Built on first access. The first access is in the coroutine launched near the end of
     * onCreate, after urlStrategy is assigned. Touching it earlier would read the lateinit
     * urlStrategy before it is set and throw.
     */
    private val mediaController: MediaController by lazy {
        MediaControllerImpl(
            this,
            urlStrategy.getVideoUrl("bellqsg_bellringing.mp4")
        )
    }

    private lateinit var deviceUUID: String

    private lateinit var device: Device

    /**
     * Starts at -1 as a sentinel. onCreate accepts only values of 0 or above.
     */
    private var channelIndex = -1

    private lateinit var channel: Channel

    private lateinit var urlStrategy: RemoteUrlStrategy

    /**
     * Only the finish button sets this to true. Back presses and the detach link set it to false
     * before the activity stops, so onStop opens the dialog only after the finish button.
     */
    private var showTips = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each required value that is missing finishes the activity and returns from onCreate at
        // once, so the lateinit fields after it stay unset.
        deviceUUID = intent?.getStringExtra("key_device_uuid") ?: run {
            finish()
            return
        }

        device = DeviceManager.getInstance().getDeviceByUUID(deviceUUID) ?: run {
            finish()
            return
        }

        // takeIf keeps only 0 or above. For example, a missing extra yields -1, which becomes null
        // and finishes the activity, while 0 passes through unchanged.
        channelIndex =
            intent?.getIntExtra("channel_index", -1)?.takeIf { it > -1 }
                ?.run {
                    this
                } ?: run {
                finish()
                return
            }

        channel = device.getChannelAtIndexUnsorted(channelIndex) ?: run {
            finish()
            return
        }

        urlStrategy = RemoteUrlStrategy(device, channel)

        val installFinishView = VideoInstallProcedureView(this).apply {
            setContent(
                title = getString(R.string.common_finish),
                description = getString(R.string.bell_install_finish_description),
                buttonLayoutInit = {
                    Text.StringResText(R.string.bell_install_detach_title).let { tip ->
                        TextView(this@setContent.context).apply {
                            textSize = 13F
                            setTextColor(context.getColor(com.bc.resources.R.color.b_6))
                            // Clears showTips so that stopping this activity, once the detach
                            // screen covers it, does not open the push tip dialog.
                            setOnClickListener {
                                showTips = false
                                RemoveDoorbellTipsActivity.start(
                                    this@BatteryDoorbellInstallFinishActivity,
                                    deviceUUID,
                                    channelIndex
                                )
                            }
                            text = tip.toString(context)
                            gravity = Gravity.CENTER
                        }.let {
                            val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(15.dp, 0, 15.dp, 15.dp)
                            }
                            this@setContent.addView(it, params)
                        }
                    }

                    BCButton(this@setContent.context).apply {
                        stateListAnimator = null
                        shape = BCButton.ButtonShape.Rectangle
                        cornerRadius = 12F.dp
                        text = this@setContent.context.getString(R.string.common_view_finish)
                        clickWithTrigger {
                            // The flag is copied from the intent before finish(), because onStop,
                            // which runs after finishing, reads it. The bus event tells other
                            // listeners that setup has completed.
                            showTips = intent.getBooleanExtra(KEY_SHOW_TIPS, false)
                            LiveEventBus.get<Boolean>("init_doorbell_finish").post(true)
                            finish()
                        }
                    }.let {
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(15.dp, 0, 15.dp, 50.dp)
                        }
                        this@setContent.addView(it, params)
                    }
                }
            )
        }

        LinearLayout(this@BatteryDoorbellInstallFinishActivity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(getColor(R.color.bg_01))

            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).let { params ->
                BCNavigationBar(context).apply {
                    setTitle(R.string.add_chime_connection_title)
                    // Routes through the dispatcher so the callback registered at the end of
                    // onCreate clears showTips, the same as a system back press.
                    setLeftClickListener {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }.let {
                    addView(it, params)
                }
            }

            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).let {
                addView(installFinishView, it)
            }

            setContentView(this)
        }

        // On success, the player is given a Surface built from the view's texture and then
        // started. On failure, the view shows its error state instead of the video.
        lifecycleScope.launch {
            mediaController.getVideoPlayer().apply {
                onSuccess { mediaPlayer ->
                    installFinishView.withSurfaceTexture { st ->
                        Surface(st).also { mediaPlayer.setSurface(it); it.release() }
                        mediaPlayer.start()
                    }
                }
                onFailure {
                    installFinishView.setError()
                }
            }
        }

        // The extra is set by the caller through start(). A long toast then shows the skip tip.
        if (intent.getBooleanExtra(KEY_IS_SKIP, false)) {
            BCToast.showToast(this, R.string.bell_install_chime_alarm_skip_tip, Toast.LENGTH_LONG)
        }

        // Handles system back and the navigation bar. It finishes without the push tip dialog.
        onBackPressedDispatcher.addCallback(this) {
            showTips = false
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the video resumes after the detach screen is
        // closed.
        mediaController.startVideo()
    }

    override fun onPause() {
        super.onPause()
        // Pauses on every loss of focus, including the moment the detach screen opens.
        mediaController.pauseVideo(true)
    }

    override fun onStop() {
        // With no current activity there is nowhere to attach the dialog, so only the base stop
        // runs.
        if (GlobalApplication.getInstance().currentActivity == null) {
            super.onStop()
            return
        }
        super.onStop()

        if (showTips) {
            // The dialog is attached to whichever activity is current at stop time, because this
            // one is finishing.
            PushTipSettingsDialog(
                GlobalApplication.getInstance().currentActivity, device, channel
            ).show()
        } else {
            BCLog.d(TAG, "getCurrentActivity is null !  ||   don't showTip !")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player needs the url strategy, which is missing when onCreate finished early
        if (::urlStrategy.isInitialized) {
            mediaController.release()
        }
    }

    companion object {

        private const val TAG = "BatteryDoorbellInstallFinishActivity"

        private const val KEY_IS_SKIP = "is_skip"

        private const val KEY_SHOW_TIPS = "show_tips"

        /**
         * The extra keys written here must match the ones onCreate reads, or onCreate finishes at
         * once. The channel index must be 0 or above to pass validation.
         */
        fun start(
            context: Context,
            deviceUUID: String,
            channelIndex: Int,
            isSkip: Boolean,
            showTips: Boolean
        ) {
            context.startActivity(
                Intent(context, BatteryDoorbellInstallFinishActivity::class.java)
                    .putExtra(KEY_IS_SKIP, isSkip)
                    .putExtra("key_device_uuid", deviceUUID)
                    .putExtra("channel_index", channelIndex)
                    .putExtra(KEY_SHOW_TIPS, showTips)
            )
        }
    }
}
