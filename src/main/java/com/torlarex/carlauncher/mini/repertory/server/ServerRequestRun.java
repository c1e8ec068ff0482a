package com.torlarex.carlauncher.mini.repertory.server;

import okhttp3.Call;

/**
 * Supplies a request on demand. run() returns its Call.
 */
public interface ServerRequestRun {
    Call run();
}
