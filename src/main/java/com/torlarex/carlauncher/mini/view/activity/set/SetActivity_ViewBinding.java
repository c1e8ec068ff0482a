/*
 * Binds SetActivity's views and click handlers from a source view hierarchy, and later undoes that
 * binding. The constructor looks up each required view by id and stores five of them in the
 * activity's fields. It attaches debouncing click listeners that forward to the activity's
 * clickEvent or clickEvent2. It also keeps each clicked view in a private field so unbind can
 * detach that listener later. unbind may run only once after construction, because it nulls the
 * target and throws on a second call.
 */
package com.torlarex.carlauncher.mini.view.activity.set;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.torlarex.carlauncher.mini.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release the views and listeners this binding
 * set up.
 */
public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect that it already
     * ran.
     */
    private SetActivity target;

    /**
     * Each of these fields holds one view that got a click listener, so unbind can remove exactly
     * those listeners; btn_close and the set_menu views are held only here, not on the activity.
     */
    private View view2131296311;
    private View view2131296742;
    private View view2131296741;
    private View view2131296745;
    private View view2131296744;
    private View view2131296750;
    private View view2131296752;
    private View view2131296751;
    private View view2131296755;
    private View view2131296754;
    private View view2131296756;
    private View view2131296749;
    private View view2131296746;
    private View view2131296748;
    private View view2131296747;
    private View view2131296753;

    /**
     * source is the root that is searched; an id that is absent, or a view of the wrong type,
     * makes ButterKnife's Utils throw an IllegalStateException whose message uses the description
     * string naming the field or method.
     */
    public SetActivity_ViewBinding(SetActivity target, View source) {
        this.target = target;

        View view;
        // set_content and set_content_title are only stored on the activity and get no listener.
        target.set_content = Utils.findRequiredViewAsType(source, R.id.set_content, "field 'set_content'", FrameLayout.class);
        target.set_content_title = Utils.findRequiredViewAsType(source, R.id.set_content_title, "field 'set_content_title'", TextView.class);
        // set_content_save is both a field and a click source, so it is found once as a plain
        // View, cast to TextView for the field, and the same reference is kept for the listener.
        view = Utils.findRequiredView(source, R.id.set_content_save, "field 'set_content_save' and method 'clickEvent2'");
        target.set_content_save = Utils.castView(view, R.id.set_content_save, "field 'set_content_save'", TextView.class);
        view2131296742 = view;
        // The debouncing listener drops extra clicks fired in quick succession before doClick
        // runs, so a rapid double tap reaches clickEvent2 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent2(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_content_back, "field 'set_content_back' and method 'clickEvent2'");
        target.set_content_back = view;
        view2131296741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent2(clickedView);
            }
        });
        // Both handlers receive the clicked view, which is how one method can serve many sources;
        // sg_dev goes to clickEvent, the same handler as the set_menu entries.
        view = Utils.findRequiredView(source, R.id.sg_dev, "field 'sg_dev' and method 'clickEvent'");
        target.sg_dev = view;
        view2131296745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickEvent2'");
        view2131296311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent2(clickedView);
            }
        });
        // The set_menu entries are bound in no numeric order, which is harmless because each
        // lookup and listener is independent; every one of them calls clickEvent.
        view = Utils.findRequiredView(source, R.id.set_menu_0, "method 'clickEvent'");
        view2131296744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_menu_5, "method 'clickEvent'");
        view2131296750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_menu_7, "method 'clickEvent'");
        view2131296752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_menu_6, "method 'clickEvent'");
        view2131296751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_menu_10, "method 'clickEvent'");
        view2131296755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_menu_9, "method 'clickEvent'");
        view2131296754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_menu_11, "method 'clickEvent'");
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_menu_4, "method 'clickEvent'");
        view2131296749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_menu_1, "method 'clickEvent'");
        view2131296746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_menu_3, "method 'clickEvent'");
        view2131296748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_menu_2, "method 'clickEvent'");
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_menu_8, "method 'clickEvent'");
        view2131296753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickEvent(clickedView);
            }
        });
    }

    /**
     * Clears the activity's view fields and removes every listener set in the constructor, so the
     * views no longer call back into the activity through this binding.
     */
    @Override
    public void unbind() {
        SetActivity target = this.target;
        // A second call finds target already null and throws instead of touching cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is nulled before clearing, working through the local copy, so the guard above
        // trips on any later call even if a step below throws.
        this.target = null;

        target.set_content = null;
        target.set_content_title = null;
        target.set_content_save = null;
        target.set_content_back = null;
        target.sg_dev = null;

        // Each listener is set to null before its field is dropped; nulling only the field would
        // leave the view's listener still referring to the activity.
        view2131296742.setOnClickListener(null);
        view2131296742 = null;
        view2131296741.setOnClickListener(null);
        view2131296741 = null;
        view2131296745.setOnClickListener(null);
        view2131296745 = null;
        view2131296311.setOnClickListener(null);
        view2131296311 = null;
        view2131296744.setOnClickListener(null);
        view2131296744 = null;
        view2131296750.setOnClickListener(null);
        view2131296750 = null;
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
        view2131296751.setOnClickListener(null);
        view2131296751 = null;
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
        view2131296754.setOnClickListener(null);
        view2131296754 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131296749.setOnClickListener(null);
        view2131296749 = null;
        view2131296746.setOnClickListener(null);
        view2131296746 = null;
        view2131296748.setOnClickListener(null);
        view2131296748 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
    }
}
