/*
 * Binds the activity_create_certification layout to typed view fields. These cover spinners, text
 * inputs, buttons, a RecyclerView and a MaterialButtonToggleGroup inside a ScrollView root. Both
 * inflate overloads create the tree and pass its root to bind, which fetches every child by id in
 * alphabetical order of the ids and stops at the first one absent. Only when all are found does
 * the private constructor store them, so a binding object always carries a full set of non-null
 * views. The lookups, the constructor's parameter list and the field list all share one order.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.priralio.certigsi.R;

/**
 * Immutable holder: every field is final and set once in the constructor, so pointing at a
 * different view tree means building a new binding.
 */
public final class ActivityCreateCertificationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; holding it as ScrollView lets getRoot return that
   * type without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each view field is typed to the class that bind assigns to it. ViewBindings.findChildViewById
   * is generic, so a view of another class under the same id fails with ClassCastException at that
   * assignment, not with the missing-view error.
   */
  @NonNull
  public final Button addCylinder;

  @NonNull
  public final TextView alert;

  @NonNull
  public final Button btnPlate;

  @NonNull
  public final Button btnVin;

  @NonNull
  public final TextView chipLabel;

  /**
   * chips, cities and departments all share the AppCompatSpinner type, so swapping two of them in
   * the constructor call would still compile.
   */
  @NonNull
  public final AppCompatSpinner chips;

  /**
   * chosenCylinders is the only RecyclerView here. The binding stores just the view and sets no
   * adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView chosenCylinders;

  @NonNull
  public final AppCompatSpinner cities;

  @NonNull
  public final LinearLayout componentsHeader;

  @NonNull
  public final LinearLayout contextHeader;

  @NonNull
  public final TextView contextLabel;

  @NonNull
  public final LinearLayout contextRow;

  @NonNull
  public final TextView cylinderEmpty;

  @NonNull
  public final LinearLayout cylinderLayout;

  @NonNull
  public final LinearLayout datesHeader;

  @NonNull
  public final AppCompatSpinner departments;

  /**
   * Text input views are bound as separate TextInputEditText fields and TextInputLayout fields,
   * each found by its own id, so bind needs an id on both kinds of view.
   */
  @NonNull
  public final TextInputEditText deviceId;

  @NonNull
  public final LinearLayout deviceIdContainer;

  @NonNull
  public final TextInputLayout deviceIdLayout;

  @NonNull
  public final Button doCreate;

  @NonNull
  public final TextInputEditText initialCertification;

  @NonNull
  public final TextInputLayout initialCertificationDateLayout;

  @NonNull
  public final TextInputEditText lastCertificationDate;

  @NonNull
  public final TextInputLayout lastDateCertificationLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout locHeader;

  @NonNull
  public final TextInputEditText nextCertification;

  @NonNull
  public final TextInputLayout nextCertificationDateLayout;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final LinearLayout placeLayout;

  @NonNull
  public final TextInputEditText plate;

  @NonNull
  public final TextInputLayout plateLayout;

  @NonNull
  public final LinearLayout plateOrVimLayout;

  @NonNull
  public final LinearLayout regulatorContainer;

  @NonNull
  public final TextView regulatorEmpty;

  @NonNull
  public final LinearLayout regulatorSection;

  @NonNull
  public final Button selectRegulator;

  @NonNull
  public final TextView serviceBadge;

  @NonNull
  public final LinearLayout vehHeader;

  @NonNull
  public final MaterialButtonToggleGroup vehicleType;

  @NonNull
  public final TextInputEditText vin;

  @NonNull
  public final TextInputLayout vinLayout;

  /**
   * Private, so the only way to get an instance is through bind. Parameters are matched by
   * position and many share a type: twelve LinearLayout, and seven each of TextInputEditText and
   * TextInputLayout. The call in bind must list them in exactly this order, or views land in the
   * wrong fields without a compile error.
   */
  private ActivityCreateCertificationBinding(@NonNull ScrollView rootView,
      @NonNull Button addCylinder, @NonNull TextView alert, @NonNull Button btnPlate,
      @NonNull Button btnVin, @NonNull TextView chipLabel, @NonNull AppCompatSpinner chips,
      @NonNull RecyclerView chosenCylinders, @NonNull AppCompatSpinner cities,
      @NonNull LinearLayout componentsHeader, @NonNull LinearLayout contextHeader,
      @NonNull TextView contextLabel, @NonNull LinearLayout contextRow,
      @NonNull TextView cylinderEmpty, @NonNull LinearLayout cylinderLayout,
      @NonNull LinearLayout datesHeader, @NonNull AppCompatSpinner departments,
      @NonNull TextInputEditText deviceId, @NonNull LinearLayout deviceIdContainer,
      @NonNull TextInputLayout deviceIdLayout, @NonNull Button doCreate,
      @NonNull TextInputEditText initialCertification,
      @NonNull TextInputLayout initialCertificationDateLayout,
      @NonNull TextInputEditText lastCertificationDate,
      @NonNull TextInputLayout lastDateCertificationLayout, @NonNull ProgressBar loading,
      @NonNull LinearLayout locHeader, @NonNull TextInputEditText nextCertification,
      @NonNull TextInputLayout nextCertificationDateLayout, @NonNull TextInputEditText number,
      @NonNull TextInputLayout numberLayout, @NonNull LinearLayout placeLayout,
      @NonNull TextInputEditText plate, @NonNull TextInputLayout plateLayout,
      @NonNull LinearLayout plateOrVimLayout, @NonNull LinearLayout regulatorContainer,
      @NonNull TextView regulatorEmpty, @NonNull LinearLayout regulatorSection,
      @NonNull Button selectRegulator, @NonNull TextView serviceBadge,
      @NonNull LinearLayout vehHeader,
      @NonNull MaterialButtonToggleGroup vehicleType, @NonNull TextInputEditText vin,
      @NonNull TextInputLayout vinLayout) {
    // Plain assignment with no null checks; the @NonNull guarantee rests on bind having rejected
    // every missing lookup first.
    this.rootView = rootView;
    this.addCylinder = addCylinder;
    this.alert = alert;
    this.btnPlate = btnPlate;
    this.btnVin = btnVin;
    this.chipLabel = chipLabel;
    this.chips = chips;
    this.chosenCylinders = chosenCylinders;
    this.cities = cities;
    this.componentsHeader = componentsHeader;
    this.contextHeader = contextHeader;
    this.contextLabel = contextLabel;
    this.contextRow = contextRow;
    this.cylinderEmpty = cylinderEmpty;
    this.cylinderLayout = cylinderLayout;
    this.datesHeader = datesHeader;
    this.departments = departments;
    this.deviceId = deviceId;
    this.deviceIdContainer = deviceIdContainer;
    this.deviceIdLayout = deviceIdLayout;
    this.doCreate = doCreate;
    this.initialCertification = initialCertification;
    this.initialCertificationDateLayout = initialCertificationDateLayout;
    this.lastCertificationDate = lastCertificationDate;
    this.lastDateCertificationLayout = lastDateCertificationLayout;
    this.loading = loading;
    this.locHeader = locHeader;
    this.nextCertification = nextCertification;
    this.nextCertificationDateLayout = nextCertificationDateLayout;
    this.number = number;
    this.numberLayout = numberLayout;
    this.placeLayout = placeLayout;
    this.plate = plate;
    this.plateLayout = plateLayout;
    this.plateOrVimLayout = plateOrVimLayout;
    this.regulatorContainer = regulatorContainer;
    this.regulatorEmpty = regulatorEmpty;
    this.regulatorSection = regulatorSection;
    this.selectRegulator = selectRegulator;
    this.serviceBadge = serviceBadge;
    this.vehHeader = vehHeader;
    this.vehicleType = vehicleType;
    this.vin = vin;
    this.vinLayout = vinLayout;
  }

  /**
   * Returns the same stored ScrollView on every call. ViewBinding requires this method, and the
   * narrowed return type saves callers a cast when they need ScrollView methods.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflater no parent to build LayoutParams from, so the
    // layout root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root. With true the
    // inflater would return parent, and bind would then search and cast the wrong view. Passing
    // parent still lets the root get LayoutParams that fit it.
    View root = inflater.inflate(R.layout.activity_create_certification, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException. Because
    // attaching comes before bind, a missing view still leaves the new tree added to parent when
    // the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-built tree: each of the lookups must succeed, and the root passed in must
   * be a ScrollView.
   */
  @NonNull
  public static ActivityCreateCertificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup leave with break, skipping the return. The code
    // after the block therefore runs only on failure and needs no flag.
    missingId: {
      // Lookups follow the alphabetical order of the ids, so when several views are missing the
      // error names the first in that order. If alert and vin are both absent, id holds R.id.alert
      // when the block is left.
      id = R.id.addCylinder;
      Button addCylinder = ViewBindings.findChildViewById(rootView, id);
      if (addCylinder == null) {
        break missingId;
      }

      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.btnPlate;
      Button btnPlate = ViewBindings.findChildViewById(rootView, id);
      if (btnPlate == null) {
        break missingId;
      }

      id = R.id.btnVin;
      Button btnVin = ViewBindings.findChildViewById(rootView, id);
      if (btnVin == null) {
        break missingId;
      }

      id = R.id.chipLabel;
      TextView chipLabel = ViewBindings.findChildViewById(rootView, id);
      if (chipLabel == null) {
        break missingId;
      }

      // chips is checked before chosenCylinders and cities because the order goes by id name, not
      // by position in the layout.
      id = R.id.chips;
      AppCompatSpinner chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.chosenCylinders;
      RecyclerView chosenCylinders = ViewBindings.findChildViewById(rootView, id);
      if (chosenCylinders == null) {
        break missingId;
      }

      id = R.id.cities;
      AppCompatSpinner cities = ViewBindings.findChildViewById(rootView, id);
      if (cities == null) {
        break missingId;
      }

      id = R.id.componentsHeader;
      LinearLayout componentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (componentsHeader == null) {
        break missingId;
      }

      id = R.id.contextHeader;
      LinearLayout contextHeader = ViewBindings.findChildViewById(rootView, id);
      if (contextHeader == null) {
        break missingId;
      }

      id = R.id.contextLabel;
      TextView contextLabel = ViewBindings.findChildViewById(rootView, id);
      if (contextLabel == null) {
        break missingId;
      }

      id = R.id.contextRow;
      LinearLayout contextRow = ViewBindings.findChildViewById(rootView, id);
      if (contextRow == null) {
        break missingId;
      }

      id = R.id.cylinderEmpty;
      TextView cylinderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cylinderEmpty == null) {
        break missingId;
      }

      id = R.id.cylinderLayout;
      LinearLayout cylinderLayout = ViewBindings.findChildViewById(rootView, id);
      if (cylinderLayout == null) {
        break missingId;
      }

      id = R.id.datesHeader;
      LinearLayout datesHeader = ViewBindings.findChildViewById(rootView, id);
      if (datesHeader == null) {
        break missingId;
      }

      id = R.id.departments;
      AppCompatSpinner departments = ViewBindings.findChildViewById(rootView, id);
      if (departments == null) {
        break missingId;
      }

      // deviceId is looked up separately from deviceIdContainer and deviceIdLayout. Each needs its
      // own id, and dropping any one of the three fails the whole bind.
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

      id = R.id.doCreate;
      Button doCreate = ViewBindings.findChildViewById(rootView, id);
      if (doCreate == null) {
        break missingId;
      }

      id = R.id.initialCertification;
      TextInputEditText initialCertification = ViewBindings.findChildViewById(rootView, id);
      if (initialCertification == null) {
        break missingId;
      }

      id = R.id.initialCertificationDateLayout;
      TextInputLayout initialCertificationDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialCertificationDateLayout == null) {
        break missingId;
      }

      id = R.id.lastCertificationDate;
      TextInputEditText lastCertificationDate = ViewBindings.findChildViewById(rootView, id);
      if (lastCertificationDate == null) {
        break missingId;
      }

      id = R.id.lastDateCertificationLayout;
      TextInputLayout lastDateCertificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastDateCertificationLayout == null) {
        break missingId;
      }

      // The ProgressBar is checked midway through this sequence because the order follows the id
      // names. A layout lacking only this view passes the 24 earlier checks before failing here.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.locHeader;
      LinearLayout locHeader = ViewBindings.findChildViewById(rootView, id);
      if (locHeader == null) {
        break missingId;
      }

      id = R.id.nextCertification;
      TextInputEditText nextCertification = ViewBindings.findChildViewById(rootView, id);
      if (nextCertification == null) {
        break missingId;
      }

      id = R.id.nextCertificationDateLayout;
      TextInputLayout nextCertificationDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextCertificationDateLayout == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      TextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.placeLayout;
      LinearLayout placeLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeLayout == null) {
        break missingId;
      }

      id = R.id.plate;
      TextInputEditText plate = ViewBindings.findChildViewById(rootView, id);
      if (plate == null) {
        break missingId;
      }

      id = R.id.plateLayout;
      TextInputLayout plateLayout = ViewBindings.findChildViewById(rootView, id);
      if (plateLayout == null) {
        break missingId;
      }

      id = R.id.plateOrVimLayout;
      LinearLayout plateOrVimLayout = ViewBindings.findChildViewById(rootView, id);
      if (plateOrVimLayout == null) {
        break missingId;
      }

      id = R.id.regulatorContainer;
      LinearLayout regulatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (regulatorContainer == null) {
        break missingId;
      }

      id = R.id.regulatorEmpty;
      TextView regulatorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (regulatorEmpty == null) {
        break missingId;
      }

      id = R.id.regulatorSection;
      LinearLayout regulatorSection = ViewBindings.findChildViewById(rootView, id);
      if (regulatorSection == null) {
        break missingId;
      }

      id = R.id.selectRegulator;
      Button selectRegulator = ViewBindings.findChildViewById(rootView, id);
      if (selectRegulator == null) {
        break missingId;
      }

      id = R.id.serviceBadge;
      TextView serviceBadge = ViewBindings.findChildViewById(rootView, id);
      if (serviceBadge == null) {
        break missingId;
      }

      id = R.id.vehHeader;
      LinearLayout vehHeader = ViewBindings.findChildViewById(rootView, id);
      if (vehHeader == null) {
        break missingId;
      }

      id = R.id.vehicleType;
      MaterialButtonToggleGroup vehicleType = ViewBindings.findChildViewById(rootView, id);
      if (vehicleType == null) {
        break missingId;
      }

      id = R.id.vin;
      TextInputEditText vin = ViewBindings.findChildViewById(rootView, id);
      if (vin == null) {
        break missingId;
      }

      // vinLayout is the last lookup, so reaching the return below means every child was found.
      id = R.id.vinLayout;
      TextInputLayout vinLayout = ViewBindings.findChildViewById(rootView, id);
      if (vinLayout == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every child lookup succeeds, so a root of another
      // class raises ClassCastException rather than the missing-view error. The arguments repeat
      // the lookup order, which is also the constructor's parameter order.
      return new ActivityCreateCertificationBinding((ScrollView) rootView, addCylinder, alert,
          btnPlate, btnVin, chipLabel, chips, chosenCylinders, cities, componentsHeader,
          contextHeader, contextLabel, contextRow, cylinderEmpty, cylinderLayout, datesHeader,
          departments, deviceId, deviceIdContainer, deviceIdLayout, doCreate, initialCertification,
          initialCertificationDateLayout, lastCertificationDate, lastDateCertificationLayout,
          loading, locHeader, nextCertification, nextCertificationDateLayout, number, numberLayout,
          placeLayout, plate, plateLayout, plateOrVimLayout, regulatorContainer, regulatorEmpty,
          regulatorSection, selectRegulator, serviceBadge, vehHeader, vehicleType, vin, vinLayout);
    }
    // Reached only by break, so id holds the id of the first missing view. getResourceName yields
    // a name of the form package:id/entry, such as package:id/plateLayout when that is the first
    // view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never returned partly filled; a caller wanting to tolerate a missing view has
    // to catch this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
