/*
 * Shows a bottom-anchored dialog with a title, an optional description, optional right-hand text,
 * a list and cancel/confirm buttons. A nested Builder inflates the layout and wires the buttons in
 * its constructor. Its setters write straight into the dialog's views, and create returns that
 * same instance, so setters called after create still change the dialog. Button clicks and
 * cancellation go to a DetectDialogListener whose methods all default to doing nothing. The list
 * is backed either by a RemoteDialog.DialogAdapter built from a model list or by any adapter the
 * caller supplies.
 */
package com.bc.library.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bc.library.component.MaxHeightRecyclerView;
import com.bc.resources.R;

import java.util.ArrayList;

public class RemoteDetectDialog extends Dialog {
    /**
     * Each dialog holds its own listener; its buttons call the one current at click time.
     */
    private DetectDialogListener mListener;
    protected TextView mTitleTv;
    protected TextView mDescriptionTv;
    protected MaxHeightRecyclerView mRecyclerView;
    protected TextView mCancelButton;
    protected TextView mConfirmButton;
    /**
     * Assigned only by the Builder's list overload of setRecyclerViewAdapter; notifyDataSetChanged
     * and setDataList depend on it.
     */
    protected RemoteDialog.DialogAdapter mDialogAdapter;
    private TextView mRightText;

    public RemoteDetectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All window settings are skipped when there is no window.
        if (null == getWindow()) return;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width and content height, pinned to the bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Touching outside or pressing back cancels the dialog, which reaches onCancel through the
        // listener below. The buttons call dismiss, which does not fire that listener.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(dialogInterface -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public void notifyDataSetChanged() {
        mDialogAdapter.notifyDataSetChanged();
    }

    public void setDataList(ArrayList<RemoteDialog.DialogAdapter.DialogModel> dataList) {
        // Replaces the adapter's list and redraws it; the list overload of setRecyclerViewAdapter
        // must have run first.
        mDialogAdapter.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void setRightText(String rightText) {
        mRightText.setText(rightText);
        mRightText.setVisibility(View.VISIBLE);
    }

    public void setConfirmButtonState(boolean state) {
        if (state) {
            mConfirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.b_6));
            mConfirmButton.setClickable(true);
        } else {
            // The disabled colour follows the app-wide default night mode: gray_8 at night and
            // gray_4 otherwise.
            int color = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES ?
                    ContextCompat.getColor(getContext(), R.color.gray_8) : ContextCompat.getColor(getContext(), R.color.gray_4);
            mConfirmButton.setTextColor(color);
            // With clickable false, taps on the disabled confirm button do not run its click
            // listener.
            mConfirmButton.setClickable(false);
        }
    }

    public void setDetectDialogListener(DetectDialogListener listener) {
        mListener = listener;
    }


    public static class Builder {

        private final RemoteDetectDialog mDialog;

        /**
         * Builds the dialog and its content now, before onCreate runs; onCreate later adjusts only
         * the window.
         */
        public Builder(Context context) {
            mDialog = new RemoteDetectDialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Without an inflater, the dialog gets no content and its view fields stay unassigned.
            if (inflater == null) return;
            View view = inflater.inflate(com.bc.library.R.layout.remote_detect_dialog_layout, null, false);
            // The layout is added before the dialog is shown, so the setters below can fill its
            // views right away.
            mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.mTitleTv = view.findViewById(com.bc.library.R.id.detect_dialog_title);
            mDialog.mRightText = view.findViewById(com.bc.library.R.id.dialog_right_text);
            mDialog.mDescriptionTv = view.findViewById(com.bc.library.R.id.detect_dialog_description);
            mDialog.mRecyclerView = view.findViewById(com.bc.library.R.id.dialog_content_recycler_view);
            mDialog.mCancelButton = view.findViewById(com.bc.library.R.id.detect_dialog_cancel);
            mDialog.mConfirmButton = view.findViewById(com.bc.library.R.id.detect_dialog_confirm);
            mDialog.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The cancel button calls onCancel itself because dismiss does not trigger the cancel
            // listener set in onCreate; each path calls onCancel once.
            mDialog.mCancelButton.setOnClickListener(v -> {
                if (mDialog.mListener != null) {
                    mDialog.mListener.onCancel();
                }
                mDialog.dismiss();
            });
            mDialog.mConfirmButton.setOnClickListener(v -> {
                if (mDialog.mListener != null) {
                    mDialog.mListener.onConfirm();
                }
                mDialog.dismiss();
            });
            // The right text only notifies the listener and leaves the dialog open.
            mDialog.mRightText.setOnClickListener(v -> {
                if (mDialog.mListener != null) {
                    mDialog.mListener.onClickRightText();
                }
            });
        }

        public Builder setTitle(String title) {
            mDialog.mTitleTv.setText(title);
            return this;
        }

        public Builder setRightText(String rightTxt) {
            mDialog.mRightText.setText(rightTxt);
            mDialog.mRightText.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setDescription(String desc) {
            mDialog.mDescriptionTv.setText(desc);
            mDialog.mDescriptionTv.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setConfirmText(String txt) {
            mDialog.mConfirmButton.setText(txt);
            return this;
        }

        public Builder setShowConfirm(boolean isShowConfirm) {
            mDialog.mConfirmButton.setVisibility(isShowConfirm ? View.VISIBLE : View.GONE);
            // With the confirm button hidden, cancel takes the b_6 colour that
            // setConfirmButtonState gives an enabled confirm button.
            if (!isShowConfirm) {
                mDialog.mCancelButton.setTextColor(ContextCompat.getColor(mDialog.getContext(), R.color.b_6));
            }
            return this;
        }

        public Builder setShowConfirmIsBold(boolean isBold) {
            mDialog.mConfirmButton.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return this;
        }
        
        public Builder setCancelButtonColorRes(int color) {
            mDialog.mCancelButton.setTextColor(mDialog.getContext().getColor(color));
            return this;
        }
        
        public Builder setRecyclerViewAdapter(ArrayList<RemoteDialog.DialogAdapter.DialogModel> dataList) {
            // Builds a RemoteDialog.DialogAdapter over the given list and keeps it, so setDataList
            // and notifyDataSetChanged can use it later.
            mDialog.mDialogAdapter = new RemoteDialog.DialogAdapter(dataList);
            mDialog.mRecyclerView.setAdapter(mDialog.mDialogAdapter);
            return this;
        }

        public Builder setRecyclerViewAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
            // A caller-supplied adapter is not stored in mDialogAdapter, so setDataList and
            // notifyDataSetChanged do not reach it.
            mDialog.mRecyclerView.setAdapter(adapter);
            return this;
        }

        public RemoteDetectDialog create() {
            // Returns the same instance the setters edited, not a copy.
            return mDialog;
        }
    }

    public interface DetectDialogListener {
        /**
         * The default empty bodies let a listener implement only the callbacks it needs.
         */
        default void onConfirm() {
        }

        default void onCancel() {
        }

        default void onClickRightText() {
        }
    }
}
