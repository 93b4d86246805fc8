/*
 * Lets the user pick a time-lapse capture interval on a wheel for the task being created on the
 * globally edited channel. onCreate reads that channel and its creating-task config. It then picks
 * one of four preset interval tables based on battery, home-base and stream type. It fills the
 * wheel with formatted labels and preselects the stored interval. Going back writes the wheel's
 * selection into the config and assigns it to the channel before finishing, so mOptions must be
 * set before the adapter or onBackPressed reads it.
 */
package com.android.bc.remoteConfig.timelapsenew.ui.cratetask

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN
import com.android.bc.databinding.TimeLIntervalFragmentBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.extension.setVisibility
import com.contrarywind.adapter.WheelAdapter
import com.mcu.bralerex.R
import java.util.Locale

class TimeLapseIntervalSettingActivity : AppCompatActivity() {
    val binding by lazy {
        TimeLIntervalFragmentBinding.inflate(layoutInflater)
    }

    private var timeLapse: BC_TIMELAPSE_CFG_BEAN? = null
    /**
     * Intervals are in seconds and ascending. This full table is used for non-battery main-stream
     * channels and starts at 2 seconds.
     */
    private val OPTIONS = intArrayOf(
        2, 3, 4, 5, 6, 8, 10, 20, 30, 40, 50, 60, 120, 180, 240, 300, 600, 1200, 1800, 2400, 3000, 3600, 7200,
        10800, 14400, 18000, 21600
    )
    /**
     * The battery table drops everything below 10 seconds.
     */
    private val OPTIONS_BATTERY = intArrayOf(
        10, 20, 30, 40, 50, 60, 120, 180, 240, 300, 600, 1200, 1800, 2400, 3000, 3600, 7200,
        10800, 14400, 18000, 21600
    )

    /**
     * The battery table for home-base devices starts at 20 seconds.
     */
    private val HUB_OPTIONS_BATTERY = intArrayOf(
        20, 30, 40, 50, 60, 120, 180, 240, 300, 600, 1200, 1800, 2400, 3000, 3600, 7200,
        10800, 14400, 18000, 21600
    )

    /**
     * The sub-stream table drops 2 and 3, so its minimum is 4 seconds.
     */
    private val OPTIONS_SUB_STREAM = intArrayOf(
        4, 5, 6, 8, 10, 20, 30, 40, 50, 60, 120, 180, 240, 300, 600, 1200, 1800, 2400, 3000, 3600, 7200,
        10800, 14400, 18000, 21600
    )
    var editChannel: Channel? = null
    /**
     * Holds the table the wheel shows; a wheel position is used directly as an index into this
     * array.
     */
    private var mOptions: IntArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        setContentView(binding.root)

        editChannel = GlobalAppManager.getInstance().editChannel
        timeLapse = editChannel?.timelapse?.creatingTaskInfo
        val device = editChannel?.device
        // Battery cameras and hub-attached cameras get a longer minimum interval
        mOptions = if ((editChannel != null && editChannel!!.isBatteryCamera) ||
            (device != null && device.isBatteryDevice)
        ) {
            // The home-base check happens only inside the battery branch, so a battery camera on a
            // home base gets the 20-second table.
            if (device != null && device.isHomeBaseDevice) HUB_OPTIONS_BATTERY else OPTIONS_BATTERY
        } else run {
            // Non-battery channels depend on stream type: type 1 gets the sub-stream table and
            // anything else gets the full table.
            if (timeLapse!!.eStreamType() == 1) OPTIONS_SUB_STREAM else OPTIONS
        }
        binding.nav.setTitle(R.string.common_Interval)
        binding.nav.setLeftClickListener { onBackPressed() }

        Utility.adaptNightMode(binding.whSec)
        binding.tvSunrise.text = String.format(
            "%s/%s",
            Utility.getResString(R.string.timelapse_sunrise_scene),
            Utility.getResString(R.string.timelapse_sunset_scene)
        )

        binding.whSec.adapter = object : WheelAdapter<String> {
            override fun getItemsCount(): Int {
                return mOptions!!.size
            }

            override fun getItem(index: Int): String {
                return Utility.getTimeStrFromSecond(mOptions!![index], false)
            }

            // Matches by formatted label text and returns 0 when nothing matches, so an unknown
            // string maps to the first option.
            override fun indexOf(o: String): Int {
                for (i in mOptions!!.indices) {
                    if (o == Utility.getTimeStrFromSecond(mOptions!![i], false)) {
                        return i
                    }
                }
                return 0
            }
        }
        // If the stored interval is not in the chosen table, no item is selected here; for
        // example, 2 seconds is absent from the battery table.
        for (i in mOptions!!.indices) {
            if (timeLapse!!.iInterval() == mOptions!![i]) {
                binding.whSec.currentItem = i
                break
            }
        }
        // For battery devices or cameras, tvTime1, tvHide2 and tvHide2D are hidden.
        val hideDaySmode = editChannel!!.device!!.isBatteryDevice || editChannel!!.isBatteryCamera
        binding.tvTime1.setVisibility(!hideDaySmode)
        binding.tvHide2.setVisibility(!hideDaySmode)
        binding.tvHide2D.setVisibility(!hideDaySmode)
        // Gives 20 for battery home-base devices and 10 otherwise, matching the first entry of
        // HUB_OPTIONS_BATTERY or OPTIONS_BATTERY.
        val min_option = if (hideDaySmode) if (editChannel!!.device.isHomeBaseDevice) 20 else 10 else 10
        binding.tvTime1.text = String.format(Locale.US, "%d %s", 2, Utility.getResString(R.string.common_seconds))
        binding.tvTime2.text = String.format(Locale.US, "%d %s", min_option, Utility.getResString(R.string.common_seconds))
        binding.tvTime3.text = String.format(Locale.US, "%d %s", min_option, Utility.getResString(R.string.common_seconds))
        binding.tvTime4.text = String.format(Locale.US, "%d %s", 5, Utility.getResString(R.string.common_minutes))
        binding.tvTime5.text = String.format(Locale.US, "%d %s", 50, Utility.getResString(R.string.common_minutes))
    }

    override fun onBackPressed() {
        val i = binding.whSec.currentItem
        // Saving happens only here; the nav bar's left button also routes through onBackPressed,
        // so both exits store the selection.
        timeLapse!!.iInterval(mOptions!![i])
        editChannel?.timelapse?.creatingTaskInfo = timeLapse
        finish()
    }
}
