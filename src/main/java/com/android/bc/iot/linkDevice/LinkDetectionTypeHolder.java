/*
 * Holds one detection-type row, made of an image, a name and a select toggle, along with a divider
 * that is hidden for the last item. A click flips the toggle on the view itself, then reports the
 * new state and the row's adapter position to DetectionTypeListener. The bean is not updated here.
 */
package com.android.bc.iot.linkDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

public class LinkDetectionTypeHolder extends RecyclerView.ViewHolder {

    private ImageView typeImage;
    private TextView typeName;
    private ImageView selectButton;
    private View bottomLine;
    private DetectionTypeListener listener;

    public LinkDetectionTypeHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View view) {
        typeImage = view.findViewById(R.id.detection_type_image);
        typeName = view.findViewById(R.id.detection_type_name);
        selectButton = view.findViewById(R.id.select_button);
        bottomLine = view.findViewById(R.id.bottom_line);

        selectButton.setOnClickListener(v -> {
            // The toggle flips before the listener call, so the value passed on is the new state.
            // The listener must already be set, because it is called without a null check.
            selectButton.setSelected(!selectButton.isSelected());
            listener.onSelectedListener(getAdapterPosition(), selectButton.isSelected());
        });
    }

    public void initData(LinkDeviceDataBean typeBean) {
        typeImage.setImageResource(typeBean.getImageResource());
        typeName.setText(typeBean.getName());
        // Binding resets the toggle from the bean, so a recycled row does not keep a state left
        // from an earlier click.
        selectButton.setSelected(typeBean.isSelected());
        bottomLine.setVisibility(typeBean.isLastItem() ? View.GONE : View.VISIBLE);
    }

    public void setListener(DetectionTypeListener listener){
        this.listener = listener;
    }

    public interface DetectionTypeListener {
        void onSelectedListener(int position, boolean isSelected);
    }
}
