/*
 * Checks the frame and message codecs on a Netty EmbeddedChannel: outbound writes pass through
 * MessageEncoder, and inbound bytes pass through FrameDecoder and its message parser factory. The
 * tests cover the frame layout, a frame split over two reads, and coordinate rounding in a
 * location message. They also cover dropping frames with a bad end byte, leading garbage or an
 * unknown command.
 */
package app.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.protocol.message.C2SRegisterReq;
import app.protocol.message.C2SRegisterRes;
import app.protocol.message2.C2SLocationVer1Warp;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import org.junit.Test;

public class ProtocolCodecTest {
    private final LogSink log = message -> { };

    /**
     * Each use gets a fresh channel, so bytes left in one decoder never carry into the next step.
     */
    private EmbeddedChannel channel() {
        return new EmbeddedChannel(
                new FrameDecoder(new MessageDecoderFactory(true, log), true, log),
                new MessageEncoder(true, log));
    }

    /**
     * Copies the readable bytes out and then releases the buffer, since the encoder's output is
     * reference-counted and readOutbound hands it to the caller.
     */
    private static byte[] bytes(ByteBuf buf) {
        byte[] out = new byte[buf.readableBytes()];
        buf.readBytes(out);
        buf.release();
        return out;
    }

    private byte[] encode(Object message) {
        EmbeddedChannel ch = channel();
        ch.writeOutbound(message);
        return bytes(ch.readOutbound());
    }

    @Test
    public void registerRequestRoundTripsThroughFrames() {
        C2SRegisterReq req = new C2SRegisterReq().setToken("token-abc").setTaskId((short) 1001);
        byte[] frame = encode(req);
        // header, length, cmd 301, task id 1001, token, end byte
        assertEquals(0x78, frame[0] & 0xFF);
        assertEquals(0xAA, frame[1] & 0xFF);
        // The length field counts every byte except the two header bytes, the two length bytes and
        // the end byte, hence frame.length minus 5.
        assertEquals(frame.length - 5, ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF));
        assertEquals(0x16, frame[frame.length - 1]);

        EmbeddedChannel in = channel();
        in.writeInbound(Unpooled.wrappedBuffer(frame));
        C2SRegisterReq decoded = in.readInbound();
        assertEquals(301, decoded.getCmd());
        assertEquals(1001, decoded.getTaskId());
        assertEquals("token-abc", decoded.getToken());
    }

    @Test
    public void frameSplitAcrossReadsIsJoined() {
        // register reply 302 for task 7, online result 2
        byte[] frame = {0x78, (byte) 0xAA, 0, 5, 1, 46, 0, 7, 2, 0x16};
        EmbeddedChannel in = channel();
        in.writeInbound(Unpooled.wrappedBuffer(frame, 0, 4));
        // The first four bytes give the header and length but no payload, so the decoder waits and
        // passes nothing on.
        assertNull(in.readInbound());
        in.writeInbound(Unpooled.wrappedBuffer(frame, 4, frame.length - 4));
        C2SRegisterRes res = in.readInbound();
        assertEquals(7, res.getTaskId());
        assertEquals(2, res.getOnlineRes());
        // toBytes gives back exactly the payload between the length field and the end byte,
        // command first.
        assertArrayEquals(new byte[]{1, 46, 0, 7, 2}, res.toBytes());
    }

    @Test
    public void locationKeepsItsFieldsAndRoundsCoordinates() {
        C2SLocationVer1Warp loc = new C2SLocationVer1Warp();
        loc.setLatitude(31.2345678);
        loc.setLongitude(121.4737011);
        loc.setSpeed((short) 88);
        loc.setTime(1700000000123L);
        loc.setGps(true);
        EmbeddedChannel in = channel();
        in.writeInbound(Unpooled.wrappedBuffer(encode(loc)));
        C2SLocationVer1Warp decoded = in.readInbound();
        // Coordinates keep six decimals: 31.2345678 becomes 31.234568 and 121.4737011 becomes
        // 121.473701, compared to within 1e-9.
        assertEquals(31.234568, decoded.getLatitude(), 1e-9);
        assertEquals(121.473701, decoded.getLongitude(), 1e-9);
        assertEquals(88, decoded.getSpeed());
        assertEquals(1700000000123L, decoded.getTime());
        assertTrue(decoded.isGps());
    }

    @Test
    public void badFramesAreDropped() {
        byte[] good = encode(new C2SRegisterReq().setToken("t").setTaskId((short) 5));

        // a wrong end byte: the frame is consumed and nothing is passed on
        byte[] badEnd = good.clone();
        badEnd[badEnd.length - 1] = 0x17;
        EmbeddedChannel in = channel();
        in.writeInbound(Unpooled.wrappedBuffer(badEnd));
        assertNull(in.readInbound());

        // garbage before a frame: skipped up to the next header byte, then the frame decodes
        byte[] noisy = new byte[good.length + 3];
        // None of the three leading bytes equals the first header byte, so the decoder skips all
        // of them.
        noisy[0] = 1; noisy[1] = 2; noisy[2] = 3;
        System.arraycopy(good, 0, noisy, 3, good.length);
        in = channel();
        in.writeInbound(Unpooled.wrappedBuffer(noisy));
        C2SRegisterReq decoded = in.readInbound();
        assertEquals("t", decoded.getToken());

        // an unknown command: no parser, nothing passed on
        byte[] unknown = {0x78, (byte) 0xAA, 0, 2, 0x7F, 0x7F, 0x16};
        in = channel();
        // The length field 2 covers only the two command bytes 0x7F,0x7F.
        in.writeInbound(Unpooled.wrappedBuffer(unknown));
        assertNull(in.readInbound());

        // a register request with an empty token is rejected by the message
        assertNull(new MessageDecoderFactory(false, log).parse(new byte[]{1, 45, 0, 9}));
        // The encoded payload is command, task id and then the token's bytes, with no length
        // prefix for the token.
        assertArrayEquals(new byte[]{1, 45, 0, 9, 'x'}, new C2SRegisterReq().setToken("x").setTaskId((short) 9).toBytes());
    }
}
