/*
 * Binds one audio reply row in a selection list to an AudioMessageDataBean and to the
 * activity-scoped AutoReplyAudioViewModel. It shows the reply text and picks a festival background
 * by the text's line count, then sizes the row to match. The select and listen-test buttons call
 * into the view model. Selection and playing state are observed only once the row is laid out and
 * has a lifecycle owner. Each bind first drops the selection observer from this holder's previous
 * bind, and the listen button gets its data on attach and loses it on detach.
 */
package com.android.bc.remoteConfig.doorbell.viewHolder

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.findFragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.common.viewholder.BaseViewHolder
import com.android.bc.component.BCFragment
import com.android.bc.databinding.AudioReplayLayoutSelectItemBinding
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.android.bc.remoteConfig.doorbell.vm.AutoReplyAudioViewModel
import com.bc.library.BCLog
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.extension.expandTouchDelegate
import com.bc.library.extension.updateHeight
import com.bc.library.extension.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.mcu.bralerex.R

class AudioSelectHolder(val binding: AudioReplayLayoutSelectItemBinding) :
    BaseViewHolder<AudioMessageDataBean>(binding.root) {

    /**
     * Reads quickReplyText.lineCount, so it is only right after the text has been laid out. The
     * row height is (22 + 22 × lines) dp, so 2 lines give 66 dp and 3 give 88 dp. Line counts
     * other than 1 to 3 load no background but still resize the row.
     */
    lateinit var textLayoutListener: (AudioMessageDataBean) -> Unit
    val TAG = "FestivalAudio"
    /**
     * Detaches this holder's selection observer from the LiveData it was added to, and stays null
     * until a bind registers one.
     */
    private var removeSelectedObserver: (() -> Unit)? = null

    init {
        // 根据文本行数加载节日背景并调整高度
        textLayoutListener = { data ->
            when (binding.quickReplyText.lineCount) {
                // One line uses festivalBG_URL, two use festivalBG_2_URL and three use
                // festivalBG_3_URL. SIZE_ORIGINAL makes Glide load the image at its own pixel size
                // rather than the view's size.
                1 -> {
                    Glide.with(binding.ivHolidayBg)
                        .load(data.festivalBG_URL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(binding.ivHolidayBg)
                }

                2 -> {
                    Glide.with(binding.ivHolidayBg)
                        .load(data.festivalBG_2_URL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(binding.ivHolidayBg)
                }

                3 -> {
                    Glide.with(binding.ivHolidayBg)
                        .load(data.festivalBG_3_URL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(binding.ivHolidayBg)
                }
            }
            binding.root.updateHeight((22 + (binding.quickReplyText.lineCount * 22)).dp())
            binding.quickReplyText.updateHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onBindViewHolder(data: AudioMessageDataBean) {
        val itemViewContext = itemView.context

        /**
         * 使用activity的viewModel（数据不与Fragment绑定）
         */
        val viewModel = if (itemViewContext is AppCompatActivity) {
            // The view model is scoped to the activity, so every fragment in it shares the
            // instance. If the context is not an AppCompatActivity, this is null and every view
            // model call below is skipped.
            itemViewContext.viewModels<AutoReplyAudioViewModel>().value
        } else {
            null
        }

        binding.quickReplyText.text = data.replyContent
        binding.selectButton.clickWithTrigger {
            viewModel?.selectPage_selectTempAudio(data)
            try {
                // findFragment throws when the button is not inside a fragment's view, so the
                // error is only logged, after the selection has already been stored.
                binding.selectButton.findFragment<BCFragment>()
                    .backToLastFragment()
            } catch (e: Exception) {
                BCLog.e(TAG, "AudioSelectHolder not found specified fragment: $e")
            }
        }

        binding.testQuickReplyButton.apply {
            // Hidden for the audioId -1 entry, and for items whose isSupportListenTest is false.
            this.visible(data.audioId != -1 && data.isSupportListenTest)
            this.clickWithTrigger {
                // Playback runs in the lifecycleScope of the view tree's owner, so nothing plays
                // if the row has no owner.
                binding.root.findViewTreeLifecycleOwner()?.let { owner ->
                    viewModel?.playAudio(owner.lifecycleScope, data)
                }

            }
        }

        binding.selectButton.expandTouchDelegate()
        binding.quickReplyText.run {
            // post defers the first call until the pending layout has run, so lineCount reflects
            // the new text. The one-shot listener then reruns it after the next layout.
            post {
                textLayoutListener(data)
                this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed before the call, because the height change made inside
                        // textLayoutListener triggers another layout that would otherwise call it
                        // again.
                        removeOnLayoutChangeListener(this)
                        textLayoutListener(data)
                    }
                })
            }
        }

        // 附加到窗口后设置试听按钮数据
        if(binding.testQuickReplyButton.isAttachedToWindow){
            binding.testQuickReplyButton.data = data
        }else{
            // The button gets its data on first attach, and the listener removes itself so it
            // fires only once.
            binding.testQuickReplyButton.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    binding.testQuickReplyButton.removeOnAttachStateChangeListener(this)
                    binding.testQuickReplyButton.data = data
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        // 从窗口分离后清空试听按钮数据
        if(!binding.testQuickReplyButton.isAttachedToWindow){
            binding.testQuickReplyButton.data = null
        }else{
            binding.testQuickReplyButton.addOnAttachStateChangeListener(object :View.OnAttachStateChangeListener{
                override fun onViewAttachedToWindow(v: View) {}

                // Clears the data the first time the button leaves the window, then unregisters
                // itself.
                override fun onViewDetachedFromWindow(v: View) {
                    binding.testQuickReplyButton.removeOnAttachStateChangeListener(this)
                    binding.testQuickReplyButton.data = null
                }
            })

        }

        // Only this holder's observer from its last bind goes; it would show the old item.
        removeSelectedObserver?.invoke()
        removeSelectedObserver = null
        // 布局完成后监听选中状态与播放状态
        when {
            // isLaidOut with no pending layout request means the row has a current layout. It can
            // then find its lifecycle owner and register observers right away.
            binding.root.run { isLaidOut && !isLayoutRequested } -> {
                binding.root.findViewTreeLifecycleOwner()?.let { owner ->
                    val selectedObserver = androidx.lifecycle.Observer<AudioMessageDataBean?> { item ->
                        when {
                            (item == null && data.audioId == -1) -> {
                                // When nothing is selected, the audioId -1 entry is the one shown
                                // checked, using the local drawable and no URL.
                                binding.selectButton.setImageResource(R.drawable.co_checkbox_click)
                            }

                            else -> {
                                // Compares the selected item with this row's item using ==. A
                                // match loads the selected image and otherwise the unselected one,
                                // with the matching local checkbox as placeholder.
                                Glide.with(binding.selectButton)
                                    .load(if (item == data) data.selectBG_Selected_URL else data.selectBG_UnSelected_URL)
                                    .placeholder(if (item == data) R.drawable.co_checkbox_click else R.drawable.co_checkbox_none)
                                    .into(binding.selectButton)
                            }
                        }
                    }
                    viewModel?.selectPage_selectedLiveDataAudio()?.let { live ->
                        removeSelectedObserver = { live.removeObserver(selectedObserver) }
                        live.observe(owner, selectedObserver)
                    }

                    // Uses the listen button's own observer, so the button follows whether this
                    // item is playing.
                    viewModel?.observePlayingState(owner, data, binding.testQuickReplyButton.getObserver() as androidx.lifecycle.Observer<AudioMessageDataBean?>)
                }
            }

            else -> {
                // Defers observer setup until the row's next layout, because before then the owner
                // lookup may fail. The listener removes itself from the root after one call.
                binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        binding.root.findViewTreeLifecycleOwner()?.let { owner ->
                            val selectedObserver = androidx.lifecycle.Observer<AudioMessageDataBean?> { item ->
                                when {
                                    (item == null && data.audioId == -1) -> {
                                        binding.selectButton.setImageResource(R.drawable.co_checkbox_click)
                                    }

                                    else -> {
                                        Glide.with(binding.selectButton)
                                            .load(if (item == data) data.selectBG_Selected_URL else data.selectBG_UnSelected_URL)
                                            .placeholder(if (item != data) R.drawable.co_checkbox_none else R.drawable.co_checkbox_click)
                                            .into(binding.selectButton)
                                    }
                                }
                            }
                            viewModel?.selectPage_selectedLiveDataAudio()?.let { live ->
                                removeSelectedObserver = { live.removeObserver(selectedObserver) }
                                live.observe(owner, selectedObserver)
                            }

                            // Registers playing state the same way as the immediate branch, once
                            // the deferred layout has happened.
                            viewModel?.observePlayingState(owner, data, binding.testQuickReplyButton.getObserver() as androidx.lifecycle.Observer<AudioMessageDataBean?>)
                        }
                    }
                })
            }
        }
    }
}
