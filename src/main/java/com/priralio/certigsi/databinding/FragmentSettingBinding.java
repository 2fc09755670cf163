/*
 * Inflates or wraps the fragment_setting layout, a ScrollView holding two spinners, a
 * LinearLayout, a ProgressBar and a Button, and keeps each of those children in a final field.
 * Both inflate overloads pass the tree to bind. bind requires all five ids to resolve before it
 * constructs the object, and throws with the name of the first absent id otherwise.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priralio.certigsi.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The cities and departments spinners are separate views; bind checks each one on its own.
   */
  @NonNull
  public final AppCompatSpinner cities;

  @NonNull
  public final AppCompatSpinner departments;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button save;

  /**
   * The constructor is private so that instances come only from bind, with non-null arguments.
   */
  private FragmentSettingBinding(@NonNull ScrollView rootView, @NonNull AppCompatSpinner cities,
      @NonNull AppCompatSpinner departments, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar loading, @NonNull Button save) {
    this.rootView = rootView;
    this.cities = cities;
    this.departments = departments;
    this.linearLayout = linearLayout;
    this.loading = loading;
    this.save = save;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation but is added to only when attachToParent is
   * true, which also makes a non-null parent required.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order cities, departments, linearLayout, loading, save; the first null
    // lookup ends the block with its id still in id.
    missingId: {
      id = R.id.cities;
      AppCompatSpinner cities = ViewBindings.findChildViewById(rootView, id);
      if (cities == null) {
        break missingId;
      }

      id = R.id.departments;
      AppCompatSpinner departments = ViewBindings.findChildViewById(rootView, id);
      if (departments == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so the layout must keep that as its top view type.
      return new FragmentSettingBinding((ScrollView) rootView, cities, departments, linearLayout,
          loading, save);
    }
    // getResourceName turns the numeric id into a readable name, so the thrown message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
