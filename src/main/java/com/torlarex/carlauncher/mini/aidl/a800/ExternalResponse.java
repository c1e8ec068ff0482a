/*
 * Carries a result code and message across a Parcel, as used for AIDL calls; writeToParcel and the
 * Parcel constructor must handle the two fields in the same order.
 */
package com.torlarex.carlauncher.mini.aidl.a800;

import android.os.Parcel;
import android.os.Parcelable;

public class ExternalResponse implements Parcelable {
    private int code = 0;
    private String message = "";

    /**
     * Reads fields in the order writeToParcel wrote them: the int code first, then the message.
     */
    protected ExternalResponse(Parcel in) {
        code = in.readInt();
        message = in.readString();
    }

    public static final Creator<ExternalResponse> CREATOR = new Creator<ExternalResponse>() {
        @Override
        public ExternalResponse createFromParcel(Parcel in) {
            return new ExternalResponse(in);
        }

        @Override
        public ExternalResponse[] newArray(int size) {
            return new ExternalResponse[size];
        }
    };

    public int getCode() {
        return code;
    }

    public ExternalResponse() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }
}
