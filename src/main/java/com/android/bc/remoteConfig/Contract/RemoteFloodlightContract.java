/*
 * Declares the View and Presenter roles for a floodlight settings screen. Each of the three
 * Presenter setters has a matching succeeded and failed notice on the View, and loadData has its
 * own pair.
 */
package com.android.bc.remoteConfig.Contract;

public interface RemoteFloodlightContract {
    interface View {
        void setPresenter(Presenter presenter);

        void loadFloodlightTaskSucceed();

        void loadFloodlightTaskFailed();

        void onSetAutoByPreviewSucceed();

        void onSetAutoByPreviewFailed();

        void onSetAutoBrightSucceed();

        void onSetAutoBrightFailed();

        void onSetBrightProgressSucceed();

        void onSetBrightProgressFailed();
    }

    interface Presenter {
        void loadData();

        /**
         * The on or off choice is passed as an int rather than a boolean.
         */
        void setAutoByPreview(int isAutoByPreviewOn);

        void setAutoBright(int autoBrightProgress);

        void setBrightProgress(int progress);

        void removeCallback();
    }
}
