/*
 * Fetches the signed-in user's storage subscription with a token-authenticated GET and no query
 * parameters. On success the JSON body is parsed into a Bean. The Bean is kept for
 * getCallbackBean, given to AccountManager as both the cloud bean and the source of the cloud
 * device list, and then handed to the callback. A rejection passes the code and message straight
 * to the callback. Bean holds the plan's fields, with times stored as epoch milliseconds.
 */
package com.android.bc.account.BasicPlan;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.util.Utility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UserStoragePlanRequest extends GetRequest {
    private Callback callback;

    /**
     * Stays null until a response is confirmed; a rejection leaves it unchanged.
     */
    private Bean mCallbackBean;

    public UserStoragePlanRequest(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        return null;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/users/@me/storage-subscription";
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String s) {
                // Logs the raw response body.
                Log.d(getClass().getName() , "test (onConfirm) --- UserStoragePlanRequest s = " + s ) ;
                Bean bean = Utility.jsonToBean(s, Bean.class);
                mCallbackBean = bean;
                // An empty body is flagged on the bean through isDataEmpty, but only when parsing
                // still produced a bean.
                if (TextUtils.isEmpty(s) && bean != null) {
                    bean.setDataEmpty(true);
                }

                // Both AccountManager updates run before callback.onConfirm, so the callback
                // already sees the new account state.
                AccountManager.getInstance().setCloudBean(bean);

                AccountManager.getInstance().setCloudDeviceList(bean);
                callback.onConfirm(bean);
            }

            @Override
            public void onReject(int i, String s) {
                callback.onReject(i, s);
            }
        };
    }


    /**
     * Returns the bean from the most recent confirmed response, or null if none has arrived.
     */
    public Bean getCallbackBean() {
        return mCallbackBean;
    }


    public interface Callback {
        void onConfirm(Bean o);
        void onReject(int code, String error);
    }


    public static final class Bean {
        private long planId;
        private long createdAt;
        private int deviceQuantity;
        private List<String> devices;
        private int id;
        private boolean autoExtend;
        private long capacity;
        private String status;
        private int lifetime;
        private long expiredAt;
        private boolean enableMotion;
        private boolean enableRegular;
        private long usedSpace;

        public SpeedPlay speedlyPlay;

        private boolean isDataEmpty = false;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getPlanId() {
            return planId;
        }

        public long getUsedSpace() {
            return usedSpace;
        }

        public boolean isAutoExtend() {
            return autoExtend;
        }

        public long getCapacity() {
            return capacity;
        }

        public int getLifetime() {
            return lifetime;
        }

        public int getDeviceQuantity() {
            return deviceQuantity;
        }

        public boolean isEnableMotion() {
            return enableMotion;
        }

        public boolean isEnableRegular() {
            return enableRegular;
        }

        /**
         * Formats expiredAt in the default date style of the default locale, not in the MM/dd/yyyy
         * pattern.
         */
        public String getExpiredAt() {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            return DateFormat.getDateInstance().format(new Date(expiredAt));
        }


        /**
         * Formats createdAt as MM/dd/yyyy in the device's default time zone.
         */
        public String getCreatedAt() {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            return formatter.format(new Date(createdAt));
        }

        public List<String> getDevices() {
            return devices;
        }

        /**
         * Returns the raw epoch milliseconds, for comparisons and arithmetic.
         */
        public long getExpiredAtWithLong() {
            return expiredAt;
        }

        public long getCreatedAtWithLong() {
            return createdAt;
        }

        public void setUsedSpace(long usedSpace) {
            this.usedSpace = usedSpace;
        }

        public void setCapacity(long capacity) {
            this.capacity = capacity;
        }

        public void setDeviceQuantity(int deviceQuantity) {
            this.deviceQuantity = deviceQuantity;
        }

        public void setExpiredAt(long expiredAt) {
            this.expiredAt = expiredAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setDevices(List<String> devices) {
            this.devices = devices;
        }

        public void setLifetime(int lifetime) {
            this.lifetime = lifetime;
        }

        /**
         * true when onConfirm received an empty response body.
         */
        public boolean isDataEmpty() {
            return isDataEmpty;
        }

        public void setDataEmpty(boolean isDataEmpty) {
            this.isDataEmpty = isDataEmpty;
        }

        public static class SpeedPlay {
            public boolean enabled;
            public long remainTrailTimes;

        }

    }
}
