/*
 * Splits inbound bytes into frames of a two-byte header, a two-byte unsigned content length, the
 * content and a 0x16 end byte, and parses each content through the WarpDecoder. Returning null
 * emits nothing: it either rewinds to the frame start to wait for more bytes, or consumes bytes to
 * drop a bad frame or to resynchronise on a header.
 */
package app.protocol;

import app.protocol.base.ByteUtils;
import app.protocol.base.BaseWarp;
import app.protocol.base.ShortBytes;
import app.protocol.base.WarpDecoder;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 解码协议包
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class FrameDecoder extends LengthFieldBasedFrameDecoder
{
    private WarpDecoder messageFactory;
    protected boolean debug;
    private LogSink slf4jLogger;

    public FrameDecoder(WarpDecoder messageFactory, boolean logging, LogSink logger) {
        super(0x7FFF, 2, 2);
        this.messageFactory = messageFactory;
        this.debug = logging;
        this.slf4jLogger = logger;
    }


    // Logs a non-empty message and, in debug mode, the result, then returns the result unchanged.
    @Nullable
    private Object logResult(@Nullable Object result, @Nullable String message) {
        if (message != null && message.length() > 0) { this.slf4jLogger.log(message); }
        if (this.debug) { this.slf4jLogger.log("解析出来的数据:" + result); }
        return result;
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, @NotNull ByteBuf in) {

        //最小长度为 2 + 2 + 1 ，这里只验证了头信息，数据长度在实际读取的时候还会进行一次检测

        int size = in.readableBytes();
        if (size <= 5) {
            //剩下的数据包大小有问题,继续等待数据包资料
            return logResult(null, "数据包过小");
        }

            in.markReaderIndex();
        if (this.debug) {
            byte[] content = new byte[in.readableBytes()];
            in.readBytes(content);
            this.slf4jLogger.log("收到数据:" + ByteUtils.toHex(content));
            in.resetReaderIndex();
            in.markReaderIndex();
        }

        //不是我们厂商头信息
        short headerCode = in.readShort();

        if (headerCode != ProtocolConstants.HEADER_CODE) {
            this.slf4jLogger.log("数据头错误,当前头信息为:" + ByteUtils.toHex(ShortBytes.toBytes(headerCode)));
            in.resetReaderIndex();
            in.readByte();
            // Scans the remaining bytes one at a time; on the first byte equal to the first header
            // byte it rewinds onto that byte and returns, so the next call retries there;
            // otherwise every byte is consumed.
            for (int i = 0; i < size - 1; i++) {
                in.markReaderIndex();
                if (in.readByte() == ProtocolConstants.HEADER[0]) {
                    in.resetReaderIndex();
                    return logResult(null, "数据错乱,但是已经找到可能的头信息");
                }
            }
            return logResult(null, "数据错乱,且没找到头信息");
        }

        //读取数据长度
        int contentSize = in.readUnsignedShort();
        // The length counts only the content, so one more byte is needed for the end marker; with
        // contentSize 10, eleven bytes must follow the four header bytes.
        if (in.readableBytes() < contentSize + 1) {
            in.resetReaderIndex();
            return logResult(null, "数据长度错误,标记长度为:" + contentSize + " 实际长度为" + in.readableBytes());
        }

        byte[] contentBytes = new byte[contentSize];
        in.readBytes(contentBytes);
        byte end = in.readByte();

        // By this point the whole frame has been read, so a wrong end byte drops it.
        if (end != (byte) 0x16) {
            return logResult(null, "数据结束位错误");
        }

        if (this.debug) { this.slf4jLogger.log("解密出来的数据:" + ByteUtils.toHex(contentBytes)); }

        BaseWarp warp = this.messageFactory.parse(contentBytes);

        if (warp != null) { return logResult(warp, ""); }

        return logResult(null, "数据包没有解析器解析!!!!");
    }
}
