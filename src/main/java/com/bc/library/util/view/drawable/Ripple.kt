/*
 * Configures a RippleDrawable whose ripple color is the same in all states. When no mask is set,
 * the content also serves as the mask that bounds the ripple.
 */
package com.bc.library.util.view.drawable

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

class Ripple {
    var color: Int = 0

    var content: Drawable? = null

    var mask: Drawable? = null

    fun content(contentBuilder: () -> Drawable) {
        content = contentBuilder()
    }

    fun mask(maskBuilder: () -> Drawable) {
        mask = maskBuilder()
    }

    fun build(): RippleDrawable {
        return RippleDrawable(ColorStateList.valueOf(color), content, mask ?: content)
    }

}
