/*
 * Collects a new device password and its confirmation, shows a strength indicator while the user
 * types, and offers an illegal-login-lockout toggle. The init block sets up both input fields and
 * the live strength check. setOnNextButtonClickListener runs checkPasswordMatch on each Next tap
 * and calls the caller's listener only when every check passes, passing the password text and the
 * toggle state. checkPasswordMatch reads the stored default username when Next is tapped, so
 * setDefaultUsername has to be called before then for that check to apply.
 */
package com.bralerex.init.ui.screen

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.bc.library.extension.dp
import com.bc.library.extension.isContainLowerCase
import com.bc.library.extension.isContainNumber
import com.bc.library.extension.isContainSpecialCharacter
import com.bc.library.extension.isContainUpperCase
import com.bc.resources.R
import com.bralerex.init.databinding.ScreenInitDevicePasswordBinding
import java.util.regex.Pattern

class InitDevicePasswordScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val binding = ScreenInitDevicePasswordBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the value the password may not equal, compared ignoring case. It is null until
     * setDefaultUsername is called, and while it is null that check never rejects a password.
     */
    private var defaultUsername: String? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(15.dp, 15.dp, 15.dp, 15.dp)
        binding.etPassword.setIsAllowTrimSpace(false)
        binding.etPassword.setIsAllowNoBreakSpace(false)
        binding.etConfirmPassword.setIsAllowTrimSpace(false)
        binding.etConfirmPassword.setIsAllowNoBreakSpace(false)
        binding.etConfirmPassword.hideLineWhenNotError(true)
        binding.loginLockToggle.setBackgroundDrawableRes(R.drawable.shape_card_background_g3)

        // Fills the tip's format arguments with the spaces string and the same punctuation set
        // that the pattern in checkPasswordMatch accepts, so the tip describes the rule that is
        // enforced.
        binding.tvPasswordTips.text = String.format(context.getString(R.string.device_password_tip), context.getString(R.string.common_spaces), "!\"#\$%&'()*+,-./:;<=>?@[\\]^_`{|}~")
        binding.loginLockToggle.setData(R.string.illegal_login_lockout_title, R.string.illegal_login_lockout_des, true, true)
        // Writes the clicked state back into the toggle so that getIsToggleOn, read on Next,
        // returns the user's choice.
        binding.loginLockToggle.setOnToggleItemClickListener { _, isOn -> binding.loginLockToggle.setIsToggleOn(isOn) }
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val password = binding.etPassword.text
                // The strength indicator is hidden while the field is empty and is re-evaluated on
                // every edit.
                binding.passwordStrengthLayout.isVisible = password.isNotEmpty()
                binding.passwordStrengthLayout.checkPasswordStrength(password)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    /**
     * @param isVisible 非法登录锁定开关是否显示
     */
    fun setLoginLockoutLayoutVisible(isVisible: Boolean) {
        binding.loginLockToggle.isVisible = isVisible
    }

    fun setOnNextButtonClickListener(listener: (password: String, isLoginLockoutOn: Boolean) -> Unit) {
        binding.btNext.setOnClickListener {
            if (!checkPasswordMatch()) {
                return@setOnClickListener
            }
            listener.invoke(binding.etPassword.text, binding.loginLockToggle.getIsToggleOn())
        }
    }

    fun setDefaultAccountIsVisible(isVisible: Boolean) {
        binding.clDefaultAccount.isVisible = isVisible
    }

    fun setButtonText(@StringRes stringRes: Int) {
        binding.btNext.setText(stringRes)
    }

    fun setTitle(@StringRes stringRes: Int) {
        binding.tvTitle.setText(stringRes)
    }

    fun setButtonIsLoading(isLoading: Boolean) {
        binding.btNext.setIsLoading(isLoading)
    }

    fun setDefaultUsername(defaultUsername: String?) {
        this.defaultUsername = defaultUsername
    }

    private fun checkPasswordMatch(): Boolean {
        // Both fields run their check before either result is tested, so each field is checked on
        // the same tap even when the first one fails.
        val isValidPassword = binding.etPassword.filterEditText()
        val isValidConfirmPassword = binding.etConfirmPassword.filterEditText()

        if (!isValidPassword || !isValidConfirmPassword) {
            return false
        }

        val password = binding.etPassword.text
        val confirmPassword = binding.etConfirmPassword.text

        if (password.equals(defaultUsername, true)) {
            binding.etPassword.setErrorText(context.getString(R.string.device_password_error_tip1))
            return false
        }
        // Accepts only ASCII letters, digits, space and the listed punctuation. A single character
        // outside this set, such as an accented letter, makes the whole password invalid.
        val pattern = Pattern.compile("^[a-zA-Z0-9!\"#\$%&'()*+,-./:;<=>?@\\[\\\\\\]^_`{|}~ ]+$")

        // Each of the four checks that matches adds one. A password that satisfies two checks ends
        // with 2 and passes the rule below, while one that satisfies a single check ends with 1
        // and is rejected.
        var containsCount = 0
        if (isContainNumber(password)) {
            containsCount++
        }
        if (isContainLowerCase(password)) {
            containsCount++
        }
        if (isContainUpperCase(password)) {
            containsCount++
        }
        if (isContainSpecialCharacter(password)) {
            containsCount++
        }

        // A failed class count and a failed character pattern both show the same error on the
        // password field.
        if (containsCount < 2 || !pattern.matcher(password).matches()) {
            binding.etPassword.setErrorText(context.getString(R.string.device_password_error))
            return false
        }

        // Mismatch is tested last, so the confirmation error appears only after the password
        // itself has passed every rule.
        if (password != confirmPassword) {
            binding.etConfirmPassword.setErrorText(context.getString(R.string.common_password_not_match))
            return false
        }
        return true
    }
}
