/*
 * Gives the JVM one shared AdminImpl backed by a native library: the library loads when the class
 * initializes, getAdminImpl creates the instance and opens its native connection from a config
 * file path, and every other operation is a native call on that instance. The instance and the
 * path it was opened with live in static fields, so once a connection opens, later getAdminImpl
 * calls return that same instance. Callers check for null before use and finish with
 * closeConnection, as Main does.
 */
package auth.admin;

import auth.sdk.LogicalToken;
import auth.sdk.RawToken;

public
class AdminImpl {
    /* static data */
    private static AdminImpl theAdminImpl = null;
    /**
     * Set only after openConnection succeeds, so it names the file behind the current instance, or
     * stays null.
     */
    private static String configFile = null;

    private static boolean fail = false;

    /* constants */
    public static final int NO_CHANGE = -2;
    public static final int ERROR = -1;
    public static final int SUCCESS = 0;

    static {
	// Runs once when the class initializes, before any native method can be called; if the library
	// cannot be found the JVM throws UnsatisfiedLinkError and the class cannot be used.
	System.loadLibrary("utjadmin"); 
    }
    
    /* local constructor to disallow client construction */
    private AdminImpl() {
	// Private so getAdminImpl is the only place an instance is made.
	super();
    }

    /*
     * Returns the single admin instance, opening a connection with the
     * given config file if none exists yet.
     */
    public static
    AdminImpl getAdminImpl(String configFile) {
	// Both branches return the existing instance, so if the first call opened a.conf and this one
	// asks for b.conf, the caller still gets the a.conf connection and no reconnect happens.
	if (theAdminImpl != null) {
	    /* some admin already exists! */
	    if (configFile == null || !configFile.equals(AdminImpl.configFile)){
  		/* ...but it's not the requested admin; hand back the existing one */
		return theAdminImpl;
	    } else {
		/* found it */
		return theAdminImpl;
	    }

	} else {
	    // With no instance and no path there is nothing to open, so this returns null without
	    // trying.
	    if (configFile == null) {
		return theAdminImpl;
	    } else {
		theAdminImpl = new AdminImpl();
		// A false result from openConnection resets the field to null, so the next call starts
		// again from scratch.
		if (theAdminImpl != null && 
		    theAdminImpl.openConnection(configFile)) {
		    /* update the config file */
		    AdminImpl.configFile = configFile;
		} else {
		    /* connection failed; discard the new admin */
		    theAdminImpl = null;
		}
	    }
	    // Null here means the open failed or no path was given; the caller must check.
	    return theAdminImpl;
	}
    }

    /*
     * method declarations (all native)
     */

    private native boolean openConnection(String configFile);
    public native int addDtuGrp(String dtuGroupID, String dtuGroupType, String privateData, int primaryIdx,
                      int nDtus, String[] dtuCIDs, int replace);
    public native void closeConnection();
    public native int delDtuGrpByDtuGID(String dtuGroupType, String dtuGroupID);
    public native void desktopEvent(String type, String desktopID, String tokenID, String state, String firmware, long time);
    public native int desktopExists(String desktopID);
    public native int getGeneration(String name);
    public native LogicalToken getLogicalToken(String logicalTokenID);
    public native void getPolicyAttributes();
    public native String getProbeOrderTimestamp();
    public native RawToken getRawToken(String rawTokenID);
    public native String[] getTrustedGMHosts(String host);
    public native User getUser(String userID);
    public native User[] getUstatus();
    public native int incGeneration(String name);
    public native boolean isGenerationValid(String name, int generation);
    public native boolean isValidGroupName(String name, String[] namesInUse);
    public native int logicalTokenExists(String logicalTokenID);
    public native String logicalTokenIDtoUserID(String logicalTokenID);
    public native int rawTokenExists(String rawTokenID);
    public native String rawTokenIDtoLogicalTokenID(String rawTokenID); 
    public native String rawTokenIDtoUserID(String rawTokenID);
    public native void userEvent(String tokenID, String desktopID, String host, int port, String event, long time);
    public native int userExists(String userID);
    public native String addSimpleUser2(String logicalTokenID, String name, int status, String otherInfo, String misc1);
    public native int addSimpleLogicalToken(String rawTokenID, String logicalTokenID);
    public native UTDtuGroup[] getDtuGrpByDtuCID(String dtuGroupType, String dtuCID);
    public native UTDtuGroup[] getDtuGrpByDtuGID(String dtuGroupType, String dtuGroupID);
    public native int syncGroup(String dtuGroupID, String[] dtuCIDs);
    public native String getDtuGrpPrimByDtuCID(String dtuGroupType, String dtuCID);
    public native SmartCardConfigFile[] getConfigFiles();
}
