/*
 * Holds a server reply message; isSuccess is true only for exactly "ok".
 */
package com.android.bc.CloudStorage.bean;

public class CommonMessageBean {
    public String message;

    public boolean isSuccess() {
        return "ok".equals(message);
    }
}
