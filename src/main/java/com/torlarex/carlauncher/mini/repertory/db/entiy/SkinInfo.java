/*
 * Describes one skin: an identifying mark, name, cover, author details and version, and exposes
 * its name through NamedItem. Two SkinInfo objects count as equal when their marks match, whatever
 * the other fields hold. hashCode is built from mark alone, so hash-based collections follow the
 * same rule. Setters return this for chaining.
 */
package com.torlarex.carlauncher.mini.repertory.db.entiy;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

/**
 * 皮肤信息
 */

public class SkinInfo implements NamedItem {

    public SkinInfo() {
    }

    public SkinInfo(String mark, String name, String cover, String author, String authorPic, Integer version) {
        this.mark = mark;
        this.name = name;
        this.cover = cover;
        this.author = author;
        this.authorPic = authorPic;
        this.version = version;
    }

    private String mark;
    private String name;
    private String cover;
    private String author;
    private String authorPic;
    private Integer version;

    /**
     * Two skins with the same mark but different names or versions are equal. For null or any
     * object that is not a SkinInfo, the call falls to Object's identity check, which cannot
     * match, so the result is false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SkinInfo) {
            return ObjectUtils.equal(mark, ((SkinInfo) obj).getMark());
        }
        return super.equals(obj);
    }

    /**
     * Uses mark alone so that objects equal by mark land in the same bucket; a null mark hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        return mark == null ? 0 : mark.hashCode();
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public String getCover() {
        return cover;
    }

    public String getMark() {
        return mark;
    }

    @Override
    public String getName() {
        return name;
    }

    public Integer getVersion() {
        return version;
    }

    public SkinInfo setAuthor(String author) {
        this.author = author;
        return this;
    }

    public SkinInfo setAuthorPic(String authorPic) {
        this.authorPic = authorPic;
        return this;
    }

    public SkinInfo setCover(String cover) {
        this.cover = cover;
        return this;
    }

    /**
     * Changing mark changes both equality and the hash code, so do not call this on an object
     * already held in a HashSet or used as a HashMap key.
     */
    public SkinInfo setMark(String mark) {
        this.mark = mark;
        return this;
    }

    public SkinInfo setName(String name) {
        this.name = name;
        return this;
    }

    public SkinInfo setVersion(Integer version) {
        this.version = version;
        return this;
    }

    @Override
    public String toString() {
        return "SkinInfo{" +
                "mark='" + mark + '\'' +
                ", name='" + name + '\'' +
                ", cover='" + cover + '\'' +
                ", author='" + author + '\'' +
                ", authorPic='" + authorPic + '\'' +
                ", version=" + version +
                '}';
    }
}
