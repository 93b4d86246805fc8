/*
 * Hosts the floodlight detail screen: it sets the container layout, adapts the window to night
 * mode, then places a new LightDetailFragment in the iot_layout container, stopping first when
 * there is no launching intent.
 */
package com.android.bc.iot.light;

import android.os.Bundle;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.util.ImmersiveEffectUtil;

public class LightDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_layout);
        if (this.getFragmentManager() == null) {
            return;
        }

        if (getIntent() == null) {
            return;
        }

        ImmersiveEffectUtil.adjustNightMode(getWindow());

        LightDetailFragment lightDetailFragment = new LightDetailFragment();
        BCFragment.addFragmentToContainer(getSupportFragmentManager(),
                 R.id.iot_layout, lightDetailFragment);
    }
}
