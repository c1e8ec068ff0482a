/*
 * Settings page built from R.layout.set_fk whose initView attaches a click handler and a starting
 * summary to each of its seven bound rows. Four rows each let the user pick an app: the display
 * name and class are persisted under that row's own numbered keys, and the name becomes the row
 * summary. One row reloads the shared ActionDispatcher and confirms with a toast, and one opens an
 * SFKStudy. The last row lists every FangkongType, saves the choice and then refreshes
 * ProtocolManager. initView dereferences every bound field, so the fields must be filled by
 * SFkView_ViewBinding before it runs.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.SettingsUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolManager;
import com.torlarex.carlauncher.mini.ex.keymap.ActionDispatcher;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.app.SetAppInfo;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.AppClassSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.base.SignatureChecker;

import java.util.Arrays;
import java.util.Collection;

/**
 * The only constructor takes a SetActivity instead of the standard view constructor arguments, so
 * the lint check for those constructors is silenced here.
 */
@SuppressLint("ViewConstructor")
public class SFkView extends SetPageView {

    @BindView(R.id.sv_fk_study)
    SetView sv_fk_study;

    @BindView(R.id.sv_fk_reload)
    SetView sv_fk_reload;

    @BindView(R.id.sv_fk_open_app1)
    SetView sv_fk_open_app1;

    @BindView(R.id.sv_fk_open_app2)
    SetView sv_fk_open_app2;

    @BindView(R.id.sv_fk_open_app3)
    SetView sv_fk_open_app3;

    @BindView(R.id.sv_fk_open_app4)
    SetView sv_fk_open_app4;

    @BindView(R.id.sv_fangkong_impl_select)
    SetView sv_fangkong_impl_select;

    public SFkView(SetActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        SignatureChecker.checkSignature();
        // 打开app按键
        sv_fk_open_app4.setSummary(SettingsUtils.getString2("SDATA_FK_STUDY_OPEN_APP4_NAME", "未选择"));
        // The four app rows share one pattern: the summary starts from the saved name (未选择 when
        // none was saved), getCurrClazz hands the picker the saved class, and onSelected writes
        // both values and updates the summary.
        sv_fk_open_app4.setOnClickListener(new AppClassSelectView(getActivity(), "选择一个APP") {

            @Override
            public String getCurrClazz() {
                return SettingsUtils.getString3("SDATA_FK_STUDY_OPEN_APP4");
            }

            @Override
            public boolean onSelected(SetAppInfo appInfo) {
                // Name and class go under separate keys: the _NAME key feeds only the summary,
                // while the plain key is the one getCurrClazz reads back.
                SettingsUtils.putString2("SDATA_FK_STUDY_OPEN_APP4_NAME", appInfo.getAppInfo().name.toString());
                SettingsUtils.putString2("SDATA_FK_STUDY_OPEN_APP4", appInfo.getAppInfo().clazz);

                // The summary is otherwise set only once, in initView, so it has to be updated
                // here for the new choice to appear before the page is built again.
                sv_fk_open_app4.setSummary(appInfo.getAppInfo().name.toString());
                return true;
            }
        });

        // Same as the app 4 row, but everything is keyed with APP3.
        sv_fk_open_app3.setSummary(SettingsUtils.getString2("SDATA_FK_STUDY_OPEN_APP3_NAME", "未选择"));
        sv_fk_open_app3.setOnClickListener(new AppClassSelectView(getActivity(), "选择一个APP") {

            @Override
            public String getCurrClazz() {
                return SettingsUtils.getString3("SDATA_FK_STUDY_OPEN_APP3");
            }

            @Override
            public boolean onSelected(SetAppInfo appInfo) {
                SettingsUtils.putString2("SDATA_FK_STUDY_OPEN_APP3_NAME", appInfo.getAppInfo().name.toString());
                SettingsUtils.putString2("SDATA_FK_STUDY_OPEN_APP3", appInfo.getAppInfo().clazz);

                sv_fk_open_app3.setSummary(appInfo.getAppInfo().name.toString());
                return true;
            }
        });

        // Same pattern, keyed with APP2.
        sv_fk_open_app2.setSummary(SettingsUtils.getString2("SDATA_FK_STUDY_OPEN_APP2_NAME", "未选择"));
        sv_fk_open_app2.setOnClickListener(new AppClassSelectView(getActivity(), "选择一个APP") {

            @Override
            public String getCurrClazz() {
                return SettingsUtils.getString3("SDATA_FK_STUDY_OPEN_APP2");
            }

            @Override
            public boolean onSelected(SetAppInfo appInfo) {
                SettingsUtils.putString2("SDATA_FK_STUDY_OPEN_APP2_NAME", appInfo.getAppInfo().name.toString());
                SettingsUtils.putString2("SDATA_FK_STUDY_OPEN_APP2", appInfo.getAppInfo().clazz);

                sv_fk_open_app2.setSummary(appInfo.getAppInfo().name.toString());
                return true;
            }
        });

        // Same pattern, keyed with APP1.
        sv_fk_open_app1.setSummary(SettingsUtils.getString2("SDATA_FK_STUDY_OPEN_APP1_NAME", "未选择"));
        sv_fk_open_app1.setOnClickListener(new AppClassSelectView(getActivity(), "选择一个APP") {

            @Override
            public String getCurrClazz() {
                return SettingsUtils.getString3("SDATA_FK_STUDY_OPEN_APP1");
            }

            @Override
            public boolean onSelected(SetAppInfo appInfo) {
                SettingsUtils.putString2("SDATA_FK_STUDY_OPEN_APP1_NAME", appInfo.getAppInfo().name.toString());
                SettingsUtils.putString2("SDATA_FK_STUDY_OPEN_APP1", appInfo.getAppInfo().clazz);

                sv_fk_open_app1.setSummary(appInfo.getAppInfo().name.toString());
                return true;
            }
        });

        // Calls reloadActions on the shared ActionDispatcher instance and then shows a
        // confirmation toast.
        sv_fk_reload.setOnClickListener((v) -> {
            ActionDispatcher.getInstance().reloadActions();
            com.torlarex.carlauncher.mini.ex.notify.MessageHelper.getInstance().showToast("协议已经重新载入");
        });

        // One SFKStudy instance is created here and handles every later tap on the study row.
        sv_fk_study.setOnClickListener(new SFKStudy(getActivity()));

        // 方控实现选择
        sv_fangkong_impl_select.setSummary(FangkongType.loadSelected().getName());
        // The list offers every FangkongType constant in declaration order. getCurr reads the
        // saved value on each call instead of caching it, so it always matches what saveSelected
        // last wrote.
        sv_fangkong_impl_select.setOnClickListener(new ListSelectView<FangkongType>(getActivity(), "请选择方控协议") {
            @Override
            public Collection<FangkongType> getAll() {
                return Arrays.asList(FangkongType.values());
            }

            @Override
            public boolean onSelected(FangkongType selected) {
                // The choice is saved before refreshProtocol runs, so a refresh that reads the
                // stored type gets the new selection.
                FangkongType.saveSelected(selected);
                sv_fangkong_impl_select.setSummary(selected.getName());
                ProtocolManager.getInstance().refreshProtocol();
                return true;
            }

            @Override
            public FangkongType getCurr() {
                return FangkongType.loadSelected();
            }
        });

    }

    @Override
    protected int getContent() {
        // The source layout must contain all seven ids that SFkView_ViewBinding looks up, or
        // binding throws.
        return R.layout.set_fk;
    }

    @Override
    public String getName() {
        return "方控设置";
    }
}
