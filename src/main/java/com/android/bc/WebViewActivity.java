/*
 * Shows a web page inside BaseWebViewFragment. The static open methods put the URL, title and
 * optional language URL and device model into Intent extras. onCreate reuses a fragment already
 * restored into the container, or adds one built from those extras. onStart then loads the page
 * through parseIntent, which clears the intent afterwards so the page is loaded only once. Back
 * presses and the fragment's close event both go to the fragment, and closing finishes the
 * activity.
 */
package com.android.bc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.android.bc.component.BCFragment;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.util.AndroidBug5497Workaround;
import com.bc.library.util.ImmersiveEffectUtil;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";
    public static final String WEB_URL_KEY = "WebViewActivity_URL_KEY";
    public static final String WEB_NEW_TITLE_STYLE = "WEB_NEW_TITLE_STYLE";
    public static final String WEB_TITLE_KEY = "WebViewActivity_TITLE_KEY";
    public static final String WEB_DEVICE_MODEL_KEY = "WebViewActivity_DEVICE_MODEL_KEY";
    public static final String WEB_URL_WITH_LANGUAGE = "WEB_URL_WITH_LANGUAGE";

    BaseWebViewFragment mWebViewFragment;

    public static void open(Context context, String url, String title) {
        open(context, url, title, null);
    }

    /**
     * Passing "" as the device model means the model extra is left out.
     */
    public static void open(Context context, String url, String title, String urlWithLanguage) {
        open(context, url, title, urlWithLanguage, "");
    }

    public static void open(Context context, String url, String title, String urlWithLanguage, String deviceModelName) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.WEB_URL_KEY, url);
        intent.putExtra(WebViewActivity.WEB_TITLE_KEY, title);
        // Empty or null optional values are not stored, so parseIntent treats them as absent.
        if (!TextUtils.isEmpty(deviceModelName)) {
            intent.putExtra(WebViewActivity.WEB_DEVICE_MODEL_KEY, deviceModelName);
        }
        if (!TextUtils.isEmpty(urlWithLanguage)) {
            intent.putExtra(WebViewActivity.WEB_URL_WITH_LANGUAGE, urlWithLanguage);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the settings layout; its settings_container holds the web fragment.
        setContentView(R.layout.settings_activity);
        AndroidBug5497Workaround.assistActivity(this);
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        initFragments();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate has created or restored mWebViewFragment, which parseIntent relies
        // on.
        parseIntent();
    }


    @Override
    public void onBackPressed() {
        // Back handling is left entirely to the fragment; the activity closes only through the
        // close listener set in initFragments.
        mWebViewFragment.onBackPressed();
    }

    protected void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment is already in the container, so it is reused and not added
        // twice. The close listener is set again so it finishes this activity instance.
        if (fm.findFragmentById(R.id.settings_container) instanceof BaseWebViewFragment) {
            mWebViewFragment = (BaseWebViewFragment) fm.findFragmentById(R.id.settings_container);
            mWebViewFragment.setWebViewCloseListener(() -> finish());
            return;
        }
        mWebViewFragment = new BaseWebViewFragment();
        if (getIntent() != null) {
            // The fragment gets the same extras as its arguments, besides the direct calls in
            // parseIntent.
            mWebViewFragment.setArguments(getIntent().getExtras());
        }
        BCFragment.addFragmentToContainer(fm, R.id.settings_container, mWebViewFragment);
        mWebViewFragment.setWebViewCloseListener(() -> finish());
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String url = bundle.getString(WEB_URL_KEY);
        if (url == null) {
            return;
        }
        // A non-empty language URL selects loadUrlWithLanguage with both URLs; otherwise the plain
        // URL is loaded.
        String urlStr = bundle.getString(WEB_URL_WITH_LANGUAGE);
        if (!TextUtils.isEmpty(urlStr)) {
            mWebViewFragment.loadUrlWithLanguage(url, urlStr);
        } else {
            mWebViewFragment.loadWebViewWithURL(url);
        }
        String title = bundle.getString(WEB_TITLE_KEY);
        mWebViewFragment.setWebViewTitle(title);
        String deviceModelName = bundle.getString(WEB_DEVICE_MODEL_KEY);
        if (!TextUtils.isEmpty(deviceModelName)) {
            mWebViewFragment.setDeviceModelName(deviceModelName);
        }
        // Clearing the intent makes later onStart calls return early at the null check, so
        // returning to the activity does not reload the page.
        setIntent(null);
    }
}
