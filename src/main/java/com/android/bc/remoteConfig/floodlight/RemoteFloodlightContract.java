/*
 * Defines the two-way contract for the floodlight settings screen: the presenter loads and writes
 * the channel's floodlight task, and reports each outcome back to the view through a paired
 * success or failure method.
 */
package com.android.bc.remoteConfig.floodlight;

import com.android.bc.bean.channel.BC_FLOODLIGHT_TASK_BEAN;

public interface RemoteFloodlightContract {
  interface View{

    void loadFloodlightTaskSucceed();

    void loadFloodlightTaskFailed();

    void onSetBrightProgressSucceed();

    void onSetBrightProgressFailed();

    void onSetAutoBrightSucceed();

    void onSetAutoBrightFailed();

    void onSetAutoByPreviewSucceed();

    void onSetAutoByPreviewFailed();

    void setPresenter(Presenter presenter);
  }

  interface Presenter{

    BC_FLOODLIGHT_TASK_BEAN getFloodLightTask();

    void loadData();

    void removeCallback();

    void setAutoByPreview(int autoByPreview);

    void setBrightProgress(int brightProgress);

    void setAutoBright(int autoBright);
  }
}
