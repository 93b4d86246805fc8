/*
 * Shows modal error dialogs for the scan flow. Each dialog has one bold OK button and cannot be
 * cancelled by tapping outside. Each runs the optional onDismiss callback when it closes. The UID
 * and scan-failure dialogs reuse showCommonErrorDialog with its fixed error title, while the QR
 * recognition dialog builds its own title. A null context shows nothing.
 */
package com.android.bc.Zxing

import android.content.Context

import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog

import kotlin.jvm.JvmStatic

object CaptureDialog {

    @JvmStatic
    fun showValidQrCodeDialog(context: Context?, onDismiss: (() -> Unit)? = null) {
        context?.let {
            BCDialog.Builder(
                context,
                context.getString(R.string.unable_to_recognize_qr_code_popup_title)
            )
                .setContent(context.getString(R.string.unable_to_recognize_qr_code_popup_text))
                .setCanceledOnTouchOutside(false)
                .addButton {
                    text = context.getString(R.string.common_dialog_ok_button)
                    isBold = true
                }.build().apply {
                    // The dismiss listener is set before show(), so the callback covers every
                    // later dismissal.
                    setOnDismissListener { onDismiss?.invoke() }
                    show()
                }
        }
    }

    @JvmStatic
    fun showValidUidDialog(context: Context?, onDismiss: (() -> Unit)? = null) {
        context?.let {
            // The placeholder in the invalid-QR string is filled with a fixed brand name.
            showCommonErrorDialog(context, context.getString(R.string.scan_qrcode_qrcode_invalid_description, "Acmecam"), onDismiss)
        }
    }

    @JvmStatic
    fun showScanFailedDialog(context: Context?, onDismiss: (() -> Unit)? = null) {
        context?.let {
            showCommonErrorDialog(context, context.getString(R.string.device_qr_code_page_no_qrcode), onDismiss)
        }
    }

    /**
     * JvmOverloads lets Java callers leave out onDismiss.
     */
    @JvmStatic
    @JvmOverloads
    fun showCommonErrorDialog(context: Context?, content: String, onDismiss: (() -> Unit)? = null) {
        context?.let {
            BCDialog.Builder(context, context.getString(R.string.common_Error))
                .setContent(content)
                .setCanceledOnTouchOutside(false)
                .addButton {
                    text = context.getString(R.string.common_dialog_ok_button)
                    isBold = true
                }.build().apply {
                    setOnDismissListener { onDismiss?.invoke() }
                    show()
                }
        }
    }
}
