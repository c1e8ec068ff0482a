/*
 * Shows a settings page where the user picks a fangkong protocol and a scene, then sees a grid of
 * that protocol's keys, each labelled with the action bound to its short press and, where the
 * protocol allows it, its long press. buildKeyViews lays out the cells for fangkongType and then
 * calls loadKeyLabels. loadKeyLabels reads the saved UserFangkongAction rows on a background
 * thread and falls back to the scene's default table. Clicking a cell opens a menu that writes or
 * deletes rows for that key and reloads the labels. All methods share fangkongType, sceneId,
 * keyItems and keyViews, and initView must run before any of them because it creates the two
 * lists.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.fk;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.TaskRunner;
import com.torlarex.carlauncher.mini.common.view.SetItemView;
import com.torlarex.carlauncher.mini.common.screen.ScreenMode;
import com.torlarex.carlauncher.mini.display.ScreenUtil;
import com.torlarex.carlauncher.mini.stats.Statistics;
import com.torlarex.carlauncher.mini.util.DeviceUtil;
import com.torlarex.carlauncher.mini.util.dialog.PickerUtil;
import com.torlarex.carlauncher.mini.ex.module.fangkong.FkKeyItem;
import com.torlarex.carlauncher.mini.ex.module.fangkong.FkProtocol;
import com.torlarex.carlauncher.mini.ex.module.fangkong.scene.FkSceneAction;
import com.torlarex.carlauncher.mini.ex.module.fangkong.scene.FkSceneCache;
import com.torlarex.carlauncher.mini.ex.module.fangkong.scene.FkSceneProtocol;
import com.torlarex.carlauncher.mini.ex.module.fangkong.scene.FkScenes;
import com.torlarex.carlauncher.mini.ex.module.fangkong.keys.FkKeyGroupA;
import com.torlarex.carlauncher.mini.ex.module.fangkong.keys.FkKeyGroupB;
import com.torlarex.carlauncher.mini.ex.module.fangkong.keys.FkKeyGroupC;
import com.torlarex.carlauncher.mini.ex.module.fangkong.keys.FkKeyGroupD;
import com.torlarex.carlauncher.mini.ex.module.fangkong.keys.FkKeyGroupF;
import com.torlarex.carlauncher.mini.ex.module.fangkong.keys.FkKeyGroupG;
import com.torlarex.carlauncher.mini.ex.module.fangkong.keys.FkKeyGroupH;
import com.torlarex.carlauncher.mini.ex.module.fangkong.extra.FkExtraGroupA;
import com.torlarex.carlauncher.mini.ex.module.fangkong.extra.FkExtraGroupB;
import com.torlarex.carlauncher.mini.ex.module.fangkong.extra.FkExtraGroupC;
import com.torlarex.carlauncher.mini.ex.module.device.connect.protocol.event.FkRefreshEvent;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.UserFangkongActionDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetBaseView;
import com.torlarex.carlauncher.mini.view.activity.set.dialog.GroupListSelectExDialog;
import com.torlarex.carlauncher.mini.view.dialog.CustomMenuDialog;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ViewConstructor")
public class SFKStudyView extends SetBaseView implements View.OnClickListener {
    @BindView(R.id.sv_type)
    SetItemView sv_type;
    @BindView(R.id.sv_scene)
    SetItemView sv_scene;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Protocol id chosen in the type picker; it selects the key group in buildKeyViews and filters
     * every database read and write on this page.
     */
    private int fangkongType;
    private SweetAlertDialog loadingDialog;
    /**
     * The current protocol's keys and the inflated cell for each, kept in the same order;
     * buildKeyViews clears and refills both, and each cell carries its FkKeyItem as its tag.
     */
    private List<FkKeyItem> keyItems;
    private List<View> keyViews;
    /**
     * Scene whose actions are shown and offered; initView sets it to 0 and only the scene picker
     * changes it.
     */
    private int sceneId;

    public SFKStudyView(SetActivity activity) {
        super(activity);
    }

    /**
     * Recomputes the short and long labels of every cell in keyViews, so the grid must already
     * match the current protocol. Reading happens on a background thread and the text is set on
     * the UI thread, so it may be called from either thread.
     */
    @SuppressLint("SetTextI18n")
    private void loadKeyLabels() {
        // 载入数据
        TaskRunner.self().runOnUi(() -> getActivity().showLoading("数据加载中"));
        TaskRunner.self().runInBackground(() -> {
            // Default key-to-action table for this protocol and scene; it may be null, and then
            // only saved choices are shown.
            SparseIntArray sceneVals = FkSceneProtocol.getDefaultActions(fangkongType).get(sceneId);
            List<UserFangkongAction> fangkongActions = DbManage.self().getAll(UserFangkongAction.class, UserFangkongActionDao.Properties
                    .FangkongType.eq(fangkongType));
            // Saved choices for the current scene, keyed by key code; a row whose action belongs
            // to another scene is skipped, and if two rows share a key code the later one wins.
            Map<Integer, FkSceneAction> actions = new HashMap<>();
            for (UserFangkongAction item : fangkongActions) {
                FkSceneAction sceneAction = FkSceneAction.getById(item.getAction());
                if (sceneAction.getSceneId() == sceneId) {
                    actions.put(item.getKeyCode(), sceneAction);
                }
            }
            FkProtocol protocol = FkProtocol.getById(fangkongType);
            // 刷新界面
            TaskRunner.self().runOnUi(() -> {
                for (View item : keyViews) {
                    if (item.getTag() instanceof FkKeyItem) {
                        FkKeyItem keyItem = (FkKeyItem) item.getTag();
                        final TextView tv_1 = item.findViewById(R.id.tv_1);
                        final TextView tv_2 = item.findViewById(R.id.tv_2);
                        final TextView tv_3 = item.findViewById(R.id.tv_3);
                        // Reset to the unselected texts first, so a binding that was removed since
                        // the last reload does not leave its old label behind.
                        tv_1.setText("短按:未选择");
                        tv_3.setVisibility(View.GONE);
                        if (tv_2 != null) {
                            tv_2.setText("长按:未选择");
                        }
                        // A saved choice takes precedence; the scene default is used only when no
                        // row exists, and a default value of 0 means no action.
                        FkSceneAction fsa_1 = actions.get(keyItem.getKeyCode());
                        if (fsa_1 == null && sceneVals != null) {
                            int key = sceneVals.get(keyItem.getKeyCode(), 0);
                            if (key != 0) {
                                fsa_1 = FkSceneAction.getById(key);
                            }
                        }
                        if (fsa_1 != null) {
                            tv_1.setText("短按:" + fsa_1.getName());
                        }
                        // The long press is looked up under its own long key code, and only when
                        // the protocol supports long press and the key code is non-zero.
                        if (tv_2 != null && protocol.supportLongPress() && keyItem.getKeyCode() != 0) {
                            FkSceneAction fsa_2 = actions.get(keyItem.getLongKeyCode());
                            if (fsa_2 == null && sceneVals != null) {
                                int key = sceneVals.get(keyItem.getLongKeyCode(), 0);
                                if (key != 0) {
                                    fsa_2 = FkSceneAction.getById(key);
                                }
                            }
                            if (fsa_2 != null) {
                                tv_2.setText("长按:" + fsa_2.getName());
                            }
                        }
                        // A key with code 0 gets an empty long-press line instead of the
                        // unselected text.
                        if (tv_2 != null && keyItem.getKeyCode() == 0) {
                            tv_2.setText("");
                        }
                    }
                }
                getActivity().hideLoading();
            });
        });
    }

    /**
     * Rebuilds the grid for fangkongType and then reloads the labels; a type that is not listed in
     * the switch leaves keyItems empty, so the grid stays empty.
     */
    private void buildKeyViews() {
        keyItems.clear();
        keyViews.clear();
        switch (fangkongType) {
            case 2:
                keyItems.addAll(FkKeyGroupD.getKeys());
                break;
            case 3:
                keyItems.addAll(FkKeyGroupA.getKeys());
                break;
            case 12:
                keyItems.addAll(FkKeyGroupF.getKeys());
                break;
            case 10:
                keyItems.addAll(FkKeyGroupC.getKeys());
                break;
            case 7:
                keyItems.addAll(FkKeyGroupG.getKeys());
                break;
            case 5:
                keyItems.addAll(FkKeyGroupH.getKeys());
                break;
            case 4:
                keyItems.addAll(FkKeyGroupB.getKeys());
                break;
            case 8:
                keyItems.addAll(FkExtraGroupC.getKeys());
                break;
            case 9:
                keyItems.addAll(FkExtraGroupB.getKeys());
                break;
            case 6:
                keyItems.addAll(FkExtraGroupA.getKeys());
                break;
        }
        ll_content.removeAllViews();
        if (keyItems.size() > 0) {
            // Row height starts at a seventh of the screen height and grows by 7/5 in integer math
            // for long-press protocols. For example, a 1400 px screen gives 200, then 200 / 5 * 7
            // = 280, and compact mode divides by 1.5 with the result truncated back to int, so 280
            // becomes 186.
            int h = ScreenUtil.getScreenHeight() / 7;
            FkProtocol protocol = FkProtocol.getById(fangkongType);
            if (protocol.supportLongPress()) {
                h = h / 5 * 7;
            }
            if (ScreenMode.isCompact()) {
                h /= 1.5;
            }
            // Small screens use the smaller layouts; loadKeyLabels checks tv_2 for null, so a
            // layout without it still works.
            boolean isSmall = DeviceUtil.isSmallScreen(getActivity());
            LinearLayout currentLayout = null;
            // 每行放两个按键
            for (int i = 0; i < keyItems.size(); i++) {
                FkKeyItem item = keyItems.get(i);
                // Even indices start a new horizontal row, so keys fill the rows two at a time;
                // currentLayout is set before its first use because index 0 is even.
                if (i % 2 == 0) {
                    currentLayout = new LinearLayout(getContext());
                    currentLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, h
                    );
                    ll_content.addView(currentLayout, params);
                }
                View view;
                if (protocol.supportLongPress()) {
                    if (isSmall) {
                        view = View.inflate(getContext(), R.layout.a_item_fangkong_key_list_small, null);
                    } else {
                        view = View.inflate(getContext(), R.layout.a_item_fangkong_key_list, null);
                    }
                } else {
                    if (isSmall) {
                        view = View.inflate(getContext(), R.layout.a_item_fangkong_key_list_small_1, null);
                    } else {
                        view = View.inflate(getContext(), R.layout.a_item_fangkong_key_list_1, null);
                    }

                }
                view.setOnClickListener(this);
                // The tag is how onClick and loadKeyLabels map a cell back to its key.
                view.setTag(item);
                keyViews.add(view);
                final TextView tv_title = view.findViewById(R.id.tv_title2);
                tv_title.setText(item.getTitle());
                LinearLayout.LayoutParams params_weight = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                params_weight.weight = 1;
                currentLayout.addView(view, params_weight);
                // 最后一行只有一个按键时补一个空白占位
                if (i % 2 == 0 && i == keyItems.size() - 1) {
                    // For example, with 5 keys, index 4 opens the third row alone, and the empty
                    // weighted view keeps that key at half width like all the others.
                    currentLayout.addView(new View(getActivity()), params_weight);
                }
            }
        }
        loadKeyLabels();
    }

    @Override
    public String getName() {
        return "方控自定义";
    }

    @Override
    protected void initView() {
        // The lists are created here, before the first build; the protocol starts at the currently
        // active type and the scene at 0.
        Statistics.record();
        keyItems = new ArrayList<>();
        keyViews = new ArrayList<>();
        fangkongType = FkProtocol.getCurrentType();
        sceneId = 0;
        // Picking a protocol rebuilds the whole grid, because each protocol has its own set of
        // keys.
        sv_type.setOnClickListener(v -> PickerUtil.showPicker(getActivity(), item -> {
            sv_type.setShowSummary(item.getName());
            fangkongType = item.getId();
            buildKeyViews();
        }, FkProtocol.getAll(), FkProtocol.getById(fangkongType), "选择一个方控协议"));
        sv_type.setShowSummary(FkProtocol.getById(fangkongType).getName());
        // Picking a scene only reloads the labels, because the keys stay the same and only the
        // actions shown change.
        sv_scene.setOnClickListener(v -> PickerUtil.showPicker(getActivity(), item -> {
            sv_scene.setShowSummary(item.getName());
            sceneId = item.getId();
            loadKeyLabels();
        }, FkScenes.getAll(), FkScenes.getById(sceneId), "选择一个场景"));
        sv_scene.setShowSummary(FkScenes.getById(sceneId).getName());
        buildKeyViews();
    }

    @Override
    public void destroy() {
        // Clears the shared scene cache when this page is destroyed.
        FkSceneCache.self().clear();
    }

    @Override
    protected int[] getContents() {
        return new int[]{R.layout.a_view_set_fk_study_head, R.layout.a_view_set_fk_study_2, R.layout.a_view_set_fk_study_3, R.layout.a_view_set_fk_study_4};
    }

    @Override
    public void onClick(View v) {
        // Only key cells carry an FkKeyItem tag, so other clicks are ignored.
        if (v.getTag() instanceof FkKeyItem) {
            final FkKeyItem item = (FkKeyItem) v.getTag();
            FkProtocol protocol = FkProtocol.getById(fangkongType);
            final List<CustomMenuDialog.MenuItem> menuItems = new ArrayList<>();
            menuItems.add(new CustomMenuDialog.MenuItem(R.mipmap.ic_fk_function, R.mipmap.ic_fk_function_dark, "短按功能", false));
            menuItems.add(new CustomMenuDialog.MenuItem(R.mipmap.ic_fk_restore, R.mipmap.ic_fk_restore_dark, "短按恢复", true));
            // The long-press entries follow the same rule that loadKeyLabels uses to show the long
            // label.
            if (protocol.supportLongPress() && item.getKeyCode() != 0) {
                menuItems.add(new CustomMenuDialog.MenuItem(R.mipmap.ic_fk_function, R.mipmap.ic_fk_function_dark, "长按功能", false));
                menuItems.add(new CustomMenuDialog.MenuItem(R.mipmap.ic_fk_restore, R.mipmap.ic_fk_restore_dark, "长按恢复", true));
            }
            CustomMenuDialog promptDialog = new CustomMenuDialog(getActivity());
            promptDialog.setItems(menuItems.toArray(new CustomMenuDialog.MenuItem[0]));
            promptDialog.setTitle(android.support.v4.content.ContextCompat.c(getActivity(), R.mipmap.ic_fk_prompt), item.getTitle() + " 的操作");
            promptDialog.setOnItemClickListener((cancel, menuItem) -> {
                if (!cancel) {
                    // Dispatch is by menu title, so these strings must match the titles given to
                    // the menu items above.
                    switch (menuItem.getTitle()) {
                        case "短按功能":
                            // Only actions of the current scene are offered.
                            final List<FkSceneAction> fsa_1 = new ArrayList<>();
                            for (FkSceneAction sceneAction : FkSceneAction.getAll()) {
                                if (sceneAction.getSceneId() == sceneId) {
                                    fsa_1.add(sceneAction);
                                }
                            }
                            new GroupListSelectExDialog<>(getActivity(), "短按要执行的操作", null, fsa_1, sceneAction -> {
                                getActivity().showLoading("数据处理中");
                                TaskRunner.self().runInBackground(() -> {
                                    // Deleting before inserting replaces any earlier row for this
                                    // key code and protocol with a single new one. loadKeyLabels
                                    // runs after the write on the same background thread, so it
                                    // reads the new value and also hides the loading dialog.
                                    DbManage.self().delete(UserFangkongAction.class, UserFangkongActionDao.Properties.KeyCode.eq(item.getKeyCode()), UserFangkongActionDao.Properties.FangkongType.eq(fangkongType));
                                    DbManage.self().insert(new UserFangkongAction().setAction(sceneAction.getId()).setFangkongType(fangkongType).setKeyCode(item.getKeyCode()));
                                    loadKeyLabels();
                                });
                            }).show();
                            break;
                        case "短按恢复":
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("警告").setContentText("是确认删除这个配置?").setCancelText("取消").setConfirmText("确认").setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismissWithAnimation();
                                TaskRunner.self().runInBackground(() -> {
                                    // Restoring only deletes the saved row, so the label falls
                                    // back to the scene default or to the unselected text.
                                    DbManage.self().delete(UserFangkongAction.class, UserFangkongActionDao.Properties.KeyCode.eq(item.getKeyCode()), UserFangkongActionDao.Properties.FangkongType.eq(fangkongType));
                                    loadKeyLabels();
                                });
                            }).show();
                            break;
                        case "长按功能":
                            final List<FkSceneAction> fsa_2 = new ArrayList<>();
                            for (FkSceneAction sceneAction : FkSceneAction.getAll()) {
                                if (sceneAction.getSceneId() == sceneId) {
                                    fsa_2.add(sceneAction);
                                }
                            }
                            new GroupListSelectExDialog<>(getActivity(), "长按要执行的操作", null, fsa_2, sceneAction -> {
                                getActivity().showLoading("数据处理中");
                                TaskRunner.self().runInBackground(() -> {
                                    // Same as the short press, but stored under the long key code,
                                    // so both bindings live in one table and differ only by code.
                                    DbManage.self().delete(UserFangkongAction.class, UserFangkongActionDao.Properties.KeyCode.eq(item.getLongKeyCode()), UserFangkongActionDao.Properties.FangkongType.eq(fangkongType));
                                    DbManage.self().insert(new UserFangkongAction().setAction(sceneAction.getId()).setFangkongType(fangkongType).setKeyCode(item.getLongKeyCode()));
                                    loadKeyLabels();
                                });
                            }).show();
                            break;
                        case "长按恢复":
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("警告").setContentText("是确认删除这个配置?").setCancelText("取消").setConfirmText("确认").setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismissWithAnimation();
                                TaskRunner.self().runInBackground(() -> {
                                    DbManage.self().delete(UserFangkongAction.class, UserFangkongActionDao.Properties.KeyCode.eq(item.getLongKeyCode()), UserFangkongActionDao.Properties.FangkongType.eq(fangkongType));
                                    loadKeyLabels();
                                });
                            }).show();
                            break;
                    }

                }
            });
            promptDialog.show();

        }

    }

    /**
     * Runs on an EventBus background thread; the dialog is touched only on the UI thread, and
     * loadKeyLabels is called directly because it posts its own UI work.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(FkRefreshEvent event) {
        TaskRunner.self().runOnUi(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismissWithAnimation();
                loadingDialog = null;
            }
        });
        loadKeyLabels();
    }
}
