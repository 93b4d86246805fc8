/*
 * Screen that hosts one plug fragment in its container. If the intent's IS_INTENT_PLUG_SETTING
 * flag is true it shows IotSettingFragment, otherwise PlugDetailFragment with the intent's channel
 * index.
 */
package com.android.bc.iot;

import android.os.Bundle;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.util.ImmersiveEffectUtil;

public class PlugActivity extends BaseActivity {

    public static final String CHANNEL_INDEX = "CHANNEL_INDEX";
    public static final String IS_INTENT_PLUG_SETTING = "IS_INTENT_PLUG_SETTING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_layout);
        // No fragment is added if there is no fragment manager or intent, which leaves the
        // container empty.
        if (getFragmentManager() == null) return;

        if (getIntent() == null) return;
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        if (getIntent().getBooleanExtra(IS_INTENT_PLUG_SETTING, false)) {
            IotSettingFragment fragment = new IotSettingFragment();
            fragment.setBackFinished(true);
            BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.iot_layout, fragment);
        } else {
            PlugDetailFragment fragment = new PlugDetailFragment();
            fragment.setBackFinished(true);
            Bundle bundle = new Bundle();
            // The channel index is copied from the intent into the fragment's arguments under the
            // same key, defaulting to channel 0 when the extra is absent.
            bundle.putInt(CHANNEL_INDEX, getIntent().getIntExtra(CHANNEL_INDEX, 0));
            fragment.setArguments(bundle);
            BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.iot_layout, fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
