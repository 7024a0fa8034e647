/*
 * Holds the data of the update check answer and only reads it. It has no setters or constructor
 * arguments, so its fields are filled by deserialization, as UserManager does with Gson.
 */
package model;

import java.io.Serializable;

/**
 * The backend's answer to the update check. upgradeType: 0 none, 1 optional, 2 forced.
 */
public class UpgradeInfo implements Serializable {

    private int upgradeType;
    private String versionName;
    private String updateContent;
    private String downloadUrl;

    public int getUpgradeType() {
        return upgradeType;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
