/*
 * Stand-in for lorrara SpmsTools' native measurement library libSpmsToolsLib, which can't be had
 * here; the build compiles it for this machine. jniStartMeasure does a plain download measurement
 * over UDP: it sends the connect key to host:port, receives the server's train of packets up to
 * "END" (or "NG" for a refused key) and puts the speed into the result slots (key, value pairs).
 * The tuning parameters of the maker's engine are not used. Failures return SpmsTools' negated
 * RetryErrorType codes.
 */
#include <jni.h>
#include <netdb.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

static double now(void) {
    struct timeval t;
    gettimeofday(&t, NULL);
    return t.tv_sec + t.tv_usec / 1e6;
}

static void put(JNIEnv *env, jobjectArray out, int slot, const char *key, double value) {
    char text[32];
    snprintf(text, sizeof text, "%.0f", value);
    (*env)->SetObjectArrayElement(env, out, slot, (*env)->NewStringUTF(env, key));
    (*env)->SetObjectArrayElement(env, out, slot + 1, (*env)->NewStringUTF(env, text));
}

JNIEXPORT jint JNICALL Java_jp_co_lorrara_networkconnectivity_lib_alphsspeed_SpmsTools_jniGetApiVer(
        JNIEnv *env, jobject self) {
    return 1;
}

JNIEXPORT jint JNICALL Java_jp_co_lorrara_networkconnectivity_lib_alphsspeed_SpmsTools_jniStartMeasure(
        JNIEnv *env, jobject self, jint measureId, jstring key, jstring host, jint port,
        jint networkType, jfloatArray params, jobjectArray out) {
    char service[16], packet[2048];
    struct addrinfo hints = {0}, *addr;
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_DGRAM;
    snprintf(service, sizeof service, "%d", port);
    const char *name = (*env)->GetStringUTFChars(env, host, NULL);
    int found = getaddrinfo(name, service, &hints, &addr);
    (*env)->ReleaseStringUTFChars(env, host, name);
    if (found != 0) {
        return -103;
    }
    int fd = socket(addr->ai_family, SOCK_DGRAM, 0);
    if (fd < 0) {
        freeaddrinfo(addr);
        return -105;
    }
    struct timeval timeout = {5, 0};
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &timeout, sizeof timeout);
    const char *connectKey = (*env)->GetStringUTFChars(env, key, NULL);
    ssize_t sent = sendto(fd, connectKey, strlen(connectKey), 0, addr->ai_addr, addr->ai_addrlen);
    (*env)->ReleaseStringUTFChars(env, key, connectKey);
    freeaddrinfo(addr);
    if (sent < 0) {
        close(fd);
        return -107;
    }
    long bytes = 0;
    int packets = 0, result = 0;
    double first = 0, last = 0;
    for (;;) {
        ssize_t n = recv(fd, packet, sizeof packet, 0);
        if (n < 0) {
            result = -501;
            break;
        }
        if (n == 2 && memcmp(packet, "NG", 2) == 0) {
            result = -112;
            break;
        }
        if (n == 3 && memcmp(packet, "END", 3) == 0) {
            break;
        }
        last = now();
        if (packets++ == 0) {
            first = last; /* the speed counts what arrives after the first packet */
        } else {
            bytes += n;
        }
    }
    close(fd);
    if (result != 0) {
        return result;
    }
    if (packets < 2 || last <= first) {
        return -502;
    }
    put(env, out, 0, "down_kbps", bytes * 8 / (last - first) / 1000);
    put(env, out, 2, "packets", packets);
    put(env, out, 4, "network_type", networkType);
    return 1;
}
