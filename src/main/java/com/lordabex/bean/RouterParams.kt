/*
 * Closed set of Parcelable route payloads: a chime id, a scene id, or a hasOpen flag.
 */
package com.lordabex.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RouterParams : Parcelable {
    @Parcelize
    data class ChimeHomeParams(
        val id: Int,
    ) : RouterParams()

    @Parcelize
    data class SceneConfigParams(
        val sceneId: Int,
    ) : RouterParams()

    @Parcelize
    data class SceneModeParams(
        val hasOpen: Boolean,
    ) : RouterParams()
}
