/* Stand-in for the native peer-to-peer core (libpeer_core_native), which is not rebuilt here.
 * Plain C shapes of the uniffi ABI the Kotlin bindings in src/main/java/uniffi call. */
#ifndef STAND_IN_H
#define STAND_IN_H
#include <stddef.h>
#include <stdint.h>

typedef struct { uint64_t capacity, len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;
typedef void (*ContinuationCb)(uint64_t data, int8_t poll_result);
typedef struct { uint64_t handle; void (*free)(uint64_t handle); } ForeignFuture;
typedef struct { RustCallStatus status; } FFResultVoid;
typedef struct { RustBuffer ret; RustCallStatus status; } FFResultRustBuffer;
typedef void (*FFCompleteVoid)(uint64_t data, FFResultVoid result);
typedef void (*FFCompleteRustBuffer)(uint64_t data, FFResultRustBuffer result);

#pragma GCC visibility push(hidden) /* helpers below are not exported */
RustBuffer rb_copy(const void *p, size_t n);
void rb_free(RustBuffer b);
void status_fail(RustCallStatus *st, int8_t code, RustBuffer err);
RustBuffer rb_str(const char *s);

/* Big-endian writer of uniffi's serialized form. */
typedef struct { uint8_t *d; size_t len, cap; } Writer;
void w_raw(Writer *w, const void *p, size_t n);
void w_i8(Writer *w, int8_t v);
void w_i32(Writer *w, int32_t v);
void w_str(Writer *w, const void *p, size_t n);
RustBuffer w_done(Writer *w);
uint32_t be32(const uint8_t *p);

/* A Rust-side future, handed to Kotlin as a u64 handle. */
typedef struct Fut Fut;
Fut *fut_new(void);
void fut_finish(Fut *f, RustBuffer ret, int8_t code, RustBuffer err);
#pragma GCC visibility pop
#endif
