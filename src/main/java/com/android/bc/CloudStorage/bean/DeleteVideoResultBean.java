/*
 * Holds per-video delete outcomes, each with a video id, a numeric code and detail text.
 */
package com.android.bc.CloudStorage.bean;

import java.util.List;

public class DeleteVideoResultBean {

    public List<DeleteVideoResultItem> videos;

    public class DeleteVideoResultItem {
        public long code;
        public String detail;
        public long id;
    }
}
