/*
 * Builds a centred, rounded Android dialog whose body is put together from optional parts: a
 * title, caller-supplied views, a message, a text field, bullet rows, checkbox rows and a row or
 * column of buttons. Builder collects the settings and entry lists, and build() copies them into a
 * new BCDialog. Nothing is laid out until the dialog's onCreate runs. It calls initView to add the
 * parts in a fixed order, then wraps the card in a ConstraintLayout together with an overlay that
 * blocks input. The lazy views read the dialog's fields on first access, so those fields must be
 * set before onCreate, and build sets them before it returns.
 */
package com.bralerex.design.component.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bc.library.component.editText.CustomEditText
import com.bc.library.extension.dp
import com.bc.library.extension.sp
import com.bc.library.util.view.drawable.Shape
import com.bc.resources.R as Resources
import com.bralerex.design.common.Orientation
import com.bralerex.design.component.space.addSpace

/**
 * The constructor is private, so instances come only from Builder.build, which fills in the fields
 * below before the caller can show the dialog.
 */
class BCDialog private constructor(context: Context) : Dialog(context) {

    /**
     * Passed to Dialog.setCanceledOnTouchOutside in initView, so changing it after onCreate has no
     * effect.
     */
    private var canceledOnTouchOutside: Boolean = false
    internal var title: String? = null
    internal var titleLayoutGravity = Gravity.CENTER
    internal var content: CharSequence? = null
    internal var contentTextSizeSp: Float = 17f
    /**
     * The START default here never shows through build(), because Builder always overwrites it
     * with its own value, which defaults to CENTER.
     */
    internal var contentLayoutGravity: Int = Gravity.START
    /**
     * Read once, when llButtonContainer is first created, and again for each button's layout
     * params in initView.
     */
    internal var buttonOrientation: Orientation = Orientation.Horizontal
    /**
     * A non-null value is what makes initView add the text field section.
     */
    internal var editTextBuilder: (CustomEditText.() -> Unit)? = null
    /**
     * Runs with the card itself as receiver, so any views it adds land between the title and the
     * content message.
     */
    private var customViewBuilder: (LinearLayout.() -> Unit)? = null

    /**
     * For each of these lists, null and empty both mean the section is left out.
     */
    private var checkBoxEntryList: List<CheckBoxEntry>? = null
    private var buttonEntryList: List<ButtonEntry>? = null
    private var bulletEntryList: List<BulletEntry>? = null

    /**
     * The card that holds every section; the generated id lets inputBlocker constrain its four
     * sides to it in onCreate.
     */
    private val llContainer by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            setPadding(30.dp, 15.dp, 30.dp, 15.dp)
            background = Shape(Shape.Type.RECTANGLE).apply {
                solid = Shape.Solid().apply {
                    color = ContextCompat.getColor(context, Resources.color.bg_02)
                }
                corner = Shape.Corners().apply {
                    radius = 23.5f.dp
                }
            }.build()
            gravity = Gravity.CENTER
        }
    }

    /**
     * Its orientation is fixed on first access, which happens in initView after build has already
     * set buttonOrientation.
     */
    private val llButtonContainer by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayout(context).apply {
            orientation = buttonOrientation.toLinearLayoutOrientation()
        }
    }

    /**
     * Text and gravity are copied from the fields when the view is first created, so later changes
     * to title do not reach the view.
     */
    private val tvTitle by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            textSize = 17f
            setTextColor(ContextCompat.getColor(context, Resources.color.font_primary))
            typeface = Typeface.DEFAULT_BOLD
            text = title
            gravity = titleLayoutGravity
        }
    }

    private val tvContent by lazy(LazyThreadSafetyMode.NONE) {
        TextView(context).apply {
            textSize = contentTextSizeSp
            setTextColor(ContextCompat.getColor(context, Resources.color.font_secondary))
            text = content
            gravity = contentLayoutGravity
        }
    }

    /**
     * Public so callers can read the input. Touching it creates the view even when no text field
     * was configured, but it is only added to the card when editTextBuilder is non-null.
     */
    val editText by lazy(LazyThreadSafetyMode.NONE) {
        CustomEditText(context).apply {
            // The caller's builder runs first, so the bottom space and text size set on the next
            // two lines override any values it chose for them.
            editTextBuilder?.invoke(this)
            setBottomSpaceHeight(19.dp)
            setTextSize(17)
        }
    }

    private val editTextContainer by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(editText, -1, -2)
            setPadding(15.dp, 0, 15.dp, 0)
            background = Shape(Shape.Type.RECTANGLE).apply {
                corner = Shape.Corners().apply {
                    radius = 12f.dp
                }
                solid = Shape.Solid().apply {
                    color = ContextCompat.getColor(context, Resources.color.bg_03)
                }
            }.build()
        }
    }

    // Covers the dialog content and swallows all touches while input is blocked.
    private val inputBlocker = View(context).apply {
        // Returning true consumes every touch, so views under the blocker inside the card get none
        // while it is visible.
        setOnTouchListener { _, _ ->
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background leaves only the rounded card visible, not the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must run before the card is added below, so that the card already holds all its
        // sections.
        initView()

        val container = ConstraintLayout(context)

        // Constraining all four sides to the parent centres the 315dp card; its height wraps.
        container.addView(
            llContainer,
            ConstraintLayout.LayoutParams(315.dp, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )

        // Added after the card, so it is drawn above it and sees touches first.
        container.addView(
            inputBlocker,
            ConstraintLayout.LayoutParams(
                0,
                0
            ).apply {
                // Width and height of 0 mean match-constraint, so with all four sides tied to the
                // card the blocker covers exactly the card's bounds.
                topToTop = llContainer.id
                bottomToBottom = llContainer.id
                startToStart = llContainer.id
                endToEnd = llContainer.id
            }
        )

        // Hidden until isBlockInput is set to true.
        inputBlocker.isVisible = false

        setContentView(container)
    }

    /**
     * Adds the sections in this fixed order, each preceded by a 15dp gap. For example, a title, a
     * message and two buttons give: gap, title, gap, message, gap, button row.
     */
    private fun initView() {

        if (!title.isNullOrEmpty()) {
            llContainer.addSpace(15.dp)
            llContainer.addView(tvTitle, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = titleLayoutGravity
            })
        }

        if (customViewBuilder != null) {
            llContainer.addSpace(15.dp)
            customViewBuilder?.invoke(llContainer)
        }

        if (!content.isNullOrEmpty()) {
            llContainer.addSpace(15.dp)
            llContainer.addView(tvContent, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = contentLayoutGravity
            })
        }

        if (editTextBuilder != null) {
            llContainer.addSpace(15.dp)
            llContainer.addView(editTextContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }

        if (bulletEntryList?.isNotEmpty() == true) {
            // A local copy allows use without null checks; the !! cannot fail because the check
            // above proved the list non-null.
            val bulletEntryList = this.bulletEntryList!!
            llContainer.addSpace(15.dp)
            bulletEntryList.forEachIndexed { index, bulletEntry ->
                llContainer.addView(generateBullet(bulletEntry))
                // Gaps go only between rows, so three bullets get two 6dp gaps.
                if (index < bulletEntryList.lastIndex) {
                    llContainer.addSpace(6.dp)
                }
            }
        }

        if (checkBoxEntryList?.isNotEmpty() == true) {
            val checkBoxEntryList = this.checkBoxEntryList
            llContainer.addSpace(15.dp)
            checkBoxEntryList!!.forEachIndexed { index, checkBoxEntry ->
                llContainer.addView(
                    generateCheckBox(checkBoxEntry), -1, -2
                )
                if (index < checkBoxEntryList.lastIndex) {
                    llContainer.addSpace(6.dp)
                }
            }
        }

        // The gap before the buttons is added even when there are no buttons.
        llContainer.addSpace(15.dp)
        buttonEntryList?.forEach {
            llButtonContainer.addView(
                generateButton(it), when (buttonOrientation) {
                    // Width 0 with weight 1 splits the row equally; two buttons each get half the
                    // card's inner width.
                    Orientation.Horizontal -> LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    Orientation.Vertical -> LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                }
            )
        }

        // The button container is added even when the list is null, and it then stays empty.
        llContainer.addView(llButtonContainer, -1, -2)

        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // Cancelling the dialog (back key, touch outside) acts as a tap on the cancel button.
        buttonEntryList?.firstOrNull { it.isCancelButton }?.let { entry ->
            setOnCancelListener { entry.onClickListener.invoke(this) }
        }
    }

    /**
     * A row with a 4dp round dot, an 8dp gap and the text.
     */
    private fun generateBullet(bulletEntry: BulletEntry): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL

            addView(View(context).apply {
                background = Shape(Shape.Type.OVAL).apply {
                    solid = Shape.Solid().apply {
                        color = ContextCompat.getColor(context, Resources.color.font_primary)
                    }
                }.build()
                // INVISIBLE keeps the dot's width, so text in rows with a hidden dot lines up with
                // text in rows that show one.
                visibility = if (bulletEntry.imageVisibility) View.VISIBLE else View.INVISIBLE
            }, LinearLayout.LayoutParams(4.dp, 4.dp).apply {

                // The offset is in sp, so it scales with the font setting as the 17sp text beside
                // it does.
                topMargin = 9.sp
            })

            addSpace(8.dp)

            addView(TextView(context).apply {
                textSize = 17f
                text = bulletEntry.content
                typeface =
                    if (bulletEntry.isBold) {
                        Typeface.DEFAULT_BOLD
                    } else {
                        Typeface.DEFAULT
                    }
                setTextColor(ContextCompat.getColor(context, Resources.color.font_secondary))
            })
        }
    }

    /**
     * The whole row is the click target. The image's selected state drives the selector drawable,
     * and it starts from the entry's isCheck.
     */
    private fun generateCheckBox(checkBoxEntry: CheckBoxEntry): View {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL

            gravity = Gravity.CENTER_VERTICAL
            setPadding(15.dp, 11.dp, 15.dp, 11.dp)
            background =
                Shape(Shape.Type.RECTANGLE).apply {
                    corner = Shape.Corners().apply {
                        radius = 12f.dp
                    }
                    solid = Shape.Solid().apply {
                        color = ContextCompat.getColor(context, Resources.color.bg_03)
                    }
                }.build()

            val checkView = ImageView(context).apply {
                setImageResource(Resources.drawable.save_qr_code_image_selector)
                isSelected = checkBoxEntry.isCheck
            }
            addView(checkView)
            setOnClickListener {
                // Flips the view first, then reports the new state; onCheckChange stores it into
                // the entry's isCheck and then calls the caller's listener.
                checkView.isSelected = !checkView.isSelected
                checkBoxEntry.onCheckChange(checkView.isSelected)
            }

            addSpace(15.dp)
            addView(TextView(context).apply {
                textSize = 17f
                text = checkBoxEntry.content
                setTextColor(ContextCompat.getColor(context, Resources.color.font_secondary))
            })
        }
    }

    private fun generateButton(buttonEntry: ButtonEntry): TextView {
        return TextView(context).apply {
            textSize = 17f
            setTextColor(
                buttonEntry.color ?: ContextCompat.getColor(
                    context,
                    Resources.color.b_6
                )
            )
            setPadding(0.dp, 11.dp, 0.dp, 11.dp)
            text = buttonEntry.text
            gravity = Gravity.CENTER
            maxLines = 1
            typeface = if (buttonEntry.isBold) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }

            background = Shape(Shape.Type.RECTANGLE).apply {
                corner = Shape.Corners().apply {
                    radius = 16f.dp
                }
                solid = Shape.Solid().apply {
                    color = ContextCompat.getColor(context, Resources.color.bg_02)
                }
            }.build()

            // Links the entry to this view so that changeButtonText updates it. Each call replaces
            // the hook, so an entry added twice only updates its last view.
            buttonEntry.onTextChange = { text = it }

            setOnClickListener {
                // Passes the dialog itself. The default listener in ButtonEntry just dismisses it.
                buttonEntry.onClickListener.invoke(this@BCDialog)
            }
        }
    }

    /**
     * Shows or hides the overlay that swallows touches on the card; the window's back and
     * outside-touch handling are not affected by it.
     */
    var isBlockInput: Boolean
        get() =
            inputBlocker.isVisible
        set(value) {
            inputBlocker.isVisible = value
        }

    /**
     * isCheck is kept in step with the checkbox view through onCheckChange. Data-class equality
     * and copy cover the three constructor values only.
     */
    data class CheckBoxEntry(
        var isCheck: Boolean = false,
        val content: String = "",
        val onCheckChangeListener: ((Boolean) -> Unit)? = null
    ) {
        internal val onCheckChange: (Boolean) -> Unit = {
            isCheck = it
            onCheckChangeListener?.invoke(it)
        }
    }

    /**
     * onTextChange and isCancelButton are declared in the body, so equals, hashCode and copy
     * ignore them; a copy starts with isCancelButton false and no view hook.
     */
    data class ButtonEntry(
        var text: String = "",
        var isBold: Boolean = false,
        var color: Int? = null,
        var onClickListener: (BCDialog) -> Unit = { it.dismiss() },
    ) {
        internal var onTextChange: ((String) -> Unit)? = null

        // The button that a cancel of the dialog (back key, touch outside) stands for.
        var isCancelButton: Boolean = false

        // Convenience form for marking the cancel button; the entry then has default boldness and
        // color.
        constructor(text: String, onClickListener: (BCDialog) -> Unit, isCancelButton: Boolean) :
                this(text, onClickListener = onClickListener) {
            this.isCancelButton = isCancelButton
        }

        // Before onCreate the hook is still null, so only the field changes, and generateButton
        // later picks up the new text from it.
        fun changeButtonText(text: String) {
            onTextChange?.invoke(text)
            this.text = text
        }

        // Setter forms that Kotlin callers use; the JVM names keep them apart from the property setters.
        @JvmName("textOf")
        fun setText(text: String) {
            this.text = text
        }

        @JvmName("bold")
        fun setBold(isBold: Boolean) {
            this.isBold = isBold
        }

        @JvmName("clickListener")
        fun setOnClickListener(onClickListener: (BCDialog) -> Unit) {
            this.onClickListener = onClickListener
        }
    }

    /**
     * JvmOverloads gives Java callers constructors that leave out the trailing defaults.
     */
    data class BulletEntry @JvmOverloads constructor(
        val content: String,
        val isBold: Boolean = true,
        val imageVisibility: Boolean = true
    )

    /**
     * Each setter returns the same Builder, so calls can be chained and ended with build().
     */
    class Builder(
        private val context: Context,
        private var title: String? = null,
    ) {

        private var canceledOnTouchOutside: Boolean = false
        private var content: CharSequence? = null
        private var orientation = Orientation.Horizontal
        private var editTextBuilder: (CustomEditText.() -> Unit)? = null
        private var customViewBuilder: (LinearLayout.() -> Unit)? = null

        private var contentTextSizeSp: Float = 17f
        private var titleLayoutGravity: Int = Gravity.CENTER
        /**
         * CENTER here differs from the dialog field's START default and is the value build()
         * passes on.
         */
        private var contentLayoutGravity: Int = Gravity.CENTER

        private var _buttonEntryList: MutableList<ButtonEntry>? = null
        /**
         * Creates and stores the list on first add, so the private field stays null if nothing was
         * ever added.
         */
        private val buttonEntryList
            get() = _buttonEntryList ?: mutableListOf<ButtonEntry>().apply {
                _buttonEntryList = this
            }

        private var _checkBoxEntryList: MutableList<CheckBoxEntry>? = null
        private val checkBoxEntryList
            get() = _checkBoxEntryList ?: mutableListOf<CheckBoxEntry>().apply {
                _checkBoxEntryList = this
            }

        private var _bulletEntryList: MutableList<BulletEntry>? = null
        private val bulletEntryList
            get() = _bulletEntryList ?: mutableListOf<BulletEntry>().apply {
                _bulletEntryList = this
            }

        fun addButton(buttonEntry: ButtonEntry): Builder {
            buttonEntryList.add(buttonEntry)
            return this
        }

        fun addCheckBox(checkBoxEntry: CheckBoxEntry): Builder {
            checkBoxEntryList.add(checkBoxEntry)
            return this
        }


        fun addBullet(bulletEntry: BulletEntry): Builder {
            bulletEntryList.add(bulletEntry)
            return this
        }

        fun addButton(buttonEntryBuilder: ButtonEntry.() -> Unit): Builder {
            buttonEntryList.add(ButtonEntry().apply(buttonEntryBuilder))
            return this
        }

        fun build(): BCDialog {
            // The entry lists are handed over as the same objects, not copies, so entries added
            // through this Builder later still show up if that happens before the dialog's
            // onCreate.
            return BCDialog(context).apply {
                title = this@Builder.title
                content = this@Builder.content
                buttonOrientation = this@Builder.orientation

                // The nullable fields are passed, not the getters, so reading them here never
                // creates an empty list.
                checkBoxEntryList = this@Builder._checkBoxEntryList
                buttonEntryList = this@Builder._buttonEntryList
                bulletEntryList = this@Builder._bulletEntryList
                editTextBuilder = this@Builder.editTextBuilder
                customViewBuilder = this@Builder.customViewBuilder

                contentTextSizeSp = this@Builder.contentTextSizeSp
                titleLayoutGravity = this@Builder.titleLayoutGravity
                contentLayoutGravity = this@Builder.contentLayoutGravity
                canceledOnTouchOutside = this@Builder.canceledOnTouchOutside
            }
        }

        fun setButtonOrientation(orientation: Orientation): Builder {
            this.orientation = orientation
            return this
        }

        fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = isCanceledOnTouchOutside
            return this
        }

        fun setContent(content: CharSequence): Builder {
            this.content = content
            return this
        }

        fun setContentLayoutGravity(gravity: Int): Builder {
            this.contentLayoutGravity = gravity
            return this
        }

        fun setContentTextSizeSp(contentTextSizeSp: Float): Builder {
            this.contentTextSizeSp = contentTextSizeSp
            return this
        }

        fun setCustomViewBuilder(builder: LinearLayout.() -> Unit): Builder {
            customViewBuilder = builder
            return this
        }

        /**
         * Setting any builder, even an empty one, makes the dialog show a text field.
         */
        fun setTextField(builder: CustomEditText.() -> Unit): Builder {
            this.editTextBuilder = builder
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setTitleLayoutGravity(gravity: Int): Builder {
            this.titleLayoutGravity = gravity
            return this
        }

    }
}
