/*
 * Tire snapshot holding a pressure and a temperature for each of four wheels, sent over Binder as
 * an ExternalResponse. The parent's code and message are written first. The eight wheel values
 * follow only when code is 0, so the writer and the reader must see the same code for the parcel
 * to stay aligned. Setters return this, so a reply can be built in one chained expression.
 */
package com.torlarex.carlauncher.mini.aidl.a800;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlarex.carlauncher.mini.aidl.duduExternal.ExternalResponse;

public class A800Ty extends ExternalResponse implements Parcelable {
    /**
     * Pressures are boxed Floats and temperatures are boxed Integers; all of them start as null.
     */
    private Float frontLeftPressure;
    private Integer frontLeftTemp;

    public A800Ty setRearLeftPressure(Float rearLeftPressure) {
        this.rearLeftPressure = rearLeftPressure;
        return this;
    }

    public A800Ty setFrontLeftPressure(Float frontLeftPressure) {
        this.frontLeftPressure = frontLeftPressure;
        return this;
    }

    public Float getRearLeftPressure() {
        return rearLeftPressure;
    }

    private Float rearLeftPressure;

    public Integer getFrontLeftTemp() {
        return frontLeftTemp;
    }

    public Float getFrontLeftPressure() {
        return frontLeftPressure;
    }

    public Integer getRearRightTemp() {
        return rearRightTemp;
    }

    public Float getRearRightPressure() {
        return rearRightPressure;
    }

    public Integer getFrontRightTemp() {
        return frontRightTemp;
    }

    public Float getFrontRightPressure() {
        return frontRightPressure;
    }

    private Integer frontRightTemp;
    private Float frontRightPressure;

    public A800Ty setRearLeftTemp(Integer rearLeftTemp) {
        this.rearLeftTemp = rearLeftTemp;
        return this;
    }

    public A800Ty setFrontLeftTemp(Integer frontLeftTemp) {
        this.frontLeftTemp = frontLeftTemp;
        return this;
    }

    public A800Ty setRearRightPressure(Float rearRightPressure) {
        this.rearRightPressure = rearRightPressure;
        return this;
    }

    public A800Ty setFrontRightPressure(Float frontRightPressure) {
        this.frontRightPressure = frontRightPressure;
        return this;
    }

    private Integer rearLeftTemp;

    public Integer getRearLeftTemp() {
        return rearLeftTemp;
    }

    public A800Ty setRearRightTemp(Integer rearRightTemp) {
        this.rearRightTemp = rearRightTemp;
        return this;
    }

    public A800Ty setFrontRightTemp(Integer frontRightTemp) {
        this.frontRightTemp = frontRightTemp;
        return this;
    }

    private Integer rearRightTemp;
    private Float rearRightPressure;

    /**
     * A800Taiya's proxy uses this creator to rebuild the result from a reply parcel.
     */
    public static final Parcelable.Creator<A800Ty> CREATOR = new Parcelable.Creator<A800Ty>() {
        @Override
        public A800Ty createFromParcel(Parcel source) {
            return new A800Ty(source);
        }

        @Override
        public A800Ty[] newArray(int size) {
            return new A800Ty[size];
        }
    };

    /**
     * A new instance inherits code 0, so writeToParcel will write all eight wheel fields.
     */
    public A800Ty() {

    }

    protected A800Ty(Parcel parcel) {
        super(parcel);
        // The read order must match writeToParcel exactly: front left, front right, rear left,
        // rear right, with pressure before temperature for each wheel.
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
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (getCode() == 0) {
            // Each boxed value is unboxed as it is written, so all eight fields must be set before
            // an instance with code 0 is parcelled.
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
