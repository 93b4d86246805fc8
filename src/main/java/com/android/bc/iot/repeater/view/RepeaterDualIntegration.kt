/*
 * A FrameLayout that edits a repeater's outgoing Wi-Fi networks, either as one combined network or
 * as separate 2.4G and 5G networks, with a toggle choosing the mode. Assigning data fills every
 * field through refresh. The toggle, text watchers and focus-loss listeners keep the container
 * visibility and the "same as source password" buttons in step, and they call the single onChange
 * callback. Callers validate with checkCfgEnable and read the result with getCfg. Both methods
 * read only the fields of the mode the toggle currently selects.
 */
package com.android.bc.iot.repeater.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.android.bc.databinding.RepeaterBaseDualIntegrationBinding
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.jna.BC_WIFI_OUT
import com.bc.library.BCLog
import com.bc.library.component.editText.CustomEditText
import com.bralerex.devices.extension.bean.FreqType
import com.bralerex.devices.extension.bean.createWifiOut
import com.bralerex.devices.extension.bean.get24GCfg
import com.bralerex.devices.extension.bean.get5GCfg
import com.bralerex.devices.extension.bean.getDualWifiOutList
import com.bralerex.devices.extension.bean.keyStr
import com.bralerex.devices.extension.bean.ssidStr
import com.bralerex.devices.extension.bean.hasSourceWifi
import com.bralerex.devices.extension.bean.isDualFrequency

class RepeaterDualIntegration @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        private const val TAG = "RepeaterDualIntegration"
    }

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the initializers of
     * data, sameSuperWifiPsDualVisibility and onChange below. Only binding, a lateinit set inside
     * initView, is ready when it finishes.
     */
    init {
        initView()
    }

    lateinit var binding: RepeaterBaseDualIntegrationBinding

    /**
     * Every assignment, including null, rewrites all six fields through refresh. Assigning null
     * resets the view to combined mode with empty fields.
     */
    var data: BC_EXPAND_WIFI_CFG? = null
        set(value) {
            field = value
            refresh()
        }

    /**
     * Read only inside checkSamePasswordEnable, so a change here shows on screen only at the next
     * call of that method.
     */
    private var sameSuperWifiPsDualVisibility = true

    /**
     * Replaced by onChange(...); it holds one callback at a time. It fires on toggle changes and
     * on every text change in any of the six fields.
     */
    private var onChange: () -> Unit = {}

    private fun initView() {
        binding = RepeaterBaseDualIntegrationBinding.inflate(LayoutInflater.from(context), this, true)
        initAction()
    }

    private fun initAction() {
        with(binding) {
            dualFrequencyToggle.apply {
                setNotifyStateWhenFirstAttach(true)
                // Checked shows the combined container and hides both per-band containers;
                // unchecked does the reverse. The buttons are then rechecked because which buttons
                // apply depends on the toggle.
                setCheckListener {
                    if (it) {
                        cvNotDualFrequencyContainer24g.isVisible = false
                        cvNotDualFrequencyContainer5g.isVisible = false
                        cvDualFrequencyContainer.isVisible = true
                    } else {
                        cvNotDualFrequencyContainer24g.isVisible = true
                        cvNotDualFrequencyContainer5g.isVisible = true
                        cvDualFrequencyContainer.isVisible = false
                    }
                    checkSamePasswordEnable()
                    onChange.invoke()
                }
            }

            // The flag only matters in per-band mode; the combined button passes true, but
            // setPasswordSameAsIn ignores the flag when the toggle is checked.
            tvMakeSameSuperWifiPs24g.setOnClickListener { setPasswordSameAsIn(false) }
            tvMakeSameSuperWifiPs5g.setOnClickListener { setPasswordSameAsIn(true) }
            tvMakeSameSuperWifiPsDualIntegration.setOnClickListener { setPasswordSameAsIn(true) }

            // One watcher is shared by the three password fields. After each edit it re-decides
            // whether the copy button is enabled, because that depends on the field differing from
            // the source key.
            val pswTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    checkSamePasswordEnable()
                    onChange.invoke()
                }
            }
            editTextDualFrequencyPassword.addTextChangedListener(pswTextWatcher)
            edit24gTextDualFrequencyPassword.addTextChangedListener(pswTextWatcher)
            edit5gTextDualFrequencyPassword.addTextChangedListener(pswTextWatcher)
            // Losing focus on a password rechecks the copy buttons, while losing focus on a
            // per-band name runs the duplicate-SSID check.
            editTextDualFrequencyPassword.setFocusLostListener { checkSamePasswordEnable() }
            edit24gTextDualFrequencyPassword.setFocusLostListener { checkSamePasswordEnable() }
            edit24gDualFrequencyName.setFocusLostListener { checkSsidSame() }
            edit5gTextDualFrequencyPassword.setFocusLostListener { checkSamePasswordEnable() }
            edit5gDualFrequencyName.setFocusLostListener { checkSsidSame() }

            // Name edits only notify the callback; they neither clear nor set SSID errors.
            val ssidTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    onChange.invoke()
                }
            }
            editDualFrequencyName.addTextChangedListener(ssidTextWatcher)
            edit24gDualFrequencyName.addTextChangedListener(ssidTextWatcher)
            edit5gDualFrequencyName.addTextChangedListener(ssidTextWatcher)
        }
    }

    private fun refresh() {
        data.let {
            if (it == null) {
                // The null branch never calls checkSamePasswordEnable, so the copy buttons keep
                // whatever state they had before.
                binding.dualFrequencyToggle.setChecked(true)
                binding.editDualFrequencyName.setText("")
                binding.editTextDualFrequencyPassword.setText("")
                binding.edit24gDualFrequencyName.setText("")
                binding.edit24gTextDualFrequencyPassword.setText("")
                binding.edit5gDualFrequencyName.setText("")
                binding.edit5gTextDualFrequencyPassword.setText("")
            } else {
                it.apply {
                    binding.dualFrequencyToggle.setChecked(isDualFrequency())
                    binding.cvDualFrequencyContainer.isVisible = isDualFrequency()
                    binding.cvNotDualFrequencyContainer24g.isVisible = isDualFrequency().not()
                    binding.cvNotDualFrequencyContainer5g.isVisible = isDualFrequency().not()
                    // The combined name and password are taken from the 5G config, the same values
                    // as the 5G per-band fields. A missing config gives an empty string.
                    binding.editDualFrequencyName.setText(it.get5GCfg()?.ssidStr ?: "")
                    binding.editTextDualFrequencyPassword.setText(it.get5GCfg()?.keyStr ?: "")
                    binding.edit24gDualFrequencyName.setText(it.get24GCfg()?.ssidStr ?: "")
                    binding.edit24gTextDualFrequencyPassword.setText(it.get24GCfg()?.keyStr ?: "")
                    binding.edit5gDualFrequencyName.setText(it.get5GCfg()?.ssidStr ?: "")
                    binding.edit5gTextDualFrequencyPassword.setText(it.get5GCfg()?.keyStr ?: "")
                    checkSamePasswordEnable()
                }
            }
        }
    }

    /**
     * Only the buttons of the active mode are updated, and the other mode's buttons keep their
     * last state. A button is visible only when data is set, hasSourceWifi is true and the
     * visibility flag is on. It is enabled only while its field differs from the source key; for
     * example, source key "abcd1234" and field "abcd1234" disables it.
     */
    private fun checkSamePasswordEnable() {
        if (binding.dualFrequencyToggle.getChecked()) {
            // Dual-frequency integration.
            with(binding.tvMakeSameSuperWifiPsDualIntegration) {
                visibility = if (data != null && data!!.hasSourceWifi() && sameSuperWifiPsDualVisibility) View.VISIBLE else View.GONE
                isEnabled = binding.editTextDualFrequencyPassword.getText() != data?.wifiInput?.keyStr
                BCLog.d(TAG, "checkSamePasswordEnable: dual integration same button is visible : ${visibility == View.VISIBLE}, enable: $isEnabled")
            }
        } else {
            // Independent frequency.
            binding.tvMakeSameSuperWifiPs24g.let {
                it.visibility = if (data != null && data!!.hasSourceWifi() && sameSuperWifiPsDualVisibility) View.VISIBLE else View.GONE
                it.isEnabled = binding.edit24gTextDualFrequencyPassword.getText() != data?.wifiInput?.keyStr
                BCLog.d(TAG, "checkSamePasswordEnable: 2.4G same button is visible : ${it.visibility == View.VISIBLE}, enable: ${it.isEnabled}")
            }
            binding.tvMakeSameSuperWifiPs5g.let {
                it.visibility = if (data != null && data!!.hasSourceWifi() && sameSuperWifiPsDualVisibility) View.VISIBLE else View.GONE
                it.isEnabled = binding.edit5gTextDualFrequencyPassword.getText() != data?.wifiInput?.keyStr
                BCLog.d(TAG, "checkSamePasswordEnable: 5G same button is visible : ${it.visibility == View.VISIBLE}, enable: ${it.isEnabled}")
            }
        }
    }

    /**
     * Returns early only when data exists without a source Wi-Fi. With data null it goes on and
     * writes "" into the field. The copy goes to the combined field when the toggle is checked,
     * otherwise to the band chosen by is5G. The recheck afterwards disables the button, since the
     * field now equals the source key.
     */
    private fun setPasswordSameAsIn(is5G: Boolean) {
        if (data != null && !data!!.hasSourceWifi()) return
        if (binding.dualFrequencyToggle.getChecked()) {
            // Dual-frequency integration.
            with(binding.editTextDualFrequencyPassword) {
                setText(data?.wifiInput?.keyStr ?: "")
            }
        } else {
            // Independent frequency.
            if (is5G) {
                // 5G
                with(binding.edit5gTextDualFrequencyPassword) {
                    setText(data?.wifiInput?.keyStr ?: "")
                }
            } else {
                // 2.4G
                with(binding.edit24gTextDualFrequencyPassword) {
                    setText(data?.wifiInput?.keyStr ?: "")
                }
            }
        }

        checkSamePasswordEnable()
    }

    /**
     * An empty password passes. Otherwise the length must be 8 to 63, so 7 characters fails and
     * sets the error text, while 63 passes. On success this method does not clear an earlier
     * error.
     */
    private fun isPasswordEnable(edit: CustomEditText): Boolean {
        val text = edit.getText()
        when {
            text.isEmpty() -> return true
            // A non-empty password must be 8 to 63 characters long.
            text.length < 8 || text.length > 63 -> {
                edit.setErrorText(resources.getString(com.mcu.bralerex.R.string.enter_wifi_pw_failed_tip))
                return false
            }
            else -> return true
        }
    }

    /**
     * Two empty names count as equal. The error is only set here, never cleared; clearing happens
     * in checkCfgEnable.
     */
    private fun checkSsidSame() {
        if (binding.edit24gDualFrequencyName.getText() == binding.edit5gDualFrequencyName.getText()) {
            BCLog.e(TAG, "checkSsidSame: same ssid.")
            binding.edit24gDualFrequencyName.setErrorText(resources.getString(com.mcu.bralerex.R.string.device_init_setup_wifi_name_error))
            binding.edit5gDualFrequencyName.setErrorText(resources.getString(com.mcu.bralerex.R.string.device_init_setup_wifi_name_error))
        }
    }

    /**
     * Sets the containers directly and leaves data and the copy buttons untouched. The sample
     * names already differ per band, so the duplicate-SSID check passes until the user edits them.
     */
    fun setDefaultInitState() {
        binding.dualFrequencyToggle.setChecked(true)
        binding.cvDualFrequencyContainer.isVisible = true
        binding.cvNotDualFrequencyContainer24g.isVisible = false
        binding.cvNotDualFrequencyContainer5g.isVisible = false
        binding.editDualFrequencyName.setText("Example-RP")
        binding.editTextDualFrequencyPassword.setText("")
        binding.edit24gDualFrequencyName.setText("Example-RP-2.4G")
        binding.edit24gTextDualFrequencyPassword.setText("")
        binding.edit5gDualFrequencyName.setText("Example-RP-5G")
        binding.edit5gTextDualFrequencyPassword.setText("")
    }

    /**
     * Does no validation, so call checkCfgEnable first. Per-band mode always returns two entries,
     * 2.4G first and then 5G. Combined mode hands the single name and password to
     * getDualWifiOutList.
     */
    fun getCfg(): List<BC_WIFI_OUT> {
        return if (binding.dualFrequencyToggle.getChecked()) {
            // Dual-frequency integration.
            getDualWifiOutList(binding.editDualFrequencyName.getText(), binding.editTextDualFrequencyPassword.getText())
        } else {
            // Independent frequency.
            listOf(
                createWifiOut(FreqType.Freq24G, binding.edit24gDualFrequencyName.getText(), binding.edit24gTextDualFrequencyPassword.getText()),
                createWifiOut(FreqType.Freq5G, binding.edit5gDualFrequencyName.getText(), binding.edit5gTextDualFrequencyPassword.getText()),
            )
        }
    }

    /**
     * In combined mode the && short-circuits, so once a filter fails the later checks and their
     * error texts are skipped.
     */
    fun checkCfgEnable(): Boolean {
        BCLog.d(TAG, "checkCfgEnable() called")
        with(binding) {
            if (dualFrequencyToggle.getChecked()) {
                // Dual-frequency integration.
                return editDualFrequencyName.filterEditText() && editTextDualFrequencyPassword.filterEditText() &&
                        isPasswordEnable(editTextDualFrequencyPassword)
            } else {
                // Independent frequency.
                if (edit24gDualFrequencyName.getText() == edit5gDualFrequencyName.getText()) {
                    BCLog.e(TAG, "checkCfgEnable: same ssid.")
                    edit24gDualFrequencyName.setErrorText(resources.getString(com.mcu.bralerex.R.string.device_init_setup_wifi_name_error))
                    edit5gDualFrequencyName.setErrorText(resources.getString(com.mcu.bralerex.R.string.device_init_setup_wifi_name_error))
                    return false
                }
                // Hides any name error left by an earlier same-SSID failure before the filters run
                // again.
                edit24gDualFrequencyName.setErrorTextVisible(false)
                edit24gDualFrequencyName.hideLineWhenNotError(true)
                edit5gDualFrequencyName.setErrorTextVisible(false)
                edit5gDualFrequencyName.hideLineWhenNotError(true)
                // Every field is checked so that all errors are shown at once.
                val check24Ssid = edit24gDualFrequencyName.filterEditText()
                val check24PwFilter = edit24gTextDualFrequencyPassword.filterEditText()
                val check24Pw = isPasswordEnable(edit24gTextDualFrequencyPassword)
                val check5Ssid = edit5gDualFrequencyName.filterEditText()
                val check5PwFilter = edit5gTextDualFrequencyPassword.filterEditText()
                val check5Pw = isPasswordEnable(edit5gTextDualFrequencyPassword)
                return check24Ssid && check24PwFilter && check24Pw && check5Ssid && check5PwFilter && check5Pw
            }
        }
    }

    /**
     * Reflects the toggle as the user left it, not data.isDualFrequency(), so it can differ from
     * the loaded config.
     */
    fun isDualFrequency(): Boolean {
        return binding.dualFrequencyToggle.getChecked()
    }

    fun onChange(_onChange: () -> Unit) {
        onChange = _onChange
    }

    /**
     * Does not call checkSamePasswordEnable, so visible buttons change only at the next edit,
     * toggle change, refresh or copy.
     */
    fun setSameSuperWifiPsDualVisibility(visible: Boolean) {
        sameSuperWifiPsDualVisibility = visible
    }
}
