/*
 * Inflates or wraps the fragment_reports layout under a ScrollView root and exposes nine children
 * as final fields: three buttons, two input fields, each with its own layout, a ProgressBar and a
 * TextView. Every path ends in bind, which checks all nine ids in declaration order before
 * creating anything. If a check fails, the method reads the resource name of the failed id and
 * throws with it, so no partly filled binding can exist. Callers reach the views through the
 * fields and the root through getRoot.
 */
package com.priralio.certigsi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.priralio.certigsi.R;

public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button clear;

  @NonNull
  public final Button csv;

  @NonNull
  public final TextInputEditText from;

  /**
   * This is the TextInputLayout that wraps the from edit text; the two are bound separately, so
   * each needs its own id in the layout.
   */
  @NonNull
  public final TextInputLayout fromLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputEditText to;

  /**
   * This is the TextInputLayout for the to field, held apart from the edit text just as fromLayout
   * is.
   */
  @NonNull
  public final TextInputLayout toLayout;

  @NonNull
  public final Button xls;

  /**
   * The constructor is only called from bind, once all nine views are known to be non-null.
   */
  private FragmentReportsBinding(@NonNull ScrollView rootView, @NonNull Button clear,
      @NonNull Button csv, @NonNull TextInputEditText from, @NonNull TextInputLayout fromLayout,
      @NonNull ProgressBar loading, @NonNull TextView title, @NonNull TextInputEditText to,
      @NonNull TextInputLayout toLayout, @NonNull Button xls) {
    this.rootView = rootView;
    this.clear = clear;
    this.csv = csv;
    this.from = from;
    this.fromLayout = fromLayout;
    this.loading = loading;
    this.title = title;
    this.to = to;
    this.toLayout = toLayout;
    this.xls = xls;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own. With attachToParent true, the root is added to parent,
   * which then must not be null, before bind runs.
   */
  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine sequential lookups. id is overwritten before each one, so at a break it names exactly
    // the view that failed.
    missingId: {
      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.csv;
      Button csv = ViewBindings.findChildViewById(rootView, id);
      if (csv == null) {
        break missingId;
      }

      // from and fromLayout are separate views with separate ids; finding one does not imply the
      // other exists.
      id = R.id.from;
      TextInputEditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.fromLayout;
      TextInputLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to;
      TextInputEditText to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.toLayout;
      TextInputLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      id = R.id.xls;
      Button xls = ViewBindings.findChildViewById(rootView, id);
      if (xls == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded, and the root is cast to ScrollView,
      // which throws if the layout's top view is another type.
      return new FragmentReportsBinding((ScrollView) rootView, clear, csv, from, fromLayout,
          loading, title, to, toLayout, xls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if clear through title resolve but to does not, id is R.id.to and the message
    // carries its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
