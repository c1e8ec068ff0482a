/*
 * Picture-ad reply that holds a day image string and a night image string, with accessors
 * generated by Lombok @Data.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;

@Data
public class GetAppPicAdResponse {
    private String dayImg;
    private String nightImg;
}
