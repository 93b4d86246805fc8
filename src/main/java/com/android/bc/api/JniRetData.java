/*
 * Holds the int, boolean and GBK-decoded text of a native data-return callback; the static block
 * registers setData for E_BC_CMD_DATA_RETURN and the accessors read the stored values.
 */
package com.android.bc.api;

public class JniRetData implements Cloneable {

	private int mIntValue = 0;
	private boolean mBoolValue = false;
	private String mStringValue = "";
	
	static {
		JniApiUtility.addJNICallBackMethod(BC_CMD_E.E_BC_CMD_DATA_RETURN, JniRetData.class, "setData");
	}
	
	@Override
    public Object clone() {
		Object obj = null;
		try {   
            obj = super.clone();   
        } 
        catch(CloneNotSupportedException e) {   
            e.printStackTrace();   
        }
        return obj;
	}
	
	public void setData(int intValue, boolean boolValue, byte[] data) {
		String stringValue = "";
		try {
			// If decoding throws, for example on a null array, the text stays empty while the int
			// and boolean are still stored.
			stringValue = new String(data, "GBK");
		} catch (Exception e) { }

		mIntValue = intValue;
		mBoolValue = boolValue;
		mStringValue = stringValue;
	}
	
	public boolean boolValue() {
		return mBoolValue;
	}
	
	public int intValue() {
		return mIntValue;
	}
	
	public String stringValue() {
		return mStringValue;
	}

}
