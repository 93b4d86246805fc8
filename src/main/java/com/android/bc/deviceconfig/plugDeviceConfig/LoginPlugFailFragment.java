package com.android.bc.deviceconfig.plugDeviceConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;

/**
 * Shown when logging in to the plug or light over its access point failed or timed out. Retry goes
 * back to the login page, which starts the countdown and the login again when it is shown.
 */
public class LoginPlugFailFragment extends BCFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_plug_fail_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView retryButton = view.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }
}
