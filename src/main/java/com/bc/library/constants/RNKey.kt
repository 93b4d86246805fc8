/*
 * Holds one key whose string value is exactly its own name.
 */
package com.bc.library.constants

object RNKey {

    const val KEY_NOT_SHOW_SCENE_MODE_TIP_ANY_MORE = "KEY_NOT_SHOW_SCENE_MODE_TIP_ANY_MORE"

}
