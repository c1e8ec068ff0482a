/*
 * Declares an interface with no methods, so it places no contract on implementers.
 */
package com.torlarex.carlauncher.mini.view.activity.set;

public interface SetPageCallback {
}
