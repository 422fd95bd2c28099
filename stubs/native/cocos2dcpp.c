/*
 * Stand-in for the game's engine library libcocos2dcpp (the cocos2d-x game in C++, a host
 * program not rebuilt here). It implements JniInterface's natives: each reports the call and
 * its arguments to the Android log under the tag "cocos2dcpp", and getNowChannel returns what
 * setNowChannel stored.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define FN(name) Java_com_elvario_gods_Jni_JniInterface_##name

static jint nowChannel = 0;

static void report(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "cocos2dcpp");
    jstring msg = (*env)->NewStringUTF(env, text);
    (*env)->CallStaticIntMethod(env, log, info, tag, msg);
}

static void reportInts(JNIEnv *env, const char *name, int count, jint a, jint b) {
    char text[128];
    if (count == 1) snprintf(text, sizeof text, "%s %d", name, a);
    else snprintf(text, sizeof text, "%s %d %d", name, a, b);
    report(env, text);
}

static void reportStrings(JNIEnv *env, const char *name, jint n, jstring *values, int count) {
    char text[4096];
    int used = n < 0 ? snprintf(text, sizeof text, "%s", name) : snprintf(text, sizeof text, "%s %d", name, n);
    for (int i = 0; i < count && used < (int) sizeof text; i++) {
        const char *value = values[i] ? (*env)->GetStringUTFChars(env, values[i], NULL) : NULL;
        used += snprintf(text + used, sizeof text - used, " %s", value ? value : "null");
        if (value) (*env)->ReleaseStringUTFChars(env, values[i], value);
    }
    report(env, text);
}

#define INT_CALL(name) JNIEXPORT void JNICALL FN(name)(JNIEnv *env, jclass c, jint v) { reportInts(env, #name, 1, v, 0); }
#define BOOL_CALL(name) JNIEXPORT void JNICALL FN(name)(JNIEnv *env, jclass c, jboolean v) { report(env, v ? #name " true" : #name " false"); }
#define STRING_CALL(name) JNIEXPORT void JNICALL FN(name)(JNIEnv *env, jclass c, jstring v) { reportStrings(env, #name, -1, &v, 1); }
#define ACTIVITY_CALL(name) JNIEXPORT void JNICALL FN(name)(JNIEnv *env, jclass c, jobject a, jint v) { reportInts(env, #name, 1, v, 0); }

INT_CALL(videoFinishedCallBack)
INT_CALL(setPushType)
INT_CALL(setSdkInitOK)
INT_CALL(setOperatorId)
INT_CALL(setIsHasSIM)
BOOL_CALL(setStartLayer)
BOOL_CALL(setSign)
BOOL_CALL(setMusic)
BOOL_CALL(setXiaoMi)
STRING_CALL(setArena)
STRING_CALL(setFirmName)
STRING_CALL(setGameStart)
STRING_CALL(setWxkey)
STRING_CALL(addTestInBreadcrumb)
ACTIVITY_CALL(JniDex)
ACTIVITY_CALL(JniTest)

JNIEXPORT jint JNICALL FN(getNowChannel)(JNIEnv *env, jclass c) {
    reportInts(env, "getNowChannel", 1, nowChannel, 0);
    return nowChannel;
}

JNIEXPORT void JNICALL FN(setNowChannel)(JNIEnv *env, jclass c, jint channel) {
    nowChannel = channel;
    reportInts(env, "setNowChannel", 1, channel, 0);
}

JNIEXPORT void JNICALL FN(setPayforOperator)(JNIEnv *env, jclass c, jint paytype, jint operator) {
    reportInts(env, "setPayforOperator", 2, paytype, operator);
}

JNIEXPORT void JNICALL FN(callBack)(JNIEnv *env, jclass c, jint callback, jstring buff) {
    reportStrings(env, "callBack", callback, &buff, 1);
}

JNIEXPORT void JNICALL FN(onNetService)(JNIEnv *env, jclass c, jint event, jstring method, jstring url, jstring data, jstring data2) {
    jstring values[] = {method, url, data, data2};
    reportStrings(env, "onNetService", event, values, 4);
}
