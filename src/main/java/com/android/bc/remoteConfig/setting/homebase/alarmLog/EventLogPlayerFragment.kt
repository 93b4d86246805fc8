/*
 * Plays back one recorded event clip in a fragment that keeps a portrait bar and a landscape bar
 * in step, so every control exists twice and both copies get the same state. Button clicks go to
 * EventLogPlayerViewModel; the view model's pageData and its flows come back to the views, mostly
 * through collector objects that get this fragment. Each rotation runs updateBarState,
 * updateBinocularCell, updateFisheyeCell and updateDialogState, so layout, bars and open dialogs
 * follow the new orientation. A download first passes a storage permission check and shows one
 * bottom dialog per orientation; sharing turns the downloaded paths into FileProvider URIs.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.bcplayer.BCPlayerCell
import com.android.bc.bcplayer.PLAYER_DEF
import com.android.bc.component.BCAudioPlayer
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.component.CommonSeekBar
import com.android.bc.databinding.FragmentEventLogPlayerBinding
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseEncryptDialogHolder
import com.android.bc.player.ExpansionDialog
import com.android.bc.player.LandscapeExpansionDialog
import com.android.bc.util.PermissionUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.get
import com.bc.library.extension.invisible
import com.bc.library.extension.isVisible
import com.bc.library.extension.put
import com.bc.library.extension.visible
import com.bc.library.util.ImmersiveEffectUtil
import com.bc.library.util.ScreenUtils
import com.mcu.bralerex.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.io.File
import java.io.Serializable
import com.bc.library.extension.observeInFragment

/**
 * Serves as the delegate for both player cells and as the progress listener for both seek bars, so
 * taps, drags and seeks from either orientation arrive at the same handlers.
 */
class EventLogPlayerFragment : BCViewBindingFragment<FragmentEventLogPlayerBinding>(),
    BCPlayerCell.IPlayerCellDelegate, CommonSeekBar.ProgressListener {

    /**
     * Scoped to this fragment, so the portrait and landscape controls share one instance and it
     * survives rotation.
     */
    val playerViewModel by viewModels<EventLogPlayerViewModel>()
    /**
     * Stays null until the first permission request creates it, then is reused, and
     * onRequestPermissionsResult passes it on.
     */
    private var mPermissionGrant: PermissionUtil.PermissionGrant? = null
    /**
     * Records whether the shared BCAudioPlayer was already playing before onViewCreated started
     * it. onDestroy stops the player only when this is false, so a player that was running before
     * keeps running.
     */
    private var oldSoundState = false

    /**
     * Holds the last fisheye install and expand choice, both starting at 0. The dialogs receive
     * these values each time they open, and onFisheyeModeChange updates them.
     */
    private var currentInstallType = 0
    private var currentExpandType = 0

    @Suppress("RedundantCompanionReference")
    companion object {
        /**
         * Preference key whose true value means sound on, which matches a selected sound icon. It
         * defaults to false, so playback starts muted.
         */
        const val SP_EVENT_LOG_SOUND = "sp_event_log_sound"
        const val EXTRA_EVENT_LOG = "event_log"

        /**
         * The log travels as Serializable, and the device uuid is stored under a literal key that
         * is separate from EXTRA_EVENT_LOG.
         */
        fun newInstance(deviceUuid: String, log: EventLogPlayerViewModel.EventLogModel) =
            EventLogPlayerFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable(EXTRA_EVENT_LOG, log)
                    putString("key_device_uuid", deviceUuid)
                }
            }
    }

    /**
     * Created on first use and given the view model's tryDecryptFile as its callback.
     */
    val homeBaseDecryptDialogHolder by lazy {
        HomeBaseEncryptDialogHolder(playerViewModel::tryDecryptFile)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observePageState()
        playerViewModel.loadData()
        // The playing state must be read before startPlay; read afterwards it would always be
        // true, and onDestroy would never stop the player.
        oldSoundState = BCAudioPlayer.getPlayer().isPlaying
        BCAudioPlayer.getPlayer().startPlay()
    }

    /**
     * A transparent status bar is why initView pushes the back button down by the status bar
     * height. An unspecified orientation clears any lock that switchOrientation set.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        activity?.let {
            ImmersiveEffectUtil.transparentStatusAndLiftContent(it.window)
            ImmersiveEffectUtil.adaptStatusLight(it.window, false)
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * Playback is closed whenever the fragment is hidden, not only when it is destroyed.
     */
    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        activity?.let {
            ImmersiveEffectUtil.adjustNightMode(it.window)
        }
        playerViewModel.closePlayback()
    }

    /**
     * The constructor arguments only count at first creation; showFisheyeModeDialog passes the
     * current types again on every show. Both dialogs send their selection to onFisheyeModeChange.
     */
    private val fisheyeModelDialog by lazy {
        ExpansionDialog(requireContext(), currentInstallType, currentExpandType).also {
            it.setOnSelectTypeListener { install, expand ->
                onFisheyeModeChange(install, expand)
            }
        }
    }
    private val landFisheyeModeDialog by lazy {
        LandscapeExpansionDialog(requireContext(), currentInstallType, currentExpandType).also {
            it.setOnSelectTypeListener { install, expand ->
                onFisheyeModeChange(install, expand)
            }
        }
    }

    private val sp by lazy { Utility.getBCSharedPreferences() }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Moves the back button below the status bar, because onFragmentVisible lays content under
        // a transparent bar.
        val param = mBinding.ivBack.layoutParams as ConstraintLayout.LayoutParams
        param.topMargin = ScreenUtils.getStatusBarHeight()
        mBinding.ivBack.layoutParams = param
        mBinding.ivBack.setOnClickListener { onBackPressed() }
        mBinding.ivDownload.setOnClickListener { downloadFile() }
        mBinding.ivLandBack.setOnClickListener { switchOrientation() }
        mBinding.ivLandDownload.setOnClickListener { downloadFile() }
        mBinding.ivFull.setOnClickListener { switchOrientation() }
        // A tap on a marked point updates the time text, moves the thumb and seeks the player; the
        // landscape bar below does the same.
        mBinding.seekbar.setPointClickListener { progress ->
            onChange(progress)
            mBinding.seekbar.seekTo(progress)
            playerViewModel.seek(progress)
        }
        // Dragging calls onChange for live time text, and releasing calls changed, which seeks.
        mBinding.seekbar.setProgressListener(this)
        mBinding.lanSeekbar.setProgressListener(this)
        mBinding.lanSeekbar.setPointClickListener {
            onChange(it)
            mBinding.lanSeekbar.seekTo(it)
            playerViewModel.seek(it)
        }
        mBinding.ivPlay.setOnClickListener { playerViewModel.playOrStop() }
        mBinding.ivLanPlay.setOnClickListener { playerViewModel.playOrStop() }
        // A selected icon means sound on. Example: an icon that starts selected calls
        // setMute(true) when tapped, which deselects both icons and stores false.
        mBinding.ivSound.isSelected = sp.get(SP_EVENT_LOG_SOUND, false)
        mBinding.ivSound.clickWithTrigger {
            setMute(mBinding.ivSound.isSelected)
        }
        mBinding.ivLandSound.isSelected = sp.get(SP_EVENT_LOG_SOUND, false)
        mBinding.ivLandSound.clickWithTrigger {
            setMute(mBinding.ivLandSound.isSelected)
        }
        mBinding.ivFisheyeMode.setOnClickListener {
            showFisheyeModeDialog()
        }
        mBinding.ivLandFisheyeMode.setOnClickListener {
            showFisheyeModeDialog()
        }
        // Only toggles the icon; playerCellAcceptFishDrag reads this selection to decide whether
        // the cell accepts fisheye drags.
        mBinding.ivFisheyeDrag.setOnClickListener {
            mBinding.ivFisheyeDrag.isSelected = !mBinding.ivFisheyeDrag.isSelected
        }
        mBinding.llEncrypt.setOnClickListener {
            encryptClick()
        }
        mBinding.playerCell.setCellDelegate(this)
        mBinding.playerCell.setBackgroundRenderColor(Color.BLACK)
        mBinding.playerCellSub.setCellDelegate(this)
        mBinding.playerCellSub.setBackgroundRenderColor(Color.BLACK)

        // Touching these lazy dialogs here creates both of them early. Both share the same retry,
        // share and cancel actions, so it does not matter which one the user sees.
        downloadDialog.setOnRetryListener { playerViewModel.retryDownload() }
        downloadDialog.setOnShareListener { shareFile() }
        downloadDialog.setOnDownloadCancelListener { playerViewModel.cancelDownload() }

        lanDownloadDialog.setOnRetryListener { playerViewModel.retryDownload() }
        lanDownloadDialog.setOnShareListener { shareFile() }
        lanDownloadDialog.setOnDownloadCancelListener { playerViewModel.cancelDownload() }
    }

    private fun observePageState() {
        // Each page state redraws labels, seek marks, fisheye and binocular layout, and cover
        // images.
        playerViewModel.pageData.observeInFragment(this) {
            updatePageState(it)
        }

        // Runs in the view lifecycle scope, while the other collectors below run in the fragment's
        // lifecycleScope, which lasts until onDestroy.
        viewLifecycleOwner.lifecycleScope.launch {
            playerViewModel.decryptEvent.collect(HomeBaseDecryptEventCollector(this@EventLogPlayerFragment))
        }

        lifecycleScope.launch {
            // Stream type 1 frames go to the main cell, 2 to the sub cell, which only shows in binocular mode.
            playerViewModel.frameData.filterNotNull().collect(EventLogFrameDataCollector(this@EventLogPlayerFragment))
        }

        lifecycleScope.launch {
            playerViewModel.audioData.filterNotNull().collect(EventLogAudioDataCollector(this@EventLogPlayerFragment))
        }

        lifecycleScope.launch {
            playerViewModel.playbackState.filterNotNull().collect(EventLogPlaybackStateCollector(this@EventLogPlayerFragment))
        }

        // The play flag drives both play icons and enables download only while it is true. Mute is
        // applied again from the sound icon on every change, so the stored sound choice holds
        // after playback starts.
        lifecycleScope.launch {
            playerViewModel.playState.collect {
                mBinding.ivPlay.isSelected = it
                mBinding.ivLanPlay.isSelected = it
                mBinding.ivDownload.isEnabled = it
                mBinding.ivLandDownload.isEnabled = it
                playerViewModel.setMute(!mBinding.ivSound.isSelected)
            }
        }

        lifecycleScope.launch {
            playerViewModel.progress.collect(ProgressDataCollector(this@EventLogPlayerFragment))
        }

        lifecycleScope.launch {
            playerViewModel.downloadInfo.filterNotNull().collect { info ->
                updateDownloadState(info)
            }
        }

        lifecycleScope.launch {
            playerViewModel.osdData.filterNotNull().collect(OsdDataCollector(this@EventLogPlayerFragment))
        }
    }

    /**
     * Looks for the first stream group whose selected stream type is 1, the main-cell stream. It
     * asks for the decrypt dialog only when that group has encrypt info; otherwise the click does
     * nothing.
     */
    private fun encryptClick() {
        playerViewModel.playbackStreamGroup?.firstOrNull {
            it.selectedStreamType == 1
        }?.let {
            it.encryptInfo?.let { reoEncryptInfo ->
                playerViewModel.showDecryptDialog(reoEncryptInfo.prompt, reoEncryptInfo.fileName)
            }
        }
    }

    /**
     * Both icons and the preference store sound on, the inverse of isMute, while the view model
     * receives isMute as given.
     */
    private fun setMute(isMute: Boolean) {
        mBinding.ivSound.isSelected = !isMute
        mBinding.ivLandSound.isSelected = !isMute
        sp.put(SP_EVENT_LOG_SOUND, !isMute)
        playerViewModel.setMute(isMute)
    }

    /**
     * Gates every fisheye button: while it is false, enableBarFunction and updateFisheyeCell leave
     * them hidden.
     */
    var hasInitFisheyeCell = false

    /**
     * Shows or hides the controls of both orientations together. Example: with enable true and
     * hasInitFisheyeCell false, sound, download and seek show while the three fisheye buttons stay
     * hidden.
     */
    fun enableBarFunction(enable: Boolean) {
        mBinding.ivLandSound.visible(enable)
        mBinding.ivLandDownload.visible(enable)
        mBinding.ivSound.visible(enable)
        mBinding.ivDownload.visible(enable)
        mBinding.groupSeek.visible(enable)
        mBinding.groupLandSeek.visible(enable)
        mBinding.ivLandFisheyeMode.visible(enable && hasInitFisheyeCell)
        mBinding.ivFisheyeMode.visible(enable && hasInitFisheyeCell)
        mBinding.ivFisheyeDrag.visible(enable && hasInitFisheyeCell)
    }

    /**
     * Moves an open download dialog to the variant for the new orientation, so its state carries
     * across rotation. The fisheye dialog for the other orientation is only dismissed, never
     * reopened.
     */
    private fun updateDialogState() {
        if (Utility.getIsLandscape()) {
            if (downloadDialog.isShowing) {
                downloadDialog.dismiss()
                lanDownloadDialog.show()
            }
            fisheyeModelDialog.dismiss()
        } else {
            if (lanDownloadDialog.isShowing) {
                lanDownloadDialog.dismiss()
                downloadDialog.show()
            }
            landFisheyeModeDialog.dismiss()
        }
    }

    /**
     * Only the dialog for the current orientation gets updateData, and the other is dismissed.
     * updateDataOnly on both keeps the hidden one current for when updateDialogState swaps it in.
     */
    fun updateDownloadState(info: BottomDownloadDialog.DownloadInfo) {
        if (Utility.getIsLandscape()) {
            lanDownloadDialog.updateData(info)
            downloadDialog.dismiss()
        } else {
            downloadDialog.updateData(info)
            lanDownloadDialog.dismiss()
        }
        downloadDialog.updateDataOnly(info)
        lanDownloadDialog.updateDataOnly(info)
    }

    @SuppressLint("SetTextI18n")
    private fun updatePageState(pageState: EventLogPlayerViewModel.PageState) {
        pageState.pointProgress?.toFloat()?.let {
            mBinding.seekbar.addPoint(it)
            mBinding.lanSeekbar.addPoint(it)
        }
        mBinding.tvSeekBarStart.text = pageState.startSeekBarTime
        mBinding.tvSeekBarEnd.text = pageState.endSeekBarTime
        mBinding.tvDate.text = pageState.date
        mBinding.tvDeviceName.text = pageState.deviceName
        mBinding.seekbar.seekTo(0f)
        mBinding.tvLanSeekBarStart.text = pageState.startSeekBarTime
        mBinding.tvLanSeekBarEnd.text = pageState.endSeekBarTime
        mBinding.tvLandDate.text = pageState.date
        mBinding.tvLandDeviceName.text = pageState.deviceName
        mBinding.lanSeekbar.seekTo(0f)
        // A fisheye cell is square in portrait and has no ratio in landscape, so it fills its
        // constraints there.
        if (pageState.isFisheye) {
            (mBinding.playerCell.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.dimensionRatio = if (Utility.getIsLandscape()) {
                    null
                } else {
                    "1:1"
                }
                mBinding.playerCell.layoutParams = it
            }
        }

        // The sub cell only becomes visible here, and updateBinocularCell does nothing until it is
        // visible.
        if (pageState.isBinocular) {
            mBinding.playerCellSub.visible()
            updateBinocularCell()
        }

        mBinding.playerCell.setImageBackground(pageState.cover)
        mBinding.playerCellSub.setImageBackground(pageState.cover)
    }

    /**
     * Internal so the collectors can call it. It applies the same ratio rule as updatePageState,
     * then shows only the fisheye mode button for the current orientation, plus the drag toggle,
     * once the fisheye cell is set up.
     */
    internal fun updateFisheyeCell() {
        (mBinding.playerCell.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.dimensionRatio = if (Utility.getIsLandscape()) {
                null
            } else {
                "1:1"
            }
            mBinding.playerCell.layoutParams = it
        }
        if (hasInitFisheyeCell) {
            mBinding.ivLandFisheyeMode.visible(Utility.getIsLandscape())
            mBinding.ivFisheyeMode.visible(!Utility.getIsLandscape())
            mBinding.ivFisheyeDrag.visible()
        }
    }

    /**
     * Lays the two cells out side by side in landscape, each filling its half between the parent
     * edges. In portrait it stacks them at 16:9. Each branch sets UNSET on the anchors the other
     * branch uses, because leftover constraints from the last orientation would pull the views out
     * of place.
     */
    private fun updateBinocularCell() {
        if (mBinding.playerCellSub.isVisible) {
            if (Utility.getIsLandscape()) {
                (mBinding.playerCellSub.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    it.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    it.dimensionRatio = null
                    it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    it.startToEnd = mBinding.playerCell.id
                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    it.startToStart = ConstraintLayout.LayoutParams.UNSET
                    it.endToStart = ConstraintLayout.LayoutParams.UNSET
                    it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    mBinding.playerCellSub.layoutParams = it
                }
                (mBinding.playerCell.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    it.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    it.dimensionRatio = null
                    it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    it.endToStart = mBinding.playerCellSub.id
                    it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    it.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    it.startToEnd = ConstraintLayout.LayoutParams.UNSET
                    it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    mBinding.playerCell.layoutParams = it
                }
            } else {
                (mBinding.playerCellSub.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    it.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    it.dimensionRatio = "16:9"
                    it.topToBottom = mBinding.playerCell.id
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    it.topToTop = ConstraintLayout.LayoutParams.UNSET
                    it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    it.startToEnd = ConstraintLayout.LayoutParams.UNSET
                    it.endToStart = ConstraintLayout.LayoutParams.UNSET
                    mBinding.playerCellSub.layoutParams = it
                }
                (mBinding.playerCell.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    it.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    it.dimensionRatio = "16:9"
                    // A packed chain keeps the stacked cells together as one block between parent
                    // top and bottom.
                    it.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    it.bottomToTop = mBinding.playerCellSub.id
                    it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    it.startToEnd = ConstraintLayout.LayoutParams.UNSET
                    it.endToStart = ConstraintLayout.LayoutParams.UNSET
                    mBinding.playerCell.layoutParams = it
                }
            }
        }
    }

    /**
     * The hidden bar is set invisible rather than gone, and the system status bar shows only in
     * portrait.
     */
    private fun updateBarState() {
        if (Utility.getIsLandscape().not()) {
            mBinding.clBar.visible()
            mBinding.clLandscapeBar.invisible()
            this@EventLogPlayerFragment.showSystemStatusBar()
        } else {
            mBinding.clLandscapeBar.visible()
            mBinding.clBar.invisible()
            this@EventLogPlayerFragment.hideSystemStatusBar()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun switchOrientation() {
        if (Utility.getIsLandscape().not()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * If pageData has no value yet, the fisheye update is skipped. updateDialogState runs last,
     * after the layout matches the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBarState()
        updateBinocularCell()
        if (playerViewModel.pageData.value?.isFisheye == true) {
            updateFisheyeCell()
        }
        updateDialogState()
    }

    /**
     * In landscape the first back press only rotates to portrait and returns true to consume the
     * press; in portrait the base class handles it.
     */
    override fun onBackPressed(): Boolean {
        return if (Utility.getIsLandscape()) {
            switchOrientation()
            true
        } else {
            super.onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Passes results to PermissionUtil with the stored grant, which lets onPermissionGranted
        // run downloadFile again.
        PermissionUtil.requestPermissionsResult(
            activity,
            requestCode,
            permissions,
            grantResults,
            mPermissionGrant
        )
    }

    /**
     * The detector is enabled here and disabled in onDestroy. Its lazy init casts the host, so the
     * host must be a ComponentActivity or the cast throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        orientationDetector.enable()
    }

    private val orientationDetector by lazy {
        OrientationDetector(requireActivity() as ComponentActivity)
    }

    /**
     * Releases the view model's player resources, and stops the shared audio player only if this
     * fragment started it.
     */
    override fun onDestroy() {
        super.onDestroy()
        orientationDetector.disable()
        playerViewModel.release()
        if (!oldSoundState) {
            BCAudioPlayer.getPlayer().stopPlay()
        }
    }

    private val downloadDialog by lazy {
        BottomDownloadDialog(requireContext())
    }
    private val lanDownloadDialog by lazy {
        BottomLanDownloadDialog(requireContext())
    }

    /**
     * Each show refreshes the dialog with the current types, because the lazy dialog kept the
     * values from when it was created.
     */
    private fun showFisheyeModeDialog() {
        if (Utility.getIsLandscape()) {
            landFisheyeModeDialog.show()
            landFisheyeModeDialog.setInstallAndExpandType(currentInstallType, currentExpandType)
        } else {
            fisheyeModelDialog.show()
            fisheyeModelDialog.updateType(currentInstallType, currentExpandType)
        }
    }

    /**
     * Uses request code 2, the same code that downloadFile checks. When permission is granted,
     * downloadFile runs again and now reaches startDownload; when it is denied, nothing happens.
     */
    private fun requestStoragePermission() {
        if (mPermissionGrant == null) {
            mPermissionGrant = object : PermissionUtil.PermissionGrant {
                override fun onPermissionGranted(requestCode: Int) {
                    if (requestCode == 2) {
                        downloadFile()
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

    private fun downloadFile() {
        if (PermissionUtil.checkPermission(
                context,
                2
            )
        ) {
            playerViewModel.startDownload()
        } else {
            requestStoragePermission()
        }
    }

    /**
     * Builds one ACTION_SEND_MULTIPLE intent from FileProvider content URIs, with read and write
     * grants. If any downloaded file is missing, it shows a toast and the whole share is dropped;
     * if there are no paths, no chooser opens.
     */
    private fun shareFile() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND_MULTIPLE
        shareIntent.type = "video/*"
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        val fileList = ArrayList<Uri?>()
        playerViewModel.downloadFileName.forEach {
            val file = File(it)
            if (!file.exists()) {
                Utility.showToast(R.string.common_file_not_exist)
                return
            }
            fileList.add(
                FileProvider.getUriForFile(
                    requireContext(), "com.mcu.bralerex.fileProvider", file
                )
            )
        }
        if (!Utility.isEmpty(fileList)) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileList as Serializable)
            startActivity(Intent.createChooser(shareIntent, "Share to"))
        }
    }

    /**
     * Maps the dialog's install and expand pair to the cell's expand mode. Examples: expand 0 with
     * install 1 gives 2, install 2 gives 3, and any other install gives 1; expand 1 with install 0
     * gives 6, otherwise 7. An unknown expand type is logged and changes nothing on the cell, but
     * the two current types are already stored.
     */
    internal fun onFisheyeModeChange(installType: Int, expandType: Int) {
        currentInstallType = installType
        currentExpandType = expandType
        val mode = when (expandType) {
            0 -> {
                when (installType) {
                    1 -> {
                        2
                    }
                    2 -> {
                        3
                    }
                    else -> {
                        1
                    }
                }
            }

            1 -> {
                when (installType) {
                    0 -> {
                        6
                    }
                    else -> {
                        7
                    }
                }
            }
            2 -> {
                5
            }
            3 -> {
                4
            }
            4 -> {
                8
            }
            5 -> {
                9
            }
            else -> {
                BCLog.d("EventLogPlayerFragment", "no one handle this expand type --- $expandType")
                return
            }
        }
        mBinding.playerCell.setExpandType(mode)
    }

    /**
     * Progress is a percentage, so it is divided by 100 first. Example: 50 becomes 0.5 and sets
     * the start label of both bars to the time at that fraction.
     */
    override fun onChange(progress: Float) {
        mBinding.tvSeekBarStart.text = playerViewModel.logModel.progressTime(progress / 100)
        mBinding.tvLanSeekBarStart.text = playerViewModel.logModel.progressTime(progress / 100)
    }

    /**
     * Called when a drag ends; the time text was already updated during the drag through onChange.
     */
    override fun changed(progress: Float) {
        playerViewModel.seek(progress)
    }

    /**
     * A tap toggles only the control bar for the current orientation.
     */
    override fun playerCellDidSingleClick(cell: BCPlayerCell?) {
        if (Utility.getIsLandscape().not()) {
            mBinding.clBar.visible(!mBinding.clBar.isVisible)
        } else {
            mBinding.clLandscapeBar.visible(!mBinding.clLandscapeBar.isVisible)
        }
    }

    override fun playerCellAcceptFishDrag(cell: BCPlayerCell?): Boolean {
        return mBinding.ivFisheyeDrag.isSelected
    }

    /**
     * All three cell buttons toggle playback except when the cell shows KEY_ENCRYPT, so an
     * encrypted clip is not restarted from these buttons.
     */
    override fun playerCellReconnectViewClick(cell: BCPlayerCell?) {
        cell?.let {
            if (cell.status != PLAYER_DEF.CELL_STATUS.KEY_ENCRYPT) {
                playerViewModel.playOrStop()
            }
        }
    }

    override fun onDisconnectedHelpButtonClick(cell: BCPlayerCell?) {
        cell?.let {
            if (cell.status != PLAYER_DEF.CELL_STATUS.KEY_ENCRYPT) {
                playerViewModel.playOrStop()
            }
        }
    }

    override fun onEncryptViewButtonClick(cell: BCPlayerCell?) {
        cell?.let {
            if (cell.status != PLAYER_DEF.CELL_STATUS.KEY_ENCRYPT) {
                playerViewModel.playOrStop()
            }
        }
    }
}
