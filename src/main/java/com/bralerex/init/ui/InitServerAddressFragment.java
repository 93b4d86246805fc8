/*
 * Setup step where the user picks a server zone from a list, which is then sent to the device as
 * its GDPR config. init fetches the server list, preselects the zone that ServerListInfoBean gives
 * for the locale's country, and attaches the inner adapter. The adapter reads availableZones and
 * mCurrentSelection straight from the fragment, so a row click changes the selection and redraws
 * every row. The next button shows loading; the success path moves on, and only the failure path
 * stops loading and shows a toast.
 */
package com.bralerex.init.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bc.library.bean.ServerListInfoBean;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCToast;
import com.bc.library.router.service.AppRouterService;
import com.bralerex.init.R;

import java.util.Locale;

public class InitServerAddressFragment extends InitStepBaseFragment {
    
    /**
     * Created along with the fragment, but getItemCount reads mServerList, so the adapter must not
     * be attached to a RecyclerView before init sets the list.
     */
    private final RecyclerAdapter mAdapter = new RecyclerAdapter();
    private ServerListInfoBean mServerList;
    private ServerListInfoBean.Zone mCurrentSelection;
    private BCLoadButton mNextButton;
    private InitDeviceViewModel viewModel;
    private final AppRouterService appService = ARouter.getInstance().navigation(AppRouterService.class);

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.init_server_address_layout;
    }

    @Override
    protected void init() {
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()).get(InitDeviceViewModel.class);

        // init reads child views from getView, so the container layout must already be inflated;
        // without a view, nothing is bound.
        View view = getView();
        if (view == null) {
            return;
        }

        mServerList = appService.getServerList();
        // Preselects a zone from the default locale's country code, for example "DE" for a German
        // locale.
        mCurrentSelection = mServerList.getServicesZoneForLocation(Locale.getDefault().getCountry());

        RecyclerView recyclerView = view.findViewById(R.id.rcy);
        mNextButton = view.findViewById(R.id.next_btn);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mNextButton.setOnClickListener(v -> onNextClick());

    }

    private void onItemClick(RecyclerAdapter.ViewHolder holder, int pos) {
        // The selection is the list element itself, which onBindViewHolder compares with equals.
        mCurrentSelection = mServerList.availableZones.get(pos);
        //noinspection NotifyDataSetChanged
        mAdapter.notifyDataSetChanged();
    }

    private void onNextClick() {
        mNextButton.showLoading();
        viewModel.remoteSetGDPRConfig(mCurrentSelection, () -> {
            goNextPage();
            return null;
        }, resultCallback -> {
            mNextButton.stopLoading();
            // The failure callback can run after the fragment is detached; in that case the toast
            // is skipped but loading still stops.
            if (getContext() != null) {
                BCToast.showToast(getContext(), com.bc.resources.R.string.common_operate_failed);
            }
            return null;
        });
    }

    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.init_server_item_layout, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ServerListInfoBean.Zone zone = mServerList.availableZones.get(position);
            holder.titleView.setText(zone.location);
            // INVISIBLE rather than GONE keeps the mark's space, so rows line up whether or not
            // they are selected.
            if (zone.equals(mCurrentSelection)) {
                holder.selectButton.setVisibility(View.VISIBLE);
            } else {
                holder.selectButton.setVisibility(View.INVISIBLE);
            }
            // The position is captured at bind time; this class never changes the list, and every
            // click rebinds all rows.
            holder.contentView.setOnClickListener(v -> {
                onItemClick(holder, position);
            });
        }

        @Override
        public int getItemCount() {
            return mServerList.availableZones.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            public final View contentView;
            public final TextView titleView;
            public final View selectButton;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                contentView = itemView;
                titleView = itemView.findViewById(R.id.item_title);
                selectButton = itemView.findViewById(R.id.item_sel_btn);
            }
        }
    }
}
