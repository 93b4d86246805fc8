/*
 * Holds one shared user's row data (name, online state, phone type and an expiration value) and
 * builds a ShareUserItemViewHolder from the share-user layout. Only the name can change after
 * construction, through a setter that returns the item for chaining.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.ShareUserItemViewHolder;

public class ShareUserItem implements Viewable {
    /**
     * Package-private, so other classes in this package can read and write these fields without
     * the getters.
     */
    String userName;
    /**
     * A boxed Boolean, so it can be null; unboxing the getter's result to boolean then throws
     * NullPointerException.
     */
    Boolean userOnLine;
    String userPhoneType;

    int userExpirationTime;
    public ShareUserItem(String userName, Boolean userOnLine, String userPhoneType, int userExpirationTime){
        this.userName = userName;
        this.userOnLine = userOnLine;
        this.userPhoneType = userPhoneType;
        this.userExpirationTime = userExpirationTime;
    }

    public ShareUserItem setUserName(String UserName) {
        this.userName = UserName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public Boolean getUserOnLine() {
        return userOnLine;
    }

    public String getUserPhoneType() {
        return userPhoneType;
    }

    public int getUserExpirationTime(){
        return userExpirationTime;
    }


    @Override
    public int layoutID() {
        return R.layout.item_share_user;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isDeviceManagerMode) {
        RecyclerView.ViewHolder viewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        } else {
            viewHolder = new ShareUserItemViewHolder(view);
        }
        return viewHolder;
    }

}
