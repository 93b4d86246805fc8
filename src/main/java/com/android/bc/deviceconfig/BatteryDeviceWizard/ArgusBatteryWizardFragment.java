/*
 * Runs a swipeable battery setup wizard. It reads the device type and two finish flags from the
 * arguments, builds a list of step pages and shows them in a ViewPager with a page indicator. The
 * adapter also listens for page changes and switches the navigation bar's right text between skip
 * and finish. The right button has one listener for both labels, so skipping early and finishing
 * on the last page end the same way. Leaving through either back method first clears the pager
 * adapter.
 */
package com.android.bc.deviceconfig.BatteryDeviceWizard;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.bc.MainActivity;
import com.android.bc.R;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.PageIndicator;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class ArgusBatteryWizardFragment extends BCFragment
{
    private static final String TAG = "ArgusBatteryWizardFragment";

    /**
     * Argument keys read in findView; a key that is absent reads as false.
     */
    public static final String IS_GO_TO_PREVIEW_KEY = "IS_GO_TO_PREVIEW_KEY";
    public static final String IS_TOAST_ADD_SUCCESS_KEY = "IS_TOAST_ADD_SUCCESS_KEY";

    private ViewPager mViewPager;

    /**
     * Device type from the arguments; it decides whether step two is included and is passed on to
     * steps one and three.
     */
    private BC_SONG_P2P_TYPE_E mSongP2PType;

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

    /**
     * Ordered pages shown by the pager; its size also drives the indicator and decides which
     * position counts as last.
     */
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

        findView();
    }

    private void findView()
    {
        // Defaults are set first so that the flags hold false even if reading the arguments fails
        // partway.
        mIsGoToPreviewAfterFinish = false;
        mIsToastAddSuccessAfterFinish = false;
        try
        {
            int songP2PType = getArguments().getInt("APP_INTENT_SONG_P2P_TYPE_KEY");
            mSongP2PType = BC_SONG_P2P_TYPE_E.getEnumByValue(songP2PType);

            mIsGoToPreviewAfterFinish = getArguments().getBoolean(IS_GO_TO_PREVIEW_KEY);
            mIsToastAddSuccessAfterFinish = getArguments().getBoolean(IS_TOAST_ADD_SUCCESS_KEY);
        }
        catch (Exception e)
        {
            // Any failure, such as null arguments, falls back to the battery card type with both
            // flags false.
            mSongP2PType = BC_SONG_P2P_TYPE_E.BATTERY_CARD;
            mIsGoToPreviewAfterFinish = false;
            mIsToastAddSuccessAfterFinish = false;
        }

        mViewPager = (ViewPager) getView().findViewById(R.id.argus_battery_wizard_view_pager);

        mBCNavigationBar = (BCNavigationBar) getView().findViewById(R.id.argus_wizard_navigation_bar);
        mBCNavigationBar.getLeftButton().setVisibility(View.GONE);
        mBCNavigationBar.setRightText(Utility.getResString(R.string.common_skip), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The preview flag takes precedence: the toast flag is consulted only when not
                // going to preview.
                if (mIsGoToPreviewAfterFinish)
                {
                    Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
                    // With no current device the tap is only logged and the wizard stays open.
                    if (device == null)
                    {
                        Log.e(TAG, "(onClick) --- device is null");
                    }
                    else
                    {
                        // Returns to the bottom of the stack before opening the player for the
                        // current device.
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
        mRightButton = mBCNavigationBar.getRightTv();

        // Initial the fragment list.
        mFragmentList = new ArrayList<>();
        // One bundle carrying the type is shared by step one and step three; steps two and four
        // get no arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", mSongP2PType.getValue());
        ArgusStepOneFragment argusStepOneFragment = new ArgusStepOneFragment();
        argusStepOneFragment.setArguments(bundle);
        // Marked as not the top fragment; the step pages read mIsAddedAsTopFragment to decide
        // whether to show their own navigation bar.
        argusStepOneFragment.setIsAddedAsTopFragment(false);
        mFragmentList.add(argusStepOneFragment);
        // Example: a battery card type yields four pages (one, two, three, four), and any other
        // type yields three, with step two left out.
        if (mSongP2PType == BC_SONG_P2P_TYPE_E.BATTERY_CARD)
        {
            ArgusStepTwoFragment argusStepTwoFragment = new ArgusStepTwoFragment();
            argusStepTwoFragment.setIsAddedAsTopFragment(false);
            mFragmentList.add(argusStepTwoFragment);
        }
        ArgusStepThreeFragment argusStepThreeFragment = new ArgusStepThreeFragment();
        argusStepThreeFragment.setArguments(bundle);
        argusStepThreeFragment.setIsAddedAsTopFragment(false);
        mFragmentList.add(argusStepThreeFragment);
        ArgusStepFourFragment argusStepFourFragment = new ArgusStepFourFragment();
        argusStepFourFragment.setIsAddedAsTopFragment(false);
        mFragmentList.add(argusStepFourFragment);

        // ViewPager adapter.
        ViewPagerStepAdapter viewPagerStepAdapter = new ViewPagerStepAdapter(getActivity().getSupportFragmentManager(),
                mFragmentList);
        // The pages live in the activity's fragment manager, not a child manager, and the back
        // methods below clear this adapter before this fragment leaves.
        mViewPager.setAdapter(viewPagerStepAdapter);
        // The adapter doubles as the page listener, so onPageSelected updates the right text and
        // the indicator.
        mViewPager.addOnPageChangeListener(viewPagerStepAdapter);

        // Initial the page indicator.
        mPageIndicator = (PageIndicator) getView().findViewById(R.id.argus_wizard_pager_indicator);
        // Starts the indicator on page 0 of the full count; later moves come from onPageSelected.
        mPageIndicator.refreshLandscapePageIndicator(mFragmentList.size(), 0);
    }

    @Override
    public void backToLastFragment()
    {
        if (mViewPager != null)
        {
            // Clearing the adapter lets the pager destroy its current pages before this fragment
            // is popped.
            mViewPager.setAdapter(null);
        }
        super.backToLastFragment();
    }

    @Override
    public void backToBottomFragment()
    {
        // The same adapter clearing as in backToLastFragment, applied before returning to the
        // bottom fragment.
        if (mViewPager != null)
        {
            mViewPager.setAdapter(null);
        }
        super.backToBottomFragment();
    }

    /**
     * Serves the page list to the pager and reacts to page selection; the two scroll callbacks do
     * nothing.
     */
    private class ViewPagerStepAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener
    {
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
            return;
        }

        @Override
        public void onPageSelected(int position)
        {
            // Example: with four pages, position 3 shows the finish label and positions 0 to 2
            // show skip.
            if (position == mFragmentList.size() - 1)
            {
                mRightButton.setText(R.string.argus_device_battery_setup_wizard_calculate_battery_page_finish);
            }
            else
            {
                mRightButton.setText(R.string.common_skip);
            }
            mPageIndicator.showCurPage(mFragmentList.size(), position);
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            return;
        }
    }
}
