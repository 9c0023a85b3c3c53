/*
 * Tests the port lookup and RemoteCommand against a services file written to a temporary folder
 * and named by the auth.services property. The property is cleared after each test, so later tests
 * read the default file again.
 */
package auth.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import auth.sdk.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RemoteCommandTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private void services(String text) throws IOException {
	File f = tmp.newFile();
	Files.writeString(f.toPath(), text);
	System.setProperty("auth.services", f.getPath());
    }

    @After public void clearServices() {
	System.clearProperty("auth.services");
    }

    private static BufferedReader reader(InputStream in) {
	return new BufferedReader(new InputStreamReader(in));
    }

    @Test(timeout = 10000)
    public void sendsCommandLineAndHandsBackReply() throws Exception {
	// Port 0 lets the system pick a free port, which the services file then lists as
	// utauthd-cb/tcp. The command is sent before accept while the listening socket holds the
	// connection, and the timeout ends a hung exchange.
	try (ServerSocket server = new ServerSocket(0)) {
	    services("utauthd-cb " + server.getLocalPort() + "/tcp\n");
	    InputStream reply = new RemoteCommand("status").performRemoteCommand("localhost");
	    try (Socket peer = server.accept()) {
		assertEquals("status", reader(peer.getInputStream()).readLine());
		peer.getOutputStream().write("up\n".getBytes());
	    }
	    assertEquals("up", reader(reply).readLine());
	}
    }

    @Test
    public void findsPortByAliasUnderItsProtocolOnly() throws IOException {
	// The commented-out line is ignored, and utauthd-cb is only an alias under udp. The alias cb
	// under tcp still matches despite its trailing comment, giving 7011.
	services("# utauthd-cb 1/tcp\nutauthd 7010/udp utauthd-cb\nutauthd 7011/tcp cb # callback\n");
	assertEquals(7011, Utils.getPortForService("cb", "tcp"));
	try {
	    Utils.getPortForService("utauthd-cb", "tcp");
	    fail("utauthd-cb is listed for udp only");
	} catch (IOException expected) {
	}
    }
}
