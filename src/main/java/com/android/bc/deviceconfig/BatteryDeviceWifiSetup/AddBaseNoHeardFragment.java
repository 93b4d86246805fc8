/*
 * Shows a static help page whose navigation bar has a title from resources, no right button and a
 * left button that acts as back. Views are looked up in onActivityCreated, after onCreateView has
 * inflated the layout, and the listener is attached only once findViews has stored the left
 * button.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;

public class AddBaseNoHeardFragment extends BCFragment
{
    private static final String TAG = "ResetHelpFragment";

    protected BCNavigationBar mNavigationBar;
    protected AutoFitImageView mHelpImage;

    private ImageView mLeftButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.reset_base_help, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // findViews must run first because setListener dereferences mLeftButton, which only
        // findViews assigns.
        findViews();
        setListener();
    }

    @Override
    public boolean onBackPressed()
    {
        // Pops this page, then returns whatever the base class reports.
        backToLastFragment();
        return super.onBackPressed();
    }

    private void findViews()
    {
        mNavigationBar = (BCNavigationBar) getView().findViewById(R.id.help_navigation);
        mNavigationBar.getRightButton().setVisibility(View.GONE);
        mNavigationBar.setTitle(R.string.base_add_camera_no_voice_help_page_title);

        mLeftButton = mNavigationBar.getLeftButton();

        mHelpImage = (AutoFitImageView)getView().findViewById(R.id.help_animation);
    }

    private void setListener()
    {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Routes the tap through onBackPressed so the left button and the system back key
                // leave the same way.
                onBackPressed();
            }
        });
    }
}
