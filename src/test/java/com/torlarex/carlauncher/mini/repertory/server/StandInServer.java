package com.torlarex.carlauncher.mini.repertory.server;

import com.torlarex.carlauncher.mini.ex.net.http.HttpManager;

import org.junit.rules.ExternalResource;

import standin.server.AppHttpServer;

/**
 * Starts the server stand-in for each test and points the app's server calls at it; afterwards
 * the build's loopback address is back (else the stopped stand-in's would stay for later tests).
 */
public class StandInServer extends ExternalResource {

    public final AppHttpServer server = new AppHttpServer();
    private String previous;

    @Override
    protected void before() throws Exception {
        previous = System.setProperty(HttpManager.SERVER_PROPERTY, server.start());
    }

    @Override
    protected void after() {
        if (previous != null) {
            System.setProperty(HttpManager.SERVER_PROPERTY, previous);
        }
        server.stop();
    }
}
