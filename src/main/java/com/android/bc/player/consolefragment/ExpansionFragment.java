/*
 * Lets the user pick a fisheye mounting type and a matching view expansion mode, and reports each
 * choice to a listener. Initial values come from the fragment arguments. setInstallType updates
 * the mounting images and which expansion options are visible, then always calls setExpandType,
 * which marks one option and notifies the listener. Tapping a mounting image resets the expansion
 * to 0. updateType lets the host push new values once the view exists.
 */
package com.android.bc.player.consolefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.component.BCFragment;
import com.android.bc.databinding.FishEyeExpansionLayoutBinding;

public class ExpansionFragment extends BCFragment {
    /**
     * Both fields default to 0 when no arguments are supplied, so the first render selects lifting
     * with fish eye.
     */
    private int installType;
    private int expandType;
    public static final String INSTALL_TYPE_KEY = "INSTALL_TYPE_KEY";
    public static final String EXPAND_TYPE_KEY = "EXPAND_TYPE_KEY";
    private FishEyeExpansionLayoutBinding binding;
    private InstallAndExpandTypeListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FishEyeExpansionLayoutBinding.inflate(
            inflater,
            container,
            false
        );
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            installType = getArguments().getInt(INSTALL_TYPE_KEY);
            expandType = getArguments().getInt(EXPAND_TYPE_KEY);
        }
        // This runs even without arguments. The listener hears this initial selection only if it
        // was set before the view was created.
        setInstallType(installType, expandType);
        initListener();
    }

    private void initListener() {
        binding.closeButton.setOnClickListener(v -> backToLastFragment());
        // Changing the mount always resets the expansion to 0. setInstallType never hides the
        // fish-eye layout, so that selection stays visible under every mount.
        binding.liftingImage.setOnClickListener(v -> setInstallType(0, 0));
        binding.hangingImage.setOnClickListener(v -> setInstallType(1, 0));
        binding.standingImage.setOnClickListener(v -> setInstallType(2, 0));
        binding.expansionFishEyeLayout.setOnClickListener(v -> setExpandType(0));
        binding.expansion180Layout.setOnClickListener(v -> setExpandType(1));
        binding.expansionQuadLayout.setOnClickListener(v -> setExpandType(2));
        binding.expansionCylindricalLayout.setOnClickListener(v -> setExpandType(3));
        binding.expansion360Layout.setOnClickListener(v -> setExpandType(4));
        binding.expansionHemisphericLayout.setOnClickListener(v -> setExpandType(5));
    }

    public void updateType(int installType, int expandType){
        // The call is ignored before onCreateView or once the fragment is detached, because
        // binding is needed. Identical values are skipped so the listener is not notified again.
        if (binding == null || !this.isAdded()){
            return;
        }
        if (this.installType != installType || this.expandType != expandType){
            setInstallType(installType, expandType);
        }
    }

    // install type: 0 lifting, 1 hanging, 2 standing
    private void setInstallType(int installType, int expandType) {
        // Visibility per mount: 0 shows quad, dual 180 and cylindrical; 1 shows only 360; 2 shows
        // dual 180 and hemispheric. A value outside 0 to 2 is stored but leaves the views
        // untouched. The given expand type is applied even if its option is now hidden.
        this.installType = installType;
        if (installType == 0){
            binding.liftingImage.setSelected(true);
            binding.hangingImage.setSelected(false);
            binding.standingImage.setSelected(false);
            binding.expansionQuadLayout.setVisibility(View.VISIBLE);
            binding.expansion180Layout.setVisibility(View.VISIBLE);
            binding.expansionCylindricalLayout.setVisibility(View.VISIBLE);
            binding.expansion360Layout.setVisibility(View.GONE);
            binding.expansionHemisphericLayout.setVisibility(View.GONE);
        } else if (installType == 1){
            binding.liftingImage.setSelected(false);
            binding.hangingImage.setSelected(true);
            binding.standingImage.setSelected(false);
            binding.expansionQuadLayout.setVisibility(View.GONE);
            binding.expansion180Layout.setVisibility(View.GONE);
            binding.expansionCylindricalLayout.setVisibility(View.GONE);
            binding.expansion360Layout.setVisibility(View.VISIBLE);
            binding.expansionHemisphericLayout.setVisibility(View.GONE);
        } else if (installType == 2){
            binding.liftingImage.setSelected(false);
            binding.hangingImage.setSelected(false);
            binding.standingImage.setSelected(true);
            binding.expansion180Layout.setVisibility(View.VISIBLE);
            binding.expansionQuadLayout.setVisibility(View.GONE);
            binding.expansionCylindricalLayout.setVisibility(View.GONE);
            binding.expansion360Layout.setVisibility(View.GONE);
            binding.expansionHemisphericLayout.setVisibility(View.VISIBLE);
        }
        setExpandType(expandType);
    }

    // expand type: 0 fish eye, 1 dual 180, 2 quad, 3 cylindrical, 4 360, 5 hemispheric
    private void setExpandType(int expandType) {
        // Every marker is cleared first so that exactly one ends up selected for values 0 to 5.
        // Any other value leaves none selected but still notifies the listener.
        this.expandType = expandType;
        binding.fishEyeSelectedImage.setSelected(false);
        binding.dual180SelectedImage.setSelected(false);
        binding.quadSelectedImage.setSelected(false);
        binding.cylindricalSelectedImage.setSelected(false);
        binding.expansion360SelectedImage.setSelected(false);
        binding.hemisphericSelectedImage.setSelected(false);
        switch (expandType){
            case 0 :{
                binding.fishEyeSelectedImage.setSelected(true);
                break;
            }
            case 1 :{
                binding.dual180SelectedImage.setSelected(true);
                break;
            }
            case 3 :{
                binding.cylindricalSelectedImage.setSelected(true);
                break;
            }
            case 5 :{
                binding.hemisphericSelectedImage.setSelected(true);
                break;
            }
            case 2 :{
                binding.quadSelectedImage.setSelected(true);
                break;
            }
            case 4:{
                binding.expansion360SelectedImage.setSelected(true);
                break;
            }
        }
        if (listener != null){
            // The listener gets the stored install type, so updateType and mount taps report the
            // pair as it now stands.
            listener.onSelectedExpandType(installType, this.expandType);
        }
    }

    public void setOnSelectTypeListener(InstallAndExpandTypeListener listener){
        this.listener = listener;
    }

    /**
     * Called after every expansion change, whether it came from a tap, updateType or the initial
     * setup.
     */
    public interface InstallAndExpandTypeListener{
        void onSelectedExpandType(int installType, int expandType);
    }

}
