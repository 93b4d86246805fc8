/*
 * Wraps a page State with optional data, null by default.
 */
package com.android.bc.deviceconfig.homebase.model

class SimplePageViewState<T>(
    state: State,
    val data: T? = null
) : ViewState(state)
