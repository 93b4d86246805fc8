/*
 * Lets the user choose how the repeater is connected (hotspot, wired or already connected) and
 * routes each choice. A click only stores the choice in the view model. A coroutine collecting the
 * view model's selectConnectType flow does the routing: hotspot and wired open the reset tip page,
 * and connected starts a default-password login. Login events then toggle the connecting dialog
 * and branch on the device state. A password error leads to a dialog or the login page, success
 * leads to init, and any other state leads to a power-and-network check or a retry dialog.
 */
package com.android.bc.iot.repeater.init

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.bc.databinding.FragmentRepeaterConnectTypeBinding
import com.android.bc.deviceconfig.LoginEvent
import com.android.bc.deviceconfig.showCheckPowerAndNetDialog
import com.android.bc.deviceconfig.showNotResetDialog
import com.android.bc.deviceconfig.showThreeOptionLoginRetryDialog
import com.android.bc.deviceconfig.showTwoOptionLoginRetryDialog
import com.bc.library.BCLog
import com.bc.library.extension.roundDrawable
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import kotlinx.coroutines.launch
import com.bc.library.extension.observeInFragment

class RepeaterConnectTypeFragment : BaseRepeaterConnectFragment<FragmentRepeaterConnectTypeBinding>() {
    companion object {
        private const val TAG = "RepeaterConnectTypeFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        observePageState()
        observeLoginState()
    }

    private fun initView() {
        mBinding.apply {
            navBar.setLeftClickListener {
                onBackPressed()
            }
            llContent.background = roundDrawable(
                resources.getDimension(com.bc.library.R.dimen.dp_24),
                resources.getColor(R.color.bg_02)
            )
            itemHotSpot.setOnClickListener {
                selectConnectType(RepeaterConnectViewModel.ConnectType.HotSpot)
            }
            itemWired.setOnClickListener {
                selectConnectType(RepeaterConnectViewModel.ConnectType.Wired)
            }
            itemConnected.setOnClickListener {
                selectConnectType(RepeaterConnectViewModel.ConnectType.Connected)
            }
        }
    }

    private fun observePageState() {
        // Collection runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed and started again in the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectConnectType.collect { connectType ->
                BCLog.d(TAG, "observePageState select connect type: $connectType")
                when (connectType) {
                    RepeaterConnectViewModel.ConnectType.HotSpot -> {
                        goToSubFragment(
                            RepeaterResetTipFragment(),
                        )
                    }

                    // Wired is handled exactly like HotSpot; both show the reset tip before going
                    // further.
                    RepeaterConnectViewModel.ConnectType.Wired -> {
                        goToSubFragment(
                            RepeaterResetTipFragment(),
                        )
                    }

                    RepeaterConnectViewModel.ConnectType.Connected -> {
                        // An already connected repeater skips the reset tip and tries the default
                        // password straight away.
                        tryLoginWithDefaultPassword()

                    }

                    else -> {

                    }
                }
            }
        }
    }

    override fun observeLoginState() {
        loginDeviceUseCase.eventLiveData.observeInFragment(this) { event ->
            when (event) {
                LoginEvent.Connecting -> {
                    connectingDialog?.show()
                }

                is LoginEvent.LoginResult -> {
                    connectingDialog?.dismiss()
                    when (event.deviceState) {
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                            // On a password error, the flag decides the outcome: if
                            // viewModel.isReset is true the not-reset dialog is shown, otherwise
                            // the login page opens with this event.
                            if (viewModel.isReset) {
                                showNotResetDialog()
                            } else {
                                jumpToLogin(event)
                            }
                        }

                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                            // Init is keyed by the UUID of the device carried in the event, not by
                            // viewModel.deviceUUID.
                            jumpToInit(event.device.deviceUUid)
                        }

                        else -> {
                            // Any other state on a device that is not new only prompts a power and
                            // network check; only new devices get a retry dialog.
                            if (!event.isNewDevice) {
                                showCheckPowerAndNetDialog()
                            } else {
                                // Retry logs in again with the same device object from the failed
                                // result.
                                val buttonClick: () -> Unit = { loginDeviceUseCase.login(event.device) }
                                // Song P2P devices get two options without a way to the login
                                // page; other devices also get a re-login option that opens it.
                                if (event.device.isSongP2PDevice) {
                                    showTwoOptionLoginRetryDialog(retryAction = buttonClick)
                                } else {
                                    showThreeOptionLoginRetryDialog(retryAction = buttonClick, reLoginAction = { jumpToLogin(event) })
                                }
                            }
                        }
                    }
                }

                else -> {

                }
            }
        }
    }


    private fun selectConnectType(type: RepeaterConnectViewModel.ConnectType) {
        BCLog.d(TAG, "selectConnectType() called with: type = $type")
        // Only stores the choice; navigation happens when observePageState receives it from the
        // flow.
        viewModel.selectConnectType(type)
    }
}
