/*
 * Tests the auction hall, both as a tab of MainActivity and as the single-market PartActivity, on
 * four seeded cars. Helpers wait for a row with a given text and drain started intents until a
 * given screen shows up. The tests cover several paths: switching market and status tabs, opening
 * a car with and without the right and while locked, and one-tap apply. They also check that
 * paging goes on while the auctioning list polls every second, and that polling resumes after
 * switching tabs.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionDetailActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.PartActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.PartManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.concurrent.Callable;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import backend.Auctions;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hall by market and status (PartFragment, MainActivity tab 2), opening a car with and
 * without a right and as a locked merchant, one market's hall (PartActivity) and its one-tap apply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HallTest {

    private AuctionFixture mFx;
    /**
     * Registered after the cars are seeded and unregistered before the fixture stops; it captures
     * the row the hall posts when a car is opened.
     */
    private final DetailReceiver mDetail = new DetailReceiver();

    /** Receives the row posted for AuctionDetailActivity */
    public static class DetailReceiver {
        /**
         * The last posted row; tests set it to null before a tap so that a value afterwards comes
         * from that tap.
         */
        AuctionModel model;

        @Subscriber(tag = "AuctionDetailActivity")
        private void onDetail(AuctionModel m) {
            model = m;
        }
    }

    /**
     * Market 1001 gets two SHOW cars and one WAIT car, and 1002 gets one SHOW car; the row counts
     * 2, 1 and 1 below follow from this.
     */
    @Before
    public void setUp() throws Exception {
        mFx = new AuctionFixture();
        mFx.auctions.addCar("1001", "大众", "朗逸", "1.6L", Auctions.SHOW, 5, 3600, 7200);
        mFx.auctions.addCar("1001", "丰田", "卡罗拉", "1.8L", Auctions.SHOW, 6, 3600, 7200);
        mFx.auctions.addCar("1001", "本田", "雅阁", "2.0L", Auctions.WAIT, 9, 600, 1200);
        mFx.auctions.addCar("1002", "别克", "英朗", "1.5L", Auctions.SHOW, 7, 3600, 7200);
        EventBus.getDefault().register(mDetail);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(mDetail);
        mFx.stop();
    }

    /**
     * The list is found once and checked for null inside the wait; a row is matched by text
     * anywhere in it.
     */
    private static RecyclerView waitForRow(Activity activity, final String text) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.recycleview_output_vehicle_manage);
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list != null && AuctionFixture.rowWith(list, text) != null;
            }
        });
        return list;
    }

    private Activity openHall() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // MainActivity is started with the set_part_fragment extra, which the class doc gives as
        // the route to the hall tab.
        intent.putExtra("set_part_fragment", "xxx");
        return mFx.start(MainActivity.class, intent);
    }

    /** One market's hall (PartActivity) with the title its callers pass */
    private PartActivity openPart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartActivity.class);
        // The title passed in is expected back in tv_back.
        intent.putExtra("title", "参拍权管理");
        return mFx.start(PartActivity.class, intent);
    }

    @Test
    public void hallByMarketAndStatus() throws Exception {
        Activity main = openHall();
        // Row titles join brand, model and type without spaces, e.g. "大众朗逸1.6L".
        RecyclerView list = waitForRow(main, "大众朗逸1.6L");
        assertEquals("即时拍大厅", ((TextView) main.findViewById(R.id.mytitlebar_name)).getText().toString());
        // the first market is chosen, status 展示
        assertNotNull(AuctionFixture.rowWith(list, "丰田卡罗拉1.8L"));
        // On show in 1001 are only 朗逸 and 卡罗拉, so two rows.
        assertEquals(2, list.getChildCount());
        assertEquals("来自：济南二手车交易市场",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_from_market_room)).getText().toString());

        // another market
        RecyclerView markets = main.findViewById(R.id.rc_auction_markets);
        AuctionFixture.withText(markets, "青岛二手车交易市场").get(0).performClick();
        waitForRow(main, "别克英朗1.5L");
        // Market 1002 holds only 英朗.
        assertEquals(1, list.getChildCount());

        // back to the first market, status 待拍 with its count-down
        AuctionFixture.withText(markets, "济南二手车交易市场").get(0).performClick();
        waitForRow(main, "大众朗逸1.6L");
        // This tab lists the waiting cars, so only 雅阁 remains, with its count-down label.
        main.findViewById(R.id.cks_composite_queue_vehicle_manage).performClick();
        waitForRow(main, "本田雅阁2.0L");
        assertEquals(1, list.getChildCount());
        assertEquals("距开始还有：", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time_keeping)).getText().toString());
    }

    @Test
    public void openingACarWithAndWithoutRightAndWhenLocked() throws Exception {
        Activity main = openHall();
        RecyclerView list = waitForRow(main, "大众朗逸1.6L");

        // no right: the detail opens with authority_flag false
        AuctionFixture.rowWith(list, "大众朗逸1.6L").performClick();
        // The hall posts the row and starts the detail screen; the posted row's flag tells whether
        // the right was found.
        waitForStart(main, AuctionDetailActivity.class);
        assertFalse(mDetail.model.getAuthority_flag());
        assertEquals("1001", mDetail.model.getMarket_id());

        // with the market's right
        mFx.auctions.decide(mFx.merchant.mcid, "1001", true);
        // Cleared so the next check reads the row posted by the 卡罗拉 tap, not the earlier one.
        mDetail.model = null;
        AuctionFixture.rowWith(list, "丰田卡罗拉1.8L").performClick();
        waitForStart(main, AuctionDetailActivity.class);
        assertTrue(mDetail.model.getAuthority_flag());

        // a locked merchant is sent to rights management with the lock message
        mFx.auctions.locked.add(mFx.merchant.mcid);
        mDetail.model = null;
        AuctionFixture.rowWith(list, "大众朗逸1.6L").performClick();
        Intent next = waitForStart(main, PartManageActivity.class);
        assertEquals("您已被锁定！", next.getStringExtra("isLock"));
        assertEquals("该商户被锁定，请联系管理员", ShadowToast.getTextOfLatestToast());
        assertNull(mDetail.model);
    }

    @Test
    public void oneMarketHallAndOneTapApply() throws Exception {
        PartActivity part = openPart();
        RecyclerView list = waitForRow(part, "大众朗逸1.6L");
        assertEquals("参拍权管理", ((TextView) part.findViewById(R.id.tv_back)).getText().toString());
        // PartActivity shows the same two SHOW cars of 1001.
        assertEquals(2, list.getChildCount());

        // 一键申请: checks the lock state and opens rights management (the reply of getUserMarket
        // used to come back under "buy now markets" and only reloaded the markets)
        part.findViewById(R.id.tv_one_apply).performClick();
        waitForStart(part, PartManageActivity.class);

        // After locking, the same button passes "您已被锁定！" on to rights management.
        mFx.auctions.locked.add(mFx.merchant.mcid);
        part.findViewById(R.id.tv_one_apply).performClick();
        Intent next = waitForStart(part, PartManageActivity.class);
        assertEquals("您已被锁定！", next.getStringExtra("isLock"));
    }

    @Test
    public void refreshBeforeAnyMarketIsChosenAsksForOne() throws Exception {
        // no market is open for auction, so none gets chosen
        for (Store.Market market : mFx.store.markets.values()) {
            // With every market virtual, none is chosen, so a refresh can only ask the user to
            // pick one.
            market.virtual = true;
        }
        PartActivity part = openPart();
        ((BGARefreshLayout) part.findViewById(R.id.rl_modulename_refresh)).beginRefreshing();
        AuctionFixture.waitForToast("选择对应的市场");
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    public void loadMoreGoesOnPageByPageWhileTheAuctioningListPolls() throws Exception {
        loadMoreWhilePolling(openPart());
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    public void loadMoreGoesOnPageByPageWhileTheHallsAuctioningListPolls() throws Exception {
        loadMoreWhilePolling(openHall());
    }

    private void loadMoreWhilePolling(Activity screen) throws Exception {
        // Twelve auctioning cars in 1001, and the seed adds none, so pages of 5 give 5, then 10,
        // then 12 rows.
        for (int i = 0; i < 12; i++) {
            mFx.auctions.addCar("1001", "奥迪", "A" + i, "2.0L", Auctions.AUCTION, 9, -60, 3600);
        }
        waitForRow(screen, "大众朗逸1.6L");
        // Switches to the auctioning tab, whose first page is polled every second.
        screen.findViewById(R.id.cks_queue_vehicle_manage).performClick();
        final RecyclerView list = waitForRow(screen, "奥迪A02.0L");
        // the first page (5 rows) is polled every second; then two scrolls to the bottom
        for (final int rows : new int[]{10, 12}) {
            // Lets two seconds of polling run before each scroll, so the check shows that a page
            // load survives the poll: 5 + 5 = 10, then 10 + 2 = 12.
            AuctionFixture.runFor(2000);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AuctionFixture.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.getAdapter().getItemCount() == rows;
                }
            });
        }
    }

    @Test
    public void oneTapApplyInAHallWithNoCars() throws Exception {
        // Removes the seeded cars too, so the hall stays empty; one-tap apply must still reach
        // rights management.
        mFx.auctions.cars.clear();
        PartActivity part = openPart();
        AuctionFixture.runFor(1000);
        part.findViewById(R.id.tv_one_apply).performClick();
        waitForStart(part, PartManageActivity.class);
    }

    @Test
    public void theAuctioningListPollsAgainAfterAnotherTab() throws Exception {
        pollsAgainAfterAnotherTab(openPart());
    }

    @Test
    public void theHallsAuctioningListPollsAgainAfterAnotherTab() throws Exception {
        pollsAgainAfterAnotherTab(openHall());
    }

    private void pollsAgainAfterAnotherTab(Activity screen) throws Exception {
        // The only AUCTION car here, started 60 s ago; its row is the one the tab switches must
        // bring back.
        Auctions.Car car = mFx.auctions.addCar("1001", "奥迪", "A4", "2.0L", Auctions.AUCTION, 9, -60, 3600);
        waitForRow(screen, "大众朗逸1.6L");
        screen.findViewById(R.id.cks_queue_vehicle_manage).performClick();
        waitForRow(screen, "奥迪A42.0L");
        screen.findViewById(R.id.cks_composite_queue_vehicle_manage).performClick();
        waitForRow(screen, "本田雅阁2.0L");
        screen.findViewById(R.id.cks_queue_vehicle_manage).performClick();
        waitForRow(screen, "奥迪A42.0L");
        // the per-second poll brings the backend's change without a refresh
        car.carType = "3.0L";
        // Changing the car's type in the store must show up as "奥迪A43.0L" through polling alone
        // once the tab is shown again.
        waitForRow(screen, "奥迪A43.0L");
    }

    /**
     * Returns the first started intent for screen; each getNextStartedActivity call consumes an
     * intent, so intents for other screens are dropped on the way.
     */
    private static Intent waitForStart(final Activity from, final Class<?> screen) throws Exception {
        final Intent[] started = new Intent[1];
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i = shadowOf(from).getNextStartedActivity();
                // Skips intents for other screens, so a leftover start from an earlier tap cannot
                // satisfy the wait.
                while (i != null && !i.getComponent().getClassName().equals(screen.getName())) {
                    i = shadowOf(from).getNextStartedActivity();
                }
                started[0] = i;
                return i != null;
            }
        });
        return started[0];
    }
}
