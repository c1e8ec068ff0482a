/*
 * Request with command code 305 and no body, expecting a C2SStopNowTripRes reply.
 */
package app.protocol.message;

import app.protocol.task.TaskRequest;

import lombok.ToString;

@SuppressWarnings( {"unused", "WeakerAccess"} )
@ToString(callSuper = true)
public class C2SStopNowTripReq extends TaskRequest<C2SStopNowTripReq, C2SStopNowTripRes>
{

    public C2SStopNowTripReq()
    {
        setCmd((short) 305);
    }

}
