/*
 * Parcels a four-wheel pressure and temperature snapshot after the ExternalResponse header. It
 * uses the same field order as A800Ty and writes the eight values only when code is 0. Inside this
 * class, only the parcel constructor fills the private fields.
 */
package com.torlarex.carlauncher.mini.aidl.duduExternal;

import android.os.Parcel;
import android.os.Parcelable;

public class CarTp extends ExternalResponse implements Parcelable {
    private Float frontLeftPressure;
    private Integer frontLeftTemp;
    private Float frontRightPressure;
    private Integer frontRightTemp;
    private Float rearLeftPressure;
    private Integer rearLeftTemp;
    private Float rearRightPressure;
    private Integer rearRightTemp;

    public static final Parcelable.Creator<CarTp> CREATOR = new Parcelable.Creator<CarTp>() {
        @Override
        public CarTp createFromParcel(Parcel source) {
            return new CarTp(source);
        }

        @Override
        public CarTp[] newArray(int size) {
            return new CarTp[size];
        }
    };

    public CarTp() {
    }

    protected CarTp(Parcel parcel) {
        super(parcel);
        // Must read in the same order that writeToParcel writes: front left, front right, rear
        // left, rear right, with pressure before temperature.
        if (getCode() == 0) {
            frontLeftPressure = parcel.readFloat();
            frontLeftTemp = parcel.readInt();
            frontRightPressure = parcel.readFloat();
            frontRightTemp = parcel.readInt();
            rearLeftPressure = parcel.readFloat();
            rearLeftTemp = parcel.readInt();
            rearRightPressure = parcel.readFloat();
            rearRightTemp = parcel.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (getCode() == 0) {
            // Writing unboxes each field, so a code-0 instance needs all eight values present.
            dest.writeFloat(frontLeftPressure);
            dest.writeInt(frontLeftTemp);
            dest.writeFloat(frontRightPressure);
            dest.writeInt(frontRightTemp);
            dest.writeFloat(rearLeftPressure);
            dest.writeInt(rearLeftTemp);
            dest.writeFloat(rearRightPressure);
            dest.writeInt(rearRightTemp);
        }
    }
}
