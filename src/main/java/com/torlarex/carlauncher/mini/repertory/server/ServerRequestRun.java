package com.torlarex.carlauncher.mini.repertory.server;

import d.e_2;

/**
 * Supplies a request on demand. run() returns its e_2 handle.
 */
public interface ServerRequestRun {
    e_2 run();
}
