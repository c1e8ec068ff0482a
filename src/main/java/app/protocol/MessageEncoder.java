/*
 * Frames each outgoing message as the mirror of FrameDecoder: the header, the content length as
 * two bytes, the content from toBytes, and a 0x16 end byte. A null content writes nothing.
 */
package app.protocol;

import app.protocol.base.BaseWarp;
import app.protocol.base.ByteArrays;
import app.protocol.base.ByteUtils;
import app.protocol.base.ShortBytes;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import org.jetbrains.annotations.NotNull;

/**
 *
 * 编码需要发送到终端的数据包
 *
 */
@SuppressWarnings( {"WeakerAccess", "unused"} )
public class MessageEncoder extends MessageToByteEncoder<BaseWarp>
{
    private boolean debug;
    private LogSink slf4jLogger;

    public MessageEncoder(boolean debug, LogSink logger) {
        this.debug = debug;
        this.slf4jLogger = logger;
    }


    @Override
    protected void encode(@NotNull ChannelHandlerContext ctx, @NotNull BaseWarp msg, @NotNull ByteBuf out) {
        byte[] content = msg.toBytes();

        if (this.debug) {
            this.slf4jLogger.log("start Encoder:" + msg);
            this.slf4jLogger.log("等待发出的数据:" + ByteUtils.toHex(content));
        }

        if (content != null) {
            // A 3-byte content gives an 8-byte frame; the short cast keeps only the low 16 bits,
            // and FrameDecoder reads them back as unsigned, so lengths up to 65535 round-trip.
            byte[] messageOut           = ByteArrays.concat(ProtocolConstants.HEADER, ShortBytes.toBytes((short)content.length), content, new byte[]{0x16});

            if (this.debug) { this.slf4jLogger.log("发出的数据:" + ByteUtils.toHex(messageOut)); }

            out.writeBytes(messageOut);
            ctx.flush();
        }
    }
}
