/*
 * Robolectric tests of the VIP purchase, auto-renewal, membership code and invitation screens
 * against the Backend from TestServer. Each test signs in as a brand-new parent, so purchases
 * never carry over. Screens opened with open() are kept and torn down after each test, so no
 * screen stays on the event bus. Timing uses TestServer.untilAsTimePasses, or settle() where a
 * fixed stretch of looper time is needed. Dialog text is read through latestDialogText, which
 * ignores loading dialogs. PayRoutes marks orders paid on the server side.
 */
package com.ellerix.parent.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellerix.parent.activity.SignedInScreens;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.views.CommonDialog;
import com.ellerix.parent.R;
import com.ellerix.parent.TestServer;
import com.ellerix.parent.activity.AutoPayManagerActivity;
import com.ellerix.parent.activity.MemberExchangeActivity;
import com.ellerix.parent.activity.PayActivity;
import com.ellerix.parent.activity.PayCheckActivity;
import com.ellerix.parent.activity.ShareGiftActivity;
import com.ellerix.parent.analytics.PayFlowController;
import com.ellerix.parent.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.PayRoutes;
import kotlin.Unit;

/** VIP purchase, auto-renewal, membership codes and invitations, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    /**
     * Set afresh for each test, and used by PayRoutes to mark orders paid.
     */
    private Backend backend;
    /**
     * Every controller from open(), kept so that closeTheScreens can destroy each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The controller is kept, not just the activity, because tearing a screen down needs its
        // lifecycle calls.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Closes the screens, so that they leave the event bus the next test uses. */
    @After
    public void closeTheScreens() {
        // Each screen is paused, stopped and destroyed in turn, the same order Android uses.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    /** A new account for each test (an SMS sign-in), so that what one test buys no other test sees. */
    @Before
    public void signInAsTheLoginScreenDoes() throws Exception {
        backend = TestServer.backend();
        // A fresh SMS sign-in gives each test an account with no orders and no membership.
        SignedInScreens.signInAsANewParent();
    }


    /** Two seconds of the main looper's clock, with the stand-in answering meanwhile. */
    private static void settle() throws InterruptedException {
        // 20 rounds of 100 ms move the looper's clock by 2000 ms in all. The 20 ms real sleeps
        // (400 ms) give the server's threads time to answer in between.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is a showing CommonDialog, so waiting for non-null skips
        // loading dialogs and ones already dismissed.
        return !(dialog instanceof CommonDialog) || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(com.ellerix.common.R.id.tv_dialog_common_title)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** As the Mine tab's VIP card opens it. */
    private PayActivity openPayScreen() {
        // (the route's context: ARouter keeps the first test's application)
        ARouter.getInstance().build("/parent/pay").withString("PARENT_PAGE_SOURCE", "会员卡片")
                .withSerializable("PARENT_PAY_FROM_", Activity.class).navigation(RuntimeEnvironment.getApplication());
        // The route starts its intent on the application, so the test waits until one is recorded
        // there.
        TestServer.untilAsTimePasses(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PayActivity screen = open(PayActivity.class, route);
        RecyclerView products = screen.findViewById(R.id.rv_product);
        // The screen is usable only after the product list has loaded at least one package.
        TestServer.untilAsTimePasses(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** The package cards, laid out side by side. */
    private static RecyclerView cards(PayActivity screen) {
        RecyclerView products = screen.findViewById(R.id.rv_product);
        // A RecyclerView creates child views only after measure and layout: 2000 exact pixels wide
        // lets the cards sit side by side, with the height at most 400.
        products.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        products.layout(0, 0, 2000, 400);
        return products;
    }

    @Test
    public void thePayScreenListsThePackagesWithTheirPrices() {
        PayActivity screen = openPayScreen();
        RecyclerView products = cards(screen);
        // The seeded catalogue has three packages; the first is the monthly auto-renewed one at
        // 18.00.
        assertEquals(3, products.getAdapter().getItemCount());
        assertEquals("¥18.00", ((TextView) products.getChildAt(0).findViewById(R.id.tv_product_price)).getText().toString());
        assertEquals("Monthly, auto-renewed", ((TextView) products.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
        // the recommended package is chosen first
        assertEquals("微信支付168.00元", text(screen, R.id.btn_wechatpay));
        assertEquals("支付宝支付168.00元", text(screen, R.id.btn_alipay));
    }

    @Test
    public void aValidCouponLowersThePriceAndAnUnknownOneShowsTheServersMessage() {
        PayActivity screen = openPayScreen();
        TextView coupon = screen.findViewById(R.id.et_coupon);
        coupon.setText("NOPE99");
        screen.findViewById(R.id.btn_coupon).performClick();
        TestServer.untilAsTimePasses(() -> latestDialogText() != null);
        // An unknown coupon shows the server's message in a dialog and leaves the price at 168.00.
        assertEquals("优惠券不存在或已失效", latestDialogText());
        assertEquals("微信支付168.00元", text(screen, R.id.btn_wechatpay));
        // Dismissing it lets latestDialogText return null again before the next attempt.
        ShadowDialog.getLatestDialog().dismiss();

        coupon.setText("YEAR40");
        screen.findViewById(R.id.btn_coupon).performClick();
        // The valid coupon takes the yearly price from 168.00 to 128.00, 40 lower, on both pay
        // buttons.
        TestServer.untilAsTimePasses(() -> text(screen, R.id.btn_wechatpay).equals("微信支付128.00元"));
        assertEquals("支付宝支付128.00元", text(screen, R.id.btn_alipay));
        // the coupon holds its package: another one is refused while it applies
        cards(screen).getChildAt(0).performClick();
        // While the coupon applies, tapping another package only shows a toast, and the price
        // stays at 128.00.
        assertEquals("已选择Yearly优惠券，如需更换套餐请删除或输入对应套餐的优惠券", ShadowToast.getTextOfLatestToast());
        assertEquals("微信支付128.00元", text(screen, R.id.btn_wechatpay));
    }

    @Test
    public void choosingWeChatWithoutWeChatShowsTheAppsMessage() {
        PayActivity screen = openPayScreen();
        PayFlowController flow = new PayFlowController();
        // The controller is bound straight to the pay screen, and the Kotlin callback must return
        // Unit.
        flow.bindActivity(screen, paid -> Unit.INSTANCE);
        flow.startPayment(0, "2", "");
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric has no WeChat installed, so the flow stops at the install prompt.
        assertEquals(string(R.string.please_install_wechat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payCheckReportsTheOrderUnpaidUntilItIsPaidThenTheAccountIsAMember() throws Exception {
        PayActivity payScreen = openPayScreen();
        // The privacy box is ticked before the WeChat pay button is tapped.
        payScreen.findViewById(R.id.cb_privacy).performClick();
        payScreen.findViewById(R.id.btn_wechatpay).performClick();
        // Paying creates the order on the server first, then starts the check screen, so the test
        // waits for the started intent.
        TestServer.untilAsTimePasses(() -> shadowOf(payScreen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(payScreen).getNextStartedActivity();
        assertEquals(PayCheckActivity.class.getName(), intent.getComponent().getClassName());

        PayCheckActivity check = open(PayCheckActivity.class, intent);
        assertEquals("Yearly", text(check, R.id.tv_pay_check_order_name));
        assertEquals("¥168.00", text(check, R.id.tv_item_product_price));
        // the order is made; WeChat then hands its result back to the app, as it does: an intent to the app's
        // WXPayEntryActivity with the answer's bundle, its token and the checksum of its package and version
        settle();
        PayResp resp = new PayResp();
        // Error code 0 is a successful payment answer from the app.
        resp.errCode = 0;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String weChat = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, new Intent(check, WXPayEntryActivity.class).putExtras(answer)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT).putExtra(ConstantsAPI.APP_PACKAGE, weChat)
                .putExtra(ConstantsAPI.CHECK_SUM, a.a(null, Build.SDK_INT, weChat)));
        // The entry screen hands the answer on and finishes at once.
        assertTrue(entry.isFinishing());
        settle();
        // A success answer from the app is not enough: the check screen keeps asking the server,
        // which still has the order unpaid.
        assertFalse("an unpaid order", check.isFinishing());
        assertFalse(UserManager.getInstance().isVIP());

        // Once the server marks the order paid, the next check finishes the screen with result 200
        // and the success toast.
        PayRoutes.markLastOrderPaid(backend);
        TestServer.untilAsTimePasses(check::isFinishing);
        assertEquals(200, shadowOf(check).getResultCode());
        assertEquals(string(R.string.text_pay_success), ShadowToast.getTextOfLatestToast());
        TestServer.untilAsTimePasses(() -> UserManager.getInstance().isVIP());
    }

    @Test
    public void theAutoRenewalScreenShowsTheContractAndCancelsIt() throws Exception {
        // The order is made straight through the API and marked paid, so the account has an
        // auto-renewal contract before the screen opens.
        ApiResponse<String> order = TestServer.await(RetrofitManager.build(UserApi.class).autoPayProduct("1", "", "wechat", "1", null));
        assertEquals(order.getMsg(), 200, order.getCode());
        PayRoutes.markLastOrderPaid(backend);

        AutoPayManagerActivity screen = open(AutoPayManagerActivity.class, null);
        // The content stays hidden until the contract has loaded.
        TestServer.untilAsTimePasses(() -> screen.findViewById(R.id.nsv_content_auto_pay).getVisibility() == View.VISIBLE);
        assertEquals("连续包月", text(screen, R.id.tv_title_cancel_auto_pay));
        assertEquals("¥18.00", text(screen, R.id.tv_valid_period));
        assertEquals(string(R.string.text_start_auto_pay_status), text(screen, R.id.tv_pay_status));

        screen.findViewById(R.id.tv_action_auto_pay).performClick();
        // In this warning, the cancel-marked button is the one that goes on to stop the renewal.
        ShadowDialog.getLatestDialog().findViewById(com.ellerix.common.R.id.tv_dialog_common_cancel).performClick();
        // After stopping, the screen switches its title, hides the action and shows the stopped
        // status.
        TestServer.untilAsTimePasses(() -> text(screen, R.id.tv_title_auto_pay).equals("取消自动续费说明"));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_action_auto_pay).getVisibility());
        assertEquals(string(R.string.text_stop_auto_pay_status), text(screen, R.id.tv_pay_status));
        String contract = TestServer.await(RetrofitManager.build(UserApi.class).isUserContract()).getData();
        // The server confirms the contract ended: isUserContract is 0.
        assertEquals(0, new JSONObject(contract).getInt("isUserContract"));
    }

    @Test
    public void aMembershipCodeIsTakenOnceAndRefusedTheSecondTime() {
        MemberExchangeActivity screen = open(MemberExchangeActivity.class, null);
        TextView code = screen.findViewById(R.id.et_word);
        // the screen's own check: six characters, no request sent
        code.setText(" GIFT ");
        // A code with spaces around it fails the screen's own six-character check.
        screen.findViewById(R.id.btn_confirm).performClick();
        // The check fails without any request, so the refusal dialog is there at once.
        assertEquals(string(R.string.member_exchange_invalid), latestDialogText());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after the looper ran

        code.setText("GIFT01");
        screen.findViewById(R.id.btn_confirm).performClick();
        TestServer.untilAsTimePasses(() -> latestDialogText() != null);
        // The server takes the first use of GIFT01 and answers success.
        assertEquals("success", latestDialogText());
        ShadowDialog.getLatestDialog().dismiss();

        // Submitting the same code again gets the server's already-used message.
        screen.findViewById(R.id.btn_confirm).performClick();
        TestServer.untilAsTimePasses(() -> "兑换码已被使用".equals(latestDialogText()));
    }

    @Test
    public void theInvitationScreenShowsTheShareInfo() throws Exception {
        ShareGiftActivity screen = open(ShareGiftActivity.class, null);
        android.webkit.WebView web = screen.findViewById(R.id.web_content);
        // The page is loaded once the share info has come from the server, and its URL carries the
        // account's invite code.
        TestServer.untilAsTimePasses(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.service.example/share/gift?code=P"));

        // the page's share button; WeChat is not installed here
        Object page = shadowOf(web).getJavascriptInterface("EllerixInterface");
        // The bridge method is looked up by name with four String parameters and invoked as the
        // page's share button would.
        page.getClass().getMethod("onShare", String.class, String.class, String.class, String.class)
                .invoke(page, "Invite a friend", "https://www.service.example/share/gift?code=P10001", "", "Both of you get 7 days");
        // The share dialog is a fragment, added once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        View weixin = screen.getSupportFragmentManager().findFragmentByTag("ShareDialog").requireView().findViewById(R.id.item_weixin);
        assertNotNull(weixin);
        weixin.performClick();
        // Without WeChat installed, its share item shows the install prompt.
        assertEquals(string(R.string.please_install_wechat), ShadowToast.getTextOfLatestToast());
    }
}
