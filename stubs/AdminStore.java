/*
 * Stand-in for the admin data store that the native library utjadmin is the client of: stubs/utjadmin.c
 * hands each native method of AdminImpl to the static method of the same name here. The records live
 * in memory from openConnection to closeConnection; the settings come from the config file.
 */
package auth.admin;

import auth.sdk.LogicalToken;
import auth.sdk.RawToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

class AdminStore {
    static Properties settings;
    static Set<String> desktops = new HashSet<>();
    static Map<String, String> rawTokens = new HashMap<>();     // raw token id -> logical token id
    static Map<String, String> logicalTokens = new HashMap<>(); // logical token id -> user id
    static Map<String, User> users = new LinkedHashMap<>();
    static Map<String, Integer> generations = new HashMap<>();
    static Map<String, UTDtuGroup> groups = new LinkedHashMap<>();

    static boolean openConnection(String configFile) {
	try (FileInputStream in = new FileInputStream(configFile)) {
	    Properties p = new Properties();
	    p.load(in);
	    settings = p;
	    return true;
	} catch (IOException e) {
	    return false;
	}
    }

    static void closeConnection() {
	settings = null;
	desktops.clear();
	rawTokens.clear();
	logicalTokens.clear();
	users.clear();
	generations.clear();
	groups.clear();
    }

    /* events */
    static void desktopEvent(String type, String desktopID, String tokenID, String state,
			     String firmware, long time) {
	desktops.add(desktopID);
	rawTokens.putIfAbsent(tokenID, null);
    }

    static void userEvent(String tokenID, String desktopID, String host, int port, String event,
			  long time) {
	rawTokens.putIfAbsent(tokenID, null);
	User user = users.get(rawTokenIDtoUserID(tokenID));
	if (user != null) {
	    user.lastDesktop = desktopID;
	    user.lastTime = (int) (time / 1000);
	    user.status = "in".equals(event) ? 1 : 0;
	}
    }

    /* existence checks */
    static int desktopExists(String id) {
	return desktops.contains(id) ? 1 : 0;
    }
    static int userExists(String id) {
	return users.containsKey(id) ? 1 : 0;
    }
    static int rawTokenExists(String id) {
	return rawTokens.containsKey(id) ? 1 : 0;
    }
    static int logicalTokenExists(String id) {
	return logicalTokens.containsKey(id) ? 1 : 0;
    }

    /* adding users and logical tokens */
    static int addSimpleLogicalToken(String rawTokenID, String logicalTokenID) {
	if (logicalTokenID.equals(rawTokens.get(rawTokenID)))
	    return AdminImpl.NO_CHANGE;
	rawTokens.put(rawTokenID, logicalTokenID);
	logicalTokens.putIfAbsent(logicalTokenID, null);
	return AdminImpl.SUCCESS;
    }

    static String addSimpleUser2(String logicalTokenID, String name, int status, String otherInfo,
				 String misc1) {
	if (logicalTokens.get(logicalTokenID) != null)
	    return null;
	User user = new User();
	user.createTime = (int) (System.currentTimeMillis() / 1000);
	user.id = user.createTime + "-" + (users.size() + 1);
	user.name = name;
	user.status = status;
	user.otherInfo = otherInfo;
	user.misc1 = misc1;
	user.logicalTokenIDs = new String[] {logicalTokenID};
	users.put(user.id, user);
	logicalTokens.put(logicalTokenID, user.id);
	return user.id;
    }

    /* lookups and id mappings */
    static User getUser(String id) {
	return users.get(id);
    }
    static User[] getUstatus() {
	return users.values().toArray(new User[0]);
    }
    static RawToken getRawToken(String id) {
	return rawTokens.containsKey(id) ? new RawToken(id, rawTokens.get(id)) : null;
    }
    static LogicalToken getLogicalToken(String id) {
	if (!logicalTokens.containsKey(id))
	    return null;
	String[] rawTokenIDs = rawTokens.keySet().stream()
	    .filter(raw -> id.equals(rawTokens.get(raw))).sorted().toArray(String[]::new);
	return new LogicalToken(id, logicalTokens.get(id), rawTokenIDs);
    }
    static String rawTokenIDtoLogicalTokenID(String id) {
	return rawTokens.get(id);
    }
    static String logicalTokenIDtoUserID(String id) {
	return logicalTokens.get(id);
    }
    static String rawTokenIDtoUserID(String id) {
	return logicalTokens.get(rawTokens.get(id));
    }

    /* generations */
    static int getGeneration(String name) {
	return generations.getOrDefault(name, 0);
    }
    static int incGeneration(String name) {
	return generations.merge(name, 1, Integer::sum);
    }
    static boolean isGenerationValid(String name, int generation) {
	return getGeneration(name) == generation;
    }

    /* DTU groups */
    static int addDtuGrp(String dtuGroupID, String dtuGroupType, String privateData, int primaryIdx,
			 int nDtus, String[] dtuCIDs, int replace) {
	if (replace == 0 && groups.containsKey(dtuGroupID))
	    return AdminImpl.ERROR;
	groups.put(dtuGroupID, new UTDtuGroup(dtuGroupID, dtuGroupType, privateData, primaryIdx, nDtus, dtuCIDs));
	return AdminImpl.SUCCESS;
    }

    static UTDtuGroup[] getDtuGrpByDtuGID(String dtuGroupType, String dtuGroupID) {
	UTDtuGroup group = groups.get(dtuGroupID);
	return group != null && group.getDtuGroupType().equals(dtuGroupType)
	    ? new UTDtuGroup[] {group} : new UTDtuGroup[0];
    }

    static UTDtuGroup[] getDtuGrpByDtuCID(String dtuGroupType, String dtuCID) {
	return groups.values().stream()
	    .filter(g -> g.getDtuGroupType().equals(dtuGroupType) && g.getTerminalIndex(dtuCID) >= 0)
	    .toArray(UTDtuGroup[]::new);
    }

    static String getDtuGrpPrimByDtuCID(String dtuGroupType, String dtuCID) {
	UTDtuGroup[] found = getDtuGrpByDtuCID(dtuGroupType, dtuCID);
	return found.length == 0 ? null : found[0].getDtuCIDs()[found[0].getPrimaryIdx()];
    }

    static int delDtuGrpByDtuGID(String dtuGroupType, String dtuGroupID) {
	if (getDtuGrpByDtuGID(dtuGroupType, dtuGroupID).length == 0)
	    return AdminImpl.ERROR;
	groups.remove(dtuGroupID);
	return AdminImpl.SUCCESS;
    }

    static int syncGroup(String dtuGroupID, String[] dtuCIDs) {
	UTDtuGroup group = groups.get(dtuGroupID);
	if (group == null)
	    return AdminImpl.ERROR;
	if (Arrays.equals(group.getDtuCIDs(), dtuCIDs))
	    return AdminImpl.NO_CHANGE;
	group.setDtuCIDs(dtuCIDs);
	group.setNDtus(dtuCIDs.length);
	return AdminImpl.SUCCESS;
    }

    static boolean isValidGroupName(String name, String[] namesInUse) {
	return !name.isEmpty() && !Arrays.asList(namesInUse).contains(name);
    }

    /* site settings */
    static String[] getTrustedGMHosts(String host) {
	return Arrays.stream(settings.getProperty("trustedGMHosts", "").trim().split("\\s+"))
	    .filter(h -> !h.isEmpty() && !h.equals(host)).toArray(String[]::new);
    }

    static void getPolicyAttributes() {
	for (String name : new TreeSet<>(settings.stringPropertyNames()))
	    if (name.startsWith("policy."))
		System.out.println(name + " = " + settings.getProperty(name));
    }

    static SmartCardConfigFile[] getConfigFiles() throws IOException {
	File[] files = new File(settings.getProperty("smartCardConfigDir")).listFiles(File::isFile);
	Arrays.sort(files);
	SmartCardConfigFile[] configFiles = new SmartCardConfigFile[files.length];
	for (int i = 0; i < files.length; i++)
	    configFiles[i] = new SmartCardConfigFile(files[i].getName(), Files.readString(files[i].toPath()));
	return configFiles;
    }

    static String getProbeOrderTimestamp() {
	return String.valueOf(new File(settings.getProperty("smartCardConfigDir")).lastModified());
    }
}
