/*
 * Static helpers for Robolectric tests of the wallet, payment and order screens, working against
 * the fake backend's store. login and openedAccount put a logged-in boss and a ready wallet into
 * the store before any screen runs. start, launch and follow build activities and record each
 * controller in one shared list, and closeAll tears that list down between tests. The wait helpers
 * poll through Backend.waitFor until a started screen, toast, dialog or popup appears. The typing
 * helpers reach into views by id, child type or tag.
 */
package com.ixdarel.userdvehiclemerchant.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.Backend;
import com.ixdarel.userdvehiclemerchant.user.UserProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.Store;
import backend.Wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the wallet, payment and order screens: a logged-in boss, screens started and followed, pay passwords typed. */
public final class WalletScreens {

    /**
     * Shared values: login uses PHONE, and openedAccount stores PASSWORD and EMAIL, so a test can
     * type PASSWORD into the pay password popup and have it match.
     */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "135790";
    public static final String EMAIL = "boss@carshop.example";

    private WalletScreens() {
    }

    /**
     * Every controller launched here, oldest first. The list is static, so it spans tests until
     * closeAll empties it.
     */
    private static final List<ActivityController<?>> sStarted = new ArrayList<>();

    /**
     * Each call adds a new merchant and a boss user to the store. It saves the user's entity in
     * UserProvider so the screens see someone logged in.
     */
    public static Store.User login(BackendServer server) {
        Store store = server.store();
        Store.User boss = store.addUser(PHONE, "王老板", Store.BOSS, store.addMerchant("王记车行", "广东省"));
        UserProvider.getInstance().saveUserInfo(boss.entity());
        return boss;
    }

    /** The state a finished account opening leaves (phone checked, pay password, e-mail); no money, no quota. */
    public static Wallets.Wallet openedAccount(Store store, Store.User user) {
        // The fields are set on the wallet object the store hands back. No balance is deposited
        // and no quota is set here.
        Wallets.Wallet w = store.wallets.wallet(user.f_id);
        w.phoneVerified = true;
        w.password = PASSWORD;
        w.email = EMAIL;
        w.open = true;
        return w;
    }

    public static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        // Builds an explicit intent from the application context. Null extras leave it bare.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return launch(screen, intent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // The controller is recorded before setup() runs create, start and resume, so closeAll
        // still reaches it if setup throws.
        sStarted.add(controller);
        return controller.setup().get();
    }

    /** Waits until `from` asks for another screen, checks which, and returns the intent. */
    public static Intent waitNext(final Activity from, Class<? extends Activity> expected) throws Exception {
        // The anonymous callable can only capture final locals, so it passes the intent out
        // through this one-element array.
        final Intent[] next = new Intent[1];
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity takes the queued intent off the shadow. If an older,
                // unrelated start is still queued, that one is returned and the assertion below
                // fails.
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Starts the screen `from` asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // The intent is passed on unchanged, so any extras the first screen put in reach the new
        // one.
        return launch(expected, waitNext(from, expected));
    }

    public static void closeAll() {
        // Tears down newest first, as a back stack unwinds. A controller whose activity is already
        // gone throws, and the exception is swallowed so the rest still close.
        for (int i = sStarted.size() - 1; i >= 0; i--) {
            try {
                sStarted.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed
            }
        }
        // Clearing the list keeps the next test from closing this test's screens again.
        sStarted.clear();
    }

    public static void waitToast(final String text) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is checked, so a match followed by another toast never
                // satisfies the wait. A missing toast gives null, which equals turns into false.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        Backend.waitFor(condition);
    }

    /** Waits until a dialog of this kind (Dialog.class: a plain Dialog) is showing (a loading dialog may show first). */
    public static <T extends Dialog> T waitDialog(final Class<T> kind) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Every dialog is an instance of Dialog, so Dialog.class demands the exact class
                // to skip subclasses such as a loading dialog. Other kinds accept subclasses. A
                // dismissed dialog does not count.
                return d != null && (kind == Dialog.class ? d.getClass() == Dialog.class : kind.isInstance(d)) && d.isShowing();
            }
        });
        // Reads the latest dialog again. If a newer dialog appeared since the wait ended, the cast
        // can fail.
        return kind.cast(ShadowDialog.getLatestDialog());
    }

    public static PopupWindow waitPopup() throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the most recent popup of the application is checked, and it must still be
                // showing.
                PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return pop != null && pop.isShowing();
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The id must name an EditText. An id not on the screen fails on the null view.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into a SecurityCodeView (its input is the EditText laid over the boxes). */
    public static void typeCode(View securityCodeView, String code) {
        // Only direct children are searched, and the last EditText found wins. With none, the
        // assertion fails.
        EditText input = null;
        ViewGroup group = (ViewGroup) securityCodeView;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                input = (EditText) group.getChildAt(i);
            }
        }
        assertNotNull(input);
        input.setText(code);
    }

    /** Presses the digits of a PasswordView's keypad (the pay password popup). */
    public static void pressKeys(View passwordView, String digits) {
        for (int i = 0; i < digits.length(); i++) {
            // Each key is found by a tag equal to its digit, so "135790" clicks the tags "1", "3",
            // "5", "7", "9", "0" in order. A character without a tagged key fails on null.
            passwordView.findViewWithTag(String.valueOf(digits.charAt(i))).performClick();
        }
    }
}
