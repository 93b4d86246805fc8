/*
 * Shows record photos one per page in a ViewPager2 and keeps that list in step with the
 * activity-scoped RecordPhotoViewModel. Each page change refreshes the title and menu state, asks
 * for any uncached original or thumbnail, and may request the next page. Load-status updates from
 * the view model either add or replace a single trailing AlbumPageLoading page, or remove it and
 * append new photos. Event-bus download results set or clear per-photo failure flags and refresh
 * items with payload 1001. A bottom menu saves the original to the system album behind a storage
 * permission, or shares the cached file through a FileProvider.
 */
package com.android.bc.player.photo

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.android.bc.R
import com.android.bc.bean.device.BC_PAGINATION_DOWNLOAD_ITEM_BEAN
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentRecordPhotoAlbumPageBinding
import com.android.bc.util.CaptureSaveUtils
import com.android.bc.util.PermissionUtil
import com.android.bc.util.Utility
import com.android.bc.view.dialog.BottomMenuDialog
import com.bc.library.component.BCToast
import com.bc.library.extension.isVisible
import com.bc.library.extension.visible
import com.bc.library.util.ImmersiveEffectUtil
import com.bc.library.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordPhotoAlbumPageFragment : BCViewBindingFragment<FragmentRecordPhotoAlbumPageBinding>() {

    /**
     * Read from arguments in onCreate; initView uses it to open on the first photo whose
     * containIdentify matches it.
     */
    private var identify: String? = null

    /**
     * Built on the first permission request and reused afterwards; onRequestPermissionsResult
     * hands results to it, so it stays null until savePhoto has asked once.
     */
    private var mPermissionGrant: PermissionUtil.PermissionGrant? = null

    /**
     * Starts empty; initView fills it from the view model's photoList, and changeLoadStatus
     * appends pages or a trailing loading page.
     */
    private val mAdapter: RecordPhotoAlbumPageAdapter by lazy {
        RecordPhotoAlbumPageAdapter(ArrayList())
    }

    private val mMenuDialog: BottomMenuDialog by lazy {
        BottomMenuDialog(requireContext())
    }

    /**
     * While true, the observer in observeData skips the next loadData emission, because initView
     * has already applied the current value; onCreate clears it when an alarm search starts so
     * that search's result is shown.
     */
    private var firstData = true

    /**
     * Scoped to the activity, so the photo list and load state survive this fragment and are
     * shared with others using the same activity.
     */
    private val mViewModel: RecordPhotoViewModel by activityViewModels()

    companion object {
        const val KEY_IDENTIFY = "identify"
        // newInstance never sets this key; a missing key or a value of 0 means no alarm search is
        // started.
        const val KEY_ALARM_TIME = "alarm_time"

        const val MENU_SAVE_PHOTO = 1
        const val MENU_SHARE_PHOTO = 2

        fun newInstance(identify: String): RecordPhotoAlbumPageFragment {
            val fragment = RecordPhotoAlbumPageFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_IDENTIFY, identify)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        identify = arguments?.getString(KEY_IDENTIFY)
        // getLong returns 0 for a missing key, so the elvis only covers null arguments.
        val alarmTime = arguments?.getLong(KEY_ALARM_TIME) ?: 0L
        if (alarmTime != 0L) {
            mViewModel.searchAlarmPhoto(alarmTime)

            firstData = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化
        initView()

        // 观察数据
        observeData()
    }

    /**
     * On becoming visible, makes the status bar transparent, sets its icon style, picks the bar
     * for the current orientation and allows the activity to rotate freely.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()

        activity?.let {
            ImmersiveEffectUtil.transparentStatusAndLiftContent(it.window)

            ImmersiveEffectUtil.adaptStatusLight(it.window, false)

            updateBarState()

            it.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * Restores the window's night-mode styling and bar visibility when the page is hidden.
     */
    override fun onFragmentInVisible() {
        super.onFragmentInVisible()

        activity?.let {
            ImmersiveEffectUtil.adjustNightMode(it.window)

            updateBarState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        mMenuDialog.dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // A dialog that is already open is shown again in the style for the new orientation.
        if (mMenuDialog.isShowing) {
            mMenuDialog.showWithStyle(Utility.getIsLandscape())
        }

        updateBarState()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The grant callback forwards request code 2 back into savePhoto.
        PermissionUtil.requestPermissionsResult(
            activity,
            requestCode,
            permissions,
            grantResults,
            mPermissionGrant
        )
    }

    /**
     * 初始化
     */
    private fun initView() {
        // Shows exactly one of the portrait and landscape bars before the padding and listeners
        // are set up.
        updateBarState()

        // 调整 padding
        mBinding.clBar.apply {
            // Top padding equals the status bar height so the portrait bar is not drawn under the
            // transparent status bar.
            val statusHeight = ScreenUtils.getStatusBarHeight()
            updatePadding(top = statusHeight)
        }

        // 设置点击
        mBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        mBinding.ivLandBack.setOnClickListener {
            onBackPressed()
        }
        mBinding.ivMenu.setOnClickListener {
            // The portrait menu passes false as the style and the landscape menu passes true,
            // matching the flag used in onConfigurationChanged.
            mMenuDialog.showWithStyle(false)
        }
        mBinding.ivLandMenu.setOnClickListener {
            mMenuDialog.showWithStyle(true)
        }

        // The menu ids are matched in menuClick.
        mMenuDialog.addMenu(BottomMenuDialog.MenuItem(MENU_SAVE_PHOTO, com.mcu.bralerex.R.string.common_save_photo))
        mMenuDialog.addMenu(BottomMenuDialog.MenuItem(MENU_SHARE_PHOTO, com.mcu.bralerex.R.string.common_share_button))
        mMenuDialog.setOnMenuClick {
            menuClick(it)
        }

        // 设置 adapter
        mAdapter.apply {
            setOnItemChildClickListener { _, view, _ ->
                onItemChildClick(view)
            }
            // The bar is hidden once the adapter reports a photo as displayed.
            setOnPhotoDisplayListener {
                hideNarBar()
            }
            setDiffCallback(PhotoDiffCallback())
        }
        mBinding.viewPager.apply {
            adapter = mAdapter
            // Runs on every selection: updates the title first, then starts downloads for the
            // page, then checks whether more pages should be loaded.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    updateCurrentTitle()

                    tryDownloadPhoto()

                    tryPreLoadNextPage()
                }
            })
        }
        // Starts from a copy of the view model's current list.
        mAdapter.setList(mViewModel.photoList.value?.toMutableList())
        // Jumps without animation to the matching photo; with no match the pager stays on page 0.
        mAdapter.data.find { it is AlbumPhoto && it.containIdentify(identify) }?.let {
            mBinding.viewPager.setCurrentItem(mAdapter.data.indexOf(it), false)
        }
        // Replays the current status, wrapped as a new LoadData that carries only the status, so
        // the loading or failed page matches the state already held in the view model.
        mViewModel.loadData.value?.let {
            updateLoadStatus(
                RecordPhotoViewModel.LoadData(
                    it.status
                )
            )
        }
    }

    /**
     * 观察数据
     */
    private fun observeData() {
        mViewModel.loadData.observe(viewLifecycleOwner) {
            // The first emission after the view is created repeats the value initView has just
            // applied, so it is dropped unless onCreate has already cleared firstData.
            if (firstData) {
                firstData = false
                return@observe
            }

            updateLoadStatus(it)

            updateCurrentTitle()
        }

        // 图片下载成功
        LiveEventBus.get<BC_PAGINATION_DOWNLOAD_ITEM_BEAN>("KEY_BRALEREX_PHOTO_DOWNLOAD_SUCCESS")
            .observe(viewLifecycleOwner) {
                // The title is refreshed first because a finished original download can change
                // hasOriginalCache, which enables the menu.
                updateCurrentTitle()
                mAdapter.data.filterIsInstance<AlbumPhoto>()
                    .filter { photo ->
                        photo.containIdentify(it.identify)
                    }
                    .forEach { photo ->
                        val position = mAdapter.data.indexOf(photo)
                        // A matching photo whose original identify differs must have matched on
                        // its thumbnail, so the thumbnail flag is cleared.
                        if (photo.original.identify == it.identify) {
                            photo.originalLoadFailed = false
                        } else {
                            photo.thumbnailLoadFailed = false
                        }
                        // Payload 1001 asks the adapter for a partial rebind of that item.
                        mAdapter.notifyItemChanged(position, 1001)
                    }
            }
        LiveEventBus.get<BC_PAGINATION_DOWNLOAD_ITEM_BEAN>("KEY_BRALEREX_PHOTO_DOWNLOAD_FAILED")
            .observe(viewLifecycleOwner) {
                mAdapter.data.filterIsInstance<AlbumPhoto>()
                    .filter { photo ->
                        photo.containIdentify(it.identify)
                    }
                    .forEach { photo ->
                        val position = mAdapter.data.indexOf(photo)
                        if (photo.original.identify == it.identify) {
                            photo.originalLoadFailed = true
                        } else {
                            photo.thumbnailLoadFailed = true
                        }
                        // 都失败才更新
                        if (photo.originalLoadFailed && photo.thumbnailLoadFailed) {
                            // The item is refreshed only once both the original and the thumbnail
                            // have failed, so one failure alone does not change the page.
                            mAdapter.notifyItemChanged(position, 1001)
                        }
                    }
            }
    }

    /**
     * 子控件点击
     */
    private fun onItemChildClick(view: View) {
        when (view.id) {
            // 重试
            R.id.ivFailed -> {
                // The retry on a failed page runs another search through the view model.
                mViewModel.searchOnce(false)
            }

            // 显示或隐藏顶部和底部栏
            R.id.photoView -> {
                hideOrShowNavBar()
            }
        }
    }

    /**
     * 更新标题
     */
    private fun updateCurrentTitle() {
        // Uses the page under the pager; an index past the list gives null and leaves the title
        // unchanged.
        when (val data = mAdapter.data.getOrNull(mBinding.viewPager.currentItem)) {
            // 数据
            is AlbumPhoto -> {
                mBinding.tvTitle.text = data.timeStr
                mBinding.tvLandTitle.text = data.timeStr
                // Save and share are enabled only when the original is cached.
                mBinding.ivMenu.isEnabled = data.hasOriginalCache
                mBinding.ivLandMenu.isEnabled = data.hasOriginalCache
            }

            // 加载数据
            is AlbumPageLoading -> {
                // On the loading page the title is cleared and both menus are disabled.
                mBinding.tvTitle.text = ""
                mBinding.tvLandTitle.text = ""
                mBinding.ivMenu.isEnabled = false
                mBinding.ivLandMenu.isEnabled = false
            }

            else -> {}
        }
    }

    /**
     * 隐藏或显示顶部和底部栏
     */
    private fun hideOrShowNavBar() {
        // Toggles only the bar for the current orientation; the other bar stays hidden.
        if (Utility.getIsLandscape()) {
            with(mBinding.clLandscapeBar) {
                visible(!isVisible())
            }
        } else {
            with(mBinding.clBar) {
                visible(!isVisible())
            }
        }
    }

    /**
     * 隐藏顶部和底部栏
     */
    private fun hideNarBar() {
        if (Utility.getIsLandscape()) {
            with(mBinding.clLandscapeBar) {
                visible(false)
            }
        } else {
            with(mBinding.clBar) {
                visible(false)
            }
        }
    }

    /**
     * 更新顶部栏和底部栏显示状态
     */
    private fun updateBarState() {
        // Landscape shows the landscape bar and hides the system status bar; portrait does the
        // opposite.
        val isLandscape = Utility.getIsLandscape()
        mBinding.clBar.visible(!isLandscape)
        mBinding.clLandscapeBar.visible(isLandscape)
        if (isLandscape) {
            hideSystemStatusBar()
        } else {
            showSystemStatusBar()
        }
    }

    /**
     * 菜单点击
     */
    private fun menuClick(menu: Int) {
        when (menu) {
            MENU_SAVE_PHOTO -> {
                savePhoto()
            }

            MENU_SHARE_PHOTO -> {
                sharePhoto()
            }
        }
    }

    /**
     * 申请读写权限
     */
    private fun requestStoragePermission() {
        if (mPermissionGrant == null) {
            mPermissionGrant = object : PermissionUtil.PermissionGrant {
                override fun onPermissionGranted(requestCode: Int) {
                    when (requestCode) {
                        // Code 2 is the same code that savePhoto checks, so a grant re-enters
                        // savePhoto, which now passes the check; denial does nothing.
                        2 -> {
                            savePhoto()
                        }
                    }
                }

                override fun onPermissionDenied(requestCode: Int, isShowToast: Boolean) {
                }
            }
        }
        PermissionUtil.requestPermission(
            this,
            2,
            mPermissionGrant
        )
    }

    /**
     * 保存图片
     */
    private fun savePhoto() {
        // Without permission it asks for it, and the grant callback runs this method again.
        if (PermissionUtil.checkPermission(
                context,
                2
            )
        ) {
            // Nothing happens unless the current page is a photo.
            val data = mAdapter.data.getOrNull(mBinding.viewPager.currentItem) as? AlbumPhoto
                ?: return
            // The copy runs on IO and switches to Main for the toast; the job is tied to the
            // view's lifecycle.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                if (!CaptureSaveUtils.copyImageToSysAlbum(
                        context,
                        data.originalPath,
                        data.savePath
                    )
                ) {
                    withContext(Dispatchers.Main) {
                        BCToast.showToast(requireContext(), com.mcu.bralerex.R.string.common_save_photo_fail_tip)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        BCToast.showToast(
                            requireContext(),
                            com.mcu.bralerex.R.string.timelapse_video_saved_phone_success
                        )
                    }
                }
            }
        } else {
            requestStoragePermission()
        }
    }

    /**
     * 分享图片
     */
    private fun sharePhoto() {
        // Shares cachePath, while savePhoto copies originalPath.
        val data = mAdapter.data.getOrNull(mBinding.viewPager.currentItem) as? AlbumPhoto
            ?: return
        activity?.let {
            val file = File(data.cachePath)
            // A missing cache file shows a failure toast and sends nothing.
            if (!file.exists()) {
                BCToast.showToast(context, com.mcu.bralerex.R.string.common_operate_failed)
                return
            }
            val intent = Intent()
            intent.action = Intent.ACTION_SEND //设置Action
            intent.type = "image/*" //设置type
            intent.flags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION //赋予读写权限
            // The file is shared as a content URI from the FileProvider authority, and the flags
            // let the receiving app read it.
            intent.putExtra(
                Intent.EXTRA_STREAM, //设置传输的内容
                FileProvider.getUriForFile(
                    it,
                    "com.mcu.bralerex.fileProvider",
                    file
                )
            )
            it.startActivity(
                Intent.createChooser(
                    intent,
                    "Share to"
                )
            ) //为Intent设置Title并开始
        }
    }

    /**
     * 更新加载状态
     */
    private fun updateLoadStatus(loadData: RecordPhotoViewModel.LoadData) {
        // Maps view model statuses to changeLoadStatus codes: 1 loading, 2 failed, 3 done; any
        // other status changes nothing.
        when (loadData.status) {
            RecordPhotoViewModel.LoadStatus.LOADING,
            RecordPhotoViewModel.LoadStatus.LOAD_MORE -> {
                changeLoadStatus(
                    1,
                    loadData.data.toMutableList()
                )
            }

            RecordPhotoViewModel.LoadStatus.LOAD_FAILED,
            RecordPhotoViewModel.LoadStatus.LOAD_MORE_FAILED -> {
                changeLoadStatus(
                    2,
                    loadData.data.toMutableList()
                )
            }

            RecordPhotoViewModel.LoadStatus.LOAD_SUCCESS,
            RecordPhotoViewModel.LoadStatus.LOAD_MORE_SUCCESS,
            RecordPhotoViewModel.LoadStatus.LOAD_SUCCESS_END,
            RecordPhotoViewModel.LoadStatus.LOAD_MORE_END -> {
                changeLoadStatus(
                    3,
                    loadData.data.toMutableList()
                )
            }

            else -> {}
        }
    }

    /**
     * 切换加载状态（1 加载中，2 失败，3 完成）
     */
    private fun changeLoadStatus(status: Int, list: List<PhotoAlbumItem>) {
        // On completion the trailing loading page is removed and the new photos appended. For
        // example, with photos 0 to 9 plus a loading page and 5 new photos, the list becomes 15
        // photos and page 10 is reselected once layout has run.
        if (status == 3) {
            val currentItem = mBinding.viewPager.currentItem
            if (mAdapter.data.lastOrNull() is AlbumPageLoading) {
                mAdapter.remove(mAdapter.data.last())
            }
            if (list.isNotEmpty()) {
                mAdapter.addData(list)
                mBinding.viewPager.post {
                    mBinding.viewPager.setCurrentItem(currentItem, false)
                }
            }
        } else {
            // Loading and failed states reuse the trailing loading page when there is one, so the
            // list never ends in more than one.
            if (mAdapter.data.lastOrNull() is AlbumPageLoading) {
                mAdapter.setData(mAdapter.data.lastIndex, AlbumPageLoading(status))
            } else {
                mAdapter.addData(AlbumPageLoading(status))
            }
        }
    }

    /**
     * 下载图片
     */
    private fun tryDownloadPhoto() {
        val photo = mAdapter.data.getOrNull(mBinding.viewPager.currentItem) as? AlbumPhoto
            ?: return
        // Captured before the flags are reset below, so a page that had failed on both files is
        // redrawn while its downloads retry.
        val allFailed = photo.originalLoadFailed && photo.thumbnailLoadFailed
        // Only files not already cached are requested, and each request clears that file's failure
        // flag.
        if (!photo.hasOriginalCache) {
            photo.originalLoadFailed = false
            mViewModel.tryDownloadFirst(photo.original)
        }
        if (!photo.hasThumbnailCache) {
            photo.thumbnailLoadFailed = false
            mViewModel.tryDownloadFirst(photo.thumbnail)
        }
        if (allFailed) {
            val position = mAdapter.data.indexOf(photo)
            mAdapter.notifyItemChanged(position, 1001)
        }
    }

    /**
     * 尝试预加载下一页
     */
    private fun tryPreLoadNextPage() {
        // No new request is made while the next page is already loading.
        if (mViewModel.loadData.value?.status == RecordPhotoViewModel.LoadStatus.LOAD_MORE) {
            return
        }
        // Loads more when 15 or fewer items remain from the current page; for example, 40 items
        // with page 25 selected gives 15 and triggers a search. A trailing loading page is counted
        // in the size.
        if (mAdapter.data.size - mBinding.viewPager.currentItem <= 15) {
            mViewModel.searchOnce(false)
        }
    }

}
