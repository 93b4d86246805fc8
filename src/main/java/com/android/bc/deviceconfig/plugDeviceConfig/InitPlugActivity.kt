/*
 * Hosts the plug setup flow and picks its first fragment from a boolean extra set by openAdd or
 * openReset. The add flow starts at ConfigPlugDeviceFragment, and the reset flow starts at
 * PlugPowerFragment with IS_FROM_CONFIG_PLUG_FRAGMENT set to false. A repeat launch replaces the
 * shown fragment in the same container. The activity closes when the view model's finishLiveData
 * emits true, or on back. Going back in the add flow first removes the edited device from the
 * database and the device manager.
 */
package com.android.bc.deviceconfig.plugDeviceConfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.AndroidBug5497Workaround
import com.bc.library.BCLog
import com.bc.library.util.ImmersiveEffectUtil

/**
 * @Description: Plug device initial configuration page activity
 */
class InitPlugActivity : BaseActivity() {

    companion object {
        private const val TAG = "InitPlugActivity"

        /**
         * Only a true ADD_PLUG_KEY selects the add flow. Any other intent, including one carrying
         * RESET_PLUG_KEY, gets the reset flow.
         */
        private const val ADD_PLUG_KEY = "ADD_PLUG_KEY"
        private const val RESET_PLUG_KEY = "RESET_PLUG_KEY"

        const val ACTION_INIT_PLUG_FINISH = "ACTION_INIT_PLUG_FINISH"

        @JvmStatic
        fun openAdd(context: Context?) {
            open(context, ADD_PLUG_KEY)
        }

        @JvmStatic
        fun openReset(context: Context?) {
            open(context, RESET_PLUG_KEY)
        }

        @JvmStatic
        private fun open(context: Context?, screenKey: String) {
            val bootInitIotIntent = Intent(context, InitPlugActivity::class.java)
            // The extra key itself selects the flow, and its value is always true.
            bootInitIotIntent.putExtra(screenKey, true)
            context?.startActivity(bootInitIotIntent)
        }
    }

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    private val viewModel: InitPlugViewModel by viewModels()

    override fun isAcceptApWizardSetup(): Boolean = false

    override fun shouldShowApWizardDialog() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initFragment, because the fragment is added into
        // R.id.fragment_container from it.
        setContentView(R.layout.init_iot_activity)

        initFragment()
        registerEventObserver()
        addBackPressedCallback()
    }

    /**
     * A repeat launch swaps the shown fragment. setContainerId is called before the replace. The
     * new intent is kept, so the back handler reads the flow now shown.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        getFragment(intent)?.run {
            setContainerId(R.id.fragment_container)
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.fragment_container, this)
            fragmentTransaction.commit()
        }
    }

    private fun initFragment() {
        AndroidBug5497Workaround.assistActivity(this)
        ImmersiveEffectUtil.adjustNightMode(window)
        // getFragment returns null only for a null intent, and in that case the activity closes at
        // once instead of showing an empty container.
        getFragment(intent)?.run {
            BCFragment.addFragmentToContainer(
                supportFragmentManager,
                R.id.fragment_container,
                this
            )
        } ?: kotlin.run {
            finish()
        }
    }

    private fun getFragment(intent: Intent?): BCFragment? {
        return intent?.run {
            // A missing or false extra falls through to the reset branch.
            if (getBooleanExtra(ADD_PLUG_KEY, false)) {
                BCLog.d(TAG, "getFragment: add plug")
                return ConfigPlugDeviceFragment()
            } else {
                BCLog.d(TAG, "getFragment: reset plug")
                val plugPowerFragment = PlugPowerFragment()
                val bundle = Bundle()
                bundle.putBoolean("IS_FROM_CONFIG_PLUG_FRAGMENT", false)
                plugPowerFragment.arguments = bundle
                return plugPowerFragment
            }
        }
    }

    private fun registerEventObserver() {
        // Only an explicit true closes the activity; false or null emissions are ignored.
        viewModel.finishLiveData.observe(this) {
            if (it == true) {
                finish()
            }
        }
    }

    private fun addBackPressedCallback() {
        // The callback is tied to this activity's lifecycle and handles system back while enabled,
        // so back always finishes the activity from here.
        onBackPressedDispatcher.addCallback(this) {
            // Leaving while adding a plug deletes this device record.
            val editDevice = GlobalAppManager.getInstance().editDevice
            editDevice?.run {
                // The intent is read when back is pressed, so after onNewIntent it reflects the
                // flow now shown.
                intent?.run {
                    if (getBooleanExtra(ADD_PLUG_KEY, false)) {
                        val deviceUUID = editDevice.deviceUUid
                        GlobalAppManager.getInstance()
                            .removeDeviceFromDBAndDeviceManagerById(deviceUUID)
                    }
                }
            }
            finish()
        }
    }
}
