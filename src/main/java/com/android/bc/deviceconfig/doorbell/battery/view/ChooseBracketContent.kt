/*
 * Fills a caller-supplied LinearLayout with the step that asks about the wedge bracket. It adds a
 * bold heading, a smaller tip line, a gap, and then one rounded card holding two selectable rows.
 * The class is itself a (LinearLayout) -> Unit, so the caller passes in the container and invokes
 * it. Every view is appended after whatever the container already holds. Picking the first row
 * runs onUseBracket and the second runs onNotUseBracket, each shown with the image passed beside
 * its callback.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.Text
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R
import com.bralerex.design.common.addSelectCardDivider
import com.bralerex.design.common.addSelectCardItem
import com.bralerex.design.common.addSpace

/**
 * The callbacks and images are only stored and then forwarded unchanged to the card rows:
 * softImage goes with onUseBracket and toughImage with onNotUseBracket.
 */
internal class ChooseBracketContent(
    private val onUseBracket: () -> Unit,
    private val softImage: Image,
    private val onNotUseBracket: () -> Unit,
    private val toughImage: Image
) : (LinearLayout) -> Unit {

    override fun invoke(setContent: LinearLayout) {
        // Both text views use -2, -2 params, which is WRAP_CONTENT in both directions, so they
        // size to their text; only their top margins differ.
        setContent.addView(
            TextView(setContent.context).also { textView ->
                textView.textSize = 17F
                textView.text = Text.StringResText(R.string.bell_install_adjust_left_right_angle)
                    .toString(textView.context)
                textView.setTextColor(setContent.context.getColor(com.bc.resources.R.color.font_primary))
                textView.typeface = Typeface.DEFAULT_BOLD
            },
            LinearLayout.LayoutParams(-2, -2).also { params ->
                params.setMargins(0, 15.dp(), 0, 0)
            }
        )
        setContent.addView(
            TextView(setContent.context).also { textView ->
                textView.textSize = 13F
                textView.text = Text.StringResText(R.string.bell_install_wedge_function_tip)
                    .toString(textView.context)
                textView.setTextColor(setContent.context.getColor(com.bc.resources.R.color.font_primary))
                textView.typeface = Typeface.DEFAULT
            },
            LinearLayout.LayoutParams(-2, -2).also { params ->
                params.setMargins(0, 5.dp(), 0, 0)
            }
        )
        setContent.addSpace(15.dp())
        // The card takes -1 (MATCH_PARENT) width, so it spans the container, while Gravity.CENTER
        // centres its rows inside the padded rounded background.
        setContent.addView(
            LinearLayout(setContent.context).also { layout ->
                layout.orientation = LinearLayout.VERTICAL
                layout.gravity = Gravity.CENTER
                layout.setPadding(0, 20.dp(), 0, 20.dp())
                layout.background = Shape(Shape.Type.RECTANGLE).also { shape ->
                    shape.corner = Shape.Corners().also { corners -> corners.radius = 22F.dp() }
                    shape.solid = Shape.Solid().also { solid ->
                        solid.color = layout.context.getColor(com.bc.resources.R.color.bg_02)
                    }
                }.build()
                layout.addSelectCardItem(
                    onUseBracket,
                    softImage,
                    layout.context.getString(R.string.bell_install_use_wedge_tip),
                    R.drawable.setting_nextstep_gray
                )
                // The divider is added between the two addSelectCardItem calls, so it separates
                // the rows rather than bordering the card.
                layout.addSelectCardDivider()
                layout.addSelectCardItem(
                    onNotUseBracket,
                    toughImage,
                    layout.context.getString(R.string.bell_install_not_use_wedge_tip),
                    R.drawable.setting_nextstep_gray
                )
            },
            LinearLayout.LayoutParams(-1, -2)
        )
    }
}
