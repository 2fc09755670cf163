/*
 * Binds the workshop-detail dialog layout: a LinearLayout root with five TextViews for chipType,
 * device, name, nit and status. Instances come from bind, directly or through the inflate
 * overloads. bind checks each id in that order before the private constructor runs and reports the
 * first missing one as a NullPointerException.
 */
package com.priralio.certigsi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priralio.certigsi.R;

public final class DialogWorkshopDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chipType;

  @NonNull
  public final TextView device;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nit;

  @NonNull
  public final TextView status;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private DialogWorkshopDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView chipType,
      @NonNull TextView device, @NonNull TextView name, @NonNull TextView nit,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.chipType = chipType;
    this.device = device;
    this.name = name;
    this.nit = nit;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkshopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkshopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is only dereferenced by addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_workshop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkshopDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chipType;
      TextView chipType = ViewBindings.findChildViewById(rootView, id);
      if (chipType == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nit;
      TextView nit = ViewBindings.findChildViewById(rootView, id);
      if (nit == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new DialogWorkshopDetailBinding((LinearLayout) rootView, chipType, device, name, nit,
          status);
    }
    // id holds the resource that failed, so a missing nit view produces a message ending in
    // ":id/nit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
