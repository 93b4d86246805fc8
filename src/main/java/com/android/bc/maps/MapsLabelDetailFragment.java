/*
 * The fragment gets its label and controller from newInstance, binds the label into the views once
 * the view exists, and wires close, edit and delete. Edit opens MapsLabelDialog preset to the
 * label and sends its result through modifyLabelOnServer; on success it closes the dialog and
 * redraws from mItem. Delete calls removeLabelFromServer and goes back on success. Either failure
 * shows a toast and leaves the page as it is. mBinding lives from onCreateView to onDestroyView,
 * so the edit callback checks it before touching views.
 */
package com.android.bc.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.component.BCFragment;
import com.android.bc.databinding.MapsLabelDetailFragmentBinding;
import com.android.bc.maps.bean.GeoLabelBean;
import com.bc.library.component.BCToast;

import java.text.DateFormat;
import java.util.Date;

/**
 * One map label: its icon, name, camera and time. Edit reopens the label dialog and saves the
 * change to the server; delete removes the label there and closes the page.
 */
public class MapsLabelDetailFragment extends BCFragment {

    private MapsLabelDetailFragmentBinding mBinding;
    private GeoLabelBean mItem;
    private MapsLabelController mController;

    /**
     * The fields are set directly rather than through a Bundle, so a fragment the system recreates
     * has both null, and the guards below then make every action do nothing.
     */
    public static MapsLabelDetailFragment newInstance(GeoLabelBean item, MapsLabelController controller) {
        MapsLabelDetailFragment fragment = new MapsLabelDetailFragment();
        fragment.mItem = item;
        fragment.mController = controller;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = MapsLabelDetailFragmentBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.labelClose.setOnClickListener(v -> backToLastFragment());
        mBinding.labelEdit.setOnClickListener(v -> editLabel());
        mBinding.labelDelete.setOnClickListener(v -> deleteLabel());
        updateViews();
    }

    private void updateViews() {
        if (mItem == null) {
            return;
        }
        // The camera line uses getDeviceName, which falls back to the uid when the camera is not
        // on this phone.
        mBinding.labelIcon.setImageDrawable(MapsLabelController.getLabelIcon(getContext(), mItem.parseType()));
        mBinding.labelName.setText(mItem.parseName());
        mBinding.labelDetailDevice.setText(MapsLabelListFragment.getDeviceName(mItem.uid));
        long time = mItem.parseGpsTime();
        // A GPS time of 0 or less shows as empty text rather than as a date at the epoch.
        mBinding.labelDetailTime.setText(time > 0 ? DateFormat.getDateTimeInstance().format(new Date(time)) : "");
    }

    private void editLabel() {
        // getContext is null once the fragment is detached, and the dialog cannot be built without
        // one.
        if (mItem == null || mController == null || getContext() == null) {
            return;
        }
        MapsLabelDialog dialog = new MapsLabelDialog(getContext());
        dialog.setLabel(mItem.parseType(), mItem.parseName(), mItem.uid);
        dialog.setListener(new MapsLabelDialog.MapsLabelListener() {
            @Override
            public void onTypeChanged(String type) {
            }

            @Override
            public void onSave(String type, String name, String uid) {
                // The callback closes the local dialog itself; on failure the dialog stays open so
                // the user can try again.
                mController.modifyLabelOnServer(mItem.id, type, name, uid, isSuccess -> {
                    if (!isSuccess) {
                        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
                        return;
                    }
                    dialog.dismiss();
                    // The server may answer after onDestroyView, when mBinding is already null.
                    if (mBinding != null) {
                        updateViews();
                    }
                });
            }
        });
        dialog.show();
    }

    private void deleteLabel() {
        if (mItem == null || mController == null) {
            return;
        }
        mController.removeLabelFromServer(mItem, isSuccess -> {
            if (isSuccess) {
                backToLastFragment();
            } else {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }
}
