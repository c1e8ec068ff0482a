/*
 * Field-less marker class; an instance carries no data beyond its type.
 */
package com.torlarex.carlauncher.mini.ex.lukuang.event;

public class PNavEventEmpty {
}
