/*
 * Binds the add-camera row in the device list, giving it the item's click listener and label text.
 * Payload updates redo the full bind, and the popup, animation and detach hooks do nothing.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.bean.AddCameraItem;

/**
 * AbsViewHolder of AddCameraItem
 */
public class AddCameraHolder extends AbsViewHolder<AddCameraItem> implements AnimateHolder {

    public AddCameraHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(AddCameraItem bindData) {
        getView(R.id.add_camera).setOnClickListener(bindData.getListener());
        final TextView addCameraTextView = (TextView) getView(R.id.add_camera_text);
        addCameraTextView.setText(bindData.addCameraText);
    }

    @Override
    public void bindViewData(AddCameraItem bindData, Payload payload) {
        // The payload is ignored; the full bind is cheap enough to repeat.
        bindViewData(bindData);
    }

    @Override
    public void hidePopupWindow() {

    }

    @Override
    public void endAnimation() {

    }

    @Override
    public void onViewDetachedFromWindow(AddCameraItem data) {

    }
}
