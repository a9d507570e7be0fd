/*
 * Connects HistoryOrderActivity to its layout. bind looks up each required view by id and stores
 * five of them in the activity's fields. Clicks on the select icon, the back button and the date
 * row go through a debouncing listener to the activity's single onClick method. The three
 * clickable views are also kept in an InnerUnbinder, whose unbind nulls the fields and detaches
 * the listeners. bind must run after the layout is set, and each returned unbinder may be used
 * only once.
 */
package com.dorronor.shbstaff.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class HistoryOrderActivity$$ViewBinder<T extends HistoryOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tab_viewpager, "field 'tabViewpager'");
    target.tabViewpager = finder.castView(view, R.id.tab_viewpager, "field 'tabViewpager'");
    // findRequiredView throws with the given description if the id is absent, so the layout must
    // contain every id looked up here.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    unbinder.ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and date views are click targets only and have no activity field, so the unbinder
    // is where they are kept for later cleanup.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_date, "method 'onClick'");
    unbinder.llSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HistoryOrderActivity> implements Unbinder {
    private T target;

    View ivSelectView;

    View titleBackView;

    View llSelectDateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.tvDate = null;
      target.tabLayout = null;
      target.tabViewpager = null;
      target.ivSelect = null;

      // Removing the listeners stops the views from calling back into the released activity.
      ivSelectView.setOnClickListener(null);
      titleBackView.setOnClickListener(null);
      llSelectDateView.setOnClickListener(null);
    }
  }
}
