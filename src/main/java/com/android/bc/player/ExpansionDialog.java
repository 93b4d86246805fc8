/*
 * A transparent, undimmed dialog, 300 dp tall and pinned to the bottom, for choosing an install
 * type (0 to 2) and an expand type (0 to 5). The constructor's values are applied in onCreate once
 * the views exist. The install type decides which expand options are visible and resets the expand
 * choice, and each change is reported as an (installType, expandType) pair to the listener.
 * updateType lets the caller push new values into a dialog that is already showing.
 */
package com.android.bc.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.bc.databinding.FishEyeExpansionLayoutBinding;
import com.android.bc.util.Utility;

public class ExpansionDialog extends Dialog {
    public static final String INSTALL_TYPE_KEY = "INSTALL_TYPE_KEY";
    public static final String EXPAND_TYPE_KEY = "EXPAND_TYPE_KEY";

    /**
     * 0, 1 and 2 select the lifting, hanging and standing images; any other value selects none and
     * leaves option visibility as it was.
     */
    private int installType;
    /**
     * Indexes the six options in initListener's order, from fish-eye (0) to hemispheric (5).
     */
    private int expandType;
    private InstallAndExpandTypeListener listener;
    /**
     * Null until onCreate runs; updateType relies on this to ignore calls made before the views
     * exist.
     */
    private FishEyeExpansionLayoutBinding binding;

    public ExpansionDialog(@NonNull Context context, int installType, int expandType) {
        super(context);
        this.installType = installType;
        this.expandType = expandType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FishEyeExpansionLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) Utility.dip2px(300F));
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setDimAmount(0.0F);
            setCanceledOnTouchOutside(true);
        }

        // If a listener was set before the dialog was first shown, it is notified here with the
        // initial pair.
        setInstallType(installType, expandType);
        initListener();
    }

    private void initListener() {
        binding.closeButton.setOnClickListener(view -> dismiss());
        // Each install tap resets the expand type to 0, the fish-eye option, which is the one
        // option whose visibility setInstallType never changes.
        binding.liftingImage.setOnClickListener(view -> setInstallType(0, 0));
        binding.hangingImage.setOnClickListener(view -> setInstallType(1, 0));
        binding.standingImage.setOnClickListener(view -> setInstallType(2, 0));
        binding.expansionFishEyeLayout.setOnClickListener(view -> setExpandType(0));
        binding.expansion180Layout.setOnClickListener(view -> setExpandType(1));
        binding.expansionQuadLayout.setOnClickListener(view -> setExpandType(2));
        binding.expansionCylindricalLayout.setOnClickListener(view -> setExpandType(3));
        binding.expansion360Layout.setOnClickListener(view -> setExpandType(4));
        binding.expansionHemisphericLayout.setOnClickListener(view -> setExpandType(5));
    }

    /**
     * Does nothing when both values already match; otherwise it reapplies both, which also
     * notifies the listener. Before onCreate it returns without storing anything, so the
     * constructor's values are the ones shown.
     */
    public void updateType(int installType, int expandType) {
        if (binding == null) return;
        if (!(this.installType == installType && this.expandType == expandType)) {
            setInstallType(installType, expandType);
        }
    }

    /**
     * Visible options per install type: 0 shows 180, quad and cylindrical; 1 shows only 360; 2
     * shows 180 and hemispheric. The expand type is applied as given, even when its option is
     * hidden for this install type.
     */
    private void setInstallType(int installType, int expandType) {
        this.installType = installType;
        if (installType == 0) {
            binding.liftingImage.setSelected(true);
            binding.hangingImage.setSelected(false);
            binding.standingImage.setSelected(false);

            binding.expansionQuadLayout.setVisibility(View.VISIBLE);
            binding.expansion180Layout.setVisibility(View.VISIBLE);
            binding.expansionCylindricalLayout.setVisibility(View.VISIBLE);
            binding.expansion360Layout.setVisibility(View.GONE);
            binding.expansionHemisphericLayout.setVisibility(View.GONE);

        } else if (installType == 1) {
            binding.liftingImage.setSelected(false);
            binding.hangingImage.setSelected(true);
            binding.standingImage.setSelected(false);

            binding.expansionQuadLayout.setVisibility(View.GONE);
            binding.expansion180Layout.setVisibility(View.GONE);
            binding.expansionCylindricalLayout.setVisibility(View.GONE);
            binding.expansion360Layout.setVisibility(View.VISIBLE);
            binding.expansionHemisphericLayout.setVisibility(View.GONE);

        } else if (installType == 2) {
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

    private void setExpandType(int expandType) {
        this.expandType = expandType;
        // All six marks are cleared first, so at most one stays selected; a value outside 0 to 5
        // leaves none selected but is still stored and reported.
        binding.fishEyeSelectedImage.setSelected(false);
        binding.dual180SelectedImage.setSelected(false);
        binding.quadSelectedImage.setSelected(false);
        binding.cylindricalSelectedImage.setSelected(false);
        binding.expansion360SelectedImage.setSelected(false);
        binding.hemisphericSelectedImage.setSelected(false);

        switch (expandType) {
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

        // Reports the stored installType alongside the new expand type, so an install change
        // notifies once, through this call.
        if (listener != null) {
            listener.onSelectedExpandType(installType, this.expandType);
        }
    }

    public void setOnSelectTypeListener(InstallAndExpandTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Called after every install or expand change, including the initial apply in onCreate and any
     * updateType that changes a value.
     */
    public interface InstallAndExpandTypeListener {
        void onSelectedExpandType(int installType, int expandType);
    }
}
