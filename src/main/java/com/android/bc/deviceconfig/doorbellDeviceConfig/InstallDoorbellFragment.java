/*
 * Shows the installation methods for a doorbell and opens the guide for the one the user picks.
 * initView shows either the wiring and powered cards or the network cable card with its help tip;
 * the choice depends on isWdb, which is taken from the device (doorbells) or from the edit channel
 * (home-base devices). Each card starts its step fragment with a copy of this fragment's
 * arguments. The activity-scoped InstallDoorbellViewModel decides whether a Skip button appears.
 * Skip posts true on the "init_doorbell_finish" LiveEventBus channel and finishes the activity.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.info.ProductRelatedInfo;
import com.bc.library.component.BCNavigationBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class InstallDoorbellFragment extends BCFragment {

    /**
     * Comes from the activity's ViewModelStore, so it is the same instance the step fragments in
     * this package get in the same way; here it only decides whether Skip is shown.
     */
    private InstallDoorbellViewModel installDoorbellViewModel;
    private BCNavigationBar navigationBar;
    private CardView networkCableCard;
    private CardView wireCard;
    private CardView poweredCard;
    private TextView installTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.install_doorbell_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the Skip check below, because that check calls getShouldShowSkip on this
        // field and would throw while the field is still null.
        initViewModel();
        navigationBar = view.findViewById(R.id.navigation_bar);
        if (installDoorbellViewModel.getShouldShowSkip()) {
            navigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_skip));
        }
        networkCableCard = view.findViewById(R.id.network_cable_card);
        wireCard = view.findViewById(R.id.wiring_card);
        poweredCard = view.findViewById(R.id.powered_card);
        installTip = view.findViewById(R.id.install_poe_tips);

        // initView and initListener both use the card and tip views, so the findViewById lookups
        // above have to come first.
        initView();
        initListener();
    }

    private void initViewModel() {
        installDoorbellViewModel = new ViewModelProvider(
                requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras()
        ).get(InstallDoorbellViewModel.class);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView() {
        Device device = getEditDevice();
        Channel channel = getEditChannel();
        // With no edit device nothing is changed, so every card keeps the visibility set in the
        // layout; the listeners are still attached.
        if (device == null) {
            return;
        }
        wireCard.setVisibility(View.VISIBLE);
        poweredCard.setVisibility(View.VISIBLE);
        networkCableCard.setVisibility(View.VISIBLE);
        installTip.setVisibility(View.VISIBLE);
        // isWdb stays false when the device is neither a doorbell nor a home-base device, or is a
        // home base with no edit channel. In those cases only the network cable card and the tip
        // are shown.
        boolean isWdb = false;

        if (device.isDoorbellDevice()) {
            isWdb = device.isSupportQRCode();
        } else if (device.getIsHomeBaseDevice() && channel != null) {
            isWdb = channel.isSupportWifi();
        }
        // Example: a doorbell whose isSupportQRCode returns true shows the wiring and powered
        // cards and hides the cable card and tip; one that returns false shows the reverse.
        if (isWdb) {
            wireCard.setVisibility(View.VISIBLE);
            poweredCard.setVisibility(View.VISIBLE);
            networkCableCard.setVisibility(View.GONE);
            installTip.setVisibility(View.GONE);
        } else {
            wireCard.setVisibility(View.GONE);
            poweredCard.setVisibility(View.GONE);
            networkCableCard.setVisibility(View.VISIBLE);
            installTip.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        // The arguments are copied once, when the listeners are set up, and that one copy is
        // handed to whichever step fragment is opened; later changes to this fragment's arguments
        // do not reach it.
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }

        navigationBar.setLeftClickListener(view -> requireActivity().getOnBackPressedDispatcher().onBackPressed());

        networkCableCard.setOnClickListener(view -> {
            UseNetworkCableInstallDoorbell networkCableFragment = new UseNetworkCableInstallDoorbell();
            networkCableFragment.setArguments(bundle);
            goToSubFragment(networkCableFragment);
        });

        wireCard.setOnClickListener(view -> {
            UseWireInstallDoorbell wireFragment = new UseWireInstallDoorbell();
            wireFragment.setArguments(bundle);
            goToSubFragment(wireFragment);
        });

        poweredCard.setOnClickListener(view -> {
            UsePowerInstallDoorbell powerInstallFragment = new UsePowerInstallDoorbell();
            powerInstallFragment.setArguments(bundle);
            goToSubFragment(powerInstallFragment);
        });

        navigationBar.setRightClickListener(view -> {
            // getActivity returns null once the fragment is detached; in that case the event is
            // not posted and nothing is finished.
            if (getActivity() == null) {
                return;
            }

            // UseNetworkCableInstallDoorbell posts true under this same key when its guide
            // finishes.
            LiveEventBus.get("init_doorbell_finish", Boolean.class).post(true);
            getActivity().finish();
        });

        installTip.setOnClickListener(view -> {
            BaseWebViewFragment baseWebViewFragment = new BaseWebViewFragment();
            baseWebViewFragment.setWebViewTitle(getResources().getString(com.mcu.bralerex.R.string.common_installation_method_title));
            baseWebViewFragment.loadWebViewWithURL(ProductRelatedInfo.GetProductInstallHelpURL());
            goToSubFragment(baseWebViewFragment);
        });
    }
}
