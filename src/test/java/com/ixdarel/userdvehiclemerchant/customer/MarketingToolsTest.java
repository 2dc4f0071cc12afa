/*
 * Covers the marketing-tools screens: the hub that opens the topic page, car picking and share
 * history; the topic web page and its share popup; the multi-image share; picking a photo; and the
 * theme beautify screen. setUp seeds a boss account and saves it as the current user through
 * UserProvider, so screens can build merchant URLs. Tests drive screens with Robolectric, check
 * the intents they start and the files they write, and check the share logs the backend records;
 * since logging is asynchronous, waitShareLog polls the log count.
 */
package com.ixdarel.userdvehiclemerchant.customer;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.view.DuoTuFenXiang_Ay;
import com.ixdarel.userdvehiclemerchant.customer.view.SelectCar_Ay;
import com.ixdarel.userdvehiclemerchant.customer.view.YingXiaoGongJu_Ay;
import com.ixdarel.userdvehiclemerchant.customer.webView.WebView_Ay;
import com.ixdarel.userdvehiclemerchant.meiTu.MeiTu_Ay;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.EntryFixture;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ShareCarModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;
import backend.Tools;
import backend.VehicleEntries;
import backend.VehicleEntryApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 营销工具：营销工具入口、专题推车与微信分享、我的分享、多图分享、主题美化。 */
@RunWith(RobolectricTestRunner.class)
public class MarketingToolsTest {

    private BackendServer mServer;
    private Store mStore;
    private Store.User mBoss;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
        mStore = mServer.store();
        mBoss = mStore.addUser("13800000001", "王老板", Store.BOSS, mStore.addMerchant("王记车行", "广东省"));
        // Saving the boss's entity as the current user gives the screens the merchant's org id and
        // mcid, which appear in every URL asserted below.
        UserProvider.getInstance().saveUserInfo(mBoss.entity());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * The URL the hub puts in the topic intent; the share URL logged later begins with it.
     */
    private String topicUrl() {
        return "http://shop.example/topicPicture/" + mBoss.merchant.orgId + "/" + mBoss.merchant.mcid + "/topicIndex.action";
    }

    /**
     * Reads the count while holding the store's monitor, and waits for an exact number, so an
     * extra log would also end in a timeout.
     */
    private void waitShareLog(final int count) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (mStore) {
                    return mStore.tools.shareLogs.size() == count;
                }
            }
        });
    }

    /**
     * A fixed car detail: dvid "321" and the car name are what the share texts and logs are
     * checked against, and price "6.8" shows as "6.8万元" on the theme template.
     */
    private static ModelDetail car() {
        ModelDetail d = new ModelDetail();
        d.setF_dvid("321");
        d.setF_carname("比亚迪 秦");
        d.setF_registerdate("2018-05");
        d.setF_mileage("3.5");
        d.setF_price("6.8");
        return d;
    }

    @Test
    public void hubOpensTopicCarsCarPickingAndMyShares() {
        // Each hub click starts an activity; getNextStartedActivity takes them off in order, so
        // each click is checked before the next.
        Activity a = Robolectric.buildActivity(YingXiaoGongJu_Ay.class).setup().get();
        a.findViewById(R.id.one_LLayout).performClick();
        Intent topic = shadowOf(a).getNextStartedActivity();
        assertEquals(WebView_Ay.class.getName(), topic.getComponent().getClassName());
        assertEquals(topicUrl(), topic.getStringExtra("url"));
        assertTrue(topic.getBooleanExtra("share", false));

        a.findViewById(R.id.two_LLayout).performClick();
        assertEquals(SelectCar_Ay.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.three_LLayout).performClick();
        Intent mine = shadowOf(a).getNextStartedActivity();
        assertEquals("我的分享", mine.getStringExtra("title"));
        assertEquals("http://shop.example/shareLog/" + mBoss.merchant.mcid + "/shareIndex.action?f_org_id="
                + mBoss.merchant.orgId, mine.getStringExtra("url"));
    }

    @Test
    public void topicPageSharesToWeChatAndLogsTheShare() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebView_Ay.class)
                .putExtra("title", "专题推车").putExtra("url", topicUrl()).putExtra("share", true);
        WebView_Ay a = Robolectric.buildActivity(WebView_Ay.class, intent).setup().get();
        WebView web = (WebView) a.findViewById(R.id.webview);
        // The page loads the URL passed in the intent.
        assertEquals(topicUrl(), shadowOf(web).getLastLoadedUrl());

        // 标题栏的分享按钮让页面执行 fenxiang_android()
        a.findViewById(R.id.ib_share).performClick();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "javascript:fenxiang_android()".equals(shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
            }
        });

        // 页面回传所选车辆，弹出微信分享框
        a.getJsData("11,12", "周末特价车", "7", "");
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return pop != null && pop.isShowing();
            }
        });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("周末特价车", ((EditText) pop.getContentView().findViewById(R.id.msg_et)).getText().toString());

        // 微信回调分享成功（WXEntryActivity 发 shareSuccess）后记下分享记录
        EventBus.getDefault().post(0, "shareSuccess");
        // The logged fields come from the values above: way "1", the car ids, the topic id, the
        // merchant's mcid, the sharing user's id, and a URL made of the topic URL followed by the
        // ids and a share id.
        waitShareLog(1);
        Tools.ShareLog log = mStore.tools.shareLogs.get(0);
        assertEquals("1", log.get("share_way"));
        assertEquals("11,12", log.get("dvidArray"));
        assertEquals("7", log.get("f_topid"));
        assertEquals(mBoss.merchant.mcid, log.get("mc_id"));
        assertEquals(mBoss.f_id, log.get("share_user"));
        assertTrue(log.get("share_url").startsWith(topicUrl() + "?dvidarray=11,12&top_id=7&share_id="));
    }

    @Test
    public void myShareHistoryOpensTheShareLogPage() {
        String url = "http://shop.example/shareLog/" + mBoss.merchant.mcid + "/shareIndex.action?f_org_id=" + mBoss.merchant.orgId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebView_Ay.class)
                .putExtra("title", "我的分享").putExtra("url", url);
        Activity a = Robolectric.buildActivity(WebView_Ay.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        // Without the share extra, the title bar's share button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ib_share).getVisibility());
    }

    @Test
    public void pickingCarsOpensTheMultiImageShareWithThem() throws Exception {
        // Picasso needs its provider registered before the list loads car images.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        String[] names = {"比亚迪", "吉利", "哈弗"};
        for (int i = 0; i < names.length; i++) {
            java.util.Map<String, String> f = new java.util.HashMap<String, String>();
            f.put("f_brand", names[i]);
            f.put("f_registerdate", "2018-05");
            f.put("f_mileage", "3.5");
            f.put("f_price", "6.8");
            // 第三辆没有图片
            f.put("imageArray", i < 2 ? mServer.url() + "/img/" + i + ".jpg" : "");
            mStore.vehicles.add(mBoss.merchant, f);
        }
        final SelectCar_Ay a = Robolectric.buildActivity(SelectCar_Ay.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recycleview_output_vehicle_manage);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        // 排序: 时间由近到远 puts the car added last first
        a.findViewById(R.id.ll__queue_vehicle_manage).performClick();
        View newestFirst = Screens.rows((RecyclerView) Screens.latestPopup().getContentView()
                .findViewById(R.id.recycleview_output_method)).get(0);
        assertEquals("时间由近到远", Screens.text(newestFirst, R.id.tv_show_output_method_list_item));
        newestFirst.performClick();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 3 && Screens.text(Screens.rows(list).get(0),
                        R.id.tv_show_output_item_content_vehicle_manage).startsWith("哈弗");
            }
        });
        // Measuring and laying out the RecyclerView at a fixed size attaches all three rows, so
        // getChildAt reaches each of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        Button next = (Button) a.findViewById(R.id.selected_bnt);
        // Clicking all three rows selects only the two with images; the imageless one raises the
        // missing-picture toast, and the button counts 2.
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).findViewById(R.id.ll_body_main).performClick();
        }
        assertEquals("      车辆图片缺失\n请上传图片后分享该车!", ShadowToast.getTextOfLatestToast());
        assertEquals("下一步(2)", next.getText().toString());

        next.performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(DuoTuFenXiang_Ay.class.getName(), share.getComponent().getClassName());
        // The parent extra tells the share screen where it came from, and the picked cars travel
        // as a serializable list of two.
        assertEquals("SelectCar_Ay", share.getStringExtra("parent"));
        ArrayList<?> cars = (ArrayList<?>) share.getSerializableExtra("shareCarModels");
        assertEquals(2, cars.size());
    }

    @Test
    public void multiImageShareWritesTheImagesAsksTheChooserAndLogsTheShare() throws Exception {
        // Coming from the detail path with an empty image list, the grid holds only the QR code,
        // already selected, so the title reads 已选择1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuoTuFenXiang_Ay.class)
                .putExtra("parent", "VehicleDetailActivity")
                .putStringArrayListExtra("imageUrls", new ArrayList<String>())
                .putExtra("modelDetail", car());
        final DuoTuFenXiang_Ay a = Robolectric.buildActivity(DuoTuFenXiang_Ay.class, intent).setup().get();
        final GridView grid = (GridView) a.findViewById(R.id.carImg_gv);
        // 只有二维码一张（选中）
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 1;
            }
        });
        assertEquals("已选择1", ((TextView) a.findViewById(R.id.titlebar_title_text)).getText().toString());

        // Save opens a dialog whose text carries the car name and a link with f_dvid=321; its copy
        // button puts exactly that text on the clipboard.
        a.findViewById(R.id.titlebar_save_button).performClick();
        TextView info = (TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.info_tv);
        assertTrue(info.getText().toString().contains("【车辆型号】 比亚迪 秦"));
        assertTrue(info.getText().toString().contains("f_dvid=321"));

        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.copy_tv).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(info.getText().toString(), clip.getText().toString());

        // 图片写成文件，交给系统的分享选择
        final Intent[] chooser = new Intent[1];
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                chooser[0] = shadowOf(a).getNextStartedActivity();
                return chooser[0] != null;
            }
        });
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));
        // 分享列表在选择器启动后即清空（真机上 Intent 已被序列化），所以看写出的文件
        File[] images = new File(com.ixdarel.userdvehiclemerchant.utils.File_util.getCarImgFolderPath()).listFiles();
        assertEquals(1, images.length);
        assertTrue(images[0].getName().endsWith(".png") && images[0].length() > 0);

        // 从分享选择返回后记下分享记录
        shadowOf(a).receiveResult(chooser[0], Activity.RESULT_OK, null);
        waitShareLog(1);
        Tools.ShareLog log = mStore.tools.shareLogs.get(0);
        assertEquals("5", log.get("share_way"));
        assertEquals("321", log.get("dvidArray"));
        assertEquals("比亚迪 秦", log.get("title"));
        assertTrue(log.get("share_url").contains("f_dvid=321"));

        // 从挑车页来的两辆车，各有两张照片：每辆取第一张，加二维码
        ArrayList<ShareCarModel> cars = new ArrayList<ShareCarModel>();
        for (int i = 0; i < 2; i++) {
            ShareCarModel model = new ShareCarModel();
            model.setF_dvid("33" + i);
            model.setImg_url(photo("a" + i) + "," + photo("b" + i));
            cars.add(model);
        }
        Activity several = Robolectric.buildActivity(DuoTuFenXiang_Ay.class, new Intent(RuntimeEnvironment.getApplication(),
                DuoTuFenXiang_Ay.class).putExtra("parent", "SelectCar_Ay").putExtra("shareCarModels", cars)).setup().get();
        final GridView covers = (GridView) several.findViewById(R.id.carImg_gv);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return covers.getAdapter().getCount() == 3;
            }
        });
    }

    /** 后台存的一张 JPEG 照片，回它的地址 */
    private String photo(String name) throws Exception {
        VehicleEntries.Photo photo = new VehicleEntries.Photo();
        photo.name = name + ".jpg";
        photo.contentType = "image/jpeg";
        photo.bytes = java.nio.file.Files.readAllBytes(EntryFixture.photo(photo.name).toPath());
        mStore.entries.photos.put(photo.name, photo);
        return mServer.url() + VehicleEntryApi.PHOTOS + photo.name;
    }

    @Test
    public void pickingAPhotoOpensTheThemeBeautify() throws Exception {
        // Writes a real 40×30 PNG into the app's files directory so the picker grid has a
        // decodable local image.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "car1.png");
        java.io.FileOutputStream out = new java.io.FileOutputStream(photo);
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(photo.getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ixdarel.userdvehiclemerchant.customer.view.SelectImg_Ay.class)
                .putStringArrayListExtra("imageUrls", urls)
                .putExtra("modelDetail", car());
        Activity a = Robolectric.buildActivity(com.ixdarel.userdvehiclemerchant.customer.view.SelectImg_Ay.class, intent).setup().get();
        final GridView grid = (GridView) a.findViewById(R.id.carImg_gv);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 1;
            }
        });
        // getView builds a fresh cell for position 0; clicking it starts the beautify screen with
        // the photo's path and the same car detail.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MeiTu_Ay.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), next.getStringExtra("imgUrl"));
        assertEquals("321", ((ModelDetail) next.getSerializableExtra("modelDetail")).getF_dvid());
    }

    @Test
    public void themeBeautifyDrawsTheTemplateSavesThePictureAndLogsTheShare() throws Exception {
        // With an empty imgUrl the first theme's template still draws four children, of which
        // index 2 holds the car name and index 3 the price with its unit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeiTu_Ay.class)
                .putExtra("imgUrl", "")
                .putExtra("modelDetail", car());
        final MeiTu_Ay a = Robolectric.buildActivity(MeiTu_Ay.class, intent).setup().get();
        final AbsoluteLayout body = (AbsoluteLayout) a.findViewById(R.id.body_ALayout);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return body.getChildCount() > 0;
            }
        });
        // 第一个主题的模板：车图、logo 和车名、价格
        RecyclerView themes = (RecyclerView) a.findViewById(R.id.zhuTi_RV);
        assertEquals(2, themes.getAdapter().getItemCount());
        assertEquals(4, body.getChildCount());
        assertEquals("比亚迪 秦", ((TextView) body.getChildAt(2)).getText().toString());
        assertEquals("6.8万元", ((TextView) body.getChildAt(3)).getText().toString());

        // Save composes the picture into a file and starts a chooser wrapping ACTION_SEND with
        // that file's URI, which must point to a non-empty file.
        a.findViewById(R.id.save_tv).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(image.getPath()).length() > 0);

        // The chooser's OK result logs share way "4" with the car's dvid.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, null);
        waitShareLog(1);
        Tools.ShareLog log = mStore.tools.shareLogs.get(0);
        assertEquals("4", log.get("share_way"));
        assertEquals("321", log.get("dvidArray"));
    }
}
