/*
 * Closes the activity's merge loading dialog when an AppException arrives; the exception itself is
 * ignored.
 */
package com.android.bc.remoteConfig.timelapsenew.ui

import com.bc.library.network.AppException

internal class LoadingDialogDismisser(
    private val activity: TimeLapseVideoPlayerActivity,
) : Function1<AppException, Unit> {

    override fun invoke(it: AppException) {
        // Does nothing if the dialog is null or already hidden.
        if (activity.mMergeMp4LoadingDialog != null && activity.mMergeMp4LoadingDialog!!.isShowing) {
            activity.mMergeMp4LoadingDialog!!.dismiss()
        }
    }
}
