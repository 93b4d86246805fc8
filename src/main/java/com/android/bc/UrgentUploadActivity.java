/*
 * Hosts the urgent firmware upgrade page. A non-empty KEY_UPGRADE_UID extra selects
 * UrgentUploadUpgradeWithUidFragment, which receives all intent extras as arguments. Otherwise
 * UrgentUploadUpgradeFragment is shown with no arguments. Both get setBackFinish(true), and
 * bottom-page back presses are forwarded to the chosen fragment. A restored state carrying
 * needReLoadActivity true makes this activity finish and open RemoteActivity instead of rebuilding
 * the page.
 */
package com.android.bc;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.bc.component.BCFragment;
import com.android.bc.remoteConfig.upgrade.UrgentUploadUpgradeFragment;
import com.android.bc.remoteConfig.upgrade.UrgentUploadUpgradeWithUidFragment;
import com.bc.library.util.ImmersiveEffectUtil;

public class UrgentUploadActivity extends BaseActivity {
    /**
     * Extra names; only the presence of a non-empty KEY_UPGRADE_UID decides which fragment is
     * used.
     */
    public static String KEY_UPGRADE_PATH = "KEY_UPGRADE_PATH";
    public static String KEY_UPGRADE_UID = "KEY_UPGRADE_UID";
    /**
     * Assigned only when onCreate gets past the restore and fragment-manager checks, and
     * onBottomPageBackPressed dereferences it.
     */
    BCFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != savedInstanceState){
            if(savedInstanceState.getBoolean("needReLoadActivity")){
                finish();
                Intent intent = new Intent(this, RemoteActivity.class);
                startActivity(intent);
                return;
            }
        }

        setContentView(R.layout.remote_activity);
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        final FragmentManager fragmentMgr = getFragmentManager();
        if (null == fragmentMgr) {
            return;
        }

        Intent intent = getIntent();

        if (intent != null
                && !TextUtils.isEmpty(intent.getStringExtra(KEY_UPGRADE_UID))) {
            fragment = new UrgentUploadUpgradeWithUidFragment();
            ((UrgentUploadUpgradeWithUidFragment)fragment).setBackFinish(true);
            fragment.setArguments(intent.getExtras());
            BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_holder, fragment);
        } else {
            fragment = new UrgentUploadUpgradeFragment();
            ((UrgentUploadUpgradeFragment)fragment).setBackFinish(true);
            BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_holder, fragment);
        }

    }

    @Override
    public boolean onBottomPageBackPressed() {
        // Whatever the fragment returns becomes this activity's answer to the bottom-page back
        // press.
        return fragment.onBackPressed();
    }
}
