/*
 * A page view that shows one of four states, driven by the mode of a RemoteSettingNvrPagerBean: a
 * vertical list of Viewable items, a loading indicator, a retry prompt, or nothing. notifyView
 * dispatches on that mode to one of four display methods. Each toggles the list and the
 * RemoteConfigLoadView and resizes the container: loading uses the caller's height, while loaded
 * and retry wrap their content. Taps on the load view reach the delegate only while it reports
 * retry mode. Item events go to the listener set on the single BCRemoteRecyclerAdapter created in
 * initView.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;

import java.util.ArrayList;

public class RemoteSettingNvrMainItemView extends LinearLayout {

    private static final String TAG = "RemoteSettingNvrMainItemView";
    /**
     * Passed to the load view in retry mode. Only the two-argument constructor sets it.
     */
    private String mDeviceTypeString;
    public interface RemoteSettingNvrMainItemViewDelegate{

        public void onRetryButtonClick();
    }


    private RemoteSettingNvrMainItemViewDelegate mDelegate;


    private RemoteConfigLoadView mRetryView;
    private View mContainer;
    private RecyclerView mRecyclerView;
    private BCRemoteRecyclerAdapter mRecyclerViewAdapter;


    public RemoteSettingNvrMainItemView(Context context,String mDeviceTypeString) {
        super(context);
        this.mDeviceTypeString = mDeviceTypeString;
        initView(context);
        initListener();

        // Gives the view full width and a fixed 100 px height as its initial layout params.
        setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT,100));




    }

    public RemoteSettingNvrMainItemView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
        initListener();
    }

    public RemoteSettingNvrMainItemView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this LinearLayout, so the lookups below search
        // the children just added to it.
        View localView =
                LayoutInflater.from(context).inflate(R.layout.remote_setting_nvr_main_item_view, this, true);

        mContainer = localView.findViewById(R.id.container);
        mRecyclerView = localView.findViewById(R.id.remote_setting_nvr_main_item_recycler_view);
        mRetryView = localView.findViewById(R.id.remote_setting_nvr_main_item_reload_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        // Starts empty; initViewByData later swaps in each bean's items.
        mRecyclerViewAdapter = new BCRemoteRecyclerAdapter(new ArrayList<>());

        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Turns off nested scrolling so the list does not run its own nested scroll inside its
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRetryView.setBottomLineVisible(false);



    }

    private void initListener() {
        mRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delegate runs only when the load view reports retry mode and a delegate has
                // been set; other taps are ignored.
                if (mRetryView.isRetryMode() && mDelegate != null) {
                    mDelegate.onRetryButtonClick();
                }
            }
        });
    }

    public void notifyView(RemoteSettingNvrPagerBean bean, int height){
        int mode = bean.getMode();
        // Mode values outside the four constants match no case and leave the view unchanged.
        switch (mode){
            case RemoteSettingNvrPagerBean.LOAD_SUCCESSFULLY_MODE:
                initViewByData(bean);
                Log.d(TAG, "notifyView: initViewByData");
                break;
            case RemoteSettingNvrPagerBean.CLEAN_MODE:
                showNoUi();
                break;
            case RemoteSettingNvrPagerBean.LOADING_MODE:
                showLoadingProgress(height);
                break;
            case RemoteSettingNvrPagerBean.RETRY_MODE:
                showRetryButton();
                break;
        }

    }

    public void setListener(RemoteSettingNvrMainItemViewDelegate delegate){

        mDelegate = delegate;
    }

    private void showNoUi(){

        // Hides both the list and the load view, but leaves the container's size as it was.
        mRecyclerView.setVisibility(GONE);
        mRetryView.setVisibility(GONE);
    }

    public void initViewByData(RemoteSettingNvrPagerBean bean){

        mRecyclerView.setVisibility(VISIBLE);

        // Resets the container to wrap the list, which undoes a fixed height left by
        // showLoadingProgress.
        mContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));

        mRetryView.stopLoading();

        // Hands the bean's list to the adapter, then redraws every row.
        mRecyclerViewAdapter.setData(bean.getItemList());
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void showLoadingProgress(int height){
        mRetryView.setVisibility(VISIBLE);
        mRetryView.setMode(RemoteConfigLoadView.LOADING_MODE);
        mRecyclerView.setVisibility(GONE);
        // Reuses the container's existing params when present, so its other LinearLayout settings
        // survive and only the height changes. For example, height 600 gives a 600 px tall
        // container.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        mContainer.setLayoutParams(layoutParams);

        Log.d(TAG, "showLoadingProgress: ");
    }


    public void showRetryButton(){


        // Drops any fixed loading height so the retry prompt wraps its content.
        mContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
        mRetryView.setMode(RemoteConfigLoadView.LOGIN_FAILED_MODE,false, mDeviceTypeString);
        mRecyclerView.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    public void setRecyclerViewListener(OnItemEventListener onItemEventListener) {

        // The pager adapter calls this on every instantiate, because a recycled view would
        // otherwise keep the previous page's listener.
        mRecyclerViewAdapter.setOnItemEventListener(onItemEventListener);
    }



}
