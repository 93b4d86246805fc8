/*
 * Immutable inputs for opening playback: an optional remote file, start time, speed, sound and
 * SD-record flags.
 */
package com.android.bc.devicemanager.stream

import com.android.bc.devicemanager.RemoteFileInfo
import java.util.Calendar

data class PlaybackStreamParams(
  val file: RemoteFileInfo?,
  val startTime: Calendar,
  val speed: Float,
  val soundOpen: Boolean,
  val sdRecord: Boolean,
) : IStreamParams
