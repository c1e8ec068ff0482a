package com.torlarex.libs.materialdialogs;

/**
 * The button of a {@link MaterialDialog} that was pressed.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
