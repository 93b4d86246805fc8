/*
 * Runs a QR scanner on a preview surface next to a text field. A scan result or a typed address
 * goes to pairBattery, which writes the address into the device's large battery info and opens
 * GoBatteryInfoFragment on success. Camera open and close are sent as messages to a handler on
 * CameraManager's thread. The camera opens once both the surface exists and the permission is
 * held, and whichever of the two arrives second sends the open. Pause and surface loss close the
 * camera; onFragmentVisible or surfaceCreated reopen it. An empty or rejected address resumes
 * decoding through the CaptureHandler so the user can try again.
 */
package com.android.bc.deviceconfig

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import com.android.bc.Zxing.HomeBaseCaptureFragment
import com.android.bc.Zxing.camera.CameraManager
import com.android.bc.Zxing.decoding.CaptureHandler
import com.android.bc.Zxing.decoding.InactivityTimer
import com.android.bc.bean.device.BC_LARGE_BATTERY_INFO_BEAN
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentBatteryPairBinding
import com.android.bc.deviceconfig.BatteryInfo.GoBatteryInfoFragment
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.fadeInVisible
import com.bc.library.extension.fadeOutInvisible
import com.bc.library.extension.isVisible
import com.bc.library.extension.visible
import com.bc.library.util.PermissionUtil
import com.bc.library.util.PermissionsCallback
import com.bralerex.design.component.PermissionsDialogUtil
import com.google.zxing.BarcodeFormat
import com.mcu.bralerex.R
import java.io.IOException
import java.util.Vector

/**
 * Pairs the large battery with the device being edited: the battery's address is scanned from its
 * QR code, or typed in, and written to the device. On success the battery page opens; it goes back
 * to pairPreviousPage.
 */
class BatteryPairFragment : BCViewBindingFragment<FragmentBatteryPairBinding>(),
    SurfaceHolder.Callback,
    CameraManager.CameraManagerDelegate, CaptureHandler.ICaptureListener {

    companion object {
        private const val TAG = "BatteryPairFragment"
        /**
         * Left and right volume of the beep on MediaPlayer's 0 to 1 scale.
         */
        private const val BEEP_VOLUME = 0.1f
        /**
         * Vibration length in milliseconds.
         */
        private const val VIBRATE_DURATION = 200L
        /**
         * Message codes for cameraHandler: 1 opens the camera with the SurfaceHolder in obj, 2
         * closes it.
         */
        private const val WHAT_INIT_CAMERA = 1
        private const val WHAT_CLOSE_CAMERA = 2

        /**
         * The previous page is passed on unchanged to the battery page opened after pairing.
         */
        fun newInstance(pairPreviousPage: String? = null): BatteryPairFragment {
            // A null previous page is stored as a null string and read back as null in onCreate.
            return BatteryPairFragment().apply {
                arguments = Bundle().apply {
                    putString(BatteryPairGuideFragment.KEY_PAIR_PREVIOUS_PAGE, pairPreviousPage)
                }
            }
        }
    }

    /**
     * Read once in onCreate and only forwarded to GoBatteryInfoFragment.
     */
    private var pairPreviousPage: String? = null

    /**
     * Created in initCamera after the driver opens and cleared in closeCamera; while it is null,
     * restartPreviewAndDecode cannot resume scanning.
     */
    private var handler: CaptureHandler? = null
    /**
     * True between surfaceCreated and surfaceDestroyed; every camera open checks it.
     */
    private var hasSurface: Boolean = false
    /**
     * Reset to null in onFragmentVisible and passed unchanged to each new CaptureHandler.
     */
    private var decodeFormats: Vector<BarcodeFormat>? = null
    private var characterSet: String? = null
    private var inactivityTimer: InactivityTimer? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set in onFragmentVisible from the ringer mode; playBeepSoundAndVibrate checks it before
     * starting the player.
     */
    private var playBeep: Boolean = false
    private var vibrate: Boolean = false
    /**
     * Set only in onDenied and never cleared here; together with a missing permission it decides
     * whether the viewfinder shows the denied state.
     */
    private var mIsCameraPermissionDenied: Boolean = false

    // Camera open and close run in order on CameraManager's handler thread.
    private var cameraHandler: Handler? = null

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pairPreviousPage = arguments?.getString(BatteryPairGuideFragment.KEY_PAIR_PREVIOUS_PAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The CameraManager singleton must be initialised and given this delegate before
        // initCameraThread reads its handler thread.
        CameraManager.init(requireActivity().application)
        CameraManager.get().setCameraManagerDelegate(this)
        initCameraThread()
        mBinding.viewfinderView.initAbnormalView()
        mBinding.previewView.holder.apply {
            addCallback(this@BatteryPairFragment)
            setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
        initView()
        // Cleared before the permission request, so onGranted sends an open only after
        // surfaceCreated has run.
        hasSurface = false
        // Shut down in onDestroyView.
        inactivityTimer = InactivityTimer(this)
        requestCameraPermissionAndInitCamera()
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener { onBackPressed() }

        // The typed address is sent with the keyboard's done key.
        mBinding.etInput.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInput()
                pairBattery(textView.text.toString())
                // Returning true consumes the done action.
                true
            } else {
                false
            }
        }
        mBinding.etInput.doAfterTextChanged {
            // The clear icon follows the text: hidden when the text is empty, shown otherwise.
            mBinding.ivClear.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Hidden at first because the field starts empty.
        mBinding.ivClear.visibility = View.GONE
        mBinding.ivClear.setOnClickListener {
            mBinding.etInput.setText("")
        }

        mBinding.clFlash.setOnClickListener {
            // The flash state is kept as the icon's selected flag, so the torch call and the icon
            // are switched together.
            if (isFlashOn()) {
                CameraManager.get().off()
                switchFlashOn(false)
            } else {
                CameraManager.get().on()
                switchFlashOn(true)
            }
        }

        mBinding.viewfinderView.setOnExceptionClickListener {
            // The overlay only takes clicks while the camera permission is missing.
            if (!checkCameraPermission() && mIsCameraPermissionDenied) {
                HomeBaseCaptureFragment.startInstalledAppDetailsActivity(activity)
            }
        }
    }

    private fun initCameraThread() {
        // The handler's looper belongs to CameraManager's thread, so initCamera and closeCamera
        // run there in order; the !! throws at once if that thread is missing.
        cameraHandler = object : Handler(CameraManager.get().cameraHandlerThread!!.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    WHAT_INIT_CAMERA -> {
                        // Any other payload is ignored.
                        if (msg.obj is SurfaceHolder) {
                            initCamera(msg.obj as SurfaceHolder)
                        }
                    }
                    WHAT_CLOSE_CAMERA -> {
                        closeCamera()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun requestCameraPermissionAndInitCamera() {
        PermissionUtil.requestPermission(
            this, android.Manifest.permission.CAMERA,
            object : PermissionsCallback {
                // When the surface does not exist yet, surfaceCreated opens the camera later
                // through tryOpenCamera.
                override fun onGranted() {
                    BCLog.d(TAG, "Camera permission granted")
                    updatePermissionView()
                    if (hasSurface) {
                        sendInitCameraMsg(mBinding.previewView.holder)
                    }
                }

                override fun onDenied(permissions: Set<String>) {
                    BCLog.e(TAG, "Camera permission denied")
                    // The guide dialog shows on each denial, while the denied overlay stays until
                    // the permission is granted.
                    PermissionsDialogUtil.showGuideToCameraPermissionDialog(requireContext(), null, null)
                    mIsCameraPermissionDenied = true
                    updatePermissionView()
                }
            }
        )
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // Reset before each possible camera open, so any new CaptureHandler gets null for both.
        decodeFormats = null
        characterSet = null
        playBeep = true
        val audioService = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The beep plays only in normal ringer mode.
        if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false
        }
        // Creates the player only once, and only while the beep is on.
        initBeepSound()
        vibrate = true
        updatePermissionView()
        // Opens only if the surface and the permission are both already there.
        tryOpenCamera()
    }

    override fun onPause() {
        super.onPause()
        // Removing pending messages first means a queued open cannot run after this close.
        sendCloseCameraMsg()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        inactivityTimer?.shutdown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // With the handler gone, later send calls do nothing because of their safe calls.
        cameraHandler = null
        loadingDialog?.dismiss()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onScanResult(resultString: String) {
        // Posted to the UI thread because it touches views, the player and the dialog.
        mUIHandler.post {
            inactivityTimer?.onActivity()
            playBeepSoundAndVibrate()
            pairBattery(resultString)
        }
    }

    override fun onLightChange(light: Int, isDark: Boolean) {
        runOnUiThread {
            mBinding.clFlash.apply {
                // Stays visible while the flash is on, so it can still be turned off.
                val isDarkOrFlashOn = isDark || isFlashOn()
                // Fades only when the state changes, so repeated light readings do not restart the
                // animation; for example, a dark reading while the row is hidden fades it in.
                if (isDarkOrFlashOn != isVisible()) {
                    if (isDarkOrFlashOn) fadeInVisible(200) else fadeOutInvisible(200)
                }
            }
        }
    }

    override fun onCameraPermissionViewUpdated() {
        updatePermissionView()
    }

    /**
     * Writes the address to the device's large battery info. Scanning resumes when the address is
     * empty or the device answers with a failure.
     */
    private fun pairBattery(addressText: String) {
        // Trimmed first, so an address of only spaces counts as empty: "  " becomes "" and takes
        // the failure path.
        val address = addressText.trim()
        if (TextUtils.isEmpty(address)) {
            BCToast.showToast(context, R.string.common_operate_failed)
            restartPreviewAndDecode()
            return
        }
        val device = editDevice
        // Returns without a toast and without resuming decoding.
        if (device == null) {
            BCLog.e(TAG, "pairBattery: edit device is null")
            return
        }
        BCLog.d(TAG, "pairBattery: address = $address")
        // Starts from the device's current info so its other fields are sent back with it; a new
        // bean is used when none is held for this channel.
        val batteryInfo: BC_LARGE_BATTERY_INFO_BEAN =
            device.commonBean.getLargeBatteryInfo(mCmdChannelId) ?: BC_LARGE_BATTERY_INFO_BEAN()
        batteryInfo.address = address

        // Cannot be cancelled, so the user waits for the device's answer.
        loadingDialog = LoadingDialog(requireContext(), false).also {
            it.setCancelable(false)
            it.show()
        }
        device.postAsync({
            device.remoteSetLargeBatteryInfo(batteryInfo, mCmdChannelId)
        }, 2377) { _, result, _ ->
            if (isBindingDestroy) return@postAsync
            // 0 is success; any other result is logged and handled as a failure.
            if (result == 0) {
                // The battery page opens once the success state has been shown.
                loadingDialog?.setOnDismissListener {
                    goToSubFragment(GoBatteryInfoFragment.newInstance(pairPreviousPage))
                }
                loadingDialog?.setSuccess(false)
            } else {
                BCLog.e(TAG, "pairBattery: set large battery info failed, result = $result")
                // The dialog is dismissed before any dismiss listener is set, so no page opens on
                // failure.
                loadingDialog?.dismiss()
                BCToast.showToast(context, R.string.common_operate_failed)
                restartPreviewAndDecode()
            }
        }
    }

    private fun restartPreviewAndDecode() {
        // Copied to a local so the null check and the message use the same handler.
        val captureHandler = handler
        if (captureHandler != null) {
            // Asks the CaptureHandler to restart preview and decoding, then the viewfinder is
            // redrawn.
            Message.obtain(captureHandler, com.android.bc.R.id.restart_preview).sendToTarget()
            mBinding.viewfinderView.drawViewfinder()
        } else {
            Utility.showErrorTag()
        }
    }

    private fun updatePermissionView() {
        // The denied view appears only after an actual denial; before the user answers, a missing
        // permission shows nothing.
        val showPermissionDenied = !checkCameraPermission() && mIsCameraPermissionDenied
        mBinding.viewfinderView.apply {
            setIsShowPermissionDenied(showPermissionDenied)
            // Enabled only in that state, which lets the overlay's click listener open the app
            // settings.
            isEnabled = showPermissionDenied
        }
    }

    private fun sendCloseCameraMsg() {
        cameraHandler?.apply {
            // Drops any queued open so the close is the last camera message to run.
            removeCallbacksAndMessages(null)
            sendEmptyMessage(WHAT_CLOSE_CAMERA)
        }
    }

    private fun sendInitCameraMsg(surfaceHolder: SurfaceHolder) {
        val msg = Message.obtain()
        msg.what = WHAT_INIT_CAMERA
        msg.obj = surfaceHolder
        // Does nothing once onDestroy has cleared the handler.
        cameraHandler?.sendMessage(msg)
    }

    private fun tryOpenCamera() {
        // Both conditions are needed; the earlier of surfaceCreated, onGranted and
        // onFragmentVisible finds one missing and leaves the open to a later call.
        if (hasSurface && checkCameraPermission()) {
            sendInitCameraMsg(mBinding.previewView.holder)
        }
    }

    private fun closeCamera() {
        try {
            // The capture handler stops before the driver closes; any exception is printed and
            // swallowed.
            handler?.quitSynchronously()
            handler = null
            CameraManager.get().closeDriver()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initCamera(surfaceHolder: SurfaceHolder) {
        try {
            // The driver opens on the preview surface for the given holder.
            CameraManager.get().openDriver(surfaceHolder, mBinding.previewView)
            // Closing the driver turns the torch off, so it is switched on again after a reopen.
            if (isFlashOn()) {
                switchFlashOn(true)
                CameraManager.get().on()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure no CaptureHandler is made, so decoding stays off until the next open
            // succeeds.
            return
        }
        // At most one CaptureHandler per open and close cycle, since closeCamera clears it.
        if (handler == null) {
            handler = CaptureHandler(this, decodeFormats, characterSet, mBinding.viewfinderView)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Ignores a repeated callback so only one open is sent per surface.
        if (!hasSurface) {
            hasSurface = true
            tryOpenCamera()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Cleared before the close message, so no further open can be sent until surfaceCreated
        // sets it again.
        hasSurface = false
        sendCloseCameraMsg()
    }

    /**
     * The icon's selected flag is the only record of the flash state.
     */
    private fun isFlashOn(): Boolean = mBinding.ivFlash.isSelected

    private fun switchFlashOn(isFlashOn: Boolean) {
        // initCamera calls this on the camera thread, so the view updates are moved to the UI
        // thread.
        runOnUiThread {
            mBinding.clFlash.visible()
            mBinding.ivFlash.isSelected = isFlashOn
            mBinding.tvFlashTip.setText(
                if (isFlashOn) {
                    R.string.scan_page_turn_off_light_button
                } else {
                    R.string.scan_page_turn_on_light_button
                }
            )
        }
    }

    private fun initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Makes the hardware volume keys adjust the music stream that the beep plays on.
            requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // Rewinds after each play so the next scan can start it again from the beginning.
            mediaPlayer!!.setOnCompletionListener { it.seekTo(0) }
            val file = resources.openRawResourceFd(com.android.bc.R.raw.beep)
            try {
                mediaPlayer!!.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                file.close()
                mediaPlayer!!.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                mediaPlayer!!.prepare()
            } catch (e: IOException) {
                // With no player left, playBeepSoundAndVibrate skips the sound and still vibrates.
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }
    }

    private fun playBeepSoundAndVibrate() {
        if (playBeep) {
            mediaPlayer?.start()
        }
        if (vibrate) {
            val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Vibrates for 200 ms whenever vibrate is true, which onFragmentVisible always sets.
            vibrator.vibrate(VIBRATE_DURATION)
        }
    }

    private fun checkCameraPermission(): Boolean {
        val isHasPermission = requireActivity().checkCallingOrSelfPermission(android.Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
        // Needs both the permission and a camera; on a device without a camera this returns false
        // even when the permission is granted.
        return isHasPermission && CameraManager.get().isHasCamera
    }
}
