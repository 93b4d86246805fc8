/*
 * Shows cloud data usage, either for the whole account (no fragment arguments) or for one device
 * whose uid and prepaid-plan flag arrive as arguments. The fragment acts as the View of
 * AccountDataContract: onViewCreated creates the presenter, reads the arguments and calls
 * presenter.loadData, and the presenter replies through showLoadResult and showCloseResult. On
 * success it reads presenter.monthTrafficList or presenter.dailyTrafficList and sums sizes per
 * date key. The monthly tab fills a horizontal 14-month strip, and the daily tab fills seven bar
 * rows counting back from today. Disabling the prepaid plan goes through a confirm dialog to
 * presenter.closePrepaidPlanButton, and on success the registered ClosePrepaidPlanListener is told
 * before the fragment goes back.
 */
package com.android.bc.account.cloud.viewService

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.android.bc.databinding.DataUsageLayoutBinding
import com.android.bc.deviceList.BCItemDecor
import com.android.bc.util.Utility
import com.bc.library.component.BCDialogBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AccountDataFragment : BCFragment(), AccountDataContract.View {

    private val TAG = "AccountDataFragment"

    companion object {
        /**
         * Argument keys read only in setUidAndTitle; a caller that opens a device's usage puts the
         * uid and the prepaid-plan flag under these keys.
         */
        const val DEVICE_UID_KEY = "DEVICE_UID_KEY"
        const val IS_OPEN_PREPAID_PLAN_KEY = "IS_OPEN_PREPAID_PLAN_KEY"
    }

    /**
     * Stays empty when the fragment has no arguments, and that empty uid is what loadData and
     * closePrepaidPlanButton receive for account-level data.
     */
    private var uid: String = ""
    /**
     * Starts as false and is only replaced by Bundle.getBoolean, which returns false when the key
     * is absent, so showLoadResult can unwrap it with !!.
     */
    private var isOpenPrepaidPlan: Boolean? = false

    private lateinit var binding: DataUsageLayoutBinding
    /**
     * Assigned only through setPresenter; touching it before that throws
     * UninitializedPropertyAccessException, so it must be set before loadData runs in
     * onViewCreated.
     */
    private lateinit var presenter: AccountDataContract.Presenter
    /**
     * Single optional callback, told only when disabling the prepaid plan succeeds; a failed
     * disable never reaches it.
     */
    private var listener: ClosePrepaidPlanListener? = null

    interface ClosePrepaidPlanListener {
        fun closeResult(isSuccess: Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataUsageLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadData two lines down, because loadData uses the lateinit presenter,
        // which is only assigned through setPresenter.
        AccountDataPresenter(this)
        setUidAndTitle()
        loadData()
        initListener()
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    override fun setPresenter(presenter: AccountDataContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Read the device uid from the arguments; without arguments, account data is shown.
     */
    private fun setUidAndTitle() {
        if (arguments == null) {
            Log.d(TAG, "setUidAndTitle: current is account data")
            return
        }
        // A uid that is blank leaves the account title and the false prepaid flag in place.
        uid = arguments?.getString(DEVICE_UID_KEY).toString()
        if (uid.isNotBlank()) {
            Log.d(TAG, "setUidAndTitle: $uid")
            binding.navigationBar.setTitle(R.string.device_transpond_data_usage)
            isOpenPrepaidPlan = arguments?.getBoolean(IS_OPEN_PREPAID_PLAN_KEY)
        }
    }

    /**
     * Show the loading state and ask the Presenter to load data for the current uid.
     */
    private fun loadData() {
        // The data layout stays hidden until showLoadResult(true) makes it visible; on failure
        // only the loading view changes, and its retry listener calls this method again.
        binding.loadDataView.startLoadingNow()
        binding.dataUsageLayout.visibility = View.GONE
        presenter.loadData(uid)
    }

    override fun showLoadResult(isSuccess: Boolean) {
        if (isSuccess) {
            binding.loadDataView.stopLoading()
            binding.loadDataView.visibility = View.GONE
            binding.dataUsageLayout.visibility = View.VISIBLE
            if (isOpenPrepaidPlan!!) {
                binding.unbindButton.visibility = View.VISIBLE
            } else {
                binding.unbindButton.visibility = View.GONE
            }
            setMonthTab() // When load finish, default to show monthly tab, data only.
        } else {
            binding.loadDataView.setLoadFailedState(R.string.common_failed_to_get_info_retry_tip)
        }
    }

    override fun showCloseResult(isSuccess: Boolean) {
        if (isSuccess) {
            binding.navigationBar.stopProgress()
            Utility.showToast(R.string.common_disable_success)
            // The listener is called before onBackPressed, so it hears of the success while this
            // fragment is still showing.
            listener?.closeResult(true)
            onBackPressed()
        } else {
            binding.navigationBar.stopProgress()
            Utility.showToast(R.string.common_disable_failed)
        }
    }

    private fun initListener() {
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }

        // Retry repeats the full loading sequence with the same uid, hiding the data layout again.
        binding.loadDataView.setRetryListener {
            loadData()
        }

        binding.monthTab.setOnClickListener {
            // Clicking the already selected tab does nothing, so the month strip is not rebuilt;
            // otherwise the selected and unselected styles swap and the monthly data is rebuilt
            // from the presenter.
            if (binding.monthTab.isSelected) return@setOnClickListener
            binding.monthTab.isSelected = true
            binding.monthTab.setBackgroundResource(R.drawable.shape_card_background_corners6)
            binding.monthTab.setTextColor(Utility.getResColor(context, R.color.card_color_333333_to_f7f8f9))
            binding.dailyTab.isSelected = false
            binding.dailyTab.setBackgroundResource(0)
            binding.dailyTab.setTextColor(Utility.getResColor(context, R.color.text_color_777777))
            binding.dailyUsageLayout.visibility = View.GONE
            binding.monthUsageLayout.visibility = View.VISIBLE
            setMonthTab()
        }

        binding.dailyTab.setOnClickListener {
            if (binding.dailyTab.isSelected) return@setOnClickListener
            binding.dailyTab.isSelected = true
            binding.dailyTab.setBackgroundResource(R.drawable.shape_card_background_corners6)
            binding.dailyTab.setTextColor(Utility.getResColor(context, R.color.card_color_333333_to_f7f8f9))
            binding.monthTab.isSelected = false
            binding.monthTab.setBackgroundResource(0)
            binding.monthTab.setTextColor(Utility.getResColor(context, R.color.text_color_777777))
            binding.monthUsageLayout.visibility = View.GONE
            binding.dailyUsageLayout.visibility = View.VISIBLE
            setDailyTab()
        }

        binding.unbindButton.setOnClickListener {
            // The progress shown on confirm is stopped in both branches of showCloseResult, which
            // is where the presenter's answer arrives.
            val builder = BCDialogBuilder(context, Utility.getResColor(R.color.common_red_text))
            builder.setTitle(R.string.common_disable)
                .setMessage(R.string.device_unbind_des)
                .setPositiveButton(R.string.common_disable) { dialog, which ->
                    Log.d(TAG, "initListener: unbind button")
                    binding.navigationBar.showProgress()
                    presenter.closePrepaidPlanButton(uid)
                }
                .setNegativeButton(R.string.common_dialog_cancel_button, null, true)
            builder.create().show()
        }
    }

    // region Monthly tab
    /**
     * Load monthly tab data and show.
     */
    private fun setMonthTab() {
        // Accumulate the sizes of all entries sharing the same month key.
        val dataMap = LinkedHashMap<String, Long>()
        // Entries are summed by their timestamp string as-is, so they only land in a month when
        // the string matches the "yyyy:MM" text built below; any other form is ignored and that
        // month shows 0.
        val monthDataList = presenter.monthTrafficList
        for (traffic in monthDataList) {
            if (dataMap[traffic.timestamp] == null) {
                dataMap[traffic.timestamp] = traffic.size
            } else {
                dataMap[traffic.timestamp] = dataMap[traffic.timestamp]!! + traffic.size
            }
        }

        val localDataMap: HashMap<Long, Long> = HashMap()
        val dataList: ArrayList<Long> = ArrayList()

        // Build 14 months starting 11 months before the current one,
        // if a month doesn't have data, set 0.
        for (i in 0 until 14) {
            val calendar: Calendar = Calendar.getInstance()
            // Each month is pinned to day 1 at 00:00:00 before the shift, so the stored millis
            // mark the start of that month (milliseconds keep the current clock value).
            calendar.set(Calendar.DATE, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            // With current month M, i = 0 gives M-11, i = 11 gives M itself, and i = 12 and 13
            // give the two months after M, which show 0 unless data carries those keys.
            calendar.add(Calendar.MONTH, i - 11)
            // Uses the default locale and time zone, so the produced key follows the device's
            // settings.
            val simpleDateFormat = SimpleDateFormat("yyyy:MM")
            val date = Date(calendar.timeInMillis)
            val currentMonth = simpleDateFormat.format(date)
            if (dataMap[currentMonth] != null) {
                localDataMap[calendar.timeInMillis] = dataMap[currentMonth]!!
            } else {
                localDataMap[calendar.timeInMillis] = 0L
            }
            // dataList holds the same millis used as keys in localDataMap, so later lookups
            // through dataList[position] always find an entry.
            dataList.add(calendar.timeInMillis)
        }
        setMonthRecycler(dataList, localDataMap)
    }

    /**
     * Set Recycler's view. The current month is at currentMonthIndex(11) and selected by default.
     */
    private fun setMonthRecycler(dataList: List<Long>, localDataMap: HashMap<Long, Long>) {
        // Index 11 is the current month because setMonthTab builds entry i for offset i - 11.
        val currentMonthIndex = 11
        val dataSize: Long? = localDataMap[dataList[currentMonthIndex]]
        if (dataSize != null) {
            setMonthUsageData(dataSize)
        }

        // Set Recycler
        val adapter = if (context != null) AccountDataMonthAdapter(context!!, dataList,
            currentMonthIndex)  else null
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Setting list item decor and list params.
        val decor = BCItemDecor(Utility.dip2px(15.0f).toInt(), 0, 0, 0)
        // Binding repeat, so remove it then bind again.
        if (binding.monthRecyclerView.itemDecorationCount > 0) {
            // setMonthTab runs after every successful load and every switch back to the monthly
            // tab, so without this removal the 15dp decorations would pile up on the same
            // recycler.
            val size = binding.monthRecyclerView.itemDecorationCount
            for (index in 0 until size) {
                binding.monthRecyclerView.removeItemDecorationAt(index)
            }
        }
        binding.monthRecyclerView.addItemDecoration(decor)
        binding.monthRecyclerView.layoutManager = layoutManager
        binding.monthRecyclerView.adapter = adapter
        binding.monthRecyclerView.scrollToPosition(currentMonthIndex)

        adapter?.setOnClickMonthListener(object :
            AccountDataMonthHolder.OnClickMonthListener {
            override fun onClickMonth(time: Long, position: Int) {
                Log.d(TAG, "onClickMonth time: $time position: $position")
                // The old position is read before setSelectMonth so both the previously and newly
                // selected items can be redrawn.
                val lastSelected = adapter.getSelectMonth()
                adapter.setSelectMonth(position)
                // Only refresh last target selected month data and now selected month data.
                adapter.notifyItemChanged(lastSelected)
                adapter.notifyItemChanged(position)
                // Show the usage of the selected month.
                val monthSize: Long? = localDataMap[dataList[position]]
                if (monthSize != null) {
                    setMonthUsageData(monthSize)
                }
            }
        })
    }

    /**
     * Load monthly data by different bytes.
     */
    private fun setMonthUsageData(monthSize: Long) {
        // Sizes use binary steps: under 1048576 (1024²) in KB, under 1073741824 (1024³) in MB,
        // under 1099511627776 (1024⁴) in GB, TB above. For example, 1572864 bytes is 1572864 /
        // 1024 / 1024 = 1.5, shown as "1.50MB".
        if (monthSize == 0L) {
            // No usage is shown as 0.00GB.
            binding.usageData.text = "0.00GB"
        } else if (monthSize < 1048576L) {   // 1MB // KB
            // For example, 512 bytes gives 0.5 and is shown as "0.50KB"; the "%.2f" format follows
            // the default locale, so the decimal mark can differ.
            val targetNumber = "%.2f".format(monthSize/1024.0f)
            binding.usageData.text = "${targetNumber}KB"
        } else if (monthSize < 1073741824L) {   // 1GB // MB
            val targetNumber = "%.2f".format(monthSize/1024.0f/1024.0f)
            binding.usageData.text = "${targetNumber}MB"
        } else if (monthSize < 1099511627776L) {    // 1TB // GB
            val targetNumber = "%.2f".format(monthSize/1024.0f/1024.0f/1024.0f)
            binding.usageData.text = "${targetNumber}GB"
        } else { // TB
            val targetNumber = "%.2f".format(monthSize/1024.0f/1024.0f/1024.0f/1024.0f)
            binding.usageData.text = "${targetNumber}TB"
        }
    }
    // endregion Monthly tab

    // region Daily tab
    /**
     * Load daily tab data and show.
     */
    private fun setDailyTab() {
        // Same summing as the monthly tab, but entries are matched against "yyyy:MM:dd" day keys.
        val dataMap = LinkedHashMap<String, Long>()
        val dailyDataList = presenter.dailyTrafficList
        for (traffic in dailyDataList) {
            if (dataMap[traffic.timestamp] == null) {
                dataMap[traffic.timestamp] = traffic.size
            } else {
                dataMap[traffic.timestamp] = dataMap[traffic.timestamp]!! + traffic.size
            }
        }

        val localDataMapList: ArrayList<Long> = ArrayList()
        // i counts back from today: i = 0 is today, i = 6 is six days earlier, so the list has
        // exactly seven entries in that order.
        for (i in 0 until 7) {
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.add(Calendar.DAY_OF_YEAR, -i)
            val simpleDateFormat = SimpleDateFormat("yyyy:MM:dd")
            val date = Date(calendar.timeInMillis)
            // Despite its name this holds the day key, formatted with the default locale and time
            // zone.
            val currentMonth = simpleDateFormat.format(date)
            val value = if (dataMap[currentMonth] != null) {
                dataMap[currentMonth]!!
            } else {
                0L
            }
            // Days without matching data add 0, so the list never has gaps and setDailyView can
            // index 0 to 6.
            localDataMapList.add(value)
        }
        setDailyView(localDataMapList)
    }

    /**
     * Set daily view's data.
     */
    private fun setDailyView(dataList: List<Long>) {
        // Get daily max data by local data list, the lowest value is 100MB.
        var maxValue: Float = dataList.max().toFloat()
        // The list always has seven entries, so max() has a value. 104857600 is 100 × 1024², so if
        // the busiest day used 30MB every row gets a 100MB maximum and that day's bar is set to
        // about 30% of it.
        if (maxValue < 104857600) maxValue = 104857600.0f // 100MB default

        // Row firstDay gets index 0 (today) and seventhDay gets index 6, matching the order in
        // which setDailyTab filled the list.
        binding.firstDay.setMaxProgress(maxValue)
        binding.firstDay.setProgress(dataList[0])
        binding.firstDay.setLeftTextContent(getDayText(0))
        binding.firstDay.setBottomTextContent(getSizeText(dataList[0]))
        binding.secondDay.setMaxProgress(maxValue)
        binding.secondDay.setProgress(dataList[1])
        binding.secondDay.setLeftTextContent(getDayText(1))
        binding.secondDay.setBottomTextContent(getSizeText(dataList[1]))
        binding.thirdDay.setMaxProgress(maxValue)
        binding.thirdDay.setProgress(dataList[2])
        binding.thirdDay.setLeftTextContent(getDayText(2))
        binding.thirdDay.setBottomTextContent(getSizeText(dataList[2]))
        binding.fourthDay.setMaxProgress(maxValue)
        binding.fourthDay.setProgress(dataList[3])
        binding.fourthDay.setLeftTextContent(getDayText(3))
        binding.fourthDay.setBottomTextContent(getSizeText(dataList[3]))
        binding.fifthDay.setMaxProgress(maxValue)
        binding.fifthDay.setProgress(dataList[4])
        binding.fifthDay.setLeftTextContent(getDayText(4))
        binding.fifthDay.setBottomTextContent(getSizeText(dataList[4]))
        binding.sixthDay.setMaxProgress(maxValue)
        binding.sixthDay.setProgress(dataList[5])
        binding.sixthDay.setLeftTextContent(getDayText(5))
        binding.sixthDay.setBottomTextContent(getSizeText(dataList[5]))
        binding.seventhDay.setMaxProgress(maxValue)
        binding.seventhDay.setProgress(dataList[6])
        binding.seventhDay.setLeftTextContent(getDayText(6))
        binding.seventhDay.setBottomTextContent(getSizeText(dataList[6]))
    }

    /**
     * Get target left show text by different index.
     */
    private fun getDayText(dayIndex: Int): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // Each branch moves back dayIndex days from today; Calendar.MONTH is zero-based (0 is
        // January) and is passed to Utility.getMonthText as is, and any index outside 0 to 6 gives
        // an empty string.
        return when(dayIndex) {
            0 -> Utility.getResString(R.string.common_today)
            1 -> {
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                val month = Utility.getMonthText(calendar.get(Calendar.MONTH))
                val date = calendar.get(Calendar.DATE)
                "$month$date"
            }
            2 -> {
                calendar.add(Calendar.DAY_OF_YEAR, -2)
                val month = Utility.getMonthText(calendar.get(Calendar.MONTH))
                val date = calendar.get(Calendar.DATE)
                "$month$date"
            }
            3 -> {
                calendar.add(Calendar.DAY_OF_YEAR, -3)
                val month = Utility.getMonthText(calendar.get(Calendar.MONTH))
                val date = calendar.get(Calendar.DATE)
                "$month$date"
            }
            4 -> {
                calendar.add(Calendar.DAY_OF_YEAR, -4)
                val month = Utility.getMonthText(calendar.get(Calendar.MONTH))
                val date = calendar.get(Calendar.DATE)
                "$month$date"
            }
            5 -> {
                calendar.add(Calendar.DAY_OF_YEAR, -5)
                val month = Utility.getMonthText(calendar.get(Calendar.MONTH))
                val date = calendar.get(Calendar.DATE)
                "$month$date"
            }
            6 -> {
                calendar.add(Calendar.DAY_OF_YEAR, -6)
                val month = Utility.getMonthText(calendar.get(Calendar.MONTH))
                val date = calendar.get(Calendar.DATE)
                "$month$date"
            }
            else -> ""
        }
    }

    /**
     * Transfer to target text by size.
     */
    private fun getSizeText(size: Long): String {
        // Same binary thresholds and two-decimal formatting as setMonthUsageData, but the text is
        // returned for a daily row instead of written to usageData.
        if (size == 0L) {
            // No usage is shown as 0.00GB.
            return "0.00GB"
        } else if (size < 1048576L) {   // 1MB // KB
            val targetNumber = "%.2f".format(size/1024.0f)
            return "${targetNumber}KB"
        } else if (size < 1073741824L) {   // 1GB // MB
            val targetNumber = "%.2f".format(size/1024.0f/1024.0f)
            return "${targetNumber}MB"
        } else if (size < 1099511627776L) {    // 1TB // GB
            val targetNumber = "%.2f".format(size/1024.0f/1024.0f/1024.0f)
            return "${targetNumber}GB"
        } else { // TB
            val targetNumber = "%.2f".format(size/1024.0f/1024.0f/1024.0f/1024.0f)
            return "${targetNumber}TB"
        }
    }
    // endregion Daily tab

    fun setClosePrepaidPlanListener(listener: ClosePrepaidPlanListener) {
        // Each call replaces the previous listener; only one is kept.
        this@AccountDataFragment.listener = listener
    }
}
