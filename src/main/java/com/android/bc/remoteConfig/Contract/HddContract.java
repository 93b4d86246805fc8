/*
 * Declares the View, Presenter and Model roles for a storage-disk screen. The View only receives
 * success or failure notices for reading disk information and for initializing a disk. The Model
 * reports its asynchronous results through callback types declared in HddModel.
 */
package com.android.bc.remoteConfig.Contract;

import com.android.bc.remoteConfig.Model.HddModel;
import com.android.bc.sdkdata.remoteConfig.HDD.HDDInfo;

import java.util.ArrayList;

public interface HddContract {
    interface View {
        void onGetHddInfoSuccess();

        void onGetHddInfoFailed();

        void onInitHddSuccess();

        void onInitHddFailed();
    }

    interface Presenter {
        void removeCallback();

        void setCanGetHddCmdState(boolean canGetHddCmdState);

        void initHdd(int index);

        void getHddCfg();

        boolean getIsBaseDevice();

        int getStorageType(int index);
    }

    interface Model {
        boolean getIsBaseDevice();

        /**
         * Unlike Presenter.initHdd, this takes no disk index, so the index has to reach the Model
         * through setHddFormattingIndex.
         */
        void initHdd(HddModel.HddModelCallback<Object> c);

        void removeCallback();

        void getHddCfg(HddModel.HddModelCallback<ArrayList<HDDInfo>> c);

        int getStorageType(int index);

        /**
         * Reports through a separate callback type whether the disk-info command may be issued.
         * This pairs with the Presenter's setCanGetHddCmdState.
         */
        void getGetHddCmdState(HddModel.HddModelGetCmdStateCallback c);

        void setHddFormattingIndex(int index);
    }
}
