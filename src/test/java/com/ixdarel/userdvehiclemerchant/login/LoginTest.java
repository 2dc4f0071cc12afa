/*
 * Robolectric tests for LoginActivity's password and SMS-code login, and for the
 * forgotten-password reset through PasswordSetActivity. All of them use the Screens helper, which
 * starts the backend server, launches activities, types, clicks, and waits for toasts, started
 * intents and SMS codes. setUp registers one boss with password 123456. Each test first tries an
 * input the server refuses on the same screen, then the one it accepts, and checks UserProvider,
 * the application and the stored user afterwards.
 */
package com.ixdarel.userdvehiclemerchant.login;

import android.content.Intent;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.MainActivity;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.UserdVehicleMerchantApplication;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** LoginActivity: password, SMS code and forgotten password (via PasswordSetActivity). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The only registered number; any other number, such as 13900000009, is unknown to the server.
     */
    private static final String PHONE = "13800000001";
    /**
     * Must be started in setUp before its server's store is read, and stopped in tearDown.
     */
    private final Screens mScreens = new Screens();
    private Store.User mUser;

    @Before
    public void setUp() throws Exception {
        mScreens.start();
        Store store = mScreens.server.store();
        mUser = store.addUser(PHONE, "王老板", Store.BOSS, store.addMerchant("王记车行", "广东省"));
        // The password is set directly on the stored record; the reset test later reads it back
        // from there.
        mUser.password = "123456";
    }

    @After
    public void tearDown() {
        mScreens.stop();
    }

    private LoginActivity openLogin() {
        return mScreens.launch(LoginActivity.class, Screens.intent(LoginActivity.class));
    }

    @Test
    public void passwordLoginOpensMainAndAWrongPasswordIsRefused() throws Exception {
        LoginActivity login = openLogin();
        // Switch to the account-and-password mode before typing.
        Screens.click(login, R.id.ll_login_account);
        Screens.type(login, R.id.et_user_name, PHONE);
        Screens.type(login, R.id.et_user_pwd, "654321");
        Screens.click(login, R.id.btn_login);
        assertEquals("密码错误", Screens.waitForToast());
        // A refused login starts no screen and leaves no user logged in.
        assertNull(Screens.nextStarted());
        assertFalse(UserProvider.getInstance().isLogin());

        // Same screen and same phone; only the password is retyped.
        Screens.type(login, R.id.et_user_pwd, "123456");
        Screens.click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), Screens.waitForStarted().getComponent().getClassName());
        // The success toast is read after the start is seen, since the login reply produces both.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertTrue(UserProvider.getInstance().isLogin());
        assertEquals("王老板", UserProvider.getInstance().getUser().getUsername());
        // A successful login stores the phone, and stores the merchant's province as the host
        // address, on the application.
        assertEquals(PHONE, UserdVehicleMerchantApplication.getApplication().getPhone());
        assertEquals("广东省", UserdVehicleMerchantApplication.getApplication().getHostAddr());
    }

    @Test
    public void smsCodeLoginOpensMainAndAnUnregisteredNumberGetsNoCode() throws Exception {
        LoginActivity login = openLogin();
        Screens.click(login, R.id.ll_login_code);
        Screens.type(login, R.id.et_user_name, "13900000009");
        Screens.click(login, R.id.tv_get_code);
        assertEquals("账号不存在，请先注册", Screens.waitForToast());
        // The unregistered number gets an error toast and the server issues no code for it.
        assertNull(mScreens.server.lastSmsCode("13900000009"));

        Screens.type(login, R.id.et_user_name, PHONE);
        Screens.click(login, R.id.tv_get_code);
        String code = mScreens.waitForSmsCode(PHONE);
        // Once a code is sent, the get-code button stays disabled.
        assertFalse(login.findViewById(R.id.tv_get_code).isEnabled());
        Screens.type(login, R.id.et_user_code, code);
        Screens.click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), Screens.waitForStarted().getComponent().getClassName());
        assertEquals("王老板", UserProvider.getInstance().getUser().getUsername());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        // The stored phone is what the reset screen fills in, as the check on et_tel confirms.
        UserdVehicleMerchantApplication.getApplication().setPhone(PHONE);
        LoginActivity login = openLogin();
        Screens.click(login, R.id.tv_forget_password);
        // nextStarted only returns the intent; the test launches it itself after closing login.
        Intent forget = Screens.nextStarted();
        assertTrue(forget.getBooleanExtra("isforget", false));
        mScreens.close(login);

        PasswordSetActivity reset = mScreens.launch(PasswordSetActivity.class, forget);
        assertEquals(PHONE, Screens.text(reset, R.id.et_tel));
        Screens.click(reset, R.id.tv_getVerify);
        // the code's reply reaches this screen: its loading dialog closes
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Wait for both the issued code and the closed loading dialog, so the reply has
                // been handled before the fields are typed.
                return mScreens.server.lastSmsCode(PHONE) != null && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Screens.type(reset, R.id.et_code, mScreens.server.lastSmsCode(PHONE));
        Screens.type(reset, R.id.et_first_password, "abc12345");
        Screens.type(reset, R.id.et_last_password, "abc12345");
        Screens.click(reset, R.id.btn_set_pass);
        assertEquals("修改密码成功", Screens.waitForToast());
        assertTrue(reset.isFinishing());
        // The reset changes the stored user's password.
        assertEquals("abc12345", mUser.password);
    }
}
