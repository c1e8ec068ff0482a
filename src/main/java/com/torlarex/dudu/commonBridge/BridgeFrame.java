/*
 * Carries one bridge message as a short command code and a JSON string across a binder parcel. The
 * parcel constructor reads the fields in the same order writeToParcel writes them.
 */
package com.torlarex.dudu.commonBridge;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What crosses the bridge binder: a command code and the JSON body of the message.
 */
public class BridgeFrame implements Parcelable {
    public final short command;
    public final String json;

    public BridgeFrame(short command, String json) {
        this.command = command;
        this.json = json;
    }

    protected BridgeFrame(Parcel in) {
        // The command travels as an int and is narrowed back; a negative code such as -2 widens to
        // -2 and returns unchanged.
        command = (short) in.readInt();
        json = in.readString();
    }

    public static final Creator<BridgeFrame> CREATOR = new Creator<BridgeFrame>() {
        @Override
        public BridgeFrame createFromParcel(Parcel in) {
            return new BridgeFrame(in);
        }

        @Override
        public BridgeFrame[] newArray(int size) {
            return new BridgeFrame[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the parcel constructor: int command first, then the JSON string.
        dest.writeInt(command);
        dest.writeString(json);
    }
}
