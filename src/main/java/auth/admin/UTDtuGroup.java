/*
 * Holds one group of terminals: a group ID and type, a private data string, the terminal IDs in
 * dtuCIDs, a count nDtus and the index of the primary entry. Values come from the full constructor
 * or the setters and are read back through the getters, getTerminalIndex and toString.
 */
package auth.admin;

import java.io.PrintWriter;

public
class UTDtuGroup  {
    public static final String MULTIHEAD_GROUP_TYPE = "MULTIHEAD";
    public static final String MULTIHEAD_DATA_TYPE = "MULTIHEAD";

    String dtuGroupID;
    String dtuGroupType;
    String privateData;
    int    primaryIdx;
    int    nDtus;
    String[] dtuCIDs;

    /*
     * constructor
     */
    public UTDtuGroup() {
    }

    public UTDtuGroup(
	 String dtuGroupID,
	 String dtuGroupType,
	 String privateData,
	 int primaryIdx,
	 int nDtus,
	 String dtuCIDs[])
    {
	this ();
	this.dtuGroupID = dtuGroupID;
	this.dtuGroupType = dtuGroupType;
	this.privateData = privateData;
	this.primaryIdx = primaryIdx;
	this.nDtus = nDtus;
	// The caller's array is stored as is, not copied, so later changes to it show up here;
	// setDtuCIDs copies instead.
	this.dtuCIDs = dtuCIDs;
    }

    /*
     * Accessors.
     */
    public String[] getDtuCIDs() {
	return this.dtuCIDs;
    }
    public String getDtuGroupID() {
	return this.dtuGroupID;
    }
    public String getDtuGroupType() {
	return this.dtuGroupType;
    }
    public int getNDtus() {
	return this.nDtus;
    }
    public int getPrimaryIdx() {
	return this.primaryIdx;
    }
    public String getPrivateData() {
	return this.privateData;
    }

    /*
     * Return index of specified terminal in list of DTUS, 
     * else -1 if not found.
     */
    public int getTerminalIndex (String terminal)
    {
	// Searches only the first nDtus entries, so nDtus must not exceed dtuCIDs.length and those
	// entries must be non-null; with {"a","b","c"} and nDtus 2, looking for "c" returns -1.
	for (int ii = 0; ii < this.nDtus; ii++)
	    if (this.dtuCIDs [ii].equals (terminal) == true)
		return ii;
	return -1;
    }

    public void printTo(PrintWriter pw)
    {
	pw.print(toString());
    }

    /**
     * Public method for setting terminal id list (copies the array)
     */
    public void setDtuCIDs(String dtuCIDs[]) {
	// Leaves nDtus unchanged; call setNDtus to match, or getTerminalIndex keeps using the old
	// count.
	this.dtuCIDs = new String[dtuCIDs.length];
	for (int i = 0; i < dtuCIDs.length; i++) 
	    this.dtuCIDs[i] = dtuCIDs[i];
    }   
    public void setDtuGroupID(String dtuGroupID) {
	this.dtuGroupID = dtuGroupID;
    }
    public void setDtuGroupType(String dtuGroupType) {
	this.dtuGroupType = dtuGroupType;
    }
    public void setNDtus(int nDtus) {
	this.nDtus = nDtus;
    }
    public void setPrimaryIdx(int primaryIdx) {
	this.primaryIdx = primaryIdx;
    }
    public void setPrivateData(String privateData) {
	this.privateData = privateData;
    }

    public String toString()
    {
	StringBuffer sb = new StringBuffer(
	    "  dtuGroupID\t  = " + dtuGroupID + "\n"+
	    "  dtuGroupType\t  = " + dtuGroupType + "\n"+
	    "  privateData\t  = " + privateData + "\n"+
	    "  primaryIdx\t  = " + primaryIdx + "\n"+
	    "  nDtus\t      = " + nDtus + "\n");

	// Prints every array entry regardless of nDtus, and needs dtuCIDs set, since the no-argument
	// constructor leaves it null.
	for(int i = 0; i < dtuCIDs.length; i++) {
	    sb.append("  dtuCIDs[" + i + "] = " + dtuCIDs[i] + "\n");
	}

	return(sb.toString());
    }

}
