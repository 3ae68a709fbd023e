package com.ellerix.parent.roots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.base.ActivityStack;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.common.utils.SPHelper;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.dialog.PolicyDialog;
import com.ellerix.parent.viewmodel.LoginViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import kotlin.Unit;

/** The first-launch policy dialog and the sign-in view model, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RootsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        backend = TestServer.backend();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows the policy dialog with the actions that SplashActivity.showPolicyDialog gives it. */
    private PolicyDialog showPolicyAsTheSplashDoes() {
        PolicyDialog dialog = new PolicyDialog(host);
        dialog.setOnAgree(time -> {
            SPHelper.put("AGREE_POLICY_TIME", time);
            dialog.cancel();
            return Unit.INSTANCE;
        });
        dialog.setOnDisagree(() -> {
            ActivityStack.getInstance().finishAll();
            return false;
        });
        dialog.show();
        return dialog;
    }

    private static long agreedTime() {
        return SPHelper.get("AGREE_POLICY_TIME", Long.class, 0L);
    }

    @Test
    public void agreeingStoresTheTimeTheDialogOpened() {
        PolicyDialog dialog = showPolicyAsTheSplashDoes();
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(dialog.getStartTime(), agreedTime());
    }

    @Test
    public void disagreeingTwiceClosesEveryActivity() {
        PolicyDialog dialog = showPolicyAsTheSplashDoes();
        dialog.findViewById(R.id.btn_disagree).performClick();
        Dialog reconfirm = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, reconfirm);
        assertTrue(reconfirm.isShowing() && dialog.isShowing() && !host.isFinishing());

        reconfirm.findViewById(R.id.btn_disagree).performClick();
        assertTrue(host.isFinishing());
        assertFalse(dialog.isShowing() || reconfirm.isShowing());
        assertEquals(0L, agreedTime());
    }

    @Test
    public void aPasswordSignInKeepsThePasswordThatTheNextSignInSends() {
        LoginViewModel login = new LoginViewModel(app);
        ApiResponse<LoginBean> typed = TestServer.await(login.login2("13800000001", "abc12345", false));
        assertEquals(typed.getMsg(), 200, typed.getCode());
        assertEquals("13800000001", SPHelper.getUserPhone());
        assertEquals(typed.getData().getToken(), SPHelper.get("TOKEN_", String.class, ""));

        String saved = UserManager.getInstance().getUserPassword();
        assertEquals(PwordUtils.getPassWord("abc12345"), saved);
        assertEquals(200, TestServer.await(login.login2("13800000001", saved, true)).getCode());
        assertEquals("账号或密码错误", TestServer.await(login.login2("13800000001", "wrong123", false)).getMsg());
    }

    @Test
    public void anSmsCodeSignsInAndAWrongCodeGetsTheServersMessage() {
        LoginViewModel login = new LoginViewModel(app);
        String mobile = "13900000181";
        assertEquals(200, TestServer.await(login.sendLoginCode(mobile, "", "", "")).getCode());
        String code = backend.lastSmsCode(mobile);
        ApiResponse<LoginBean> wrong = TestServer.await(login.loginByCode(mobile, "000000".equals(code) ? "111111" : "000000"));
        assertEquals("验证码错误或已失效", wrong.getMsg());
        assertEquals("", SPHelper.get("TOKEN_", String.class, ""));

        ApiResponse<LoginBean> right = TestServer.await(login.loginByCode(mobile, code));
        assertEquals(right.getMsg(), 200, right.getCode());
        assertEquals("1", right.getData().getUser().getIs_register());
        assertEquals(mobile, SPHelper.getUserPhone());
        assertEquals(right.getData().getToken(), SPHelper.get("TOKEN_", String.class, ""));
    }
}
