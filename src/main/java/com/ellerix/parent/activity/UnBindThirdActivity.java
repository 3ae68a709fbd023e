/*
 * Confirmation screen for removing a linked third-party sign-in. Each static starter puts a
 * warning text and a channel string into the intent, and initView shows the text and keeps the
 * channel. Tapping unbind sends the channel through the view model. On success it shows a dialog
 * whose ok closes the screen and posts a ThirdProcessBean for that channel on the default
 * EventBus. Back and cancel just close the screen.
 */
package com.ellerix.parent.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellerix.common.api.ApiObserver;
import com.ellerix.common.base.BaseActivity;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.bean.ThirdProcessBean;
import com.ellerix.parent.viewmodel.SnsBindViewModel;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class UnBindThirdActivity extends BaseActivity {

    @BindView(R.id.tv_unbind)
    TextView mTvUnbind;
    @BindView(R.id.tv_unbind_desc)
    TextView mTvUnbindDesc;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;


    /**
     * Set to "qq" or "wechat" by the static starters, and the success branch compares against the
     * same literals.
     */
    private String channel;
    private SnsBindViewModel viewModel;
    private static final String DESC_EXTRA_KEY = "KEY_DESC_";
    private static final String CHANNEL_EXTRA_KEY = "KEY_CHANNEL_";

    /**
     * The two starters differ only in the warning string resource and the channel literal placed
     * in the intent.
     */
    public static void startUnbindQq(Context context) {
        Intent intent = new Intent(context, UnBindThirdActivity.class);
        intent.putExtra(DESC_EXTRA_KEY, context.getResources().getString(R.string.text_unbind_warn_qq));
        intent.putExtra(CHANNEL_EXTRA_KEY, "qq");
        context.startActivity(intent);
    }

    public static void startUnbindWechat(Context context) {
        Intent intent = new Intent(context, UnBindThirdActivity.class);
        intent.putExtra(DESC_EXTRA_KEY, context.getResources().getString(R.string.text_unbind_warn_wechat));
        intent.putExtra(CHANNEL_EXTRA_KEY, "wechat");
        context.startActivity(intent);
    }

    private void unbindThird() {
        showLoading();
        // Loading is shown before the request and hidden in both callbacks.
        viewModel.unbindThirdPlatform2(channel)
                .observe(this, new ApiObserver<String>() {
                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        hideLoading();
                        showDialog(error);
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        // Only the dialog's ok finishes the activity. The event below is posted at
                        // once, without waiting for the dialog to be confirmed.
                        showDialog(getString(R.string.text_unbind_success), new CommonDialog.DialogListener() {
                            @Override
                            public void ok() {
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
                        ThirdProcessBean.Builder builder = new ThirdProcessBean.Builder();
                        // A channel matching neither literal still posts a bean, built with
                        // neither unbind setter called.
                        if ("wechat".equals(channel)) {
                            builder.setUnbindWechat();
                        } else if ("qq".equals(channel)) {
                            builder.setUnbindQQ();
                        }
                        EventBus.getDefault().post(builder.build());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_un_bind_third;
    }

    @Override
    public void initView() {
        // The view model is created here, so it exists before any click can reach unbindThird.
        viewModel = ViewModelProviders.of(this).get(SnsBindViewModel.class);
        String desc = getIntent().getStringExtra(DESC_EXTRA_KEY);
        channel = getIntent().getStringExtra(CHANNEL_EXTRA_KEY);
        mTvUnbindDesc.setText(desc);
    }


    /**
     * Back and cancel both close the screen without calling the view model.
     */
    @OnClick({R.id.ig_Back, R.id.tv_cancel, R.id.tv_unbind})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ig_Back) {
            finish();
        } else if (view.getId() == R.id.tv_cancel) {
            finish();
        } else if (view.getId() == R.id.tv_unbind) {
            unbindThird();
        }
    }
}
