/*
 * Submit handler for the password change form. It hides the soft keyboard and then validates the
 * three fields in order. Only when every check passes does it show the loading dialog and start a
 * PasswordChangeTask on a new thread. The first failing check shows a single toast and stops.
 */
package com.dravifen.android;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PasswordSubmitListener implements View.OnClickListener {
    final ModifyPasswordActivity activity;

    PasswordSubmitListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's window token is used, so the keyboard hides whichever field has
            // focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }

        String oldPasswordStr = activity.oldPassword.getText().toString();
        String newPasswordStr = activity.newPassword.getText().toString();
        String confirmPasswordStr = activity.confirmPassword.getText().toString();

        // Checks run in a fixed order: empty old, empty new, empty confirm, mismatch, then new
        // equal to old. For example, old "a", new "b" and confirm "c" stop at the mismatch toast.
        if (oldPasswordStr.equals("")) {
            Toast.makeText(activity, "请输入旧密码", Toast.LENGTH_SHORT).show();
        } else if (newPasswordStr.equals("")) {
            Toast.makeText(activity, "请输入新密码", Toast.LENGTH_SHORT).show();
        } else if (confirmPasswordStr.equals("")) {
            Toast.makeText(activity, "请再输入一遍新密码", Toast.LENGTH_SHORT).show();
        } else if (!newPasswordStr.equals(confirmPasswordStr)) {
            Toast.makeText(activity, "您第二遍输入的新密码不相同，请重新输入",
                    Toast.LENGTH_SHORT).show();
        } else if (oldPasswordStr.equals(newPasswordStr)) {
            Toast.makeText(activity, "您输入的新密码与老密码相同，请重新输入",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.loadingDialog.show();

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            // userid is sent in its string form by concatenating it with an empty string.
            nameValuePairs.add(new BasicNameValuePair("userid", activity.user.getUserId()
                    + ""));
            nameValuePairs.add(new BasicNameValuePair("oldpasswd", oldPasswordStr));
            nameValuePairs.add(new BasicNameValuePair("newpasswd", newPasswordStr));

            // The request runs off the click thread, and the outcome reaches the UI through the
            // activity's handler.
            new Thread(new PasswordChangeTask(PasswordSubmitListener.this, nameValuePairs)).start();
        }
    }
}
