/*
 * Looks up a timelapse task's dates, its JPEG file pairs for one date and its MP4 file pairs, each
 * keyed by task identity.
 */
package com.android.bc.bean.timelapse;

import java.util.Calendar;
import java.util.List;

public interface ITimelapseTaskDataSource {

    List<Calendar> getCalendars(String identify);

    BC_TIMELAPSE_FILE_PAIR_BEAN[] getJPEGFiles(String identify, Calendar calendar);

    BC_TIMELAPSE_FILE_PAIR_BEAN[] getMP4Files(String identify);
}
