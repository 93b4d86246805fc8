/*
 * Holds an id, uid and profile text with getters and null-ignoring setters. Its fields have no
 * defaults, so each getter returns null until set.
 */
package com.bralerex.db.bean;

public class DBProfile {

    private Long id;

    private String uid;

    private String profile;

    public DBProfile() {
    }

    public Long getId() {
        return this.id;
    }

    public String getProfile() {
        return this.profile;
    }

    public String getUid() {
        return this.uid;
    }

    public void setId(Long id) {
        if (id == null) {
            return;
        }
        this.id = id;
    }

    public void setProfile(String profile) {
        if (profile == null) {
            return;
        }
        this.profile = profile;
    }

    /**
     * A null argument is ignored, so a stored uid cannot be cleared back to null.
     */
    public void setUid(String uid) {
        if (uid == null) {
            return;
        }
        this.uid = uid;
    }
}
