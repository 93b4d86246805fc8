/*
 * Shows an email-verification screen that either waits for the user to request an activation email
 * or, when an address comes in the arguments, starts a 60-second resend countdown and account
 * polling at once. onViewCreated sets the listeners, then builds the timer, then reads the
 * address, so the timer exists before getEmailAddress may start it. The send button and the resend
 * link both call sendVerifyRequest; a confirmed send restarts the countdown and, from the
 * first-send layout, switches to the resend layout and starts polling. Polling refreshes the
 * account every 3 seconds until the email is verified, a refresh fails or the view is destroyed.
 */
package com.android.bc.account.login

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.android.bc.URLRequest.account.IDCodeByEmailRequest
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.component.BCFragment
import com.android.bc.databinding.VerifyEmailLayoutBinding
import com.android.bc.global.RnEventManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.dp
import com.bc.library.util.ScreenUtils
import com.mcu.bralerex.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerifyEmailFragment : BCFragment() {
    val TAG: String = "VerifyEmailFragment"

    lateinit var binding: VerifyEmailLayoutBinding

    /**
     * The initial timer is set to 60 seconds (60000 milliseconds).
     * The timer must reach 0 before the button can be clicked again.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Countdown length in milliseconds; divided by 1000 it gives the 60 shown in the resend text
     * before the first tick.
     */
    private val timeLeftInMillis: Long = 60000

    private var getAccountJob: Job? = null

    private var emailAddress: String = ""

    /**
     * Loop condition for getAccountStatus; it is cleared on verification, on a failed refresh and
     * in onDestroyView, and nothing sets it back to true, so a later getAccountStatus call would
     * end without polling.
     */
    var shouldContinueChecking = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VerifyEmailLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Caps the resend layout at 455 dp, and only when the screen is wider than that.
        if (ScreenUtils.getScreenWidth() > 455.dp) {
            binding.llEmailResendLayout.layoutParams.width = 455.dp
        }
        initListener()
        // Must run before getEmailAddress, which calls countDownTimer?.start(); with a null timer
        // that start would be skipped.
        initEmailTextCountTimer()
        getEmailAddress()
    }

    override fun onBackPressed(): Boolean {
        val currentActivity = this.activity
        // Inside LoginActivity, back closes the whole activity; elsewhere it returns to the
        // previous fragment. The superclass result is returned in both cases.
        if (currentActivity != null && currentActivity is LoginActivity) {
            currentActivity.finish()
        } else {
            backToLastFragment()
        }
        return super.onBackPressed()
    }

    private fun getEmailAddress() {
        // With null arguments the chain yields null, and toString turns it into the text "null",
        // which is why the check below tests for both empty and "null".
        emailAddress = arguments?.getString("KEY_NEW_ACCOUNT_ADDRESS", "").toString()
        if (emailAddress.isEmpty() || emailAddress == "null") {
            // Without an argument address, the logged-in account's email is used; with no account
            // data, it shows a toast, requests a refresh and leaves the screen.
            if (!AccountManager.getInstance().getIsHasAccountData()) {
                BCToast.showToast(context, R.string.common_failed_to_get_info)
                AccountManager.getInstance().refreshAccount(null)
                onBackPressed()
                return
            }

            emailAddress = AccountManager.getInstance().getEmail().getAddress()
            binding.tvSendEmailAddress.text = emailAddress
            // This path shows the first-send layout; the countdown and polling wait until a send
            // is confirmed.
            binding.llEmailResendLayout.visibility = View.GONE
            binding.llEmailSendLayout.visibility = View.VISIBLE
        } else {
            // An address from the arguments starts polling and the countdown right away, with no
            // send from this screen.
            getAccountStatus()
            countDownTimer?. start()
        }

        val originalText = Utility.getResString(R.string.send_activation_email_description)
        val fullText = String.format(originalText, emailAddress)

        val spannable = SpannableString(fullText)

        val boldStartIndex = fullText.indexOf(emailAddress)
        val boldEndIndex = boldStartIndex + emailAddress.length

        // Apply the bold style only if the index is found
        if (boldStartIndex >= 0) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                boldStartIndex,
                boldEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.tvAddress.text = spannable
    }

    private fun initEmailTextCountTimer() {
        val sourceString = requireContext().getString(R.string.resend_activation_email_description)

        // Integer division gives whole seconds: 60000 shows 60, and a later tick at 59400 ms shows
        // 59.
        val formattedString = String.format(sourceString, timeLeftInMillis / 1000)
        binding.tvSendEmail.text = formattedString

        binding.tvSendEmail.setTextColor(requireContext().getColor(R.color.b_3))
        // The resend link starts greyed and disabled; onFinish, or a rejected send while the
        // resend layout shows, turns it back on.
        binding.tvSendEmail.isEnabled = false

        // Ticks every 1000 ms; this one object is started again on each confirmed send.
        countDownTimer = object : CountDownTimer(timeLeftInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                val formattedString = String.format(sourceString, millisUntilFinished / 1000)
                binding.tvSendEmail.text = formattedString
            }

            // The end of the countdown re-enables resend, which each click disables; a failed
            // send re-enables it too.
            override fun onFinish() {
                binding.tvSendEmail.text = requireContext().getString(R.string.cloud_store_settings_page_resend)
                binding.tvSendEmail.setTextColor(requireContext().getColor(R.color.b_6))
                binding.tvSendEmail.isEnabled = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending ticks and the finish callback when the fragment is destroyed.
        countDownTimer?.cancel()
    }

    private fun initListener() {
        binding.ivBackButton.setOnClickListener {
            onBackPressed()
        }

        binding.tvSendEmail.setOnClickListener {
            // Disabled and greyed before the request, so repeated taps cannot send twice while it
            // runs.
            binding.tvSendEmail.isEnabled = false
            binding.tvSendEmail.setTextColor(requireContext().getColor(R.color.b_3))
            sendVerifyRequest()
        }

        binding.verifyButton.setOnClickListener {
            // Stays disabled and loading until the request answers; onReject re-enables it, while
            // onConfirm only stops the loading.
            binding.verifyButton.isEnabled = false
            binding.tvSendEmail.setTextColor(requireContext().getColor(R.color.b_3))
            binding.verifyButton.setIsLoading(true)
            sendVerifyRequest()
        }
    }

    private fun sendVerifyRequest() {
        val request = IDCodeByEmailRequest.getInstanceOfVerifyEmail(emailAddress,object : BaseRequest.Delegate {
            override fun onConfirm(requestResponse: String) {
                BCLog.d(TAG,"sendVerifyRequest: onConfirm $requestResponse")
                // Every confirmed send, from either control, restarts the full countdown.
                countDownTimer?.start()

                // The first-send layout's visibility tells a first send from a resend; only the
                // first switches layouts and starts polling, so a resend does not launch a second
                // loop.
                if (binding.llEmailSendLayout.visibility == View.VISIBLE) {
                    binding.llEmailSendLayout.visibility = View.GONE
                    binding.llEmailResendLayout.visibility = View.VISIBLE
                    binding.verifyButton.setIsLoading(false)
                    getAccountStatus()
                }
            }

            override fun onReject(code: Int, error: String) {
                BCLog.e(TAG,"sendVerifyRequest code: $code msg: $error")
                Utility.showToast(error)
                binding.verifyButton.setIsLoading(false)
                binding.verifyButton.isEnabled = true
                // The resend link is re-enabled only while the resend layout shows; in the
                // first-send layout, the verify button is the way to retry.
                if (binding.llEmailResendLayout.visibility == View.VISIBLE) {
                    binding.tvSendEmail.setTextColor(binding.root.context.getColor(R.color.b_6))
                    binding.tvSendEmail.isEnabled = true
                }
            }
        })

        request.sendRequestAsync()
    }



    private fun getAccountStatus() {
        // The job runs in the fragment's lifecycleScope; keeping its reference lets onDestroyView
        // cancel it.
        getAccountJob = lifecycleScope.launch {
            while (shouldContinueChecking) {//loop job
                BCLog.d(TAG, "getAccountStatus")
                // refreshAccount answers through callbacks, so the loop does not wait for them: it
                // requests a refresh every 3 seconds, and a flag change made in a callback stops
                // the loop only at the next check.
                val accountDelegate:AccountManager.RefreshAccountDelegate = object : AccountManager.RefreshAccountDelegate{
                    override fun onSuccess() {
                        BCLog.i(TAG, "getAccountStatus, refresh account success")
                        //check email status
                        if (AccountManager.getInstance().isEmailVerified()) {
                            BCLog.i(TAG, "getAccountStatus, email verified")
                            // Reports the verified address, then moves on to EmailVerifiedFragment
                            // and ends polling.
                            RnEventManager.verifyEmailSuccessEvent(AccountManager.getInstance().getEmail().getAddress())
                            //go to email is verified
                            goToSubFragment(EmailVerifiedFragment())
                            shouldContinueChecking = false
                        }
                    }

                    override fun onFail() {
                        BCLog.e(TAG, "getAccountStatus, refresh account info fail")
                        // One failed refresh ends polling for good, and the user stays on this
                        // screen.
                        shouldContinueChecking = false
                    }
                }

                AccountManager.getInstance().refreshAccount(accountDelegate)
                //delay
                delay(3000)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getAccountJob?.cancel()
        // Cancelling the job interrupts the delay; clearing the flag also keeps any later
        // getAccountStatus call from looping.
        shouldContinueChecking = false
    }
}
