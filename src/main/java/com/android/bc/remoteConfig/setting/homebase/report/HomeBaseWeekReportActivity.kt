/*
 * Shows a weekly event report for one device: a total alarm count, a ring chart of event counts
 * per type, a bar chart of counts per weekday and a ranked list of devices. The activity is
 * started with a device UUID extra. While at least STARTED, it collects two flows from its view
 * model. The selected week sets the week selector's range and its next button, and the load state
 * sets the placeholder, the scroll container and, on success, the report views. The previous and
 * next buttons shift the selected start by seven days and pass it back through updateTime, so
 * every week change returns through those same flows.
 */
package com.android.bc.remoteConfig.setting.homebase.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.bc.BaseActivity
import com.android.bc.databinding.ActivityHomeBaseWeekReportBinding
import com.bc.library.extension.dp
import com.bc.library.util.setWindowInsertPadding
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.mcu.bralerex.R
import com.bralerex.design.component.chart.BarChartData
import com.bralerex.design.component.holder.BCPlaceHolderView
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

class HomeBaseWeekReportActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun open(context: Context?, deviceUUID: String) {
            // A null context returns silently without starting anything.
            context ?: return
            val intent =
                Intent(context, HomeBaseWeekReportActivity::class.java)
                    .putExtra("key_device_uuid", deviceUUID)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before initView starts the collectors, which write into these views.
     */
    private lateinit var binding: ActivityHomeBaseWeekReportBinding

    /**
     * The viewModels() delegate scopes the view model to this activity, so it survives
     * configuration changes along with its selected week and state.
     */
    private val viewModel: HomeBaseWeekReportViewModel by viewModels()

    /**
     * One transformer instance is reused for every report update.
     */
    private val chartDataTransformer = HomeBaseWeekReportChartDataTransformer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBaseWeekReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setWindowInsertPadding(true, false)
        initView(binding)
    }

    private fun initView(binding: ActivityHomeBaseWeekReportBinding) {
        binding.navBar.setOnLeftIconClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The pie chart is display only: no labels, markers, description, legend or touch. A hole
        // radius of about 77 percent of the chart radius turns it into a thin ring.
        with(binding.pirChart) {
            setDrawEntryLabels(false)
            setDrawMarkers(false)
            description = null
            isTouchEnabled = false

            legend.isEnabled = false
            transparentCircleRadius = 0f
            holeRadius = 77.14286f
            setHoleColor(ContextCompat.getColor(context, R.color.bg_02))
        }
        with(binding.viewTimeSelector) {
            setOnPreviewButtonListener {
                // Calendar normalizes an out-of-range day into the previous month, so a start of
                // March 3 minus 7 days becomes February 24 in a non-leap year.
                val startCalender = Calendar.getInstance().apply {
                    timeInMillis = viewModel.selectedWeekState.value.startTime
                    set(Calendar.DATE, get(Calendar.DATE) - 7)
                }
                viewModel.updateTime(startCalender)
            }
            setOnNextButtonListener {
                val startCalender = Calendar.getInstance().apply {
                    timeInMillis = viewModel.selectedWeekState.value.startTime
                    set(Calendar.DATE, get(Calendar.DATE) + 7)
                }
                viewModel.updateTime(startCalender)
            }
            setOnClickListener {
            }
        }

        // repeatOnLifecycle cancels both collectors when the activity stops and relaunches them on
        // start, so views are only touched while visible. The two collectors run in parallel as
        // child coroutines.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectTimeChange() }
                launch { collectStateChange() }
            }
        }
    }

    private suspend fun collectTimeChange() {
        // selectedWeekState exposes value, so it is a StateFlow, and collection receives the
        // current week immediately.
        viewModel.selectedWeekState.collect { selectedTime ->
            binding.viewTimeSelector.apply {
                setStartTime(selectedTime.startTime)
                setEndTime(selectedTime.endTime)
                // The next button is disabled only when now lies within start..end inclusive. Any
                // week that ends before now keeps it enabled.
                val now = Date().time
                // The current week has no next week to move to
                val nextButtonEnable =
                    !(selectedTime.startTime <= now && now <= selectedTime.endTime)
                setNextButtonEnable(nextButtonEnable)
            }
        }
    }

    private suspend fun collectStateChange() {
        viewModel.state.collect { state ->
            binding.viewPlaceHolder.isVisible =
                !(state is HomeBaseWeekReportState.Success && state.data.isNotEmpty())
            binding.svContainer.isVisible =
                state is HomeBaseWeekReportState.Success && state.data.isNotEmpty()
            when (state) {
                is HomeBaseWeekReportState.Failure -> {
                    // A storage error shows its message with no button. Any other failure offers a
                    // retry that calls refreshSelectedWeekJob.
                    val failure = if (state.isHddError) {
                        BCPlaceHolderView.State.Failure(
                            getString(R.string.common_playback_storage_erro),
                            isShowButton = false
                        )
                    } else {
                        BCPlaceHolderView.State.Failure(
                            getString(R.string.common_load_failed),
                            onButtonClickListener = { viewModel.refreshSelectedWeekJob() }
                        )
                    }
                    binding.viewPlaceHolder.state = failure
                }
                HomeBaseWeekReportState.Loading -> {
                    binding.viewPlaceHolder.state = BCPlaceHolderView.State.Loading
                }
                is HomeBaseWeekReportState.Success -> {
                    // Empty data still calls updateViewData, so the hidden views are refreshed to
                    // the empty week rather than keeping the previous week's numbers.
                    if (state.data.isEmpty()) {
                        val failure = BCPlaceHolderView.State.Failure(
                            getString(R.string.battery_for_go_page_statistics_no_data),
                            isShowButton = false
                        )
                        binding.viewPlaceHolder.state = failure
                    } else {
                        binding.viewPlaceHolder.state = BCPlaceHolderView.State.Success
                    }
                    updateViewData(state.data)
                }
            }
        }
    }

    private fun updateViewData(result: WeekReportViewData) {
        with(binding) {
            tvAlarmTime.text = result.alarmSumCount.toString()
            // Iterating EventType.values() fixes slice order to the enum's declaration order, not
            // map order. Types missing from the map are dropped, which keeps list and colors
            // index-aligned. Because of this filter, the getOrDefault fallback of 0 is never
            // reached.
            val validEvents = EventType.values().filter { it in result.eventCountMap.keys }
            val list = validEvents.map {
                result.eventCountMap.getOrDefault(it, 0).toFloat()
            }
            val colors = validEvents.map {
                resources.getColor(it.colorRes)
            }
            // Counts pass through the transformer before becoming entries. Colors are applied to
            // the resulting entries by index.
            val chartEntries = chartDataTransformer.invoke(list)
                .map {
                    PieEntry(it)
                }
            pirChart.data = PieData(
                PieDataSet(
                    chartEntries.toMutableList(),
                    ""
                ).also {
                    it.colors = colors
                    // Slices are separated by a 4-unit gap, and a selection shift of 0 keeps any
                    // slice from growing outward.
                    it.sliceSpace = 4f
                    it.setDrawValues(false)
                    it.setDrawIcons(false)
                    it.selectionShift = 0f
                }
            )
            viewAlarmRow.setAlarmView(result.eventCountMap)

            // Index 0 is labelled Sunday through index 5 Friday. Every index from 6 upward is
            // labelled Saturday.
            barChartDailyAlarms.setData(result.dailyEventCounts
                .mapIndexed { index, count ->
                    val day = when (index) {
                        0 -> getString(R.string.common_week_sunday)
                        1 -> getString(R.string.common_week_monday)
                        2 -> getString(R.string.common_week_tuesday)
                        3 -> getString(R.string.common_week_wednesday)
                        4 -> getString(R.string.common_week_thursday)
                        5 -> getString(R.string.common_week_friday)
                        else -> getString(R.string.common_week_saturday)
                    }
                    BarChartData(count, day)
                })

            // Clearing first makes each update rebuild the list rather than append duplicate rows
            // to the previous week's.
            if (llDeviceEventCountContainer.childCount > 0) {
                llDeviceEventCountContainer.removeAllViews()
            }
            result.deviceEventItems.forEachIndexed { index, data ->
                llDeviceEventCountContainer.addView(
                    generateDeviceEventCountLayout(
                        this@HomeBaseWeekReportActivity,
                        data.deviceName,
                        data.count,
                        data.rank
                    )
                )
                // Dividers go only between rows: with three devices, one is added after index 0
                // and one after index 1, none after the last. Each is 0.5dp high and inset 15dp on
                // both sides.
                if (index < result.deviceEventItems.lastIndex) {
                    llDeviceEventCountContainer.addView(
                        View(this@HomeBaseWeekReportActivity).apply {
                            setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.line
                                )
                            )
                        },
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0.5f.dp.toInt())
                            .also {
                                it.marginStart = 15.dp
                                it.marginEnd = 15.dp
                            }
                    )
                }
            }
        }
    }

    private fun generateDeviceEventCountLayout(
        context: Context,
        deviceName: String,
        count: Int,
        rank: Int
    ): View {
        val linearLayout = LinearLayout(context).apply {
            setPadding(15.dp, 11.dp, 15.dp, 11.dp)
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }

        // Ranks 1 to 3 get their badge drawables.
        val rankIcon = when (rank) {
            1 -> {
                R.drawable.co_weeklysummary_no1
            }
            2 -> {
                R.drawable.co_weeklysummary_no2
            }
            3 -> {
                R.drawable.co_weeklysummary_no3
            }
            else -> {
                -1
            }
        }
        // A 12dp square rank icon, followed by a 4dp wide, zero-height spacer that only adds
        // horizontal gap.
        linearLayout.addView(
            ImageView(context).apply {
                setImageResource(rankIcon)
            },
            12.dp,
            12.dp
        )
        linearLayout.addView(
            View(context),
            LinearLayout.LayoutParams(
                4.dp,
                0
            )
        )

        // Zero width with weight 1 makes the name take all remaining width and end-ellipsize on a
        // single line. This leaves the count at its natural width on the right.
        linearLayout.addView(
            TextView(context).apply {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.font_primary
                    )
                )
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                textSize = 17f
                text = deviceName
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
            },
            LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
        )
        // The count uses the layout's default wrap-content parameters.
        linearLayout.addView(
            TextView(context).apply {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.font_primary
                    )
                )
                textSize = 17f
                text = count.toString()
            }
        )
        return linearLayout
    }
}
