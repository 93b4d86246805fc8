package com.android.bc.devicenewlist.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bc.library.extension.dp

/**
 * Gap of the horizontal mode list: every mode card but the first gets 10dp on its left.
 */
class SpacesItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed has no adapter position (-1) and gets no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = 10.dp()
        }
    }
}
