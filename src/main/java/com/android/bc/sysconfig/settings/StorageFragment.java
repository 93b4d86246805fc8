/*
 * Shows a settings page that lists the local folders for captures, recordings and downloads, read
 * from the LocalFilesManager singleton. onCreateView inflates the layout, and onActivityCreated
 * looks up and fills the views once getView() is non-null. The navigation bar's left button and
 * system back both return to the previous fragment.
 */
package com.android.bc.sysconfig.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.global.LocalFilesManager;
import com.bc.library.component.BCNavigationBar;

public class StorageFragment extends BCFragment {
    private static final String TAG = "StorageFragment";

    private TextView mRecordPathItem;
    private TextView mCapturePathItem;
    private TextView mDownloadPathItem;
    private BCNavigationBar mBCNavigationBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.storage_path_page_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
    }

    /**
     * Must run after onCreateView has returned a view, since every lookup goes through getView().
     * The paths are read only here, so they do not refresh while the page stays open.
     */
    public void findViews() {
        mBCNavigationBar = getView().findViewById(R.id.navigation_bar);
        mBCNavigationBar.setTitle(com.mcu.bralerex.R.string.help_config_storage_page_title);
        mCapturePathItem = getView().findViewById(R.id.tvCapturePath);
        mCapturePathItem.setText(LocalFilesManager.getInstance().getAppUserCaptureFolder());
        mRecordPathItem = getView().findViewById(R.id.tvRecordPath);
        mRecordPathItem.setText(LocalFilesManager.getInstance().getAppRecordFolder());
        // Clearing the listener leaves the capture path row as plain text; the download row gets
        // the same treatment below.
        mCapturePathItem.setOnClickListener(null);
        mDownloadPathItem = getView().findViewById(R.id.download_path_text);
        mDownloadPathItem.setText(LocalFilesManager.getInstance().getDownloadFolder());
        mDownloadPathItem.setOnClickListener(null);
        setListener();
    }

    private void setListener() {
        mBCNavigationBar.setLeftClickListener(view -> onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        backToLastFragment();
        return true;
    }
}
