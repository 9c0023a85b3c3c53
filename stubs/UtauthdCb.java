/*
 * Stand-in for the authentication manager's utauthd-cb port, the peer of auth.admin.RemoteCommand.
 * It listens on the port of utauthd-cb/tcp in the services database and, for each connection,
 * reads one command line, answers and closes, until it is killed.
 */

import auth.sdk.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

public class UtauthdCb {

    public static void main(String[] args) throws IOException {
	int port = Utils.getPortForService("utauthd-cb", "tcp");
	String host = InetAddress.getLocalHost().getHostName();
	Date started = new Date();
	int served = 0;

	try (ServerSocket server = new ServerSocket(port)) {
	    while (true) {
		try (Socket sock = server.accept()) {
		    BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream()));
		    PrintWriter out = new PrintWriter(sock.getOutputStream(), true);
		    String command = in.readLine();
		    served++;
		    if ("status".equals(command)) {
			out.println("host: " + host);
			out.println("port: " + port);
			out.println("started: " + started);
			out.println("commands served: " + served);
		    } else {
			out.println("unknown command: " + command);
		    }
		}
	    }
	}
    }

}
