/*
 * Shows a full-screen download dialog that cannot be cancelled, with a title, optional top and
 * bottom messages, an optional 0 to 100 progress bar, and either one confirm button or a left and
 * right pair. Instances come only from Builder, which collects values and copies them into the
 * dialog's fields through setValues on show or getDialog. onCreate runs on the first show: it
 * inflates the layout, then calls initView, initData and initEvent in that order to bind the
 * views, turn the fields into text and visibility, and hook up the buttons. The dialog's own
 * setters store a value and, once the views exist, also update the matching view.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.bc.R;

public class DownloadDialog extends Dialog {
    private static final String TITLE = "DownLoad";
    private static final String BUTTON_LEFT = "Cancel";
    private static final String BUTTON_RIGHT = "Retry";
    private static final String BUTTON_SINGLE = "Done";
    /**
     * These fields hold the configuration until onCreate; a null string means the view is hidden
     * or its default text is used.
     */
    private String topMsgStr;
    private String buttomMsgStr;
    private String leftStr;
    private String rightStr;
    private String titleStr;
    private String confirmStr;
    private Button mLeftButton;
    private Button mRightButton;
    private Button mSingleButton;
    private TextView mTitleTv;
    private TextView mTopMsgTv;
    private TextView mButtomMsgTv;
    private DialogInterface.OnClickListener mLeftListener;
    private DialogInterface.OnClickListener mRightListener;
    private DialogInterface.OnClickListener mSingleListener;
    private TextView mPersentageValueMsgTv;
    private TextView mPercentageSymbolMsgTv;
    private ProgressBar mProgressbar;
    private boolean showProgress;
    /**
     * Builder has no progress setter, so the shown value starts at 0 until setProgress is called.
     */
    private int progress = 0;

    private DownloadDialog(Context context) {
        super(context, R.style.DIALOG_DOWNLOAD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, because Android throws once content has
        // been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.download_dialog, null));
        // A transparent window background at match-parent size leaves all visible drawing to the
        // inflated layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);

        initView();
        initData();
        initEvent();
    }

    private void initEvent () {
        // Listeners receive 0 for the right, 1 for the left and 2 for the single button.
        mRightButton.setOnClickListener(view -> {
            if (mRightListener != null) {
                mRightListener.onClick(DownloadDialog.this, 0);
            }
        });
        mLeftButton.setOnClickListener(view -> {
            if (mLeftListener != null) {
                mLeftListener.onClick(DownloadDialog.this, 1);
            }
        });
        mSingleButton.setOnClickListener(view -> {
            if (mSingleListener != null) {
                mSingleListener.onClick(DownloadDialog.this, 2);
            }
        });
        // Together with setCanceledOnTouchOutside(false), neither a back press nor an outside
        // touch closes the dialog, so dismissal rests with the button listeners, which receive the
        // dialog.
        setCancelable(false);
    }

    private void initData () {
        String title = (titleStr != null) ? titleStr : TITLE;
        mTitleTv.setText(title);
        // Single-button mode wins if either the listener or the text was given; for example,
        // setSingleButton(null, listener) shows one button and hides the pair.
        if (mSingleListener != null || confirmStr != null) {
            mSingleButton.setVisibility(View.VISIBLE);
            mLeftButton.setVisibility(View.GONE);
            mRightButton.setVisibility(View.GONE);
            mSingleButton.setText(confirmStr);
        } else {
            // Only in pair mode do null labels fall back to Cancel and Retry; the single button
            // gets no default text.
            String leftTxt = (leftStr != null) ? leftStr : BUTTON_LEFT;
            String rightTxt = (rightStr != null) ? rightStr : BUTTON_RIGHT;
            mLeftButton.setText(leftTxt);
            mRightButton.setText(rightTxt);
            mSingleButton.setVisibility(View.GONE);
            mLeftButton.setVisibility(View.VISIBLE);
            mRightButton.setVisibility(View.VISIBLE);
        }

        if (topMsgStr == null) {
            mTopMsgTv.setVisibility(View.GONE);
        } else {
            mTopMsgTv.setVisibility(View.VISIBLE);
            mTopMsgTv.setText(topMsgStr);
        }
        if (buttomMsgStr == null) {
            mButtomMsgTv.setVisibility(View.GONE);
        } else {
            mButtomMsgTv.setVisibility(View.VISIBLE);
            mButtomMsgTv.setText(buttomMsgStr);
        }

        mPersentageValueMsgTv.setText(progress + "");

        // A max of 100 makes the progress value a percentage; with progress off, the bar and both
        // percentage labels are removed from the layout.
        if (showProgress) {
            mProgressbar.setMax(100);
            mProgressbar.setProgress(progress);
        } else {
            mProgressbar.setVisibility(View.GONE);
            mPersentageValueMsgTv.setVisibility(View.GONE);
            mPercentageSymbolMsgTv.setVisibility(View.GONE);
        }
    }

    /**
     * After onCreate this only changes the label; it does not switch between single-button and
     * pair mode, which initData decides once.
     */
    public void setSingleButton (String confirmText, DialogInterface.OnClickListener clickListener) {
        this.confirmStr = confirmText;
        this.mSingleListener = clickListener;
        if (mSingleButton != null) {
            mSingleButton.setText(confirmStr);
        }
    }

    public void setLeftButton (String button, DialogInterface.OnClickListener clickListener) {
        this.leftStr = button;
        this.mLeftListener = clickListener;
        if (mLeftButton != null) {
            mLeftButton.setText(leftStr);
        }
    }

    public void setRightButton (String button, DialogInterface.OnClickListener clickListener) {
        this.rightStr = button;
        this.mRightListener = clickListener;
        if (mRightButton != null) {
            mRightButton.setText(rightStr);
        }
    }

    private void initView () {
        mLeftButton = (Button) findViewById(R.id.yes);
        mRightButton =  (Button) findViewById(R.id.no);
        mSingleButton = (Button) findViewById(R.id.confirm);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mButtomMsgTv = (TextView) findViewById(R.id.tv_message_bottom);
        mTopMsgTv = (TextView) findViewById(R.id.tv_message_top);
        mPersentageValueMsgTv = (TextView) findViewById(R.id.tv_percentage_value);
        mPercentageSymbolMsgTv = (TextView) findViewById(R.id.tv_percentage_symbol);
        mProgressbar = (ProgressBar) findViewById(R.id.dialog_download_progress);
    }

    /**
     * Called after onCreate, this always makes the top message visible, even for null text; before
     * onCreate, null keeps it hidden.
     */
    public void setTopPanelText (String text) {
        this.topMsgStr = text;
        if (mTopMsgTv != null) {
            mTopMsgTv.setVisibility(View.VISIBLE);
            mTopMsgTv.setText(text);
        }
    }

    public void setBottomPanelText (String text) {
        this.buttomMsgStr = text;
        if (mButtomMsgTv != null) {
            mButtomMsgTv.setVisibility(View.VISIBLE);
            mButtomMsgTv.setText(text);
        }
    }

    /**
     * Before onCreate a null title falls back to DownLoad; afterwards the title goes to the view
     * as given.
     */
    public void setTitle (String title) {
        this.titleStr = title;
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    /**
     * The views stay null until onCreate, so earlier calls only store the value for initData;
     * later calls update the bar and label even when they are hidden.
     */
    public void setProgress (int percentage) {
        this.progress = percentage;

        if (mProgressbar != null) {
            mProgressbar.setProgress(progress);
        }
        if (mPersentageValueMsgTv != null) {
            mPersentageValueMsgTv.setText(progress + "");
        }
    }

    /**
     * Overwrites every configurable field, including any set earlier through the dialog's own
     * setters.
     */
    private void setValues(String title, String topMsg, String bottomMsg, String leftButton, String rightButton,
                           String singleButton, DialogInterface.OnClickListener leftListener,
                           DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener singleListener,
                           boolean isShowProgress) {
        this.topMsgStr = topMsg;
        this.rightStr = rightButton;
        this.leftStr = leftButton;
        this.confirmStr = singleButton;
        this.titleStr = title;
        this.buttomMsgStr = bottomMsg;
        this.mLeftListener = leftListener;
        this.mRightListener = rightListener;
        this.mSingleListener = singleListener;
        this.showProgress = isShowProgress;
    }

    public static class Builder {
        private DownloadDialog downloadDialog;
        private String titleStr;
        private String topMsgStr;
        private String buttomMsgStr;
        private String leftStr;
        private String rightStr;
        private String confirmStr;
        private DialogInterface.OnClickListener mLeftListener;
        private DialogInterface.OnClickListener mRightListener;
        private DialogInterface.OnClickListener mSingleListener;
        private boolean showProgress;

        /**
         * The builder owns a single dialog, so repeated show or getDialog calls reuse the same
         * instance.
         */
        public Builder(Context context) {
            this.downloadDialog = new DownloadDialog(context);
        }

        public Builder setTitle(String title) {
            this.titleStr = title;
            return this;
        }

        public Builder setTopPanelText(String text) {
            this.topMsgStr = text;
            return this;
        }

        public Builder setButtomPanelText(String text) {
            this.buttomMsgStr = text;
            return this;
        }

        public Builder setSingleButton (String confirmText, DialogInterface.OnClickListener clickListener) {
            this.mSingleListener = clickListener;
            this.confirmStr = confirmText;
            return this;
        }

        public Builder setLeftButton (String button, DialogInterface.OnClickListener clickListener) {
            this.mLeftListener = clickListener;
            this.leftStr = button;
            return this;
        }

        public Builder setRightButton (String button, DialogInterface.OnClickListener clickListener) {
            this.mRightListener = clickListener;
            this.rightStr = button;
            return this;
        }

        public Builder setIsShowProgress (boolean isShowProgress) {
            this.showProgress = isShowProgress;
            return this;
        }

        /**
         * The values are reapplied on each call, but after the first show they reach only the
         * fields, because initData runs only from onCreate.
         */
        public void show() {
            applySettings(this.downloadDialog);
            this.downloadDialog.show();
        }

        /**
         * Applies the values without showing the dialog; a later call to the builder's show
         * applies them again and overwrites changes made through the dialog's setters.
         */
        public DownloadDialog getDialog() {
            applySettings(this.downloadDialog);
            return this.downloadDialog;
        }

        private void applySettings(DownloadDialog dialog) {
            dialog.setValues(titleStr,topMsgStr,buttomMsgStr,leftStr,rightStr,confirmStr,
                    mLeftListener,mRightListener,mSingleListener,showProgress);
        }
    }
}
