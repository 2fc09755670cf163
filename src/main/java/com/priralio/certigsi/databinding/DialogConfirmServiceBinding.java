/*
 * Binds the confirm-service dialog layout, a LinearLayout root holding two TextViews, serviceName
 * and workshopName. inflate delegates to bind, which looks up both ids and only then builds the
 * binding. If an id is missing, bind throws a NullPointerException with the resource name of the
 * first one absent.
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

public final class DialogConfirmServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView workshopName;

  private DialogConfirmServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView serviceName, @NonNull TextView workshopName) {
    this.rootView = rootView;
    this.serviceName = serviceName;
    this.workshopName = workshopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_service, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added with the layout
    // params that inflation derived from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // Reached only after serviceName was found, so a missing workshopName is reported by its own
      // id.
      id = R.id.workshopName;
      TextView workshopName = ViewBindings.findChildViewById(rootView, id);
      if (workshopName == null) {
        break missingId;
      }

      // The root must itself be the LinearLayout; any other root type causes ClassCastException
      // here.
      return new DialogConfirmServiceBinding((LinearLayout) rootView, serviceName, workshopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
