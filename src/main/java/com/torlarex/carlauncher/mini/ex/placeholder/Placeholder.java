/*
 * Declares an empty public class with no fields or methods.
 */
package com.torlarex.carlauncher.mini.ex.placeholder;

public class Placeholder {
}
