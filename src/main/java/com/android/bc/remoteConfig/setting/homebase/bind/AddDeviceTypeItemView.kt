/*
 * A horizontal row with a 36dp icon and a label beside it, padded 16dp on every side. The icon and
 * the starting label are read from the view's XML attributes, and setText can replace the label
 * later.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bc.library.extension.dp
import com.mcu.bralerex.R

class AddDeviceTypeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val deviceIcon = ImageView(context)
    private val deviceText = TextView(context)
    init {
        deviceText.setTextSize(14f)
        deviceText.setTextColor(context.getColor(R.color.font_primary))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = 16.dp
        setPadding(padding, padding, padding, padding)
        // This overload of addView takes the width and height in pixels, so the icon is fixed at
        // 36dp square whatever the image size.
        addView(deviceIcon, 36.dp, 36.dp)
        addView(
            deviceText,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                .apply { marginStart = 4.dp }
        )

        context.obtainStyledAttributes(
            attrs,
            com.android.bc.R.styleable.AddDeviceTypeItemView
        ).apply {
            // If the attribute is absent, getResourceId returns the -1 default passed here.
            deviceIcon.setImageResource(getResourceId(com.android.bc.R.styleable.AddDeviceTypeItemView_device_icon, -1))
            deviceText.text = getString(com.android.bc.R.styleable.AddDeviceTypeItemView_device_name)
            // The TypedArray is released only after both attributes have been read from it,
            // because it cannot be used once recycled.
            recycle()
        }
    }

    fun setText(text: String) {
        deviceText.text = text
    }
}
