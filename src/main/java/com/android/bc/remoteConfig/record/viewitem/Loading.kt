/*
 * Contract for showing and hiding a loading indicator.
 */
package com.android.bc.remoteConfig.record.viewitem

interface Loading {
    fun showLoading()
    fun dismissLoading()
}
