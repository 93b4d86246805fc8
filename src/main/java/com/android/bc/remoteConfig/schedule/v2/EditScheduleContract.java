/*
 * Declares the view, presenter and model roles for editing one day's hourly schedule: reading that
 * day's hour values and writing them back together with the days to copy to.
 */
package com.android.bc.remoteConfig.schedule.v2;

import java.util.List;

public interface EditScheduleContract {
    interface View {



    }

    interface Presenter {
        int getTitleTip();

        List<Long> getHourEnableList();

        void convertData(List<Long> list, List<Integer> copyToDayList);


     }

    interface Model {
        List<Long> getHourEnableList();
        void convertData(List<Long> list, List<Integer> copyToDayList);
    }
}
