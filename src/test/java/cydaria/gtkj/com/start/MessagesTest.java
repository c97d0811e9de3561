/*
 * Drives the messages screen against the server answers in the start folder. The test logs in,
 * opens the screen from the home fragment's message icon, and checks the requests the list sends
 * and the rows it draws. Each tap is followed by a wait: for the matching request through
 * awaitRequest, or for the screen to change through waitFor. So the steps must keep the order in
 * which the app sends requests and draws their answers.
 */
package cydaria.gtkj.com.start;

import static cydaria.gtkj.com.start.StartSupport.awaitText;
import static cydaria.gtkj.com.start.StartSupport.follow;
import static cydaria.gtkj.com.start.StartSupport.fragment;
import static cydaria.gtkj.com.start.StartSupport.lastToast;
import static cydaria.gtkj.com.start.StartSupport.layout;
import static cydaria.gtkj.com.start.StartSupport.tap;
import static cydaria.gtkj.com.start.StartSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.eqorm2017.MainActivity;
import cydaria.gtkj.com.eqorm2017.MessageActivity;
import cydaria.gtkj.com.fragment.HomeFragment;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Messages: the list, filters by read state, type and time, marking one read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Made fresh for each test in setUp; it owns the local server and the helpers that read its
     * requests.
     */
    private StartSupport s;

    @Before
    public void setUp() throws Exception {
        // Resets the app's process-wide state and serves the answers under
        // src/test/resources/server/start.
        s = StartSupport.start("start");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server and turns the crash handler off again, so nothing from this test
        // reaches the next one.
        s.shutdown();
    }

    @Test
    public void listFilterAndMarkRead() {
        MainActivity main = s.logInFromStart();
        View home = fragment(main, HomeFragment.class).getView();
        // The fragment's view must be measured before tap, because tap fails on a view that is not
        // shown.
        layout(home);
        tap(home.findViewById(R.id.iv_message));
        // The icon's click only asks for MessageActivity to start; follow finds that intent and
        // builds the activity.
        MessageActivity messages = follow(MessageActivity.class);

        Map<String, String> form = s.awaitRequest("GetMessage").form;
        // The first list request asks for page 1 and sends EQMS0110 as "7", the same value
        // ReadMessage later sends as Userid.
        assertEquals("7", form.get("EQMS0110"));
        assertEquals("1", form.get("page"));
        // Waits for the answer to be drawn, so rows below reads a filled list and not an empty
        // one.
        awaitText("Pump P-3 is due for service");
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        List<String> rows = StartSupport.rows(list);
        assertTrue(rows.toString(), rows.contains("Fan F-1 reported a fault"));
        TextView unread = messages.findViewById(R.id.tv_number);
        // The badge counts the unread rows in the answer, two here.
        assertEquals("2", unread.getText().toString());

        // opening a message marks it read: it leaves the unread list
        tap(StartSupport.scrollTo(list, "Pump P-3 is due for service"));
        form = s.awaitRequest("ReadMessage").form;
        // Opening the row sends that message's id, 501, in MessageIDs.
        assertEquals("501", form.get("MessageIDs"));
        assertEquals("7", form.get("Userid"));
        // The badge changes only after the answer to ReadMessage is handled, so it is polled
        // rather than read once.
        s.waitFor("the badge to count down", () -> "1".equals(unread.getText().toString()));
        assertFalse(StartSupport.rows(list).contains("Pump P-3 is due for service"));
        s.waitFor("the message type's note", () -> "str_1299".equals(lastToast()));

        // The count is taken before the tap, so the wait below can tell a new GetMessage from the
        // ones already received.
        int before = s.count("GetMessage");
        tap(messages, R.id.tv_read);
        s.waitFor("the read list", () -> s.count("GetMessage") > before);
        form = s.awaitRequest("GetMessage").form;
        assertEquals("7", form.get("EQMS0111"));
        // The read filter sends EQMS0111 in place of EQMS0110, never both.
        assertFalse(form.containsKey("EQMS0110"));

        tap(messages, R.id.ll_choose);
        tapText("str_551");
        // awaitRequest returns the newest GetMessage, so the condition holds only once the request
        // sent after the type choice has arrived.
        s.waitFor("the type filter", () -> "1".equals(s.awaitRequest("GetMessage").form.get("EQMS0105")));

        tap(messages, R.id.ll_time);
        tapText("com_all");
        // Choosing the all-time item sends SearchRange as "2".
        s.waitFor("the time filter", () -> "2".equals(s.awaitRequest("GetMessage").form.get("SearchRange")));
    }
}
