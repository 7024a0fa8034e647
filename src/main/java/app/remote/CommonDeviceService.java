/*
 * Declares querying and binding common devices. Each call takes a Context and reports through a
 * nested callback whose success gives a PhoneInfo list or nothing, and whose error gives a code
 * and message.
 */
package app.remote;

import android.content.Context;

import app.loan.model.PhoneInfo;

import java.util.List;

public interface CommonDeviceService {

    void queryCommonDevice(Context context, String userId,QueryDeviceCallback cb);

    void bindCommonDevice(Context context, String mobile,String activeNo,BindDeviceCallback cb);

    interface QueryDeviceCallback {
        void onQueryCommonDeviceSuccess(List<PhoneInfo> userList);
        void onQueryCommonDeviceError(String code, String msg);
    }


    interface BindDeviceCallback {
        void onBindCommonDeviceSuccess();
        void onBindCommonDeviceError(String code, String msg);
    }

}
