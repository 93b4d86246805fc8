/*
 * Bottom dialog that reports a LAN download by switching one layout between downloading, success
 * and failed looks as updateData receives BottomDownloadDialog.DownloadInfo values. Callers
 * register cancel, retry and share callbacks, and the buttons, a tap on the root and a back-press
 * route to them. The last info and state are kept so that show() can re-render stored data and
 * cancelDownload can decide whether a cancel still needs reporting.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import android.content.Context
import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.databinding.DialogLanBottomDownloadBinding
import com.bc.library.R
import com.bc.library.extension.getColorRes
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.invisible
import com.bc.library.extension.roundDrawable
import com.bc.library.extension.visible

class BottomLanDownloadDialog(context: Context) :
    BaseViewBindingDialog<DialogLanBottomDownloadBinding>(context) {

    /**
     * Each callback is optional: with none set, share and cancel only dismiss and retry does
     * nothing.
     */
    private var cancelListener: (() -> Unit)? = null
    private var retryListener: (() -> Unit)? = null
    private var shareListener: (() -> Unit)? = null

    /**
     * Starts as Downloading, so closing the dialog before any update still reports a cancel.
     */
    private var currentState: BottomDownloadDialog.State = BottomDownloadDialog.State.Downloading
    /**
     * Set by both updateData and updateDataOnly, and replayed by show().
     */
    private var currentInfo: BottomDownloadDialog.DownloadInfo? = null

    override fun initView() {

        // A tap on the root closes the dialog and aborts the transfer. dismiss() does not fire the
        // OnCancelListener set below, so cancelListener runs once here, not twice.
        mBinding.root.setOnClickListener {
            dismiss()
            cancelDownload()
        }

        // 设置分享按钮的圆角背景
        mBinding.tvShare.background = roundDrawable(
            getDimensionRes(R.dimen.dp_12),
            getColorRes(com.mcu.bralerex.R.color.b_6)
        )

        mBinding.tvShare.setOnClickListener {
            dismiss()
            shareListener?.invoke()
        }

        mBinding.tvCancel.setOnClickListener {
            dismiss()
            cancelDownload()
        }

        // Retry leaves the dialog open so that the next Downloading update reuses it.
        mBinding.tvRetry.setOnClickListener {
            retryListener?.invoke()
        }

        // Back-press cancellation goes through cancel(), which fires this listener, so it reports
        // the abort as well.
        setOnCancelListener {
            cancelDownload()
        }
    }

    override fun show() {
        // currentInfo may have been stored by updateDataOnly while hidden. After super.show()
        // isShowing is true, so the nested updateData renders without calling show() again.
        super.show()
        // 如果已有数据，刷新显示
        currentInfo?.let { updateData(it) }
    }

    /**
     * Only a Downloading or Failed download is reported. After Success or Canceled, closing the
     * dialog is silent.
     */
    private fun cancelDownload() {
        if (currentState == BottomDownloadDialog.State.Downloading || currentState == BottomDownloadDialog.State.Failed) {
            cancelListener?.invoke()
        }
    }

    fun updateData(info: BottomDownloadDialog.DownloadInfo) {
        // Stored before the branch so that the show() call below, which replays currentInfo,
        // renders this same info.
        currentInfo = info
        currentState = info.state

        when (info.state) {
            BottomDownloadDialog.State.Downloading -> {
                // Only the Downloading state opens the dialog. Success and Failed restyle the
                // views without showing it.
                if (!isShowing) {
                    show()
                }

                mBinding.tvState.setText(com.mcu.bralerex.R.string.common_Downloading)
                mBinding.tvHint.text = if (info.multiFile) {
                    context.getString(com.mcu.bralerex.R.string.common_most_video_loading)
                } else {
                    context.getString(com.mcu.bralerex.R.string.common_video_Recording_time, info.fileName)
                }

                mBinding.groupButton.invisible()
                mBinding.ivState.invisible()
                // Example: progress 42 sets the bar to 42 and its label to "42%".
                mBinding.progressBar.setProgress(info.progress.toFloat())
                mBinding.progressBar.setText("${info.progress}%")
                mBinding.progressBar.visible()
                mBinding.llShare.invisible()
            }

            BottomDownloadDialog.State.Success -> {
                mBinding.ivState.setImageResource(com.mcu.bralerex.R.drawable.player_download_susseed)
                mBinding.tvState.setText(com.mcu.bralerex.R.string.remote_playback_download_dialog_downloaded)
                mBinding.tvHint.text = if (info.multiFile) {
                    context.getString(com.mcu.bralerex.R.string.common_most_video_loading_Finish)
                } else {
                    context.getString(com.mcu.bralerex.R.string.common_video_Recording_time, info.fileName)
                }

                mBinding.groupButton.invisible()
                mBinding.progressBar.invisible()
                mBinding.ivState.visible()

                // The share row appears only when a share listener was set before this update.
                if (shareListener != null) {
                    mBinding.llShare.visible()
                }
            }

            BottomDownloadDialog.State.Failed -> {
                mBinding.ivState.setImageResource(com.mcu.bralerex.R.drawable.player_download_fail)
                mBinding.tvState.setText(com.mcu.bralerex.R.string.common_view_download_failed)
                mBinding.tvHint.text = if (info.multiFile) {
                    context.getString(com.mcu.bralerex.R.string.common_most_video_loading_fail)
                } else {
                    context.getString(com.mcu.bralerex.R.string.common_video_Recording_time, info.fileName)
                }

                mBinding.groupButton.visible()
                mBinding.progressBar.invisible()
                mBinding.ivState.visible()
                mBinding.llShare.invisible()
            }

            BottomDownloadDialog.State.Canceled -> {
                // The state is already recorded as Canceled, so cancelDownload stays silent for
                // this download afterwards.
                dismiss()
            }

            else -> {}
        }
    }

    fun setOnDownloadCancelListener(listener: () -> Unit) {
        this.cancelListener = listener
    }

    fun setOnRetryListener(listener: () -> Unit) {
        this.retryListener = listener
    }

    fun setOnShareListener(listener: () -> Unit) {
        this.shareListener = listener
    }

    /**
     * Keeps the latest info while the dialog is hidden. currentState is left unchanged, so
     * cancelDownload goes by the last rendered state until show() replays this info.
     */
    fun updateDataOnly(info: BottomDownloadDialog.DownloadInfo) {
        // 只更新数据，不显示界面
        currentInfo = info
    }
}
