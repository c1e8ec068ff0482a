/*
 * Holds a list of device ranking rows, each with a device name, open count and car name, beside a
 * top-level open count and car name.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class GetDeviceRankingRsponse {
    private List<DeviceRankingDto> deviceInfos;
    private Long openCount;
    private String carName;

    @Data
    @Accessors(chain = true)
    public static class DeviceRankingDto {
        private String deviceName;
        private Long openCount;
        private String carName;
    }
}
