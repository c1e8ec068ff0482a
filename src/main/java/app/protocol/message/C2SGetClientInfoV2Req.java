/*
 * Request with command code 307 and no body, typed by its generics to expect a
 * C2SGetClientInfoV2Res reply.
 */
package app.protocol.message;

import app.protocol.task.TaskRequest;

import lombok.ToString;

@SuppressWarnings( {"unused", "WeakerAccess"} )
@ToString(callSuper = true)
public class C2SGetClientInfoV2Req extends TaskRequest<C2SGetClientInfoV2Req, C2SGetClientInfoV2Res>
{

    public C2SGetClientInfoV2Req()
    {
        setCmd((short) 307);
    }

}
