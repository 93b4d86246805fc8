/*
 * Wraps an EditText in a ConstraintLayout with clear, password-eye, error-text, error-tip and
 * divider views, configured from XML attributes when the view is built. Any edit hides the error
 * and restores the divider colour. Losing focus runs filterEditText, which checks emptiness,
 * length, spaces and an optional regex in that order and shows the first failure in red. The
 * setters for the allow flags and the regex only change what the next validation checks. The
 * error-tip button opens a RegexPopupWindow that shows the stored tip text.
 */
package com.android.bc.component.editText

import android.content.Context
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
import com.android.bc.R
import com.bc.library.extension.dp
import java.util.regex.Pattern

class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Matches text whose first and last characters are not whitespace. For example, "a b" matches,
     * while " ab" and the empty string do not.
     */
    private val trimSpaceRegex = "^\\S(.*\\S)?$"
    /**
     * Matches text with no two whitespace characters in a row. "a b" matches and "a  b" does not.
     */
    private val noBreakSpaceRegex = "^(?!.*\\s\\s).*$"
    private var regex = ""
    private var regexErrorText = ""
    private var regexErrorTip = ""
    private var maxLengthLimit = Int.MAX_VALUE
    private var minLengthLimit: Int = 0
    /**
     * By default empty text is rejected and both kinds of spaces are allowed, so only the
     * emptiness and length checks run.
     */
    private var isAllowEmpty = false
    private var isAllowTrimSpace = true
    private var isAllowNoBreakSpace = true
    private var isShowEye = false
    private var dividerLineColor = 0

    private lateinit var editText: EditText
    private lateinit var clearButton: ImageView
    private lateinit var errorText: TextView
    private lateinit var errorTipButton: ImageView
    private lateinit var dividerLine: ImageView
    private lateinit var eyeButton: ImageView

    init {
        dividerLineColor = context.resources.getColor(R.color.divider1)
        LayoutInflater.from(context).inflate(R.layout.custom_edit_text_layout, this)
        editText = findViewById(R.id.edit_text)!!
        clearButton = findViewById(R.id.clear_button)!!
        errorText = findViewById(R.id.error_text)!!
        errorTipButton = findViewById(R.id.error_tip_button)!!
        dividerLine = findViewById(R.id.divider_line)!!
        eyeButton = findViewById(R.id.password_visible_button)!!

        // Attribute indices within R.styleable.CustomEditText
        val obtainedAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.CustomEditText, defStyleAttr, 0)
        // A missing or empty regex attribute leaves the regex empty, which turns the regex check
        // off.
        val regex = obtainedAttributes.getString(6)
        if (!regex.isNullOrEmpty()) {
            this.regex = regex
        }
        val textColor = obtainedAttributes.getColor(
            7,
            context.resources.getColor(R.color.text_content)
        )
        editText.setTextColor(textColor)
        // The default is 17dp converted to pixels. It is applied in PX units, so the system font
        // scale does not change it.
        val textSize = obtainedAttributes.getDimensionPixelSize(
            8,
            17.dp()
        )
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        isShowEye = obtainedAttributes.getBoolean(5, false)
        if (isShowEye) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val hint = obtainedAttributes.getString(R.styleable.CustomEditText_CustomEditTextHint)
        if (hint != null) {
            editText.hint = hint
        }
        val hintColor = obtainedAttributes.getColor(
            R.styleable.CustomEditText_CustomEditTextHintColor,
            context.resources.getColor(R.color.F3)
        )
        editText.setHintTextColor(hintColor)
        // The colour is also stored, so the text watcher can restore it after an error has turned
        // the divider red.
        dividerLineColor = obtainedAttributes.getColor(
            R.styleable.CustomEditText_CustomEditTextDividerLineColor,
            context.resources.getColor(R.color.divider1)
        )
        dividerLine.setBackgroundColor(dividerLineColor)

        // The defaults 0 and Int.MAX_VALUE let any length pass both length checks.
        minLengthLimit = obtainedAttributes.getInt(4, 0)

        maxLengthLimit =
            obtainedAttributes.getInt(3, Int.MAX_VALUE)


        obtainedAttributes.recycle()
        initListener()
    }

    private fun initListener() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit undoes the error state shown by filterEditText or setErrorText.
                clearButton.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
                // The eye button shows only when there is text and the attribute enabled it.
                eyeButton.visibility = if (!s.isNullOrEmpty() && isShowEye) View.VISIBLE else View.GONE
                errorText.visibility = View.GONE
                errorTipButton.visibility = View.GONE
                dividerLine.setBackgroundColor(dividerLineColor)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        editText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // filterEditText is public, so callers can also run it directly and use its
                // Boolean result.
                filterEditText()
            }
        }
        clearButton.setOnClickListener {
            // Clearing the text fires onTextChanged, which hides the clear and eye buttons and any
            // error.
            editText.setText("")
        }

        eyeButton.setOnClickListener {
            // The eye's selected state is the visibility flag: when selected, the text shows as
            // plain text.
            eyeButton.isSelected = !eyeButton.isSelected
            setTextVisibleState(eyeButton.isSelected)
        }

        errorTipButton.setOnClickListener {
            showErrorPopupWindow()
        }
    }

    /**
     * Each check runs only if the ones before it passed, so at most one message is shown. Returns
     * true when every check passes. Example: with a minimum of 6 and text "abc", the empty check
     * passes, the minimum-length check fails with 6 in its message, and the rest are skipped.
     */
    fun filterEditText(): Boolean {
        val text = getText()
        var isSuccess = true

        if (text.isEmpty()) {
            // Allowed empty text returns success at once and skips every other check, including
            // the minimum length.
            if (isAllowEmpty) {
                return isSuccess
            }
            val errorText = context.resources.getString(R.string.common_view_string_cannot_be_blank)
            setErrorText(errorText)
            isSuccess = false
        }

        if (isSuccess) {
            if (text.length < minLengthLimit) {
                val errorText =
                    context.resources.getString(R.string.common_view_string_length_minimum_limit)
                setErrorText(String.format(errorText, minLengthLimit))
                isSuccess = false
            }
        }

        if (isSuccess) {
            if (text.length > maxLengthLimit) {
                val errorText =
                    context.resources.getString(R.string.common_view_string_length_maximum_limit)
                setErrorText(String.format(errorText, maxLengthLimit))
                isSuccess = false
            }
        }
        // With both space rules off, one combined check shows the general spaces message. If it
        // passes, the two single checks below test the same patterns and pass as well.
        if (isSuccess && !isAllowTrimSpace && !isAllowNoBreakSpace) {
            val pattern = Pattern.compile(trimSpaceRegex)
            val matcher = pattern.matcher(getText())
            val isMatchesTrim = matcher.matches()
            val noBreakSpacePattern = Pattern.compile(noBreakSpaceRegex)
            val noBreakSpaceMatcher = noBreakSpacePattern.matcher(getText())
            val isMatchesNoBreak = noBreakSpaceMatcher.matches()
            if (!isMatchesTrim || !isMatchesNoBreak) {
                val errorText =
                    context.resources.getString(R.string.edit_rule_spaces_error)
                setErrorText(errorText)
                // Space errors hide the tip button; only a regex failure shows it.
                errorTipButton.visibility = View.GONE
                isSuccess = false
            }
        }

        if (isSuccess && !isAllowTrimSpace) {
            val pattern = Pattern.compile(trimSpaceRegex)
            val matcher = pattern.matcher(getText())
            if (!matcher.matches()) {
                val errorText =
                    context.resources.getString(R.string.password_trim_warn)
                setErrorText(errorText)
                errorTipButton.visibility = View.GONE
                isSuccess = false
            }
        }

        if (isSuccess && !isAllowNoBreakSpace) {
            val noBreakSpacePattern = Pattern.compile(noBreakSpaceRegex)
            if (!noBreakSpacePattern.matcher(getText()).matches()) {
                setErrorText(context.resources.getString(R.string.edit_rule_spaces_error))
                errorTipButton.visibility = View.GONE
                isSuccess = false
            }
        }

        // The regex runs only when its error text is also set, and the whole text must match. A
        // malformed regex makes Pattern.compile throw PatternSyntaxException here.
        if (isSuccess && (regex.isNotEmpty() && regexErrorText.isNotEmpty())) {
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(getText())
            if (!matcher.matches()) {
                setErrorText(regexErrorText)
                errorTipButton.visibility = View.VISIBLE
                isSuccess = false
            }
        }
        if (!isSuccess) {
            dividerLine.setBackgroundColor(context.resources.getColor(R.color.common_red_text))
        }
        return isSuccess
    }

    private fun setTextVisibleState(isSelected: Boolean) {
        if (isSelected) {
            editText.setTransformationMethod(null)
        } else {
            // Null shows the text plainly, and the password transformation masks it again. In both
            // cases the cursor ends after the last character, for example at 8 for an 8-character
            // password.
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
        }
        editText.setSelection(getText().length)
    }

    fun setTextColor(color: Int) {
        editText.setTextColor(color)
    }

    /**
     * This size is in sp and follows the font scale, unlike the XML size, which is applied in
     * pixels.
     */
    fun setTextSize(size: Int) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    /**
     * The message and red divider stay until the next text change, when the watcher hides them.
     */
    fun setErrorText(error: String) {
        errorText.text = error
        errorText.visibility = View.VISIBLE
        dividerLine.setBackgroundColor(context.resources.getColor(R.color.common_red_text))
    }

    fun setDarkIcon() {
        eyeButton.setImageResource(R.drawable.edittext_password_dark_selector)
        clearButton.setImageResource(R.drawable.edt_delete_dark)
    }

    /**
     * Takes effect on the next filterEditText call, and only if setRegexErrorText has supplied
     * non-empty text.
     */
    fun setRegex(regex: String) {
        this.regex = regex
    }

    fun setRegexErrorText(regexErrorText: String) {
        this.regexErrorText = regexErrorText
    }

    /**
     * This text is passed to the popup opened from the error-tip button.
     */
    fun setRegexErrorTip(regexTip: String) {
        this.regexErrorTip = regexTip
    }

    private fun getRegexErrorTip(): String {
        return regexErrorTip
    }

    /**
     * Returns the raw, untrimmed text that every validation check uses.
     */
    fun getText(): String {
        return editText.text.toString()
    }

    /**
     * Setting text fires the watchers, so any error on display is cleared.
     */
    fun setText(text: String) {
        editText.setText(text)
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    fun setInputType(inputType: Int){
        editText.inputType = inputType
    }

    /**
     * This and the two setters below change only what the next filterEditText checks. Text already
     * entered is not revalidated.
     */
    fun setIsAllowEmpty(isAllowEmpty: Boolean) {
        this.isAllowEmpty = isAllowEmpty
    }

    fun setIsAllowTrimSpace(isAllowTrimSpace: Boolean) {
        this.isAllowTrimSpace = isAllowTrimSpace
    }

    fun setIsAllowNoBreakSpace(isNoBreakSpace: Boolean) {
        this.isAllowNoBreakSpace = isNoBreakSpace
    }

    /**
     * The keyboard is hidden first, then the stored tip and the tip button are handed to the
     * popup.
     */
    private fun showErrorPopupWindow() {
        hideKeyboard()
        val popupWindow = RegexPopupWindow(context, getRegexErrorTip())
        popupWindow.show(errorTipButton)
    }
    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        if (context == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

}
