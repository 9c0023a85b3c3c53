/*
 * Sends a fixed one-line text command to a service port on each host named on the command line and
 * prints every reply line prefixed with that host and a tab.
 */
package auth.admin;

import auth.sdk.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

public class RemoteCommand {

    private String command;

    private RemoteCommand()
    {
	// Don't want folks to be able to create instances of this class
    }

    public RemoteCommand(String command)
    {
	this.command = command;
    }

    public static void main(String[] args) {
	RemoteCommand rc = new RemoteCommand("status");

	String line;

	try {
	    for(int i = 0; i < args.length; i++) {
		// Closing the reader after each host also closes the socket stream; an exception from any
		// host jumps to the catches, so later hosts are skipped.
		try (BufferedReader r = new BufferedReader(new InputStreamReader(rc.performRemoteCommand(args[i])))) {
		    while( ( line = r.readLine() ) != null ) {
			System.out.println(args[i] + ">" + "\t" + line);
		    }
		}
	    }

	} catch(java.net.UnknownHostException e1) {
	    System.out.println(e1);
	    e1.printStackTrace();
	} catch(java.io.IOException e) {
	    System.out.println(e);
	    e.printStackTrace();
	}

	System.exit(0);
    }

    public InputStream performRemoteCommand(String hostname)
	throws IOException, UnknownHostException 
    {
	Socket sock = new Socket(hostname, Utils.getPortForService("utauthd-cb", "tcp"));
	OutputStream out = sock.getOutputStream();
 
	// The newline ends the command; the bytes use the platform default charset.
	out.write(command.concat("\n").getBytes());
	out.flush();

	// The socket stays open until the caller closes this stream, which also closes the socket.
	return sock.getInputStream();
    }

}
