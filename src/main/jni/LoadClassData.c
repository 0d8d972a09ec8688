/*
 * The native side of nativemethod.LoadClassData: the app's settings, kept in one SharedPreferences
 * file of the application context that C(Context) is given.
 */
#include <jni.h>
#include <stdarg.h>

#define NAME(method) Java_com_weltezo_addshotonforoppophotos_nativemethod_LoadClassData_##method

static jobject context;

static jmethodID method(JNIEnv *env, jobject object, const char *name, const char *signature) {
    return (*env)->GetMethodID(env, (*env)->GetObjectClass(env, object), name, signature);
}

static jobject call(JNIEnv *env, jobject object, const char *name, const char *signature, ...) {
    va_list args;
    va_start(args, signature);
    jobject result = (*env)->CallObjectMethodV(env, object, method(env, object, name, signature), args);
    va_end(args);
    return result;
}

static jobject preferences(JNIEnv *env) {
    return call(env, context, "getSharedPreferences",
                "(Ljava/lang/String;I)Landroid/content/SharedPreferences;",
                (*env)->NewStringUTF(env, "settings"), 0);
}

static jint getInt(JNIEnv *env, const char *key, jint fallback) {
    jobject prefs = preferences(env);
    return (*env)->CallIntMethod(env, prefs, method(env, prefs, "getInt", "(Ljava/lang/String;I)I"),
                                 (*env)->NewStringUTF(env, key), fallback);
}

static jboolean getBoolean(JNIEnv *env, const char *key) {
    jobject prefs = preferences(env);
    return (*env)->CallBooleanMethod(env, prefs, method(env, prefs, "getBoolean", "(Ljava/lang/String;Z)Z"),
                                     (*env)->NewStringUTF(env, key), JNI_FALSE);
}

static jstring getString(JNIEnv *env, const char *key) {
    return call(env, preferences(env), "getString", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;",
                (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, ""));
}

/* Stores one value through the editor's put method called name, and applies it. */
static void put(JNIEnv *env, const char *key, const char *name, const char *signature, jvalue value) {
    jobject editor = call(env, preferences(env), "edit", "()Landroid/content/SharedPreferences$Editor;");
    jvalue args[] = {{.l = (*env)->NewStringUTF(env, key)}, value};
    (*env)->CallObjectMethodA(env, editor, method(env, editor, name, signature), args);
    (*env)->CallVoidMethod(env, editor, method(env, editor, "apply", "()V"));
}

static void putInt(JNIEnv *env, const char *key, jint value) {
    put(env, key, "putInt", "(Ljava/lang/String;I)Landroid/content/SharedPreferences$Editor;", (jvalue) {.i = value});
}

static void putBoolean(JNIEnv *env, const char *key, jboolean value) {
    put(env, key, "putBoolean", "(Ljava/lang/String;Z)Landroid/content/SharedPreferences$Editor;", (jvalue) {.z = value});
}

static void putString(JNIEnv *env, const char *key, jstring value) {
    put(env, key, "putString", "(Ljava/lang/String;Ljava/lang/String;)Landroid/content/SharedPreferences$Editor;",
        (jvalue) {.l = value});
}

JNIEXPORT void JNICALL NAME(C)(JNIEnv *env, jclass cls, jobject given) {
    jobject application = call(env, given, "getApplicationContext", "()Landroid/content/Context;");
    if (context != NULL) {
        (*env)->DeleteGlobalRef(env, context);
    }
    context = (*env)->NewGlobalRef(env, application);
}

JNIEXPORT jboolean JNICALL NAME(FO)(JNIEnv *env, jclass cls) {
    jclass config = (*env)->FindClass(env, "com/weltezo/addshotonforoppophotos/BuildConfig");
    jobject pro = (*env)->GetStaticObjectField(env, config,
            (*env)->GetStaticFieldID(env, config, "PACKAGE_PRO", "Ljava/lang/String;"));
    jobject manager = call(env, context, "getPackageManager", "()Landroid/content/pm/PackageManager;");
    call(env, manager, "getPackageInfo", "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;", pro, 0);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return JNI_TRUE;
    }
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL NAME(GP)(JNIEnv *env, jclass cls) { return getInt(env, "position", 1); }
JNIEXPORT void JNICALL NAME(SP)(JNIEnv *env, jclass cls, jint v) { putInt(env, "position", v); }
JNIEXPORT jint JNICALL NAME(GFS)(JNIEnv *env, jclass cls) { return getInt(env, "font_size", 2); }
JNIEXPORT void JNICALL NAME(SFS)(JNIEnv *env, jclass cls, jint v) { putInt(env, "font_size", v); }
JNIEXPORT jint JNICALL NAME(GFT)(JNIEnv *env, jclass cls) { return getInt(env, "font", 0); }
JNIEXPORT void JNICALL NAME(SFT)(JNIEnv *env, jclass cls, jint v) { putInt(env, "font", v); }
JNIEXPORT jint JNICALL NAME(GSONP)(JNIEnv *env, jclass cls) { return getInt(env, "shot_on_position", 1); }
JNIEXPORT void JNICALL NAME(SSONP)(JNIEnv *env, jclass cls, jint v) { putInt(env, "shot_on_position", v); }
JNIEXPORT jstring JNICALL NAME(GSON)(JNIEnv *env, jclass cls) { return getString(env, "shot_on"); }
JNIEXPORT void JNICALL NAME(SSON)(JNIEnv *env, jclass cls, jstring v) { putString(env, "shot_on", v); }
JNIEXPORT jstring JNICALL NAME(GSB)(JNIEnv *env, jclass cls) { return getString(env, "shot_by"); }
JNIEXPORT void JNICALL NAME(SSB)(JNIEnv *env, jclass cls, jstring v) { putString(env, "shot_by", v); }
JNIEXPORT jboolean JNICALL NAME(GSBT)(JNIEnv *env, jclass cls) { return getBoolean(env, "shot_by_shown"); }
JNIEXPORT void JNICALL NAME(SSBT)(JNIEnv *env, jclass cls, jboolean v) { putBoolean(env, "shot_by_shown", v); }
JNIEXPORT jint JNICALL NAME(GLP)(JNIEnv *env, jclass cls) { return getInt(env, "logo", 1); }
JNIEXPORT void JNICALL NAME(SLP)(JNIEnv *env, jclass cls, jint v) { putInt(env, "logo", v); }
JNIEXPORT jboolean JNICALL NAME(GAH)(JNIEnv *env, jclass cls) { return getBoolean(env, "advance_header_hidden"); }
JNIEXPORT void JNICALL NAME(SAH)(JNIEnv *env, jclass cls, jboolean v) { putBoolean(env, "advance_header_hidden", v); }
JNIEXPORT jboolean JNICALL NAME(TN)(JNIEnv *env, jclass cls) { return getBoolean(env, "notification"); }
JNIEXPORT void JNICALL NAME(NT)(JNIEnv *env, jclass cls, jboolean v) { putBoolean(env, "notification", v); }
JNIEXPORT jboolean JNICALL NAME(FTPPG)(JNIEnv *env, jclass cls) { return getBoolean(env, "first_time_popup_shown"); }
JNIEXPORT void JNICALL NAME(FTPPS)(JNIEnv *env, jclass cls) { putBoolean(env, "first_time_popup_shown", JNI_TRUE); }
