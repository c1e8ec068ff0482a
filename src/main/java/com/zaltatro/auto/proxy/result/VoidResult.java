/*
 * A result with no payload; it carries only the errorCode and errorMsg it sends across a Parcel.
 */
package com.zaltatro.auto.proxy.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description 无需返回数据的说只显示结果的类对象
 */
public class VoidResult extends BaseResult implements Parcelable {

    /**
     * Package-private shortcut that gives errorCode 0 and a null errorMsg.
     */
    VoidResult() {this(0, null);}

    public VoidResult(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    protected VoidResult(Parcel in) {
        // Reads the same two fields, in the same order, that writeToParcel writes.
        this(in.readInt(), in.readString());
    }

    static {
        // Builds one instance when the class is initialized and keeps no reference to it.
        new VoidResult();
    }

    public static final Creator<VoidResult> CREATOR = new Creator<VoidResult>() {
        @Override
        public VoidResult createFromParcel(Parcel in) {
            return new VoidResult(in);
        }

        @Override
        public VoidResult[] newArray(int size) {
            return new VoidResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "VoidResult{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        // Only the two base fields are written, so the read side reads nothing more.
        dest.writeString(errorMsg);
    }
}
