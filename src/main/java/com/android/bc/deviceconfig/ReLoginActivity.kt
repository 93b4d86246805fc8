/*
 * Hosts the relogin screen. open builds an intent from its flags or hands off to the home base
 * connect flow, and onCreate passes the intent extras on to a ReLoginFragment. Back presses and
 * the view model's finishLiveData decide when the screen closes, and a back press on a newly added
 * device may first ask for confirmation or remove the device.
 */
package com.android.bc.deviceconfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.android.bc.deviceconfig.homebase.DeviceBindToHomeBaseActivity
import com.android.bc.deviceconfig.homebase.utils.HomeBaseChecker
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCDialogBuilder
import com.jeremyliao.liveeventbus.LiveEventBus

class ReLoginActivity : BaseActivity() {

    /**
     * Activity-scoped view model whose flags steer back handling.
     */
    private val viewModel: ReLoginViewModel by viewModels()
    var reLoginFragment: ReLoginFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relogin)
        registerEventObserver()
        initFragments()
        addBackPressedCallback()
        // Posted on every onCreate, including when the activity is recreated.
        LiveEventBus.get(ACTION_RE_LOGIN_START, Boolean::class.java).post(true)
    }

    private fun initFragments() {
        reLoginFragment = ReLoginFragment().apply {
            // All launch extras, such as the device UUID and the flags set by open, are copied
            // into the fragment's arguments; without an intent the fragment gets none.
            intent?.let {
                val bundle = Bundle()
                it.extras?.let { extras -> bundle.putAll(extras) }
                arguments = bundle
            }
        }
        BCFragment.addFragmentToContainer(
            supportFragmentManager,
            R.id.fragmentContainer,
            reLoginFragment as BCFragment
        )
    }

    private fun addBackPressedCallback() {
        // The fragment is told about every back press first, even when the confirm dialog then
        // keeps the activity open.
        onBackPressedDispatcher.addCallback(this) {
            reLoginFragment?.onBackPressed()
            BCLog.d(TAG, "onBack, isNewAddingDevice ${viewModel.isNewAddingDevice} " +
                "keepDeviceWhenBack: ${viewModel.keepDeviceWhenBack} removeDeviceWhenFail: ${viewModel.removeDeviceWhenFail}")
            if (viewModel.isNewAddingDevice) {
                // With keepDeviceWhenBack set, the callback asks for confirmation and returns; the
                // device is left as it is and the activity closes only on OK.
                if (viewModel.keepDeviceWhenBack) {
                    BCDialogBuilder(this@ReLoginActivity)
                        .setMessage(getString(com.mcu.bralerex.R.string.device_login_page_back_tip))
                        .setNegativeButton(getString(com.mcu.bralerex.R.string.common_dialog_cancel_button), null)
                        .setPositiveButton(getString(com.mcu.bralerex.R.string.common_dialog_ok_button)) { _, _ ->
                            finish()
                        }
                        .show()
                    return@addCallback
                }
                // Without keepDeviceWhenBack, a new device is removed only when
                // removeDeviceWhenFail is set, and then the activity finishes.
                if (viewModel.removeDeviceWhenFail) {
                    viewModel.removeDeviceFromDBAndDeviceManager()
                }
            }

            finish()
        }
    }

    private fun registerEventObserver() {
        viewModel.finishLiveData.observe(this) {
            // Only an explicit true closes the screen; false or null is ignored.
            if (it == true) {
                finish()
            }
        }
    }

    companion object {
        private const val TAG = "ReLoginActivity"
        const val ACTION_RE_LOGIN_SUCCESS = "action_re_login_success"
        const val ACTION_RE_LOGIN_START = "ACTION_RE_LOGIN_START"

        @JvmStatic
        fun open(context: Context?, deviceUUID: String, gotoPreviewAfterLogin: Boolean) {
            open(context, deviceUUID, false, false, false, gotoPreviewAfterLogin)
        }

        @JvmStatic
        @JvmOverloads
        fun open(
            context: Context?,
            deviceUUID: String,
            isNewAddingDevice: Boolean,
            keepDeviceWhenBack: Boolean,
            removeWhenFail: Boolean,
            gotoPreviewAfterLogin: Boolean,
            checkHomeBase: Boolean = false
        ) {
            BCLog.d(TAG, "open: $deviceUUID, $isNewAddingDevice, $keepDeviceWhenBack, $removeWhenFail, $gotoPreviewAfterLogin, $checkHomeBase")
            val intent: Intent
            // When checkHomeBase is set and the check passes, the same keys go to the home base
            // connect flow instead, and this activity is not started.
            if (checkHomeBase && HomeBaseChecker.check(deviceUUID)) {
                Utility.showStackTrace("jump to connect hub.")
                HomeBaseChecker.jumpToConnect(context, deviceUUID, DeviceBindToHomeBaseActivity.DeviceState.LOGIN, Bundle().apply {
                    putString("key_device_uuid", deviceUUID)
                    putBoolean("IS_NEW_ADDING_DEVICE", isNewAddingDevice)
                    putBoolean("KEEP_DEVICE_WHEN_BACK", keepDeviceWhenBack)
                    putBoolean("REMOVE_DEVICE_WHEN_FAIL", removeWhenFail)
                    putBoolean("GOTO_PREVIEW_AFTER_LOGIN", gotoPreviewAfterLogin)
                })
                return
            }

            // A null context opens nothing.
            if (context != null) {
                intent = Intent(context, ReLoginActivity::class.java)
                intent.putExtra("key_device_uuid", deviceUUID)
                intent.putExtra("IS_NEW_ADDING_DEVICE", isNewAddingDevice)
                intent.putExtra("KEEP_DEVICE_WHEN_BACK", keepDeviceWhenBack)
                intent.putExtra("REMOVE_DEVICE_WHEN_FAIL", removeWhenFail)
                intent.putExtra("GOTO_PREVIEW_AFTER_LOGIN", gotoPreviewAfterLogin)
                context.startActivity(intent)
            }
        }

        /**
         * Passes the bundle through unchanged; a null bundle starts the screen with no extras.
         */
        fun openWithBundle(context: Context?, bundle: Bundle?) {
            if (context != null) {
                val intent = Intent(context, ReLoginActivity::class.java)
                bundle?.let { intent.putExtras(it) }
                context.startActivity(intent)
            }
        }
    }
}
