/*
 * Sends requests straight through UserProvider instead of through screens, and reads each answer
 * off the EventBus. Receiver keeps the last HttpMethod posted under any of its three tags; reply()
 * polls until one is there, keeps its data and clears the slot. So every request must be followed
 * by reply() before the next one is sent, or answers would be mixed up. The receiver is registered
 * after the fixture is built and unregistered before it stops. Each test then checks errCode,
 * where "0" means accepted, and the store objects the request would have changed.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager;

import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;
import backend.Vehicles;

import static com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * The rules the vehicle jobs rest on, through the app's own requests: only the merchant's own cars on sale
 * go on the shelf or into the alliance, another dealer's car shows only while it is in the
 * alliance, and the server keeps the warning day count within 1-180.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleRulesTest {

    private VehicleFixture f;
    private final Receiver mReceiver = new Receiver();
    /**
     * Body of the last reply, kept for assertions on fields beyond errCode.
     */
    private JSONObject mLastData;

    public static class Receiver {
        /**
         * Null while no answer is pending. All three handlers write here, so only one request may
         * be outstanding at a time.
         */
        HttpMethod reply;

        @Subscriber(tag = "update Alliance")
        private void onAlliance(HttpMethod method) {
            reply = method;
        }

        @Subscriber(tag = "saleing_vehicle_detail")
        private void onDetail(HttpMethod method) {
            reply = method;
        }

        @Subscriber(tag = "inventorywarning_info_save")
        private void onSave(HttpMethod method) {
            reply = method;
        }
    }

    @Before
    public void setUp() throws Exception {
        f = new VehicleFixture();
        EventBus.getDefault().register(mReceiver);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(mReceiver);
        f.stop();
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<String, String>();
        // Same key/value pairing as VehicleFixture.extras.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** Waits for the reply to the request just sent and returns its errCode */
    private String reply() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mReceiver.reply != null;
            }
        });
        mLastData = mReceiver.reply.data();
        // Cleared so the next wait cannot be satisfied by this answer.
        mReceiver.reply = null;
        return mLastData.getString("errCode");
    }

    @Test
    public void shelfAndAllianceOnlyForTheMerchantsOwnCarsOnSale() throws Exception {
        // The merchant's own car, but already sold.
        Vehicles.Car sold = f.car("2018款 秦 1.5L 手动 舒适型", "6.5", "鲁A10001", 12);
        sold.sell("6.3", System.currentTimeMillis());
        Store.Merchant other = f.store.addMerchant("李记车行", "山东省");
        // A car on sale that belongs to a second merchant.
        Vehicles.Car theirs = f.car(other, "2018款 宋 1.5T 自动 智联尚悦型", "8.0", "鲁B10002", 5);
        String org = f.merchant.orgId;

        UserProvider.getInstance().updateShangXiaJia(params("reqCode", "updateAlliance", "f_org_id", org,
                "f_dvid", sold.dvid, "f_added", "0"));
        // Putting the sold car on the shelf is refused.
        assertNotEquals("0", reply());
        UserProvider.getInstance().updateAlliance(params("reqCode", "updateAlliance", "f_org_id", org,
                "f_dvid", theirs.dvid, "f_alliance", "0"));
        // Adding another merchant's car to the alliance is refused.
        assertNotEquals("0", reply());
        // Both refusals left the stored cars unchanged.
        assertFalse(sold.added);
        assertFalse(theirs.alliance);
    }

    @Test
    public void anotherDealersCarShowsOnlyWhileInTheAlliance() throws Exception {
        Store.Merchant other = f.store.addMerchant("李记车行", "山东省");
        Vehicles.Car theirs = f.car(other, "2018款 宋 1.5T 自动 智联尚悦型", "8.0", "鲁B10002", 5);
        // Own-stock detail query for a car the merchant does not own.
        Map<String, String> own = params("reqCode", "queryInVechicleDetailSecord", "f_org_id", f.merchant.orgId,
                "f_mcid", f.merchant.mcid, "f_dvid", theirs.dvid);
        Map<String, String> alliance = params("reqCode", "queryLMVechicleDetailSecord", "f_org_id", f.merchant.orgId,
                "f_dvid", theirs.dvid);

        UserProvider.getInstance().sendSaleingVehicleDetail(RuntimeEnvironment.getApplication(), own);
        assertNotEquals("0", reply());
        UserProvider.getInstance().sendSaleingVehicleDetail(RuntimeEnvironment.getApplication(), alliance);
        assertNotEquals("0", reply());
        // Set on the store object directly, so the server sees it on the next query.
        theirs.alliance = true;
        UserProvider.getInstance().sendSaleingVehicleDetail(RuntimeEnvironment.getApplication(), alliance);
        assertEquals("0", reply());
        // The detail names the owning merchant, not the one asking.
        assertEquals("李记车行", mLastData.getJSONObject("entity").getString("f_mcname"));
    }

    @Test
    public void warningDayCountMustBeWithinRange() throws Exception {
        Vehicles.Warning w = f.vehicles.warning(f.merchant.orgId);
        // Empty, zero, above 180, and not a number.
        String[] refused = {"", "0", "181", "abc"};
        for (String days : refused) {
            UserProvider.getInstance().inventoryWarningInfoSave(params("reqCode", "saveInventoryWarning",
                    "f_org_id", f.merchant.orgId, "f_ison", "1", "f_days", days));
            // The day value is the failure message, so a failing case names itself.
            assertNotEquals(days, "0", reply());
        }
        // None of the four refused saves turned the warning on.
        assertEquals("0", w.ison);

        // 180 is the upper bound and is accepted.
        UserProvider.getInstance().inventoryWarningInfoSave(params("reqCode", "saveInventoryWarning",
                "f_org_id", f.merchant.orgId, "f_ison", "1", "f_days", "180"));
        assertEquals("0", reply());
        assertEquals("180", w.days);
        // 关闭时天数清空
        UserProvider.getInstance().inventoryWarningInfoSave(params("reqCode", "saveInventoryWarning",
                "f_org_id", f.merchant.orgId, "f_ison", "0", "f_days", ""));
        assertEquals("0", reply());
        assertEquals("0", w.ison);
        assertEquals("", w.days);
    }
}
