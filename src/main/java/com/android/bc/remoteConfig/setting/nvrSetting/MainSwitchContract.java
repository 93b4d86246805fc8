/*
 * Defines the view and presenter pair for the main-switch screen: the presenter loads and writes
 * switch states, and the view receives the load result, the row list and refresh requests.
 * isShowChannelList defaults to true and isShowFtpsDialog to false unless an implementation
 * overrides them.
 */
package com.android.bc.remoteConfig.setting.nvrSetting;

import com.android.bc.devicemanager.Channel;

import java.util.ArrayList;

public interface MainSwitchContract {

    interface View {
        void showLoadResult(boolean isSuccess, ArrayList<ChannelSwitchDataBean> dataList);

        void refreshMainSwitch();

        void refreshChannelState(int position);

        void setPresenter(Presenter presenter);
    }

    interface Presenter {

        boolean isShowMainSwitch();

        boolean isMainSwitchOn();

        default boolean isShowChannelList() {
            return true;
        }

        boolean isShowSetting();

        default boolean isShowFtpsDialog() {
            return false;
        }

        void getData();

        void setMainSwitchData(boolean isOn);

        void setChannelData(int position, boolean isOn);

        Channel getSelectChannel(int position);

    }

}
