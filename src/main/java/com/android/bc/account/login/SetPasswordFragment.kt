/*
 * Lets a user who is creating an account choose a password, then registers the account, optionally
 * subscribes the address to mailings, and logs in with the same credentials. The new address and
 * the subscribe choice arrive in the fragment arguments. Listeners keep the continue button
 * disabled until the password field has text and the policy checkbox is selected. On submit, the
 * password is length-checked and sent in a register request, and each result is handled in an
 * async callback. A successful register starts the subscribe request, if chosen, and the login
 * request; a successful login stores the token and user name and opens VerifyEmailFragment.
 */
package com.android.bc.account.login

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import com.android.bc.BaseActivity
import com.android.bc.URLRequest.account.PasswordTokenRequest
import com.android.bc.URLRequest.account.RegisterRequest
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.URLRequest.base.PostJsonRequest
import com.android.bc.account.AccountManager
import com.android.bc.component.BCFragment
import com.android.bc.databinding.SetPasswordLayoutBinding
import com.android.bc.global.GlobalApplication
import com.android.bc.info.ProductRelatedInfo
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.util.ScreenUtils
import com.google.gson.Gson
import com.mcu.bralerex.R
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets

/**
 * Set password
 */
class SetPasswordFragment : BCFragment() {
    /**
     * Assigned in onCreateView, so every later method assumes the view has been created.
     */
    private lateinit var binding: SetPasswordLayoutBinding
    private val TAG = "SetPasswordFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SetPasswordLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On screens wider than 455dp, the content column is capped at 455dp; narrower screens
        // keep the width set in the layout.
        val screenWidth = ScreenUtils.getScreenWidth()
        val maxContainerWidth = 455.dp
        if (screenWidth > maxContainerWidth) {
            binding.llContentLayout.layoutParams.width = 455.dp
        }

        setPrivacyText()

        // Starts disabled because the field is empty and the checkbox is unselected;
        // initListener's listeners enable it later.
        binding.tvContinueButton.isEnabled = false
        binding.loginEditLayout.setEditTextHint(
            Utility.getResString(R.string.common_password_enter_password_button)
        )

        initListener()
    }

    /**
     * The keyboard is hidden before navigating back so it does not stay over the previous screen.
     */
    override fun onBackPressed(): Boolean {
        hideSoftInputSync()
        backToLastFragment()
        return super.onBackPressed()
    }

    /**
     * Builds the consent sentence with two clickable links whose positions are found by searching
     * the formatted text for each label.
     */
    private fun setPrivacyText() {
        // Despite the variable names, terms holds the privacy-policy label and privacy holds the
        // terms label; each span below is placed over the label that matches the URL it opens.
        val terms = Utility.getResString(R.string.help_config_page_privacy_policy_item_label)
        val privacy = Utility.getResString(R.string.help_config_page_terms_item_label)
        val total = String.format(
            Utility.getResString(R.string.account_center_account_sigin_privacy_policy_and_terms),
            privacy, terms
        )
        val builder = SpannableStringBuilder(total)
        // Opens the policy page when its label is tapped; the cast tolerates a detached fragment
        // because the safe call skips the tap when activity is null.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                (activity as BaseActivity?)?.gotoWebViewActivity(
                    ProductRelatedInfo.GetPolicyURL(),
                    Utility.getResString(R.string.help_config_page_privacy_policy_item_label))
            }

            // Recolors the link and removes the default underline so it matches the surrounding
            // style.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Utility.getResColor(R.color.b_6)
                ds.isUnderlineText = false
            }
        }
        // indexOf gives the first occurrence, so each label must appear in the formatted string; a
        // missing label would give a start of -1.
        builder.setSpan(
            clickableSpan,
            total.indexOf(terms),
            total.indexOf(terms) + terms.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                (activity as BaseActivity?)?.gotoWebViewActivity(
                    ProductRelatedInfo.GetTermsURL(),
                    Utility.getResString(R.string.help_config_page_terms_item_label))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Utility.getResColor(R.color.b_6)
                ds.isUnderlineText = false
            }
        }
        builder.setSpan(
            clickableSpan1,
            total.indexOf(privacy),
            total.indexOf(privacy) + privacy.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.tvPrivacyText.text = builder
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the text
        // is only colored.
        binding.tvPrivacyText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initListener() {
        binding.ivBackButton.setOnClickListener {
            onBackPressed()
        }
        // Toggles the consent checkbox and recomputes the same enable rule that afterTextChanged
        // uses, so either control can enable the button.
        binding.ivSelectPrivacy.setOnClickListener {
            binding.ivSelectPrivacy.isSelected = !binding.ivSelectPrivacy.isSelected
            binding.tvContinueButton.isEnabled =
                (binding.loginEditLayout.text.isNotEmpty() && binding.ivSelectPrivacy.isSelected)
        }
        binding.loginEditLayout.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The field's visual state follows focus on every edit, so its appearance is refreshed
            // as the user types.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.loginEditLayout.hasFocus()) {
                    binding.loginEditLayout.setFocusState()
                } else {
                    binding.loginEditLayout.setDefaultState()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvContinueButton.isEnabled =
                    binding.loginEditLayout.text.isNotEmpty() && binding.ivSelectPrivacy.isSelected
            }
        })
        // Focus changes only play the field's animations; they do not affect the button state.
        binding.loginEditLayout.setFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                binding.loginEditLayout.setFocusAnimation()
            } else {
                binding.loginEditLayout.setUnFocusAnimation()
            }
        }

        binding.tvContinueButton.setOnClickListener {
            // Validation errors are shown in the field by filterEditText; here the click is only
            // logged and dropped.
            if (!filterEditText()) {
                BCLog.e(TAG, "input text error")
                return@setOnClickListener
            }
            // The arguments must be set, since the subscribe flag is unwrapped with !!; the
            // address falls back to an empty string when only the key is missing.
            val address = arguments?.getString("KEY_NEW_ACCOUNT_ADDRESS", "")
            val isSelectSubscribe =
                arguments?.getBoolean("KEY_IS_SELECT_SEND_MESSAGE", false)
            createAccount(address.toString(), binding.loginEditLayout.text, isSelectSubscribe!!)
        }
    }

    /**
     * Returns true only for a non-empty password of 8 to 31 UTF-8 bytes; on failure it writes the
     * matching message into the field.
     */
    private fun filterEditText(): Boolean {
        val text = binding.loginEditLayout.text
        if (text.isEmpty()) {
            binding.loginEditLayout.setErrorText(context!!.resources.getString(R.string.common_view_string_cannot_be_blank))
            return false
        }
        // Length is counted in UTF-8 bytes, not characters: "abcdefg" is 7 bytes and fails, while
        // three characters of three bytes each give 9 and pass.
        val textLength = text.toByteArray(StandardCharsets.UTF_8).size
        if (textLength < 8) {
            binding.loginEditLayout.setErrorText(
                String.format(
                    context!!.resources.getString(R.string.common_view_string_length_minimum_limit),
                    8
                )
            )
            return false
        }
        if (textLength > 31) {
            binding.loginEditLayout.setErrorText(
                String.format(
                    context!!.resources.getString(R.string.common_view_string_length_maximum_limit), 31
                )
            )
            return false
        }
        return true
    }

    private fun createAccount(address: String, password: String, isSelectSubscribe: Boolean) {
        BCLog.i(TAG, "createAccount")
        // The button shows a loading state until the register callback clears it on either
        // outcome.
        binding.tvContinueButton.setIsLoading(true)
        RegisterRequest(
            address,
            password,
            object : BaseRequest.Delegate {
                override fun onConfirm(data: String) {
                    BCLog.i(TAG, "createAccount, success")
                    binding.tvContinueButton.setIsLoading(false)

                    // Subscribing and logging in start one after the other without waiting, so a
                    // failed subscription does not block the login.
                    if (isSelectSubscribe) {
                        doSubscribe(address)
                    }

                    doLogin(address, password)
                }

                // One reject code is shown as an error in the password field; every other failure
                // gets a generic toast and leaves the user on this screen.
                override fun onReject(code: Int, info: String) {
                    BCLog.e(TAG, "createAccount fail, code $code msg $info")
                    binding.tvContinueButton.setIsLoading(false)
                    if (code == 20482) {
                        // mailbox already registered
                        binding.loginEditLayout.setErrorText(context!!.resources.getString(R.string.common_mailbox_already_registered))
                    } else {
                        Utility.showToast(R.string.account_center_account_sigin_failed)
                    }
                }
            }
        ).sendRequestAsync()
    }

    /**
     * Sends a fire-and-forget JSON POST; its outcome is only logged and never reaches the UI.
     */
    private fun doSubscribe(address: String) {
        BCLog.i(TAG, "doSubscribe")
        object : PostJsonRequest() {
            // Sends an empty header map rather than any default headers.
            override fun getHeadersMap(): MutableMap<String?, String?> {
                return ArrayMap()
            }

            override fun getUrl(): String {
                return URL_ACCOUNT_API + "/wp-json/reo-v2/subscriptions"
            }

            override fun getDelegate(): Delegate {
                return object : Delegate {
                    override fun onConfirm(data: String?) {
                        BCLog.i(TAG, "doSubscribe, success")
                    }

                    override fun onReject(code: Int, info: String?) {
                        BCLog.e(TAG, "doSubscribe fail, code $code msg $info")
                    }
                }
            }

            // Builds the body with the email and a fixed subject; if building fails, the stack
            // trace is printed and the partly built object is still sent.
            override fun getJson(): String {
                val json = JSONObject()
                try {
                    json.put("email", address)
                    json.put("subject", "Subscribe-for-business")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return json.toString()
            }
        }.sendRequestAsync()
    }

    /**
     * Logs in with the same address and password that were just registered, so the user does not
     * have to sign in by hand.
     */
    private fun doLogin(address: String, password: String) {
        BCLog.i(TAG, "doLogin")
        PasswordTokenRequest(
            address,
            password,
            object : BaseRequest.Delegate {
                override fun onConfirm(data: String?) {
                    // The response body is parsed straight into a TokenBean and stored with
                    // account type 0 before any navigation.
                    val tokenBean =
                        Gson().fromJson(data, AccountManager.TokenBean::class.java)
                    AccountManager.getInstance().setToken(tokenBean)
                    AccountManager.getInstance().setType(0)
                    // The user name is stored encrypted or as plain shared data, depending on
                    // Utility's setting, under the same key in both cases.
                    if (Utility.isEncryptSPData()) {
                        Utility.saveEncryptDataToSp(
                            "SHARE_FILE_KEY_ACCOUNT_USER_NAME",
                            address
                        )
                    } else {
                        Utility.setShareFileData(
                            GlobalApplication.getInstance(),
                            "SHARE_FILE_KEY_ACCOUNT_USER_NAME",
                            address
                        )
                    }

                    // Passes the address on under the same argument key this fragment reads it
                    // from.
                    val bundle = Bundle()
                    bundle.putString("KEY_NEW_ACCOUNT_ADDRESS", address)
                    val verifyEmailFragment = VerifyEmailFragment()
                    verifyEmailFragment.setArguments(bundle)
                    hideSoftInputSync()
                    goToSubFragment(verifyEmailFragment)
                }

                // A failed login after a successful register shows a toast and closes the whole
                // activity, not just this fragment.
                override fun onReject(code: Int, info: String?) {
                    BCLog.e(TAG, "login fail, code $code msg $info")
                    Utility.showToast(R.string.account_center_account_login_failed)
                    if (activity != null) {
                        hideSoftInputSync()
                        activity?.finish()
                    }
                }
            }
        ).sendRequestAsync()
    }
}
