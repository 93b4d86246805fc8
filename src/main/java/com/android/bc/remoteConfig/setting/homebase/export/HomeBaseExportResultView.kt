/*
 * Shows the end-of-export screen, which stacks a done or error picture, a bold title, an optional
 * USB error line, the exported file count, a rounded tips box and a finish button. The owner
 * passes each result to setState and wires the finish button through setOnDoneButtonClickListener.
 * Beyond its child views the screen keeps no state, so setState must reset everything a previous
 * state could have changed.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bc.library.extension.dp
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R
import com.bralerex.design.common.addSpace
import com.bralerex.design.component.button.BCButton

class HomeBaseExportResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Starts with the done picture. setState switches it to the error picture for any Failure and
     * back again for Success.
     */
    private val ivUsb = ImageView(context).apply {
        setImageResource(R.drawable.videoexport_pic_done)
    }

    /**
     * Hidden until setState gets a Failure whose type is UsbError.
     */
    private val tvUsbError = TextView(context).apply {
        setTextColor(context.getColor(R.color.font_secondary))
        textSize = 17f
        setText(R.string.device_settings_storage_video_export_finish_exception1)
        visibility = GONE
    }

    /**
     * Rounded box with 12dp corners. It starts visible with no text, and setState hides it unless
     * the failure type is Skip or Force.
     */
    private val tvErrorTips = TextView(context).apply {
        textSize = 13f
        setTextColor(ContextCompat.getColor(context, R.color.font_secondary))
        setPadding(dp(20), dp(10), dp(20), dp(10))
        background = Shape(Shape.Type.RECTANGLE).apply {
            solid = (Shape.Solid().apply {
                color = (context.getColor(R.color.font_fourth))
            })
            corner = (Shape.Corners().apply {
                radius = dp(12f)
            })
        }.build()
    }

    /**
     * Text is only set by setState, so the line stays empty until the first call.
     */
    private val tvExportFileCount = TextView(context).apply {
        textSize = 17f
        setTextColor(ContextCompat.getColor(context, R.color.font_secondary))
    }

    private val btDone = BCButton(context).apply {
        setText(R.string.common_bottom_finish)
    }

    /**
     * Children stack vertically and centred: picture, title, USB error, count, tips and button,
     * with 15dp gaps.
     */
    init {
        orientation = VERTICAL
        gravity = android.view.Gravity.CENTER
        addView(ivUsb, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addSpace(dp(15))
        addView(TextView(context).apply {
            textSize = 28f
            setTextColor(ContextCompat.getColor(context, R.color.font_primary))
            setText(R.string.device_settings_storage_video_export_finish)
            typeface = Typeface.DEFAULT_BOLD
        }, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addSpace(dp(15))
        addView(tvUsbError, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addView(tvExportFileCount, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        addSpace(dp(15))
        // There is no addSpace after the tips box, so this margin keeps a 15dp gap before the
        // button.
        addView(tvErrorTips, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            bottomMargin = dp(15)
        })
        addView(btDone, LayoutParams(dp(180), WRAP_CONTENT))
    }

    /**
     * The count line is always rewritten. Visibility and picture depend on whether the state is a
     * Failure and on its type.
     */
    fun setState(state: HomeBaseExportResultViewState) {
        tvExportFileCount.text =
            context.getString(
                R.string.device_settings_storage_video_export_finish_amount,
                state.successFileCount.toString()
            )

        // For Success this is null, so every type comparison is false and isShow returns GONE.
        val failureState = state as? HomeBaseExportResultViewState.Failure
        fun isShow(type: VideoExportFailureType) = if (failureState?.type == type) {
            VISIBLE
        } else {
            GONE
        }

        // Only Skip and Force show the tips box. For example, Failure with type UsbError hides it
        // and shows tvUsbError instead.
        tvErrorTips.visibility =
            if (failureState?.type == VideoExportFailureType.Skip ||
                failureState?.type == VideoExportFailureType.Force) {
                VISIBLE
            } else {
                GONE
            }
        tvUsbError.visibility = isShow(VideoExportFailureType.UsbError)
        // Any Failure gets the error picture, and the tips text uses failFileCount for Skip or
        // forceExportFileCount for Force. For example, Failure(3, 2, 0, Skip) shows the count "3"
        // and tips containing "2". Other failure types leave the old tips text in place, but the
        // box is hidden.
        state.takeIf { it is HomeBaseExportResultViewState.Failure }?.let {
            ivUsb.setImageResource(R.drawable.videoexport_pic_error)
            if (failureState?.type == VideoExportFailureType.Skip) {
                tvErrorTips.text = context.getString(
                    R.string.device_settings_storage_video_export_finish_exception2,
                    failureState.failFileCount.toString()
                )
            } else if (failureState?.type == VideoExportFailureType.Force) {
                tvErrorTips.text =
                    context.getString(
                        R.string.device_settings_storage_video_export_finish_exception3,
                        failureState.forceExportFileCount.toString()
                    )
            }
        } ?: run {
            // Resets the done picture, so a view reused after a failure no longer shows the error
            // picture.
            if (state is HomeBaseExportResultViewState.Success) {
                ivUsb.setImageResource(R.drawable.videoexport_pic_done)
            }
        }
    }

    /**
     * Listener goes to the finish button; the view adds no behaviour of its own.
     */
    fun setOnDoneButtonClickListener(listener: OnClickListener) {
        btDone.setOnClickListener(listener)
    }
}
