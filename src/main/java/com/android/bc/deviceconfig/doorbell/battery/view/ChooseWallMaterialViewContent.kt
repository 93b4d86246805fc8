/*
 * Builds the mounting-surface step inside a caller-supplied LinearLayout: a bold heading, a gap,
 * and a rounded card with two selectable rows for a soft and a hard wall. Each row pairs a
 * callback with the image passed next to it: onSoftSurface with softImage and onToughSurface with
 * toughImage. The caller therefore decides what each choice does and how it looks. The layout
 * matches ChooseBracketContent except that no tip line follows the heading.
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

internal class ChooseWallMaterialViewContent(
    private val onSoftSurface: () -> Unit,
    private val softImage: Image,
    private val onToughSurface: () -> Unit,
    private val toughImage: Image
) : (LinearLayout) -> Unit {

    override fun invoke(setContent: LinearLayout) {
        // The heading wraps its content (-2, -2) and has only a top margin, so the space before
        // the card comes from the addSpace call that follows.
        setContent.addView(
            TextView(setContent.context).also { textView ->
                textView.textSize = 17F
                textView.text = Text.StringResText(R.string.bell_install_mount_surface)
                    .toString(textView.context)
                textView.setTextColor(setContent.context.getColor(com.bc.resources.R.color.font_primary))
                textView.typeface = Typeface.DEFAULT_BOLD
            },
            LinearLayout.LayoutParams(-2, -2).also { params ->
                params.setMargins(0, 15.dp(), 0, 0)
            }
        )
        setContent.addSpace(15.dp())
        setContent.addView(
            LinearLayout(setContent.context).also { layout ->
                layout.orientation = LinearLayout.VERTICAL
                layout.gravity = Gravity.CENTER
                layout.setPadding(0, 20.dp(), 0, 20.dp())
                // The background is a rectangle with 22F.dp() corners filled with the bg_02
                // colour; build() turns the configured Shape into the value assigned as the
                // background.
                layout.background = Shape(Shape.Type.RECTANGLE).also { shape ->
                    shape.corner = Shape.Corners().also { corners -> corners.radius = 22F.dp() }
                    shape.solid = Shape.Solid().also { solid ->
                        solid.color = layout.context.getColor(com.bc.resources.R.color.bg_02)
                    }
                }.build()
                layout.addSelectCardItem(
                    onSoftSurface,
                    softImage,
                    layout.context.getString(R.string.common_soft_wall_title),
                    R.drawable.setting_nextstep_gray
                )
                layout.addSelectCardDivider()
                layout.addSelectCardItem(
                    onToughSurface,
                    toughImage,
                    layout.context.getString(R.string.common_hard_wall_title),
                    R.drawable.setting_nextstep_gray
                )
            },
            LinearLayout.LayoutParams(-1, -2)
        )
    }
}
