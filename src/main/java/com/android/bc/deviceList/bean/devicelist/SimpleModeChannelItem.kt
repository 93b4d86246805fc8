/*
 * Holds one channel's display data for the simple-mode list, and every field except channelId can
 * change in place.
 */
package com.android.bc.deviceList.bean.devicelist

import com.android.bc.deviceList.view.DeviceListStateView

data class SimpleModeChannelItem(
  val channelId: Int,
  var name: String,
  var deviceImageUrl: String,
  var devicePlaceholder: Int,
  var state: DeviceListStateView.State,
  var isVideoLoss: Boolean)
