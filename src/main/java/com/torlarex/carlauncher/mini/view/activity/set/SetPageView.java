/*
 * Serves as the base for pages owned by SetActivity. A subclass must supply a name; selectability,
 * summary and sub-options default to false, empty and false, and init does nothing.
 */
package com.torlarex.carlauncher.mini.view.activity.set;

import com.torlarex.carlauncher.mini.view.base.BaseView;

public abstract class SetPageView extends BaseView {

    public SetPageView(SetActivity activity) {
        super(activity);
    }

    public SetActivity getActivity() {
        return (SetActivity) super.getContext();
    }

    @Override
    public void init() {

    }

    public abstract String getName();

    public boolean isSelectable() {
        return false;
    }

    public String getSummary() {
        return "";
    }

    public boolean hasSubOptions() {
        return false;
    }
}
