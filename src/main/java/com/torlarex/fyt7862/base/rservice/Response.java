/*
 * Parcelable result of one BridgeCallback.notice call, built by one factory per code and read back
 * through CREATOR on the caller's side. code is SUCCESS, REPLY or FAILURE, and data holds the
 * reply text, the failure reason or null.
 */
package com.torlarex.fyt7862.base.rservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The client's answer to one request of the OS: success without data, a reply message (encoded),
 * or a failure with its reason.
 */
public class Response implements Parcelable {
    public static final int SUCCESS = 0;
    public static final int REPLY = 1;
    public static final int FAILURE = 2;

    private final int code;
    private final String data;

    private Response(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public static Response success() {
        return new Response(SUCCESS, null);
    }

    /**
     * Builds a response with code REPLY carrying the given text.
     */
    public static Response error(String reply) {
        return new Response(REPLY, reply);
    }

    public static Response failure(String reason) {
        return new Response(FAILURE, reason);
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    /**
     * Reads code and then data, the same order writeToParcel writes them; changing one order
     * without the other scrambles the fields.
     */
    protected Response(Parcel in) {
        code = in.readInt();
        data = in.readString();
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(data);
    }
}
