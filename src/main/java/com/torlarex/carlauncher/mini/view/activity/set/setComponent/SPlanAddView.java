/*
 * Provides a settings page for building one scheduled plan: a trigger, an optional comparison and
 * value, a delay, and an action with either a target app or a message. The page itself lives in
 * the private fields. The selector listeners attached in initView write those fields and update
 * each row's summary. They also show or hide the rows that depend on the chosen trigger or action.
 * When the page is confirmed, isSelectable checks the combination, builds a PlanEntity from the
 * fields and inserts it through DbManage.
 */
package com.torlarex.carlauncher.mini.view.activity.set.setComponent;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.common.view.SetView;
import com.torlarex.carlauncher.mini.ex.app.AppIconLoader;
import com.torlarex.carlauncher.mini.ex.app.AppInfo;
import com.torlarex.carlauncher.mini.ex.core.event.CompareOp;
import com.torlarex.carlauncher.mini.ex.core.event.PlanAction;
import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;
import com.torlarex.carlauncher.mini.ex.notify.MessageHelper;
import com.torlarex.carlauncher.mini.repertory.db.DbManage;
import com.torlarex.carlauncher.mini.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.mini.repertory.server.AppCheck12;
import com.torlarex.carlauncher.mini.view.activity.set.SetActivity;
import com.torlarex.carlauncher.mini.view.activity.set.SetPageView;
import com.torlarex.carlauncher.mini.view.activity.set.SignatureGuard;
import com.torlarex.carlauncher.mini.view.activity.set.app.SetAppInfo;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.InputView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.ListSelectView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SeekBarSetView;
import com.torlarex.carlauncher.mini.view.activity.set.commonView.SortedSelectView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@SuppressLint("ViewConstructor")
public class SPlanAddView extends SetPageView implements View.OnClickListener {

  /**
   * Stays null until the trigger list is used, and isSelectable refuses to save while it is empty.
   */
  private PlanTrigger trigger;
  private PlanAction action;
  /**
   * Filled only by the app selector, and only read for the OPEN_APP, CLOSE_OPEN_APP and CLOSE_APP
   * actions.
   */
  private SetAppInfo actionApp;
  private String actionMessage;
  /**
   * Defaults to EQ, so a SPEED plan saved without opening the method row compares with EQ.
   */
  private CompareOp triggerMethod = CompareOp.EQ;
  /**
   * Comes from the value input row; the lower bound depends on the trigger and is checked only
   * when saving.
   */
  private int triggerValue = 0;
  /**
   * Set from the delay seek bar, which is given the bounds 0 and 120.
   */
  private int delay = 0;
  @BindView(R.id.sv_select_trigger)
  SetView sv_select_trigger;
  @BindView(R.id.sv_select_delay)
  SetView sv_select_delay;
  @BindView(R.id.sv_select_action)
  SetView sv_select_action;
  @BindView(R.id.sv_select_action_app)
  SetView sv_select_action_app;
  @BindView(R.id.sv_select_trigger_method)
  SetView sv_select_trigger_method;
  @BindView(R.id.sv_select_trigger_value)
  SetView sv_select_trigger_value;
  @BindView(R.id.sv_select_action_show_message)
  SetView sv_select_action_show_message;

  public SPlanAddView(SetActivity activity) {
    super(activity);
  }

  @Override
  protected int getContent() {
    return R.layout.s_plan_add;
  }

  @Override
  public String getName() {
    return "添加一个计划任务";
  }

  /**
   * Clicking this page's own row opens it in the settings activity.
   */
  @Override
  public void onClick(View v) {
    getActivity().showSetView(this);
  }


  // Validates the current selection and saves the plan; returns false if something is missing
  @Override
  public boolean isSelectable() {
    if (ObjectUtils.isEmpty(trigger) || ObjectUtils.isEmpty(action)) {
      MessageHelper.getInstance().showToast("请选择正确信息");
      return false;
    }
    if (ObjectUtils.equal(action, PlanAction.OPEN_APP) ||
            ObjectUtils.equal(action, PlanAction.CLOSE_OPEN_APP) ||
            ObjectUtils.equal(action, PlanAction.CLOSE_APP)

    ) {
      if (ObjectUtils.isEmpty(actionApp)) {
        MessageHelper.getInstance().showToast("请选择正确信息");
        return false;
      }
      // Clears any leftover message so that the action value written below is the app's class.
      actionMessage = null;
    } else if (ObjectUtils.equal(action, PlanAction.SHOW_MESSAGE)) {
      if (ObjectUtils.isEmpty(actionMessage)) {
        MessageHelper.getInstance().showToast("请选择正确信息");
        return false;
      }
      // Clears any leftover app so that the branch at the app check is skipped and the message
      // becomes the action value.
      actionApp = null;
    }

    if (ObjectUtils.equal(trigger, PlanTrigger.IDLE)) {
      // For example, IDLE with a value of 3 is rejected here, while 5 passes.
      if (triggerValue < 5) {
        MessageHelper.getInstance().showToast("判断值最小为5!");
        return false;
      }
    }

    if (ObjectUtils.equal(trigger, PlanTrigger.SPEED)) {
      // A negative SPEED value such as -1 is rejected, and 0 is accepted.
      if (triggerValue < 0) {
        MessageHelper.getInstance().showToast("判断值最小为0!");
        return false;
      }
    }


    // Stores the ids of the trigger, action and comparison rather than the enum constants, along
    // with the raw delay and value.
    PlanEntity planEntity = new PlanEntity()
            .setTrigger(trigger.getId())
            .setAction(action.getActionId())
            .setDelay(delay)
            .setTriggerValue(triggerValue)
            .setTriggerMethod(triggerMethod.getId());
    // Other actions leave the action value unset.
    if (actionApp != null) {
      planEntity.setActionValue(actionApp.getAppInfo().clazz);
    } else if (ObjectUtils.isNotEmpty(actionMessage)) {
      planEntity.setActionValue(actionMessage);
    }
    DbManage.self().insert(planEntity);
    return true;
  }

  @Override
  protected void initView() {
    sv_select_trigger.setOnClickListener(new ListSelectView<PlanTrigger>(getActivity(), "选择一个条件") {

      @Override
      public Collection<PlanTrigger> getAll() {
        return Arrays.asList(PlanTrigger.values());
      }

      @Override
      public boolean onSelected(PlanTrigger planTrigger) {
        // Changing the trigger does not reset triggerMethod or triggerValue, so earlier entries
        // carry over to the new trigger.
        trigger = planTrigger;
        sv_select_trigger.setSummary(planTrigger.getName());

        // Hides both dependent rows first, then shows the needed ones. SPEED shows the method and
        // the value, IDLE shows only the value, and every other trigger shows neither.
        sv_select_trigger_method.setVisibility(View.GONE);
        sv_select_trigger_value.setVisibility(View.GONE);

        if (ObjectUtils.equal(planTrigger, PlanTrigger.SPEED)) {
          sv_select_trigger_method.setVisibility(View.VISIBLE);
          sv_select_trigger_value.setVisibility(View.VISIBLE);
        }
        if (ObjectUtils.equal(planTrigger, PlanTrigger.IDLE)) {
          sv_select_trigger_value.setVisibility(View.VISIBLE);
        }
        return true;
      }

      @Override
      public PlanTrigger getCurr() {
        return trigger;
      }
    });

    SignatureGuard.checkAppSignature();


    // Starts hidden and becomes visible only after a SPEED trigger is picked.
    sv_select_trigger_method.setVisibility(View.GONE);
    sv_select_trigger_method.setOnClickListener(new ListSelectView<CompareOp>(getActivity(), "选择一个判断方式") {
      @Override
      public Collection<CompareOp> getAll() {
        return Arrays.asList(CompareOp.values());
      }

      @Override
      public boolean onSelected(CompareOp compareOp) {
        triggerMethod = compareOp;
        sv_select_trigger_method.setSummary(compareOp.getName());
        return true;
      }

      @Override
      public CompareOp getCurr() {
        return triggerMethod;
      }
    });

    sv_select_trigger_value.setVisibility(View.GONE);
    sv_select_trigger_value.setOnClickListener(new InputView(getActivity(), "请输入一个值") {
      @Override
      public boolean validateInput(String str) {
        try {
          // Text that is not an integer, such as "abc", makes parseInt throw. The catch then
          // rejects the input and triggerValue keeps its old value.
          triggerValue = Integer.parseInt(str);
          sv_select_trigger_value.setSummary(str);
          return true;
        } catch (Exception e) {
          MessageHelper.getInstance().showToast("输入的值是错的!");
          return false;
        }
      }

      @Override
      public String getValue() {
        // Shows the current number, starting at "0", as the input's initial text.
        return triggerValue + "";
      }
    });

    AppCheck12.check();
    sv_select_delay.setOnClickListener(new SeekBarSetView(getActivity(), "选择延迟", "秒", 0, 120) {
      @Override
      public void onValueChanged(Integer value, String stringValue) {
        // Both the number and its display text come from the seek bar, and the summary takes the
        // text form.
        delay = value;
        sv_select_delay.setSummary(stringValue);
      }

      @Override
      public Integer getCurr() {
        return delay;
      }
    });


    sv_select_action.setOnClickListener(new SortedSelectView<PlanAction>(getActivity(), "选择一个条件") {

      @Override
      public Collection<PlanAction> getAllItem() {
        return Arrays.asList(PlanAction.values());
      }

      @Override
      public boolean onSelected(PlanAction planAction) {
        action = planAction;
        sv_select_action.setSummary(planAction.getName());

        // Clears the app and message and resets both row summaries on every action change, so a
        // choice made for an earlier action is not saved with the new one.
        actionApp = null;
        actionMessage = "";
        sv_select_action_app.setVisibility(View.GONE);
        sv_select_action_app.setSummary("选择一个APP");

        sv_select_action_show_message.setVisibility(View.GONE);
        sv_select_action_show_message.setSummary("点击输入");

        // Only the three app actions show the app row, and only SHOW_MESSAGE shows the message
        // row. Other actions need neither.
        if (ObjectUtils.equal(planAction, PlanAction.OPEN_APP) ||
                ObjectUtils.equal(planAction, PlanAction.CLOSE_OPEN_APP) ||
                ObjectUtils.equal(planAction, PlanAction.CLOSE_APP)
        ) {
          sv_select_action_app.setVisibility(View.VISIBLE);
        } else if (ObjectUtils.equal(planAction, PlanAction.SHOW_MESSAGE)) {
          sv_select_action_show_message.setVisibility(View.VISIBLE);
        }
        return true;
      }


      @Override
      public PlanAction getCurr() {
        return action;
      }
    });

    sv_select_action_app.setVisibility(View.GONE);
    sv_select_action_app.setOnClickListener(new ListSelectView<SetAppInfo>(getActivity(), "选择一个APP") {
      @Override
      public Collection<SetAppInfo> getAll() {
        List<SetAppInfo> apps = new ArrayList<>();
        // Copies the loader's list into a new ArrayList before iterating, and wraps each entry in
        // a SetAppInfo for the selector.
        List<AppInfo> mAppList = new ArrayList<>(AppIconLoader.getInstance().getAppList());
        for (AppInfo appInfo : mAppList) {
          apps.add(new SetAppInfo(appInfo));
        }
        return apps;
      }

      @Override
      public boolean onSelected(SetAppInfo setAppInfo) {
        actionApp = setAppInfo;
        sv_select_action_app.setSummary(setAppInfo.getName());
        return true;
      }

      @Override
      public SetAppInfo getCurr() {
        return actionApp;
      }
    });

    sv_select_action_show_message.setVisibility(View.GONE);
    sv_select_action_show_message.setOnClickListener(new InputView(getActivity(), "请输入一条信息") {

      @Override
      public boolean validateInput(String str) {
        // Accepts any text, including an empty string. Emptiness is only rejected in isSelectable
        // for SHOW_MESSAGE.
        actionMessage = str;
        sv_select_action_show_message.setSummary(str);
        return true;
      }

      @Override
      public String getValue() {
        return actionMessage;
      }
    });

  }


  /**
   * Shows a fixed confirm label as this page's summary.
   */
  @Override
  public String getSummary() {
    return "确认";
  }

  /**
   * Reports that this page has sub-options, which it shows as its own view of selector rows.
   */
  @Override
  public boolean hasSubOptions() {
    return true;
  }
}
