/*
 * Builds LoginParams from the phone, message code, password, login mode, channel and code sign,
 * adds a fixed client type and the stored device ID, and posts them through ApiService.login. On
 * success, the returned UserInfo is saved in UserManager and the phone number is stored under
 * login_phone_number before the callback runs.
 */
package com.syleno.client.model.impl;

import android.content.Context;

import api.ApiService;

import params.LoginParams;

import com.syleno.lib_common.http.observer.BaseObserver;

import model.UserInfo;

import device.identifier.Md5Util;

import manager.UserManager;

import app.remote.LoginService;

import network.ApiClient;

import util.PreferenceStore;

public class LoginModel implements LoginService {


    @Override
    public void login(Context context, String strPhone, String strMessageCode, String strPassword, String strMessageLoginMode, String channel, String codeSign, LoginCallback callback) {
        LoginParams loginParams = new LoginParams();
        loginParams.setChannel(channel);
        loginParams.setCodeSign(codeSign);
        loginParams.setPhone(strPhone);
        // The client type is fixed to ANDROID for every request.
        loginParams.setClientType("ANDROID");
        loginParams.setLoginType(strMessageLoginMode);
        // The password is sent as its MD5 digest.
        loginParams.setLoginPwd(Md5Util.md5(strPassword));
        // The message code and the password digest are both set whatever strMessageLoginMode is;
        // this method does not choose between them.
        loginParams.setAuthCode(strMessageCode);
        // Reads the same my_device_id1 entry as ApplyInfoModel.bindAccount.
        loginParams.setDeviceId(PreferenceStore.getString(context, "my_device_id1"));

        ApiService apiService = ApiClient.create(ApiService.class);
        apiService.login(loginParams)
                .subscribe(new BaseObserver<UserInfo>(context) {
                    @Override
                    public void onSuccess(UserInfo data) {
                        // User info and phone are stored before onLoginSuccess runs, so code in
                        // that callback can already read them.
                        UserManager.getInstance().saveUserInfo(data);
                        PreferenceStore.putString(context, "login_phone_number", strPhone);
                        if (callback != null) {
                            callback.onLoginSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (callback != null) {
                            callback.onLoginError(code, msg);
                        }
                    }
                });
    }
}
