/*
 * Builds the repeater Wi-Fi rows inside a ConstraintLayout and later reads the edited values back
 * from them. The layout's Flow helper is the shared state between the two steps. addView removes
 * the rows the Flow currently references, then inflates new rows from a Wi-Fi config. Each row's
 * tag holds a cloned Wi-Fi struct, and the new row ids are registered on the Flow. getWifiInfo
 * then follows the Flow's ids, so it only finds rows after addView has run.
 */
package com.android.bc.iot.repeater.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.android.bc.R
import com.android.bc.bean.CmdDataCaster
import com.android.bc.bean.channel.BC_EXPAND_WIFI_CFG_BEAN
import com.android.bc.databinding.RepeaterExtWifiItemNotEditBinding
import com.android.bc.devicemanager.Device
import com.android.bc.iot.repeater.ext.init
import com.android.bc.jna.BC_EXPAND_WIFI_CFG
import com.android.bc.jna.BC_WIFI_OUT
import com.bc.library.extension.clone
import com.bc.library.extension.convertToString
import com.bc.library.extension.getStringRes
import com.bralerex.devices.extension.bean.Builder
import com.bralerex.devices.extension.bean.RepeaterMode
import com.bralerex.devices.extension.bean.context
import com.bralerex.devices.extension.bean.mode
import com.bralerex.devices.extension.bean.isDualFrequency
import java.security.InvalidParameterException

object RepeaterExtWifiItemViewHelper {

    fun addView(
        bean: BC_EXPAND_WIFI_CFG_BEAN? = null,
        cfg: BC_EXPAND_WIFI_CFG? = null,
        inflater: LayoutInflater,
        parent: ViewGroup,
        meshName: String = "",
        meshPassword: String = ""
    ) {

        // Collects the ids of rows created in this call, which replace the Flow's referenced ids
        // at the end.
        val idList = mutableListOf<Int>()
        val flow = getFlow(parent)

        // Removes the rows from an earlier call, so that repeated calls replace the rows instead
        // of appending to them.
        flow?.referencedIds?.forEach { id ->
            val child = parent.findViewById<View>(id)
            if (child != null) {
                parent.removeView(child)
            }
        }
        flow?.referencedIds = intArrayOf()

        // cfg wins when both are given; bean is read only when cfg is null, and both null throws.
        val expandWifiCfg = if (cfg == null) {
            if (bean == null) {
                throw InvalidParameterException("WIFI_CFG_BEAN和cfg其一非空")
            }
            bean.origin as BC_EXPAND_WIFI_CFG
        } else {
            cfg
        }

        // Mesh mode shows a single row for wifiInput, filled from meshName and meshPassword rather
        // than from the struct.
        if (expandWifiCfg.mode == RepeaterMode.Mesh) {
            val wifiInput = expandWifiCfg.wifiInput
            val binding = RepeaterExtWifiItemNotEditBinding.inflate(inflater, parent, false).apply {
                root.id = View.generateViewId()
                parent.addView(root)
                // The tag is what getWifiInfo later reads back and fills with the edited text.
                root.tag = wifiInput.clone()
                idList.add(root.id)
                init()
                edtName.setText(meshName)
                edtPassword.setText(meshPassword)
                tvWifiBrand.text = Builder.getWifiBand(wifiInput.iFreq)
                divider.visibility = View.GONE
            }
        } else {
            // A dual-frequency config shows one row labelled as dual band. Otherwise iOutNum rows
            // read wifiOutput[0] through wifiOutput[iOutNum-1], so iOutNum must not exceed the
            // array size.
            val outSize = if (expandWifiCfg.isDualFrequency())
                1
            else
                expandWifiCfg.iOutNum

            repeat(outSize) {
                val wifiOutput = expandWifiCfg.wifiOutput[it]
                val binding =
                    RepeaterExtWifiItemNotEditBinding.inflate(inflater, parent, false).apply {
                        root.id = View.generateViewId()
                        parent.addView(root)
                        root.tag = wifiOutput.clone()
                        idList.add(root.id)
                        init()
                        edtName.setText(wifiOutput.ssid.convertToString())
                        edtPassword.setText(wifiOutput.key.convertToString())

                        wifiOutput.context {
                            tvWifiBrand.text = if (!expandWifiCfg.isDualFrequency())
                                getWifiBand(wifiOutput.iFreq)
                            else
                                com.mcu.bralerex.R.string.repeater_dual_band_integration.getStringRes()
                        }

                        // Only the last row hides its divider: with outSize 3, rows 0 and 1 show
                        // it and row 2 hides it.
                        if (it == outSize - 1)
                            divider.visibility = View.GONE
                        else
                            divider.visibility = View.VISIBLE
                    }
            }
        }
        // Without a Flow the rows are still added, but getWifiInfo cannot find them.
        if (flow != null) {
            flow.referencedIds = idList.toIntArray()
            parent.requestLayout()
        }
    }

    fun getFlow(parent: ViewGroup): Flow? {
        // Only the first Flow child is used.
        return parent.children.find { it is Flow } as? Flow
    }

    /**
     * Gives an empty list if the parent is not a ConstraintLayout; ids with no matching view are
     * skipped.
     */
    fun Flow.childrenFromIds(): List<View> {
        val list = mutableListOf<View>()
        (parent as? ConstraintLayout)?.let { layout ->
            referencedIds.forEach {
                layout.findViewById<View>(it)?.also { child -> list.add(child) }
            }
        }
        return list
    }

    /**
     * Throws if the device has no product image URL.
     */
    fun getDeviceAppearanceImageUrl(device: Device) = device.productImageUrl!!

    fun getWifiOutput(v: View): BC_WIFI_OUT? = (v.tag as? BC_WIFI_OUT)

    /**
     * Returns the tag structs in Flow order, with ssid and key overwritten by the current field
     * text; rows whose tag is not a BC_WIFI_OUT are skipped.
     */
    fun getWifiInfo(parent: ViewGroup): ArrayList<BC_WIFI_OUT> {
        val list = arrayListOf<BC_WIFI_OUT>()
        getFlow(parent)?.let { flow ->
            flow.childrenFromIds().forEach { v ->
                getWifiOutput(v)?.let { output ->
                    CmdDataCaster.fillString(output.ssid,
                        v.findViewById<TextView>(R.id.edt_name)!!.text.toString())
                    // The `!!` calls require every row layout to contain edt_name and
                    // edt_password.
                    CmdDataCaster.fillString(output.key,
                        v.findViewById<TextView>(R.id.edt_password)!!.text.toString())
                    list.add(output)
                }
            }
        }
        return list
    }
}
