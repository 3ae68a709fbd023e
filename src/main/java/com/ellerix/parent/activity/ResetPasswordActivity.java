/*
 * Sets a new password after recovery. start puts an encryption value into the intent, and initView
 * stores it and wires the back icon. The confirm click runs submitReset, which checks both fields
 * in a fixed order, transforms them through PwordUtils and sends them with the stored value to the
 * user API, showing a loading state until the reply. Success shows a dialog whose ok or cancel
 * closes the screen; an error shows the server message.
 */
package com.ellerix.parent.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.base.BaseActivity;
import com.ellerix.common.utils.GeneralUtils;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.R2;

import org.jetbrains.annotations.NotNull;

public class ResetPasswordActivity extends BaseActivity {

  /**
   * Extra key shared by start and initView.
   */
  public static final String ENCRYPTION_KEY = "ENCRYPTION";

  @BindView(R2.id.ig_Back)
  ImageView mIvBack;
  @BindView(R2.id.et_password)
  EditText mEtPassword;
  @BindView(R2.id.et_confirm_password)
  EditText mEtConfirmPassword;
  @BindView(R2.id.btn_confirm)
  Button mBtnConfirm;

  /**
   * Stays null until initView reads it from the intent.
   */
  private String encryption;

  /**
   * Checks run in a fixed order: empty password, password rules, empty confirmation, match. The
   * first failure shows its message and stops; a password that passes the rules with an empty
   * confirmation stops at the third check.
   */
  private void submitReset() {
    String pwd = mEtPassword.getText().toString();
    String ensure = mEtConfirmPassword.getText().toString();

    if (TextUtils.isEmpty(pwd)) {
      showDialog(getString(R.string.please_input_new_password));
      return;
    }

    // isValidPassword returns an error text, or null when the password is acceptable.
    String errorText = GeneralUtils.isValidPassword(this, pwd);
    if (errorText != null) {
      showDialog(errorText);
      return;
    }

    if (TextUtils.isEmpty(ensure)) {
      showDialog(getString(R.string.please_input_confirm_new_password));
      return;
    }

    // Compares the raw, untrimmed text, so a trailing space in one field makes the two differ.
    if (!pwd.equals(ensure)) {
      showDialog(getString(R.string.please_input_password_same));
      return;
    }

    showLoading();

    // Both values are transformed only after validation, so the rule check and the comparison see
    // the plain text.
    pwd = PwordUtils.getPassWord(pwd);
    ensure = PwordUtils.getPassWord(ensure);

    RetrofitManager.build(UserApi.class).resetPassword(pwd, ensure, encryption)
            .observe(this, new ApiObserver<String>() {
              @Override
              public void onError(int code, String msg) {
                // hideLoading is called in both callbacks, so loading is cleared either way.
                hideLoading();

                showDialog(msg);
              }

              @Override
              public void onSuccess(String s) {
                hideLoading();

                // Both ok and cancel finish, so dismissing the success dialog either way leaves
                // the screen.
                showDialog(getString(R.string.text_reset_password_success), new CommonDialog.DialogListener() {
                  @Override
                  public void cancel() {
                    finish();
                  }

                  @Override
                  public void ok() {
                    finish();
                  }

                  @Override
                  public void close() {}

                  @Override
                  public void ok(@NotNull CommonDialog dialog) {}
                });
              }
            });
  }

  private void finishOnBack(View view) {
    finish();
  }

  public static void start(Context context, String encryption) {
    Intent intent = new Intent(context, ResetPasswordActivity.class);
    intent.putExtra(ENCRYPTION_KEY, encryption);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_reset_password;
  }

  @Override
  public void initView() {
    // Back is wired here in code; the binder only finds this view and attaches no listener to it.
    mIvBack.setOnClickListener(this::finishOnBack);
    encryption = getIntent().getStringExtra(ENCRYPTION_KEY);
  }

  /**
   * Only the confirm button is routed here, so the view argument is not inspected.
   */
  @OnClick(R2.id.btn_confirm)
  public void onViewClicked(View view) {
    submitReset();
  }
}
