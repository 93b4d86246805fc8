/*
 * Provides the shared frame for each setup step: onCreateView inflates a common page with a title
 * and inserts the subclass layout from getContainerLayoutRes into its container. onActivityCreated
 * then advances the shared step counter, adds top padding for the status bar, finds the touch
 * blocker and calls the subclass's init. Subclasses use getCurrentStepString for their step label
 * and setIsBlockTouchEvent to disable the page.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.ImmersiveEffectUtil;
import com.bc.library.component.ProgressBar;
import com.android.bc.util.Utility;

/**
 * Base fragment of the init procedure steps
 */
public abstract class InitStepBaseFragment extends InitStepRootFragment
{
    /**
     * Static counter shared by all steps; each onActivityCreated adds one, nothing here resets it,
     * and getCurrentStepString reads it.
     */
    public static int mStepNum;


    private TextView mTitleTv;
    // UI
    protected ProgressBar mProgressBar;
    private View mTouchEventBlocker;
    private LinearLayout mContainerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = inflater.inflate(R.layout.init_page_base_layout, container, false);

        // set fragment title
        mTitleTv = (TextView) contentView.findViewById(R.id.title_tv);
        mTitleTv.setText(R.string.common_view_init_tip);

        // add container layout
        mContainerLayout = (LinearLayout) contentView.findViewById(R.id.container);
        // The step layout is inflated without a parent and then added with match-parent width and
        // wrap-content height.
        View containerLayout = inflater.inflate(getContainerLayoutRes(), null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mContainerLayout.addView(containerLayout, params);

        mProgressBar = (ProgressBar) contentView.findViewById(R.id.description_bar);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The count rises before init, so init's getCurrentStepString sees this step's number; for
        // example, the second step created reads 2 and gets the second-step string.
        mStepNum++;
        // leave room for the status bar when the navigation holder is added
        boolean addNavigation = ImmersiveEffectUtil.navigationAddHolder();
        int addTopMargin = addNavigation ? (int) Utility.dip2px(22) : 0;
        getView().setPadding(0, addTopMargin, 0, 0);
        // The blocker is found before init runs, so setIsBlockTouchEvent works from any handler
        // init wires up.
        mTouchEventBlocker = getView().findViewById(R.id.touch_event_blocker);
        init();
    }


    /**
     * Protected Method
     */
    // container layout resource
    abstract protected int getContainerLayoutRes();
    // when fragment start 
    abstract protected void init();

    // return step str
    protected String getCurrentStepString()
    {
        // Values outside 1 to 6, such as 0 or 7, keep the first-step string.
        int resId = R.string.common_view_first_step;
        switch (mStepNum) {
            case 1: {
                resId = R.string.common_view_first_step;
                break;
            }
            case 2: {
                resId = R.string.common_view_second_step;
                break;
            }
            case 3: {
                resId = R.string.common_view_third_step;
                break;
            }
            case 4: {
                resId = R.string.common_view_fourth_step;
                break;
            }
            case 5: {
                resId = R.string.common_view_fifth_step;
                break;
            }
            case 6: {
                resId = R.string.common_view_sixth_step;
                break;
            }
        }
        return Utility.getResString(resId);
    }

    // show or hide the touch event blocker
    protected void setIsBlockTouchEvent(boolean isBlockTouchEvent)
    {
        // VISIBLE puts the blocker over the page to stop touches; GONE removes it from layout.
        mTouchEventBlocker.setVisibility(isBlockTouchEvent ? View.VISIBLE : View.GONE);
    }

}
