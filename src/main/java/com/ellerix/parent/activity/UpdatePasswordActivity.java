/*
 * Lets the user either set a first password or change an existing one on one screen, with the mode
 * chosen by an int extra. start picks the mode from the stored user info, and initView adapts the
 * form. The confirm button runs onConfirmClick, which validates the fields and hands off to
 * submitSetPassword or submitUpdatePassword. Both encode every password with PwordUtils before
 * calling UserApi. On success, showSuccessAndExit updates UserManager and shows a one-button
 * dialog that closes the screen.
 */
package com.ellerix.parent.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.base.BaseActivity;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.GeneralUtils;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.R2;

import org.jetbrains.annotations.NotNull;

public class UpdatePasswordActivity extends BaseActivity {
    /**
     * Key of the int extra holding TYPE_SET or TYPE_UPDATE; initView reads a missing extra as
     * TYPE_SET.
     */
    public static final String TYPE_EXTRA_KEY = "KEY_TYPE";
    public static final int TYPE_SET = 0;
    public static final int TYPE_UPDATE = 1;

    @BindView(R2.id.tv_user_title)
    TextView mTvTitle;

    @BindView(R2.id.et_user_old_password)
    EditText mEtOldPassword;

    @BindView(R2.id.et_user_new_password)
    EditText mEtNewPassword;

    @BindView(R2.id.et_user_confirm_password)
    EditText mEtConfirmPassword;

    /**
     * Holds TYPE_SET or TYPE_UPDATE once initView has run; onConfirmClick reads it to decide
     * whether the old password is checked and which request is sent.
     */
    private int mode;

    private void onConfirmClick(){
        String oldPassword = mEtOldPassword.getText().toString();
        String newPassword = mEtNewPassword.getText().toString();
        String confirmPassword = mEtConfirmPassword.getText().toString();

        // Only update mode checks the old password; in set mode that field is hidden and its text
        // is ignored.
        if(mode == TYPE_UPDATE){
            if (TextUtils.isEmpty(oldPassword)) {
                showDialog(getString(R.string.please_input_origin_password));
                return;
            }
            // isValidPassword returns null for an acceptable password and otherwise the message to
            // show.
            String ret = GeneralUtils.isValidPassword(this, oldPassword);
            if (ret != null) {
                showDialog(ret);
                return;
            }
        }

        // Checks run in order and stop at the first failure, so only one dialog appears at a time.
        // For example, a valid new password with a confirm value that differs in one character
        // passes every check until the mismatch message.
        if (TextUtils.isEmpty(newPassword)) {
            showDialog(getString(R.string.please_input_new_password));
            return;
        }
        String ret = GeneralUtils.isValidPassword(this, newPassword);
        if (ret != null) {
            showDialog(ret);
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            showDialog(getString(R.string.please_input_confirm_new_password));
            return;
        }
        if(!newPassword.equals(confirmPassword)){
            showDialog(getString(R.string.please_input_password_same));
            return;
        }

        if(mode == TYPE_SET){
            submitSetPassword(newPassword, confirmPassword);
        }else if(mode == TYPE_UPDATE){
            submitUpdatePassword(oldPassword, newPassword, confirmPassword);
        }
    }

    private void submitSetPassword(String newPassword, String confirmPassword){
        // The confirm value is encoded and sent as well, even though it already equals the new
        // one, so the server receives both.
        String encodedNewPassword = PwordUtils.getPassWord(newPassword);
        String encodedConfirmPassword = PwordUtils.getPassWord(confirmPassword);

        showLoading();
        UserApi userApi = RetrofitManager.build(UserApi.class);
        userApi.setPassword(encodedNewPassword, encodedConfirmPassword).observe(this, new ApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                // The plain, unencoded new password is passed on for UserManager to store; true
                // selects the set-success message.
                showSuccessAndExit(newPassword,true);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                hideLoading();
                showDialog(error);
            }
        });
    }

    private void submitUpdatePassword(String oldPassword, String newPassword, String confirmPassword){
        String encodedOldPassword = PwordUtils.getPassWord(oldPassword);
        String encodedNewPassword = PwordUtils.getPassWord(newPassword);
        String encodedConfirmPassword = PwordUtils.getPassWord(confirmPassword);

        showLoading();
        UserApi userApi = RetrofitManager.build(UserApi.class);
        userApi.updatePassword(encodedOldPassword, encodedNewPassword, encodedConfirmPassword).observe(this, new ApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                showSuccessAndExit(newPassword,false);
            }

            @Override
            public void onError(int code, String error) {
                hideLoading();
                showDialog(error);
            }

        });
    }

    private void showSuccessAndExit(String password,boolean flag) {
        // The set-password step is marked finished and the new password stored before the dialog
        // shows, so the stored state changes even if the user never presses OK.
        UserManager.getInstance().finishSetPassword();
        UserManager.getInstance().setUserPassword(password);
        CommonDialog dialog = new CommonDialog(this);
        int res = flag ? R.string.text_password_set_success : R.string.text_password_update_success;
        dialog.setMessage(res);
        // With the cancel button hidden, OK is the listener path that finishes the activity;
        // cancel, close and the dialog-taking ok do nothing.
        dialog.hideCancelButton();
        dialog.setDialogListener(new CommonDialog.DialogListener() {
            @Override
            public void ok() {
                dialog.cancel();
                finish();
            }
            @Override
            public void cancel() {
            }
            @Override
            public void close() {

            }

            @Override
            public void ok(@NotNull CommonDialog commonDialog) {
            }
        });
        dialog.show();
    }

    public static void start(Context context){
        // With no user info nothing is started. A userPass of "1" opens update mode, and any other
        // value, including null, opens set mode.
        UserManager.UserInfo info = UserManager.getInstance().getUserInfo();
        if (info == null) {
            return;
        }
        if ("1".equals(info.getUserPass())) {
            startWithType(context, TYPE_UPDATE);
        } else {
            startWithType(context, TYPE_SET);
        }
    }

    private static void startWithType(Context context, int type){
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        intent.putExtra(TYPE_EXTRA_KEY, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mode = intent.getIntExtra(TYPE_EXTRA_KEY, TYPE_SET);
        // Set mode hides the old password field and swaps in hints for a first password; update
        // mode shows the field again and keeps the layout's hints.
        if(mode == TYPE_SET){
            mTvTitle.setText(R.string.user_title_set_password);
            mEtOldPassword.setVisibility(View.GONE);
            mEtNewPassword.setHint(R.string.userPwd);
            mEtConfirmPassword.setHint(R.string.user_confirm_password);
        }else if(mode == TYPE_UPDATE){
            mTvTitle.setText(R.string.user_title_update_password);
            mEtOldPassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The binding class wires both ids to this method, so the view id decides between submitting
     * and closing.
     */
    @OnClick({R2.id.btn_confirm, R2.id.ig_Back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if(id == R.id.btn_confirm){
            onConfirmClick();
        }else if (R.id.ig_Back == id) {
            finish();
        }
    }
}
