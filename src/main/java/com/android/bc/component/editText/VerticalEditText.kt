/*
 * A compound input field built from an inflated layout: a title, a required mark, an EditText,
 * clear and show-password buttons, an error line with a tip button, and a divider. XML attributes
 * set the initial look and the length limits, and the setters configure the validation rules. On
 * every edit a text watcher updates button visibility and removes any shown error. When the field
 * loses focus, filterEditText checks the rules in a fixed order and stops at the first failure,
 * which shows its message and turns the divider red. Callers can also call filterEditText directly
 * and use its boolean result.
 */
package com.android.bc.component.editText

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bc.library.component.editText.RegexPopupWindow
import com.bc.library.extension.dp
import com.mcu.bralerex.R
import java.util.regex.Pattern

/**
 * 带标题、清除按钮、密码显隐按钮和输入校验的纵向编辑框
 */
class VerticalEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var editTextTitle: TextView
    private lateinit var requiredText: TextView
    private lateinit var editText: EditText
    private lateinit var clearButton: ImageView
    private lateinit var errorText: TextView
    private lateinit var errorTipButton: ImageView
    private lateinit var dividerLine: ImageView
    private lateinit var eyeButton: ImageView

    /**
     * Told about every focus change, gained or lost, before any validation runs.
     */
    private var focusChangeListener: EditTextFocusChangeListener? = null
    /**
     * When true, empty text passes at once and no other rule is checked.
     */
    private var isAllowEmpty = false
    /**
     * Matches only when the first and last characters are non-whitespace. "a" and "a b" match,
     * while " a" and "" do not.
     */
    private val trimSpaceRegex = "^\\S(.*\\S)?$"
    /**
     * The lookahead rejects any two whitespace characters in a row, so "a b" passes and "a  b"
     * fails.
     */
    private val noBreakSpaceRegex = "^(?!.*\\s\\s).*$"

    /**
     * The setter only changes this flag, which controls eye button visibility on the next text
     * change; the input type is set to password only from the XML attribute.
     */
    private var isShowEye = false
    /**
     * An empty pattern turns the regex check off, and the check also needs a non-empty
     * regexErrorText.
     */
    private var regex = ""
    private var regexErrorText = ""
    private var regexErrorTip = ""
    /**
     * Both limits compare against String.length, so 0 and Int.MAX_VALUE leave length unchecked.
     */
    private var minLengthLimit = 0
    private var maxLengthLimit = Int.MAX_VALUE
    /**
     * Both space flags default to true, so neither space check runs until a setter turns it off.
     */
    private var isAllowTrimSpace = true
    private var isAllowNoBreakSpace = true
    /**
     * The normal divider color, restored on every text change after an error has painted the
     * divider red.
     */
    private var dividerLineColor = 0

    init {
        // Initial value only; the XML attribute read below overwrites it.
        dividerLineColor = context.resources.getColor(R.color.line)
        // 初始化布局
        LayoutInflater.from(context).inflate(com.android.bc.R.layout.vertical_edit_text_layout, this)
        // 获取控件引用
        editTextTitle = findViewById(com.android.bc.R.id.edit_text_title)!!
        requiredText = findViewById(com.android.bc.R.id.required_item)!!
        editText = findViewById(com.android.bc.R.id.edit_text)!!
        clearButton = findViewById(com.android.bc.R.id.clear_button)!!
        errorText = findViewById(com.android.bc.R.id.error_text)!!
        errorTipButton = findViewById(com.android.bc.R.id.error_tip_button)!!
        dividerLine = findViewById(com.android.bc.R.id.divider_line)!!
        eyeButton = findViewById(com.android.bc.R.id.password_visible_button)!!

        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(
            attrs, com.android.bc.R.styleable.VerticalEditText, defStyleAttr, 0
        )
        // Each attribute falls back to a value from resources or a fixed default when it is absent
        // from the XML.
        typedArray.apply {
            getString(com.android.bc.R.styleable.VerticalEditText_title)?.let { editTextTitle.text = it }
            if (getBoolean(com.android.bc.R.styleable.VerticalEditText_required, false)) {
                requiredText.visibility = View.VISIBLE
            } else {
                requiredText.visibility = View.GONE
            }
            val textColor = getColor(
                com.android.bc.R.styleable.VerticalEditText_textColor,
                context.resources.getColor(R.color.font_primary)
            )
            editText.setTextColor(textColor)

            // The attribute is read in pixels with a default of 17dp, so it is applied as
            // COMPLEX_UNIT_PX.
            val textSize =
                getDimensionPixelSize(com.android.bc.R.styleable.VerticalEditText_textSize, 17.dp())
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())

            isShowEye = getBoolean(com.android.bc.R.styleable.VerticalEditText_isShowEye, false)
            if (isShowEye) {
                // A password input type makes TextView switch to a monospace typeface, so the
                // default typeface is set back right after.
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                editText.typeface = Typeface.DEFAULT
            }

            getString(com.android.bc.R.styleable.VerticalEditText_android_hint)?.let { editText.hint = it }
            val hintTextColor = getColor(
                com.android.bc.R.styleable.VerticalEditText_android_textColorHint,
                context.resources.getColor(R.color.font_tertiary)
            )
            editText.setHintTextColor(hintTextColor)

            dividerLineColor = getColor(
                com.android.bc.R.styleable.VerticalEditText_dividerLineColor,
                context.resources.getColor(R.color.line)
            )
            dividerLine.setBackgroundColor(dividerLineColor)

            this@VerticalEditText.minLengthLimit =
                getInt(com.android.bc.R.styleable.VerticalEditText_minLengthLimit, 0)
            this@VerticalEditText.maxLengthLimit =
                getInt(com.android.bc.R.styleable.VerticalEditText_maxLengthLimit, Int.MAX_VALUE)
        }
        // Recycled only after every attribute has been read.
        typedArray.recycle()

        // Runs last, after every child view reference exists.
        initListener()
    }

    private fun initListener() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button shows only while there is text, and the eye button only when
                // there is text and isShowEye is set.
                clearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                eyeButton.visibility =
                    if (!s.isNullOrEmpty() && isShowEye) View.VISIBLE else View.GONE
                // Any edit removes the previous validation result, so an error stays visible only
                // until the next change.
                errorText.visibility = View.GONE
                errorTipButton.visibility = View.GONE

                dividerLine.setBackgroundColor(dividerLineColor)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        editText.setOnFocusChangeListener { _, hasFocus ->
            focusChangeListener?.onFocusChange(hasFocus)
            // 有焦点时不进行判断
            if (hasFocus) return@setOnFocusChangeListener

            // Validation runs only when focus is lost.
            filterEditText()
        }
        clearButton.setOnClickListener {
            // Setting empty text fires the watcher above, which hides the buttons and any error.
            editText.setText("")
        }
        eyeButton.setOnClickListener {
            // A selected eye button means plain text is shown.
            eyeButton.isSelected = !eyeButton.isSelected
            setTextVisibleState(eyeButton.isSelected)
        }
        errorTipButton.setOnClickListener {
            showErrorPopupWindow()
        }
    }

    /**
     * Rules run in order: empty, minimum length, maximum length, spaces, edge spaces, then regex.
     * Each later rule needs isPass still true, so only the first failure's message appears. For
     * example, with minLengthLimit 6, the text "abc" fails the minimum check and none after it
     * run.
     */
    fun filterEditText(): Boolean {
        var isPass = true
        // 空值判断：当前是空
        if (getText().isEmpty()) {
            // 是否允许为该行为空
            if (isAllowEmpty) return true
            // Empty text that is not allowed fails with the blank message.
            val errorText = context.resources.getString(R.string.common_view_string_cannot_be_blank)
            setErrorText(errorText)
            isPass = false
        }

        // 最小字符长度限制判断：当前小于最小限制
        if (isPass && getText().length < minLengthLimit) {
            val errorFormatText =
                context.resources.getString(R.string.common_view_string_length_minimum_limit)
            // The format string receives the limit, not the current length; for a limit of 6, the
            // 6 is filled in.
            val errorText = String.format(errorFormatText, minLengthLimit)
            setErrorText(errorText)
            isPass = false
        }

        // 最大字符长度限制判断：当前大于最大限制
        if (isPass && getText().length > maxLengthLimit) {
            val errorFormatText =
                context.resources.getString(R.string.common_view_string_length_maximum_limit)
            val errorText = String.format(errorFormatText, maxLengthLimit)
            setErrorText(errorText)
            isPass = false
        }

        // 首尾空格判断，中间两个空格及两个空格以上判断。当前只是不允许输入这两种情况
        if (isPass && !isAllowNoBreakSpace) {
            // This block runs only when double spaces are disallowed. It also checks edge spaces
            // when those are disallowed, and any failure here uses the combined spaces message.
            val trimPattern = Pattern.compile(trimSpaceRegex)
            val trimMatcher = trimPattern.matcher(getText())

            val noBreakPattern = Pattern.compile(noBreakSpaceRegex)
            val noBreakMatcher = noBreakPattern.matcher(getText())

            // With both space flags false, " a" fails here on its leading space. With only
            // isAllowTrimSpace false, " a" skips this block and fails the next one with the trim
            // warning instead.
            if ((!isAllowTrimSpace && !trimMatcher.matches()) || !noBreakMatcher.matches()) {
                val errorText = context.resources.getString(R.string.edit_rule_spaces_error)
                setErrorText(errorText)
                errorTipButton.visibility = View.GONE
                isPass = false
            }
        }

        // 首尾空格判断：存在空格
        if (isPass && !isAllowTrimSpace) {
            // Reached only when the block above did not run or passed, so it reports edge spaces
            // alone.
            val pattern = Pattern.compile(trimSpaceRegex)
            val matcher = pattern.matcher(getText())

            if (!matcher.matches()) {
                val errorText = context.resources.getString(R.string.password_trim_warn)
                setErrorText(errorText)
                errorTipButton.visibility = View.GONE
                isPass = false
            }
        }

        // 正则判断：不匹配对应正则
        if (isPass && regex.isNotEmpty() && regexErrorText.isNotEmpty()) {
            // matches() requires the whole text to fit the pattern, not just a part of it.
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(getText())

            if (!matcher.matches()) {
                setErrorText(regexErrorText)
                // Only a regex failure shows the tip button, which opens a popup with
                // regexErrorTip.
                errorTipButton.visibility = View.VISIBLE
                isPass = false
            }
        }

        if (!isPass) {
            dividerLine.setBackgroundColor(context.resources.getColor(R.color.red_6))
        }
        return isPass
    }

    /**
     * A null transformation shows plain text; the password transformation masks it again.
     */
    private fun setTextVisibleState(isVisible: Boolean) {
        // 修改显隐文本状态
        if (isVisible) editText.transformationMethod = null
        else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
        // Puts the cursor back at the end of the text after the switch.
        editText.setSelection(getText().length)
    }

    fun setTextColor(color: Int) {
        editText.setTextColor(color)
    }

    fun setTextSize(size: Int) {
        // Interprets size in SP, unlike the XML textSize attribute, which is applied in pixels.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    fun setErrorText(error: String) {
        errorText.text = error
        errorText.visibility = View.VISIBLE
        dividerLine.setBackgroundColor(context.resources.getColor(R.color.red_6))
    }

    fun getText(): String {
        return editText.text.toString()
    }

    fun setText(text: String) {
        editText.setText(text)
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
        // The typeface is reset for the same reason as in init, since a password input type
        // switches to monospace.
        editText.typeface = Typeface.DEFAULT
    }

    fun setTitle(title: String) {
        editTextTitle.text = title
    }

    /**
     * Only shows the mark; passing false leaves the current visibility unchanged.
     */
    fun setIsRequired(isRequired: Boolean) {
        if (isRequired) {
            requiredText.visibility = View.VISIBLE
        }
    }

    fun setHintText(hint: String) {
        editText.hint = hint
    }

    private fun showErrorPopupWindow() {
        // The keyboard is hidden before the popup opens over the tip button.
        hideKeyboard()
        val regexPopupWindow = RegexPopupWindow(context, getRegexErrorTip())
        regexPopupWindow.show(errorTipButton)
    }

    private fun hideKeyboard() {
        // 收起键盘
        if (context == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            editText.windowToken,
            InputMethodManager.RESULT_UNCHANGED_SHOWN
        )
    }

    fun setEditTextFocusChangeListener(listener: EditTextFocusChangeListener) {
        focusChangeListener = listener
    }

    fun setIsAllowEmpty(isAllowEmpty: Boolean) {
        this.isAllowEmpty = isAllowEmpty
    }

    fun setIsAllowNoBreakSpace(isNoBreakSpace: Boolean) {
        isAllowNoBreakSpace = isNoBreakSpace
    }

    fun setIsAllowTrimSpace(isAllowTrimSpace: Boolean) {
        this.isAllowTrimSpace = isAllowTrimSpace
    }

    fun setIsShowEye(isShowEye: Boolean) {
        this.isShowEye = isShowEye
    }

    fun setMaxLengthLimit(lengthLimit: Int) {
        maxLengthLimit = lengthLimit
    }

    fun setMinLengthLimit(lengthLimit: Int) {
        minLengthLimit = lengthLimit
    }

    fun setRegex(regex: String) {
        this.regex = regex
    }

    fun setRegexErrorText(regexErrorText: String) {
        this.regexErrorText = regexErrorText
    }

    fun setRegexErrorTip(regexTip: String) {
        regexErrorTip = regexTip
    }

    private fun getRegexErrorTip(): String {
        return regexErrorTip
    }

    /**
     * Receives both gained and lost focus, before the field validates on focus loss.
     */
    interface EditTextFocusChangeListener {
        fun onFocusChange(hasFocus: Boolean)
    }
}
