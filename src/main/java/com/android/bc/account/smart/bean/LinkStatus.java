package com.android.bc.account.smart.bean;

import java.util.List;

/**
 * Link state of the account with each smart-home platform (GET /v2/smarthome/link-status). type is
 * "amazon_alexa" or "google_home".
 */
public class LinkStatus {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {

        private String type;
        private boolean isLinked;

        public String getType() {
            return type;
        }

        public boolean isLinked() {
            return isLinked;
        }
    }
}
