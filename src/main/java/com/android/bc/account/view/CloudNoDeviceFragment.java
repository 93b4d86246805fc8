package com.android.bc.account.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;

/**
 * Shown in the cloud pages when none of the user's devices can use cloud storage: the
 * cloud_bind_fragment layout with a hint to check which devices support it, and no button.
 */
public class CloudNoDeviceFragment extends BCFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_bind_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView image = (ImageView) view.findViewById(R.id.im_hint_bind);
        image.setImageResource(R.drawable.cloud_oops);
        TextView text = (TextView) view.findViewById(R.id.tv_no_bind);
        text.setText(getString(R.string.sidebar_cloud_video_page_check_support_device_tip,
                getString(R.string.sidebar_cloud_video_page_check_support_device_link)));
        view.findViewById(R.id.btn_bind_accout).setVisibility(View.GONE);
    }
}
