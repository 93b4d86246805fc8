/*
 * Reads the capabilities of the active network through ConnectivityManager and reports whether it
 * offers internet access and over which transport. Both public methods go through getCapabilities,
 * which turns a null context, a missing manager or no active network into null, so callers get
 * false or "none" instead of an exception.
 */
package com.bc.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * 当前网络状态
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * 当前是否有可上网的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities capabilities = getCapabilities(context);
        return null != capabilities && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * 当前网络类型："wifi"、"cellular"、"ethernet"、"other"，无网络时为 "none"
     */
    public static String getNetworkStatus(Context context) {
        NetworkCapabilities capabilities = getCapabilities(context);
        if (null == capabilities || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return "none";
        }
        // Transports are checked in the order wifi, cellular, ethernet; a network with several of
        // them reports the first match, so wifi plus cellular gives "wifi".
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "other";
    }

    private static NetworkCapabilities getCapabilities(Context context) {
        if (null == context) return null;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == manager) return null;
        Network network = manager.getActiveNetwork();
        // getNetworkCapabilities may itself return null for a network the manager no longer knows,
        // which callers treat as no network.
        return null == network ? null : manager.getNetworkCapabilities(network);
    }
}
