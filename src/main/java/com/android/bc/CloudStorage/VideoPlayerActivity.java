/*
 * Opens a video viewer screen on one fixed local file path, hosting VideoViewerFragment in the
 * base layout's center container. On first creation the fragment is added under its class's simple
 * name as tag; after re-creation the FragmentManager restores it and the activity looks it up by
 * that tag.
 */
package com.android.bc.CloudStorage;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.bc.BaseActivity;
import com.android.bc.album.VideoViewerFragment;
import com.android.bc.album.bean.FileInfoBean;
import com.android.bc.databinding.ActivityBaseLayoutBinding;

public class VideoPlayerActivity extends BaseActivity {
    private ActivityBaseLayoutBinding binding;
    private VideoViewerFragment cloudPlayVideoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A new fragment is built on every onCreate, but after re-creation it is only kept if no
        // restored fragment is found under the tag.
        cloudPlayVideoFragment = VideoViewerFragment.newInstance(new FileInfoBean(0, "/storage/emulated/0/Movies/VendorApp/cloudVideo/C10_09262022_164658.mp4"));
        FragmentManager manager = getSupportFragmentManager();
        // Adding only when there is no saved state avoids stacking a second viewer on top of the
        // one the FragmentManager restores.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(binding.baseCenter.getId(), cloudPlayVideoFragment, cloudPlayVideoFragment.getClass().getSimpleName());
            transaction.commit();
        } else {
            VideoViewerFragment restored = (VideoViewerFragment) manager.findFragmentByTag(VideoViewerFragment.class.getSimpleName());
            if (restored != null) {
                cloudPlayVideoFragment = restored;
            }
        }
    }
}
