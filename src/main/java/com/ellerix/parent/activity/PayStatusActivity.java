/*
 * Shows the result of a payment. Callers start it through startWithSuccess or startWithError,
 * which put a mode and a message into the intent; initView reads them back before drawing the
 * icon, text and button. Success shows fixed texts and triggers a user-info refresh. Failure shows
 * the passed message, or a default error text when it is empty or absent. In either mode the
 * single button only closes the screen.
 */
package com.ellerix.parent.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellerix.common.base.BaseActivity;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.parent.R;
import com.ellerix.parent.R2;

public class PayStatusActivity extends BaseActivity {

  /**
   * Intent extra keys; launch and initView must use the same constants.
   */
  private static final String MODE_KEY = "KEY_MODE_";
  private static final String MSG_KEY = "KEY_MSG_";
  private static final int MODE_FAILURE = 0;
  private static final int MODE_SUCCESS = 1;

  @BindView(R2.id.iv_status)
  ImageView mIvStatus;
  @BindView(R2.id.tv_status)
  TextView mTvStatus;
  @BindView(R2.id.btn_status)
  TextView mBtnStatus;

  /**
   * Starts as success, but initView always overwrites it from the intent.
   */
  private int mode = MODE_SUCCESS;
  private String message = "";

  private void finishActivity(View view) {
    finish();
  }

  private void refreshStatusView() {
    mIvStatus.setImageResource(mode == MODE_SUCCESS ? R.drawable.ing_success : R.drawable.img_failure);
    if (mode == MODE_SUCCESS) {
      mTvStatus.setText(mode == MODE_SUCCESS ? R.string.text_pay_success : R.string.text_pay_error);
    } else {
      // TextUtils.isEmpty accepts null, so a missing message extra falls back to the default error
      // text.
      mTvStatus.setText(TextUtils.isEmpty(message) ? getString(R.string.text_pay_error) : message);
    }
    mBtnStatus.setOnClickListener(this::finishActivity);
    mBtnStatus.setText(mode == MODE_SUCCESS ? R.string.text_look_account : R.string.text_back);
  }

  /**
   * Private, so callers can only pass one of the two defined modes through the public starters.
   */
  private static void launch(Context context, int mode, String message) {
    Intent intent = new Intent(context, PayStatusActivity.class);
    intent.putExtra(MODE_KEY, mode);
    intent.putExtra(MSG_KEY, message);
    context.startActivity(intent);
  }

  public static void startWithError(Context context, String message) {
    launch(context, MODE_FAILURE, message);
  }

  public static void startWithSuccess(Context context) {
    // Success carries an empty message because refreshStatusView never reads it in that mode.
    launch(context, MODE_SUCCESS, "");
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_pay_status;
  }

  @Override
  public void initView() {
    // Defaults to failure, so an intent without the mode extra shows the error state.
    mode = getIntent().getIntExtra(MODE_KEY, MODE_FAILURE);
    message = getIntent().getStringExtra(MSG_KEY);

    refreshStatusView();

    if (mode == MODE_SUCCESS) {
      // refresh user info
      UserManager.getInstance().refreshUserInfo();
    }
  }
}
