/*
 * Smoke-tests the native admin API against the admin server: it opens the shared AdminImpl with a
 * fixed config path, exits with status -1 if that fails, reports one desktop event and one user
 * event stamped with the current time, prints the rawTokenExists result for two IDs, closes the
 * connection and exits with status 0. Further probes below cover users, raw and logical tokens,
 * desktops and ID mappings, each printing the raw return value.
 */
package auth.admin;

import auth.sdk.LogicalToken;
import auth.sdk.RawToken;

import java.io.PrintWriter;

class Main {

    public static void main(String[] args) {
	AdminImpl uta = AdminImpl.getAdminImpl("/etc/opt/SUNWut/utadmin.conf");
	if (uta == null) {
	    System.err.print("Couldn't connect to admin server.\n");
	    System.exit(-1);
	}
	
	int retval;
	System.out.print("\nDESKTOP EVENT...\n");
	// Arguments are desktop type, desktop ID, token ID, a comma-separated key=value state, a
	// firmware string, and the time in milliseconds since the epoch.
	uta.desktopEvent("CoronaP0", "08002086e1a3", "pseudo.08002086e1a3", 
			 "exist=true,session=false", "1.1_5a,REV=1999.10.05", 
			 System.currentTimeMillis());

	System.out.print("\nUSER EVENT...\n");
	// Reports an "in" event for the same token from localhost port 7007; the desktop ID here joins
	// the type and ID from the call above with a dot.
	uta.userEvent("pseudo.08002086e1a3", "CoronaP0.08002086e1a3", 
		      "localhost", 7007, "in", System.currentTimeMillis());

	System.out.print("\nRAW TOKEN...\n");
	// The token ID used by both events above and the short ID FFF are probed so their two int
	// return codes can be compared.
	retval = uta.rawTokenExists("pseudo.08002086e1a3");
	System.out.print("pseudo.08002086e1a3: retval is " + retval + "\n");
	retval = uta.rawTokenExists("FFF");
	System.out.print("FFF: retval is " + retval + "\n");

	uta.closeConnection();

	System.exit(0);

	System.out.print("\nUSER...\n");
	retval = uta.userExists("918434312-254");
	System.out.print("retval is " + retval + "\n");
	retval = uta.userExists("FFF");
	System.out.print("retval is " + retval + "\n");

	// A null result marks a failed lookup, so it is checked before printTo.
	RawToken rt = uta.getRawToken("9998008800000045");
	if (rt != null) {
	    System.out.print("got rt:\n");
	    rt.printTo(new PrintWriter(System.out));
	} else {
	    System.out.print("couldn't get rt\n");
	}

	System.exit(0);

	System.out.print("\nUSER EVENT...\n");
	uta.userEvent("9998008800000020", "08002086E100", "localhost", 7007,
		      "in", System.currentTimeMillis());

	System.exit(0);

	System.out.print("\nDESKTOP...\n");
	retval = uta.desktopExists("08002086E1A3");
	System.out.print("retval is " + retval + "\n");
	retval = uta.desktopExists("FFF");
	System.out.print("retval is " + retval + "\n");


	System.out.print("\nUSER...\n");
	retval = uta.userExists("918434312-2544");
	System.out.print("retval is " + retval + "\n");
	retval = uta.userExists("FFF");
	System.out.print("retval is " + retval + "\n");

	User user = uta.getUser("918434312-2544");
	if (user != null) {
	    System.out.print("got user:\n");
	    user.printTo(new PrintWriter(System.out));
	} else {
	    System.out.print("couldn't get user\n");
	}

	System.out.print("\nLOGICAL TOKEN...\n");
	retval = uta.logicalTokenExists("user.918434312-2544");
	System.out.print("retval is " + retval + "\n");
	retval = uta.logicalTokenExists("FFF");
	System.out.print("retval is " + retval + "\n");

	System.out.print("BEFORE:\n");
	// The BEFORE and AFTER markers bracket the native call, showing on the console whether
	// getLogicalToken returned at all.
	LogicalToken lt = uta.getLogicalToken("user.918434312-2544");
	System.out.print("AFTER:\n");
	if (lt != null) {
	    System.out.print("got logical token:\n");
	    lt.printTo(new PrintWriter(System.out));
	} else {
	    System.out.print("couldn't get logical token\n");
	}

	System.out.print("\nLOGICAL TOKEN CONVENIENCE...\n");
	// Passes a raw token ID first, then a logical token ID, matching the native's parameter order.
	retval = uta.addSimpleLogicalToken("RTXXX2", "LTXXX2");
	System.out.print("retval is " + retval + "\n");

	System.out.print("\nRAW TOKEN...\n");
	retval = uta.rawTokenExists("9998008800005001");
	System.out.print("retval is " + retval + "\n");
	retval = uta.rawTokenExists("FFF");
	System.out.print("retval is " + retval + "\n");

	System.out.print("\n1-TO-1...\n");
	String str = uta.logicalTokenIDtoUserID("user.918434312-2544");
	// Bars around the value make an empty string or surrounding spaces visible; a null result
	// prints as null.
	System.out.print("str is |" + str + "|\n");

	str = uta.rawTokenIDtoUserID("9998008800005001");
	System.out.print("str is |" + str + "|\n");

	str = uta.rawTokenIDtoLogicalTokenID("9998008800005001");
	System.out.print("str is |" + str + "|\n");


	// Closes the native connection opened at the top.
	uta.closeConnection();
    }

}
