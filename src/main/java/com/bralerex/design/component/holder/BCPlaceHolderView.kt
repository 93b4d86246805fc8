/*
 * Builds a centred vertical column of a looping loading animation, a message text and a button,
 * and assigning state sets which of them are shown. Loading shows only the animation and plays it.
 * Failure stops the animation, shows the text when it is not blank, and shows the button when
 * isShowButton is set. Success hides all three and stops the animation. The first init block adds
 * the children, and the second assigns Loading so the animation starts at construction.
 */
package com.bralerex.design.component.holder

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bc.library.extension.dp
import com.bc.resources.R
import com.bralerex.design.component.button.BCButton

/**
 * 通用的占位根据状态展示的View
 * 目前状态有：
 *   1.Loading 占位动画
 *   2.Failure 加载失败 带重试按钮
 *   3.Success 加载成功
 */
class BCPlaceHolderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val lottieView = LottieAnimationView(context).apply {
        this.repeatMode = LottieDrawable.RESTART
        this.repeatCount = LottieDrawable.INFINITE
        this.setAnimation(R.raw.jvhua_loading)
    }
    private val textView = TextView(context).apply {
        this.textSize=13f
        this.setTextColor(context.getColor(R.color.font_secondary))
    }
    private val btButton = BCButton(context).apply {
        this.minimumHeight = 0
        this.minHeight = 0
        this.minimumWidth = 0
        this.minWidth = 0
        this.setPadding(20.dp, 4.dp, 20.dp, 4.dp)
        this.textSize = 13f
        this.typeface = Typeface.DEFAULT_BOLD
    }
    /**
     * Backing value returned by the state getter; the setter writes it only after updating the
     * views.
     */
    private var currentState: State = State.Loading

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(lottieView, LayoutParams(36.dp, 36.dp).apply {
            // Each child gets 7.5dp above and below, truncated to whole pixels.
            topMargin= 7.5f.dp.toInt()
            bottomMargin= 7.5f.dp.toInt()
        })
        addView(textView,LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT).apply {
            topMargin= 7.5f.dp.toInt()
            bottomMargin= 7.5f.dp.toInt()
        })
        addView(btButton,LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT).apply {
            topMargin= 7.5f.dp.toInt()
            bottomMargin= 7.5f.dp.toInt()
        })
    }

    var state: State
        get() = currentState
        set(state) {
            lottieView.visibility=if (state==State.Loading) View.VISIBLE else View.GONE
            textView.visibility=if (state is State.Failure&&state.text.isNotBlank()) View.VISIBLE else View.GONE
            btButton.visibility=if (state is State.Failure&&state.isShowButton) View.VISIBLE else View.GONE
            if (state is State.Failure){
                btButton.setText(state.buttonTextRes)
                // A null listener leaves whatever click listener the button already had in place,
                // such as one set through setOnButtonClickListener.
                state.onButtonClickListener?.let {
                    btButton.setOnClickListener(it)
                }
                lottieView.cancelAnimation()
                textView.text=state.text
            } else if (state==State.Loading){
                lottieView.playAnimation()
            } else if (state==State.Success){
                lottieView.cancelAnimation()
            }
            currentState = state
        }

    init {
        // Runs after the field initializers and the first init block, so the children exist and
        // are attached when the setter runs.
        state = State.Loading
    }

    sealed class State{

        /**
         * The button text defaults to the retry string. For example, Failure("") shows the retry
         * button alone, because a blank text is hidden.
         */
        data class Failure(
            val text: String,
            val isShowButton:Boolean=true,
            @StringRes val buttonTextRes:Int=R.string.common_dialog_retry_button,
            val onButtonClickListener: View.OnClickListener? =null,
        ):State()


        object  Loading:State()
        object  Success:State()
    }

    /**
     * Changes the button directly; a later Failure state overwrites this text with its own
     * buttonTextRes.
     */
    fun setButtonTextRes(@StringRes res: Int){
        btButton.setText(res)
    }

    fun setOnButtonClickListener(listener: View.OnClickListener){
        btButton.setOnClickListener(listener)
    }

}
