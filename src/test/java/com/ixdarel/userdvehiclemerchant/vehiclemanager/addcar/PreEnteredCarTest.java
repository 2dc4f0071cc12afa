/*
 * Checks the read-only pre-entry screens. `viewPreEnteredCar` gives a stored car extra fields and
 * fetches the first row of the pre-entry list reply. It builds a `YlrCarModel` from that row,
 * opens `YlrCarInfo_Ay` with it, and checks the labels, the photo count and the photo page that
 * opens. The second test calls `beginLoadingMore` on the list before its first page returns, then
 * waits for the total count to appear. Each test gets its own `EntryFixture`.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.Screens;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.bean.YlrCarModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.Callable;

import backend.Vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 查看预录入车辆：YlrCarInfo_Ay 只读显示，照片打开 AddImgYlrActivity（detail）。 */
@RunWith(RobolectricTestRunner.class)
public class PreEnteredCarTest {

    /**
     * Built in `setUp` and stopped in `tearDown`, so each test starts with an empty backend and a
     * cleared event bus.
     */
    private EntryFixture mFix;

    @Before
    public void setUp() throws Exception {
        mFix = new EntryFixture();
    }

    @After
    public void tearDown() throws Exception {
        mFix.stop();
    }

    @Test
    public void viewPreEnteredCar() throws Exception {
        Vehicles.Car car = mFix.car("LGXC16DF5J0012345");
        // These changes go onto the stored car before any request, so the list reply built from it
        // carries them.
        car.advance = true;
        car.fields.put("f_useproperty", "1");
        car.fields.put("f_vehicletype", "3");
        car.fields.put("f_env_standards", "3");
        car.fields.put("f_isNewcar", "0");
        car.fields.put("f_productiondate", "2017-11-20");
        // Two `name@url` pairs, separated by a comma. The screen counts them as `(共2张)`, and the
        // photo page gets them as a map in which `front` maps to the first URL.
        car.fields.put("imageArray", "front@" + mFix.server.url() + "/photos/1.jpg,leftfront@"
                + mFix.server.url() + "/photos/2.jpg");

        // 预录入列表的一行（queryAdvanceCar），列表页按它建 YlrCarModel
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(mFix.server.url() + "/hg2sc/merchat/carin.do?reqCode=queryAdvanceCar&f_org_id="
                        + mFix.merchant.orgId + "&pageNo=1&pageSize=10").build()).execute();
        // Row 0 is the only car this test added.
        JSONObject row = JSON.parseObject(r.body().string()).getJSONArray("entity").getJSONObject(0);
        YlrCarModel model = JSONObject.toJavaObject(row, YlrCarModel.class);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YlrCarInfo_Ay.class);
        intent.putExtra("YlrCarModel", model);
        final YlrCarInfo_Ay screen = Robolectric.buildActivity(YlrCarInfo_Ay.class, intent).setup().get();
        // The screen fills its fields after it opens, so the test waits for the brand first. The
        // checks below only run once the data has arrived.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "比亚迪".equals(Screens.text(screen, R.id.pinPai_tv));
            }
        });
        assertEquals("秦", Screens.text(screen, R.id.cheXi_tv));
        assertEquals("LGXC16DF5J0012345", Screens.text(screen, R.id.vin_et));
        assertEquals("2017-11-20", Screens.text(screen, R.id.ccrq_tv));
        assertEquals("非营运", Screens.text(screen, R.id.syxz_tv));
        assertEquals("紧凑型车", Screens.text(screen, R.id.cllx_tv));
        assertEquals("白色", Screens.text(screen, R.id.clys_tv));
        assertEquals("手动档", Screens.text(screen, R.id.bsfs_tv));
        assertEquals("国五", Screens.text(screen, R.id.hbbz_tv));
        assertEquals("否", Screens.text(screen, R.id.sfxc_tv));
        assertEquals("6.5", Screens.text(screen, R.id.shouJia_et));
        assertEquals("(共2张)", Screens.text(screen, R.id.tv_photo_num));
        // A disabled field confirms the VIN cannot be edited on this screen.
        assertFalse(((EditText) screen.findViewById(R.id.vin_et)).isEnabled());

        screen.findViewById(R.id.iv_carImg).performClick();
        Screens.idle();
        AddImgYlrActivity photos = Screens.next(screen, AddImgYlrActivity.class);
        HashMap<?, ?> images = (HashMap<?, ?>) photos.getIntent().getSerializableExtra("images");
        assertEquals(mFix.server.url() + "/photos/1.jpg", images.get("front"));
        assertEquals("车辆照片", Screens.text(photos, R.id.titlebar_title_text));
    }

    @Test
    public void theListReachesItsBottomBeforeItsFirstPageArrives() throws Exception {
        Vehicles.Car car = mFix.car("LGXC16DF5J0012345");
        car.advance = true;
        // this list reads f_registerdate as a time in milliseconds
        car.fields.remove("f_registerdate");
        // Only `create()` runs here, so the load-more call below happens while the first page is
        // still pending.
        org.robolectric.android.controller.ActivityController<YlrCarList_Ay> controller =
                Robolectric.buildActivity(YlrCarList_Ay.class).create();
        final YlrCarList_Ay list = controller.get();
        // the first page was asked for in onCreate and has not come back yet
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) list.findViewById(R.id.rl_modulename_refresh)).beginLoadingMore();
        // The screen is then brought to the foreground. A count of one car means the first page
        // was still shown after the early load-more.
        controller.start().resume().visible();
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "共1台车".equals(Screens.text(list, R.id.carSum_tv));
            }
        });
    }
}
