/*
 * Turns the cloud_bind_fragment layout into an upgrade prompt by swapping its image, text and
 * button label. A click opens CloudUpdateDeviceActivity and finishes the current activity. If the
 * current channel is marked low-power, a dialog is shown instead and no upgrade screen opens.
 */
package com.android.bc.account.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.component.LoadingButton;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.account.cloud.cloudService.CloudUpdateDeviceActivity;

public class PreUpgradeDeviceFragment extends BCFragment implements View.OnClickListener{

    private ImageView mIm;
    private TextView mTv;
    private LoadingButton mBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same layout as CloudBindFragment, so the ids bound below come from that screen.
        return inflater.inflate(R.layout.cloud_bind_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mIm = (ImageView) view.findViewById(R.id.im_hint_bind);
        mIm.setImageResource(R.drawable.cloud_oops);
        mTv = (TextView) view.findViewById(R.id.tv_no_bind);
        mTv.setText(R.string.cloud_store_settings_page_new_version_upgrade_tip);
        mBtn = (LoadingButton) view.findViewById(R.id.btn_bind_accout);
        mBtn.setText(R.string.common_view_upgrade_button);
        mBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Channel channel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        // A null channel is treated as not low-power and goes straight to the update screen.
        if (channel != null && channel.mIsLowPower){
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.update_config_page_low_battery_upgrade_dialog_title)
                    .setMessage(R.string.update_config_page_low_battery_upgrade_dialog_message)
                    .setPositiveButton(R.string.common_dialog_ok_button, null);
            builder.create().show();
        } else {
            Intent intent = new Intent(getActivity(), CloudUpdateDeviceActivity.class);
            startActivity(intent);
            // Finishing here means the update activity takes this screen's place rather than
            // sitting on top of it.
            getActivity().finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        // getActivity() returns null once the fragment is no longer attached, so the check avoids
        // calling finish on null.
        if(getActivity() != null) {
            getActivity().finish();
        }
        return true;
    }
}
