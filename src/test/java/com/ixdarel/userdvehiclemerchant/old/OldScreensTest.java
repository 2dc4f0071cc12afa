/*
 * A smoke test that each listed old screen and fragment opens without throwing. It starts a
 * backend, saves a boss as the current user, stores the brand list fetched from the backend under
 * "brand" in SharedPublisher, and registers Picasso's provider. Each screen is opened with its
 * prepared extras and given about 500 ms to handle its first replies; any Throwable is recorded by
 * class name, and the screen is closed before the next one. Each fragment gets its own
 * AppCompatActivity host and fails if it produces no view. Failures are collected and compared
 * with an empty list at the end, so one run reports every broken screen instead of stopping at the
 * first.
 */
package com.ixdarel.userdvehiclemerchant.old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ixdarel.android.frame.publisher.SharedPublisher;
import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.customer.view.InputPassword_ay;
import com.ixdarel.userdvehiclemerchant.guest.AddInfoActivity;
import com.ixdarel.userdvehiclemerchant.guest.ChooseCarActivity;
import com.ixdarel.userdvehiclemerchant.guest.DetailActivity;
import com.ixdarel.userdvehiclemerchant.guest.FollowActivity;
import com.ixdarel.userdvehiclemerchant.guest.ModificationInfoActivity;
import com.ixdarel.userdvehiclemerchant.guest.SearchFragment;
import com.ixdarel.userdvehiclemerchant.instore.InStoreCarManager;
import com.ixdarel.userdvehiclemerchant.instore.modify.ModifyInStoreCarInfoActivity;
import com.ixdarel.userdvehiclemerchant.instore.newadd.NewAddInStroeCarInfoActivity;
import com.ixdarel.userdvehiclemerchant.instore.photo.TakePhotoActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.InTimeShowFragment;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.ApplyAuctionPermissionActivity;
import com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.messageItem.CarInStoreDetailActivity;
import com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.messageItem.CarOutStoreDetailActivity;
import com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.messageItem.CustomerDetailActivity;
import com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.messageItem.HostCarDetailActivity;
import com.ixdarel.userdvehiclemerchant.mine.view.NoOneActivity;
import com.ixdarel.userdvehiclemerchant.opportunities.Sjkhxq;
import com.ixdarel.userdvehiclemerchant.opportunities.fragments.assign_buy_n_fragment;
import com.ixdarel.userdvehiclemerchant.opportunities.fragments.assign_buy_y_fragment;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.YlrCarList_Ay;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.MetuSelectPic;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.ShowMetu;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.VehicleOutputManageActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.VehicleReadyManageActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleOutputDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.VehicleReadyDetailActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.takephotos.MorePicFrag;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.ReadyEditItemsActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.ready.ReadyEditDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;

/**
 * Every screen of the old modules that the build brings in opens without error
 * (nothing in the app starts them; they are opened here by their Intent).
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /** Each screen is closed before the next one opens, so that one's failure leaves no window behind. */
    private static void close(ActivityController<?> controller) {
        // A screen that already finished, or failed during create, may reject these lifecycle
        // steps; the RuntimeException is swallowed so cleanup never hides the recorded failure.
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            // already finished or never created
        }
    }

    @Test
    public void everyOldScreenOpens() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        // The saved boss gives the screens a logged-in user and merchant for their requests.
        Store.User boss = store.addUser("13800000012", "李老板", Store.BOSS, store.addMerchant("李记车行", "广东省"));
        UserProvider.getInstance().saveUserInfo(boss.entity());
        // what the splash screen caches and Picasso's provider, as on the device
        okhttp3.Response brands = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "/dataplatform-web/service/car/queryCar300Brand.do").build()).execute();
        // body().string() reads the whole brand reply before the response is closed; the text is
        // stored as-is under "brand".
        SharedPublisher.getInstance().put("brand", brands.body().string());
        brands.close();
        // setupContentProvider creates and attaches the provider the way the manifest would on a
        // device.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);

        // Extras for detail screens that need a vehicle id, plate and source; photo carries index
        // 0, images an empty list, and none carries nothing.
        Bundle vehicle = new Bundle();
        vehicle.putString("f_dvid", "1");
        vehicle.putString("f_plate_number", "粤A12345");
        vehicle.putString("f_source", "自收");
        Bundle photo = new Bundle();
        photo.putInt("PhotoPostion", 0);
        Bundle images = new Bundle();
        images.putStringArrayList("Images", new ArrayList<String>());
        Bundle none = new Bundle();

        // Class names of screens and fragments that failed to open; the final assertion prints
        // this list.
        List<String> failed = new ArrayList<>();
        Object[][] screens = {
                {AddInfoActivity.class, none}, {ChooseCarActivity.class, none}, {DetailActivity.class, none},
                {FollowActivity.class, none}, {ModificationInfoActivity.class, none},
                {InStoreCarManager.class, none}, {NewAddInStroeCarInfoActivity.class, none},
                {TakePhotoActivity.class, photo}, {ModifyInStoreCarInfoActivity.class, vehicle},
                {VehicleOutputManageActivity.class, none}, {VehicleReadyManageActivity.class, none},
                {VehicleOutputDetailActivity.class, vehicle}, {VehicleReadyDetailActivity.class, vehicle},
                {ReadyEditDetailActivity.class, none}, {ReadyEditItemsActivity.class, none},
                {ShowMetu.class, none}, {MetuSelectPic.class, images}, {YlrCarList_Ay.class, none},
                {CarInStoreDetailActivity.class, vehicle}, {CarOutStoreDetailActivity.class, vehicle},
                {CustomerDetailActivity.class, none}, {HostCarDetailActivity.class, vehicle},
                {NoOneActivity.class, none}, {Sjkhxq.class, none}, {InputPassword_ay.class, none},
                {ApplyAuctionPermissionActivity.class, none},
                {zenvafen.PayOrderActivity.class, none}, {zenvafen.AgreementActivity.class, none},
        };
        for (Object[] screen : screens) {
            // The cast is unchecked because the table is Object[][], holding each class with its
            // extras bundle.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            intent.putExtras((Bundle) screen[1]);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            try {
                // Catching Throwable rather than Exception also records Errors thrown during
                // create, and the loop moves on to the next screen.
                controller.setup();
                // the screen's first requests are answered and handled while it is open
                final long until = System.currentTimeMillis() + 500;
                Backend.waitFor(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return System.currentTimeMillis() > until;
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(type.getName());
            }
            // Runs whether setup succeeded or not, so no screen stays open while the next one
            // runs.
            close(controller);
        }

        // the old fragments, each in a plain host screen
        Fragment[] fragments = {new SearchFragment(), new MorePicFrag(), new assign_buy_n_fragment(),
                new assign_buy_y_fragment(), new InTimeShowFragment()};
        for (Fragment fragment : fragments) {
            // A new host per fragment, so one fragment's failure cannot affect the next.
            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            try {
                host.setup();
                host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
                // A fragment that attaches without creating a view also counts as failing to open.
                if (fragment.getView() == null) {
                    failed.add(fragment.getClass().getName());
                }
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(fragment.getClass().getName());
            }
            close(host);
        }
        // An empty list passes; otherwise the message and the list name every screen that failed.
        assertEquals("screens that do not open", new ArrayList<String>(), failed);
    }
}
