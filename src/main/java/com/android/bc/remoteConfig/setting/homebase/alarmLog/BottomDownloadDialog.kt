/*
 * Shows a download's progress and outcome in a dialog that updateData drives: each call stores the
 * latest DownloadInfo and switches the visible views for its state. Downloading opens the dialog
 * if it is hidden and fills a percent progress bar. Success and Failed show a status icon, with
 * retry buttons only on failure. Canceled just dismisses. Root taps, the Cancel button and dialog
 * cancellation all go through cancelDownload, which fires the registered cancel callback only
 * while the download is unfinished.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import android.content.Context
import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.databinding.DialogBottomDownloadBinding
import com.bc.library.R
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.invisible
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.visible

/**
 * Bottom dialog showing the progress and result of a video download
 */
class BottomDownloadDialog(context: Context) : BaseViewBindingDialog<DialogBottomDownloadBinding>(context) {

    /**
     * Last state applied by updateData; cancelDownload checks it so a finished download does not
     * fire the cancel callback.
     */
    private var currentState = State.Downloading
    /**
     * Re-applied by show(), so info stored while the dialog was hidden is rendered on opening.
     */
    private var currentInfo: DownloadInfo? = null

    private var cancelListener: (() -> Unit)? = null
    private var retryListener: (() -> Unit)? = null
    private var shareListener: (() -> Unit)? = null

    override fun initView() {
        mBinding.root.setOnClickListener {
            dismiss()
            cancelDownload()
        }
        mBinding.tvShare.background =
            roundDrawable(getDimensionRes(R.dimen.dp_12), getColorRes(com.mcu.bralerex.R.color.b_6))
        mBinding.tvShare.setOnClickListener {
            dismiss()
            shareListener?.invoke()
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
            cancelDownload()
        }
        // Does not dismiss, so the caller's next Downloading update redraws the dialog that is
        // already open.
        mBinding.tvRetry.setOnClickListener {
            retryListener?.invoke()
        }
        // Runs on cancel() paths such as a back press but not on dismiss(), so the explicit
        // dismiss calls above cancel separately.
        setOnCancelListener {
            cancelDownload()
        }
    }

    override fun show() {
        super.show()
        // When updateData(Downloading) calls show() while hidden, this nested call sees isShowing
        // already true and renders without recursing further.
        currentInfo?.let { updateData(it) }
    }

    private fun cancelDownload() {
        // Success and Canceled skip the callback because nothing is left to stop.
        if (currentState == State.Downloading || currentState == State.Failed) {
            cancelListener?.invoke()
        }
    }

    fun setOnDownloadCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    fun setOnRetryListener(listener: () -> Unit) {
        retryListener = listener
    }

    fun setOnShareListener(listener: () -> Unit) {
        shareListener = listener
    }

    /**
     * Updates the stored state before rendering, so cancel handling matches what is on screen.
     */
    fun updateData(info: DownloadInfo) {
        currentState = info.state
        currentInfo = info

        when (info.state) {
            State.Downloading -> {
                if (!isShowing) {
                    show()
                }
                with(mBinding) {
                    tvState.setText(com.mcu.bralerex.R.string.common_Downloading)
                    tvHint.text = if (info.multiFile) {
                        context.getString(com.mcu.bralerex.R.string.common_most_video_loading)
                    } else {
                        context.getString(com.mcu.bralerex.R.string.common_video_Recording_time, info.fileName)
                    }
                    groupButton.invisible()
                    ivState.invisible()
                    // For example, progress 42 sets the bar to 42f and labels it "42%".
                    progressBar.setProgress(info.progress.toFloat())
                    progressBar.setText("${info.progress}%")
                    progressBar.visible()
                    llShare.invisible()
                }
            }

            State.Success -> {
                with(mBinding) {
                    ivState.setImageResource(com.mcu.bralerex.R.drawable.player_download_susseed)
                    tvState.setText(com.mcu.bralerex.R.string.remote_playback_download_dialog_downloaded)
                    tvHint.text = if (info.multiFile) {
                        context.getString(com.mcu.bralerex.R.string.common_most_video_loading_Finish)
                    } else {
                        context.getString(com.mcu.bralerex.R.string.common_video_Recording_time, info.fileName)
                    }
                    groupButton.invisible()
                    progressBar.invisible()
                    ivState.visible()
                    // The share row appears only if a share listener was registered before this
                    // update.
                    if (shareListener != null) llShare.visible()
                }
            }
            State.Failed -> {
                with(mBinding) {
                    ivState.setImageResource(com.mcu.bralerex.R.drawable.player_download_fail)
                    tvState.setText(com.mcu.bralerex.R.string.common_view_download_failed)
                    tvHint.text = if (info.multiFile) {
                        context.getString(com.mcu.bralerex.R.string.common_most_video_loading_fail)
                    } else {
                        context.getString(com.mcu.bralerex.R.string.common_video_Recording_time, info.fileName)
                    }
                    groupButton.visible()
                    progressBar.invisible()
                    ivState.visible()
                    llShare.invisible()
                }
            }

            State.Canceled -> {
                // Only dismisses; since dismiss() does not trigger the cancel listener, no cancel
                // callback fires here.
                dismiss()
            }
        }
    }

    /**
     * Leaves currentState unchanged, so cancelDownload still uses the previously rendered state
     * until updateData runs.
     */
    fun updateDataOnly(info: DownloadInfo) {
        currentInfo = info
    }

    data class DownloadInfo(
        val state: State,
        val progress: Int = 0,
        val multiFile: Boolean = false,
        val fileName: String = ""
    )

    enum class State {
        Downloading,
        Failed,
        Success,
        Canceled
    }
}
