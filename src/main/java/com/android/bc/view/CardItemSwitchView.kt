/*
 * Builds a settings row entirely in code: an optional left icon, a title with an optional
 * description under it, a looping loading animation and a switch image at the right edge, and an
 * optional bottom divider. The constructor reads the styled attributes once and adds the children,
 * and the title and description are constrained between the icon and the loading animation.
 * Selection state lives on the switch image, and setSelected and isSelected delegate to it. Both
 * click-listener setters ignore taps while the loading animation is visible, so startLoading and
 * stopLoading also block and unblock the switch.
 */
package com.android.bc.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.bc.R
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.spf
import com.bc.library.extension.updateSize
import kotlin.math.roundToInt

/**
 * Switch row built in code. Its children are added only when attributes are present.
 */
class CardItemSwitchView : ConstraintLayout {
    /**
     * Each child is created on first access and given a generated id so ConstraintLayout
     * constraints can refer to it.
     */
    private val switchButton: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        ImageView(context).apply {
            id = generateViewId()
        }
    }

    /**
     * Public so callers can reach the animation; its visibility also serves as the busy flag that
     * both switch click listeners check.
     */
    val loadingImage: LottieAnimationView by lazy(LazyThreadSafetyMode.NONE) {
        LottieAnimationView(context).apply {
            id = generateViewId()
        }
    }
    private val bottomLine: View by lazy(LazyThreadSafetyMode.NONE) {
        View(context).apply {
            id = generateViewId()
        }
    }
    private val itemDescView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = generateViewId()
        }
    }
    private val itemLeftNameView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = generateViewId()
        }
    }
    private val leftIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        ImageView(context).apply {
            id = generateViewId()
        }
    }

    /**
     * addItemLeftName constrains the title and description to leftIcon and loadingImage, so those
     * views are added before it. When attrs is null nothing is added, and later calls such as
     * startLoading act on views that are not in the layout.
     */
    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CardItemSwitchView
            )
            addLeftView(typedArray)
            addRightSwitch()
            addItemLeftName(typedArray)
            // The bottom-line attribute decides whether the bottom divider is added at all; it cannot
            // be added later.
            addItemBottomLine(typedArray.getBoolean(R.styleable.CardItemSwitchView_cardSwitchItemBottomLine, false))
            typedArray.recycle()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun addRightSwitch() {
        // The selected state stored on this image view is what setSelected, isSelected and the
        // click listeners read and change.
        switchButton.setImageDrawable(resources.getDrawable(R.drawable.switch_bg_selector, null))
        val switchLayoutParams = LayoutParams(50.dp, 30.dp)
        switchLayoutParams.endToEnd = PARENT_ID
        switchLayoutParams.topToTop = PARENT_ID
        switchLayoutParams.bottomToBottom = PARENT_ID
        switchLayoutParams.marginEnd = 15.dp
        addView(switchButton, switchLayoutParams)

        // The animation sits 10dp left of the switch and starts INVISIBLE rather than GONE, so it
        // keeps its space and the title, which ends at its start edge, keeps the same width when
        // loading starts.
        val loadingLayoutParams = LayoutParams(22.dp, 22.dp)
        loadingLayoutParams.endToStart = switchButton.id
        loadingLayoutParams.topToTop = PARENT_ID
        loadingLayoutParams.bottomToBottom = PARENT_ID
        loadingLayoutParams.marginEnd = 10.dp
        loadingImage.setAnimation(com.mcu.bralerex.R.raw.jvhua_loading)
        // Loops until stopLoading cancels it.
        loadingImage.repeatCount = LottieDrawable.INFINITE
        addView(loadingImage, loadingLayoutParams)
        loadingImage.visibility = View.INVISIBLE
    }

    private fun addLeftView(typedArray: TypedArray) {
        // A result of 0 means the icon attribute is absent; the icon is still added but hidden
        // below.
        val resourceId = typedArray.getResourceId(R.styleable.CardItemSwitchView_cardSwitchItemLeftIcon, 0)
        leftIcon.setImageResource(resourceId)
        val parent = ConstraintLayout.LayoutParams(22.dp, 22.dp)
        parent.marginStart = 15.dp
        parent.startToStart = PARENT_ID
        parent.topToTop = PARENT_ID
        parent.bottomToBottom = PARENT_ID
        addView(leftIcon, parent)
        // Hiding makes it GONE, so the title's start edge collapses toward the parent: the title
        // starts 15dp in without an icon and 15 + 22 + 15 = 52dp in with one.
        leftIcon.isVisible = resourceId != 0
    }

    private fun addItemLeftName(typedArray: TypedArray) {
        // A missing or empty name becomes an empty string, so the title always receives text.
        var itemName = typedArray.getString(R.styleable.CardItemSwitchView_cardSwitchItemLeftName)
        // The value is passed straight to setTypeface as a style, so it follows the Typeface
        // constants (0 normal, 1 bold, 2 italic, 3 bold italic).
        val itemType = typedArray.getInt(R.styleable.CardItemSwitchView_cardSwitchItemLeftTextStyle, 0)
        if (itemName.isNullOrEmpty()) {
            itemName = ""
        }
        // getDimension returns pixels, which is why both text sizes are applied with
        // COMPLEX_UNIT_PX.
        val itemNameSizeForSp =
            typedArray.getDimension(R.styleable.CardItemSwitchView_cardSwitchItemLeftNameTextSize, 17.spf)
        itemLeftNameView.text = itemName
        itemLeftNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemNameSizeForSp)
        itemLeftNameView.setTypeface(null, itemType)

        val color: Int = typedArray.getColor(
            R.styleable.CardItemSwitchView_cardSwitchItemLeftNameTextColor,
            ContextCompat.getColor(context, com.mcu.bralerex.R.color.font_primary)
        )
        itemLeftNameView.setTextColor(color)

        // The description may be null; its view is still added and only hidden further down.
        val itemDesc = typedArray.getString(R.styleable.CardItemSwitchView_cardSwitchItemDesc)
        val itemDescSizeForSp =
            typedArray.getDimension(R.styleable.CardItemSwitchView_cardSwitchItemDescSize, 11.spf)
        itemDescView.apply {
            text = itemDesc
            setTextSize(TypedValue.COMPLEX_UNIT_PX, itemDescSizeForSp)
            setTextColor(
                ContextCompat.getColor(
                    context, com.mcu.bralerex.R.color.font_secondary
                )
            )
        }

        //display of item desc.
        val showItemDesc = !itemDesc.isNullOrEmpty()

        //put name & desc in desiring position
        val mTitleView: ConstraintLayout.LayoutParams =
            ConstraintLayout.LayoutParams(0.dp, LayoutParams.WRAP_CONTENT)
        // Title and description form a packed vertical chain from parent top to parent bottom, so
        // the pair is centered. goneBottomMargin applies when the description is GONE, giving the
        // lone title 11dp below to match its 11dp top margin.
        mTitleView.topMargin = (11.dp)
        mTitleView.goneBottomMargin = (11.dp)
        mTitleView.marginStart = (15.dp)
        mTitleView.marginEnd = (15.dp)
        mTitleView.startToEnd = (leftIcon.id)
        mTitleView.topToTop = (PARENT_ID)
        mTitleView.bottomToTop = (itemDescView.id)
        // With a width of 0dp and both horizontal constraints set, the title fills the space
        // between the icon and the loading animation.
        mTitleView.endToStart = (loadingImage.id)
        mTitleView.verticalChainStyle = LayoutParams.CHAIN_PACKED
        addView(itemLeftNameView, mTitleView)

        val mSubTitle: ConstraintLayout.LayoutParams =
            ConstraintLayout.LayoutParams(0.dp, LayoutParams.WRAP_CONTENT)
        mSubTitle.marginStart = (15.dp)
        mSubTitle.marginEnd = (15.dp)
        mSubTitle.bottomMargin = (11.dp)
        mSubTitle.startToEnd = (leftIcon.id)
        mSubTitle.endToStart = (loadingImage.id)
        mSubTitle.bottomToBottom = (PARENT_ID)
        // Pointing back at the title closes the chain; the 11dp bottom margin mirrors the title's
        // top margin.
        mSubTitle.topToBottom = (itemLeftNameView.id)
        addView(itemDescView, mSubTitle)

        // isVisible false means GONE, so the chain shrinks to the title alone.
        itemDescView.isVisible = showItemDesc
    }

    /**
     * When the attribute is false, bottomLine is never accessed and so never created.
     */
    private fun addItemBottomLine(isBottomLine: Boolean) {
        if (isBottomLine) {
            bottomLine.background = resources.getDrawable(R.drawable.shape_line_light_remote, null)
            // The half-dp dimension is rounded because layout params take whole pixels.
            val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                context.resources.getDimension(com.bc.library.R.dimen.dp_0_5).roundToInt()
            )
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID
            layoutParams.startToStart = LayoutParams.PARENT_ID
            layoutParams.endToEnd = LayoutParams.PARENT_ID
            addView(bottomLine, layoutParams)
        }
    }

    override fun setOutlineProvider(provider: ViewOutlineProvider?) {
        super.setOutlineProvider(provider)
    }

    /**
     * While the animation is visible, switch taps are ignored.
     */
    fun startLoading() {
        loadingImage.visibility = View.VISIBLE
        loadingImage.playAnimation()
    }

    /**
     * INVISIBLE keeps the title width unchanged, and switch taps are accepted again.
     */
    fun stopLoading() {
        loadingImage.visibility = View.INVISIBLE
        loadingImage.cancelAnimation()
    }

    /**
     * Only the switch image is marked; the superclass is not called, so this layout's own selected
     * state and its other children are left unchanged.
     */
    override fun setSelected(selected: Boolean) {
        switchButton.isSelected = selected
    }

    override fun isSelected(): Boolean {
        return switchButton.isSelected
    }

    /**
     * The switch toggles before the listener is called, so the listener gets the new state: a tap
     * on an unselected switch calls listener(true). This shares the switch's click slot with
     * setSwitchListener, so the later call replaces the earlier one.
     */
    fun setSwitchClickListener(listener: (Boolean) -> Unit) {
        switchButton.setOnClickListener {
            if (loadingImage.visibility == VISIBLE) {
                return@setOnClickListener
            }
            switchButton.isSelected = !switchButton.isSelected
            listener(switchButton.isSelected)
        }
    }

    /**
     * Nothing is toggled here; the listener gets the current state and the switch view and must
     * call setSelected itself to change it.
     */
    fun setSwitchListener(listener: (Boolean, View) -> Unit) {
        switchButton.setOnClickListener {
            if (loadingImage.visibility == VISIBLE) {
                return@setOnClickListener
            }
            listener(switchButton.isSelected, switchButton)
        }
    }

    /**
     * Null leaves the current text in place, while an empty string clears it.
     */
    fun setCardLefeName(cardValue: String?) {
        if (cardValue == null) {
            return
        }
        itemLeftNameView.text = cardValue
    }

    fun setCornerRadius(radius: Float) {
        setRoundRect(radius)
    }

    /**
     * The view is shown even when no description text was given.
     */
    fun showDesView(show: Boolean) {
        with(itemDescView) {
            gone(!show)
        }
    }

    fun setSwitchButtonSmallType() {
        // The switch goes from the 50x30dp set in addRightSwitch to 36x22dp.
        switchButton.updateSize(36.dp, 22.dp)
    }

    companion object {
        const val TAG = "CardItemSwitchView"
    }
}
