/*
 * Lets a user redeem a membership code. The confirm click trims the input and passes it to
 * exchangeCode, which checks it locally and then calls the view model, showing a loading state
 * until the reply. On success it refreshes the user, sends an "unbind_device" log, records an
 * analytics event and shows a dialog whose ok closes the screen. On error it shows the server
 * message. initView must run before exchangeCode, because it creates the view model.
 */
package com.ellerix.parent.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.base.BaseActivity;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.EventHelper;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.R2;
import com.ellerix.parent.analytics.SocketMessageHandler;
import com.ellerix.parent.viewmodel.VipViewModel;

import org.jetbrains.annotations.NotNull;

@Route(path = "/parent/exchange")
public class MemberExchangeActivity extends BaseActivity {
    @BindView(R2.id.et_word)
    EditText mEtWord;
    @BindView(R2.id.tv_back)
    TextView mTvBack;

    private VipViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_exchange;
    }

    /**
     * Rejects empty input and any length other than six; for example "AB12" gets the invalid
     * message and no request is made.
     */
    public void exchangeCode(String word) {
        if (TextUtils.isEmpty(word)) {
            showDialog(getString(R.string.member_exchange_empty));
            return;
        }
        if (word.length() != 6) {
            showDialog(getString(R.string.member_exchange_invalid));
            return;
        }

        // exchange
        showLoading();
        viewModel.exchangeMember(word).observe(this, new ApiObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                // hideLoading is called in both callbacks, so the loading state is cleared on
                // either outcome.
                hideLoading();
                showDialog(msg);
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();

                // refresh user info and send unbind_device
                refreshUserAndUnbind();

                // getMsg reads the message held by the observer; when it is empty, a fixed success
                // text is shown instead.
                String message = this.getMsg();
                EventHelper.Holder.getInstance().onEvent(getApplicationContext(), 62, message);
                showDialog(TextUtils.isEmpty(message) ? "权益兑换成功" : message, new CommonDialog.DialogListener() {
                    @Override
                    public void ok() {
                        // Only ok closes the screen; cancel and close leave the user on the page.
                        finish();
                    }

                    @Override
                    public void cancel() {}

                    @Override
                    public void close() {}

                    @Override
                    public void ok(@NotNull CommonDialog dialog) {}
                });
            }
        });
    }

    /**
     * Runs after a successful exchange so that user data is reloaded along with the log.
     */
    public void refreshUserAndUnbind() {
        UserManager.getInstance().refreshUserInfo();
        SocketMessageHandler.Analytics.sendTypedLog("unbind_device");
    }

    @Override
    public void initView() {
        // The view model is scoped to this activity and created here, before any click can reach
        // exchangeCode.
        viewModel = new ViewModelProvider(this).get(VipViewModel.class);

        mTvBack.setText(R.string.text_account_member);

        // Event 63 is sent each time the view is initialized, apart from event 62, which is sent
        // on a successful exchange.
        EventHelper.Holder.getInstance().onEvent(this, 63);
    }

    @OnClick({R2.id.ig_Back, R2.id.btn_confirm})
    public void onViewClicked(View view) {
        // Both clickable ids share this handler, so the branch is chosen by view id; back just
        // closes the screen.
        if (view.getId() == R.id.ig_Back) {
            finish();

        } else if (view.getId() == R.id.btn_confirm) {
            // The text is trimmed, so "  AB12CD " counts as six characters and passes the length
            // check.
            String word = mEtWord.getText().toString().trim();
            exchangeCode(word);
        }
    }
}
