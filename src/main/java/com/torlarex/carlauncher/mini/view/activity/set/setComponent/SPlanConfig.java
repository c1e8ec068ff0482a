/*
 * Shows the saved plan entries as a list page in the settings screen, and lets the user add,
 * quick-add or delete them. loadData reads every PlanEntity on the executor and hands the list to
 * PlanAdapter on the main thread. Both add flows call loadData again when they succeed, and a long
 * press deletes one row after confirmation. PlanAdapter turns each entity's stored ids into
 * trigger, compare-op, action and app objects, caches them in a per-row holder, and builds a
 * one-line description, or an error text when the entry cannot be resolved.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlarex.carlauncher.mini.common.AppExecutor;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.dialogs.QuickPlanDialog;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.core.event.CompareOp;
import com.torlarex.carlauncher.mini.ex.core.event.PlanAction;
import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.mini.view.activity.downloadManager.SignatureGuard;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.event.SignatureCheck;
import com.torlarex.carlauncher.mini.view.base.BaseAdapterEx;
import com.torlarex.libs.SweetAlert.SweetAlertDialog;

import java.util.List;

import com.torlarex.carlauncher.mini.R;

@SuppressLint("ViewConstructor")
public class SPlanConfig extends SetPageView implements AdapterView.OnItemLongClickListener, View.OnClickListener {

    public SPlanConfig(SetActivity activity) {
        super(activity);
    }

    private PlanAdapter adapter;

    /**
     * The adapter is assigned only here and loadData dereferences it, so initView has to run
     * before init.
     */
    @Override
    protected void initView() {
        SignatureGuard.verifySignature();
        ListView listView = findViewById(R.id.listView2);
        listView.setOnItemLongClickListener(this);
        adapter = new PlanAdapter(getActivity());
        listView.setAdapter(adapter);

        findViewById(R.id.fab_add_plan).setOnClickListener(this);
    }

    @Override
    public void init() {
        loadData();
    }

    /**
     * Opening this entry shows the quick-add dialog instead of a sub-page, with loadData as the
     * callback so the list refreshes afterwards; false is returned in every case.
     */
    @Override
    public boolean isSelectable() {
        QuickPlanDialog.showQuickAddDialog(getActivity(), this::loadData);
        return false;
    }


    /**
     * Reads all plans on the executor. The list update and change notification are posted to the main thread.
     */
    public void loadData() {
        // hideLoading runs on the executor thread once the update has been posted, not after the
        // posted update has run.
        getActivity().showLoading("数据加载中");
        AppExecutor.getInstance().execute(() -> {
            List<PlanEntity> planEntityList = DbManage.self().getAll(PlanEntity.class);
            AppExecutor.getInstance().postToMain(() -> {
                adapter.clear();
                adapter.addAll(planEntityList);
                adapter.notifyDataSetChanged();
            });
            getActivity().hideLoading();
        });
    }

    @Override
    protected int getContent() {
        return R.layout.s_plan_config;
    }

    @Override
    public String getName() {
        return "计划任务";
    }

    /**
     * The add button opens SPlanAddView through an anonymous subclass whose isSelectable reloads
     * this list only when the add page returns true, and passes that same boolean back; any other
     * view reopens this page.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_add_plan) {
            getActivity().showSetView(new SPlanAddView(getActivity()) {
                @Override
                public boolean isSelectable() {
                    boolean b = super.isSelectable();
                    if (b) {
                        SPlanConfig.this.loadData();
                    }
                    return b;
                }
            });
        } else {
            getActivity().showSetView(this);
        }
    }

    /**
     * The confirm handler deletes on the thread that runs the dialog callback, using a fresh
     * entity that carries only the id, then posts the row removal. position is the one captured at
     * long-press time, so it must still index the same item when the user confirms. Returning true
     * consumes the long press.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("警告!")
                .setContentText("是确认删除这个配置?")
                .setCancelText("取消")
                .setConfirmText("确认")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    PlanEntity entity = adapter.getItem(position);
                    DbManage.self().delete(new PlanEntity().setId(entity.getId()));
                    AppExecutor.getInstance().postToMain(() -> {
                        adapter.removeItem(position);
                        adapter.notifyDataSetChanged();
                    });
                }).show();
        return true;
    }

    @Override
    public String getSummary() {
        return "快速添加";
    }

    @Override
    public boolean hasSubOptions() {
        return true;
    }

    public static class PlanAdapter extends BaseAdapterEx<PlanEntity> {

        PlanAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SignatureCheck.verify();
            // Rows are recycled: a new row stores a fresh holder as its tag and a reused row gets
            // its holder back, so the cached lookups follow the view rather than the position.
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.skin_dock_item_view, parent, false);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PlanEntity planEntity = items.get(position);

            // The rebuild is skipped when the holder already shows an equal entity. Inside it,
            // each lookup is repeated only when the stored id differs from the cached object's id,
            // which avoids fromId calls and app searches on rebinds.
            if (!ObjectUtils.equal(holder.entity, planEntity)) {
                holder.entity = planEntity;
                if (holder.trigger == null || !holder.trigger.getId().equals(planEntity.getTrigger())) {
                    holder.trigger = PlanTrigger.fromId(planEntity.getTrigger());
                }
                if (holder.triggerMethod == null || !holder.triggerMethod.getId().equals(planEntity.getTriggerMethod())) {
                    holder.triggerMethod = CompareOp.fromId(planEntity.getTriggerMethod());
                }
                if (holder.action == null || !holder.action.getActionId().equals(planEntity.getAction())) {
                    holder.action = PlanAction.fromId(planEntity.getAction());
                }
                // An app is resolved only for the three app actions with a non-empty action value,
                // matched against AppInfo.clazz; every other case clears actionApp so a recycled
                // holder does not keep a stale app.
                if (ObjectUtils.isNotEmpty(planEntity.getActionValue())) {
                    if (ObjectUtils.equal(holder.action, PlanAction.CLOSE_OPEN_APP)
                            || ObjectUtils.equal(holder.action, PlanAction.OPEN_APP)
                            || ObjectUtils.equal(holder.action, PlanAction.CLOSE_APP)) {
                        if (holder.actionApp == null || !holder.actionApp.clazz.equals(planEntity.getActionValue())) {
                            holder.actionApp = AppIconLoader.getInstance().findApp(planEntity.getActionValue());
                        }
                    } else {
                        holder.actionApp = null;
                    }
                } else {
                    holder.actionApp = null;
                }

                // An entry is invalid when its trigger, action or required app cannot be resolved
                boolean isError = holder.trigger == null || holder.action == null || planEntity.getDelay() < 0;
                // A negative delay and a SPEED trigger without a resolvable compare op also count
                // as errors; a zero delay is allowed.
                isError = isError || (ObjectUtils.equal(holder.trigger, PlanTrigger.SPEED) && holder.triggerMethod == null);
                isError = isError || (holder.actionApp == null && (ObjectUtils.equal(holder.action, PlanAction.CLOSE_OPEN_APP)
                        || ObjectUtils.equal(holder.action, PlanAction.OPEN_APP)
                        || ObjectUtils.equal(holder.action, PlanAction.CLOSE_APP)));

                String planName = "";
                // This test requires a compare op for every trigger, not only for SPEED, so an
                // entry whose trigger method id resolves to null always shows the error text.
                if (isError || holder.trigger == null || holder.action == null || holder.triggerMethod == null) {
                    planName = "信息出现错误,请自行删除此条信息";
                } else {
                    String triggerName = holder.trigger.getName();
                    // Everything from the first "(" is dropped from the trigger name, and SPEED
                    // then adds its own bracket: a name "Speed(unit)" with an op named ">" and
                    // trigger value 60 becomes "Speed(>60)". IDLE appends the stored value with a
                    // label, and other triggers keep the bare name.
                    if (triggerName.contains("(")) {
                        triggerName = triggerName.substring(0, triggerName.indexOf("("));
                    }
                    if (ObjectUtils.equal(holder.trigger, PlanTrigger.SPEED)) {
                        triggerName += "(" + holder.triggerMethod.getName() + planEntity.getTriggerValue() + ")";
                    } else if (ObjectUtils.equal(holder.trigger, PlanTrigger.IDLE)) {
                        triggerName += "(检测值:" + planEntity.getTriggerValue() + ")";
                    }
                    planName = "触发条件: [" + triggerName + "] ";
                    // The delay part appears only for positive delays, so a zero delay leaves it
                    // out.
                    if (planEntity.getDelay() > 0) {
                        planName += " , 延迟: " + planEntity.getDelay() + " 秒 ";
                    }
                    String actionName = holder.action.getName();
                    if (actionName.contains("(")) {
                        actionName = actionName.substring(0, actionName.indexOf("("));
                    }
                    planName += ", 执行: [" + actionName + "] 操作";

                    // App actions add the resolved app's name, SHOW_MESSAGE adds the raw action
                    // value, and other actions add nothing.
                    if (ObjectUtils.equal(holder.action, PlanAction.CLOSE_OPEN_APP)
                            || ObjectUtils.equal(holder.action, PlanAction.OPEN_APP)
                            || ObjectUtils.equal(holder.action, PlanAction.CLOSE_APP)) {
                        if (holder.actionApp != null) {
                            planName += " , 关联APP [" + holder.actionApp.name + "] ";
                        } else {
                            planName += " , 关联APP [无效] ";
                        }
                    } else if (ObjectUtils.equal(holder.action, PlanAction.SHOW_MESSAGE)) {
                        planName += " , 展示信息 [" + planEntity.getActionValue() + "] ";
                    }
                }
                // The text is set only inside the changed-entity branch, so an unchanged row keeps
                // the title it already shows.
                holder.titleView.setText(planName);
            }

            return convertView;
        }

        /**
         * Per-row cache holding the entity currently shown plus the objects resolved from its ids;
         * getView compares these against the next entity to decide what to look up again.
         */
        private static class ViewHolder {

            private TextView titleView;

            private PlanEntity entity;
            private PlanTrigger trigger;
            private PlanAction action;
            private AppInfo actionApp;
            private CompareOp triggerMethod;
        }

    }
}
