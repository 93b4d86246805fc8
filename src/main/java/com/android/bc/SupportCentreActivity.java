/*
 * Shows the product help URL in a BaseWebViewFragment. Its title comes from the optional
 * TITLE_NAME extra, and its close callback finishes the activity. Releasing the back key first
 * offers the event to the fragment; only when the fragment declines does default handling run, and
 * onBackPressed then simply finishes.
 */
package com.android.bc;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.android.bc.component.BCFragment;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.info.ProductRelatedInfo;
import com.android.bc.util.AndroidBug5497Workaround;
import com.bc.library.util.ImmersiveEffectUtil;

public class SupportCentreActivity extends BaseActivity {
    private static final String TAG = "SettingsActivity";
    public static final String TITLE_NAME = "TITLE_NAME";
    private BaseWebViewFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.support_center_activity);
        ImmersiveEffectUtil.adjustNightMode(this.getWindow());
        AndroidBug5497Workaround.assistActivity(SupportCentreActivity.this);
        initFragments();
    }

    protected void initFragments() {
        final FragmentManager fragmentMgr = getSupportFragmentManager();
        if (null == fragmentMgr) {
            return;
        }
        // Stays "" only when there is no intent. A present intent without the extra yields null,
        // and that null is passed on to setWebViewTitle.
        String title = "";
        try{
            Intent intent = getIntent();
            if (intent != null) {
                title = intent.getStringExtra(TITLE_NAME);
            }
        }catch (Exception e){
        }
        mFragment = new BaseWebViewFragment();
        BCFragment.addFragmentToContainer(fragmentMgr, R.id.support_center_container, mFragment);
        // The URL, title and close listener are applied to the same fragment object right after
        // the add call.
        mFragment.loadWebViewWithURL(ProductRelatedInfo.GetHelpURL());
        mFragment.setWebViewTitle(title);
        mFragment.setWebViewCloseListener(() -> SupportCentreActivity.this.finish());
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns true, consuming the key, when the fragment reports it handled back. Otherwise
        // super.onKeyUp runs, which can lead to onBackPressed and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragment.onBackPressed()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
