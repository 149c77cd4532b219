/*
 * Shows a two-button confirmation dialog inflated from a layout the caller supplies, which must
 * contain views with ids dialog_desc, btn_yes and btn_no. After construction, callers may set the
 * description, the button texts and the listeners. A click on either button runs its listener, if
 * one is set, and then dismisses the dialog. Back presses and touches outside are ignored, so the
 * two buttons are the user's only way out.
 */
package com.valneria.desktop.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valneria.desktop.R;

public class GdprDialog extends Dialog implements View.OnClickListener {

    private Activity activity;

    private TextView descText;
    private Button yesButton;
    private Button noButton;

    public GdprDialog(Activity activity, int layout){
        super(activity, R.style.TransparentDialog);
        this.activity = activity;
        setContentView(layout);
        // The dialog spans the full width and is only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);

        initViews();
    }

    private void initViews() {
        descText = (TextView) findViewById(R.id.dialog_desc);
        yesButton = (Button) findViewById(R.id.btn_yes);
        noButton = (Button) findViewById(R.id.btn_no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    public void setDescription(int resId) {
        // A resId of zero or less keeps the text from the layout.
        if (resId > 0)
            descText.setText(resId);
    }

    private View.OnClickListener yesListener;
    public void setYesButton(int resId, View.OnClickListener listener) {
        if (resId > 0)
            yesButton.setText(resId);
        // The listener may be null; the button then only dismisses the dialog.
        yesListener = listener;
    }

    private View.OnClickListener noListener;
    public void setNoButton(int resId, View.OnClickListener listener) {
        if (resId > 0)
            noButton.setText(resId);
        noListener = listener;
    }

    @Override
    public void show() {
        Activity host = activity;
        // Showing is skipped while the host activity is finishing, because a dialog window
        // attached to a finishing activity can fail to show.
        if (host.isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void onBackPressed() {
        //the Dialog must not pressed Back KEY
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_yes) {
            // The listener runs before dismiss, so it still sees the dialog showing.
            if (yesListener != null)
                yesListener.onClick(v);
            dismiss();
        } else if (v.getId() == R.id.btn_no) {
            if (noListener != null)
                noListener.onClick(v);
            dismiss();
        }
    }
}
