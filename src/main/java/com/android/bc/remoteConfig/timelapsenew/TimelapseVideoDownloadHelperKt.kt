/*
 * Gives a file info's name an mp4 extension: clip.avi becomes clip.mp4; names without a dot stay
 * unchanged.
 */
@file:JvmName("TimelapseVideoDownloadHelperKt")

package com.android.bc.remoteConfig.timelapsenew

import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_INFO_BEAN

fun BC_TIMELAPSE_FILE_INFO_BEAN.mp4FileName() =
    cFilename().let { if (it.endsWith(".mp4")) it else it.replaceAfterLast(".", "mp4") }
