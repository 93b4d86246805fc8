/*
 * Holds a timelapse task together with a calendar time, both fixed at construction.
 */
package com.android.bc.remoteConfig.timelapsenew.bean

import com.android.bc.bean.timelapse.TimelapseTask
import java.util.Calendar

class TimeLapsePhotoAlbumAdapterModel(
    val mTimelapseTask: TimelapseTask,
    val mCalender: Calendar
)
