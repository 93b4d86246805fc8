/*
 * A labelled text field with inline validation, built by inflating a layout into a
 * ConstraintLayout and wrapping its EditText, clear, eye, error and tip views. Attributes read in
 * init and later setters fill the validation fields, and filterEditText checks the current text
 * against them in a fixed order. When focus is lost after the first layout, filterEditText runs
 * and its result goes to focusLostListener. Any edit clears the error state again through the text
 * watcher. The bottom spacer is shown whenever the error text, the error-tip button or the tip
 * text is visible.
 */
package com.bc.library.component.editText

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bc.library.R
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.isContainLowerCase
import com.bc.library.extension.isContainNumber
import com.bc.library.extension.isContainSpecialCharacter
import com.bc.library.extension.isContainUpperCase
import com.bc.library.extension.showSoftInput
import com.bc.library.extension.updateHeight
import com.bc.library.extension.visible
import com.bc.resources.R as ResourcesR

import java.nio.charset.StandardCharsets
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 自定义输入框
 */
class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * When true, the divider is hidden unless a failed validation shows it.
     */
    private var hideLine: Boolean = false

    /**
     * The lazy lookup reads the view after init has inflated the layout. The !! throws if the
     * layout lacks the id.
     */
    private val bottomSpace by lazy { findViewById<View>(R.id.bottomSpace)!! }
    private val tvTips by lazy { findViewById<TextView>(R.id.tvTips)!! }
    /**
     * Matches text that starts and ends with a non-whitespace character: "a" and "a b" match,
     * while " ab" and "ab " do not.
     */
    private val trimSpaceRegex = "^\\S(.*\\S)?$"
    /**
     * Matches text that has no two whitespace characters in a row: "a b" matches, "a  b" does not.
     */
    private val noBreakSpaceRegex = "^(?!.*\\s\\s).*$"
    private var isAllowEmpty = false
    private var minLengthLimit = 0
    /**
     * Both limits count UTF-8 bytes, not characters (see filterEditText).
     */
    private var maxLengthLimit = Integer.MAX_VALUE
    private var isAllowTrimSpace = true
    private var isAllowNoBreakSpace = true
    /**
     * An empty regex turns the pattern check off.
     */
    private var regex: String = ""
    private var regexErrorText: String = ""
    private var regexErrorTip: String = ""
    private var isShowEye = false
    /**
     * The number of character classes required out of four (digit, lower case, upper case,
     * special). Values of 0 or less, including the default -1, turn the check off.
     */
    private var count = -1
    /**
     * The normal divider colour, restored on every edit after an error has recoloured it.
     */
    private var dividerLineColor = context.resources.getColor(ResourcesR.color.line)
    /**
     * 是否显示感叹号的提示
     */
    private var showExclamationHint: Boolean = true

    /**
     * This is the only child looked up without !!, so every use of it is null-safe.
     */
    private var rightButton: TextView?
    private var editText: EditText
    private var clearButton: ImageView
    private var eyeButton: ImageView
    private var errorText: TextView
    private var errorTipButton: ImageView
    private var dividerLine: ImageView

    /**
     * Repeat mode, infinite looping and the animation are set once, on first access from
     * setIsLoading.
     */
    private val lottieLoadingView by lazy {
        findViewById<LottieAnimationView>(R.id.lottieLoadingView)!!.apply {
            repeatMode = LottieDrawable.RESTART
            repeatCount = LottieDrawable.INFINITE
            setAnimation(ResourcesR.raw.jvhua_loading)
        }
    }

    /**
     * The layout must be inflated before the findViewById calls below. Attributes are applied
     * before initListener, so the watcher is not triggered by setup.
     */
    init {
        // Inflate layout
        LayoutInflater.from(context).inflate(R.layout.custom_edit_text_layout, this)

        // Initialize views
        rightButton = findViewById(R.id.tvRightButton)
        editText = findViewById(R.id.edit_text)!!
        clearButton = findViewById(R.id.clear_button)!!
        errorText = findViewById(R.id.error_text)!!
        errorTipButton = findViewById(R.id.error_tip_button)!!
        dividerLine = findViewById(R.id.divider_line)!!
        eyeButton = findViewById(R.id.password_visible_button)!!

        // Apply attributes
        val attributeArray = context.obtainStyledAttributes(
            attrs, R.styleable.CustomEditText, defStyleAttr, 0
        )
        // Every attribute has a fallback, so a view declared with no custom attributes still gets
        // a full set of defaults.
        attributeArray.apply {
            if (getBoolean(R.styleable.CustomEditText_CustomEditTextNoLimitHeight, false)) {
                editText.updateHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // A missing or empty attribute leaves regex empty, which keeps the pattern check off.
            val regexString = getString(R.styleable.CustomEditText_CustomEditTextRegex)
            if (!regexString.isNullOrEmpty()) {
                regex = regexString
            }
            // The title group is hidden unless the attribute is true.
            val showTitle = getBoolean(R.styleable.CustomEditText_CustomEditTextShowTitle, false)
            findViewById<Group>(R.id.groupTitle)!!.gone(!showTitle)
            val titleText = getText(R.styleable.CustomEditText_CustomEditTextTitle)
            findViewById<TextView>(R.id.tvTitle)!!.text = titleText

            val textColor = getColor(
                R.styleable.CustomEditText_CustomEditTextTextColor,
                context.resources.getColor(ResourcesR.color.font_primary)
            )
            editText.setTextColor(textColor)

            // The attribute is read as pixels, with 17.dp() as the default, so setTextSize with
            // COMPLEX_UNIT_PX keeps the value unscaled, unlike the public setTextSize, which takes
            // sp.
            val textSize = getDimensionPixelSize(
                R.styleable.CustomEditText_CustomEditTextTextSize, 17.dp()
            )
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

            // In password mode the text watcher also shows the eye button whenever the text is
            // non-empty.
            isShowEye = getBoolean(R.styleable.CustomEditText_CustomEditTextPasswordEyeVisible, false)
            if (isShowEye) {
                editText.apply {
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    typeface = Typeface.DEFAULT
                }
            }

            getString(R.styleable.CustomEditText_CustomEditTextHint)?.let { hint ->
                editText.hint = hint
            }

            val hintTextColor = getColor(
                R.styleable.CustomEditText_CustomEditTextHintColor,
                context.resources.getColor(ResourcesR.color.font_tertiary)
            )
            editText.setHintTextColor(hintTextColor)

            // The colour is kept in the field so the text watcher can restore it after an error.
            val dividerLineColor = getColor(
                R.styleable.CustomEditText_CustomEditTextDividerLineColor,
                context.resources.getColor(ResourcesR.color.line)
            )
            this@CustomEditText.dividerLineColor = dividerLineColor
            dividerLine.setBackgroundColor(dividerLineColor)

            // hideLine still holds its default false here, so the divider always starts visible.
            dividerLine.visible(!hideLine)

            minLengthLimit = getInt(R.styleable.CustomEditText_CustomEditTextMinLength, 0)
            maxLengthLimit = getInt(
                R.styleable.CustomEditText_CustomEditTextMaxLength,
                Integer.MAX_VALUE
            )

            // When false, setErrorTipButtonIsVisible never changes the exclamation button.
            showExclamationHint = getBoolean(R.styleable.CustomEditText_CustomEditTextHintExclamation, true)
        }

        attributeArray.recycle()
        initListener()
    }

    /**
     * Sets up the listeners once, from init.
     */
    private fun initListener() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            // Any change resets the error state: the error text and tip button are hidden, and the
            // divider goes back to its normal colour and hideLine visibility.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button appears only for non-empty text in an enabled field, so
                // setEditDisabled and loading keep it hidden as the user types.
                clearButton.isVisible = !s.isNullOrEmpty() && editText.isEnabled
                eyeButton.isVisible = !s.isNullOrEmpty() && isShowEye
                setErrorTextVisible(false)
                setErrorTipButtonIsVisible(false)
                dividerLine.setBackgroundColor(dividerLineColor)
                dividerLine.visible(!hideLine)
            }
        })

        // The focus listener is attached only after the first layout, so a focus loss before then
        // does not run validation.
        editText.doOnLayout { view ->
            view.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val filterAction = filterEditText()
                    focusLostListener?.invoke(filterAction)
                }
            }
        }

        // setText("") fires the watcher, which then hides the clear and eye buttons and clears any
        // error.
        clearButton.setOnClickListener {
            editText.setText("")
        }

        // The selected state doubles as the toggle: selected means the password is shown as plain
        // text.
        eyeButton.setOnClickListener {
            eyeButton.isSelected = !eyeButton.isSelected
            setTextVisibleState(eyeButton.isSelected)
        }

        errorTipButton.setOnClickListener {
            showErrorPopupWindow()
        }
    }

    /**
     * These setters pass straight through to the inner EditText.
     */
    fun setSingleLine(singleLine: Boolean) {
        editText.setSingleLine(singleLine)
    }

    /**
     * A value of 1 or less is ignored, so the field keeps its current line settings.
     */
    fun setTextLines(lines: Int) {
        if (lines > 1) {
            editText.setLines(lines)
            editText.setSingleLine(false)
        }
    }

    /**
     * Allows multi-line text, capped at three visible lines and truncated at the end.
     */
    fun restrictEdittext() {
        editText.apply {
            maxLines = 3
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * The checks run in order (empty, minimum, maximum, combined spaces, edge spaces, regex,
     * character classes). Each runs only while isNeedSave is still true, so only the first
     * failure's message is shown. It returns true when the text may be saved, and on failure turns
     * the divider red.
     */
    fun filterEditText(): Boolean {
        var isNeedSave: Boolean = true

        val text = getText()
        // Length is measured in UTF-8 bytes. For example, "中" is 3 bytes, so with maxLengthLimit 2
        // it fails the maximum check, even though it is one character.
        val bytes: ByteArray = text.toByteArray(StandardCharsets.UTF_8)
        val byteCount: Int = bytes.size

        // Empty text that is allowed returns true at once, without touching the divider or error
        // views.
        if (text.isEmpty()) {
            if (isAllowEmpty) {
                return true
            }
            val string = context.resources.getString(ResourcesR.string.common_view_string_cannot_be_blank)
            setErrorText(string)
            isNeedSave = false
        }
        if (isNeedSave) {
            // The resource string is formatted with the limit as its only argument. The maximum
            // check below does the same.
            if (byteCount < minLengthLimit) {
                val str = context.resources.getString(ResourcesR.string.common_view_string_length_minimum_limit)
                val string = String.format(str, minLengthLimit)
                setErrorText(string)
                isNeedSave = false
            }
        }
        if (isNeedSave) {
            if (byteCount > maxLengthLimit) {
                val str = context.resources.getString(ResourcesR.string.common_view_string_length_maximum_limit)
                val string = String.format(str, maxLengthLimit)
                setErrorText(string)
                isNeedSave = false
            }
        }
        if (isNeedSave) {
            // The no-double-space pattern is applied only here, when both space flags are false.
            // Text failing either pattern gets the generic spaces message.
            if (!isAllowTrimSpace && !isAllowNoBreakSpace) {
                var pattern = Pattern.compile(trimSpaceRegex)
                var matcher: Matcher = pattern.matcher(getText())
                val trimResult: Boolean = matcher.matches()
                pattern = Pattern.compile(noBreakSpaceRegex)
                matcher = pattern.matcher(getText())
                val noBreakResult: Boolean = matcher.matches()

                if (!trimResult || !noBreakResult) {
                    val string = context.resources.getString(ResourcesR.string.edit_rule_spaces_error)
                    setErrorText(string)
                    isNeedSave = false
                    setErrorTipButtonIsVisible(false)
                }
            }
        }
        // When both flags were false, this check has already passed above. It adds a separate
        // message only when just the edge-space flag is false.
        if (isNeedSave && !isAllowTrimSpace) {
            val pattern = Pattern.compile(trimSpaceRegex)
            val matcher: Matcher = pattern.matcher(getText())
            if (!matcher.matches()) {
                val string = context.resources.getString(ResourcesR.string.password_trim_warn)
                setErrorText(string)
                isNeedSave = false
                setErrorTipButtonIsVisible(false)
            }
        }
        // The pattern check needs both a regex and its error text. Failure is the only case that
        // shows the exclamation button, which opens the tip popup.
        if (isNeedSave && regex.isNotEmpty() && regexErrorText.isNotEmpty()) {
            val pattern = Pattern.compile(regex)
            val matcher: Matcher = pattern.matcher(getText())
            if (!matcher.matches()) {
                setErrorText(regexErrorText)
                isNeedSave = false
                setErrorTipButtonIsVisible(true)
            }
        }
        // Each class present adds one. For example, "abc123" scores 2, so it fails when count is
        // 3.
        if (isNeedSave && count > 0) {
            var size = 0

            if (text.isContainNumber()) {
                size += 1
            }
            if (text.isContainLowerCase()) {
                size += 1
            }
            if (text.isContainUpperCase()) {
                size += 1
            }
            if (text.isContainSpecialCharacter()) {
                size += 1
            }

            if (size < count) {
                setErrorTipButtonIsVisible(false)
                val str = context.getString(ResourcesR.string.device_password_error)
                setErrorText(str)
                isNeedSave = false
            }

        }
        // This red overrides the colour that setErrorText applied, and shows the divider even when
        // hideLine is true.
        if (!isNeedSave) {
            dividerLine.setBackgroundColor(context.resources.getColor(ResourcesR.color.red_6))
            dividerLine.visible()
        }

        return isNeedSave
    }

    /**
     * 控制密码是否显示明文
     */
    private fun setTextVisibleState(isVisible: Boolean) {
        // A null transformation shows plain text. The password transformation masks it again.
        if (isVisible) {
            editText.transformationMethod = null
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
        // Puts the cursor back at the end of the text after the toggle.
        editText.setSelection(getText().length)
    }

    fun setTextColor(color: Int) {
        editText.setTextColor(color)
    }

    /**
     * This method takes sp, unlike the pixel value applied from the attributes in init.
     */
    fun setTextSize(size: Int) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    /**
     * Shows the message and recolours and reveals the divider. filterEditText then turns the
     * divider red, while direct callers keep this colour.
     */
    fun setErrorText(error: String) {
        errorText.text = error
        setErrorTextVisible(true)
        dividerLine.setBackgroundColor(context.resources.getColor(ResourcesR.color.b_1))
        dividerLine.visible()
    }

    fun setErrorTextVisible(isVisible: Boolean) {
        errorText.isVisible = isVisible
        updateBottomSpaceVisible()
    }

    fun setDarkIcon() {
        eyeButton.setImageResource(ResourcesR.drawable.edittext_password_dark_selector)
        clearButton.setImageResource(ResourcesR.drawable.edt_delete_dark)
    }

    /**
     * The bottom spacer is updated even when showExclamationHint blocks the change.
     */
    fun setErrorTipButtonIsVisible(isVisible: Boolean) {
        if (showExclamationHint) {
            errorTipButton.isVisible = isVisible
        }
        updateBottomSpaceVisible()
    }

    fun getText(): String {
        return editText.text.toString()
    }

    fun setText(text: String) {
        editText.setText(text)
    }

    /**
     * Property form of getText and setText, as Kotlin callers use it.
     */
    var text: String
        /**
         * Without these JvmName annotations, the property's accessors would have the same JVM
         * signatures as getText() and setText(String) above.
         */
        @JvmName("textValue") get() = getText()
        @JvmName("textValue") set(value) = setText(value)

    fun setHintText(text: String) {
        editText.hint = text
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    /**
     * Hides the keyboard, then anchors a popup with regexErrorTip to the exclamation button.
     */
    private fun showErrorPopupWindow() {
        hideKeyboard()
        val view = errorTipButton
        val regexErrorTip = getRegexErrorTip()

        val window: RegexPopupWindow = RegexPopupWindow(context, regexErrorTip)
        window.show(view)
    }

    private fun hideKeyboard() {
        if (context == null) {
            return
        }
        val imm =
            context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun showKeyboard() {
        editText.showSoftInput()
    }

    /**
     * The text watcher keeps the clear button hidden afterwards, because it checks isEnabled.
     * Nothing here re-enables the field.
     */
    fun setEditDisabled() {
        editText.isEnabled = false
        clearButton.isGone = true
        eyeButton.isGone = true
    }

    fun showEye() {
        eyeButton.isVisible = true
    }

    /**
     * 设置底部间距
     */
    fun setBottomSpaceHeight(heightPx: Int) {
        bottomSpace.updateHeight(heightPx)
    }

    /**
     * Empty text hides the tip. The bottom spacer follows either way.
     */
    fun setTipsText(text: String) {
        tvTips.text = text
        setTipsIsVisible(text.isNotEmpty())
    }

    fun setTipsIsVisible(isVisible: Boolean) {
        tvTips.isVisible = isVisible
        updateBottomSpaceVisible()
    }

    /**
     * False only stops the eye from showing. It does not undo the password input type.
     */
    fun setIsPasswordType(passwordType: Boolean) {
        isShowEye = passwordType
        if (passwordType) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            editText.typeface = Typeface.DEFAULT
        }
    }

    fun setEditHeight(height: Int) {
        editText.updateHeight(height)
    }

    fun setEditGravity(gravity: Int) {
        editText.setGravity(gravity)
    }

    /**
     * Also decides divider visibility after every edit, through the text watcher.
     */
    fun hideLineWhenNotError(hide: Boolean) {
        this.hideLine = hide
        dividerLine.visible(!hide)
    }

    /**
     * Both the visibility and the text are ignored if the layout has no tvRightButton.
     */
    fun setShowRightButton(show: Boolean, text: String) {
        rightButton?.apply {
            isVisible = show
            this.text = text
        }
    }

    fun setOnclickRightButtonListener(clickListener: () -> Unit) {
        rightButton?.setOnClickListener {
            clickListener()
        }
    }

    fun setEditTouchListener(listener: View.OnTouchListener) {
        editText.setOnTouchListener(listener)
    }

    /**
     * Hold the button visibility from before loading, so it can be restored afterwards. Null means
     * nothing is saved.
     */
    private var tempClearVisible: Boolean? = null

    private var tempEyeVisible: Boolean? = null

    /**
     * While loading, the clear and eye buttons are hidden, the animation runs and editing is
     * disabled.
     */
    fun setIsLoading(isLoading: Boolean) {
        lottieLoadingView.isVisible = isLoading
        if (isLoading) {
            tempClearVisible = clearButton.isVisible
            tempEyeVisible = eyeButton.isVisible
            clearButton.isGone = true
            eyeButton.isGone = true

            lottieLoadingView.resumeAnimation()
        } else {
            // After a false call with no earlier true, the temps are null and both buttons keep
            // their current visibility.
            tempClearVisible?.let {
                clearButton.isVisible = it
            }
            tempClearVisible = null
            tempEyeVisible?.let {
                eyeButton.isVisible = it
            }
            tempEyeVisible = null
            lottieLoadingView.pauseAnimation()
        }
        editText.isEnabled = !isLoading

    }

    /**
     * Must be called after any change to one of the three views it reads. Each of their setters
     * here does so.
     */
    private fun updateBottomSpaceVisible() {
        bottomSpace.isVisible =
            errorText.isVisible || errorTipButton.isVisible || tvTips.isVisible
    }

    private fun getRegexErrorTip(): String {
        return regexErrorTip
    }

    /**
     * 监听输入框失焦，返回过滤的结果
     */
    private var focusLostListener: ((isTrue: Boolean) -> Unit)? = null

    /**
     * Replaces any previous listener. The callback gets filterEditText's result each time focus is
     * lost.
     */
    fun setFocusLostListener(listener: (Boolean) -> Unit) {
        focusLostListener = listener
    }

    /**
     * When true, empty text passes validation at once.
     */
    fun setIsAllowEmpty(isAllowEmpty: Boolean) {
        this.isAllowEmpty = isAllowEmpty
    }

    /**
     * Takes effect only when setIsAllowTrimSpace(false) is also set.
     */
    fun setIsAllowNoBreakSpace(isNoBreakSpace: Boolean) {
        isAllowNoBreakSpace = isNoBreakSpace
    }

    fun setIsAllowTrimSpace(isAllowTrimSpace: Boolean) {
        this.isAllowTrimSpace = isAllowTrimSpace
    }

    fun setMaxLengthLimit(maxLength: Int) {
        maxLengthLimit = maxLength
    }

    /**
     * Also needs setRegexErrorText before the pattern is checked.
     */
    fun setRegex(regex: String) {
        this.regex = regex
    }

    fun setRegexErrorText(regexErrorText: String) {
        this.regexErrorText = regexErrorText
    }

    /**
     * The message shown in the popup from the exclamation button.
     */
    fun setRegexErrorTip(regexTip: String) {
        regexErrorTip = regexTip
    }

    /**
     * See the count field: 0 or less turns the character-class check off.
     */
    fun setTypeCount(count: Int) {
        this.count = count
    }

}
