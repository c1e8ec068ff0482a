/*
 * Builds a settings page that creates or edits one plan, made of a trigger (with an optional judge
 * method and value), a delay in seconds, and an action (with an optional value). Each row opens a
 * dialog whose callback writes into the view's fields and updates the row's displayed value.
 * applyTrigger and applyAction set the chosen code and decide which dependent rows are visible.
 * loadEntity fills the fields from a stored plan and remembers its id, and save validates the
 * fields and then inserts a new row or updates that id. loadEntity writes to the bound rows, so it
 * must run after they are bound.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent.plan;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.support.DeviceUtils;
import com.torlarex.carlauncher.mini.support.dialog.ChoiceDialogUtil;
import com.torlarex.carlauncher.mini.common.view.SetItemView;
import com.torlarex.carlauncher.mini.common.util.StringUtils;
import com.torlarex.carlauncher.mini.ex.plugin.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.plugin.app.AppManager;
import com.torlarex.carlauncher.mini.ex.plugin.plan.ActionType;
import com.torlarex.carlauncher.mini.ex.plugin.plan.JudgeMethod;
import com.torlarex.carlauncher.mini.ex.plugin.plan.TriggerType;
import com.torlarex.carlauncher.mini.ex.plugin.toast.ToastManager;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.mini.view.activity.set.BaseSetView;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.dialog.GroupListSelectExDialog;
import com.torlarex.carlauncher.mini.view.activity.set.dialog.InputDialog;
import com.torlarex.carlauncher.mini.view.activity.set.dialog.NumSelectDialog;
import com.torlarex.carlauncher.mini.view.activity.set.item.AppSelectItem;
import com.torlarex.carlauncher.mini.view.activity.set.item.SelectableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SPlanAddView extends BaseSetView implements View.OnClickListener {
    @BindView(R.id.sv_select_trigger)
    SetItemView sv_select_trigger;

    @BindView(R.id.sv_select_delay)
    SetItemView sv_select_delay;

    @BindView(R.id.sv_select_action)
    SetItemView sv_select_action;

    @BindView(R.id.sv_select_trigger_method)
    SetItemView sv_select_trigger_method;

    @BindView(R.id.sv_select_trigger_value)
    SetItemView sv_select_trigger_value;

    @BindView(R.id.sv_select_action_value)
    SetItemView sv_select_action_value;

    /**
     * A value of 0 means nothing has been chosen yet. The trigger and action dialogs then get null
     * as their preselected entry.
     */
    private int triggerType = 0;
    private int triggerMethod = 0;
    private int triggerValue = 0;
    private int delay = 0;
    private int actionType = 0;
    private String actionValue;

    /**
     * Stays null for a new plan, so save inserts. loadEntity sets it, so save updates that row
     * instead.
     */
    private Long planId;

    @Override
    public String getConfirmText() {
        return "确认";
    }

    @Override
    public boolean isCloseOnConfirm() {
        return true;
    }

    @Override
    public String getName() {
        return "添加一个计划任务";
    }

    @Override
    protected void initListeners() {
        // 选择触发点
        sv_select_trigger.setOnClickListener(v -> new GroupListSelectExDialog<>(getActivity(), "选择一个条件",
                triggerType == 0 ? null : TriggerType.fromCode(triggerType), TriggerType.groups(), this::applyTrigger).show());


        // 选择判断方式
        sv_select_trigger_method.setVisibility(View.GONE);
        // The dialog opens with JudgeMethod.fromId(triggerMethod) preselected, and the pick stores
        // the method's id rather than its name.
        sv_select_trigger_method.setOnClickListener(v -> ChoiceDialogUtil.show(getActivity(), (JudgeMethod item)
                        -> {
                    triggerMethod = item.getId();
                    sv_select_trigger_method.setValue(item.getName());
                }, JudgeMethod.items(),
                JudgeMethod.fromId(triggerMethod), "选择一个判断方式"));

        // 输入判断的值
        sv_select_trigger_value.setVisibility(View.GONE);
        sv_select_trigger_value.setOnClickListener(v -> new InputDialog(getActivity(), "请输入一个值", triggerValue + "", "",
                s -> {
                    try {
                        // Input that does not parse, such as "abc", shows a toast, leaves
                        // triggerValue unchanged and returns false. Negative numbers do parse here
                        // and are only rejected later in save, for triggers 3 and 4.
                        triggerValue = Integer.parseInt(s);
                        sv_select_trigger_value.setValue(s);
                        return true;
                    } catch (Exception e) {
                        ToastManager.self().showToast("输入的值是错的!");
                        return false;
                    }
                }).show());

        // 选择延迟
        sv_select_delay.setOnClickListener(v -> new NumSelectDialog(getActivity(), "选择延迟", "秒", 0, 120, delay, (int itemIndex, String itemValue) -> {
            // The chosen index is stored as the delay and passed back as the initial selection
            // next time. loadEntity shows it as the number followed by 秒.
            delay = itemIndex;
            sv_select_delay.setValue(itemValue);
            return true;
        }).show());

        // 选择一个动作
        sv_select_action.setOnClickListener(v -> new GroupListSelectExDialog<>(getActivity(), "选择一个动作",
                actionType == 0 ? null : ActionType.fromCode(actionType), ActionType.groups(), this::applyAction).show());

        // 选择的动作 设置值（1、2、10 选择APP，5 输入消息）
        sv_select_action_value.setVisibility(View.GONE);
        sv_select_action_value.setOnClickListener(v -> {
            // Codes 1, 2 and 10 open an app picker and code 5 opens a text input. For any other
            // action code, tapping this row does nothing.
            if (StringUtils.isEqual(actionType, 1) ||
                    StringUtils.isEqual(actionType, 2) ||
                    StringUtils.isEqual(actionType, 10)) {
                Collection<SelectableItem> items = new ArrayList<>();
                // Loops over a copy of the app list, wrapping each app as a selectable item.
                List<AppInfo> consts = new ArrayList<>(AppManager.self().getApps());
                AppSelectItem selectEd = null;
                for (AppInfo appInfo : consts) {
                    AppSelectItem item = new AppSelectItem(appInfo);
                    items.add(item);
                    // If several apps match actionValue, the last one is preselected. If none
                    // match, selectEd stays null and nothing is preselected.
                    if (StringUtils.isEqual(item.getAppInfo().packageName, actionValue)) {
                        selectEd = item;
                    }
                }
                ChoiceDialogUtil.show(getActivity(), (AppSelectItem item) -> {
                    // The package name is stored as the action value, while the row shows the
                    // app's title.
                    actionValue = item.getAppInfo().packageName;
                    sv_select_action_value.setValue(item.getTitle());
                },
                        items.toArray(new AppSelectItem[]{}), selectEd, "选择一个APP");

            } else if (StringUtils.isEqual(actionType, 5)) {
                new InputDialog(getActivity(), "请输入一条信息", actionValue, "", s -> {
                    // Any text is accepted here, including an empty string. Empty text is caught
                    // later by the check in save.
                    actionValue = s;
                    sv_select_action_value.setValue(s);
                    return true;
                }).show();
            }
        });
    }

    @Override
    protected int getContent() {
        // Portrait and landscape use different layouts.
        if (DeviceUtils.isPortrait(getActivity())) {
            return R.layout.skin_app_item_cell_view;
        }
        return R.layout.skin_dock_item_view;
    }

    public SPlanAddView(SetActivity setActivity) {
        super(setActivity);
    }

    @Override
    public void onClick(View v) {
        // A click on this view asks the activity to show this page.
        getActivity().showSetView(this);
    }

    @Override
    public boolean save() {
        // 校验数据
        if (StringUtils.isEmpty(triggerType) || StringUtils.isEmpty(actionType)) {
            ToastManager.self().showToast("请选择正确信息");
            return false;
        }

        // The four action codes that show a value row also require a value, for example an app
        // package or a message.
        if ((StringUtils.isEqual(actionType, 1) ||
                StringUtils.isEqual(actionType, 2) ||
                StringUtils.isEqual(actionType, 10) ||
                StringUtils.isEqual(actionType, 5)) && StringUtils.isEmpty(actionValue)) {
            ToastManager.self().showToast("请选择正确信息");
            return false;
        }

        // Trigger 7 needs a value of at least 5, so 3 is rejected while 5 passes.
        if (StringUtils.isEqual(triggerType, 7) && triggerValue < 5) {
            ToastManager.self().showToast("判断值最小为5!");
            return false;
        }

        // Triggers 3 and 4 need a value of at least 0, so -1 is rejected.
        if ((StringUtils.isEqual(triggerType, 3) || StringUtils.isEqual(triggerType, 4))
                && triggerValue < 0) {
            ToastManager.self().showToast("判断值最小为0!");
            return false;
        }

        // triggerMethod and triggerValue are saved even when their rows are hidden, with whatever
        // the fields hold at that point (0 unless set).
        PlanEntity entity = new PlanEntity()
                .setTrigger(triggerType)
                .setAction(actionType)
                .setDelay(delay)
                .setTriggerValue(triggerValue)
                .setTriggerMethod(triggerMethod)
                .setActionValue(actionValue);

        if (planId == null) {
            DbManage.self().insert(entity);
        } else {
            DbManage.self().update(entity.setId(this.planId));
        }

        return true;
    }

    public void loadEntity(PlanEntity ex) {
        if (ex == null) {
            return;
        }
        // Keeping the id makes a later save update this plan instead of inserting a copy.
        this.planId = ex.getId();
        // Runs first so that the trigger rows get their visibility before their values are filled
        // in.
        applyTrigger(TriggerType.fromCode(ex.getTrigger()));
        triggerMethod = ex.getTriggerMethod();
        sv_select_trigger_method.setValue(JudgeMethod.fromId(triggerMethod).getName());
        // A null stored value keeps the current field value and the row's existing text. The same
        // holds for delay below.
        if (ex.getTriggerValue() != null) {
            triggerValue = ex.getTriggerValue();
            sv_select_trigger_value.setValue(triggerValue + "");
        }
        if (ex.getDelay() != null) {
            delay = ex.getDelay();
            sv_select_delay.setValue(delay + "秒");
        }
        // applyAction clears actionValue, so the stored value has to be assigned after this call,
        // not before.
        applyAction(ActionType.fromCode(ex.getAction()));
        actionValue = ex.getActionValue();

        if (StringUtils.isEqual(actionType, 1) ||
                StringUtils.isEqual(actionType, 2) ||
                StringUtils.isEqual(actionType, 10)) {
            List<AppInfo> consts = new ArrayList<>(AppManager.self().getApps());
            for (AppInfo con : consts) {
                if (StringUtils.isEqual(con.packageName, actionValue)) {
                    sv_select_action_value.setValue(con.label.toString());
                    // Stops at the first matching app. If none matches, the row keeps the
                    // "选择一个APP" placeholder that applyAction set.
                    return;
                }
            }
        } else if (StringUtils.isEqual(actionType, 5)) {
            sv_select_action_value.setValue(actionValue);
        }
    }

    /**
     * Both dependent rows are hidden first and then only the needed ones are shown, so switching
     * triggers never leaves a stale row visible. Codes 3 and 4 show the method and value rows, and
     * 7 shows only the value row. triggerMethod and triggerValue themselves are not reset.
     */
    private void applyTrigger(TriggerType triggerType1) {
        triggerType = triggerType1.getCode();
        sv_select_trigger.setValue(triggerType1.getName());
        sv_select_trigger_method.setVisibility(View.GONE);
        sv_select_trigger_value.setVisibility(View.GONE);
        // 3、4 需要判断方式和值，7 只需要值
        if (StringUtils.isEqual(triggerType, 3)
                || StringUtils.isEqual(triggerType, 4)) {
            sv_select_trigger_method.setVisibility(View.VISIBLE);
            sv_select_trigger_value.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEqual(triggerType, 7)) {
            sv_select_trigger_value.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears actionValue so that, for example, an app package picked for action 1 does not carry
     * over as the message text of action 5. For codes other than 1, 2, 10 and 5, the value row
     * stays hidden.
     */
    private void applyAction(ActionType actionType1) {
        actionType = actionType1.getCode();
        sv_select_action.setValue(actionType1.getName());
        actionValue = "";
        sv_select_action_value.setVisibility(View.GONE);

        if (StringUtils.isEqual(actionType, 1) ||
                StringUtils.isEqual(actionType, 2) ||
                StringUtils.isEqual(actionType, 10)) {
            sv_select_action_value.setTitleEx("活动关联的APP");
            sv_select_action_value.setValue("选择一个APP");
            sv_select_action_value.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(actionType, 5)) {
            sv_select_action_value.setTitleEx("显示的消息");
            sv_select_action_value.setValue("点击输入");
            sv_select_action_value.setVisibility(View.VISIBLE);
        }
    }
}
