/*
 * Shows the email server choices as rows built from EmailServerTypeListModel entries and reports a
 * tapped row's server string to a delegate. The model list is held by reference, so the owning
 * screen can change selection flags or the custom row's server and then call notifyDataSetChanged.
 * A tap clears every selection, marks the tapped row, redraws the list and calls the delegate. The
 * custom row uses its own layout, and its index is kept so its server text can be replaced later.
 */
package com.android.bc.remoteConfig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;

import java.util.ArrayList;

public class RemoteEmailServerTypeRecyclerViewAdapter extends RecyclerView.Adapter<RemoteEmailServerTypeRecyclerViewAdapter.ServerTypeRecyclerViewHolder> {

    /**
     * View type for rows whose mIsOtherServer is true; all other rows use view type 0.
     */
    private static final int OTHER_TYPE = 1;
    private ArrayList<EmailServerTypeListModel> mData;
    private RemoteEmailServerTypeRecyclerViewDelegate mDelegate;
    /**
     * Stays 0 until setOtherTypeIndex is called, so setOtherServerType changes the first row until
     * then.
     */
    private int mOtherTypeIndex;

    public RemoteEmailServerTypeRecyclerViewAdapter(ArrayList<EmailServerTypeListModel> data, RemoteEmailServerTypeRecyclerViewDelegate delegate) {
        mData = data;
        mDelegate = delegate;
    }


    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder reads this value to choose between the two item layouts.
        return mData.get(position).mIsOtherServer ? OTHER_TYPE : 0;
    }

    @NonNull
    @Override
    public ServerTypeRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (OTHER_TYPE == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_email_other_server_type_list_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_email_server_type_list_item, parent, false);
        }
        ServerTypeRecyclerViewHolder holder = new ServerTypeRecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ServerTypeRecyclerViewHolder holder, int position) {
        if (mData.get(position).mIsSelected) {
            holder.mSelectedImageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE still reserves the marker's space in the row.
            holder.mSelectedImageView.setVisibility(View.INVISIBLE);
        }
        holder.mTitleTv.setText(mData.get(position).mTitle);
        holder.mDetailTv.setText(mData.get(position).mEmailServer);
        // Any mDeliverType other than the two constants leaves the divider background unchanged.
        if (EmailServerTypeListModel.LINE_TYPE == mData.get(position).mDeliverType) {
            holder.mDeliverView.setBackgroundResource(R.drawable.shape_line_remote);
        } else if (mData.get(position).mDeliverType == EmailServerTypeListModel.SHADOW_TYPE) {
            holder.mDeliverView.setBackgroundResource(R.drawable.shadow_shape);
        }
        // Only one row stays selected: all flags are cleared before the tapped row is marked and
        // the whole list is redrawn. The delegate then receives that row's server string.
        holder.mContainLayout.setOnClickListener((View v) -> {
            for (EmailServerTypeListModel model : mData) {
                model.mIsSelected = false;
            }
            mData.get(holder.getAdapterPosition()).mIsSelected = true;
            notifyDataSetChanged();
            if (null != mDelegate) {
                mDelegate.onItemSelect(mData.get(position).mEmailServer);
            }
        });

        // Each of three presets gets its own icon, and any string outside the six presets gets the
        // generic icon. The remaining three presets make no call, so the image view keeps what it
        // already shows.
        if (mData.get(position).mEmailServer.equals(EmailInfo.GMAIL_SERVER)) {
            holder.mEmailIcon.setImageResource(R.drawable.email_icon_gmail);
        } else if (mData.get(position).mEmailServer.equals(EmailInfo.YAHOO_SERVER)) {
            holder.mEmailIcon.setImageResource(R.drawable.email_icon_yahoo);
        } else if (mData.get(position).mEmailServer.equals(EmailInfo.OUTLOOK_SERVER)) {
            holder.mEmailIcon.setImageResource(R.drawable.email_icon_outlook);
        } else if (!mData.get(position).mEmailServer.equals("smtp.163.com") &&
                !mData.get(position).mEmailServer.equals("smtp.126.com") &&
                !mData.get(position).mEmailServer.equals("smtp.qq.com")) {
            holder.mEmailIcon.setImageResource(R.drawable.email_icon_other);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public ArrayList<EmailServerTypeListModel> getData() {
        return mData;
    }

    public void setOtherTypeIndex(int mOtherTypeIndex) {
        this.mOtherTypeIndex = mOtherTypeIndex;
    }

    /**
     * Needs setOtherTypeIndex to point at the custom row first; an index outside the list throws
     * from ArrayList.get.
     */
    public void setOtherServerType(String otherSeverType){
        mData.get(mOtherTypeIndex).mEmailServer = otherSeverType;
    }

    static class ServerTypeRecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mContainLayout;
        private TextView mTitleTv;
        private TextView mDetailTv;
        private ImageView mSelectedImageView;
        private View mDeliverView;
        private ImageView mEmailIcon;

        ServerTypeRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            mContainLayout = itemView.findViewById(R.id.server_item_layout);
            mTitleTv = itemView.findViewById(R.id.email_server_type_title_tv);
            mDetailTv = itemView.findViewById(R.id.email_server_type_detail_tv);
            mSelectedImageView = itemView.findViewById(R.id.server_selected_image_view);
            mDeliverView = itemView.findViewById(R.id.email_server_type_deliver_view);
            mEmailIcon = itemView.findViewById(R.id.email_logo_image);
        }
    }

    /**
     * Receives the server string of the tapped row; the fragment sends it to
     * doSomethingOnItemClick.
     */
    interface RemoteEmailServerTypeRecyclerViewDelegate {
        void onItemSelect(String str);

    }

    /**
     * Mutable row state. The fragment and the adapter both write mIsSelected directly, and
     * setOtherServerType rewrites mEmailServer.
     */
    static class EmailServerTypeListModel {
        /**
         * Divider styles read by onBindViewHolder; the custom row uses SHADOW_TYPE and preset rows
         * use LINE_TYPE.
         */
        static final int SHADOW_TYPE = 0;
        static final int LINE_TYPE = 1;

        boolean mIsSelected;
        boolean mIsOtherServer;
        String mTitle;
        String mEmailServer;
        int mDeliverType;

        EmailServerTypeListModel(boolean isSelected, String title, String emailServer, boolean isOtherServer, int deliverType) {
            mIsSelected = isSelected;
            mIsOtherServer = isOtherServer;
            mTitle = title;
            mEmailServer = emailServer;
            mDeliverType = deliverType;
        }
    }
}
