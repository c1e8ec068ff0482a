package app.protocol;

import app.protocol.base.ShortBytes;

import org.jetbrains.annotations.NotNull;

import java.nio.charset.Charset;

/**
 * 协议常量定义
 *
 */
@SuppressWarnings({ "WeakerAccess", "Log4jConfigurationValidator", "unused" })
public class ProtocolConstants
{
    /**
     * 协议头
     */
    static final byte[] HEADER = new byte[]{0x78, (byte) 0xAA};

    /**
     * 协议头当做 SHORT 的值
     */
    static final short HEADER_CODE = ShortBytes.fromBytes(HEADER);

    /**
     * UTF-8 代码页
     */
    @NotNull
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
