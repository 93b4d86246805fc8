/*
 * An image view that shows a cached cover chosen by the id stored in its tag. While it is
 * attached, it collects a shared state flow and reacts only to events whose id equals its tag. A
 * Success event redraws the view from the cache, and any other state clears the image. setCoverId
 * stores the id and redraws at once.
 */
package com.components.coverview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.android.bc.remoteConfig.setting.homebase.alarmLog.CoverCacheManager
import com.bc.library.BCLog
import com.bumptech.glide.Glide

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EventLogCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "EventLogCoverView"
    }

    private var currentState: State = State.Loading

    private var stateJob: Job? = null

    enum class State {
        Loading, Failed, Encrypted, Deleted, Success
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The collection runs in the view tree's lifecycle scope. If no owner is found, no job
        // starts and state events are never received.
        stateJob = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            EventLogCoverDownloadHelper.coverStateFlow.collect {
                if (tag == it.id) {
                    updateState(it.state)
                }
            }
        }
        // Redraws on attach so that a cover already in the cache appears without waiting for an
        // event.
        updateDrawable()
    }

    override fun onDetachedFromWindow() {
        stateJob?.cancel()
        stateJob = null
        super.onDetachedFromWindow()
    }

    /**
     * 设置封面 id
     */
    fun setCoverId(id: String) {
        tag = id
        updateDrawable()
    }

    fun updateState(state: State) {
        currentState = state
        if (state == State.Success) {
            updateDrawable()
        } else {
            // Loading, Failed, Encrypted and Deleted all show an empty image.
            setImageDrawable(null)
        }
    }

    private fun updateDrawable() {
        // Returns with nothing changed when the tag is not a String or the cache has no entry, so
        // the old image stays.
        val id = tag as? String ?: return
        val drawable = CoverCacheManager.getCache(id) ?: return
        runCatching {
            BCLog.d(TAG, "updateDrawable() called tag = $id, drawable = ${this.drawable}")
            // A square drawable, such as 100x100 (ratio 1), is fit-centered. Any other ratio, such
            // as 160x90, is center-cropped.
            scaleType = when {
                drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight == 1F ->
                    ScaleType.FIT_CENTER
                else -> ScaleType.CENTER_CROP
            }
        }
        Glide.with(this)
            .load(drawable)
            .placeholder(this.drawable) // 加载时保留当前显示的图片
            .into(this)
    }

}
