/*
 * Carries only a theme's two rating totals, which UserThemeDto also holds, with chainable setters.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@ToString
public class UserThemeStar {
    private Integer totalScore;//总分
    private Integer scoringCount;//参与分数总人数
}
