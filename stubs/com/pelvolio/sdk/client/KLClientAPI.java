// Stand-in for the radio client SDK's link to the radio app (com.pelvolio.sdk.client.KLClientAPI).
// A command (the JSON string the ex API builds) goes to the radio app attached with setRadioApp,
// which answers through the given ExecuteResult, at once or later, once or many times (listener
// commands). With no radio app attached (the app is not installed) the answer is null at once.
package com.pelvolio.sdk.client;

public class KLClientAPI {
    /** Protocol version the commands carry. */
    public static final int VERSION = 1;

    /** The other side: the radio app. */
    public interface RadioApp {
        void onCommand(String cmd, ExecuteResult reply);

        void onLaunch(boolean background, boolean autoPlay, int page);
    }

    private static KLClientAPI instance;
    private RadioApp radioApp;

    public static synchronized KLClientAPI getInstance() {
        if (instance == null) {
            instance = new KLClientAPI();
        }
        return instance;
    }

    public void setRadioApp(RadioApp radioApp) {
        this.radioApp = radioApp;
    }

    public int getVersion() {
        return VERSION;
    }

    public void execute(String cmd) {
        execute(cmd, new ExecuteResult());
    }

    public void execute(String cmd, ExecuteResult result) {
        RadioApp app = radioApp;
        if (app == null) {
            result.onResult(null);
        } else {
            app.onCommand(cmd, result);
        }
    }

    public void launchApp(boolean background, boolean autoPlay, int page) {
        RadioApp app = radioApp;
        if (app != null) {
            app.onLaunch(background, autoPlay, page);
        }
    }
}
