/*
 * Mutable record of one download task: source url, display name and icon, target file path and
 * name, byte counts, a type and a state code. Every field is a boxed type, so any of them can be
 * null until it is set, and each setter returns the same object for chaining. No method here
 * checks that loadedSize stays at or below totalSize, or that state holds one of the STATE_
 * constants.
 */
package com.torlarex.carlauncher.mini.repertory.db.entiy;

/**
 * 下载任务
 */

public class DownloadItem {
    /**
     * This is the only type constant declared; type is a plain Integer, so other values are not
     * rejected.
     */
    public static final int TYPE_APP = 100;
    /**
     * These are the codes listed for the state field. setState accepts any Integer, including
     * null, so they are not enforced.
     */
    public static final int STATE_RUN = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_ERROR = 4;
    public DownloadItem() {
    }

    /**
     * Parameters follow the field order below. Several are adjacent Longs, Strings or Integers, so
     * swapping two of the same type still compiles; check the order at each call.
     */
    public DownloadItem(Long id, Long totalSize, Long loadedSize, String name, String icon, String url, Integer state, Integer type, String filePath, String fileName) {
        this.id = id;
        this.totalSize = totalSize;
        this.loadedSize = loadedSize;
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.state = state;
        this.type = type;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    /**
     * The id is a boxed Long, so an item built with the no-argument constructor has a null id
     * until setId is called.
     */
    private Long id;
    /**
     * Unboxing either size while it is null throws NullPointerException, so check both before
     * doing arithmetic such as loadedSize / totalSize.
     */
    private Long totalSize;
    private Long loadedSize;
    private String name;
    private String icon;
    private String url;
    private Integer state;//下载状态
    private Integer type;//类型
    private String filePath;
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public Long getLoadedSize() {
        return loadedSize;
    }

    public String getName() {
        return name;
    }

    public Integer getState() {
        return state;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public DownloadItem setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadItem setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public DownloadItem setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public DownloadItem setId(Long id) {
        this.id = id;
        return this;
    }

    public DownloadItem setLoadedSize(Long loadedSize) {
        this.loadedSize = loadedSize;
        return this;
    }

    public DownloadItem setName(String name) {
        this.name = name;
        return this;
    }

    public DownloadItem setState(Integer state) {
        this.state = state;
        return this;
    }

    public DownloadItem setTotalSize(Long totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public DownloadItem setType(Integer type) {
        this.type = type;
        return this;
    }

    public DownloadItem setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        return "DownloadItem{" +
                "id=" + id +
                ", totalSize=" + totalSize +
                ", loadedSize=" + loadedSize +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", state=" + state +
                ", type=" + type +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
