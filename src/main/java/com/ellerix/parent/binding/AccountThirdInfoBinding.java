/*
 * Holds typed references to the views of the layout_account_third_info layout, whose root is a
 * LinearLayout. Callers reach the llPassword, llQq, llShare and llWechat rows and their three text
 * views without doing their own lookups. A caller either calls inflate, which builds the view tree
 * and hands it to bind, or passes an already inflated tree straight to bind. bind returns a
 * binding only when all seven required children are found; otherwise it throws and names the first
 * id that is absent. The fields are final and set once in the constructor.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerix.parent.R;

public final class AccountThirdInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvWechat;

  private AccountThirdInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llShare, @NonNull LinearLayout llWechat,
      @NonNull TextView tvPassword, @NonNull TextView tvQq, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.llPassword = llPassword;
    this.llQq = llQq;
    this.llShare = llShare;
    this.llWechat = llWechat;
    this.tvPassword = tvPassword;
    this.tvQq = tvQq;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountThirdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountThirdInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent, while the adding is left to the next lines; when attachToParent is true, parent has
    // to be non-null for addView.
    View root = inflater.inflate(R.layout.layout_account_third_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountThirdInfoBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, past the constructor call, to the
    // throwing code. Later ids are never checked, so only the first absent view in this order is
    // reported.
    missingId: {
      id = R.id.ll_password;
      LinearLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout. This works only when bind is given a
      // LinearLayout, such as the root inflated from this layout.
      return new AccountThirdInfoBinding((LinearLayout) rootView, llPassword, llQq, llShare,
          llWechat, tvPassword, tvQq, tvWechat);
    }
    // For example, if ll_qq is absent, id still equals R.id.ll_qq here, and the message ends with
    // a name of the form package:id/ll_qq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
