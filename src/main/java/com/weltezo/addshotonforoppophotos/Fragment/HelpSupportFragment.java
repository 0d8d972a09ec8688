/*
 * Shows the help-and-support menu inside a drawer-based activity, together with the build's
 * version name. onCreateView binds the fragment's own rows, and onResume reaches into the activity
 * for the ad banner, drawer, toolbar and navigation menu, then attaches this fragment as click
 * listener. onClick sends rows either to child fragments through callFragment, to an outside
 * viewer through an ACTION_VIEW intent, or to InternalBrowserActivity through callBrowser. onPause
 * undoes the drawer listener that onResume added, so the two must stay paired.
 */
package com.weltezo.addshotonforoppophotos.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.weltezo.addshotonforoppophotos.BuildConfig;
import com.weltezo.addshotonforoppophotos.R;
import com.weltezo.addshotonforoppophotos.activity.InternalBrowserActivity;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;
import com.weltezo.addshotonforoppophotos.utilities.ConnectionDetector;

public class HelpSupportFragment extends Fragment implements View.OnClickListener {

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    private TextView mTextViewToolbarTitle;
    private RelativeLayout mRelativeLayoutWebsite, mRelativeLayoutContactSupport, mRelativeLayoutSendError,
            mRelativeLayoutAboutUs, mRelativeLayoutPrivacyPolicy;
    private ImageView mToolbarImageViewNav;
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    private AdView mAdView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // On this screen the back view carries the navigation icon set in onCreateView, so
            // tapping it opens or closes the drawer instead of going back.
            case R.id.toolbar_back:
                // To check Drawer Open / Closed
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START))
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                else
                    mDrawerLayout.openDrawer(GravityCompat.START);
                // Sync the toolbar navigation icon with the drawer state
                mToggle.syncState();
                break;
            case R.id.relativelayout_contact_support:
                callFragment(new ContactSupportFragment(), "contactSupportFragment");
                break;

            case R.id.relativelayout_website:
                // The website opens in whatever external app handles ACTION_VIEW, unlike the about
                // and privacy pages, which stay inside the app through callBrowser.
                Intent shotonmaker_intent = new Intent(Intent.ACTION_VIEW);
                shotonmaker_intent.setData(Uri.parse("http://www." + "photomark.example/"));
                startActivity(shotonmaker_intent);
                break;
            case R.id.relativelayout_senderror:
                callFragment(new SendErrorFragment(), "sendErrorFragment");
                break;

            case R.id.relativelayout_aboutus:
                callBrowser("http://www.photomark.example/about-us-shot-on");
                break;
            case R.id.relativelayout_privacy_policy:
                callBrowser("http://www.photomark.example/privacy-policy-app");
                break;

        }
    }

    /**
     * Swaps the content of frame_container for the given fragment under TAG. The transaction is
     * added to the back stack unnamed, so Back returns to this help screen; commit() schedules the
     * change rather than running it at once.
     */
    private void callFragment(Fragment mFragment, String TAG) {
        FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.frame_container, mFragment, TAG);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    /**
     * The page address travels as the Intent's data Uri, not as an extra.
     */
    private void callBrowser(String websiteName) {
        Intent browserIntent = new Intent(getActivity(), InternalBrowserActivity.class);
        browserIntent.setData(Uri.parse(websiteName));
        startActivity(browserIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = View.inflate(getContext(), R.layout.fragment_help_support, null);
        // The toolbar back view is reused as the drawer button by swapping its drawable to the
        // navigation icon.
        mToolbarImageViewNav = view.findViewById(R.id.toolbar_back);
        mToolbarImageViewNav.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.navigation_icon));
        mRelativeLayoutWebsite = view.findViewById(R.id.relativelayout_website);
        mRelativeLayoutContactSupport = view.findViewById(R.id.relativelayout_contact_support);
        mRelativeLayoutSendError = view.findViewById(R.id.relativelayout_senderror);
        mRelativeLayoutAboutUs = view.findViewById(R.id.relativelayout_aboutus);
        mRelativeLayoutPrivacyPolicy = view.findViewById(R.id.relativelayout_privacy_policy);
        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        TextView textView_version = view.findViewById(R.id.textview_version_value);
        // The shown version is the build's version name, not read from the installed package.
        textView_version.setText(BuildConfig.VERSION_NAME);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh detector replaces the one from the field initializer on each resume.
        mConnectionDetector = new ConnectionDetector();
        // The banner lives in the activity layout, so it is found through getActivity() rather
        // than this fragment's view.
        mAdView = getActivity().findViewById(R.id.adView);
        // The banner is visible only when both checks pass. Because && short-circuits,
        // check_internet is not called when FO() returns false.
        if (LoadClassData.FO() && mConnectionDetector.check_internet(getContext())) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
        Toolbar mToolbar = getActivity().findViewById(R.id.toolbar);
        // A new toggle is built and registered on every resume, and onPause removes it again.
        mToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                mToolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // Registration here is undone by removeDrawerListener in onPause, so toggles built on
        // earlier resumes do not pile up on the drawer.
        mDrawerLayout.addDrawerListener(mToggle);
        // Aligns the toolbar icon with the drawer's current open or closed state right after the
        // toggle is created.
        mToggle.syncState();
        mTextViewToolbarTitle.setText(getString(R.string.nav_help_support));
        mToolbarImageViewNav.setOnClickListener(this);
        mRelativeLayoutWebsite.setOnClickListener(this);
        mRelativeLayoutContactSupport.setOnClickListener(this);
        mRelativeLayoutSendError.setOnClickListener(this);
        mRelativeLayoutAboutUs.setOnClickListener(this);
        mRelativeLayoutPrivacyPolicy.setOnClickListener(this);

        NavigationView navigation = getActivity().findViewById(R.id.nav_view);
        // Index 2 is the third item of the activity's drawer menu, so this highlight depends on
        // that menu's item order. getItem throws if the menu holds fewer than three items.
        navigation.getMenu().getItem(2).setChecked(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // This removes the same toggle instance that the matching onResume created and registered.
        mDrawerLayout.removeDrawerListener(mToggle);
    }

    static {
        // Runs once, when the class is first initialized, so the library is loaded before any
        // instance reaches onResume.
        System.loadLibrary("Native");
    }
}
