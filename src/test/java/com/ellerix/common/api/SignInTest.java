/*
 * Robolectric tests that sign in through UserApi against the test backend and keep the session
 * with UserManager. They then check what SPHelper holds and how the next request behaves, both
 * with a valid token and with a stale one. Passwords are hashed with PwordUtils before sending, as
 * the server compares hashed values.
 */
package com.ellerix.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.bean.OverdueLoginEventBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.common.utils.SPHelper;
import com.ellerix.parent.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in and the session through UserApi and UserManager, as the login screen joins them. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        // The backend is started once per JVM and reused, so accounts and tokens it holds carry
        // over between tests.
        TestServer.backend();
    }

    private ApiResponse<LoginBean> signIn(String account, String password) {
        // await runs the main looper until the first answer arrives, failing after 10 s.
        return TestServer.await(RetrofitManager.build(UserApi.class).login(account, PwordUtils.getPassWord(password), "android"));
    }

    @Test
    public void passwordSignInStoresTheUserAndItsDevices() {
        ApiResponse<LoginBean> answer = signIn("13800000001", "abc12345");
        assertEquals(answer.getMsg(), 200, answer.getCode());
        // This call writes the token and phone into SPHelper; the sign-in request alone stores
        // neither.
        UserManager.getInstance().saveUserInfo(answer.getData(), "abc12345");
        assertEquals(answer.getData().getToken(), SPHelper.getToken());
        assertEquals("13800000001", SPHelper.getUserPhone());

        // the stored token signs the next request
        ApiResponse<UserApi.ParentInfo> info = TestServer.await(UserManager.getInstance().refreshUserInfo());
        assertEquals(info.getMsg(), 200, info.getCode());
        assertEquals("Parent", UserManager.getInstance().getUserInfo().getNickName());
        // getValue is read right after await, so the device list has to be set by the time the
        // refresh answer is delivered.
        assertEquals(3, DeviceManager.getInstance().getDeviceList().getValue().size());
        assertFalse(UserManager.getInstance().isVIP());
    }

    @Test
    public void wrongPasswordGetsTheServersMessage() {
        ApiResponse<LoginBean> answer = signIn("parent@example.com", "wrong-password");
        assertEquals(201, answer.getCode());
        assertEquals("账号或密码错误", answer.getMsg());
        // A refused sign-in leaves no token stored.
        assertEquals("", SPHelper.getToken());
    }

    public static class ExpiredLogins {
        OverdueLoginEventBean event;

        @Subscribe
        public void onOverdueLogin(OverdueLoginEventBean event) {
            this.event = event;
        }
    }

    @Test
    public void staleTokenRaisesTheLoginExpiredEvent() {
        ExpiredLogins expired = new ExpiredLogins();
        EventBus.getDefault().register(expired);
        try {
            // "TOKEN_" is the key SPHelper.getToken reads, so refreshUserInfo signs its request
            // with this value.
            SPHelper.put("TOKEN_", "stale-token");
            ApiResponse<UserApi.ParentInfo> info = TestServer.await(UserManager.getInstance().refreshUserInfo());
            assertEquals(10001, info.getCode());
            // The event must already be posted when await returns; otherwise expired.event is null
            // and this line throws.
            assertEquals(10001, expired.event.getCode());
            assertFalse(expired.event.isBan());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the subscriber on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(expired);
        }
    }
}
