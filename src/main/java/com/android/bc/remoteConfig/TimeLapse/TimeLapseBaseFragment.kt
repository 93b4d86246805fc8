/*
 * Base for fragments shown inside the time lapse container. Each helper forwards to the parent
 * fragment and does nothing when the parent is not of the expected type.
 */
package com.android.bc.remoteConfig.TimeLapse

import com.android.bc.component.BCFragment

open class TimeLapseBaseFragment : BCFragment() {

    protected fun goToFragment(fragment: BCFragment) {
        (parentFragment as? BCFragment)?.goToSubFragment(fragment)
    }

    protected fun reload() {
        (parentFragment as? TimeLapseContainerFragment)?.reloadData()
    }

    protected fun loadFinish() {
        (parentFragment as? TimeLapseContainerFragment)?.loadFinish()
    }

    protected fun loadFailed(textRes: Int) {
        (parentFragment as? TimeLapseContainerFragment)?.loadFailed(textRes)
    }

    protected fun startLoading() {
        (parentFragment as? TimeLapseContainerFragment)?.startLoading()
    }

    /**
     * The container's retry calls this when this fragment is the current child. The default does
     * nothing, so subclasses override it to reload.
     */
    open fun retryLoading() {

    }
}
