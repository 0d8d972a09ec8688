/*
 * Builds the home screen's toolbar and four rows, and turns each tap into one of two actions. The
 * navigation icon opens the activity's drawer. Each row pushes its editing screen into
 * frame_container on the back stack. The Shot On row also gets a new row list from the shot_on
 * string array, with the saved custom text placed over row 0. onResume resets the title and the
 * drawer's checked item every time this screen comes back, including when Back pops a pushed
 * screen.
 */
package com.weltezo.addshotonforoppophotos.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltezo.addshotonforoppophotos.BuildConfig;
import com.weltezo.addshotonforoppophotos.R;
import com.weltezo.addshotonforoppophotos.model.SingleItemListModel;
import com.weltezo.addshotonforoppophotos.nativemethod.LoadClassData;
import com.weltezo.addshotonforoppophotos.utilities.CommonFunction;

import java.util.ArrayList;

/**
 * The home screen: the drawer button and the rows that open Shot On, Shot By, Logo and Advanced.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    private TextView mTextViewToolbarTitle;
    /**
     * Used here only to test whether the saved custom text is non-blank.
     */
    private CommonFunction mCommonFunction = new CommonFunction();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The toolbar's back-button slot serves as the drawer button, so its icon is swapped and
        // its clicks reach onClick under toolbar_back.
        ImageView mToolbarImageViewNav = rootView.findViewById(R.id.toolbar_back);
        mToolbarImageViewNav.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.navigation_icon));
        mTextViewToolbarTitle = rootView.findViewById(R.id.toolbar_title);
        mToolbarImageViewNav.setOnClickListener(this);
        rootView.findViewById(R.id.relativelayout_shot_on).setOnClickListener(this);
        rootView.findViewById(R.id.relativelayout_shot_by).setOnClickListener(this);
        rootView.findViewById(R.id.relativelayout_logo).setOnClickListener(this);
        rootView.findViewById(R.id.relativelayout_advance).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTextViewToolbarTitle.setText(getString(R.string.app_name));
        // nav_view is in the activity's layout, not this fragment's, so it is looked up through
        // getActivity(). The first menu item is checked again each time this screen resumes, for
        // example after Back from a pushed screen.
        NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
        navigationView.getMenu().getItem(0).setChecked(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
                break;
            case R.id.relativelayout_shot_on:
                // The list is rebuilt on every tap, so a custom text saved since the last visit
                // shows up in row 0.
                callFragment(SingleItemListFragment.newInstance(shotOnList(), BuildConfig.SHOTON), getString(R.string.home_shot_on));
                break;
            case R.id.relativelayout_shot_by:
                callFragment(new ShortByFragment(), getString(R.string.home_shot_by));
                break;
            case R.id.relativelayout_logo:
                callFragment(new SelectedLogoFragment(), getString(R.string.home_logo));
                break;
            case R.id.relativelayout_advance:
                callFragment(new AdvaceFragment(), getString(R.string.home_advace));
                break;
        }
    }

    /** The shot_on rows, all unselected; row 0 shows the saved custom text when there is one. */
    private ArrayList<SingleItemListModel> shotOnList() {
        ArrayList<SingleItemListModel> rows = new ArrayList<>();
        for (String line : getResources().getStringArray(R.array.shot_on)) {
            rows.add(new SingleItemListModel(line, false));
        }
        // A null, empty or blank custom text leaves row 0 as the array's own first string.
        // Otherwise, for example with "My Camera" saved, row 0 reads "My Camera".
        if (mCommonFunction.validateString(LoadClassData.GSON())) {
            rows.get(0).setItemData(LoadClassData.GSON());
        }
        return rows;
    }

    private void callFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The last two animations play when Back pops this transaction.
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        fragmentTransaction.replace(R.id.frame_container, fragment, tag);
        // Keeping the transaction on the back stack lets Back return to this home screen instead
        // of closing the activity.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
