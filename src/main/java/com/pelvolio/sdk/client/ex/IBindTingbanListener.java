package com.pelvolio.sdk.client.ex;

import com.pelvolio.sdk.client.ex.bean.UserInfo;

/**
 * Bind state of the radio account, as the radio app reports it.
 */
public interface IBindTingbanListener {
    void onBindTingban(int code, UserInfo userInfo);

    void onUnBindTingban(int code);

    void onUpdateUserInfo(UserInfo userInfo);
}
