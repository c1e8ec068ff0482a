/*
 * Carries a KgMusic value along with errorCode and errorMsg across a Parcel, nesting the track as
 * its own Parcelable.
 */
package com.zaltatro.auto.proxy.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.auto.proxy.KgMusic;

/**
 * Description 将KGMusic 对象封装
 */
public class KgMusicResult extends BaseResult implements Parcelable {

    /**
     * Set only by the Parcel constructor, so it is null after the public constructor.
     */
    private KgMusic data;

    public KgMusicResult(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    protected KgMusicResult(Parcel in) {
        this(in.readInt(), in.readString());
        // Uses this class's loader so that KgMusic can be found while unparceling. Null data
        // written by writeParcelable reads back as null here.
        data = in.readParcelable(KgMusicResult.class.getClassLoader());
    }

    /**
     * 获取当前音乐对象
     */
    public KgMusic getData() {
        return data;
    }

    public static final Creator<KgMusicResult> CREATOR = new Creator<KgMusicResult>() {
        @Override
        public KgMusicResult createFromParcel(Parcel in) {
            return new KgMusicResult(in);
        }

        @Override
        public KgMusicResult[] newArray(int size) {
            return new KgMusicResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "KgMusicResult{" +
                "data=" + data +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
        // Nests the KgMusic through its own writeToParcel, after the two base fields.
        dest.writeParcelable(data, flags);
    }
}
