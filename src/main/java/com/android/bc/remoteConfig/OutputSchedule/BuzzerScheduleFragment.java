/*
 * Declares a class in this package with no fields or methods.
 */
package com.android.bc.remoteConfig.OutputSchedule;

public class BuzzerScheduleFragment {
}
