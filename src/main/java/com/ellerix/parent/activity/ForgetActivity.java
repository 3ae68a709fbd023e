/*
 * Forgotten-password screen: the user enters a phone number, requests an SMS code with purpose
 * forgot_password, then submits phone and code for verification. The server reply is parsed as
 * JSON for user_id, which opens ResetPasswordActivity before this page closes. The countdown
 * timer, started after a code is sent, drives the request button through updateCountdown, and
 * initView must connect that timer before any request. The back image uses its own listener, while
 * confirm, not-received and request-code go through onViewClicked.
 */
package com.ellerix.parent.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ellerix.guide.utils.ScreenUtils;

import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.base.BaseActivity;
import com.ellerix.common.utils.GeneralUtils;
import com.ellerix.common.utils.Timer;
import com.ellerix.common.views.NotReceiveCaptchaDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.R2;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends BaseActivity {


    @BindView(R2.id.ig_Back)
    ImageView mIvBack;
    @BindView(R2.id.et_phone)
    EditText mEtPhone;
    @BindView(R2.id.et_code)
    EditText mEtCode;
    @BindView(R2.id.tv_request_code)
    TextView mTvRequestCode;
    @BindView(R2.id.btn_confirm)
    Button mBtnConfirm;
    private Timer countdownTimer = new Timer(getClass().getSimpleName());

    boolean isFirstRequest = true;

    /**
     * 提交忘记密码
     */
    private void submitForgetCode() {
        // The phone is not trimmed here, so surrounding spaces reach the format check.
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        // Only the phone is checked; the code goes to the server as typed, even when empty.
        if (TextUtils.isEmpty(phone)) {
            showDialog(getString(R.string.phone_blank));
            return;
        } else if (!GeneralUtils.isPhone(phone)) {
            showDialog(getString(R.string.please_input_correct_phone));
            return;
        }
        showLoading();

        RetrofitManager.build(UserApi.class).verifyForgetCode(phone, code).observe(this, new ApiObserver<String>() {
            @Override
            public void onError(int code, String message) {
                hideLoading();
                showDialog(message);
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                // If JSONException is thrown, it is only printed. Loading is already hidden and the page
                // stays open with no message.
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // A reply without user_id gives an empty string, which is still passed to
                    // ResetPasswordActivity.
                    String userId = resultJson.optString("user_id", "");
                    ResetPasswordActivity.start(ForgetActivity.this, userId);
                    // Closing only after start keeps this page out of the back stack once the
                    // reset screen opens.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 倒计时
     */
    private void updateCountdown(int second) {
        // Clicks are allowed only at zero. For example, 60 shows "60" with the seconds unit in
        // grey, and 0 shows the get-code text the first time and the get-again text after that.
        mTvRequestCode.setClickable(second == 0);
        if (second == 0) {
            mTvRequestCode.setText(getString(isFirstRequest ? R.string.text_get_code : R.string.text_get_code_again));
            mTvRequestCode.setTextColor(0xFF00AD8B);
            isFirstRequest = false;
        } else {
            mTvRequestCode.setText(second + getString(R.string.login_unit_second));
            mTvRequestCode.setTextColor(0xFFcccccc);
        }
    }

    /**
     * 请求验证码
     */
    private void requestCode() {
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showDialog(getString(R.string.phone_blank));
            return;
        } else if (!GeneralUtils.isPhone(phone)) {
            showDialog(getString(R.string.please_input_correct_phone));
            return;
        }
        showLoading();

        // The countdown starts only after the send succeeds, so a failed send leaves the button's
        // state unchanged.
        RetrofitManager.build(UserApi.class).sendCode(phone, "forgot_password")
                .observe(this, new ApiObserver<String>() {

                    @Override
                    public void onError(int code, String message) {
                        hideLoading();
                        showDialog(message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        showDialog("短信发送成功");
                        countdownTimer.start();
                    }
                });
    }

    /**
     * 展示未收到短信弹窗
     */
    private void showNotReceiveDialog(View view) {
        NotReceiveCaptchaDialog notReceiveCaptchaDialog = new NotReceiveCaptchaDialog(this);
        // The horizontal offset adds the status bar height to the 10dp dimension before the dialog
        // is placed against the tapped view.
        int offsetX = ScreenUtils.getStatusBarHeight(this) + getResources().getDimensionPixelOffset(R.dimen.dp_10);
        notReceiveCaptchaDialog.showAtOffset(view, offsetX);
    }

    public static void start(Context from) {
        Intent intent = new Intent(from, ForgetActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    public void initView() {
        // Back is bound by hand here because ig_Back is not among the onViewClicked ids.
        mIvBack.setOnClickListener(this::onBackClicked);
        // Must be set before requestCode can start the timer.
        countdownTimer.init(this::updateCountdown);
    }

    @OnClick({ R2.id.btn_confirm, R2.id.tv_not_receive, R2.id.tv_request_code})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            submitForgetCode();
        } else if (view.getId() == R.id.tv_not_receive) {
            showNotReceiveDialog(view);
        } else if (view.getId()== R.id.tv_request_code) {
            requestCode();
        }
    }
}
