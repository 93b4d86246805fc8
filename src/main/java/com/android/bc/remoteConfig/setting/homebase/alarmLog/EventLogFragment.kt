/*
 * Shows a device's event log as a paged list grouped by day, with filtering, a weekly report link
 * and playback of recorded events. The fragment shares EventLogViewModel with its activity, so the
 * filter and player sub-fragments act on the same search parameters and state. reloadData and
 * loadMore emit PageState values, and getRealList turns each page into date headers, empty-day
 * rows and event cards, marking with bgState where each day's card begins and ends. Scrolling
 * keeps a date header in sync, retries a failed page and asks the view model to fetch covers for
 * visible events first.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.WebViewActivity
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentEventLogBinding
import com.android.bc.global.DeviceManager
import com.android.bc.player.photo.RecordPhotoLoadMoreView
import com.android.bc.remoteConfig.setting.homebase.report.HomeBaseWeekReportActivity
import com.android.bc.util.getSdCardSlotImageUrl
import com.bc.library.extension.dp
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.gone
import com.bc.library.extension.invisible
import com.bc.library.extension.isVisible
import com.bc.library.extension.linearLayout
import com.bc.library.extension.removeItemAnimation
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.visible
import com.bc.library.util.DateUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R
import com.bralerex.devices.extension.bean.get
import com.bralerex.devices.extension.bean.isDeleted
import java.util.Calendar
import com.bc.library.extension.observeInFragment

class EventLogFragment : BCViewBindingFragment<FragmentEventLogBinding>() {
    /**
     * Scoped to the activity, so the filter fragment's changes to searchParams reach this
     * fragment's observer and trigger a reload.
     */
    private val mViewModel: EventLogViewModel by activityViewModels()
    /**
     * Starts empty; rows are filled only from the pageState observer.
     */
    private val mAdapter by lazy { EventLogAdapter(arrayListOf()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observePageState()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy rather than onDestroyView, so the shared view model keeps running
        // while only this fragment's view is gone.
        mViewModel.release()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // Re-queues cover downloads whenever the fragment becomes visible again, for example after
        // returning from the player.
        downloadVisibleFileFirst()
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }

        mBinding.navBar.setRightClickListener {
            HomeBaseWeekReportActivity.open(requireContext(), mViewModel.deviceUUID)
        }

        mBinding.navBar.setExtraRightBtPadding(0)
        mBinding.navBar.setExtraRightClickListener {
            jumpToWebHelpPage()
        }

        // Shows the filter as active at once, before the searchParams observer first fires.
        mBinding.tvFilter.isSelected = mViewModel.searchParams.value?.hasFilter ?: false
        mBinding.tvFilter.setOnClickListener {
            goToSubFragment(EventLogFilterFragment())
        }
        mBinding.tvFilter.background =
            roundDrawable(dp(24f), resources.getColor(R.color.bg_02))

        mBinding.tvClear.setOnClickListener {
            // Clearing resets the parameters, and the searchParams observer then reloads the list.
            mViewModel.resetSearchParams()
        }

        mBinding.loading.setRetryListener {
            initData()
        }

        mBinding.rvLog.apply {
            linearLayout()
            removeItemAnimation()
            adapter = mAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateHeader()
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // Both run only when scrolling stops, so cover requests and load-more
                            // retries are not fired on every scroll frame.
                            tryLoadMore()
                            downloadVisibleFileFirst()
                        }
                    }
                }
            })

            // Visually joins consecutive event rows into one card per day: dividers inside a day,
            // and spacing around date headers.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val linePaint by lazy {
                    Paint().apply {
                        strokeWidth = dp(0.5f)
                        color = getColorRes(R.color.line)
                        isAntiAlias = true
                    }
                }

                private val offset = getDimensionRes(com.bc.library.R.dimen.dp_15)
                override fun onDrawOver(
                    c: Canvas,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    for (i in 0 until parent.childCount) {
                        val child = parent.getChildAt(i)
                        val childPosition = parent.getChildAdapterPosition(child)
                        // Rows outside the adapter's data, such as the load-more footer, give null
                        // here and are skipped.
                        val item = mAdapter.getItemOrNull(childPosition) as? IEventLogItem ?: continue
                        val nextItem = mAdapter.getItemOrNull(childPosition + 1) as? IEventLogItem
                        // A line is drawn under an event only when another non-header row follows,
                        // so the last event of a day and the last row of the list get no divider.
                        if (item is EventLogCommonItem && nextItem != null && nextItem !is EventLogDateItem) {
                            c.drawLine(
                                child.left + offset,
                                child.bottom.toFloat(),
                                child.right - offset,
                                child.bottom.toFloat(),
                                linePaint
                            )
                        }
                    }
                }

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val childPosition = parent.getChildAdapterPosition(view)
                    val item = mAdapter.getItemOrNull(childPosition) as? IEventLogItem ?: return
                    val preItem = mAdapter.getItemOrNull(childPosition - 1) as? IEventLogItem
                    val nextItem = mAdapter.getItemOrNull(childPosition + 1) as? IEventLogItem

                    // Only the first row gets 10dp on top; it has no previous row, so the 4dp rule
                    // below never overrides it.
                    if (childPosition == 0) {
                        outRect.top = getDimensionRes(com.bc.library.R.dimen.dp_10).toInt()
                    }
                    // Event and empty rows sit 4dp below their date header, and the last row of a
                    // day gets 15dp before the next day's header.
                    if (item is EventLogCommonItem || item is EventLogEmptyItem) {
                        if (preItem is EventLogDateItem) {
                            outRect.top = getDimensionRes(com.bc.library.R.dimen.dp_4).toInt()
                        }
                        if (nextItem is EventLogDateItem) {
                            outRect.bottom = getDimensionRes(com.bc.library.R.dimen.dp_15).toInt()
                        }
                    }
                }
            })
        }

        mAdapter.loadMoreModule.apply {
            loadMoreView = RecordPhotoLoadMoreView()
            setOnLoadMoreListener { loadMore() }
            // The load-more callback fires once the list is within 15 rows of its end, not only at
            // the very last row.
            preLoadNumber = 15
        }

        // Only event rows with a file open the player; other row types ignore the click in
        // jumpToPlayer.
        mAdapter.setOnItemClickListener { _, _, position ->
            jumpToPlayer(position)
        }

        Glide.with(mBinding.ivSlot)
            .load(mViewModel.device?.getSdCardSlotImageUrl() ?: "")
            .placeholder(R.drawable.light_loading_pic)
            .into(mBinding.ivSlot)
    }

    private fun observePageState() {
        mViewModel.pageState.observeInFragment(this) {
            when (it) {
                is EventLogViewModel.PageState.LoadMoreSuccess -> {
                    showLoading(false)
                    mAdapter.addData(getRealList(it.isFinish, it.eventLogList))
                    // isFinish marks the last page, and the load-more module then stops asking for
                    // more.
                    if (it.isFinish) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }

                    updateHeader()
                    checkEmptyLayout()
                }

                is EventLogViewModel.PageState.LoadSuccess -> {
                    mBinding.rvLog.scrollTo(0 ,0)
                    showLoading(false)
                    mAdapter.data.clear()
                    mAdapter.setList(getRealList(it.isFinish, it.eventLogList))
                    if (it.isFinish) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                    updateHeader()
                    checkEmptyLayout()
                }

                is EventLogViewModel.PageState.Loading -> {
                    // Each fresh load scrolls to the top and swaps the list for the loading view.
                    scrollToTop()
                    showLoading(true)
                    mBinding.clEmpty.invisible()
                }

                is EventLogViewModel.PageState.LoadFailed -> {
                    scrollToTop()
                    mBinding.loading.setLoadFailedState(R.string.common_load_failed)
                }

                is EventLogViewModel.PageState.LoadingMore -> {
                }

                is EventLogViewModel.PageState.LoadMoreFailed -> {
                    showLoading(false)
                    mAdapter.loadMoreModule.loadMoreFail()
                    checkEmptyLayout()
                }

                is EventLogViewModel.PageState.HddError -> {
                    // A disk error replaces the whole page with the error panel and disables the
                    // weekly report button.
                    mBinding.navBar.setRightButtonEnable(false)
                    mBinding.navBar.setRightIcon(R.drawable.co_weeklysummary_click)
                    mBinding.clHeader.gone()
                    mBinding.loading.stopLoading()
                    mBinding.loading.invisible()
                    mBinding.rvLog.invisible()
                    mBinding.clEmpty.invisible()
                    mBinding.clHddError.visible()


                    mBinding.tvHddErrorDesc.text = it.tip
                }
            }
        }

        mViewModel.searchParams.observeInFragment(this) {
            // Any change of search parameters reloads from the first page.
            initData()
            mBinding.tvFilter.isSelected = it.hasFilter
        }

        mViewModel.itemCoverUpdate.observeInFragment(this) {
            // A cover result is matched to its row by key. The row is changed in place and then
            // redrawn with a non-null payload, so the adapter can rebind just that part.
            val updateItem = mAdapter.data.filterIsInstance<EventLogCommonItem>()
                .firstOrNull { item -> item.key == it.key } ?: return@observeInFragment
            val updatePosition = mAdapter.data.indexOf(updateItem)
            updateItem.coverState = it.state
            updateItem.lockInfo = it.lockInfo
            if (updatePosition != -1) {
                mAdapter.notifyItemChanged(updatePosition, 1)
            }
        }

        // When a cached cover is removed, its row goes back to Loading, so it passes
        // downloadVisibleFileFirst's filter again and is re-requested on the next idle scroll.
        LiveEventBus.get<String>("KEY_BRALEREX_COVER_CACHE_REMOVED").observe(this) {
            if (it.isEmpty()) {
                return@observe
            }
            val updateItem = mAdapter.data.filterIsInstance<EventLogCommonItem>()
                .firstOrNull { item -> item.key == it } ?: return@observe
            updateItem.coverState = CoverState.Loading
        }
    }

    private fun jumpToWebHelpPage() {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("WebViewActivity_URL_KEY", "https://support.vendor.example/hc/en-us/articles/30167512591257-Introduction-to-Smart-Surveillance-Analytics/?utm_source=app&utm_medium=mobile")
        startActivity(intent)
    }

    private fun checkEmptyLayout() {
        // The list and the empty panel are mutually exclusive, based on whether any row, including
        // headers, is shown.
        mBinding.rvLog.visible(mAdapter.data.isNotEmpty())
        mBinding.clEmpty.visible(mAdapter.data.isEmpty())

        // With a filter active, the empty panel shows the not-found text and a clear button.
        // Without one, only the plain empty text is shown.
        val hasFilter = mViewModel.searchParams.value?.hasFilter ?: false
        mBinding.ivEmpty.gone(!hasFilter)
        mBinding.tvEmptyTitle.gone(!hasFilter)
        mBinding.tvClear.gone(!hasFilter)
        mBinding.tvEmpty.text =
            getString(if (!hasFilter) R.string.device_homebase_event_empty else R.string.device_homebase_event_not_found_des)
    }

    private fun initData() {
        mViewModel.reloadData()
    }

    private fun loadMore() {
        mViewModel.loadMore()
    }

    private fun showLoading(isShow: Boolean) {
        mBinding.loading.visible(isShow)
        mBinding.rvLog.visible(!isShow)
        // The loading view and the list swap visibility, so only one is ever shown.
        if (isShow) {
            mBinding.loading.setLoading()
        } else {
            mBinding.loading.stopLoading()
        }
    }

    private fun scrollToTop() {
        mBinding.rvLog.scrollToPosition(0)
    }

    private fun jumpToPlayer(position: Int) {
        // position comes from the item click listener, so it indexes adapter data directly.
        val item = mAdapter.data[position]
        when (item) {
            is EventLogCommonItem -> {
                if (!item.hasFile) {
                    return
                }
                val device = DeviceManager.getInstance().getDeviceByUUID(mViewModel.deviceUUID)
                val channel =
                    device?.channelListUnsorted?.firstOrNull { it.uidFromSDK == item.deviceUID }
                // Falls back to channel 0 when the device or a channel with a matching SDK uid
                // cannot be found.
                val channelId = channel?.channelId ?: 0

                val model = EventLogPlayerViewModel.EventLogModel(
                    item.deviceName,
                    item.deviceUID,
                    channelId,
                    item.key,
                    item.coverState == CoverState.Locked,
                    item.startTime.get(),
                    item.endTime.get(),
                    item.logicChannel,
                    1
                )

                goToSubFragment(EventLogPlayerFragment.newInstance(mViewModel.deviceUUID, model))
            }

            else -> {}
        }
    }

    /**
     * Builds display rows for one page of events. Date headers and empty-day rows fill gaps
     * between events, and each event's bgState marks where a day's card begins (Top) or ends
     * (Bottom). lastDate starts at the day of the last row already shown, or at the search start
     * date for a fresh list. Gap days are built by adding day offsets to an event's day, so the
     * list runs from later days to earlier ones.
     */
    private fun getRealList(isFinish: Boolean, origin: List<EventLogCommonItem>): List<IEventLogItem> {
        // A final, empty first page returns no rows at all, so checkEmptyLayout shows the empty
        // panel instead of padded empty days.
        if (isFinish && origin.isEmpty() && mAdapter.data.isEmpty()) {
            return origin
        }

        val startDate = mViewModel.searchParams.value?.startDate ?: Calendar.getInstance()
        val endDate = mViewModel.searchParams.value?.endDate
        var lastDate = mAdapter.data.lastOrNull()?.happenedDay ?: startDate
        val result = arrayListOf<IEventLogItem>()
        origin.forEach {
            val startTimeDay = it.startTime.get()
            val dayCount = DateUtils.getDaysBetWeen(lastDate, startTimeDay)
            // On a fresh list whose first event is still on the start day, the list opens with the
            // start date's header. It also gets an empty row for that day when the event falls on
            // a later day in the list.
            if (DateUtils.isSameDay(lastDate.time, startDate.time)) {
                if (result.isEmpty() && mAdapter.data.isEmpty()) {
                    result.add(EventLogDateItem(startDate))
                }

                if (result.size == 1 && mAdapter.data.isEmpty() && dayCount > 0) {
                    result.add(EventLogEmptyItem(startDate))
                }
            }

            // Example: if lastDate is the 10th, the event is on the 7th and the day count comes
            // out as 3, the loop adds the 9th and 8th, each with a header and an empty row (no
            // header when the day is the start date). Then comes the 7th's header and the event
            // itself, which opens a new card.
            if (dayCount > 1) {
                closeLastCard(result)
                it.bgState = BgState.Top
                for (day in dayCount - 1 downTo 1) {
                    val date = Calendar.getInstance().apply {
                        timeInMillis = startTimeDay.timeInMillis
                        add(Calendar.DAY_OF_MONTH, day)
                    }
                    if (!DateUtils.isSameDay(date.time, startDate.time)) {
                        result.add(EventLogDateItem(date))
                    }
                    result.add(EventLogEmptyItem(date))
                }

                result.add(EventLogDateItem(startTimeDay))
            } else if (dayCount == 1) {
                closeLastCard(result)

                it.bgState = BgState.Top
                result.add(EventLogDateItem(startTimeDay))
            }
            // The first event of a fresh list always opens a card, even when no header was
            // inserted before it.
            if (mAdapter.data.isEmpty() && result.filterIsInstance<EventLogCommonItem>().isEmpty()) {
                it.bgState = BgState.Top
            }

            result.add(it)
            lastDate = startTimeDay
        }

        val lastItem = result.lastOrNull()
        if (lastItem is EventLogCommonItem) {
            // The last event closes its card only on the final page; otherwise the next page may
            // continue the same day.
            if (isFinish) {
                lastItem.bgState = BgState.Bottom
            }
        } else if (lastItem == null && isFinish) {
            closeLastCard(result)
        }

        if (endDate != null && isFinish) {
            // 补全结束
            val daysCount = DateUtils.getDaysBetWeen(lastDate, endDate)
            for (day in 1..daysCount) {
                val date = Calendar.getInstance().apply {
                    timeInMillis = lastDate.timeInMillis
                    add(Calendar.DAY_OF_MONTH, -day)
                }

                result.add(EventLogDateItem(date))
                result.add(EventLogEmptyItem(date))
            }
        }

        return result
    }

    /**
     * Closes the card that the next day's rows will follow. A card still in the page being built
     * needs no redraw, but the adapter's last row is already bound and must be notified to redraw
     * as a bottom card.
     */
    private fun closeLastCard(result: List<IEventLogItem>) {
        val lastCommonItem = result.lastOrNull { item -> item is EventLogCommonItem }
        if (lastCommonItem is EventLogCommonItem) {
            lastCommonItem.bgState = BgState.Bottom
            return
        }
        val shownItem = mAdapter.data.lastOrNull() as? EventLogCommonItem ?: return
        shownItem.bgState = BgState.Bottom
        mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
    }

    /**
     * The header shows the date of the row just above the first visible one, or the list title at
     * the very top.
     */
    private fun updateHeader() {
        val layoutManager = mBinding.rvLog.layoutManager as? LinearLayoutManager ?: return
        var firstPosition = layoutManager.findFirstVisibleItemPosition()
        // The row above the first visible one is used because the visible row's date is not yet
        // scrolled off.
        firstPosition -= 1
        if (firstPosition < 0) {
            mBinding.tvHeader.setText(R.string.device_homebase_event_list)
        }

        // getOrNull only yields null for an index past the data, so this normally stops at the
        // first index checked.
        for (i in firstPosition downTo 0) {
            val preItem = mAdapter.data.getOrNull(i) ?: continue
            mBinding.tvHeader.text = preItem.dateStr
            break
        }
    }

    /**
     * When scrolling stops on the last row after a failed page, the load-more module is put back
     * into its loading state to retry.
     */
    private fun tryLoadMore() {
        val layoutManager = mBinding.rvLog.layoutManager as? LinearLayoutManager ?: return
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        // The last visible position can be the footer row past the data, so it is capped to the
        // last data index.
        val tempPos = lastPosition.coerceAtMost(mAdapter.data.lastIndex)
        if (tempPos == mAdapter.data.lastIndex) {
            if (mViewModel.pageState.value == EventLogViewModel.PageState.LoadMoreFailed) {
                mAdapter.loadMoreModule.loadMoreToLoading()
            }
        }
    }

    private fun downloadVisibleFileFirst() {
        if (!mBinding.rvLog.isVisible()) {
            return
        }

        val layoutManager =
            mBinding.rvLog.layoutManager as? LinearLayoutManager ?: return
        if (mAdapter.data.isEmpty()) {
            return
        }

        // A layout manager reports -1 when no row is visible, so both ends are clamped to valid
        // indexes; end + 1 is used because subList's upper bound is exclusive.
        val start = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
        val end = layoutManager.findLastVisibleItemPosition().coerceAtLeast(0)
            .coerceAtMost(mAdapter.data.lastIndex)

        val visibleType = mAdapter.data.subList(start, end + 1).asSequence()
            .filterIsInstance<EventLogCommonItem>()
            .filter {
                // Only visible events with a file still needing a cover are sent: not loaded,
                // empty or deleted, the log itself not deleted and no cached cover.
                it.coverState != CoverState.Success
                        && it.coverState != CoverState.Empty
                        && it.coverState != CoverState.Deleted
                        && it.hasFile
                        && !it.logInfo.isDeleted
            }
            .filter { !CoverCacheManager.hasCache(it.key) }
            .map { it.logInfo }
            .toList()

        // Hands the visible events to the view model, which can then fetch their covers ahead of
        // other rows.
        mViewModel.addOrRemoveToFirst(visibleType)
    }
}
