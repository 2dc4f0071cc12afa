/*
 * Exercises the message list screen for the car, customer and part (auction) types against the
 * test backend. It checks which rows the screen shows and their text, that a type is marked read
 * when the screen is destroyed, where a click on a row leads, the empty view, and paging. Each
 * test adds messages to the store and opens the screen with a type extra through open, which waits
 * until rows or the empty view appear. It lays out rows with row and leaves with leave, which
 * destroys the screen and polls until that type has no unread messages for the merchant. A
 * Receiver on the default EventBus captures the string posted under the VehicleDetailActivity tag.
 * tearDown unregisters it and removes the sticky events for both detail tags.
 */
package com.ixdarel.userdvehiclemerchant.data_message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionDetailActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.VehicleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Messages;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 三类消息列表、离开时清未读、点消息打开对应的车辆或拍卖。 */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    private BackendServer mServer;
    private Store mStore;
    private Store.Merchant mMerchant;
    private ActivityController<MsgActivity> mScreen;

    /** 收 "VehicleDetailActivity" 的粘性 dvid */
    public static class Receiver {
        /**
         * Written by the subscriber, and it stays null until a String is posted under the tag.
         */
        String dvid;

        /**
         * The tag has to match the one the screen posts under, and setUp registers the receiver.
         */
        @Subscriber(tag = "VehicleDetailActivity")
        private void onDvid(String s) {
            dvid = s;
        }
    }

    /**
     * JUnit creates a new test instance for each test, so every test starts with a fresh receiver
     * whose dvid is null.
     */
    private final Receiver mReceiver = new Receiver();

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        mStore = mServer.store();
        mMerchant = mStore.addMerchant("王记车行", "广东省");
        Store.User user = mStore.addUser("13800000001", "王老板", Store.BOSS, mMerchant);
        UserProvider.getInstance().saveUserInfo(user.entity());
        EventBus.getDefault().register(mReceiver);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(mReceiver);
        // 打开车辆、拍卖详情时留下的粘性事件不带给别的测试
        EventBus.getDefault().removeStickyEvent(String.class, "VehicleDetailActivity");
        EventBus.getDefault().removeStickyEvent(AuctionModel.class, "AuctionDetailActivity");
        // mScreen is null here when leave has already destroyed the screen.
        if (mScreen != null) {
            mScreen.pause().stop().destroy();
        }
        mServer.stop();
    }

    private static Map<String, String> fields(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Arguments are read as key and value pairs, so fields("a", "1") gives {a=1}. An odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private MsgActivity open(String type) throws Exception {
        // The type extra selects which list the screen loads.
        Intent intent = new Intent().putExtra("type", type);
        mScreen = Robolectric.buildActivity(MsgActivity.class, intent).setup();
        final MsgActivity a = mScreen.get();
        // Loading is asynchronous. The wait ends when the adapter has at least one item or the
        // no-data layout is visible, so it also works for an empty list.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = a.findViewById(R.id.list_msg);
                return list.getAdapter().getItemCount() > 0
                        || a.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE;
            }
        });
        return a;
    }

    /** 第 position 行（先给列表排版） */
    private static View row(MsgActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.list_msg);
        // Rows are only bound to view holders after a measure and layout pass. For a position
        // outside the 1080 by 1920 area, findViewHolderForAdapterPosition returns null and this
        // line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** 离开页面：它发 updateMessageByType，等后台把该类消息标为已读 */
    private void leave(final String type) throws Exception {
        mScreen.pause().stop().destroy();
        // Clearing the field keeps tearDown from destroying the same screen a second time.
        mScreen = null;
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (mStore) {
                    return mStore.messages.unread(mMerchant.mcid, type) == 0;
                }
            }
        });
    }

    @Test
    public void eachTypeListsItsMessagesAndLeavingMarksThemRead() throws Exception {
        Messages data = mStore.messages;
        // The fixture holds one unread and one already read car message, one unread customer
        // message and one unread part message for this merchant, plus a car message for another
        // merchant.
        data.add(mMerchant.mcid, Messages.CAR, fields("f_source", "新增车辆", "f_statusname", "在售",
                "f_carname", "大众 朗逸", "f_dvid", "9001"));
        data.add(mMerchant.mcid, Messages.CAR, fields("f_statusname", "已售", "f_carname", "本田 雅阁")).read = true;
        data.add(mMerchant.mcid, Messages.CUST, fields("f_getinfo", "新客户", "f_orderman", "张三",
                "f_orderstatu", "待跟进", "f_seid", "SE1"));
        data.add(mMerchant.mcid, Messages.PART, fields("type", "8", "f_paimstatus", "开始竞拍",
                "f_typerelateid", "C1", "f_org_id", "1001"));
        Store.Merchant other = mStore.addMerchant("别家车行", "广东省");
        data.add(other.mcid, Messages.CAR, fields("f_carname", "别家的车"));

        // 车辆：新的在前，未读的图标为未读
        MsgActivity a = open(MsgActivity.CAR);
        RecyclerView list = a.findViewById(R.id.list_msg);
        // There are two rows, one for each of this merchant's car messages whether read or not.
        // The other merchant's car message is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(a, 0);
        // The read message was added last yet sits at row 0, so rows run newest first.
        assertEquals("车辆状态通知", text(first, R.id.title));
        // The status line joins the fields the message has with commas and ends with 建议查看详情.
        // Fields a message lacks, such as f_source here, are left out.
        assertEquals("已售,本田 雅阁,建议查看详情", text(first, R.id.tv_status));
        assertEquals("新增车辆,在售,大众 朗逸,建议查看详情", text(row(a, 1), R.id.tv_status));
        // A message added moments ago shows the relative time 刚刚.
        assertEquals("刚刚", text(first, R.id.time));
        leave(Messages.CAR);
        // Leaving the car list clears only this merchant's car messages, so its customer message
        // and the other merchant's car message stay unread.
        assertEquals(1, data.unread(mMerchant.mcid, Messages.CUST));
        assertEquals(1, data.unread(other.mcid, Messages.CAR));

        // 客户
        a = open(MsgActivity.CUST);
        assertEquals("客户通知", text(row(a, 0), R.id.title));
        // Customer rows read info:name, then status, then the closing phrase.
        assertEquals("新客户:张三,待跟进,建议查看详情", text(row(a, 0), R.id.tv_status));
        leave(Messages.CUST);

        // 拍卖
        a = open(MsgActivity.PART);
        assertEquals("拍卖状态通知", text(row(a, 0), R.id.title));
        // Auction rows show the auction status followed by a pointer to the hall, with no car
        // fields.
        assertEquals("开始竞拍,进入秒拍大厅", text(row(a, 0), R.id.tv_status));
        leave(Messages.PART);
    }

    @Test
    public void noMessagesShowsTheEmptyView() throws Exception {
        MsgActivity a = open(MsgActivity.CUST);
        // With no customer messages stored, the no-data layout shows and the list layout is
        // hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_nodata).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_msg).getVisibility());
    }

    @Test
    public void carMessageOpensTheCar() throws Exception {
        Messages.Message m = mStore.messages.add(mMerchant.mcid, Messages.CAR,
                fields("f_statusname", "在售", "f_carname", "大众 朗逸", "f_dvid", "9001"));
        MsgActivity a = open(MsgActivity.CAR);
        // Clicking the row's detail area starts VehicleDetailActivity with the message id as the
        // f_messid extra.
        row(a, 0).findViewById(R.id.rl_to_detail).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VehicleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(m.messid, next.getStringExtra("f_messid"));
        // The message's f_dvid value is posted on the EventBus under the VehicleDetailActivity
        // tag, and the wait ends once the receiver has it.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "9001".equals(mReceiver.dvid);
            }
        });
    }

    @Test
    public void auctionMessageOpensTheAuctionCarOrTheAuctionHall() throws Exception {
        // 8、9 类是拍卖车辆（先查市场和参拍权再进详情），其他类进即时拍大厅
        final Messages.Message car = mStore.messages.add(mMerchant.mcid, Messages.PART,
                fields("type", "8", "f_paimstatus", "开始竞拍", "f_typerelateid", "C1", "f_org_id", "1001"));
        final Messages.Message hall = mStore.messages.add(mMerchant.mcid, Messages.PART,
                fields("type", "5", "f_paimstatus", "流拍", "f_typerelateid", "C2", "f_org_id", "1001"));
        // Rows run newest first, so the type 5 hall message added second is row 0 and the type 8
        // car message is row 1.
        final MsgActivity a = open(MsgActivity.PART);

        row(a, 1).findViewById(R.id.rl_to_detail).performClick();
        // The type 8 path talks to the backend before starting the detail screen. The test
        // therefore waits until an intent is pending and the message is read; peek leaves the
        // intent in place for getNextStartedActivity below.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(a).peekNextStartedActivity() != null && car.read;
            }
        });
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AuctionDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opening the auction car marks only that message read.
        assertFalse(hall.read);

        row(a, 0).findViewById(R.id.rl_to_detail).performClick();
        // The hall message starts MainActivity right away, with set_part_fragment set to xxx.
        // Marking it read finishes asynchronously, hence the wait after the intent checks.
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("xxx", next.getStringExtra("set_part_fragment"));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hall.read;
            }
        });
    }

    @Test
    public void sixMessagesComeInTwoPagesOfFive() throws Exception {
        // Six customer messages make two pages of five.
        for (int i = 1; i <= 6; i++) {
            mStore.messages.add(mMerchant.mcid, Messages.CUST, fields("f_getinfo", "新客户", "f_orderman", "客户" + i,
                    "f_orderstatu", "待跟进"));
        }
        final MsgActivity a = open(MsgActivity.CUST);
        final RecyclerView list = a.findViewById(R.id.list_msg);
        // Only the first page of five is loaded when the screen opens.
        assertEquals(5, list.getAdapter().getItemCount());
        // 最后一行完整显示、列表到底时加载下一页
        row(a, 4);
        // Laying the list out through row 4 brings it to its bottom and triggers the second page.
        // The wait ends once the sixth item is appended.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 6;
            }
        });
        // Row 5 holds the oldest message, 客户1, because rows run newest first across pages. The
        // toast reports page 2 of 2.
        assertEquals("新客户:客户1,待跟进,建议查看详情", text(row(a, 5), R.id.tv_status));
        assertEquals("当前第2/2页", ShadowToast.getTextOfLatestToast());
    }
}
