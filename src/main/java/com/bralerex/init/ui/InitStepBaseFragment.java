/*
 * Wraps each setup step's own view in a shared page layout and tracks wizard progress. When the
 * page's activity is created, a static step counter shared by all step pages goes up by one, and
 * the fraction of steps done is posted to an activity-scoped view-state model before the
 * subclass's init() runs. Moving forward first raises a touch blocker and then uses the parent's
 * navigation.
 */
package com.bralerex.init.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModelProvider;

import com.bc.library.component.ProgressBar;
import com.bralerex.init.R;

/**
 * 配置引导的步骤根页面
 */
public abstract class InitStepBaseFragment extends InitStepRootFragment {
    private static final String TAG = "InitStepBaseFragment";

    /**
     * Static, so every step page reads and advances the same count; it counts step pages created
     * so far, not a fixed index per page.
     */
    public static int mStepNum = 0;
    private InitDeviceViewStateViewModel viewStateViewModel;

    protected View stepLayout;

    protected ProgressBar mProgressBar;
    private View mTouchEventBlocker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so the activity and every step page share one progress value.
        viewStateViewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras())
                .get(InitDeviceViewStateViewModel.class);
        View root = inflater.inflate(R.layout.init_page_base_layout, container, false);
        FrameLayout containerLayout = root.findViewById(R.id.container);

        //添加主界面
        stepLayout = getContainerLayout();
        // A subclass must override either getContainerLayout or getContainerLayoutRes; the view
        // wins when both are given.
        if (stepLayout == null) {
            stepLayout = inflater.inflate(getContainerLayoutRes(), null, false);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        containerLayout.addView(stepLayout, params);
        mProgressBar = root.findViewById(R.id.description_bar);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mStepNum++;
        // Found here, not in onCreateView, so setIsBlockTouchEvent works only from this point on.
        mTouchEventBlocker = getView().findViewById(R.id.touch_event_blocker);
        //设置进度条
        float progressValue = mStepNum / (float)sPageSize;
        // Example: on the third page with sPageSize 4, mStepNum is 3 and 3 / 4.0 = 0.75 is posted;
        // the float cast avoids integer division, which would give 0.
        viewStateViewModel.getProgress().setValue(progressValue);
        // Runs last, so the subclass sees the new step number and a ready blocker.
        init();
    }

    protected abstract void init();

    protected View getContainerLayout() { return null; }

    @LayoutRes
    protected int getContainerLayoutRes() { return 0; }

    protected String getCurrentStepString() {
        if (getContext() == null) {
            return "";
        }
        int step = com.bc.resources.R.string.common_view_first_step;
        // Values outside 1 to 6, such as 0 before any page is created, keep the first-step string
        // set above.
        switch (mStepNum) {
            case 1:
                step = com.bc.resources.R.string.common_view_first_step;
                break;
            case 2:
                step = com.bc.resources.R.string.common_view_second_step;
                break;
            case 3:
                step = com.bc.resources.R.string.common_view_third_step;
                break;
            case 4:
                step = com.bc.resources.R.string.common_view_fourth_step;
                break;
            case 5:
                step = com.bc.resources.R.string.common_view_fifth_step;
                break;
            case 6:
                step = com.bc.resources.R.string.common_view_sixth_step;
                break;
            default:break;
        }
        return getContext().getString(step);
    }

    /**
     * 点击下一页按钮需要屏蔽实体按钮的点击事件
     */
    @Override
    protected void goNextPage() {
        // Raised before super.goNextPage so it already covers this page during the switch; nothing
        // in this class lowers it again.
        setIsBlockTouchEvent(true);
        super.goNextPage();
    }

    /**
     * 开关实体按钮遮罩层，用于拦截实体按钮事件
     * @param block
     * true -- 屏蔽实体按钮点击事件<br>
     * false -- 允许实体按钮点击事件<br>
     */
    protected void setIsBlockTouchEvent(boolean block) {
        mTouchEventBlocker.setVisibility(block ? View.VISIBLE : View.GONE);
    }
}
