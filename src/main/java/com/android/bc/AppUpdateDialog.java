/*
 * Shows a full-screen, title-less update prompt on a transparent window, with an image that
 * toggles like a checkbox and cancel and update buttons. Each button reports the image's selected
 * state to the listener given at construction and then dismisses the dialog. Tapping outside does
 * not close it.
 */
package com.android.bc;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class AppUpdateDialog extends Dialog {
    private final UpgradeDialogListener listener;

    public AppUpdateDialog(@NonNull Context context, UpgradeDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackground(null);
        // requestFeature must run before setContentView below, because requesting a window feature
        // after content is added throws, so this order has to be kept.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.app_update_dialog, null);
        setContentView(contentView);
        initView(contentView);
    }

    private void initView(View rootView) {
        ImageView notRemindImageView = rootView.findViewById(R.id.select_not_remind);
        TextView cancelButton = rootView.findViewById(R.id.cancel_button);
        TextView updateButton = rootView.findViewById(R.id.update_button);

        // The image's selected state is the only record of the "don't remind" choice, and both
        // buttons read it at click time.
        notRemindImageView.setOnClickListener(v ->
                notRemindImageView.setSelected(!notRemindImageView.isSelected()));

        cancelButton.setOnClickListener(v -> {
            // The listener is called before dismiss, so it sees the choice while the dialog is
            // still showing; with a null listener this line throws and dismiss is never reached.
            listener.onClickCancelButton(notRemindImageView.isSelected());
            dismiss();
        });
        updateButton.setOnClickListener(v -> {
            listener.onClickConfirmButton(notRemindImageView.isSelected());
            dismiss();
        });
    }

    public interface UpgradeDialogListener {
        void onClickCancelButton(boolean checked);
        void onClickConfirmButton(boolean checked);
    }
}
