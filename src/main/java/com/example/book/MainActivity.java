/*
 * Shows a book of local HTML pages in a WebView inside a drawer-and-toolbar activity, with an
 * options menu for an exit prompt and an info dialog. onCreate wires the toolbar, drawer and
 * navigation controller, configures the WebView and opens the first page through OpenPage.
 * OpenPage is the single place that loads a page and updates the shared fields nextPageId,
 * previousPageId and currentPageId. The drawer listener and the next/previous buttons all go
 * through OpenPage, so those fields always describe the page on screen.
 */
package com.example.book;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity {
    private AppBarConfiguration mAppBarConfiguration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);   //toolbar
        setSupportActionBar(toolbar);   //toolbar
        DrawerLayout drawer = findViewById(R.id.drawer_layout);    //Navigation view
        NavigationView navigationView = findViewById(R.id.nav_view);   //Navigation view
        // These six destinations count as top-level, so the toolbar shows the drawer icon rather
        // than an up arrow when any of them is current.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.bosh, R.id.bir, R.id.ikki, R.id.uch, R.id.turt, R.id.besh)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        // setupWithNavController installs a listener on the drawer, but the
        // setNavigationItemSelectedListener call below replaces it, so drawer taps reach OpenPage
        // instead of the NavController.
        NavigationUI.setupWithNavController(navigationView, navController);
        // Must be assigned before OpenPage runs, because OpenPage calls loadUrl on this field.
        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();    //webview
        webSettings.setJavaScriptEnabled(true); //webview
        // Together with the wide viewport, the page is laid out at the width its viewport meta
        // asks for, then zoomed out to fit the screen.
        webSettings.setLoadWithOverviewMode(true); //webview
        webSettings.setUseWideViewPort(true);   //webview
        // The value is a percentage, so 200 renders text at double its normal size.
        webSettings.setTextZoom(200);   //webview
        webView.loadUrl("file:///android_asset/boshi.htm"); //webview
        webView.canGoBack(); //webview
        webView.canGoForward(); //webview
        int id=R.id.bosh;
        nextPageId=id;
        // Opening the first page fills the three page ids, so the next and previous buttons have
        // targets before the user does anything.
        OpenPage(id);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                final int id = item.getItemId();
                // The toolbar title follows the chosen drawer entry.
                toolbar.setTitle(item.getTitle());
                OpenPage(id);
                drawer.closeDrawer(Gravity.START);
                // Returning true tells the NavigationView the selection was handled, so the item
                // is shown as checked.
                return true;
            }
        });
        FloatingActionButton next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the ring built by OpenPage; on the last page, onsakkiz, this wraps to
                // bosh.
                OpenPage(nextPageId);
                // Marks the drawer entry of the page just opened, so the title on the next line
                // can be read back from the checked item and matches that entry's text.
                navigationView.setCheckedItem(currentPageId);
                toolbar.setTitle(navigationView.getCheckedItem().getTitle().toString());
            }
        });
        FloatingActionButton prev = findViewById(R.id.previous);
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On bosh this wraps back to onsakkiz, because OpenPage stores onsakkiz as bosh's
                // previous page.
                OpenPage(previousPageId);
                navigationView.setCheckedItem(currentPageId);
                toolbar.setTitle(navigationView.getCheckedItem().getTitle().toString());
            }
        });
        }
    /**
     * Page ids written only by OpenPage and read by the button listeners; each holds a menu item
     * id from R.id.
     */
    int nextPageId,previousPageId,currentPageId; String s1,s2; WebView webView;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        //dialog
        menu.findItem(R.id.exit).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                // setCancelable(false) means Back or a tap outside does not dismiss the dialog, so
                // the two buttons are the only way out.
                builder.setMessage("Ilovadan chiqmoqchimisiz?")
                        .setCancelable(false)
                        .setPositiveButton("Ha", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // Closes the activity, which leaves the app if this is its only
                                // screen.
                                MainActivity.this.finish();
                            }
                        })
                        .setNegativeButton("Yo'q", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // Dismisses the dialog and keeps the activity running.
                                dialog.cancel();
                            }
                        })
                .setTitle("Chiqish");
                builder.setIcon(getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
                // Replaces the title set in the chain above, so the dialog shows the app name.
                builder.setTitle(R.string.app_name);
                builder.show();
                // Returning false does not consume the click, so normal menu handling still runs
                // after the dialog is shown.
                return false;
            }
        });
        //dialog
        menu.findItem(R.id.haqida).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_info));
                builder.setTitle(R.string.app_name);
                // The message is parsed as HTML so its labels appear in bold; a line break
                // separates the two entries.
                builder.setMessage(Html.fromHtml("<font family='Georgia'><b>Ilova muallifi: </b></font><font family='Comic sans MS'>Jasur Karimov</font>"+"<br><font family='Georgia'><b>e-mail: </b><font family='Comic sans MS'>jasur.karimov@mail.example</font>"));
                builder.setPositiveButton("OK",null);
                builder.create().show();
                return false;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Tries the NavController's up navigation first and falls back to the default behaviour
        // when it has nothing to do.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }
    /**
     * Maps a drawer item id to an asset page and records its neighbours, forming a ring of 19
     * pages from bosh through onsakkiz and back to bosh. For example, OpenPage(R.id.ikki) loads
     * ikkinchi.htm and sets next to uch, previous to bir and current to ikki. The listeners then
     * call setCheckedItem with currentPageId, so each id listed here needs a matching item in the
     * drawer menu.
     */
    public void OpenPage(int id){
        switch (id){
            // Previous wraps to the last page, so the ring has no dead end going backwards.
            case R.id.bosh:{
                webView.loadUrl("file:///android_asset/boshi.htm");
                nextPageId=R.id.bir;
                previousPageId=R.id.onsakkiz;
                currentPageId=R.id.bosh;
            }break;

            case R.id.bir:{
                webView.loadUrl("file:///android_asset/birinchi.htm");
                nextPageId=R.id.ikki;
                previousPageId=R.id.bosh;
                currentPageId=R.id.bir;
            }break;

            case R.id.ikki:{
                webView.loadUrl("file:///android_asset/ikkinchi.htm");
                nextPageId=R.id.uch;
                previousPageId=R.id.bir;
                currentPageId=R.id.ikki;
            }break;
            case R.id.uch:{
               webView.loadUrl("file:///android_asset/uchinchi.htm");
                nextPageId=R.id.turt;
                previousPageId=R.id.ikki;
                currentPageId=R.id.uch;
            }break;
            case R.id.turt:{
                webView.loadUrl("file:///android_asset/turtinchi.htm");
                nextPageId=R.id.besh;
                previousPageId=R.id.uch;
                currentPageId=R.id.turt;
            }break;
            case R.id.besh:{
                webView.loadUrl("file:///android_asset/beshinchi.htm");
                nextPageId=R.id.olti;
                previousPageId=R.id.turt;
                currentPageId=R.id.besh;
            }break;
            case R.id.olti:{
                webView.loadUrl("file:///android_asset/oltinchi.htm");
                nextPageId=R.id.yetti;
                previousPageId=R.id.besh;
                currentPageId=R.id.olti;
            }break;
            case R.id.yetti:{
                webView.loadUrl("file:///android_asset/yettinchi.htm");
                nextPageId=R.id.sakkiz;
                previousPageId=R.id.olti;
                currentPageId=R.id.yetti;
            }break;
            case R.id.sakkiz:{
                webView.loadUrl("file:///android_asset/sakkizinchi.htm");
                nextPageId=R.id.toqqiz;
                previousPageId=R.id.yetti;
                currentPageId=R.id.sakkiz;
            }break;
            case R.id.toqqiz:{
                webView.loadUrl("file:///android_asset/tuqqizinchi.htm");
                nextPageId=R.id.on;
                previousPageId=R.id.sakkiz;
                currentPageId=R.id.toqqiz;
            }break;
            case R.id.on:{
                webView.loadUrl("file:///android_asset/oninchi.htm");
                nextPageId=R.id.onbir;
                previousPageId=R.id.toqqiz;
                currentPageId=R.id.on;
            }break;
            case R.id.onbir:{
                webView.loadUrl("file:///android_asset/onbirinchi.htm");
                nextPageId=R.id.onikki;
                previousPageId=R.id.on;
                currentPageId=R.id.onbir;
            }break;
            case R.id.onikki:{
                webView.loadUrl("file:///android_asset/onikkinchi.htm");
                nextPageId=R.id.onuch;
                previousPageId=R.id.onbir;
                currentPageId=R.id.onikki;
            }break;
            case R.id.onuch:{
                webView.loadUrl("file:///android_asset/onuchinchi.htm");
                nextPageId=R.id.onturt;
                previousPageId=R.id.onikki;
                currentPageId=R.id.onuch;
            }break;
            case R.id.onturt:{
                webView.loadUrl("file:///android_asset/onturtinchi.htm");
                nextPageId=R.id.onbesh;
                previousPageId=R.id.onuch;
                currentPageId=R.id.onturt;
            }break;
            case R.id.onbesh:{
                webView.loadUrl("file:///android_asset/onbeshinchi.htm");
                nextPageId=R.id.onolti;
                previousPageId=R.id.onturt;
                currentPageId=R.id.onbesh;
            }break;
            case R.id.onolti:{
                webView.loadUrl("file:///android_asset/onoltinchi.htm");
                nextPageId=R.id.onyetti;
                previousPageId=R.id.onbesh;
                currentPageId=R.id.onolti;
            }break;
            case R.id.onyetti:{
                webView.loadUrl("file:///android_asset/onyettinchi.htm");
                nextPageId=R.id.onsakkiz;
                previousPageId=R.id.onolti;
                currentPageId=R.id.onyetti;
            }break;
            // Next wraps to the first page, closing the ring going forwards.
            case R.id.onsakkiz:{
                webView.loadUrl("file:///android_asset/onsakkizinchi.htm");
                nextPageId=R.id.bosh;
                previousPageId=R.id.onyetti;
                currentPageId=R.id.onsakkiz;
            }break;
            // Any id not listed, such as a drawer item outside the ring, loads nothing and leaves
            // all three page ids unchanged.
            default:break;
        }
    }
}
