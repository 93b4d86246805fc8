/*
 * Shows a full-size time-lapse guide picture with overlays that change with a HomeStatus value.
 * The init block builds every child in code and stacks them in the order they are added: the
 * picture at the bottom, then the generating label, the view button, the tip label, and the create
 * icon on top. Callers drive the layout through setStatus, which toggles visibility, dims the
 * picture with a color filter, rewrites constraints and may swap the picture. setImageSrc(File)
 * lets a caller supply a picture, and the dimmed statuses that load nothing keep it. Every picture
 * goes through Glide and falls back to the default time-lapse drawable when a load fails.
 */
package com.android.bc.remoteConfig.timelapsenew.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.global.GlobalAppManager
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseViewModel
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.extension.setVisibility
import com.bc.library.memorycache.BitmapFileManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mcu.bralerex.R
import java.io.File

class TimeLapseGuideImageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    val TAG = "TimeLapseGuideImageLayout"
    var mImageView: ImageView
    val mViewTextView: TextView
    var mCreateIcon: ImageView
    val mGeneratingTextView: TextView
    private val mTipTextView: TextView
    /**
     * Constraints of the view button. setStatus replaces this object instead of editing it, so no
     * constraint from an earlier status carries over.
     */
    var mViewTextViewLayoutParams: LayoutParams? = null


    init {
        mImageView = ImageView(context)
        mImageView.id = View.generateViewId()
        // FIT_XY stretches the picture to fill the layout whatever its aspect ratio.
        mImageView.scaleType = ImageView.ScaleType.FIT_XY
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(mImageView, layoutParams)
        // The default picture is shown until setStatus or setImageSrc(File) loads another.
        Glide.with(mImageView)
                .load(R.drawable.time_lapse_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImageView)

        mViewTextView = TextView(context)
        mViewTextView.id = View.generateViewId()
        mViewTextView.setText(R.string.common_view_button)
        mViewTextView.gravity = Gravity.CENTER
        mViewTextView.setPadding(20.dp, 5.dp, 20.dp, 5.dp)
        mViewTextView.setTextColor(resources.getColor(R.color.white))

        mViewTextView.setBackgroundResource(com.android.bc.R.drawable.round_corner_ring_white)

        mCreateIcon = ImageView(context)
        mCreateIcon.id = View.generateViewId()
        mCreateIcon.setImageResource(R.drawable.app_timelapse_ic)
        mGeneratingTextView = TextView(context)
        mGeneratingTextView.id = View.generateViewId()
        mGeneratingTextView.setPadding(0, 0, 0, 15.dp)
        mGeneratingTextView.setTextColor(resources.getColor(R.color.white))
        mGeneratingTextView.setText(R.string.timelapse_scene_generating)

        mTipTextView = TextView(context)
        mTipTextView.id = View.generateViewId()
        mTipTextView.setTextColor(resources.getColor(R.color.white))

        val textViewLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // 0 is ConstraintLayout's parent id, so these constraints center the label horizontally
        // and place it 60dp below the parent's top.
        textViewLayoutParams.startToStart = 0
        textViewLayoutParams.endToEnd = 0
        textViewLayoutParams.topToTop = 0
        textViewLayoutParams.topMargin = 60.dp

        addView(mGeneratingTextView, textViewLayoutParams)

        mViewTextViewLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        mViewTextViewLayoutParams!!.startToStart = 0
        mViewTextViewLayoutParams!!.endToEnd = 0
        // Hangs the view button directly below the generating label; the 5dp gap is added only by
        // setStatus.
        mViewTextViewLayoutParams!!.topToBottom = mGeneratingTextView.id
        addView(mViewTextView, mViewTextViewLayoutParams)


        // The tip label is constrained to all four parent edges, so it sits in the center.
        val textTipLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textTipLayoutParams.startToStart = 0
        textTipLayoutParams.endToEnd = 0
        textTipLayoutParams.topToTop = 0
        textTipLayoutParams.bottomToBottom = 0
        addView(mTipTextView, textTipLayoutParams)


        // The 30dp create icon is constrained to all four parent edges, so it is centered, and it
        // is added last so it draws above everything else.
        val iconLayoutParams = LayoutParams(30.dp, 30.dp)
        iconLayoutParams.startToStart = 0
        iconLayoutParams.endToEnd = 0
        iconLayoutParams.topToTop = 0
        iconLayoutParams.bottomToBottom = 0
        iconLayoutParams.verticalChainStyle = LayoutParams.CHAIN_PACKED

        addView(mCreateIcon, iconLayoutParams)
    }


    /**
     * A new Glide load into the same ImageView replaces any earlier request on it, so the most
     * recent setImageSrc call decides the picture.
     */
    private fun setImageSrc(res: Int) {
        Glide.with(mImageView)
                .load(res)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.time_lapse_icon)
                .into(mImageView)
    }

    /**
     * The HISTORYTASK and GENERATINGTASK branches do not touch the picture, so a file set here
     * stays visible under their dimming.
     */
    fun setImageSrc(file: File) {
        Glide.with(mImageView)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.time_lapse_icon)
                .into(mImageView)
    }


    /**
     * Used by GENERATINGTASKNOTFILE to show a cached live snapshot.
     */
    private fun setImageSrc(bitmap: Bitmap) {
        Glide.with(mImageView)
                .load(bitmap)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.time_lapse_icon)
                .into(mImageView)
    }


    /**
     * The text argument matters only for GENERATINGTASKNOTFILE, where a non-empty value replaces
     * the generating label with that tip. Any status not matched below leaves the views as they
     * are.
     */
    fun setStatus(status: TimeLapseViewModel.HomeStatus, text: String = "") {
        BCLog.d(TAG, "status ${status.name}")
        when (status) {
            TimeLapseViewModel.HomeStatus.NOTHINGTASK -> {
                // A filter with alpha 0 is invisible, so this clears any dimming left by an
                // earlier status.
                mImageView.setColorFilter(Color.argb(0, 0, 0, 0))
                mGeneratingTextView.setVisibility(false)
                mViewTextView.setVisibility(false)
                mTipTextView.setVisibility(false)
                mCreateIcon.setVisibility(true)
                setImageSrc(R.drawable.time_lapse_icon)
            }

            TimeLapseViewModel.HomeStatus.HISTORYTASK -> {
                // Alpha 136 of 255 lays black at about 53% opacity over the picture (the default
                // SRC_ATOP mode), which darkens it behind the white text.
                mImageView.setColorFilter(Color.argb(136, 0, 0, 0))
                mGeneratingTextView.setVisibility(false)
                mViewTextView.setVisibility(true)
                mTipTextView.setVisibility(false)
                mCreateIcon.setVisibility(false)

                // Centers the view button in the parent, because the generating label it normally
                // hangs below is hidden here.
                mViewTextViewLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                mViewTextViewLayoutParams!!.startToStart = 0
                mViewTextViewLayoutParams!!.endToEnd = 0
                mViewTextViewLayoutParams!!.topToTop = 0
                mViewTextViewLayoutParams!!.bottomToBottom = 0

                mViewTextView.setLayoutParams(mViewTextViewLayoutParams)

                mViewTextView.invalidate()
            }

            TimeLapseViewModel.HomeStatus.GENERATINGTASK -> {
                mImageView.setColorFilter(Color.argb(136, 0, 0, 0))
                mGeneratingTextView.setVisibility(true)
                mViewTextView.setVisibility(true)
                mTipTextView.setVisibility(false)
                mCreateIcon.setVisibility(false)

                // Restores the top placement. bottomToBottom is unset because
                // GENERATINGTASKNOTFILE may have pinned the label to both edges to center it.
                val layoutParams = mGeneratingTextView.getLayoutParams() as? LayoutParams
                if (layoutParams != null) {
                    layoutParams.topToTop = 0
                    layoutParams.bottomToBottom = LayoutParams.UNSET
                    layoutParams.topMargin = 60.dp

                    mGeneratingTextView.setLayoutParams(layoutParams)
                }

                // The view button hangs 5dp below the generating label, which undoes any centering
                // HISTORYTASK applied.
                mViewTextViewLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                mViewTextViewLayoutParams!!.startToStart = 0
                mViewTextViewLayoutParams!!.endToEnd = 0
                mViewTextViewLayoutParams!!.topToBottom = mGeneratingTextView.id
                mViewTextViewLayoutParams!!.topMargin = 5.dp

                mViewTextView.setLayoutParams(mViewTextViewLayoutParams)

                mGeneratingTextView.invalidate()
                mViewTextView.invalidate()
            }

            // Same overlays and picture as NOTHINGTASK.
            TimeLapseViewModel.HomeStatus.NOSDCARD -> {
                mImageView.setColorFilter(Color.argb(0, 0, 0, 0))
                mGeneratingTextView.setVisibility(false)
                mViewTextView.setVisibility(false)
                mTipTextView.setVisibility(false)
                mCreateIcon.setVisibility(true)
                setImageSrc(R.drawable.time_lapse_icon)
            }

            TimeLapseViewModel.HomeStatus.GENERATINGTASKNOTFILE -> {
                mImageView.setColorFilter(Color.argb(136, 0, 0, 0))
                mViewTextView.setVisibility(false)
                mCreateIcon.setVisibility(false)
                // Uses the cached live snapshot of the channel being edited as the picture.
                // Without an edit channel, or with nothing cached at its channelLiveSnapPath, the
                // default drawable is shown instead.
                val editChannel = GlobalAppManager.getInstance().editChannel
                if (editChannel != null) {
                    val bitmap = BitmapFileManager.getInstance().get(editChannel.channelLiveSnapPath)
                    if (bitmap == null) {
                        setImageSrc(R.drawable.time_lapse_icon)
                    } else {
                        setImageSrc(bitmap)
                    }
                } else {
                    setImageSrc(R.drawable.time_lapse_icon)
                }
                // Empty text centers the generating label vertically with no margin. Otherwise the
                // tip label shows the text and the generating label is hidden.
                if (text == "") {
                    mGeneratingTextView.setVisibility(true)
                    mTipTextView.setVisibility(false)

                    val layoutParams = mGeneratingTextView.getLayoutParams() as? LayoutParams
                    if (layoutParams != null) {
                        layoutParams.topToTop = 0
                        layoutParams.bottomToBottom = 0
                        layoutParams.topMargin = 0.dp

                        mGeneratingTextView.setLayoutParams(layoutParams)
                    }
                    mGeneratingTextView.invalidate()
                } else {
                    mGeneratingTextView.setVisibility(false)
                    mTipTextView.setVisibility(true)
                    mTipTextView.text = text
                }
            }

            else -> {}
        }
    }


}
