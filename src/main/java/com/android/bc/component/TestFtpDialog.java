/*
 * Shows the result of an FTP settings test as a full-screen dialog whose icon, message and buttons
 * depend on the result type passed in. Success shows only the middle button. Failure and timeout
 * share the failure icon and text, but label the right button reconfigure or retry. The middle and
 * left buttons only dismiss, while the right button dismisses and then calls the caller's
 * listener.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class TestFtpDialog extends Dialog implements View.OnClickListener {

    /**
     * These are the accepted values for the constructor's type argument.
     */
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int TIMEOUT = 2;
    private final int type;
    private ImageView mImLogo;
    private TextView mTvMessage;
    private TextView mTvMiddle;
    private TextView mTvLeft;
    private TextView mTvRight;
    /**
     * Called after dismissal when the right button is tapped; it may be null.
     */
    private View.OnClickListener listener;

    public TestFtpDialog(@NonNull Context context, int type, View.OnClickListener listener) {
        super(context);
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // This must precede setContentView, as the platform requires for feature requests.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.test_ftp_dialog, null);
        setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViews();
    }

    private void findViews() {
        mImLogo = findViewById(R.id.im_logo);
        mTvMessage = findViewById(R.id.tv_message);
        mTvMiddle = findViewById(R.id.tv_middle);
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mTvMiddle.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        // The right button dismisses first and then notifies the listener, so the handler runs
        // with the dialog already closed.
        mTvRight.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        switch (type) {
            case TestFtpDialog.SUCCESS:
                mImLogo.setImageResource(R.drawable.app_success_blue);
                mTvMessage.setText(Utility.getResString(R.string.ftp_upload_settings_page_test_succeed));
                mTvMiddle.setVisibility(View.VISIBLE);
                mTvLeft.setVisibility(View.GONE);
                mTvRight.setVisibility(View.GONE);
                break;
            case TestFtpDialog.FAIL:
                mImLogo.setImageResource(R.drawable.account_email_unbind);
                mTvMessage.setText(Utility.getResString(R.string.ftp_upload_settings_page_test_failed));
                mTvMiddle.setVisibility(View.GONE);
                mTvLeft.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.VISIBLE);
                mTvRight.setText(R.string.common_view_reconfig);
                break;
            case TestFtpDialog.TIMEOUT:
                mImLogo.setImageResource(R.drawable.account_email_unbind);
                mTvMessage.setText(Utility.getResString(R.string.ftp_upload_settings_page_test_failed));
                mTvMiddle.setVisibility(View.GONE);
                mTvLeft.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.VISIBLE);
                mTvRight.setText(R.string.common_dialog_retry_button);
                break;
            // Any other type keeps whatever icon, text and visibility the layout itself defines.
            default:
                break;
        }
    }

    /**
     * This replaces the right button's handler outright, dropping the dismiss-then-notify
     * behaviour set in findViews. It also needs the views, so call it only after onCreate.
     */
    public void setListener(View.OnClickListener listener) {
        this.mTvRight.setOnClickListener(listener);
    }

    /**
     * Shared by the middle and left buttons, which only close the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
