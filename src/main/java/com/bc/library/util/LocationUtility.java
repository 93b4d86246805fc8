/*
 * Reports country codes from the default locale and from the SIM. It also looks up a country's
 * latitude and longitude in a bundled asset JSON keyed by country code. The lookup reads the whole
 * asset into a string and then parses it with Gson, returning {0, 0} when reading or parsing
 * fails.
 */
package com.bc.library.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class LocationUtility {
    private static final String TAG = "LocationUtility";

    public static String getUserCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getUserSimCountry() {
        // Returns an empty string when the telephony service is unavailable.
        TelephonyManager tm = (TelephonyManager) ContextUtils.get().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getSimCountryIso();
        }
        return "";
    }


    /*
    ** @param: context
    ** @param: country code, key in CountryCoordinate.json
    ** @return: {latitude, longitude}
    */
    public static double[] getCountryLocation(Context context, String CountryIso) {
        // Stays {0, 0} if reading or parsing fails.
        double[] loc = new double[]{0, 0};
        String states = null;
        InputStream is = null;
        ByteArrayOutputStream out = null;
        try {
            is = context.getAssets().open("CountryCoordinate.json");
            out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Decoded with the platform default charset.
            states = new String(out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed even after a read failure; a close error is only logged.
            try {
                if (is != null)
                    is.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                Log.e(TAG, "getStates", e);
            }
        }
        try {
            // If reading failed, states is null and parsing throws, which is caught below. An
            // unknown code makes get return null, and the call on it throws, also caught.
            JsonObject object = new JsonParser().parse(states).getAsJsonObject().get(CountryIso).getAsJsonObject();
            // Each coordinate passes through getAsString and parseDouble, so it may be stored as a
            // JSON string or a number. If longitude fails after latitude succeeds, the result is
            // {latitude, 0}.
            loc[0] = Double.parseDouble(object.get("latitude").getAsString());
            loc[1] = Double.parseDouble(object.get("longitude").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loc;
    }
}
