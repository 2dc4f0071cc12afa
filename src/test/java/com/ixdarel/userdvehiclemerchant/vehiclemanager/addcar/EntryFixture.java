/*
 * Gives each vehicle entry test a fresh in-process backend with one merchant and its boss already
 * logged in, plus helpers that drive Robolectric screens. The constructor has to run before any
 * screen opens. It clears the event bus, starts the server, seeds the store, points the
 * application at the merchant, caches the brand reply and grants storage and camera permissions.
 * `stop()` has to run after each test. The `car` and `detail` helpers work on the shared `store`
 * and `server`. The static helpers only work on Android views and intents.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.UserdVehicleMerchantApplication;
import com.ixdarel.userdvehiclemerchant.customer.Screens;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;
import backend.Vehicles;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the vehicle entry tests: the backend replacement with a logged-in boss, the
 * brand list the workbench caches, camera permission granted, and helpers for the entry screens.
 */
public final class EntryFixture {

    /**
     * Started in the constructor and stopped by `stop()`; its `url()` is the base of every request
     * the helpers and tests send.
     */
    public final BackendServer server;
    /**
     * The backend's in-memory data; tests change cars and sales here directly, and the screens see
     * those changes in later replies.
     */
    public final Store store;
    public final Store.Merchant merchant;
    public final Store.User boss;

    /**
     * The bus is cleared before the server starts, so sticky events and subscribers left by an
     * earlier test in the same process cannot reach screens built in this one.
     */
    public EntryFixture() throws Exception {
        clearEventBus();
        server = Backend.start();
        // Picasso 从它的 provider 取 Context（设备上随应用启动）
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        store = server.store();
        merchant = store.addMerchant("王记车行", "北京市");
        // Set before `setHostAddr` reads it, so the application's host address is this string and
        // not whatever `addMerchant` left there.
        merchant.address = "北京市朝阳区车市路1号";
        boss = store.addUser("13800000001", "王老板", Store.BOSS, merchant);
        // Stores the boss as the current user, so screens send requests with this merchant's
        // identity.
        UserProvider.getInstance().saveUserInfo(boss.entity());
        UserdVehicleMerchantApplication.getApplication().setHostAddr(merchant.address);
        UserdVehicleMerchantApplication.getApplication().setAreaCode(merchant.areaCode);
        // 工作台缓存的品牌列表（brandInquire 的应答原样）
        SharedPublisher.getInstance().put("brand", brandReply());
        // Granted up front, so screens that ask for camera or storage access go on without a
        // permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A blocking GET against the running server, so it only works after `Backend.start()`. The
     * body is read in full before the response is closed.
     */
    private String brandReply() throws Exception {
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "/dataplatform-web/service/car/queryCar300Brand.do").build()).execute();
        String body = r.body().string();
        r.close();
        return body;
    }

    /**
     * Clears the bus again after the server stops, because screens opened in the test may still be
     * registered as subscribers.
     */
    public void stop() throws Exception {
        server.stop();
        clearEventBus();
    }

    /** 事件总线是进程内单例：清掉上一个测试留下的订阅者和粘性事件（页面不总是注销自己） */
    private static void clearEventBus() throws Exception {
        // Reflection reaches the two private lists of the default bus. Each list is cleared while
        // holding its own monitor.
        for (String name : new String[]{"mSubscribers", "mStickyEvents"}) {
            java.lang.reflect.Field f = org.simple.eventbus.EventBus.class.getDeclaredField(name);
            f.setAccessible(true);
            java.util.List<?> list = (java.util.List<?>) f.get(org.simple.eventbus.EventBus.getDefault());
            synchronized (list) {
                list.clear();
            }
        }
    }

    /** A car in stock, as the entry screens would have stored it. */
    public Vehicles.Car car(String vin) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("f_brand", "比亚迪");
        f.put("f_carbrandid", "1");
        f.put("f_carset", "秦");
        f.put("f_carsetid", "101");
        f.put("f_cartype", "2018款 秦 1.5L 手动 舒适型");
        f.put("f_identify_number", vin);
        f.put("f_plate_number", "京A12345");
        f.put("f_registerdate", "2018-05-01");
        f.put("f_mileage", "3.5");
        f.put("f_price", "6.5");
        f.put("f_gear_mode", "2");
        f.put("f_color", "4");
        return store.vehicles.add(merchant, f);
    }

    /** The car as the detail page gets it (queryInVechicleDetailSecord, with its reserveData), parsed as it does. */
    public ModelDetail detail(Vehicles.Car car) throws Exception {
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "/hg2sc/merchat/carin.do?reqCode=queryInVechicleDetailSecord&f_org_id="
                        + merchant.orgId + "&f_dvid=" + car.dvid).build()).execute();
        JSONObject entity = JSON.parseObject(r.body().string()).getJSONObject("entity");
        return JSON.parseObject(entity.toJSONString(), ModelDetail.class);
    }

    /** A small JPEG on the device's storage, as the picker returns it. */
    public static File photo(String name) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        dir.mkdirs();
        File f = new File(dir, name);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 12, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 3, 0xff0000);
        javax.imageio.ImageIO.write(image, "jpg", f);
        return f;
    }

    /** Waits until the screen has closed itself, as a save that went through does. */
    public static void waitForClosed(final Activity screen) throws Exception {
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** The screen the activity started last, or null. */
    public static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Picks the row showing the text in the latest popup's list (SelPopup). */
    public static void pickInPopup(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.list_car);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (contains(row, text)) {
                list.performItemClick(row, i, i);
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no popup row " + text);
    }

    /** Picks the row with the text in SelectActivity, started from the given screen. */
    public static void pickInSelect(Activity from, String text) {
        Intent intent = nextStarted(from);
        if (intent == null) {
            throw new AssertionError("SelectActivity not started");
        }
        Activity select = Robolectric.buildActivity(
                com.ixdarel.userdvehiclemerchant.vehiclemanager.select.SelectActivity.class, intent).setup().get();
        ListView list = (ListView) select.findViewById(R.id.listview);
        int i = intent.getExtras().getStringArrayList("list").indexOf(text);
        if (i < 0) {
            throw new AssertionError("no choice " + text + " in " + intent.getExtras().getStringArrayList("list"));
        }
        list.performItemClick(null, i, i);
        Screens.idle();
    }

    /**
     * Searches depth first for a TextView whose text equals the target exactly; a substring does
     * not count.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof android.widget.TextView) {
            return text.equals(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (contains(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays out a list so that every row is bound; returns the row views in order. */
    public static View[] rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View[] rows = new View[list.getAdapter().getItemCount()];
        for (int i = 0; i < rows.length; i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            rows[i] = h == null ? null : h.itemView;
        }
        return rows;
    }
}
