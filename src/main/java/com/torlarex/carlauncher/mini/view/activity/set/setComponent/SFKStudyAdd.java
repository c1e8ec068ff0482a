/*
 * Form page that builds one key mapping from a protocol, a scene, an action and a key. The scene
 * limits the actions to its group and the protocol decides which key enum is offered; changing the
 * scene clears the action and changing the protocol clears the key, so the pair stays consistent.
 * isSelectable, the confirm entry, validates the choices and then updates the stored row for the
 * same protocol and key code or inserts a new one. The scene only filters choices and is not
 * written to the row.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.protocol.FangkongType;
import com.torlarex.carlauncher.mini.ex.protocol.ProtocolItem;
import com.torlarex.carlauncher.mini.ex.keymap.ActionType;
import com.torlarex.carlauncher.mini.ex.keymap.Scene;
import com.torlarex.carlauncher.mini.ex.keys.MediaKeyController;
import com.torlarex.carlauncher.mini.ex.protocol2.CoagentKeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.McuKeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.NwdKeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.SpdKeyProtocol;
import com.torlarex.carlauncher.mini.ex.protocol2.XflKeyProtocol;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.UserFangkongActionDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.IntegrityGuard;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.event.SignatureCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SFKStudyAdd extends SetPageView{

    @BindView(R.id.sv_fk_type)
    SetView sv_fk_type;

    @BindView(R.id.sv_fk_scene)
    SetView sv_fk_scene;

    @BindView(R.id.sv_fk_action)
    SetView sv_fk_action;


    @BindView(R.id.sv_fk_key_code)
    SetView sv_fk_key_code;


    /**
     * The protocol set by the constructor or the protocol picker; it decides the key list.
     */
    private FangkongType fkType;

    /**
     * The scene starts as BASE, matching the initial summary set in initView.
     */
    private Scene scene = Scene.BASE;

    /**
     * Stays null until an action is picked, and is reset to null whenever the scene changes.
     */
    private ActionType action = null;
    private ProtocolItem keyCode;

    /**
     * sv_fk_type is used right after super(activity), so the views must already be bound when the
     * super constructor returns.
     */
    public SFKStudyAdd(SetActivity activity, FangkongType utk) {
        super(activity);
        fkType = utk;
        sv_fk_type.setSummary(utk.getName());
    }

    @Override
    public String getSummary() {
        return "确认";
    }

    @Override
    public boolean hasSubOptions() {
        return true;
    }

    /**
     * Validates before any write: with a protocol and key picked but no action, for example, it
     * shows a toast, returns false and stores nothing.
     */
    @Override
    public boolean isSelectable() {
        if (fkType == FangkongType.NONE ||
                keyCode == null ||
                action == null || action.equals(ActionType.NONE) ||
                scene == null) {

            MessageHelper.getInstance().showToast("请选择正确信息");
            return false;
        }



        // The row holds only the protocol id, action id and key id.
        UserFangkongAction uk = new UserFangkongAction()
                            .setFangkongType(fkType.getId())
                            .setAction(action.getId())
                            .setKeyCode(keyCode.getId());
        // Looked up by protocol and key code, so mapping the same key again replaces its action
        // instead of adding a second row.
        UserFangkongAction uk2 = DbManage.self().getByWhere(UserFangkongAction.class,
                UserFangkongActionDao.Properties.FangkongType.eq(uk.getFangkongType()),
                UserFangkongActionDao.Properties.KeyCode.eq(uk.getKeyCode()) );


        if ( uk2 != null ){
            // Copying the existing id makes the update target that row.
            uk.setId(uk2.getId());
            DbManage.self().update(uk);

        }else {
            DbManage.self().insert(uk);
        }



        // True only after a write; the wrapper in SFKStudy uses this to reload its list.
        return true;
    }

    @Override
    protected int getContent() {
        return R.layout.set_page_view_f_k_study_add;
    }

    @Override
    protected void initView() {
        SignatureCheck.verify();

        sv_fk_type.setOnClickListener(new ListSelectView<FangkongType>(getActivity(), "选择一个方控协议") {
            @Override
            public Collection<FangkongType> getAll() {
                return Arrays.asList(FangkongType.values());
            }

            @Override
            public boolean onSelected(FangkongType fangkongType) {
                SFKStudyAdd.this.sv_fk_type.setSummary(fangkongType.getName());
                fkType = fangkongType;
                // The key list depends on the protocol, so a key from the old protocol is cleared.
                keyCode = null;
                sv_fk_key_code.setSummary("未选择");

                return true;
            }

            @Override
            public FangkongType getCurr() {
                return fkType;
            }
        });

        sv_fk_scene.setSummary(Scene.BASE.getName());
        sv_fk_scene.setOnClickListener(new ListSelectView<Scene>(getActivity(), "选择一个场景") {
            @Override
            public Collection<Scene> getAll() {
                return Arrays.asList(Scene.values());
            }

            @Override
            public boolean onSelected(Scene selected) {

                SFKStudyAdd.this.sv_fk_scene.setSummary(selected.getName());
                scene = selected;
                // Actions are filtered by scene, so the old action may not belong to the new one
                // and is cleared.
                action = null;
                sv_fk_action.setSummary("未选择");
                return true;
            }

            @Override
            public Scene getCurr() {
                return scene;
            }
        });

        IntegrityGuard.checkIntegrity();
        sv_fk_action.setSummary("未选择");
        sv_fk_action.setOnClickListener(new ListSelectView<ActionType>(getActivity(), "选择一个操作") {
            @Override
            public Collection<ActionType> getAll() {
                // Built fresh each time the list opens, so it always reflects the current scene.
                List<ActionType> list = new  ArrayList<>();
                for (ActionType actionType : ActionType.values()) {
                    if (actionType.getGroup().equals(scene)){
                        list.add(actionType);
                    }
                }
                return list;
            }

            @Override
            public boolean onSelected(ActionType actionType) {
                SFKStudyAdd.this.sv_fk_action.setSummary(actionType.getName());
                action = actionType;
                return true;
            }

            @Override
            public ActionType getCurr() {
                return action;
            }
        });

        sv_fk_key_code.setSummary("未选择");
        sv_fk_key_code.setOnClickListener(new ListSelectView<ProtocolItem>(getActivity(), "选择一个按键") {
            @Override
            public Collection<ProtocolItem> getAll() {

                // Covers the same six protocols as SFKStudy.keyName; any other, such as NONE, gets
                // an empty list, so no key can be picked and isSelectable rejects the form.
                if (fkType.equals(FangkongType.CA_1)){
                    return Arrays.asList(McuKeyProtocol.McuKey.values());
                }
                if (fkType.equals(FangkongType.CA_2)){
                    return Arrays.asList(CoagentKeyProtocol.CoagentKey.values());
                }
                if (fkType.equals(FangkongType.JL_1)){
                    return Arrays.asList(SpdKeyProtocol.SpdKey.values());
                }

                if (fkType.equals(FangkongType.XFL_1)){
                    return Arrays.asList(XflKeyProtocol.XflKey.values());
                }
                if (fkType.equals(FangkongType.CQ_1)){
                    return Arrays.asList(MediaKeyController.MediaKeyCode.values());
                }
                if (fkType.equals(FangkongType.NWD1)){
                    return Arrays.asList(NwdKeyProtocol.NwdKey.values());
                }

                return new ArrayList<>(0);
            }

            @Override
            public boolean onSelected(ProtocolItem key) {
                SFKStudyAdd.this.sv_fk_key_code.setSummary(key.getName());
                // Kept as a ProtocolItem so its getId becomes the stored key code.
                keyCode = key;
                return true;
            }

            @Override
            public ProtocolItem getCurr() {
                return keyCode;
            }
        });

    }

    @Override
    public String getName() {
        return "添加自定义方控";
    }

}
