/*
 * Tests the car detail screen and the screens it leads to, each started directly with the extras
 * its caller would pass. The open helper posts the hall's row as a sticky event before starting
 * the detail, because the detail screen reads it from there. Text arrives from the backend
 * asynchronously, so every check first waits for one expected value. Three cases are covered: a
 * car on show, a sold car's bid records, and bidding against an existing higher bid.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.Screens;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionBasicArgumentActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionDetailActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.OutPriceRecordsAcitvity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

import java.util.concurrent.Callable;

import backend.Auctions;
import backend.Store;

import static org.junit.Assert.assertEquals;

/** The car's detail and its sub-screens, a bid accepted and a bid below the price refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DetailTest {

    private AuctionFixture mFx;

    @Before
    public void setUp() throws Exception {
        mFx = new AuctionFixture();
    }

    @After
    public void tearDown() {
        mFx.stop();
    }

    /** As the hall does: the row goes sticky under "AuctionDetailActivity", then the screen starts */
    private AuctionDetailActivity open(Auctions.Car car, boolean right) {
        // The row carries the car id, its market and whether the merchant holds the right; the
        // detail screen's buttons follow that flag.
        AuctionModel row = new AuctionModel();
        row.setCar_id(car.carId);
        row.setMarket_id(car.market.deptid);
        row.setMarket_name(car.market.deptname);
        row.setAuthority_flag(right);
        // The row is posted before the screen starts, so it is already waiting when the screen is
        // created.
        EventBus.getDefault().postSticky(row, "AuctionDetailActivity");
        return mFx.start(AuctionDetailActivity.class);
    }

    /**
     * Compares with contentEquals because getText returns a CharSequence, which may not be a
     * String.
     */
    private static void waitForText(final TextView view, final String text) throws Exception {
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.contentEquals(view.getText());
            }
        });
    }

    @Test
    public void detailAndItsSubScreens() throws Exception {
        Auctions.Car car = mFx.auctions.addCar("1001", "大众", "朗逸", "1.6L", Auctions.SHOW, 5, 3600, 7200);
        // The raw standard "3" is expected to show as "国Ⅲ" on the basic-arguments screen.
        car.extra.put("environmental_standards", "3");
        final String plate = car.plateNumber;
        // Each report section has its own normalSum: countjg (20) is expected in the construction
        // field and countns (16) in the room field.
        car.report = JSON.parseObject("{\"countck\":{\"normalSum\":\"18\"},\"countjg\":{\"normalSum\":\"20\"},\"countns\":{\"normalSum\":\"16\"}}");

        // Opened without the right, so the left button offers "申请参拍权" instead of a bid.
        AuctionDetailActivity detail = open(car, false);
        waitForText((TextView) detail.findViewById(R.id.tv_banner_desc), "大众 朗逸 1.6L");
        assertEquals("展示中", ((TextView) detail.findViewById(R.id.tv_showing)).getText().toString());
        assertEquals("来自：济南二手车交易市场", ((TextView) detail.findViewById(R.id.tv_from_market)).getText().toString());
        assertEquals("申请参拍权", ((Button) detail.findViewById(R.id.btn_sel_two_left)).getText().toString());

        // inspection report
        Intent report = new Intent(RuntimeEnvironment.getApplication(), ReportTestActivity.class);
        report.putExtra("ReportTestActivity_carid", car.carId);
        report.putExtra("ReportTestActivity_car_brand", "大众朗逸1.6L");
        ReportTestActivity reports = mFx.start(ReportTestActivity.class, report);
        waitForText((TextView) reports.findViewById(R.id.tv_construct_assess), "20");
        assertEquals("16", ((TextView) reports.findViewById(R.id.tv_room_assess)).getText().toString());

        // basic arguments
        Intent basic = new Intent(RuntimeEnvironment.getApplication(), AuctionBasicArgumentActivity.class);
        basic.putExtra("auction_basic_par", car.carId);
        basic.putExtra("auction_basic_Title", "拍品基本参数");
        final AuctionBasicArgumentActivity args = mFx.start(AuctionBasicArgumentActivity.class, basic);
        // The plate showing anywhere in the window marks the arguments as loaded; only then are
        // rows counted.
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AuctionFixture.withText(args.getWindow().getDecorView(), plate).isEmpty();
            }
        });
        assertEquals(1, AuctionFixture.withText(args.getWindow().getDecorView(), "国Ⅲ").size());
        // no maintenance record is sent for this car
        View record = Screens.rows((RecyclerView) args.findViewById(R.id.rc_auction_arguments)).get(27);
        // get(27) is the 28th row, whose title carries the 1-based number 28; "- -" is what a
        // field sent without a value shows.
        assertEquals("28.保养记录", ((TextView) record.findViewById(R.id.tv_body_detail_title)).getText().toString());
        assertEquals("- -", ((TextView) record.findViewById(R.id.tv_body_detail_data)).getText().toString());
    }

    @Test
    public void soldCarBidRecords() throws Exception {
        Store.Merchant other = mFx.store.addMerchant("李氏车行", "山东省");
        Auctions.Car car = mFx.auctions.addCar("1001", "大众", "朗逸", "1.6L", Auctions.SOLD, 5, -7200, -3600);
        // Two bids are stored directly: 5.5 from this merchant and 6 from the other, so the
        // headline names the higher one, 李氏车行 at 6万元.
        mFx.bid(car, mFx.merchant, 5.5);
        mFx.bid(car, other, 6);

        AuctionDetailActivity detail = open(car, false);
        waitForText((TextView) detail.findViewById(R.id.tv_showing), "已成交");
        final android.support.v7.widget.RecyclerView records = detail.findViewById(R.id.rc_hand_vd);
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The record row shows the number of bids, here "2条" for the two stored bids.
                return AuctionFixture.rowWith(records, "2条") != null;
            }
        });
        assertEquals("恭喜李氏车行竞拍成功，成交价6万元", ((TextView) detail.findViewById(R.id.tv_flush_head)).getText().toString());

        AuctionFixture.rowWith(records, "2条").findViewById(R.id.img_add_vehicle_detail).performClick();
        assertEquals(OutPriceRecordsAcitvity.class.getName(),
                org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Robolectric only records the started intent, so the records screen is started by hand to
        // check it.
        OutPriceRecordsAcitvity list = mFx.start(OutPriceRecordsAcitvity.class);
        waitForText((TextView) list.findViewById(R.id.tv_showing), "已成交");
    }

    @Test
    public void bidBelowTheLastRefusedThenHigherBidAccepted() throws Exception {
        Store.Merchant other = mFx.store.addMerchant("李氏车行", "山东省");
        // The right is granted before the screen opens, so the left button places a bid.
        mFx.auctions.decide(mFx.merchant.mcid, "1001", true);
        Auctions.Car car = mFx.auctions.addCar("1001", "大众", "朗逸", "1.6L", Auctions.AUCTION, 5, -600, 3600);
        // The other merchant's 6 is the current highest, which the screen puts in the price field
        // as "6.0".
        mFx.bid(car, other, 6);

        AuctionDetailActivity detail = open(car, true);
        final EditText price = detail.findViewById(R.id.edt_inter_auction);
        // the screen puts the current highest price in as the floor
        waitForText(price, "6.0");
        // Submitting 6.0 equals the highest bid, so it is refused, and the store still holds only
        // the earlier bid.
        detail.findViewById(R.id.btn_sel_two_left).performClick();
        AuctionFixture.waitForToast("出价须高于当前最高价");
        assertEquals(1, mFx.auctions.bidsOf(car).size());

        price.setText("6.5");
        // the once-a-second poll takes the typed price as the bid
        AuctionFixture.runFor(2500);
        // After two or more polls, the typed 6.5 is still in the field.
        assertEquals("6.5", price.getText().toString());
        detail.findViewById(R.id.btn_sel_two_left).performClick();
        AuctionFixture.waitForToast("出价成功");
        // The new bid of 6.5 by this merchant is listed first by bidsOf, ahead of the earlier 6.
        assertEquals(6.5, mFx.auctions.bidsOf(car).get(0).price, 0.001);
        assertEquals(mFx.merchant, mFx.auctions.bidsOf(car).get(0).merchant);
    }
}
