/*
 * Shows the permission dialog for field 1 on a bare activity and checks that it is a one-button
 * tip. It must show the camera message, put the permission_ok label on the left button and hide
 * the right button, and a tap on the left button must close it.
 */
package com.zg.cq.yhy.uarein.utils.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsUtilsTest {

    @Test
    public void permissionDialogShowsTheTipForTheFieldAndClosesOnItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Field 1 selects the camera tip; the third argument is passed as null.
        PermissionsUtils.showDialog(activity, 1, null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(R.id.tv_message);
        TextView button = (TextView) dialog.findViewById(R.id.dialog_left);
        assertEquals("需要使用相机的权限", message.getText().toString());
        assertEquals(activity.getString(R.string.permission_ok), button.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_right).getVisibility());

        button.performClick();
        // Proves the left button dismisses the dialog by itself, with no listener supplied.
        assertFalse(dialog.isShowing());
    }
}
