/*
 * Full-screen dialog that shows a supplied bitmap enlarged. onCreate inflates
 * enlarge_picture_dialog_layout on a transparent window and sets the bitmap as the image view's
 * background. A tap anywhere on the content dismisses the dialog.
 */
package com.android.bc.deviceconfig;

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

import androidx.annotation.NonNull;

import com.android.bc.R;

public class EnlargePictureDialog extends Dialog {
    /**
     * Supplied at construction and read only in onCreate.
     */
    private final Bitmap bitmap;

    public EnlargePictureDialog(@NonNull Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.enlarge_picture_dialog_layout, null);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Wrapping the bitmap with the context's resources gives the drawable the display density;
        // it is set as a background, so it stretches to the image view's bounds.
        BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
        ((ImageView) view.findViewById(R.id.qr_code_image)).setBackground(drawable);
        // The listener sits on the root content view, so a tap anywhere on the dialog closes it.
        view.setOnClickListener(v -> dismiss());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
