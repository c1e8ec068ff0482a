/*
 * A Parcelable track record holding IDs, names, an album image path and a duration. The Parcel
 * constructor and writeToParcel must keep the same field order. Every field except albumImagePath
 * is final.
 */
package com.zaltatro.auto.proxy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description 酷狗的音乐对象
 */
public final class KgMusic implements Parcelable {

    //酷狗歌曲的ID
    public final long musicId;
    public final String musicName;
    public final String singerName;
    public final long albumId;
    public final String albumName;
    public String albumImagePath;
    public final long duration;

    /**
     * The read order must match writeToParcel exactly: long, String, String, long, String, String,
     * long. A mismatch shifts every later field.
     */
    protected KgMusic(Parcel in) {
        musicId = in.readLong();
        musicName = in.readString();
        singerName = in.readString();
        albumId = in.readLong();
        albumName = in.readString();
        albumImagePath = in.readString();
        duration = in.readLong();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<KgMusic> CREATOR = new Creator<KgMusic>() {
        @Override
        public KgMusic createFromParcel(Parcel in) {
            return new KgMusic(in);
        }

        @Override
        public KgMusic[] newArray(int size) {
            return new KgMusic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // albumId is quoted in the output even though it is a long.
        return "KgMusic{id=" + musicId + ", musicName='" + musicName + '\'' + ", singerName='" + singerName + '\'' + ", albumId='" + albumId + '\'' + ", albumName='" + albumName + '\'' + ", albumImagePath='" + albumImagePath + '\'' + ", duration=" + duration + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mirrors the Parcel constructor. Adding a field means changing both
        // methods at the same position.
        dest.writeLong(musicId);
        dest.writeString(musicName);
        dest.writeString(singerName);
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeString(albumImagePath);
        dest.writeLong(duration);
    }
}
