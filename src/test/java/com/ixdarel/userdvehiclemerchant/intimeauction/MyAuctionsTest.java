/*
 * Robolectric tests for two screens: the cars the logged-in merchant won (HaveCarActivity) and the
 * auctions it took part in (PartookAuctionActivity). Both run against an AuctionFixture that holds
 * the store and auction backend. setUp grants the merchant a right in market "1001" and seeds
 * three ended cars there: one it won at 12.5, one passed in after its only bid, and one sold to
 * another merchant who outbid it. Each test starts a screen through the fixture and polls with
 * waitFor until rows appear, because the lists fill after the screen starts. Only then does it
 * assert on row text, and tearDown stops the fixture.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.view.HaveCarActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.PartookAuctionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import backend.Auctions;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Cars won (HaveCarActivity "我竞得的车辆"), auctions taken part in (PartookAuctionActivity "我参与的竞拍"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MyAuctionsTest {

    /**
     * A new fixture for each test, so seeded cars and bids never carry over; stop() in tearDown
     * releases it.
     */
    private AuctionFixture mFx;
    /**
     * The seeded cars are kept so the tests can compare the displayed times with each car's
     * endMillis instead of hard-coding a time.
     */
    private Auctions.Car mWon, mPassed, mLost;

    @Before
    public void setUp() throws Exception {
        mFx = new AuctionFixture();
        Store.Merchant other = mFx.store.addMerchant("李氏车行", "山东省");
        // A true decision grants the merchant the right in market 1001, which this test expects to
        // be listed as 济南二手车交易市场.
        mFx.auctions.decide(mFx.merchant.mcid, "1001", true);
        // Both window offsets are negative, as they are for the other two cars, so every seeded
        // auction has already ended when the screens load.
        mWon = mFx.auctions.addCar("1001", "大众", "朗逸", "1.6L", Auctions.SOLD, 10, -7200, -3600);
        // The bid order matters: the merchant's 12.5 comes last and is the highest, so it is the
        // winning price that carsWonListedWithTheirPrice expects to see.
        mFx.bid(mWon, other, 11);
        mFx.bid(mWon, mFx.merchant, 12.5);
        mPassed = mFx.auctions.addCar("1001", "别克", "英朗", "1.5L", Auctions.NO_SALE, 8, -7200, -3600);
        // A single bid at the start price of 8 on a NO_SALE car makes this an auction taken part
        // in that appears only under the pass-in tab.
        mFx.bid(mPassed, mFx.merchant, 8);
        mLost = mFx.auctions.addCar("1001", "日产", "轩逸", "1.6L", Auctions.SOLD, 7, -7200, -3600);
        mFx.bid(mLost, mFx.merchant, 7);
        // Here the other merchant bids last and higher (7.5 over 7), so the car counts as taken
        // part in under the sold tab but is not among the cars won.
        mFx.bid(mLost, other, 7.5);
    }

    @After
    public void tearDown() {
        mFx.stop();
    }

    @Test
    public void carsWonListedWithTheirPrice() throws Exception {
        final HaveCarActivity activity = mFx.start(HaveCarActivity.class);
        final ListView list = activity.findViewById(R.id.list_have_car);
        // Wait until the list has at least one row; reading the count earlier could see an empty
        // list.
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        // Only the car the merchant outbid the others on counts, so the total is 1 even though the
        // merchant bid on three cars.
        assertEquals("1台车", ((TextView) activity.findViewById(R.id.tv_competing_vehicle_total)).getText().toString());
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("大众 朗逸 1.6L", ((TextView) row.findViewById(R.id.tv_car_banner_type)).getText().toString());
        // The winning bid of 12.5 is shown with the 万 suffix.
        assertEquals("12.5万", ((TextView) row.findViewById(R.id.tv_tumover_price)).getText().toString());
        // The deal time is the car's end time, formatted by AuctionFixture.minutes.
        assertEquals(AuctionFixture.minutes(mWon.endMillis), ((TextView) row.findViewById(R.id.tv_tumover_time)).getText().toString());
    }

    @Test
    public void auctionsTakenPartInBySoldAndPassedIn() throws Exception {
        final PartookAuctionActivity activity = mFx.start(PartookAuctionActivity.class);
        final RecyclerView markets = activity.findViewById(R.id.id_recyclerview_horizontal);
        final RecyclerView cars = activity.findViewById(R.id.rv_auction_vehicle);
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The market strip fills in after the screen starts, so wait for this row before
                // clicking it.
                return AuctionFixture.rowWith(markets, "济南二手车交易市场") != null;
            }
        });
        AuctionFixture.rowWith(markets, "济南二手车交易市场").performClick();
        // the own market was empty for both states, so the pass-in tab it retried with is checked and asked for
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AuctionFixture.rowWith(cars, "别克 英朗 1.5L") != null;
            }
        });
        // After the first load lands on the pass-in tab, that tab's radio button must be the
        // checked one.
        assertTrue(((RadioButton) activity.findViewById(R.id.btn_pass_in)).isChecked());

        // Switch to the sold tab, which shows both the won car and the lost one.
        activity.findViewById(R.id.btn_tumover).performClick();
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AuctionFixture.rowWith(cars, "大众 朗逸 1.6L") != null;
            }
        });
        // sold tab: the won car and the lost one, both taken part in
        assertNotNull(AuctionFixture.rowWith(cars, "日产 轩逸 1.6L"));
        // The passed-in car must not leak into the sold tab.
        assertNull(AuctionFixture.rowWith(cars, "别克 英朗 1.5L"));

        activity.findViewById(R.id.btn_pass_in).performClick();
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AuctionFixture.rowWith(cars, "别克 英朗 1.5L") != null;
            }
        });
        // Exactly one row: both sold cars drop out of the pass-in tab.
        assertEquals(1, cars.getChildCount());
        // Pass-in rows relabel the time field as 流拍时间 and show the car's end time.
        assertEquals("流拍时间：", ((TextView) cars.getChildAt(0).findViewById(R.id.tv_mark_tumover_time)).getText().toString());
        assertEquals(AuctionFixture.minutes(mPassed.endMillis), ((TextView) cars.getChildAt(0).findViewById(R.id.tv_tumover_time)).getText().toString());
    }
}
