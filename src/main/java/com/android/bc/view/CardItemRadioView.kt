/*
 * A ConstraintLayout row that builds its children in code from XML attributes. It can hold a left
 * icon, a name with an optional description stacked below it, a radio image on the right with a
 * Lottie loading animation to its left, and an optional bottom divider. Each child is created
 * lazily and gets a generated id on first access, so a constraint can name a sibling's id before
 * that sibling is added. Selection state lives only in the radio image. Visibility of the loading
 * animation acts as a busy flag that blocks radio clicks between startLoading and stopLoading.
 */
package com.android.bc.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.android.bc.R
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.spf
import kotlin.math.roundToInt

@SuppressLint("UseCompatLoadingForDrawables")
class CardItemRadioView : ConstraintLayout {
    companion object {
        const val TAG = "CardItemRadioView"
    }

    /**
     * Holds the selection state that setSelected, isSelected and both click handlers read and
     * write.
     */
    val radioButton by lazy(LazyThreadSafetyMode.NONE) {
        ImageView(context).apply {
            id = generateViewId()
        }
    }

    /**
     * While this view is visible, radio clicks are ignored.
     */
    val loadingImage by lazy(LazyThreadSafetyMode.NONE) {
        LottieAnimationView(context).apply {
            id = generateViewId()
        }
    }

    private val bottomLine by lazy(LazyThreadSafetyMode.NONE) {
        View(context).apply {
            id = generateViewId()
        }
    }

    private val itemDescView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = generateViewId()
        }
    }

    private val itemLeftNameView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = generateViewId()
        }
    }

    private val leftIcon by lazy(LazyThreadSafetyMode.NONE) {
        ImageView(context).apply {
            id = generateViewId()
        }
    }

    /**
     * No-op by default; each click-listener setter replaces it.
     */
    var listener: (isSelect: Boolean) -> Unit = {

    }

    /**
     * Children are added only when attributes are present. The name is added after the icon and
     * radio, and its constraints reference their ids.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.CardItemRadioView).apply {
                addLeftView(this)
                addRightRadio(this)
                addItemLeftName(this)
                addItemBottomLine(getBoolean(R.styleable.CardItemRadioView_cardRadioItemBottomLine, false))
                // Recycled only after every attribute has been read; the array must not be used
                // afterwards.
                recycle()
            }
        }
    }

    // radio button on the right, with the loading animation placed to its left
    private fun addRightRadio(typedArray: TypedArray) {
        val isSelect = typedArray.getBoolean(R.styleable.CardItemRadioView_cardRadioItemRadioDefault, false)
        // Without a custom icon, the common radio selector is used, so the isSelected state picks
        // the drawn state.
        var radioDrawable = typedArray.getDrawable(R.styleable.CardItemRadioView_cardRadioItemRadioIcon)
        if (radioDrawable == null) {
            radioDrawable = resources.getDrawable(R.drawable.selector_common_radio, null)
        }
        radioButton.setImageDrawable(radioDrawable)
        radioButton.isSelected = isSelect

        // Size comes from a dimension resource in pixels, truncated by toInt.
        LayoutParams(
            resources.getDimension(com.mcu.bralerex.R.dimen.dp_22).toInt(),
            resources.getDimension(com.mcu.bralerex.R.dimen.dp_22).toInt()
        ).apply {
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            marginEnd = dp(15)
            addView(radioButton, this)
        }

        LayoutParams(
            dp(22),
            dp(22)
        ).apply {
            endToStart = radioButton.id
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            marginEnd = dp(10)
            addView(loadingImage, this)
        }
        // Hidden until startLoading is called.
        loadingImage.isGone = true
    }

    private fun addLeftView(typedArray: TypedArray) {
        // Resolves to 0 when the attribute is absent. The icon is then still added but gone, and
        // ConstraintLayout collapses it, so the name's 15dp start margin measures from the parent
        // start.
        val res = typedArray.getResourceId(R.styleable.CardItemRadioView_cardRadioItemLeftIcon, 0)
        leftIcon.setImageResource(res)
        LayoutParams(
            dp(22),
            dp(22)
        ).apply {
            marginStart = dp(15)
            startToStart = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            addView(leftIcon, this)
        }
        if (res != 0) {
            leftIcon.isVisible = true
        } else {
            leftIcon.isGone = true
        }
    }

    // draw itemLeftName
    private fun addItemLeftName(typedArray: TypedArray) {
        var leftNameStr =
            typedArray.getString(R.styleable.CardItemRadioView_cardRadioItemLeftName)
        // A null or empty name becomes an empty string.
        if (leftNameStr.isNullOrEmpty()) {
            leftNameStr = ""
        }
        // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX
        // below.
        val textSize =
            typedArray.getDimension(R.styleable.CardItemRadioView_cardRadioItemLeftNameTextSize, spf(17))
        // An int Typeface style from XML, for example Typeface.BOLD (1), applied to the default
        // typeface.
        val style =
            typedArray.getInt(R.styleable.CardItemRadioView_cardRadioItemLeftTextStyle, Typeface.NORMAL)

        itemLeftNameView.apply {
            text = leftNameStr
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            setTypeface(null, style)
            setTextColor(ContextCompat.getColor(context, com.mcu.bralerex.R.color.font_primary))
        }

        val descStr =
            typedArray.getString(R.styleable.CardItemRadioView_cardRadioItemDesc)

        val desSize = typedArray.getDimension(
            R.styleable.CardItemRadioView_cardRadioItemDescSize,
            spf(11)
        )

        val isDescEmpty = descStr.isNullOrEmpty()

        itemDescView.apply {
            text = descStr
            setTextSize(TypedValue.COMPLEX_UNIT_PX, desSize)
            setTextColor(ContextCompat.getColor(context, com.mcu.bralerex.R.color.font_secondary))
        }

        // Width 0 means match constraints, so the name fills the space between the icon and the
        // radio minus both 15dp margins.
        LayoutParams(
            dp(0),
            LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = dp(15)
            marginEnd = dp(15)
            topMargin = dp(11)
            // without a description the name keeps its own bottom margin
            if (isDescEmpty) {
                bottomMargin = dp(11)
            }
            endToStart = radioButton.id
            startToEnd = leftIcon.id
            topToTop = PARENT_ID
            bottomToTop = itemDescView.id
            // The packed chain centres the name and description vertically as one group.
            verticalChainStyle = LayoutParams.CHAIN_PACKED
            addView(itemLeftNameView, this)
        }

        LayoutParams(
            dp(0),
            LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = dp(15)
            marginEnd = dp(15)
            bottomMargin = dp(11)
            startToEnd = leftIcon.id
            endToStart = radioButton.id
            bottomToBottom = PARENT_ID
            topToBottom = itemLeftNameView.id
            addView(itemDescView, this)
        }

        // Hidden after being added, so it keeps its constraints and showDesView can bring it back.
        itemDescView.isGone = isDescEmpty
    }

    /**
     * The divider is created and added only when the attribute is true.
     */
    private fun addItemBottomLine(isNeedLine: Boolean) {
        if (isNeedLine) {
            bottomLine.background =
                resources.getDrawable(R.drawable.shape_line_light_remote, null)
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                context.resources.getDimension(com.bc.library.R.dimen.dp_0_5).roundToInt()
            ).apply {
                bottomToBottom = PARENT_ID
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                addView(bottomLine, this)
            }
        }
    }

    override fun setOutlineProvider(provider: ViewOutlineProvider?) {
        super.setOutlineProvider(provider)
    }

    fun startLoading() {
        loadingImage.isVisible = true
        loadingImage.playAnimation()
    }

    fun stopLoading() {
        loadingImage.isVisible = false
        loadingImage.cancelAnimation()
    }

    /**
     * Does not call super, so only the radio's state changes, not this layout's own selected
     * state.
     */
    override fun setSelected(selected: Boolean) {
        if (selected != radioButton.isSelected) {
            radioButton.isSelected = selected
        }
    }

    override fun isSelected(): Boolean {
        return radioButton.isSelected
    }

    /**
     * Toggles first and then reports the new state. For example, an unselected radio tapped once
     * passes true.
     */
    fun setRadioClickListener(listener: (isSelect: Boolean) -> Unit) {
        this.listener = listener
        radioButton.setOnClickListener {
            if (loadingImage.isVisible) {
                return@setOnClickListener
            }
            radioButton.isSelected = !radioButton.isSelected
            this.listener.invoke(radioButton.isSelected)
        }
    }

    /**
     * Does not toggle; it reports the current state and leaves any change to the caller through
     * setSelected.
     */
    fun setOnlyClickListener(listener: (isSelect: Boolean) -> Unit) {
        this.listener = listener
        radioButton.setOnClickListener {
            if (loadingImage.isVisible) {
                return@setOnClickListener
            }
            this.listener.invoke(radioButton.isSelected)
        }
    }

    fun setCardLefeName(cardValue: String?) {
        // A null value leaves the current text unchanged; an empty string clears it.
        cardValue ?: return
        itemLeftNameView.text = cardValue
    }

    fun setCornerRadius(f: Float) {
        setRoundRect(f)
    }

    /**
     * The name's bottom margin was fixed at construction from the attribute text, so toggling the
     * description here does not change that margin.
     */
    fun showDesView(show:Boolean){
        itemDescView.gone(!show)
    }
}
