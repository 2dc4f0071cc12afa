/*
 * Drives the app's own UserProvider requests against the backend and reads the replies, which the
 * app posts on EventBus. A Receiver subscribed under the two reply tags keeps the latest bid and
 * right replies. Each helper clears its field, sends the request and waits until a reply lands, so
 * a stale reply is never read. The test walks one merchant from pending application to granted
 * right, then through the refused and accepted bids.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction;

import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Auctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the bidding and rights jobs rest on, through the app's own requests: a bid needs the
 * market's right, a car in auction and a price not below the start price; an application stays
 * pending (no right) until the market grants it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionRulesTest {

    private AuctionFixture mFx;
    /**
     * Registered in setUp after the fixture exists, and unregistered before the fixture stops, so
     * no reply arrives after teardown.
     */
    private final Receiver mReceiver = new Receiver();

    /**
     * Holds the last reply posted under each tag; the helpers null a field before sending and
     * treat a non-null value as the answer.
     */
    public static class Receiver {
        HttpMethod bid;
        HttpMethod right;

        @Subscriber(tag = "auction_price_")
        private void onBid(HttpMethod m) {
            bid = m;
        }

        @Subscriber(tag = "auction_promission")
        private void onRight(HttpMethod m) {
            right = m;
        }
    }

    @Before
    public void setUp() throws Exception {
        mFx = new AuctionFixture();
        EventBus.getDefault().register(mReceiver);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(mReceiver);
        mFx.stop();
    }

    /**
     * Sends a bid as the app does, with the price as a string, and returns the raw reply; its data
     * carries either a refusal message or errCode "0".
     */
    private HttpMethod bid(Auctions.Car car, String price) throws Exception {
        mReceiver.bid = null;
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "insertAuctionRecord");
        map.put("car_id", car.carId);
        map.put("business_id", mFx.merchant.mcid);
        map.put("business_name", "王老板");
        map.put("auction_price", price);
        UserProvider.getInstance().sendAuctionPrice(map);
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mReceiver.bid != null;
            }
        });
        return mReceiver.bid;
    }

    /**
     * Asks whether the merchant holds the right for marketId; the answer is the authority_flag of
     * the reply's entity.
     */
    private boolean hasRight(String marketId) throws Exception {
        mReceiver.right = null;
        Map<String, String> map = new HashMap<>();
        map.put("reqCode", "queryAuthorityById");
        map.put("business_id", mFx.merchant.mcid);
        map.put("market_id", marketId);
        map.put("tag", "IntimeManage");
        UserProvider.getInstance().sendAuctionPromission(map);
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mReceiver.right != null;
            }
        });
        return mReceiver.right.data().getJSONObject("entity").getBooleanValue("authority_flag");
    }

    @Test
    public void bidNeedsRightAuctionAndStartPrice_applicationPendingUntilGranted() throws Exception {
        // The AUCTION car started 60 s ago with a start price of 5; the WAIT car starts later, so
        // bids on it must be refused.
        Auctions.Car inAuction = mFx.auctions.addCar("1001", "大众", "朗逸", "1.6L", Auctions.AUCTION, 5, -60, 3600);
        Auctions.Car waiting = mFx.auctions.addCar("1001", "丰田", "卡罗拉", "1.8L", Auctions.WAIT, 5, 600, 3600);

        // applied, still pending: no right, no bid
        Map<String, String> apply = new HashMap<>();
        // The application names the merchant by orgId, while the bid and right queries use mcid.
        apply.put("business_id", mFx.merchant.orgId);
        apply.put("business_name", "王老板");
        apply.put("market_id", "1001");
        apply.put("market_name", "济南二手车交易市场");
        UserProvider.getInstance().applyAuctionPromission(apply);
        // No reply is awaited for the application, so the app is simply given 500 ms before the
        // store is checked.
        AuctionFixture.runFor(500);
        assertEquals("0", mFx.auctions.apply(mFx.merchant, "1001").state);
        assertFalse(hasRight("1001"));
        // While the application is pending, a bid of 6, above the start price, is still refused
        // for lack of the right.
        assertEquals("您没有该市场的参拍权", bid(inAuction, "6").data().getString("message"));

        // Once the right is granted, the refusals come from the car and the price: the waiting car
        // is refused, and 4.5 is below the start price of 5.
        mFx.auctions.decide(mFx.merchant.mcid, "1001", true);
        assertTrue(hasRight("1001"));
        assertEquals("该车辆不在竞拍中", bid(waiting, "6").data().getString("message"));
        assertEquals("出价不能低于起拍价", bid(inAuction, "4.5").data().getString("message"));
        // A bid equal to the start price (5) is accepted, so the floor is inclusive.
        assertEquals("0", bid(inAuction, "5").data().getString("errCode"));
        // Only the accepted bid is stored; the three refused ones leave no record.
        assertEquals(0, mFx.auctions.bidsOf(waiting).size());
        assertEquals(1, mFx.auctions.bidsOf(inAuction).size());
    }
}
