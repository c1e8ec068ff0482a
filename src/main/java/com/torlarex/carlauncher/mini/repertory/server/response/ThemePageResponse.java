/*
 * Fixes the page element type to UserThemeDto and adds no fields.
 */
package com.torlarex.carlauncher.mini.repertory.server.response;

public class ThemePageResponse extends PageResponse<UserThemeDto> {

}
