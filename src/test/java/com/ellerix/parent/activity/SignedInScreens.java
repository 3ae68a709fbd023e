package com.ellerix.parent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.ellerix.common.api.ApiResponse;
import com.ellerix.common.api.RetrofitManager;
import com.ellerix.common.api.UserApi;
import com.ellerix.common.data.bean.LoginBean;
import com.ellerix.common.data.constant.UserManager;
import com.ellerix.common.utils.DeviceManager;
import com.ellerix.common.utils.PwordUtils;
import com.ellerix.parent.TestServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Signs in as the login screen does (LoginViewModel.LoginObserver) and opens screens as the app does, for the jobs' tests. */
public final class SignedInScreens {
    private SignedInScreens() {}

    public static void signIn() throws Exception {
        TestServer.backend();
        ApiResponse<LoginBean> answer = TestServer.await(RetrofitManager.build(UserApi.class)
                .login("13800000001", PwordUtils.getPassWord("abc12345"), "android"));
        assertEquals(answer.getMsg(), 200, answer.getCode());
        UserManager.getInstance().saveUserInfo(answer.getData(), "abc12345");
        DeviceManager.getInstance().setDeviceList(answer.getData().getDevices());
        // the first child, as the dashboard's child switcher picks it (other tests may have picked another)
        DeviceManager.getInstance().setCurrentDevice("DEVCODE0001");
        UserManager.getInstance().actionParentLogin();
    }

    /** Signs in a new parent by the SMS code that the stand-in printed, as the login screen does; returns the phone. */
    public static String signInAsANewParent() throws Exception {
        return signInByCode(String.format("137%08d", System.nanoTime() / 1000 % 100_000_000));
    }

    public static String signInByCode(String phone) throws Exception {
        TestServer.backend();
        TestServer.await(RetrofitManager.build(UserApi.class).sendCode(phone, "login"));
        ApiResponse<LoginBean> answer = TestServer.await(RetrofitManager.build(UserApi.class)
                .loginByCode(phone, "1", TestServer.backend().lastSmsCode(phone), "android", "", ""));
        assertEquals(answer.getMsg(), 200, answer.getCode());
        UserManager.getInstance().saveUserInfo(answer.getData(), "");
        DeviceManager.getInstance().setDeviceList(answer.getData().getDevices());
        UserManager.getInstance().actionParentLogin();
        return phone;
    }

    /** Opens the dashboard as the login does, the policy agreed as the splash stores it (which starts the chat SDK). */
    public static DashBoardActivity openDashboard() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.ellerix.common.utils.SPHelper.put("AGREE_POLICY_TIME", System.currentTimeMillis());
        com.ellerix.common.utils.CustomHelper.Companion.init(app);
        app.startActivity(new Intent(app, DashBoardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        DashBoardActivity screen = started(app, DashBoardActivity.class);
        idleUntil(() -> ((android.widget.TextView) screen.findViewById(com.ellerix.parent.R.id.tv_home_page_child_name)).length() > 0);
        return screen;
    }

    /** The home page's tool with this label, or null while the page does not list it or, before its data came, lists it disabled. */
    public static android.view.View tool(DashBoardActivity screen, String label) {
        android.widget.GridView tools = screen.findViewById(com.ellerix.parent.R.id.gv_home_page_tools);
        for (int i = 0; i < tools.getChildCount(); i++) {
            android.view.View tool = tools.getChildAt(i);
            android.widget.TextView name = tool.findViewById(com.ellerix.parent.R.id.tv_item_tool_name) != null ? tool.findViewById(com.ellerix.parent.R.id.tv_item_tool_name) : tool.findViewById(com.ellerix.parent.R.id.tv_item_name);
            if (label.contentEquals(name.getText()) && tool.hasOnClickListeners()) return tool;
        }
        return null;
    }

    /** Navigates the postcard from the application, then starts the activity it asked for. */
    public static <T extends Activity> T open(Postcard postcard, Class<T> screen) {
        postcard.navigation(RuntimeEnvironment.getApplication());
        return started(RuntimeEnvironment.getApplication(), screen);
    }

    /** Starts the activity that the given activity or application asked for last. */
    public static <T extends Activity> T started(android.content.Context from, Class<T> screen) {
        Intent intent = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Starts the activity from the intent, as the system would, and keeps it for closeAll. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Makes an opened screen again, as turning the phone does, and gives the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T screen) {
        for (org.robolectric.android.controller.ActivityController<?> c : OPENED) if (c.get() == screen) return (T) c.recreate().get();
        throw new AssertionError("not opened here: " + screen);
    }

    /** ARouter navigates from the application it first started with when a screen gives it no context: a device has one, the host makes one a test. */
    public static void routeFromThisApplication() throws ReflectiveOperationException {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /** Destroys the screens a test opened, as leaving them does, so none observes the next test's devices. */
    public static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : OPENED) c.pause().stop().destroy();
        OPENED.clear();
    }

    /** The list's row at this position, the list laid out on a phone's screen. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView rows, int position) {
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown texts of one view (by id) in each row of a list. */
    public static java.util.List<String> column(androidx.recyclerview.widget.RecyclerView list, int id) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.getVisibility() == android.view.View.VISIBLE) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Runs the main looper until the condition holds (the stand-in answers on OkHttp's threads). */
    public static void idleUntil(BooleanSupplier condition) {
        TestServer.until(condition);
    }
}
