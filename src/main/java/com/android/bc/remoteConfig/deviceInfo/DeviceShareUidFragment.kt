/*
 * Shows a device UID as text and as an on-screen QR code, copies it to the clipboard, and saves a
 * larger captioned QR image to the photo album. The UID and model name travel in the fragment
 * arguments written by newInstance and are read back in onViewCreated. Saving follows a fixed
 * chain: trySaveQrCode asks PermissionUtil for permission, the system result is forwarded through
 * onRequestPermissionsResult with this fragment as the callback, and onPermissionGranted starts
 * saveQrCode on an IO coroutine. saveQrCode compares the compressed JPEG size with free storage
 * before writing, then switches to the main thread for a toast or a dialog.
 */
package com.android.bc.remoteConfig.deviceInfo

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.android.bc.R
import com.android.bc.Zxing.decoding.EncodeHandler
import com.android.bc.Zxing.decoding.QrCodeUtils
import com.android.bc.component.BCFragment
import com.android.bc.util.PermissionUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCNavigationBar
import com.bc.library.component.BCToast
import com.bc.library.extension.dp
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.setRoundRect
import com.bc.library.util.ClipboardUtils
import com.google.zxing.WriterException
import com.bralerex.design.component.dialog.BCDialog

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceShareUidFragment : BCFragment(), PermissionUtil.PermissionGrant {

    /**
     * Stays empty until onViewCreated reads the arguments; when empty, no QR image is drawn, but
     * the label and the copy action still use the empty value.
     */
    private var deviceUid: String = ""
    private var modelName: String = ""

    companion object {
        private const val TAG = "DeviceShareUidFragment"

        private const val KEY_UID: String = "uid"
        private const val KEY_MODE_NAME: String = "mode_name"

        @JvmStatic
        fun newInstance(uid: String, modelName: String): DeviceShareUidFragment {
            val fragment = DeviceShareUidFragment()
            val bundle = Bundle().apply {
                putString(KEY_UID, uid)
                putString(KEY_MODE_NAME, modelName)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_share_uid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or missing key falls back to an empty string instead of null.
        deviceUid = arguments?.getString(KEY_UID) ?: ""
        modelName = arguments?.getString(KEY_MODE_NAME) ?: ""
        val tvShareDeviceUid = view.findViewById<TextView>(R.id.tvShareDeviceUid)!!
        val bcNavigationBarShareUid: BCNavigationBar = view.findViewById<BCNavigationBar>(R.id.bcNavigationBarShareUid)!!
        val ivShareUid = view.findViewById<ImageView>(R.id.ivShareUid)!!
        if (!TextUtils.isEmpty(deviceUid)) {
            // Posting defers the work until after layout, so ivShareUid.width holds the measured
            // size rather than 0 and the QR bitmap matches the view.
            ivShareUid.post(Runnable {
                var bmp: Bitmap? = null
                try {
                    // On WriterException bmp stays null, so setImageBitmap(null) leaves the view
                    // without an image.
                    bmp = EncodeHandler.createQRCodeAndSaveInAlbum(deviceUid, ivShareUid.width)
                } catch (e: WriterException) {
                    e.printStackTrace()
                }
                ivShareUid.setImageBitmap(bmp)
            })
        }
        val llShareUid = view.findViewById<View>(R.id.llShareUid)!!

        llShareUid.setRoundRect(24f)

        bcNavigationBarShareUid.setTitle(com.mcu.bralerex.R.string.common_device_uid_title)
        val llCopyUid = view.findViewById<LinearLayout>(R.id.llCopyUid)!!
        llCopyUid.setOnClickListener {
            BCLog.i("$TAG: copy to clipboard")
            ClipboardUtils.copyText(deviceUid)
            Utility.showToast(com.mcu.bralerex.R.string.common_copy_success_tip)
        }
        bcNavigationBarShareUid.setLeftClickListener { onBackPressed() }
        tvShareDeviceUid.text = deviceUid

        val llSave: LinearLayout = view.findViewById<LinearLayout>(R.id.llSave)!!
        // getDimension returns pixels, so the 12dp dimension becomes the corner radius of a
        // rounded drawable filled with the bg_03 colour.
        llSave.background = llSave.resources.getDimension(com.bc.library.R.dimen.dp_12)
            .roundDrawable(llSave.resources.getColor(com.mcu.bralerex.R.color.bg_03))
        llSave.setOnClickListener {
            trySaveQrCode()
        }
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        // Returning true marks the back press as handled after going back to the previous
        // fragment.
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing this fragment as the PermissionGrant lets PermissionUtil report the outcome
        // through onPermissionGranted or onPermissionDenied.
        PermissionUtil.requestPermissionsResult(
            activity,
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onPermissionGranted(requestCode: Int) {
        BCLog.d(TAG, "onPermissionGranted: get permission success $requestCode")
        saveQrCode()
    }

    override fun onPermissionDenied(requestCode: Int, isShowToast: Boolean) {
        // A denial is only logged, so nothing is saved and no dialog is shown here.
        BCLog.e(TAG, "onPermissionDenied: get permission failed. $isShowToast")
    }

    private fun trySaveQrCode() {
        BCLog.d(TAG, "trySaveQrCode() called")
        // onPermissionGranted logs this same request code 2 when it is granted.
        PermissionUtil.requestPermission(this, 2, this)
    }

    private fun saveQrCode() {
        BCLog.d(TAG, "saveQrCode() called")
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                // The UID is passed both as the encoded content and as describing text, next to
                // the model name, at a width of 250dp converted to pixels.
                val bmp = QrCodeUtils.createQRCodeWithDescribe(
                    deviceUid,
                    modelName,
                    deviceUid,
                    250.dp,
                    20)
                // This stream is used only to measure the JPEG size at quality 100. The album file
                // itself is written by saveBmp2Gallery, and the UID plus the current time in
                // milliseconds keep repeated saves from sharing a name.
                ByteArrayOutputStream().use { bos ->
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                    // For example, if the stream holds 40,000 bytes, the save goes ahead only when
                    // more than 40,000 bytes are free.
                    if (checkStorageSpace(bos.size().toLong())) {
                        BCLog.d(TAG, "saveQrCode: save qrcode to album.")
                        QrCodeUtils.saveBmp2Gallery(context, bmp, "${deviceUid}_${System.currentTimeMillis()}")
                        // The coroutine runs on Dispatchers.IO, so UI feedback has to switch to
                        // Main. context?.let skips the toast if the fragment has detached in the
                        // meantime.
                        withContext(Dispatchers.Main) {
                            context?.let {
                                BCToast.showToast(it, getString(com.mcu.bralerex.R.string.common_already_saved_to_local_album))
                            }
                        }
                    } else {
                        BCLog.e(TAG, "saveQrCode: space not enough. ${bos.size()}")
                        withContext(Dispatchers.Main) {
                            showSpaceNotEnough()
                        }
                    }
                }
                bmp.recycle()
            }.onFailure {
                BCLog.e(TAG, "saveQrCode: save failed because of : ${it.message}")
            }.onSuccess {
                BCLog.d(TAG, "saveQrCode: save success.")
            }
        }
    }

    private fun checkStorageSpace(fileSize: Long): Boolean {
        val path = Environment.getExternalStorageDirectory().path
        val fs = StatFs(path)
        val blockSize = fs.blockSizeLong
        // Free bytes are available blocks times block size; for example, 1,000 blocks of 4,096
        // bytes gives 4,096,000.
        val phoneStorage = fs.availableBlocksLong * blockSize

        BCLog.d(TAG, "checkStorageSpace() called with: fileSize = $fileSize, phoneStorage = $phoneStorage")
        // The comparison is strict, so free space exactly equal to the file size counts as not
        // enough.
        return phoneStorage > fileSize
    }

    private fun showSpaceNotEnough() {
        BCLog.d(TAG, "showSpaceNotEnough() called")
        // Without an attached context, no dialog is shown.
        context?.let {
            BCDialog.Builder(
                it,
                getString(com.mcu.bralerex.R.string.timelapse_insufficient_space_title)
            ).setContent(
                getString(com.mcu.bralerex.R.string.timelapse_insufficient_space_msg)
            ).addButton {
                // The dialog has a single bold acknowledge button.
                text = getString(com.mcu.bralerex.R.string.common_i_got_it_button)
                setBold(true)
            }.build().apply {
                show()
            }
        }
    }

}
