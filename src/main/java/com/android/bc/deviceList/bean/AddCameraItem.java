package com.android.bc.deviceList.bean;

import android.view.View;

/**
 * Data of the add-camera row: its label and the click listener of the add button.
 */
public class AddCameraItem {

    public String addCameraText;

    private final View.OnClickListener listener;

    public AddCameraItem(String addCameraText, View.OnClickListener listener) {
        this.addCameraText = addCameraText;
        this.listener = listener;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
