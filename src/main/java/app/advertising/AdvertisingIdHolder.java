package app.advertising;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.TelephonyManager;

import debuglog.DebugLog;

import app.config2.AppGlobals;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class AdvertisingIdHolder {
  public static volatile String advertisingId = "";

  // Returns the cached id and starts a background lookup while it is still empty
  public static String fetchAdvertisingId() {
    if (advertisingId == null || advertisingId.length() == 0) {
      new Thread(new Runnable() {
        public void run() {
          try {
            // Written from the background thread; the field is volatile, so other threads see it.
            setAdvertisingId(AdvertisingIdClient.getAdvertisingIdInfo(AppGlobals.getContext()).getAdvertisingId());
            DebugLog.log("advertisingId is " + getAdvertisingId());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }).start();
    }
    return advertisingId;
  }

  /**
   * Returns an empty string when no telephony service is present or the lookup throws.
   */
  public static String getSimOperator() {
    try {
      TelephonyManager telephonyManager = (TelephonyManager) AppGlobals.getContext().getSystemService("phone");
      if (telephonyManager == null) {
        return "";
      }
      return telephonyManager.getSimOperator();
    } catch (Exception e) {
      return "";
    }
  }

  public static String getAdvertisingId() {
    return advertisingId;
  }

  public static String setAdvertisingId(String AdvertisingId) {
    advertisingId = AdvertisingId;
    return advertisingId;
  }
}
