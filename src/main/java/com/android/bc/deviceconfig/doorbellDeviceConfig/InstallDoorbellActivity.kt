/*
 * Hosts the doorbell install flow. open() puts two boolean flags into the launch Intent, and
 * onCreate copies all extras into the arguments of a single InstallDoorbellFragment. The view
 * model reads the same keys through its SavedStateHandle. Pressing back clears the view model's
 * tip flag before finishing. onStop shows the push-tip settings dialog only when that flag is
 * still set and a current activity, an edit device and an edit channel all exist.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.bc.library.BCLog

class InstallDoorbellActivity : BaseActivity() {

    companion object {
        private const val TAG = "InstallDoorbellActivity"

        /**
         * These keys are shared by the launch Intent, the fragment arguments and the view model's
         * SavedStateHandle.
         */
        const val KEY_BACK_TO_MAIN_ACTIVITY = "back_to_main_activity"
        const val KEY_SHOW_TIPS_AFTER_INSTALL = "show_tips_after_install"

        @JvmStatic
        fun open(context: Context?, backToMainActivity: Boolean, showTipsAfterInstall: Boolean) {
            // With a null context nothing is launched.
            if (context != null) {
                val intent = Intent(context, InstallDoorbellActivity::class.java)
                intent.putExtra(KEY_BACK_TO_MAIN_ACTIVITY, backToMainActivity)
                intent.putExtra(KEY_SHOW_TIPS_AFTER_INSTALL, showTipsAfterInstall)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Its SavedStateHandle is seeded from this activity's intent extras, so both flags reach it
     * without any explicit copying.
     */
    private val viewModel: InstallDoorbellViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_install_doorbell)

        initFragments(intent)

        addBackPressedCallback()
    }

    private fun addBackPressedCallback() {
        // Because the flag is cleared before finish(), the onStop that follows leaving by back
        // shows no dialog.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.shouldShowTipsAfterInstall = false
            finish()
        }
    }

    private fun initFragments(intent: Intent?) {
        val fragment = InstallDoorbellFragment()
        if (intent != null) {
            val bundle = Bundle()
            // Copies every extra, so the fragment receives the same two flags as the activity.
            bundle.putAll(intent.extras)
            fragment.arguments = bundle
        }
        BCFragment.addFragmentToContainer(
            supportFragmentManager,
            R.id.fragmentContainer,
            fragment
        )
    }

    override fun onStop() {
        // With no current activity there is no host for the dialog, so only the normal stop runs.
        if (GlobalApplication.getInstance().currentActivity == null) {
            super.onStop()
            return
        }
        super.onStop()
        // onStop runs whenever the screen is hidden, not only when it closes, so the dialog
        // appears on every stop while the flag stays true. Each ?: return below exits after
        // super.onStop, so a missing device or channel silently skips the dialog.
        if (viewModel.shouldShowTipsAfterInstall) {
            PushTipSettingsDialog(
                GlobalApplication.getInstance().currentActivity,
                (GlobalAppManager.getInstance().editDevice) ?:return ,
                (GlobalAppManager.getInstance().editChannel)?: return
            ).show()
        } else {
            BCLog.d(TAG, "getCurrentActivity is null !  ||   don't showTip !")
        }
    }
}
