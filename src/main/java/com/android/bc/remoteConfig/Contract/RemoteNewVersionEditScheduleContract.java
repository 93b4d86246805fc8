/*
 * Declares the roles for editing one schedule. The View is empty, and the Presenter forwards the
 * Model's hour list and list conversion. getTitleTip returns an int, while the Model offers
 * isMdType.
 */
package com.android.bc.remoteConfig.Contract;

import java.util.List;

public interface RemoteNewVersionEditScheduleContract {

    interface View {
    }

    interface Presenter {
        int getTitleTip();

        List<Integer> getHourEnableList();

        /**
         * Takes a source list and the hour-enable list as two separate arguments.
         */
        void convertData(List<Integer> list, List<Integer> hourEnableList);
    }

    interface Model {
        boolean isMdType();

        List<Integer> getHourEnableList();

        void convertData(List<Integer> list, List<Integer> hourEnableList);
    }
}
