/*
 * Carries a long result along with the errorCode and errorMsg from BaseResult across a Parcel.
 */
package com.zaltatro.auto.proxy.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description long 数据的返回值
 */
public class LongResult extends BaseResult implements Parcelable {

    /**
     * Set only by the Parcel constructor; the public constructor leaves it 0.
     */
    private long data;

    public LongResult(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    protected LongResult(Parcel in) {
        this(in.readInt(), in.readString());
        // Read as a long after the int code and the String message, the order writeToParcel writes
        // them.
        data = in.readLong();
    }

    public static final Creator<LongResult> CREATOR = new Creator<LongResult>() {
        @Override
        public LongResult createFromParcel(Parcel in) {
            return new LongResult(in);
        }

        @Override
        public LongResult[] newArray(int size) {
            return new LongResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "LongResult{" +
                "data=" + data +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        // Written last, so the Parcel layout is int, String, long.
        dest.writeLong(data);
    }
}
