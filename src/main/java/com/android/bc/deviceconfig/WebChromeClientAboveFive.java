package com.android.bc.deviceconfig;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * DefaultWebChromeClient with the file chooser of Android 5.0 and later, where the page asks through
 * onShowFileChooser and expects an array of uris back. Progress and the older chooser stay with the
 * base class.
 */
public class WebChromeClientAboveFive extends DefaultWebChromeClient {

    private final Activity mActivity;
    private ValueCallback<Uri[]> mFilePathCallback;

    public WebChromeClientAboveFive(Activity activity, ProgressBar progressBar) {
        super(activity, progressBar);
        mActivity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A pending request that was never answered is released before the new one is kept.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "File Chooser");
        mActivity.startActivityForResult(chooserIntent, ShareVideoFragment.ResultHandler.FILE_CHOOSER_RESULTCODE);
        return true;
    }

    @Override
    public void onActivityResultInternal(int resultCode, Intent intent) {
        if (mFilePathCallback == null) {
            // The request came through the older chooser of the base class.
            super.onActivityResultInternal(resultCode, intent);
            return;
        }

        // A cancelled or empty result delivers null, which tells the page nothing was picked.
        Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
        mFilePathCallback.onReceiveValue(result);
        mFilePathCallback = null;
    }
}
