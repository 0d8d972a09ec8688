/*
 * The settings screen has one switch, whose state is read from and written to LoadClassData, and a
 * toolbar icon that opens or closes the host activity's navigation drawer. onResume calls
 * LoadClassData.C with the context, sets the switch from LoadClassData.TN and runs settingToggle
 * so the label matches. Each switch click runs settingToggle again, which passes the checked state
 * to LoadClassData.NT and sets the on/off label. The drawer layout, toolbar and navigation view
 * are looked up in the activity on every resume, so the hosting activity must contain all three
 * ids.
 */
package com.weltezo.addshotonforoppophotos.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltezo.addshotonforoppophotos.R;
import com.weltezo.addshotonforoppophotos.model.SingleItemListModel;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;
import com.weltezo.addshotonforoppophotos.utilities.AK;
import com.weltezo.addshotonforoppophotos.utilities.CommonFunction;

import java.util.ArrayList;

public class SettingFragment extends Fragment implements View.OnClickListener {

    private ArrayList<SingleItemListModel> singleItemListModels = new ArrayList<SingleItemListModel>();
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;
    private TextView mToggleText;
    private ImageView mToolbarImageViewNav;
    private TextView mTextViewToolbarTitle;
    private SwitchCompat mSwitchToggle;
    private CommonFunction mCommonFunction;
    private AK ak;

    static {
        // The library named "Native" is loaded once, when the class is first initialised, ahead of
        // every instance's lifecycle calls.
        System.loadLibrary("Native");
    }

    /**
     * Setting for after toggle on
     **/
    private void settingToggle() {
        // settingToggle runs both from onResume and on a switch click, so LoadClassData.NT and the
        // label always receive the current checked state rather than a cached one.
        if (mSwitchToggle.isChecked()) {
            LoadClassData.NT(true);
            mToggleText.setText(getString(R.string.text_on));
        } else {
            LoadClassData.NT(false);
            mToggleText.setText(getString(R.string.text_off));
        }
    }

    /**
     * Click Listener
     **/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switch_on_off:
                settingToggle();
                break;
            case R.id.toolbar_back:
                // Here toolbar_back acts as a navigation icon: it opens the drawer from the start
                // edge, or closes it if it is already open, instead of going back.
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
                // syncState keeps the toggle's indicator in step with the drawer after the open or
                // close call.
                mToggle.syncState();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_setting, null);
        mToolbarImageViewNav = rootView.findViewById(R.id.toolbar_back);
        // The back arrow is replaced with the navigation drawable to match the drawer behaviour in
        // onClick.
        mToolbarImageViewNav.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.navigation_icon));
        mTextViewToolbarTitle = rootView.findViewById(R.id.toolbar_title);
        mToggleText = rootView.findViewById(R.id.textview_stamp_notification_value);
        mSwitchToggle = rootView.findViewById(R.id.switch_on_off);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LoadClassData.C(getContext());
        mCommonFunction = new CommonFunction();
        // setChecked does not fire the OnClickListener, so settingToggle is called right after to
        // bring the label in line with the restored state.
        mSwitchToggle.setChecked(LoadClassData.TN());
        settingToggle();
        mTextViewToolbarTitle.setText(getString(R.string.action_settings));
        // The drawer is looked up in the activity's view tree, not in rootView, because it belongs
        // to the host layout.
        mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        // A new toggle is created and added as a drawer listener on every resume, and onPause
        // removes it again.
        mToggle = new ActionBarDrawerToggle(
                getActivity(), mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        mToolbarImageViewNav.setOnClickListener(this);
        NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
        // Menu item index 1 (the second entry) is checked so that the drawer highlights this
        // screen; this depends on the menu's item order.
        navigationView.getMenu().getItem(1).setChecked(true);
        mSwitchToggle.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDrawerLayout.removeDrawerListener(mToggle);
    }
}
