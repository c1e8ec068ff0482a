/*
 * Shared constants: three negative error codes and the server's base URL.
 */
package com.torlarex.carlauncher.mini.repertory.server;

public class ServerConstant {

    public static final int NET_ERROR = -1000;

    public static final int RES_ERROR = -1001;

    public static final int SIGN_ERROR = -1002;

    public static final String SERVER_URL = "https://app.launcher.example/";

}
