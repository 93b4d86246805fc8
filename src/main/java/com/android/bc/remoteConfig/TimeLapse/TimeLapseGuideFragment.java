/*
 * Intro screen for time-lapse whose single button opens scene selection; loadFinish is called as
 * soon as the button is wired up.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bc.library.component.BCLoadButton;

public class TimeLapseGuideFragment extends TimeLapseBaseFragment implements View.OnClickListener
{
    private static final String TAG = "TimeLapseGuideFragment";

    private BCLoadButton btnUse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.advanced_settings_guide_fragment,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        btnUse = (BCLoadButton)view.findViewById(R.id.btn_use);
        btnUse.setOnClickListener(this);
        btnUse.setText(Utility.getResString(com.mcu.bralerex.R.string.common_try_now));
        loadFinish();
    }

    @Override
    public void onClick(View v)
    {
        if (v == btnUse)
        {
            // A new scene fragment is created on each click.
            goToFragment(new TimeLapseSceneFragment());
        }
    }
}
