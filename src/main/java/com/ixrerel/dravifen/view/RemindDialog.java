/*
 * Shows a modal reminder dialog with a single confirm button. The message is rendered as HTML in
 * onCreate, and the button's RemindClickListener calls the ConfirmCallback and then dismisses the
 * dialog.
 */
package com.ixrerel.dravifen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dravifen.android.R;

public class RemindDialog extends Dialog {

    private TextView tv;
    private Button btn_ok;
    /**
     * Created with this in the field initializer; it only reads callback when clicked, and by then
     * the constructor has assigned it.
     */
    private View.OnClickListener clicklistener = new RemindClickListener(this);

    private String message;
    ConfirmCallback callback;

    public interface ConfirmCallback {
        void onConfirm();
    }

    public RemindDialog(Context context, String message, ConfirmCallback callback) {
        super(context);
        this.message = message;
        this.callback = callback;
        setTitle(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.remind_prompt_dialog);
        // The back key and outside taps cannot close the dialog, so only the button does.
        setCancelable(false);
        btn_ok = (Button) findViewById(R.id.btn_reminddialog);
        btn_ok.setOnClickListener(clicklistener);
        tv = (TextView) findViewById(R.id.tv_reminddialog_content);
        tv.setText(Html.fromHtml(message));
    }
}
