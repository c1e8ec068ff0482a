/*
 * Carries a boolean result along with the errorCode and errorMsg from BaseResult across a Parcel.
 */
package com.zaltatro.auto.proxy.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description 封装了布尔数据对象的返回值
 */
public class BooleanResult extends BaseResult implements Parcelable {

    /**
     * Set only by the Parcel constructor; the public constructor leaves it false.
     */
    private boolean data;

    public BooleanResult(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    protected BooleanResult(Parcel in) {
        // Reads errorCode and then errorMsg, the same order writeToParcel writes them.
        this(in.readInt(), in.readString());
        // The boolean travels as an int, and any value other than 1 reads back as false.
        data = in.readInt() == 1;
    }

    /**
     * 获取当前返回值
     */
    public boolean getData() {
        return data;
    }

    public static final Creator<BooleanResult> CREATOR = new Creator<BooleanResult>() {
        @Override
        public BooleanResult createFromParcel(Parcel in) {
            return new BooleanResult(in);
        }

        @Override
        public BooleanResult[] newArray(int size) {
            return new BooleanResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BooleanResult{" +
                "data=" + data +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        // Writes 1 for true and 0 for false, matching the read in the Parcel constructor.
        dest.writeInt(data ? 1 : 0);
    }
}
