/*
 * Shows a full-screen, title-less rating dialog with a transparent background and three buttons:
 * not now, dislike and like. Each button reports its choice to the listener given at construction
 * and then dismisses the dialog. Touches outside the dialog do not cancel it, but a back press is
 * not blocked, and closing it that way calls no listener method.
 */
package com.android.bc.navigation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.bc.R;

/**
 * Score Dialog
 **/
public class ScoreDialog extends Dialog {

    /**
     * Required at construction; every button calls it before dismissing, so the callback runs
     * while the dialog is still showing.
     */
    private final ScoreDialogListener listener;

    public ScoreDialog(@NonNull Context context, @NonNull ScoreDialogListener scoreDialogListener) {
        super(context);
        listener = scoreDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before getDecorView and setContentView below: the decor is laid
        // out with the features requested by then, and Android throws once content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Clearing the decor background and setting a transparent window drawable leaves only the
        // inflated layout visible, and MATCH_PARENT stretches the window over the whole screen.
        getWindow().getDecorView().setBackground(null);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);

        final View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.score_dialog_layout, null);
        setContentView(rootView);
        initView(rootView);
    }

    private void initView(View view) {
        // All three IDs must exist in score_dialog_layout, otherwise the setOnClickListener calls
        // below throw a NullPointerException.
        TextView notNowButton=view.findViewById(R.id.not_now_button);
        TextView dislikeButton=view.findViewById(R.id.dislike_button);
        TextView likeButton=view.findViewById(R.id.like_button);

       // not now
        notNowButton.setOnClickListener(v -> {
            listener.onClickClose();
            dismiss();
        });
        //dislike
        dislikeButton.setOnClickListener(v -> {
            listener.onClickDisLike();
            dismiss();
        });
// like
        likeButton.setOnClickListener(v -> {
            listener.onClickLike();
            dismiss();
        });
    }

    public interface ScoreDialogListener {
        /**
         * like
         */
        void onClickLike();

        /**
         * dislike
         */
        void onClickDisLike();

        /**
         * close dialog
         */
        void onClickClose();
    }
}
