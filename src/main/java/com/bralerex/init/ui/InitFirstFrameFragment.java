/*
 * Setup step that sends the first-frame strategy chosen on InitFirstFrameScreen to the device and
 * moves on when the device accepts it. getContainerLayout creates the screen, and init, which
 * attaches the next-click listener, relies on that screen already existing. While the request
 * runs, the screen shows loading and touches are blocked, and both callbacks clear these states.
 */
package com.bralerex.init.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.bc.library.BCLog;
import com.bralerex.devices.extension.bean.FirstFrameStrategy;
import com.bralerex.init.ui.screen.InitFirstFrameScreen;

public class InitFirstFrameFragment extends InitStepBaseFragment {

    private static final String TAG = "InitFirstFrameFragment";

    private InitFirstFrameScreen screen;
    private InitDeviceViewModel viewModel;

    @Override
    protected void init() {
        viewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()).get(InitDeviceViewModel.class);

        initListener();
    }

    @NonNull
    @Override
    protected View getContainerLayout() {
        screen = new InitFirstFrameScreen(requireContext());
        return screen;
    }

    private void initListener() {
        screen.setOnNextClickListener(v -> {
            BCLog.d(TAG, "onClick mLoadButton");
            saveSetting();
        });
    }

    /**
     * save the selected strategy, and go to the next page on success
     */
    private void saveSetting() {
        BCLog.d(TAG, "saveSetting()");
        FirstFrameStrategy selectedData = screen.getStrategy();
        // A null strategy means nothing is chosen, so the click is ignored and loading never
        // starts.
        if (selectedData == null){
            return;
        }

        setIsLoading(true);
        viewModel.remoteSetFirstFrameStrategy(0, selectedData,
                () -> {
                    setIsLoading(false);
                    goNextPage();
                    return null;
                }, (errorCode) -> {
                    setIsLoading(false);
                    showSetupFailed();
                    return null;
                });
    }

    /**
     * Keeps the screen's loading display and the fragment's touch blocking switched together.
     */
    private void setIsLoading(boolean isLoading) {
        screen.setIsLoading(isLoading);
        setIsBlockTouchEvent(isLoading);
    }
}
