/*
 * Carries four integer setting flags as a Lombok data bean; a missing flag stays null.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class UserSetResponse {
    private Integer setReveiveTripStart;
    private Integer setNioUseServerTime;
    private Integer setReveiveTripReport;
    private Integer canUseNio;
}
