/*
 * Abstract fragment base that puts a subclass layout inside a shared frame with a navigation bar
 * and a load-state view, then drives the subclass through fixed setup hooks. onCreateView inflates
 * the frame and adds the subclass layout from getLayoutRes into its container. onViewCreated wires
 * the bar's back button, then calls initView. It installs a default retry that reruns initData
 * with the fragment arguments, then calls initListener and initData, and finally sets the title
 * when it is non-empty. The load-state helpers post their view changes through runOnUiThread, so
 * they can be called from callback threads.
 */
package com.android.bc.remoteConfig.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;

public abstract class BaseLoadingFragment extends BCFragment {
    protected ViewGroup mContainerLayout;
    public BCNavigationBar mNavigationBar;
    protected LoadDataView mLoadDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.base_loading_fragment_layout, container, false);
        mContainerLayout = view.findViewById(R.id.main_page_container);
        // 通过继承方法 getLayoutRes 获取主体布局资源 ID
        inflater.inflate(getLayoutRes(), mContainerLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化并设置加载动画视图
        mLoadDataView = view.findViewById(R.id.base_loading_fragment_load_data_view);
        // 初始化导航栏并设置常用布局
        mNavigationBar = view.findViewById(R.id.base_loading_fragment_navigation_bar);
        mNavigationBar.setLeftClickListener(v -> {
            onBackPressed();
        });
        initView(view);
        // This is checked after initView, so a retry listener that a subclass sets there is kept;
        // otherwise retry repeats the initial data load with the same arguments.
        if (mLoadDataView.getRetryListener() == null) {
            mLoadDataView.setRetryListener(v -> initData(getArguments()));
        }
        initListener();
        initData(getArguments());
        String titleText = getTitleText();
        if (!TextUtils.isEmpty(titleText)) {
            mNavigationBar.setTitle(titleText);
        }
    }

    @Override
    public void onDestroy() {
        // Subclasses override removeAllCallback to unregister their callbacks; it runs before the
        // base teardown in super.onDestroy.
        removeAllCallback();
        super.onDestroy();
    }

    protected void setRetryListener(View.OnClickListener retryListener) {
        mLoadDataView.setRetryListener(retryListener);
    }

    public void loadSuccess() {
        runOnUiThread(() -> mLoadDataView.loadSuccess());
    }

    public void loadFailed() {
        runOnUiThread(() -> mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed));
    }

    public void loadFailed(int stringRes) {
        runOnUiThread(() -> mLoadDataView.setLoadFailedState(stringRes));
    }

    protected void startLoading() {
        runOnUiThread(() -> mLoadDataView.setLoading());
    }

    protected void stopLoading() {
        // Besides stopping the animation, the load view is set to GONE so it no longer covers the
        // subclass content.
        runOnUiThread(() -> {
            mLoadDataView.stopLoading();
            mLoadDataView.setVisibility(View.GONE);
        });
    }

    public void makeToast(int strId) {
        runOnUiThread(() -> BCToast.showToast(getContext(), Utility.getResString(strId)));
    }

    @Override
    public boolean onBackPressed() {
        // Back always returns to the previous fragment and reports the event as consumed.
        backToLastFragment();
        return true;
    }

    public void removeAllCallback() {

    }

    public abstract void initData(Bundle bd);

    public abstract void initListener();

    public abstract void initView(View view);

    public abstract int getLayoutRes();

    public abstract String getTitleText();

}
