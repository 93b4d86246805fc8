/*
 * Signs a user in to an account, either with email and password or through a browser-based Google
 * sign-in, then decides where to go next. The fragment wires its two input fields so the login
 * button is enabled only when both are filled, and it hands the credentials to LoginViewModel. It
 * reacts to each code the view model emits on loginResult with success, field error text, a toast,
 * or a hand-off to TwoFactorAuthentication. For Google, it builds a PKCE authorization URL, keeps
 * the verifier in AccountManager and opens a browser; the returned code comes back as the
 * GOOGLE_LOGIN_CODE argument and is exchanged through PasswordTokenRequest. Both paths end in
 * loginSuccess, which shows email verification or syncs devices and closes the activity.
 */
package com.android.bc.account.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.URLRequest.account.PasswordTokenRequest
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.account.view.AuthenticationBean
import com.android.bc.account.view.TwoFactorAuthentication
import com.android.bc.component.BCFragment
import com.android.bc.component.BaseWebViewFragment
import com.android.bc.databinding.LoginAccountLayoutBinding
import com.android.bc.devicemanager.CloudDeviceManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.RnEventManager
import com.android.bc.info.AppClient
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.component.BCToast
import com.bc.library.extension.dp
import com.bc.library.util.ScreenUtils
import com.google.gson.Gson
import com.mcu.bralerex.R
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class LoginAccountFragment : BCFragment() {

    /**
     * Set in onCreateView, so it must not be touched before the view exists; every listener and
     * observer below reads it.
     */
    lateinit var binding: LoginAccountLayoutBinding

    val TAG = "LoginAccountFragment"

    private val viewModel:LoginViewModel by viewModels()

    /**
     * Holds the latest PKCE verifier for this fragment instance only; loginWithGoogle reads the
     * copy kept in AccountManager instead.
     */
    private var codeVerifier = ""
    /**
     * Sent unchanged as the state value in every Google authorization URL built by
     * goGoogleLoginPage.
     */
    private val GOOGLE_LOGIN_STATE_CODE = "32f49976f16bbfe73980f1b39146ff329f45776eca9c4341"// Google 登录请求中的 state 参数

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginAccountLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners and observers are attached before the view model request and before the arguments
     * are handled, so any result they trigger finds the UI already wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initObserver()
        // Starts the check whose answer arrives on getSupportGoogle and may reveal the Google
        // login row.
        viewModel.getSupportThirdSystems()
        // Runs last because a Google code in the arguments starts a login straight away.
        getArgumentData()
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    /**
     * When the user is already logged in on return, the screen routes on: to email verification if
     * the email is unverified, or back if it is verified. If no account data is held, the user
     * gets a failure toast and the screen goes back while the account is refreshed.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if(AccountManager.getInstance().isLogin()){
            if(AccountManager.getInstance().getIsHasAccountData()){
                if(!AccountManager.getInstance().isEmailVerified()){
                    goToSubFragment(VerifyEmailFragment())
                }else{
                    onBackPressed()
                }
            }else{
                BCToast.showToast(context, R.string.common_failed_to_get_info)
                AccountManager.getInstance().refreshAccount(null)
                onBackPressed()
            }
        }
    }



    /**
     * Caps the content and Google rows at 455dp on wide screens; for example, a 600dp-wide screen
     * still gets 455dp-wide rows, while a 360dp screen keeps the layout's own width.
     */
    private fun initView(){
        val screenWidth = ScreenUtils.getScreenWidth()
        if (screenWidth > 455.dp()){
            binding.llContentLayout.layoutParams.width = 455.dp()
            binding.llLoginGoogleLayout.layoutParams.width = 455.dp()
        }
        // The button starts disabled and is enabled only by the text watchers once both fields
        // hold text.
        binding.tvLoginButton.isEnabled = false
        binding.tvSignTitle.text = String.format(Utility.getResString(R.string.signin_title),AppClient.getAppName())
        binding.emailEditLayout.setEditTextHint(Utility.getResString(R.string.common_email_placeholder))
        binding.passwordEditLayout.setEditTextHint(Utility.getResString(R.string.common_password_enter_password_button))
        // The saved email is read by the same key from encrypted or plain shared preferences,
        // depending on Utility.isEncryptSPData; an empty value leaves the field blank.
        var saveEmail = if(Utility.isEncryptSPData()){
            Utility.getDecryptDataWithSharePreferenceKey("SHARE_FILE_KEY_ACCOUNT_USER_NAME")
        }else{
            Utility.getShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_USER_NAME", "") as String
        }
        if(saveEmail.isNotEmpty()){
            binding.emailEditLayout.text = saveEmail
        }
    }

    private fun initListener(){
        binding.ivBackButton.setOnClickListener {
            backToLastFragment()
        }
        binding.emailEditLayout.addTextWatcher(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Restyles the field while it is typed in, using the focus style if focused and the
            // default style otherwise.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(binding.emailEditLayout.hasFocus()){
                    binding.emailEditLayout.setFocusState()
                }else{
                    binding.emailEditLayout.setDefaultState()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The same check runs in both fields' watchers, so editing either field
                // re-evaluates the button.
                binding.tvLoginButton.isEnabled = binding.emailEditLayout.text.isNotEmpty()&&binding.passwordEditLayout.text.isNotEmpty()
            }

        })
        binding.emailEditLayout.setFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus){
                    BCLog.d(TAG, "emailEditLayout hasFocus")
                    // An existing error style is kept on focus; only a non-error field switches to
                    // the focus style.
                    if (!binding.emailEditLayout.getIsErrorState()){
                        binding.emailEditLayout.setFocusState()
                    }

                }else{
                    BCLog.d(TAG, "emailEditLayout, remove focus")
                    binding.emailEditLayout.setDefaultState()
                    // Leaving the field empty shows the cannot-be-blank error right away, before
                    // any login attempt.
                    if(binding.emailEditLayout.text.isEmpty()){
                        binding.emailEditLayout.setErrorText(Utility.getResString(R.string.common_view_string_cannot_be_blank))
                    }
                }
            }

        })

        binding.passwordEditLayout.addTextWatcher(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(binding.passwordEditLayout.hasFocus()){
                    binding.passwordEditLayout.setFocusState()
                }else{
                    binding.passwordEditLayout.setDefaultState()
                }
            }

            // Mirrors the email watcher so the button tracks both fields.
            override fun afterTextChanged(s: Editable?) {
                binding.tvLoginButton.isEnabled = binding.emailEditLayout.text.isNotEmpty()&&binding.passwordEditLayout.text.isNotEmpty()
            }

        })
        binding.passwordEditLayout.setFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus){
                    BCLog.d(TAG, "passwordEditLayout hasFocus")
                    // As with email, focusing keeps any error style in place.
                    if (!binding.passwordEditLayout.getIsErrorState()){
                        binding.passwordEditLayout.setFocusState()
                    }

                }else{
                    BCLog.d(TAG, "passwordEditLayout, remove focus")
                    binding.passwordEditLayout.setDefaultState()
                    if(binding.passwordEditLayout.text.isEmpty()){
                        binding.passwordEditLayout.setErrorText(Utility.getResString(R.string.common_view_string_cannot_be_blank))
                    }
                }
            }

        })
        binding.tvLoginButton.setOnClickListener {
            // The email is trimmed, but the password is sent exactly as typed, spaces included.
            val email = binding.emailEditLayout.text.trim().toString()
            val password = binding.passwordEditLayout.text
            hideSoftInputSync()
            // The button stays disabled and loading until the loginResult observer receives the
            // outcome and re-enables it, which blocks repeated taps during a request.
            binding.tvLoginButton.isEnabled = false
            binding.tvLoginButton.setIsLoading(true)
            viewModel.login(email,password)
        }
        binding.tvGoCreateUser.setOnClickListener {
            hideSoftInputSync()
            goToSubFragment(CreateAccountFragment())
        }
        binding.tvForgetPassword.setOnClickListener {
            hideSoftInputSync()
            // The reset-password page opens with the entered email, trimmed of leading and
            // trailing control and space characters and URI-encoded, as its parameter.
            val forgotPwdFragment = BaseWebViewFragment()
            // The reset-password page opens with the entered email as its parameter.
            forgotPwdFragment.loadWebViewWithURL(AppConfig.URL_MY_ACCTOUNT + "reset-password/?email=" + Uri.encode(binding.emailEditLayout.text.trim { it <= ' ' }))
            goToSubFragment(forgotPwdFragment)
        }
        binding.ivLoginGoogleButton.setOnClickListener {
            goGoogleLoginPage()
        }
    }

    /**
     * Both collectors run in lifecycleScope, so they stop when the fragment's lifecycle ends.
     */
    private fun initObserver(){
        lifecycleScope.launch {
            viewModel.loginResult.collect {
                BCLog.d(TAG,"loginResult code: ${it.code} msg: ${it.message}")
                // Every outcome, success included, first restores the button from its loading
                // state.
                binding.tvLoginButton.isEnabled = true
                binding.tvLoginButton.setIsLoading(false)
                if (it.code == 200) {
                    loginSuccess()
                } else if(it.code == 8200 || it.code == 20480){
                    val errorMsg = Utility.getResString(R.string.device_name_or_password_error)
                    binding.emailEditLayout.setErrorText(errorMsg)
                }else if(it.code == 8210){
                    val content = Utility.getResString(R.string.account_center_account_login_too_much)
                    // The lockout message is formatted with a fixed span: "15 " plus the minute
                    // unit here and "3 " plus the hour unit for 8211.
                    val timeText = "15 "+Utility.getResString(R.string.common_time_minute)
                    Utility.showToast(String.format(content,timeText))
                }else if(it.code == 8211){
                    val content = Utility.getResString(R.string.account_center_account_login_too_much)
                    val timeText = "3 "+Utility.getResString(R.string.common_time_hour)
                    Utility.showToast(String.format(content,timeText))
                }else if(it.code == 12309){
                    val content = Utility.getResString(R.string.account_center_account_login_no_email_tip)
                    Utility.showToast(String.format(content,AppClient.getAppName()))
                }else if(it.code == 8208){
                    // For 8208 the response message is passed on as JSON that lists the allowed
                    // second-factor methods.
                    goAuthLogin(it.message)
                }else{
                    Utility.showToast(R.string.account_center_account_login_failed)
                }
            }
        }
        lifecycleScope.launch {
            // Only ever shows the Google row; a false value leaves its current visibility
            // unchanged.
            viewModel.getSupportGoogle.collect{
                if(it){
                    binding.llLoginGoogleLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shared end of the password, Google and outside login paths; it starts the device, invitation
     * and cloud-status fetches and emits the login event with the account email before routing.
     */
    fun loginSuccess(){
        GlobalApplication.getInstance().getUserAssociatedDevices()
        GlobalApplication.getInstance().getInvitedStatus()

        GlobalApplication.getInstance().getCloudStatus(null)
        RnEventManager.accountLoginSuccessEvent(AccountManager.getInstance().getEmail().address)

        if (!AccountManager.getInstance().isEmailVerified()) {
            goToSubFragment(VerifyEmailFragment())
        } else {
            // Once the device sync reports back, the hosting activity finishes with result code 2;
            // if the fragment is no longer attached, activity is null and nothing is done.
            CloudDeviceManager.getInstance().syncDevicesFromCloud {
                activity?.apply {
                    setResult(2)
                    finish()
                }
            }
        }
    }

    /**
     * Parses the allowed methods and their code lengths from the error metadata, then opens
     * TwoFactorAuthentication with the entered email, the untrimmed password and those values.
     */
    fun goAuthLogin(messageInfo :String){
        BCLog.i(TAG, "goAuthLogin")
        var backCodeEnable = false
        var totpEnable = false
        var emailEnable = false
        var backCodeLength = 8
        var totpCodeLength = 6
        var emailCodeLength = 8
        // The defaults 8/6/8 apply when parsing fails. All three enabled flags are read before any
        // length. So if, for example, backup_code lacks codeLength, the flags are kept but all
        // three lengths stay at their defaults. A missing totp leaves only its own flag false and
        // its length at the default; another missing key leaves the flags after it false.
        try {
            val obj = JSONObject(messageInfo)
            val detailObj = obj.getJSONObject("error")
                .getJSONObject("metadata")
                .getJSONObject("allowMethods")
            backCodeEnable = detailObj.getJSONObject("backup_code")
                .getBoolean("enabled")
            // totp is read with optJSONObject, so a missing totp object yields false instead of
            // throwing.
            totpEnable = detailObj.optJSONObject("totp")?.getBoolean("enabled") ?: false
            emailEnable = detailObj.getJSONObject("email")
                .getBoolean("enabled")

            backCodeLength = detailObj.getJSONObject("backup_code").getInt("codeLength")
            totpCodeLength = detailObj.optJSONObject("totp")?.getInt("codeLength") ?: totpCodeLength
            emailCodeLength = detailObj.getJSONObject("email").getInt("codeLength")
        }catch (e : JSONException){
            BCLog.e(TAG, "goAuthenticationFragment json error: "+e.message)
            e.printStackTrace()
        }
        // A parse failure before any flag is set leaves all three false, so the user only sees the
        // failure toast.
        if(!backCodeEnable && !totpEnable && !emailEnable){
            BCLog.e(TAG, "goAuthenticationFragment: No login method is supported")
            Utility.showToast(R.string.account_center_account_login_failed)
        }else{
            val data = AuthenticationBean().apply {
                emailAddress = binding.emailEditLayout.text.trim { it <= ' ' }
                emailPassword = binding.passwordEditLayout.text
                isTotpEnabled = totpEnable
                isBackupEnabled = backCodeEnable
                this.isEmailEnabled = emailEnable
                this.totpCodeLength = totpCodeLength
                this.backupCodeLength = backCodeLength
                this.emailCodeLength = emailCodeLength
            }
            val authenticationFragment = TwoFactorAuthentication()
            val bundle = Bundle()
            // The whole bean goes across as a Serializable under the key the authentication screen
            // reads.
            bundle.putSerializable("AUTHENTICATION_DATA", data)
            authenticationFragment.arguments = bundle
            goToSubFragment(authenticationFragment)
        }
    }

    /**
     * A fresh verifier is made on every tap, so only the most recent browser attempt can be
     * completed.
     */
    private fun goGoogleLoginPage(){
        BCLog.i(TAG, "goGoogleLoginPage")
        val url = StringBuilder()
        //make code verifier
        makeCodeVerifier()
        var codeChallenge = ""
        var tpa2_redirectUri = ""
        try {
            val md = MessageDigest.getInstance("SHA-256")
            // The challenge is the SHA-256 of the verifier's UTF-8 bytes, encoded URL-safe without
            // padding, matching the S256 method named in the URL.
            val digest = md.digest(codeVerifier.toByteArray(StandardCharsets.UTF_8))
            val encode = Base64.encodeToString(digest, Base64.NO_PADDING or Base64.URL_SAFE)
            codeChallenge = encode
            // The redirect URI is encoded here so it can be placed as a single query value.
            tpa2_redirectUri = Uri.encode("reolinkapi://bralerex.com/ulink/login/")
        }catch (e : NoSuchAlgorithmException){
            BCLog.e(TAG, "build code challenge fail ${e.message}")
            e.printStackTrace()
        }

        // If SHA-256 is unavailable, the challenge and redirect stay empty, yet the URL is still
        // built and opened.
        url.append(AppConfig.URL_MY_ACCTOUNT)
            .append("oauth2/start/?code_challenge=")
            .append(codeChallenge)
            .append("&code_challenge_method=S256")
            .append("&client_id=")
            .append(Utility.getResString(R.string.bc_client_id))
            .append("&response_type=code")
            .append("&redirect_uri=")
            .append(tpa2_redirectUri)
            .append("&state=")
            .append(GOOGLE_LOGIN_STATE_CODE)
            .append("&login_method=tpa2&tpa2_system=google&require_relogin=true")
        val mUri = Uri.parse(url.toString())
        // Opens the authorization URL outside the app; the resulting code returns later through
        // the fragment's arguments.
        startActivity(Intent(Intent.ACTION_VIEW, mUri))
    }

    /**
     * Draws 32 bytes from SecureRandom and stores their URL-safe, unpadded Base64 both here and in
     * AccountManager, so a later fragment instance can still finish the exchange.
     */
    private fun makeCodeVerifier(){
        val sr = SecureRandom()
        val code = ByteArray(32)
        sr.nextBytes(code)
        codeVerifier = Base64.encodeToString(code, Base64.NO_PADDING or Base64.URL_SAFE)
        AccountManager.getInstance().googleCodeVerifier = codeVerifier
    }

    private fun getArgumentData(){
        if(arguments == null){
            return
        }
        BCLog.d(TAG, "getArgumentData")
        // Only a non-empty code starts a Google login; a missing or empty one leaves the screen in
        // its normal state.
        val googleLoginCode = arguments!!.getString("GOOGLE_LOGIN_CODE")
        if (!TextUtils.isEmpty(googleLoginCode)) {
            loginWithGoogle(googleLoginCode)
        }
    }

    fun loginWithGoogle(code: String?) {
        BCLog.d(TAG, "loginWithGoogle")
        // The verifier comes from AccountManager because the fragment that handles the returned
        // code may not be the one that made it.
        val codeVerifier = AccountManager.getInstance().googleCodeVerifier
        // An empty verifier or an empty code stops here with the failure toast and sends no
        // request.
        if (codeVerifier?.isEmpty() == true || code?.isEmpty() == true) {
            Utility.showToast(R.string.account_center_account_login_failed)
            BCLog.e(TAG, "loginWithGoogle, params is empty")
            return
        }
        val delegate = object:BaseRequest.Delegate{
            override fun onConfirm(data: String?) {
                BCLog.i(TAG, "loginWithGoogle, onConfirm")
                // The token is stored and the login type set to 1 before the account refresh, so
                // the refresh runs with the new token.
                val tokenBean = Gson().fromJson(data, AccountManager.TokenBean::class.java)
                AccountManager.getInstance().setToken(tokenBean)
                AccountManager.getInstance().setType(1)
                AccountManager.getInstance().refreshAccount(object :AccountManager.RefreshAccountDelegate{
                    override fun onSuccess() {
                        BCLog.d(TAG, "login success refresh account")
                        // loginSuccess only runs if the fragment is still attached when the
                        // refresh finishes.
                        if(activity != null){
                            loginSuccess()
                        }

                    }

                    override fun onFail() {
                        Utility.showToast(R.string.account_center_account_login_failed)
                        BCLog.e(TAG, "loginWithGoogle, refresh account fail")
                    }

                })
            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "loginWithGoogle, onReject code $code msg $msg")
                Utility.showToast(R.string.account_center_account_login_failed)
            }

        }
        // Sends the verifier together with the authorization code; the delegate above handles the
        // success and rejection replies.
        val request = PasswordTokenRequest(true, codeVerifier, code, delegate)
        request.sendRequestAsync()
    }

}
