/*
 * Guides a user through an email test in three panels shown one at a time: a start panel, an
 * animated loading panel, and a result panel with an icon, text and a close button. Calling show()
 * always resets the dialog to the start panel. The start button switches to loading and asks the
 * delegate to run the test. The caller then reports the outcome through onEmailTestSuccess or
 * onEmailTestFail, which switch to the result panel.
 */
package com.android.bc.remoteConfig;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.LoadingImage;

/**
 * To show remote email test dialog
 */
public class RemoteEmailTestDialog extends Dialog {

    /* View */
    // first step
    private View mFirstStepLayout;
    /**
     * Starts the test; its click handler is set in initListener.
     */
    private View mFirstStepButton;
    // loading
    private View mLoadingLayout;
    /**
     * Animated only while waiting: started by the first-step click and stopped in showSecondStep.
     */
    private LoadingImage mLoadingImage;
    // second step
    private View mSecondStepLayout;
    private TextView mSecondStepResultTv;
    private ImageView mSecondStepResultImageView;
    private View mSecondStepButton;

    /**
     * Optional; when null, the first-step click still shows the loading panel but asks no one to
     * run a test.
     */
    private EmailTestDialogDelegate mDelegate;

    public RemoteEmailTestDialog(Context context) {
        super(context);
        initDialog(context);
    }

    /**
     * to initialize dialog
     *
     * @param context basic context
     */
    private void initDialog(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) {
            return;
        }

        View view = inflater.inflate(R.layout.remote_email_test_dialog_layout, null, false);

        if (getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        setContentView(view);
        // Taps outside the dialog do not close it mid-test; the result panel's button is the way
        // out.
        setCanceledOnTouchOutside(false);

        findView(view);
        initListener();
    }

    /**
     * to find widget of views
     *
     * @param view root view of dialog
     */
    private void findView(View view) {
        mFirstStepLayout = view.findViewById(R.id.email_test_first_step_layout);
        mFirstStepButton = view.findViewById(R.id.email_test_first_step_button);
        mLoadingLayout = view.findViewById(R.id.email_test_loading_layout);
        mLoadingImage = view.findViewById(R.id.email_test_loading_image);
        mSecondStepLayout = view.findViewById(R.id.email_test_second_step_layout);
        mSecondStepResultTv = view.findViewById(R.id.remote_email_test_result_tv);
        mSecondStepResultImageView = view.findViewById(R.id.remote_email_test_result_image_view);
        mSecondStepButton = view.findViewById(R.id.email_test_second_step_button);
        // Lets links in the result text be clicked, for example spans inside a tip passed to
        // onEmailTestFail.
        mSecondStepResultTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * to initialize listener
     */
    private void initListener() {
        // The order matters: the loading panel is visible and animating before the delegate runs,
        // so a result that arrives quickly can replace it at once.
        mFirstStepButton.setOnClickListener(v ->
        {
            mFirstStepLayout.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
            mLoadingImage.startAnimation();
            /* to ask the delegate to start the email test */
            if (mDelegate != null) {
                mDelegate.onEmailTest();
            }
        });

        // Only dismisses; the next show() puts the dialog back on the start panel.
        mSecondStepButton.setOnClickListener(v -> dismiss());
    }

    /**
     * to show first step dialog
     */
    private void showFirstStep() {
        mFirstStepLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mSecondStepLayout.setVisibility(View.GONE);
    }

    /**
     * to show second step dialog
     */
    private void showSecondStep() {
        mFirstStepLayout.setVisibility(View.GONE);
        // Ends the animation started by the first-step click before its panel is hidden.
        mLoadingImage.stopAnimation();
        mLoadingLayout.setVisibility(View.GONE);
        mSecondStepLayout.setVisibility(View.VISIBLE);
    }

    /**
     * on email test success
     */
    public void onEmailTestSuccess() {
        mSecondStepResultImageView.setImageResource(R.drawable.app_success_blue_90px);
        showSecondStep();
        mSecondStepResultTv.setText(R.string.email_settings_page_send_email_tip);
    }

    /**
     * Uses the caller's tip as the message; because it is a CharSequence, any spans and links in
     * it are kept.
     */
    public void onEmailTestFail(CharSequence tip) {
        mSecondStepResultImageView.setImageResource(R.drawable.app_fail_blue_90px);
        showSecondStep();
        mSecondStepResultTv.setText(tip);
    }

    /**
     * show dialog with default fist step
     */
    @Override
    public void show() {
        // Resetting before super.show() means a dialog reused after an earlier result opens on the
        // start panel, not the old result.
        showFirstStep();
        super.show();
    }

    public void setDelegate(EmailTestDialogDelegate delegate) {
        // Read at click time, so it can be set any time before the start button is pressed.
        this.mDelegate = delegate;
    }

    /**
     * listen click events of first step dialog
     */
    interface EmailTestDialogDelegate {
        void onEmailTest();
    }
}
