/*
 * Holds status, info and infocode; Lombok @Data generates getters, setters, equals and toString.
 */
package com.torlarex.carlauncher.mini.repertory.web.amap.res;

import lombok.Data;

@Data
public class BaseRes {
    private Integer status;
    private String info;
    private Integer infocode;
}
