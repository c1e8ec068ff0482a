/*
 * Login response with command code 302 whose body is the single online result byte.
 */
package app.protocol.message;

import app.protocol.task.TaskResponse;

import lombok.Getter;
import lombok.ToString;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings( {"unused", "WeakerAccess"} )
@Getter
@ToString(callSuper = true)
public class C2SRegisterRes extends TaskResponse<C2SRegisterRes>
{
    private byte onlineRes = 1; //上线结果，默认为 1

    public C2SRegisterRes()
    {
        setCmd((short) 302);
    }

    @Override
    public boolean decodeBody(@NotNull byte[] content)
    {
        // Only a one-byte body is accepted; otherwise onlineRes keeps its previous value,
        // initially 1.
        if (content.length == 1) {
            onlineRes = content[0];
            return true;
        }
        return false;
    }

    @NotNull
    @Override
    public byte[] payload()
    {
        return new byte[]{onlineRes};
    }
}
