/*
 * Shows the product registration page in one container. If stored settings enable a web page and
 * its URL is non-empty, the web fragment is used. Otherwise a native fragment is built from the
 * intent's tip id and enter type. Back on the bottom page simply finishes the activity.
 */
package com.android.bc;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.register.ProduceRegisterWebFragment;
import com.android.bc.deviceList.register.ProductRegisterFragment;
import com.bc.library.base.MMKVManager;
import com.bc.library.util.ImmersiveEffectUtil;

// used to loading product register page
public class RegisterProductActivity extends BaseActivity {

    /**
     * register tip id passed to the product register page
     */
    public static final String KEY_REGISTER_TIP_ID = "KEY_Register_TIP_ID";

    /**
     * where the product register page is entered from
     * 0: from device
     * 1: from service
     */
    public static final String KEY_ENTER_TYPE = "KEY_ENTER_TYPE";

    /**
     * see @KEY_ENTER_TYPE
     */
    public static final int KEY_ENTER_TYPE_FROM_DEVICE = 0;
    /**
     * see @KEY_ENTER_TYPE
     */
    public static final int KEY_ENTER_TYPE_FROM_SERVICE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_product_activity);
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        initFragments();
    }

    /**
     * The web-page check comes first, so the intent extras are read only for the native page. With
     * no intent, the tip id is "" and the enter type is from service. With no tip extra,
     * getStringExtra returns null. A missing enter type also falls back to from service.
     */
    protected void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        // register product page by url
        if (MMKVManager.INSTANCE.getProductPageIsWebView() &&
                MMKVManager.INSTANCE.getProductPageUrl() != null
                && !MMKVManager.INSTANCE.getProductPageUrl().isEmpty()) {
            ProduceRegisterWebFragment webFragment = new ProduceRegisterWebFragment();
            BCFragment.addFragmentToContainer(fm, R.id.fr_container, webFragment);
            return;
        }

        // register page by native
        String registerTipId = "";
        int enterType = KEY_ENTER_TYPE_FROM_SERVICE;
        Intent intent = getIntent();
        if (intent != null) {
            registerTipId = intent.getStringExtra(KEY_REGISTER_TIP_ID);
            enterType = intent.getIntExtra(KEY_ENTER_TYPE, KEY_ENTER_TYPE_FROM_SERVICE);
        }
        ProductRegisterFragment productRegisterFragment = ProductRegisterFragment.newInstance(registerTipId, enterType);
        BCFragment.addFragmentToContainer(fm, R.id.fr_container, productRegisterFragment);
    }

    /**
     * Finishes and returns true, so the back press counts as handled.
     */
    @Override
    public boolean onBottomPageBackPressed() {
        finish();
        return true;
    }
}
