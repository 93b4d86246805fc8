/*
 * Lets the user set how long the timelapse task being created will run, working on the
 * creating-task object of the channel being edited. onCreate reads that task and the channel's
 * config list. refreshView then switches between an unlimited state and a limited state, which
 * shows two wheels for number and unit. The wheels only update the unit and number fields; nothing
 * is written to the task until onBackPressed turns them into an end time or a minutes-from-now
 * count and hands the task back to the channel. The overwrite toggle is separate and is sent to
 * the device at once through an async call.
 */
package com.android.bc.remoteConfig.timelapsenew.ui.cratetask

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN
import com.android.bc.databinding.TimeLapseDurationBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCDialogBuilder
import com.bc.library.extension.setVisibility
import com.contrarywind.adapter.WheelAdapter
import com.mcu.bralerex.R
import java.util.Calendar

class TimeLapseDurationSettingActivity : AppCompatActivity() {

    lateinit var binding: TimeLapseDurationBinding
    private var timeLapse: BC_TIMELAPSE_CFG_BEAN? = null
    var editChannel: Channel? = null

    private val UNITS = arrayOf(
        Utility.getResString(R.string.common_days),
        Utility.getResString(R.string.common_hours),
        Utility.getResString(R.string.common_minutes)
    )

    /**
     * Indices into UNITS and UNIT_LENGTH, so they must follow the order days, hours, minutes.
     */
    private val MINUTE = 2
    private val HOUR = 1
    private var DAY = 0

    // Number of selectable values per unit (days, hours, minutes)
    private val UNIT_LENGTH = arrayOf(830, 23, 59)

    /**
     * Selected unit index and the value shown on the number wheel, counting from 1; onBackPressed
     * converts them.
     */
    private var unit = 0
    private var number = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        window.statusBarColor = Color.TRANSPARENT

        binding = TimeLapseDurationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        editChannel = GlobalAppManager.getInstance().editChannel
        timeLapse = editChannel?.timelapse?.creatingTaskInfo

        var isNeverEnd = false

        binding. nav. setTitle(Utility.getResString(R.string.common_Duration))

        binding.nav.setLeftClickListener(View.OnClickListener { onBackPressed() })

        Utility.adaptNightMode(binding.whNumber)
        Utility.adaptNightMode(binding.whUnit)

        val list = editChannel?.timelapse?. timelapseConfigList
        if (null != list) {
            // The toggle shows the device config as loaded; it changes only after a remote set
            // succeeds.
            var overwrite = list.iOverwrite()
            binding.imToggleOverwrite.isSelected = overwrite
        }

        if (timeLapse != null) {
            isNeverEnd = timeLapse!!.neverEnd()
        }
        refreshView(isNeverEnd)

        binding.imToggleLimit.setOnClickListener {
            BCLog.d("TimeLapseDurationSettingActivity", "imToggleLimit !")
            // The toggle is selected while the duration is limited, so clicking a selected toggle
            // switches the task to never-end, and the reverse.
            val isNeverEnd_ = binding.imToggleLimit.isSelected
            editChannel?.timelapse?.creatingTaskInfo?.neverEnd(isNeverEnd_)
            refreshView(isNeverEnd_)
        }

        binding.imToggleOverwrite.setOnClickListener {
            // Target state is the opposite of the current one; the warning dialog appears only
            // when turning overwrite on.
            val overwrite = !binding.imToggleOverwrite.isSelected
            if (overwrite) {
                BCDialogBuilder(this as Context)
                    .setTitle(R.string.timelapse_overwrite_files)
                    .setMessage(R.string.timelapse_overwrite_msg)
                    .setPositiveButton(R.string.common_i_got_it_button, null)
                    .show()
            }
            // Sets the flag on the channel's config list and sends the whole list to the device in
            // the background; the callback receives a result id.
            editChannel!!.postAsync({
                val timelapseConfigList = editChannel!!.timelapse.timelapseConfigList
                timelapseConfigList.iOverwrite(overwrite)

                editChannel!!.remoteSetTimeLapseConfig(timelapseConfigList, timelapseConfigList.config.type)
            }, 2263, {
                    _, resultId, _ ->
                when (resultId) {
                    // On success the toggle is re-read from the config list rather than set from
                    // the local value.
                    0 -> {
                        val list1 = editChannel?.timelapse?. timelapseConfigList
                        list1?.iOverwrite()?.let {
                            binding.imToggleOverwrite.isSelected = it
                        }
                    }
                    5 -> {
                        Utility.showToast(R.string.common_operate_failed)
                    }
                    else -> {
                        Utility.showToast(R.string.common_operate_failed)
                    }
                }
            })
        }

    }

    private fun refreshView(isNeverEnd: Boolean) {
        // Home base devices never show the overwrite row; other devices show it only when the task
        // never ends.
        if (editChannel?. device ?.isHomeBaseDevice ?: false) {
            binding.llOverwriteContain.setVisibility(false)
        } else {
            binding.llOverwriteContain.setVisibility(isNeverEnd)
        }
        binding.optionspicker.setVisibility(!isNeverEnd)
        if (!isNeverEnd) {
            setupWheel()
        }
        // Selected means limited, the inverse of isNeverEnd.
        binding.imToggleLimit.isSelected = !isNeverEnd
    }

    private fun setupWheel() {
        binding.whUnit.setCyclic(false)
        binding.whNumber.setCyclic(false)
        binding.whUnit.setAdapter(object : WheelAdapter<String> {
            override fun getItem(index: Int): String {
                return UNITS[index]
            }

            override fun indexOf(o: String): Int {
                var i = 0
                val count = UNITS.size
                while (i < count) {
                    if (o == UNITS[i]) return i
                    i++
                }
                return 0
            }

            override fun getItemsCount(): Int {
                return UNITS.size
            }
        })
        // Changing the unit resets the number wheel to its first item, value 1, because each unit
        // has a different range.
        binding.whUnit.setOnItemSelectedListener { index ->
            unit = index

            binding.whNumber.setCurrentItem(0)
            number = 1
        }

        binding.whNumber.setAdapter(object : WheelAdapter<String> {
            override fun getItem(index: Int): String {
                // Index i shows value i+1, so the wheel spans 1 to UNIT_LENGTH[unit]; indexOf
                // reverses this.
                return (index + 1).toString()
            }

            override fun indexOf(o: String): Int {
                return o.toInt() - 1
            }

            override fun getItemsCount(): Int {
                // Reads the current unit field, so the range follows the selected unit, e.g. 23
                // items for hours.
                return UNIT_LENGTH[unit]
            }
        })
        binding.whNumber.setOnItemSelectedListener { index -> number = index + 1 }

        // Starting value in minutes: fromNowMinute, or duration divided by 60 when fromNowMinute
        // is 0.
        var min = timeLapse?.fromNowMinute?.toLong()

        if ((min != null) && min == 0L) min = timeLapse?.duration!! / 60

        // Picks the largest unit that fits, dropping remainders: 45 gives 45 minutes, 90 gives
        // HOUR with (90 % 1440) / 60 = 1, and 3000 gives DAY with 3000 / 1440 = 2.
        if (min!! < 60) {
            unit = MINUTE
            number = min.toInt()
        } else if (min >= 24 * 60) {
            unit = DAY
            number = (min / (24 * 60)).toInt()
        } else {
            unit = HOUR
            number = ((min % (24 * 60)) / (60)).toInt()
        }

        binding.whUnit.setCurrentItem(unit)
        binding.whNumber.setCurrentItem(number - 1)
    }

    override fun onBackPressed() {
        // A never-ending task is stored as is and the wheel values are ignored.
        if (timeLapse?. neverEnd() == true) {
            editChannel?.timelapse?.setCreatingTaskInfo(timeLapse!!);
            finish()
            return
        }

        // fromNowMinute 0 means the task runs from its start time. The end time becomes a clone of
        // the start plus number units, e.g. DAY with 2 gives two days after the start, and the
        // start calendar itself is left unchanged.
        if (timeLapse?. fromNowMinute == 0) {
            val c = timeLapse!!.startTime.calendar.clone() as Calendar
            c.add(if (unit == HOUR) Calendar.HOUR else if (unit == MINUTE) Calendar.MINUTE else if (unit == DAY) Calendar.DATE else Calendar.MINUTE, number)
            timeLapse!!.endTime.set(c)
        } else {
            // Otherwise the duration is stored in minutes, e.g. HOUR with 3 gives 180.
            var i = 0
            if (unit == HOUR) i = 60 * number else if (unit == MINUTE) i = number else if (unit == DAY) i = 24 * 60 * number
            timeLapse?.fromNowMinute = i
        }

        // When the task does not span more than one day, its duration list is reset to one entry
        // set from 0:00:00 to 23:59:59.
        if (!timeLapse!!.moreThanOneDay()) {
            timeLapse!!.clearDurations()
            timeLapse!!.durations[0].set(0, 0, 0, 23, 59, 59, true)
        }

        // The task is handed back to the channel before the screen closes.
        editChannel?.timelapse?.setCreatingTaskInfo(timeLapse!!);
        finish()
    }

}
