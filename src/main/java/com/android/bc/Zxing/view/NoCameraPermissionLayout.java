/*
 * Shows one of two overlays inside this view: one for a missing camera permission and one for no
 * QR code found. Each constructor inflates the same layout into this view and wires it through
 * initView. Callers pick a state with the two show methods and attach one click listener for both.
 */
package com.android.bc.Zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.RoundDrawable;

public class NoCameraPermissionLayout extends LinearLayout {

    private View llNoCode;
    private View llNoPermission;

    private TextView tvSetting;

    public NoCameraPermissionLayout(Context context) {
        super(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.no_camera_permission_layout, this, true);
        initView(layout);
    }

    public NoCameraPermissionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View layout = LayoutInflater.from(context).inflate(R.layout.no_camera_permission_layout, this, true);
        initView(layout);
    }

    public NoCameraPermissionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View layout = LayoutInflater.from(context).inflate(R.layout.no_camera_permission_layout, this, true);
        initView(layout);
    }

    /**
     * Finds the two state panels and the settings button, and gives the button a rounded rectangle
     * background built from the b_6 color and the dp_8 dimension resources.
     */
    private void initView(View view) {
        llNoCode = view.findViewById(R.id.llNoCode);
        llNoPermission = view.findViewById(R.id.llNoPermission);

        tvSetting = view.findViewById(R.id.tvSetting);
        RoundDrawable drawable = new RoundDrawable(getContext().getColor(com.mcu.bralerex.R.color.b_6), (int)getContext().getResources().getDimension(com.bc.library.R.dimen.dp_8), RoundDrawable.Style.RECTANGLE);
        tvSetting.setBackground(drawable);
    }


    public void showNoCameraPermissionLayout() {
        // INVISIBLE rather than GONE keeps the hidden panel's space, so the layout does not move
        // when the state switches.
        llNoPermission.setVisibility(VISIBLE);
        llNoCode.setVisibility(INVISIBLE);
    }

    public void showNoQrCodeLayout() {
        llNoCode.setVisibility(VISIBLE);
        llNoPermission.setVisibility(INVISIBLE);
    }

    /**
     * The no-code panel and the settings button share one listener, so a caller tells them apart
     * by the clicked view. A view that was not found is skipped.
     */
    public void setOnExceptionClickListener(OnClickListener listener) {
        if(llNoCode != null) {
            llNoCode.setOnClickListener(listener);
        }
        if(tvSetting != null) {
            tvSetting.setOnClickListener(listener);
        }
    }
}
