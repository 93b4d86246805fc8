/*
 * List item that shows one BC_RPT_STATION with the start-and-end-icon layout.
 */
package com.android.bc.bean.otherbean

import android.view.LayoutInflater
import android.view.ViewGroup

import com.android.bc.R
import com.android.bc.databinding.ViewableStartAndEndIconBinding
import com.android.bc.deviceList.viewholder.StartAndEndIconHolder
import com.android.bc.jna.BC_RPT_STATION

class StartAndEndIconItem(var data: BC_RPT_STATION) : Viewable {
    override fun layoutID(): Int {
        return R.layout.viewable_start_and_end_icon
    }

    /**
     * Inflates the binding with the parent's context and the given attachToRoot flag. It hands the
     * holder whatever data holds at call time, since data is reassignable.
     */
    override fun obtainViewHolder(parent: ViewGroup, attachToRoot: Boolean): StartAndEndIconHolder {
        val binding: ViewableStartAndEndIconBinding = ViewableStartAndEndIconBinding.inflate(LayoutInflater.from(parent!!.context), parent, attachToRoot)
        return StartAndEndIconHolder(binding, data)
    }
}
