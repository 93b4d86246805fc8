package com.bralerex.init.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralerex.init.databinding.IpcDeviceInitLayoutBinding;

/**
 * Intro page of the battery device init steps. Its only action is moving on to the next step.
 */
public class InitIpcDeviceFragment extends InitStepRootFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IpcDeviceInitLayoutBinding binding = IpcDeviceInitLayoutBinding.inflate(inflater, container, false);
        binding.attentionNextButton.setOnClickListener(v -> goNextPage());
        return binding.getRoot();
    }
}
