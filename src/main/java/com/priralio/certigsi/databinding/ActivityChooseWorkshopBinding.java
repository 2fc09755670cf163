/*
 * Binds the activity_choose_workshop layout. Either inflate overload creates the tree and calls
 * bind. bind checks the loading ProgressBar, the next Button and the workshopsList LinearLayout by
 * id, in that order, and builds the binding around the ScrollView root. Lookup stops at the first
 * absent view.
 */
package com.priralio.certigsi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priralio.certigsi.R;

public final class ActivityChooseWorkshopBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button next;

  @NonNull
  public final LinearLayout workshopsList;

  private ActivityChooseWorkshopBinding(@NonNull ScrollView rootView, @NonNull ProgressBar loading,
      @NonNull Button next, @NonNull LinearLayout workshopsList) {
    this.rootView = rootView;
    this.loading = loading;
    this.next = next;
    this.workshopsList = workshopsList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseWorkshopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
    // the root comes back with none set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseWorkshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_workshop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseWorkshopBinding bind(@NonNull View rootView) {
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

      id = R.id.workshopsList;
      LinearLayout workshopsList = ViewBindings.findChildViewById(rootView, id);
      if (workshopsList == null) {
        break missingId;
      }

      return new ActivityChooseWorkshopBinding((ScrollView) rootView, loading, next,
          workshopsList);
    }
    // Reached only through a break, so id still holds the id that failed. getResourceName turns it
    // into a name of the form package:id/entry, e.g. package:id/workshopsList when only that list
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A binding is never returned with a null field; a caller that wants to tolerate a missing
    // view has to catch this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
