/*
 * Bottom-anchored picker dialog with a title, optional description and right-hand text, a
 * scrollable list, and cancel and confirm buttons, all assembled through the nested Builder. The
 * Builder inflates the layout, binds its views into the dialog's fields and attaches the click
 * handlers. create() hands back that same instance. Clicks and system cancels are forwarded to one
 * DetectDialogListener, which can be set or replaced at any time before the event. onCreate only
 * styles the window and routes cancels to that listener.
 */
package com.android.bc.remoteConfig.detect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.bc.R;
import com.android.bc.account.cloud.cloudService.CloudTabAiTypeAdapter;
import com.android.bc.account.cloud.cloudService.CloudTabDialogAdapter;
import com.bc.library.component.MaxHeightRecyclerView;
import com.android.bc.iot.linkDevice.LinkLightActionAdapter;
import com.android.bc.remoteConfig.common.RemoteDialog;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class RemoteDetectDialog extends Dialog {
    protected TextView mTitleTv;
    protected TextView mDescriptionTv;
    protected MaxHeightRecyclerView mRecyclerView;
    protected RemoteDialog.DialogAdapter mDialogAdapter;
    protected TextView mCancelButton;
    protected TextView mConfirmButton;
    private TextView mRightText;

    /**
     * Each RemoteDetectDialog holds its own listener, and the click lambdas read whichever
     * listener is current at click time.
     */
    private DetectDialogListener mListener;

    /**
     * Every callback defaults to a no-op, so callers override only the events they need.
     */
    public interface DetectDialogListener {
        default void onConfirm() {
        }

        default void onCancel() {
        }

        default void onClickRightText() {
        }
    }

    public RemoteDetectDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Runs on the first show(), after the Builder has already added content; with no window it
     * skips both the styling and the cancel hook.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() == null) {
            return;
        }
        // A transparent background plus full width, wrap height and bottom gravity make the layout
        // sit as a sheet along the bottom edge of the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Back presses and outside touches go through cancel() and reach this hook. The Cancel
        // button calls dismiss() instead, which does not trigger it, so onCancel is reported once
        // either way.
        setOnCancelListener(dialog -> {
            if (null != mListener) {
                mListener.onCancel();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * mDialogAdapter is set only by the list overload of setRecyclerViewAdapter, so call this only
     * after that overload has been used.
     */
    public void notifyDataSetChanged() {
        mDialogAdapter.notifyDataSetChanged();
    }

    /**
     * Disabled uses a hint colour chosen by night mode and setClickable(false), so taps no longer
     * reach the confirm handler. Enabled restores the accent colour and clickability.
     */
    public void setConfirmButtonState(boolean isEnable) {
        if (isEnable) {
            mConfirmButton.setTextColor(Utility.getResColor(R.color.common_blue));
            mConfirmButton.setClickable(true);
        } else {
            mConfirmButton.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(R.color.text_hint_color_4d4d4d) : Utility.getResColor(R.color.common_hint_text));
            mConfirmButton.setClickable(false);
        }
    }

    public void setDetectDialogListener(DetectDialogListener listener) {
        mListener = listener;
    }

    /**
     * Creates the dialog up front and fills it step by step. Each setter returns this for
     * chaining, and create() returns that same instance, so calling create() twice yields one
     * dialog.
     */
    public static class Builder {
        private RemoteDetectDialog mDialog;

        public Builder(Context context) {
            mDialog = new RemoteDetectDialog(context);
            LayoutInflater layoutInflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater == null) {
                return;
            }

            View view =
                    layoutInflater.inflate(R.layout.remote_detect_dialog_layout, null, false);

            // Adding content here, before onCreate, means the layout is already in place when
            // show() first creates the dialog.
            mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.mTitleTv = view.findViewById(R.id.detect_dialog_title);
            mDialog.mRightText = view.findViewById(R.id.dialog_right_text);
            mDialog.mDescriptionTv = view.findViewById(R.id.detect_dialog_description);
            mDialog.mRecyclerView = view.findViewById(R.id.dialog_content_recycler_view);
            mDialog.mCancelButton = view.findViewById(R.id.detect_dialog_cancel);
            mDialog.mConfirmButton = view.findViewById(R.id.detect_dialog_confirm);

            mDialog.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The listener runs before dismiss(), so its callback runs while the dialog is still
            // showing. Cancel and Confirm both close the dialog, while the right text leaves it
            // open.
            mDialog.mCancelButton.setOnClickListener(view13 -> {
                if (null != mDialog.mListener) {
                    mDialog.mListener.onCancel();
                }
                mDialog.dismiss();
            });

            mDialog.mConfirmButton.setOnClickListener(view12 -> {
                if (null != mDialog.mListener) {
                    mDialog.mListener.onConfirm();
                }
                mDialog.dismiss();
            });

            mDialog.mRightText.setOnClickListener(v -> {
                if (null != mDialog.mListener) {
                    mDialog.mListener.onClickRightText();
                }
            });
        }

        public Builder setTitle(String title) {
            mDialog.mTitleTv.setText(title);
            return this;
        }

        /**
         * The right text and the description are made visible only through their setters.
         */
        public Builder setRightText(String title) {
            mDialog.mRightText.setText(title);
            mDialog.mRightText.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setDescription(String description) {
            mDialog.mDescriptionTv.setText(description);
            mDialog.mDescriptionTv.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setConfirmText(String text){
            mDialog.mConfirmButton.setText(text);
            return this;
        }

        /**
         * With confirm hidden, Cancel takes the accent colour as the sole remaining action.
         */
        public Builder setShowConfirm(boolean showConfirm) {
            mDialog.mConfirmButton.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
            if (!showConfirm) {
                mDialog.mCancelButton.setTextColor(Utility.getResColor(R.color.common_blue));
            }
            return this;
        }

        public Builder setRecyclerViewAdapter(ArrayList<RemoteDialog.DialogAdapter.DialogModel> dialogModelList) {
            mDialog.mDialogAdapter = new RemoteDialog.DialogAdapter(dialogModelList);
            mDialog.mRecyclerView.setAdapter(mDialog.mDialogAdapter);
            return this;
        }

        /**
         * These overloads attach a caller-owned adapter without storing it in mDialogAdapter, so
         * the dialog's notifyDataSetChanged does not reach them.
         */
        public Builder setRecyclerViewAdapter(CloudTabDialogAdapter adapter) {
            mDialog.mRecyclerView.setAdapter(adapter);
            return this;
        }

        public Builder setRecyclerViewAdapter(CloudTabAiTypeAdapter adapter) {
            mDialog.mRecyclerView.setAdapter(adapter);
            return this;
        }

        public Builder setRecyclerViewAdapter(LinkLightActionAdapter adapter) {
            mDialog.mRecyclerView.setAdapter(adapter);
            return this;
        }

        public RemoteDetectDialog create() {
            return mDialog;
        }
    }
}
