/*
 * Tests the single-purpose screens: the introduction Page, the Author web page, and AboutUs with
 * its store, share and suggest buttons. Buttons are clicked and the intent each one started is
 * read back from the activity's shadow. installApp adds fake handlers to the Robolectric package
 * manager, and checkActivities(true) makes starting an intent that nothing handles throw. That
 * lets each test reach both the normal path and the fallback toast or web link.
 */
package com.raldetro.riyadalsaalihin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Prefix of the web store links used when no store app takes the market: intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/";

    private static AboutUs about() {
        return App.fromMenuButton(R.id.about_btn);
    }

    /** Installs an app that takes the given intent. */
    private static void installApp(String packageName, Intent takes) {
        // Registers an activity in the given package for intents equal to takes. The class name is
        // only built from the package name.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(takes, info);
    }

    /**
     * Clicks the button and returns the intent it started, or null if it started none.
     */
    private static Intent clickForIntent(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void introductionFromFirstRowShowsTheAuthorsText() {
        AppMenu menu = App.launch();
        App.tapRow(menu, 0);
        Page page = App.next(menu);
        // Row 0's Page shows the desc_author string, with its own fixed toolbar title.
        assertEquals(page.getString(R.string.desc_author), App.text(page, R.id.txt_page));
        assertEquals("مقدمة المؤلف الإمام النووى", App.text(page, R.id.toolbar_title));
    }

    @Test
    public void authorButtonLoadsTheShippedAuthorPage() throws Exception {
        Author author = App.fromMenuButton(R.id.author_btn);
        assertEquals("file:///android_asset/content/author.html", shadowOf(author.webView).getLastLoadedUrl());
        try (InputStream in = author.getAssets().open("content/author.html")) {
            // read() returns -1 on an empty file, so a value above 0 proves the shipped page has
            // content.
            assertTrue(in.read() > 0);
        }
        assertEquals("ترجمة الإمام النووي", App.text(author, R.id.toolbar_title));
    }

    @Test
    public void aboutFromButtonOrLastRowShowsTextAndToast() {
        AppMenu menu = App.launch();
        App.tapRow(menu, 21);
        // Row 21 and the about button must both show the same header, body and title. Only the
        // latest toast is checked, after both screens have been created.
        for (AboutUs about : new AboutUs[] {App.next(menu), about()}) {
            assertEquals(about.getString(R.string.about_app_header), App.text(about, R.id.tv_about_app_header));
            assertEquals(about.getString(R.string.about_app_body), App.text(about, R.id.tv_about_app_body));
            assertEquals("عن التطبيق", App.text(about, R.id.toolbar_title));
        }
        assertEquals("نرجو قراءة الفاتحة لسيدنا النبي وآل بيته وجميع موتى المسلمين",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAndMoreAppsOpenTheStoreAppOrElseTheWebStore() {
        AboutUs about = about();
        String id = about.getPackageName();
        // Activity checks are off, so the market: intents start even with no handler. Rate uses
        // details?id= with the package name, and more apps uses developer?q=.
        assertEquals(Uri.parse("market://details?id=" + id), clickForIntent(about, R.id.btn_rate).getData());
        assertEquals(Uri.parse("market://developer?q=Example+Developer"),
                clickForIntent(about, R.id.btn_myapps).getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + "details?id=" + id));
        Intent webDeveloper = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE + "developer?id=Example+Developer"));
        installApp("org.browser", web);
        installApp("org.browser", webDeveloper);
        // Once unresolved starts throw and only the web links are handled, both buttons fall back
        // to the web store: details?id= for rate and developer?id= for more apps.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web.getData(), clickForIntent(about, R.id.btn_rate).getData());
        assertEquals(webDeveloper.getData(), clickForIntent(about, R.id.btn_myapps).getData());
    }

    @Test
    public void shareOffersEachTextAppTheHeaderAndStoreLinkOrSaysThereIsNone() {
        AboutUs about = about();
        about.findViewById(R.id.btn_share).performClick();
        // With no ACTION_SEND handler installed, share only toasts.
        assertEquals("There are no sharing apps installed", ShadowToast.getTextOfLatestToast());

        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain");
        installApp("org.mail", text);
        installApp("org.chat", text);
        // With two text apps, share starts a chooser: org.mail's intent is the main one and
        // org.chat's is the only initial extra. The text is the about header, a newline, then the
        // web details link.
        Intent chooser = clickForIntent(about, R.id.btn_share);
        Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("org.mail", first.getPackage());
        assertEquals("org.chat", ((Intent) others[0]).getPackage());
        assertEquals(1, others.length);
        assertEquals(about.getString(R.string.about_app_header) + "\n" + STORE + "details?id=" + about.getPackageName(),
                first.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void suggestOpensMailChooserOrSaysThereIsNoMailApp() {
        AboutUs about = about();
        // The suggest button starts a chooser around a message/rfc822 intent whose subject is the
        // app name, a dash and the suggest string.
        Intent mail = clickForIntent(about, R.id.btn_suggest).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(about.getString(R.string.app_name) + "-" + about.getString(R.string.suggest),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // No mail handler is registered, so once unresolved starts throw, the button shows a toast
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.btn_suggest).performClick();
        assertEquals("There are no email clients installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolbarArrowClosesEachScreen() {
        AppMenu menu = App.launch();
        // Intents are taken in start order: the first next() gets row 0's Page, and the second
        // gets row 7's Pages.
        App.tapRow(menu, 0);
        Page page = App.next(menu);
        App.tapRow(menu, 7);
        Activity[] screens = {page, App.next(menu), App.fromMenuButton(R.id.author_btn), about()};
        for (Activity screen : screens) {
            // Clicks every ImageButton in the toolbar, the navigation arrow among them, and
            // expects the screen to finish.
            App.tapToolbarArrow(screen);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
