/*
 * Renders a settings-style list of remote configuration models. Each model's holder type, from 0
 * to 7, picks a layout and a holder class when rows are created, and picks the matching cast when
 * rows are bound. Rows are identified by sortIndex and compared by their toString text, and the
 * diff machinery of BaseDisplayDiffAdapter uses both. Lookup helpers translate a sortIndex into a
 * list position or a cloned model, so callers can edit a copy and then write it back before
 * calling notifyDiff.
 */
package com.android.bc.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.bc.R;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteBlankHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteBottomHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteDoubleProgressHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteListAbstractHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteListImageRotationHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteListInstalledMethodHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteNormalHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteProgressHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Holder.RemoteSwitchButtonHolder;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteBlankModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteDoubleProgressModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListAbstractModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListBottomModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListImageRotationModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListInstalledMethodModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListNormalModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListSwitchModel;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteProgressModel;

import java.util.List;

public class DisplayModelDiffAdapter extends BaseDisplayDiffAdapter {

    private static final String TAG = DisplayModelDiffAdapter.class.getSimpleName();

    public DisplayModelDiffAdapter(List<RemoteListAbstractModel> list) {
        super(list);
    }

    /**
     * Identity is the sortIndex alone, so two models with the same sortIndex count as one row even
     * when their classes differ.
     */
    @Override
    protected boolean areItemsTheSame(RemoteListAbstractModel oldItem, RemoteListAbstractModel newItem) {
        return oldItem.getSortIndex() == newItem.getSortIndex();
    }

    /**
     * Content equality relies on toString. A field change that does not show in toString produces
     * no change event, and the row is not redrawn.
     */
    @Override
    protected boolean areContentsTheSame(RemoteListAbstractModel oldItem, RemoteListAbstractModel newItem) {
        return oldItem.toString().equals(newItem.toString());
    }

    /**
     * The viewType here comes from getItemViewType, which means getHolderType of some model. Each
     * value from 0 to 7 pairs one layout with one holder class, and onBindViewHolder depends on
     * that same pairing for its casts.
     */
    @NonNull
    @Override
    public RemoteListAbstractHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        if (0 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.remote_config_normal_item_layout, parent, false);
            return new RemoteNormalHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.remote_config_switch_button_layout, parent, false);
            return new RemoteSwitchButtonHolder(view);
        } else if (2 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.remote_config_blank_layout, parent, false);
            return new RemoteBlankHolder(view);
        } else if (3 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.remote_config_progress_layout, parent, false);
            return new RemoteProgressHolder(view);
        } else if (4 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.remote_config_double_process_item_layout, parent, false);
            return new RemoteDoubleProgressHolder(view);
        } else if (5 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.remote_config_normal_bottom_item_layout, parent, false);
            return new RemoteBottomHolder(view);
        } else if (6 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.remote_config_fisheye_installation_method_item, parent, false);
            return new RemoteListInstalledMethodHolder(view);
        } else if (7 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.remote_config_fisheye_image_rotation_item, parent, false);
            return new RemoteListImageRotationHolder(view);
        }
        return null;
    }

    /**
     * 把数据与 onCreateViewHolder 中新建的View绑定联系
     */
    @Override
    public void onBindViewHolder(@NonNull RemoteListAbstractHolder holder, int position) {
        // The holder and model casts hold only while the model class returned for each holder type
        // matches the pairing above. A type -1 row, or any type outside 0 to 7, is left unbound.
        if (2 == getItemViewType(position)) {
            ((RemoteBlankHolder) holder).initHolder((RemoteBlankModel) datas.get(position));
        } else if (getItemViewType(position) == 0) {
            ((RemoteNormalHolder) holder).initHolder((RemoteListNormalModel) datas.get(position));
        } else if (1 == getItemViewType(position)) {
            ((RemoteSwitchButtonHolder) holder).initHolder((RemoteListSwitchModel) datas.get(position));
        } else if (3 == getItemViewType(position)) {
            ((RemoteProgressHolder) holder).initHolder((RemoteProgressModel) datas.get(position));
        } else if (4 == getItemViewType(position)) {
            ((RemoteDoubleProgressHolder) holder).initHolder((RemoteDoubleProgressModel) datas.get(position));
        } else if (5 == getItemViewType(position)) {
            ((RemoteBottomHolder) holder).initHolder((RemoteListBottomModel) datas.get(position));
        } else if (6 == getItemViewType(position)) {
            ((RemoteListInstalledMethodHolder) holder).initHolder((RemoteListInstalledMethodModel) datas.get(position));
        } else if (7 == getItemViewType(position)) {
            ((RemoteListImageRotationHolder) holder).initHolder((RemoteListImageRotationModel) datas.get(position));
        }
    }

    /**
     * The stable id is the sortIndex, so it keeps following the same row as the row moves.
     */
    @Override
    public long getItemId(int position) {
        return datas.get(position).getSortIndex();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Linear search by sortIndex: with sortIndexes [10, 20, 30], 20 gives 1 and 25 gives -1.
     * Duplicates return the first match.
     */
    public int getRealIndex(int sortIndex) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getSortIndex() == sortIndex)
                return i;
        }
        return -1;
    }

    /**
     * True when some model currently in datas has this sortIndex, which is the same as
     * getRealIndex giving something other than -1.
     */
    public boolean contains(int sortIndex) {
        return getRealIndex(sortIndex) != -1;
    }

    /**
     * Returns a clone, so the caller can edit it without touching the displayed row. The result is
     * null when no model has this sortIndex and also when clone throws; the second case is only
     * logged.
     */
    public RemoteListAbstractModel getRealItemClone(int sortIndex) {
        int realIndex = getRealIndex(sortIndex);
        if (realIndex == -1) return null;
        RemoteListAbstractModel result = null;
        try {
            // The clone goes through the model's own clone method, so how deep the copy goes is up
            // to that model class.
            result = (RemoteListAbstractModel) datas.get(realIndex).clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
