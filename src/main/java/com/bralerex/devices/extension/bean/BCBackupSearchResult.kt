package com.bralerex.devices.extension.bean

import com.android.bc.jna.BC_BACKUP_SEARCH_RESULT

/**
 * Reports encryption only when encrypted is exactly 1, not for any other nonzero value.
 */
val BC_BACKUP_SEARCH_RESULT.isEncrypted: Boolean
get() = encrypted == 1
