/*
 * The device naming step: a vertical screen, padded 15 dp, with preset name tiles above a
 * validated name field and a Next button. Tapping a tile copies its label into the field. The
 * field's text watcher then enables Next only while the field holds text. The host checks the name
 * with filterDeviceName, reads it with getDeviceName, drives the button's loading state, and
 * receives Next clicks through setOnNextListener.
 */
package com.bralerex.init.ui.screen

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bc.library.extension.dp
import com.bc.library.extension.setRoundRect
import com.bralerex.init.databinding.ScreenInitDeviceNameBinding

class InitDeviceNameScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the layout's views to this LinearLayout as their parent.
     */
    val binding = ScreenInitDeviceNameBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val padding = 15.dp()
        setPadding(padding, padding, padding, padding)

        // Each preset tile writes its displayed label into the field through setDeviceName. That
        // setText fires the text watcher, so picking a tile also enables Next. Each tile gets 20f
        // rounded corners.
        binding.tvFrontDoor.setOnClickListener {
            setDeviceName(binding.tvFrontDoor.text.toString())
        }
        binding.tvFrontDoor.setRoundRect(20f)

        binding.tvBackDoor.setOnClickListener {
            setDeviceName(binding.tvBackDoor.text.toString())
        }
        binding.tvBackDoor.setRoundRect(20f)

        binding.tvSideDoor.setOnClickListener {
            setDeviceName(binding.tvSideDoor.text.toString())
        }
        binding.tvSideDoor.setRoundRect(20f)

        binding.tvBackYard.setOnClickListener {
            setDeviceName(binding.tvBackYard.text.toString())
        }
        binding.tvBackYard.setRoundRect(20f)

        binding.tvPorch.setOnClickListener {
            setDeviceName(binding.tvPorch.text.toString())
        }
        binding.tvPorch.setRoundRect(20f)

        binding.tvLivingRoom.setOnClickListener {
            setDeviceName(binding.tvLivingRoom.text.toString())
        }
        binding.tvLivingRoom.setRoundRect(20f)

        binding.tvDriveway.setOnClickListener {
            setDeviceName(binding.tvDriveway.text.toString())
        }
        binding.tvDriveway.setRoundRect(20f)

        binding.tvGarage.setOnClickListener {
            setDeviceName(binding.tvGarage.text.toString())
        }
        binding.tvGarage.setRoundRect(20f)

        // The pattern accepts one or more ASCII letters, digits, whitespace characters and the
        // symbols [ ] { } - + =. An empty string does not match.
        binding.etDeviceName.setRegex("^[A-Za-z0-9\\[\\]{}\\-+=\\s]+$")
        binding.etDeviceName.setRegexErrorText(context.getString(com.bc.resources.R.string.common_not_support_character))
        // The tip names the same character classes the regex allows: letters, numbers, spaces, and
        // the symbols passed literally as "[]{}-=+".
        binding.etDeviceName.setRegexErrorTip(
            String.format(
                context.getString(com.bc.resources.R.string.common_special_character_bubble_tips4),
                context.getString(com.bc.resources.R.string.common_letter),
                context.getString(com.bc.resources.R.string.comon_numbers),
                context.getString(com.bc.resources.R.string.common_spaces),
                "[]{}-=+"
            )
        )
        binding.etDeviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // This runs after every edit, including setText from a tile, so Next is disabled
            // exactly when the field is empty.
            override fun afterTextChanged(p0: Editable?) {
                if (binding.etDeviceName.text.isEmpty()) {
                    binding.btNext.isEnabled = false
                } else {
                    binding.btNext.isEnabled = true
                }
            }

        })
        binding.etDeviceName.setIsAllowTrimSpace(false)
        binding.etDeviceName.setIsAllowNoBreakSpace(false)
    }

    fun filterDeviceName(): Boolean {
        return binding.etDeviceName.filterEditText()
    }

    fun getDeviceName(): String {
        return binding.etDeviceName.text
    }

    /**
     * Because this goes through setText, the text watcher runs and updates Next.
     */
    fun setDeviceName(name: String) {
        binding.etDeviceName.setText(name)
    }

    /**
     * The loading state is forwarded unchanged to the Next button.
     */
    fun setButtonIsLoading(isLoading: Boolean) {
        binding.btNext.setIsLoading(isLoading)
    }

    fun setOnNextListener(listener: OnClickListener) {
        binding.btNext.setOnClickListener(listener)
    }
}
