/*
 * Connects HistoryOrderFileterActivity to its filter layout. bind finds each required view and
 * casts it into the activity's matching field. For eight of them (back, search, week, month, start
 * time, end time, reset, confirm) it attaches a debouncing listener that calls the activity's
 * onViewClicked. Each clickable view is also saved on an InnerUnbinder, so unbind can later null
 * all eleven fields and remove the eight listeners. Every id must exist in the content view, or
 * binding stops at the first missing one.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class HistoryOrderFileterActivity$$ViewBinder<T extends HistoryOrderFileterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that every clickable view can be stored on it right after it is
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // imageView, tvTitle and etSearchOrderNum get fields only. No listener is attached to them, so
    // the unbinder keeps nothing for these three.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.backView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the previous one, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The search box is bound without a click listener; the activity adds its own focus listener
    // after binding.
    view = finder.findRequiredView(source, R.id.et_search_order_num, "field 'etSearchOrderNum'");
    target.etSearchOrderNum = finder.castView(view, R.id.et_search_order_num, "field 'etSearchOrderNum'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Week and month share onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onViewClicked'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    unbinder.weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    unbinder.monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    unbinder.startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    unbinder.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'");
    unbinder.resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder is the caller's only handle for releasing these bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the eight clickable views. The fields are package-visible so that bind
   * can fill them directly.
   */
  protected static class InnerUnbinder<T extends HistoryOrderFileterActivity> implements Unbinder {
    private T target;

    View backView;

    View searchView;

    View weekView;

    View monthView;

    View startTimeView;

    View endTimeView;

    View resetView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call, since target is null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field of the activity, then detaches each listener so the views stop
     * calling into it.
     */
    protected void unbind(T target) {
      target.imageView = null;
      target.ivBack = null;
      target.tvTitle = null;
      target.etSearchOrderNum = null;
      target.ivSearch = null;
      target.tvWeek = null;
      target.tvMonth = null;
      target.tvStartTime = null;
      target.tvEndTime = null;
      target.tvReset = null;
      target.tvConfirm = null;

      backView.setOnClickListener(null);
      searchView.setOnClickListener(null);
      weekView.setOnClickListener(null);
      monthView.setOnClickListener(null);
      startTimeView.setOnClickListener(null);
      endTimeView.setOnClickListener(null);
      resetView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }
  }
}
