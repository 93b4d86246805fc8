/*
 * A status strip for playback search that turns a refresh mode into visibility, a loading
 * animation and a message. The layout is inflated into this view in init, and the binding attaches
 * to it lazily on the first setState. In the hard-drive error and load-failure modes, a format
 * string receives an action phrase, and that phrase is tinted b_6. A success hides the strip,
 * while any mode not handled here leaves it as it was.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.android.bc.databinding.ViewPlaybackSearchStateBinding
import com.android.bc.playback.PlaybackController
import com.android.bc.util.Utility
import com.bc.library.extension.setVisibility
import com.bc.library.view.prolificinteractive.materialcalendarview.CalendarDay
import com.mcu.bralerex.R

class PlaybackSearchStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * bind(this) finds the child views that init already added. The first access happens in
     * setState, after construction.
     */
    private val viewbind by lazy {
        ViewPlaybackSearchStateBinding.bind(this)
    }

    init {
        // With attachToRoot set to true, the inflated children go straight into this LinearLayout.
        LayoutInflater.from(context).inflate(com.android.bc.R.layout.view_playback_search_state, this, true)
    }

    companion object {
        const val TAG = "PlaybackSearchStateView"
    }

    /**
     * The list is read only in NO_FILE, and isSdRecord is read only in HDD_ERROR.
     */
    fun setState(state: PlaybackController.REFRESH_MODE,
                 list: List<CalendarDay>,
                 isSdRecord: Boolean) {

        // The loader is visible only while REFRESHING. Every other mode also cancels its
        // animation, so it does not keep running while hidden.
        viewbind.loadImage.setVisibility(state == PlaybackController.REFRESH_MODE.REFRESHING)
        if (state != PlaybackController.REFRESH_MODE.REFRESHING) {
            viewbind.loadImage.cancelAnimation()
        }

        when (state) {
            PlaybackController.REFRESH_MODE.HDD_ERROR -> {
                // 显示错误
                viewbind.root.setVisibility(true)

                val hddErrString = resources.getString(R.string.common_playback_hdd_erro_button)
                val clickStr = resources.getString(R.string.common_click_for_help)

                val resultString = String.format(hddErrString, clickStr)
                val clickableString = SpannableStringBuilder(resultString)
                // The tinted range is the last N characters, where N is the length of the help
                // phrase. This matches the inserted phrase when the placeholder ends the format.
                // For example, a 30-character result with a 14-character phrase tints characters
                // 16 to 30.
                clickableString.setSpan(
                    ForegroundColorSpan(Utility.getResColor(R.color.b_6)),
                    resultString.length - resources.getString(R.string.common_click_for_help).length,
                    resultString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // For SD-card recording, plain storage-error text replaces the tinted hard-drive
                // message.
                viewbind.tvName.text =
                    if (isSdRecord) context.getString(R.string.common_playback_storage_erro) else clickableString
            }
            PlaybackController.REFRESH_MODE.REFRESHING -> {
                // 显示loading
                viewbind.loadImage.playAnimation()

                viewbind.root.setVisibility(true)

                viewbind.tvName.setText(R.string.common_video_loading)
            }
            PlaybackController.REFRESH_MODE.REFRESH_FAILED -> {
                // 显示失败
                viewbind.root.setVisibility(true)

                val retryStr = Utility.getResString(R.string.common_dialog_retry_button)

                val resultString = String.format(
                    Utility.getResString(R.string.common_playback_loading_failed),
                    retryStr
                )

                // Here the phrase is found with indexOf, so the placeholder can sit anywhere. For
                // example, "Load failed, Retry" puts "Retry" at 13 and tints 13 to 18.
                val retryStartIndex = resultString.indexOf(retryStr)
                val retryEndIndex = retryStartIndex + retryStr.length

                val clickableString = SpannableStringBuilder(resultString)
                clickableString.setSpan(
                    ForegroundColorSpan(Utility.getResColor(R.color.b_6)),
                    retryStartIndex,
                    retryEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                viewbind.tvName.text = (clickableString)
            }
            PlaybackController.REFRESH_MODE.REFRESH_SUCCEED -> {
                // loading成功，隐藏
                viewbind.root.setVisibility(false)
            }
            PlaybackController.REFRESH_MODE.NO_FILE -> {
                // 显示无文件

                viewbind.root.setVisibility(true)

                // An empty day list selects the month-wide no-file text. A non-empty list selects
                // the general no-file text.
                if (list.isEmpty()) {
                    viewbind.tvName.setText(R.string.remote_playback_choose_file_bar_refresh_no_file_this_month)
                } else {
                    viewbind.tvName.setText(R.string.sidebar_cloud_video_page_no_file)
                }

            }
            PlaybackController.REFRESH_MODE.UNINITIALIZED -> {
                // 显示未初始化
                viewbind.root.setVisibility(true)
                viewbind.tvName.setText(R.string.common_not_init)
            }
            else -> {
                // 什么也不做
            }
        }
    }
}
