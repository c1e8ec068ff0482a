/*
 * Base Parcelable reply carrying a status code and a message. Subclasses call these constructors
 * and writeToParcel first, then append their own payload.
 */
package com.torlarex.carlauncher.mini.aidl.duduExternal;

import android.os.Parcel;
import android.os.Parcelable;

public class ExternalResponse implements Parcelable {
    /**
     * Code 0 is the default, and subclasses test for it before reading or writing their payload.
     */
    private int code = 0;
    private String message = "";

    public static final Parcelable.Creator<ExternalResponse>CREATOR = new Parcelable.Creator<ExternalResponse>(){
        @Override
        public ExternalResponse createFromParcel(Parcel source) {
            return new ExternalResponse(source);
        }

        @Override
        public ExternalResponse[] newArray(int size) {
            return new ExternalResponse[size];
        }
    };

    public ExternalResponse() {

    }

    public int getCode() {
        return code;
    }

    protected ExternalResponse(Parcel source) {
        this.code = source.readInt();
        this.message = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code is written before the message, and the parcel constructor reads them back in
        // that same order.
        dest.writeInt(this.code);
        dest.writeString(message);
    }
}
