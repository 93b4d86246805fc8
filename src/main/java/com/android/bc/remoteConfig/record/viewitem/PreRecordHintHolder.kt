/*
 * Holder for the pre-record hint row; it binds nothing.
 */
package com.android.bc.remoteConfig.record.viewitem

import android.view.View
import com.android.bc.deviceList.viewholder.RemoteViewHolder

class PreRecordHintHolder(v: View) : RemoteViewHolder<PreRecordHint>(v) {
    override fun bindViewData(data: PreRecordHint?) = Unit
}
