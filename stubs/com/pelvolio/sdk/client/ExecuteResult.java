// Stand-in for the radio client SDK's reply callback (com.pelvolio.sdk.client.ExecuteResult):
// the radio app's reply to one command, null when there is none.
package com.pelvolio.sdk.client;

public class ExecuteResult {
    public void onResult(String data) {
    }
}
