/*
 * Shows a bottom-anchored dialog with a title, a RecyclerView list of Viewable items, and cancel
 * and confirm buttons. The constructor inflates the layout and keeps the views in fields, and
 * onCreate makes the window full-width, transparent and pinned to the bottom. Builder wraps one
 * dialog and writes straight into its fields, so its calls take effect at once.
 * setRecyclerViewAdapter must come before setRecyclerViewAdapterEventListener, because the adapter
 * does not exist until then.
 */
package com.android.bc.component;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.bean.Viewable;

import java.util.ArrayList;

public class BCCheckBoxDialog extends Dialog {
    protected TextView mTitleTv;
    protected RecyclerView mContentRecyclerView;
    protected BCRemoteRecyclerAdapter mRecyclerAdapter;
    protected View mCancelButton;
    private TextView mConfirmButton;

    public BCCheckBoxDialog(@NonNull Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater no content is added and every view field stays null, so later
        // Builder setters would fail on them.
        if (inflater == null) return;
        @SuppressLint("InflateParams") View dialogView =
                inflater.inflate(R.layout.remote_check_box_dialog_layout, null, false);
        // Full width, with height following the content.
        addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleTv = dialogView.findViewById(R.id.dialog_title_text_view);
        mContentRecyclerView = dialogView.findViewById(R.id.dialog_content_recycler_view);
        mCancelButton = dialogView.findViewById(R.id.dialog_cancel_button);
        mConfirmButton = dialogView.findViewById(R.id.dialog_confirm_button);
        // Cancel only dismisses. Confirm has no action until setConfirmButton, and its listener
        // does not dismiss the dialog unless it does so itself.
        mCancelButton.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on the first show; if there is no window, the styling is skipped.
        if (getWindow() == null) return;
        // A transparent window background lets only the inflated layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Null until Builder.setRecyclerViewAdapter has run.
     */
    public BCRemoteRecyclerAdapter getRecyclerAdapter() {
        return mRecyclerAdapter;
    }

    public static class Builder {
        /**
         * One dialog is created per Builder; create returns that same instance on every call.
         */
        private BCCheckBoxDialog mDialog;

        public Builder(Context context) {
            mDialog = new BCCheckBoxDialog(context);
        }

        public Builder setTitle(String title) {
            mDialog.mTitleTv.setText(title);
            return this;
        }

        public Builder setRecyclerViewLayoutManager(RecyclerView.LayoutManager layoutManager) {
            mDialog.mContentRecyclerView.setLayoutManager(layoutManager);
            return this;
        }

        public Builder setRecyclerViewAdapter(ArrayList<Viewable> viewables) {
            // Each call builds a new adapter, so a listener set on an earlier adapter does not
            // carry over.
            mDialog.mRecyclerAdapter = new BCRemoteRecyclerAdapter(viewables);
            mDialog.mContentRecyclerView.setAdapter(mDialog.mRecyclerAdapter);
            return this;
        }

        /**
         * Requires setRecyclerViewAdapter first; otherwise mRecyclerAdapter is null.
         */
        public Builder setRecyclerViewAdapterEventListener(OnItemEventListener listener) {
            mDialog.mRecyclerAdapter.setOnItemEventListener(listener);
            return this;
        }

        public Builder setRecyclerViewHeight(int height) {
            // The cast assumes the list's parent is a LinearLayout; the height is in pixels.
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams)mDialog.mContentRecyclerView.getLayoutParams();
            params.height = height;
            mDialog.mContentRecyclerView.setLayoutParams(params);
            return this;
        }

        public Builder hideTitle() {
            mDialog.mTitleTv.setVisibility(View.GONE);
            return this;
        }

        /**
         * The supplied listener replaces any earlier one on the confirm button.
         */
        public Builder setConfirmButton(String confirmStr, View.OnClickListener listener) {
            mDialog.mConfirmButton.setText(confirmStr);
            mDialog.mConfirmButton.setOnClickListener(listener);
            return this;
        }

        public BCCheckBoxDialog create() {
            return mDialog;
        }
    }
}
