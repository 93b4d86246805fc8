/*
 * Fetches an advertisement list as JSON on request and keeps the parsed result for later reads.
 * requestData enqueues an asynchronous GET on the application's shared OkHttp client. The callback
 * parses each array element into an AdvertiseBean and replaces the stored list only after the
 * whole array has parsed. getAdvertiseResult returns whatever was stored last, which is null
 * before the first successful parse.
 */
package com.android.bc.global;

import android.util.Log;

import com.android.bc.info.AppClient;
import com.bc.library.base.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestDataOnLaunchManager
{
    private static final String TAG = "RequestDataOnLaunchManager";

    /**
     * volatile, so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile RequestDataOnLaunchManager singletonInstance;

    private ArrayList<AdvertiseBean> mAdvertiseList;

    private RequestDataOnLaunchManager()
    {
    }

    public static RequestDataOnLaunchManager getInstance()
    {
        if (singletonInstance == null)
        {
            synchronized (RequestDataOnLaunchManager.class)
            {
                if (singletonInstance == null)
                {
                    singletonInstance = new RequestDataOnLaunchManager();
                }
            }
        }

        return singletonInstance;
    }

    public void requestData()
    {
        // Nothing is requested unless AppClient reports the matching client flag.
        if(AppClient.getIsBralerexClient()) {
            String adJsonUrl = AppConfig.INSTANCE.getURL_AD_JSON_FILE();
            final Request request = new Request.Builder()
                    .url(adJsonUrl)
                    .build();
            GlobalApplication.getInstance()
                             .getGlobalOkHttpClient()
                             .newCall(request)
                             .enqueue(new Callback()
                             {
                                 @Override
                                 public void onFailure(Call call, IOException e)
                                 {
                                     Log.e(TAG, "(onFailure)  --- " + call
                                             .toString());
                                 }

                                 @Override
                                 public void onResponse(Call call, Response response)
                                 {
                                     try
                                     {
                                         // Each element must carry version, startTime, endTime,
                                         // trackPoint, url and availableCountries. A missing key
                                         // or wrong type throws; the exception is caught below and
                                         // the stored list stays as it was.
                                         String res = response.body()
                                                              .string();
                                         ArrayList<AdvertiseBean> beanList = new ArrayList<>();
                                         JSONArray jsonArray = new JSONArray(res);
                                         for (int i = 0;
                                              i < jsonArray.length(); i++)
                                         {
                                             AdvertiseBean bean = new AdvertiseBean();
                                             JSONObject jsonObject = jsonArray
                                                     .getJSONObject(i);
                                             bean.setVersion(jsonObject.getInt("version"));
                                             bean.setStartTime(jsonObject.getString("startTime"));
                                             bean.setEndTime(jsonObject.getString("endTime"));
                                             bean.setTrackPoint(jsonObject.getBoolean("trackPoint"));

                                             // Every language entry becomes its own single-entry
                                             // map, so {"en":"u1","de":"u2"} gives a list of two
                                             // maps. They follow the order in which the JSON
                                             // object yields its keys.
                                             JSONObject urlObject = jsonObject.getJSONObject("url");
                                             ArrayList<Map<String, String>> URLs = new ArrayList<>();
                                             Iterator<String> itU = urlObject.keys();
                                             while (itU.hasNext())
                                             {
                                                 String languageKey = itU.next();
                                                 String url = urlObject.getString(languageKey);

                                                 Map<String, String> map = new HashMap<>();
                                                 map.put(languageKey, url);
                                                 URLs.add(map);
                                             }
                                             bean.setUrl(URLs);

                                             JSONObject availableC = jsonObject
                                                     .getJSONObject("availableCountries");
                                             Iterator<String> itC = availableC.keys();
                                             ArrayList<AdvertiseBean.Country> countries = new ArrayList<>();
                                             long startT, endT;
                                             // Each country maps to an object with long start and
                                             // end values, which are stored together with the
                                             // country name.
                                             while (itC.hasNext())
                                             {
                                                 String countryName = itC.next();
                                                 JSONObject countryTime = availableC
                                                         .getJSONObject(countryName);
                                                 startT = countryTime.getLong("start");
                                                 endT = countryTime.getLong("end");

                                                 AdvertiseBean.Country country = new AdvertiseBean.Country();
                                                 country.setCountryName(countryName);
                                                 country.setCountryStartTime(startT);
                                                 country.setCountryEndTime(endT);

                                                 countries.add(country);
                                             }
                                             bean.setAvailableCountries(countries);
                                             beanList.add(bean);
                                         }
                                         // Assigned only after every element has parsed, so
                                         // readers never see a partly built list.
                                         mAdvertiseList = beanList;

                                     }
                                     catch (Exception e)
                                     {
                                         e.printStackTrace();
                                     }
                                 }
                             });
        }
    }

    /**
     * Null until a response has been parsed. The list is handed out directly, not copied.
     */
    public ArrayList<AdvertiseBean> getAdvertiseResult()
    {
        return mAdvertiseList;
    }
}
