/* Stand-in for the native library gvradio: mimiminit does nothing. */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_galtetec_idlezomie_gunmaster_shooting_SplashPermissionActivity_mimiminit(JNIEnv *env, jobject self) {
}
