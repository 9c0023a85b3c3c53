package auth.sdk;

import java.io.PrintWriter;

/**
 * A logical token, the user it belongs to and the raw tokens mapped to it.
 */
public
class LogicalToken {
    String id;
    String userID;
    String[] rawTokenIDs;

    public LogicalToken(String id, String userID, String[] rawTokenIDs) {
	this.id = id;
	this.userID = userID;
	this.rawTokenIDs = rawTokenIDs;
    }

    /* prints all fields of the logical token */
    public void printTo(PrintWriter pw) {
	pw.print("  id\t  = " + this.id + "\n"+
	    "  userID\t  = " + this.userID + "\n");
	for (int i = 0; i < rawTokenIDs.length; i++) {
	    pw.print("  rawTokenIDs[" + i + "] = " + rawTokenIDs[i] + "\n");
	}
    }

}
