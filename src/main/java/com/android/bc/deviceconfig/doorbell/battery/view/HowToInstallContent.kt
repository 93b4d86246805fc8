/*
 * Fills a container with the screen for choosing an install type: a bold title, then a rounded
 * card that holds the wired video view, a tappable Wired label, a divider, the battery video view
 * and a tappable Battery only label. The two video views come in already built, so their owner
 * controls playback and this class only places them. Each label sends its click to its own
 * callback.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.util.Text
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R
import com.bralerex.design.common.addSelectCardDivider
import com.bc.resources.R as ResourcesR

internal class HowToInstallContent(
    private val wireVideoView: VideoInstallView2,
    private val batteryVideoView: VideoInstallView2,
    private val onWireClick: () -> Unit,
    private val onBatteryClick: () -> Unit
) : (LinearLayout) -> Unit {

    /**
     * The video views are added directly, so each one can have only one parent. Invoking this a
     * second time without first removing them makes Android reject the addView call.
     */
    override fun invoke(container: LinearLayout) = with(container) {
        //Title
        val titleTxt = Text.StringResText(R.string.bell_install_how_to_install)
        val titleTypeFace = Typeface.DEFAULT_BOLD
        val titleColor = context.getColor(ResourcesR.color.font_primary)
        addView(
            TextView(context).apply {
                textSize = 17f
                text = titleTxt.toString(context)
                setTextColor(titleColor)
                titleTypeFace?.let { typeface = it }
            },
            LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                setMargins(dp(15), dp(15), dp(15), dp(15))
            }
        )

        //Content
        val contentBgShape = Shape(Shape.Type.RECTANGLE).apply {
            corner = Shape.Corners().apply {
                radius = dp(22f)
            }
            solid = Shape.Solid().apply {
                color = context.getColor(ResourcesR.color.bg_02)
            }
        }
        addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                // The card has only vertical padding. Each label supplies its own 10 dp side
                // margins, so the video views span the full card width.
                setPadding(0, dp(20), 0, dp(20))
                background = contentBgShape.build()

                addView(wireVideoView)
                TextView(context).apply {
                    gravity = Gravity.START
                    textSize = 17f
                    text = context.getString(R.string.common_wired)
                    setTypeface(Typeface.DEFAULT_BOLD)
                    setTextColor(context.getColor(R.color.font_primary))
                    // Puts the grey next-step arrow at the end of the label. A zero for the other
                    // three sides leaves no drawable there.
                    setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.setting_nextstep_gray, 0
                    )
                    clickWithTrigger {
                        onWireClick()
                    }
                }.run {
                    addView(
                        this,
                        LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                            setMargins(dp(10), dp(15), dp(10), 0)
                        }
                    )
                }
                // Called between the two options, so whatever it adds sits below the wired label
                // and above the battery video.
                addSelectCardDivider()
                addView(batteryVideoView)
                TextView(context).apply {
                    gravity = Gravity.START
                    textSize = 17f
                    text = context.getString(R.string.common_battery_only)
                    setTypeface(Typeface.DEFAULT_BOLD)
                    setTextColor(context.getColor(R.color.font_primary))
                    setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.setting_nextstep_gray, 0
                    )
                    clickWithTrigger {
                        onBatteryClick()
                    }
                }.run {
                    addView(
                        this,
                        LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                            setMargins(dp(10), dp(15), dp(10), 0)
                        }
                    )
                }
            },
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        )
    }
}
