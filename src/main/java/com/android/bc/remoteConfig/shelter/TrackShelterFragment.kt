/*
 * Runs a screen where the user draws, lists, renames, deletes and jumps to tracking mask areas on
 * a camera channel while its live preview plays. The drawing view's delegate switches between the
 * mask list, the save bar and the PTZ panels. Save, delete, rename, move and zoom/focus calls go
 * to TrackShelterViewModel, and their results come back through LiveData observers set up in
 * initObserver, which dismiss the loading dialog and rebuild the list from the channel's cover
 * config. The preview stream and a subscription to command 2454 start when the fragment becomes
 * visible and stop when it becomes invisible. Orientation changes swap the portrait controls for a
 * landscape overlay and resize the player to 16:9.
 */
package com.android.bc.remoteConfig.shelter

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.bc.bcplayer.BCPlayerCell
import com.android.bc.bcplayer.PLAYER_DEF
import com.android.bc.bcplayer.PTZAnimationControl
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.bean.channel.BC_PTZ_STATE_BEAN
import com.android.bc.bean.channel.BC_TRACK_COVER_AREA_BEAN
import com.android.bc.component.BCFragment
import com.android.bc.component.PTZDirectionControlView
import com.android.bc.component.PTZZoomView
import com.android.bc.databinding.TrackShelterLayoutBinding
import com.android.bc.deviceList.BCItemDecor
import com.android.bc.devicemanager.BCAudioData
import com.android.bc.devicemanager.stream.IStreamGroupListener
import com.android.bc.devicemanager.stream.LiveStreamGroup
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.devicemanager.stream.StreamManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.jna.BC_TRACK_COVER_AREA
import com.android.bc.player.consolefragment.FocusRunnable
import com.android.bc.player.consolefragment.ptzInterface.PTZPopupWindowInterface
import com.android.bc.player.consolefragment.ptzInterface.ResetCallback
import com.android.bc.realplay.PTZ_ACTION
import com.android.bc.realplay.PreviewCenter
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.extension.dp
import com.bc.library.extension.visible
import com.bc.library.util.ScreenUtils
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R

class TrackShelterFragment : BCFragment() {
    private val TAG = "TrackShelterFragment"
    /**
     * Device and channel are read once, when the fragment is constructed, from GlobalAppManager's
     * edit slots. Every action that talks to the device returns early when mChannel is null.
     * mDevice is only checked in openCurrentChannel.
     */
    private val mDevice = GlobalAppManager.getInstance().editDevice
    private val mChannel = GlobalAppManager.getInstance().editChannel
    private var mPTZAnimationControl: PTZAnimationControl? = null

    /**
     * One observer instance is kept so that closeCurrentChannel removes the same object that
     * openCurrentChannel registered on the stream.
     */
    private val streamObserve = PreviewStreamObserve()
    /**
     * Lazy, because requireContext throws before the fragment is attached. Save, delete and rename
     * show it, and the matching result observer in initObserver dismisses it.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    /**
     * Built directly in onViewCreated, so each new view gets a fresh view model.
     */
    private lateinit var viewModel: TrackShelterViewModel
    /**
     * Kept between calls so the previous zoom or focus observer can be removed from the shared
     * setZoomFocusTask before a new one is added. Without that, every slider change would add
     * another observer that reacts to all later results.
     */
    private lateinit var setZoomObserver: Observer<TrackShelterViewModel.SetZoomFocusResult>
    private lateinit var setFocusObserver: Observer<TrackShelterViewModel.SetZoomFocusResult>
    /**
     * Read from the IS_FROM_GUIDE argument; it decides where onBackPressed navigates.
     */
    private var isFromGuide = false
    /**
     * Created on the first subscribe and reused on later visibility changes.
     */
    private var ptzReportListener: ICallbackDelegate? = null

    private lateinit var binding: TrackShelterLayoutBinding

    companion object {
        const val IS_FROM_GUIDE = "IS_FROM_GUIDE"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrackShelterLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * viewModel must exist before the PTZ listeners and initObserver use it. initPlayer sizes the
     * player for the current orientation before the drawing view and the landscape overlay are
     * wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBackFlag()
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }
        viewModel = TrackShelterViewModel()
        initPlayer()
        refreshCoverList()
        initRectView()
        initLandscapeListener()
        initPTZLayout()
        initObserver()
    }

    private fun initBackFlag() {
        arguments?.let {
            isFromGuide = it.getBoolean(IS_FROM_GUIDE)
        }
    }

    /**
     * In landscape, back only rotates to portrait and consumes the event. In portrait it
     * navigates, with backToMoreFragment(2) when entered from the guide and backToLastFragment
     * otherwise, then returns the base result.
     */
    override fun onBackPressed(): Boolean {
        if (Utility.getIsLandscape()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return true
        }
        if (isFromGuide) {
            backToMoreFragment(2)
        }
        else {
            backToLastFragment()
        }
        return super.onBackPressed()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // The PTZ report subscription is set up before the stream opens, so drawing can be blocked
        // as soon as the device reports movement.
        subscribePTZReport()
        openCurrentChannel()
    }

    private fun subscribePTZReport() {
        // The elvis reuses the existing delegate, so each subscribe passes the same object.
        ptzReportListener = ptzReportListener ?: object : ICallbackDelegate {
            override fun resultCallback(obj: Any?, result: Int, bundle: Bundle?) {
                // Reports with a non-zero result are ignored and leave the current touch behaviour
                // in place.
                if (result != 0) {
                    return
                }
                val isRunning = bundle?.getInt("PTZ_STATE_REPORT")
                BCLog.d(TAG, "ptzReportListener isRunning: $isRunning")
                // While PTZ is reported running, every touch on the drawing view is consumed and
                // shows a tip, so no rectangle can be drawn. Any other state installs a listener
                // that returns false, which lets the view's own touch handling run.
                if (isRunning == BC_PTZ_STATE_BEAN.PTZ_STATE_REPORT_IS_RUNNING) {
                    binding.editRectView.setOnTouchListener { _, _ ->
                        Utility.showToast(R.string.position_mask_PTZ_add_tip)
                        true
                    }
                }
                else {
                    binding.editRectView.setOnTouchListener { _, _ ->
                        false
                    }
                }
            }
        }
        // Code 2454 is also the key that onFragmentInVisible unsubscribes.
        CmdSubscriptionCenter.subscribe(2454, ptzReportListener)
    }

    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        // Unsubscribing first stops PTZ reports from changing touch handling while the stream is
        // closing.
        CmdSubscriptionCenter.unsubscribe(2454)
        closeCurrentChannel()
    }

    private fun initPlayer() {
        resetPlayerSize(Utility.getIsLandscape())
        binding.playerCell.setCellDelegate(object : BCPlayerCell.IPlayerCellDelegate {
            // Reconnect reopens the preview by closing and then opening the same normal preview
            // stream.
            override fun playerCellReconnectViewClick(cell: BCPlayerCell) {
                closeCurrentChannel()
                openCurrentChannel()
            }
        })

        binding.ivFullScreen.setOnClickListener {
            val act = activity ?: return@setOnClickListener
            // Full screen only requests landscape from portrait; onConfigurationChanged then
            // rebuilds the layout.
            if (!Utility.getIsLandscape()) {
                act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    /**
     * Rebuilds the mask list from the channel's cover config and tells the drawing view whether
     * the slot limit is reached. For example, with maxTrackCoverNumber 4 and four valid areas the
     * limit is reached; with three it is not. An empty list shows the no-mask tip instead of the
     * list.
     */
    private fun refreshCoverList() {
        val trackAreaList = getTrackList()
        mChannel?.let {
            // With a null channel the limit flag is not updated.
            binding.editRectView.setHasReachedLimit(trackAreaList.size >= it.getChannelBean().coverConfig.maxTrackCoverNumber)
        }
        if (trackAreaList.size == 0) {
            binding.tvNoMaskTip.visibility = View.VISIBLE
            binding.coverList.visibility = View.GONE
        }
        else {
            binding.tvNoMaskTip.visibility = View.GONE
            binding.coverList.visibility = View.VISIBLE
            refreshRecyclerView(trackAreaList)
        }
    }

    /**
     * Builds list items only for slots whose enable is non-zero and whose width and height are
     * both non-zero. boardIndex keeps the slot's position in trackArea, not its position in the
     * list. For example, if only slots 0 and 2 are valid, the list has two items with boardIndex 0
     * and 2, and edits and deletes address those slots.
     */
    private fun getTrackList(): MutableList<TrackItemBean> {
        val trackAreaList = mutableListOf<TrackItemBean>()
        mChannel?.let {
            val coverCfg = it.getChannelBean().coverConfig
            repeat(coverCfg.origin.trackArea.size) {item ->
                val trackCoverArea: BC_TRACK_COVER_AREA = coverCfg.origin.trackArea[item]
                if (trackCoverArea.enable != 0 && trackCoverArea.area.coverWidth != 0 && trackCoverArea.area.coverHeight != 0) {
                    val itemBean = TrackItemBean()
                    itemBean.boardIndex = item
                    itemBean.origin = trackCoverArea
                    trackAreaList.add(itemBean)
                }
            }
        }
        return trackAreaList
    }

    private fun initRectView() {
        binding.editRectView.setMax(1)
        // The delegate gets the number of rectangles currently in the drawing view. With none, the
        // list and the landscape list/PTZ buttons come back. With any, the save bar replaces them
        // and both PTZ panels are hidden.
        binding.editRectView.setDelegate { rectSize ->
            BCLog.d(TAG, "rect size: $rectSize")
            if (rectSize == 0) {
                binding.coverListLayout.visibility = View.VISIBLE
                binding.ptzLayout.visibility = View.GONE
                binding.saveCoverLayout.visibility = View.GONE
                binding.landscapeLayout.llLandscapeSaveLayout.visibility = View.GONE
                binding.landscapeLayout.ivLandscapeList.visibility = View.VISIBLE
                binding.landscapeLayout.ivLandscapePtz.visibility = View.VISIBLE
            }
            else {
                binding.coverListLayout.visibility = View.GONE
                binding.ptzLayout.visibility = View.GONE
                binding.saveCoverLayout.visibility = View.VISIBLE
                binding.landscapeLayout.llLandscapeSaveLayout.visibility = View.VISIBLE
                binding.landscapeLayout.ivLandscapeList.visibility = View.GONE
                binding.landscapeLayout.ivLandscapePtz.visibility = View.GONE
                binding.landscapeLayout.landscapePtzLayout.visibility = View.GONE
            }
        }
        binding.ivCancelMask.setOnClickListener {
            binding.editRectView.delete()
        }
        binding.ivSaveMask.setOnClickListener {
            saveRectView()
        }
    }

    private fun initLandscapeListener() {
        binding.landscapeLayout.ivLandscapeBack.setOnClickListener {
            val act = activity ?: return@setOnClickListener
            if (Utility.getIsLandscape()) {
                act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        binding.landscapeLayout.ivLandscapeList.setOnClickListener {
            context?.let {
                // The dialog gets a freshly built list from the current config. Its clicks go
                // through LandscapeCoverListener, which receives this fragment; that is why
                // moveToCover and deleteCover are internal.
                val shelterListDialog = ShelterListDialog(it, getTrackList())
                shelterListDialog.show()
                shelterListDialog.setOnClickShelterListListener(LandscapeCoverListener(this@TrackShelterFragment))
            }
        }

        // Opening the landscape PTZ panel also shows the portrait ptzLayout, and closing it hides
        // both, so the two stay in step.
        binding.landscapeLayout.ivLandscapePtz.setOnClickListener {
            binding.landscapeLayout.landscapePtzLayout.visibility = View.VISIBLE
            binding.landscapeLayout.ivLandscapeList.visibility = View.GONE
            binding.landscapeLayout.ivLandscapePtz.visibility = View.GONE
            binding.ptzLayout.visibility = View.VISIBLE
        }
        binding.landscapeLayout.ivLandClosePtzButton.setOnClickListener {
            binding.landscapeLayout.landscapePtzLayout.visibility = View.GONE
            binding.landscapeLayout.ivLandscapeList.visibility = View.VISIBLE
            binding.landscapeLayout.ivLandscapePtz.visibility = View.VISIBLE
            binding.ptzLayout.visibility = View.GONE
        }

        binding.landscapeLayout.ivLandscapeCancelButton.setOnClickListener {
            binding.editRectView.delete()
        }
        binding.landscapeLayout.ivLandscapeConfirmButton.setOnClickListener {
            saveRectView()
        }
    }

    private fun initPTZLayout() {
        binding.mPTZBottomMenuView.setSupport(true, true, false, false)
        // Opening the panel loads zoom/focus data with isAfterSetZoom false, so the loading view
        // shows its spinner and, on failure, its retry state.
        binding.ivPtzButton.setOnClickListener {
            binding.ptzLayout.visibility = View.VISIBLE
            binding.landscapeLayout.landscapePtzLayout.visibility = View.VISIBLE
            getZoomFocusInfo(false)
        }

        binding.loadPtzData.setRetryListener {
            getZoomFocusInfo(false)
        }

        binding.ivClosePTZButton.setOnClickListener {
            binding.ptzLayout.visibility = View.GONE
            binding.landscapeLayout.landscapePtzLayout.visibility = View.GONE

            binding.mPTZBottomMenuView.clickSelectView()
        }

        // One delegate serves both the portrait and the landscape direction pads. Each direction
        // sends its action and shows the matching animation over the player. Releasing sends STOP,
        // which also removes the animation.
        val ptzDirectionDelegate = object : PTZDirectionControlView.IPTZDirectionDelegate {
            override fun touchUp() {
                mChannel?: return
                viewModel.setPT(mChannel, PTZ_ACTION.STOP)
                showPTZAnimation(PTZ_ACTION.STOP)
            }
            override fun touchDown() {}
            override fun ptzDirAction(ptzAction: PTZ_ACTION?) {
                if (mChannel == null || ptzAction == null) {
                    return
                }
                viewModel.setPT(mChannel, ptzAction)
                showPTZAnimation(ptzAction)
            }
        }
        binding.mPanAndTiltControlView.setIPTZDirectionDelegate(ptzDirectionDelegate)
        binding.landscapeLayout.landscapePtzView.setIPTZDirectionDelegate(ptzDirectionDelegate)

        binding.landscapeLayout.ivLandscapeZoom.setOnClickListener {
            showZoomFocusPopupWindow(binding.landscapeLayout.ivLandscapeZoom)
        }
        binding.landscapeLayout.ivLandscapeFocus.setOnClickListener {
            showZoomFocusPopupWindow(binding.landscapeLayout.ivLandscapeFocus)
        }

        // Show the mask over the menu while the zoom or focus seek bar is visible.
        binding.mPTZBottomMenuView.setOnSeekBarVisible {
            binding.viewPTZMenuMask.visible(it)
        }
        binding.viewPTZMenuMask.setOnClickListener {
            binding.mPTZBottomMenuView.clickSelectView()
        }

        // setZoom and setFocus set absolute positions and pass a reset callback for failures.
        // PTZFocusOrZoomCallBack maps button presses to continuous moves: isAction false sends
        // STOP; otherwise isZoomValue chooses zoom or focus and isAddReduce chooses in/add or
        // out/reduce.
        binding.mPTZBottomMenuView.mPTZFocusOrZoomTopView.setPTZFocusOrZoomCallBack(object : PTZPopupWindowInterface {
            override fun setZoom(value: Int, boolCallback: ResetCallback?) {
                setZoomInfo(value, boolCallback)
            }

            override fun setFocus(value: Int, boolCallback: ResetCallback?) {
                setFocusInfo(value, boolCallback)
            }

            override fun PTZFocusOrZoomCallBack(
                    isZoomValue: Boolean,
                    isAction: Boolean,
                    isAddReduce: Boolean
            ) {
                if (mChannel == null) {
                    BCLog.e(TAG, "PTZFocusOrZoomCallBack: channel is null")
                    return
                }
                if (isAction) {
                    if (isZoomValue) {
                        if (isAddReduce) {
                            viewModel.setPT(mChannel, PTZ_ACTION.ZOOM_IN)
                        }
                        else {
                            viewModel.setPT(mChannel, PTZ_ACTION.ZOOM_OUT)
                        }
                    }
                    else {
                        if (isAddReduce) {
                            viewModel.setPT(mChannel, PTZ_ACTION.FOCUS_ADD)
                        }
                        else {
                            viewModel.setPT(mChannel, PTZ_ACTION.FOCUS_REDUCE)
                        }
                    }
                }
                else {
                    viewModel.setPT(mChannel, PTZ_ACTION.STOP)
                }
            }
        })
    }

    /**
     * Builds a new layout manager, decoration and adapter on each refresh. The decoration added by
     * the previous call is removed first, so the spacing does not stack up.
     */
    private fun refreshRecyclerView(trackAreaList: MutableList<TrackItemBean>) {
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val itemDecore = BCItemDecor(dp(10), 1, 0, dp(100))
        // With no context the adapter is null, so the list is cleared and no click listener is
        // set.
        val coverAdapter = context?.let { TrackShelterAdapter(it, trackAreaList) }
        for (i in 0 until binding.coverList.getItemDecorationCount()) {
            binding.coverList.removeItemDecoration(binding.coverList.getItemDecorationAt(i))
        }
        binding.coverList.addItemDecoration(itemDecore)
        binding.coverList.layoutManager = linearLayoutManager
        binding.coverList.adapter = coverAdapter
        coverAdapter?.setOnClickItemListener(object : TrackShelterAdapter.OnClickItemListener {
            // All three callbacks carry the trackArea slot index taken from getTrackList, not the
            // row position.
            override fun onClickEdit(boardIndex: Int) {
                BCLog.d(TAG, "onClickEdit: $boardIndex")
                showEditNameDialog(boardIndex)
            }

            override fun onClickDelete(boardIndex: Int) {
                BCLog.d(TAG, "onClickDelete: $boardIndex")
                deleteCover(boardIndex)
            }

            override fun onClickItem(boardIndex: Int) {
                BCLog.d(TAG, "onClickItem: $boardIndex")
                moveToCover(boardIndex)
            }

        })
    }

    /**
     * Has no bounds check, so boardIndex must be a valid slot, as the indexes from getTrackList
     * are. A failed move shows a toast through the moveToTrackAreaTask observer.
     */
    internal fun moveToCover(boardIndex: Int) {
        mChannel?: return
        val coverConfig = mChannel.getChannelBean().coverConfig
        val trackCoverArea: BC_TRACK_COVER_AREA = coverConfig.origin.trackArea[boardIndex]
        viewModel.moveToTrackArea(mChannel, trackCoverArea)
    }

    /**
     * Clears a slot by writing the origin of a newly built BC_TRACK_COVER_AREA_BEAN into it, then
     * sends the whole cover config. The cached config is changed before the device answers. The
     * deleteCoverTask observer dismisses the dialog and refreshes the list on success.
     */
    internal fun deleteCover(boardIndex: Int) {
        mChannel ?: return
        loadingDialog.show()
        BCLog.d(TAG, "deleteCover: ${loadingDialog.hashCode()}")
        val coverConfig = mChannel.getChannelBean().coverConfig
        if (boardIndex < 0 || boardIndex >= coverConfig.origin.trackArea.size) {
            return
        }
        val trackCoverArea = BC_TRACK_COVER_AREA_BEAN()
        coverConfig.origin.trackArea[boardIndex] = trackCoverArea.origin
        viewModel.deleteCover(mChannel, coverConfig)
    }

    /**
     * Sends the drawing view's current area. On success the saveCoverTask observer clears the
     * drawing and rebuilds the list.
     */
    private fun saveRectView() {
        loadingDialog.show()
        mChannel?.let {
            val rect = binding.editRectView.currentArea
            viewModel.saveMask(mChannel, rect)
        }
    }

    /**
     * Rename copies the slot into a bean, sets its name, writes it back into the cached cover
     * config and sends the whole config. The modifyNameTask observer dismisses the loading dialog.
     */
    private fun showEditNameDialog(boardIndex: Int) {
        val editNameDialog = context?.let { EditNameDialog(it) }
        editNameDialog?.setOnClickShelterDialogListener(object : EditNameDialog.ClickShelterDialogListener {
            override fun onClickConfirm(rectName: String) {
                BCLog.d(TAG, "showEditNameDialog: confirm")
                editNameDialog.dismiss()
                if (mChannel == null) {
                    BCLog.e(TAG, "showEditNameDialog: channel is null")
                    return
                }
                loadingDialog.show()
                val coverCfg = mChannel.getChannelBean().coverConfig
                if (boardIndex < 0 || boardIndex >= coverCfg.origin.trackArea.size) {
                    BCLog.e(TAG, "showEditNameDialog: index error")
                    return
                }
                val trackCoverArea = BC_TRACK_COVER_AREA_BEAN(coverCfg.origin.trackArea[boardIndex])
                trackCoverArea.coverName = rectName
                coverCfg.origin.trackArea[boardIndex] = trackCoverArea.origin
                viewModel.modifyCoverName(mChannel, coverCfg)
            }

            override fun onClickCancel() {
                BCLog.d(TAG, "showEditNameDialog: cancel")
                editNameDialog.dismiss()
            }
        })
        editNameDialog?.show()
    }

    /**
     * With isAfterSetZoom true the loading spinner is skipped. The getZoomFocusTask observer then
     * only updates the zoom/focus bar on success and stays silent on failure. The initial load
     * instead shows a failed state with retry.
     */
    internal fun getZoomFocusInfo(isAfterSetZoom: Boolean) {
        if (mChannel == null) {
            BCLog.e(TAG, "getZoomFocusInfo: channel is null")
            return
        }
        if (!isAfterSetZoom) {
            binding.loadPtzData.setLoading()
        }
        viewModel.getZoomFocusData(mChannel, isAfterSetZoom)
    }

    /**
     * The animation control is created on first use. A move binds it to the player cell. STOP
     * unbinds it, plays the stop animation and drops the instance, so the next move creates a new
     * one.
     */
    private fun showPTZAnimation(action: PTZ_ACTION) {
        if (mPTZAnimationControl == null) {
            mPTZAnimationControl = PTZAnimationControl(context)
        }
        if (PTZ_ACTION.STOP == action) {
            mPTZAnimationControl?.unbind()
        } else {
            mPTZAnimationControl?.bindToViewGroup(binding.playerCell)
        }
        mPTZAnimationControl?.showAnimation(action)
        if (PTZ_ACTION.STOP == action) {
            mPTZAnimationControl = null
        }
    }

    /**
     * The current zoom position is read from the cached channel data before the request, so a
     * failure can move the slider back to it. The observer ignores focus results, where isZoom is
     * false.
     */
    private fun setZoomInfo(value: Int, callback: ResetCallback?) {
        if (mChannel == null) {
            BCLog.e(TAG, "setZoomOrFocusInfo: channel is null")
            return
        }
        val zoomFocusInfoBean = mChannel.getChannelBean().getZoomFocusInfo()
        val origin = zoomFocusInfoBean.origin
        val originZoomValue = origin.iZoomCurPos.toInt()

        if (::setZoomObserver.isInitialized) {
            viewModel.setZoomFocusTask.removeObserver(setZoomObserver)
        }
        var isRequested = false
        setZoomObserver = Observer { result ->
            if (!isRequested || !result.isZoom) {
                return@Observer
            }

            if (!result.isSetSuccess) {
                Utility.showToast(R.string.common_operate_failed)
                callback?.reset(originZoomValue)
                return@Observer
            }

            // After a successful zoom, a delayed follow-up runs through FocusRunnable with a
            // ZoomFocusCallback holding this fragment; focus instead refreshes right away.
            FocusRunnable.runDelayToFocusRunnable(ZoomFocusCallback(this))
        }
        val setZoomTask = viewModel.setZoomFocusTask
        setZoomTask.observe(viewLifecycleOwner, setZoomObserver)
        // isRequested is set only after observe. When the lifecycle is active, LiveData delivers
        // the value it already holds during observe; that stale result arrives while isRequested
        // is still false and is skipped.
        isRequested = true
        viewModel.setZoomOrFocus(mChannel, true, value)
    }

    /**
     * Mirrors setZoomInfo for focus: it saves iFocusCurPos for rollback, ignores zoom results and
     * sets isRequested after observe for the same stale-value reason. On success it reloads
     * zoom/focus data silently with isAfterSetZoom true.
     */
    private fun setFocusInfo(value: Int, callback: ResetCallback?) {
        if (mChannel == null) {
            BCLog.e(TAG, "setFocusInfo: channel is null")
            return
        }
        val zoomFocusInfoBean = mChannel.getChannelBean().getZoomFocusInfo()
        val origin = zoomFocusInfoBean.origin
        val originFocusValue = origin.iFocusCurPos.toInt()

        if (::setFocusObserver.isInitialized) {
            viewModel.setZoomFocusTask.removeObserver(setFocusObserver)
        }
        var isRequested = false
        setFocusObserver = Observer { result ->
            if (!isRequested || result.isZoom) {
                return@Observer
            }

            if (!result.isSetSuccess) {
                Utility.showToast(R.string.common_operate_failed)
                callback?.reset(originFocusValue)
                return@Observer
            }

            getZoomFocusInfo(true)
        }
        val setZoomTask = viewModel.setZoomFocusTask
        setZoomTask.observe(viewLifecycleOwner, setFocusObserver)
        isRequested = true
        viewModel.setZoomOrFocus(mChannel, false, value)
    }

    /**
     * Landscape swaps FLAG_FORCE_NOT_FULLSCREEN for FLAG_FULLSCREEN on the window, and portrait
     * does the reverse, before the views are rearranged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val act = activity ?: return
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            act.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            act.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        else {
            act.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            act.window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
        onOrientationChanged(isLandscape)
    }

    /**
     * In landscape the navigation bar, full-screen button and PTZ button are hidden, the landscape
     * overlay is shown and the background turns black. Portrait restores them on bg_01.
     */
    private fun onOrientationChanged(isLandscape: Boolean) {
        binding.navigationBar.visibility = if (isLandscape) View.GONE else View.VISIBLE
        binding.ivFullScreen.visibility = if (isLandscape) View.GONE else View.VISIBLE
        binding.ivPtzButton.visibility = if (isLandscape) View.GONE else View.VISIBLE
        binding.landscapeContainer.visibility = if (isLandscape) View.VISIBLE else View.GONE
        val bgColor = if (isLandscape) {
            binding.rlTrackShelterLayout.context.getColor(R.color.black)
        }
        else {
            binding.rlTrackShelterLayout.context.getColor(R.color.bg_01)
        }
        binding.rlTrackShelterLayout.setBackgroundColor(bgColor)
        resetPlayerSize(isLandscape)
    }

    /**
     * Keeps the player at 16:9. In landscape the height is the screen height: 1080 gives a width
     * of 1080 / 0.5625 = 1920. In portrait the width is the screen width: 1080 gives a height of
     * 607.5, truncated to 607.
     */
    private fun resetPlayerSize(isLandscape: Boolean) {
        val lp: ViewGroup.LayoutParams
        if (isLandscape) {
            val screenHeight = ScreenUtils.getScreenHeight()
            val screenWidth = screenHeight / (9F / 16F)
            lp = binding.playerCell.layoutParams
            lp.width = screenWidth.toInt()
            lp.height = screenHeight
        }
        else {
            val screenWidth = ScreenUtils.getScreenWidth()
            val screenHeight = (screenWidth * 9F / 16F)
            lp = binding.playerCell.layoutParams
            lp.width = screenWidth.toInt()
            lp.height = screenHeight.toInt()
        }
        binding.playerCell.layoutParams = lp
        // The same LayoutParams object goes to the drawing view, so the rectangle overlay always
        // matches the video area.
        binding.editRectView.layoutParams = lp
    }

    /**
     * Save, delete and rename each dismiss the loading dialog, rebuild the list on success and
     * toast on failure. A successful save also clears the drawing, which sends the delegate back
     * to the list layout.
     */
    private fun initObserver() {
        val deleteTask = viewModel.deleteCoverTask
        deleteTask.observe(viewLifecycleOwner) { result ->
            loadingDialog.dismiss()
            BCLog.d(TAG, "deleteCover, receive delete result: ${loadingDialog.hashCode()}")
            if (result) {
                refreshCoverList()
            }
            else {
                Utility.showToast(R.string.common_operate_failed)
            }
        }
        val saveTask = viewModel.saveCoverTask
        saveTask.observe(viewLifecycleOwner) { result ->
            loadingDialog.dismiss()
            if (result) {
                binding.editRectView.delete()
                refreshCoverList()
            }
            else {
                Utility.showToast(R.string.common_operate_failed)
            }
        }
        val modifyTask = viewModel.modifyNameTask
        modifyTask.observe(viewLifecycleOwner) { result ->
            loadingDialog.dismiss()
            if (result) {
                BCLog.d(TAG, "showEditNameDialog: modify name success")
                refreshCoverList()
            }
            else {
                Utility.showToast(R.string.common_operate_failed)
            }
        }

        val getZoomFocusTask = viewModel.getZoomFocusTask
        getZoomFocusTask.observe(viewLifecycleOwner) { result ->
            if (result.isAfterSetZoom) {
                if (result.isGetSuccess) {
                    BCLog.d(TAG, "getZoomFocusAfterSetZoomTask: success")
                    mChannel?.let {
                        binding.mPTZBottomMenuView.mPTZFocusOrZoomTopView.setZoomFocusInfo(
                            it.getChannelBean().getZoomFocusInfo())
                    }
                }
            }
            else {
                if (result.isGetSuccess) {
                    BCLog.d(TAG, "getZoomFocusInfo: success")
                    binding.loadPtzData.stopLoading()
                    binding.loadPtzData.visibility = View.GONE
                    mChannel?.let {
                        binding.mPTZBottomMenuView.mPTZFocusOrZoomTopView.setZoomFocusInfo(
                            it.getChannelBean().getZoomFocusInfo())
                    }
                }
                else {
                    binding.loadPtzData.setLoadFailedState(R.string.common_load_failed)
                }
            }
        }
        val moveToTrackAreaTask = viewModel.moveToTrackAreaTask
        moveToTrackAreaTask.observe(viewLifecycleOwner) { result ->
            if (!result) {
                BCLog.d(TAG, "moveToTrackAreaTask: move fail")
                Utility.showToast(R.string.common_operate_failed)
            }
        }
    }

    /**
     * Opens a zoom or focus popup over a landscape button. The anchor's id decides whether presses
     * send zoom or focus actions, and each release sends STOP. The anchor is hidden while the
     * popup is open and shown again on dismiss.
     */
    private fun showZoomFocusPopupWindow(anchorView: View) {
        val popupView = View.inflate(context, com.android.bc.R.layout.preview_landscape_zoom_layout, null)
        val popupWindow = PopupWindow(
                popupView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true
        )
        // measure(0, 0) measures the content with no size constraint before showing.
        popupView.measure(0, 0)
        popupWindow.isTouchable = true
        popupWindow.setTouchInterceptor { _, event: MotionEvent ->
            // Consume outside touches while the window is not focusable
            event.action == MotionEvent.ACTION_OUTSIDE && !popupWindow.isFocusable
        }
        popupWindow.setOnDismissListener {
            anchorView.visibility = View.VISIBLE
        }
        val zoomView = popupView.findViewById<PTZZoomView>(com.android.bc.R.id.landscape_ptz_zoom_view)
        zoomView?.setListener(object : PTZZoomView.Listener {
            override fun onAddDown() {
                if (mChannel == null) return
                if (com.android.bc.R.id.ivLandscapeZoom == anchorView.id) {
                    viewModel.setPT(mChannel, PTZ_ACTION.ZOOM_IN)
                }
                else {
                    viewModel.setPT(mChannel, PTZ_ACTION.FOCUS_ADD)
                }
            }

            override fun onAddUp() {
                if (mChannel == null) return
                viewModel.setPT(mChannel, PTZ_ACTION.STOP)
            }

            override fun onMinusDown() {
                if (mChannel == null) return
                if (com.android.bc.R.id.ivLandscapeZoom == anchorView.id) {
                    viewModel.setPT(mChannel, PTZ_ACTION.ZOOM_OUT)
                }
                else {
                    viewModel.setPT(mChannel, PTZ_ACTION.FOCUS_REDUCE)
                }
            }

            override fun onMinusUp() {
                if (mChannel == null) return
                viewModel.setPT(mChannel, PTZ_ACTION.STOP)
            }
        })

        anchorView.visibility = View.INVISIBLE
        // A drop-down sits below its anchor by default; the negative offset of the anchor's
        // measured height moves the popup up so it covers the hidden button.
        popupWindow.showAsDropDown(anchorView, 0, -(anchorView.measuredHeight))
    }

    /**
     * Stops the channel's normal preview stream and detaches the observer. When there is no
     * stream, nothing happens.
     */
    private fun closeCurrentChannel() {
        if (mChannel == null) {
            BCLog.e(TAG, "closeCurrentChannel: channel is null")
            return
        }
        val previewStream = StreamManager.getNormalPreviewStream(mChannel)
        previewStream?.let {
            PreviewCenter.getInstance().stopWithStream(it)
            it.removeObserver(streamObserve)
        }
    }

    /**
     * Needs both device and channel. The observer is tied to the view lifecycle, and the stream's
     * current status is applied at once so the cell is right before the first callback arrives.
     */
    private fun openCurrentChannel() {
        if (mChannel == null || mDevice == null) {
            BCLog.e(TAG, "openCurrentChannel: channel is null")
            return
        }
        val previewStream = StreamManager.getNormalPreviewStream(mChannel)
        previewStream?.let {
            it.observeStream(viewLifecycleOwner, streamObserve)
            PreviewCenter.getInstance().startFluent(it)
            onStreamStatusChange(previewStream.previewStatus)
        }
    }

    // Maps the preview stream status code to the player cell state.
    private fun onStreamStatusChange(status: Int) {
        var cellStatus = PLAYER_DEF.CELL_STATUS.NONE
        // Only the opening codes (-8, -5, -2) and -3 change the drawing view: it is hidden while
        // opening and shown once open. All other codes leave its visibility as it was, and
        // unlisted codes map to CLOSED.
        when (status) {
            -10 -> {
                cellStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND
            }
            -9 -> {
                cellStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST
            }
            -8, -5, -2 -> {
                cellStatus = PLAYER_DEF.CELL_STATUS.OPENING
                binding.editRectView.visibility = View.INVISIBLE
            }
            -7, -6, -4 -> {
                cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED
            }
            -3 -> {
                cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED
                binding.editRectView.visibility = View.VISIBLE
            }
            -1 -> {
                cellStatus = PLAYER_DEF.CELL_STATUS.NONE
            }
            else -> {
                cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED
            }
        }
        binding.playerCell.updateShowViewByStatus(cellStatus)
    }

    /**
     * Only status and frame callbacks act; record, stream type and audio changes are ignored.
     */
    private inner class PreviewStreamObserve : IStreamGroupListener {
        override fun onStreamGroupStatusChange(streamGroup: StreamGroup<*>, status: Int) {
            onStreamStatusChange(status)
        }

        override fun onRecordStateChange(streamGroup: StreamGroup<*>) {
        }

        override fun onStreamTypeChange(streamGroup: StreamGroup<*>, oldStreamType: Int, newStreamType: Int) {
        }

        /**
         * Only frames from a LiveStreamGroup are drawn. If the stream status is not -3 or the cell
         * is not showing OPEN_SUCCEED, the cell is switched to OPEN_SUCCEED because frames are
         * arriving. The frame drawn comes from getFrameData, not from the yuvFrameData argument.
         */
        override fun onFrameDataChange(streamGroup: StreamGroup<*>, yuvFrameData: YUVFrameData) {
            if (streamGroup !is LiveStreamGroup) {
                return
            }
            if (streamGroup.previewStatus != -3
                || PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED != binding.playerCell.status) {
                binding.playerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED)
            }
            val data = streamGroup.getFrameData()
            binding.playerCell.render(data)
        }

        override fun onAudioDataChange(streamGroup: StreamGroup<*>, audioData: BCAudioData) {
        }
    }
}
