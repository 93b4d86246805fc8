/*
 * Shows a bitmap full screen in a borderless, transparent dialog that closes when its content is
 * tapped.
 */
package com.bralerex.init.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bralerex.init.R;

public class EnlargePictureDialog extends Dialog {

    private final Bitmap bitmap;

    public EnlargePictureDialog(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // requestFeature has to come before setContentView, which is why it precedes the
            // inflate and set below.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.enlarge_picture_dialog_layout, null);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // As a background, the bitmap is stretched to the image view's bounds instead of being
        // scaled like an image source.
        BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
        ((ImageView) view.findViewById(R.id.qr_code_image)).setBackground(drawable);
        view.setOnClickListener(v -> dismiss());
    }

    /**
     * Only delegates to Dialog.dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
