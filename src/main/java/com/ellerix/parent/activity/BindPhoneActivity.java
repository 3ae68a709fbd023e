/*
 * Screen where a user enters a phone number, requests an SMS code, and submits both together with
 * the encrypt key passed in through start. initView must run first, because it creates the view
 * model, reads the key from the intent extra and connects the shared countdown timer to
 * updateCountdown. A successful code request starts that timer, and its ticks drive the request
 * button's text, colour and clickability. The bind button checks the phone and code before calling
 * the view model.
 */
package com.ellerix.parent.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.base.BaseActivity;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.utils.GeneralUtils;
import com.ellerix.common.utils.Timer;
import com.ellerix.common.views.NotReceiveCaptchaDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.R2;
import com.ellerix.parent.bean.LoginProcessBean;
import com.ellerix.parent.viewmodel.LoginViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a phone number with an SMS code. On success it hands a LoginProcessBean, tagged with this
 * class name as its source, to EventBus.getDefault().post and closes.
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R2.id.et_phone)
    EditText mEtPhone;
    @BindView(R2.id.et_code)
    EditText mEtCode;
    @BindView(R2.id.tv_request_code)
    TextView mTvRequestCode;
    /**
     * Shared between requestCode, which starts it after an SMS is sent, and updateCountdown, which
     * receives its seconds.
     */
    private Timer countdownTimer = new Timer(getClass().getSimpleName());
    private LoginViewModel viewModel;
    private String encryptKey;
    /**
     * Selects the first-time label until the countdown first reaches zero.
     */
    boolean isFirstRequest = true;

    /**
     * 提交绑定手机
     */
    private void submitBind() {
        // The phone is trimmed before the empty and format checks, while the code below is sent as
        // typed.
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showDialog(getString(R.string.phone_blank));
            return;
        } else if (!GeneralUtils.isPhone(phone)) {
            showDialog(getString(R.string.please_input_correct_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showDialog(getString(R.string.empty_verity_code));
            return;
        }
        showLoading();
        // viewModel and encryptKey are set in initView; loading is hidden on both success and
        // error.
        viewModel.bindPhone2(phone, code, encryptKey).observe(this, new ApiObserver<LoginBean>() {
            @Override
            public void onSuccess(LoginBean result) {
                hideLoading();
                LoginProcessBean loginProcessBean = new LoginProcessBean.Builder()
                        .setFrom(BindPhoneActivity.class.getSimpleName())
                        .setLoginBean(result)
                        .build();
                EventBus.getDefault().post(loginProcessBean);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                showDialog(message);
            }
        });
    }

    /**
     * 关闭当前页面
     */
    private void closeActivity() {
        finish();
    }

    /**
     * 展示收不到文字消息的弹窗
     */
    private void showNotReceiveDialog(View view) {
        NotReceiveCaptchaDialog notReceiveCaptchaDialog = new NotReceiveCaptchaDialog(this);
        int offsetX = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        notReceiveCaptchaDialog.showAtOffset(view, offsetX);
    }

    /**
     * 更新倒计时
     */
    private void updateCountdown(int second) {
        // The button accepts clicks only at zero, so a new code cannot be requested during the
        // countdown.
        mTvRequestCode.setClickable(second == 0);
        if (second == 0) {
            // For example, ticks 3, 2 and 1 show "3", "2" and "1" plus the seconds unit in grey;
            // at 0 the first time shows the get-code text, and later zeros show the get-again
            // text.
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
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showDialog(getString(R.string.phone_blank));
            return;
        } else if (!GeneralUtils.isPhone(phone)) {
            showDialog(getString(R.string.please_input_correct_phone));
            return;
        }
        showLoading();

        // Sends the code with the purpose value bind_mobile; the countdown starts only after a
        // successful send.
        RetrofitManager.build(UserApi.class).sendCode(phone, "bind_mobile")
                .observe(this, new ApiObserver<String>() {

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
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
     * The key is stored under EXTRA_KEY_ENCRYPT and read back in initView, so a null passed here
     * is read back as null.
     */
    public static void start(Context from, String encryptKey) {
        Intent intent = new Intent(from, BindPhoneActivity.class);
        intent.putExtra(EXTRA_KEY_ENCRYPT, encryptKey);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    private static final String EXTRA_KEY_ENCRYPT = "KEY_ENCRYPT";

    @Override
    public void initView() {
        // The factory receives the Application so the view model is built with it;
        // ViewModelProviders keeps one instance for this activity across configuration changes.
        viewModel = ViewModelProviders.of(this, new LoginViewModel.ViewModelFactory(getApplication())).get(LoginViewModel.class);
        encryptKey = getIntent().getStringExtra(EXTRA_KEY_ENCRYPT);
        // Connects the timer callback before requestCode can start the timer.
        countdownTimer.init(this::updateCountdown);
    }

    /**
     * Back is consumed and closes the page; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R2.id.ig_Back, R2.id.tv_request_code, R2.id.btn_bind, R2.id.tv_not_receive})
    public void onViewClicked(View view) {
        if (R.id.et_code == view.getId()) {
            closeActivity();
        } else if (R.id.tv_request_code == view.getId()) {
            requestCode();
        } else if (R.id.btn_bind == view.getId()) {
            submitBind();
        } else if (R.id.tv_not_receive == view.getId()) {
            showNotReceiveDialog(view);
        } else if (R.id.ig_Back == view.getId()) {
            // The back image and the hardware back key both end the page without posting any
            // event.
            finish();
        }
    }
}
