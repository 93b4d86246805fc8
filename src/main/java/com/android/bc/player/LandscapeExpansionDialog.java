/*
 * Shows a panel on the end edge of the screen where the user picks a camera install type (0
 * lifting, 1 hanging, 2 standing) and an expand type (0–5, one layout each). The install choice
 * decides which expand layouts are visible, then re-applies the expand type. Every expand update
 * reports the current pair to the registered listener. Install clicks reset the expand type to 0,
 * the fish-eye layout, which no install type hides.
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

import com.android.bc.databinding.LandscapeExpansionDialogLayoutBinding;

/**
 * 横向展开选择弹窗
 */
public class LandscapeExpansionDialog extends Dialog {
    // 当前安装方式
    private int installType;
    // 当前展开方式
    private int expandType;

    /**
     * Null until onCreate inflates it; every selection method below writes its state into the
     * views through it.
     */
    private LandscapeExpansionDialogLayoutBinding binding;
    /**
     * Optional; when null, selections still update the views but nobody is told.
     */
    private InstallAndExpandTypeListener listener;

    /**
     * Only stores the starting pair; the views are not touched until onCreate applies it.
     */
    public LandscapeExpansionDialog(@NonNull Context context, int installType, int expandType) {
        super(context);
        this.installType = installType;
        this.expandType = expandType;
    }

    /**
     * Stores the pair and pushes it into the views at once, which also reports it to the listener
     * through setExpandType.
     */
    public void setInstallAndExpandType(int installType, int expandType) {
        this.installType = installType;
        this.expandType = expandType;
        setInstallType(installType, expandType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window there is nothing to lay out, so creation stops before inflating and
        // binding stays null.
        if (getWindow() == null) {
            return;
        }
        binding = LandscapeExpansionDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Wrap width, full height and END gravity make a side sheet pinned to the end edge of the
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.END);

        // No dimming, so the content behind stays fully visible; a tap outside closes the dialog.
        getWindow().setDimAmount(0);
        setCanceledOnTouchOutside(true);

        // Applies the stored pair, so the listener is called once each time the dialog is created.
        setInstallType(installType, expandType);

        initListener();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initListener() {
        // Each install button resets the expand type to 0. For example, tapping hanging calls
        // setInstallType(1, 0), leaves only the fish-eye and 360 layouts visible, marks fish-eye
        // and reports (1, 0).
        binding.liftingImage.setOnClickListener(v -> setInstallType(0, 0));
        binding.hangingImage.setOnClickListener(v -> setInstallType(1, 0));
        binding.standingImage.setOnClickListener(v -> setInstallType(2, 0));

        // The expand layouts map to codes 0–5 in this order; the visibility set in setInstallType
        // decides which of them can be tapped.
        binding.expansionFishEyeLayout.setOnClickListener(v -> setExpandType(0));
        binding.expansion180Layout.setOnClickListener(v -> setExpandType(1));
        binding.expansionQuadLayout.setOnClickListener(v -> setExpandType(2));
        binding.expansionCylindricalLayout.setOnClickListener(v -> setExpandType(3));
        binding.expansion360Layout.setOnClickListener(v -> setExpandType(4));
        binding.expansionHemisphericLayout.setOnClickListener(v -> setExpandType(5));
    }

    /**
     * An install value other than 0, 1 or 2 is stored but changes no selection or visibility; the
     * expand type is applied in every case.
     */
    private void setInstallType(int installType, int expandType) {
        this.installType = installType;
        if (installType == 0) {
            binding.liftingImage.setSelected(true);
            binding.hangingImage.setSelected(false);
            binding.standingImage.setSelected(false);

            // Lifting (0) offers quad, dual 180 and cylindrical besides fish-eye.
            binding.expansionQuadLayout.setVisibility(View.VISIBLE);
            binding.expansion180Layout.setVisibility(View.VISIBLE);
            binding.expansionCylindricalLayout.setVisibility(View.VISIBLE);

            binding.expansion360Layout.setVisibility(View.GONE);
            binding.expansionHemisphericLayout.setVisibility(View.GONE);
        } else if (installType == 1) {
            binding.liftingImage.setSelected(false);
            binding.hangingImage.setSelected(true);
            binding.standingImage.setSelected(false);

            // Hanging (1) offers only 360 besides fish-eye.
            binding.expansion180Layout.setVisibility(View.GONE);
            binding.expansionQuadLayout.setVisibility(View.GONE);
            binding.expansionCylindricalLayout.setVisibility(View.GONE);

            binding.expansion360Layout.setVisibility(View.VISIBLE);
            binding.expansionHemisphericLayout.setVisibility(View.GONE);
        } else if (installType == 2) {
            binding.liftingImage.setSelected(false);
            binding.hangingImage.setSelected(false);
            binding.standingImage.setSelected(true);

            // Standing (2) offers dual 180 and hemispheric besides fish-eye.
            binding.expansion180Layout.setVisibility(View.VISIBLE);

            binding.expansionQuadLayout.setVisibility(View.GONE);
            binding.expansionCylindricalLayout.setVisibility(View.GONE);
            binding.expansion360Layout.setVisibility(View.GONE);
            binding.expansionHemisphericLayout.setVisibility(View.VISIBLE);
        }
        setExpandType(expandType);
    }

    /**
     * Clears all six marks first, so exactly one stays set for codes 0–5. Any other value leaves
     * none marked but is still stored and reported.
     */
    private void setExpandType(int expandType) {
        this.expandType = expandType;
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
            default:
                break;
        }
        // Reports on every call, including repeats of the same value and the initial apply from
        // onCreate.
        if (listener != null) {
            listener.onSelectedExpandType(installType, this.expandType);
        }
    }

    public void setOnSelectTypeListener(InstallAndExpandTypeListener listener) {
        this.listener = listener;
    }

    public interface InstallAndExpandTypeListener {
        /**
         * 选择安装展开方式回调
         *
         * @param installType 安装方式
         * @param expandType  展开方式
         */
        void onSelectedExpandType(int installType, int expandType);
    }
}
