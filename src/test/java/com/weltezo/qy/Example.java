/*
 * Builds a bare Robolectric activity and gives it the full-screen theme and the login layout. It
 * then prints the app label and three login strings, with the countdown string formatted with 5.
 * Last, it prints each login view id's resource entry name and the class the layout inflated for
 * it.
 */
package com.weltezo.qy;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Shows the account-login screen the way a host app does. Run: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void showAccountLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The theme is set before setContentView so the layout's views resolve theme attributes
        // against it.
        activity.setTheme(R.style.QSGame_Theme_FullScreen);
        activity.setContentView(R.layout.qs_default_login_view);
        System.out.println("label: " + activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        System.out.println(activity.getString(R.string.qs_login) + " | " + activity.getString(R.string.qs_enter_username)
                + " | " + activity.getString(R.string.qs_auto_login_countdown, 5));
        int[] ids = {R.id.qs_defaultlogin_rl, R.id.qs_defaultlogin_logo, R.id.qs_defaultlogin_rl3,
            R.id.qs_defaultlogin_et_user, R.id.qs_defaultlogin_iv_arrow, R.id.qs_defaultlogin_userlist,
            R.id.qs_defaultlogin_rl5, R.id.qs_defaultlogin_et_pwd, R.id.qs_defaultlogin_iv_eye,
            R.id.qs_defaultlogin_rl6, R.id.qs_defaultlogin_tv_register, R.id.qs_defaultlogin_tv_forgetpwd,
            R.id.qs_defaultlogin_bt_login, R.id.qs_defaultlogin_bt_fastlogin, R.id.qs_defaultlogin_bt_phonelogin,
            R.id.qs_defaultlogin_tv_version};
        // findViewById returns null for an id the layout lacks, so a missing view ends the test
        // with a NullPointerException instead of a printed line.
        for (int id : ids) {
            System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                    + activity.findViewById(id).getClass().getSimpleName());
        }
    }
}
