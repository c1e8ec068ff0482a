/*
 * Base type for model objects; withType ignores its argument and returns this unchanged.
 */
package com.torlarex.carlauncher.mini.ex.model;

import com.torlarex.carlauncher.mini.ex.protocol3.ControllerType;

public class ModelBase {

    public ModelBase withType(ControllerType type) {
        return this;
    }
}
