/*
 * Runs a second-factor check before a cloud data-protection change is submitted, then shows a
 * confirmation screen and returns RESULT_OK. onCreate reads the change payload from the intent,
 * getMFAMethod loads which methods the account allows, and setView shows the matching tabs and
 * inputs. A finished authenticator or backup code goes through getVerifyId, whose success chains
 * into modifyCmk. For email, the send button only fetches a verify id, and the code typed later
 * goes straight to modifyCmk. The shared fields verifyId, verifyCode, isSelectAuthenticator,
 * dialog and resendTimer carry state between these asynchronous callbacks.
 */
package com.android.bc.account.cloud.cloudService

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.android.bc.BaseActivity
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.account.bean.MFAMethodsResponseBean
import com.android.bc.account.cloud.cloudService.request.ModifyCmkRequest
import com.android.bc.account.request.GetMFAMethodRequest
import com.android.bc.account.request.GetVerifyIdRequest
import com.android.bc.databinding.TwoFactorLayoutBinding
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.util.subscriptionCenter.UIHandler
import com.google.gson.Gson
import com.mcu.bralerex.R
import org.json.JSONException
import org.json.JSONObject

/**
 * Only a successful modifyCmk leads to the confirmation layout, and only its confirm button sets
 * RESULT_OK; the back button finishes without a result.
 */
class CloudMFAActivity: BaseActivity() {
    companion object {
        /**
         * The extra's string is passed unchanged as the first argument of ModifyCmkRequest.
         */
        const val MODIFY_JSON_DATA_KEY = "MODIFY_JSON_DATA_KEY"
    }
    private lateinit var binding: TwoFactorLayoutBinding

    private var dialog: LoadingDialog? = null
    /**
     * Tells which 2FA input is active, so the 2FA tab click knows which input should get the
     * keyboard.
     */
    private var isSelectAuthenticator = false
    private val TAG = CloudMFAActivity::class.java.simpleName

    /**
     * Holds the intent extra, or an empty string when the extra is missing.
     */
    private var modifyJsonData = ""
    /**
     * Stays empty until a getVerifyId call succeeds. Each later success overwrites it, and
     * modifyCmk sends whatever value it holds at that moment.
     */
    private var verifyId = ""
    /**
     * Set only by the authenticator and backup-code inputs, before getVerifyId runs, because that
     * call's success handler reads it. The email code is passed directly instead.
     */
    private var verifyCode = ""
    /**
     * Becomes false on the first send press. After that, opening the email tab focuses the email
     * input instead of hiding the 2FA keyboard.
     */
    private var isFirstSendEmail = true
    /**
     * Non-null exactly while a resend countdown runs. The resend click checks it, and onFinish and
     * onDestroy reset it.
     */
    private var resendTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TwoFactorLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        modifyJsonData = intent.getStringExtra(MODIFY_JSON_DATA_KEY) ?: ""

        // The request is asynchronous, so the listeners below are attached while the loading view
        // is still shown.
        getMFAMethod()

        initListener()


    }

    /**
     * Hides the whole verification layout until the method list arrives. On failure only the
     * failed state is shown and the layout stays hidden.
     */
    private fun getMFAMethod() {
        binding.authenticatorLayout.visibility = View.GONE
        binding.loadDataView.setLoading()
        GetMFAMethodRequest("", object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                Log.d(TAG, "getMFAMethod onConfirm")
                binding.loadDataView.stopLoading()
                binding.loadDataView.visibility = View.GONE
                binding.authenticatorLayout.visibility = View.VISIBLE
                // The raw response body is mapped onto MFAMethodsResponseBean, and setView then
                // reads its totp, backup_code and email entries.
                val mfaMethodsResponseBean = Gson().fromJson(data, MFAMethodsResponseBean::class.java)
                setView(mfaMethodsResponseBean)
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "getMFAMethod onReject code: $code msg: $msg")
                binding.loadDataView.setLoadFailedState(R.string.common_load_failed)
            }
        }).sendRequestAsync()
    }

    /**
     * Sets each input's code length, then chooses tabs. Because the else branch runs only when at
     * least one 2FA method is enabled, exactly one of its three inner blocks applies. For example,
     * totp=false with backup=true shows only the backup row, and both true preselects the
     * authenticator.
     */
    private fun setView(mfaMethodsResponseBean: MFAMethodsResponseBean) {
        binding.inputAuthenticatorCode.setCodeNumber(mfaMethodsResponseBean.totp.codeLength)
        binding.inputBackupCode.setCodeNumber(mfaMethodsResponseBean.backup_code.codeLength)
        binding.inputEmailCode.setCodeNumber(mfaMethodsResponseBean.email.codeLength)
        binding.loginEmailAccount.text = AccountManager.getInstance().email.address

        // With no 2FA method enabled, the 2FA tab is hidden and the email tab's underline is shown
        // instead.
        if (!mfaMethodsResponseBean.totp.enabled && !mfaMethodsResponseBean.backup_code.enabled) {
            binding.faTitleLayout.visibility = View.GONE
            binding.faLayout.visibility = View.GONE
            binding.emailBlueLine.visibility = View.VISIBLE
        } else {
            binding.faLayout.visibility = View.VISIBLE
            // Whenever a 2FA method exists, the 2FA tab is what opens first, so the email layout
            // starts hidden.
            binding.emailLayout.visibility = View.GONE

            if (!mfaMethodsResponseBean.totp.enabled) {
                binding.authenticatorCodeLayout.visibility = View.GONE
                binding.faDividerLine.visibility = View.GONE
                binding.backupCodeLayout.visibility = View.VISIBLE
                binding.backupCodeText.setTextColor(Utility.getResColor(R.color.b_6))
                binding.backupCodeImage.visibility = View.VISIBLE
                binding.inputAuthenticatorCode.visibility = View.GONE
                binding.inputBackupCode.visibility = View.VISIBLE
                isSelectAuthenticator = false
            }

            if (!mfaMethodsResponseBean.backup_code.enabled) {
                binding.authenticatorCodeLayout.visibility = View.VISIBLE
                binding.faDividerLine.visibility = View.GONE
                binding.backupCodeLayout.visibility = View.GONE
                binding.authenticatorCodeText.setTextColor(Utility.getResColor(R.color.b_6))
                binding.authenticatorCodeImage.visibility = View.VISIBLE
                binding.inputAuthenticatorCode.visibility = View.VISIBLE
                binding.inputBackupCode.visibility = View.GONE
                isSelectAuthenticator = true
            }

            if (mfaMethodsResponseBean.totp.enabled && mfaMethodsResponseBean.backup_code.enabled) {
                binding.authenticatorCodeLayout.visibility = View.VISIBLE
                binding.backupCodeLayout.visibility = View.VISIBLE
                binding.faDividerLine.visibility = View.VISIBLE
                binding.authenticatorCodeText.setTextColor(Utility.getResColor(R.color.b_6))
                binding.authenticatorCodeImage.visibility = View.VISIBLE
                binding.backupCodeText.setTextColor(
                    if (Utility.getIsNightMode()) Utility.getResColor(R.color.gray_4) else Utility.getResColor(R.color.gray_9))
                // INVISIBLE rather than GONE keeps the backup row's space while it is not
                // selected.
                binding.backupCodeImage.visibility = View.INVISIBLE
                binding.inputAuthenticatorCode.visibility = View.VISIBLE
                binding.inputBackupCode.visibility = View.GONE
                isSelectAuthenticator = true
            }


        }

        // Runs after the 2FA choice. With email disabled, the 2FA underline is forced on and the
        // email tab is removed.
        if (!mfaMethodsResponseBean.email.enabled) {
            binding.faBlueLine.visibility = View.VISIBLE
            binding.emailTitleLayout.visibility = View.GONE
            binding.emailLayout.visibility = View.GONE
        }

    }

    private fun initListener() {
        binding.navigationBar.setLeftClickListener {
            finish()
        }
        // Swaps the underlines and layouts, then opens the keyboard only on the input that is both
        // visible and matches isSelectAuthenticator.
        binding.faTitleLayout.setOnClickListener {
            binding.faBlueLine.visibility = View.VISIBLE
            binding.emailBlueLine.visibility = View.INVISIBLE
            binding.faLayout.visibility = View.VISIBLE
            binding.emailLayout.visibility = View.GONE
            if (binding.authenticatorCodeLayout.visibility == View.VISIBLE && isSelectAuthenticator) {
                // 显示Authenticator输入框
                Log.d(TAG, "initListener: show authenticator code")
                binding.inputAuthenticatorCode.showSoftInput()
            }
            if (binding.backupCodeLayout.visibility == View.VISIBLE && !isSelectAuthenticator) {
                // 显示BackupCode输入框
                Log.d(TAG, "initListener: show backup code")
                binding.inputBackupCode.showSoftInput()
            }
        }

        // Before any email has been sent, it only hides the keyboard of whichever 2FA input is
        // visible. After a send, it focuses the email input.
        binding.emailTitleLayout.setOnClickListener {
            binding.faBlueLine.visibility = View.INVISIBLE
            binding.emailBlueLine.visibility = View.VISIBLE
            binding.faLayout.visibility = View.GONE
            binding.emailLayout.visibility = View.VISIBLE
            if (isFirstSendEmail) {
                if (binding.inputAuthenticatorCode.visibility == View.VISIBLE) {
                    binding.inputAuthenticatorCode.hideSoftInput()
                } else if (binding.inputBackupCode.visibility == View.VISIBLE) {
                    binding.inputBackupCode.hideSoftInput()
                }
            } else {
                binding.inputEmailCode.showSoftInput()
            }

        }

        // Clears the backup input so a partly typed backup code is not kept when switching back.
        binding.authenticatorCodeLayout.setOnClickListener {
            binding.authenticatorCodeText.setTextColor(Utility.getResColor(R.color.b_6))
            binding.authenticatorCodeImage.visibility = View.VISIBLE
            binding.backupCodeText.setTextColor(
                if (Utility.getIsNightMode()) Utility.getResColor(R.color.gray_4) else Utility.getResColor(R.color.gray_9))
            binding.backupCodeImage.visibility = View.GONE

            binding.inputAuthenticatorCode.visibility = View.VISIBLE
            binding.codeDescriptionText.setText(R.string.authenticator_code_description)
            binding.inputBackupCode.clearContent()
            binding.inputBackupCode.visibility = View.GONE
            binding.inputAuthenticatorCode.showSoftInput()
            isSelectAuthenticator = true
        }

        // Mirrors the authenticator click, clearing the authenticator input and setting
        // isSelectAuthenticator to false.
        binding.backupCodeLayout.setOnClickListener {
            binding.authenticatorCodeText.setTextColor(Utility.getResColor(R.color.font_primary))
            binding.authenticatorCodeImage.visibility = View.INVISIBLE
            binding.backupCodeText.setTextColor(Utility.getResColor(R.color.b_6))
            binding.backupCodeImage.visibility = View.VISIBLE

            binding.inputAuthenticatorCode.visibility = View.GONE
            binding.codeDescriptionText.setText(R.string.backup_code_description)

            binding.inputAuthenticatorCode.clearContent()
            binding.inputBackupCode.visibility = View.VISIBLE
            binding.inputBackupCode.showSoftInput()
            isSelectAuthenticator = false
        }

        // The countdown starts before the verify-id request answers. A rejected request only shows
        // a toast, so the countdown keeps running.
        binding.sendEmailButton.setOnClickListener {
            isFirstSendEmail = false
            binding.sendEmailButton.visibility = View.GONE
            binding.inputEmailCode.visibility = View.VISIBLE
            binding.resendEmailLayout.visibility = View.VISIBLE
            binding.inputEmailCode.showSoftInput()
            setResendCountdown()
            getVerifyId("email")
        }

        // Presses are ignored while a countdown is still running on the button.
        binding.resendEmailButton.setOnClickListener {
            if (resendTimer != null) return@setOnClickListener
            // A new request replaces verifyId on success, and clearing the input drops any code
            // typed for the earlier id.
            getVerifyId("email")
            binding.inputEmailCode.clearContent()
            setResendCountdown()
        }

        // verifyCode must be assigned before getVerifyId, because that call's success handler
        // passes it to modifyCmk. The dialog is dismissed by whichever callback ends the chain.
        binding.inputAuthenticatorCode.setOnInputListener { code ->
            verifyCode = code
            hideSoftInput()
            dialog = LoadingDialog(this, true).also {
                it.setLoadingText(Utility.getResString(R.string.common_verifying))
                it.show()
            }
            getVerifyId("totp")
        }

        // The same chain as the authenticator input, using the backup_code method name.
        binding.inputBackupCode.setOnInputListener { code ->
            verifyCode = code
            hideSoftInput()
            dialog = LoadingDialog(this, true).also {
                it.setLoadingText(Utility.getResString(R.string.common_verifying))
                it.show()
            }
            getVerifyId("backup_code")
        }

        // Relies on the verifyId stored by an earlier send or resend. A null input is sent as an
        // empty string.
        binding.inputEmailCode.setOnInputListener { input ->
            hideSoftInput()
            dialog = LoadingDialog(this, true).also {
                it.setLoadingText(Utility.getResString(R.string.common_verifying))
                it.show()
            }
            modifyCmk("email", input ?: "")
        }

        // Hands RESULT_OK back to the caller and closes the screen.
        binding.updatedConfirmButton.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Greys the resend button and counts down 60 seconds in 1-second ticks. For example, with
     * 42,500 ms left, integer division gives 42, so the text reads "42 " followed by the resend
     * string.
     */
    private fun setResendCountdown() {
        binding.resendEmailButton.setTextColor(
            if (Utility.getIsNightMode()) Utility.getResColor(R.color.gray_4) else Utility.getResColor(R.color.gray_9))
        val resendTime = 60L
        val resendString = Utility.getResString(R.string.cloud_store_settings_page_resend)
        // Cancelling first stops an older timer from also writing to the button.
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(resendTime * 1000, 1000) {
            override fun onTick(millisUntilFinish: Long) {
                binding.resendEmailButton.text = (millisUntilFinish / 1000).toString() + " " + resendString
            }

            override fun onFinish() {
                // Clearing the field is what lets the next resend press through.
                resendTimer = null
                binding.resendEmailButton.setTextColor(Utility.getResColor(R.color.b_6))
                binding.resendEmailButton.text = resendString
            }
        }.start()
    }

    /**
     * Cancelling here stops onTick and onFinish from touching the binding after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroy()
    }


    /**
     * Requests an id for the given method with the account's email and the
     * "users.update_data_protection" scope. On success it stores the "id" field. For every method
     * except email, it then continues straight to modifyCmk.
     */
    private fun getVerifyId(loginMethod: String) {
        Log.d(TAG, "getVerifyId loginMethod: $loginMethod")
        GetVerifyIdRequest(loginMethod, AccountManager.getInstance().email.address, "users.update_data_protection",
            object : BaseRequest.Delegate {
                override fun onConfirm(data: String) {
                    BCLog.i(TAG, "getVerifyId onConfirm")
                    try {
                        verifyId = JSONObject(data).getString("id")
                        if (loginMethod != "email") {
                            modifyCmk(loginMethod, verifyCode)
                        }
                    } catch (e: JSONException) {
                        // A body without a string "id" field is only printed, and the chain stops
                        // there.
                        e.printStackTrace()
                    }
                }

                override fun onReject(code: Int, msg: String) {
                    BCLog.e(TAG, "getVerifyId onReject code: $code msg: $msg")
                    // Email failures only show a toast. totp clears the authenticator input, and
                    // any other method clears the backup input; both also dismiss the dialog.
                    when (loginMethod) {
                        "email" -> {
                            Utility.showToast(R.string.account_center_page_send_sms_failed)
                        }
                        "totp" -> {
                            Utility.showToast(R.string.verification_failed_tip)
                            binding.inputAuthenticatorCode.clearContent()
                            dialog?.dismiss()
                        }
                        else -> {
                            Utility.showToast(R.string.verification_failed_tip)
                            binding.inputBackupCode.clearContent()
                            dialog?.dismiss()
                        }
                    }
                }

            }).sendRequestAsync()
    }

    /**
     * Sends the payload, verifyId and code. On success it replaces the verification UI with the
     * updated layout and hides the navigation bar. On rejection it clears only the input of the
     * method that was used.
     */
    private fun modifyCmk(loginMethod: String, code: String) {
        ModifyCmkRequest(modifyJsonData, verifyId, code, object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                BCLog.i(TAG, "modifyCmk onConfirm")
                dialog?.dismiss()
                binding.navigationBar.visibility = View.GONE
                binding.authenticatorLayout.visibility = View.GONE
                binding.updatedLayout.visibility = View.VISIBLE
            }

            override fun onReject(code: Int, msg: String) {
                BCLog.e(TAG, "modifyCmk onReject code: $code msg:$msg")
                Utility.showToast(R.string.verification_failed_tip)
                dialog?.dismiss()
                if (loginMethod == "totp") {
                    binding.inputAuthenticatorCode.clearContent()
                }
                if (loginMethod == "backup_code") {
                    binding.inputBackupCode.clearContent()
                }
                if (loginMethod == "email") {
                    binding.inputEmailCode.clearContent()
                }
            }

        }).sendRequestAsync()
    }

    /**
     * Posted to the UI handler, it hides the keyboard through the focused view's window token and
     * does nothing when no view has focus.
     */
    private fun hideSoftInput() {
        UIHandler.post {
            if (currentFocus != null && currentFocus?.windowToken != null) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }
}
