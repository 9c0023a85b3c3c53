/*
 * Stand-in for the native admin library utjadmin, the client of the admin data store. Each native
 * method of auth.admin.AdminImpl hands its arguments to the static method of the same name and
 * signature in auth.admin.AdminStore (stubs/AdminStore.java) and returns its answer.
 */
#include <jni.h>

#define S "Ljava/lang/String;"
#define P JNIEnv *e, jobject self
#define FWD(R, ret, Type, name, sig, params, ...)                                              \
    JNIEXPORT R JNICALL Java_auth_admin_AdminImpl_##name params {                               \
        jclass store = (*e)->FindClass(e, "auth/admin/AdminStore");                             \
        ret (*e)->CallStatic##Type##Method(e, store, (*e)->GetStaticMethodID(e, store, #name, sig), \
                                           ##__VA_ARGS__);                                      \
    }

FWD(jboolean, return, Boolean, openConnection, "(" S ")Z", (P, jstring a), a)
FWD(jint, return, Int, addDtuGrp, "(" S S S "II[" S "I)I", (P, jstring a, jstring b, jstring c, jint d, jint f, jobjectArray g, jint h), a, b, c, d, f, g, h)
FWD(void, , Void, closeConnection, "()V", (P))
FWD(jint, return, Int, delDtuGrpByDtuGID, "(" S S ")I", (P, jstring a, jstring b), a, b)
FWD(void, , Void, desktopEvent, "(" S S S S S "J)V", (P, jstring a, jstring b, jstring c, jstring d, jstring f, jlong g), a, b, c, d, f, g)
FWD(jint, return, Int, desktopExists, "(" S ")I", (P, jstring a), a)
FWD(jint, return, Int, getGeneration, "(" S ")I", (P, jstring a), a)
FWD(jobject, return, Object, getLogicalToken, "(" S ")Lauth/sdk/LogicalToken;", (P, jstring a), a)
FWD(void, , Void, getPolicyAttributes, "()V", (P))
FWD(jobject, return, Object, getProbeOrderTimestamp, "()" S, (P))
FWD(jobject, return, Object, getRawToken, "(" S ")Lauth/sdk/RawToken;", (P, jstring a), a)
FWD(jobject, return, Object, getTrustedGMHosts, "(" S ")[" S, (P, jstring a), a)
FWD(jobject, return, Object, getUser, "(" S ")Lauth/admin/User;", (P, jstring a), a)
FWD(jobject, return, Object, getUstatus, "()[Lauth/admin/User;", (P))
FWD(jint, return, Int, incGeneration, "(" S ")I", (P, jstring a), a)
FWD(jboolean, return, Boolean, isGenerationValid, "(" S "I)Z", (P, jstring a, jint b), a, b)
FWD(jboolean, return, Boolean, isValidGroupName, "(" S "[" S ")Z", (P, jstring a, jobjectArray b), a, b)
FWD(jint, return, Int, logicalTokenExists, "(" S ")I", (P, jstring a), a)
FWD(jobject, return, Object, logicalTokenIDtoUserID, "(" S ")" S, (P, jstring a), a)
FWD(jint, return, Int, rawTokenExists, "(" S ")I", (P, jstring a), a)
FWD(jobject, return, Object, rawTokenIDtoLogicalTokenID, "(" S ")" S, (P, jstring a), a)
FWD(jobject, return, Object, rawTokenIDtoUserID, "(" S ")" S, (P, jstring a), a)
FWD(void, , Void, userEvent, "(" S S S "I" S "J)V", (P, jstring a, jstring b, jstring c, jint d, jstring f, jlong g), a, b, c, d, f, g)
FWD(jint, return, Int, userExists, "(" S ")I", (P, jstring a), a)
FWD(jobject, return, Object, addSimpleUser2, "(" S S "I" S S ")" S, (P, jstring a, jstring b, jint c, jstring d, jstring f), a, b, c, d, f)
FWD(jint, return, Int, addSimpleLogicalToken, "(" S S ")I", (P, jstring a, jstring b), a, b)
FWD(jobject, return, Object, getDtuGrpByDtuCID, "(" S S ")[Lauth/admin/UTDtuGroup;", (P, jstring a, jstring b), a, b)
FWD(jobject, return, Object, getDtuGrpByDtuGID, "(" S S ")[Lauth/admin/UTDtuGroup;", (P, jstring a, jstring b), a, b)
FWD(jint, return, Int, syncGroup, "(" S "[" S ")I", (P, jstring a, jobjectArray b), a, b)
FWD(jobject, return, Object, getDtuGrpPrimByDtuCID, "(" S S ")" S, (P, jstring a, jstring b), a, b)
FWD(jobject, return, Object, getConfigFiles, "()[Lauth/admin/SmartCardConfigFile;", (P))
