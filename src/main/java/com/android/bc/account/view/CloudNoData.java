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
 * Shown in the cloud pages when the account has cloud storage but no recordings yet: the
 * cloud_bind_fragment layout with the no-data hint, and no button.
 */
public class CloudNoData extends BCFragment {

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
        text.setText(R.string.sidebar_cloud_video_page_no_data);
        view.findViewById(R.id.btn_bind_accout).setVisibility(View.GONE);
    }
}
