package com.torlarex.carlauncher.mini.ex.core.event.message;

import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;

/**
 * Value and previous value stay 0 until set. The setters return this so calls can be chained.
 */
public class LayoutConfig {
  private int value;
  private int previousValue;
  private PlanTrigger trigger;

  public LayoutConfig(PlanTrigger trigger) {
    this.trigger = trigger;
  }

  public int getPreviousValue() {
    return previousValue;
  }

  public LayoutConfig setValue(int value) {
    this.value = value;
    return this;
  }

  public int getValue() {
    return value;
  }

  public LayoutConfig setPreviousValue(int previousValue) {
    this.previousValue = previousValue;
    return this;
  }

  public PlanTrigger getTrigger() {
    return trigger;
  }
}
