package com.pelvolio.sdk.client.ex.bean;

/**
 * Pages of the radio app that gotoPage opens by name.
 */
public enum Page {
}
