/*
 * Holds one sensitivity schedule segment: start and end hour and minute, an enable flag, a
 * sensitivity level that defaults to 1, and a byte priority. Every field is primitive, so the
 * field copy made by clone is already independent of the source. compareTo orders segments from
 * the highest priority to the lowest.
 */
package com.android.bc.sdkdata.remoteConfig.motion;

import com.android.bc.sdkdata.BCCmpSerializableObject;

/**
 * A sensitivity time segment with its priority
 */
public class Sensitivity extends BCCmpSerializableObject implements Cloneable,Comparable<Sensitivity>{
	
	private int mStartHour = 0;
	private int mStartMin = 0;
	private int mEndHour = 0;
	private int mEndMin = 0;
	private boolean isEnable = false;
	private int mSensitivity = 1;
	private byte priority;

	
	
	
	public Sensitivity()
	{
	}
	
	@Override
	public Object clone(){
		Sensitivity o =null;
		try {
			o = (Sensitivity) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}
	
	public void setStartHour(int startHour)
	{
		this.mStartHour = startHour;
	}
	
	public int getStartHour()
	{
		return this.mStartHour;
	}
	
	public int getStartMin()
	{
		return this.mStartMin;
	}
	
	public void setStartMin(int startMin)
	{
		this.mStartMin = startMin;
	}
	
	public void setEndHour(int endHour)
	{
		this.mEndHour = endHour;
	}
	
	public int getEndHour()
	{
		return this.mEndHour;
	}
	
	public void setEndMin(int endMin)
	{
		this.mEndMin = endMin;
	}
	
	public int getEndMin()
	{
		return this.mEndMin;
	}
	
	public void setSensitivity(int sensitivity)
	{
		this.mSensitivity = sensitivity;
	}
	
	public int getSensitivity()
	{
		return this.mSensitivity;
	}
	
	@Override
	public String toString() {
		return "startHour"+this.mStartHour+"mStartMin"+this.mStartMin+"mEndHour"+this.mEndHour+"mEndMin"+this.mEndMin+"mSensitivity"+this.mSensitivity;
	}

	public void setPriority(byte priority)
	{
		this.priority = priority;
	}
	
	public byte getPriority()
	{
		return this.priority;
	}
	
	public void setIsEnable(boolean isEnable)
	{
		this.isEnable = isEnable;
	}
	
	public boolean getIsEnable()
	{
		return this.isEnable;
	}

	/**
	 * 用于优先级高到低排序
	 */
	@Override
	public int compareTo(Sensitivity sensitivity)
	{
		
		// Subtracting this object's priority from the argument's puts larger priorities first:
		// with priorities 5 and 2, the 5 object gets 2-5 = -3 and sorts before the other. Both
		// bytes widen to int before the subtraction, so the difference cannot overflow.
		return sensitivity.priority-this.priority;
	}
	
	
	
	
}
