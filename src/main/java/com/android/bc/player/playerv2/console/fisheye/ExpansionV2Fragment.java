/*
 * Shows a fisheye console where the user picks an install (mounting) type and an expansion (view)
 * type, and reports each pick to an optional listener. The starting pair comes from the fragment
 * arguments in onViewCreated. Later pairs come from updateType or from taps on the install images
 * and expansion layouts. setInstallType sets the install highlight and which expansion options are
 * shown, then always passes on to setExpandType, which marks one option and notifies the listener.
 * installType and expandType hold the last applied pair, which updateType compares against.
 */
package com.android.bc.player.playerv2.console.fisheye;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.databinding.FishEyeExpansionV2LayoutBinding;
import com.android.bc.player.playerv2.console.ConsoleFragment;

public class ExpansionV2Fragment extends ConsoleFragment {

    /**
     * Argument keys read in onViewCreated; when a key is absent Bundle.getInt yields 0, which
     * selects the lifting install type or the fish-eye expansion.
     */
    public static final String INSTALL_TYPE_KEY = "INSTALL_TYPE_KEY";

    public static final String EXPAND_TYPE_KEY = "EXPAND_TYPE_KEY";

    private FishEyeExpansionV2LayoutBinding binding;

    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding field stays null until this runs, which is why updateType checks it before
        // touching any view.
        binding = FishEyeExpansionV2LayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private int installType;

    private int expandType;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments both fields keep their values (0 on a new instance), and the layout is
        // still applied; the listener is notified here if it was set before the view existed.
        if (getArguments() != null) {
            installType = getArguments().getInt(INSTALL_TYPE_KEY);
            expandType = getArguments().getInt(EXPAND_TYPE_KEY);
        }
        setInstallType(installType, expandType);
        initListener();
    }

    private void initListener() {
        binding.closeButton.setOnClickListener((view) -> {
            getViewModel().setFishConsoleVisible(false);
        });
        // Tapping an install image resets the expansion to 0, so the previous expansion choice is
        // dropped.
        binding.liftingImage.setOnClickListener(view -> setInstallType(0,0));
        binding.hangingImage.setOnClickListener(view -> setInstallType(1,0));
        binding.standingImage.setOnClickListener(view -> setInstallType(2,0));

        binding.expansionFishEyeLayout.setOnClickListener(view -> setExpandType(0));
        binding.expansion180Layout.setOnClickListener(view -> setExpandType(1));
        binding.expansionQuadLayout.setOnClickListener(view -> setExpandType(2));
        binding.expansionCylindricalLayout.setOnClickListener(view -> setExpandType(3));
        binding.expansion360Layout.setOnClickListener(view -> setExpandType(4));
        binding.expansionHemisphericLayout.setOnClickListener(view -> setExpandType(5));
    }

    public void updateType(int installType, int expandType){
        // Skips the update when the view is not bound, the fragment is detached, or the pair
        // equals the applied one; e.g. updateType(1, 4) after (1, 4) does nothing, while (1, 0)
        // re-runs the whole layout.
        if (binding != null && isAdded() && (this.installType != installType || this.expandType != expandType)){
            setInstallType(installType,expandType);
        }
    }
    /**
     * Type 0 shows quad, 180 and cylindrical; type 1 shows only 360; type 2 shows 180 and
     * hemispheric. The fish-eye layout's visibility is never changed here. Any other value leaves
     * visibility and selection as they were but is still stored and passed on.
     */
    private void setInstallType(int installType,int expandType){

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

        }else if (installType == 1){
            binding.liftingImage.setSelected(false);
            binding.hangingImage.setSelected(true);
            binding.standingImage.setSelected(false);
            binding.expansionQuadLayout.setVisibility(View.GONE);
            binding.expansion180Layout.setVisibility(View.GONE);
            binding.expansionCylindricalLayout.setVisibility(View.GONE);
            binding.expansion360Layout.setVisibility(View.VISIBLE);
            binding.expansionHemisphericLayout.setVisibility(View.GONE);
        }else if (installType == 2){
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

    /**
     * All six markers are cleared first so at most one stays selected; a value outside 0 to 5
     * leaves none selected but is still stored and reported. The listener gets the stored install
     * type, so callers must store it before calling here.
     */
    private void setExpandType(int expandType){
        this.expandType = expandType;
        binding.fishEyeSelectedImage.setSelected(false);
        binding.dual180SelectedImage.setSelected(false);
        binding.quadSelectedImage.setSelected(false);
        binding.cylindricalSelectedImage.setSelected(false);
        binding.expansion360SelectedImage.setSelected(false);
        binding.hemisphericSelectedImage.setSelected(false);

        switch (expandType){
            case 0:
                binding.fishEyeSelectedImage.setSelected(true);
                break;
            case 1:
                binding.dual180SelectedImage.setSelected(true);
                break;
            case 2:
                binding.quadSelectedImage.setSelected(true);
                break;
            case 3:
                binding.cylindricalSelectedImage.setSelected(true);
                break;
            case 4:
                binding.expansion360SelectedImage.setSelected(true);
                break;
            case 5:
                binding.hemisphericSelectedImage.setSelected(true);
                break;

        }
        if (listener != null){
            listener.onSelectedExpandType(installType,this.expandType);
        }
    }

    /**
     * May be null, in which case a pick only updates the views.
     */
    private InstallAndExpandTypeListener listener;

    public void setOnSelectTypeListener(InstallAndExpandTypeListener listener){
        this.listener = listener;
    }

    public interface InstallAndExpandTypeListener{
        void onSelectedExpandType(int installType,int expandType);
    }
}
