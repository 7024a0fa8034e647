package com.gardevex.securitycomsdk.bean;

/**
 * What the download bar of the component update shows.
 */
public enum DownloadState {
    /** Asking the update server; no text. */
    NO_TEXT,
    /** The server gave no usable package: tap to retry. */
    NULL_URL,
    /** Paused or failed: tap to resume. */
    IDLE,
    /** Downloading. */
    RUNNING,
    /** Downloaded: tap to install. */
    COMPLETED
}
