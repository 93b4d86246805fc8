/*
 * Lets the user enter a device's Wi-Fi password, and in full mode its SSID too, then writes them
 * into the Wi-Fi config held by the activity-scoped view model. On save the input is validated and
 * a waiting dialog is shown. If a test is required, remoteTestWifiInfo runs first: success leads
 * to saveWifiConfig, and failure opens a dialog offering save-and-skip. A successful save, or a
 * skip, runs goNextPage. The flags isShowWifiTestResult and mIsSavePending turn late remote
 * callbacks into no-ops once the user has skipped. setData picks the test mode and the next-page
 * action, and without it the fragment saves untested and returns to the previous fragment.
 */
package com.bralerex.init.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import com.bc.library.BCLog
import com.bc.library.base.fragment.BCBaseFragment
import com.bc.library.component.BCSnackBar
import com.bc.library.component.BCToast
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.util.LogUtils
import com.bc.resources.R
import com.bralerex.devices.extension.getHasAdminPermission
import com.bralerex.devices.extension.bean.countryCodeString
import com.bralerex.devices.extension.bean.password
import com.bralerex.devices.extension.bean.ssid
import com.bralerex.init.databinding.FragmentInitEditWifiPasswordBinding

import java.util.Locale

import kotlin.LazyThreadSafetyMode

class InitEditWifiPasswordFragment : BCBaseFragment() {
    private var binding: FragmentInitEditWifiPasswordBinding? = null
    private val viewModel by activityViewModels<InitDeviceViewModel>()
    /**
     * Missing arguments give false, which is full mode with the SSID field shown.
     */
    private val isEditPwOnly by lazy(LazyThreadSafetyMode.NONE) { arguments?.getBoolean(EDIT_PW_ONLY) ?: false }

    /**
     * Defaults to false, so onSaveClick saves directly unless setData enables the test.
     */
    private var mIsNeedWifiTest = false
    private var isShowWifiTestResult: Boolean = false //界面上是否还显示test wifi的提示
    private var mWaitingWifiConfigDialog: LoadingDialog? = null //测试wifi期间的等待和保存提示框
    private var mWifiConfigFailedDialog: AlertDialog? = null //测试wifi失败后的保存和关闭提示框
    /**
     * When null, goNextPage falls back to backToLastFragment.
     */
    private var mGoNextPageRunnable: Runnable? = null
    /**
     * True while a remoteSetWifiConfig call is outstanding. It is cleared by that call's first
     * callback or by onSaveAndSkip, and after that later callbacks from the same call return
     * early.
     */
    private var mIsSavePending = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentInitEditWifiPasswordBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            initView(it)
        }
        // Runs after initView and depends on the binding being set, because it fills enterTip.
        callGetDataOnEnterPage()
    }

    private fun initView(binding: FragmentInitEditWifiPasswordBinding) {
        binding.viewNavigationBar.apply {
            setRightText(requireContext().getString(R.string.common_dialog_save_button))
            setRightClickListener {
                this@InitEditWifiPasswordFragment.binding?.let {
                    onSaveClick(it)
                }
            }
            setLeftText(requireContext().getString(R.string.common_dialog_cancel_button))
            setLeftClickListener {
                backToLastFragment()
            }
            if (isEditPwOnly) {
                setTitle(R.string.device_init_setup_wizard_wifi_settings_input_password)
            } else {
                setTitle(R.string.common_view_manual_input)
            }
        }
        // An empty password is accepted here, and the length rules are enforced only in
        // filterPasswordResult.
        binding.passwordEdit.setIsAllowEmpty(true)
        if (isEditPwOnly) {
            // Password-only mode hides the SSID field and shows the tip with the stored SSID
            // instead. Full mode hides the tip.
            binding.ssidEdit.isVisible = false
        } else {
            binding.enterTip.isVisible = false
        }
    }

    private fun onSaveClick(binding: FragmentInitEditWifiPasswordBinding) {
        val wifiConfig = viewModel.wifiCfg ?: run {
            LogUtils.showErrorTag()
            return
        }
        if (!getHasAdminPermission(viewModel.deviceUUID)) {
            BCToast.showToast(
                requireContext(), R.string.common_no_admin_permission_message
            )
            return
        }
        //ssid
        if (!isEditPwOnly) {
            if (!binding.ssidEdit.filterEditText()) {
                BCLog.d(TAG, "onSaveClick: ssid error")
                return
            }
            wifiConfig.ssid = binding.ssidEdit.text
        }
        //password
        if (!filterPasswordResult()) {
            BCLog.d(TAG, "onSaveClick: password error")
            return
        }
        wifiConfig.password = binding.passwordEdit.text
        //countryCodeString
        wifiConfig.countryCodeString = Locale.getDefault().country
        // The dialog is created once and then reused. Its button skips the test or wait via
        // onSaveAndSkip.
        if (mWaitingWifiConfigDialog == null && context != null) {
            mWaitingWifiConfigDialog = LoadingDialog(requireContext(), true).also {
                it.setButtonText(
                    context?.getString(
                        R.string.device_init_setup_wizard_wifi_settings_skip_and_save
                    )
                )
                it.setOnClickDialogListener { onSaveAndSkip() }
            }
        }
        mWaitingWifiConfigDialog?.show()
        // Closes any failure dialog left from an earlier attempt, so a retry does not show both
        // dialogs.
        dismissFailedDialog()
        if (!mIsNeedWifiTest) {
            saveWifiConfig()
        } else {
            // Marks this test as still wanted. onSaveAndSkip clears the flag so that a result
            // arriving later is ignored.
            isShowWifiTestResult = true
            viewModel.remoteTestWifiInfo(wifiCfg = wifiConfig, onSuccess = {
                if (!isShowWifiTestResult) {
                    BCLog.i(TAG, "onSaveClick: no test result")
                    return@remoteTestWifiInfo
                }
                saveWifiConfig()
            }, onFailure = {
                if (!isShowWifiTestResult) {
                    BCLog.i(TAG, "onSaveClick: no test result")
                    return@remoteTestWifiInfo
                }
                onWifiTestFailed()
            })
        }
    }

    private fun filterPasswordResult(): Boolean {
        binding?.let {
            val password = it.passwordEdit.text
            // Accepts an empty password or 8 to 63 characters. For example, 5 characters fails and
            // so do 64, while 0, 8 and 63 pass. A null binding skips the check and returns true.
            if (password.length in 1 until 8 || password.length > 63) {
                if (context != null) {
                    it.passwordEdit.setErrorText(
                        requireContext().getString(R.string.enter_wifi_pw_failed_tip)
                    )
                }
                return false
            }
        }
        return true
    }

    private fun onWifiTestFailed() {
        dismissWaitingDialog()
        // The waiting dialog is closed first. If the fragment has no context, no failure dialog is
        // shown.
        val context = context ?: return
        //test wifi failed dialog
        if (mWifiConfigFailedDialog == null) {
            mWifiConfigFailedDialog = AlertDialog.Builder(context)
                .setMessage(R.string.common_wifi_connection_failed)
                .setPositiveButton(R.string.device_init_setup_wizard_wifi_settings_save) { _, _ ->
                    onSaveAndSkip()
                }
                .setNegativeButton(R.string.common_view_close, null)
                .create()
        }
        if (mWifiConfigFailedDialog?.isShowing == false) {
            mWifiConfigFailedDialog?.show()
        }
    }

    private fun saveWifiConfig() {
        val wifiConfig = viewModel.wifiCfg ?: return
        // Set before the call so that the first callback passes its guard.
        mIsSavePending = true
        viewModel.remoteSetWifiConfig(wifiCfg = wifiConfig, onSuccess = {
            if (!mIsSavePending) return@remoteSetWifiConfig
            mIsSavePending = false
            dismissWaitingDialog()
            goNextPage()
        }, onFailure = {
            if (!mIsSavePending) return@remoteSetWifiConfig
            mIsSavePending = false
            onSaveWifiFailed()
        })
    }

    /**
     * Closes the waiting dialog and shows a snackbar whose button finishes the whole activity.
     * Without a context it only logs.
     */
    private fun onSaveWifiFailed() {
        val context = context
        if (context == null) {
            BCLog.e(javaClass.name, "(run) --- context is null")
            return
        }
        dismissWaitingDialog()
        BCSnackBar.Builder(context)
            .setButtonText(R.string.device_init_setup_wizard_exit_init)
            .setMessageText(R.string.common_operate_failed)
            .setDelegate { activity?.finish() }
            .show()
    }

    private fun dismissWaitingDialog() {
        if (mWaitingWifiConfigDialog?.isShowing == true) {
            mWaitingWifiConfigDialog?.dismiss()
        }
    }

    private fun dismissFailedDialog() {
        if (mWifiConfigFailedDialog?.isShowing == true) {
            mWifiConfigFailedDialog?.dismiss()
        }
    }

    /**
     * Reached from the waiting dialog's button and the failure dialog's positive button. It always
     * navigates on, and sends a fire-and-forget save with null callbacks unless one is already
     * pending.
     */
    private fun onSaveAndSkip() {
        // A save still pending is not sent again; its callbacks are ignored once this clears it.
        viewModel.wifiCfg?.takeIf { !mIsSavePending }?.let {
            viewModel.remoteSetWifiConfig(it, null, null)
        }
        isShowWifiTestResult = false
        mIsSavePending = false
        dismissWaitingDialog()
        goNextPage()
    }

    private fun goNextPage() {
        // Posted to the UI handler, so navigation runs after the current callback or dialog click
        // has returned.
        getMUIHandler().post(mGoNextPageRunnable ?: Runnable {
            backToLastFragment()
        })
    }

    /**
     * Takes effect only if it is called before the user saves, because onSaveClick and goNextPage
     * read these fields at that point.
     */
    fun setData(isNeedWifiTest: Boolean, goNextPageRunnable: Runnable) {
        mIsNeedWifiTest = isNeedWifiTest
        mGoNextPageRunnable = goNextPageRunnable
    }

    /**
     * Public, so it can be called again to refresh the tip. It returns quietly when there is no
     * config, context or binding.
     */
    fun callGetDataOnEnterPage() {
        val wifiConfig = viewModel.wifiCfg ?: run {
            BCLog.e(javaClass.name, "(callGetDataOnEnterPage) --- mWifiUiData is null")
            return
        }
        val context = context ?: return
        binding?.let { _binding ->
            //ssid
            _binding.enterTip?.let {
                it.text = String.format(
                    context.getString(R.string.device_init_setup_wizard_wifi_settings_input_password_tip),
                    wifiConfig.ssid
                )
            }
        }
    }

    companion object {
        private const val TAG = "InitEditWifiPasswordFragment"
        /**
         * Argument key read by isEditPwOnly, where true selects password-only mode.
         */
        const val EDIT_PW_ONLY = "EDIT_PW_ONLY"
    }
}
