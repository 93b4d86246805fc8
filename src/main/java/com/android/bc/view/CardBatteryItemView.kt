/*
 * A settings-style row built entirely in code, showing a left label, an optional right icon, a
 * power-source icon, a battery gauge with a percentage, and an optional bottom divider. The init
 * block reads the styled attributes once, adds the children in a fixed order and then recycles the
 * TypedArray. Horizontally the children chain from the right: the icon sits at the parent end, the
 * percentage sits before it, the gauge before that, and the power-source icon before the gauge.
 * adapterStatus and batteryPercent start at -1, which keeps the battery children hidden until
 * setBatteryStatus fills them in.
 */
package com.android.bc.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.android.bc.R
import com.android.bc.component.CommonBatteryView
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.spf
import com.bc.library.extension.visible
import kotlin.math.roundToInt

class CardBatteryItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    companion object {
        const val TAG = "CardBatteryItemView"
    }

    /**
     * Each child is created lazily without synchronization on its first access, which for every
     * child happens during init.
     */
    private val itemBottomLine: View by lazy(LazyThreadSafetyMode.NONE) {
        View(context)
    }

    private val itemLeftNameView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = View.generateViewId()
        }
    }

    private val itemBatteryAdapterView: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        ImageView(context).apply {
            id = View.generateViewId()
        }
    }

    private val itemBatteryView: CommonBatteryView by lazy(LazyThreadSafetyMode.NONE) {
        CommonBatteryView(context).apply {
            id = View.generateViewId()
        }
    }
    private val itemBatteryPercentView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            id = View.generateViewId()
        }
    }
    private val itemRightIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        ImageView(context).apply {
            id = View.generateViewId()
        }
    }

    /**
     * -1 means no value has been set yet, and the add methods check this to hide the battery
     * children. Only setBatteryStatus makes those children visible again.
     */
    private var adapterStatus = -1
    private var batteryPercent = -1

    /**
     * The right icon must be added before the percentage text, because the text's end margin is
     * chosen from the icon's visibility at that moment.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardBatteryItemView)
        addItemLeftName(typedArray)
        addRightImageview(typedArray)
        addItemBottomLine(typedArray)
        addBatteryAdapterView()
        addBatteryView()
        addBatteryPercentView(typedArray)
        typedArray.recycle()
    }

    /**
     * The divider is hidden unless the attribute is true. Its height is the 0.5dp dimension
     * rounded to whole pixels, and it spans the full width at the bottom.
     */
    private fun addItemBottomLine(typedArray: TypedArray) {
        // whether the bottom line is shown
        val hasBottomLine = typedArray.getBoolean(R.styleable.CardBatteryItemView_cardBatteryItemBottomLine, false)
        itemBottomLine.background = resources.getDrawable(R.drawable.shape_line_light_remote, null)
        val lineParam = LayoutParams(
            LayoutParams.MATCH_PARENT,
            resources.getDimension(com.bc.library.R.dimen.dp_0_5).roundToInt()
        )
        lineParam.apply {
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        }
        addView(itemBottomLine, lineParam)
        itemBottomLine.visible(hasBottomLine)
    }

    private fun addItemLeftName(typedArray: TypedArray) {
        // A missing or empty name becomes "", so the label always gets non-null text.
        val itemName = typedArray.getString(R.styleable.CardBatteryItemView_itemLeftName)
            .let { if (it.isNullOrEmpty()) "" else it }
        val textStyle =
            typedArray.getInt(R.styleable.CardBatteryItemView_itemLeftNameStyle, Typeface.NORMAL)
        // The default size is 17sp converted to pixels, which is why the value is applied with
        // COMPLEX_UNIT_PX.
        val textSize =
            typedArray.getDimension(R.styleable.CardBatteryItemView_itemLeftNameSize, 17.spf())
        itemLeftNameView.apply {
            text = itemName
            setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            setTypeface(null, textStyle)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    com.mcu.bralerex.R.color.font_primary
                )
            )
        }
        val leftNameParam = LayoutParams(0.dp(), LayoutParams.WRAP_CONTENT)
        leftNameParam.apply {
            marginStart = 15.dp()
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            verticalChainStyle = 2
        }
        addView(itemLeftNameView, leftNameParam)
    }

    private fun addBatteryAdapterView() {
        // This is a 14dp square placed 5dp before the gauge. Referencing itemBatteryView.id here
        // creates the gauge early, so its id already exists.
        val adapterParam = LayoutParams(14.dp(), 14.dp())
        adapterParam.apply {
            topMargin = 11.dp()
            bottomMargin = 11.dp()
            endToStart = itemBatteryView.id
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            marginEnd = 5.dp()
        }
        addView(itemBatteryAdapterView, adapterParam)

        // During init this condition always holds, because adapterStatus is still -1, so the icon
        // starts hidden.
        if (adapterStatus == -1) {
            itemBatteryAdapterView.gone()
        }
    }

    private fun addBatteryView() {
        val batteryParam =
            LayoutParams(22.dp(), 14.dp())
        batteryParam.apply {
            topMargin = 11.dp()
            bottomMargin = 11.dp()
            endToStart = itemBatteryPercentView.id
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            marginEnd = 5.dp()
        }
        // Only the gauge's border colour is set here, and its fill is set later through
        // setBatteryState.
        itemBatteryView.setBorderColor(context.getColor(com.mcu.bralerex.R.color.gray_4))
        addView(itemBatteryView, batteryParam)
        // During init batteryPercent is still -1, so the gauge starts hidden.
        if (batteryPercent == -1) {
            itemBatteryView.gone()
        }
    }

    private fun addBatteryPercentView(typedArray: TypedArray) {
        val textStyle = typedArray.getInteger(
            R.styleable.CardBatteryItemView_item_right_text_style, Typeface.NORMAL
        )
        val rightTextSize =
            typedArray.getDimension(R.styleable.CardBatteryItemView_item_right_text_size, 17.spf())
        // The width cap defaults to 126dp. Longer text is cut with an ellipsis at the end.
        val maxWidth = typedArray.getDimension(
            R.styleable.CardBatteryItemView_item_right_text_max_width,
            126.dp().toFloat()
        )
        itemBatteryPercentView.apply {
            setTypeface(null, textStyle)
            setTextSize(TypedValue.COMPLEX_UNIT_PX,rightTextSize)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    com.mcu.bralerex.R.color.font_secondary
                )
            )
            this.gravity = Gravity.END
            this.ellipsize = TextUtils.TruncateAt.END
            this.maxWidth = maxWidth.toInt()
        }
        val itemBatteryPercentParam = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        itemBatteryPercentParam.apply {
            topMargin = 11.dp()
            bottomMargin = 11.dp()
            endToStart = itemRightIcon.id
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            // If the icon is visible, the text keeps a 5dp gap before it. If the icon is gone, it
            // takes no space, so the text keeps 15dp from the parent end, matching the icon's own
            // margin.
            marginEnd = if (itemRightIcon.visibility == VISIBLE) 5.dp() else 15.dp()
        }
        addView(itemBatteryPercentView, itemBatteryPercentParam)
        if (batteryPercent == -1) {
            itemBatteryPercentView.gone()
        }
    }

    private fun addRightImageview(typedArray: TypedArray) {
        // 0 means the attribute was not set, and in that case the icon is hidden after it is
        // added.
        val rightIcon = typedArray.getResourceId(R.styleable.CardBatteryItemView_itemRightIcon, 0)
        itemRightIcon.setImageResource(rightIcon)
        val rightIconParam =
            LayoutParams(7.dp(), 12.dp())
        rightIconParam.apply {
            marginEnd = 15.dp()
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
        addView(itemRightIcon, rightIconParam)
        if (rightIcon == 0) {
            itemRightIcon.gone()
        }
    }

    fun setCornerRadius(radius: Float) {
        setRoundRect(radius)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider takes no space.
     */
    fun setBottomLineVisibility(isShow: Boolean) {
        if (isShow) {
            itemBottomLine.visibility = VISIBLE
        } else {
            itemBottomLine.visibility = GONE
        }
    }

    /**
     * A res of 0 hides the icon. The percentage margin is then recomputed with the same 5dp or
     * 15dp rule used at init, and reassigning layoutParams makes the new margin take effect.
     */
    fun setRightIcon(res: Int) {
        itemRightIcon.setImageResource(res)
        itemRightIcon.visible(res != 0)
        (itemBatteryPercentView.layoutParams as? LayoutParams)?.let {
            it.marginEnd = if (itemRightIcon.visibility == VISIBLE) 5.dp() else 15.dp()
            itemBatteryPercentView.layoutParams = it
        }
    }

    /**
     * A null pluginType keeps the previous value. This method only stores the status and does not
     * change any view.
     */
    fun setBatteryAdapterStatus(pluginType: Int?) {
        pluginType?.let {
            adapterStatus = pluginType
        }
    }

    /**
     * This sets the source icon from pluginType, where 2 is solar and 3 is AC and every other
     * value hides it. It sets the gauge state from chargeStatus and then shows the gauge and text.
     * For example, chargeStatus 0, isLowPowerNotCharging true and batteryPercent 8 draw the LOW
     * state with the text "8%".
     */
    fun setBatteryStatus(
        chargeStatus: Int,
        pluginType: Int,
        isLowPowerNotCharging: Boolean,
        batteryPercent: Int
    ) {
        adapterStatus = pluginType
        // The parameter has the same name as the field, so the field is qualified to store it.
        this@CardBatteryItemView.batteryPercent = batteryPercent
        when (pluginType) {
            2 -> {
                // solar panel
                itemBatteryAdapterView.visibility = VISIBLE
                itemBatteryAdapterView.setImageResource(com.mcu.bralerex.R.drawable.list_stateicon_bettry_solar)
            }
            3 -> {
                // ac
                itemBatteryAdapterView.visibility = VISIBLE
                itemBatteryAdapterView.setImageResource(com.mcu.bralerex.R.drawable.list_stateicon_bettry_adapter_ac)
            }
            4 -> {
                itemBatteryAdapterView.visibility = GONE
            }
            else -> {
                itemBatteryAdapterView.visibility = GONE
            }
        }
        when (chargeStatus) {
            1 -> { //  1-charging
                itemBatteryView.setBatteryState(batteryPercent.toFloat(), CommonBatteryView.State.CHARGING)
            }
            2 -> { //  2-charge completed
                itemBatteryView.setBatteryState(
                    batteryPercent.toFloat(),
                    CommonBatteryView.State.CHARGE_COMPLETED
                )
            }
            else -> { // not charging
                // The low flag is only consulted when chargeStatus is neither 1 nor 2, so a
                // charging battery never shows the LOW state.
                if (isLowPowerNotCharging) { // Low battery
                    itemBatteryView.setBatteryState(batteryPercent.toFloat(), CommonBatteryView.State.LOW)
                } else { // normal battery
                    itemBatteryView.setBatteryState(batteryPercent.toFloat(), CommonBatteryView.State.NORMAL)
                }
            }
        }
        // Both battery children become visible on every call, whatever the percentage.
        itemBatteryView.visibility = VISIBLE
        itemBatteryPercentView.text = "$batteryPercent%"
        itemBatteryPercentView.visibility = VISIBLE
        // This requests a redraw of the row after the child updates.
        invalidate()
    }

    /**
     * A null value is passed straight to the TextView rather than being mapped to "" as at init.
     */
    fun setCardLeftName(cardValue: String?) {
        itemLeftNameView.text = cardValue
    }
}
