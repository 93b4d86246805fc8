/*
 * Fetches a login authorization code for the device being edited and turns it into a shareable QR
 * code. When the page opens, callGetDataOnEnterPage asks the SDK for the code. On success it
 * builds a JSON payload and encrypts it, then formats it into a localized link string stored in
 * qrCode. It renders that string as a bitmap, shows it in the image view and saves it to a fixed
 * cache file. The share button sends that file and the copy button copies qrCode, so both depend
 * on a successful load having run first.
 */
package com.android.bc.remoteConfig.user

import android.content.Intent
import android.graphics.Bitmap
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.FileProvider

import com.android.bc.R
import com.android.bc.Zxing.decoding.EncodeHandler
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.LocalFilesManager
import com.android.bc.jna.BC_AUTH_INFO
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.extension.dp
import com.bc.library.extension.setRoundRect
import com.bc.library.util.BitmapUtils
import com.bc.library.util.ClipboardUtils
import com.google.zxing.WriterException

import org.json.JSONObject

import java.io.File

/**
 * temp is handed unchanged to the SDK auth-code request on every page entry.
 */
class ShareUserManagerQRCodeFragment(var temp: BC_AUTH_INFO) : BaseRemoteLoadFragment() {
    val TAG: String = "ShareUserManagerQRCodeFragment"

    private var btnQrCode: Button? = null

    private var ivQrCode: ImageView? = null
    private var btnQrCodeCopy: Button? = null

    private var qrCodeBitmap: Bitmap? = null
    /**
     * Stays empty until a successful response, so copying before then puts an empty string on the
     * clipboard.
     */
    var qrCode = ""

    /**
     * Lazy, so the path is built on first access; the name is fixed, so each successful load
     * overwrites the previous image that sharing reads.
     */
    val file:File by lazy {
        File(
            LocalFilesManager.getInstance().qrCodeCacheFolder + "temp.png"
        )
    }


    override fun getContainerLayoutRes(): Int {
        return R.layout.fragment_shareuser_qrcode
    }

    override fun getTitleTextRes(): Int {
        return 0
    }

    override fun findContainerChildViews() {
        btnQrCode = view?.findViewById(R.id.btnShareUserQrCode)
        btnQrCodeCopy = view?.findViewById(R.id.btnShareUserQrCodeCopy)
        ivQrCode = view?.findViewById(R.id.ivQrCode)

        btnQrCode?.let {
            it.setRoundRect(12f.dp)
            it.setOnClickListener {
                // qr code share
                val intent = Intent().apply {
                    // Read permission lets the receiving app open the content URI produced below.
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    // getUriForFile needs an authority matching a declared provider and a file
                    // inside its configured paths; otherwise it throws IllegalArgumentException.
                    val phoneUri = FileProvider.getUriForFile(
                        requireActivity(), "com.mcu.bralerex.fileProvider", file)
                    putExtra(Intent.EXTRA_STREAM, phoneUri)
                }
                // The chooser asks the user to pick a target app on every share.
                requireActivity().startActivity(Intent.createChooser(intent, "Share to"))

            }
        }


        btnQrCodeCopy?.let {
            it.setRoundRect(12f.dp)
            it.setOnClickListener {
                BCLog.i("ShareUserManagerQRCodeFragment: copy to clipboard")
                ClipboardUtils.copyText(qrCode)

                Utility.showToast(com.mcu.bralerex.R.string.common_copy_success_tip)
            }
        }
    }

    override fun onTitleRightButtonClick() {}

    override fun refreshDataAndItems() {

    }

    override fun removeCallbacksOnDestroy() {

    }

    override fun callGetDataOnEnterPage() {
        setLoadMode(LOADING_MODE)
        GlobalAppManager.getInstance().editDevice?.let {
            // The first lambda runs the SDK request; the trailing lambda receives the response
            // code and output buffer.
            it.postAsync({
                Global.SDK.BCSDK_RemoteGetLoginAuthCode(
                    it.deviceHandle,
                    temp
                )
            }, 2432) { _, rspCode, outBuffer ->
                when (rspCode) {
                    // Only code 0 builds the QR code; every other code switches to the failure
                    // mode and logs the code.
                    0 -> {
                        val authCodeKey = outBuffer?.getInt("AUTH_CODE_KEY")
                        BCLog.d(TAG, "authCode received")

                        val uid = it.deviceUid
                        val deviceName = it.deviceName
                        val isBattery = if (it.isBatteryDevice) "1" else "0"

                        // Built by hand: JSONObject.quote adds the quotes and escaping for
                        // deviceName, while the other values go raw between literal quotes, e.g.
                        // {"authCode": "123456","uid": "...","deviceName": "Front
                        // Door","isBattery": "1"}.
                        val dataJson = "{ \"authCode\": \"$authCodeKey\"," +
                                "\"uid\": \"${uid}\"," +
                                "\"deviceName\": ${JSONObject.quote(deviceName)}," +
                        "\"isBattery\": \"${isBattery}\"}"

                        // The encrypted payload, padded with one space on each side, fills the
                        // format specifier of the localized link text; this same string is both
                        // encoded and copied.
                        qrCode = String.format(
                            Utility.getResString(com.mcu.bralerex.R.string.advanced_copy_authorization_code_link_tip),
                            " ${Utility.getEncryptData(dataJson)} ",
                        )
                        BCLog.d(TAG, "qrCode generated")

                        try {
                            // The size comes from a dimension resource in pixels, truncated to
                            // Int. On WriterException, qrCodeBitmap keeps its earlier value, which
                            // is null on the first load.
                            qrCodeBitmap = EncodeHandler.createQRCodeAndSaveInAlbum(
                                qrCode, resources.getDimension(com.mcu.bralerex.R.dimen.remote_share_image_size).toInt()
                            )
                        } catch (e: WriterException) {
                            e.printStackTrace()
                        }
                        ivQrCode?.setImageBitmap(qrCodeBitmap)

                        // Writes the bitmap to the cache file that the share button attaches.
                        BitmapUtils.saveBitmap(qrCodeBitmap, file, false)
                        setLoadMode(LOAD_SUCCESS_MODE)
                    }
                    else -> {
                        setLoadMode(LOAD_FAIL_MODE)
                        BCLog.d(TAG, "rspCode:$rspCode")
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        hideSoftInput()

        // Returning true tells the caller the back press is handled here.
        backToMoreFragment(2)

        return true
    }
}
