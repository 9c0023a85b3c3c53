/*
 * Carries one user record whose package-private fields are filled from outside this class, as it
 * has no setters or constructor; the getters expose part of the record and printTo writes every
 * field.
 */
package auth.admin;

import java.io.PrintWriter;

public
class User {
    String id;
    String name;
    String otherInfo;

    int createTime;
    int status;

    String lastDesktop;
    int lastTime;

    String misc1;
    String misc2;

    String[] logicalTokenIDs;

    /* accessors */
    public int getCreateTime() {
	return createTime;
    }
    public String getId() {
	return id;
    }
    public String getLastDesktopId() {
	return lastDesktop;
    }
    public int getLastTime() {
	return lastTime;
    }
    public String getName() {
	return name;
    }
    public int getStatus() {
	return status;
    }

    /* prints all fields of the user */
    public void printTo(PrintWriter pw) {
	pw.print("  id\t  = " + this.id + "\n"+
	    "  name\t  = " + this.name + "\n"+
	    "  otherInfo      = " + this.otherInfo + "\n"+
	    "  createTime     = " + this.createTime + "\n"+
	    "  status\t      = " + this.status + "\n"+
	    "  lastDesktop    = " + this.lastDesktop + "\n"+
	    "  lastTime\t      = " + this.lastTime + "\n"+
	    "  misc1\t      = " + this.misc1 + "\n"+
	    "  misc2\t      = " + this.misc2 + "\n");
	// logicalTokenIDs must be non-null here; an empty array prints no token lines.
	if (logicalTokenIDs.length > 0) {
	    for (int i = 0; i < logicalTokenIDs.length; i++) {
		pw.print("  logicalTokenIDs[" + i + "] = " + logicalTokenIDs[i] + "\n");
	    }
	}
    }

}
