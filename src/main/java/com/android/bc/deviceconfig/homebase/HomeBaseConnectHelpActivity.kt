/*
 * Shows a wiring hint for the device held as GlobalAppManager's edit device, and when Next is
 * pressed starts a default-credential login through LoginDeviceUseCase. Login events come back as
 * LiveData: Connecting shows a progress dialog, and a LoginResult closes that dialog and is routed
 * by device state. A successful open goes to device initialisation. A password error shows a reset
 * hint in reset mode and opens ReLoginActivity otherwise. Other failures offer retry dialogs for
 * new devices and a power and network check for existing ones. Four event-bus actions close the
 * screen.
 */
package com.android.bc.deviceconfig.homebase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.bc.BaseActivity
import com.android.bc.component.ConnectingDialog
import com.android.bc.databinding.ActivityHomebaseConnectHelpBinding
import com.android.bc.deviceconfig.LoginDeviceUseCase
import com.android.bc.deviceconfig.LoginEvent
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.global.GlobalAppManager
import com.bc.library.router.RouterLaunch
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

class HomeBaseConnectHelpActivity : BaseActivity() {
  private lateinit var binding: ActivityHomebaseConnectHelpBinding

  internal val loginDeviceUseCase: LoginDeviceUseCase by lazy { LoginDeviceUseCase() }
  private val connectingDialog: ConnectingDialog by lazy { ConnectingDialog(this) }
  /**
   * Read lazily from the launch intent and false when the extra is absent; it only changes the
   * password-error branch.
   */
  private val isReset: Boolean by lazy {
    intent.getBooleanExtra(KEY_RESET_MODE, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityHomebaseConnectHelpBinding.inflate(layoutInflater)
    setContentView(binding.root)
    initView()
    // Both observers take this activity as lifecycle owner, so they stop delivering events once it
    // is destroyed.
    observeLoginState()
    registerEventObserver()
  }

  private fun initView() {
    binding.navBar.setLeftClickListener { finish() }
    binding.btNext.setOnClickListener {
      // With no edit device set, tapping Next does nothing and no login starts.
      val device = GlobalAppManager.getInstance().editDevice ?: return@setOnClickListener
      loginDeviceUseCase.loginWithDefaultUsernameAndPassword(device)
    }
    binding.tvHint.text = getString(R.string.homebase_connection_des, getString(R.string.common_homebase_name))
    GlobalAppManager.getInstance().editDevice?.let { device ->
      if (device.isHomeHubPro || device.model == "Bralerex Home Hub Pro") {
        binding.ivHint.setImageResource(R.drawable.ic_hubpro_wiretips)
      } else {
        binding.ivHint.setImageResource(R.drawable.ic_hub_wiretips)
      }
    }
  }

  private fun observeLoginState() {
    loginDeviceUseCase.eventLiveData.observe(this) { event ->
      if (event == LoginEvent.Connecting) {
        connectingDialog.show()
        return@observe
      }
      if (event is LoginEvent.LoginResult) {
        connectingDialog.dismiss()
        // Built once and shared by the password-error branch and the three-option dialog. For a
        // new device the flags passed are true, false, true, true; for an existing device they are
        // false, true, false, true.
        val openReLoginAction = {
          ReLoginActivity.open(
            this,
            event.device.deviceUUid,
            event.isNewDevice,
            !event.isNewDevice,
            event.isNewDevice,
            true,
          )
        }
        when (event.deviceState) {
          BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
            RouterLaunch.gotoInitDevice(this, event.device.deviceUUid)
          }
          BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
            if (isReset) {
              showNotResetDialog()
            } else {
              openReLoginAction()
            }
          }
          else -> {
            if (event.isNewDevice) {
              // Retry calls login with the device from the result rather than repeating the
              // default-credential call made by Next.
              val retryLoginAction: () -> Unit = {
                loginDeviceUseCase.login(event.device)
              }
              // This device type gets a dialog without the enter-password button, so a password
              // can't be entered from here.
              if (event.device.isSongP2PDevice) {
                showTwoOptionLoginRetryDialog(retryLoginAction)
              } else {
                showThreeOptionLoginRetryDialog(retryLoginAction, openReLoginAction)
              }
            } else {
              // Existing devices get no retry option, only a prompt to check power and network.
              showCheckPowerAndNetDialog()
            }
          }
        }
      }
    }
  }

  private fun registerEventObserver() {
    // Any post to one of these actions closes the screen, whatever its payload.
    listOf(
      "action_re_login_success",
      "init_device_start",
      "ACTION_INIT_LIGHT_FINISH",
      "ACTION_INIT_PLUG_FINISH",
    ).forEach { action ->
      LiveEventBus.get<Any>(action).observe(this) {
        finish()
      }
    }
  }

  private fun showCheckPowerAndNetDialog() {
    BCDialog.Builder(this, getString(R.string.config_views_no_available_devices_dialog_title))
      .setContent(getString(R.string.forget_pw_page_check_power_on))
      .addButton {
        text = getString(R.string.common_dialog_yes_button)
        setBold(true)
      }.build().show()
  }

  private fun showNotResetDialog() {
    BCDialog.Builder(this, getString(R.string.config_views_no_available_devices_dialog_title))
      .setContent(getString(R.string.forget_pw_page_check_reset))
      .addButton {
        text = getString(R.string.common_dialog_yes_button)
        setBold(true)
      }.build().show()
  }

  private fun showThreeOptionLoginRetryDialog(
    onRetryClick: () -> Unit,
    onInputPasswordClick: () -> Unit,
  ) {
    BCDialog.Builder(this, getString(R.string.common_connectionFailed))
      .setContent(getString(R.string.device_login_page_connect_failed_msg))
      .addButton { text = getString(R.string.common_dialog_cancel_button) }
      .addButton {
        text = getString(R.string.common_password_enter_password_button)
        // The callback runs before the dialog is dismissed, so ReLoginActivity is started while
        // the dialog is still showing.
        setOnClickListener { dialog ->
          onInputPasswordClick()
          dialog.dismiss()
        }
      }
      .addButton {
        text = getString(R.string.common_dialog_retry_button)
        setBold(true)
        setOnClickListener { dialog ->
          onRetryClick()
          dialog.dismiss()
        }
      }.build().show()
  }

  private fun showTwoOptionLoginRetryDialog(onRetryClick: () -> Unit) {
    BCDialog.Builder(this, getString(R.string.common_connectionFailed))
      .setContent(getString(R.string.device_login_page_connect_failed_msg))
      .addButton { text = getString(R.string.common_dialog_cancel_button) }
      .addButton {
        text = getString(R.string.common_dialog_retry_button)
        setBold(true)
        setOnClickListener { dialog ->
          onRetryClick()
          dialog.dismiss()
        }
      }.build().show()
  }

  companion object {
    private const val KEY_RESET_MODE = "reset_mode"
    private const val KEY_DEVICE_UUID = "device_uuid"

    @JvmStatic
    @JvmOverloads
    fun launch(
      context: Context?,
      deviceUUId: String,
      resetMode: Boolean = false,
    ) {
      // A null context starts nothing. The UUID extra is written alongside the reset flag.
      context?.startActivity(
        Intent(context, HomeBaseConnectHelpActivity::class.java).apply {
          putExtra(KEY_RESET_MODE, resetMode)
          putExtra(KEY_DEVICE_UUID, deviceUUId)
        },
      )
    }
  }
}
