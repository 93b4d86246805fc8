/*
 * Defines the view and presenter sides of the AI detect type setting, where both exchange the same
 * integer detect type id.
 */
package com.android.bc.remoteConfig.Contract;

public interface RemoteAiDetectTypeSettingContract {
    interface View {
        void loadFailed();
        void loadSuccessfully(int detectTypeId);
        void setAiDetectTypeFailed();
    }

    interface presenter {
        boolean isSupportAiPeople();
        boolean isSupportAiVehicle();
        void getData();
        void setAiCfg(int detectTypeId);
        void remoteAllCallback();
    }
}
