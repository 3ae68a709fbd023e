/*
 * Binds the views of the fragment_guard_control layout. inflate creates the tree, and bind
 * resolves eleven required children by id into final fields. The child with id include_head is not
 * stored as a view but wrapped by ContentBackBinding.bind, so its own children are reached through
 * the header field. The rest are a save button, a scroll container, two radio buttons, a radio
 * group, a RecyclerView and four text views. A missing view stops binding with a
 * NullPointerException naming its id. The root is cast to ConstraintLayout and kept private behind
 * getRoot.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class FragmentGuardControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RadioButton holidaysRadio;

  @NonNull
  public final RecyclerView settingList;

  @NonNull
  public final RadioButton studyRadio;

  @NonNull
  public final RadioGroup modeGroup;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final NestedScrollView controlScroll;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final TextView tipText;

  /**
   * Holds a nested binding rather than a view; bind builds it from the root of the included
   * header.
   */
  @NonNull
  public final ContentBackBinding header;

  private FragmentGuardControlBinding(@NonNull ConstraintLayout rootView, @NonNull Button saveButton,
      @NonNull TextView dateText, @NonNull RadioButton holidaysRadio, @NonNull RecyclerView settingList,
      @NonNull RadioButton studyRadio, @NonNull RadioGroup modeGroup, @NonNull TextView modeText,
      @NonNull NestedScrollView controlScroll, @NonNull TextView resetText, @NonNull TextView tipText,
      @NonNull ContentBackBinding header) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.dateText = dateText;
    this.holidaysRadio = holidaysRadio;
    this.settingList = settingList;
    this.studyRadio = studyRadio;
    this.modeGroup = modeGroup;
    this.modeText = modeText;
    this.controlScroll = controlScroll;
    this.resetText = resetText;
    this.tipText = tipText;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuardControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuardControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the inflater returns the inflated root and
    // bind always receives it. Attaching happens afterwards through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guard_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuardControlBinding bind(@NonNull View rootView) {
    // The ids are checked in alphabetical order of their names, and id keeps whichever one failed.
    // For example, if rb_study and tv_tip are both missing, the loop breaks at rb_study and the
    // message names only that id.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.include_head;
      // Fetched as a plain View, since only the binding built from it is kept.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs as soon as the header is found and before the remaining ids are
      // checked. Anything it raises therefore surfaces before a later missing id would be
      // reported.
      ContentBackBinding binding_header = ContentBackBinding.bind(header);

      id = R.id.nsv_control;
      NestedScrollView controlScroll = rootView.findViewById(id);
      if (controlScroll == null) {
        break missingId;
      }

      id = R.id.rb_holidays;
      RadioButton holidaysRadio = rootView.findViewById(id);
      if (holidaysRadio == null) {
        break missingId;
      }

      id = R.id.rb_study;
      RadioButton studyRadio = rootView.findViewById(id);
      if (studyRadio == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      RadioGroup modeGroup = rootView.findViewById(id);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.rv_setting;
      RecyclerView settingList = rootView.findViewById(id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView modeText = rootView.findViewById(id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView resetText = rootView.findViewById(id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // Arguments are matched to the constructor's parameters by position, and that order differs
      // from both the lookup order and the field order. Reordering either list must keep the two
      // in step.
      return new FragmentGuardControlBinding((ConstraintLayout) rootView, saveButton, dateText,
          holidaysRadio, settingList, studyRadio, modeGroup, modeText, controlScroll, resetText,
          tipText, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
