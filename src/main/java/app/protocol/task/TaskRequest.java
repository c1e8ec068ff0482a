/*
 * Request messages whose body starts with a 2-byte task id followed by a payload. Subclasses
 * override payload for encoding and decodeBody for decoding, keeping both in the same layout.
 */
package app.protocol.task;

import app.protocol.base.BaseWarp;
import app.protocol.base.ByteArrays;
import app.protocol.base.ByteUtils;
import app.protocol.base.ShortBytes;
import lombok.Getter;

@Getter
public abstract class TaskRequest<T extends TaskRequest, R extends TaskResponse> extends BaseWarp {

    /**
     * 任务编号
     */
    private short taskId;


    @Override
    public boolean decode(byte[] bodyBytes) {
        if (bodyBytes.length >= 2) {
            taskId = ShortBytes.fromBytes(ByteUtils.copyRange(bodyBytes, 0, 2));

            // For a 5-byte body, bytes 0-1 become taskId and the remaining 3 go to decodeBody;
            // bodies under 2 bytes fail.
            return decodeBody(ByteUtils.copyRange(bodyBytes, 2, bodyBytes.length - 2));
        }
        return false;
    }

    /**
     * body解码
     */
    public boolean decodeBody(byte[] bodyBytes) {
        if (bodyBytes.length == 0) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "TaskReq(" +
                "super=" + super.toString() +
                ", taskId=" + getTaskId() +
                ')';
    }


    public T setTaskId(short taskId) {
        this.taskId = taskId;
        // Unchecked cast returning the subclass type T so calls can be chained.
        return (T) this;
    }

    @Override
    public byte[] encodeBody() {
        return ByteArrays.concat(ShortBytes.toBytes(taskId), payload());
    }

    /**
     * 获取载荷
     */
    public byte[] payload() {
        return new byte[]{};
    }

}
