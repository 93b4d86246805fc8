/*
 * Shows a help screen from the int_nvr_help layout; the navigation bar's left button goes back to
 * the previous fragment, and the bar is looked up once the activity exists.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;

public class WifiNvrHelp extends BCFragment {
    private BCNavigationBar mNv;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.int_nvr_help,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        mNv = getView().findViewById(R.id.nv_bar);

        mNv.setLeftClickListener(v->{
            onBackPressed();
        });

    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }
}
