/*
 * Shows the album screen by loading the shared settings layout, adjusting the window for night
 * mode and placing a new AlbumFragment in the settings container. Back simply finishes the
 * activity.
 */
package com.android.bc;

import android.content.Intent;
import android.os.Bundle;

import com.android.bc.album.AlbumFragment;
import com.android.bc.component.BCFragment;
import com.bc.library.util.ImmersiveEffectUtil;

public class AlbumActivity extends BaseActivity {
    private static final String TAG = "AlbumActivity";
    AlbumFragment mAlbumFragment;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        initFragments();
    }

    @Override
    protected void onStart() {
        super.onStart();
        parseIntent();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Keeps the fragment in mAlbumFragment and attaches it to R.id.settings_container, so
     * setContentView must run before this.
     */
    protected void initFragments() {
        AlbumFragment albumFragment = new AlbumFragment();
        this.mAlbumFragment = albumFragment;
        BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.settings_container, albumFragment);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        intent.getExtras();
    }
}
