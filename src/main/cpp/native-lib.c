/*
 * native-lib: the URLs that ServiceHelper reads. They are build settings (PROMO_URL and
 * PRIVACY_URL, set in pom.xml), which by default point at the promo stand-in on this machine.
 */
#include <jni.h>

#ifndef PROMO_URL
#define PROMO_URL "http://127.0.0.1:8765/"
#endif
#ifndef PRIVACY_URL
#define PRIVACY_URL "http://127.0.0.1:8765/privacy.html"
#endif

JNIEXPORT jstring JNICALL
Java_com_meldelio_ym_servicehelper_ServiceHelper_getPromo(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, PROMO_URL);
}

JNIEXPORT jstring JNICALL
Java_com_meldelio_ym_servicehelper_ServiceHelper_getPri(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, PRIVACY_URL);
}
