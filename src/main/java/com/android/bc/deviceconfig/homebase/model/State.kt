/*
 * Three payload-free page states: loading, failed and succeeded.
 */
package com.android.bc.deviceconfig.homebase.model

sealed class State {
    object Loading: State()
    object Failed : State()
    object Success : State()
}
