package com.android.bc.remoteConfig.shelter

import com.android.bc.bean.channel.BC_TRACK_COVER_AREA_BEAN

/**
 * Adds a boardIndex to the cover area bean; it stays -1 until it is set.
 */
class TrackItemBean : BC_TRACK_COVER_AREA_BEAN() {
    var boardIndex = -1
}
