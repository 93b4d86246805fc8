/*
 * Holds one RF sensor's alarm settings, with the same fields and schedule methods as
 * BaseChannelRFDetector plus a numeric sensitivity and a false-alarm switch. The sensitivity value
 * feeds two display helpers that use the same thresholds to pick a level label from string
 * resources and a suggested distance range. The flat 7 x 24 schedule is read per hour, read per
 * day as booleans measured against mInvalid, or copied whole by clone and getCopyTimetable.
 */
package com.android.bc.sdkdata.remoteConfig.RF;

import android.util.Log;

import com.android.bc.R;
import com.android.bc.sdkdata.BCCmpSerializableObject;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * RF传感器设备
 */
public class RFDetector extends BCCmpSerializableObject implements
		Cloneable {

	/**
	 * Values for mSensitivityMode, which is kept apart from mSensitivityValue; only the value
	 * drives the label and distance helpers.
	 */
	public static final int BC_RF_SENSITIVITY_LOW = 0;
	public static final int BC_RF_SENSITIVITY_MIDDLE = 1;
	public static final int BC_RF_SENSITIVITY_HIGH = 2;

	// 激活/去活
	private Boolean mIsEnable = false;

	// 7天 x 24小时的报警时间表
	private int[] mTimeTable;

	// email 报警,是否发送email
	private Boolean mIsSendEmail = false;
	// audio 报警,是否声音提醒
	private Boolean mIsAudioWarning = false;
	// send push 报警,是否发送推送
	private Boolean mIsSendPush = false;

	// 报警时,是否录像
	private Boolean mIsRecord = false;

	private int mRfId;
	private boolean mIsCopyTo = false; // 是否支持同步配置到其他传感器
	private boolean mIsSupportSensitivity = false; // 是否支持报警灵敏度配置

	private int mSensitivityMode = 0; // 灵敏度模式

	// mTimetable中此值为无效
	private int mInvalid = 1;

	/**
	 * Numeric sensitivity read by getSensitivityLevel and getSuggestDistance; lower numbers map to
	 * the higher sensitivity label.
	 */
	private int mSensitivityValue = 0; // 灵敏度
	private boolean mIsReduceFalseAlarm;

	public RFDetector() {
		mIsEnable = false;
		mTimeTable = new int[7 * 24];

		mIsSendEmail = false;
		mIsAudioWarning = false;
		mIsSendPush = false;
		mIsRecord = false;

		mIsCopyTo = false;
		mIsSupportSensitivity = false;
		mSensitivityMode = 0;// 默认低

		mInvalid = 1;

		mSensitivityValue = 0;
		mIsReduceFalseAlarm = false;
	}

	@Override
	public Object clone() {
		RFDetector information = null;
		try {
			information = (RFDetector) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		// 首先要保证深拷贝类的成员变量为基本类型,对于引用类型的变量,要单独进行处理

		int[] tempTimeTable = null;

		// Gives the clone its own schedule array; without this both objects would write into one
		// table. A null table stays null in the clone.
		if (mTimeTable != null) {
			tempTimeTable = new int[mTimeTable.length];

			for (int i = 0; i < mTimeTable.length; i++) {
				tempTimeTable[i] = this.mTimeTable[i];
			}

			information.setTimeTable(tempTimeTable);
		}
		return information;
	}

	public boolean getIsEnable() {
		return mIsEnable;
	}

	public void setIsEnable(Boolean mIsEnable) {
		this.mIsEnable = mIsEnable;
	}

	public int[] getTimeTable() {
		return mTimeTable;
	}

	public boolean getIsRecord() {
		return mIsRecord;
	}

	public void setIsRecord(Boolean mIsRecord) {
		this.mIsRecord = mIsRecord;
	}

	public int getInvalid() {
		return mInvalid;
	}

	public void setInvalid(int mInvalid) {
		this.mInvalid = mInvalid;
	}

	public int getRfId() {
		return mRfId;
	}

	public void setRfId(int mRfId) {
		this.mRfId = mRfId;
	}

	/**
	 * dayIndex must be 0-6 and hourIndex 0-23; e.g. day 2 hour 5 is index 53. Pairs out of range
	 * throw or hit another day's slot.
	 */
	public void setTimeTableItem(int dayIndex, int hourIndex, int eventId) {
		mTimeTable[dayIndex * 24 + hourIndex] = eventId;
	}

	public int getTimeTableItem(int dayIndex, int hourIndex) {
		return mTimeTable[dayIndex * 24 + hourIndex];
	}

	/**
	 * Copies the 24 hours of sDay over dDay; the source day is unchanged.
	 */
	public void copyTimeTable(int sDay, int dDay) {
		for (int i = 0; i < 24; i++) {
			mTimeTable[dDay * 24 + i] = mTimeTable[sDay * 24 + i];
		}
	}

	public void setTimeTable(int[] mTimeTable) {
		this.mTimeTable = mTimeTable;
	}

	/**
	 * Unlike getTimeTable, returns a fresh copy the caller may change freely; a null table is
	 * logged and gives null.
	 */
	public int[] getCopyTimetable() {
		if (mTimeTable == null) {
			Log.e(getClass().getName(),
					"(getCopyTimetable) --- mTimeTable is null");
			return null;
		}

		int[] tempTimeTable = new int[mTimeTable.length];
		for (int i = 0; i < mTimeTable.length; i++) {
			tempTimeTable[i] = mTimeTable[i];
		}
		return tempTimeTable;
	}

	public void setIsSendEmail(Boolean isSendEmail) {
		mIsSendEmail = isSendEmail;
	}

	public boolean getIsSendEmail() {
		return mIsSendEmail;
	}

	public void setIsAudioWarning(Boolean isAudioWarning) {
		mIsAudioWarning = isAudioWarning;
	}

	public boolean getIsAudioWarning() {
		return mIsAudioWarning;
	}

	public void setIsSendPush(Boolean isSendPush) {
		mIsSendPush = isSendPush;
	}

	public boolean getIsSendPush() {
		return mIsSendPush;
	}

	public boolean isCopyTo() {
		return mIsCopyTo;
	}

	public void setIsCopyTo(boolean mIsCopyTo) {
		this.mIsCopyTo = mIsCopyTo;
	}

	public boolean isSupportSensitivity() {
		return mIsSupportSensitivity;
	}

	public void setIsSupportSensitivity(boolean mIsSupportSensitivity) {
		this.mIsSupportSensitivity = mIsSupportSensitivity;
	}

	public int getSensitivityMode() {
		return mSensitivityMode;
	}

	public void setSensitivityMode(int mSensitivityMode) {
		this.mSensitivityMode = mSensitivityMode;
	}

	public int getSensitivityValue() {
		return mSensitivityValue;
	}

	public void setSensitivityValue(int mSensitivityValue) {
		this.mSensitivityValue = mSensitivityValue;
	}

	public boolean isReduceFalseAlarm() {
		return mIsReduceFalseAlarm;
	}

	public void setIsReduceFalseAlarm(boolean mIsReduceFalseAlarm) {
		this.mIsReduceFalseAlarm = mIsReduceFalseAlarm;
	}

	/**
	 * 获取灵敏度刻度
	 */
	public String getSensitivityLevel() {
		// Thresholds: below 20 gives High, above 50 gives Low, and 20 to 50 inclusive gives the
		// middle label, so 35 reads as mid and 51 as Low.
		return (mSensitivityValue < 20) ? Utility
				.getResString(R.string.common_High)
				: (mSensitivityValue > 50) ? Utility
						.getResString(R.string.common_Low) : Utility
						.getResString(R.string.alarm_settings_page_sensitivity_mid);
	}

	/**
	 * 获取建议使用距离
	 */
	public String getSuggestDistance() {
		// Uses the same cut points as getSensitivityLevel, so High pairs with "6-10", Low with
		// "0-4" and the middle with "4-6"; e.g. 10 gives "6-10".
		return (mSensitivityValue < 20) ? "6-10" : (mSensitivityValue > 50) ? "0-4" : "4-6";
	}

	public List<Boolean> getDayTimetableByDay(int day) {
		List<Boolean> dayTimetable = new ArrayList<Boolean>();
		// A day outside 0-6 yields an empty list rather than an exception; otherwise the list has
		// 24 entries, e.g. with mInvalid 1, hours holding 1, 0, 3 start false, true, true.
		if (day >= 0 && day < 7) {
			for (int i = 0; i < 24; i++) {
				// 不等于mInvalid则为true; 等于mInvalid则为false
				dayTimetable.add(mTimeTable[day * 24 + i] != mInvalid);
			}
		}
		return dayTimetable;
	}
}
