/*
 * Tests the album screen over a fake device picture index. Pictures answers every query with one
 * row per path in its static list, and addPictures writes a small PNG into each folder under
 * external storage and registers that provider under MediaStore's authority. The first test picks
 * the second folder, opens its picture in the filter, checks that the saved result file is not
 * empty, and then opens the camera screen with a back camera registered. The second test puts a
 * row from a missing folder ahead of an upper-case JPG and expects one folder.
 */
package com.zg.cq.yhy.uarein.ui.album.a;

import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.click;
import static com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.zg.cq.yhy.uarein.AppTest;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.ui.camera.a.Camera_A;
import com.zg.cq.yhy.uarein.ui.media.a.LoadImage_Folder_A;
import com.zg.cq.yhy.uarein.ui.media.d.Folder_O;
import com.zg.cq.yhy.uarein.ui.shezhi.a.SheZhi_ATest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** A photo from an album through a filter (the camera screen is opened from the same album). */
@RunWith(RobolectricTestRunner.class)
public class Album_ATest {

    /** The device's picture index: one row per picture file of the test. */
    public static class Pictures extends ContentProvider {
        /**
         * Static, so the tests and the provider instance Robolectric creates share it. The list
         * order is the row order, and addPictures clears it.
         */
        static final List<String> paths = new ArrayList<String>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores projection, selection and sort, returning only DATA and MIME_TYPE. Every row
            // claims image/png, the renamed SEA.JPG included.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
            for (String path : paths) {
                cursor.addRow(new Object[]{path, "image/png"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // This and the other write operations do nothing, because the screens under test only
            // query.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppTest.server();
        SheZhi_ATest.oldLogin("13800000001", "123456");
        addPictures("DCIM/Camera", "DCIM/Sea");
    }

    /** Puts one picture file in each folder on the device and into its picture index. */
    public static void addPictures(String... folders) throws Exception {
        // Storage is marked mounted before getExternalStorageDirectory is used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cleared so each call replaces the index rather than adding to it.
        Pictures.paths.clear();
        for (String folder : folders) {
            File dir = new File(Environment.getExternalStorageDirectory(), folder);
            dir.mkdirs();
            // Every file is called sea.png, so only the folder tells the rows apart:
            // ("DCIM/Camera", "DCIM/Sea") gives DCIM/Camera/sea.png and DCIM/Sea/sea.png.
            File picture = new File(dir, "sea.png");
            FileOutputStream out = new FileOutputStream(picture);
            // An 8×8 bitmap at quality 100, so the file is a readable, non-empty PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Pictures.paths.add(picture.getPath());
        }
        // Registered after the list is filled, so the first query already sees every row.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
    }

    /** An index whose first row lies in a folder since removed, then a picture named in upper case. */
    public static void addRemovedAndUpperCasePictures() throws Exception {
        addPictures("DCIM/Camera");
        File upper = new File(new File(Pictures.paths.get(0)).getParent(), "SEA.JPG");
        // The rename must succeed, or the index would name a file that does not exist.
        assertTrue(new File(Pictures.paths.get(0)).renameTo(upper));
        Pictures.paths.set(0, upper.getPath());
        // Inserted at index 0, so the index becomes [Gone/sea.png, DCIM/Camera/SEA.JPG]. The Gone
        // folder is never created.
        Pictures.paths.add(0, new File(Environment.getExternalStorageDirectory(), "Gone/sea.png").getPath());
    }

    /** Each folder row's cover is the picture of that folder (one folder per picture here). */
    public static void assertCovers(ListView list) {
        // With one folder per picture, the folder count must equal the path count, and row i's
        // cover must be path i.
        assertEquals(Pictures.paths.size(), list.getAdapter().getCount());
        for (int i = 0; i < Pictures.paths.size(); i++) {
            assertEquals(Pictures.paths.get(i), ((Folder_O) list.getAdapter().getItem(i)).getFoldercover());
        }
    }

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    @Test
    public void aPictureOfTheSecondAlbumIsFilteredAndSaved() throws Exception {
        Album_A album = AppTest.start(Album_A.class);
        final GridView grid = (GridView) album.findViewById(R.id.a_album_gv);
        AppTest.waitFor("the album", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the adapter holds one picture and the grid has laid out its child,
                // which the item click later needs.
                return grid.getAdapter().getCount() == 1 && grid.getChildCount() == 1;
            }
        });
        click(album, R.id.a_album_xjjj_tv);
        // Starts the folder picker from the intent the album started, with the album as its
        // caller.
        LoadImage_Folder_A folders = AppTest.start(LoadImage_Folder_A.class, shadowOf(album).getNextStartedActivity(), album);
        ListView list = (ListView) folders.findViewById(R.id.a_loading_folder_lv);
        assertCovers(list);
        // Position 1 is the second folder row, DCIM/Sea.
        list.performItemClick(null, 1, 1);
        returnResult(folders, album);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        final Album_Filter_A filter = AppTest.next(album, Album_Filter_A.class);
        // The filter must receive the second folder's picture, which proves the folder choice
        // reached the grid.
        assertEquals(Pictures.paths.get(1), filter.getIntent().getStringExtra("r_path"));
        click(filter, R.id.common_right);
        // The filter finishes once the picture is saved, so its result is only handed back after
        // that.
        AppTest.waitFor("the filtered picture", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return filter.isFinishing();
            }
        });
        returnResult(filter, album);
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        File saved = new File(shadowOf(album).getResultIntent().getStringExtra("r_path"));
        assertTrue(saved.getPath(), saved.length() > 0);

        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as a back camera before the camera button is clicked.
        ShadowCamera.addCameraInfo(0, back);
        click(album, R.id.a_album_zxj_iv);
        AppTest.next(album, Camera_A.class);
    }

    @Test
    public void aRemovedFolderIsSkippedAndUpperCaseNamesAreShown() throws Exception {
        addRemovedAndUpperCasePictures();
        // mifs is static, so it is cleared to let the wait see only this run's folders.
        Album_A.mifs.clear();
        Album_A album = AppTest.start(Album_A.class);
        AppTest.waitFor("the album", () -> !Album_A.mifs.isEmpty());
        // The first folder holds one picture, and the grid shows one item, so the row from the
        // missing folder was skipped.
        assertEquals("1", Album_A.mifs.get(0).getFoldernub());
        assertEquals(1, ((GridView) album.findViewById(R.id.a_album_gv)).getAdapter().getCount());
    }
}
