/*
 * Wires four item cells of an LAppMiniItemView to its fields and handlers. For each id from
 * ll_item1 to ll_item4, the constructor finds the view in source and stores it in the matching
 * target field, cast to SkinMiniAppItemCellView. It also keeps the view in a private field and
 * routes its click to clickEvent and its long press to longClickEvent. unbind reverses all of this
 * and can succeed only once.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.theme.SkinMiniAppItemCellView;

public class LAppMiniItemView_ViewBinding implements Unbinder {
    private LAppMiniItemView target;

    /**
     * These raw references exist only so unbind can remove the listeners after the target's own
     * fields have been nulled.
     */
    private View viewItem1;

    private View viewItem2;

    private View viewItem3;

    private View viewItem4;

    public LAppMiniItemView_ViewBinding(final LAppMiniItemView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, putting the quoted text in
        // the message, and castView throws when the view is not a SkinMiniAppItemCellView, so a
        // layout missing any of the four cells fails at bind time.
        view = Utils.findRequiredView(source, R.id.ll_item1, "field 'll_item1', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item1 = Utils.castView(view, R.id.ll_item1, "field 'll_item1'", SkinMiniAppItemCellView.class);
        viewItem1 = view;
        // Debounced so a second tap on any debounced view is dropped until the current click has
        // been dispatched; all four cells pass the tapped view to the same clickEvent, which must
        // tell them apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // The boolean from longClickEvent goes back to Android unchanged: true consumes the long
        // press, while false lets the normal click fire as well when the finger lifts.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item2, "field 'll_item2', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item2 = Utils.castView(view, R.id.ll_item2, "field 'll_item2'", SkinMiniAppItemCellView.class);
        viewItem2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item3, "field 'll_item3', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item3 = Utils.castView(view, R.id.ll_item3, "field 'll_item3'", SkinMiniAppItemCellView.class);
        viewItem3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item4, "field 'll_item4', method 'clickEvent', and method 'longClickEvent'");
        target.ll_item4 = Utils.castView(view, R.id.ll_item4, "field 'll_item4'", SkinMiniAppItemCellView.class);
        viewItem4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.longClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LAppMiniItemView target = this.target;
        // target is nulled before anything else, so a second unbind fails here instead of calling
        // setOnClickListener on the already cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_item1 = null;
        target.ll_item2 = null;
        target.ll_item3 = null;
        target.ll_item4 = null;

        // Removing the listeners drops the anonymous classes that hold target, so a cell that
        // outlives the binding no longer calls into it.
        viewItem1.setOnClickListener(null);
        viewItem1.setOnLongClickListener(null);
        viewItem1 = null;
        viewItem2.setOnClickListener(null);
        viewItem2.setOnLongClickListener(null);
        viewItem2 = null;
        viewItem3.setOnClickListener(null);
        viewItem3.setOnLongClickListener(null);
        viewItem3 = null;
        viewItem4.setOnClickListener(null);
        viewItem4.setOnLongClickListener(null);
        viewItem4 = null;
    }
}
