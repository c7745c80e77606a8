/*
 * Robolectric tests that drive MainActivity through its toolbar, navigation drawer, page buttons
 * and dialogs, checking which asset page the WebView was asked to load. Before each test a fresh
 * resumed activity is built and its toolbar, navigation view and drawer are looked up. The helpers
 * read the last loaded URL, check the page, checked drawer item and toolbar title together, run
 * the main looper until drawer animations finish, and tap toolbar menu items and dialog buttons.
 */
package com.example.book;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * page() URLs carry this prefix, and stripping its length yields the asset path.
     */
    private static final String ASSETS = "file:///android_asset/";
    private MainActivity activity;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private DrawerLayout drawer;

    @Before
    public void start() {
        // setupActivity runs create, start and resume, so the views exist and the first page is
        // already requested.
        activity = Robolectric.setupActivity(MainActivity.class);
        toolbar = activity.findViewById(R.id.toolbar);
        navigationView = activity.findViewById(R.id.nav_view);
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    private String page() {
        // The shadow records the URL passed to loadUrl without rendering anything, so this is how
        // the tests tell which page is shown.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /**
     * Page, checked item and title must change together, so one helper checks all three.
     */
    private void assertShown(String file, int id, String title) {
        assertEquals(ASSETS + file, page());
        assertEquals(id, navigationView.getCheckedItem().getItemId());
        assertEquals(title, toolbar.getTitle().toString());
    }

    /**
     * Idling for a second of fake time runs the posted animation steps. computeScroll then ends
     * the scroll, and a final idle runs whatever that posted, so isOpen shows the settled state.
     */
    private void settleDrawer() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
    }

    private AlertDialog clickMenu(int id) {
        // The tap is handled at once, so the dialog it shows is the latest one. The cast fails if
        // that dialog is not an AlertDialog.
        toolbar.getMenu().performIdentifierAction(id, 0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the dismissal and listener work posted to the main looper before the caller
        // asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startShowsFirstPageWithToolbarAsActionBar() {
        // The title shows on the toolbar only if the toolbar was installed as the action bar.
        activity.getSupportActionBar().setTitle("Sarlavha");
        assertEquals("Sarlavha", toolbar.getTitle().toString());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals(200, activity.webView.getSettings().getTextZoom());
        assertEquals(ASSETS + "boshi.htm", page());
    }

    @Test
    public void drawerSectionLoadsItsPageAndClosesDrawer() {
        // Passing false opens the drawer without animation, so it starts fully open.
        drawer.openDrawer(GravityCompat.START, false);
        navigationView.getMenu().performIdentifierAction(R.id.uch, 0);
        assertEquals(ASSETS + "uchinchi.htm", page());
        assertEquals("3-bob", toolbar.getTitle().toString());
        settleDrawer();
        assertFalse(drawer.isOpen());
    }

    @Test
    public void nextWalksAllPagesAndWrapsToStart() throws Exception {
        View next = activity.findViewById(R.id.next);
        Set<String> pages = new HashSet<>();
        // Opening each asset throws if its file is missing. After 19 clicks the cycle is back at
        // boshi.htm, and 19 distinct URLs prove no page repeats in between.
        for (int n = 0; n < 19; n++) {
            activity.getAssets().open(page().substring(ASSETS.length())).close();
            pages.add(page());
            next.performClick();
        }
        assertEquals(19, pages.size());
        assertShown("boshi.htm", R.id.bosh, "Boshi");
        next.performClick();
        assertShown("birinchi.htm", R.id.bir, "1-bob");
    }

    @Test
    public void previousFromStartWrapsToLastPage() {
        // From the first page, previous wraps round to the last one.
        activity.findViewById(R.id.previous).performClick();
        assertShown("onsakkizinchi.htm", R.id.onsakkiz, "18-bob");
    }

    @Test
    public void exitAsksFirstAndFinishesOnlyOnHa() {
        AlertDialog dialog = clickMenu(R.id.exit);
        assertEquals("Ilovadan chiqmoqchimisiz?", message(dialog));
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The first dialog is already dismissed, so a new one is opened for the positive button.
        click(clickMenu(R.id.exit), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsAuthorAndClosesOnOk() {
        AlertDialog dialog = clickMenu(R.id.haqida);
        assertTrue(message(dialog).contains("Jasur Karimov"));
        assertTrue(message(dialog).contains("jasur.karimov@mail.example"));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void upOnTopLevelPageOpensDrawer() {
        // True means the up action was handled, here by opening the drawer.
        assertTrue(activity.onSupportNavigateUp());
        settleDrawer();
        assertTrue(drawer.isOpen());
    }
}
