/*
 * Carries two long values, an expire time and an available time, and passes them between processes
 * as a Parcelable. writeToParcel writes mExpireTime then mAvailableTime, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two methods
 * must change together.
 */
package com.gardevex.securitycomsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class DeviceLockInfo implements Parcelable {

    public long mExpireTime;
    public long mAvailableTime;

    /**
     * 告知 Parcelable 描述其编组封送表示形式中包含的对象种类。
     * @return 描述该对象表示形式中包含的特殊对象种类的位掩码。
     */
    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    /**
     * 将对象内容写入 Parcel 对象中。
     * @param out 要写入的 Parcel
     * @param flags 其他写入选项
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mExpireTime);
        out.writeLong(mAvailableTime);
    }

    public DeviceLockInfo(long expireTime, long availableTime) {
        mExpireTime = expireTime;
        mAvailableTime = availableTime;
    }

    //还需要创建一个静态最终 CREATOR，它将其存储在名为 CREATOR 的 Parcelable.Creator 中。
    public DeviceLockInfo(Parcel in) {
        // The reads follow the order writeToParcel wrote; swapping the two lines would swap the
        // values.
        mExpireTime = in.readLong();
        mAvailableTime = in.readLong();
    }

    public long getExpireTime() { return mExpireTime; }

    public long getAvailableTime() { return mAvailableTime; }

    @Override
    public String toString() {
        return "ExpireTime: " + mExpireTime + ", AvailableTime : " + mAvailableTime;
    }

    /**
     * The Parcelable framework uses this to rebuild instances and arrays.
     */
    public static final Creator<DeviceLockInfo> CREATOR = new Creator<DeviceLockInfo>() {
        @Override
        public DeviceLockInfo createFromParcel(Parcel source) {
            return new DeviceLockInfo(source);
        }

        @Override
        public DeviceLockInfo[] newArray(int size) {
            return new DeviceLockInfo[size];
        }
    };
}
