/*
 * Builds the three step fragments once, hands them to a pager adapter that also listens for page
 * changes, and keeps the navigation bar's right text and the page indicator in step with the
 * selected page. The right button ends the wizard from any page. Going to preview clears the stack
 * and opens the player for the current device. Otherwise it may toast success and returns to the
 * bottom fragment. Both ways back drop the pager adapter before the parent navigates.
 */
package com.android.bc.deviceconfig.BatteryDeviceWizard;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.bc.MainActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.PageIndicator;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the Keen battery-camera setup steps in a ViewPager: the battery page (step two), the
 * installation page (step three) and the PIR sensor page (step four). Same behaviour as
 * ArgusBatteryWizardFragment.
 */
public class KeenBatteryWizardFragment extends BCFragment
{
    private static final String TAG = "KeenBatteryWizardFragment";

    /**
     * Argument keys read in findView. A missing key reads as false, because getBoolean defaults to
     * false.
     */
    public static final String IS_GO_TO_PREVIEW_KEY = "IS_GO_TO_PREVIEW_KEY";
    public static final String IS_TOAST_ADD_SUCCESS_KEY = "IS_TOAST_ADD_SUCCESS_KEY";

    private ViewPager mViewPager;

    private PageIndicator mPageIndicator;

    /**
     * If true, will go to Preview page after user tap finish, if false,
     * will back to the bottom fragment.
     */
    private Boolean mIsGoToPreviewAfterFinish;

    /**
     * If true, will toast "Add successfully" after user tap finish button,
     * if false, will do nothing.
     */
    private Boolean mIsToastAddSuccessAfterFinish;

    private BCNavigationBar mBCNavigationBar;
    private TextView mRightButton;

    private List<Fragment> mFragmentList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.argus_battery_wizard_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // findView runs here, not in onCreateView, because it looks its views up through
        // getView(), which is only set once onCreateView has returned.
        findView();
    }

    private void findView()
    {
        mIsGoToPreviewAfterFinish = false;
        mIsToastAddSuccessAfterFinish = false;
        // Without arguments both finish flags stay off.
        if (getArguments() != null)
        {
            mIsGoToPreviewAfterFinish = getArguments().getBoolean(IS_GO_TO_PREVIEW_KEY);
            mIsToastAddSuccessAfterFinish = getArguments().getBoolean(IS_TOAST_ADD_SUCCESS_KEY);
        }

        mViewPager = (ViewPager) getView().findViewById(R.id.argus_battery_wizard_view_pager);

        mBCNavigationBar = (BCNavigationBar) getView().findViewById(R.id.argus_wizard_navigation_bar);
        // With the left button hidden, the bar offers only the right action.
        mBCNavigationBar.getLeftButton().setVisibility(View.GONE);
        // "Skip" on every page except the last, where it reads finish. When going to preview, the
        // fragment stack is cleared before the player opens.
        mBCNavigationBar.setRightText(Utility.getResString(R.string.common_skip), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mIsGoToPreviewAfterFinish)
                {
                    Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
                    // With no current device the click only logs, and the wizard stays open.
                    if (device == null)
                    {
                        Log.e(TAG, "(onClick) --- device is null");
                    }
                    else
                    {
                        // This is the class's own override, so the adapter is detached before the
                        // stack is cleared and the player is opened.
                        backToBottomFragment();
                        ((MainActivity)getActivity()).gotoPlayerActivity(device);
                    }
                }
                else
                {
                    if (mIsToastAddSuccessAfterFinish)
                    {
                        Toast.makeText(getContext(), R.string.add_device_page_add_device_success, Toast.LENGTH_SHORT).show();
                    }

                    backToBottomFragment();
                }
            }
        });
        // Kept so the adapter can switch this text between skip and finish as pages change.
        mRightButton = mBCNavigationBar.getRightTv();

        mFragmentList = new ArrayList<>();
        KeenStepTwoFragment keenStepTwoFragment = new KeenStepTwoFragment();
        // Each step is told it is not added as a top fragment; here it lives as a page of the
        // pager.
        keenStepTwoFragment.setIsAddedAsTopFragment(false);
        mFragmentList.add(keenStepTwoFragment);
        KeenStepThreeFragment keenStepThreeFragment = new KeenStepThreeFragment();
        keenStepThreeFragment.setIsAddedAsTopFragment(false);
        mFragmentList.add(keenStepThreeFragment);
        KeenStepFourFragment keenStepFourFragment = new KeenStepFourFragment();
        keenStepFourFragment.setIsAddedAsTopFragment(false);
        mFragmentList.add(keenStepFourFragment);

        // The adapter is registered as its own page-change listener, so its onPageSelected updates
        // the bar and the indicator.
        ViewPagerStepAdapter viewPagerStepAdapter = new ViewPagerStepAdapter(getActivity().getSupportFragmentManager(),
                mFragmentList);
        mViewPager.setAdapter(viewPagerStepAdapter);
        mViewPager.addOnPageChangeListener(viewPagerStepAdapter);

        mPageIndicator = (PageIndicator) getView().findViewById(R.id.argus_wizard_pager_indicator);
        // The indicator starts on page 0 of 3. Page 0 is not the last page, so the skip text set
        // above already fits it.
        mPageIndicator.refreshLandscapePageIndicator(mFragmentList.size(), 0);
    }

    @Override
    public void backToLastFragment()
    {
        if (mViewPager != null)
        {
            // Detaching the adapter destroys the step fragments it added to the activity's
            // fragment manager.
            mViewPager.setAdapter(null);
        }
        super.backToLastFragment();
    }

    @Override
    public void backToBottomFragment()
    {
        if (mViewPager != null)
        {
            // As in backToLastFragment, the adapter is dropped before the parent pops back.
            mViewPager.setAdapter(null);
        }
        super.backToBottomFragment();
    }

    /**
     * Adapter over a fixed, prebuilt list; pager positions map one-to-one onto mFragmentList.
     */
    private class ViewPagerStepAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener
    {
        /**
         * The same list instance as the outer mFragmentList, so getItem hands out the prebuilt
         * fragments and never creates new ones.
         */
        private List<Fragment> mFragmentList;

        public ViewPagerStepAdapter(FragmentManager fm, List<Fragment> fragments)
        {
            super(fm);
            mFragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            return mFragmentList.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            // With three steps, position 2 is the last. Swiping to 2 shows the finish text and
            // swiping back to 1 restores skip. Only the label changes; the click action is the
            // same on every page.
            if (position == mFragmentList.size() - 1)
            {
                mRightButton.setText(R.string.argus_device_battery_setup_wizard_calculate_battery_page_finish);
            }
            else
            {
                mRightButton.setText(R.string.common_skip);
            }
            // Moves the indicator to the selected page, using the same page count as the list.
            mPageIndicator.showCurPage(mFragmentList.size(), position);
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }
    }
}
