/*
 * Holds what one outgoing HTTP request needs: the URL, an OkHttp RequestBody, an AES key with its
 * IV, and a public key string. The constructor stores each argument as given, and each getter
 * returns its field unchanged.
 */
package com.gardevex.securitycomsdk.bean;

import okhttp3.RequestBody;

public class RequestInfo {
    public String mUrl;
    public RequestBody mRequestBody;
    public String mAesKey;
    public String mAesIvKey;
    public String mRasPubKey;

    /**
     * No argument is checked, so any field may be null; the fields are public and can be changed
     * after construction.
     */
    public RequestInfo(String url, RequestBody requestBody, String aesKey, String aesIvKey, String pubKey) {
        mUrl = url;
        mRequestBody = requestBody;
        mAesKey = aesKey;
        mAesIvKey = aesIvKey;
        mRasPubKey = pubKey;
    }

    /**
     * @return 请求的Url
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * @return 请求body信息
     */
    public RequestBody getRequestBody() {
        return mRequestBody;
    }

    /**
     * @return 请求加密的Key
     */
    public String getAesKey() {
        return mAesKey;
    }

    /**
     * @return 请求加密需要的偏移Key
     */
    public String getAesIvKey() {
        return mAesIvKey;
    }

    /**
     * @return 公钥
     */
    public String getPubKey() {
        return mRasPubKey;
    }
}
