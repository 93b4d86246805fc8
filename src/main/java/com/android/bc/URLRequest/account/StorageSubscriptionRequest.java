/*
 * Fetches the signed-in user's cloud storage subscription as a GET with token headers and no query
 * parameters. getDelegate builds a fresh adapter that parses the JSON reply into a Bean. The
 * adapter caches the Bean on the AccountManager singleton, then passes it to the caller's
 * Callback. Failures go straight through with their code and message. Bean is filled by Gson, so
 * its field names must match the JSON keys. Its date getters render millisecond timestamps as
 * MM/dd/yyyy text.
 */
package com.android.bc.URLRequest.account;

import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.AccountManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StorageSubscriptionRequest extends GetRequest {
    private Callback callback;
    /**
     * The callback serves both the success and the failure paths, so it must be non-null by the
     * time a reply arrives.
     */
    public StorageSubscriptionRequest(Callback callback) {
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
        return new Delegate() {
            @Override
            public void onConfirm(String response) {
                Gson gson=new Gson();
                // Gson sets the private fields by name through reflection. A JSON key that doesn't
                // match leaves its field at the default: 0, false or null.
                Bean bean=gson.fromJson(response,Bean.class);
                // The bean is cached before the callback runs, so code reached from onConfirm
                // already sees the new value.
                AccountManager.getInstance().setCloudBean(bean);
                callback.onConfirm(bean);
            }

            @Override
            public void onReject(int errorCode, String msg) {
                // No parsing happens on failure, and the cached bean is left unchanged.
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
        private long expiredAt;
        private long createdAt;
        private int deviceQuantity;
        /**
         * The element type is unspecified, so Gson fills the list with its generic structures,
         * such as maps for JSON objects.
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
         * Raw milliseconds, for comparisons or arithmetic that the formatted string can't support.
         */
        public long getExpiredAtValue() {
            return expiredAt;
        }

        /**
         * A new formatter is built per call, since SimpleDateFormat is not thread-safe. It uses
         * the default locale and time zone, e.g. 0 becomes 01/01/1970 under UTC.
         */
        public String getExpiredAt() {
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("MM/dd/yyyy");
            return simpleDateFormat.format(new Date(expiredAt));
        }

        /**
         * Same formatting as getExpiredAt, applied to the creation time.
         */
        public String getCreatedAt() {
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("MM/dd/yyyy");
            return simpleDateFormat.format(new Date(createdAt));
        }

        public List<?> getDevices() {
            return devices;
        }
    }
}
