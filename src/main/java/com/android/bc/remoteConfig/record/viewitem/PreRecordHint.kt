/*
 * A list item whose view holder shows the pre-record hint layout. It carries no data, so binding
 * does nothing.
 */
package com.android.bc.remoteConfig.record.viewitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.databinding.RecordPreRecordHintItemBinding

class PreRecordHint : Viewable {
    override fun obtainViewHolder(parent: ViewGroup, attachToRoot: Boolean): RecyclerView.ViewHolder {
        // Inflates through view binding. The root view goes to the holder, and the binding is not
        // kept.
        return PreRecordHintHolder(RecordPreRecordHintItemBinding.inflate(
            LayoutInflater.from(parent!!.context), parent, attachToRoot).root)
    }

    override fun layoutID(): Int {
        return R.layout.record_pre_record_hint_item
    }

}
