package com.android.bc.remoteConfig.timelapsenew.viewmodel

/**
 * One file-level tag for this file's log lines.
 */
private const val TAG = "TimeLapseVideoPlayerViewModel"
