package com.pelvolio.sdk.client.ex.bean;

/**
 * The radio account's user, as the radio app sends it.
 */
public class UserInfo {
}
