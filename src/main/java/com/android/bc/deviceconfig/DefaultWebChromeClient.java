/*
 * WebChromeClient that drives an optional progress bar and handles file uploads requested by web
 * pages. Every openFileChooser overload funnels into the three-argument version. That version
 * stores the page's callback and starts an image chooser from the activity with request code
 * 10501. The chooser result must be passed in through onActivityResultInternal. It then delivers
 * the result to the stored callback once and clears it.
 */
package com.android.bc.deviceconfig;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class DefaultWebChromeClient extends WebChromeClient implements ShareVideoFragment.ResultHandler {

    private Activity mActivity;
    private ProgressBar mWebProgressBar;
    /**
     * Pending upload callback; it is non-null only between a chooser launch and delivery of its
     * result.
     */
    private ValueCallback<Uri> mUploadMessage;

    public DefaultWebChromeClient(Activity activity, ProgressBar progressBar) {
        mActivity = activity;
        mWebProgressBar = progressBar;
    }

    /**
     * With no progress bar, onProgressChanged only calls the superclass.
     */
    public DefaultWebChromeClient(Activity activity) {
        mActivity = activity;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMessage) {
        openFileChooser(uploadMessage, "", "");
    }

    public void openFileChooser(ValueCallback uploadMessage, String acceptType) {
        openFileChooser(uploadMessage, acceptType, "");
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mWebProgressBar != null) {
            // The bar hides from 90 upward: at 89 it is visible, at 90 it is gone, and the
            // progress value is still set either way.
            mWebProgressBar.setVisibility(newProgress < 90 ? View.VISIBLE : View.GONE);
            mWebProgressBar.setProgress(newProgress);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMessage, String acceptType,
                                String capture) {
        mUploadMessage = uploadMessage;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Limits the chooser to images.
        contentSelectionIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "File Chooser");
        mActivity.startActivityForResult(chooserIntent, 10501);
    }

    @Override
    public void onActivityResultInternal(int resultCode, Intent intent) {
        if (mUploadMessage == null) {
            return;
        }

        // A cancelled result or a missing intent gives null, and that null is still delivered to
        // the callback.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                : intent.getData();
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(result);
            // Clearing the callback makes any later result call return early.
            mUploadMessage = null;
        }
    }
}
