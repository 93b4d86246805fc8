/*
 * Defines the three roles of the storage settings screen as nested interfaces: a view that renders
 * results, a presenter the view calls, and a model the presenter can delegate to. Requests flow
 * from view to presenter to model. Model results come back through the listener and callback
 * arguments and reach the screen through the view's success and failure methods.
 */
package com.android.bc.remoteConfig.hdd;

import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.bean.device.BC_HDD_CFG_BEAN;
import com.android.bc.common.listener.ResultListener;

import java.util.List;

public interface HddContract {

    /**
     * Asynchronous operations such as getHddCfg, getGetHddCmdState and initHdd report through the
     * listener or callback they take instead of a return value.
     */
    interface Model {

        String getDeviceName();

        String getDeviceUUid();

        BC_HDD_CFG_BEAN getHddCfgBean();

        void setHddFormattingIndex(int index);

        void getHddCfg(ResultListener<List<BC_HDD_BEAN>> resultListener);

        void getGetHddCmdState(HddModel.HddModelGetCmdStateCallback hddModelGetCmdStateCallback);

        void initHdd(int index, ResultListener<Object> resultListener);

        boolean getSupportSdCard();

        boolean getIsIPCDevice();

        String getImageUrl();

        boolean getIsBaseDevice();

        boolean getIsNvrDevice();

        void refreshData();

        void removeCallback();

        int getStorageType(int index);

        boolean getHasAdminPermission();

        boolean getIsHomeBaseDevice();
    }

    /**
     * Unlike Model, none of these methods take a listener, so results must reach the screen
     * through the View interface.
     */
    interface Presenter {

        boolean getHasAdminPermission();

        BC_HDD_CFG_BEAN getHddCfgBean();

        void getHddCfg();

        void initHdd(int index);

        boolean getSupportSdCard();

        boolean getIsIPCDevice();

        String getImageUrl();

        String getDeviceName();

        boolean getIsBaseDevice();

        boolean getIsNvrDevice();

        void removeCallback();

        int getStorageType(int index);

        void setCanGetHddCmdState(boolean canGet);

        boolean getIsHomeBaseDevice();

        String getDeviceUUid();

    }

    /**
     * Fetching and formatting each have a separate success and failure method, so both outcomes
     * are signalled explicitly.
     */
    interface View {
        void loadItems();

        void onInitHddSuccess();

        void onInitHddFailed();

        void onGetHddInfoSuccess();

        void onGetHddInfoFailed();
    }
}
