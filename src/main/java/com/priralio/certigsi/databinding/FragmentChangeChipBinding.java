/*
 * Binds the change-chip screen layout to typed references: a ScrollView root and ten required
 * children. The children are two TextViews, a Button, an AppCompatSpinner, two TextInputEditText
 * fields, two TextInputLayouts, a LinearLayout and a ProgressBar. Both inflate overloads end in
 * bind, which checks every id in field order before constructing the binding, so a returned
 * instance never has a null field.
 */
package com.priralio.certigsi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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

public final class FragmentChangeChipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alert;

  @NonNull
  public final Button change;

  @NonNull
  public final TextView chipLabel;

  @NonNull
  public final AppCompatSpinner chips;

  /**
   * deviceId and deviceIdLayout are looked up separately by their own ids, so the layout must give
   * each view its id; finding one does not supply the other.
   */
  @NonNull
  public final TextInputEditText deviceId;

  @NonNull
  public final LinearLayout deviceIdContainer;

  @NonNull
  public final TextInputLayout deviceIdLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextInputEditText plateOrVim;

  @NonNull
  public final TextInputLayout plateOrVimLayout;

  /**
   * Takes the ten children in the same order bind finds them; only bind calls it, after every
   * lookup has succeeded.
   */
  private FragmentChangeChipBinding(@NonNull ScrollView rootView, @NonNull TextView alert,
      @NonNull Button change, @NonNull TextView chipLabel, @NonNull AppCompatSpinner chips,
      @NonNull TextInputEditText deviceId, @NonNull LinearLayout deviceIdContainer,
      @NonNull TextInputLayout deviceIdLayout, @NonNull ProgressBar loading,
      @NonNull TextInputEditText plateOrVim, @NonNull TextInputLayout plateOrVimLayout) {
    this.rootView = rootView;
    this.alert = alert;
    this.change = change;
    this.chipLabel = chipLabel;
    this.chips = chips;
    this.deviceId = deviceId;
    this.deviceIdContainer = deviceIdContainer;
    this.deviceIdLayout = deviceIdLayout;
    this.loading = loading;
    this.plateOrVim = plateOrVim;
    this.plateOrVimLayout = plateOrVimLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeChipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ScrollView root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets inflation build layout params from the
    // parent. It still returns the ScrollView itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_change_chip, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeChipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first absent view. If both deviceId and
    // plateOrVim are missing, only deviceId is reported because it is checked first.
    missingId: {
      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.change;
      Button change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.chipLabel;
      TextView chipLabel = ViewBindings.findChildViewById(rootView, id);
      if (chipLabel == null) {
        break missingId;
      }

      id = R.id.chips;
      AppCompatSpinner chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.deviceId;
      TextInputEditText deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.deviceIdContainer;
      LinearLayout deviceIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdContainer == null) {
        break missingId;
      }

      id = R.id.deviceIdLayout;
      TextInputLayout deviceIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceIdLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.plateOrVim;
      TextInputEditText plateOrVim = ViewBindings.findChildViewById(rootView, id);
      if (plateOrVim == null) {
        break missingId;
      }

      id = R.id.plateOrVimLayout;
      TextInputLayout plateOrVimLayout = ViewBindings.findChildViewById(rootView, id);
      if (plateOrVimLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ScrollView, even when all ten
      // children are found.
      return new FragmentChangeChipBinding((ScrollView) rootView, alert, change, chipLabel, chips,
          deviceId, deviceIdContainer, deviceIdLayout, loading, plateOrVim, plateOrVimLayout);
    }
    // For a missing plateOrVimLayout, the message reads "Missing required view with ID: " followed
    // by a name ending in ":id/plateOrVimLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
