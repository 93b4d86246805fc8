/*
 * A dialog with a title, a RecyclerView and a cancel button, all inflated from one layout in the
 * constructor. The nested Builder creates the dialog immediately, and each setter writes straight
 * into its views. create() then returns that same instance. setRecyclerViewAdapter must run before
 * setRecyclerViewAdapterEventListener, because the listener is attached to the adapter that call
 * creates.
 */
package com.android.bc.remoteConfig.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCSelectDialog;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;

import java.util.ArrayList;

public class RemoteSettingChannelSelectDialog extends BCSelectDialog {

    protected TextView mTitleTv;

    protected RecyclerView mContentRecyclerView;

    protected View mCancelButton;

    protected BCRemoteRecyclerAdapter mRecyclerAdapter;

    public RemoteSettingChannelSelectDialog(@NonNull Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When there is no inflater, the view fields stay null, and every Builder setter
        // dereferences them.
        if (inflater == null) {
            return;
        }
        View v = inflater.inflate(R.layout.remote_setting_channel_select_dialog_layout, null, false);
        // Added at full width, with a height that wraps the content.
        addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitleTv = v.findViewById(R.id.dialog_title_text_view);
        mContentRecyclerView = v.findViewById(R.id.dialog_content_recycler_view);
        mCancelButton = v.findViewById(R.id.dialog_cancel_button);
        mCancelButton.setOnClickListener(v1 -> dismiss());
    }

    public static class Builder {
        private RemoteSettingChannelSelectDialog mDialog;

        public Builder(Context context) {
            mDialog = new RemoteSettingChannelSelectDialog(context);
        }

        public RemoteSettingChannelSelectDialog.Builder setTitle(String title) {
            mDialog.mTitleTv.setText(title);
            return this;
        }

        public RemoteSettingChannelSelectDialog.Builder setRecyclerViewLayoutManager(RecyclerView.LayoutManager layoutManager) {
            mDialog.mContentRecyclerView.setLayoutManager(layoutManager);
            return this;
        }

        public RemoteSettingChannelSelectDialog.Builder setRecyclerViewAdapter(ArrayList<Viewable> dataList) {
            mDialog.mRecyclerAdapter = new BCRemoteRecyclerAdapter(dataList);
            mDialog.mContentRecyclerView.setAdapter(mDialog.mRecyclerAdapter);
            return this;
        }

        public RemoteSettingChannelSelectDialog.Builder setRecyclerViewAdapterEventListener(OnItemEventListener listener) {
            // mRecyclerAdapter is null until setRecyclerViewAdapter has been called.
            mDialog.mRecyclerAdapter.setOnItemEventListener(listener);
            return this;
        }

        public RemoteSettingChannelSelectDialog.Builder setRecyclerViewHeight(int height) {
            // The cast requires the RecyclerView's parent in this layout to be a LinearLayout. The
            // height is in pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mDialog.mContentRecyclerView.getLayoutParams();
            params.height = height;
            mDialog.mContentRecyclerView.setLayoutParams(params);
            return this;
        }

        /**
         * Returns the single dialog built in the constructor, so repeated calls hand back the same
         * object.
         */
        public RemoteSettingChannelSelectDialog create() {
            return mDialog;
        }
    }
}
