/*
 * Wraps one Action constant in an event object that cannot change after construction; the enum
 * names the page, home, driving and dock requests a sender can make.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.event;

public class ActionEvent {
    public enum Action {
        GO_FRIST_PAGE,
        GO_APP_PAGE,
        NEXT_PAGE,
        PRE_PAGE,
        GOHOME1,
        GOHOME2,
        GO_DRIVING,
        CHANGE_DOCK_APP
    }

    private Action action;

    public ActionEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
