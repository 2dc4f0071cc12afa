/*
 * Robolectric tests for the bidding-rights screen, PartManageActivity. Each test seeds decisions
 * in the fixture's auction backend first, because open() starts the screen and it loads the market
 * list once. open() treats the 北京 row as the sign that the list has loaded. The assertions then
 * check, for each market, whether it is held and what its apply button says, or what the backend
 * recorded after clicks.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.view.PartManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import backend.Auctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Applying for a right (and twice), rights management: mine/view/PartManageActivity "参拍权管理". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PartManageTest {

    private AuctionFixture mFx;

    @Before
    public void setUp() throws Exception {
        mFx = new AuctionFixture();
    }

    @After
    public void tearDown() {
        mFx.stop();
    }

    /**
     * Call only after seeding: the screen reads the backend on start, and later changes are not
     * shown without reopening it.
     */
    private RecyclerView open() throws Exception {
        PartManageActivity activity = mFx.start(PartManageActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recyclerview_part_company);
        AuctionFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AuctionFixture.rowWith(list, "北京二手车交易市场") != null;
            }
        });
        return list;
    }

    /** Held markets first without an apply button, then the others with their application state. */
    @Test
    public void rightsListedByMarketWithApplicationState() throws Exception {
        // The approved market 1001 shows up as the held 济南 row, and the refused 1002 as 青岛 with
        // its re-apply text.
        mFx.auctions.decide(mFx.merchant.mcid, "1001", true);
        mFx.auctions.decide(mFx.merchant.mcid, "1002", false);
        // One running car in market 1001 (its window straddles now) is what makes the held row's
        // count read "1".
        mFx.auctions.addCar("1001", "大众", "朗逸", "1.6L 自动", Auctions.AUCTION, 5, -60, 600);

        RecyclerView list = open();

        View held = AuctionFixture.rowWith(list, "济南二手车交易市场");
        // A held market has no apply button at all (GONE, not just disabled).
        assertEquals(View.GONE, held.findViewById(R.id.btn_begin_apply).getVisibility());
        assertEquals("1", ((android.widget.TextView) held.findViewById(R.id.tv_while_count)).getText().toString());
        assertEquals("申请被拒，重新申请",
                ((Button) AuctionFixture.rowWith(list, "青岛二手车交易市场").findViewById(R.id.btn_begin_apply)).getText().toString());
        assertEquals("发起申请",
                ((Button) AuctionFixture.rowWith(list, "北京二手车交易市场").findViewById(R.id.btn_begin_apply)).getText().toString());
    }

    /** The first application is recorded as pending; a second one is refused by the server. */
    @Test
    public void applyForRightThenApplyAgain() throws Exception {
        RecyclerView list = open();
        // 北京 has no decision, so its application is the one the backend records under market 1003.
        Button apply = AuctionFixture.rowWith(list, "北京二手车交易市场").findViewById(R.id.btn_begin_apply);

        apply.performClick();
        AuctionFixture.waitForToast("成功");
        // The record for 1003 is read back through auctions.apply; state "0" is what this test
        // takes as pending.
        assertNotNull(mFx.auctions.apply(mFx.merchant, "1003"));
        assertEquals("0", mFx.auctions.apply(mFx.merchant, "1003").state);

        // The same button is clicked again without reopening the screen, so the server alone
        // decides the refusal.
        apply.performClick();
        AuctionFixture.waitForToast("您已提交申请，无需重新申请");
        // Neither click grants the right; it stays pending.
        assertTrue(!mFx.auctions.hasRight(mFx.merchant, "1003"));
    }
}
