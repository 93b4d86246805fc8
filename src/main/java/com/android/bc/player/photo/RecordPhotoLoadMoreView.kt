/*
 * Footer for the album's load-more row. It maps each load state to a view in its own layout, and
 * the base class switches which view is visible by status. convert also runs the Lottie loading
 * animation only while the status is Loading.
 */
package com.android.bc.player.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.android.bc.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecordPhotoLoadMoreView : BaseLoadMoreView() {
    private var mListener: (() -> Unit)? = null

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.tvLoadComplete)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.tvLoadEnd)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.tvLoadFailed)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.clLoaing)
    }

    override fun getRootView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_photo_album_load_more, parent, false)
    }

    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        super.convert(holder, position, loadMoreStatus)

        val ivLoading = holder.getView<LottieAnimationView>(R.id.ivLoading)
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            ivLoading.playAnimation()
        } else {
            // Cancelling on every other status keeps the animation from running behind the
            // complete, end or failed footers.
            ivLoading.cancelAnimation()
        }
    }

    /**
     * Holds a single retry callback; a later call replaces the earlier one.
     */
    fun setOnRetryListener(listener: () -> Unit) {
        mListener = listener
    }
}
