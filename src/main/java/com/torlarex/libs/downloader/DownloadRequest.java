/*
 * Value object assembled through the nested Builder. build() passes the builder to the private
 * constructor, which copies each field. The two size fields are package-visible and not final, so
 * code in this package can move them as bytes arrive. getFile() rebuilds the target path on each
 * call.
 */
package com.torlarex.libs.downloader;

/**
 * One download: the url is saved as filePath + fileName. A loadedSize above 0 continues a file
 * already holding that many bytes.
 */
public class DownloadRequest {

    private final String taskId;
    private final String url;
    private final String filePath;
    private final String fileName;
    long totalSize;
    long loadedSize;

    private DownloadRequest(Builder builder) {
        taskId = builder.taskId;
        url = builder.url;
        filePath = builder.filePath;
        fileName = builder.fileName;
        // Unset (null) sizes become 0, so a request built without setLoadedSize starts from the
        // first byte instead of failing on unboxing.
        totalSize = builder.totalSize == null ? 0 : builder.totalSize;
        loadedSize = builder.loadedSize == null ? 0 : builder.loadedSize;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        // Plain concatenation with no separator, so filePath must end with one: "/sdcard/dl/" +
        // "a.apk" gives "/sdcard/dl/a.apk", while "/sdcard/dl" would give "/sdcard/dla.apk".
        return filePath + fileName;
    }

    public static class Builder {
        private String taskId;
        private String url;
        private String filePath;
        private String fileName;
        private Long totalSize;
        private Long loadedSize;

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setTotalSize(Long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public Builder setLoadedSize(Long loadedSize) {
            this.loadedSize = loadedSize;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
