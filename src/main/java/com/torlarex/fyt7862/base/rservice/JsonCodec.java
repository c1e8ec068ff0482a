package com.torlarex.fyt7862.base.rservice;

import com.google.gson.Gson;

/**
 * The JSON codec of the bridge messages; codec and gson are the same instance.
 */
public class JsonCodec {
    public static Gson codec = new Gson();
    public static Gson gson = codec;
}
