/*
 * Generic serializable page of rows plus a total count, with Lombok accessors and chainable
 * setters.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PageResponse<T> implements Serializable {
    /**
     * The defaults give an empty page, with total zero and rows empty.
     */
    private Long total = 0L;

    private List<T> rows = new ArrayList<>();

}
