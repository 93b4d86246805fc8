/*
 * Controller and listener come in through newInstance; the fragment keeps its own copy of the
 * controller's labels in mItems, and the adapter reads only that copy. loadLabels shows the
 * loading view and asks the controller to fetch. On success showLabels hides it and copies
 * getLabelItems into mItems; on failure the view shows a load-failed state whose retry runs
 * loadLabels again. With no controller the empty state shows at once. The fetch callback checks
 * mBinding because the answer may arrive after onDestroyView.
 */
package com.android.bc.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.component.BCFragment;
import com.android.bc.databinding.MapsLabelListFragmentBinding;
import com.android.bc.databinding.MapsLabelListItemLayoutBinding;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.maps.bean.GeoLabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's labels as a list. The list is fetched from the server on opening (through the
 * controller, which also redraws the markers); a click hands the label to the listener, which
 * opens its detail page.
 */
public class MapsLabelListFragment extends BCFragment {

    private MapsLabelListFragmentBinding mBinding;
    private MapsLabelController mController;
    private OnLabelClickListener mListener;
    /**
     * Cleared and refilled on every showLabels, so it always holds the controller's list as of the
     * last successful load.
     */
    private final List<GeoLabelBean> mItems = new ArrayList<>();
    /**
     * Created with the fragment rather than the view, so it outlives a destroyed view and is set
     * on each new RecyclerView.
     */
    private final Adapter mAdapter = new Adapter();

    public static MapsLabelListFragment newInstance(MapsLabelController controller, OnLabelClickListener listener) {
        MapsLabelListFragment fragment = new MapsLabelListFragment();
        fragment.mController = controller;
        fragment.mListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = MapsLabelListFragmentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.btnClose.setOnClickListener(v -> backToLastFragment());
        mBinding.rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rcy.setAdapter(mAdapter);
        mBinding.loadDataView.setRetryListener(v -> loadLabels());
        loadLabels();
    }

    private void loadLabels() {
        if (mController == null) {
            // Without a controller there is nothing to fetch, and showLabels then shows the empty
            // state.
            showLabels();
            return;
        }
        mBinding.loadDataView.setVisibility(View.VISIBLE);
        mBinding.loadDataView.setLoading();
        mController.getTagsFromServer(isSuccess -> {
            // The view was destroyed before the answer came, so there is nothing to update.
            if (mBinding == null) {
                return;
            }
            if (isSuccess) {
                showLabels();
            } else {
                mBinding.loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            }
        });
    }

    private void showLabels() {
        // The loading view is put back to its success state and hidden before the rows are filled.
        mBinding.loadDataView.loadSuccess();
        mBinding.loadDataView.setVisibility(View.GONE);
        mItems.clear();
        if (mController != null) {
            mItems.addAll(mController.getLabelItems());
        }
        // With no labels the empty layout shows and the list hides; with any label it is the other
        // way round.
        mBinding.noDataLayout.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        mBinding.rcy.setVisibility(mItems.isEmpty() ? View.GONE : View.VISIBLE);
        // The whole list is redrawn because mItems was replaced as a whole.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * The name of the camera with this uid, or the uid when the camera is not on this phone.
     */
    static String getDeviceName(String uid) {
        // A null uid skips the lookup and gives an empty name; a uid of "abc" with no camera of
        // that uid on this phone gives "abc".
        Device device = uid == null ? null : DeviceManager.getInstance().getDeviceByUID(uid);
        return device == null ? (uid == null ? "" : uid) : device.getDeviceName();
    }

    private class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(MapsLabelListItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The bound label is captured here, so a click hands on the label shown in that row
            // when it was bound.
            GeoLabelBean item = mItems.get(position);
            holder.binding.labelIcon.setImageDrawable(MapsLabelController.getLabelIcon(getContext(), item.parseType()));
            holder.binding.labelName.setText(item.parseName());
            holder.binding.labelDetail.setText(getDeviceName(item.uid));
            // A click does nothing when no listener was given.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onLabelClick(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final MapsLabelListItemLayoutBinding binding;

            Holder(MapsLabelListItemLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(GeoLabelBean item);
    }
}
