/*
 * Robolectric tests for account creation: checking a number, SMS login for an existing number,
 * registering as a boss or as staff with an invitation code, and setting a first password or
 * skipping it. setUp registers one boss with a merchant, and NEW_PHONE stays unregistered until a
 * test signs it up. Tests launch screens through Screens, type and click, then check the next
 * started intent, the stored user and UserProvider. Where a screen would start another, the test
 * takes the intent from nextStarted and launches it itself, closing or resuming screens in the
 * order a device would.
 */
package com.ixdarel.userdvehiclemerchant.login;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.sortlistview.SortModel;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Registration: checking a number, quick SMS login, boss, staff with an
 * invitation code, and first password (or skip).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Registered in setUp.
     */
    private static final String PHONE = "13800000001";
    /**
     * Not registered, so it is the number offered the roles and the one new accounts are created
     * for.
     */
    private static final String NEW_PHONE = "13900000002";
    private final Screens mScreens = new Screens();
    private Store mStore;
    private Store.User mBoss;

    @Before
    public void setUp() throws Exception {
        mScreens.start();
        mStore = mScreens.server.store();
        // The staff test reuses this boss's merchant for its invitation.
        mBoss = mStore.addUser(PHONE, "王老板", Store.BOSS, mStore.addMerchant("王记车行", "广东省"));
    }

    @After
    public void tearDown() {
        mScreens.stop();
    }

    /**
     * The class name of the intent's target activity.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void registrationOffersTheRolesOnlyForAnUnregisteredNumber() throws Exception {
        RegisterActivity register = mScreens.launch(RegisterActivity.class, Screens.intent(RegisterActivity.class));
        Screens.type(register, R.id.et_verify_phone, PHONE);
        // Typing the number alone triggers the check; waitForText polls until the tip reflects the
        // server's answer.
        Screens.waitForText(register, R.id.tv_tip, "账号已存在，可直接登录");
        Screens.click(register, R.id.layout_boss);
        // For a registered number, tapping a role starts nothing.
        assertNull(Screens.nextStarted());

        Screens.type(register, R.id.et_verify_phone, NEW_PHONE);
        Screens.waitForText(register, R.id.tv_tip, "账号不存在？请选择身份，一步拥有您的专属定制服务");
        Screens.click(register, R.id.layout_boss);
        // For an unknown number, each role opens its verify screen and passes the number as the
        // "phone" extra.
        Intent boss = Screens.nextStarted();
        assertEquals(BossVerifyLoginActivity.class.getName(), started(boss));
        assertEquals(NEW_PHONE, boss.getStringExtra("phone"));
        Screens.click(register, R.id.layout_staff);
        Intent staff = Screens.nextStarted();
        assertEquals(StaffVerifyLoginActivity.class.getName(), started(staff));
        assertEquals(NEW_PHONE, staff.getStringExtra("phone"));
    }

    @Test
    public void existingNumberLogsInWithAnSmsCodeAndGoesOnToSetAPassword() throws Exception {
        // the login screen stays under the register screen it opened
        mScreens.launch(LoginActivity.class, Screens.intent(LoginActivity.class));
        // Launched over the login screen, as the comment above says.
        RegisterActivity register = mScreens.launch(RegisterActivity.class, Screens.intent(RegisterActivity.class));
        Screens.type(register, R.id.et_verify_phone, PHONE);
        Screens.waitForText(register, R.id.tv_tip, "账号已存在，可直接登录");
        Screens.click(register, R.id.tv_getVerify);
        Screens.type(register, R.id.et_verify_code, mScreens.waitForSmsCode(PHONE));
        Screens.click(register, R.id.btn_login);
        assertEquals(PasswordSetActivity.class.getName(), started(Screens.waitForStarted()));
        // Only the password screen starts, with no main screen alongside it.
        assertNull(Screens.nextStarted());
        // The SMS login signs in as the existing boss rather than creating a new user.
        assertEquals(mBoss.f_id, UserProvider.getInstance().getUser().getF_id());
    }

    @Test
    public void bossRegistersWithAProvinceChosenFromTheList() throws Exception {
        BossVerifyLoginActivity boss = mScreens.launch(BossVerifyLoginActivity.class,
                Screens.intent(BossVerifyLoginActivity.class).putExtra("phone", NEW_PHONE));
        // The phone passed in the extra is filled in.
        assertEquals(NEW_PHONE, Screens.text(boss, R.id.et_boss_phone));
        Screens.type(boss, R.id.et_boss_name, "李记车行");
        Screens.click(boss, R.id.tv_getVerify);
        Screens.type(boss, R.id.et_boss_code, mScreens.waitForSmsCode(NEW_PHONE));
        // no location here: the province must be chosen first
        Screens.click(boss, R.id.btn_login);
        assertEquals("请选择省份", Screens.waitForToast());

        Screens.click(boss, R.id.tv_check_city);
        // The chooser is launched from the intent the boss screen asked to start.
        final CheckCityActivity city = mScreens.launch(CheckCityActivity.class, Screens.nextStarted());
        final ListView list = city.findViewById(R.id.ProvinceList);
        // The province list fills in after the chooser starts.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("山东省".equals(((SortModel) list.getAdapter().getItem(i)).getName())) {
                // Every item named 山东省 is clicked; the loop does not stop at the first match.
                list.performItemClick(null, i, i);
            }
        }
        // Choosing a province finishes the chooser.
        assertTrue(city.isFinishing());
        mScreens.close(city);
        // Closing the chooser before resuming the boss screen shows the chosen province there, as
        // the next assertion checks.
        mScreens.resume(boss);
        assertEquals("山东省", Screens.text(boss, R.id.tv_check_city));

        Screens.click(boss, R.id.btn_login);
        assertEquals(PasswordSetActivity.class.getName(), started(Screens.waitForStarted()));
        // Registration creates a boss user with a new merchant that carries the chosen name and
        // province.
        Store.User user = mStore.userByPhone(NEW_PHONE);
        assertEquals(Store.BOSS, user.usertype);
        assertEquals("李记车行", user.merchant.name);
        assertEquals("山东省", user.merchant.province);
        assertEquals(user.f_id, UserProvider.getInstance().getUser().getF_id());
    }

    @Test
    public void staffRegistersWithTheirInvitationCodeAndAWrongCodeIsRefused() throws Exception {
        Store.Invitation invitation = new Store.Invitation();
        invitation.code = "246810";
        invitation.phone = NEW_PHONE;
        invitation.merchant = mBoss.merchant;
        // The invitation is stored under its code and tied to NEW_PHONE and the boss's merchant.
        mStore.invitations.put(invitation.code, invitation);

        StaffVerifyLoginActivity staff = mScreens.launch(StaffVerifyLoginActivity.class,
                Screens.intent(StaffVerifyLoginActivity.class).putExtra("phone", NEW_PHONE));
        Screens.type(staff, R.id.et_staff_name, "小张");
        Screens.click(staff, R.id.tv_getVerify);
        Screens.type(staff, R.id.et_staff_code, mScreens.waitForSmsCode(NEW_PHONE));
        EditText invitationCode = null;
        ViewGroup codeView = staff.findViewById(R.id.my_codeview);
        // The EditText is found among my_codeview's children; if there are several, the last one
        // is kept.
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) {
                invitationCode = (EditText) codeView.getChildAt(i);
            }
        }
        // A code that is not in the store must be refused.
        invitationCode.setText("135790");
        Screens.click(staff, R.id.btn_login);
        assertEquals("邀请码无效", Screens.waitForToast());
        assertNull(Screens.nextStarted());

        invitationCode.setText("246810");
        Screens.click(staff, R.id.btn_login);
        assertEquals(PasswordSetActivity.class.getName(), started(Screens.waitForStarted()));
        Store.User user = mStore.userByPhone(NEW_PHONE);
        assertEquals(Store.STAFF, user.usertype);
        // Same object: staff join the existing merchant rather than getting a copy.
        assertSame(mBoss.merchant, user.merchant);
        // Registering marks the invitation as used.
        assertTrue(invitation.used);
    }

    @Test
    public void newUserSetsAFirstPasswordOrSkips() throws Exception {
        // Saving the boss as the current user matches the state after registration, which the skip
        // path and later screens rely on.
        UserProvider.getInstance().saveUserInfo(mBoss.entity());
        LoginActivity login = mScreens.launch(LoginActivity.class, Screens.intent(LoginActivity.class));
        RegisterActivity register = mScreens.launch(RegisterActivity.class, Screens.intent(RegisterActivity.class));
        PasswordSetActivity skip = mScreens.launch(PasswordSetActivity.class, Screens.intent(PasswordSetActivity.class));
        // Opened without extras, the password screen offers 跳过 in the title bar.
        assertEquals("跳过", Screens.text(skip, R.id.titlebar_save_button));
        Screens.click(skip, R.id.titlebar_save_button);
        assertEquals(MainActivity.class.getName(), started(Screens.nextStarted()));
        // Skipping leaves the stored password unset.
        assertNull(mBoss.password);
        // the account screens under it close with it
        assertTrue(login.isFinishing() && register.isFinishing() && skip.isFinishing());
        // Drops the finished screens before the next round is launched.
        mScreens.closeFinished();

        mScreens.launch(LoginActivity.class, Screens.intent(LoginActivity.class));
        PasswordSetActivity set = mScreens.launch(PasswordSetActivity.class, Screens.intent(PasswordSetActivity.class));
        Screens.type(set, R.id.et_first_password, "a1b2c3");
        Screens.type(set, R.id.et_last_password, "a1b2c3");
        Screens.click(set, R.id.btn_set_pass);
        // Setting a password also logs in and opens MainActivity.
        assertEquals(MainActivity.class.getName(), started(Screens.waitForStarted()));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        assertEquals("a1b2c3", mBoss.password);
        mScreens.closeFinished();

        // logged out, the next login opens one main screen
        LoginActivity again = mScreens.launch(LoginActivity.class, Screens.intent(LoginActivity.class));
        Screens.click(again, R.id.ll_login_account);
        Screens.type(again, R.id.et_user_name, PHONE);
        Screens.type(again, R.id.et_user_pwd, "a1b2c3");
        Screens.click(again, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), started(Screens.waitForStarted()));
        // Only one main screen is started for this login; the screens finished earlier do not
        // start another.
        assertNull(Screens.nextStarted());
    }
}
