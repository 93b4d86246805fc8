/*
 * Shows recorded photos in a three-column grid grouped by day, with a floating date header, paged
 * loading and priority thumbnail downloads. It shares state through the activity-scoped
 * RecordPhotoViewModel. Its loadData statuses switch between the loading view and the list, and
 * they fill the adapter. A change in searchParams restarts loading. The adapter holds one flat
 * list that mixes AlbumDate headers and AlbumPhoto items, which getListData builds. When scrolling
 * stops, the code retries a failed page and asks for thumbnails of visible uncached photos.
 * Download-success events on the event bus refresh the matching items.
 */
package com.android.bc.player.photo

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.bean.device.BC_PAGINATION_DOWNLOAD_ITEM_BEAN
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentRecordPhotoAlbumBinding
import com.android.bc.player.photo.RecordPhotoViewModel.LoadStatus
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.gridLayout
import com.bc.library.extension.invisible
import com.bc.library.extension.removeItemAnimation
import com.bc.library.extension.space
import com.bc.library.extension.visible
import com.bc.library.util.DateUtils
import com.bc.library.util.ImmersiveEffectUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class RecordPhotoAlbumFragment : BCViewBindingFragment<FragmentRecordPhotoAlbumBinding>() {

    /**
     * Activity-scoped, so sibling fragments such as the filter and the page viewer work on the
     * same search state and data.
     */
    private val mViewModel by activityViewModels<RecordPhotoViewModel>()
    private val mAdapter by lazy { RecordPhotoAlbumAdapter(mutableListOf()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeData()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        activity?.let { ImmersiveEffectUtil.adjustNightMode(it.window) }
        // Posted, so the status bar change runs after the view's pending work instead of during
        // the visibility callback.
        mBinding.root.post {
            showSystemStatusBar()
        }
        // 切前台时重新尝试下载
        downloadVisibleFileFirst()
    }

    /**
     * Releases the shared view model from this fragment's onDestroy, even though the view model
     * itself is scoped to the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.release()
    }

    private fun initView() {
        mBinding.apply {
            navBar.setLeftClickListener { onBackPressed() }
            navBar.setRightClickListener {
                goToSubFragment(RecordPhotoAlbumFilterFragment())
            }
            rvPhoto.apply {
                gridLayout(
                    spanCount = 3,
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Date headers fill a whole row of 3 cells and photos take one. A
                            // position outside the data, such as the load-more footer, gets span 1
                            // because getOrNull returns null.
                            return if (mAdapter.data.getOrNull(position) is AlbumDate) 3 else 1
                        }
                    },
                )
                space(
                    getDimensionRes(com.bc.library.R.dimen.dp_8).toInt(),
                    footer = getDimensionRes(com.bc.library.R.dimen.dp_8).toInt()
                )
                removeItemAnimation()
                adapter = mAdapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        updateHeader()
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Retries and downloads run only once scrolling is idle, not on every
                        // scrolled pixel.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            tryLoadMore()
                            downloadVisibleFileFirst()
                        }
                    }
                })
            }
            mAdapter.apply {
                setDiffCallback(PhotoDiffCallback())
                setOnItemClickListener { _, _, position -> clickPhoto(position) }
                loadMoreModule.run {
                    loadMoreView = RecordPhotoLoadMoreView()
                    setOnLoadMoreListener { loadMore() }
                    // Requests the next page before the user reaches the last item, using a
                    // threshold of 15 items.
                    preLoadNumber = 15
                }
                setEmptyView(com.android.bc.R.layout.layout_photo_album_empty)
            }
            loading.apply {
                setRetryListener {
                    // A retry reloads from the start rather than resuming a page.
                    mViewModel.initData()
                }
            }
        }
    }

    private fun observeData() {
        mViewModel.loadData.observe(viewLifecycleOwner) { data ->
            when (data.status) {
                LoadStatus.LOADING -> {
                    mBinding.loading.run {
                        visible()
                        setLoadBackground()
                        startLoadingNow()
                    }
                    mBinding.rvPhoto.invisible()
                    mBinding.tvHeader.invisible()
                }

                LoadStatus.LOAD_SUCCESS -> {
                    mBinding.loading.loadSuccess()
                    mBinding.rvPhoto.visible()
                    // A full reload passes true, so grouping ignores the old list and the first
                    // photo always gets its own date header.
                    mAdapter.setList(getListData(data.data, true))
                }

                LoadStatus.LOAD_SUCCESS_END -> {
                    mBinding.loading.loadSuccess()
                    mBinding.rvPhoto.visible()
                    mAdapter.setList(getListData(data.data, true))
                    // The first page was also the last one, so load-more is closed straight away.
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                }

                LoadStatus.LOAD_FAILED -> {
                    mBinding.loading.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed)
                    mBinding.rvPhoto.invisible()
                    mBinding.loading.visible()
                    mBinding.tvHeader.invisible()
                }

                LoadStatus.HDD_ERROR -> {
                    mBinding.loading.invisible()
                    mBinding.rvPhoto.visible()
                    mBinding.tvHeader.invisible()
                    // Replaces the list with an empty one, so the empty view shows instead of the
                    // error state.
                    mAdapter.setNewInstance(mutableListOf())
                }

                LoadStatus.LOAD_MORE_SUCCESS -> {
                    // Appended pages continue the date grouping from the last photo already in the
                    // adapter.
                    mAdapter.addData(getListData(data.data))
                    mAdapter.loadMoreModule.loadMoreComplete()
                }

                LoadStatus.LOAD_MORE_FAILED -> {
                    // Stays failed until tryLoadMore sees the user resting at the bottom.
                    mAdapter.loadMoreModule.loadMoreFail()
                }

                LoadStatus.LOAD_MORE_END -> {
                    mAdapter.addData(getListData(data.data))
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                }

                else -> {}
            }
        }
        // Any new search parameters restart loading from the first page.
        mViewModel.searchParams.observe(viewLifecycleOwner) {
            mViewModel.initData()
        }
        // 下载完成通知刷新
        LiveEventBus.get<BC_PAGINATION_DOWNLOAD_ITEM_BEAN>("KEY_BRALEREX_PHOTO_DOWNLOAD_SUCCESS")
            .observe(viewLifecycleOwner) { identify ->
                mAdapter.data.filterIsInstance<AlbumPhoto>()
                    .filter { it.containIdentify(identify.identify) }
                    .forEach {
                        // Photos whose identify matches the downloaded item are redrawn with
                        // payload 1001 rather than a plain change notification.
                        val index = mAdapter.data.indexOf(it)
                        mAdapter.notifyItemChanged(index, 1001)
                    }
            }
    }

    /**
     * Inserts an AlbumDate before each photo that starts a new day. For example, the adapter ends
     * with a photo from day D, and a page brings D, D, D+1. The result is then photo, photo,
     * header(D+1), photo. With clearAdapter set, a header(D) also comes first.
     */
    private fun getListData(
        data: List<AlbumPhoto>,
        clearAdapter: Boolean = false,
    ): List<PhotoAlbumItem> {
        val res = mutableListOf<PhotoAlbumItem>()
        // Appending continues from the day of the last photo in the adapter, so no header is
        // repeated for the same day.
        var lastDate =
            if (clearAdapter) null else (mAdapter.data.findLast { it is AlbumPhoto } as? AlbumPhoto)?.time?.calendar
        data.forEach { photo ->
            if (lastDate == null || !DateUtils.isSameDay(lastDate!!.time, photo.time.calendar.time)) {
                lastDate = photo.time.calendar
                res.add(AlbumDate(photo.time.calendar))
            }
            res.add(photo)
        }
        return res
    }

    private fun loadMore() {
        mViewModel.searchOnce(false)
    }

    private fun clickPhoto(position: Int) {
        // Taps on date headers or stale positions do nothing.
        val photo = mAdapter.data.getOrNull(position) ?: return
        if (photo !is AlbumPhoto) return
        goToSubFragment(RecordPhotoAlbumPageFragment.newInstance(photo.original.identify))
    }

    /**
     * Finds the nearest AlbumDate at or above the first visible item and shows its text. For
     * example, if the first visible item is 7 and the header sits at 4, the header text comes from
     * item 4.
     */
    private fun updateHeader() {
        if (mBinding.rvPhoto.visibility == View.INVISIBLE) {
            mBinding.tvHeader.invisible()
        } else {
            val lm = mBinding.rvPhoto.layoutManager as? GridLayoutManager ?: return
            // If no item is visible, the index is -1, so the loop runs zero times and the header
            // is hidden.
            for (i in lm.findFirstVisibleItemPosition() downTo 0) {
                val date = mAdapter.data.getOrNull(i)
                if (date is AlbumDate) {
                    mBinding.tvHeader.text = date.dateStr
                    mBinding.tvHeader.visible()
                    return
                }
            }
            mBinding.tvHeader.invisible()
        }
    }

    private fun downloadVisibleFileFirst() {
        val lm = mBinding.rvPhoto.layoutManager as? GridLayoutManager ?: return
        // Returns early on an empty list, so the subList bounds below cannot go out of range.
        if (mAdapter.data.isEmpty()) return
        // Clamps -1 from an empty layout up to 0, and clamps the last position down to the data's
        // last index. This keeps the footer position out of the sublist.
        val first = lm.findFirstVisibleItemPosition().coerceAtLeast(0)
        val last = lm.findLastVisibleItemPosition().coerceAtMost(mAdapter.data.lastIndex)
        // Only photos with an empty cachePath are still missing locally, so only their thumbnails
        // are sent ahead of the rest.
        val ids = mAdapter.data
            .subList(first, last + 1)
            .filterIsInstance<AlbumPhoto>()
            .filter { it.cachePath.isEmpty() }
            .map { it.thumbnail }
        mViewModel.tryDownloadFirst(ids)
    }

    private fun tryLoadMore() {
        val lm = mBinding.rvPhoto.layoutManager as? GridLayoutManager ?: return
        // When the load-more footer is the last visible view, its position is clamped to the last
        // data index. For example, with 30 items and the footer at 30, lastPos becomes 29, which
        // still counts as the bottom.
        val lastPos = lm.findLastVisibleItemPosition().coerceAtMost(mAdapter.data.lastIndex)
        val isBottom = lastPos == mAdapter.data.lastIndex
        if (isBottom && mViewModel.loadData.value?.status == LoadStatus.LOAD_MORE_FAILED) {
            // Switches the failed footer back to loading so the next page is tried again without a
            // tap.
            mAdapter.loadMoreModule.loadMoreToLoading()
        }
    }
}
