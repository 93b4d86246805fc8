/*
 * Hosts the login flow in a single fragment container and picks the first fragment when the
 * activity is created. It shows the login page when the KEY_JUST_LOGIN extra is set, when a user
 * name is stored, or when a GOOGLE_LOGIN_CODE extra is present; otherwise it shows the account
 * creation page. A later intent whose data carries a non-empty code query parameter is passed to
 * the LoginAccountFragment already shown, but only once that fragment reaches onResume.
 */
package com.android.bc.account.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.bc.BaseActivity
import com.android.bc.component.BCFragment
import com.android.bc.global.GlobalApplication
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.mcu.bralerex.R

@Suppress("TooManyFunctions")
class LoginActivity : BaseActivity() {
    companion object {
        private const val TAG = "LoginActivity"

        const val KEY_NEW_ACCOUNT_ADDRESS = "KEY_NEW_ACCOUNT_ADDRESS"

        const val KEY_NEW_ACCOUNT_PASSWORD = "KEY_NEW_ACCOUNT_PASSWORD"

        // If set, the login page is shown directly, without checking the cached user name.
        const val KEY_JUST_LOGIN = "KEY_JUST_LOGIN"

        const val KEY_IS_SELECT_SEND_MESSAGE = "KEY_IS_SELECT_SEND_MESSAGE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)

        initFragment()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            BCLog.d(TAG, "onNewIntent: login with ${intent.data}")
            // Only a non-empty code parameter leads to a login; an intent with no data or a blank
            // code is just logged.
            val code = intent.data?.getQueryParameter("code")
            if (!code.isNullOrEmpty()) {
                supportFragmentManager.fragments.find {
                    it is LoginAccountFragment
                }?.let { fragment ->
                    BCLog.d(TAG, "onNewIntent: ${fragment.lifecycle.currentState}")
                    // A newly added lifecycle observer is brought up to the owner's current state,
                    // so if the fragment is already resumed, onResume runs at once; otherwise the
                    // login waits for the next resume.
                    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onResume(owner: LifecycleOwner) {
                            // 此时 Fragment 已恢复
                            (fragment as LoginAccountFragment).loginWithGoogle(code)
                            // Removing the observer keeps the same code from being sent again on
                            // later resumes.
                            fragment.lifecycle.removeObserver(this)
                        }
                    })
                }
            }
        }
    }

    private fun initFragment() {
        // Returns early, so neither the stored user name nor any login code is consulted.
        if (intent != null && intent.getBooleanExtra(KEY_JUST_LOGIN, false)) {
            BCFragment.addFragmentToContainer(
                supportFragmentManager,
                com.android.bc.R.id.fragment_container,
                LoginAccountFragment()
            )
            return
        }

        // The stored name is read decrypted or plain, as Utility.isEncryptSPData decides; in the
        // plain branch a missing entry yields the empty default.
        val savedUserName = if (Utility.isEncryptSPData()) {
            Utility.getDecryptDataWithSharePreferenceKey("SHARE_FILE_KEY_ACCOUNT_USER_NAME")
        } else {
            Utility.getShareFileData(
                GlobalApplication.getInstance(),
                "SHARE_FILE_KEY_ACCOUNT_USER_NAME",
                ""
            ) as String
        }
        val code = intent.getStringExtra("GOOGLE_LOGIN_CODE")
        // Either condition is enough: for example, an empty saved name with a code present still
        // opens the login page.
        val loginAccount = savedUserName.isNotEmpty() || !code.isNullOrEmpty()

        if (loginAccount) {
            val loginAccountFragment = LoginAccountFragment()
            if (!code.isNullOrEmpty()) {
                // Arguments are set only when a code exists, so in the other case the fragment has
                // none.
                loginAccountFragment.arguments = Bundle().apply {
                    putString("GOOGLE_LOGIN_CODE", intent.getStringExtra("GOOGLE_LOGIN_CODE"))
                }
            }
            BCFragment.addFragmentToContainer(
                supportFragmentManager,
                com.android.bc.R.id.fragment_container,
                loginAccountFragment
            )
        } else {
            BCFragment.addFragmentToContainer(
                supportFragmentManager,
                com.android.bc.R.id.fragment_container,
                CreateAccountFragment()
            )
        }
    }
}
