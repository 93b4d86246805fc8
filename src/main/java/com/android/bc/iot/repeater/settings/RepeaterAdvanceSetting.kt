/*
 * Shows a repeater's advanced settings: a one-row list that opens the change-password screen, a
 * login-lock toggle, and reboot and restore buttons. Reboot and restore each ask for confirmation,
 * open a loading dialog and then call IotSettingPresenter. The presenter reports back through the
 * IotSettingListener callbacks, which close that dialog and, on the paths shown, finish the host
 * activity. The binding is created in onCreateView and must exist before onStart touches the
 * toggle.
 */
package com.android.bc.iot.repeater.settings

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.bc.bean.otherbean.RemoteSubItem
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.component.BCFragment
import com.android.bc.databinding.AdvancedSettingsRepeaterFragmentBinding
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter
import com.android.bc.iot.IotSettingListener
import com.android.bc.iot.IotSettingPresenter
import com.android.bc.iot.repeater.helper.init
import com.android.bc.remoteConfig.common.ChangePwFragment
import com.android.bc.util.Utility
import com.bc.library.component.BCDialogBuilder
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.dp
import com.bc.library.extension.getStringRes
import com.bc.library.extension.marginDivider
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog

class RepeaterAdvanceSetting : BCFragment(), IotSettingListener {
    /**
     * Assigned in onCreateView; any access before that throws.
     */
    lateinit var binding: AdvancedSettingsRepeaterFragmentBinding

    /**
     * Key shared by the list row built in items and the branch in the item listener, so both must
     * stay equal.
     */
    private val MODIFYPASSWORD = "modifypassword"
    /**
     * Kept so the result callbacks can close the dialog opened by the last reboot or restore; a
     * new tap replaces the previous reference.
     */
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Starts with an empty list; rows are loaded in initView.
     */
    val rv_adapter = BCRemoteRecyclerAdapter(ArrayList())

    /**
     * Created on first use, so the presenter exists only once a reboot or restore is confirmed.
     */
    val mPresenter: IotSettingPresenter by lazy {
        IotSettingPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AdvancedSettingsRepeaterFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no editDevice, initView is skipped and the list, buttons and back navigation are
        // left unwired.
        editDevice?.let {
            initView()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start rather than once in initView, and receives editDevice even when it
        // is null.
        binding.loginLockToggle.init(editDevice)
    }

    fun initView() {
        binding.rvSettings.adapter = rv_adapter
        // Each read of items builds a fresh list.
        rv_adapter.loadData(items)
        rv_adapter.setRoundShape(true)
        // The divider has a 15 dp start inset and no other margins.
        binding.rvSettings.marginDivider(15.dp, 0, 0, 0)
        binding.rvSettings.layoutManager = LinearLayoutManager(binding.rvSettings.context, RecyclerView.VERTICAL, false)
        binding.tvReboot.setOnClickListener {
            val builder = BCDialogBuilder(this.context).apply {
                setTitle(R.string.common_Reboot)
                    .setMessage(R.string.remote_config_reboot_dialog_message)
                    .setNegativeButton(R.string.common_dialog_no_button, null)
                    .setPositiveButton(R.string.common_dialog_yes_button) { dialog, which ->
                        dialog.dismiss()
                        // The dialog stays up until rebootDeviceResult dismisses it.
                        mLoadingDialog = LoadingDialog(requireContext()).apply {
                            setLoadingText(
                                getString(R.string.remote_config_rebooting))
                            show()
                        }
                        mPresenter.rebootDevice()
                    }
            }
            builder.show()
        }
        binding.loginLockToggle.apply {
            // Only the toggle's first child, if any, gets the rounded item background.
            children.firstOrNull()?.setBackgroundResource(com.android.bc.R.drawable.common_remote_item_round_bg)
        }
        binding.nav.setLeftClickListener {
            backToLastFragment()
        }

        binding.tvRestore.setOnClickListener {
            BCDialog.Builder(requireContext(), getString(R.string.restore_device_title))
                .setTitleLayoutGravity(Gravity.CENTER)
                .addBullet(BCDialog.BulletEntry(getString(R.string.repeater_init_reset_des_1), false))
                .addBullet(BCDialog.BulletEntry(getString(R.string.repeater_init_cpu_light_slow_flashing_go_next_step), false))
                .addButton(BCDialog.ButtonEntry(getString(R.string.common_dialog_no_button),
                                                false,
                                                requireContext().getColor(R.color.b_6)) {
                    it.dismiss()
                })
                .addButton(BCDialog.ButtonEntry(getString(R.string.common_dialog_yes_button),
                                                false,
                                                requireContext().getColor(R.color.red_6)) {
                    // The button can fire after the fragment has lost its host; requireContext
                    // would throw then. In that case the dialog stays open and no restore request
                    // is sent.
                    if (context != null && !isDetached) {
                        it.dismiss()
                        mLoadingDialog = LoadingDialog(requireContext()).apply {
                            setLoadingText(getString(R.string.remote_config_restoring))
                            show()
                        }
                        mPresenter.restoreDevice()
                    }
                })
                .build()
                .show()
        }

        // Only the change-password key is acted on; every other key is ignored.
        rv_adapter.setOnItemEventListener { key, isOn, item ->
            when (key) {
                MODIFYPASSWORD -> {
                    goToSubFragment(ChangePwFragment())
                }
            }
        }
    }

    /**
     * A getter, so each access returns a new one-item list with an empty subtitle.
     */
    val items: MutableList<Viewable>
        get() {
            val viewable: MutableList<Viewable> = ArrayList()
            viewable.add(RemoteSubItem(true,
                                       MODIFYPASSWORD,
                                       getStringRes(R.string.remote_config_page_change_pw_label),
                                       ""))
            return viewable
        }

    /**
     * The toast branch also runs when the reboot succeeded but the fragment no longer has an
     * activity.
     */
    override fun rebootDeviceResult(isSucceed: Boolean) {
        mLoadingDialog?.dismiss()
        if (isSucceed && activity != null) {
            requireActivity().finish()
        } else {
            Utility.showToast(R.string.common_operate_failed)
        }
    }

    /**
     * No-op callbacks follow; this screen reacts only to reboot, restore and delete results.
     */
    override fun getPowerStateResult(isSucceed: Boolean) {
    }

    override fun loadWifiInfoResult(isSucceed: Boolean) {
    }

    override fun loadDataAllFinish(isUninitialized: Boolean) {
    }

    /**
     * The activity is finished whether or not the restore succeeded; no failure message is shown.
     */
    override fun restoreDeviceResult(isSucceed: Boolean) {
        mLoadingDialog?.dismiss()
        if (activity != null) {
            requireActivity().finish()
        }
    }

    /**
     * A delete result only closes the loading dialog and leaves the screen open.
     */
    override fun deleteDeviceResult(isSucceed: Boolean) {
        mLoadingDialog?.dismiss()
    }

    override fun loginDeviceFailed(isPasswordError: Boolean) {
    }
}
