package com.torlarex.carlauncher.mini.service.exclusive;

/**
 * Tags tire and vehicle events with the car that produced them.
 */
public enum CarModel {
    ZOTYE_M12,

    AC822X
}
