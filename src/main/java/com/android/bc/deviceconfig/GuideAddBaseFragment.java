/*
 * Shows a guide page about adding a base. One product name fills the placeholders in the page's
 * title, button and description strings. The button returns to the bottom fragment and then starts
 * the QR scanner. The navigation bar's left button goes back one fragment, and its right button is
 * hidden.
 */
package com.android.bc.deviceconfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.Zxing.CaptureActivity;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

public class GuideAddBaseFragment extends BCFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.guide_add_base_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        setListener();
    }

    private void setListener()
    {
        // Views are looked up through getView(), so this only works after onCreateView has
        // supplied the layout.
        Button button = (Button) getView().findViewById(R.id.guide_base_btn);
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // add base
                backToBottomFragment();
                Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
                // The scan is started from the activity, so its result with request code 100 goes
                // to the activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(openCameraIntent, 100);
            }
        });

        button.setText(String.format(Utility.getResString(R.string.smart_config_add_base_page_add_button), "Example Hub"));

        BCNavigationBar nav = (BCNavigationBar) getView().findViewById(R.id.nav);
        nav.getLeftButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                backToLastFragment();
            }
        });

        nav.getRightButton().setVisibility(View.GONE);

        nav.setTitle(String.format(Utility.getResString(R.string.smart_config_add_base_page_title), "Example Hub"));

        TextView description = (TextView) getView().findViewById(R.id.description);
        // The description string takes three placeholders, and each one gets the same name.
        description.setText(String.format(Utility.getResString(R.string.smart_config_add_base_page_description), "Example Hub", "Example Hub", "Example Hub"));
    }
}
