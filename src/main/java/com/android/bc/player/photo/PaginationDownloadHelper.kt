/*
 * Queues photos for download from a channel and sends them in batches of at most ten, with one
 * batch in flight at a time. addTask appends and addOrMoveTaskToTop prepends; both skip photos
 * that are already cached or in the current batch, and both start a batch when none is running.
 * When the async call returns, failed items are posted on the event bus and dropped, and items the
 * channel result marks as handled leave the queue. The next batch then starts from the head of the
 * queue. currentDownloadingParams is the shared state that shows a batch is running.
 */
package com.android.bc.player.photo

import com.android.bc.bean.device.BC_PAGINATION_DOWNLOAD_ITEM_BEAN
import com.android.bc.bean.device.BC_PAGINATION_DOWNLOAD_PARAM_BEAN
import com.android.bc.bean.device.BC_PAGINATION_PHOTO_INFO_BEAN
import com.android.bc.devicemanager.Channel
import com.android.bc.jna.BC_PAGINATION_DOWNLOAD_ITEM
import com.bc.library.extension.isNotNull
import com.bc.library.extension.isNull
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.CopyOnWriteArrayList

class PaginationDownloadHelper(
    private val channel: Channel,
) {
    companion object {
        /**
         * Caps photos per request, so 25 queued photos go out as batches of 10, 10 and 5.
         */
        private const val MAX_DOWNLOAD_SIZE = 10
    }

    /**
     * Pending photos in priority order, changed both by callers and by the async callback.
     */
    private var downloadQueue = CopyOnWriteArrayList<BC_PAGINATION_PHOTO_INFO_BEAN>()
    /**
     * Non-null only while a batch is in flight; the add methods start a batch only when it is
     * null.
     */
    private var currentDownloadingParams: BC_PAGINATION_DOWNLOAD_PARAM_BEAN? = null

    fun addTask(items: List<BC_PAGINATION_PHOTO_INFO_BEAN>) {
        if (items.isEmpty()) {
            return
        }

        // Skips photos in the current batch, already queued (by equality or identify) or already
        // cached; duplicates inside items itself are not caught.
        downloadQueue.addAll(items.filter { bean ->
            val isDownloading = currentDownloadingParams?.items?.any {
                BC_PAGINATION_DOWNLOAD_ITEM_BEAN(it).identify == bean.identify
            } ?: false

            if (isDownloading || downloadQueue.contains(bean) ||
                PhotoCacheManager.hasCache(bean)
            ) {
                return@filter false
            }

            return@filter downloadQueue.find {
                it.identify == bean.identify
            }.isNull()
        })

        // If a batch is running, its callback picks up these new items when it chains the next
        // batch.
        if (currentDownloadingParams == null && downloadQueue.isNotEmpty()) {
            downloadNext()
        }
    }

    fun addOrMoveTaskToTop(item: BC_PAGINATION_PHOTO_INFO_BEAN) {
        addOrMoveTaskToTop(items = mutableListOf(item))
    }

    fun addOrMoveTaskToTop(items: List<BC_PAGINATION_PHOTO_INFO_BEAN>) {
        if (items.isEmpty()) {
            return
        }

        // Unlike addTask, this keeps photos that are already queued so they can be moved.
        val filterItems = items.filter { bean ->
            val isDownloading = currentDownloadingParams?.items?.any {
                BC_PAGINATION_DOWNLOAD_ITEM_BEAN(it).identify == bean.identify
            } ?: false
            if (isDownloading || PhotoCacheManager.hasCache(bean)) {
                return@filter false
            }
            return@filter true
        }
        // Removes queued entries with the same identify, then reinserts the filtered items at the
        // head in their given order so the next batch takes them first.
        downloadQueue.removeAll {
            filterItems.find { that ->
                that.identify == it.identify
            }.isNotNull()
        }
        downloadQueue.addAll(0, filterItems)

        if (currentDownloadingParams == null && downloadQueue.isNotEmpty()) {
            downloadNext()
        }
    }

    /**
     * Only removes the photo and announces it on the event bus; it does not start a batch.
     */
    fun downloadSuccess(bean: BC_PAGINATION_DOWNLOAD_ITEM_BEAN) {
        downloadQueue.removeAll {
            it.identify == bean.identify
        }
        LiveEventBus.get<BC_PAGINATION_DOWNLOAD_ITEM_BEAN>("KEY_BRALEREX_PHOTO_DOWNLOAD_SUCCESS").post(bean)
    }

    /**
     * Clears pending photos only; the batch in flight still finishes, and its callback then finds
     * nothing to chain.
     */
    fun removeAllPendingTask() {
        downloadQueue.clear()
    }

    private fun downloadNext() {
        if (downloadQueue.isEmpty()) {
            return
        }

        // take copies the head without removing it; items leave the queue only in the callback or
        // through downloadSuccess.
        val items = downloadQueue.take(MAX_DOWNLOAD_SIZE)
        currentDownloadingParams = BC_PAGINATION_DOWNLOAD_PARAM_BEAN().apply {
            channel = this@PaginationDownloadHelper.channel.channelId
            num = items.size
            this.items = items.map {
                // Each item's file path points at the cache location for its identify.
                convertToDownloadItem(it).origin as BC_PAGINATION_DOWNLOAD_ITEM
            }.toTypedArray()
        }

        channel.postAsync({
            channel.remotePaginationDownload(currentDownloadingParams)
        }, 2417, { _, resultCode, _ ->
            if (resultCode != 0) {
                // For 1007, only items the channel result marks as failed are reported; any other
                // nonzero code reports the whole batch.
                val failedItems = when (resultCode) {
                    1007 ->
                        channel.channelBean.paginationDownloadResult.items.map {
                            BC_PAGINATION_DOWNLOAD_ITEM_BEAN(it)
                        }.filter { it.isDownloadFailed }
                    else -> currentDownloadingParams!!.items.map {
                        BC_PAGINATION_DOWNLOAD_ITEM_BEAN(it)
                    }
                }

                failedItems.forEach {
                    LiveEventBus.get<BC_PAGINATION_DOWNLOAD_ITEM_BEAN>("KEY_BRALEREX_PHOTO_DOWNLOAD_FAILED").post(it)
                }

                downloadQueue.removeAll { bean ->
                    failedItems.find {
                        it.identify == bean.identify
                    }.isNotNull()
                }
            }

            currentDownloadingParams = null

            // Items the result no longer marks as not downloaded leave the queue; unmarked ones
            // stay and are sent again in the next batch.
            val completedItems =
                channel.channelBean.paginationDownloadResult.items.map {
                    BC_PAGINATION_DOWNLOAD_ITEM_BEAN(it)
                }.filter { !it.isNotDownload }

            downloadQueue.removeAll { it ->
                completedItems.find { that ->
                    that.identify == it.identify
                }.isNotNull()
            }

            // Chains batches from the callback until the queue is empty.
            if (downloadQueue.isNotEmpty()) {
                downloadNext()
            }
        })
    }

    private fun convertToDownloadItem(bean: BC_PAGINATION_PHOTO_INFO_BEAN):
        BC_PAGINATION_DOWNLOAD_ITEM_BEAN {
        return BC_PAGINATION_DOWNLOAD_ITEM_BEAN().apply {
            fileSize = bean.fileSize
            identify = bean.identify
            filePath = PhotoCacheManager.getCachePath(bean.identify)
        }
    }
}
