/*
 * Offers a list of ready-made automation plans and writes the chosen one into the plan table as
 * PlanEntity rows. Each choice first queries for a row with the same action and trigger, and the
 * same comparison where one applies, so a plan is not added twice. If the row exists it shows a
 * toast; otherwise it inserts a new row. The caller's Runnable then runs, except when the first or
 * last choice returns early because its plan already exists.
 */
package com.torlarex.carlauncher.mini.dialogs;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.ex.core.event.PlanAction;
import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;
import com.torlarex.carlauncher.mini.ex.core.event.CompareOp;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.PlanEntityDao;
import com.torlarex.carlauncher.mini.repertory.db.entiy.PlanEntity;
import com.torlarex.libs.materialdialogs.MaterialDialog;

public class QuickPlanDialog {

    /**
     * Labels match the switch cases by position, so reordering one without the other changes which
     * plan is created.
     */
    private static String options[] = new String[]{
            "唤醒原车桌面的任务(延迟6秒),可解决部分车机无声,按键无效问题",
            "打开驾驶界面任务(空闲时间),替代之前的时间跳转到驾驶界面",
            "打开驾驶界面任务(速度),替代之前的速度跳转到驾驶界面",
            "关闭驾驶界面任务(速度)",
            "拉手刹警告",
            "最后一次活动(打开关机前的媒体,音乐或者FM)"
    };

    public static void showQuickAddDialog(Activity context, Runnable r) {
        new MaterialDialog.Builder(context).title("快速添加任务(适合新手)").items(options).itemsColor(ContextCompat.getColor(context, R.color.dialog_widget_color)).itemsCallback((dialog, view, which, text) -> {
            switch (which) {
                case 0:
                    // This option is complete only when both the wake row and the return row exist
                    // for the boot trigger. If either is missing, only the missing one is added.
                    if (DbManage.self().exist(PlanEntity.class,
                            PlanEntityDao.Properties.Action.eq(PlanAction.OPEN_SYSTEM_LAUNCHER.getActionId()),
                            PlanEntityDao.Properties.Trigger.eq(PlanTrigger.DUDU_BOOT.getId()))
                            && DbManage.self().exist(PlanEntity.class,
                            PlanEntityDao.Properties.Action.eq(PlanAction.BACK_DUDU.getActionId()),
                            PlanEntityDao.Properties.Trigger.eq(PlanTrigger.DUDU_BOOT.getId()))
                            ) {
                        MessageHelper.getInstance().showToast("计划已经存在!");
                        return;
                    }

                    // Returning to this launcher runs two seconds after the system launcher was woken
                    int time = 4;
                    // A new wake row gets delay 4. If one exists, its stored delay is reused, so
                    // the return row comes 2 later: a stored delay of 6 gives a return delay of 8.
                    if (!DbManage.self().exist(PlanEntity.class,
                            PlanEntityDao.Properties.Action.eq(PlanAction.OPEN_SYSTEM_LAUNCHER.getActionId()),
                            PlanEntityDao.Properties.Trigger.eq(PlanTrigger.DUDU_BOOT.getId()))) {

                        PlanEntity da1 = new PlanEntity().setTrigger(PlanTrigger.DUDU_BOOT.getId())
                                .setAction(PlanAction.OPEN_SYSTEM_LAUNCHER.getActionId()).setDelay(time);
                        DbManage.self().insert(da1);
                    } else {
                        // Runs only after the existence check above found the row.
                        PlanEntity entity = DbManage.self().getByWhere(PlanEntity.class,
                                PlanEntityDao.Properties.Action.eq(PlanAction.OPEN_SYSTEM_LAUNCHER.getActionId()),
                                PlanEntityDao.Properties.Trigger.eq(PlanTrigger.DUDU_BOOT.getId()));
                        time = entity.getDelay();
                    }
                    time += 2;
                    // An existing return row keeps its own delay, even if it no longer trails the
                    // wake row by 2.
                    if (!DbManage.self().exist(PlanEntity.class,
                            PlanEntityDao.Properties.Action.eq(PlanAction.BACK_DUDU.getActionId()),
                            PlanEntityDao.Properties.Trigger.eq(PlanTrigger.DUDU_BOOT.getId()))) {
                        PlanEntity db = new PlanEntity().setTrigger(PlanTrigger.DUDU_BOOT.getId())
                                .setAction(PlanAction.BACK_DUDU.getActionId()).setDelay(time);
                        DbManage.self().insert(db);
                    }
                    break;
                case 1:
                    if (!DbManage.self().exist(PlanEntity.class,
                            PlanEntityDao.Properties.Action.eq(PlanAction.OPEN_DRIVING.getActionId()),
                            PlanEntityDao.Properties.Trigger.eq(PlanTrigger.IDLE.getId()))) {
                        // Idle trigger compared with EQ against 20, opening the driving screen
                        // with no delay.
                        PlanEntity db = new PlanEntity().setTriggerMethod(CompareOp.EQ.getId())
                                .setTrigger(PlanTrigger.IDLE.getId())
                                .setTriggerValue(20).setDelay(0)
                                .setAction(PlanAction.OPEN_DRIVING.getActionId());

                        DbManage.self().insert(db);
                    } else {
                        MessageHelper.getInstance().showToast("计划已经存在!");
                    }
                    break;


                case 2:
                    // The duplicate check includes the comparison, so a speed plan with another
                    // operator for the same action does not block this one.
                    if (!DbManage.self().exist(PlanEntity.class,
                            PlanEntityDao.Properties.Action.eq(PlanAction.OPEN_DRIVING.getActionId()),
                            PlanEntityDao.Properties.Trigger.eq(PlanTrigger.SPEED.getId()),
                            PlanEntityDao.Properties.TriggerMethod.eq(CompareOp.GT.getId()))) {
                        // Opens the driving screen when speed compares greater than 30.
                        PlanEntity db = new PlanEntity()
                                .setTrigger(PlanTrigger.SPEED.getId())
                                .setTriggerValue(30).setTriggerMethod(CompareOp.GT.getId())
                                .setDelay(0).setAction(PlanAction.OPEN_DRIVING.getActionId());
                        DbManage.self().insert(db);
                    } else {
                        MessageHelper.getInstance().showToast("计划已经存在!");
                    }
                    break;
                case 3:
                    if (!DbManage.self().exist(PlanEntity.class,
                            PlanEntityDao.Properties.Action.eq(PlanAction.CLOSE_DRIVING.getActionId()),
                            PlanEntityDao.Properties.Trigger.eq(PlanTrigger.SPEED.getId()),
                            PlanEntityDao.Properties.TriggerMethod.eq(CompareOp.LT.getId()))) {
                        // Closes the driving screen when speed is below 30, the same threshold as
                        // the opening plan in choice 2.
                        PlanEntity db = new PlanEntity().setTrigger(PlanTrigger.SPEED.getId())
                                .setTriggerValue(30).setTriggerMethod(CompareOp.LT.getId())
                                .setDelay(0).setAction(PlanAction.CLOSE_DRIVING.getActionId());
                        DbManage.self().insert(db);
                    } else {
                        MessageHelper.getInstance().showToast("计划已经存在!");
                    }
                    break;


                case 4:
                    if (!DbManage.self().exist(PlanEntity.class,
                            PlanEntityDao.Properties.Action.eq(PlanAction.SHOW_MESSAGE.getActionId()),
                            PlanEntityDao.Properties.Trigger.eq(PlanTrigger.SPEED.getId()),
                            PlanEntityDao.Properties.TriggerMethod.eq(CompareOp.EQ.getId()))) {
                        // When speed equals 0, the SHOW_MESSAGE action displays the reminder text
                        // stored as the action value.
                        PlanEntity db = new PlanEntity().setTrigger(PlanTrigger.SPEED.getId())
                                .setTriggerValue(0).setTriggerMethod(CompareOp.EQ.getId())
                                .setAction(PlanAction.SHOW_MESSAGE.getActionId())
                                .setDelay(0).setActionValue("别忘了拉手刹!!");
                        DbManage.self().insert(db);
                    } else {
                        MessageHelper.getInstance().showToast("计划已经存在!");
                    }
                    break;
                case 5:
                    // If a boot-time last-activity row exists, the method returns without running
                    // r. Otherwise a row with delay 10 is added.
                    if (DbManage.self().exist(PlanEntity.class,
                            PlanEntityDao.Properties.Action.eq(PlanAction.DO_LAST_ACTION.getActionId()),
                            PlanEntityDao.Properties.Trigger.eq(PlanTrigger.DUDU_BOOT.getId()))
                            && DbManage.self().exist(PlanEntity.class,
                            PlanEntityDao.Properties.Action.eq(PlanAction.DO_LAST_ACTION.getActionId()),
                            PlanEntityDao.Properties.Trigger.eq(PlanTrigger.DUDU_BOOT.getId()))
                            ) {
                        MessageHelper.getInstance().showToast("计划已经存在!");
                        return;
                    } else if (!DbManage.self().exist(PlanEntity.class,
                            PlanEntityDao.Properties.Action.eq(PlanAction.DO_LAST_ACTION.getActionId()),
                            PlanEntityDao.Properties.Trigger.eq(PlanTrigger.DUDU_BOOT.getId()))) {
                        PlanEntity da1 = new PlanEntity().setTrigger(PlanTrigger.DUDU_BOOT.getId())
                                .setDelay(10)
                                .setAction(PlanAction.DO_LAST_ACTION.getActionId());
                        DbManage.self().insert(da1);
                    } else {
                        MessageHelper.getInstance().showToast("计划已经存在!");
                    }
                    break;
                default:
                    break;
            }
            // Runs after every choice that reaches the end of the switch, including choices that
            // only showed the already-exists toast, so the caller can react each time.
            r.run();
        }).show();
    }
}
