/*
 * Response with command code 308 that extends the 25-byte trip layout of the version 1 response
 * with a trailing UTF-8 trip path of any length. decodeBody and payload read and write the fields
 * in the same order.
 */
package app.protocol.message;

import app.protocol.ProtocolConstants;
import app.protocol.base.ByteArrays;
import app.protocol.base.ByteUtils;
import app.protocol.base.DoubleBytes;
import app.protocol.base.DoubleFormat;
import app.protocol.base.LongBytes;
import app.protocol.task.TaskResponse;

import lombok.Getter;
import lombok.ToString;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings( {"unused", "WeakerAccess"} )
@Getter
@ToString(callSuper = true)
public class C2SGetClientInfoV2Res extends TaskResponse<C2SGetClientInfoV2Res>
{
    private byte   tripState;     //行程状态
    private long   tripStartTime; //行程开始时间
    private double tripStartLat;  //行程开始坐标
    private double tripStartLon;  //行程开始坐标
    // Starts empty so payload has a path to encode even when nothing was decoded.
    private String tripPath = ""; //行程轨迹

    public C2SGetClientInfoV2Res()
    {
        setCmd((short) 308);
    }

    @Override
    public boolean decodeBody(@NotNull byte[] content)
    {
        // The first 25 bytes follow the fixed layout and everything after is the path, so a
        // 30-byte body gives a 5-byte path and exactly 25 gives an empty one; shorter bodies fail
        // without changing any field.
        if (content.length >= 25) {

            this.tripState = content[0];
            this.tripStartTime = LongBytes.fromBytes(
                    ByteUtils.copyRange(content, 1, 8));
            this.tripStartLat = DoubleBytes.fromBytes(
                    ByteUtils.copyRange(content, 9, 8));
            this.tripStartLon = DoubleBytes.fromBytes(
                    ByteUtils.copyRange(content, 17, 8));
            this.tripPath = new String(
                    ByteUtils.copyRange(content, 25, content.length - 25),
                    ProtocolConstants.UTF8
            );

            return true;
        }

        return false;
    }

    @NotNull
    @Override
    public byte[] payload()
    {
        // Replaces a null path with an empty one so getBytes below cannot throw.
        if (this.tripPath == null) { this.tripPath = ""; }

        return
                ByteArrays.concat(
                        new byte[]{this.tripState},
                        LongBytes.toBytes(this.tripStartTime),
                        DoubleBytes.toBytes(DoubleFormat.round(this.tripStartLat)),
                        DoubleBytes.toBytes(DoubleFormat.round(this.tripStartLon)),
                        this.tripPath.getBytes(ProtocolConstants.UTF8)
                );
    }
}
