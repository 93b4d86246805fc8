/*
 * Shows a screen of four stacked tip lines under a navigation bar whose left button goes back.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

public class NoVoiceFragment extends BCFragment {

    private TextView tvTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.no_voice_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BCNavigationBar navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.hideRightButton();
        // The left button takes the same path as a system back press.
        navigationBar.setLeftClickListener(v-> onBackPressed());

        tvTip = view.findViewById(R.id.tv_tip);
        // The four description strings are joined with newlines, so each appears on its own line
        // in one TextView.
        String tip = Utility.getResString(R.string.chime_qsg_sync_descrition_1)
                + "\n" + Utility.getResString(R.string.chime_qsg_sync_descrition_2)
                + "\n" + Utility.getResString(R.string.chime_qsg_sync_descrition_3)
                + "\n" + Utility.getResString(R.string.chime_qsg_sync_descrition_4);
        tvTip.setText(tip);
    }

    /**
     * Goes back to the previous fragment first, then still returns the base class's result for the
     * back press.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }
}
