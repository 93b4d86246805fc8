/*
 * Shows the reset instructions for a light. "Next" opens InitLightNameFragment, the "no light"
 * text shows ResetIotFailDialog, and back returns to the previous fragment.
 */
package com.android.bc.deviceconfig.lightDeviceConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.plugDeviceConfig.ResetIotFailDialog;
import com.bc.library.component.BCNavigationBar;

public class ResetLightFragment extends BCFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reset_light_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BCNavigationBar) view.findViewById(R.id.navigation_bar))
                .setLeftClickListener(view1 -> onBackPressed());
        ((TextView) view.findViewById(R.id.next_step_button))
                .setOnClickListener(v -> goToSubFragment(new InitLightNameFragment()));
        ((TextView) view.findViewById(R.id.no_light_text)).setOnClickListener(v -> {
            // The dialog needs a Context, so a tap while the fragment is detached does nothing.
            if (getContext() == null) {
                return;
            }
            ResetIotFailDialog dialog = new ResetIotFailDialog(getContext());
            dialog.show();
        });
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }
}
