/*
 * Console tab with one card; a tap on it opens PtzSelfTestFragment through goToSubFragment.
 */
package com.android.bc.player.consolefragment;

import android.os.Bundle;
import android.view.View;

import com.android.bc.R;

public class PtzTabMoreFragment extends ConsoleFragment {
    private View mSelfCheckButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a root view, no listener is attached and the card does nothing.
        if(!getViews()){
            return;
        }
        initViews();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    int getLayoutID() {
        return R.layout.ptz_more_layout;
    }

    private boolean getViews() {
        View view = getView();
        if (view == null) {
            return false;
        }

        // The only view used; initViews adds no further setup.
        mSelfCheckButton = view.findViewById(R.id.ptz_self_test_card);

        return true;
    }

    private void setListener() {
        mSelfCheckButton.setOnClickListener(view -> {
            goToSubFragment(new PtzSelfTestFragment(), -1);
        });
    }

    private void initViews() {
    }
}
