/*
 * Holds the sip string and sport integer of the server-info reply; Lombok @Data supplies the
 * accessors.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;

@Data
public class NioServiceResponse {
    private String sip;
    private Integer sport;
}
