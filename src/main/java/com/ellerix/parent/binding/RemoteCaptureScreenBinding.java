/*
 * Caches the root of activity_remote_capture_screen and fifteen child views, plus a wrapper for
 * the included header. The children are three buttons, a check box, a LinearLayout, a CardView, a
 * SmartRefreshLayout, a nested ConstraintLayout, a RecyclerView and six text views. Both inflate
 * overloads defer to bind, which resolves every id in field order and constructs the object only
 * when each lookup succeeds. The first absent id stops binding with a NullPointerException
 * carrying its resource name, so a caller never gets an object with any null field.
 */
package com.ellerix.parent.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ellerix.common.binding.ContentBackBinding;
import com.ellerix.parent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RemoteCaptureScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final Button btnDeleteAll;

  @NonNull
  public final CheckBox cbSelectAll;

  /**
   * Wraps the view found under include_head through ContentBackBinding.bind, so header children
   * are reached through this object rather than through rootView.
   */
  @NonNull
  public final ContentBackBinding includeHead;

  @NonNull
  public final LinearLayout llContent;

  /**
   * bind assigns the view under ll_empty_capture to a CardView variable, so a view of another
   * class there fails with ClassCastException at that assignment.
   */
  @NonNull
  public final CardView llEmptyCapture;

  @NonNull
  public final SmartRefreshLayout mSmartRefresh;

  /**
   * A second ConstraintLayout, separate from rootView, looked up under rl_select_state. Its lookup
   * is typed the same way, so the layout must use that class for it.
   */
  @NonNull
  public final ConstraintLayout rlSelectState;

  /**
   * Assigned as a plain RecyclerView. Adapter and layout manager are not set here and are left to
   * the code that uses this object.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAutoCapture;

  @NonNull
  public final TextView tvAutoCaptureNo;

  @NonNull
  public final TextView tvFailCaptions;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintNo;

  @NonNull
  public final TextView tvSelectNum;

  private RemoteCaptureScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCapture,
      @NonNull Button btnCommit, @NonNull Button btnDeleteAll, @NonNull CheckBox cbSelectAll,
      @NonNull ContentBackBinding includeHead, @NonNull LinearLayout llContent,
      @NonNull CardView llEmptyCapture, @NonNull SmartRefreshLayout mSmartRefresh,
      @NonNull ConstraintLayout rlSelectState, @NonNull RecyclerView rvList,
      @NonNull TextView tvAutoCapture, @NonNull TextView tvAutoCaptureNo,
      @NonNull TextView tvFailCaptions, @NonNull TextView tvHint, @NonNull TextView tvHintNo,
      @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnCommit = btnCommit;
    this.btnDeleteAll = btnDeleteAll;
    this.cbSelectAll = cbSelectAll;
    this.includeHead = includeHead;
    this.llContent = llContent;
    this.llEmptyCapture = llEmptyCapture;
    this.mSmartRefresh = mSmartRefresh;
    this.rlSelectState = rlSelectState;
    this.rvList = rvList;
    this.tvAutoCapture = tvAutoCapture;
    this.tvAutoCaptureNo = tvAutoCaptureNo;
    this.tvFailCaptions = tvFailCaptions;
    this.tvHint = tvHint;
    this.tvHintNo = tvHintNo;
    this.tvSelectNum = tvSelectNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteCaptureScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteCaptureScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind casts. Attaching
    // happens afterwards through addView, and a true flag with a null parent cannot reach it.
    View root = inflater.inflate(R.layout.activity_remote_capture_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteCaptureScreenBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Sixteen lookups run in order. A layout missing only tv_select_num passes fifteen checks and
    // then breaks with id set to R.id.tv_select_num. One missing earlier, such as btn_commit,
    // stops at the second check, and the later views are never searched.
    missingId: {
      id = R.id.btn_capture;
      Button btnCapture = rootView.findViewById(id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_delete_all;
      Button btnDeleteAll = rootView.findViewById(id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.include_head;
      View includeHead = rootView.findViewById(id);
      if (includeHead == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested binding always receives an existing
      // view.
      ContentBackBinding binding_includeHead = ContentBackBinding.bind(includeHead);

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_empty_capture;
      CardView llEmptyCapture = rootView.findViewById(id);
      if (llEmptyCapture == null) {
        break missingId;
      }

      id = R.id.m_smart_refresh;
      SmartRefreshLayout mSmartRefresh = rootView.findViewById(id);
      if (mSmartRefresh == null) {
        break missingId;
      }

      id = R.id.rl_select_state;
      ConstraintLayout rlSelectState = rootView.findViewById(id);
      if (rlSelectState == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_auto_capture;
      TextView tvAutoCapture = rootView.findViewById(id);
      if (tvAutoCapture == null) {
        break missingId;
      }

      id = R.id.tv_auto_capture_no;
      TextView tvAutoCaptureNo = rootView.findViewById(id);
      if (tvAutoCaptureNo == null) {
        break missingId;
      }

      id = R.id.tv_fail_captions;
      TextView tvFailCaptions = rootView.findViewById(id);
      if (tvFailCaptions == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint_no;
      TextView tvHintNo = rootView.findViewById(id);
      if (tvHintNo == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = rootView.findViewById(id);
      if (tvSelectNum == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if the layout's root is
      // another type, even after all lookups succeed.
      return new RemoteCaptureScreenBinding((ConstraintLayout) rootView, btnCapture, btnCommit,
          btnDeleteAll, cbSelectAll, binding_includeHead, llContent, llEmptyCapture, mSmartRefresh,
          rlSelectState, rvList, tvAutoCapture, tvAutoCaptureNo, tvFailCaptions, tvHint, tvHintNo,
          tvSelectNum);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
