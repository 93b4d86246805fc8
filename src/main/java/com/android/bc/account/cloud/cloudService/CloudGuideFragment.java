/*
 * Hosts two child tabs, a cloud video library and a cloud plan page, switching between them with
 * hide/show transactions and a matching tab highlight. onViewCreated runs view lookup, listeners,
 * child setup and the CMK request in that order, and the later steps rely on the views found in
 * initView. initFragment reuses children already held by the child fragment manager, so a plan tab
 * that was visible before recreation stays selected. currentFragment records the visible child,
 * which changeFragment hides on the next switch. A CMK entry with status "enforced" makes the
 * right navigation icon appear.
 */
package com.android.bc.account.cloud.cloudService;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.account.cloud.cloudService.bean.CMKResponseBean;
import com.android.bc.account.cloud.cloudService.request.GetCMKListRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.google.gson.Gson;

import java.util.List;

public class CloudGuideFragment extends BCFragment
{
    /**
     * Intent extra that, when true, replaces the title with the cloud event string and hides the
     * tab switcher, leaving only the library tab.
     */
    public static final String KEY_CLOUD_EVENT = "KEY_CLOUD_EVENT";

    private CloudPlanFragment planFragment;
    private CloudVideoFragment videoFragment;

    private BCNavigationBar navigationBar;
    private TextView libraryTitle;
    private ImageView libraryLine;
    private TextView planTitle;
    private ImageView planLine;

    private BCFragment currentFragment;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.cloud_guide_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        initListener();

        initFragment();

        getCmkList();
    }

    /**
     * Finishes the host activity, then still returns whatever the superclass reports.
     */
    @Override
    public boolean onBackPressed()
    {
        if (getActivity() != null)
        {
            getActivity().finish();
        }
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
        // The right icon stays hidden until getCmkList finds an enforced entry.
        navigationBar.showRightIconOnly(false);
        libraryTitle = view.findViewById(R.id.library_title);
        libraryLine = view.findViewById(R.id.library_tab_line);
        planTitle = view.findViewById(R.id.plan_title);
        planLine = view.findViewById(R.id.plan_tab_line);

        if (getActivity() != null && getActivity().getIntent() != null
                && getActivity().getIntent().getBooleanExtra(KEY_CLOUD_EVENT, false))
        {
            navigationBar.setTitle(com.mcu.bralerex.R.string.cloud_event);
            view.findViewById(R.id.switch_layout).setVisibility(View.GONE);
        }
    }

    private void initListener()
    {
        navigationBar.setLeftClickListener(v -> {
            onBackPressed();
        });
        navigationBar.setRightClickListener(v -> {
            goToSubFragment(new ProtectDeviceFragment());
        });

        libraryTitle.setOnClickListener(v -> {
            setLibrarySelected();
            if (videoFragment == null)
            {
                videoFragment = new CloudVideoFragment();
            }
            changeFragment(currentFragment, videoFragment);
        });

        // The plan tab switches only once the video fragment reports load complete; earlier taps
        // do nothing.
        planTitle.setOnClickListener(v -> {
            if (videoFragment != null && videoFragment.isLoadComplete())
            {
                setPlanSelected();
                if (planFragment == null)
                {
                    planFragment = new CloudPlanFragment();
                }
                changeFragment(currentFragment, planFragment);
            }
        });
    }

    /**
     * Selects the library tab by default, then adopts any children the child manager already holds
     * so that a second video fragment is not added. A plan fragment that was restored and is not
     * hidden was the visible tab, so it becomes selected and current instead.
     */
    private void initFragment()
    {
        setLibrarySelected();
        for (Fragment fragment : getChildFragmentManager().getFragments())
        {
            if (fragment instanceof CloudVideoFragment)
            {
                videoFragment = (CloudVideoFragment) fragment;
            }
            else if (fragment instanceof CloudPlanFragment)
            {
                planFragment = (CloudPlanFragment) fragment;
            }
        }
        if (videoFragment == null)
        {
            videoFragment = new CloudVideoFragment();
            BCFragment.addFragmentToContainer(getChildFragmentManager(), R.id.fragment_container, videoFragment);
        }
        currentFragment = videoFragment;
        if (planFragment != null && !planFragment.isHidden())
        {
            setPlanSelected();
            currentFragment = planFragment;
        }
    }


    private void setLibrarySelected()
    {
        libraryTitle.setTextColor(Utility.getResColor(Utility.getIsNightMode() ? com.mcu.bralerex.R.color.gray_4 : com.mcu.bralerex.R.color.gray_9));
        libraryLine.setVisibility(View.VISIBLE);
        planTitle.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_secondary));
        planLine.setVisibility(View.INVISIBLE);
    }

    private void setPlanSelected()
    {
        libraryTitle.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.font_secondary));
        libraryLine.setVisibility(View.INVISIBLE);
        planTitle.setTextColor(Utility.getResColor(Utility.getIsNightMode() ? com.mcu.bralerex.R.color.gray_4 : com.mcu.bralerex.R.color.gray_9));
        planLine.setVisibility(View.VISIBLE);
    }


    /**
     * Always hides the current child, then adds the next one on first use or shows it if it is
     * already added. The field is updated after the commit, and the parameter shadows the field
     * inside the method.
     */
    private void changeFragment(BCFragment currentFragment, BCFragment nextFragment)
    {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (!nextFragment.isAdded())
        {
            transaction.hide(currentFragment)
                    .add(R.id.fragment_container, nextFragment);
        }
        else
        {
            transaction.hide(currentFragment)
                    .show(nextFragment);
        }
        transaction.commit();
        this.currentFragment = nextFragment;
    }

    /**
     * Parses the reply with Gson and stops at the first descriptor whose status equals "enforced",
     * showing the right icon. Other statuses or a null response leave the icon hidden, and a
     * rejection is only logged.
     */
    private void getCmkList()
    {
        String parseTag = "CloudGuideFragment";
        GetCMKListRequest getCMKListRequest = new GetCMKListRequest(new BaseRequest.Delegate()
        {
            @Override
            public void onConfirm(String json)
            {
                // parse CMKResponseBean
                Log.d(parseTag, "onConfirm");
                Gson gson = new Gson();
                CMKResponseBean response = gson.fromJson(json, CMKResponseBean.class);
                if (response != null)
                {
                    List<CMKResponseBean.Descriptor> descriptors = response.getItems();
                    for (CMKResponseBean.Descriptor descriptor : descriptors)
                    {
                        // The constant is placed first, so a descriptor with a null status simply
                        // does not match.
                        if ("enforced".equals(descriptor.getStatus()))
                        {
                            Log.d(parseTag, "getUserCmkList onConfirm: has enforced cmk info");
                            navigationBar.showRightIconOnly(true);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onReject(int errorId, String json)
            {
                Log.d(parseTag, "onReject code: " + errorId + " msg: " + json);
            }
        });
        getCMKListRequest.sendRequestAsync();
    }
}
