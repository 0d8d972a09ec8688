/*
 * Hosts the drawer and the single container that shows every screen, and decides where Back goes.
 * An open drawer closes first, then a screen that registered itself handles it, and only then does
 * the default behaviour pop the back stack or finish. Drawer picks replace the container without a
 * back stack entry, whereas home rows push theirs. The native store is set up with this activity
 * before the layout and the first screen are created.
 */
package com.weltezo.addshotonforoppophotos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.weltezo.addshotonforoppophotos.Fragment.HelpSupportFragment;
import com.weltezo.addshotonforoppophotos.Fragment.HomeFragment;
import com.weltezo.addshotonforoppophotos.Fragment.SettingFragment;
import com.weltezo.addshotonforoppophotos.R;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;

/**
 * The launcher: the drawer (Home, Settings, Help & support) around the screens shown in
 * frame_container, and the banner slot adView.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout mDrawerLayout;
    /**
     * The one screen currently handling Back. It stays set until replaced, for example with null.
     */
    private OnBackPressedListener onBackPressedListener;

    static {
        // The library loads when this class is first used, so LoadClassData calls made afterwards
        // find their native methods. Without it, they fail with UnsatisfiedLinkError.
        System.loadLibrary("Native");
    }

    /** A screen that handles Back itself while it is attached. */
    public interface OnBackPressedListener {
        void doBack();
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screens read the stored settings without calling C themselves.
        LoadClassData.C(this);
        setContentView(R.layout.activity_home);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // On recreation the fragment manager restores the screen that was shown, so replacing it
        // with a new HomeFragment would throw away the screen the user was on.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                showFragment(new HomeFragment());
                break;
            case R.id.nav_settings:
                showFragment(new SettingFragment());
                break;
            case R.id.nav_help_support:
                showFragment(new HelpSupportFragment());
                break;
        }
        // The drawer closes for any item, including unknown ids, and returning true marks the item
        // as selected.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private void showFragment(Fragment fragment) {
        // No back stack entry is added, so Back from a drawer screen does not return to the one
        // shown before it.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (onBackPressedListener != null) {
            onBackPressedListener.doBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The image picker is started from this activity, so its result arrives here first and is
     * handed on to the screen in frame_container.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // findFragmentById gives whatever screen frame_container holds now, or null when it holds
        // none.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
