/*
 * Binds the views of the activity_choose_service_type layout to typed fields. Either inflate
 * overload builds the view tree from that layout and hands its root to bind. bind looks up the
 * ProgressBar, Button, LinearLayout and TextView children by id and wraps them together with the
 * ScrollView root. Any absent child stops binding with an exception, so a partly filled object is
 * never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priralio.certigsi.R;

public final class ActivityChooseServiceTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button next;

  @NonNull
  public final LinearLayout serviceList;

  @NonNull
  public final TextView workshopLabel;

  private ActivityChooseServiceTypeBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar loading, @NonNull Button next, @NonNull LinearLayout serviceList,
      @NonNull TextView workshopLabel) {
    this.rootView = rootView;
    this.loading = loading;
    this.next = next;
    this.serviceList = serviceList;
    this.workshopLabel = workshopLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching
    // stays false here because an attaching inflate returns the parent instead of the layout root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.activity_choose_service_type, parent, false);
    // A non-null parent is required when attachToParent is true, otherwise addView throws
    // NullPointerException. The view is added before bind runs, so a bind failure leaves it
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseServiceTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.serviceList;
      LinearLayout serviceList = ViewBindings.findChildViewById(rootView, id);
      if (serviceList == null) {
        break missingId;
      }

      id = R.id.workshopLabel;
      TextView workshopLabel = ViewBindings.findChildViewById(rootView, id);
      if (workshopLabel == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView; it runs only after every child was
      // found.
      return new ActivityChooseServiceTypeBinding((ScrollView) rootView, loading, next, serviceList,
          workshopLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
