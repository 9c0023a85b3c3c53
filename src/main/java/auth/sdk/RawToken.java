package auth.sdk;

import java.io.PrintWriter;

/**
 * A raw token and the logical token it maps to (null while it maps to none).
 */
public
class RawToken {
    String id;
    String logicalTokenID;

    public RawToken(String id, String logicalTokenID) {
	this.id = id;
	this.logicalTokenID = logicalTokenID;
    }

    /* prints all fields of the raw token */
    public void printTo(PrintWriter pw) {
	pw.print("  id\t  = " + this.id + "\n"+
	    "  logicalTokenID = " + this.logicalTokenID + "\n");
    }

}
