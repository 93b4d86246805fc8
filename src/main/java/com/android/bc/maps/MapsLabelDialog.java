/*
 * The hunt cameras are read once from DeviceManager in the constructor and kept for the dialog's
 * life. setLabel must come before show, because onCreate copies mName into the edit box, marks the
 * icon for mType and highlights mSelectedDevice. onCreate lays the dialog out full width at the
 * bottom, wires each type icon to TYPES by index and opens on the type step. The label confirm
 * button moves to the name step and the layout confirm button calls save; in this class nothing
 * returns to the type step afterwards.
 */
package com.android.bc.maps;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.databinding.MapsLabelLayoutBinding;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.maps.bean.GeoLabelTagsBean;

import java.util.List;

/**
 * Adds (or edits) a map label in two steps: first its type, from the seven type icons, then its
 * name and the hunt camera it belongs to. Nothing is saved here: the listener gets the choice and
 * dismisses the dialog once the server has it.
 */
public class MapsLabelDialog extends Dialog {

    /**
     * The label types in the order of the type icons typeIcon0..typeIcon6.
     */
    private static final String[] TYPES = {
            GeoLabelTagsBean.LABEL_TYPE_DEFAULT,
            GeoLabelTagsBean.LABEL_TYPE_COYOTE,
            GeoLabelTagsBean.LABEL_TYPE_BEAR,
            GeoLabelTagsBean.LABEL_TYPE_WILDBOAR,
            GeoLabelTagsBean.LABEL_TYPE_TRAP,
            GeoLabelTagsBean.LABEL_TYPE_CAMERA,
            GeoLabelTagsBean.LABEL_TYPE_BUCK,
    };

    /**
     * Created in onCreate, so it is null until the dialog is first shown.
     */
    private MapsLabelLayoutBinding mBinding;
    private ImageView[] mTypeIcons;
    private MapsLabelListener mListener;

    /**
     * May be empty; the list then has no rows and save does nothing.
     */
    private final List<Device> mDevices;
    private String mType = GeoLabelTagsBean.LABEL_TYPE_DEFAULT;
    private String mName = "";
    /**
     * Index into mDevices, 0 by default, so when setLabel finds no match the first camera stays
     * chosen.
     */
    private int mSelectedDevice;

    public MapsLabelDialog(@NonNull Context context) {
        super(context);
        mDevices = DeviceManager.getInstance().getHuntDevices();
    }

    public void setListener(MapsLabelListener listener) {
        mListener = listener;
    }

    /**
     * Starts from an existing label instead of an empty one; call before show.
     */
    public void setLabel(String type, String name, String uid) {
        // A null or empty type falls back to the default type, so such a label opens with the
        // default icon selected.
        mType = TextUtils.isEmpty(type) ? GeoLabelTagsBean.LABEL_TYPE_DEFAULT : type;
        mName = name == null ? "" : name;
        for (int i = 0; i < mDevices.size(); i++) {
            // Uids are compared ignoring case; a null uid matches nothing and leaves the index as
            // it was.
            if (mDevices.get(i).getDeviceUid().equalsIgnoreCase(uid)) {
                mSelectedDevice = i;
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window there is nothing to lay out, and mBinding stays null.
        if (getWindow() == null) {
            return;
        }
        mBinding = MapsLabelLayoutBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(mBinding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // The order must match TYPES: icon i sets TYPES[i], so typeIcon4 sets LABEL_TYPE_TRAP.
        mTypeIcons = new ImageView[]{mBinding.typeIcon0, mBinding.typeIcon1, mBinding.typeIcon2,
                mBinding.typeIcon3, mBinding.typeIcon4, mBinding.typeIcon5, mBinding.typeIcon6};
        for (int i = 0; i < mTypeIcons.length; i++) {
            // Copied to a final local so each click listener keeps its own type.
            final String type = TYPES[i];
            mTypeIcons[i].setOnClickListener(v -> selectType(type));
        }
        // Marks the preset or default type before any click.
        updateTypeIcons();

        mBinding.labelNameEdit.setText(mName);
        mBinding.rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rcy.setAdapter(new DeviceAdapter());

        showTypeStep();
        mBinding.labelConfirm.setOnClickListener(v -> showNameStep());
        mBinding.layoutCancel.setOnClickListener(v -> cancel());
        mBinding.layoutConfirm.setOnClickListener(v -> save());
    }

    private void selectType(String type) {
        mType = type;
        updateTypeIcons();
        if (mListener != null) {
            mListener.onTypeChanged(type);
        }
    }

    private void updateTypeIcons() {
        for (int i = 0; i < mTypeIcons.length; i++) {
            mTypeIcons[i].setSelected(TYPES[i].equals(mType));
        }
    }

    private void showTypeStep() {
        mBinding.labelTypeLayout.setVisibility(View.VISIBLE);
        mBinding.labelNameLayout.setVisibility(View.GONE);
    }

    private void showNameStep() {
        mBinding.labelTypeLayout.setVisibility(View.GONE);
        mBinding.labelNameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A label needs a camera; with no hunt camera nothing is saved.
     */
    private void save() {
        if (mListener == null || mDevices.isEmpty()) {
            return;
        }
        // Trimmed but may be empty; whether an empty name is accepted is left to the listener.
        String name = mBinding.labelNameEdit.getText().toString().trim();
        // The dialog stays open here; the listener dismisses it once the server confirms.
        mListener.onSave(mType, name, mDevices.get(mSelectedDevice).getDeviceUid());
    }

    private class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 12dp in pixels: at a density of 3 this is 36 px.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(mDevices.get(position).getDeviceName());
            textView.setSelected(position == mSelectedDevice);
            // The chosen camera is drawn fully opaque and the others at half opacity.
            textView.setAlpha(position == mSelectedDevice ? 1f : 0.5f);
            textView.setOnClickListener(v -> {
                int old = mSelectedDevice;
                // The position is read at click time rather than the one from binding, which may
                // be out of date; both the old and the new row are then redrawn so the highlight
                // moves.
                mSelectedDevice = holder.getBindingAdapterPosition();
                notifyItemChanged(old);
                notifyItemChanged(mSelectedDevice);
            });
        }

        @Override
        public int getItemCount() {
            return mDevices.size();
        }
    }

    /**
     * onSave gets the label type, its name and the uid of the camera it belongs to, in the order
     * MapsLabelController.addLabelToServer takes them.
     */
    public interface MapsLabelListener {
        /**
         * Called on every icon click, before anything is saved.
         */
        void onTypeChanged(String type);

        void onSave(String type, String name, String uid);
    }
}
