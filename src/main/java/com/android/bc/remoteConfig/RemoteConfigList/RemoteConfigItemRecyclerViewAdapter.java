/*
 * Turns a list of remote-config models into rows, choosing a layout and holder from each model's
 * holder type. setModels supplies the list, and getItemCount, getItemViewType and onBindViewHolder
 * read it directly, so it must be set before the adapter is used, and changes need the usual
 * RecyclerView notify calls to appear. Binding casts each holder and model to the concrete pair
 * for its type, so a model's holder type has to match its class.
 */
package com.android.bc.remoteConfig.RemoteConfigList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteBlankHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteListAbstractHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteNormalHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteProgressHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteSwitchButtonHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListAbstractModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListNormalModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListSwitchModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteProgressModel;

import java.util.ArrayList;

public class RemoteConfigItemRecyclerViewAdapter extends RecyclerView.Adapter<RemoteListAbstractHolder> {

    /**
     * The list is shared by reference: getModels returns this list itself, and setModels stores
     * the given list without copying it.
     */
    private ArrayList<RemoteListAbstractModel> mModels;

    @NonNull
    @Override
    public RemoteListAbstractHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type alone picks the layout. For example, a model reporting 3 gets the progress
        // layout and a RemoteProgressHolder.
        Context context = parent.getContext();
        // view types: 0 normal, 1 switch, 2 blank, 3 progress
        if (viewType == 0) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.remote_config_normal_item_layout, parent, false);
            return new RemoteNormalHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.remote_config_switch_button_layout, parent, false);
            return new RemoteSwitchButtonHolder(view);
        } else if (2 == viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.remote_config_blank_layout, parent, false);
            return new RemoteBlankHolder(view);
        } else if (3 == viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.remote_config_progress_layout, parent, false);
            return new RemoteProgressHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RemoteListAbstractHolder holder, int position) {
        // getItemViewType is recomputed in each branch from the same model. Types 0, 1 and 3 are
        // bound here, and any other type gets no initHolder call.
        if (getItemViewType(position) == 0) {
            ((RemoteNormalHolder) holder).initHolder((RemoteListNormalModel) mModels.get(position));
        } else if (1 == getItemViewType(position)) {
            ((RemoteSwitchButtonHolder) holder)
                    .initHolder((RemoteListSwitchModel) mModels.get(position));
        } else if (3 == getItemViewType(position)) {
            ((RemoteProgressHolder) holder).initHolder((RemoteProgressModel) mModels.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the model, so the same number drives both holder creation and
        // binding.
        return mModels.get(position).getHolderType();
    }

    public ArrayList<RemoteListAbstractModel> getModels() {
        return mModels;
    }

    public void setModels(ArrayList<RemoteListAbstractModel> models) {
        mModels = models;
    }
}
