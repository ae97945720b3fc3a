/*
 * Checks the app's web screens without loading any page. Each test opens a screen the way the app
 * does, or builds it with the extras the app would pass, then reads the address its WebView was
 * given and its settings. Page loading is played by calling the WebView client's callbacks by
 * hand, which drives the loading dialogs. Back handling is checked through both the title bar's
 * button and the back key. The H5 page's X5 WebView is read through the system WebView under it,
 * and one test feeds it a range of links to show which hosts it keeps and which links it hands to
 * other apps.
 */
package com.lorsario.repay.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.selvidex.h5.cross2sdk.LoadH5GameActivity;

import com.lorsario.repay.AppHost;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.account.RegisterActivity;
import com.lorsario.repay.activity.mainfragment.TabSteps;
import com.lorsario.repay.activity.repay.PlanSteps;
import com.lorsario.repay.activity.myaccount.NoticeActivity;
import com.lorsario.repay.adapter.AdvertisementAdapter;
import com.lorsario.repay.entity.ADEntity;
import com.lorsario.repay.entity.Notice;
import com.lorsario.repay.fragment.HomeMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The app's web screens. WebViews load nothing here: a test reads what the app gave its WebView
 * and plays the WebView's own callbacks to the app's clients.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Reads every activity the screen has started, for up to 8000 ms, keeping the last one of the
     * wanted class and skipping the rest. It then builds that activity from its intent so its
     * extras reach it.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] found = {null};
        assertTrue("not started: " + type.getSimpleName(), AppHost.runUntil(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        }, 8000));
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The system WebView under the H5 page's X5 WebView, which has no X5 core here. */
    private static WebView h5System(LoadH5GameActivity screen) {
        // The ids come from the H5 library's own R class, not the app's.
        com.tencent.smtt.sdk.WebView x5 = screen.findViewById(cn.selvidex.h5.cross2sdk.R.id.web_h5);
        // With no X5 core, getView hands back the plain system WebView that does the loading.
        return (WebView) x5.getView();
    }

    private static ShadowWebView h5WebView(LoadH5GameActivity screen) {
        // Robolectric's shadow records the last address loaded and the client set on the WebView.
        return shadowOf(h5System(screen));
    }

    private static LoadH5GameActivity h5Page(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadH5GameActivity.class);
        // With a null link the extra is left off, so the page gets no link at all.
        if (link != null) intent.putExtra("loadh5gameactivity_channel_link", link);
        return Robolectric.buildActivity(LoadH5GameActivity.class, intent).setup().get();
    }

    @Test
    public void registrationAgreementOpensInTheWebScreenAndBackLeavesIt() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.btn_registrole).performClick();
        BaseWebActivity screen = follow(register, BaseWebActivity.class);
        assertEquals("用户协议", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
        ShadowWebView web = shadowOf(screen.binding.webView);
        assertEquals("http://agreement.example/files/registration.html", web.getLastLoadedUrl());
        assertTrue(screen.binding.webView.getSettings().getJavaScriptEnabled());
        // The loading dialog stays until the WebView reports the page finished.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("progressDialog") != null);
        // onPageFinished is the call the real WebView would make; the 200 ms run lets the dialog's
        // removal take effect.
        web.getWebViewClient().onPageFinished(screen.binding.webView, web.getLastLoadedUrl());
        AppHost.runUntil(() -> false, 200);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("progressDialog"));
        // The title bar's back button finishes the screen; the second opening checks that the
        // hardware back key does too.
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());

        register.findViewById(R.id.btn_registrole).performClick();
        BaseWebActivity again = follow(register, BaseWebActivity.class);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aNoticeAndAnAdOpenTheirPagesInTheWebScreen() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        java.util.ArrayList<Notice> notices = new java.util.ArrayList<>();
        // A notice whose content type is 2 carries its page's address as its content, and the
        // screen opens that address under the notice's title.
        notices.add(gson.fromJson("{\"id\":\"n1\",\"title\":\"系统升级\",\"contentType\":\"2\","
                + "\"content\":\"https://notice.example/upgrade.html\",\"time\":\"2026-12-01\"}", Notice.class));
        Intent list = new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class).putExtra("notices", notices);
        NoticeActivity noticeScreen = Robolectric.buildActivity(NoticeActivity.class, list).setup().get();
        android.support.v7.widget.RecyclerView rows = noticeScreen.findViewById(R.id.myRecyclerView);
        // A measure and layout pass makes the list bind its rows; without it getChildAt(0) would
        // have nothing to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        BaseWebActivity notice = follow(noticeScreen, BaseWebActivity.class);
        assertEquals("系统升级", ((TextView) notice.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("https://notice.example/upgrade.html", shadowOf(notice.binding.webView).getLastLoadedUrl());

        // A bare Activity hosts the banner, so the web screen it starts can be followed from it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.List<ADEntity> ads = java.util.Collections.singletonList(
                gson.fromJson("{\"explain\":\"https://ads.example/card.html\",\"path\":\"\"}", ADEntity.class));
        android.support.v4.view.ViewPager pager = new android.support.v4.view.ViewPager(home);
        // instantiateItem builds the banner's view inside the pager.
        View banner = (View) new AdvertisementAdapter(home, ads).instantiateItem(pager, 0);
        banner.performClick();
        BaseWebActivity ad = follow(home, BaseWebActivity.class);
        // Ads open under the fixed title 广告.
        assertEquals("广告", ((TextView) ad.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("https://ads.example/card.html", shadowOf(ad.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void channelPageLoadsTheAddressTheServerNames() throws Exception {
        // A signed-up user comes first; the screen then asks the server for the address of index
        // 07.
        WebSteps.signUp("13800000401");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity2.class)
                .putExtra("indexId", "07").putExtra("title", "办信用卡");
        WebActivity2 screen = Robolectric.buildActivity(WebActivity2.class, intent).setup().get();
        assertEquals("办信用卡", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
        ShadowWebView web = shadowOf(screen.binding.webView);
        // The address arrives asynchronously, so the test polls for up to 8000 ms until the
        // WebView has loaded it.
        assertTrue(AppHost.runUntil(() -> "https://pages.example/index/07.html".equals(web.getLastLoadedUrl()), 8000));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void channelPageHandsItsLinkToTheH5Page() throws Exception {
        WebSteps.signUp("13800000402");
        // The middle menu's finance services list the channel page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottomMenuAddImg).performClick();
        // The finance services list sits in the menu fragment's dialog, not in the activity's own
        // views.
        TabSteps.tap(PlanSteps.fragment(main, HomeMenuFragment.class).getDialog().findViewById(R.id.bankingServersRecycleView), "精选频道");
        WebActivity2 screen = follow(main, WebActivity2.class);
        LoadH5GameActivity h5 = follow(screen, LoadH5GameActivity.class);
        // The channel screen finishes itself once it has handed the link on.
        assertTrue(screen.isFinishing());
        // The H5 page's own header is hidden.
        assertEquals(View.GONE, h5.findViewById(cn.selvidex.h5.cross2sdk.R.id.header).getVisibility());
        ShadowWebView web = h5WebView(h5);
        assertEquals("https://h5.gamehub.example/channel", web.getLastLoadedUrl());
        WebView system = h5System(h5);
        assertTrue(system.getSettings().getJavaScriptEnabled());
        // Script in a file page the H5 page reaches reads neither other files nor other origins.
        assertFalse(system.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(system.getSettings().getAllowUniversalAccessFromFileURLs());

        // onPageStarted shows the loading dialog, and onPageFinished dismisses it.
        web.getWebViewClient().onPageStarted(system, web.getLastLoadedUrl(), null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        web.getWebViewClient().onPageFinished(system, web.getLastLoadedUrl());
        assertFalse(loading.isShowing());

        h5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only warns with a toast; the second press finishes the page.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(h5.isFinishing());
        h5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(h5.isFinishing());
    }

    @Test
    public void h5PageKeepsOnlyItsOwnHosts() {
        // The fallback address that is loaded whenever a link is refused.
        String official = "https://h5.gamehub.example";
        assertEquals("https://h5.gamehub.example/play?x=1", h5WebView(h5Page("https://h5.gamehub.example/play?x=1")).getLastLoadedUrl());
        // Surrounding spaces are trimmed, and a deeper subdomain of the allowed domain is kept.
        assertEquals("https://a.b.gamehub.example/x", h5WebView(h5Page("  https://a.b.gamehub.example/x ")).getLastLoadedUrl());
        // A link with no scheme gets https added.
        assertEquals("https://h5.gamehub.example/play", h5WebView(h5Page("h5.gamehub.example/play")).getLastLoadedUrl());
        // A foreign host falls back to the official address.
        assertEquals(official, h5WebView(h5Page("https://evil.example/phish")).getLastLoadedUrl());
        // A host that only starts with the allowed name but ends in another domain is refused too.
        assertEquals(official, h5WebView(h5Page("https://h5.gamehub.example.evil.example/")).getLastLoadedUrl());
        assertEquals(official, h5WebView(h5Page("evil.example/play")).getLastLoadedUrl());
        // A script link and a missing link fall back in the same way.
        assertEquals(official, h5WebView(h5Page("javascript:alert(1)")).getLastLoadedUrl());
        assertEquals(official, h5WebView(h5Page(null)).getLastLoadedUrl());

        // Links the page follows: payment apps open outside, the rest stays in the page.
        LoadH5GameActivity screen = h5Page("https://h5.gamehub.example/play");
        ShadowWebView web = h5WebView(screen);
        // A payment app's scheme returns true and is handed out as an ACTION_VIEW intent with the
        // same address.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(h5System(screen), "weixin://wap/pay?prepayid=1"));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", pay.getDataString());
        // An https link on the allowed host returns false, so the page loads it itself and nothing
        // is started.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(h5System(screen), "https://h5.gamehub.example/next"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
