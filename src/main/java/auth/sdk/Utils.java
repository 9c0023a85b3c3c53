package auth.sdk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

public
class Utils {

    /*
     * Returns the port of service/protocol in the services database (/etc/services, or the file
     * that the system property auth.services names), matching the name or an alias.
     */
    public static int getPortForService(String service, String protocol)
	throws IOException
    {
	String file = System.getProperty("auth.services", "/etc/services");
	try (BufferedReader r = new BufferedReader(new FileReader(file))) {
	    String line;
	    while ((line = r.readLine()) != null) {
		/* name port/protocol [aliases...] # comment */
		String[] f = line.replaceFirst("#.*", "").trim().split("\\s+");
		if (f.length > 1 && f[1].endsWith("/" + protocol) &&
		    (f[0].equals(service) ||
		     Arrays.asList(f).subList(2, f.length).contains(service))) {
		    return Integer.parseInt(f[1].substring(0, f[1].indexOf('/')));
		}
	    }
	}
	throw new IOException("no service " + service + "/" + protocol + " in " + file);
    }

}
