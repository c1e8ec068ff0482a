package com.torlarex.carlauncher.mini.service.exclusive;

/**
 * Tags tire and vehicle events with the car that produced them. NONE: the car is not known yet.
 */
public enum CarModel {
    ZOTYE_M12,

    AC822X,

    NONE,

    MX6DQ,

    A800V
}
