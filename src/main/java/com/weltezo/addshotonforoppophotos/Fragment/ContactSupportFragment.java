/*
 * Provides a contact-support screen where the user types a message and sends it through
 * CommonFunction.reportBug. onCreateView binds the toolbar and the text field, onResume attaches
 * the click listeners and sets the title, and onClick handles the back and send icons. Both icons
 * hide the soft keyboard first, and a send goes out only when the text is long enough and
 * ConnectionDetector reports a connection.
 */
package com.weltezo.addshotonforoppophotos.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltezo.addshotonforoppophotos.R;
import com.weltezo.addshotonforoppophotos.utilities.CommonFunction;
import com.weltezo.addshotonforoppophotos.utilities.ConnectionDetector;

public class ContactSupportFragment extends Fragment implements View.OnClickListener {

    private TextView mTextViewToolbarTitle;
    private EditText mEditTextContactSupport;
    private ImageView mToolbarImageViewBack, mToolbarImageViewSelect;
    private CommonFunction mCommonFunction = new CommonFunction();

    @Override
    public void onClick(View v) {
        // getContext() is read on every click, so the fragment must still be attached when a
        // toolbar icon is tapped.
        InputMethodManager inputManager = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.toolbar_back:
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                getActivity().onBackPressed();
                break;
            case R.id.toolbar_select:
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // length() counts every character, spaces included, so the minimum is 12. For
                // example, "Hello there" has 11 characters and only shows the snackbar, while
                // "Hello there!" has 12 and goes on to the connectivity check.
                if (mEditTextContactSupport.length() < 12) {
                    mCommonFunction.showSnackBar(mEditTextContactSupport,
                            getString(R.string.txt_send_error_message));
                } else {
                    ConnectionDetector connectionDetector = new ConnectionDetector();
                    // A send is attempted only when check_internet returns true. Otherwise the
                    // snackbar is anchored on the tapped icon rather than on the text field.
                    if (connectionDetector.check_internet(getContext())) {
                        // The typed text follows a fixed label with no space after the colon, so
                        // the body reads "Contact Support Message :hi there..." for the input "hi
                        // there...".
                        mCommonFunction.reportBug(getContext(), getContext().getString(R.string.app_recipient),
                                getContext().getString(R.string.email_subject_contact_support), "Contact Support Message :" + mEditTextContactSupport.getText().toString(),
                                10.0F);
                    } else {
                        mCommonFunction.showSnackBar(v, getResources().getString(R.string.no_internet_available));
                    }
                }
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mContactSupportView = inflater.inflate(R.layout.fragment_contact_support, container, false);
        mTextViewToolbarTitle = mContactSupportView.findViewById(R.id.toolbar_title);
        mEditTextContactSupport = mContactSupportView.findViewById(R.id.edittext_contact_support);
        mToolbarImageViewBack = mContactSupportView.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = mContactSupportView.findViewById(R.id.toolbar_select);
        // The send icon is made visible in code, so whatever visibility the layout gives it has no
        // effect on this screen.
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        return mContactSupportView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set on each resume, and setOnClickListener replaces the earlier one, so
        // repeated resumes never stack handlers.
        mToolbarImageViewBack.setOnClickListener(this);
        mToolbarImageViewSelect.setOnClickListener(this);
        mTextViewToolbarTitle.setText(getString(R.string.email_subject_contact_support));
    }
}
