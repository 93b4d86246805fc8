/*
 * Immutable playback inputs: latest file time, play, start and end times, durations, speed and an
 * SD-record flag.
 */
package com.android.bc.devicemanager.stream

import com.android.bc.jna.BC_PLAYBACK_DURATIONS
import java.util.Calendar

data class PlaybackStreamV2Params(
  val latestFileTime: Calendar,
  val playTime: Calendar,
  val startTime: Calendar,
  val endTime: Calendar,
  val durations: BC_PLAYBACK_DURATIONS,
  val speed: Float,
  val sdRecord: Boolean,
) : IStreamParams
