package com.torlarex.carlauncher.mini.ex.core.event.message;

import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;

/**
 * Rows and columns stay 0 until set. The setters return this so calls can be chained.
 */
public class LayoutConfig {
  private int columns;
  private int rows;
  private PlanTrigger layout;

  public LayoutConfig(PlanTrigger layout) {
    this.layout = layout;
  }

  public int getRows() {
    return rows;
  }

  public LayoutConfig setColumns(int columns) {
    this.columns = columns;
    return this;
  }

  public int getColumns() {
    return columns;
  }

  public LayoutConfig setRows(int rows) {
    this.rows = rows;
    return this;
  }

  public PlanTrigger getLayout() {
    return layout;
  }
}
