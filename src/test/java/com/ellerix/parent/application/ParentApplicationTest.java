/*
 * Checks under Robolectric that the manifest's application is a ParentApplication and is the same
 * object as CommonBaseApplication.instance. It also checks that ARouter resolves its interceptor
 * service and that a signed-in user can refresh their profile. The second test covers expiry: when
 * a refresh is answered with 10001, a BasActivity shows the expiry dialog, and its confirm signs
 * the parent out and finishes the screen. signInAsTheLoginScreenDoes is the step both tests share.
 * It logs in through UserApi, stores the answer in UserManager and marks the parent signed in, so
 * later calls go out as that user.
 */
package com.ellerix.parent.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.common.CommonBaseApplication;
import com.ellerix.common.R;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.base.BasActivity;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.common.utils.SPHelper;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app as Robolectric starts it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class ParentApplicationTest {

    @Before
    public void setUp() throws Exception {
        // Called before each test, ahead of any request the test makes.
        TestServer.backend();
    }

    private static void signInAsTheLoginScreenDoes() {
        // The password goes out in the form PwordUtils.getPassWord gives it, while saveUserInfo
        // below keeps the plain text; await waits for the call and returns its parsed response.
        ApiResponse<LoginBean> answer = TestServer.await(RetrofitManager.build(UserApi.class)
                .login("13800000001", PwordUtils.getPassWord("abc12345"), "android"));
        // The server's message is the assertion's label, so a failed login reports why.
        assertEquals(answer.getMsg(), 200, answer.getCode());
        UserManager.getInstance().saveUserInfo(answer.getData(), "abc12345");
        // Runs after the user data is stored, so refreshUserInfo later goes out with the saved
        // login.
        UserManager.getInstance().actionParentLogin();
    }

    @Test
    public void theApplicationStartsTheNetworkAndRoutes() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ParentApplication);
        // The running application must be the very object kept in the static instance field.
        assertSame(app, CommonBaseApplication.instance);
        // ARouter's own services come from the route cache the application fills
        assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());

        // the stand-in answers 200 only to a request that carries the token and the signature fields
        signInAsTheLoginScreenDoes();
        ApiResponse<UserApi.ParentInfo> info = TestServer.await(UserManager.getInstance().refreshUserInfo());
        assertEquals(info.getMsg(), 200, info.getCode());
    }

    @Test
    public void anExpiredLoginShowsTheDialogAndSignsOut() {
        BasActivity screen = Robolectric.buildActivity(BasActivity.class).setup().get();
        signInAsTheLoginScreenDoes();
        // Overwriting the saved token under key TOKEN_ is what turns the next refresh into the
        // 10001 answer asserted below.
        SPHelper.put("TOKEN_", "stale-token");

        assertEquals(10001, TestServer.await(UserManager.getInstance().refreshUserInfo()).getCode());
        // the 10001 reaches the screen's subscriber on the main thread once the request's thread posted it
        TestServer.until(() -> ShadowDialog.getLatestDialog() != null);
        // The cast fails if the latest dialog is of any other type, so it also checks the dialog's
        // kind.
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("登录已过期，请重新登录", ((TextView) dialog.findViewById(R.id.tv_dialog_common_title)).getText().toString());

        dialog.findViewById(R.id.tv_dialog_common_confirm).performClick();
        // Drains the main looper so that whatever the confirm click queued has run before the
        // sign-in state and finishing are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.getInstance().isParentLogin());
        assertTrue(screen.isFinishing());
    }
}
