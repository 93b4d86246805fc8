/*
 * Holds the session string, response code, receiver number and registration handler of a UDP
 * response, starting at an empty session and -1 for each number, with plain accessors, a copy
 * method and a one-line dump.
 */
package com.android.bc.devicemanager;

public class UDPRspInfo implements Cloneable
{
    String mSession = "";
    int mRspCode = -1;
    int mReceiverNumber = -1;
    int mRegHandler = -1;

    @Override
    public Object clone()
    {
        UDPRspInfo o = null;
        try
        {
            // Object.clone copies every field as it stands, so the copy shares the same session
            // String, which cannot change.
            o = (UDPRspInfo)super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            e.printStackTrace();
        }

        return o;
    }

    public int getReceiverNumber()
    {
        return mReceiverNumber;
    }

    public void setReceiverNumber(int mReceiverNumber)
    {
        this.mReceiverNumber = mReceiverNumber;
    }

    public int getRegHandler()
    {
        return mRegHandler;
    }

    public void setRegHandler(int mRegHandler)
    {
        this.mRegHandler = mRegHandler;
    }

    public int getRspCode()
    {
        return mRspCode;
    }

    public void setRspCode(int mRspCode)
    {
        this.mRspCode = mRspCode;
    }

    public String getSession()
    {
        return mSession;
    }

    public void setSession(String mSession)
    {
        this.mSession = mSession;
    }

    @Override
    public String toString()
    {
        String str = "";

        // The parts are joined with no separator, so the defaults give "mReceiverNumber
        // -1mRegHandler -1mRspCode -1mSession ".
        str += "mReceiverNumber " + mReceiverNumber;
        str += "mRegHandler " + mRegHandler;
        str += "mRspCode " + mRspCode;
        str += "mSession " + mSession;

        return str;
    }
}
