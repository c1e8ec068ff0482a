/*
 * Stores one automation rule as plain codes: a trigger with its method and value, a delay, and an
 * action with a text argument. The class only holds and returns these values; it does not
 * interpret any code or run the action. All fields are boxed and start as null with the
 * no-argument constructor. Setters return this so several can be chained.
 */
package com.torlarex.carlauncher.mini.repertory.db.entiy;

/**
 * 自动化操作触发计划表
 */

public class PlanEntity {
    private Long id;
    private Integer trigger;//触发条件
    private Integer triggerMethod;//触发方法
    /**
     * The trigger parameter is an Integer while actionValue below is a String, so only the action
     * argument can carry text.
     */
    private Integer triggerValue;//触发参数
    /**
     * This class fixes no unit for the delay; it is stored as given.
     */
    private Integer delay;//延迟执行
    private Integer action;//执行动作
    private String actionValue;//执行参数

    public PlanEntity() {
    }

    /**
     * Five of the parameters are adjacent Integers, so swapping two of them still compiles; check
     * the argument order at each call.
     */
    public PlanEntity(Long id, Integer trigger, Integer triggerMethod, Integer triggerValue, Integer delay, Integer action, String actionValue) {
        this.id = id;
        this.trigger = trigger;
        this.triggerMethod = triggerMethod;
        this.triggerValue = triggerValue;
        this.delay = delay;
        this.action = action;
        this.actionValue = actionValue;
    }

    public Integer getAction() {
        return action;
    }

    public String getActionValue() {
        return actionValue;
    }

    public Integer getDelay() {
        return delay;
    }

    public Long getId() {
        return id;
    }

    public Integer getTrigger() {
        return trigger;
    }

    public Integer getTriggerMethod() {
        return triggerMethod;
    }

    public Integer getTriggerValue() {
        return triggerValue;
    }

    public PlanEntity setAction(Integer action) {
        this.action = action;
        return this;
    }

    public PlanEntity setActionValue(String actionValue) {
        this.actionValue = actionValue;
        return this;
    }

    public PlanEntity setDelay(Integer delay) {
        this.delay = delay;
        return this;
    }

    public PlanEntity setId(Long id) {
        this.id = id;
        return this;
    }

    public PlanEntity setTrigger(Integer trigger) {
        this.trigger = trigger;
        return this;
    }

    public PlanEntity setTriggerMethod(Integer triggerMethod) {
        this.triggerMethod = triggerMethod;
        return this;
    }

    public PlanEntity setTriggerValue(Integer triggerValue) {
        this.triggerValue = triggerValue;
        return this;
    }

    @Override
    public String toString() {
        return "PlanEntity{" +
                "id=" + id +
                ", trigger=" + trigger +
                ", triggerMethod=" + triggerMethod +
                ", triggerValue=" + triggerValue +
                ", delay=" + delay +
                ", action=" + action +
                ", actionValue='" + actionValue + '\'' +
                '}';
    }
}
