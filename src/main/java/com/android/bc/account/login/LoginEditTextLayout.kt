/*
 * Builds a composite input from an inflated layout: a LoginEditText, a clear button, an optional
 * password eye toggle and an error label. A styleable boolean switches the view to password mode
 * during construction, and only that mode enables the eye. Callers move the outline through three
 * states (error, focused and default); each one swaps in a new rounded background and shows or
 * hides the error label. Callers reach the inner field only through the wrapper's text, hint,
 * watcher, focus and animation methods.
 */
package com.android.bc.account.login

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.R
import com.bc.library.extension.dp2Float

/**
 * Wraps a LoginEditText with an error text, a password visibility toggle and a clear button.
 */
internal class LoginEditTextLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var editText: LoginEditText
    private lateinit var eyeButton: ImageView
    private lateinit var clearButton: ImageView
    private lateinit var errorText: TextView
    /**
     * True only between setErrorText and the next setFocusState or setDefaultState.
     */
    private var isErrorState: Boolean = false

    /**
     * Only setPasswordType sets this, and it decides whether the eye button may appear.
     */
    private var isShowEye: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.login_edite_text_layout, this)
        // The inflated layout must contain all four ids; if one is missing, the !! throws during
        // construction.
        editText = findViewById(R.id.loginEditText)!!
        eyeButton = findViewById(R.id.ivPasswordVisible)!!
        clearButton = findViewById(R.id.ivClearButton)!!
        errorText = findViewById(R.id.tvErrorText)!!

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.LoginEditTextLayout)
        val passwordType = typeArray.getBoolean(R.styleable.LoginEditTextLayout_isPasswordType, false)
        typeArray.recycle()
        if (passwordType) setPasswordType()

        initListener()
    }

    private fun initListener() {
        editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Both buttons follow the text, shown while it is non-empty and hidden when it
                    // is empty; the eye also needs password mode, so a plain field never shows it.
                    clearButton.visibility = if (s != null && s.isNotEmpty()) VISIBLE else GONE

                    eyeButton.visibility = if (s != null && s.isNotEmpty() && isShowEye) VISIBLE else GONE
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )

        // Clearing goes through setText, which fires the watcher above and hides both buttons.
        clearButton.setOnClickListener { editText.setText("") }

        eyeButton.setOnClickListener {
            // The selected state doubles as the visibility flag. It starts unselected, so the
            // first tap shows the password as plain text and the next tap masks it again.
            eyeButton.isSelected = !eyeButton.isSelected
            setTextVisibleState(eyeButton.isSelected)
        }
    }

    private fun setTextVisibleState(isVisible: Boolean) {
        if (isVisible) {
            editText.transformationMethod = null
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editText.textAlignment = TEXT_ALIGNMENT_VIEW_START
        }
        // Puts the cursor after the last character, for example at index 8 for an 8-character
        // password.
        editText.setSelection(editText.text.toString().length)
    }

    private fun setPasswordType() {
        isShowEye = true
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Setting a password input type makes TextView switch to a monospace typeface, so the
        // default one is set again here.
        editText.typeface = Typeface.DEFAULT
    }

    fun setErrorText(errorTip: String) {
        // Each call builds a fresh drawable with 8 dp corners and a red_6 stroke instead of
        // recoloring the one LoginEditText created.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = dp2Float(8)
        drawable.setStroke(
            dp2Float(2).toInt(),
            context.getColor(com.mcu.bralerex.R.color.red_6)
        )
        drawable.setColor(Color.TRANSPARENT)
        editText.setEditTextDrawable(drawable)

        errorText.text = errorTip
        errorText.visibility = VISIBLE
        isErrorState = true
    }

    /**
     * Uses the same shape as the error outline with a b_6 stroke, and also hides the error label.
     */
    fun setFocusState() {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = dp2Float(8)
        drawable.setStroke(
            dp2Float(2).toInt(),
            context.getColor(com.mcu.bralerex.R.color.b_6)
        )
        drawable.setColor(Color.TRANSPARENT)
        editText.setEditTextDrawable(drawable)

        errorText.visibility = GONE
        isErrorState = false
    }

    /**
     * Restores the idle font_tertiary outline and clears the error state.
     */
    fun setDefaultState() {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = dp2Float(8)
        drawable.setStroke(
            dp2Float(2).toInt(),
            context.getColor(com.mcu.bralerex.R.color.font_tertiary)
        )
        drawable.setColor(Color.TRANSPARENT)
        editText.setEditTextDrawable(drawable)

        errorText.visibility = GONE
        isErrorState = false
    }

    fun addTextWatcher(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    fun setFocusChangeListener(focusListener: View.OnFocusChangeListener) {
        editText.onFocusChangeListener = focusListener
    }

    fun setFocusAnimation() {
        editText.setFocusAnimation()
    }

    fun setUnFocusAnimation() {
        editText.setUnFocusAnimation()
    }

    /**
     * Reads and writes the inner field's text; setting it fires every added TextWatcher, including
     * the one that shows or hides the buttons.
     */
    var text: String
        set(text) {
            editText.setText(text)
        }
        get() {
            return editText.text.toString()
        }

    fun setEditTextHint(hint: String) {
        editText.hint = hint
    }

    fun getIsErrorState(): Boolean {
        return isErrorState
    }
}
