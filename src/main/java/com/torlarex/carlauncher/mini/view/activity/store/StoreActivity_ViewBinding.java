/*
 * Connects a StoreActivity to the views of its inflated layout and later releases them. The
 * constructor looks up each required view by id in source, casts it where the activity field has a
 * narrower type, and stores it on the activity. Clicks on seven views all go to the activity's
 * single clickEvent(View) through debouncing listeners, and those views are also kept in private
 * fields so unbind can clear their listeners. unbind nulls the activity's bound fields, detaches
 * every listener and drops the target, so a second call throws IllegalStateException.
 */
package com.torlarex.carlauncher.mini.view.activity.store;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.common.view.PullToRefreshView;
import com.torlarex.libs.searchview.SearchView;

public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private StoreActivity target;

  /**
   * Each of these View fields keeps a clickable view so unbind can remove its listener, including
   * views that have no field on the activity.
   */
  private View btnBackView;

  private View tvTypeView;

  private View flSearchBgView;

  private View fbDownView;

  private View ivBackView;

  private View llSearchView;

  private View fbDownListView;

  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so a layout change shows up here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'clickEvent'");
    target.btn_back = view;
    btnBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so clickEvent gets one call per tap; all seven listeners share this handler and it
    // tells the views apart by the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'clickEvent'");
    // castView checks the found view against TextView and throws, naming the field, if the layout
    // uses another type.
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // Views with no click handler are looked up and cast in a single findRequiredViewAsType call.
    target.sv_search = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'sv_search'", SearchView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_search_bg, "field 'fl_search_bg' and method 'clickEvent'");
    target.fl_search_bg = view;
    flSearchBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.appinfo = Utils.findRequiredViewAsType(source, R.id.appinfo, "field 'appinfo'", AppInfoView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // errorView is a plain View field, so no cast is needed.
    target.errorView = Utils.findRequiredView(source, R.id.ll_error, "field 'errorView'");
    view = Utils.findRequiredView(source, R.id.fb_down, "field 'fb_down' and method 'clickEvent'");
    target.fb_down = Utils.castView(view, R.id.fb_down, "field 'fb_down'", FloatingActionButton.class);
    fbDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    // iv_back, ll_search and fb_down_list have no field on the activity; only their
    // listeners are bound, and clickEvent gets the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickEvent'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'clickEvent'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_down_list, "method 'clickEvent'");
    fbDownListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    // Reading target into a local and nulling the field first makes any second unbind throw here
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_type = null;
    target.sv_search = null;
    target.tv_search = null;
    target.fl_search_bg = null;
    target.appinfo = null;
    target.tv_app_name = null;
    target.refresh_view = null;
    target.list = null;
    target.errorView = null;
    target.fb_down = null;

    // Each listener is removed before its view reference is dropped, so the anonymous listeners,
    // which capture the activity, no longer reach it through the views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    flSearchBgView.setOnClickListener(null);
    flSearchBgView = null;
    fbDownView.setOnClickListener(null);
    fbDownView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    fbDownListView.setOnClickListener(null);
    fbDownListView = null;
  }
}
