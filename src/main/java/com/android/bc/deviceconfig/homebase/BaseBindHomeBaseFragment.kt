/*
 * Base for the fragments of a multi-step flow that share one activity-scoped
 * BindHomeBaseViewModel. onViewCreated calls initView, then observeViewState, then loadData, so
 * views exist before observers attach and before data loads. jumpTo stacks each step on the
 * activity's back stack under its class name. The back helpers and the system-back handler pop by
 * those names, and back finishes the activity once the stack is empty. Dialog helpers show error,
 * hub-error and add-confirmation prompts, and a lazily built loading dialog is dismissed in
 * onDestroy.
 */
package com.android.bc.deviceconfig.homebase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.android.bc.MainActivity
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.deviceconfig.AddOrResetDeviceActivity
import com.android.bc.deviceconfig.ReLoginActivity
import com.android.bc.iot.repeater.init.RepeaterConnectActivity
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.router.RouterLaunch
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog
import com.bc.library.extension.observeInFragment

abstract class BaseBindHomeBaseFragment<VB : ViewBinding> : BCViewBindingFragment<VB>() {

    /**
     * activityViewModels gives every step in the same activity the same instance, so state set by
     * one fragment (targetDeviceState, extrasMsg, newDevice) is read by later ones.
     */
    val mViewModel: BindHomeBaseViewModel by activityViewModels()

    open fun observeViewState() {}

    open fun loadData() {}

    protected fun getStringWithHomeBase(@StringRes res: Int): String {
        // The string resource must take one format argument, which is filled with the home base
        // name.
        return getString(res, getString(R.string.common_homebase_name))
    }

    abstract fun initView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses must not observe or load before their views are bound, hence this order.
        initView()
        observeViewState()
        loadData()
    }

    override fun onBackPressed(): Boolean {
        // Always consumes the event; back() alone decides whether to pop entries or finish the
        // activity.
        back()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        loading?.dismiss()
    }

    /**
     * Evaluated once on first access; if the fragment has no context then, null is cached and no
     * dialog is ever built. It cannot be cancelled by the user.
     */
    val loading: LoadingDialog? by lazy {
        context?.let { context ->
            LoadingDialog(context, true).apply {
                setCancelable(false)
                setLoadingText(getString(R.string.device_login_page_connecting))
            }
        }
    }

    /**
     * 跳到下一个fragment
     */
    protected fun jumpTo(fragment: Fragment) {
        // Adds instead of replacing: the current fragment is only hidden, and both the tag and the
        // back-stack entry name are the new fragment's class name, which backTo and back() look
        // up.
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                com.android.bc.R.anim.new_fragment_enter_from_right,
                com.android.bc.R.anim.new_fragment_leave_to_left,
                com.android.bc.R.anim.old_fragment_reenter_from_left,
                com.android.bc.R.anim.old_fragment_leave_to_right
            )
            ?.add(com.android.bc.R.id.fragmentContainerView, fragment, fragment.javaClass.name)
            ?.hide(this@BaseBindHomeBaseFragment)
            ?.addToBackStack(fragment.javaClass.name)
            ?.commit()
    }

    /**
     * 跳出原流程
     */
    protected fun jumpToOriginalProcess(context: Context) {
        // A null state does nothing; INIT opens device init; ADD_OR_RET routes repeaters to the
        // repeater connect screen and others to add/reset without the home base check; any other
        // state opens re-login with the saved extras.
        when (mViewModel.targetDeviceState) {
            null -> {}

            DeviceBindToHomeBaseActivity.DeviceState.INIT -> {
                RouterLaunch.gotoInitDevice(context, mViewModel.targetDBDevice?.deviceUUID)
            }

            DeviceBindToHomeBaseActivity.DeviceState.ADD_OR_RET -> {
                if (mViewModel.targetDevice != null && mViewModel.targetDevice?.isRepeaterDevice() == true) {
                    val deviceUUid = mViewModel.targetDevice!!.deviceUUid
                    // Missing extras or a missing key both give false.
                    val isReset = mViewModel.extrasMsg?.getBoolean("key_is_reset", false) ?: false
                    RepeaterConnectActivity.launch(this.context, deviceUUid, isReset, false)
                } else {
                    AddOrResetDeviceActivity.openNotCheckHomeBase(context, mViewModel.extrasMsg)
                }
            }

            else -> {
                ReLoginActivity.openWithBundle(context, mViewModel.extrasMsg)
            }
        }
    }

    /**
     * 返回指定数量的fragment
     */
    protected fun backPage(count: Int) {
        // Each pop is queued separately; a count of zero or less pops nothing because 1..count is
        // empty.
        activity?.supportFragmentManager?.let { fragmentManager ->
            for (i in 1..count) {
                fragmentManager.popBackStack()
            }
        }
    }

    /**
     * 返回到指定的fragment页面
     */
    protected fun backTo(page: String, include: Boolean = false): Boolean {
        activity?.supportFragmentManager?.let { fragmentManager ->
            val history = fragmentManager.findFragmentByTag(page)
            if (history != null) {
                // Pops down to the entry with this name, keeping it on top unless include also
                // removes it. Returns true as soon as the tagged fragment exists, before the pop
                // runs.
                fragmentManager.popBackStack(page, if (include) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
                return true
            }
        }
        return false
    }

    protected fun backToWithNotBackEntry(page: String): Boolean {
        activity?.supportFragmentManager?.let { fragmentManager ->
            val history = fragmentManager.findFragmentByTag(page)
            if (history != null) {
                // Walks fragments newest first, popping one entry per fragment until the tagged
                // one is met. With fragments [A, B, C] and page A, C and B each cause a pop, then
                // A returns true.
                val fragments = activity?.supportFragmentManager?.fragments
                if (fragments != null) {
                    activity?.supportFragmentManager?.fragments!!.asReversed().forEach { fragment ->
                        if (fragment.tag != page) {
                            fragmentManager.popBackStack()
                        } else {
                            return true
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    private fun back() {
        activity?.supportFragmentManager?.let { fragmentManager ->
            if (fragmentManager.backStackEntryCount >= 1) {
                // With two or more entries, the entry under the top is resolved by its name. If it
                // is ConnectToHubAuthFragment it is popped as well. For stack [X,
                // ConnectToHubAuth, Y], the count is 3 and index 1 matches, so two pops return to
                // X.
                if (fragmentManager.backStackEntryCount >= 2) {
                    val fragment =
                        fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 2).name)
                    if (fragment is ConnectToHubAuthFragment) {
                        fragmentManager.popBackStack()
                    }
                }
                fragmentManager.popBackStack()
            } else {
                // An empty back stack means this is the flow's first page.
                activity?.finish()
            }
        }
    }

    protected fun showErrorDialog(error: String) {
        BCDialog.Builder(requireContext(), error).addButton {
            text = getString(R.string.common_i_got_it_button)
            isBold = true
        }.build().show()
    }

    /**
     * 提示HUB错误的dialog
     */
    protected fun showHubErrorDialog(error: String) {
        BCDialog.Builder(requireContext(), error).addButton {
            text = getString(R.string.common_dialog_cancel_button)
        }.addButton {
            text = getString(R.string.common_go_check)
            isBold = true
            setOnClickListener {
                it.dismiss()
                // Only a device added during this flow is removed from the database before
                // leaving.
                if (mViewModel.newDevice) {
                    mViewModel.removeDeviceFromDB()
                }
                // Main is asked to show and scroll to the hub's device; an empty UUID is passed
                // when there is no target home base.
                val intent = Intent(this@BaseBindHomeBaseFragment.context, MainActivity::class.java)
                intent.putExtra("TAG_GOTO_MAIN", true)
                intent.putExtra(
                    "TAG_SHOW_DEVICE_AND_SCROLL",
                    mViewModel.targetHomeBase?.deviceUUID ?: ""
                )
                intent.putExtra("TAG_DEVICE_LIST_SPLASH", true)
                startActivity(intent)
            }
        }.build().show()
    }

    /**
     * 添加确定框
     */
    protected fun showAddTipDialog(onConfirm: () -> Unit) {
        BCDialog.Builder(
            requireContext(),
            getString(R.string.nvr_add_sure_to_access_confirm)
        ).setContent(
            getString(
                R.string.homebase_add_reset_dialog_des_2,
                getString(R.string.common_homebase_name),
                getString(R.string.common_homebase_name)
            )
        ).addButton {
            text = getString(R.string.common_dialog_cancel_button)
        }.addButton {
            text = getString(R.string.common_dialog_ok_button)
            isBold = true
            setOnClickListener {
                // The callback runs before the dialog is dismissed.
                onConfirm()
                it.dismiss()
            }
        }.build().show()
    }

    protected fun <T> observeInVisibleFragment(liveData: ProtectedUnPeekLiveData<T>, block: (T) -> Unit) {
        liveData.observeInFragment(this@BaseBindHomeBaseFragment) {
            //只有在Fragment可见的情况下，事件才会被通知
            if (this@BaseBindHomeBaseFragment.isAdded && !this@BaseBindHomeBaseFragment.isHidden && !this@BaseBindHomeBaseFragment.isDetached) {
                block.invoke(it)
            }
        }
    }
}
