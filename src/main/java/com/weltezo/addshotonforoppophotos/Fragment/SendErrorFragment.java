/*
 * The screen lets the user type an error report and send it by email. onCreateView inflates the
 * layout and shows the toolbar select icon, and onResume sets the title and wires both toolbar
 * icons to onClick. onClick either goes back or calls sendMail. sendMail hides the keyboard and
 * refuses short text with a snackbar. It then checks connectivity before passing the recipient,
 * subject and prefixed message to CommonFunction.reportBug.
 */
package com.weltezo.addshotonforoppophotos.Fragment;

import android.app.Activity;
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

public class SendErrorFragment extends Fragment implements View.OnClickListener {

    private ImageView mToolbarImageViewBack;
    private ImageView mToolbarImageViewSelect;
    private TextView mTextViewToolbarTitle;
    private CommonFunction mCommonFunction = new CommonFunction();
    private EditText mEditTextErrorMessage;

    /**
     * Sending email from the device
     */
    private void sendMail(View view,InputMethodManager imm) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // length() counts the characters of the current text, so "crash again" (11 characters) is
        // refused and anything of 12 or more goes on to the connectivity check.
        if (mEditTextErrorMessage.length()<12){
            mCommonFunction.showSnackBar(mEditTextErrorMessage,getString(R.string.txt_send_error_message));
        }else {
            if (new ConnectionDetector().check_internet(getContext())) {
            // Recipient and subject come from string resources, and the body is the typed text
            // after "Error message :".
            mCommonFunction.reportBug(getContext(),getContext().getString(R.string.app_recipient),getContext().getString(R.string.email_subject_send_error_title),"Error message :"+mEditTextErrorMessage.getText().toString(),10.0F);
        } else {
            mCommonFunction.showSnackBar(view, getResources().getString(R.string.no_internet_available));
        }
        }
    }

    /**
     * Click Listener
     */
    @Override
    public void onClick(View view) {
        // The manager is fetched before the switch so that both branches can hide the keyboard:
        // the back branch does it here, and the select branch does it inside sendMail.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.toolbar_back:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                getActivity().onBackPressed();
                break;
            case R.id.toolbar_select:
                sendMail(view,imm);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_send_an_error, null);
        mEditTextErrorMessage = rootView.findViewById(R.id.edittext_error_message);
        mTextViewToolbarTitle = rootView.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = rootView.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = rootView.findViewById(R.id.toolbar_select);
        // Making the select icon visible gives this screen its send button.
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTextViewToolbarTitle.setText(getString(R.string.menu_send_error));
        // Listeners are attached in onResume, so they are set again each time the fragment comes
        // back to the foreground.
        mToolbarImageViewBack.setOnClickListener(this);
        mToolbarImageViewSelect.setOnClickListener(this);
    }
}
