/*
 * Binds the activity_assist layout: a ConstraintLayout root holding three CardViews, three
 * ImageViews, a LottieAnimationView, three plain Views, eight TextViews and an included title
 * layout wrapped by ContentBackBinding. Callers either inflate the layout or hand an existing view
 * to bind. bind looks up each child by id in a fixed order and calls the private constructor only
 * after all of them are found. The first absent id stops the lookups and is reported by resource
 * name in a NullPointerException, so bind never returns a partly filled binding.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;

public final class AssistActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView cvAnswer;

  @NonNull
  public final CardView cvConsult;

  @NonNull
  public final CardView cvLang;

  /**
   * Holds the ContentBackBinding built from the include_title view, not the view itself.
   */
  @NonNull
  public final ContentBackBinding includeTitle;

  @NonNull
  public final ImageView ivLogo1;

  @NonNull
  public final ImageView ivLogo2;

  @NonNull
  public final ImageView ivLogo3;

  @NonNull
  public final LottieAnimationView ivRobot;

  /**
   * The three line fields are typed as plain View, so the layout may use any view class for them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvAnswerConsult;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final TextView tvConsultTitle;

  @NonNull
  public final TextView tvLangTitle;

  @NonNull
  public final TextView tvLanguageConsult;

  @NonNull
  public final TextView tvRobotContent;

  @NonNull
  public final TextView tvSturdyConsult;

  @NonNull
  public final TextView tvTry;

  /**
   * Private, so bind is the only way in, and every instance it returns has all twenty fields set
   * from found views.
   */
  private AssistActivityBinding(@NonNull ConstraintLayout root, @NonNull CardView cvAnswer,
      @NonNull CardView cvConsult, @NonNull CardView cvLang, @NonNull ContentBackBinding includeTitle,
      @NonNull ImageView ivLogo1, @NonNull ImageView ivLogo2, @NonNull ImageView ivLogo3,
      @NonNull LottieAnimationView ivRobot, @NonNull View line, @NonNull View line2, @NonNull View line3,
      @NonNull TextView tvAnswerConsult, @NonNull TextView tvAnswerTitle, @NonNull TextView tvConsultTitle,
      @NonNull TextView tvLangTitle, @NonNull TextView tvLanguageConsult, @NonNull TextView tvRobotContent,
      @NonNull TextView tvSturdyConsult, @NonNull TextView tvTry) {
    this.root = root;
    this.cvAnswer = cvAnswer;
    this.cvConsult = cvConsult;
    this.cvLang = cvLang;
    this.includeTitle = includeTitle;
    this.ivLogo1 = ivLogo1;
    this.ivLogo2 = ivLogo2;
    this.ivLogo3 = ivLogo3;
    this.ivRobot = ivRobot;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.tvAnswerConsult = tvAnswerConsult;
    this.tvAnswerTitle = tvAnswerTitle;
    this.tvConsultTitle = tvConsultTitle;
    this.tvLangTitle = tvLangTitle;
    this.tvLanguageConsult = tvLanguageConsult;
    this.tvRobotContent = tvRobotContent;
    this.tvSturdyConsult = tvSturdyConsult;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AssistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false here; attaching, if
    // asked, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_assist, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the throw
    // below. For example, if cv_consult is absent, id still holds R.id.cv_consult at the break.
    // The already found cvAnswer is dropped, and the message names cv_consult even if later views
    // are also missing.
    missingId: {
      id = R.id.cv_answer;
      CardView cvAnswer = rootView.findViewById(id);
      if (cvAnswer == null) {
        break missingId;
      }

      id = R.id.cv_consult;
      CardView cvConsult = rootView.findViewById(id);
      if (cvConsult == null) {
        break missingId;
      }

      id = R.id.cv_lang;
      CardView cvLang = rootView.findViewById(id);
      if (cvLang == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View because it is wrapped next. Its presence is checked here so that
      // a missing include is reported under include_title's name.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Delegates to ContentBackBinding.bind for the included layout's children. If that method
      // throws, its exception propagates as is and is not routed through this block's id.
      ContentBackBinding binding_includeTitle = ContentBackBinding.bind(includeTitle);

      id = R.id.iv_logo1;
      ImageView ivLogo1 = rootView.findViewById(id);
      if (ivLogo1 == null) {
        break missingId;
      }

      id = R.id.iv_logo2;
      ImageView ivLogo2 = rootView.findViewById(id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.iv_logo3;
      ImageView ivLogo3 = rootView.findViewById(id);
      if (ivLogo3 == null) {
        break missingId;
      }

      id = R.id.iv_robot;
      // findViewById's generic result is cast to the declared type at this assignment, so a view
      // of another class under iv_robot throws ClassCastException rather than the block's
      // NullPointerException.
      LottieAnimationView ivRobot = rootView.findViewById(id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tv_answer_consult;
      TextView tvAnswerConsult = rootView.findViewById(id);
      if (tvAnswerConsult == null) {
        break missingId;
      }

      id = R.id.tv_answer_title;
      TextView tvAnswerTitle = rootView.findViewById(id);
      if (tvAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tv_consult_title;
      TextView tvConsultTitle = rootView.findViewById(id);
      if (tvConsultTitle == null) {
        break missingId;
      }

      id = R.id.tv_lang_title;
      TextView tvLangTitle = rootView.findViewById(id);
      if (tvLangTitle == null) {
        break missingId;
      }

      id = R.id.tv_language_consult;
      TextView tvLanguageConsult = rootView.findViewById(id);
      if (tvLanguageConsult == null) {
        break missingId;
      }

      id = R.id.tv_robot_content;
      TextView tvRobotContent = rootView.findViewById(id);
      if (tvRobotContent == null) {
        break missingId;
      }

      id = R.id.tv_sturdy_consult;
      TextView tvSturdyConsult = rootView.findViewById(id);
      if (tvSturdyConsult == null) {
        break missingId;
      }

      id = R.id.tv_try;
      TextView tvTry = rootView.findViewById(id);
      if (tvTry == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout.
      return new AssistActivityBinding((ConstraintLayout) rootView, cvAnswer, cvConsult, cvLang,
          binding_includeTitle, ivLogo1, ivLogo2, ivLogo3, ivRobot, line, line2, line3,
          tvAnswerConsult, tvAnswerTitle, tvConsultTitle, tvLangTitle, tvLanguageConsult,
          tvRobotContent, tvSturdyConsult, tvTry);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
