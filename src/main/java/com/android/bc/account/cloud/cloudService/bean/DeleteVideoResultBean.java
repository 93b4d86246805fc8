/*
 * Holds per-video delete results, each item carrying a video id, numeric code and detail text.
 */
package com.android.bc.account.cloud.cloudService.bean;

import java.util.List;

public class DeleteVideoResultBean {

    public List<DeleteVideoResultItem> videos;

    public class DeleteVideoResultItem {
        public long id;
        public long code;
        public String detail;
    }
}
