/*
 * Fetches the signed-in user's cloud storage subscription with a token-header GET and no query
 * parameters. The delegate from getDelegate turns the JSON reply into a Bean and hands it to the
 * caller's Callback. Errors are forwarded unchanged. Bean fields are set by Gson by name. Its
 * getters expose the millisecond timestamps either raw or formatted as yyyy-MM-dd dates.
 */
package com.android.bc.account.BasicPlan;

import com.android.bc.URLRequest.base.GetRequest;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StorageSubscriptionRequest extends GetRequest {
    private Callback callback;
    public StorageSubscriptionRequest(Callback callback) {
        // The callback receives both outcomes, so it must be non-null once a reply can arrive.
        this.callback=callback;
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
        return "https://apis.camvendor.example/v1.0/users/@me/storage-subscription";
    }

    @Override
    protected Delegate getDelegate() {
        // A new adapter is created on each call. It keeps no state of its own and only bridges
        // string results to the typed Callback.
        return new Delegate() {
            @Override
            public void onConfirm(String response) {
                Gson gson=new Gson();
                // Gson matches JSON keys to the private field names. A key with no matching field
                // is ignored, and a field with no key keeps its default.
                Bean bean=gson.fromJson(response,Bean.class);
                // The parsed bean goes only to the callback; this class keeps no copy.
                callback.onConfirm(bean);
            }

            @Override
            public void onReject(int errorCode, String msg) {
                callback.onReject(errorCode, msg);
            }
        };
    }

    public interface Callback{
        void onConfirm(Bean bean);
        void onReject(int errorCode, String msg);
    }

    public final static class Bean {

        private int id;
        private long planId;
        private long capacity;
        private int lifetime;
        private boolean enableMotion;
        private boolean enableRegular;
        private long usedSpace;
        private boolean autoExtend;
        private long expiredAt;   // 毫秒值
        private long createdAt;   // 毫秒值
        private int deviceQuantity;
        /**
         * Declared with a wildcard, so Gson stores JSON objects here as generic maps.
         */
        private List<?> devices;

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
         * A fresh formatter per call avoids sharing a SimpleDateFormat across threads. It uses the
         * default time zone, e.g. 86400000 gives 1970-01-02 under UTC.
         */
        public String getExpiredAt() {
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat.format(new Date(expiredAt));
        }

        /**
         * Formats createdAt the same way as getExpiredAt.
         */
        public String getCreatedAt() {
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat.format(new Date(createdAt));
        }

        public List<?> getDevices() {
            return devices;
        }

        /**
         * Raw epoch milliseconds, for date arithmetic the formatted string can't support.
         */
        public long getExpiredAtWithLong() {
            return expiredAt;
        }
        public long getCreatedAtWithLong() {
           return createdAt;
        }

    }
}
