/*
 * Checks the screen for applying for a market's auction right. It seeds two cars in market 1002
 * and grants the merchant market 1001. It then waits for the async lists and checks three things:
 * only the waiting car is listed, only markets without a right are offered, and tapping apply
 * leaves a pending application.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.view.ApplyReferenceRightActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import backend.Auctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Applying for a right with the waiting cars shown: mine/view/ApplyReferenceRightActivity "申请参拍权". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ApplyReferenceRightTest {

    /**
     * A fresh backend and logged-in merchant for each test, shut down again in tearDown.
     */
    private AuctionFixture mFx;

    @Before
    public void setUp() throws Exception {
        mFx = new AuctionFixture();
    }

    @After
    public void tearDown() {
        mFx.stop();
    }

    @Test
    public void waitingCarsShownAndApplicationSent() throws Exception {
        // The WAIT car is the only one the waiting list should show; its start price 6.5 is
        // expected back as "6.5万".
        Auctions.Car waiting = mFx.auctions.addCar("1002", "丰田", "卡罗拉", "1.8L 自动", Auctions.WAIT, 6.5, 3600, 7200);
        // This SOLD car, with both times in the past, must stay out of the list, so the wait below
        // can require exactly one row.
        mFx.auctions.addCar("1002", "本田", "雅阁", "2.0L", Auctions.SOLD, 9, -7200, -3600);
        // Granting market 1001 (济南) is why that market is missing from the application list
        // further down.
        mFx.auctions.decide(mFx.merchant.mcid, "1001", true);

        final ApplyReferenceRightActivity activity = mFx.start(ApplyReferenceRightActivity.class);
        final RecyclerView cars = activity.findViewById(R.id.rv_wait_auction_vehicle);
        final RecyclerView markets = activity.findViewById(R.id.rv_apply_auction_right);
        // Both lists fill from backend replies, so the test polls until the car row and the 青岛
        // market row have both appeared.
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cars.getChildCount() == 1 && AuctionFixture.rowWith(markets, "北京二手车交易市场") != null;
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_wait_auction_vehicle_list).getVisibility());
        assertEquals("丰田 卡罗拉 1.8L 自动", ((TextView) cars.getChildAt(0).findViewById(R.id.tv_car_banner_type)).getText().toString());
        assertEquals("6.5万", ((TextView) cars.getChildAt(0).findViewById(R.id.tv_tumover_price)).getText().toString());
        // The start time is shown to the minute, in the same yyyy-MM-dd HH:mm form the fixture's
        // minutes() builds.
        assertEquals(AuctionFixture.minutes(waiting.startMillis), ((TextView) cars.getChildAt(0).findViewById(R.id.tv_tumover_time)).getText().toString());
        assertEquals("青岛二手车交易市场", ((TextView) activity.findViewById(R.id.tv_market_name)).getText().toString());
        // only the markets without a right are offered
        assertNull(AuctionFixture.rowWith(markets, "济南二手车交易市场"));

        ((Button) AuctionFixture.rowWith(markets, "青岛二手车交易市场").findViewById(R.id.btn_begin_apply)).performClick();
        // After the tap, the application for 1002 is expected to exist with state "0", the same
        // state AuctionRulesTest treats as pending.
        AuctionFixture.waitForToast("成功");
        assertEquals("0", mFx.auctions.apply(mFx.merchant, "1002").state);
    }
}
