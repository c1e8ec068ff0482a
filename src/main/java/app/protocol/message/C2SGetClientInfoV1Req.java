/*
 * Request with command code 303 and no body, typed by its generics to expect a
 * C2SGetClientInfoV1Res reply.
 */
package app.protocol.message;

import app.protocol.task.TaskRequest;

import lombok.ToString;

@SuppressWarnings( {"unused", "WeakerAccess"} )
@ToString(callSuper = true)
public class C2SGetClientInfoV1Req extends TaskRequest<C2SGetClientInfoV1Req, C2SGetClientInfoV1Res>
{

    public C2SGetClientInfoV1Req()
    {
        setCmd((short) 303);
    }

}
