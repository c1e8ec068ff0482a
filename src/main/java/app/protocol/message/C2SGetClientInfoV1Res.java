/*
 * Response with command code 304 carrying a trip state and the trip's start time and coordinates
 * in a fixed 25-byte body, read by decodeBody and written back in the same layout by payload.
 */
package app.protocol.message;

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
public class C2SGetClientInfoV1Res extends TaskResponse<C2SGetClientInfoV1Res>
{
    private byte   tripState;     //行程状态
    private long   tripStartTime; //行程开始时间
    private double tripStartLat;  //行程开始坐标
    private double tripStartLon;  //行程开始坐标

    public C2SGetClientInfoV1Res()
    {
        setCmd((short) 304);
    }

    @Override
    public boolean decodeBody(@NotNull byte[] content)
    {
        // The body must be exactly 1 + 8 + 8 + 8 = 25 bytes: state at offset 0, time at 1,
        // latitude at 9, longitude at 17; any other length fails and leaves the fields untouched.
        if (content.length == 25) {
            tripState = content[0];
            tripStartTime = LongBytes.fromBytes(
                    ByteUtils.copyRange(content, 1, 8));
            tripStartLat = DoubleBytes.fromBytes(
                    ByteUtils.copyRange(content, 9, 8));
            tripStartLon = DoubleBytes.fromBytes(
                    ByteUtils.copyRange(content, 17, 8));

            return true;
        }

        return false;
    }

    @NotNull
    @Override
    public byte[] payload()
    {
        // Coordinates pass through DoubleFormat.round before encoding, so the bytes may differ
        // from the stored fields.
        return  ByteArrays.concat(
                new byte[]{tripState},
                LongBytes.toBytes(tripStartTime),
                DoubleBytes.toBytes(DoubleFormat.round(tripStartLat)),
                DoubleBytes.toBytes(DoubleFormat.round(tripStartLon))
        );
    }
}
