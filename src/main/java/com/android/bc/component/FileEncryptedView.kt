/*
 * Builds, in code, a vertically centered column holding a lock image, a white caption and a
 * rounded button. The only behavior it exposes is attaching a click listener to that button, which
 * exists from construction, so the listener can be set at any time.
 */
package com.android.bc.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bc.library.extension.dp
import com.mcu.bralerex.R
import com.bralerex.design.component.button.BCButton

class FileEncryptedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val button = BCButton(context).apply {
        this.setShape(BCButton.ButtonShape.Round)
        this.setTextSize(13F)
        this.setPadding(20.dp, 4.dp, 20.dp, 4.dp)
        this.setText(R.string.common_view_button)
    }

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL

        val iv = ImageView(context)
        iv.setImageResource(R.drawable.co_lock_big)
        // -2 is LayoutParams.WRAP_CONTENT, so the image keeps its own size; the caption and button
        // use the same value with top margins for spacing.
        addView(iv, -2, -2)

        val nameTv = TextView(context)
        nameTv.setText(R.string.common_video_encrypted)
        nameTv.setTextSize(13F)
        nameTv.setTextColor(context.getColor(R.color.white))
        val nameLp = LayoutParams(-2, -2)
        nameLp.topMargin = 4.dp
        addView(nameTv, nameLp)

        val buttonLp = LayoutParams(-2, -2)
        buttonLp.topMargin = 15.dp
        addView(button, buttonLp)
    }

    fun setOnButtonClickListener(onClickListener: View.OnClickListener?) {
        button.setOnClickListener(onClickListener)
    }

}
