/*
 * Signs in against the TestPortal server, started once for the class, then checks what UserSession
 * holds afterwards and how channel access and saved ordering follow from it. Each test builds a
 * fresh LoginActivityPrototype for login to run in. signIn installs a LoadCallback on UserSession
 * and blocks on TestPortal.await until that callback has recorded an outcome. channels() blocks in
 * the same way until ChannelLoader hands back its first list. TestPortal.resetApplication runs
 * after every test.
 */
package ge.myvideo.tv.library.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ge.myvideo.tv.Leanback.activities.LoginActivityPrototype;
import ge.myvideo.tv.library.api.ChannelLoader;
import ge.myvideo.tv.library.model2.ChannelJson;
import ge.myvideo.tv.library.network.ListSorter;
import standin.TestPortal;

/** Sign-in against the stand-in server, and what the session then carries. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    private LoginActivityPrototype activity;
    /**
     * Written only by the callback installed in signIn; it stays null until login answers, and the
     * wait polls for exactly that.
     */
    private String outcome;

    @BeforeClass
    public static void startPortal() throws Exception {
        TestPortal.start();
    }

    @After
    public void tearDown() throws Exception {
        TestPortal.resetApplication();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LoginActivityPrototype.class).create().get();
    }

    /**
     * outcome is cleared before login so a result left by an earlier call cannot end the wait at
     * once. The callback is set before login because login reports through it. Returns "success"
     * or "failure".
     */
    private String signIn(String user, String password) throws Exception {
        outcome = null;
        UserSession.setSessionCallback(new LoadCallback() {
            public void onSuccess() { outcome = "success"; }
            public void onFailure() { outcome = "failure"; }
        });
        UserSession.login(activity, user, password);
        TestPortal.await(() -> outcome != null);
        return outcome;
    }

    /**
     * Every list passed to the fetchChannels callback is added to result; the first to arrive is
     * returned once the wait sees it.
     */
    private List<Channel> channels() throws Exception {
        List<List<Channel>> result = new ArrayList<>();
        ChannelLoader.fetchChannels(result::add);
        TestPortal.await(() -> !result.isEmpty());
        return result.get(0);
    }

    @Test
    public void signedInSessionKeyIsCarriedAndPackagesUnlockChannels() throws Exception {
        assertEquals("success", signIn("paid@example.com", "secret"));
        assertNotEquals("lost_session", UserSession.getSessionKey());
        assertEquals("101", UserSession.getStoredUserId());
        // The channel list answers only a request that carries the session key.
        List<Channel> channels = channels();
        // The channel list comes back in a fixed order of three: a free channel, one in the paid
        // user's package, and one outside it.
        assertEquals(3, channels.size());
        assertTrue(channels.get(0).hasAccess());   // free channel
        assertTrue(channels.get(1).hasAccess());   // in the user's package
        assertFalse(channels.get(2).hasAccess());  // in a package the user has not bought
    }

    @Test
    public void freeUserSeesOnlyFreeChannelsUnlocked() throws Exception {
        assertEquals("success", signIn("free@example.com", "secret"));
        List<Channel> channels = channels();
        assertTrue(channels.get(0).hasAccess());
        assertFalse(channels.get(1).hasAccess());
        assertFalse(channels.get(2).hasAccess());
    }

    @Test
    public void refusedSignInFails() throws Exception {
        // loggedIn is forced false first, so the check below shows the refused login left it false
        // rather than reading a value from an earlier test.
        UserSession.loggedIn = false;
        assertEquals("failure", signIn("paid@example.com", "wrong"));
        assertFalse(UserSession.loggedIn);
        assertFalse(UserSession.isRenting());
    }

    @Test
    public void rentedBoxNotPaidFails() throws Exception {
        assertEquals("failure", signIn("rented@example.com", "secret"));
        // The rented account still gets its session marked as renting, yet isValid is false, which
        // is why the callback reported failure.
        assertTrue(UserSession.isRenting());
        assertFalse(UserSession.isValid());
    }

    @Test
    public void savedOrderIsAppliedToAFreshList() throws Exception {
        signIn("paid@example.com", "secret");
        ListSorter.saveSortings(Arrays.asList(new ChannelJson("Cinema Plus"), new ChannelJson("First")));
        // The saved order puts Cinema Plus first and First second. Sport One is not in the saved
        // list, so it goes after them at index 2, and its position reads 2.
        List<Channel> sorted = ListSorter.sortChannels(new ArrayList<Object>(channels()));
        assertEquals("Cinema Plus", sorted.get(0).name);
        assertEquals("First", sorted.get(1).name);
        assertEquals("Sport One", sorted.get(2).name);
        assertEquals(2, sorted.get(2).position);
    }
}
