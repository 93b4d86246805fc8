/*
 * Shows a bottom-anchored dialog built around a BCSeekBar, with a title, an optional explanation
 * text and an optional revert button. The constructor inflates the layout and looks up every view.
 * The nested Builder then writes straight into those view fields, and create() hands back the same
 * instance it has been configuring. onCreate runs when the dialog is first shown; it sets the
 * window placement, the rounded background and the seek bar's roller style. The Builder methods
 * rely on the constructor having found the views, which does not happen if the inflater service is
 * unavailable.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.bc.R;
import com.android.bc.util.Utility;

/**
 * Dialog with one BCSeekBar, explanatory texts and buttons.
 * BCSeekBarDialog.Builder is recommended to use to build the BCSeekBarDialog.
 */
public class BCSeekBarDialog extends Dialog {
    /**
     * Rounded container whose background onCreate replaces with a corner-rounded drawable.
     */
    protected LinearLayout mLly;

    protected TextView mTitleTv;
    protected TextView mExplainTv;
    protected BCSeekBar mSeekBar;
    protected TextView mRevertBtn;
    protected View mCancelButton;
    protected View mConfirmButton;

    public static class Builder {
        /**
         * The dialog is created in the Builder constructor and every setter mutates it in place,
         * so a second call to the same setter overrides the first.
         */
        private BCSeekBarDialog mDialog;

        public Builder(Context context) {
            mDialog = new BCSeekBarDialog(context);
        }

        /**
         * Set the title of the dialog.
         *
         * @param title The title of the dialog
         */
        public Builder setTitle(String title) {
            mDialog.mTitleTv.setText(title);
            return this;
        }

        /**
         * Only call this function will be explaintext show up.
         *
         * @param explain this function show explaintext in the dialog
         */
        public Builder setExplain(String explain) {
            // The constructor hides the explanation, so it shows only after this call.
            mDialog.mExplainTv.setVisibility(View.VISIBLE);
            mDialog.mExplainTv.setText(explain);
            return this;
        }

        public Builder hideTitle() {
            mDialog.mTitleTv.setVisibility(View.GONE);
            return this;
        }

        /**
         * Only call this function will be revertBtn show up.
         *
         * @param text         revert button's text
         * @param clickLister revert button's click listener
         */
        public Builder initRevertButton(String text, View.OnClickListener clickLister) {
            // The constructor hides the revert button. The listener is attached unwrapped, so a
            // revert click runs it but does not dismiss the dialog, unlike confirm and cancel.
            mDialog.mRevertBtn.setVisibility(View.VISIBLE);
            mDialog.mRevertBtn.setText(text);
            mDialog.mRevertBtn.setOnClickListener(clickLister);
            return this;
        }

        /**
         * Call this function with all the parameters is required.
         *
         * @param min                 minValue of the dialog
         * @param max                 maxValue of the dialog
         * @param progress            init position of the roller
         * @param progressChangedList listen the change of BCSeekBarDialog's value
         */
        public Builder initProgressBar(
                int min,
                int max,
                int progress,
                BCSeekBar.OnSeekBarChangeListener progressChangedList) {
            // The seek bar's change listener is attached only after min, max and the initial
            // progress are set, so those setup calls happen before it is registered.
            mDialog.mSeekBar.setMinProgress(min);
            mDialog.mSeekBar.setMax(max);
            mDialog.mSeekBar.setProgress(progress);
            mDialog.mSeekBar.setOnSeekBarChangeListener(progressChangedList);
            return this;
        }

        public Builder setConfirmListener(final View.OnClickListener onClickListener) {
            // Wraps the caller's listener so that the callback runs first, while the dialog is
            // still showing, and the dialog is dismissed afterwards. The listener is invoked
            // without a null check, so it must not be null.
            mDialog.mConfirmButton.setOnClickListener(v -> {
                onClickListener.onClick(v);
                mDialog.dismiss();
            });
            return this;
        }

        public Builder setCancelListener(final View.OnClickListener onClickListener) {
            // Replaces the dismiss-only listener installed by the constructor, keeping the
            // dismissal after the caller's callback.
            mDialog.mCancelButton.setOnClickListener(v -> {
                onClickListener.onClick(v);
                mDialog.dismiss();
            });
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mDialog.setOnDismissListener(onDismissListener);
            return this;
        }

        /**
         * Returns the instance built in the constructor, so repeated calls yield the same dialog.
         */
        public BCSeekBarDialog create() {
            return mDialog;
        }
    }

    public BCSeekBarDialog(@NonNull Context context) {
        super(context);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the constructor returns early and every view field stays null.
        if (mInflater == null) {
            return;
        }

        // The layout is inflated without a parent, so addContentView gets explicit params: full
        // width, with height wrapped to the content.
        View dialogSeekBar = mInflater.inflate(R.layout.remote_display_setting_dialog_seek_layout, null, false);
        addContentView(dialogSeekBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLly = dialogSeekBar.findViewById(R.id.remote_display_background_corner);
        mTitleTv = dialogSeekBar.findViewById(R.id.dialog_title_text_view);
        mExplainTv = dialogSeekBar.findViewById(R.id.dialog_explain_text_view);
        mSeekBar = dialogSeekBar.findViewById(R.id.dialog_content_seek);
        mCancelButton = dialogSeekBar.findViewById(R.id.dialog_cancel_button);
        mConfirmButton = dialogSeekBar.findViewById(R.id.dialog_confirm_button);
        mRevertBtn = dialogSeekBar.findViewById(R.id.tv_revert_default);

        // Default cancel behaviour, a plain dismiss, used until setCancelListener replaces it.
        mCancelButton.setOnClickListener(v -> dismiss());
        mExplainTv.setVisibility(View.GONE);
        mRevertBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a window this returns early, skipping both the window styling and the seek bar
        // styling below.
        if (getWindow() == null) {
            return;
        }
        // A transparent window background lets the rounded corners of mLly show. Together with
        // full width and bottom gravity, the dialog reads as a bottom sheet.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);

        // Rounded background and roller seek bar style
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // 10 dp corner radius, converted to pixels; the fill colour follows night mode at the
        // moment the dialog is created.
        gradientDrawable.setCornerRadius(Utility.dip2px(10f));
        gradientDrawable.setColor(Utility.getIsNightMode() ? 0xFF424242 : 0xFFF7F8F9);
        mLly.setBackground(gradientDrawable);

        // These roller settings are applied in onCreate, after any Builder calls, whenever the
        // dialog is created.
        mSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26));
        mSeekBar.setIsMagnifyWhenTouched(false);
        mSeekBar.setRollerStyle(1);
        mSeekBar.setIsGradientBackground(true);
        mSeekBar.setCorner(true);
    }

    /**
     * Passes straight to the seek bar, so the roller can be moved while the dialog is showing.
     */
    public void setProgress(int value) {
        mSeekBar.setProgress(value);
    }
}
