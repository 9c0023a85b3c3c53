package auth.admin;

import auth.sdk.LogicalToken;
import auth.sdk.RawToken;

public
class AdminImpl {
    /* static data */
    private static AdminImpl theAdminImpl = null;
    private static String configFile = null;

    private static boolean fail = false;

    /* constants */
    public static final int NO_CHANGE = -2;
    public static final int ERROR = -1;
    public static final int SUCCESS = 0;

    static {
	// Every method below is native, so the library must load when the class loads. If it cannot be
	// found, class initialisation fails before any instance exists.
	System.loadLibrary("utjadmin"); 
    }
    
    /* local constructor to disallow client construction */
    private AdminImpl() {
	super();
    }

    /*
     * Returns the single admin instance, opening a connection with the
     * given config file if none exists yet.
     */
    public static
    AdminImpl getAdminImpl(String configFile) {
	// Once an instance exists, it is returned for any argument, including null or a different
	// config file. No second connection is ever opened.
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
	    // If there is no instance and no config file, this returns null without trying to connect.
	    if (configFile == null) {
		return theAdminImpl;
	    } else {
		theAdminImpl = new AdminImpl();
		// The config file is recorded only after openConnection succeeds. On failure the instance
		// is dropped, so the next call tries again.
		if (theAdminImpl != null && 
		    theAdminImpl.openConnection(configFile)) {
		    /* update the config file */
		    AdminImpl.configFile = configFile;
		} else {
		    /* connection failed; discard the new admin */
		    theAdminImpl = null;
		}
	    }
	    // This is null when the connection could not be opened.
	    return theAdminImpl;
	}
    }

    /*
     * method declarations (all native)
     */

    private native boolean openConnection(String configFile);
    public native int addDtuGrp(String arg1, String arg2, String arg3, int arg4,
                      int arg5, String[] arg6, int argLast);
    public native void closeConnection();
    public native int delDtuGrpByDtuGID(String arg1, String argLast);
    public native void desktopEvent(String arg1, String arg2, String arg3, String arg4, String arg5, long argLast);
    public native int desktopExists(String argLast);
    public native int getGeneration(String argLast);
    public native LogicalToken getLogicalToken(String argLast);
    public native void getPolicyAttributes();
    public native String getProbeOrderTimestamp();
    public native RawToken getRawToken(String argLast);
    public native String[] getTrustedGMHosts(String argLast);
    public native User getUser(String argLast);
    public native User[] getUstatus();
    public native int incGeneration(String argLast);
    public native boolean isGenerationValid(String arg1, int argLast);
    public native boolean isValidGroupName(String arg1, String[] argLast);
    public native int logicalTokenExists(String argLast);
    public native String logicalTokenIDtoUserID(String argLast);
    public native int rawTokenExists(String argLast);
    public native String rawTokenIDtoLogicalTokenID(String argLast); 
    public native String rawTokenIDtoUserID(String argLast);
    public native void userEvent(String arg1, String arg2, String arg3, int arg4, String arg5, long argLast);
    public native int userExists(String argLast);
    public native String addSimpleUser2(String arg1, String arg2, int arg3, String arg4, String argLast);
    public native int addSimpleLogicalToken(String arg1, String argLast);
    public native UTDtuGroup[] getDtuGrpByDtuCID(String arg1, String argLast);
    public native UTDtuGroup[] getDtuGrpByDtuGID(String arg1, String argLast);
    public native int syncGroup(String arg1, String[] argLast);
    public native String getDtuGrpPrimByDtuCID(String arg1, String argLast);
    public native SmartCardConfigFile[] getConfigFiles();
}
