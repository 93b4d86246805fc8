/*
 * Lists the server zones from the app-wide server list, marks the one matching the edited device's
 * GDPR configuration identifier, and lets the user switch zones. initData picks the starting
 * selection and attaches the adapter. A row tap in onItemClick writes the chosen zone's identifier
 * and service domains into the shared GDPR config and sends it to the device asynchronously. The
 * mIsSettings flag, read by the adapter, blocks further taps and turns the selected row's mark
 * into a loading animation until the device answers. A failed answer restores the previous
 * selection.
 */
package com.android.bc.remoteConfig.deviceInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.bean.device.BC_GDPR_CFG_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalApplication;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;
import com.bc.library.bean.ServerListInfoBean;
import com.bc.library.bean.ServerListInfoBean.Zone;
import com.bc.library.component.BCToast;
import com.mcu.bralerex.R;

public class ServerChooseFragment extends BaseLoadingFragment {
    private final RecyclerAdapter mAdapter   = new RecyclerAdapter();
    private RecyclerView          mRecyclerView;
    private ServerListInfoBean    mServerList;
    private BC_GDPR_CFG_BEAN      mGdprConfig;
    /**
     * Zone shown as chosen; compared by reference on tap and with equals when binding. It stays
     * null only when the zone list is empty.
     */
    private Zone                  mCurrentSelection;
    /**
     * True from a tap until the device's reply arrives; while set, taps are ignored and the
     * selected row shows the loading animation.
     */
    private boolean               mIsSettings = false;

    @Override public String getTitleText() {
        return Utility.getResString(R.string.common_server);
    }

    @Override public void initView(View root) {
        mRecyclerView = root.findViewById(com.android.bc.R.id.rcy);
        root.findViewById(com.android.bc.R.id.next_btn).setVisibility(View.GONE);
    }

    /**
     * Without an edit device this returns before the adapter is attached, so the list stays empty.
     * Otherwise the selection is the zone whose id equals the config's identifier, falling back to
     * the first zone: with zone ids a and b and identifier x, zone a is chosen.
     */
    @Override public void initData(Bundle bundle) {
        Device device = getEditDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        loadSuccess();
        mGdprConfig = device.getDeviceBean().getGdprConfig();
        mServerList = GlobalApplication.getInstance().getServerList();
        for (Zone zone : mServerList.availableZones) {
            if (mGdprConfig.cIdentifier().equals(zone.id)) {
                mCurrentSelection = zone;
                break;
            }
        }
        if (mCurrentSelection == null && mServerList.availableZones.size() > 0) {
            mCurrentSelection = mServerList.availableZones.get(0);
        }
        // The adapter is attached only after mServerList is set, because getItemCount reads it.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override public int getLayoutRes() {
        return com.android.bc.R.layout.remote_server_choose_layout;
    }

    @Override public void initListener() {
    }

    /**
     * Reads the tapped zone by adapter position. Tapping the already selected zone returns without
     * sending; identity comparison works because both values come from the same availableZones
     * list.
     */
    private void onItemClick(RecyclerAdapter.ViewHolder holder, int position) {
        Device device = getEditDevice();
        if (device == null) {
            Utility.showErrorTag();
            return;
        }
        if (mIsSettings) return;
        Zone current = mCurrentSelection;
        mCurrentSelection = mServerList.availableZones.get(position);
        if (mCurrentSelection == current) return;
        // The selection is updated before the request so the refresh shows the loading animation
        // on the newly chosen row.
        mIsSettings = true;
        mAdapter.notifyDataSetChanged();
        // The GDPR config object is updated in place with the new zone's identifier and its p2p,
        // push, cloud and OTA server domains, then sent; mCurrentSelection cannot change meanwhile
        // because taps are ignored while mIsSettings is set.
        device.postAsync(() -> {
            mGdprConfig.cIdentifier(mCurrentSelection.id);
            mGdprConfig.cP2PDomain(mCurrentSelection.services.p2p.server);
            mGdprConfig.cPushDomain(mCurrentSelection.services.alarm_push.server);
            mGdprConfig.cCloudDomain(mCurrentSelection.services.cloud.server);
            mGdprConfig.cUpgradeDomain(mCurrentSelection.services.roms_ota.server);
            return device.remoteSetGDPRConfig(mGdprConfig);
        }, 2360, (result, returnCode, returnValue) -> {
            // A zero return code keeps the new zone; any other code puts back the zone saved
            // before the tap.
            mIsSettings = false;
            if (returnCode != 0) {
                // restore the previous selection when the device rejects the change
                mCurrentSelection = current;
                BCToast.showToast(getContext(), R.string.common_operate_failed);
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.init_server_item_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Zone item = mServerList.availableZones.get(position);
            holder.titleView.setText(item.location);
            // Only the selected row shows either the spinner, while a change is pending, or the
            // select mark; every other row hides both.
            if (item.equals(mCurrentSelection)) {
                if (mIsSettings) {
                    holder.loadingImage.playAnimation();
                    holder.loadingImage.setVisibility(View.VISIBLE);
                    holder.selectButton.setVisibility(View.INVISIBLE);
                } else {
                    holder.loadingImage.cancelAnimation();
                    holder.loadingImage.setVisibility(View.GONE);
                    holder.selectButton.setVisibility(View.VISIBLE);
                }
            } else {
                holder.loadingImage.cancelAnimation();
                holder.loadingImage.setVisibility(View.GONE);
                holder.selectButton.setVisibility(View.INVISIBLE);
            }
            // The position is captured at bind time; notifyDataSetChanged rebinds all rows, so the
            // listeners stay current.
            holder.contentView.setOnClickListener(v -> onItemClick(holder, position));
        }

        @Override
        public int getItemCount() {
            return mServerList.availableZones.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            public final View                 contentView;
            public final TextView             titleView;
            public final View                 selectButton;
            public final LottieAnimationView  loadingImage;

            public ViewHolder(View view) {
                super(view);
                contentView = view;
                titleView = view.findViewById(R.id.item_title);
                selectButton = view.findViewById(R.id.item_sel_btn);
                loadingImage = view.findViewById(com.android.bc.R.id.load_view);
            }
        }
    }
}
