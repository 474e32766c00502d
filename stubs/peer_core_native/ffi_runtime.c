/* Stand-in for the native peer-to-peer core: the uniffi runtime part (RustBuffers of both binding
 * packages, call statuses, the rust_future protocol). Not the real core. */
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include "stand_in.h"

RustBuffer rb_copy(const void *p, size_t n) {
    RustBuffer b = { n, n, malloc(n ? n : 1) };
    if (n) memcpy(b.data, p, n);
    return b;
}

void rb_free(RustBuffer b) { free(b.data); }

RustBuffer rb_str(const char *s) { return rb_copy(s, strlen(s)); }

void status_fail(RustCallStatus *st, int8_t code, RustBuffer err) {
    st->code = code;
    st->error_buf = err;
}

void w_raw(Writer *w, const void *p, size_t n) {
    if (w->len + n > w->cap) {
        w->cap = (w->len + n) * 2 + 16;
        w->d = realloc(w->d, w->cap);
    }
    memcpy(w->d + w->len, p, n);
    w->len += n;
}

void w_i8(Writer *w, int8_t v) { w_raw(w, &v, 1); }

void w_i32(Writer *w, int32_t v) {
    uint8_t b[4] = { (uint32_t)v >> 24, (uint32_t)v >> 16, (uint32_t)v >> 8, (uint32_t)v };
    w_raw(w, b, 4);
}

void w_str(Writer *w, const void *p, size_t n) { w_i32(w, (int32_t)n); w_raw(w, p, n); }

RustBuffer w_done(Writer *w) {
    RustBuffer b = rb_copy(w->d, w->len);
    free(w->d);
    return b;
}

uint32_t be32(const uint8_t *p) { return (uint32_t)p[0] << 24 | p[1] << 16 | p[2] << 8 | p[3]; }

/* RustBuffer functions; both prefixes share malloc, so either side may free what the other made. */
#define RUSTBUFFER_FNS(P) \
    RustBuffer ffi_##P##_rustbuffer_alloc(uint64_t size, RustCallStatus *st) { \
        RustBuffer b = { size, size, calloc(1, size ? size : 1) }; return b; } \
    RustBuffer ffi_##P##_rustbuffer_from_bytes(ForeignBytes bytes, RustCallStatus *st) { \
        return rb_copy(bytes.data, (size_t)bytes.len); } \
    void ffi_##P##_rustbuffer_free(RustBuffer buf, RustCallStatus *st) { rb_free(buf); } \
    RustBuffer ffi_##P##_rustbuffer_reserve(RustBuffer buf, uint64_t additional, RustCallStatus *st) { \
        if (buf.len + additional > buf.capacity) { \
            buf.capacity = buf.len + additional; buf.data = realloc(buf.data, buf.capacity ? buf.capacity : 1); } \
        return buf; }
RUSTBUFFER_FNS(peer_core_native)
RUSTBUFFER_FNS(peer_core)

/* Futures: the work side calls fut_finish once; Kotlin polls, completes once, then frees. */
struct Fut {
    pthread_mutex_t m;
    int refs, ready, cancelled;
    ContinuationCb cb;
    uint64_t cb_data;
    RustBuffer ret;
    int8_t code;
    RustBuffer err;
};

Fut *fut_new(void) {
    Fut *f = calloc(1, sizeof *f);
    pthread_mutex_init(&f->m, NULL);
    f->refs = 2; /* one for Kotlin's handle, one for the work */
    return f;
}

/* Takes the stored continuation (under the lock) and calls it outside the lock. */
static void fut_wake(Fut *f, int cancel, int finish) {
    pthread_mutex_lock(&f->m);
    if (cancel) f->cancelled = 1;
    if (finish) f->ready = 1;
    ContinuationCb cb = f->cb;
    f->cb = NULL;
    pthread_mutex_unlock(&f->m);
    if (cb) cb(f->cb_data, 0);
}

static void fut_unref(Fut *f) {
    pthread_mutex_lock(&f->m);
    int left = --f->refs;
    pthread_mutex_unlock(&f->m);
    if (left) return;
    rb_free(f->ret);
    rb_free(f->err);
    pthread_mutex_destroy(&f->m);
    free(f);
}

void fut_finish(Fut *f, RustBuffer ret, int8_t code, RustBuffer err) {
    pthread_mutex_lock(&f->m);
    f->ret = ret;
    f->code = code;
    f->err = err;
    pthread_mutex_unlock(&f->m);
    fut_wake(f, 0, 1);
    fut_unref(f);
}

static void fut_poll(uint64_t h, ContinuationCb cb, uint64_t data) {
    Fut *f = (Fut *)(uintptr_t)h;
    pthread_mutex_lock(&f->m);
    int now = f->ready || f->cancelled;
    if (!now) { f->cb = cb; f->cb_data = data; }
    pthread_mutex_unlock(&f->m);
    if (now) cb(data, 0);
}

static RustBuffer fut_complete(uint64_t h, RustCallStatus *st) {
    Fut *f = (Fut *)(uintptr_t)h;
    RustBuffer none = { 0, 0, NULL }, ret = none;
    pthread_mutex_lock(&f->m);
    if (f->cancelled) status_fail(st, 2, rb_str("future cancelled"));
    else if (f->code) { status_fail(st, f->code, f->err); f->err = none; }
    else { ret = f->ret; f->ret = none; }
    pthread_mutex_unlock(&f->m);
    return ret;
}

void ffi_peer_core_native_rust_future_poll_void(uint64_t h, ContinuationCb cb, uint64_t data) { fut_poll(h, cb, data); }
void ffi_peer_core_native_rust_future_poll_rust_buffer(uint64_t h, ContinuationCb cb, uint64_t data) { fut_poll(h, cb, data); }
void ffi_peer_core_native_rust_future_cancel_void(uint64_t h) { fut_wake((Fut *)(uintptr_t)h, 1, 0); }
void ffi_peer_core_native_rust_future_cancel_rust_buffer(uint64_t h) { fut_wake((Fut *)(uintptr_t)h, 1, 0); }
void ffi_peer_core_native_rust_future_complete_void(uint64_t h, RustCallStatus *st) { rb_free(fut_complete(h, st)); }
RustBuffer ffi_peer_core_native_rust_future_complete_rust_buffer(uint64_t h, RustCallStatus *st) { return fut_complete(h, st); }

void ffi_peer_core_native_rust_future_free_void(uint64_t h) {
    fut_wake((Fut *)(uintptr_t)h, 1, 0);
    fut_unref((Fut *)(uintptr_t)h);
}

void ffi_peer_core_native_rust_future_free_rust_buffer(uint64_t h) { ffi_peer_core_native_rust_future_free_void(h); }
