package com.android.bc.deviceconfig.doorbell

/**
 * The state a page is left from, handed to the page's show-content action.
 */
class StateFrom<T>(val from: T)
