/*
 * Shows the PTZ "more" tab, whose only control is a self-test card that opens
 * PtzV2SelfTestFragment as a sub-fragment. If the fragment has no view yet when the activity is
 * created, setup stops and no listener is attached.
 */
package com.android.bc.player.playerv2.console.ptz;

import android.os.Bundle;
import android.view.View;

import com.android.bc.R;
import com.android.bc.player.playerv2.console.ConsoleFragment;

public class PtzV2TabMoreFragment extends ConsoleFragment {

    private View mSelfCheckButton;

    @Override
    public int getLayoutID() {
        return R.layout.ptz_more_full_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!getViews()) {
            return;
        }
        initViews();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private boolean getViews() {
        View view = getView();
        if (view == null) {
            return false;
        }
        mSelfCheckButton = view.findViewById(R.id.ptz_self_test_card);
        return true;
    }

    private void initViews() {

    }

    private void setListener() {
        mSelfCheckButton.setOnClickListener(v -> {
            goToSubFragment(new PtzV2SelfTestFragment(), -1);
        });
    }

}
