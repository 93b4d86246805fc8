/*
 * Builds a settings-style row from XML attributes: an optional left icon, a left name with an
 * optional description under it, an optional right text, an optional right icon and an optional
 * bottom divider. The constructor reads one TypedArray and passes it through the add/make steps in
 * a fixed order, because later steps read flags and visibilities that earlier steps settle. The
 * child views are lazily created with generated ids, so constraints can name a sibling before it
 * is added. The public setters then change text, images and visibility after inflation, and
 * setLeftNamePrecedenceStyle rewires the constraints in the middle of the row.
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
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.isVisible
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.spf
import com.bc.library.extension.visible
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class CardItemView : ConstraintLayout {

    /**
     * Lazy with NONE keeps one instance per property without locking; touching any of these views,
     * even only for its id, creates it, and that id stays fixed for later constraints.
     */
    private val itemLeftIcon: ImageView by lazy(LazyThreadSafetyMode.NONE){
        ImageView(context).apply { id = View.generateViewId() }
    }
    private val itemRightIcon: ImageView by lazy(LazyThreadSafetyMode.NONE){
        ImageView(context).apply { id = View.generateViewId() }
    }
    private val itemLeftNameView: TextView by lazy(LazyThreadSafetyMode.NONE){
        TextView(context).apply { id = View.generateViewId() }
    }
    private var makeRightNameMargin = false
    private val itemRightNameLeftView: ImageView by lazy(LazyThreadSafetyMode.NONE){
        ImageView(context).apply { id = View.generateViewId() }
    }
    private val itemDescView: TextView by lazy(LazyThreadSafetyMode.NONE){
        TextView(context).apply { id = View.generateViewId() }
    }
    /**
     * Has no id because no sibling is constrained to the divider.
     */
    private val itemBottomLine: View by lazy(LazyThreadSafetyMode.NONE){
        View(context)
    }
    private var makePadding = false
    private val itemRightNameView: TextView by lazy(LazyThreadSafetyMode.NONE){
        TextView(context).apply { id = View.generateViewId() }
    }

    companion object {
        const val TAG = "CardItemView"
    }

    /**
     * Order matters: makeRightNameMargin reads makePadding, the left icon must be hidden before
     * the right icon, right name and divider check its visibility, and the description must be
     * hidden before the left name picks its bottom margin.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.CardItemView)
        makePadding(typedArray)
        makeRightNameMargin(typedArray)
        addLeftView(typedArray)
        addItemLeftDesc(typedArray)
        addItemLeftName(typedArray)
        addRightImageview(typedArray)
        addItemRightName(typedArray)
        addItemBottomLine(typedArray)

        typedArray.recycle()
        makePadding = true
    }

    private fun makePadding(typedArray: TypedArray){
        makePadding = typedArray.getBoolean(R.styleable.CardItemView_cardItemMakePadding, true)
    }

    private fun makeRightNameMargin(typedArray: TypedArray){
        // True only when both attributes allow it; for example, cardItemMakePadding=false makes
        // this false whatever makeRightNameMargin says.
        makeRightNameMargin = typedArray.getBoolean(R.styleable.CardItemView_makeRightNameMargin, true) && makePadding
    }

    private fun addItemLeftDesc(typedArray: TypedArray){
        val text = typedArray.getString(R.styleable.CardItemView_cardItemDesc)
        val textSize = typedArray.getDimension(R.styleable.CardItemView_cardItemDescSize, spf(11))
        // Width 0 means match constraints, so the description fills the space between the left
        // icon's end and the right name's start, and stays below the left name.
        val layoutParams = LayoutParams(0.dp,LayoutParams.WRAP_CONTENT).apply {
            if (makePadding) marginStart = 15.dp
            marginEnd = 15.dp
            bottomMargin = 11.dp
            startToEnd = itemLeftIcon.id
            endToStart = itemRightNameView.id
            bottomToBottom = LayoutParams.PARENT_ID
            topToBottom = itemLeftNameView.id
        }
        itemDescView.apply {
            setText(text)
            setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
            setTextColor(ContextCompat.getColor(context, com.mcu.bralerex.R.color.font_secondary))
        }
        addView(itemDescView,layoutParams)

        // The view is still added when the text is empty or null, so setCardDesc can show it
        // later.
        if (text.isNullOrEmpty())itemDescView.gone()
    }

    private fun addItemBottomLine(typedArray: TypedArray){
        val lineVisible = typedArray.getBoolean(R.styleable.CardItemView_cardItemBottomLine,false)
        if (makePadding)
            itemBottomLine.background = resources.getDrawable(com.mcu.bralerex.R.drawable.shape_line_remote, null)
        else
            itemBottomLine.background = resources.getDrawable(com.mcu.bralerex.R.color.line,null)
        // The height comes from the dp_0_5 dimension, rounded to whole pixels. The line spans the
        // parent width, has no start margin and is pinned to the bottom.
        LayoutParams(LayoutParams.MATCH_PARENT,resources.getDimension(com.bc.library.R.dimen.dp_0_5).roundToInt()).apply {
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            // The end inset is 10dp when a left icon is shown and 15dp otherwise, and only when
            // makeRightNameMargin is set.
            if (itemLeftIcon.isVisible){
                if (makeRightNameMargin) marginEnd = 10.dp
            }else{
                if (makeRightNameMargin) marginEnd = 15.dp
            }
            addView(itemBottomLine,this)
        }
        itemBottomLine.visible(lineVisible)
    }


    private fun addLeftView(typedArray: TypedArray) {
        // A resource id of 0 means no icon was given; the view is then added but set to gone.
        val icon = typedArray.getResourceId(R.styleable.CardItemView_cardItemLeftIcon, 0)
        itemLeftIcon.setImageResource(icon)
        val iconParams = LayoutParams(22.dp, 22.dp).apply {
            if (makePadding) marginStart = 15.dp
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
        addView(itemLeftIcon, iconParams)
        if (icon == 0)itemLeftIcon.gone()
    }

    private fun addItemLeftName(typedArray: TypedArray){
        // left name
        val leftName = typedArray.getString(R.styleable.CardItemView_cardItemLeftName)
        val leftNameString = if (!leftName.isNullOrEmpty()) leftName else ""
        val leftNameFont =
            typedArray.getInt(R.styleable.CardItemView_cardItemLeftTextStyle, Typeface.NORMAL)
        val leftNameTextSize =
            typedArray.getDimension(R.styleable.CardItemView_cardItemLeftNameTextSize, spf(17))
        itemLeftNameView.apply {
            text = leftNameString
            setTextSize(TypedValue.COMPLEX_UNIT_PX, leftNameTextSize)
            setTypeface(null, leftNameFont)
            setTextColor(ContextCompat.getColor(context, com.mcu.bralerex.R.color.font_primary))
        }
        val leftNameParams = LayoutParams(0.dp, LayoutParams.WRAP_CONTENT).apply {
            topMargin = 11.dp
            // A single-line row, with the description already gone, gets the same 11dp below as
            // above; with a description, the packed chain puts the two texts together.
            if (itemDescView.visibility != View.VISIBLE) bottomMargin = 11.dp
            marginStart = 15.dp
            marginEnd = 15.dp
            // goneStartMargin replaces marginStart while the left icon is gone, so without padding
            // the name sits on the parent's start edge instead of 15dp in.
            if (!makePadding) goneStartMargin = 0.dp
            startToEnd = itemLeftIcon.id
            endToStart = itemRightNameView.id
            topToTop = LayoutParams.PARENT_ID
            bottomToTop = itemDescView.id
            // The name (top to parent, bottom to description) and the description (top to name,
            // bottom to parent) form a vertical chain; packed keeps them together and centred as a
            // group.
            verticalChainStyle = LayoutParams.CHAIN_PACKED
        }

        addView(itemLeftNameView, leftNameParams)
    }

    private fun addItemRightName(typedArray: TypedArray) {
        val rightNameValue = typedArray.getString(R.styleable.CardItemView_cardItemRightName)

        val rightNameFont =
            typedArray.getInteger(R.styleable.CardItemView_cardItemRightTextStyle, Typeface.NORMAL)
        val rightNameSize =
            typedArray.getDimension(R.styleable.CardItemView_cardItemRightTextSize, spf(17))
        // The maximum width defaults to 126dp, converted to pixels, and caps how wide the right
        // text can grow.
        val rightNameMaxWidth =
            typedArray.getDimension(R.styleable.CardItemView_cardItemRightMaxWidth, 126f.dp)
        val rightNameSingleLine =
            typedArray.getBoolean(R.styleable.CardItemView_cardItemRightNameSingleLine, false)

        itemRightNameView.apply {
            text = rightNameValue
            setTypeface(null, rightNameFont)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, rightNameSize)
            setTextColor(ContextCompat.getColor(context, com.mcu.bralerex.R.color.font_secondary))
            // Without the single-line flag no line limit is set, so long text can wrap within
            // maxWidth.
            if (rightNameSingleLine) maxLines = 1
            gravity = Gravity.END

            // set ellipsize
            ellipsize = TextUtils.TruncateAt.END
            maxWidth = rightNameMaxWidth.toInt()
        }
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = 11.dp
            bottomMargin = 11.dp
            // The right text sits 5dp to the start of the right icon. The right icon must already
            // exist so that its id is in place.
            endToStart = itemRightIcon.id
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            marginEnd = 5.dp
            // goneRightMargin is used only when the right icon is gone: 10dp from the edge with a
            // left icon, 15dp without, and only if makeRightNameMargin is set.
            if (itemLeftIcon.isVisible){
                if (makeRightNameMargin)goneRightMargin = 10.dp
            }else{
                if (makeRightNameMargin) goneRightMargin = 15.dp
            }
            addView(itemRightNameView, this)
        }
        if (rightNameValue.isNullOrEmpty())itemRightNameView.gone()
    }

    private fun addRightImageview(typedArray: TypedArray){
        val rightIcon =
            typedArray.getResourceId(R.styleable.CardItemView_cardItemRightIcon, 0)

        itemRightIcon.setImageResource(rightIcon)
        // A fixed 7x12dp slot, pinned to the parent end and centred vertically.
        val rightIconParams = LayoutParams( 7.dp, 12.dp).apply {
            // The start gap is always 10dp or 15dp, depending on whether the left icon is visible,
            // while the end gap to the parent applies only with padding.
            if (itemLeftIcon.isVisible) {
                if (makePadding)marginEnd = 10.dp
                marginStart = 10.dp
            }else{
                if (makePadding)marginEnd = 15.dp
                marginStart = 15.dp
            }
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
        addView(itemRightIcon, rightIconParams)

        if (rightIcon == 0)itemRightIcon.gone()
    }

    /**
     * overall layout for setting radius
     */
    fun setCornerRadius(radius: Float) {
        this.setRoundRect(radius)
    }

    fun setBottomLineVisibility(visible: Boolean){
        if (visible) itemBottomLine.visibility = View.VISIBLE else itemBottomLine.visibility = View.GONE
    }

    /**
     * sets the image of the view meant to sit left of the right name
     */
    fun setRightNameLeftView(res: Int) {
        // The view is added on the first call only; later calls just swap the image, which also
        // avoids adding a child that already has a parent.
        itemRightNameLeftView.setImageResource(res)
        if (itemRightNameLeftView.parent == null) {
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // It is placed directly to the start of the right text with no margin, and it is
                // not part of the left name's or description's end constraints.
                endToStart = itemRightNameView.id
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
            addView(itemRightNameLeftView, params)
        }
    }

    fun setRightIcon(res: Int) {
        itemRightIcon.setImageResource(res)
        // A resource of 0 hides the icon, as in addLeftView.
        itemRightIcon.visible(res != 0)
    }
    fun setCardValue(cardValue: String?) {
        // Null or empty hides the right text; the text is still assigned, so it is cleared too.
        itemRightNameView.visibility = if (cardValue.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemRightNameView.text = cardValue
    }

    fun setCardLeftName(cardValue: String?) {
        // Changes only the text; the left name's visibility is never changed by this class.
        itemLeftNameView.text = cardValue
    }

    fun setCardDesc(desc: String) {
        // The left name's bottom margin was chosen in the constructor from the description's
        // visibility at that time, and this setter does not recompute it.
        itemDescView.visibility = if (desc.isNotEmpty()) View.VISIBLE else View.GONE
        itemDescView.text = desc
    }

    /**
     * Lets the left name take its natural width up to dp_200, then gives the rest of the row to
     * the right text. Each block writes the changed params back through layoutParams so the new
     * constraints apply on the next layout.
     */
    fun setLeftNamePrecedenceStyle() {
        (itemLeftNameView.layoutParams as? LayoutParams)?.apply {
            this.width = LayoutParams.WRAP_CONTENT
            this.startToEnd = itemLeftIcon.id
            // With the end constraint removed, the left name no longer shrinks to make room for
            // the right text.
            this.endToStart = LayoutParams.UNSET

            itemLeftNameView.maxWidth = resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_200)
            itemLeftNameView.layoutParams = this
        }
        (itemRightNameView.layoutParams as? LayoutParams)?.apply {
            // Width 0 makes the right text fill the gap from the left name's end (plus 10dp) to
            // the right icon's start; its END gravity keeps the text against the icon.
            this.width = 0
            marginStart = resources.getDimensionPixelSize(com.bc.library.R.dimen.dp_10)
            startToEnd = itemLeftNameView.id
            startToStart = LayoutParams.UNSET
            endToStart = itemRightIcon.id
            itemRightNameView.layoutParams = this
        }
        (itemRightIcon.layoutParams as? LayoutParams)?.apply {
            // The right icon stays pinned only to the parent end, so the right text's new chain
            // cannot pull it.
            startToEnd = LayoutParams.UNSET
            startToStart = LayoutParams.UNSET
            endToEnd = LayoutParams.PARENT_ID
            itemRightIcon.layoutParams = this
        }
    }
}
