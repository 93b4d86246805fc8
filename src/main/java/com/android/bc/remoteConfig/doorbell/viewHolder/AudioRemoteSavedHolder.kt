/*
 * Binds one saved audio reply to its card: the reply text, a card height that follows the text's
 * line count, a test-play button and a more-options button. The view model is the activity-scoped
 * AutoReplyAudioViewModel, looked up only when the item's context is an AppCompatActivity;
 * otherwise every view model call is skipped. Lifecycle wiring needs a view-tree lifecycle owner,
 * so it runs at once when the root's layout is current, and otherwise waits for the root's first
 * layout change. Both paths swap the auto-play observer kept in autoPlayObserver, link the playing
 * state to the test button's observer, and set click handlers that launch work in the owner's
 * lifecycleScope.
 */
package com.android.bc.remoteConfig.doorbell.viewHolder

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.common.viewholder.BaseViewHolder
import com.android.bc.component.BCFragment
import com.android.bc.databinding.QuickReplyRemoteSavedItemBinding
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.android.bc.remoteConfig.doorbell.vm.AutoReplyAudioViewModel
import com.bc.library.BCLog
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.updateHeight
import com.mcu.bralerex.R

class AudioRemoteSavedHolder(val binding: QuickReplyRemoteSavedItemBinding) : BaseViewHolder<AudioMessageDataBean>(binding.root) {

    /**
     * Tag for the log written when the more button's fragment lookup fails.
     */
    val TAG = "FestivalAudio"

    // Auto-play observer added by the latest bind, removed before this holder binds again.
    private var autoPlayObserver: androidx.lifecycle.Observer<Any?>? = null

    /**
     * Assigned in init, so it is ready before the first bind. It runs after the text is laid out.
     */
    lateinit var textLayoutListener: (AudioMessageDataBean) -> Unit

    init {
        // Resize the card to fit the number of text lines
        textLayoutListener = {
            binding.auditionMoreButton.setImageResource(R.drawable.co_more)
            binding.root.updateHeight(dp(22 + binding.quickReplyText.lineCount * 22))
            binding.quickReplyText.updateHeight(WRAP_CONTENT)
        }
    }

    override fun onBindViewHolder(data: AudioMessageDataBean) {
        val context = itemView.context
        // viewModels on the activity gives every holder in that activity the same view model
        // instance.
        val viewModel = if (context is AppCompatActivity) {
            context.viewModels<AutoReplyAudioViewModel>().value
        } else null
        binding.quickReplyText.text = data.replyContent
        binding.loadingButton.gone(true)
        binding.auditionMoreButton.gone(data.isDefaultAudio)

        binding.ivHolidayBg.gone()

        // Posting waits for the new text to be laid out before sizing. doOnNextLayout sizes again
        // after the following layout pass, in case the wrapping, and so the line count, changes.
        binding.quickReplyText.post {
            textLayoutListener(data)
            binding.quickReplyText.doOnNextLayout {
                textLayoutListener(data)
            }
        }

        // Gives the button its data now if it is in a window, or once it is attached.
        if (binding.testQuickReplyButton.isAttachedToWindow) {
            binding.testQuickReplyButton.data = data
        } else {
            binding.testQuickReplyButton.doOnAttach {
                binding.testQuickReplyButton.data = data
            }
        }

        // Clears the button's data right away when it is not in a window, or on its next detach
        // when it is.
        if (!binding.testQuickReplyButton.isAttachedToWindow) {
            binding.testQuickReplyButton.data = null
        } else {
            binding.testQuickReplyButton.doOnDetach {
                binding.testQuickReplyButton.data = null
            }
        }

        // A laid-out root with no pending layout request means the view-tree lifecycle owner can
        // be read now. Otherwise the wiring is deferred to the listener in the else branch.
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            ViewTreeLifecycleOwner.get(binding.root)?.let { lifecycleOwner ->
                viewModel?.currentAutoPlayAudio?.let { liveData ->
                    autoPlayObserver?.let { liveData.removeObserver(it) }
                    val observer = androidx.lifecycle.Observer<Any?> {
                        // The icon's visibility depends on whether the emitted value equals this
                        // item's data and on holiday-audio support. The barrier is then laid out
                        // again, since the icon change can move it.
                        binding.autoReplyIcon.gone(data != it || viewModel.isSupportHolidayAudio())
                        binding.rightBarrier.requestLayout()
                    }
                    autoPlayObserver = observer
                    liveData.observe(lifecycleOwner, observer)
                }
                // Hands the button's own observer to the view model, so its playing state follows
                // this item's audio.
                viewModel?.observePlayingState(lifecycleOwner, data, binding.testQuickReplyButton.getObserver() as androidx.lifecycle.Observer<AudioMessageDataBean?>)
                ViewTreeLifecycleOwner.get(binding.root)?.lifecycleScope?.let { scope ->
                    binding.testQuickReplyButton.clickWithTrigger {
                        viewModel?.playAudio(scope, data)
                    }
                    // findFragment throws when no fragment hosts the view. The catch leaves only
                    // the more button unwired and logs the error.
                    try {
                        val bcFragment = binding.auditionMoreButton.findFragment<BCFragment>()
                        binding.auditionMoreButton.clickWithTrigger {
                            viewModel?.showMorePopupWindow(scope, binding.auditionMoreButton, bcFragment, data)
                        }
                    } catch (e: Exception) {
                        BCLog.e(TAG, "not found specified fragment$e")
                    }
                }

                // Posted so the barrier is laid out again after the current layout pass finishes.
                binding.rightBarrier.post {
                    binding.rightBarrier.requestLayout()
                }
            }
        } else {
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed on the first call, so the deferred wiring runs once per bind.
                    v?.removeOnLayoutChangeListener(this)
                    // Repeats the wiring of the laid-out branch. If the root has no lifecycle
                    // owner even after layout, nothing is wired.
                    ViewTreeLifecycleOwner.get(binding.root)?.let { lifecycleOwner ->
                        viewModel?.currentAutoPlayAudio?.let { liveData ->
                            autoPlayObserver?.let { liveData.removeObserver(it) }
                            val observer = androidx.lifecycle.Observer<Any?> {
                                binding.autoReplyIcon.gone(data != it || viewModel.isSupportHolidayAudio())
                                binding.rightBarrier.requestLayout()
                            }
                            autoPlayObserver = observer
                            liveData.observe(lifecycleOwner, observer)
                        }
                        viewModel?.observePlayingState(lifecycleOwner, data, binding.testQuickReplyButton.getObserver() as androidx.lifecycle.Observer<AudioMessageDataBean?>)

                        // The scope ties play and popup work to the owner's lifecycle.
                        ViewTreeLifecycleOwner.get(binding.root)?.lifecycleScope?.let { scope ->
                            binding.testQuickReplyButton.clickWithTrigger {
                                viewModel?.playAudio(scope, data)
                            }
                            try {
                                val bcFragment = binding.auditionMoreButton.findFragment<BCFragment>()
                                binding.auditionMoreButton.clickWithTrigger {
                                    viewModel?.showMorePopupWindow(scope, binding.auditionMoreButton, bcFragment, data)
                                }
                            } catch (e: Exception) {
                                BCLog.e(TAG, "not found specified fragment$e")
                            }
                        }

                        binding.rightBarrier.post {
                            binding.rightBarrier.requestLayout()
                        }
                    }
                }
            })
        }


    }
}
