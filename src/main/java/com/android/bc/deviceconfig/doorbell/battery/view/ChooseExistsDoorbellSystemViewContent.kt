/*
 * Appends a gap and then one rounded card to the given LinearLayout, with two selectable rows
 * asking whether the existing wired chime is kept. The first row invokes onYes and the second
 * invokes onNo. Unlike the other choice steps in this package, it shows no heading, and its images
 * are fixed drawable resources rather than constructor arguments.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.view.Gravity
import android.widget.LinearLayout
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R
import com.bralerex.design.common.addSelectCardDivider
import com.bralerex.design.common.addSelectCardItem
import com.bralerex.design.common.addSpace

internal class ChooseExistsDoorbellSystemViewContent(
    private val onYes: () -> Unit,
    private val onNo: () -> Unit
) : (LinearLayout) -> Unit {

    override fun invoke(setContent: LinearLayout) {
        setContent.addSpace(15.dp())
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
                // These rows use the three-argument form of addSelectCardItem, without the extra
                // drawable resource that the bracket and wall-material cards pass.
                layout.addSelectCardItem(
                    onYes,
                    Image.DrawableResource(R.drawable.bellqsg_usechime),
                    layout.context.getString(R.string.doorbell_install_use_existing_wired_chime)
                )
                layout.addSelectCardDivider()
                layout.addSelectCardItem(
                    onNo,
                    Image.DrawableResource(R.drawable.bellqsg_onlydoorbell),
                    layout.context.getString(R.string.doorbell_install_not_use_existing_wired_chime)
                )
            },
            LinearLayout.LayoutParams(-1, -2)
        )
    }
}
