/*
 * Collects an email address for a new account, validates it, and passes it with a marketing opt-in
 * flag to SetPasswordFragment. onViewCreated sets up the screen and then calls initListener, which
 * wires the back, opt-in toggle, text-watcher, focus and continue handlers. The continue handler
 * calls filterEditText before it builds the argument bundle. Every method here reads the binding
 * field, so none of them can run before onCreateView has assigned it.
 */
package com.android.bc.account.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.bc.component.BCFragment
import com.android.bc.databinding.CreateAccountLayoutBinding
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.util.ScreenUtils
import com.mcu.bralerex.R
import java.util.regex.Pattern

class CreateAccountFragment : BCFragment() {

    private val TAG = "CreateAccountFragment"

    private lateinit var binding: CreateAccountLayoutBinding

    /**
     * Country codes for which the opt-in stays unselected. onViewCreated compares them with
     * Utility.getUserCountry() by exact string equality, so the lookup is case-sensitive.
     */
    private val countryCodesEU = arrayOf(
        "AL", "AT", "BA", "BE", "BG", "BQ", "BY", "CH", "CZ", "DE",
        "DK", "EE", "ES", "FI", "FR", "GB", "GE", "GI", "GR", "HR",
        "HU", "IE", "IM", "IS", "IT", "LT", "LU", "LV", "MC", "MD",
        "ME", "MK", "MT", "NL", "NO", "PL", "PT", "RO", "RS", "RU",
        "SE", "SI", "SK", "SZ", "UA"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreateAccountLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Caps the content width at 455 dp on wide screens, while narrower screens keep the
        // layout's own width. This runs before the view's first layout pass, so changing
        // layoutParams in place takes effect.
        if (ScreenUtils.getScreenWidth() > 455.dp()) {
            binding.llContentLayout.layoutParams.width = 455.dp()
        }
        // Outside the EU the marketing opt-in is preselected
        if (!countryCodesEU.contains(Utility.getUserCountry())) {
            binding.ivSelectSendMessage.isSelected = true
        }
        binding.loginEditLayout.setEditTextHint(Utility.getResString(R.string.common_email_placeholder))
        // Continue stays disabled until afterTextChanged sees non-empty text.
        binding.tvContinueButton.isEnabled = false
        initListener()
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun initListener() {
        binding.ivBackButton.setOnClickListener {
            backToLastFragment()
        }
        binding.ivSelectSendMessage.setOnClickListener {
            binding.ivSelectSendMessage.isSelected = !binding.ivSelectSendMessage.isSelected
        }
        // Each edit restyles the field by its focus state and re-checks whether continue is
        // enabled. That check uses the untrimmed text, so whitespace-only input enables the button
        // and is rejected later by filterEditText.
        binding.loginEditLayout.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.loginEditLayout.hasFocus()) {
                    binding.loginEditLayout.setFocusState()
                } else {
                    binding.loginEditLayout.setDefaultState()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvContinueButton.isEnabled = binding.loginEditLayout.text.isNotEmpty()
            }

        })
        binding.loginEditLayout.setFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                binding.loginEditLayout.setFocusAnimation()
            } else {
                binding.loginEditLayout.setUnFocusAnimation()
            }
        }
        // On a validation failure the user stays on this screen, with the error set by
        // filterEditText. On success, the trimmed address and the opt-in state go to
        // SetPasswordFragment under two bundle keys, which that fragment must read with the same
        // strings.
        binding.tvContinueButton.setOnClickListener {
            val filterText = filterEditText()
            if (!filterText) {
                BCLog.e(TAG, "input text error: " + binding.loginEditLayout.text)
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString(
                "KEY_NEW_ACCOUNT_ADDRESS",
                binding.loginEditLayout.text.trim().toString()
            )
            bundle.putBoolean(
                "KEY_IS_SELECT_SEND_MESSAGE",
                binding.ivSelectSendMessage.isSelected
            )
            val setPasswordFragment = SetPasswordFragment()
            setPasswordFragment.arguments = bundle
            // The soft keyboard is hidden before the next fragment is shown.
            hideSoftInputSync()
            goToSubFragment(setPasswordFragment)
        }
        binding.tvGoLogin.setOnClickListener {
            hideSoftInputSync()
            goToSubFragment(LoginAccountFragment())
        }
    }

    /**
     * Returns true only for trimmed text that is non-empty, at most 255 bytes in UTF-8, and a
     * match for mailRegex, and each failing check sets its own error text. Because the limit
     * counts bytes, 128 two-byte characters (256 bytes) fail even though they are only 128
     * characters.
     */
    private fun filterEditText(): Boolean {
        val text = binding.loginEditLayout.text.trim().toString()
        when {
            text.isEmpty() -> {
                binding.loginEditLayout.setErrorText(context!!.resources.getString(R.string.common_view_string_cannot_be_blank))
                return false
            }
            text.toByteArray(Charsets.UTF_8).size > 255 -> {
                binding.loginEditLayout.setErrorText(String.format(context!!.resources.getString(R.string.common_view_string_length_maximum_limit), 255))
                return false
            }
        }

        val mailRegex =
            "^[-*+_a-zA-Z0-9][-*+_.a-zA-Z0-9]{0,62}@[*a-zA-Z0-9][-a-zA-Z0-9*]{0,62}(\\.[*a-zA-Z0-9][-a-zA-Z0-9*]{0,62})*\$"
        val pattern = Pattern.compile(mailRegex)
        val matcher = pattern.matcher(text)
        val ret = matcher.matches()
        if (!ret) {
            binding.loginEditLayout.setErrorText(context!!.resources.getString(R.string.common_mailbox_error_format))
        }
        return ret
    }

}
