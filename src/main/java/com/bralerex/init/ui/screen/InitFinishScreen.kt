/*
 * Displays a title, a description and a QR code bitmap, together with a save-QR checkbox, an
 * optional Samba checkbox and a Next button with a loading state. Callers set the texts, the image
 * and which rows are visible, then read getIsSaveQRCode and getIsSambaToggleOn when Next is
 * tapped.
 */
package com.bralerex.init.ui.screen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bc.library.extension.dp
import com.bralerex.init.databinding.ScreenInitFinishBinding

class InitFinishScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = ScreenInitFinishBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(15.dp, 15.dp, 15.dp, 15.dp)
        // Saving the QR code is on by default until setIsSaveQrCode changes it.
        binding.cbSaveQRCode.setChecked(true)
        // FIT_XY stretches the bitmap to the view's bounds, and the white background shows behind
        // any transparent pixels.
        binding.ivQRCode.scaleType = ImageView.ScaleType.FIT_XY
        binding.ivQRCode.setBackgroundColor(Color.WHITE)
    }

    fun setTitle(text: String) {
        binding.tvInitDeviceSucceeded.text = text
    }

    fun setQRImageBitmap(bitmap: Bitmap) {
        binding.ivQRCode.setImageBitmap(bitmap)
    }

    fun setOnQRImageClickListener(listener: OnClickListener) {
        binding.ivQRCode.setOnClickListener(listener)
    }

    fun getIsSaveQRCode() = binding.cbSaveQRCode.isChecked()

    /**
     * Returns true only when the Samba row is visible and checked, so a checkbox left checked in a
     * hidden row never counts as on.
     */
    fun getIsSambaToggleOn() = binding.llSambaContainer.isVisible && binding.cbSamba.isChecked()

    fun setIsSaveQrCode(isShowQrCode: Boolean) {
        binding.cbSaveQRCode.setChecked(isShowQrCode)
    }

    fun setSambaText(text: String) {
        binding.tvSamba.text = text
    }

    fun getSambaTextView(): TextView = binding.tvSamba

    fun setSambaIsVisible(isVisible: Boolean) {
        binding.llSambaContainer.isVisible = isVisible
    }

    fun setNextButtonText(@StringRes textRes: Int) {
        binding.btNext.setText(textRes)
    }

    fun setDescriptionText(text: String) {
        binding.tvDescription.text = text
    }

    fun setQRCodeIsVisible(isVisible: Boolean) {
        // Hides the whole save-QR row but keeps the checkbox state, so getIsSaveQRCode still
        // returns whatever was last set.
        binding.llSaveQRCodeContainer.isVisible = isVisible
    }

    fun setOnNextButtonClickListener(listener: OnClickListener) {
        binding.btNext.setOnClickListener(listener)
    }

    fun setIsLoading(isLoading: Boolean) {
        binding.btNext.setIsLoading(isLoading)
    }
}
