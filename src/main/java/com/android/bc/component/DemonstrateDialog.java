/*
 * Shows one of two full-screen dialogs, picked by the type passed to the constructor. A QR-code
 * type shows an image that closes when tapped. The PTZ and clip types show a demo picture with a
 * tip, and their button saves a flag in shared preferences marking that tip as seen. Views are
 * looked up in onCreate, so the setters only work after the dialog has been shown.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class DemonstrateDialog extends Dialog {

    public static final int TYPE_PTZ = 0x00;

    public static final int TYPE_CLIP = 0x01;

    public static final int TYPE_QR_CODE = 0x02;

    private TextView mTv;

    private View mBtn;

    private ImageView mImg;

    private ImageView mQrCodeContainer;

    private int mType;

    public DemonstrateDialog(Context context, int type) {
        super(context);
        this.mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The literal 2 is TYPE_QR_CODE. Every other type, including unknown values, gets the tip
        // layout.
        setContentView(mType == 2 ? LayoutInflater.from(getContext()).inflate(R.layout.qrcode_dialog_layout, null): LayoutInflater.from(getContext()).inflate(R.layout.ptz_clip_tip, null));
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (mType == 2){
            setQrCodeView();
        } else {
            initView();
        }
    }

    private void setQrCodeView() {
        mQrCodeContainer = findViewById(R.id.container_qrcode);
        // A tap on the background is the only action the QR-code layout wires up.
        findViewById(R.id.bg_qrcode).setOnClickListener( (view)-> dismiss()
        );
    }

    public void setQrCodeBitmap(Bitmap bitmap) {
        // Before onCreate the container is still null, so a bitmap passed in at that point is
        // dropped rather than kept for later.
        if (bitmap != null && mQrCodeContainer != null)
            mQrCodeContainer.setImageBitmap(bitmap);
    }

    private void initView() {
        mTv = findViewById(R.id.ptz_tip_text);
        mBtn = findViewById(R.id.ptz_tip_btn);
        mImg = findViewById(R.id.img_tip);
        setTipType(mType);
        // The button dismisses the dialog first and then stores the flag. A type other than PTZ or
        // clip dismisses without storing anything.
        mBtn.setOnClickListener((v)-> {
            dismiss();
            if (mType == TYPE_PTZ) {
                Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_PTZ_TIP_SHOWN", true);
            } else if (TYPE_CLIP == mType) {
                Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_CLIP_TIP_SHOWN", true);
            }
        });
    }

    /**
     * Writes into the views found in initView, so it needs that to have run. A type other than 0
     * or 1 leaves the layout's own image and text unchanged.
     */
    public void setTipType(int type) {
        if(type == 0) {
            mImg.setImageResource(com.mcu.bralerex.R.drawable.ptz_demo);
            mTv.setText(com.mcu.bralerex.R.string.live_page_toolbar_ptz_drag_tip);
        }
        if(type == 1) {
            mImg.setImageResource(com.mcu.bralerex.R.drawable.clip_demo);
            mTv.setText(com.mcu.bralerex.R.string.live_page_toolbar_clip_demon_description);
        }
    }
}
