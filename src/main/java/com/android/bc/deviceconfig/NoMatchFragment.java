/*
 * Inflates base_help and, once the activity is created, wires the navigation bar's back button. It
 * then fills a tip with the last four characters of the edited device's uid, read from
 * GlobalAppManager. Both the toolbar's left button and the system back press return to the
 * previous fragment.
 */
package com.android.bc.deviceconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;

/**
 * Page shown when the device identifier does not match.
 */
public class NoMatchFragment extends BCFragment {

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_help,
            parent, false);
    }

    @Override
    public void onActivityCreated(
        @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BCNavigationBar toolbar = getView().findViewById(R.id
            .navigation_help);
        toolbar.setLeftClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToLastFragment();
                }
            });

        // Requires an edit device with a non-null uid.
        String uid = GlobalAppManager.getInstance()
            .getEditDevice().getDeviceUid();
        // Keeps only the last four characters, so "ABCD12345678" becomes "5678"; a uid shorter
        // than four characters throws StringIndexOutOfBoundsException.
        uid = uid.substring(uid.length() - 4, uid.length());

        TextView tv = getView().findViewById(R.id
            .check_number_text);
        // The string resource is a format pattern whose placeholder takes the four-character
        // suffix.
        tv.setText(String.format(
            Utility.getResString(R.string
                .smart_config_scan_qr_code_not_match_page_uid_not_match_tip),
            uid));
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

}
