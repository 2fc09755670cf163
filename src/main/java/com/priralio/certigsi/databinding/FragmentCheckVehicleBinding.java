/*
 * Inflates the fragment_check_vehicle layout, or wraps a copy that is already inflated, and
 * returns an object whose fields point directly at its seven named child views under a ScrollView
 * root. Both inflate overloads end in bind. bind looks up every child by id in a fixed order and
 * builds the instance only when all seven are found; otherwise it throws, naming the first id that
 * is missing. The fields are final and set once, so a binding stays tied to the one view tree it
 * was built from.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.priralio.certigsi.R;

public final class FragmentCheckVehicleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alert;

  @NonNull
  public final Button check;

  @NonNull
  public final AppCompatSpinner filters;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView response;

  @NonNull
  public final TextInputEditText value;

  @NonNull
  public final TextInputLayout valueLayout;

  private FragmentCheckVehicleBinding(@NonNull ScrollView rootView, @NonNull TextView alert,
      @NonNull Button check, @NonNull AppCompatSpinner filters, @NonNull ProgressBar loading,
      @NonNull TextView response, @NonNull TextInputEditText value,
      @NonNull TextInputLayout valueLayout) {
    this.rootView = rootView;
    this.alert = alert;
    this.check = check;
    this.filters = filters;
    this.loading = loading;
    this.response = response;
    this.value = value;
    this.valueLayout = valueLayout;
  }

  /**
   * Returns the same root view that bind received, typed as the layout's ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so it can supply layout
   * parameters without adding the view. When attachToParent is true, addView runs before bind, so
   * parent must not be null in that case.
   */
  @NonNull
  public static FragmentCheckVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckVehicleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id first. Breaking out of this block therefore leaves id
    // holding the first view that was not found, and the views after it are not checked.
    missingId: {
      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.check;
      Button check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.filters;
      AppCompatSpinner filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.response;
      TextView response = ViewBindings.findChildViewById(rootView, id);
      if (response == null) {
        break missingId;
      }

      id = R.id.value;
      TextInputEditText value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.valueLayout;
      TextInputLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ScrollView; any other root throws
      // ClassCastException here.
      return new FragmentCheckVehicleBinding((ScrollView) rootView, alert, check, filters, loading,
          response, value, valueLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if alert is found but check is not, id holds R.id.check and the message ends with
    // the full resource name that getResourceName returns for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
