/*
 * Frames a device-loading screen inside a fixed title bar. onCreateView inflates an outer layout,
 * asks the subclass for its content in the success container, lets the parent class set up with
 * that container, then configures the bar. The loading overlay built in getLoadingView is what
 * success, failed and onLoad later update, so it must exist before they run. failed picks a hint
 * and button label from the device state, and the toggle button's action follows TOGGLE.key. In
 * the save-bar mode, edits in the content's EditTexts re-check canSave to enable or disable Save.
 */
package com.android.bc.component

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.android.bc.databinding.BaseLoadDeviceBinding
import com.android.bc.databinding.BaseLoadTitleCheckedBinding
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

abstract class BaseDeviceLoadBCFragment : DeviceLoadBCFragment() {

    private lateinit var binding: BaseLoadTitleCheckedBinding
    /**
     * Assigned only in getLoadingView, so success, failed and onLoad throw if that has not run
     * yet.
     */
    lateinit var loading: BaseLoadDeviceBinding

    /**
     * Copy of barType taken once in _initExternal, which stays TITLE until then.
     */
    private var _barType = BAR_TYPE.TITLE

    abstract fun getSuccessBindingView(parent: ViewGroup): ViewBinding

    abstract val title: String

    abstract val barType: BAR_TYPE

    /**
     * Selects the title-bar layout: plain title, back arrow plus title, or cancel and save text
     * around the title.
     */
    enum class BAR_TYPE {
        TITLE,
        BACK_TITLE,
        CANCEL_TITLE_SAVE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before super.onCreateView because getLoadingView reads binding.content.
        binding = BaseLoadTitleCheckedBinding.inflate(layoutInflater, container, false)
        // The returned binding is discarded here.
        getSuccessBindingView(binding.success)
        super.onCreateView(inflater, binding.success, savedInstanceState)
        
        _initExternal()
        // The parent's return value is ignored; the outer layout's root becomes the fragment view.
        return binding.root
    }

    override fun getLoadingView(): ViewBinding {
        // Attached directly to binding.content, so the overlay sits inside the outer layout rather
        // than the success container.
        loading = BaseLoadDeviceBinding.inflate(layoutInflater, binding.content, true)
        loading.loadingStyle1.isVisible = false
        loading.loadingStyle2.isVisible = true
        loading.loadingDataView.setRetryListener {
            retry()
        }

        loading.btnToggle.setOnClickListener {
            when (TOGGLE.key) {
                TOGGLE.KEY.RETRY -> {
                    retry()
                }
                TOGGLE.KEY.LOGIN -> {
                    login()
                }
                TOGGLE.KEY.INIT -> {
                    initialize()
                }
                TOGGLE.KEY.NOT_ONLINE -> {
                    // Passes null as the address when channel is null.
                    RouterLaunch.gotoBaseWebView(channel?.offlineHelpUrl)
                }
                else -> {

                }
            }
        }
        return loading
    }

    override fun success() {
        loading.loadingDataView.loadSuccess()
    }

    override fun failed() {
        loading.hintContainer.isVisible = true
        loading.loadingDataView.loadSuccess()
        loading.loadingDataView.setLoadFailedState(R.string.common_connectionFailed)

        // device must be non-null here, or this throws. For example, with state PASSWORD_ERROR and
        // a password equal to defaultPassword, the hint shows the not-logged-in text and the
        // button shows the login label.
        when (device!!.deviceState) {
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE -> {
                loading.tvHint.text =
                    BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE.stateString
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {
                if (device!!.isShowSetupWizard) {
                    loading.tvHint.text =
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT.stateString
                    loading.btnToggle.setText(R.string.live_page_devices_auto_added_go_initialize)
                } else {
                    loading.tvHint.setText(R.string.common_load_failed)
                }
            }
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR -> {
                if (device!!.password == device!!.defaultPassword) {
                    loading.tvHint.setText(R.string.common_device_not_login)
                } else {
                    loading.tvHint.text =
                        BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR.stateString
                }
                loading.btnToggle.setText(R.string.common_login_account_button)
            }
            else -> {
                loading.tvHint.setText(R.string.common_load_failed)
            }
        }

        // Overrides any label chosen above, so with retry true a password error still shows the
        // retry label.
        if (retry) {
            loading.btnToggle.setText(R.string.common_dialog_retry_button)
        }
    }

    override fun onLoad() {
        super.onLoad()
        // Hides any failure hint left by an earlier failed call before showing the loading state.
        loading.hintContainer.isVisible = false
        loading.loadingDataView.setLoading()
    }

    private fun _initExternal() {
        binding.nav.setTitle(title)

        // barType is read only once, so later changes to it affect neither the bar nor
        // _refreshSaveState.
        when (barType.also { _barType = it }) {
            BAR_TYPE.TITLE -> {
                _canBack = false
                binding.nav.showLeftIconOnly(false)
                binding.nav.showRightIconOnly(false)
            }
            BAR_TYPE.BACK_TITLE -> {
                _canBack = true
                binding.nav.setLeftIcon(R.drawable.selector_back_button_grey)
                binding.nav.setLeftClickListener { backToLastFragment() }
            }
            BAR_TYPE.CANCEL_TITLE_SAVE -> {
                _canBack = true
                binding.nav.showEditPageBarMode()
                binding.nav.setLeftTextClickListener {
                    onBackPressed()
                }
                // Save starts disabled until an edit makes canSave return true.
                binding.nav.setRightTextViewEnable(false)
            }
        }
        // Only EditTexts found in the success container at this moment get listeners; views added
        // later are not watched.
        val focusables = binding.success.getFocusables(View.FOCUS_BACKWARD)
        focusables.forEach {
            _listenFocus(it)
        }
    }

    private fun _listenFocus(v: View) {
        if (v is EditText) {
            // Replaces any focus listener already set on the view.
            v.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    _refreshSaveState()
                }
            }
            v.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    _refreshSaveState()
                }
            })
        }
    }

    private fun _refreshSaveState() {
        // Other bar types have no Save button, so canSave is consulted only in this mode.
        if (_barType == BAR_TYPE.CANCEL_TITLE_SAVE) {
            val enable = canSave()
            binding.nav.setRightTextViewEnable(enable)
        }
    }

    fun navLoading() {
        binding.nav.showProgress()
    }

    fun navCancelLoading() {
        binding.nav.stopProgress()
    }

    abstract fun canSave(): Boolean
}
