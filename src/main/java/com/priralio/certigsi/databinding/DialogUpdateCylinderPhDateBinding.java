/*
 * Binds the cylinder PH date dialog layout, a ConstraintLayout root holding a DatePicker and a
 * ProgressBar. inflate passes the inflated root to bind, which requires both children and throws
 * NullPointerException naming the first missing id. Unlike the LinearLayout dialogs, bind casts
 * this root to ConstraintLayout.
 */
package com.priralio.certigsi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priralio.certigsi.R;

public final class DialogUpdateCylinderPhDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the layout id date_picker; the field name is the camel-case form of that snake-case
   * id.
   */
  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final ProgressBar progress;

  private DialogUpdateCylinderPhDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker datePicker, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateCylinderPhDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateCylinderPhDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_cylinder_ph_date, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateCylinderPhDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw ClassCastException
      // after both lookups have succeeded.
      return new DialogUpdateCylinderPhDateBinding((ConstraintLayout) rootView, datePicker,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
