/*
 * Login request with command code 301 whose whole body is a UTF-8 token, expecting a
 * C2SRegisterRes reply.
 */
package app.protocol.message;

import app.protocol.ProtocolConstants;
import app.protocol.task.TaskRequest;

import lombok.Getter;
import lombok.ToString;

import org.jetbrains.annotations.NotNull;

/**
 * 客户端登录信息
 */
@SuppressWarnings( {"WeakerAccess", "unused"} )
@Getter
@ToString(callSuper = true)
public class C2SRegisterReq extends TaskRequest<C2SRegisterReq, C2SRegisterRes>
{
    public C2SRegisterReq()
    {
        setCmd((short) 301);
    }

    private String token;

    // Returns this so the token can be set while building the request.
    @NotNull
    public C2SRegisterReq setToken(String token)
    {
        this.token = token;
        return this;
    }

    @Override
    public boolean decodeBody(@NotNull byte[] content)
    {
        // An empty body is rejected, so a decoded token always comes from at least one byte.
        if (content.length > 0) {
            token = new String(
                content,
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
        return token.getBytes(ProtocolConstants.UTF8);
    }
}
