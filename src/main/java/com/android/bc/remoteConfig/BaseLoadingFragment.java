/*
 * Abstract base fragment that puts a subclass layout inside a shared shell made of a navigation
 * bar and a load-state view. onCreateView inflates the shell and adds the getLayoutRes layout into
 * main_page_container. onViewCreated wires both back controls, then calls initView, sets a default
 * retry listener, calls initListener and initData in that order, and finally applies getTitleText.
 * The load-state and toast helpers wrap their view changes in runOnUiThread, and onDestroy calls
 * removeAllCallback before the parent's onDestroy.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;

public abstract class BaseLoadingFragment extends BCFragment
{
    protected LoadDataView mLoadDataView;
    protected BCNavigationBar mNavigationBar;
    protected ViewGroup mContainerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.base_loading_fragment_layout, container, false);
        mContainerLayout = (ViewGroup)view.findViewById(R.id.main_page_container);
        // Passing a root attaches the page layout to the container, so initView finds it inside
        // the view it is given.
        inflater.inflate(getLayoutRes(), mContainerLayout);
        return view;
    }

    public abstract int getLayoutRes();

    public abstract void initView(View view);

    public abstract void initListener();

    public abstract void initData(Bundle bundle);

    /**
     * Null keeps the title a page sets itself in initView.
     */
    public String getTitleText()
    {
        return null;
    }

    public void removeAllCallback()
    {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mLoadDataView = (LoadDataView)view.findViewById(R.id.base_loading_fragment_load_data_view);
        mNavigationBar = (BCNavigationBar)view.findViewById(R.id.base_loading_fragment_navigation_bar);
        mNavigationBar.getLeftTv().setOnClickListener((v) -> onBackPressed());
        mNavigationBar.getLeftButton().setOnClickListener((v) -> onBackPressed());
        mNavigationBar.hideRightButton();

        initView(view);
        // Only when initView set no retry listener does retry re-run initData with the same
        // arguments.
        if(mLoadDataView.getRetryListener() == null)
        {
            mLoadDataView.setRetryListener((v) -> initData(getArguments()));
        }
        initListener();
        initData(getArguments());

        // Applied after initData, so a non-empty getTitleText replaces any title set earlier; null
        // or empty leaves the title as it is.
        String text = getTitleText();
        if(!TextUtils.isEmpty(text))
        {
            mNavigationBar.getTitleTextView().setText(text);
        }
    }

    @Override
    public void onDestroy()
    {
        removeAllCallback();
        super.onDestroy();
    }

    protected void setRetryListener(View.OnClickListener listener)
    {
        mLoadDataView.setRetryListener(listener);
    }

    public void loadSuccess()
    {
        runOnUiThread(() -> mLoadDataView.loadSuccess());
    }

    public void loadFailed()
    {
        runOnUiThread(() -> mLoadDataView.setLoadFailedState(R.string.nothing));
    }

    public void loadFailed(int StringID)
    {
        runOnUiThread(() -> mLoadDataView.setLoadFailedState(StringID));
    }

    protected void startLoading()
    {
        runOnUiThread(() -> mLoadDataView.setLoading());
    }

    protected void stopLoading()
    {
        runOnUiThread(() -> {
            mLoadDataView.stopLoading();
            // Unlike loadSuccess, stopLoading also hides the load view itself.
            mLoadDataView.setVisibility(View.GONE);
        });
    }

    public void makeToast(int StringID)
    {
        runOnUiThread(() -> BCToast.showToast(getContext(), Utility.getResString(StringID)));
    }

    @Override
    public boolean onBackPressed()
    {
        backToLastFragment();
        return true;
    }
}
