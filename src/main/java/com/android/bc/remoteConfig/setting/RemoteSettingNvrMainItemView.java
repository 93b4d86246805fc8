/*
 * One ViewPager page that shows a single state from RemoteSettingNvrPagerBean's mode. The states
 * are a loading view held at a fixed height, a retry view, a vertical item list, or nothing at
 * all. The pager adapter calls notifyView on every bind, and that call switches visibility and the
 * container's height. Taps on the retry view reach the delegate only while that view is in retry
 * mode.
 */
package com.android.bc.remoteConfig.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter;
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;

import java.util.ArrayList;

public class RemoteSettingNvrMainItemView extends LinearLayout {

    private static final String TAG = "RemoteSettingNvrMainItemView";

    private View mContainer;

    /**
     * Set only by the two-argument constructor and left null by the XML constructors.
     */
    private String mDeviceTypeString;

    private RecyclerView mRecyclerView;

    private BCRemoteRecyclerAdapter mRecyclerViewAdapter;

    private RemoteConfigLoadView mRetryView;

    private RemoteSettingNvrMainItemViewDelegate mDelegate;

    public RemoteSettingNvrMainItemView(Context context, String deviceTypeString) {
        super(context);
        mDeviceTypeString = deviceTypeString;
        initView(context);
        initListener();
        // Gives the page full width and an initial height of 100 pixels.
        this.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, 100));
    }

    public RemoteSettingNvrMainItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initListener();
    }

    public RemoteSettingNvrMainItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.remote_setting_nvr_main_item_view, this, true);
        mContainer = inflate.findViewById(R.id.container);
        mRecyclerView = inflate.findViewById(R.id.remote_setting_nvr_main_item_recycler_view);
        mRetryView = inflate.findViewById(R.id.remote_setting_nvr_main_item_reload_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Starts with an empty list; items arrive through initViewByData.
        mRecyclerViewAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Disabling nested scrolling stops the list from dispatching nested-scroll events to a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initListener() {
        mRetryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps while the view is loading, or before setListener has been called, do
                // nothing.
                if (mRetryView.isRetryMode() && mDelegate != null) {
                    mDelegate.onRetryButtonClick();
                }
            }
        });
    }

    /**
     * bean must be non-null. currentHeight is used only in loading mode, and a mode outside the
     * four constants leaves the page unchanged.
     */
    public void notifyView(RemoteSettingNvrPagerBean bean, int currentHeight) {
        int mode = bean.getMode();

        switch (mode) {
            case RemoteSettingNvrPagerBean.RETRY_MODE:
                showRetryButton();
                break;
            case RemoteSettingNvrPagerBean.LOADING_MODE:

                showLoadingProgress(currentHeight);
                break;
            case RemoteSettingNvrPagerBean.LOAD_SUCCESSFULLY_MODE:
                initViewByData(bean);
                Log.d(TAG, "notifyView: initViewByData");
                break;
            case RemoteSettingNvrPagerBean.CLEAN_MODE:
                showNoUi();
                break;
        }

    }

    /**
     * Hides the list and the retry view but leaves the container's height as it was.
     */
    private void showNoUi() {
        mRecyclerView.setVisibility(GONE);
        mRetryView.setVisibility(GONE);
    }

    public void initViewByData(RemoteSettingNvrPagerBean bean) {
        mRecyclerView.setVisibility(VISIBLE);
        // Releases any fixed loading height so the container wraps the list.
        mContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRetryView.stopLoading();
        mRecyclerViewAdapter.setData(bean.getItemList());
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Pins the container to currentHeight so the page keeps its size while the list is hidden. For
     * example, 600 gives a 600-pixel-tall container. The cast assumes the container sits in a
     * LinearLayout.
     */
    public void showLoadingProgress(int currentHeight) {
        mRetryView.setVisibility(VISIBLE);
        // loading mode
        mRetryView.setMode(RemoteConfigLoadView.LOADING_MODE);
        mRecyclerView.setVisibility(GONE);
        LinearLayout.LayoutParams containerLp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();

        if (containerLp == null) {
            containerLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, currentHeight);

        } else {
            containerLp.height = currentHeight;
        }
        mContainer.setLayoutParams(containerLp);

        Log.d(TAG, "showLoadingProgress: ");
    }

    /**
     * setMode(1) makes mRetryView visible again, also after showNoUi hid it.
     */
    public void showRetryButton() {
        LinearLayout.LayoutParams containerLp;
        // Switching to wrap content releases the fixed height set by showLoadingProgress.
        containerLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mContainer.setLayoutParams(containerLp);
        // retry mode
        mRetryView.setMode(RemoteConfigLoadView.LOGIN_FAILED_MODE);
        mRecyclerView.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The pager adapter calls this on every bind, so a reused page gets the current bean's
     * listener, which may be null.
     */
    public void setRecyclerViewListener(OnItemEventListener eventListener) {
        mRecyclerViewAdapter.setOnItemEventListener(eventListener);
    }

    public void setListener(RemoteSettingNvrMainItemViewDelegate delegate) {
        mDelegate = delegate;
    }

    public interface RemoteSettingNvrMainItemViewDelegate {
        void onRetryButtonClick();
    }
}
