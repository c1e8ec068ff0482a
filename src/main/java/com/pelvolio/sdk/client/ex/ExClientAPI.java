/*
 * Wraps a set of extension commands in a singleton client. Each public method builds a Command
 * stamped with the version read from KLClientAPI, fills in its string parameters, serializes it to
 * JSON with one shared Gson and hands the string to KLClientAPI.execute. Replies come back as JSON
 * strings in ExecuteResult callbacks and are parsed into that command's Result type before being
 * passed to the caller's Result callback. Construction registers one long-lived bind listener,
 * whose replies are fanned out to IBindTingbanListener instances kept in a copy-on-write list. The
 * scene radio command instead stores an id from its reply in shared state that a getter exposes.
 */
package com.pelvolio.sdk.client.ex;

import com.google.gson.Gson;

import com.pelvolio.sdk.client.ExecuteResult;
import com.pelvolio.sdk.client.KLClientAPI;
import com.pelvolio.sdk.client.cmd.Command;
import com.pelvolio.sdk.client.ex.bean.Page;
import com.pelvolio.sdk.client.ex.bean.UserInfo;
import com.pelvolio.sdk.client.ex.cmd.BindListenerCmd;
import com.pelvolio.sdk.client.ex.cmd.BindTingbanCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastCurrentProgramCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastDateCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastProgramDetailCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastProgramListCmd;
import com.pelvolio.sdk.client.ex.cmd.BroadcastRadioDetailCmd;
import com.pelvolio.sdk.client.ex.cmd.CityBroadcastListCmd;
import com.pelvolio.sdk.client.ex.cmd.ContinuePlayCmd;
import com.pelvolio.sdk.client.ex.cmd.GetHistoryCmd;
import com.pelvolio.sdk.client.ex.cmd.GetUserInfoCmd;
import com.pelvolio.sdk.client.ex.cmd.GetVersionCodeCmd;
import com.pelvolio.sdk.client.ex.cmd.IsSubscribedCmd;
import com.pelvolio.sdk.client.ex.cmd.PageCmd;
import com.pelvolio.sdk.client.ex.cmd.RecommendPgcListCmd;
import com.pelvolio.sdk.client.ex.cmd.SceneRadioCmd;
import com.pelvolio.sdk.client.ex.cmd.UnbindTingbanCmd;
import com.pelvolio.sdk.client.util.ClientLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExClientAPI {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to threads that skip the synchronized block.
     */
    private static volatile ExClientAPI mInstance = null;
    /**
     * Prefix for every ClientLog message written by this class.
     */
    private String TAG = "pelvolio.clientsdk.ExClientAPI";
    private final Gson mGson;
    /**
     * Read once from KLClientAPI in the constructor and passed to every command built here, so
     * KLClientAPI must be usable before the first getInstance call.
     */
    private final int mVersion;
    /**
     * Copy-on-write so the notify methods iterate over a snapshot. A listener that adds or removes
     * listeners during a callback causes no ConcurrentModificationException, and the change only
     * takes effect from the next notification.
     */
    private List<IBindTingbanListener> iBindTingbanListeners;
    /**
     * Written by the scene radio reply callback and by setSceneAlbumAudioId; it holds zero until
     * either runs.
     */
    private long sceneAlbumAudioId;
    /**
     * One callback shared for the whole life of the singleton; it is passed with each
     * BindListenerCmd and dispatches bind, unbind and user-info updates to the listeners.
     */
    private ExecuteResult bindlistener;
    private ISceneRadioListener mISceneRadioListener;

    private ExClientAPI() {
        iBindTingbanListeners = new CopyOnWriteArrayList<>();
        bindlistener = new ExecuteResult() {
            @Override
            public void onResult(String data) {
                ClientLog.logI(TAG, "bindlistener onResult:" + data);
                // A null reply is dropped. The branches are tried in order, so a result for which
                // isBind is true never reaches the unbind or state 3 checks, and a result matching
                // none of them notifies no one.
                if (data != null) {
                    BindListenerCmd.Result result = mGson.fromJson(data, BindListenerCmd.Result.class);
                    if (result.isBind()) {
                        notifyOnBind(result.getCode(), result.getUserInfo());
                    } else if (result.isUnBind()) {
                        notifyOnUnBind(result.getCode());
                    } else if (result.state == 3) {
                        notifyOnUpdateUserInfo(result.getUserInfo());
                    }
                }
            }
        };
        // mGson is assigned after bindlistener is created but before setBindListeners sends the
        // command, so it is set by the time that listener can be called back.
        mGson = new Gson();
        mVersion = KLClientAPI.getInstance().getVersion();
        // Registers bindlistener once at construction. Each later call to setBindListeners sends
        // another BindListenerCmd carrying the same callback object.
        setBindListeners();
    }

    public static ExClientAPI getInstance() {
        // The first check avoids taking the lock once the instance exists. The second, made under
        // the class lock, stops two threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (ExClientAPI.class) {
                if (mInstance == null) {
                    mInstance = new ExClientAPI();
                }
            }
        }
        return mInstance;
    }

    private void notifyOnBind(int code, UserInfo userInfo) {
        ClientLog.logI(TAG, "notifyOnBind listeners size:" + iBindTingbanListeners.size() + " code:" + code);
        for (IBindTingbanListener listener : iBindTingbanListeners) {
            listener.onBindTingban(code, userInfo);
        }
    }

    private void notifyOnUnBind(int code) {
        ClientLog.logI(TAG, "notifyOnUnBind listeners size:" + iBindTingbanListeners.size() + " code:" + code);
        for (IBindTingbanListener listener : iBindTingbanListeners) {
            listener.onUnBindTingban(code);
        }
    }

    private void notifyOnUpdateUserInfo(UserInfo userInfo) {
        ClientLog.logI(TAG, "notifyOnUpdateUserInfo listeners size:" + iBindTingbanListeners.size());
        for (IBindTingbanListener listener : iBindTingbanListeners) {
            listener.onUpdateUserInfo(userInfo);
        }
    }

    public void addIBindTingbanListener(IBindTingbanListener listener) {
        ClientLog.logI(TAG, "addIBindTingbanListener:" + listener);
        // Null and duplicate listeners are ignored, so adding the same object twice still gives
        // one callback per event; contains compares with equals.
        if (listener != null && !iBindTingbanListeners.contains(listener)) {
            iBindTingbanListeners.add(listener);
        }
    }

    public void removeIBindTingbanListener(IBindTingbanListener listener) {
        ClientLog.logI(TAG, "removeIBindTingbanListener:" + listener);
        // Removing null, or a listener that was never added, does nothing.
        if (listener != null && iBindTingbanListeners.contains(listener)) {
            iBindTingbanListeners.remove(listener);
        }

    }

    public void setBindListeners() {
        BindListenerCmd mCmd = new BindListenerCmd(mVersion);
        String cmdStr = mGson.toJson(mCmd);
        KLClientAPI.getInstance().execute(cmdStr, bindlistener);
    }

    /**
     * A null reply reaches the callback as null. Otherwise it is turned into the result type with
     * mGson.fromJson. Most getters below follow this pattern.
     */
    public void getRecommendPGCList(final Result<RecommendPgcListCmd.Result> callback) {
        // Sends no parameters; the command carries only mVersion.
        final Command cmd = new RecommendPgcListCmd(mVersion);
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {

            @Override
            public void onResult(String data) {
                if (data == null) {
                    callback.onResult(null);
                } else {
                    RecommendPgcListCmd.Result result = mGson.fromJson(data, RecommendPgcListCmd.Result.class);
                    callback.onResult(result);
                }
            }
        });
    }

    public void gotoPage(Page page) {
        Command cmd = new PageCmd(mVersion);
        // The name returned by page.name() is the only parameter. No reply callback is given, and
        // a null page fails here with a NullPointerException before anything is sent.
        cmd.setParam(new String[] { page.name() });
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr);
    }

    public void bindTingban(String bindKey, String phone, String code) {
        Command cmd = new BindTingbanCmd(mVersion);
        // Parameters travel in this fixed order: bindKey, phone, code. The reply callback discards
        // its data; listeners added with addIBindTingbanListener hear only what bindlistener
        // receives.
        cmd.setParam(new String[] { bindKey, phone, code });
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {

            @Override
            public void onResult(String data) {
                return;
            }
        });
    }

    public void unbindTingban() {
        // Sends no parameters and, like bindTingban, ignores the reply data.
        Command mCmd = new UnbindTingbanCmd(mVersion);
        String cmdStr = mGson.toJson(mCmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {

            @Override
            public void onResult(String data) {
                return;
            }
        });
    }

    public void getUserInfo(final Result<GetUserInfoCmd.Result> callback) {
        final Command cmd = new GetUserInfoCmd(mVersion);
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {

            @Override
            public void onResult(String data) {
                if (data == null) {
                    callback.onResult(null);
                } else {
                    GetUserInfoCmd.Result result = mGson.fromJson(data, GetUserInfoCmd.Result.class);
                    callback.onResult(result);
                }
            }
        });
    }

    public void getKRadioVersionCode(final Result<GetVersionCodeCmd.Result> callback) {
        final Command cmd = new GetVersionCodeCmd(mVersion);
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {
            @Override
            public void onResult(String data) {
                super.onResult(data);
                // Unlike the other getters, a null reply is not forwarded: the callback is not
                // called at all in that case.
                if (data != null) {
                    GetVersionCodeCmd.Result result = mGson.fromJson(data, GetVersionCodeCmd.Result.class);
                    callback.onResult(result);
                }
            }
        });
    }

    public void setCanContinuePlay(boolean canContinuePlay) {
        Command cmd = new ContinuePlayCmd(mVersion);
        // String.valueOf turns the flag into "true" or "false". The reply is ignored.
        cmd.setParam(new String[] { String.valueOf(canContinuePlay) });
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {
            @Override
            public void onResult(String data) {

            }
        });
    }

    public void getBroadcastProgramDetail(long broadcastProgramId,
            final Result<BroadcastProgramDetailCmd.Result> callback) {
        final Command cmd = new BroadcastProgramDetailCmd(mVersion);
        // The id is sent as its decimal text; for example, 1024L becomes "1024".
        cmd.setParam(new String[] { broadcastProgramId + "" });
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {

            @Override
            public void onResult(String data) {
                if (data == null) {
                    callback.onResult(null);
                } else {
                    BroadcastProgramDetailCmd.Result result = mGson.fromJson(data, BroadcastProgramDetailCmd.Result.class);
                    callback.onResult(result);
                }
            }
        });

    }

    public void getBroadcastProgramList(long broadcastId, String date,
            final Result<BroadcastProgramListCmd.Result> callback) {
        final Command cmd = new BroadcastProgramListCmd(mVersion);
        // Two parameters in order: the broadcast id as decimal text, then date passed through
        // unchanged with no check or formatting.
        cmd.setParam(new String[] { broadcastId + "", date });
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {

            @Override
            public void onResult(String data) {
                if (data == null) {
                    callback.onResult(null);
                } else {
                    BroadcastProgramListCmd.Result result = mGson.fromJson(data, BroadcastProgramListCmd.Result.class);
                    callback.onResult(result);
                }
            }
        });
    }

    public void getBroadcastCurrentProgram(long broadcastId, final Result<BroadcastCurrentProgramCmd.Result> callback) {
        final Command cmd = new BroadcastCurrentProgramCmd(mVersion);
        // Single parameter: the broadcast id as decimal text.
        cmd.setParam(new String[] { broadcastId + "" });
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {

            @Override
            public void onResult(String data) {
                if (data == null) {
                    callback.onResult(null);
                } else {
                    BroadcastCurrentProgramCmd.Result result = mGson.fromJson(data, BroadcastCurrentProgramCmd.Result.class);
                    callback.onResult(result);
                }
            }
        });

    }

    public void getBroadcastRadioDetail(long broadcastId, final Result<BroadcastRadioDetailCmd.Result> callback) {
        final Command cmd = new BroadcastRadioDetailCmd(mVersion);
        // Same single decimal-text id parameter as getBroadcastCurrentProgram, but the reply is
        // parsed as the radio detail result.
        cmd.setParam(new String[] { broadcastId + "" });
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {

            @Override
            public void onResult(String data) {
                if (data == null) {
                    callback.onResult(null);
                } else {
                    BroadcastRadioDetailCmd.Result result = mGson.fromJson(data, BroadcastRadioDetailCmd.Result.class);
                    callback.onResult(result);
                }
            }
        });
    }

    public void getCityBroadcastList(int provinceId, int cityId, int type,
            final Result<CityBroadcastListCmd.Result> callback) {
        final Command cmd = new CityBroadcastListCmd(mVersion);
        // Each int becomes its decimal text, in the order province, city, type. For example, 11,
        // 1101, 2 gives {"11", "1101", "2"}.
        cmd.setParam(new String[] { provinceId + "", cityId + "", type + "" });
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {

            @Override
            public void onResult(String data) {
                if (data == null) {
                    callback.onResult(null);
                } else {
                    CityBroadcastListCmd.Result result = mGson.fromJson(data, CityBroadcastListCmd.Result.class);
                    callback.onResult(result);
                }
            }
        });
    }

    public void getBroadcastDate(final Result<BroadcastDateCmd.Result> callback) {
        final Command cmd = new BroadcastDateCmd(mVersion);
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {

            @Override
            public void onResult(String data) {
                if (data == null) {
                    callback.onResult(null);
                } else {
                    BroadcastDateCmd.Result result = mGson.fromJson(data, BroadcastDateCmd.Result.class);
                    callback.onResult(result);
                }
            }
        });
    }

    public void getHistory(final Result<GetHistoryCmd.Result> callback) {
        final Command cmd = new GetHistoryCmd(mVersion);
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {

            @Override
            public void onResult(String data) {
                if (data == null) {
                    callback.onResult(null);
                } else {
                    GetHistoryCmd.Result result = mGson.fromJson(data, GetHistoryCmd.Result.class);
                    callback.onResult(result);
                }
            }
        });
    }

    public void playSceneRadio(String url, String callBack, boolean isOpenSimpleScene, boolean openScreen) {
        final Command cmd = new SceneRadioCmd(mVersion);
        // The parameter order differs from the argument order: url first, then the
        // isOpenSimpleScene flag as "true" or "false", then callBack.
        cmd.setParam(new String[] { url, String.valueOf(isOpenSimpleScene), callBack });

        // When openScreen is set, launchApp is called before the command is serialized and sent,
        // so the launch request goes out first.
        if (openScreen) {
            KLClientAPI.getInstance().launchApp(false, false, 3);
        }
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {
            @Override
            public void onResult(String data) {
                super.onResult(data);
                // A non-null reply replaces sceneAlbumAudioId with the id it carries; a null reply
                // leaves the previous value. No caller callback exists for this command.
                if (data != null) {
                    SceneRadioCmd.Result result = mGson.fromJson(data, SceneRadioCmd.Result.class);
                    sceneAlbumAudioId = result.getSceneAlbumAudioId();
                }
            }
        });
    }

    public void isSubscribed(final Result<IsSubscribedCmd.Result> callback) {
        Command cmd = new IsSubscribedCmd(mVersion);
        final String cmdStr = mGson.toJson(cmd);
        KLClientAPI.getInstance().execute(cmdStr, new ExecuteResult() {
            @Override
            public void onResult(String data) {
                // Every reply, null included, is handed to mGson.fromJson without a check.
                IsSubscribedCmd.Result result = mGson.fromJson(data, IsSubscribedCmd.Result.class);
                callback.onResult(result);
            }
        });
    }

    /**
     * Overwrites the stored id directly; a later scene radio reply replaces it again.
     */
    public void setSceneAlbumAudioId(long sceneAlbumAudioId) {
        this.sceneAlbumAudioId = sceneAlbumAudioId;
    }

    /**
     * Returns the last value stored by a scene radio reply or by setSceneAlbumAudioId. A read
     * right after playSceneRadio may still see the earlier id if the reply has not yet arrived.
     */
    public long getSceneAlbumAudioId() {
        return sceneAlbumAudioId;
    }
}
