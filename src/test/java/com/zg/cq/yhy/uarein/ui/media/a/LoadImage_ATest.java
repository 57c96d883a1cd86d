/*
 * Exercises the older picture picker, its folder list and the picture browser, for a logged-in
 * user with pictures seeded in two folders. The picker hands the chosen paths back to its caller
 * under "imgslist". The browser reads a path list under "imglist" and a start index under
 * "curror", and shows position over total in its title. LoadImage_A keeps its folders in the
 * static mifs, which every picker started in the process shares.
 */
package com.zg.cq.yhy.uarein.ui.media.a;

import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.album.a.Album_ATest;
import com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The older multi-picture picker and picture browser. */
@RunWith(RobolectricTestRunner.class)
public class LoadImage_ATest {

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        SheZhi_ATest.oldLogin("13800000001", "123456");
        Album_ATest.addPictures("DCIM/Camera", "DCIM/Sea");
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    @Test
    public void pickedPictureIsHandedBackAndBrowsed() throws Exception {
        LoadImage_A picker = AppTest.start(LoadImage_A.class, new Intent().putExtra("IMAGE_SIZE", 3));
        final GridView grid = (GridView) picker.findViewById(R.id.a_loadimg_gv);
        AppTest.waitFor("the pictures", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the adapter count and a laid-out child, because the test clicks
                // that child's image view below.
                return grid.getAdapter().getCount() == 1 && grid.getChildCount() == 1;
            }
        });
        click(picker, R.id.common_right);
        // Starts the folder screen from the intent the picker fired, with the picker passed as its
        // parent.
        LoadImage_Folder_A folders = AppTest.start(LoadImage_Folder_A.class, shadowOf(picker).getNextStartedActivity(), picker);
        Album_ATest.assertCovers((ListView) folders.findViewById(R.id.a_loading_folder_lv));
        grid.getChildAt(0).findViewById(R.id.ad_loading_image_iv).performClick();
        click(picker, R.id.a_loadimage_wc_tv);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<String> picked = shadowOf(picker).getResultIntent().getStringArrayListExtra("imgslist");
        assertEquals(1, picked.size());
        // The returned path must name a real, non-empty file, not just any string.
        assertTrue(new File(picked.get(0)).length() > 0);

        ImageBrowser_A browser = AppTest.start(ImageBrowser_A.class,
                new Intent().putStringArrayListExtra("imglist", picked).putExtra("curror", 0));
        assertEquals("1/1", ((TextView) browser.findViewById(R.id.common_title_tv)).getText().toString());
    }

    @Test
    public void aRemovedFolderIsSkippedAndUpperCaseNamesAreShown() throws Exception {
        Album_ATest.addRemovedAndUpperCasePictures();
        // mifs is static and may still hold folders from an earlier test. It is cleared so the
        // wait below only succeeds once this picker has loaded.
        LoadImage_A.mifs.clear();
        LoadImage_A picker = AppTest.start(LoadImage_A.class, new Intent().putExtra("IMAGE_SIZE", 3));
        AppTest.waitFor("the pictures", () -> !LoadImage_A.mifs.isEmpty());
        assertEquals("1", LoadImage_A.mifs.get(0).getFoldernub());
        assertEquals(1, ((GridView) picker.findViewById(R.id.a_loadimg_gv)).getAdapter().getCount());
    }

    @Test
    public void deletingTheFirstPictureShowsTheNewCount() throws Exception {
        ImageBrowser_A browser = AppTest.start(ImageBrowser_A.class, new Intent().putExtra("curror", 0)
                .putStringArrayListExtra("imglist", new ArrayList<String>(Arrays.asList("a.png", "b.png", "c.png"))));
        // The names need not exist as files. Deleting the first of three leaves two, and position
        // 1 stays current, giving 1/2.
        click(browser, R.id.common_right);
        assertEquals("1/2", ((TextView) browser.findViewById(R.id.common_title_tv)).getText().toString());
    }
}
