/*
 * Exposes a React Native method that opens AiSearchDateDialog on the app's current activity. It
 * parses the second-based start and end strings into milliseconds before opening the dialog. When
 * the user confirms, the chosen dates are returned to JavaScript as a JSON string of second
 * values. Cancelling invokes the callback with no arguments. The dialog is always created on the
 * UI thread: the work runs inline when already there and is posted to the UI thread otherwise,
 * with the same logic in both branches.
 */
package com.manager

import com.android.bc.global.GlobalApplication
import com.bc.library.BCLog
import com.bc.library.extension.dayOfEnd
import com.bc.library.extension.dayOfStart
import com.components.calendar.AiSearchDateDialog
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import java.util.Calendar

class CalendarPickerModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return NAME
    }

    companion object {
        const val NAME = "CalendarPickerModule"
        private const val TAG = NAME
    }

    @ReactMethod
    fun showCalendarPicker(startTime: String, endTime: String, disableAfterDays: Int, disableBeforeDays: Int, callback: Callback) {
        BCLog.d(
            TAG,
            "showCalendarPicker() called with: startTime = $startTime, endTime = $endTime, disableAfterDays = ${disableAfterDays}, disableBeforeDays = ${disableBeforeDays}, callback = $callback"
        )
        if (UiThreadUtil.isOnUiThread()) {
            // The strings hold epoch seconds, so "1700000000" becomes 1700000000000 ms. A
            // non-numeric string yields null, and then no dialog is shown and the callback is
            // never invoked.
            val sTime = startTime.toLongOrNull()?.let { it * 1000 }
            val eTime = endTime.toLongOrNull()?.let { it * 1000 }
            if (sTime != null && eTime != null) {
                // With no current activity nothing is shown, and the callback is likewise left
                // uninvoked.
                val act = GlobalApplication.getInstance().currentActivity

                act?.let { activity ->
                    AiSearchDateDialog(activity, object : AiSearchDateDialog.ClickDateDialogListener {
                        override fun onClickConfirm(startDate: Long, endDate: Long) {
                            // The start date is adjusted by dayOfStart() and the end date by
                            // dayOfEnd() on a Calendar, then both are divided by 1000 back to
                            // seconds. Both are emitted as quoted strings, not numbers.
                            callback.invoke("{\"startTime\": \"${startDate.let { Calendar.getInstance().apply { timeInMillis = it; dayOfStart() }.timeInMillis / 1000 }}\", \"endTime\": \"${endDate.let { Calendar.getInstance().apply { timeInMillis = it; dayOfEnd() }.timeInMillis / 1000 }}\"}")
                        }
                    }, sTime, eTime, disableAfterDays, disableBeforeDays).apply {
                        setOnCancelListener {
                            // A React Native Callback may be invoked only once, so confirm and
                            // cancel each answer through a single call. JavaScript recognises a
                            // cancel by the missing argument.
                            callback.invoke()
                        }
                    }.show()
                }
            }
        } else {
            // Off the UI thread the same parse-and-show steps are queued to run there, so this
            // method returns before the dialog appears.
            UiThreadUtil.runOnUiThread {
                val sTime = startTime.toLongOrNull()?.let { it * 1000 }
                val eTime = endTime.toLongOrNull()?.let { it * 1000 }
                if (sTime != null && eTime != null) {
                    val act = GlobalApplication.getInstance().currentActivity

                    act?.let {
                        AiSearchDateDialog(it, object : AiSearchDateDialog.ClickDateDialogListener {
                            override fun onClickConfirm(startDate: Long, endDate: Long) {
                                callback.invoke("{\"startTime\": \"${startDate.let { Calendar.getInstance().apply { timeInMillis = it; dayOfStart() }.timeInMillis / 1000 }}\", \"endTime\": \"${endDate.let { Calendar.getInstance().apply { timeInMillis = it; dayOfEnd() }.timeInMillis / 1000 }}\"}")
                            }
                        }, sTime, eTime, disableAfterDays, disableBeforeDays).apply {
                            setOnCancelListener {
                                callback.invoke()
                            }
                        }.show()
                    }
                }
            }
        }
    }
}
