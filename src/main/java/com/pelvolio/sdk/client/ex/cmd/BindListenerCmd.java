/*
 * Command named "bindListener" with a version, plus the shape of the bind-state reply it receives.
 */
package com.pelvolio.sdk.client.ex.cmd;

import com.pelvolio.sdk.client.cmd.Command;

import com.pelvolio.sdk.client.ex.bean.UserInfo;

public class BindListenerCmd extends Command {
    public BindListenerCmd(int version) {
        super("bindListener", version);
    }

    /**
     * Bind state pushed by the radio app: 1 bound, 2 unbound, 3 user info changed.
     */
    public static class Result {
        /**
         * Only 1 and 2 are tested here; any other value, such as 3, makes both isBind and isUnBind
         * false.
         */
        public int state;
        private int code;
        private UserInfo userInfo;

        public boolean isBind() {
            return state == 1;
        }

        public boolean isUnBind() {
            return state == 2;
        }

        public int getCode() {
            return code;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }
}
