/*
 * Serializable response carrying one Integer flag, with a Lombok-generated getter, setter and
 * toString; the flag stays null until it is set.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class ChDevResponse implements Serializable {
    @Getter
    @Setter
    private Integer isChannelDevOn;
}
