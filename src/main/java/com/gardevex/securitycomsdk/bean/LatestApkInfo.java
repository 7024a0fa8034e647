/*
 * An immutable value built by LatestApkApi.parseLatestApkInfo from the decrypted answer. A field
 * missing from that JSON arrives as an empty string or 0, through optString and optLong.
 */
package com.gardevex.securitycomsdk.bean;

/**
 * The latest security component package the update server offers.
 */
public class LatestApkInfo {

    private final String url;
    private final String md5;
    private final long size;
    private final long versionCode;

    public LatestApkInfo(String url, String md5, long size, long versionCode) {
        this.url = url;
        this.md5 = md5;
        this.size = size;
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }

    public long getVersionCode() {
        return versionCode;
    }

    @Override
    public String toString() {
        // Lists all four fields.
        return "LatestApkInfo{url=" + url + ", md5=" + md5 + ", size=" + size + ", versionCode=" + versionCode + "}";
    }
}
