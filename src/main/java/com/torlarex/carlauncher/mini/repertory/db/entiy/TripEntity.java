/*
 * Mutable record for one trip: an id, creation and modification times, a text content field and a
 * state code. The class does no work beyond storing the values. Every field is boxed and may be
 * null, and setters return this for chaining.
 */
package com.torlarex.carlauncher.mini.repertory.db.entiy;

/**
 * description:行程
 */
public class TripEntity {

    /**
     * These are the values listed for state. setState accepts any Integer, so nothing here stops
     * other numbers or null.
     */
    public static final int STATE_RUN = 1;//正在行程中
    public static final int STATE_UPLOADED = 3;//上传成功
    public static final int STATE_WAIT_UPLOAD = 2;//待上传

    private Long id;

    /**
     * Both times are Longs with no unit fixed by this class; keep them in the same unit if any
     * code compares createTime with modifyTime.
     */
    private Long createTime;

    private String content;

    /**
     * 状态
     * {@link #STATE_RUN}
     * {@link #STATE_UPLOADED}
     * {@link #STATE_WAIT_UPLOAD}
     */
    private Integer state;

    private Long modifyTime;

    public TripEntity() {
    }

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public Integer getState() {
        return state;
    }

    public TripEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public TripEntity setCreateTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    public TripEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public TripEntity setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public TripEntity setState(Integer state) {
        this.state = state;
        return this;
    }

    @Override
    public String toString() {
        return "TripEntity{" +
                "id=" + id +
                ", createTime=" + createTime +
                ", content='" + content + '\'' +
                ", state=" + state +
                ", modifyTime=" + modifyTime +
                '}';
    }

    /**
     * Parameters follow the field order, with content coming before state.
     */
    public TripEntity(Long id, Long createTime, String content, Integer state, Long modifyTime) {
        this.id = id;
        this.createTime = createTime;
        this.content = content;
        this.state = state;
        this.modifyTime = modifyTime;
    }
}
