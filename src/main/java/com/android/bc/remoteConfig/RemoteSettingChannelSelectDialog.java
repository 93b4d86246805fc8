/*
 * Builds a dialog that shows a title, a cancel button and a list of Viewable items in a
 * RecyclerView backed by BCRemoteRecyclerAdapter. The constructor inflates the content view and
 * caps the list height after the first layout. The Builder fills in the title, layout manager,
 * adapter and listener on the single dialog it created, and create hands back that same instance.
 * setRecyclerViewAdapter must come before setRecyclerViewAdapterEventListener, because the
 * listener is set on the adapter that call creates.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.BCSelectDialog;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.bean.Viewable;

import java.util.ArrayList;

public class RemoteSettingChannelSelectDialog  extends BCSelectDialog {

    protected TextView mTitleTv;
    protected View mCancelButton;
    protected RecyclerView mContentRecyclerView;

    protected BCRemoteRecyclerAdapter mRecyclerAdapter;

    public RemoteSettingChannelSelectDialog(Context context) {

        super(context);
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater the dialog gets no content, and its view fields stay null.
        if (inflater == null) {
            return;
        }
        View contentView =
                inflater.inflate(R.layout.remote_setting_channel_select_dialog_layout, null, false);
        addContentView(contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleTv = contentView.findViewById(R.id.dialog_title_text_view);
        mContentRecyclerView = contentView.findViewById(R.id.dialog_content_recycler_view);
        mCancelButton = contentView.findViewById(R.id.dialog_cancel_button);


        mCancelButton.setOnClickListener(v -> dismiss());

        mContentRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Cap in pixels, since layout param heights are pixels. For example, a list measured
            // at 1000 px is set to 816, while one measured at 600 px keeps its height.
            int maxHeight = 816;
            @Override
            public void onGlobalLayout() {
                // Cap the list height once, after the first layout pass
                if( maxHeight < mContentRecyclerView.getMeasuredHeight()){
                    // The cast assumes the recycler view's parent in the dialog layout is a
                    // LinearLayout; setRecyclerViewHeight makes the same assumption.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentRecyclerView.getLayoutParams();
                    layoutParams.height =  maxHeight;
                    mContentRecyclerView.setLayoutParams(layoutParams);
                }
                // The listener removes itself after its first callback whether or not it capped
                // anything, so a list that grows later is not capped again.
                mContentRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener( this );
            }
        });


    }

    public static class Builder {

        private RemoteSettingChannelSelectDialog mDialog;

        public Builder (Context context) {

            mDialog = new RemoteSettingChannelSelectDialog(context);
        }

        public RemoteSettingChannelSelectDialog.Builder setTitle (String title) {

            mDialog.mTitleTv.setText(title);
            return this;
        }

        public RemoteSettingChannelSelectDialog.Builder setRecyclerViewLayoutManager (RecyclerView.LayoutManager layoutManager) {

            mDialog.mContentRecyclerView.setLayoutManager(layoutManager);
            return this;
        }

        public RemoteSettingChannelSelectDialog.Builder setRecyclerViewAdapter (ArrayList<Viewable> itemList) {

            mDialog.mRecyclerAdapter = new BCRemoteRecyclerAdapter(itemList);
            mDialog.mContentRecyclerView.setAdapter(mDialog.mRecyclerAdapter);
            return this;
        }

        public RemoteSettingChannelSelectDialog.Builder setRecyclerViewAdapterEventListener (OnItemEventListener onItemEventListener) {

            // setRecyclerViewAdapter must have run first; until then mRecyclerAdapter is null.
            mDialog.mRecyclerAdapter.setOnItemEventListener(onItemEventListener);
            return this;
        }

        public RemoteSettingChannelSelectDialog.Builder setRecyclerViewHeight (int height) {

            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) mDialog.mContentRecyclerView.getLayoutParams();

            // A height set before the first layout can still be lowered to 816 px by the cap if
            // the list then measures taller.
            layoutParams.height = height;

            mDialog.mContentRecyclerView.setLayoutParams(layoutParams);
            return this;
        }

        public RemoteSettingChannelSelectDialog create () {

            // Returns the dialog made in the Builder constructor, so calling create twice yields
            // the same instance.
            return mDialog;
        }
    }

}
