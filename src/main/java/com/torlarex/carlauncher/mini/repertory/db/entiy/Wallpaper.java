/*
 * Row object for the WALLPAPER table that WallpaperDao reads and writes: a text id as key, an
 * image path and a type code. Setters return this for chaining.
 */
package com.torlarex.carlauncher.mini.repertory.db.entiy;

/**
 * description:壁纸
 */
public class Wallpaper {

    /**
     * Values for type. Since type is a nullable Integer, a missing type is null rather than DAY.
     */
    public static final int DAY = 0;
    public static final int NIGHT = 1;

    /**
     * WallpaperDao uses this as the primary key and does not fill it after insert, so set it
     * before saving.
     */
    private String id;

    private String path;

    private Integer type;

    public Wallpaper() {
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public Integer getType() {
        return type;
    }

    public Wallpaper setId(String id) {
        this.id = id;
        return this;
    }

    public Wallpaper setPath(String path) {
        this.path = path;
        return this;
    }

    public Wallpaper setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "Wallpaper{" +
                "id='" + id + '\'' +
                ", path='" + path + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * WallpaperDao.readEntity calls this with columns in ID, PATH, TYPE order, so changing the
     * parameter order breaks loading.
     */
    public Wallpaper(String id, String path, Integer type) {
        this.id = id;
        this.path = path;
        this.type = type;
    }
}
