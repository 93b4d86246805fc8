package com.android.bc.album.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * PhotoViewWrapper
 *
 * Keeps the parent from intercepting touch events while a child asks for it
 * or while more than one pointer is down.
 */
internal class PhotoViewWrapper : FrameLayout {

    private var isParentInterceptionDisallowed = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        isParentInterceptionDisallowed = disallowIntercept
        if (disallowIntercept) {
            // Only a true request is passed up. A child's false is stored, and the next intercept
            // pass decides what the parent gets.
            parent.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // This is recomputed on every event, so the parent stays blocked while two or more
        // pointers are down, for example during a pinch.
        parent.requestDisallowInterceptTouchEvent(isParentInterceptionDisallowed || ev.pointerCount > 1)
        return false
    }
}
