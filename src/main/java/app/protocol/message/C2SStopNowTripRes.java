/*
 * Response to C2SStopNowTripReq with command code 306 and no body fields of its own.
 */
package app.protocol.message;

import app.protocol.task.TaskResponse;

import lombok.ToString;

@SuppressWarnings( {"unused", "WeakerAccess"} )
@ToString(callSuper = true)
public class C2SStopNowTripRes extends TaskResponse<C2SStopNowTripRes>
{
    public C2SStopNowTripRes()
    {
        setCmd((short) 306);
    }
}
