/*
 * Wires the views of ChangeOrderReasonActivity's layout into its fields and hooks their click and
 * text events to the activity's methods, then returns an unbinder that undoes this. bind looks up
 * each id in source through the Finder, casts the view and stores it on the target. For views that
 * get a listener, it also records the view on an InnerUnbinder so unbind can detach it later. The
 * six reason rows send a click to onClick and then onRbClick, the back and confirm buttons to
 * onClick alone, and edits of the custom-reason box to afterTextChanged. bind must run after the
 * layout is set, and unbind may run only once.
 */
package com.dorronor.shbstaff.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

// Generated code from Butter Knife. Do not modify!
public class ChangeOrderReasonActivity$$ViewBinder<T extends com.dorronor.shbstaff.activity.ChangeOrderReasonActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails inside bind
   * rather than leaving a null field; the quoted description is what that error names.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that receives a listener can be recorded on it at
    // the moment it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title_name, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.title_right, "field 'tvSubtitle'");
    // Each reason row gets a field, an entry on the unbinder and one click listener that calls
    // onClick before onRbClick; onClick has no case for these row ids, so the selection work is
    // done by onRbClick.
    view = finder.findRequiredView(source, R.id.rl_reason_1, "field 'rlReason1', method 'onClick', and method 'onRbClick'");
    target.rlReason1 = finder.castView(view, R.id.rl_reason_1, "field 'rlReason1'");
    unbinder.rlReason1View = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap runs the onClick/onRbClick pair once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
        target.onRbClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reason_2, "field 'rlReason2', method 'onClick', and method 'onRbClick'");
    target.rlReason2 = finder.castView(view, R.id.rl_reason_2, "field 'rlReason2'");
    unbinder.rlReason2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
        target.onRbClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reason_3, "field 'rlReason3', method 'onClick', and method 'onRbClick'");
    target.rlReason3 = finder.castView(view, R.id.rl_reason_3, "field 'rlReason3'");
    unbinder.rlReason3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
        target.onRbClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reason_4, "field 'rlReason4', method 'onClick', and method 'onRbClick'");
    target.rlReason4 = finder.castView(view, R.id.rl_reason_4, "field 'rlReason4'");
    unbinder.rlReason4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
        target.onRbClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reason_5, "field 'rlReason5', method 'onClick', and method 'onRbClick'");
    target.rlReason5 = finder.castView(view, R.id.rl_reason_5, "field 'rlReason5'");
    unbinder.rlReason5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
        target.onRbClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reason_6, "field 'rlReason6', method 'onClick', and method 'onRbClick'");
    target.rlReason6 = finder.castView(view, R.id.rl_reason_6, "field 'rlReason6'");
    unbinder.rlReason6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
        target.onRbClick(p0);
      }
    });
    // Labels and radio buttons are bound as plain fields with no listeners, so nothing for them is
    // kept on the unbinder; the radio buttons change only through onRbClick in the activity.
    view = finder.findRequiredView(source, R.id.tv_reason_1, "field 'tvReason1'");
    target.tvReason1 = finder.castView(view, R.id.tv_reason_1, "field 'tvReason1'");
    view = finder.findRequiredView(source, R.id.tv_reason_2, "field 'tvReason2'");
    target.tvReason2 = finder.castView(view, R.id.tv_reason_2, "field 'tvReason2'");
    view = finder.findRequiredView(source, R.id.tv_reason_3, "field 'tvReason3'");
    target.tvReason3 = finder.castView(view, R.id.tv_reason_3, "field 'tvReason3'");
    view = finder.findRequiredView(source, R.id.tv_reason_4, "field 'tvReason4'");
    target.tvReason4 = finder.castView(view, R.id.tv_reason_4, "field 'tvReason4'");
    view = finder.findRequiredView(source, R.id.tv_reason_5, "field 'tvReason5'");
    target.tvReason5 = finder.castView(view, R.id.tv_reason_5, "field 'tvReason5'");
    view = finder.findRequiredView(source, R.id.tv_reason_6, "field 'tvReason6'");
    target.tvReason6 = finder.castView(view, R.id.tv_reason_6, "field 'tvReason6'");
    view = finder.findRequiredView(source, R.id.rb_reason_1, "field 'rbReason1'");
    target.rbReason1 = finder.castView(view, R.id.rb_reason_1, "field 'rbReason1'");
    view = finder.findRequiredView(source, R.id.rb_reason_2, "field 'rbReason2'");
    target.rbReason2 = finder.castView(view, R.id.rb_reason_2, "field 'rbReason2'");
    view = finder.findRequiredView(source, R.id.rb_reason_3, "field 'rbReason3'");
    target.rbReason3 = finder.castView(view, R.id.rb_reason_3, "field 'rbReason3'");
    view = finder.findRequiredView(source, R.id.rb_reason_4, "field 'rbReason4'");
    target.rbReason4 = finder.castView(view, R.id.rb_reason_4, "field 'rbReason4'");
    view = finder.findRequiredView(source, R.id.rb_reason_5, "field 'rbReason5'");
    target.rbReason5 = finder.castView(view, R.id.rb_reason_5, "field 'rbReason5'");
    view = finder.findRequiredView(source, R.id.rb_reason_6, "field 'rbReason6'");
    target.rbReason6 = finder.castView(view, R.id.rb_reason_6, "field 'rbReason6'");
    // The custom-reason container is bound only so onRbClick can show or hide it.
    view = finder.findRequiredView(source, R.id.cl_reason, "field 'clReason'");
    target.clReason = finder.castView(view, R.id.cl_reason, "field 'clReason'");
    view = finder.findRequiredView(source, R.id.et_custom_reason, "field 'etCustomReason' and method 'afterTextChanged'");
    target.etCustomReason = finder.castView(view, R.id.et_custom_reason, "field 'etCustomReason'");
    unbinder.customReasonView = view;
    // The watcher instance is kept on the unbinder so unbind can remove exactly this object; only
    // afterTextChanged forwards to the activity, and the other two callbacks do nothing.
    unbinder.customReasonWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.customReasonWatcher);
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_times, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.tv_times, "field 'tvTimes'");
    // Back and confirm are looked up only for their clicks and are not stored on the target; their
    // views are still kept so the listeners can be cleared on unbind.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned Unbinder is the caller's only handle for releasing these bindings.
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that received a listener, so unbind can detach the listeners
   * and null the target's fields without looking the views up again.
   */
  protected static class InnerUnbinder<T extends com.dorronor.shbstaff.activity.ChangeOrderReasonActivity> implements Unbinder {
    private T target;

    View rlReason1View;

    View rlReason2View;

    View rlReason3View;

    View rlReason4View;

    View rlReason5View;

    View rlReason6View;

    View customReasonView;

    TextWatcher customReasonWatcher;

    View titleBackView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is cleared after the first unbind, so a second call throws IllegalStateException
     * instead of touching the views again.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Fields are cleared in the order bind set them. Row listeners are removed before their fields
     * are nulled. The text watcher is removed using the same instance that was added, because
     * removeTextChangedListener matches that exact object.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvSubtitle = null;
      rlReason1View.setOnClickListener(null);
      target.rlReason1 = null;
      rlReason2View.setOnClickListener(null);
      target.rlReason2 = null;
      rlReason3View.setOnClickListener(null);
      target.rlReason3 = null;
      rlReason4View.setOnClickListener(null);
      target.rlReason4 = null;
      rlReason5View.setOnClickListener(null);
      target.rlReason5 = null;
      rlReason6View.setOnClickListener(null);
      target.rlReason6 = null;
      target.tvReason1 = null;
      target.tvReason2 = null;
      target.tvReason3 = null;
      target.tvReason4 = null;
      target.tvReason5 = null;
      target.tvReason6 = null;
      target.rbReason1 = null;
      target.rbReason2 = null;
      target.rbReason3 = null;
      target.rbReason4 = null;
      target.rbReason5 = null;
      target.rbReason6 = null;
      target.clReason = null;
      ((TextView) customReasonView).removeTextChangedListener(customReasonWatcher);
      target.etCustomReason = null;
      target.tvCount = null;
      target.tvTimes = null;
      titleBackView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }
  }
}
