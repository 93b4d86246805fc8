/*
 * Scan modes; CaptureActivity passes their names as strings and matches them back.
 */
package com.android.bc.Zxing

enum class CaptureTpe {
    HOMEBASE,
    IPC,
    SIMCARD,
}
