/*
 * A singleton broadcast receiver that turns connectivity-change broadcasts into observer
 * callbacks. On each broadcast it reads the current network type. When that type differs from the
 * last one reported and the app is in the foreground, it records the type and tells every
 * registered observer.
 */
package com.android.bc.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.bc.util.Utility;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.util.HashSet;

public class NetworkChangeReceiver extends BroadcastReceiver
{
    public interface NetworkObserver
    {
        void onNetworkChanged(BC_NET_TYPE currentNetwork);
    }

    private static final String TAG = "NetworkChangeReceiver";

    /**
     * mNetType starts null, so the first non-null type seen in the foreground is always reported.
     */
    private static NetworkChangeReceiver mInstance = new NetworkChangeReceiver();

    /**
     * The HashSet ignores duplicate registrations and calls observers in no fixed order.
     */
    private HashSet<NetworkObserver> mObservers;
    private BC_NET_TYPE mNetType;

    private NetworkChangeReceiver()
    {
        mNetType = null;
        mObservers = new HashSet<>();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            String action = intent.getAction();
            if (action == null)
            {
                Log.e(TAG, "(onReceive) --- action is null");
            }
            else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE"))
            {
                Log.d(TAG, "(onReceive) --- onNetworkChange");
                // A null type is dropped without updating the stored type.
                BC_NET_TYPE currentNet = Utility.getNetworkType();
                if (currentNet == null)
                {
                    return;
                }

                // The stored type changes only when observers are told. A change seen in the
                // background is therefore reported at a later foreground broadcast, provided it
                // still differs.
                if (mNetType != currentNet && GlobalApplication.getInstance().isForeground())
                {
                    mNetType = currentNet;
                    for (NetworkObserver observer : mObservers)
                    {
                        observer.onNetworkChanged(currentNet);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void addNetworkObserver(NetworkObserver observer)
    {
        if (observer != null)
        {
            mObservers.add(observer);
        }
    }

    public void removeNetworkObserver(NetworkObserver observer)
    {
        if (observer != null)
        {
            mObservers.remove(observer);
        }
    }

    public void removeAllNetworkObservers()
    {
        mObservers.clear();
    }

    public static NetworkChangeReceiver getInstance()
    {
        return mInstance;
    }
}
