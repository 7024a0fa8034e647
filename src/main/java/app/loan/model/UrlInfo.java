/*
 * Pairs an original URL with its replacement; only the new URL can be read.
 */
package app.loan.model;

import java.io.Serializable;

/**
 * 原地址与新地址
 */
public class UrlInfo implements Serializable {
    private String oriUrl;
    private String newUrl;

    public String getNewUrl() {
        return newUrl;
    }
}
