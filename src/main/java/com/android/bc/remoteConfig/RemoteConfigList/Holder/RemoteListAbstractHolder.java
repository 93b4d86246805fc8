/*
 * Base view holder for remote-config rows: it keeps the inflated row view, and each subclass must
 * bind its own model type through initHolder.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListAbstractModel;

public abstract class RemoteListAbstractHolder<T extends RemoteListAbstractModel>
        extends RecyclerView.ViewHolder {

    protected View mContentView;

    RemoteListAbstractHolder(View view) {
        super(view);

        mContentView = view;
    }

    public abstract void initHolder(T model);

}
