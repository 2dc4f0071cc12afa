/*
 * Checks the main screen's messages tab against the test backend. It covers the unread counts per
 * message type for the logged-in merchant, and how they refresh after the user opens and leaves a
 * message list. tearDown destroys the main screen if the test built one, then stops the server.
 */
package com.ixdarel.userdvehiclemerchant.data_message;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Messages;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 主页消息页（标签 1）的三类未读数，点一行进消息列表，离开列表后未读数刷新。 */
@RunWith(RobolectricTestRunner.class)
public class MessagePageTest {

    private BackendServer mServer;
    private Store mStore;
    private Store.Merchant mMerchant;
    /**
     * Kept so tearDown can destroy the main screen; it stays null until the test builds it.
     */
    private ActivityController<MainActivity> mMain;

    /**
     * Starts the backend, creates a merchant with its boss, and stores the boss as the logged-in
     * user.
     */
    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        mStore = mServer.store();
        mMerchant = mStore.addMerchant("王记车行", "广东省");
        Store.User user = mStore.addUser("13800000001", "王老板", Store.BOSS, mMerchant);
        UserProvider.getInstance().saveUserInfo(user.entity());
    }

    @After
    public void tearDown() {
        if (mMain != null) {
            mMain.pause().stop().destroy();
        }
        mServer.stop();
    }

    private static boolean shows(MainActivity a, int id, String count) {
        TextView tv = a.findViewById(id);
        // A badge counts as shown only when it exists, is visible, and its text equals the
        // expected count exactly.
        return tv != null && tv.getVisibility() == View.VISIBLE && count.equals(tv.getText().toString());
    }

    @Test
    public void messagesTabShowsUnreadCountsAndRefreshesAfterReading() throws Exception {
        Messages data = mStore.messages;
        // This merchant gets two unread car messages, one read car message and one unread part
        // message. The customer message belongs to another merchant, so the expected badges are
        // car 2, part 1 and no customer badge.
        data.add(mMerchant.mcid, Messages.CAR, new HashMap<String, String>());
        data.add(mMerchant.mcid, Messages.CAR, new HashMap<String, String>());
        // Marking this message read after adding it leaves only two of the three car messages
        // unread.
        data.add(mMerchant.mcid, Messages.CAR, new HashMap<String, String>()).read = true;
        data.add(mMerchant.mcid, Messages.PART, new HashMap<String, String>());
        data.add(mStore.addMerchant("别家车行", "广东省").mcid, Messages.CUST, new HashMap<String, String>());

        // 推送"前往查看"带 getMsg=msg 打开主页，停在消息页
        mMain = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("getMsg", "msg")).setup();
        final MainActivity main = mMain.get();
        // The getMsg extra has to have selected the messages radio button during setup.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_msg)).isChecked());
        // The counts arrive asynchronously from the backend, so the test polls until both badges
        // show.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(main, R.id.tv_msg_car_count, "2") && shows(main, R.id.tv_msg_part_count, "1");
            }
        });
        // The customer badge is hidden because this merchant has no customer message.
        assertEquals(View.GONE, main.findViewById(R.id.tv_msg_cust_count).getVisibility());

        // 点车辆通知进列表，离开列表后车辆未读清零，角标消失
        main.findViewById(R.id.rl_msg_car).performClick();
        // The click only records the intent. The list screen is then built by hand from that
        // intent and destroyed to stand for leaving it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(MsgActivity.CAR, intent.getStringExtra("type"));
        ActivityController<MsgActivity> list = Robolectric.buildActivity(MsgActivity.class, intent).setup();
        // Destroying the list is what should clear the car messages. The main screen's car badge
        // then hides once the screen has refreshed.
        list.pause().stop().destroy();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.tv_msg_car_count).getVisibility() == View.GONE;
            }
        });
        // The part count stays at 1 because only the car messages were cleared.
        assertTrue(shows(main, R.id.tv_msg_part_count, "1"));
    }
}
