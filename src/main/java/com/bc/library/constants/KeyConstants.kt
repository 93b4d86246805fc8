/*
 * Declares top-level string keys for device, channel, video deletion, hub, path and channel index
 * values, imported directly rather than through an object.
 */
package com.bc.library.constants

const val KEY_DEVICE_UID = "device_uid"
const val KEY_CHANNEL_ID = "channel_id"
const val KEY_CHANNEL_TYPE = "channel_type"
const val KEY_DEVICE_UUID = "key_device_uuid"
const val KEY_DELETE_VIDEO = "delete_video"
const val KEY_OPEN_HUB = "open_hub"
const val KEY_PATH = "path"
const val KEY_CHANNEL_INDEX = "channel_index"
