/*
 * Checks the market introduction screen, started with a market id, name and an empty lock text.
 * Tapping apply must open rights management and pass the lock text on unchanged. Tapping the
 * hotline shows a confirm dialog, and confirming it starts a call to the number in
 * R.string.telphone.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionDescriptActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.PartManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market's introduction: apply for the right and call the hotline (AuctionDescriptActivity "即时拍说明"). */
@RunWith(RobolectricTestRunner.class)
public class AuctionDescriptTest {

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
    public void introductionAppliesAndCallsTheHotline() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionDescriptActivity.class);
        intent.putExtra("marketid", "1001");
        intent.putExtra("marketname", "济南二手车交易市场");
        // An empty isLock is given so the next check can see it carried through to
        // PartManageActivity as the same empty string.
        intent.putExtra("isLock", "");
        AuctionDescriptActivity descript = mFx.start(AuctionDescriptActivity.class, intent);

        descript.findViewById(R.id.tv_apply).performClick();
        Intent next = shadowOf(descript).getNextStartedActivity();
        assertEquals(PartManageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("isLock"));

        // CALL_PHONE is granted before the tap, so the flow is expected to reach the confirm
        // dialog and the call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        descript.findViewById(R.id.call_phone_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.uc_dialog_confirm).performClick();
        // Gives the main looper 200 ms to handle the confirm before the started call intent is
        // read.
        AuctionFixture.runFor(200);
        Intent call = shadowOf(descript).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + descript.getString(R.string.telphone), call.getDataString());
    }
}
