package com.zg.cq.yhy.uarein.wxapi;

import static org.junit.Assert.assertTrue;

import com.zg.cq.yhy.uarein.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screen WeChat returns to after a share hands back and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @After
    public void tearDown() {
        AppTest.finishAll();
    }

    @Test
    public void callbackScreenClosesAtOnce() {
        assertTrue(AppTest.start(WXEntryActivity.class).isFinishing());
    }
}
