/*
 * Provides a lasting 32-character client id kept in two places, the app's shared preferences and a
 * hidden file in the external cache directory. getClientId reads preferences first and then the
 * file, and a valid file value also overwrites preferences. If neither holds a valid id, a new one
 * is generated, and each store not yet confirmed is written. Two static flags record which stores
 * are known to hold the id, so once both succeed, later calls read preferences only. The nested
 * request class builds the body and URL that move push registration from an old client id to a new
 * one.
 */
package com.android.bc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PatchJsonRequest;
import com.android.bc.global.GlobalApplication;
import com.android.bc.info.AppClient;
import com.bc.library.BCLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdUtil {
    private final static String TAG = "DeviceIdUtil";
    /**
     * The leading dot hides the file from normal listings; the name includes the app name.
     */
    public static final String HIDDEN_SD_CARD_FILE_NAME = "." + AppClient.getAppName() + "CacheFile";
    /**
     * Each flag becomes true once its store is known to hold a valid id; nothing resets it for the
     * life of the process.
     */
    private static Boolean checkClientIdInSPSucceed = false;
    private static Boolean checkClientIdInSDSucceed = false;

    public static String getClientId() {
        String tmpClientId = "";
        try {
            SharedPreferences pref = Utility.getBCSharedPreferences(GlobalApplication.getInstance().getApplicationContext());
            if (pref != null) {
                String clientIdBySp = pref.getString("SHARE_PUSH_CLIENT_ID_VER2_CONTENT", "");
                if (isAvailableClientId(clientIdBySp)) {
                    tmpClientId = clientIdBySp;
                    checkClientIdInSPSucceed = true;
                }
            }
            // The file is read while it is unconfirmed, even after preferences gave a valid id.
            // For example, if preferences hold A and the file holds B, B is returned and written
            // to preferences.
            if (!isAvailableClientId(tmpClientId) || !checkClientIdInSDSucceed) {
                String clientIdBySdCard = getPushClientIdVer2SDCard();
                if (isAvailableClientId(clientIdBySdCard)) {
                    tmpClientId = clientIdBySdCard;
                    checkClientIdInSDSucceed = true;
                    cachePushClientIdInSp(tmpClientId);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "get client id error --- ");
            e.printStackTrace();
        }
        // Also reached when an exception skipped the reads; a fresh id is then generated and
        // written to both stores.
        if (!isAvailableClientId(tmpClientId)) {
            tmpClientId = generateClientId();
        }
        if (!checkClientIdInSPSucceed) {
            checkClientIdInSPSucceed = cachePushClientIdInSp(tmpClientId);
        }
        if (!checkClientIdInSDSucceed) {
            checkClientIdInSDSucceed = makeSureStoreInSdCard(tmpClientId);
        }
        return tmpClientId;
    }

    private static boolean isAvailableClientId(String clientId) {
        // Valid means exactly 32 characters and not the one fixed excluded value; the characters
        // themselves are not checked.
        return !TextUtils.isEmpty(clientId) && clientId.length() == 32 && !clientId.equals("94C24A0BC4FB8D342F0DB892A5D39B4A");
    }

    private static String generateClientId() {
        // A UUID string has 36 characters, and removing its four hyphens leaves 32 upper-cased hex
        // digits, which passes isAvailableClientId.
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    private static boolean cachePushClientIdInSp(String clientId) {
        try {
            SharedPreferences pref = Utility.getBCSharedPreferences(GlobalApplication.getInstance().getApplicationContext());
            if (pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("SHARE_PUSH_CLIENT_ID_VER2_CONTENT", clientId);
                // commit writes synchronously and returns whether it succeeded, and getClientId
                // uses that result as the preferences flag.
                return editor.commit();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String getPushClientIdVer2SDCard() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return "";
        try {
            Context context = GlobalApplication.getInstance().getApplicationContext();
            File directory = context.getExternalCacheDir();
            if (directory != null && directory.exists()) {
                File saveFile = new File(directory, HIDDEN_SD_CARD_FILE_NAME);
                if (!saveFile.exists())
                    return "";
                FileInputStream fileInputStream = new FileInputStream(saveFile);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
                // The buffer is sized from the byte count given by available(), which equals the
                // character count for single-byte characters such as the hex digits this class
                // writes.
                char[] inputBuffer = new char[fileInputStream.available()];
                inputStreamReader.read(inputBuffer);
                inputStreamReader.close();
                fileInputStream.close();
                return new String(inputBuffer);
            }
        } catch (Exception e) {
            BCLog.e(TAG, "getPushClientIdVer2SDCard: "+ e.getMessage());
            return "";
        }
        return "";
    }

    private static boolean makeSureStoreInSdCard(String clientId) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return false;
        try {
            Context context = GlobalApplication.getInstance().getApplicationContext();
            File directory = context.getExternalCacheDir();
            if (directory != null && directory.exists()) {
                File saveFile = new File(directory, HIDDEN_SD_CARD_FILE_NAME);
                if (!saveFile.exists()) {
                    if (!saveFile.createNewFile())
                        return false;
                }
                // FileOutputStream truncates an existing file, so the id replaces any previous
                // content.
                FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
                outputStreamWriter.write(clientId);
                outputStreamWriter.flush();
                outputStreamWriter.close();
                fileOutputStream.close();
                BCLog.d(TAG, "test (makeSureStoreInSdCard) --- finish");
                return true;
            } else
                return false;
        } catch (Exception e) {
            BCLog.e(TAG, "makeSureStoreInSdCard: " + e.getMessage());
            return false;
        }
    }

    /**
     * Request that re-registers a push listener under a new client id: the URL names the old id,
     * and the body carries the new id and the push token.
     */
    public static class UpdatePushClientIdRequest extends PatchJsonRequest {
        private String oldPushClientId;
        private String newPushClientId;
        private String pushServer;
        private String pushToken;
        private BaseRequest.Delegate delegate;

        public UpdatePushClientIdRequest(String aOldPushClientId, String aNewPushClientId, String aPushServer,
                String aPushToken, BaseRequest.Delegate aDelegate) {
            oldPushClientId = aOldPushClientId;
            newPushClientId = aNewPushClientId;
            pushServer = aPushServer;
            pushToken = aPushToken;
            delegate = aDelegate;
        }

        @Override
        protected String getJson() {
            try {
                JSONObject json = new JSONObject();
                json.put("clientId", newPushClientId);
                json.put("clientType", "reo_fcm");
                json.put("token", pushToken);
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON error the request body is null.
                return null;
            }
        }

        @Override
        protected Map<String, String> getHeadersMap() {
            Map<String, String> headers = new HashMap<>();
            // A fresh empty map on every call, so no extra headers are added.
            return headers;
        }

        @Override
        protected String getUrl() {
            return pushServer + "/listeners/" + oldPushClientId;
        }

        @Override
        protected BaseRequest.Delegate getDelegate() {
            return delegate;
        }

        /**
         * Replaces the request data but keeps the delegate from the constructor, so one instance
         * can be reused for a later update.
         */
        public void setData(String aOldPushClientId, String aNewPushClientId, String aPushServer, String aPushToken) {
            oldPushClientId = aOldPushClientId;
            newPushClientId = aNewPushClientId;
            pushServer = aPushServer;
            pushToken = aPushToken;
        }
    }
}
