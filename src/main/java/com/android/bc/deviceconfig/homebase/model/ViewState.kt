package com.android.bc.deviceconfig.homebase.model

/**
 * Base of a page's view state: the page State (loading, failed or success) that the remote load
 * fragment switches on. Subclasses add the page's data.
 */
open class ViewState(val state: State)
