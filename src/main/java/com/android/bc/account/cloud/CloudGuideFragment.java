/*
 * Hosts a two-tab cloud screen: a library tab showing CloudVideoFragment and a plan tab showing
 * CloudPlanFragment, both placed in the same child container. The library tab is added on start;
 * switching tabs hides the current child and adds or shows the other, keeping both alive.
 * currentFragment tracks the visible child and must be set before any tab switch.
 */
package com.android.bc.account.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

public class CloudGuideFragment extends BCFragment
{
    private BCNavigationBar navigationBar;

    private TextView libraryTitle;
    private ImageView libraryLine;

    private TextView planTitle;
    private ImageView planLine;

    private CloudVideoFragment videoFragment;
    private CloudPlanFragment planFragment;
    /**
     * The child currently shown, used as the one to hide by changeFragment.
     */
    private BCFragment currentFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_guide_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up before listeners are set and the first tab is styled, since both
        // steps use these fields.
        initView(view);
        initListener();
        initFragment();
    }

    @Override
    public boolean onBackPressed()
    {
        // Runs backToMoreFragment(2) before the base class returns its result, so every back
        // press, including the navigation bar's left button, goes through it.
        backToMoreFragment(2);
        return super.onBackPressed();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    private void initView(View view)
    {
        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setDividerVisible(false);
        libraryTitle = view.findViewById(R.id.library_title);
        libraryLine = view.findViewById(R.id.library_tab_line);
        planTitle = view.findViewById(R.id.plan_title);
        planLine = view.findViewById(R.id.plan_tab_line);


    }

    private void initListener()
    {
        navigationBar.setLeftClickListener(view -> onBackPressed());
        libraryTitle.setOnClickListener(v -> {
            setLibrarySelected();
            // The plan and library children are created on first selection; after that the
            // existing instance is shown again.
            if (videoFragment == null){
                videoFragment = new CloudVideoFragment();
            }
            changeFragment(currentFragment, videoFragment);
        });
        planTitle.setOnClickListener(v -> {
            setPlanSelected();
            if (planFragment == null){
                planFragment = new CloudPlanFragment();
            }
            changeFragment(currentFragment, planFragment);
        });
    }

    private void initFragment()
    {
        // The library tab is selected and its fragment added directly, which sets currentFragment
        // for the first changeFragment call.
        setLibrarySelected();
        videoFragment = new CloudVideoFragment();
        currentFragment = videoFragment;
        addFragmentToContainer(getChildFragmentManager(), R.id.fragment_container, videoFragment);
    }

    private void setLibrarySelected()
    {
        // Selected tab text is darker (light in night mode) with a visible underline; the other
        // tab is dimmed with its line hidden but still taking up space.
        libraryTitle.setTextColor(Utility.getResColor(Utility.getIsNightMode() ? R.color.text_color_e1e1e1 : R.color.text_color_333333));
        libraryLine.setVisibility(View.VISIBLE);
        planTitle.setTextColor(Utility.getResColor(Utility.getIsNightMode() ? R.color.text_color_999999 : R.color.text_color_777777));
        planLine.setVisibility(View.INVISIBLE);
    }

    private void setPlanSelected()
    {
        libraryTitle.setTextColor(Utility.getResColor(Utility.getIsNightMode() ? R.color.text_color_999999 : R.color.text_color_777777));
        libraryLine.setVisibility(View.INVISIBLE);
        planTitle.setTextColor(Utility.getResColor(Utility.getIsNightMode() ? R.color.text_color_e1e1e1 : R.color.text_color_333333));
        planLine.setVisibility(View.VISIBLE);
    }

    /**
     * A child is added on its first use and only shown after that; the old one is hidden, not
     * removed, so its state is kept. Tapping the tab that is already selected passes the same
     * fragment as old and new, which hides and shows it in one transaction.
     */
    private void changeFragment(BCFragment oldFragment, BCFragment newFragment)
    {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (!newFragment.isAdded()){
            ft.hide(oldFragment).add(R.id.fragment_container, newFragment);
        } else {
            ft.hide(oldFragment).show(newFragment);
        }
        ft.commit();
        currentFragment = newFragment;
    }
}
