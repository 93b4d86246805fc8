/*
 * Extension functions that build views in code and append them to a LinearLayout, so successive
 * calls stack text, buttons, spacers, dividers and cards along the parent's axis in call order.
 * Each helper creates its view from the parent's context, applies fixed styling and default
 * LayoutParams, and then adds the view. Where a helper takes builder lambdas, they run after those
 * defaults, so a caller's settings override them. addSelectCard passes a nested vertical
 * LinearLayout to its content lambda, so these same helpers can fill the card, with
 * addSelectCardItem and addSelectCardDivider as the matching pieces.
 */
package com.bralerex.design.common

import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.util.Image
import com.bc.library.util.Text
import com.bc.library.util.loadImage
import com.bc.library.util.view.drawable.Shape
import com.bc.resources.R
import com.bralerex.design.component.button.BCButton
import kotlin.math.roundToInt

 /**
  * space goes straight into the LayoutParams as pixels, so callers wanting dp must convert it
  * first. The cross-axis size is 0, so the spacer only pushes siblings along the layout's own
  * axis.
  */
 fun LinearLayout.addSpace(space: Int) {
    // Width for horizontal layouts, height for vertical ones
    addView(Space(context),
        if (orientation == LinearLayout.HORIZONTAL) space else 0,
        if (orientation == LinearLayout.VERTICAL) space else 0)
}

/**
 * The P1 to P5 levels fix the size passed to addText at 28, 17, 13, 12 and 11. The textSize setter
 * reads these as sp.
 */
fun LinearLayout.addP1Text(
    text: Text,
    @ColorInt color: Int = context.getColor(R.color.font_primary),
    typeface: Typeface? = null,
    gravity: Int? = null,
    appendBuilder: TextView.() -> Unit = {},
    paramsBuilder: LinearLayout.LayoutParams.() -> Unit = {},
): TextView = addText(text, 28f, color, typeface, gravity, appendBuilder, paramsBuilder)

fun LinearLayout.addP2Text(
    text: Text,
    @ColorInt color: Int = context.getColor(R.color.font_primary),
    typeface: Typeface? = null,
    gravity: Int? = null,
    appendBuilder: TextView.() -> Unit = {},
    paramsBuilder: LinearLayout.LayoutParams.() -> Unit = {},
): TextView = addText(text, 17f, color, typeface, gravity, appendBuilder, paramsBuilder)

fun LinearLayout.addP3Text(
    text: Text,
    @ColorInt color: Int = context.getColor(R.color.font_primary),
    typeface: Typeface? = null,
    gravity: Int? = null,
    appendBuilder: TextView.() -> Unit = {},
    paramsBuilder: LinearLayout.LayoutParams.() -> Unit = {},
): TextView = addText(text, 13f, color, typeface, gravity, appendBuilder, paramsBuilder)

fun LinearLayout.addP4Text(
    text: Text,
    @ColorInt color: Int = context.getColor(R.color.font_primary),
    typeface: Typeface? = null,
    gravity: Int? = null,
    appendBuilder: TextView.() -> Unit = {},
    paramsBuilder: LinearLayout.LayoutParams.() -> Unit = {},
): TextView = addText(text, 12f, color, typeface, gravity, appendBuilder, paramsBuilder)

fun LinearLayout.addP5Text(
    text: Text,
    @ColorInt color: Int = context.getColor(R.color.font_primary),
    typeface: Typeface? = null,
    gravity: Int? = null,
    appendBuilder: TextView.() -> Unit = {},
    paramsBuilder: LinearLayout.LayoutParams.() -> Unit = {},
): TextView = addText(text, 11f, color, typeface, gravity, appendBuilder, paramsBuilder)

 fun LinearLayout.addText(
     text: Text,
     textSize: Float,
     @ColorInt color: Int,
     typeface: Typeface? = null,
     gravity: Int? = null,
     viewBuilder: TextView.() -> Unit = {},
    paramsBuilder: LinearLayout.LayoutParams.() -> Unit = {},
): TextView = TextView(context).apply {
    // The textSize parameter shadows the property, so the receiver is qualified to set the view's
    // own size.
    this@apply.textSize = textSize
    // Text is resolved to a String once, here, using the layout's context.
    this@apply.text = text.toString(context)
    setTextColor(color)
    // When gravity or typeface is null, the TextView keeps its own default.
    gravity?.let { this@apply.gravity = it }
    typeface?.let { this@apply.typeface = it }
    // This runs after the defaults above, so the lambda can replace the color, gravity or text.
    viewBuilder(this)
    // Both sides wrap content by default. paramsBuilder can change this, for example to set a
    // weight.
    addView(this,
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { paramsBuilder(this) }
    )
}


  fun LinearLayout.addBCButton(
    @StringRes textRes: Int,
    onClick: () -> Unit,
    paramsBuilder: LinearLayout.LayoutParams.() -> Unit = {},
): BCButton {
    // Resolves the string resource and delegates to the String overload, so both overloads style
    // the button the same way.
    return addBCButton(context.getString(textRes), onClick, paramsBuilder)
}

 fun LinearLayout.addBCButton(
    text: String,
    onClick: () -> Unit,
    paramsBuilder: LinearLayout.LayoutParams.() -> Unit = {},
): BCButton = BCButton(context).apply {
    // Clearing the animator removes the platform's default press and elevation animation.
    stateListAnimator = null
    setShape(BCButton.ButtonShape.Rectangle)
    setCornerRadius(dp(12f).toFloat())
    this.text = text
    clickWithTrigger { onClick() }
    addView(
        this,
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply {
                     // The default margins are 15dp on each side and 50dp below. paramsBuilder
                     // runs afterwards and can reset them, for example to drop the 50dp gap before
                     // the next sibling.
                     setMargins(dp(15), 0, dp(15), dp(50))
                    paramsBuilder()
                }
    )
}

/**
 * Unlike the other helpers, this one returns nothing, so the caller gets no reference to the
 * created TextView.
 */
fun LinearLayout.addTextButton(
    text: Text,
    onClick: () -> Unit,
    isUnderlineShow: Boolean,
    gravity: Int = Gravity.CENTER,
    paramsBuilder: LinearLayout.LayoutParams.() -> Unit = {},
) {
    addView(
        TextView(context).apply {
            textSize = 13f
            setTextColor(context.getColor(R.color.b_6))
            // This uses a plain click listener, whereas BCButton and card items use
            // clickWithTrigger.
            setOnClickListener { onClick() }
            this.text = text.toString(context)
            if (isUnderlineShow) {
                // OR-ing the flag keeps the paint flags already set on the view.
                this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            this.gravity = gravity
        },
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { paramsBuilder() }
    )
}

/**
 * The call returns whatever addView returns, not the card.
 */
fun LinearLayout.addSelectCard(
    paramsBuilder: LinearLayout.LayoutParams.() -> Unit = {},
    content: LinearLayout.() -> Unit,
) = addView(
    LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setPadding(0, dp(20), 0, dp(20))
        // The rounded background with 22dp corners uses the bg_02 color.
        background = Shape(Shape.Type.RECTANGLE).apply {
            corner = Shape.Corners().apply { radius = dp(22f).toFloat() }
            solid = Shape.Solid().apply { color = context.getColor(R.color.bg_02) }
        }.build()

        // content runs with the card as receiver, so its addX calls add children inside the card,
        // after the padding and background are set.
        content()
    },
    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        .apply { paramsBuilder() }
)

/**
 * A divider inset 15dp from each side, with 20dp of space above and below.
 */
fun LinearLayout.addSelectCardDivider(): View = addDivider { setMargins(dp(15), dp(20), dp(15), dp(20)) }

fun LinearLayout.addDivider(paramsBuilder: (LinearLayout.LayoutParams.() -> Unit)? = null): View =
    View(context).apply { setBackgroundColor(context.getColor(R.color.line)) }.also {
        addView(
            it,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(0.5f).roundToInt())
                .apply { paramsBuilder?.invoke(this) }
        )
    }

 fun LinearLayout.addSelectCardItem(
    onClick: () -> Unit,
    image: Image? = null,
    title: String,
    @DrawableRes textEndDrawableRes: Int? = null,
) = addView(
    LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setPadding(dp(15), dp(15), dp(15), dp(15))
        // The click handler is on the whole item container, so taps on the image or the title both
        // trigger onClick.
        clickWithTrigger { onClick() }

        // The image is optional. When present, it sits above the title with a 15dp gap.
        image?.let { image ->
            this.addView(
                ImageView(context).apply {
                    adjustViewBounds = true
                    loadImage(image)
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, dp(15))
                }
            )
        }

        // Without an end drawable, the title wraps its text and is centered by the parent's
        // gravity. With one, the title spans the full width minus 10dp margins and starts at the
        // left, so the drawable lands at the far right.
        if (textEndDrawableRes == null) {
            this.addView(
                TextView(context).apply {
                    gravity = Gravity.CENTER
                    textSize = 17f
                    this.text = title
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(context.getColor(R.color.font_primary))
                },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
        } else {
            this.addView(
                TextView(context).apply {
                    gravity = Gravity.START
                    textSize = 17f
                    this.text = title
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(context.getColor(R.color.font_primary))
                    // The third slot is the right-hand drawable. 0 leaves the other sides empty.
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, textEndDrawableRes, 0)
                },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .apply { setMargins(dp(10), 0, dp(10), 0) }
            )
        }
    },
    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
)
