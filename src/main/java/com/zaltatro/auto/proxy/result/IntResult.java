/*
 * Carries an int result along with the errorCode and errorMsg from BaseResult across a Parcel.
 */
package com.zaltatro.auto.proxy.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description int的结果值封装
 */
public class IntResult extends BaseResult implements Parcelable {

    /**
     * Set only by the Parcel constructor; an instance from the public constructor holds 0.
     */
    private int data;

    public IntResult(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    protected IntResult(Parcel in) {
        // Reads the two base fields first, then data, which is the order writeToParcel uses.
        this(in.readInt(), in.readString());
        data = in.readInt();
    }

    public static final Creator<IntResult> CREATOR = new Creator<IntResult>() {
        @Override
        public IntResult createFromParcel(Parcel in) {
            return new IntResult(in);
        }

        @Override
        public IntResult[] newArray(int size) {
            return new IntResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "IntResult{" +
                "data=" + data +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        // Written last, after the base fields, matching the read order.
        dest.writeInt(data);
    }
}
