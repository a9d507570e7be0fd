/*
 * Binds ProtocolActivity's title, web content view and two buttons from a view source into the
 * activity's fields, and sends clicks on both buttons to the activity's onClick. bind returns an
 * InnerUnbinder that remembers the clickable views, so that unbind can detach their listeners and
 * null the fields, once.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    target.pTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.p_title, "field 'pTitle'"), R.id.p_title, "field 'pTitle'");
    target.pContent = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.p_content, "field 'pContent'"), R.id.p_content, "field 'pContent'");
    // The confirm view is kept in the unbinder as well as cast into the field, because unbind
    // detaches its listener through this saved view.
    view = (View) finder.findRequiredView(source, R.id.b_confirm, "field 'bConfirm' and method 'onClick'");
    target.bConfirm = (TextView) finder.castView(view, R.id.b_confirm, "field 'bConfirm'");
    unbinder.bConfirmView = view;
    // Both buttons share onClick, which separates them by id. Debouncing drops further clicks
    // until the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.b_cancel, "field 'bCancel' and method 'onClick'");
    target.bCancel = (TextView) finder.castView(view, R.id.b_cancel, "field 'bCancel'");
    unbinder.bCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProtocolActivity> implements Unbinder {
    private T target;

    View bConfirmView;

    View bCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind, after which target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so the views stop referencing the
     * activity.
     */
    protected void unbind(T target) {
      target.pTitle = null;
      target.pContent = null;
      bConfirmView.setOnClickListener(null);
      target.bConfirm = null;
      bCancelView.setOnClickListener(null);
      target.bCancel = null;
    }
  }
}
