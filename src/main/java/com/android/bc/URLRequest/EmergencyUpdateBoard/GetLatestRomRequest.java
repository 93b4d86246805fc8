/*
 * Builds a GET request asking the account API for the latest ROM of one device, and defines the
 * Bean types the JSON reply is mapped into. The constructor turns a TYPE_ constant into the
 * "method" and "scene" query values, then keeps the upper-cased UID and the firmware version.
 * getParamsMap builds a fresh parameter map on every call, so a version set later through setFwVer
 * is used by the next send. request stores the caller's delegate, which getDelegate hands back to
 * the base class, and only then starts the asynchronous send.
 */
package com.android.bc.URLRequest.EmergencyUpdateBoard;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.util.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetLatestRomRequest extends GetRequest {

    public static final int TYPE_URGENT = 0;
    public static final int TYPE_PASSIVE_UPGRADE = 1;
    /**
     * This type is for cloud update.
     */
    public static final int TYPE_CLOUD = 2;
    public static final int TYPE_SMART_HOME = 3;
    public static final int TYPE_BASE = 4;
    public static final int TYPE_ACTIVE_UPGRADE = 5;
    public static final int TYPE_HUB_ASSIST = 6;
    public static final int TYPE_INIT_URGENT_UPGRADE = 7;

    /**
     * Fixed endpoint; URL_ACCOUNT_API comes from the base request class.
     */
    private static final String URL = URL_ACCOUNT_API + "/v1.0/devices/roms/latests";
    private static final String UID = "uid";
    private static final String VERSION = "build";
    private BaseRequest.Delegate mDelegate;
    /**
     * Stays "" when the type sets no scene (TYPE_URGENT) or when the type is not one of the listed
     * constants.
     */
    private String scene = "";
    /**
     * Stays "" for a type value outside TYPE_URGENT..TYPE_INIT_URGENT_UPGRADE, because the switch
     * has no default branch.
     */
    private String method = "";
    private final String uid;
    private String version;

    /**
     *
     * @param uid device UID
     * @param fwVer fw version
     * @param type Rom type, @see #TYPE_URGENT, #TYPE_PASSIVE_UPGRADE #TYPE_CLOUD
     */
    public GetLatestRomRequest(String uid, String fwVer, int type) {
        // The type is mapped before the fields are assigned; uid must be non-null, since
        // toUpperCase is called on it.
        setMethodAndScene(type);
        this.uid = uid.toUpperCase();
        this.version = fwVer;
    }

    /**
     * A null delegate sends nothing; otherwise it is stored first so getDelegate can return it
     * when the base class reports the result.
     */
    public void request(final BaseRequest.Delegate delegate) {
        if (delegate == null) {
            return;
        }
        this.mDelegate = delegate;
        sendRequestAsync();
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return mDelegate;
    }

    @Override
    public HashMap<String, String[]> getParamsMap() {
        HashMap<String, String[]> params = new HashMap<>();
        params.put(UID, new String[]{uid});
        params.put(VERSION, new String[]{version});
        params.put("method", new String[]{method});
        params.put("scene", new String[]{scene});
        params.put("mode", new String[]{"full"});
        params.put("language", new String[]{Utility.getCurrentLanguage()});
        return params;
    }

    @Override
    public Map<String, String> getHeadersMap() {
        return null;
    }

    @Override
    public String getUrl() {
        return URL;
    }

    /**
     * Only TYPE_URGENT uses method "assist" and leaves scene empty; every other listed type uses
     * method "app" with its own scene string.
     */
    private void setMethodAndScene(int type) {
        switch (type) {
            case TYPE_URGENT:
                method = "assist";
                break;
            case TYPE_PASSIVE_UPGRADE:
                method = "app";
                scene = "passive_upgrade";
                break;
            case TYPE_CLOUD:
                method = "app";
                scene = "cloud";
                break;
            case TYPE_SMART_HOME:
                method = "app";
                scene = "smart_home";
                break;
            case TYPE_BASE:
                method = "app";
                scene = "base_support";
                break;
            case TYPE_ACTIVE_UPGRADE:
                method = "app";
                scene = "active_upgrade";
                break;
            case TYPE_HUB_ASSIST:
                method = "app";
                scene = "hub_assist";
                break;
            case TYPE_INIT_URGENT_UPGRADE:
                method = "app";
                scene = "initialize_forced_upgrade";
                break;
        }
    }

    /**
     * Replaces the version sent as the "build" parameter; it takes effect on the next getParamsMap
     * call, since the map is rebuilt each time.
     */
    public void setFwVer(String version) {
        this.version = version;
    }

    /**
     * Reply model filled from the response JSON by field name. GetSupportCloudFwVerRequest treats
     * a non-zero needupdate as "update needed" and reads only the first FilesBean.
     */
    public static class Bean {

        private String changelog;
        private String board;
        private String version;
        private int needupdate;
        private List<FilesBean> files;

        public String getChangelog() {
            return changelog;
        }

        public void setChangelog(String changelog) {
            this.changelog = changelog;
        }

        public String getBoard() {
            return board;
        }

        public void setBoard(String board) {
            this.board = board;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getNeedupdate() {
            return needupdate;
        }

        public void setNeedupdate(int needupdate) {
            this.needupdate = needupdate;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        public static class FilesBean {

            private String crc;
            private String ver;
            private String name;
            private String url;
            /**
             * Kept as a string here; GetSupportCloudFwVerRequest parses it with Integer.parseInt.
             */
            private String size;
            private String type;

            public String getCrc() {
                return crc;
            }

            public void setCrc(String crc) {
                this.crc = crc;
            }

            public String getVer() {
                return ver;
            }

            public void setVer(String ver) {
                this.ver = ver;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
