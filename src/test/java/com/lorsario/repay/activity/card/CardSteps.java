package com.lorsario.repay.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.account.LoginActivity;
import com.lorsario.repay.activity.account.RegisterActivity;
import com.lorsario.repay.activity.myaccount.AuthenticationActivity;
import com.lorsario.repay.activity.myaccount.SelectBankActivity;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.service.SyncService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

/**
 * What a person does on the card screens and the real-name step they rest on, through the app's
 * own screens and the stand-in.
 */
public final class CardSteps {
    static final long WAIT = 8000;

    private CardSteps() {
    }

    public static BackendServer start() throws Exception {
        BackendServer server = AppHost.server();
        AppHost.grantInstallPermissions();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return server;
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static boolean waitFor(java.util.function.BooleanSupplier condition) {
        return AppHost.runUntil(condition, WAIT);
    }

    /** Whether a toast with this text was shown, plain or in the app's toast layout. */
    public static boolean toastShown(String text) {
        if (ShadowToast.showedToast(text)) return true;
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && texts(toast.getView()).contains(text)) return true;
        }
        return false;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Registers with the SMS code and logs in, as on the account screens. */
    public static void signUp(BackendServer server, String phone) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edit_phone, phone);
        type(register, R.id.edit_pw, "secret1");
        type(register, R.id.edit_pw_comfirm, "secret1");
        register.onGetMessageClick(null);
        assertTrue(waitFor(() -> server.lastSmsCode(phone) != null));
        type(register, R.id.edit_checkcode, server.lastSmsCode(phone));
        ((CheckBox) register.findViewById(R.id.check_ok)).setChecked(true);
        register.onRegistClick(null);
        assertTrue(waitFor(() -> register.getSupportFragmentManager().findFragmentByTag("dialog") != null));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.loginAccountEdt, phone);
        type(login, R.id.loginPwdEdt, "secret1");
        login.onLoginClick(null);
        assertTrue(waitFor(login::isFinishing));
        assertEquals(phone, UserSession.getInstance().getPhone());
        // The main screen that login opens starts the sync of the account and the real-name state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        Intent sync = shadowOf(main).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        // The session outlives a test in this host: the sync's answer, not an earlier test's, counts.
        UserSession.getInstance().setAuthEntity(new UserAuthEntity());
        Robolectric.buildIntentService(SyncService.class, sync).create().handleIntent();
        assertTrue(waitFor(() -> UserSession.getInstance().getAccount() != null
                && phone.equals(UserSession.getInstance().getAccount().getPhoneNo())
                && UserSession.getInstance().getAuthEntity() != null
                && UserSession.getInstance().getAuthEntity().getStatus() != null));
        main.finish();
    }

    /** Fills the real-name form, the validity date by its date picker; the screen's button sends it. */
    public static void fillRealName(AuthenticationActivity screen, String name, String sid) {
        assertTrue(waitFor(() -> screen.findViewById(R.id.realNameEdit).isShown()));
        type(screen, R.id.realNameEdit, name);
        type(screen, R.id.idNumberEdit, sid);
        type(screen, R.id.cardNoEdit, "6225881234567890");
        type(screen, R.id.phoneEdit, RESERVED_PHONE);
        screen.onDataPickClick(null);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2036, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> ((TextView) screen.findViewById(R.id.validDateText)).getText().length() > 0));
    }

    /**
     * The real-name step through its screen, then the account sync that brings the account's
     * attestation 02. The licence part of the account (scanCsn) stays as the stand-in gave it.
     */
    public static void realNameDone(String name, String sid) {
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        fillRealName(screen, name, sid);
        screen.onAuthClick(null);
        assertEquals("认证成功", confirm(screen));
        assertTrue(waitFor(() -> "02".equals(UserSession.getInstance().getAuthEntity().getStatus())));
        screen.finish();
        Robolectric.buildIntentService(SyncService.class,
                SyncService.newSyncIntent(RuntimeEnvironment.getApplication(), 1)).create().handleIntent();
        assertTrue(waitFor(() -> "02".equals(UserSession.getInstance().getAccount().getAttestation())));
    }

    static MainActivity cardTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomMenuCardLin).performClick();
        AppHost.runUntil(() -> false, 1500);
        return main;
    }

    static boolean showing(Activity screen, String text) {
        return AppHost.texts(screen).contains(text);
    }

    /** Waits until the screen shows all these texts. */
    public static void assertShows(Activity screen, String... texts) {
        List<String> wanted = java.util.Arrays.asList(texts);
        if (!waitFor(() -> AppHost.texts(screen).containsAll(wanted))) {
            throw new AssertionError("wanted " + wanted + " on " + screen.getClass().getSimpleName()
                    + ", which shows " + AppHost.texts(screen));
        }
    }

    public static String dialogText(AppCompatActivity screen) {
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("dialog");
        if (dialog == null || dialog.getView() == null || dialog.isRemoving()) return null;
        return ((TextView) dialog.getView().findViewById(R.id.txt_msg)).getText().toString();
    }

    /** Waits for the screen's dialog and answers it with its right-hand button. */
    public static String confirm(AppCompatActivity screen) {
        assertTrue(waitFor(() -> dialogText(screen) != null));
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("dialog");
        String text = dialogText(screen);
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        AppHost.runUntil(() -> false, 200);
        return text;
    }

    /** Taps the entry of the screen's drop-down menu. */
    public static void menu(String entry) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView list = (ListView) ((LinearLayout) popup.getContentView()).getChildAt(1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row).getText().toString().equals(entry)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    private static final java.util.Map<Activity, ShadowActivity.IntentForResult> startedFor = new java.util.HashMap<>();

    /** The latest screen of this type started for a result, or null; other starts are passed over. */
    private static ShadowActivity.IntentForResult started(Activity from, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult found = null;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (type.getName().equals(next.intent.getComponent().getClassName())) found = next;
        }
        return found;
    }

    /** Opens the screen of this type that the given one starts for a result. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult[] start = {null};
        assertTrue("not started: " + type.getSimpleName(), waitFor(() -> (start[0] = started(from, type)) != null));
        T screen = Robolectric.buildActivity(type, start[0].intent).setup().get();
        startedFor.put(screen, start[0]);
        return screen;
    }

    /** Opens the latest screen of this type that the given one started. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] found = {null};
        assertTrue("not started: " + type.getSimpleName(), waitFor(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        }));
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    public static void giveBack(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(startedFor.remove(child).intent, shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        AppHost.runUntil(() -> false, 200);
    }

    /** Chooses the bank on the bank list the screen opened. */
    static void chooseBank(Activity from, String bank) {
        SelectBankActivity select = open(from, SelectBankActivity.class);
        RecyclerView list = select.findViewById(R.id.bankList);
        assertTrue(waitFor(() -> row(list, bank) != null));
        row(list, bank).performClick();
        giveBack(from, select);
    }

    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The device's location, as its network provider reports it to whoever listens now. */
    public static void locate() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
    }

    /** Asks for an SMS code by the screen's button and returns it once the app says it was sent. */
    public static String smsCode(BackendServer server, Runnable ask, String phone) {
        String before = server.lastSmsCode(phone);
        int shown = ShadowToast.shownToastCount();
        ask.run();
        // Each code the stand-in sends is a new string, even with the same digits.
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > shown && server.lastSmsCode(phone) != before));
        return server.lastSmsCode(phone);
    }

    /**
     * Fills the settlement-card form, chooses the bank, asks for the SMS code and saves; returns
     * the success dialog's text.
     */
    public static String saveBankCard(BackendServer server, AddBankCardActivity screen, String cardNo, String bank) {
        type(screen, R.id.bankcardNo, cardNo);
        type(screen, R.id.confimBankcardNo, cardNo);
        type(screen, R.id.tv_usertel, "13900001111");
        screen.onChooseBankClick(null);
        chooseBank(screen, bank);
        String phone = UserSession.getInstance().getPhone();
        type(screen, R.id.verifyCodeEdt, smsCode(server, () -> screen.onGetMessageClick(null), phone));
        screen.findViewById(R.id.saveBtn).performClick();
        return confirm(screen);
    }

    public static final String RESERVED_PHONE = "13900002222";

    public static void addSettlementCard(BackendServer server, String cardNo, String bank) {
        AddBankCardActivity screen = Robolectric.buildActivity(AddBankCardActivity.class,
                AddBankCardActivity.createIntent(RuntimeEnvironment.getApplication(), "BankAccountActivity", "添加银行卡"))
                .setup().get();
        assertEquals("绑定成功", saveBankCard(server, screen, cardNo, bank));
    }

    /** Opens the add screen as the licence gate would after a pass, and fills the form. */
    static AddCreditCardActivity creditCardForm(String cardNo) {
        AddCreditCardActivity screen = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        type(screen, R.id.cardNumEdt, cardNo);
        type(screen, R.id.cvn2Edt, "123");
        type(screen, R.id.validityDataEdt, "1228");
        type(screen, R.id.phoneEdt, RESERVED_PHONE);
        screen.onSelectBankLinClick(null);
        chooseBank(screen, "招商银行");
        type(screen, R.id.accountantBillDataEdt, "05");
        type(screen, R.id.paymentDataEdt, "22");
        type(screen, R.id.cardLimitEdt, "20000");
        return screen;
    }

    /** Sends the tied-card form and waits for the SMS code that the card's reserved phone gets. */
    public static String askTieCode(BackendServer server, AddTiedCardActivity tie) {
        String before = server.lastSmsCode(RESERVED_PHONE);
        tie.findViewById(R.id.btnAddCard).performClick();
        locate();
        // Each code the stand-in sends is a new string, even with the same digits.
        assertTrue(waitFor(() -> server.lastSmsCode(RESERVED_PHONE) != before
                && tie.findViewById(R.id.trVerifyCode).getVisibility() == View.VISIBLE));
        return server.lastSmsCode(RESERVED_PHONE);
    }

    /** The tied-card step that the add or pay screen opens for the new card, with the right SMS code. */
    public static void tieCard(BackendServer server, Activity add) {
        AddTiedCardActivity tie = open(add, AddTiedCardActivity.class);
        type(tie, R.id.identifyingCodeEdt, askTieCode(server, tie));
        tie.findViewById(R.id.btnAddCard).performClick();
        locate();
        assertEquals("绑定信用卡成功", confirm(tie));
        giveBack(add, tie);
    }

    static final String UNPAID = "验证交易未支付，支付成功后添加信用卡";

    /** Sends the filled add screen through the tied-card step to the verification charge. */
    static void submitCreditCard(BackendServer server, AddCreditCardActivity add) {
        add.findViewById(R.id.btnAddCard).performClick();
        tieCard(server, add);
        assertTrue(waitFor(() -> {
            locate();
            return toastShown(UNPAID);
        }));
    }

    /** Adds a credit card through its screens, and the test pays its verification charge. */
    public static void addCreditCard(BackendServer server, String cardNo) {
        submitCreditCard(server, creditCardForm(cardNo));
        List<String> orders = server.orderIds(UserSession.getInstance().getPhone());
        server.markPaid(orders.get(orders.size() - 1));
    }

    /** The card tab's list, a header, the cards and the add item. */
    static RecyclerView cardList(MainActivity main) {
        return main.fragments.get(2).getView().findViewById(R.id.list);
    }
}
