/*
 * Shows the drawable from the BCImageView_VectorDrawable attribute. If it is a VectorDrawable, it
 * is tinted with the color that BCImageView_VectorDrawableColor gives for the view's current
 * drawable state.
 */
package com.bralerex.uilib

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bc.library.R

class BCImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BCImageView)
        val tintColor = typedArray.getColorStateList(R.styleable.BCImageView_VectorDrawableColor)
        // With no color attribute, or no entry for the current state, the tint falls back to
        // white.
        val color = tintColor?.getColorForState(drawableState, Color.WHITE) ?: Color.WHITE
        val drawable = typedArray.getDrawable(R.styleable.BCImageView_VectorDrawable)
        if (drawable is VectorDrawable) {
            drawable.setTint(color)
        }
        setImageDrawable(drawable)
        typedArray.recycle()
    }
}
