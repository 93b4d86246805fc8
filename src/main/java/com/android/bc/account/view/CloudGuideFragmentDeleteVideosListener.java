package com.android.bc.account.view;

import android.content.DialogInterface;

import java.util.List;

/**
 * Confirms a dialog by reporting a "deleteVideo" event to the owning fragment and then asking it
 * to delete the stored file id list, whichever dialog button was pressed.
 */
class CloudGuideFragmentDeleteVideosListener implements DialogInterface.OnClickListener {
    final CloudGuideFragment fragment;

    final List fileIdList;

    CloudGuideFragmentDeleteVideosListener(CloudGuideFragment cloudGuideFragment, List fileIdList) {
        fragment = cloudGuideFragment;
        this.fileIdList = fileIdList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.reportEvent("deleteVideo");
        fragment.deleteVideos(fileIdList);
    }
}
