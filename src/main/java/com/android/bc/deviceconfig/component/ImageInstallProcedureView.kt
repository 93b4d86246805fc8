/*
 * Adds an optional rounded image at the top of an install step and passes everything else on to
 * InstallProcedureView.setContent, which builds the title, description and tip texts. Because the
 * parent ignores every call after the first, only the first setContent call on a view has any
 * effect.
 */
package com.android.bc.deviceconfig.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bc.library.extension.dp
import com.bc.library.extension.setRoundRect
import com.bc.library.util.Image
import com.bc.library.util.loadImage
import com.bc.library.util.view.drawable.Shape
import com.mcu.bralerex.R

class ImageInstallProcedureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : InstallProcedureView(context, attrs) {

    /**
     * contentInit views go after the texts inside the scroll area, and bottomInit views go into
     * the fixed area below it.
     */
    fun setContent(
        title: String,
        description: String? = null,
        bottomDescription: String? = null,
        image: Image? = null,
        prevContent: LinearLayout.() -> Unit = {},
        contentInit: LinearLayout.() -> Unit = {},
        bottomInit: LinearLayout.() -> Unit = {}
    ) {
        // bottomDescription becomes the parent's tips text, coloured font_secondary. The image is
        // added before the caller's prevContent, so it sits above those views and above the title.
        setContent(
            title,
            description,
            bottomDescription,
            tipsColor = context.getColor(R.color.font_secondary),
            prevContent = {
                image?.also { image ->
                    addView(
                        ImageView(context).apply {
                            // The same 12dp radius is used for the background shape's corners and
                            // is passed to setRoundRect.
                            background = Shape(Shape.Type.RECTANGLE).apply {
                                corner = Shape.Corners().apply {
                                    radius = 12f.dp
                                }
                            }.build()
                            setRoundRect(this, 12f.dp)
                            loadImage(image)
                        }, LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                            // There is only a 15dp top margin and no side margin, so the image
                            // spans the full width of the content column.
                            setMargins(
                                0,
                                15.dp,
                                0,
                                0
                            )
                        }
                    )
                }
                prevContent()
            },
            appendContent = contentInit,
            bottomContent = bottomInit
        )
    }

}
