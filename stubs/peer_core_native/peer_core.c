/* Stand-in for the native peer-to-peer core: PeerCoreWrapper, PeerEventDispatcher and the
 * orchestrator listeners, driving the Kotlin callback interfaces through their vtables.
 * A plain stand-in for the real core, not the core itself. */
#include <errno.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include "stand_in.h"

typedef void (*AnyFn)(void);
/* Vtables as Kotlin registers them (slot order of UniffiVTableCallbackInterface*.kt). */
static struct {
    void (*initialize)(uint64_t, void *, FFCompleteVoid, uint64_t, ForeignFuture *);
    AnyFn send, close_connection;
    void (*free)(uint64_t);
} vt_orch;
static struct {
    void (*fetch)(uint64_t, RustBuffer, FFCompleteRustBuffer, uint64_t, ForeignFuture *);
    void (*free)(uint64_t);
} vt_origin;
typedef struct {
    void (*initialize)(uint64_t, RustBuffer, RustBuffer, void *, FFCompleteVoid, uint64_t, ForeignFuture *);
    AnyFn other[5];
    void (*free)(uint64_t);
} ConnectionsVTable;
static ConnectionsVTable vt_prod, vt_cons;
static struct {
    void (*predicate)(uint64_t, RustBuffer, int8_t *, RustCallStatus *);
    void (*free)(uint64_t);
} vt_pred;

void uniffi_peer_core_native_fn_init_callback_vtable_orchestratorchannelwrapper(void *v) { memcpy(&vt_orch, v, sizeof vt_orch); }
void uniffi_peer_core_native_fn_init_callback_vtable_originconnectionwrapper(void *v) { memcpy(&vt_origin, v, sizeof vt_origin); }
void uniffi_peer_core_native_fn_init_callback_vtable_producerconnectionswrapper(void *v) { memcpy(&vt_prod, v, sizeof vt_prod); }
void uniffi_peer_core_native_fn_init_callback_vtable_consumerconnectionswrapper(void *v) { memcpy(&vt_cons, v, sizeof vt_cons); }
void uniffi_peer_core_native_fn_init_callback_vtable_waitforpredicate(void *v) { memcpy(&vt_pred, v, sizeof vt_pred); }

void uniffi_peer_core_native_fn_func_init_tracing(RustBuffer level, RustCallStatus *st) { rb_free(level); }

/* Objects handed to Kotlin are reference counted like Rust's Arc: clone adds one, free and each
 * method call (which consumes its clone) drop one. */
typedef struct Obj { int refs; void (*drop)(struct Obj *); } Obj;
static void *obj_ref(void *o) { __atomic_add_fetch(&((Obj *)o)->refs, 1, __ATOMIC_SEQ_CST); return o; }
static void obj_unref(void *o) {
    if (__atomic_sub_fetch(&((Obj *)o)->refs, 1, __ATOMIC_SEQ_CST) == 0) ((Obj *)o)->drop(o);
}

typedef struct {
    Obj obj;
    pthread_mutex_t m;
    pthread_cond_t cv;
    RustBuffer session_id, region_id; /* String, Option<String> as lowered */
    uint32_t dsn;
    uint64_t orch, origin, prod, cons;
    RustBuffer *log; /* serialized GlobalEvents */
    size_t nlog, waiters;
    int destroyed;
} Core;

typedef struct { Obj obj; Core *core; } Child; /* PeerEventDispatcher, listeners */

static void core_drop(Obj *o) {
    Core *c = (Core *)o;
    vt_orch.free(c->orch);
    vt_origin.free(c->origin);
    vt_prod.free(c->prod);
    vt_cons.free(c->cons);
    for (size_t i = 0; i < c->nlog; i++) rb_free(c->log[i]);
    free(c->log);
    rb_free(c->session_id);
    rb_free(c->region_id);
    pthread_cond_destroy(&c->cv);
    pthread_mutex_destroy(&c->m);
    free(c);
}

static void child_drop(Obj *o) { obj_unref(((Child *)o)->core); free(o); }

static Child *child_new(Core *c) {
    Child *ch = calloc(1, sizeof *ch);
    ch->obj = (Obj){ 1, child_drop };
    ch->core = obj_ref(c);
    return ch;
}

static RustBuffer destroyed_error(void) { return rb_str("PeerCoreWrapper has been destroyed"); }

void *uniffi_peer_core_native_fn_constructor_peercorewrapper_new(RustBuffer session_id, uint32_t dsn, RustBuffer region_id,
        void *orch, void *origin, void *prod, void *cons, RustCallStatus *st) {
    Core *c = calloc(1, sizeof *c);
    c->obj = (Obj){ 1, core_drop };
    pthread_mutex_init(&c->m, NULL);
    pthread_condattr_t ca;
    pthread_condattr_init(&ca);
    pthread_condattr_setclock(&ca, CLOCK_MONOTONIC);
    pthread_cond_init(&c->cv, &ca);
    c->session_id = session_id;
    c->region_id = region_id;
    c->dsn = dsn;
    c->orch = (uintptr_t)orch;
    c->origin = (uintptr_t)origin;
    c->prod = (uintptr_t)prod;
    c->cons = (uintptr_t)cons;
    return c;
}

#define CLONE_FREE(NAME) \
    void *uniffi_peer_core_native_fn_clone_##NAME(void *p, RustCallStatus *st) { return obj_ref(p); } \
    void uniffi_peer_core_native_fn_free_##NAME(void *p, RustCallStatus *st) { obj_unref(p); }
CLONE_FREE(peercorewrapper)
CLONE_FREE(peereventdispatcher)
CLONE_FREE(orchestratorchannellistenerswrapper)

/* Appends one serialized GlobalEvent (taking it) and wakes the waiters; fails once destroyed. */
static int core_log(Core *c, RustBuffer ev) {
    pthread_mutex_lock(&c->m);
    int ok = !c->destroyed;
    if (ok) {
        c->log = realloc(c->log, (c->nlog + 1) * sizeof *c->log);
        c->log[c->nlog++] = ev;
        pthread_cond_broadcast(&c->cv);
    }
    pthread_mutex_unlock(&c->m);
    if (!ok) rb_free(ev);
    return ok;
}

void uniffi_peer_core_native_fn_method_peercorewrapper_dispatch(void *p, RustBuffer event, RustCallStatus *st) {
    if (!core_log(p, event)) status_fail(st, 2, destroyed_error());
    obj_unref(p);
}

/* PeerEventDispatcher.dispatch(peerEvent) logs GlobalEvent.Peer (variant 1) around it. */
void uniffi_peer_core_native_fn_method_peereventdispatcher_dispatch(void *p, RustBuffer event, RustCallStatus *st) {
    Writer w = { 0 };
    w_i32(&w, 1);
    w_raw(&w, event.data, event.len);
    rb_free(event);
    if (!core_log(((Child *)p)->core, w_done(&w))) status_fail(st, 2, destroyed_error());
    obj_unref(p);
}

/* Orchestrator listeners: the stand-in speaks no orchestrator protocol, so notifications are taken and dropped. */
void uniffi_peer_core_native_fn_method_orchestratorchannellistenerswrapper_on_connected(void *p, RustCallStatus *st) {
    obj_unref(p);
}
void uniffi_peer_core_native_fn_method_orchestratorchannellistenerswrapper_on_disconnected(void *p, RustCallStatus *st) {
    obj_unref(p);
}
void uniffi_peer_core_native_fn_method_orchestratorchannellistenerswrapper_on_error(void *p, RustBuffer error, RustCallStatus *st) {
    rb_free(error);
    obj_unref(p);
}
void uniffi_peer_core_native_fn_method_orchestratorchannellistenerswrapper_on_message(void *p, RustBuffer message, RustCallStatus *st) {
    rb_free(message);
    obj_unref(p);
}

/* One call of a Kotlin async callback method: its completion may arrive on any thread. */
typedef struct {
    pthread_mutex_t m;
    pthread_cond_t cv;
    int done;
    FFResultRustBuffer r;
    ForeignFuture ff;
} Foreign;

static void foreign_done(Foreign *f, FFResultRustBuffer r) {
    pthread_mutex_lock(&f->m);
    f->r = r;
    f->done = 1;
    pthread_cond_signal(&f->cv);
    pthread_mutex_unlock(&f->m);
}
static void complete_void(uint64_t data, FFResultVoid r) {
    FFResultRustBuffer rr = { { 0, 0, NULL }, r.status };
    foreign_done((Foreign *)(uintptr_t)data, rr);
}
static void complete_rust_buffer(uint64_t data, FFResultRustBuffer r) { foreign_done((Foreign *)(uintptr_t)data, r); }

static void foreign_init(Foreign *f) {
    memset(f, 0, sizeof *f);
    pthread_mutex_init(&f->m, NULL);
    pthread_cond_init(&f->cv, NULL);
}

/* Waits for the completion, releases the foreign future and gives the result. */
static FFResultRustBuffer foreign_wait(Foreign *f) {
    pthread_mutex_lock(&f->m);
    while (!f->done) pthread_cond_wait(&f->cv, &f->m);
    pthread_mutex_unlock(&f->m);
    if (f->ff.free) f->ff.free(f->ff.handle);
    pthread_cond_destroy(&f->cv);
    pthread_mutex_destroy(&f->m);
    return f->r;
}

/* Text of a failed callback call: a panic carries a bare string, a declared error a serialized
 * enum whose first field is a string. */
static RustBuffer error_text(RustCallStatus st) {
    const RustBuffer b = st.error_buf;
    RustBuffer t = st.code == 1 && b.len >= 8 && be32(b.data + 4) <= b.len - 8 ? rb_copy(b.data + 8, be32(b.data + 4))
                 : st.code == 1 ? rb_str("callback error") : rb_copy(b.data, b.len);
    rb_free(b);
    return t;
}

/* Serialized error enum with one string variant (RequestUrlError, PeerCoreStartupError). */
static RustBuffer error_enum(RustBuffer text) {
    Writer w = { 0 };
    w_i32(&w, 1);
    w_str(&w, text.data, text.len);
    rb_free(text);
    return w_done(&w);
}

typedef struct { Fut *fut; Core *core; RustBuffer arg; uint64_t pred; uint32_t timeout_ms; } Job;
static void *wait_job(void *p);

static void *run(void *(*fn)(void *), Core *c, RustBuffer arg, uint64_t pred, uint32_t timeout_ms) {
    static const RustBuffer none;
    Job *j = malloc(sizeof *j);
    *j = (Job){ fut_new(), c, arg, pred, timeout_ms };
    pthread_mutex_lock(&c->m);
    int destroyed = c->destroyed;
    pthread_mutex_unlock(&c->m);
    Fut *f = j->fut;
    if (destroyed) {
        rb_free(arg);
        if (fn == wait_job) vt_pred.free(pred);
        fut_finish(f, none, 2, destroyed_error());
        obj_unref(c);
        free(j);
    } else {
        pthread_t t;
        pthread_create(&t, NULL, fn, j);
        pthread_detach(t);
    }
    return f;
}

static void *end_job(Job *j, RustBuffer ret, int8_t code, RustBuffer err) {
    fut_finish(j->fut, ret, code, err);
    obj_unref(j->core);
    free(j);
    return NULL;
}

/* ConnectionsConfig with the one data channel the core uses: label "data", no init options. */
static RustBuffer connections_config(void) {
    Writer w = { 0 };
    w_i32(&w, 1);
    w_str(&w, "data", 4);
    w_i8(&w, 0);
    return w_done(&w);
}

static int init_connections(Core *c, ConnectionsVTable *vt, uint64_t handle, RustBuffer *err) {
    Foreign f;
    foreign_init(&f);
    vt->initialize(handle, rb_copy(c->session_id.data, c->session_id.len), connections_config(), child_new(c),
                   complete_void, (uintptr_t)&f, &f.ff);
    RustCallStatus st = foreign_wait(&f).status;
    if (st.code) *err = error_enum(error_text(st));
    return st.code == 0;
}

static void *start_job(void *p) {
    Job *j = p;
    Core *c = j->core;
    RustBuffer none = { 0, 0, NULL }, err = none;
    Foreign f;
    foreign_init(&f);
    vt_orch.initialize(c->orch, child_new(c), complete_void, (uintptr_t)&f, &f.ff);
    RustCallStatus st = foreign_wait(&f).status;
    if (st.code) rb_free(st.error_buf); /* not fatal: the core goes on without the orchestrator */
    int ok = init_connections(c, &vt_prod, c->prod, &err) && init_connections(c, &vt_cons, c->cons, &err);
    return end_job(j, none, ok ? 0 : 1, err);
}

uint64_t uniffi_peer_core_native_fn_method_peercorewrapper_start(void *p) {
    static const RustBuffer none;
    return (uintptr_t)run(start_job, p, none, 0, 0);
}

/* requestUrl: fetch(args.url) through the origin connection, answered as a RequestUrlResponse. */
static void *request_url_job(void *p) {
    Job *j = p;
    RustBuffer none = { 0, 0, NULL };
    uint32_t n = j->arg.len >= 4 ? be32(j->arg.data) : 0;
    RustBuffer url = rb_copy(j->arg.data + 4, n <= j->arg.len - 4 ? n : 0);
    rb_free(j->arg);
    Foreign f;
    foreign_init(&f);
    vt_origin.fetch(j->core->origin, url, complete_rust_buffer, (uintptr_t)&f, &f.ff);
    FFResultRustBuffer r = foreign_wait(&f);
    if (r.status.code) {
        rb_free(r.ret);
        return end_job(j, none, 1, error_enum(error_text(r.status)));
    }
    /* OriginHttpResponseNative: headers (i32 count, then name and value strings), then data. */
    const uint8_t *d = r.ret.data;
    size_t pos = 4, count = be32(d);
    for (size_t i = 0; i < 2 * count; i++) pos += 4 + be32(d + pos);
    Writer w = { 0 };
    w_raw(&w, d + pos, 4 + be32(d + pos)); /* body */
    w_raw(&w, d, pos);                     /* headers: same shape as HttpHeader */
    w_i8(&w, 1);                           /* deliveredFromOrigin */
    rb_free(r.ret);
    return end_job(j, w_done(&w), 0, none);
}

uint64_t uniffi_peer_core_native_fn_method_peercorewrapper_request_url(void *p, RustBuffer args) {
    return (uintptr_t)run(request_url_job, p, args, 0, 0);
}

/* unsafeWaitFor: first logged event the predicate accepts, or None after timeout_ms. */
static void *wait_job(void *p) {
    Job *j = p;
    Core *c = j->core;
    RustBuffer none = { 0, 0, NULL }, found = none;
    struct timespec end;
    clock_gettime(CLOCK_MONOTONIC, &end);
    long ns = end.tv_nsec + (j->timeout_ms % 1000) * 1000000L;
    end.tv_sec += j->timeout_ms / 1000 + ns / 1000000000L;
    end.tv_nsec = ns % 1000000000L;
    size_t next = 0;
    pthread_mutex_lock(&c->m);
    c->waiters++;
    while (!found.data && !c->destroyed) {
        if (next < c->nlog) {
            RustBuffer ev = rb_copy(c->log[next].data, c->log[next].len);
            next++;
            pthread_mutex_unlock(&c->m);
            int8_t yes = 0;
            RustCallStatus st = { 0 };
            vt_pred.predicate(j->pred, rb_copy(ev.data, ev.len), &yes, &st);
            if (st.code) rb_free(st.error_buf);
            if (yes && !st.code) found = ev; else rb_free(ev);
            pthread_mutex_lock(&c->m);
        } else if (pthread_cond_timedwait(&c->cv, &c->m, &end) == ETIMEDOUT) {
            break;
        }
    }
    c->waiters--;
    pthread_cond_broadcast(&c->cv);
    pthread_mutex_unlock(&c->m);
    vt_pred.free(j->pred);
    Writer w = { 0 };
    w_i8(&w, found.data != NULL);
    if (found.data) w_raw(&w, found.data, found.len);
    rb_free(found);
    return end_job(j, w_done(&w), 0, none);
}

uint64_t uniffi_peer_core_native_fn_method_peercorewrapper_unsafe_wait_for(void *p, void *pred, uint32_t timeout_ms) {
    static const RustBuffer none;
    return (uintptr_t)run(wait_job, p, none, (uintptr_t)pred, timeout_ms);
}

/* destroyAndWait: marks the core destroyed, ends pending waits and waits for them to leave. */
static void *destroy_job(void *p) {
    Job *j = p;
    Core *c = j->core;
    RustBuffer none = { 0, 0, NULL };
    pthread_mutex_lock(&c->m);
    c->destroyed = 1;
    pthread_cond_broadcast(&c->cv);
    while (c->waiters) pthread_cond_wait(&c->cv, &c->m);
    pthread_mutex_unlock(&c->m);
    return end_job(j, none, 0, none);
}

uint64_t uniffi_peer_core_native_fn_method_peercorewrapper_destroy_and_wait(void *p) {
    static const RustBuffer none;
    return (uintptr_t)run(destroy_job, p, none, 0, 0);
}
