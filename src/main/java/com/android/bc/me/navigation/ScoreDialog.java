/*
 * Shows a full-screen rating prompt on a transparent window with three choices (not now, dislike
 * and like) and reports the tapped choice to the ScoreDialogListener given at construction.
 * onCreate configures the window first, then inflates score_dialog_layout. initView wires each
 * button to call its listener method and then dismiss the dialog. Touches outside the dialog do
 * not cancel it.
 */
package com.android.bc.me.navigation;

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

import com.android.bc.R;

public class ScoreDialog extends Dialog {

    private final ScoreDialogListener listener;

    public ScoreDialog(Context context, ScoreDialogListener listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before getDecorView and setContentView below: the decor is laid out with the
        // features requested by then, and Android throws once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Clearing the decor's default themed background lets the transparent drawable set next be
        // what shows behind the layout.
        getWindow().getDecorView().setBackground(null);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // MATCH_PARENT in both directions makes the window span the screen instead of wrapping the
        // inflated content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.score_dialog_layout, null);
        setContentView(view);
        initView(view);
    }

    private void initView(View v) {
        TextView notNowButton = v.findViewById(R.id.not_now_button);
        TextView dislikeButton = v.findViewById(R.id.dislike_button);
        TextView likeButton = v.findViewById(R.id.like_button);

        // The listener runs before dismiss, so its handler sees the dialog still showing. A null
        // listener would throw on any tap.
        notNowButton.setOnClickListener(view -> {
            listener.onClickClose();
            dismiss();
        });
        dislikeButton.setOnClickListener(view -> {
            listener.onClickDisLike();
            dismiss();
        });
        likeButton.setOnClickListener(view -> {
            listener.onClickLike();
            dismiss();
        });
    }

    public interface ScoreDialogListener {
        void onClickClose();
        void onClickDisLike();
        void onClickLike();
    }
}
