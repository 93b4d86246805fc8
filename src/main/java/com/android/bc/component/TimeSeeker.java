/*
 * Callback for choosing the display color of one remote recording.
 */
package com.android.bc.component;

import com.android.bc.devicemanager.RemoteFileInfo;

public interface TimeSeeker {
    interface ColorCapture {
        int getColorByFile(RemoteFileInfo recordFile);
    }
}
