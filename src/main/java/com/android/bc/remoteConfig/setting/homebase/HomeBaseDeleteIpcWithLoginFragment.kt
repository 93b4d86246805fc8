/*
 * Lets the user delete a device by entering its password, and shows the delete's progress.
 * initView puts an InitDevicePasswordScreen in the container and routes its button to the view
 * model's deleteDeviceWithPassword. observeState collects the view model's event flow and turns
 * each DeleteState into the button's loading state, a toast and, on success, a jump to
 * MainActivity.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.MainActivity
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentHomeBaseDeleteIpcWithLoginBinding
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.mcu.bralerex.R
import com.bralerex.init.ui.screen.InitDevicePasswordScreen
import kotlinx.coroutines.launch

private const val TAG = "HomeBaseDeleteIpcWithLoginFragment"

/**
 * Created through newInstance, which sets the uuid and channel arguments; the fragment manager
 * re-creates it with the no-argument constructor and the saved arguments.
 */
internal class HomeBaseDeleteIpcWithLoginFragment :
    BCViewBindingFragment<FragmentHomeBaseDeleteIpcWithLoginBinding>() {
    companion object {

        @JvmStatic
        fun newInstance(
            uuid: String,
            channelId: Int
        ): HomeBaseDeleteIpcWithLoginFragment {
            val args = Bundle()
            // These keys must match the ones read back from the arguments; changing only one side
            // loses the value.
            args.putString("key_device_uuid", uuid)
            args.putInt("channel_id", channelId)
            val fragment = HomeBaseDeleteIpcWithLoginFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null until initView runs, which is why observeState uses safe calls.
     */
    internal var screen : InitDevicePasswordScreen? = null

    private var uid: String = ""

    private val viewModel by viewModels<HomeBaseDeleteIpcWithLoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty string when the channel or its stored uid is null.
        uid = viewModel.channel?.uidFromDB ?: ""
        initView()
        observeState()
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }
        screen = InitDevicePasswordScreen(requireContext()).apply {
            // A null channel counts as not a battery camera, so the default account field shows; a
            // battery camera hides it.
            setDefaultAccountIsVisible(!(this@HomeBaseDeleteIpcWithLoginFragment.viewModel.channel?.isBatteryCamera ?: false))
            setTitle(R.string.deviceAddLogin_creatPassword_creatDevicePassword)
            setButtonText(R.string.common_dialog_ok_button)
            setLoginLockoutLayoutVisible(false)
            setOnNextButtonClickListener { password, _ ->
                deleteWithPassword(password)
            }
        }
        // -1 is MATCH_PARENT, so the screen fills the container in both directions.
        mBinding.flContainer.addView(screen, -1, -1)
    }

    private fun observeState() {
        // Tied to the view's lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect { state ->
                when (state) {
                    HomeBaseDeleteIpcWithLoginViewModel.DeleteState.Deleting -> {
                        screen?.setButtonIsLoading(true)
                    }
                    HomeBaseDeleteIpcWithLoginViewModel.DeleteState.Failed -> {
                        // Ends the loading state that Deleting started.
                        screen?.setButtonIsLoading(false)
                        BCLog.d(TAG, "observeState: delete device failed.")
                        // context is null once the fragment is detached, and then no toast is
                        // shown.
                        context?.let { BCToast.showToast(it, R.string.common_operate_failed) }
                    }
                    is HomeBaseDeleteIpcWithLoginViewModel.DeleteState.Success -> {
                        screen?.setButtonIsLoading(false)
                        BCLog.d(TAG, "observeState: delete device success.")
                        context?.let { BCToast.showToast(it, R.string.device_base_delete_succeeded_standalone_use) }
                        Intent(context, MainActivity::class.java).run {
                            putExtra("TAG_GOTO_MAIN", true)
                            // The deleted device's uuid from the Success state is passed on to
                            // MainActivity.
                            putExtra("TAG_SHOW_DEVICE_AND_SCROLL", state.uuid)
                            putExtra("TAG_DEVICE_LIST_SPLASH", true)
                            startActivity(this)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun deleteWithPassword(password: String) {
        BCLog.d(TAG, "deleteWithPassword() called")
        // The view model does the delete and reports its progress back through event.
        viewModel.deleteDeviceWithPassword(password)
    }
}
