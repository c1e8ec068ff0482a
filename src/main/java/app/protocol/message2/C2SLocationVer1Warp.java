/*
 * Location report, command 102, whose 27-byte body holds latitude, longitude, speed, time and a
 * GPS flag at fixed offsets. decode reads the fields from a received body, and encodeBody writes
 * them in the same order for toBytes.
 */
package app.protocol.message2;

import app.protocol.base.ByteArrays;
import app.protocol.base.ByteUtils;
import app.protocol.base.DoubleBytes;
import app.protocol.base.DoubleFormat;
import app.protocol.base.LongBytes;
import app.protocol.base.ShortBytes;
import lombok.Getter;
import lombok.Setter;

/**
 * 102 上报定位
 */
@Getter
@Setter
public class C2SLocationVer1Warp extends C2SWarp {

    /**
     * 纬度
     */
    public double latitude;

    /**
     * 经度
     */
    public double longitude;

    /**
     * 速度
     */
    public short speed;

    /**
     * 上报时间戳
     */
    public long time;

    /**
     * 是否GPS定位
     */
    public boolean isGps;

    public C2SLocationVer1Warp() {
        setCmd((short) 102);
    }


    @Override
    public boolean decode(byte[] bodyBytes) {
        // 8 + 8 + 2 + 8 + 1 字节
        if (bodyBytes.length >= 27) {
            // Offsets: latitude 0-7, longitude 8-15, speed 16-17, time 18-25, flag 26; bytes past
            // 26 are ignored.
            latitude = DoubleBytes.fromBytes(ByteUtils.copyRange(bodyBytes, 0, 8));
            longitude = DoubleBytes.fromBytes(ByteUtils.copyRange(bodyBytes, 8, 8));
            speed = ShortBytes.fromBytes(ByteUtils.copyRange(bodyBytes, 16, 2));
            time = LongBytes.fromBytes(ByteUtils.copyRange(bodyBytes, 18, 8));
            // Only the value 1 counts as GPS; any other byte reads as false.
            isGps = ByteUtils.copyRange(bodyBytes, 26, 1)[0] == 1;
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "C2SLocationVer1Warp{" +
                "lat=" + latitude +
                ", lon=" + longitude +
                ", speed=" + speed +
                ", time=" + time +
                ", isGps=" + isGps +
                '}';
    }

    @Override
    public byte[] encodeBody() {
        // Latitude and longitude are rounded to six decimals before encoding, so 31.2345678 goes
        // out as 31.234568; decode applies no rounding.
        return ByteArrays.concat(
                DoubleBytes.toBytes(DoubleFormat.round(latitude)),
                DoubleBytes.toBytes(DoubleFormat.round(longitude)),
                ShortBytes.toBytes(speed),
                LongBytes.toBytes(time),
                new byte[]{isGps ? (byte) 1 : (byte) 0}
        );
    }


}
