/*
 * Turns the content of one frame into a typed message: the first two bytes select a message class
 * by command code, a fresh instance is created, and the remaining bytes are given to that
 * instance's decode. The message is returned only when decode reports success, so unknown codes,
 * data too short for a code and rejected bodies all yield null.
 */
package app.protocol;

import app.protocol.base.BaseWarp;
import app.protocol.base.ByteUtils;
import app.protocol.base.ShortBytes;
import app.protocol.base.WarpDecoder;
import app.protocol.message.C2SGetClientInfoV1Req;
import app.protocol.message.C2SGetClientInfoV1Res;
import app.protocol.message.C2SGetClientInfoV2Req;
import app.protocol.message.C2SGetClientInfoV2Res;
import app.protocol.message.C2SRegisterReq;
import app.protocol.message.C2SRegisterRes;
import app.protocol.message.C2SStopNowTripReq;
import app.protocol.message.C2SStopNowTripRes;
import app.protocol.message2.C2SLocationVer1Warp;
import app.protocol.message2.S2CDeviceCmd;
import app.protocol.message2.S2CHeartbeat;
import app.protocol.message2.S2COtherLogin;
import app.protocol.message2.S2CTripEnd;
import app.protocol.message2.S2CTripStart;

import org.jetbrains.annotations.Nullable;

/**
 * 负责解析所有数据包
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class MessageDecoderFactory extends WarpDecoder
{
    private LogSink slf4jLogger;
    // The debug flag goes to the superclass and is read back below as this.debug.
    public MessageDecoderFactory(boolean debug, LogSink logger) {
        super(debug);
        this.slf4jLogger=logger;
    }

    @Nullable
    @Override
    public BaseWarp parse(@Nullable byte[] data) {
        // At least two bytes are needed for the command code; exactly two gives the decoder an
        // empty body.
        if (data == null || data.length < 2) { return null; }
        boolean decode = false;
        BaseWarp message;

        short cmd = ShortBytes.combine(data[0], data[1]);

        // Codes 101, 102 and 201 to 205 select classes from the message2 package, and 301 to 308
        // select the request and response classes of the message package, whose constructors set
        // the same code; any other code leaves message null.
        switch (cmd) {
            case 101 :
                message= new app.protocol.message2.C2SHeartbeat();
                break;
                case 201:
                //心跳包
                message = new S2CHeartbeat();
                break;
                case 202:
                message = new S2COtherLogin();
                break;
            case 203:
                message = new S2CDeviceCmd();
                break;
            case 204: //S2CTripEnd
                message = new S2CTripEnd();
                break;
            case 205: //S2CTripStart
                message = new S2CTripStart();
                break;
                case 301:
                message = new C2SRegisterReq();
                break;
                case 302:
                message = new C2SRegisterRes();
                break;
            case 303:
                message = new C2SGetClientInfoV1Req();
                break;
            case 304:
                message = new C2SGetClientInfoV1Res();
                break;
                case 305:
                message = new C2SStopNowTripReq();
                break;
                case 306:
                message = new C2SStopNowTripRes();
                break;
            case 307:
                message = new C2SGetClientInfoV2Req();
                break;
            case 308:
                message = new C2SGetClientInfoV2Res();
                break;
                case 102://上报位置 version 1
                message = new C2SLocationVer1Warp();
                break;
            default:
                message = null;
        }


        if (this.debug) { this.slf4jLogger.log("当前包为:" + message); }
        // copyRange takes an offset and a length, so a 10-byte packet yields an 8-byte body
        // starting right after the code.
        if (message != null) { decode = message.decode(ByteUtils.copyRange(data, 2, data.length - 2)); }
        if (this.debug) { this.slf4jLogger.log("解析成功:" + message); }

        if (decode) { return message; }

        return null;
    }
}
