/*
 * Help page that inflates what_is_base and gives its navigation bar a fixed hub name as title. The
 * description text is filled by formatting a string resource with that same name. The navigation
 * bar's left button and the system back press both return to the previous fragment.
 */
package com.android.bc.deviceconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

public class BaseHelpFragment extends BCFragment {

    private static final String TAG = "BaseHelpFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.what_is_base, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BCNavigationBar navigationBar = view.findViewById(R.id.navigation_help);
        navigationBar.setTitle("Example Hub");
        navigationBar.setLeftClickListener(view1 -> backToLastFragment());

        TextView text1 = view.findViewById(R.id.textView);
        // The string resource is used as a format pattern, and the hub name fills its placeholder.
        text1.setText(String.format(Utility.getResString(R.string.smart_config_base_help_page_base_description), "Example Hub"));
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }
}
