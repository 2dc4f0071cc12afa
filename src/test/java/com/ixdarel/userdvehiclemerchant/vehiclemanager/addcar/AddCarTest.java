/*
 * Drives AddCarActivity in its two modes, chosen by the "parent" extra ("xinZeng" for a new car,
 * "yuLuRu" for pre-entry), against EntryFixture's server and store. open() waits until the form's
 * RecyclerView has an adapter. pickModel() and fillRest() then fill rows by fixed index, so the
 * tests depend on the form's row order. Photos pass through PictrueSelActivity or
 * AddImgYlrActivity, and the tests answer the image picker with fake results. Saving is checked
 * through toasts, the stored car, and what post() and a plain GET return from the server. The VIN
 * test answers the scan request with a Vin result.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.Screens;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import backend.Vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 新增车辆、预录入、VIN 扫描：AddCarActivity 及其照片页。 */
@RunWith(RobolectricTestRunner.class)
public class AddCarTest {

    /**
     * 17 characters long; one test drops the last one to get a VIN that is refused.
     */
    static final String VIN = "LGXC16DF5J0012345";

    private EntryFixture mFix;

    @Before
    public void setUp() throws Exception {
        mFix = new EntryFixture();
    }

    @After
    public void tearDown() throws Exception {
        mFix.stop();
    }

    /** 打开新增/预录入车辆，等字典（getFilterData）回来、表单排好 */
    static AddCarActivity open(String parent) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddCarActivity.class);
        intent.putExtra("parent", parent);
        // Built directly rather than through a fixture list.
        final AddCarActivity screen = Robolectric.buildActivity(AddCarActivity.class, intent).setup().get();
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) screen.findViewById(R.id.addcarRecycerView);
                // The adapter is only set once the form's data has arrived.
                return list.getAdapter() != null;
            }
        });
        return screen;
    }

    static View[] form(Activity screen) {
        return EntryFixture.rows((RecyclerView) screen.findViewById(R.id.addcarRecycerView));
    }

    static void select(AddCarActivity screen, View row, String choice) {
        row.findViewById(R.id.ly_select).performClick();
        // Lets the selection dialog appear before the choice is picked from it.
        Screens.idle();
        EntryFixture.pickInSelect(screen, choice);
    }

    static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.et_value)).setText(text);
    }

    /** 品牌、车系、车型从弹窗里选（车系、车型来自车型库） */
    static void pickModel(View[] rows) throws Exception {
        // Brand options are shown at once. Series and model options come from the model library,
        // so those popups are polled.
        rows[0].findViewById(R.id.ly_select).performClick();
        EntryFixture.pickInPopup("比亚迪");
        rows[1].findViewById(R.id.ly_select).performClick();
        waitPopupWith("秦");
        rows[2].findViewById(R.id.ly_select).performClick();
        waitPopupWith("2018款 秦 1.5L 手动 舒适型");
    }

    private static void waitPopupWith(final String text) throws Exception {
        final boolean[] done = {false};
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Until the popup exists or shows the text, pickInPopup throws
                // NullPointerException or AssertionError; returning false makes the wait try
                // again.
                try {
                    EntryFixture.pickInPopup(text);
                    return true;
                } catch (AssertionError | NullPointerException e) {
                    return false;
                }
            }
        });
    }

    /** 其余必填项：VIN、车牌颜色、使用性质、车辆类型、颜色、排量、变速方式、里程、是否新车、预售价 */
    static void fillRest(AddCarActivity screen, View[] rows) {
        // Indices follow the form's row order. Rows 3, 7–9, 16 and 19 are not touched here.
        type(rows[4], VIN);
        type(rows[5], "京A12345");
        select(screen, rows[6], "蓝色");
        select(screen, rows[10], "非营运");
        select(screen, rows[11], "紧凑型车");
        select(screen, rows[12], "白色");
        type(rows[13], "1.5");
        select(screen, rows[14], "手动档");
        type(rows[15], "3.5");
        select(screen, rows[17], "否");
        type(rows[18], "6.5");
    }

    static String toast() {
        // Only the most recent toast, so each check must follow the action that shows it.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addCarWithPhotosThenItIsInStock() throws Exception {
        final AddCarActivity screen = open("xinZeng");
        assertEquals("新增车辆", Screens.text(screen, R.id.titlebar_title_text));
        View[] rows = form(screen);
        pickModel(rows);
        fillRest(screen, rows);

        // 照片：车辆照片页选一张车辆照片和一张行驶证，保存时上传
        screen.findViewById(R.id.rl_car_img).performClick();
        Screens.idle();
        final PictrueSelActivity photos = Screens.next(screen, PictrueSelActivity.class);
        File car = EntryFixture.photo("car1.jpg");
        File license = EntryFixture.photo("license.jpg");
        pickInGrid(photos, com.ixdarel.userdvehiclemerchant.vehiclemanager.fragment.CarImgFragment.class, car);
        // Switches to the licence tab so the second pick goes to the licence grid.
        photos.findViewById(R.id.rb_licenseImg).performClick();
        pickInGrid(photos, com.ixdarel.userdvehiclemerchant.vehiclemanager.fragment.LicenseImgFragment.class, license);
        // The static list holds both the car photo and the licence.
        assertEquals(2, AddCarActivity.carimageList.size());
        photos.findViewById(R.id.titlebar_save_button).performClick();
        EntryFixture.waitForClosed(photos);
        assertEquals("图片保存成功!", toast());
        // Only car photos are counted, so two uploads show as one.
        assertEquals("(共1张)", Screens.text(screen, R.id.tv_car_num));
        // Both files were uploaded when the photo page saved.
        assertEquals(2, mFix.store.entries.photos.size());

        screen.findViewById(R.id.titlebar_save_button).performClick();
        EntryFixture.waitForClosed(screen);
        assertEquals("保存成功!", toast());

        // 库存列表（queryInVehicleSecord）里有这辆车
        Vehicles.Car saved = mFix.store.vehicles.ofOrg(mFix.merchant.orgId).get(0);
        assertEquals(VIN, saved.get("f_identify_number"));
        assertEquals("比亚迪", saved.get("f_brand"));
        assertEquals("101", saved.get("f_carsetid"));
        assertEquals("10101", saved.get("f_cartypeid"));
        // The 白色 choice is stored as its dictionary code "4".
        assertEquals("4", saved.get("f_color"));
        assertTrue(saved.get("imageArray").startsWith(mFix.server.url() + "/photos/"));
        String list = post("/hg2sc/merchat/carin.do", "reqCode=queryInVehicleSecord&f_org_id=" + mFix.merchant.orgId
                + "&f_status=0&pageNo=1&pageSize=10");
        assertTrue(list, list.contains(VIN.substring(0, 0) + "\"f_dvid\":\"" + saved.dvid + "\""));
        // 上传的照片可以取回
        okhttp3.Response photo = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(saved.get("imageArray")).build()).execute();
        assertEquals(200, photo.code());
        // The file fetched back has the same length as the one picked.
        assertEquals(car.length(), photo.body().bytes().length);
    }

    @Test
    public void requiredFieldAndPhotosAreChecked() throws Exception {
        AddCarActivity screen = open("xinZeng");
        // Saved with an empty form; brand is the first required field reported.
        screen.findViewById(R.id.titlebar_save_button).performClick();
        Screens.idle();
        assertEquals("品牌为必填项，请填写完整再保存车辆!", toast());

        View[] rows = form(screen);
        pickModel(rows);
        fillRest(screen, rows);
        // A 16-character VIN is refused even though every other row is valid.
        type(rows[4], "LGXC16DF5J001234");
        screen.findViewById(R.id.titlebar_save_button).performClick();
        Screens.idle();
        assertEquals("VIN码输入不正确，请重新输入", toast());

        type(rows[4], VIN);
        screen.findViewById(R.id.titlebar_save_button).performClick();
        Screens.idle();
        assertEquals("请上传车辆照片", toast());
        // None of the three refusals stored a car.
        assertEquals(0, mFix.store.vehicles.cars.size());
    }

    @Test
    public void aPhotoTheServerRefusesEndsTheUploadWithAMessage() throws Exception {
        AddCarActivity screen = open("xinZeng");
        screen.findViewById(R.id.rl_car_img).performClick();
        Screens.idle();
        final PictrueSelActivity photos = Screens.next(screen, PictrueSelActivity.class);
        // an empty file: the upload server answers 上传的文件为空
        File empty = new File(EntryFixture.photo("car1.jpg").getParentFile(), "empty.jpg");
        empty.createNewFile();
        pickInGrid(photos, com.ixdarel.userdvehiclemerchant.vehiclemanager.fragment.CarImgFragment.class, empty);
        photos.findViewById(R.id.rb_licenseImg).performClick();
        pickInGrid(photos, com.ixdarel.userdvehiclemerchant.vehiclemanager.fragment.LicenseImgFragment.class,
                EntryFixture.photo("license.jpg"));
        photos.findViewById(R.id.titlebar_save_button).performClick();
        // The upload runs asynchronously, so the test polls for the failure toast.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "部分照片上传失败，请稍候重试".equals(toast());
            }
        });
        // A failed upload keeps the photo page open.
        assertEquals(false, photos.isFinishing());
    }

    /** 预录入照片页里给一个部位选照片（相册返回一张），等它上传完 */
    private void pickPart(final AddImgYlrActivity photos, int part, File file) throws Exception {
        android.widget.GridView grid = (android.widget.GridView) photos.findViewById(R.id.gv_img);
        // Builds the tile for the part position straight from the adapter, without laying out the
        // grid.
        View tile = grid.getAdapter().getView(part, null, grid);
        tile.findViewById(R.id.iv_carImg).performClick();
        Intent picker = shadowOf(photos).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item(file));
        Intent data = new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked);
        // The photo count before the pick, so the wait below notices the new upload.
        final int before = mFix.store.entries.photos.size();
        shadowOf(photos).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, data);
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The front slot is filled by the first pick; for later parts the count is what
                // changes.
                return mFix.store.entries.photos.size() > before && AddCarActivity.ylrCarimageUrlList[0] != null;
            }
        });
    }

    @Test
    public void preEnterCarWithPartPhotos() throws Exception {
        final AddCarActivity screen = open("yuLuRu");
        assertEquals("预录入车辆", Screens.text(screen, R.id.titlebar_title_text));
        View[] rows = form(screen);
        pickModel(rows);
        fillRest(screen, rows);

        screen.findViewById(R.id.rl_car_img).performClick();
        Screens.idle();
        final AddImgYlrActivity photos = Screens.next(screen, AddImgYlrActivity.class);
        // 没有正前方照片不能保存
        photos.findViewById(R.id.titlebar_save_button).performClick();
        // The photo page refuses to save with no front photo.
        assertEquals("请添加车辆 正前方 照片！", toast());
        pickPart(photos, 0, EntryFixture.photo("front.jpg"));
        pickPart(photos, 1, EntryFixture.photo("leftfront.jpg"));
        photos.findViewById(R.id.titlebar_save_button).performClick();
        EntryFixture.waitForClosed(photos);
        assertEquals("(共2张)", Screens.text(screen, R.id.tv_car_num));

        // 没有商户地址（host_addr）不能预录入
        com.ixdarel.userdvehiclemerchant.UserdVehicleMerchantApplication.getApplication().setHostAddr("");
        screen.findViewById(R.id.titlebar_save_button).performClick();
        Screens.idle();
        assertEquals("缺少关键信息，请联系管理员！", toast());
        assertEquals(0, mFix.store.vehicles.cars.size());
        com.ixdarel.userdvehiclemerchant.UserdVehicleMerchantApplication.getApplication().setHostAddr(mFix.merchant.address);

        screen.findViewById(R.id.titlebar_save_button).performClick();
        EntryFixture.waitForClosed(screen);
        assertEquals("保存成功!", toast());
        Vehicles.Car saved = mFix.store.vehicles.ofOrg(mFix.merchant.orgId).get(0);
        assertTrue(saved.advance);
        assertEquals(mFix.merchant.address, saved.get("host_addr"));
        String[] images = saved.get("imageArray").split(",");
        assertEquals(2, images.length);
        // Entries are "part@url" separated by commas, in part order: front, then leftfront.
        assertTrue(images[0], images[0].startsWith("front@" + mFix.server.url() + "/photos/"));
        assertTrue(images[1], images[1].startsWith("leftfront@"));
        // 预录入列表（queryAdvanceCar）里有它
        String list = post("/hg2sc/merchat/carin.do", "reqCode=queryAdvanceCar&f_org_id=" + mFix.merchant.orgId
                + "&pageNo=1&pageSize=10");
        assertTrue(list, list.contains("\"f_dvid\":\"" + saved.dvid + "\""));
    }

    @Test
    public void preEntryWithoutFrontPhotoIsRefused() throws Exception {
        AddCarActivity screen = open("yuLuRu");
        View[] rows = form(screen);
        pickModel(rows);
        fillRest(screen, rows);
        screen.findViewById(R.id.titlebar_save_button).performClick();
        Screens.idle();
        // The form itself refuses, without the trailing "！" the photo page uses, and stores
        // nothing.
        assertEquals("请添加车辆 正前方 照片", toast());
        assertEquals(0, mFix.store.vehicles.cars.size());
    }

    /** 识别引擎替身认不出车架号：扫描页提示后回到表单；相机返回的车架号带出车型信息 */
    @Test
    public void vinScanReturnsToFormAndVinFillsCar() throws Exception {
        final AddCarActivity screen = open("xinZeng");
        View[] rows = form(screen);
        rows[4].findViewById(R.id.iv_scan).performClick();
        Screens.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(com.ixdarel.userdvehiclemerchant.ocr.CameraActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan request must use code 100, or the result below would not be matched to it.
        assertEquals(100, scan.requestCode);
        org.robolectric.android.controller.ActivityController<com.ixdarel.userdvehiclemerchant.ocr.CameraActivity> camera =
                Robolectric.buildActivity(com.ixdarel.userdvehiclemerchant.ocr.CameraActivity.class, scan.intent).setup();
        // The recognizer cannot read a frame here, so the camera page shows a toast naming 车架号
        // instead of returning.
        camera.get().findViewById(R.id.btn_ocr_camera_recognize).performClick();
        Screens.idle();
        assertTrue(toast(), toast().contains("车架号"));
        camera.get().onBackPressed();
        assertTrue(camera.get().isFinishing());
        // Backing out leaves the VIN row empty.
        assertEquals("", ((EditText) rows[4].findViewById(R.id.et_value)).getText().toString());

        Intent result = new Intent().putExtra("resultInfo", new Vin(VIN));
        // Result code 200 carrying a Vin, as the camera page would return it.
        shadowOf(screen).receiveResult(scan.intent, 200, result);
        // The form refills from the VIN lookup asynchronously; the brand row is polled as the sign
        // it is done.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "比亚迪".equals(((TextView) form(screen)[0].findViewById(R.id.tv_value)).getText().toString());
            }
        });
        rows = form(screen);
        assertEquals(VIN, ((EditText) rows[4].findViewById(R.id.et_value)).getText().toString());
        assertEquals("秦", ((TextView) rows[1].findViewById(R.id.tv_value)).getText().toString());
        assertEquals("2018款 秦 1.5L 手动 舒适型", ((TextView) rows[2].findViewById(R.id.tv_value)).getText().toString());
        assertEquals("白色", ((TextView) rows[12].findViewById(R.id.tv_value)).getText().toString());
        assertEquals("1.5", ((EditText) rows[13].findViewById(R.id.et_value)).getText().toString());
        assertEquals("手动档", ((TextView) rows[14].findViewById(R.id.tv_value)).getText().toString());
        // The emission row is filled only by the lookup; fillRest() never touches it.
        assertEquals("国五", ((TextView) rows[16].findViewById(R.id.tv_value)).getText().toString());
        assertEquals("7.99", ((EditText) rows[19].findViewById(R.id.et_value)).getText().toString());
    }

    /** 识别引擎返回的结果（GBK 编码的车架号） */
    static class Vin extends com.ym.cc.vin.vo.ResultInfo {
        private final byte[] mVin;

        Vin(String vin) throws Exception {
            // The recognizer returns GBK bytes, so the test encodes the VIN the same way.
            mVin = vin.getBytes("gbk");
        }

        @Override
        public byte[] getCharInfo() {
            return mVin;
        }
    }

    /** 照片页的一个九宫格里点“添加”格，相册返回一张照片 */
    private void pickInGrid(PictrueSelActivity photos, Class<?> page, File file) {
        android.support.v4.app.Fragment grid = null;
        // Keeps the last fragment of the requested page class.
        for (android.support.v4.app.Fragment f : photos.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                grid = f;
            }
        }
        RecyclerView list = (RecyclerView) grid.getView().findViewById(R.id.recyclerview);
        View[] tiles = EntryFixture.rows(list);
        // The last tile of the grid is the add tile.
        tiles[tiles.length - 1].performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(photos).getNextStartedActivityForResult();
        // Confirms the add tile opened the picker grid before its result is faked.
        assertEquals(com.lzy.imagepicker.ui.ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item(file));
        shadowOf(photos).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // Lets the picked image be handled before the caller continues.
        Screens.idle();
    }

    static ImageItem item(File f) {
        ImageItem item = new ImageItem();
        item.path = f.getAbsolutePath();
        return item;
    }

    String post(String path, String form) throws Exception {
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(mFix.server.url() + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form))
                .build()).execute();
        // Reads the whole body before closing the response.
        String body = r.body().string();
        r.close();
        return body;
    }
}
