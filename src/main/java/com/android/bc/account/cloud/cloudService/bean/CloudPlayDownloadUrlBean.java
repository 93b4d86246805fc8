package com.android.bc.account.cloud.cloudService.bean;

import java.util.ArrayList;

/**
 * Signed play or download URLs of cloud recordings, one item per requested video id.
 */
public class CloudPlayDownloadUrlBean {

    private ArrayList<IUserUrlPayload> items;

    public ArrayList<IUserUrlPayload> getItems() {
        return items;
    }

    public static class IUserUrlPayload {

        private long id;
        private String url;

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
