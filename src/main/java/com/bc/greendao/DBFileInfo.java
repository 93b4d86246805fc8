package com.bc.greendao;

/**
 * Entity mapped to table "DBFILE_INFO": a file the app saved and the model of the device it came
 * from.
 */
public class DBFileInfo {

    private Long id;
    private String filePath;
    private String deviceType;

    public DBFileInfo() {
    }

    public DBFileInfo(Long id) {
        this.id = id;
    }

    public DBFileInfo(Long id, String filePath, String deviceType) {
        this.id = id;
        this.filePath = filePath;
        this.deviceType = deviceType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

}
