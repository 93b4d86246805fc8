/*
 * Shows a live preview of the channel being edited, lets the user steer its pan-tilt head, and
 * saves the current view as the privacy-mode sleep position. The preview runs only between
 * onResume and onPause, and PreviewStreamObserver turns stream status codes and frames into
 * player-cell updates. Direction presses drive a local overlay and post move or stop commands on
 * the edit device. Saving is a chain of three asynchronous steps: fetch the PTZ position, import a
 * snapshot image, then write the sleep config. One loading dialog is handed along the chain and
 * dismissed on whichever step ends it.
 */
package com.android.bc.remoteConfig.privacyMode

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.android.bc.bcplayer.BCPlayerCell
import com.android.bc.bcplayer.PLAYER_DEF
import com.android.bc.bcplayer.PTZAnimationControl
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.bean.channel.BC_SLEEP_CFG_POSITION_BEAN
import com.android.bc.component.PTZControlViewDark
import com.android.bc.databinding.PositionSettingLayoutBinding
import com.android.bc.devicemanager.BCAudioData
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.stream.IStreamGroupListener
import com.android.bc.devicemanager.stream.LiveStreamGroup
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.devicemanager.stream.StreamManager
import com.android.bc.global.GlobalAppManager
import com.android.bc.global.GlobalApplication
import com.android.bc.global.ICallbacks
import com.android.bc.realplay.PTZ_ACTION
import com.android.bc.realplay.PreviewCenter
import com.android.bc.util.Utility
import com.android.bc.util.task.AsyncTaskManager
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.mvvm.BaseViewModel
import com.mcu.bralerex.R
import com.bralerex.design.component.dialog.BCDialog

class PrivacyPositionSettingActivity: BaseActivity<BaseViewModel, PositionSettingLayoutBinding>() {

    private val TAG = "PrivacyPositionSettingActivity"
    /**
     * Read once when the activity is built; if it is null, every preview, PTZ and save path logs
     * and returns without doing anything.
     */
    private val channel: Channel? = GlobalAppManager.getInstance().editChannel
    private val previewObserver = PreviewStreamObserver()
    private val snapManager = AsyncTaskManager()
    /**
     * Set to true by any direction action, including STOP, and never cleared, so after the first
     * touch on the PTZ pad the back button always asks before leaving.
     */
    private var mIsMovePtz: Boolean = false

    /**
     * Name under which the snapshot is imported; savePositionConfig writes the same name into the
     * config, so both steps must use this one constant.
     */
    private val POSITION_IMAGE_NAME = "privacyPositionImage"

    override fun initView(savedInstanceState: Bundle?) {
        // Clears only the light-status-bar bit and keeps the other flags, so the status bar icons
        // draw light on this page's dark layout.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

        mViewBind.navigationBar.showEditPageBarMode()
        mViewBind.navigationBar.setTitleColor(Utility.getResColor(R.color.white))

        setPlayerSize()

        initListener()
    }

    private fun initListener() {
        // The callback is enabled and has an empty body, so system back does nothing here; the
        // page is left through the navigation bar's left button.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }
        })

        mViewBind.navigationBar.setLeftClickListener {
            if (mIsMovePtz) {
                BCDialog.Builder(this, Utility.getResString(com.mcu.bralerex.R.string.common_unsave_exit_dialog_text))
                    .addButton(BCDialog.ButtonEntry(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button), false) {
                        it.dismiss()
                    })
                    .addButton(BCDialog.ButtonEntry(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_exit), true) {
                        it.dismiss()
                        finish()
                    })
                    .build()
                    .show()
            } else {
                finish()
            }
        }

        mViewBind.navigationBar.setRightClickListener {
            savePosition()
        }

        mViewBind.playerCell.setCellDelegate(object : BCPlayerCell.IPlayerCellDelegate {
            override fun playerCellReconnectViewClick(cell: BCPlayerCell) {
                openCurrentChannel()
            }
        })

        // Cameras that only move in four directions get a pad limited to those directions;
        // otherwise the pad keeps its default layout.
        if (channel?.isSupportOnly4DirectionsPTZ == true) {
            mViewBind.ptzControl.setIsOnly4Directions(true)
        }

        mViewBind.ptzControl.setIPTZDirectionDelegate(object : PTZControlViewDark.IPTZDirectionDelegate{
            override fun ptzDirAction(ptzAction: PTZ_ACTION) {
                val editDevice = GlobalAppManager.getInstance().editDevice
                if (editDevice != null && channel != null) {
                    mIsMovePtz = true

                    showPTZAnimation(ptzAction)
                    // The overlay changes at once on the UI thread, while the device command runs
                    // later on the edit device's queue; any action not listed also sends a stop.
                    editDevice.post {
                        when (ptzAction) {
                            PTZ_ACTION.DIR_UP -> channel?.remotePtzUp(GlobalApplication.getInstance().ptzSpeed)
                            PTZ_ACTION.DIR_DOWN -> channel?.remotePtzDown(GlobalApplication.getInstance().ptzSpeed)
                            PTZ_ACTION.DIR_UP_LEFT -> channel?.remotePtzUpLeft(GlobalApplication.getInstance().ptzSpeed)
                            PTZ_ACTION.DIR_UP_RIGHT -> channel?.remotePtzUpRight(GlobalApplication.getInstance().ptzSpeed)
                            PTZ_ACTION.DIR_LEFT -> channel?.remotePtzLeft(GlobalApplication.getInstance().ptzSpeed)
                            PTZ_ACTION.DIR_DOWN_LEFT -> channel?.remotePtzDownLeft(GlobalApplication.getInstance().ptzSpeed)
                            PTZ_ACTION.DIR_RIGHT -> channel?.remotePtzRight(GlobalApplication.getInstance().ptzSpeed)
                            PTZ_ACTION.DIR_DOWN_RIGHT -> channel?.remotePtzDownRight(GlobalApplication.getInstance().ptzSpeed)
                            PTZ_ACTION.STOP -> channel?.remotePtzStop()
                            else -> channel?.remotePtzStop()
                        }
                    }
                }
            }

            override fun touchDown() {

            }

            override fun touchUp() {
                val editDevice = GlobalAppManager.getInstance().editDevice
                if (editDevice != null && channel != null) {
                    // The overlay is stopped here on the UI thread; only the command is posted.
                    showPTZAnimation(PTZ_ACTION.STOP)
                    editDevice.post {
                        channel?.remotePtzStop()
                    }
                }
            }
        })
    }


    /**
     * Starting the preview here and stopping it in onPause keeps the stream running only while the
     * page is visible; the reconnect button calls the same open path.
     */
    override fun onResume() {
        super.onResume()

        openCurrentChannel()
    }

    override fun onPause() {
        super.onPause()

        closeCurrentChannel()
    }

    /**
     * 保存位置点
     */
    private fun savePosition() {
        if (channel == null) {
            BCLog.e(TAG, "savePosition, channel is null")
            return
        }

        val dialog = LoadingDialog(this)
        dialog.show()

        // First step of the save chain: the position is fetched before savePositionConfig reads
        // channel.channelBean.ptzPos. If the fetch fails, the chain stops here and the dialog is
        // closed.
        channel.postAsync({
            channel.remoteGetPtzPosition()
        }, 2367) { s, e, p ->
            if (e != 0) {
                Utility.showToast(R.string.common_operate_failed_try_again_toast_tip)
                dialog.dismiss()
            } else {
                importPositionImage(dialog)
            }
        }
    }

    /**
     * 将当前画面作为位置点图片
     */
    private fun importPositionImage(loadingDialog: LoadingDialog) {
        if (channel == null) {
            BCLog.e(TAG, "importPositionImage, channel is null")
            loadingDialog.dismiss()
            return
        }

        // The snapshot import runs as a task on snapManager. Only when it reports success does the
        // config write start, and the same dialog goes with it.
        snapManager.addTask(PrivacyImportImageTask(channel, POSITION_IMAGE_NAME, object : ICallbacks.BoolCallback {
            override fun callback(success: Boolean) {
                if (!success) {
                    BCLog.e(TAG, "importPositionImage fail")
                    Utility.showToast(R.string.common_operate_failed_try_again_toast_tip)
                    loadingDialog.dismiss()
                } else {
                    savePositionConfig(loadingDialog)
                }
            }
        }))
    }

    private fun savePositionConfig(loadingDialog: LoadingDialog) {
        if (channel == null) {
            BCLog.e(TAG, "importPositionImage, channel is null")
            loadingDialog.dismiss()
            return
        }

        channel.postAsync({
            // Marks the position as moved and pairs the PTZ position with the image name, so the
            // device config points at the snapshot imported one step earlier.
            val sleep_cfg_position_bean = BC_SLEEP_CFG_POSITION_BEAN()
            sleep_cfg_position_bean.isPositionMoved = true
            sleep_cfg_position_bean.ptzPosition = channel.channelBean.ptzPos
            sleep_cfg_position_bean.imageName(POSITION_IMAGE_NAME)
            channel.remoteSetSleepPosition(sleep_cfg_position_bean.origin)
        }, 2469) {s, e, p ->

            loadingDialog.dismiss()

            if (e != 0) {
                BCLog.e(TAG, "savePosition: fail $e")
                Utility.showToast(R.string.common_operate_failed_try_again_toast_tip)
            } else {
                BCLog.d(TAG, "savePosition: success")

                Utility.showToast(R.string.remote_confilg_privacy_mode_point_setting_successful_toast)

                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private var mPTZAnimationControl: PTZAnimationControl? = null
    /**
     * The control is created lazily on the first direction action. On STOP it is unbound, plays
     * the STOP animation and is then dropped, so the next direction builds a fresh one and binds
     * it to the player cell again.
     */
    private fun showPTZAnimation(ptzAction: PTZ_ACTION) {
        if (mPTZAnimationControl == null) {
            mPTZAnimationControl = PTZAnimationControl(this)
        }

        if (PTZ_ACTION.STOP == ptzAction) {
            mPTZAnimationControl?.unbind()
        } else {
            mPTZAnimationControl?.bindToViewGroup(mViewBind.playerCell)
        }

        mPTZAnimationControl?.showAnimation(ptzAction)

        if (PTZ_ACTION.STOP == ptzAction) {
            mPTZAnimationControl = null
        }
    }

    inner class PreviewStreamObserver: IStreamGroupListener {
        override fun onStreamTypeChange(
            streamGroup: StreamGroup<*>,
            oldType: Int,
            newType: Int
        ) {
            // Not use
        }

        override fun onAudioDataChange(streamGroup: StreamGroup<*>, audio: BCAudioData) {
            // Not use
        }

        override fun onRecordStateChange(streamGroup: StreamGroup<*>) {
        }

        /**
         * Converts status codes into cell states: -3 opens the video, -8, -5 and -2 show opening,
         * -9 shows video lost, -10 shows the unbound state, -1 shows nothing, and -7, -6, -4 or
         * any other code show closed.
         */
        override fun onStreamGroupStatusChange(streamGroup: StreamGroup<*>, status: Int) {
            var cellStatus = PLAYER_DEF.CELL_STATUS.NONE
            BCLog.e(TAG, "run: status$status")
            when (status) {
                -8, -5, -2 -> cellStatus = PLAYER_DEF.CELL_STATUS.OPENING
                -3 -> cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED
                -7, -6, -4 -> cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED
                -9 -> cellStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST
                -1 -> cellStatus = PLAYER_DEF.CELL_STATUS.NONE
                -10 -> cellStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND
                else -> cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED
            }

            mViewBind.playerCell.updateShowViewByStatus(cellStatus)
        }

        /**
         * A frame counts as proof that the stream is open. For example, if previewStatus is still
         * -2 or the cell is not yet OPEN_SUCCEED, the cell is switched to OPEN_SUCCEED before
         * drawing. The frame drawn is the one the stream group returns, not the frame argument.
         */
        override fun onFrameDataChange(streamGroup: StreamGroup<*>, frame: YUVFrameData) {
            if (streamGroup !is LiveStreamGroup)
                return
            if (-3 != streamGroup.previewStatus || mViewBind.playerCell.status != PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED) {
                mViewBind.playerCell.updateShowViewByStatus(PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED)
            }
            mViewBind.playerCell.render(streamGroup.getFrameData())
        }
    }

    private fun openCurrentChannel() {
        if (channel == null) {
            BCLog.e(TAG, "openCurrentChannel, channel is null")
            return
        }

        // The observer is attached before the stream starts, so status changes raised by starting
        // it reach the player cell; a null stream leaves the cell untouched.
        val previewStream = StreamManager.getNormalPreviewStream(channel)
        if (previewStream != null) {
            previewStream.observeStream(this, previewObserver)
            PreviewCenter.getInstance().startFluent(previewStream)
        }
    }

    private fun closeCurrentChannel() {
        if (channel == null) {
            BCLog.e(TAG, "closeCurrentChannel, channel is null")
            return
        }

        // Mirrors openCurrentChannel in reverse order: the stream is stopped first, then the
        // observer is removed.
        val previewStream = StreamManager.getNormalPreviewStream(channel)
        if (previewStream != null) {
            PreviewCenter.getInstance().stopWithStream(previewStream)
            previewStream.removeObserver(previewObserver)
        }
    }

    /**
     * Sizes the cell to the full screen width and derives its height from the stored image ratio.
     * For example, a width of 1080 with a ratio of 16/9 gives 1080 / 1.777… = 607.5, which
     * truncates to a height of 607. With no channel, the layout size is left as it is.
     */
    private fun setPlayerSize() {
        if (channel != null) {
            val imageRatio = channel.imageRatioFromDB
            val screenWidth = Utility.getScreenWidth(this)
            val layoutParams = mViewBind.playerCell.layoutParams
            layoutParams.width = screenWidth
            layoutParams.height = (screenWidth / imageRatio).toInt()
            mViewBind.playerCell.layoutParams = layoutParams
        }
    }
}
