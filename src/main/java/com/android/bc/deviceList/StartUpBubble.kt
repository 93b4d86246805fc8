/*
 * A dismissable hint bubble that inflates its content layout into itself, draws it on a rounded
 * Material shape with an outward triangle on the top edge, and places itself just below an anchor
 * view inside a given container. Callers set the text with setContent and the close action with
 * setOnCloseClick, then call show. If the anchor has not finished layout, placement waits for its
 * next layout pass. The bubble is added at wrap-content size and moved by translationX and
 * translationY, which come from the anchor's global visible rect and the bubble's measured width,
 * not from layout rules.
 */
package com.android.bc.deviceList

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.android.bc.databinding.ViewStartUpPopupBinding
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.extension.removeFromParent
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.TriangleEdgeTreatment
import com.mcu.bralerex.R

class StartUpBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val mBinding: ViewStartUpPopupBinding
    init {
        mBinding = ViewStartUpPopupBinding.inflate(LayoutInflater.from(context), this, true)
        val builder = ShapeAppearanceModel.builder()
        builder.setAllCorners(RoundedCornerTreatment())
        builder.setAllCornerSizes(8f.dp)
        // Triangle pointer on the top edge, shifted towards the right end of the bubble
        builder.setTopEdge(object : TriangleEdgeTreatment(5f.dp, false) {
            override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
                // Because the center passed in is half the edge length, doubling it gives the far
                // end, so on a 200dp edge the triangle sits at 192dp instead of 100dp.
                super.getEdgePath(length, center * 2 - 8f.dp, interpolation, shapePath)
            }
        })

        val model = builder.build()
        val materialShapeDrawable = MaterialShapeDrawable(model)
        materialShapeDrawable.setTint(context.getColor(R.color.bg_02))
        materialShapeDrawable.paintStyle = Paint.Style.FILL

        // The triangle is drawn outward and the root has elevation, so clipping is turned off here
        // and on the container to keep the pointer and shadow visible outside the bounds.
        clipToPadding = false
        clipChildren = false
        isClickable = true

        mBinding.root.run {
            background = materialShapeDrawable
            elevation = 5f.dp
        }
    }

    fun setContent(content: String){
        mBinding.tvDesc.text = content
    }

    fun setOnCloseClick(listener: () -> Unit){
        // The bubble removes itself before calling the listener, so the listener sees it already
        // detached.
        mBinding.ivClose.setOnClickListener {
            this.removeFromParent()
            listener()
        }
    }

    fun show(container: ViewGroup, anchor: View){
        // Any exception while adding or placing the bubble synchronously, such as adding it to a
        // container while it still has a parent, is logged instead of thrown.
        runCatching {
            // Placing the bubble right away needs the anchor's final bounds, which exist only once
            // it is laid out with no layout pending.
            if (anchor.isLaidOut && !anchor.isLayoutRequested) {
                container.let {
                    it.clipToPadding = false
                    it.clipChildren = false
                    it.addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                    it.bringChildToFront(this)
                    val positionRect = Rect()
                    anchor.getGlobalVisibleRect(positionRect)
                    // The bubble has only just been added and has not been laid out, so width is
                    // still 0; an unspecified measure gives its natural size now.
                    measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    BCLog.d("test_bug", "show: ${anchor.x}, ${anchor.y}, ${anchor.left}, ${anchor.top}, ${positionRect.left}, ${positionRect.top}, $width, $measuredWidth")
                    // The bubble's right edge lands 13dp past the anchor's horizontal center; with
                    // a density of 1, an anchor center at 300 and a measured width of 200,
                    // translationX is 113 and the bubble spans 113 to 313. The global rect is in
                    // window coordinates and is used directly as the offset.
                    translationX = positionRect.centerX()
                        .toFloat() - measuredWidth  + 13f.dp
                    translationY = positionRect.bottom + 5f.dp
                }
            } else {
                anchor.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int,
                        bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself first, so the bubble is added once on the
                        // anchor's next layout and not again on later ones.
                        v.removeOnLayoutChangeListener(this)
                        container.let {
                            it.clipToPadding = false
                            it.clipChildren = false
                            it.addView(this@StartUpBubble, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                            it.bringChildToFront(this@StartUpBubble)
                            val positionRect = Rect()
                            anchor.getGlobalVisibleRect(positionRect)
                            this@StartUpBubble.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                            
                            BCLog.d("test_bug", "show: ${anchor.x}, ${anchor.y}, ${anchor.left}, ${anchor.top}, ${positionRect.left}, ${positionRect.top}, ${this@StartUpBubble.width}, ${this@StartUpBubble.measuredWidth}")

                            this@StartUpBubble.translationX = positionRect.centerX()
                                .toFloat() - this@StartUpBubble.measuredWidth + 13f.dp
                            this@StartUpBubble.translationY = positionRect.bottom + 5f.dp
                        }
                    }
                })
            }
        }.onFailure {
            BCLog.e(TAG, "show: ${it.message}", )
        }
    }

    companion object{
        private const val TAG = "StartUpBubble"
    }
}
