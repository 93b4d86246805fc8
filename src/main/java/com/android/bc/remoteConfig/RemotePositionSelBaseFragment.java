/*
 * Base fragment for position-selection screens. It inflates the page, and once the activity exists
 * it finds the RemotePositionSelPage, hides the navigation bar's right button and asks the page's
 * delegate to load data. Subclasses share the mode, edited channel, string list and selection
 * fields, plus helpers for the navigation progress indicator and a failure toast.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCToast;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;

import java.util.ArrayList;

/**
 * Remote position selection base fragment
 */
public class RemotePositionSelBaseFragment extends BCFragment {
    private static final String TAG = "RemotePositionSelBaseFragment";

    public static final String KEY_POSITION_MODE = "KEY_POSITION_MODE";
    protected int mPositionMode;
    protected RemotePositionSelPage mPage;
    /**
     * Taken from the global manager when the fragment object is constructed, not each time its
     * view is created.
     */
    protected Channel mSelectChannel = GlobalAppManager.getInstance().getEditChannel();
    protected ArrayList<String> mStringList = new ArrayList<>();
    protected int mSelIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_config_position_sel_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();

        // Without a page or delegate, it logs and skips loading data.
        if (null == mPage || null == mPage.getDelegate()) {
            Log.e(TAG, "(onActivityCreated) ---  null == mPage || null == mPage.getDelegate()");
            return;
        }

        mPage.getDelegate().iniData();
    }

    public void initViews() {
        // getView() is non-null here because onActivityCreated runs after onCreateView has
        // returned the view.
        mPage = (RemotePositionSelPage) getView().findViewById(R.id.remote_config_position_sel_page);
        mPage.getNavigationBar().getRightButton().setVisibility(View.GONE);
    }

    /**
     * The argument is ignored; this always goes back to the previous fragment.
     */
    public void backToFormalFragment(Boolean isNeedCallOnBack) {
        backToLastFragment();
    }

    protected void setNavProgress(boolean show) {
        if (show) {
            mPage.getNavigationBar().showProgress();
        } else {
            mPage.getNavigationBar().stopProgress();
        }
    }

    protected void showFailed() {
        // Runs on the UI thread so it can be called from a background callback; it stops the
        // progress indicator before showing the toast.
        runOnUiThread(() -> {
            setNavProgress(false);
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }
}
