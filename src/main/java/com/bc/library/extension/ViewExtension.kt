package com.bc.library.extension

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import java.util.WeakHashMap

/**
 * 显示；visible 为 false 时隐藏（GONE）
 */
fun View.visible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 隐藏（GONE）；gone 为 false 时显示
 */
fun View.gone(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/**
 * 不可见但保留位置
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * true 显示，false 隐藏（GONE）
 */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * 渐显：从透明淡入到完全显示
 */
fun View.fadeInVisible(duration: Long) {
    animate().cancel()
    // Starts from transparent only when it was not shown, so a view already on screen does not
    // flash.
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).setDuration(duration).setListener(null).start()
}

/**
 * 渐隐：淡出后设为 INVISIBLE
 */
fun View.fadeOutInvisible(duration: Long) {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        return
    }
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.INVISIBLE
        // The alpha is restored so a later plain visible() shows the view again.
        alpha = 1f
    }.start()
}

/**
 * 修改高度，单位 px（也可以是 WRAP_CONTENT / MATCH_PARENT）
 */
fun View.updateHeight(height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
    params.height = height
    layoutParams = params
}

fun View.updateWidth(width: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.width = width
    layoutParams = params
}

fun View.updateSize(width: Int, height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}

fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * 扩大点击区域，每边扩大 expand dp，作用在父 View 上
 */
fun View.expandTouchDelegate(expand: Int = 10) {
    val parentView = parent as? View ?: return
    // Waits for layout so the hit rect is known.
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        val size = expand.dp()
        rect.left -= size
        rect.top -= size
        rect.right += size
        rect.bottom += size
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

/**
 * 防止重复点击：time 毫秒内只响应第一次点击
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= time) {
            lastClickTime = now
            block(it as T)
        }
    }
}

/**
 * 统一的防重复点击判断：距该 View 上次放行的点击不足 600 毫秒时返回 false
 */
fun View.clickEnable(): Boolean {
    val now = System.currentTimeMillis()
    val last = lastClickTimes[this] ?: 0L
    if (now - last < 600) return false
    lastClickTimes[this] = now
    return true
}

// Keyed weakly, so a view that is gone takes its entry with it.
private val lastClickTimes = WeakHashMap<View, Long>()

fun EditText.showSoftInput() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Hides the soft keyboard of this field; with isClearFocus the field also gives up its focus.
 */
fun EditText.hideSoftInput(isClearFocus: Boolean) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
    if (isClearFocus) {
        clearFocus()
    }
}

/**
 * true 时以密码形式（圆点）显示，false 时显示明文
 */
fun TextView.passwordType(isPassword: Boolean) {
    transformationMethod = if (isPassword) {
        PasswordTransformationMethod.getInstance()
    } else {
        HideReturnsTransformationMethod.getInstance()
    }
    // Changing the method moves the cursor to the start, so it is put back at the end.
    if (this is EditText) {
        setSelection(text?.length ?: 0)
    }
}

/**
 * 在当前文字后循环追加 "."、".."、"..."，返回的动画由调用方取消
 */
fun TextView.startTextWithPointerLoading(): Animator {
    val baseText = text?.toString() ?: ""
    val animator = ValueAnimator.ofInt(0, 4)
    animator.duration = 1200
    animator.repeatCount = ValueAnimator.INFINITE
    animator.addUpdateListener {
        val count = (it.animatedValue as Int).coerceAtMost(3)
        text = baseText + ".".repeat(count)
    }
    animator.start()
    return animator
}
