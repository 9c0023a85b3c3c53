/*
 * Runs AdminImpl against the settings in stubs/utadmin.conf through one instance that connect
 * obtains before any test and close shuts down after all of them. Each test works on ids no other
 * test touches (desktop 08002086e1a3, tokens RT1 and LT1, group G1, generation gen), so the tests
 * can share that instance in any order. Results come back as int codes, either 1 and 0 or the
 * SUCCESS, NO_CHANGE and ERROR constants, rather than booleans.
 */
package auth.admin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/* AdminImpl keeps one instance for the process, so all of its tests share this class. */
public class AdminImplTest {
    static final String MULTIHEAD = UTDtuGroup.MULTIHEAD_GROUP_TYPE;
    static AdminImpl admin;

    @BeforeClass public static void connect() {
	// A missing config file must give null. This call has to come before the good one, because
	// once an instance exists instanceComesBackForAnyArgument expects that same instance back for
	// any argument.
	assertNull(AdminImpl.getAdminImpl("stubs/no-such.conf"));
	admin = AdminImpl.getAdminImpl("stubs/utadmin.conf");
	assertNotNull(admin);
    }

    @AfterClass public static void close() {
	admin.closeConnection();
	// After closeConnection the desktop that mainsEventsMakeItsTokenKnown recorded is expected to
	// be gone, and desktopExists is still expected to answer 0 rather than fail.
	assertEquals(0, admin.desktopExists("08002086e1a3"));
    }

    @Test public void instanceComesBackForAnyArgument() {
	assertSame(admin, AdminImpl.getAdminImpl(null));
	assertSame(admin, AdminImpl.getAdminImpl("other.conf"));
    }

    @Test public void mainsEventsMakeItsTokenKnown() {
	admin.desktopEvent("CoronaP0", "08002086e1a3", "pseudo.08002086e1a3",
			   "exist=true,session=false", "1.1_5a,REV=1999.10.05", 0);
	admin.userEvent("pseudo.08002086e1a3", "CoronaP0.08002086e1a3", "localhost", 7007, "in", 0);
	// The pseudo token counts as known once events have named it, even though no logical token was
	// ever added for it.
	assertEquals(1, admin.rawTokenExists("pseudo.08002086e1a3"));
	assertEquals(0, admin.rawTokenExists("FFF"));
	assertEquals(1, admin.desktopExists("08002086e1a3"));
    }

    @Test public void rawTokenLeadsThroughLogicalTokenToUser() {
	assertEquals(AdminImpl.SUCCESS, admin.addSimpleLogicalToken("RT1", "LT1"));
	// Mapping RT1 to LT1 a second time is reported as NO_CHANGE, not as an error.
	assertEquals(AdminImpl.NO_CHANGE, admin.addSimpleLogicalToken("RT1", "LT1"));
	String id = admin.addSimpleUser2("LT1", "Ann", 0, "info", "misc");
	// A second user for a logical token that already has one yields null instead of an id.
	assertNull(admin.addSimpleUser2("LT1", "Bob", 0, null, null));
	assertEquals(id, admin.rawTokenIDtoUserID("RT1"));
	assertEquals(1, admin.userExists(id));

	// The event time is in milliseconds: 5000000 is expected back as 5000 from getLastTime, and
	// the event "in" as status 1.
	admin.userEvent("RT1", "D1", "localhost", 7007, "in", 5000000L);
	User user = admin.getUser(id);
	assertEquals("D1", user.getLastDesktopId());
	assertEquals(5000, user.getLastTime());
	assertEquals(1, user.getStatus());

	StringWriter out = new StringWriter();
	admin.getLogicalToken("LT1").printTo(new PrintWriter(out, true));
	assertTrue(out.toString().contains("rawTokenIDs[0] = RT1\n"));
	assertNull(admin.getLogicalToken("FFF"));
    }

    @Test public void dtuGroups() {
	// G1 holds a and b, with primary index 1 and two terminals. Adding it again without replace
	// fails and leaves it unchanged, so the primary for a stays b.
	assertEquals(AdminImpl.SUCCESS, admin.addDtuGrp("G1", MULTIHEAD, null, 1, 2, new String[] {"a", "b"}, 0));
	assertEquals(AdminImpl.ERROR, admin.addDtuGrp("G1", MULTIHEAD, null, 0, 1, new String[] {"x"}, 0));
	assertEquals("b", admin.getDtuGrpPrimByDtuCID(MULTIHEAD, "a"));
	assertEquals(0, admin.getDtuGrpByDtuCID("OTHER", "a").length);

	assertEquals(AdminImpl.NO_CHANGE, admin.syncGroup("G1", new String[] {"a", "b"}));
	// Adding c changes the list, and c is then found. The terminal count must therefore grow too,
	// since UTDtuGroupTest shows that getTerminalIndex looks only within that count.
	assertEquals(AdminImpl.SUCCESS, admin.syncGroup("G1", new String[] {"a", "b", "c"}));
	assertEquals(1, admin.getDtuGrpByDtuCID(MULTIHEAD, "c").length);
	assertEquals(AdminImpl.ERROR, admin.syncGroup("G2", new String[] {"a"}));

	assertFalse(admin.isValidGroupName("G1", new String[] {"G1"}));
	assertEquals(AdminImpl.SUCCESS, admin.delDtuGrpByDtuGID(MULTIHEAD, "G1"));
	assertEquals(AdminImpl.ERROR, admin.delDtuGrpByDtuGID(MULTIHEAD, "G1"));
    }

    @Test public void generations() {
	// An unknown name starts at 0, incGeneration returns the new value, and only the current value
	// is valid.
	assertEquals(0, admin.getGeneration("gen"));
	assertEquals(1, admin.incGeneration("gen"));
	assertTrue(admin.isGenerationValid("gen", 1));
	assertFalse(admin.isGenerationValid("gen", 0));
    }

    @Test public void siteSettings() {
	// The host passed in is left out of the trusted list.
	assertArrayEquals(new String[] {"gm2.example.test"}, admin.getTrustedGMHosts("gm1.example.test"));
	SmartCardConfigFile[] files = admin.getConfigFiles();
	assertEquals("demo-a.cfg", files[0].getName());
	assertEquals(2, files.length);
	assertEquals(String.valueOf(new File("stubs/smartcards").lastModified()), admin.getProbeOrderTimestamp());

	// getPolicyAttributes prints instead of returning, so System.out is captured and restored in
	// finally even if the call throws. The expected text lists the policy settings sorted by name.
	PrintStream stdout = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	System.setOut(new PrintStream(printed, true));
	try {
	    admin.getPolicyAttributes();
	} finally {
	    System.setOut(stdout);
	}
	assertEquals("policy.authority = card\npolicy.multihead = true\n", printed.toString());
    }
}
