/*
 * Draws one storage entry as a rounded card with a type icon, name, usage bar, space text, an
 * optional action button with divider, and a selection checkbox. The layout is inflated into the
 * view itself during construction and reached through a view binding. Each setter only updates one
 * or a few child views, so callers such as RemoteHddAdapter build a row by calling several setters
 * in turn. The view keeps no state beyond its children, so when two setters touch the same child,
 * the last call wins.
 */
package com.bralerex.design.component.storage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bc.library.extension.dp
import com.bc.library.util.view.drawable.Shape
import com.bralerex.design.R
import com.bralerex.design.databinding.ViewStorageItemBinding

class StorageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * inflate attaches the layout to this view, so the binding wraps children that are already
     * added here.
     */
    private val binding = ViewStorageItemBinding.bind(
        inflate(context, R.layout.view_storage_item, this)
    )

    /**
     * The background is built in code as a 12dp rounded rectangle filled with bg_02, and children
     * stack vertically.
     */
    init {
        setBackground(Shape(Shape.Type.RECTANGLE).apply {
            corner = Shape.Corners().apply {
                radius = 12f.dp
            }
            solid =
                Shape.Solid().apply {
                    color =
                        context.getColor(
                            com.bc.resources.R.color.bg_02
                        )
                }
        }.build())
        orientation = VERTICAL
    }

    /**
     * When false, this hides the bar and space text and overwrites the name with the undetected
     * message. When true, the name text is left unchanged, so setStorageName must follow to
     * replace that message.
     */
    fun setDetectedDevice(isDetected: Boolean) {
        binding.pbDeviceStorage.isVisible = isDetected
        binding.tvStorageSpace.isVisible = isDetected
        binding.tvStorageName.isVisible = true
        if (!isDetected) {
            binding.tvStorageName.setText(com.bc.resources.R.string.device_settings_storage_video_export_usb_undetected)
        }
    }

    fun setImageResource(@DrawableRes drawableRes: Int) {
        binding.ivStorageType.setImageResource(drawableRes)
    }

    /**
     * Fading dims the icon and bar to 40% opacity and turns both texts tertiary. Unfaded, the name
     * uses the primary color and the space text the secondary one, so the two texts differ in
     * color only when not faded.
     */
    fun setIsFade(isFade: Boolean) {
        binding.ivStorageType.alpha = if (isFade) 0.4f else 1f
        binding.pbDeviceStorage.alpha = if (isFade) 0.4f else 1f
        binding.tvStorageName.setTextColor(
            context.getColor(
                if (isFade) {
                    com.bc.resources.R.color.font_tertiary
                } else {
                    com.bc.resources.R.color.font_primary
                }
            )
        )
        binding.tvStorageSpace.setTextColor(
            context.getColor(
                if (isFade) {
                    com.bc.resources.R.color.font_tertiary
                } else {
                    com.bc.resources.R.color.font_secondary
                }
            )
        )
    }

    fun setStorageName(name: String) {
        binding.tvStorageName.text = name
    }

    fun setStorageSpaceText(text: String) {
        binding.tvStorageSpace.text = text
    }

    fun setProgress(progress: Int) {
        binding.pbDeviceStorage.progress = progress
    }

    /**
     * Shares pbDeviceStorage visibility with setDetectedDevice; whichever runs last decides.
     */
    fun setProgressBarVisible(isVisible: Boolean) {
        binding.pbDeviceStorage.isVisible = isVisible
    }

    /**
     * The divider and button are shown or hidden together.
     */
    fun setShowButton(isShow: Boolean) {
        binding.divider.isVisible = isShow
        binding.tvButton.isVisible = isShow
    }

    fun setButtonText(text: String) {
        binding.tvButton.text = text
    }

    /**
     * Takes a color resource id, resolved against this view's context, not a packed color int.
     */
    fun setButtonTextColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        binding.tvButton.setTextColor(color)
    }

    /**
     * Replaces any earlier listener on the button, so only the latest one fires.
     */
    fun setOnButtonClickListener(listener: View.OnClickListener) {
        binding.tvButton.setOnClickListener(listener)
    }

    fun setCheckBoxIsShow(show: Boolean) {
        binding.cbSelect.isVisible = show
    }

    /**
     * This and setIsSelected read and write cbSelect's checked state directly, whether or not the
     * checkbox is shown.
     */
    fun getIsSelected(): Boolean = binding.cbSelect.isChecked()

    fun setIsSelected(isSelected: Boolean) {
        binding.cbSelect.setChecked(isSelected)
    }

    fun setCheckBoxChangeListener(listener: (isSelected: Boolean) -> Unit) {
        binding.cbSelect.setOnCheckedStateChangeListener(listener)
    }
}
