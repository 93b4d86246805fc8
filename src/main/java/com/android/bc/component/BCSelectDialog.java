/*
 * Shows a bottom-anchored dialog with a title, a height-limited RecyclerView list and a cancel
 * button. The constructor inflates the layout and finds the views. The nested Builder mutates that
 * instance, and create() returns it. The list adapter exists only after setRecyclerViewAdapter, so
 * the item listener must be set after it, and the list needs a layout manager before it can lay
 * out items. onCreate styles the window as a full-width bottom sheet that closes on an outside
 * touch.
 */
package com.android.bc.component;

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

import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.bc.library.component.MaxHeightRecyclerView;
import com.mcu.bralerex.R;

import java.util.ArrayList;

/**
 * Dialog with one recyclerView and a cancel button.
 * BCSelectDialog.Builder is recommended to use to build the BCSelectDialog.
 */
public class BCSelectDialog extends Dialog {

    protected TextView mTitleTv;
    protected MaxHeightRecyclerView mContentRecyclerView;
    /**
     * Null until setRecyclerViewAdapter runs.
     */
    protected BCRemoteRecyclerAdapter mRecyclerAdapter;
    protected View mCancelButton;

    public static class Builder {
        private BCSelectDialog mDialog;

        public Builder(Context context) {
            mDialog = new BCSelectDialog(context);
        }

        public Builder setTitle(String title) {
            mDialog.mTitleTv.setText(title);
            return this;
        }

        public Builder setRecyclerViewLayoutManager(RecyclerView.LayoutManager manager) {
            mDialog.mContentRecyclerView.setLayoutManager(manager);
            return this;
        }

        public Builder setRecyclerViewAdapter(ArrayList<Viewable> list) {
            // Each call builds a new adapter and replaces the previous one, dropping any item
            // listener set on the old one.
            mDialog.mRecyclerAdapter = new BCRemoteRecyclerAdapter(list);
            mDialog.mContentRecyclerView.setAdapter(mDialog.mRecyclerAdapter);
            return this;
        }

        public Builder setRecyclerViewAdapterEventListener(OnItemEventListener listener) {
            // Requires setRecyclerViewAdapter to have run first; otherwise mRecyclerAdapter is
            // null.
            mDialog.mRecyclerAdapter.setOnItemEventListener(listener);
            return this;
        }

        public Builder setRecyclerViewHeight(int pixels) {
            RecyclerView recyclerView = mDialog.mContentRecyclerView;
            // The cast relies on the list's parent in the layout being a LinearLayout. The value
            // is in pixels, not dp. Re-setting the params makes the new height take effect.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = pixels;
            recyclerView.setLayoutParams(layoutParams);
            return this;
        }

        public Builder hideTitle() {
            mDialog.mTitleTv.setVisibility(View.GONE);
            return this;
        }

        public BCSelectDialog create() {
            return mDialog;
        }
    }

    public BCSelectDialog(@NonNull Context context) {
        super(context);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the constructor returns early and every view field stays null.
        if (mInflater == null) {
            return;
        }

        View dialogSetting = mInflater.inflate(R.layout.remote_setting_dialog_layout, null, false);
        addContentView(dialogSetting, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleTv = dialogSetting.findViewById(com.android.bc.R.id.dialog_title_text_view);
        mContentRecyclerView = dialogSetting.findViewById(com.android.bc.R.id.dialog_content_recycler_view);
        mCancelButton = dialogSetting.findViewById(com.android.bc.R.id.dialog_cancel_button);

        // Cancel only dismisses, and the Builder offers no way to replace this listener.
        mCancelButton.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a window, onCreate returns early and the styling below is skipped.
        if (getWindow() == null) {
            return;
        }
        // A transparent background, full width and bottom gravity make the dialog read as a sheet
        // at the bottom of the screen; touching outside it cancels.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
    }
}
