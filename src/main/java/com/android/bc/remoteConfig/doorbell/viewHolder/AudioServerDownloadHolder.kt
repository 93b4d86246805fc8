/*
 * Binds one quick-reply audio item to a list row: it shows the reply text, picks a festival
 * background by how many lines the text wraps to, and wires play and download buttons to an
 * activity-scoped AutoReplyAudioViewModel. Each bind first resets the row's icons and drops the
 * upload observer left by the previous bind. Once the root has a settled layout, either at once or
 * on its next layout change, it attaches an upload-status observer, a play click and a download
 * click through the view tree's lifecycle owner. The view model is found only when the item's
 * context is an AppCompatActivity; otherwise the play and download clicks do nothing.
 */
package com.android.bc.remoteConfig.doorbell.viewHolder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.common.viewholder.BaseViewHolder
import com.android.bc.databinding.QuickReplyServerDownloadItemBinding
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.android.bc.remoteConfig.doorbell.helper.DownloadStatus
import com.android.bc.remoteConfig.doorbell.helper.UploadStatus
import com.android.bc.remoteConfig.doorbell.vm.AutoReplyAudioViewModel
import com.android.bc.remoteConfig.doorbell.vm.exception.AudioFullException
import com.android.bc.remoteConfig.doorbell.vm.exception.DownloadFailedException
import com.android.bc.remoteConfig.doorbell.vm.exception.UploadingException
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.extension.updateHeight
import com.bc.library.extension.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.mcu.bralerex.R
import kotlinx.coroutines.launch

/**
 * Recycled row holder; the same binding is reused for different items, so every bind must undo
 * what the last one set up.
 */
class AudioServerDownloadHolder(val binding: QuickReplyServerDownloadItemBinding) : BaseViewHolder<AudioMessageDataBean>(binding.root) {
    val TAG = "FestivalAudio"
    /**
     * Set in init, so it is always assigned before any bind; it is invoked with the bound item
     * after the text is laid out.
     */
    lateinit var textLayoutListener: (AudioMessageDataBean) -> Unit
    /**
     * Undo action for the upload observer registered by the latest bind; null when none is
     * registered.
     */
    private var removeUploadObserver: (() -> Unit)? = null

    init {
        // One listener is shared by all three background cases; both callbacks return false, so
        // Glide still places the image or error itself and only the overlay icons are swapped
        // here.
        val glideListener =
            object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?,
                    model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // Glide may report a null model, so the address is logged only when present.
                    if (model != null) {
                        BCLog.w(TAG, "SKIN loading failed $model")
                    }
                    //加载失败
                    binding.loadingButton.setAnimation(R.raw.jvhua_loading)
                    binding.downloadButton.setImageResource(R.drawable.co_download_se)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    BCLog.w(TAG, "SKIN loading success $model")
                    //加载成功
                    binding.loadingButton.setAnimation(R.raw.jvhua_loading_dark)
                    binding.downloadButton.setImageResource(R.drawable.co_download_2)
                    return false
                }
            }
        // Line count chooses the image: 1 loads festivalBG_URL, 2 loads festivalBG_2_URL and 3
        // loads festivalBG_3_URL. Any other count loads nothing new but still resizes the row;
        // e.g. 2 lines give dp(22 + 44) = dp(66) of height.
        textLayoutListener = { data ->
            when (binding.quickReplyText.lineCount) { // 获取实际行数
                1 -> {
                    Glide.with(binding.ivHolidayBg)
                        .load(data.festivalBG_URL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .addListener(glideListener)
                        .into(binding.ivHolidayBg)
                }
                2 -> {
                    Glide.with(binding.ivHolidayBg)
                        .load(data.festivalBG_2_URL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .addListener(glideListener)
                        .into(binding.ivHolidayBg)
                }
                3 -> {
                    Glide.with(binding.ivHolidayBg)
                        .load(data.festivalBG_3_URL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .addListener(glideListener)
                        .into(binding.ivHolidayBg)
                }
            }

            binding.root.updateHeight(dp(22 + 22 * binding.quickReplyText.lineCount))
            binding.quickReplyText.updateHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onBindViewHolder(data: AudioMessageDataBean) {
        // The local named itemView holds the Context, not the row's view.
        val itemView = itemView.context
        val autoReplyAudioViewModel =
            if (itemView is AppCompatActivity) {
                // Scoped to the activity, so every row in that activity shares one view model
                // instance.
                itemView.viewModels<AutoReplyAudioViewModel>().value
            } else {
                null
            }
        // These resets clear icon and animation state left by whichever item this recycled row
        // showed before.
        binding.loadingButton.setCacheComposition(false)
        binding.loadingButton.visible(false)
        binding.loadingButton.setAnimation(R.raw.jvhua_loading)
        binding.downloadButton.setImageResource(R.drawable.co_download_se)
        binding.downloadButton.visible(true)

        // 设置文本
        binding.quickReplyText.text = data.replyContent

        // lineCount is only valid after the TextView is laid out, so the first run is posted.
        // doOnNextLayout runs once more on the next layout in case the text wraps differently.
        binding.quickReplyText.post {
            textLayoutListener.invoke(data)
            binding.quickReplyText.doOnNextLayout {
                textLayoutListener.invoke(data)
            }
        }

        // Runs before the early return below, so an item without server info still detaches the
        // previous item's observer.
        removeUploadObserver?.invoke()
        removeUploadObserver = null
        // Items with no server audio info get only text and background; no observers or clicks are
        // wired for them here.
        val serverAudioInfo = data.serverAudioInfo ?: return
        // doOnAttach and doOnDetach run at once if the view is already in that state, and each
        // fires only once. The button holds the item only while attached.
        binding.testQuickReplyButton.doOnAttach {
            binding.testQuickReplyButton.data = data
        }
        binding.testQuickReplyButton.doOnDetach {
            binding.testQuickReplyButton.data = null
        }

        // If the root already has a settled size, wiring happens now. Otherwise it waits for the
        // next layout change.
        if (binding.root.isLaidOut && !binding.root.isLayoutRequested) {
            // 在这里，可以确保 binding.root 已有正确的尺寸值
            val lifecycle = ViewTreeLifecycleOwner.get(binding.root)
            if (lifecycle != null) {
                // Clears every observer this LiveData holds for that owner, not only the ones this
                // holder added.
                serverAudioInfo.mUploadStatus.removeObservers(lifecycle)
                // Only UPLOADING shows the looping loader. Every other status restores the
                // download icon and stops the animation.
                val uploadObserver = androidx.lifecycle.Observer<UploadStatus> {
                    when (it) {
                        UploadStatus.UPLOADING -> {
                            binding.loadingButton.visible(true)
                            binding.downloadButton.visible(false)
                            binding.loadingButton.playAnimation()
                        }
                        else -> {
                            binding.loadingButton.visible(false)
                            binding.downloadButton.visible(true)
                            binding.loadingButton.cancelAnimation()
                        }
                    }
                }
                // Only this holder's observer goes on rebind; another holder may now show this item.
                removeUploadObserver = { serverAudioInfo.mUploadStatus.removeObserver(uploadObserver) }
                // LiveData sends its current value on observe once the owner is started, so the
                // row shows the present upload state right away.
                serverAudioInfo.mUploadStatus.observe(lifecycle, uploadObserver)
                // Coroutines launched in this scope are cancelled when the view tree's lifecycle
                // owner is destroyed.
                val lifecycleScope = ViewTreeLifecycleOwner.get(binding.root)?.lifecycleScope!!
                lifecycleScope?.let { scope ->
                    binding.testQuickReplyButton.clickWithTrigger {
                        autoReplyAudioViewModel?.playAudio(scope, data)
                    }
                }
                // The test button supplies its own observer, which is cast to the item-typed
                // Observer the view model expects.
                autoReplyAudioViewModel?.observePlayingState(lifecycle, data, binding.testQuickReplyButton.getObserver() as androidx.lifecycle.Observer<AudioMessageDataBean?>)

                // Taps are ignored while this item is already downloading or has lost its server
                // info.
                binding.downloadButton.clickWithTrigger {
                    if (data.serverAudioInfo == null || data.serverAudioInfo?.mDownloadStatus?.value == DownloadStatus.DOWNLOADING) {
                        return@clickWithTrigger
                    }
                    autoReplyAudioViewModel?.let {vm ->
                        lifecycleScope?.launch {
                            // The capacity check comes before any network work; a full list is
                            // reported as AudioFullException and nothing is downloaded.
                            if (!vm.canAddAudio()) {
                                vm.parseException(AudioFullException("audio FULL!！"))
                                return@launch
                            }
                            // The outcome comes back as a Result, so failures arrive as values and
                            // are not thrown here.
                            val result = vm.remoteDownloadAndUploadAndSave(data)
                            val exception = result.exceptionOrNull()
                            if (exception != null) {
                                BCLog.e(TAG, exception.message.toString())
                                // The three known exception types reach parseException as they
                                // are. Any other failure is wrapped in DownloadFailedException,
                                // with an empty message when it has none.
                                if (exception is UploadingException || exception is DownloadFailedException || exception is AudioFullException) {
                                    vm.parseException(exception)
                                } else {
                                    vm.parseException(DownloadFailedException(exception.message ?: ""))
                                }
                            }
                            // The success toast shows only on success. A failed result already
                            // went to parseException above.
                            if (result.isSuccess) {
                                Utility.showToast(R.string.common_quick_reply_download_success)
                            }
                        }
                    }
                }
            }
            // Posted so the barrier lays out again after the button visibility changes made in
            // this bind.
            binding.rightBarrier.post { binding.rightBarrier.requestLayout() }
        } else {
            // Fallback for a row not yet laid out. It repeats the same wiring inside the first
            // layout callback.
            binding.root.addOnLayoutChangeListener(object: View.OnLayoutChangeListener{
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so the wiring runs on one layout pass
                    // only and not on later resizes.
                    v.removeOnLayoutChangeListener(this)
                    val lifecycle = ViewTreeLifecycleOwner.get(binding.root)
                    if (lifecycle != null) {
                        // As in the branch above, this removes all of this LiveData's observers
                        // for the owner before adding this holder's.
                        serverAudioInfo.mUploadStatus.removeObservers(lifecycle)
                        val uploadObserver = androidx.lifecycle.Observer<UploadStatus> {
                            when (it) {
                                UploadStatus.UPLOADING -> {
                                    binding.loadingButton.visible(true)
                                    binding.downloadButton.visible(false)
                                    binding.loadingButton.playAnimation()
                                }
                                else -> {
                                    binding.loadingButton.visible(false)
                                    binding.downloadButton.visible(true)
                                    binding.loadingButton.cancelAnimation()
                                }
                            }
                        }
                        // Stored so the next bind of this row can remove exactly this observer.
                        removeUploadObserver = { serverAudioInfo.mUploadStatus.removeObserver(uploadObserver) }
                        serverAudioInfo.mUploadStatus.observe(lifecycle, uploadObserver)
                        // Read at layout time, after the view is attached and has an owner, rather
                        // than at bind time.
                        val lifecycleScope = ViewTreeLifecycleOwner.get(binding.root)?.lifecycleScope!!
                        lifecycleScope?.let { scope ->
                            binding.testQuickReplyButton.clickWithTrigger {
                                autoReplyAudioViewModel?.playAudio(scope, data)
                            }
                        }
                        autoReplyAudioViewModel?.observePlayingState(lifecycle, data, binding.testQuickReplyButton.getObserver() as androidx.lifecycle.Observer<AudioMessageDataBean?>)

                        binding.downloadButton.clickWithTrigger {
                            // Same guard as the immediate branch: taps do nothing while this item
                            // is downloading or has no server info.
                            if (data.serverAudioInfo == null || data.serverAudioInfo?.mDownloadStatus?.value == DownloadStatus.DOWNLOADING) {
                                return@clickWithTrigger
                            }
                            autoReplyAudioViewModel?.let {vm ->
                                lifecycleScope?.launch {
                                    // Capacity is checked again on each tap, since the audio count
                                    // can change between taps.
                                    if (!vm.canAddAudio()) {
                                        vm.parseException(AudioFullException("audio FULL!！"))
                                        return@launch
                                    }
                                    val result = vm.remoteDownloadAndUploadAndSave(data)
                                    val exception = result.exceptionOrNull()
                                    if (exception != null) {
                                        BCLog.e(TAG, exception.message.toString())
                                        // Known exception types are passed through and any other
                                        // is wrapped, as in the immediate branch.
                                        if (exception is UploadingException || exception is DownloadFailedException || exception is AudioFullException) {
                                            vm.parseException(exception)
                                        } else {
                                            vm.parseException(DownloadFailedException(exception.message ?: ""))
                                        }
                                    }
                                    if (result.isSuccess) {
                                        Utility.showToast(R.string.common_quick_reply_download_success)
                                    }
                                }
                            }
                        }
                    }
                    // This runs even when no lifecycle owner was found, so the barrier still lays
                    // out again.
                    binding.rightBarrier.post { binding.rightBarrier.requestLayout() }
                }
            })
        }
    }
}
