/*
 * Checks the profile step after registration: a new account logs in, lands on Fill_Info_A, picks a
 * generated photo, crops it and sends a name and sex. After that, the server, the Realm copy of
 * the user and the screen flow must all agree. pickedPhoto writes a real PNG and wraps its path as
 * the picker's result intent, so cropping and drawing work on actual pixels. GraphicsMode NATIVE
 * makes Robolectric really render bitmaps, which the colour checks need.
 */
package com.zg.cq.yhy.uarein.ui.login.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.MainApplication;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.home.a.Home_A;
import com.zg.cq.yhy.uarein.utils.realm.entity.user.User;
import com.zg.cq.yhy.uarein.widget.album.a.Album_Cut_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import io.realm.Realm;

/** Fill in avatar, name and sex after registering. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Fill_Info_ATest {

    @Before
    public void setUp() {
        AppTest.server();
        // Resets the static version field so a value left by an earlier test does not carry into
        // this one.
        MainApplication.version = null;
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    /** A picture on the device, as the picker returns it. */
    private static Intent pickedPhoto() throws Exception {
        // Builds a 300x200 image whose left half (x < 150) is one colour and right half another.
        // After cropping and scaling, the two halves can still be told apart by sampling a quarter
        // and three quarters across.
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, x < 150 ? 0x3366cc : 0xff9900);
            }
        }
        // The file goes in the app's files dir, so the path resolves inside the test sandbox. The
        // result intent carries only this path, in a PhotoModel list under the photos extra.
        File file = new File(MainApplication.getContextObject().getFilesDir(), "photo.png");
        ImageIO.write(image, "png", file);
        ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
        photos.add(new PhotoModel(file.getAbsolutePath()));
        Intent data = new Intent();
        data.putExtra("photos", photos);
        return data;
    }

    @Test
    public void pickedAvatarIsCutUploadedAndTheProfileSent() throws Exception {
        // Registers directly on the server, so the account starts at profile step 1, which sends
        // login to Fill_Info_A rather than to home.
        Login_ATest.registerOnServer("13900000721", "abc123");
        final Fill_Info_A fill = AppTest.next(Login_ATest.logIn("13900000721", "abc123"), Fill_Info_A.class);
        // The uid is read right after login so the final Realm check can find this user's row.
        final String uid = MainApplication.systemConfig.getUid();

        fill.findViewById(R.id.a_fill_info_header_iv).performClick();
        // Tapping the avatar must start the photo picker. The test then feeds back the picked
        // photo as if the picker had returned RESULT_OK.
        Intent picker = shadowOf(fill).getNextStartedActivity();
        assertEquals(PhotoSelectorActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(fill).receiveResult(picker, Activity.RESULT_OK, pickedPhoto());

        Album_Cut_A cut = AppTest.next(fill, Album_Cut_A.class);
        // Runs pending main-thread work so the crop screen finishes loading the picture before its
        // confirm button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        cut.findViewById(R.id.common_topbar_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        // The crop result is handed back to Fill_Info_A by hand, because Robolectric does not
        // deliver a finished activity's result to its caller on its own.
        shadowOf(fill).receiveResult(cut.getIntent(), Activity.RESULT_OK, shadowOf(cut).getResultIntent());
        // The cut picture (blue left, orange right) is drawn as the avatar.
        final ImageView avatar = (ImageView) fill.findViewById(R.id.a_fill_info_header_iv);
        AppTest.waitFor("the picture as the avatar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (!(avatar.getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
                Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
                // Samples the middle row at a quarter and at three quarters of the width. The left
                // sample must be strongly blue (above 0xc0) and the right strongly red (above
                // 0xe0), so a blank or mirrored avatar fails. 0x3366cc has blue 0xcc and 0xff9900
                // has red 0xff, so both pass.
                return Color.blue(shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2)) > 0xc0
                        && Color.red(shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2)) > 0xe0;
            }
        });

        // Without a name nothing is sent yet.
        fill.findViewById(R.id.a_fill_info_man_rb).performClick();
        fill.findViewById(R.id.common_topbar_right).performClick();
        // A request would show loading_area, so GONE here means the tap was refused before
        // anything was sent.
        assertEquals(View.GONE, fill.findViewById(R.id.loading_area).getVisibility());

        Login_ATest.type(fill, R.id.a_fill_info_name_et, "王芳");
        fill.findViewById(R.id.common_topbar_right).performClick();
        // With a name typed, the profile is sent and the app must move on to Home_A.
        AppTest.next(fill, Home_A.class);

        // Logs in again on the server side to read back the saved profile. The man radio button is
        // expected to be stored as sex 1, and the step to be raised to 2.
        Map<?, ?> user = (Map<?, ?>) Login_ATest.serverCall("user-login", "account", "13900000721", "pwd", "abc123").get("data");
        assertEquals("王芳", user.get("name"));
        assertEquals("1", user.get("sex"));
        assertEquals("2", user.get("step"));
        String header = (String) user.get("header_img");
        // The last segment of header_img after '/' is the file name the server must hold for the
        // uploaded avatar.
        assertNotNull(AppTest.server().getBackend().file(header.substring(header.lastIndexOf('/') + 1)));
        // The local copy may lag the screen change, so the test polls. Each poll opens and closes
        // its own Realm instance.
        AppTest.waitFor("the profile in Realm", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Realm realm = Realm.getDefaultInstance();
                User saved = realm.where(User.class).equalTo("uid", uid).findFirst();
                boolean done = saved != null && "2".equals(saved.getStep()) && "王芳".equals(saved.getName());
                realm.close();
                return done;
            }
        });
        // Fill_Info_A must be finishing once home has opened.
        assertTrue(fill.isFinishing());
    }
}
