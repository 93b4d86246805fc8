/*
 * Lets the user pick a service zone during setup and writes that zone's server domains to the
 * device. Zones come from the application's server list, with the zone matched to the user's
 * country preselected. Tapping a row changes the selection and redraws the list so the marker
 * moves. The next button sends an enabled GDPR config built from the selected zone through the
 * device's async post, and the result for command 2360 either advances or shows a toast.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_GDPR_CFG_BEAN;
import com.bc.library.component.BCLoadButton;
import com.bc.library.bean.ServerListInfoBean;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

public class InitServerAddressFragment extends InitStepBaseFragment {

    private ServerListInfoBean mServerList;
    /**
     * The selected zone drives both the row markers and the domains sent; it starts as the zone
     * matched to the user's country.
     */
    private ServerListInfoBean.Zone mCurrentSelection;

    private RecyclerView mRecyclerView;
    private BCLoadButton mNextButton;

    private final RecyclerAdapter mAdapter = new RecyclerAdapter();

    @Override
    protected void init() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        mSelDevice = getEditDevice();
        mServerList = GlobalApplication.getInstance().getServerList();
        mCurrentSelection = mServerList.getServicesZoneForLocation(Utility.getUserCountry());

        mRecyclerView = rootView.findViewById(R.id.rcy);
        mNextButton = rootView.findViewById(R.id.next_btn);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mNextButton.setOnClickListener(v -> onNextClick());
    }

    private void onItemClick(RecyclerAdapter.ViewHolder holder, int position) {
        // Every row is rebound because the previously selected row must hide its marker as well.
        mCurrentSelection = mServerList.availableZones.get(position);
        mAdapter.notifyDataSetChanged();
    }

    private void onNextClick() {
        mNextButton.showLoading();
        // The task returns the SDK code from remoteSetGDPRConfig; the callback then gets the
        // result for 2360, stops loading, and goes on only when cmd is 0.
        mSelDevice.postAsync(() -> {
            int operationRet;
            BC_GDPR_CFG_BEAN bcGdprCfgBean = new BC_GDPR_CFG_BEAN();
            // The identifier and all four domains are read from the selection held when the task
            // runs.
            bcGdprCfgBean.iEnable(true);
            bcGdprCfgBean.cIdentifier(mCurrentSelection.id);
            bcGdprCfgBean.cP2PDomain(mCurrentSelection.services.p2p.server);
            bcGdprCfgBean.cPushDomain(mCurrentSelection.services.alarm_push.server);
            bcGdprCfgBean.cCloudDomain(mCurrentSelection.services.cloud.server);
            bcGdprCfgBean.cUpgradeDomain(mCurrentSelection.services.roms_ota.server);
            operationRet = mSelDevice.remoteSetGDPRConfig(bcGdprCfgBean);
            return operationRet;
        }, 2360, (sender, cmd, arg) -> {
            mNextButton.stopLoading();
            if (cmd != 0) {
                Utility.showToast(R.string.common_operate_failed);
            } else {
                goNextPage();
            }
        });
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.init_server_address_layout;
    }

    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.init_server_item_layout, parent, false);
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ServerListInfoBean.Zone zone = mServerList.availableZones.get(position);
            holder.titleView.setText(zone.location);
            // Selection is matched with equals against the stored zone, and INVISIBLE keeps the
            // marker's space so every row keeps the same layout.
            if (zone.equals(mCurrentSelection)) {
                holder.selectButton.setVisibility(View.VISIBLE);
            } else {
                holder.selectButton.setVisibility(View.INVISIBLE);
            }
            // The click listener captures the bind-time position, which indexes availableZones
            // when the row is tapped.
            holder.contentView.setOnClickListener(v -> onItemClick(holder, position));
        }

        @Override
        public int getItemCount() {
            return mServerList.availableZones.size();
        }

        /**
         * Caches the row root as the click target, along with its title and selection marker
         * views.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {

            public final View contentView;
            public final TextView titleView;
            public final View selectButton;

            public ViewHolder(View rootView) {
                super(rootView);
                this.contentView = rootView;
                this.titleView = rootView.findViewById(R.id.item_title);
                this.selectButton = rootView.findViewById(R.id.item_sel_btn);
            }
        }
    }
}
