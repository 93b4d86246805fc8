/*
 * Builds a page that lets the user pick which AI detection type a remote device reacts to, shown
 * as a column of selectable rows. onCreateView creates the presenter first, because initView asks
 * it which types the device supports before deciding which rows to add; it then wires the
 * listeners and starts loading. The presenter reports back through loadSuccessfully or loadFailed.
 * Tapping a row marks it selected here and then sends its tag to the presenter with setAiCfg. Each
 * row carries an integer tag, and selection is always matched by tag, never by position in the
 * list.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.Contract.RemoteAiDetectTypeSettingContract;
import com.android.bc.remoteConfig.Presenter.RemoteAiDetectTypeSettingImpl;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class RemoteAiDetectTypeSettingFragment extends BCFragment implements RemoteAiDetectTypeSettingContract.View, View.OnClickListener {

    private BCNavigationBar mNavigationBar;
    private LinearLayout mItemContainer;
    private LoadDataView mLoadDataView;
    private RemoteAiDetectTypeSettingContract.presenter mPresenter;
    private ArrayList<RemoteAiDetectTypeItem> mItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFragment = inflater.inflate(R.layout.remote_ai_detect_type_setting_fragment_layout, container, false);
        // Must come before initView, which queries isSupportAiPeople and isSupportAiVehicle to
        // choose the rows.
        mPresenter = new RemoteAiDetectTypeSettingImpl(this);
        initView(viewFragment);
        initListener();
        getData();
        return viewFragment;
    }

    private void initView(View root) {
        mNavigationBar = root.findViewById(R.id.remote_ai_detect_navigation_bar);
        mItemContainer = root.findViewById(R.id.remote_ai_detect_item_container);
        mLoadDataView = root.findViewById(R.id.ai_detect_setting_load_data_view);

        // Each row type has a fixed tag from 0 to 3, so the rows present can vary without
        // affecting selection; for example, a device with only vehicle support gets rows tagged 0
        // and 2.
        mItems = new ArrayList<>();
        mItems.add(new RemoteAiDetectTypeItem(getContext(), R.drawable.ai_allalarm, Utility.getResString(R.string.common_ai_any_motion_option), 0, false));
        if (mPresenter.isSupportAiPeople()) {
            mItems.add(new RemoteAiDetectTypeItem(getContext(), R.drawable.ai_human, Utility.getResString(R.string.common_ai_human_option), 1, false));
        }
        if (mPresenter.isSupportAiVehicle()) {

            mItems.add(new RemoteAiDetectTypeItem(getContext(), R.drawable.ai_car, Utility.getResString(R.string.common_ai_vehicle_option), 2, false));
        }

        // The combined row, tag 3, appears only when both single types are supported.
        if (mPresenter.isSupportAiPeople() && mPresenter.isSupportAiVehicle()) {
            mItems.add(new RemoteAiDetectTypeItem(getContext(), R.drawable.ai_car, "人形或车形~~~", 3, true));
        }

        // Rows are added in list order, which is also their on-screen order.
        for (RemoteAiDetectTypeItem item : mItems) {
            mItemContainer.addView(item);
        }

        mNavigationBar.setTitle("");
        mNavigationBar.hideSaveButton();
    }

    private void initListener() {
        for (RemoteAiDetectTypeItem item : mItems) {
            item.setOnClickListener(this);
        }
        mNavigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mLoadDataView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    /**
     * Shows the loading state before asking the presenter, so the first load and the retry button
     * both reset the view the same way.
     */
    private void getData() {
        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading(R.string.nothing);
        mPresenter.getData();
    }

    @Override
    public void onClick(View v) {
        // The type check keeps any other view that reaches this listener from being cast.
        if (v instanceof RemoteAiDetectTypeItem) {
            RemoteAiDetectTypeItem item = (RemoteAiDetectTypeItem) v;
            // The row is marked before the request is sent; setAiDetectTypeFailed only shows a
            // toast and does not change the marks.
            selectedItemByType(item.getTagIndex());
            mPresenter.setAiCfg(item.getTagIndex());
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the presenter's get/set callbacks once the page is gone, not when it is only
        // hidden or stopped, so a reply that arrives meanwhile still reaches it.
        mPresenter.remoteAllCallback();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // backToLastFragment runs before the base handling, whose result is returned.
        backToLastFragment();
        return super.onBackPressed();
    }


    @Override
    public void loadFailed() {
        // Posts the failed state to the UI thread, so this callback may be invoked from another
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadDataView.setLoadFailedState(R.string.nothing);
            }
        });
    }

    @Override
    public void loadSuccessfully(int aiType) {
        // Hides the loading view and marks the row whose tag equals aiType; if no row has that
        // tag, every row ends up unselected.
        mLoadDataView.loadSuccess();
        mLoadDataView.setVisibility(View.GONE);
        selectedItemByType(aiType);
    }

    @Override
    public void setAiDetectTypeFailed() {
        BCToast.showToast(getContext(), "set failed~~~");
    }

    /**
     * One row ends up selected when type matches a tag, and none otherwise; for example, type 2
     * with rows 0, 1 and 2 marks only the vehicle row.
     */
    private void selectedItemByType(int type) {
        for (RemoteAiDetectTypeItem item : mItems) {
            if (item.getTagIndex() == type) {
                item.setSelectedState(true);
            } else {
                item.setSelectedState(false);
            }
        }
    }
}
