/*
 * Shows one legal document in a WebView, chosen by an integer mode from the launching intent.
 * initViewModel stores the mode, and initView turns it into a URL, title, header and bottom-bar
 * setup and configures the WebView. setLanguage then starts the load under a 15-second timeout.
 * The timeout handler and the page callbacks share the loadFailed flag, and onDestroy clears any
 * pending timeout message. Only the EULA mode shows agree and disagree buttons.
 */
package com.ellerix.famiguard.account;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellerix.common.base.BaseMVVMActivity;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.famiguard.R;
import com.ellerix.famiguard.databinding.AgreementBinding;
import com.ellerix.parent.activity.LoginActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Deprecated
@Route(path = "/app/agreement")
public class AgreementActivity extends BaseMVVMActivity {

    /**
     * These values come from the KEY_MODE_ intent extra, and initView branches on exactly these
     * four.
     */
    public final static int MODE_EULA = 0;          //eula, end user license agreement
    public final static int MODE_PRIVACY_POLICY = 1;  // privacy policy
    public final static int MODE_USER_TERMS = 2;    //用户协议
    public final static int MODE_AUTO_PAYMENT = 3;


    private final static int MODE_DEFAULT = MODE_PRIVACY_POLICY;

    /**
     * Set in initViewModel and read by initView; while unset it is 0, which selects the EULA
     * branch.
     */
    private int mode;
    private String url;
    private AgreementBinding binding;
    /**
     * Set only by the integer-code onReceivedError and never reset, so once true onPageFinished no
     * longer hides the loader or cancels the timeout.
     */
    private boolean loadFailed = false;

    @Override
    public void initView() {
        // A mode outside 0 to 3 matches no branch, so url stays unset and the header and bottom
        // bar keep their layout defaults.
        if (mode == MODE_EULA) {
            url = "file:///android_asset/terms_cn.html";
            // The EULA has no back button, so the user leaves only through agree or disagree, and
            // both finish the screen.
            binding.includeHead.backButton.setVisibility(View.GONE);
            binding.includeHead.titleText.setText(getResources().getString(R.string.EULA));
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.btnAgree.setOnClickListener(this::onAgreeClicked);
            binding.btnDisagree.setOnClickListener(this::onCancelClicked);
        } else if (mode == MODE_PRIVACY_POLICY) {
            url = "https://my.example/privacy-policy";
            binding.includeHead.backButton.setVisibility(View.VISIBLE);
            binding.includeHead.titleText.setText(getResources().getString(R.string.text_terms_privacy));
            binding.bottomLayout.setVisibility(View.GONE);
        } else if (mode == MODE_USER_TERMS) {
            url = "https://my.example/license-agreement";
            binding.includeHead.backButton.setVisibility(View.VISIBLE);
            binding.includeHead.titleText.setText(getResources().getString(R.string.text_terms_user));
            binding.bottomLayout.setVisibility(View.GONE);
        } else if (mode == MODE_AUTO_PAYMENT) {
            url = "https://my.example/renewal-agreement";
            binding.includeHead.backButton.setVisibility(View.VISIBLE);
            binding.includeHead.titleText.setText(getResources().getString(R.string.text_terms_auto_payment));
            binding.bottomLayout.setVisibility(View.GONE);
        }
        // The listener is attached in every mode, even when the back button is hidden.
        binding.includeHead.backButton.setOnClickListener(this::onBackClicked);


        WebSettings webSettings = binding.webAgreement.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // No-cache mode together with clearing the cache makes each load fetch the document again
        // instead of showing a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webAgreement.clearCache(true);
        binding.webAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // After a recorded error the loader and the pending timeout are left alone, so
                // after 15 s the handler hides the loader and shows the network toast.
                if (!loadFailed) {
                    hideLoading();
                    timeoutHandler.removeMessages(1);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // This overload does not set loadFailed; only the integer-code variant below does.
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                loadFailed = true;
            }
        });
    }

    @Nullable
    @Override
    public ViewModel initViewModel() {
        // A missing extra falls back to MODE_EULA, and this screen uses no ViewModel, so null is
        // returned.
        mode = getIntent().getIntExtra("KEY_MODE_", MODE_EULA);
        return null;
    }


    // Hides the loading indicator and reports a network problem when the page takes too long
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message code 1 is the load timeout that setLanguage posts and that onPageFinished
            // removes after a successful load.
            if (msg.what == 1) {
                hideLoading();
                toast(R.string.network);
            }
        }
    };


    @Override
    public void setLanguage(int lang) {
        super.setLanguage(lang);
        // When checkConnect returns true, only the network toast is shown and no page is loaded.
        if (checkConnect()) {
            toast(R.string.network);
        } else {
            showLoading();
            // For example, a page that finishes within 15000 ms removes message 1 first; otherwise
            // the handler fires and ends the loading state.
            timeoutHandler.sendEmptyMessageDelayed(1, 15000);
            binding.webAgreement.loadUrl(url);
        }

    }


    class JsBridge {
        @JavascriptInterface
        public void hello(String msg) {
            toast(msg);
        }
    }


    /**
     * Records acceptance through UserManager, opens login, then finishes so that back does not
     * return to the EULA.
     */
    private void onAgreeClicked(View view) {
        UserManager.getInstance().agreeAgreement();
        LoginActivity.start(AgreementActivity.this);
        finish();
    }

    private void onCancelClicked(View view) {
        finish();
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dropping the queued timeout keeps it from calling hideLoading and toast on a destroyed
        // activity.
        timeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @NotNull
    @Override
    public View setRootLayout() {
        // binding is created here, and initView and setLanguage both dereference it, so this must
        // run before them.
        binding = AgreementBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


}
