/*
 * Drives the application's XMPP event handling against the test server and checks what each event
 * leaves behind. The first test posts a STATE11 message straight to UAreIn_Application.XmppHander
 * and inspects the resulting notification through its shadow. The second registers two chat users
 * and logs one into the app on the home screen. The other user then sends a type "1" and a type
 * "2" message, and the test polls the home screen's red dot, the static friend list and the chat
 * database. After each test, AppTest.finishAll runs first and XmppHelp's CheckOut second.
 */
package com.zg.cq.yhy.uarein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.zg.cq.yhy.uarein.tools.xmpp.ChatUser;
import com.zg.cq.yhy.uarein.tools.xmpp.blogic.XmppHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;
import com.zg.cq.yhy.uarein.tools.xmpp.db.dao.Xmpp_DBHelp;
import com.zg.cq.yhy.uarein.tools.xmpp.message.MessageType;
import com.zg.cq.yhy.uarein.tools.xmpp.message.Xmpp_Message;
import com.zg.cq.yhy.uarein.ui.login.a.Guide_A;
import com.zg.cq.yhy.uarein.ui.quanzi.d.User_O;
import com.zg.cq.yhy.uarein.ui.table.a.Home_Main_A;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/** The notification reopens the start screen, and incoming XMPP events. */
@RunWith(RobolectricTestRunner.class)
public class UAreIn_ApplicationTest {

    @Before
    public void setUp() {
        // Points the app at the server before any application code makes a request.
        AppTest.server();
    }

    @After
    public void tearDown() throws Exception {
        AppTest.finishAll();
        XmppHelp.getInstance().CheckOut();
    }

    @Test
    public void chatNotificationOpensTheStartScreen() throws Exception {
        Message content = new Message();
        content.setName("赵敏");
        content.setDescript("晚上一起吃饭？");
        Xmpp_Message message = new Xmpp_Message();
        // Type "4" with a Message content; the test expects the content's name as the title and
        // its description as the text.
        message.setMessage_type("4");
        message.setMessage_content(content);
        // sendToTarget only queues the message on the main looper; idle() runs it so the
        // notification exists before the asserts.
        UAreIn_Application.XmppHander.obtainMessage(MessageType.STATE11, message).sendToTarget();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification; get(0) throws if the handler posted none.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("赵敏", shadowOf(n).getContentTitle().toString());
        assertEquals("晚上一起吃饭？", shadowOf(n).getContentText().toString());
        // The saved intent inside the pending intent must name Guide_A, so tapping the
        // notification reopens the start screen.
        assertEquals(Guide_A.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void friendRequestShowsTheDotAndANewFriendIsStoredAndListed() throws Exception {
        // Only me is logged into the app; other exists as a chat peer on the server.
        ChatUser me = ChatUser.register("王小明").loginInApp();
        final ChatUser other = ChatUser.register("赵敏");
        final Home_Main_A home = AppTest.start(Home_Main_A.class);
        // Nothing is sent until the app's own chat login has finished.
        ChatUser.waitForAppLogin();

        // A type "1" message with a greeting must light the quanzi red dot on the home screen.
        other.send(me, "1", "我是赵敏");
        AppTest.waitFor("the friend request dot", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // waitFor polls this between looper passes, every 20 ms for up to 15 s.
                return home.findViewById(R.id.a_home_main_quanzi_red_v).getVisibility() == View.VISIBLE;
            }
        });

        // Once both are friends, a type "2" message must make the app reload userfriendlist with
        // other's uid and store the message.
        me.befriend(other);
        other.send(me, "2", "我们已经是好友了");
        AppTest.waitFor("the new friend in the friend list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is null until it is first loaded, so null counts as not yet.
                if (UAreIn_Application.userfriendlist != null) {
                    for (User_O u : UAreIn_Application.userfriendlist) {
                        if (other.uid.equals(u.getUid())) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Reads the chat record with other from me's database; its first entry must be the type
        // "2" text.
        List<Message> stored = Xmpp_DBHelp.getInstance(home, me.uid).getChatRecord(other.uid);
        assertEquals("我们已经是好友了", stored.get(0).getDescript());
        // Show_RedPoint is a static flag the handler must leave set.
        assertTrue(MessageType.Show_RedPoint);
        other.close();
    }
}
