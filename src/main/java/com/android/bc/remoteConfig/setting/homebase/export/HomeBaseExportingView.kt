/*
 * Shows the export-in-progress screen: a picture, a thin progress bar, a "finished of total" line,
 * a fixed second tip and a cancel button. The owner calls setProgress as files finish and as the
 * current file advances, and wires cancel through setOnCancelButtonClickListener. Nothing else is
 * stored, so each setProgress call fully sets the bar and the tip.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bc.library.extension.dp
import com.mcu.bralerex.R
import com.bralerex.design.component.button.BCButton

class HomeBaseExportingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Receives a fraction between 0 and 1 from setProgress.
     */
    private val pbExporting = VideoExportProgressBar(context)

    /**
     * Empty until the first setProgress call fills it with the counts.
     */
    private val tvTips = TextView(context).apply {
        textSize = 13f
        setTextColor(ContextCompat.getColor(context, R.color.font_secondary))
        gravity = android.view.Gravity.CENTER
    }

    private val btCancel = BCButton(context).apply {
        setText(R.string.common_dialog_cancel_button)
    }

    init {
        orientation = VERTICAL
        gravity = android.view.Gravity.CENTER
        addView(
            ImageView(context).apply {
                setImageResource(R.drawable.videoexport_pic)
            }
        )
        // A zero-width Space works only as a 15dp vertical gap between children.
        addView(
            Space(context),
            LayoutParams(
                0,
                dp(15)
            )
        )
        // Width -1 is MATCH_PARENT, so the 6dp-tall bar spans the whole layout.
        addView(
            pbExporting,
            LayoutParams(
                -1,
                dp(6)
            )
        )
        addView(
            Space(context),
            LayoutParams(
                0,
                dp(15)
            )
        )
        addView(
            tvTips,
            LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.CENTER
            }
        )
        addView(
            TextView(context).apply {
                gravity = android.view.Gravity.CENTER
                textSize = 13f
                setTextColor(ContextCompat.getColor(context, R.color.font_secondary))
                text = context.getString(R.string.device_settings_storage_video_exporting_tip2)
            },
            LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.CENTER
            }
        )
        addView(
            Space(context),
            LayoutParams(
                0,
                dp(15)
            )
        )
        addView(
            btCancel,
            LayoutParams(
                dp(180),
                WRAP_CONTENT
            )
        )
    }

    fun setOnCancelButtonClickListener(listener: OnClickListener) {
        btCancel.setOnClickListener(listener)
    }

    /**
     * Overall fraction equals the finished files' share plus the current file's share of one slot.
     * For example, finishedCount 2, totalCount 4 and currentFileProgress 0.5 give 0.5 + 0.25 × 0.5
     * = 0.625. coerceIn keeps the bar within 0..1 even when currentFileProgress overshoots.
     */
    fun setProgress(finishedCount: Int, totalCount: Int, currentFileProgress: Float) {
        pbExporting.progress = (
            (finishedCount.toFloat() / totalCount.toFloat() +
                    1f / totalCount.toFloat() * currentFileProgress).coerceIn(0f, 1f))
        // Shows the raw counts, so finishedCount 2 of totalCount 4 reads "2" and "4", without the
        // file now in progress.
        tvTips.text = context.getString(
            R.string.device_settings_storage_video_exporting_tip1,
            finishedCount.toString(),
            totalCount.toString()
        )
    }
}
