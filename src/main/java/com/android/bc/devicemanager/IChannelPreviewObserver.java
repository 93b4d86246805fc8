/*
 * Callbacks for a channel whose image status, floodlight report or alarm report changes during
 * preview.
 */
package com.android.bc.devicemanager;

import java.util.Observer;

public interface IChannelPreviewObserver extends Observer {
    /**
     * 预览过程中图像状态改变
     */
    void previewImageStatusChanged(Channel ch);

    /**
     * 预览过程中floodlight状态改变
     */
    void previewFloodlightReportChanged(Channel ch);

    /**
     * 预览过程中Alarm状态改变
     */
    void previewAlarmReportChanged(Channel ch);
}
