/*
 * Robolectric tests for how pushed custom messages reach the user, sent as the JPush
 * message-received broadcast. setUp starts a backend and saves a logged-in boss so working screens
 * can open. open() records each controller so tearDown can destroy every screen before stopping
 * the server. onTop fakes the task list that decides whether a dialog is shown, and push() idles
 * the main looper so the broadcast and any dialog it raises are handled before it returns. The
 * tests check the dialog text, where 前往查看 leads for each message, and that nothing appears while
 * the login screen is on top.
 */
package com.ixdarel.userdvehiclemerchant.jpush;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.data_total.Data_TotalActivity;
import com.ixdarel.userdvehiclemerchant.login.LoginActivity;
import com.ixdarel.userdvehiclemerchant.ordercentre.OrderCentreActivity;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import backend.BackendServer;
import backend.Store;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 推送经 JpushReceiver 发出 "JpushRecevice"，工作页面弹框、登录页面不弹，"前往查看" 按文字分流。 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * A backend started fresh for each test and stopped last in tearDown, after every screen is
     * destroyed.
     */
    private BackendServer mServer;
    /** 测完销毁，页面从 EventBus 注销 */
    private final java.util.List<ActivityController<?>> mScreens = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        Store store = mServer.store();
        Store.User user = store.addUser("13800000001", "王老板", Store.BOSS, store.addMerchant("王记车行", "广东省"));
        // Saved before any screen opens, so the opened screens find a logged-in user.
        UserProvider.getInstance().saveUserInfo(user.entity());
    }

    private <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume, so it is showing and
        // registered before a push arrives.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        mScreens.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : mScreens) {
            // Screens are taken down in lifecycle order; skipping this would leave them registered
            // and receiving pushes from later tests.
            c.pause().stop().destroy();
        }
        mServer.stop();
    }

    /** 宿主的最上层页面（SubcriberActivity 按它判断是否弹框） */
    private static void onTop(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only topActivity is filled in, in a single-task list; that is enough for the check the
        // class comment describes.
        task.topActivity = new ComponentName(activity, activity.getClass());
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** 极光 SDK 收到自定义消息后发给 app 的广播 */
    private static void push(String text) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, text);
        intent.addCategory("com.ixdarel.userdvehiclemerchant");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling delivers the broadcast and runs whatever it posts, so callers can inspect dialogs
        // right after push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickGoSee(Dialog dialog) {
        TextView confirm = dialog.findViewById(R.id.uc_dialog_confirm);
        // Checking the label first makes sure the click lands on the 前往查看 button and not another
        // one.
        assertEquals("前往查看", confirm.getText().toString());
        confirm.performClick();
    }

    @Test
    public void pushOnWorkingScreenShowsDialogAndGoSeeOpensMessagesOrOrderCentre() throws Exception {
        Data_TotalActivity screen = open(Data_TotalActivity.class);
        onTop(screen);

        push("您有一条新的车辆消息");
        // The latest dialog is the one raised by this push.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您有一条新的车辆消息",
                ((TextView) dialog.findViewById(R.id.uc_dialog_content)).getText().toString());
        clickGoSee(dialog);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A message about cars opens MainActivity with getMsg set to "msg".
        assertEquals("msg", next.getStringExtra("getMsg"));

        push("报告已完成,可查看");
        // getNextStartedActivity pops the queue, and the first intent was already taken, so next
        // is the one started by this click.
        clickGoSee(ShadowDialog.getLatestDialog());
        // A report message is routed to OrderCentreActivity instead.
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderCentreActivity.class.getName(), next.getComponent().getClassName());
    }

    /** 已显示过的、内容为 text 的推送提示框个数 */
    private static int pushDialogs(String text) {
        // Counts across every dialog shown so far in the test, not only the latest one; dialogs
        // without a content view are skipped by the null check.
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.uc_dialog_content);
            if (content != null && text.equals(content.getText().toString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void pushWhileLoginScreenIsOnTopShowsNoDialog() throws Exception {
        Data_TotalActivity screen = open(Data_TotalActivity.class);
        // Logging out before opening LoginActivity leaves the working screen alive underneath and
        // makes login the screen on top.
        UserProvider.getInstance().logout();
        LoginActivity login = open(LoginActivity.class);
        onTop(login);

        push("您有一条新的客户消息");
        // No push dialog, and the login screen starts nothing.
        assertEquals(0, pushDialogs("您有一条新的客户消息"));
        assertNull(shadowOf(login).getNextStartedActivity());

        // 回到工作页面后，同样的推送弹框
        onTop(screen);
        push("您有一条新的客户消息");
        // Greater than zero rather than exactly one, since pushDialogs counts every matching
        // dialog shown in the test.
        assertTrue(pushDialogs("您有一条新的客户消息") > 0);
    }
}
