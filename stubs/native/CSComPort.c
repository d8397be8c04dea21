/*
 * Stand-in for the native serial library CSComPort that driver/COMDriver loads. It is not part of
 * the library: it implements COMDriver's natives on this machine's serial devices with termios.
 * "COMn" is the device (or link, e.g. to a socat pseudo-terminal) named COMn in the folder that
 * the environment variable CSCOMPORT_DIR names. The status codes are COMDriver's.
 */
#include <jni.h>
#include <dirent.h>
#include <errno.h>
#include <fcntl.h>
#include <poll.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/file.h>
#include <termios.h>
#include <unistd.h>

#define SUCC 0
#define ERROR_COM_OPENED_BY_OTHER 1
#define ERROR_COM_OPEN_FAILED 2
#define ERROR_JAVA_NO_FIELD 3
#define ERROR_WRITE_ERR 5
#define ERROR_CLOSE 7

static int rxTimeout = 10;

static jfieldID handler(JNIEnv *env, jobject self) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "comHandler", "J");
}

/* The open descriptor is kept in comHandler as fd + 1, so that 0 means closed. */
static int fd(JNIEnv *env, jobject self) {
    jfieldID f = handler(env, self);
    return f == NULL ? -1 : (int) (*env)->GetLongField(env, self, f) - 1;
}

JNIEXPORT jbyteArray JNICALL Java_com_cs_communication_driver_COMDriver_getAvailableComs(JNIEnv *env, jobject self) {
    jbyte ports[256];
    int count = 0, n;
    struct dirent *e;
    DIR *dir = getenv("CSCOMPORT_DIR") ? opendir(getenv("CSCOMPORT_DIR")) : NULL;
    if (dir == NULL) {
        return NULL;
    }
    while ((e = readdir(dir)) != NULL && count < 256) {
        if (sscanf(e->d_name, "COM%d", &n) == 1 && n > 0 && n < 128) {
            ports[count++] = (jbyte) n;
        }
    }
    closedir(dir);
    jbyteArray result = (*env)->NewByteArray(env, count);
    (*env)->SetByteArrayRegion(env, result, 0, count, ports);
    return result;
}

static speed_t speed(int baudrate) {
    switch (baudrate) {
    case 1200: return B1200;
    case 2400: return B2400;
    case 4800: return B4800;
    case 19200: return B19200;
    case 38400: return B38400;
    case 57600: return B57600;
    case 115200: return B115200;
    default: return B9600;
    }
}

JNIEXPORT jint JNICALL Java_com_cs_communication_driver_COMDriver_open(JNIEnv *env, jobject self, jstring comPort,
        jint baudrate, jint dataBits, jint stopBits, jint parity) {
    char path[4096];
    const char *name = (*env)->GetStringUTFChars(env, comPort, NULL);
    const char *com = strstr(name, "COM");
    snprintf(path, sizeof path, "%s/%s", getenv("CSCOMPORT_DIR") ? getenv("CSCOMPORT_DIR") : "/dev", com ? com : name);
    (*env)->ReleaseStringUTFChars(env, comPort, name);
    jfieldID f = handler(env, self);
    if (f == NULL) {
        return ERROR_JAVA_NO_FIELD;
    }
    int d = open(path, O_RDWR | O_NOCTTY);
    if (d < 0) {
        return ERROR_COM_OPEN_FAILED;
    }
    if (flock(d, LOCK_EX | LOCK_NB) != 0) {
        close(d);
        return ERROR_COM_OPENED_BY_OTHER;
    }
    struct termios t;
    tcgetattr(d, &t);
    cfmakeraw(&t);
    cfsetispeed(&t, speed(baudrate));
    cfsetospeed(&t, speed(baudrate));
    t.c_cflag &= ~(CSIZE | CSTOPB | PARENB | PARODD);
    t.c_cflag |= CLOCAL | CREAD | (dataBits == 5 ? CS5 : dataBits == 6 ? CS6 : dataBits == 7 ? CS7 : CS8);
    t.c_cflag |= (stopBits == 2 ? CSTOPB : 0) | (parity == 1 ? PARENB | PARODD : parity == 2 ? PARENB : 0);
    t.c_cc[VMIN] = 0;
    t.c_cc[VTIME] = 0;
    tcsetattr(d, TCSANOW, &t);
    (*env)->SetLongField(env, self, f, (jlong) d + 1);
    return SUCC;
}

JNIEXPORT jint JNICALL Java_com_cs_communication_driver_COMDriver_setTxRxTimeOut(JNIEnv *env, jobject self, jlong tx,
        jlong rx) {
    rxTimeout = (int) rx;
    return SUCC;
}

JNIEXPORT jint JNICALL Java_com_cs_communication_driver_COMDriver_write(JNIEnv *env, jobject self, jbyteArray data) {
    jsize length = (*env)->GetArrayLength(env, data);
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    jsize done = 0;
    while (done < length) {
        ssize_t n = write(fd(env, self), bytes + done, length - done);
        if (n < 0) {
            break;
        }
        done += n;
    }
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return done == length ? SUCC : ERROR_WRITE_ERR;
}

/* Waits up to the rx timeout for data, then returns what has come: 0 for none, -1 on an error. */
JNIEXPORT jlong JNICALL Java_com_cs_communication_driver_COMDriver_read(JNIEnv *env, jobject self, jbyteArray data,
        jint offset, jint len) {
    struct pollfd p = { fd(env, self), POLLIN, 0 };
    int ready = poll(&p, 1, rxTimeout);
    if (ready <= 0) {
        return ready;
    }
    jbyte *buf = malloc(len);
    ssize_t n = read(p.fd, buf, len);
    if (n > 0) {
        (*env)->SetByteArrayRegion(env, data, offset, (jsize) n, buf);
    }
    free(buf);
    return n < 0 ? -1 : n;
}

JNIEXPORT jint JNICALL Java_com_cs_communication_driver_COMDriver_close(JNIEnv *env, jobject self) {
    int d = fd(env, self);
    if (d < 0) {
        return ERROR_CLOSE;
    }
    (*env)->SetLongField(env, self, handler(env, self), 0);
    return close(d) == 0 ? SUCC : ERROR_CLOSE;
}
