/*
 * Drives the coroutine pieces through starts and resumes. The test Dispatcher either queues
 * dispatched blocks in queued, for a test to run by hand, or returns false from b to ask for
 * unconfined resumes. events records which bodies and handlers ran, in order, and a_2 completions
 * capture each result.
 */
package a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import a.a.a.c2.g;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.junit.Test;

public class CoroutinesTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Blocks a dispatching Dispatcher was given; tests run them with poll().run() to choose when a
     * resume happens.
     */
    private final ArrayDeque<Runnable> queued = new ArrayDeque<>();

    /** Dispatches into a queue, or (unconfined) asks to run at once. */
    private final class Dispatcher extends c0 {
        final boolean dispatch;

        Dispatcher(boolean dispatch) {
            this.dispatch = dispatch;
        }

        @Override
        public boolean b(CoroutineContext context) {
            return dispatch;
        }

        @Override
        public void a(CoroutineContext context, Runnable block) {
            queued.add(block);
        }
    }

    /**
     * Logs the cause's message: a cause of "stop" adds "handler stop".
     */
    private final Function1<Throwable, Unit> handler = cause -> {
        events.add("handler " + cause.getMessage());
        return Unit.INSTANCE;
    };

    /**
     * A body that never suspends: it logs its name and returns the receiver plus "!", so "x" gives
     * "x!".
     */
    private Function2<String, Continuation<? super String>, Object> body(String name) {
        return (receiver, continuation) -> {
            events.add(name);
            return receiver + "!";
        };
    }

    @Test
    public void startedSuspendFunctionCompletesWithItsResult() {
        // There is no dispatcher in the context, so the result must be there once the start call
        // returns.
        a_2<String> completion = new a_2<>(EmptyCoroutineContext.INSTANCE);
        a.a.a.d2.a_2.a(body("run"), "x", completion, null);
        assertEquals("x!", completion.getResult());
    }

    @Test
    public void aDispatcherRunsTheResumeUnconfinedRunsItAtOnceAndQueuesNestedResumes() {
        a_2<String> dispatched = new a_2<>(new Dispatcher(true));
        a.a.a.d2.a_2.a(body("dispatched"), "d", dispatched, null);
        // The start only queued the resume, so nothing has run yet.
        assertNull(dispatched.getResult());
        queued.poll().run();
        assertEquals("d!", dispatched.getResult());

        Dispatcher unconfined = new Dispatcher(false);
        a_2<String> inner = new a_2<>(unconfined);
        a_2<String> outer = new a_2<>(unconfined);
        // outer runs unconfined and starts inner, on the same dispatcher, from inside its own
        // body; the event order below shows inner's body ran only after outer's returned.
        a.a.a.d2.a_2.a((String receiver, Continuation<? super String> continuation) -> {
            a.a.a.d2.a_2.a(body("inner"), "i", inner, null);
            events.add("outer");
            return receiver;
        }, "o", outer, null);
        assertEquals(List.of("dispatched", "outer", "inner"), events);
        assertEquals("o", outer.getResult());
        assertEquals("i!", inner.getResult());
    }

    @Test
    public void aCancelledJobResumesWithItsCauseAndCallsTheHandlerUnlessTheMaskDropsIt() {
        // With false the resume happens in place, with true only once the queued block runs.
        // Either way the body never runs and the completion gets a failure holding the Job's own
        // cause.
        for (boolean dispatch : new boolean[]{false, true}) {
            a_2<String> completion = new a_2<>(new Dispatcher(dispatch));
            completion.cancel(new CancellationException("stop"));
            a.a.a.d2.a_2.a(body("never"), "c", completion, handler);
            if (dispatch) {
                queued.poll().run();
            }
            assertSame(completion.c(), ((Result.Failure) completion.getResult()).exception);
        }
        a_2<String> kept = new a_2<>(new Dispatcher(false));
        kept.cancel(new CancellationException("kept"));
        // The same cancelled start through g.a in mode 0 and mode 2; per the expected events, the
        // handler is called for kept and not for dropped.
        g.a(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(body("never"), "k", kept)),
                Unit.INSTANCE, handler, 0, null);
        a_2<String> dropped = new a_2<>(new Dispatcher(false));
        dropped.cancel(new CancellationException("dropped"));
        g.a(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(body("never"), "k", dropped)),
                Unit.INSTANCE, handler, 2, null);
        // One "handler stop" per loop pass, then "handler kept"; "never" is absent since no body
        // ran.
        assertEquals(List.of("handler stop", "handler stop", "handler kept"), events);
    }

    @Test
    public void aFailedDispatchReachesTheSecondContinuation() {
        IllegalStateException refused = new IllegalStateException("refused");
        // Its a always throws and b keeps the default true, so every resume tries to dispatch.
        c0 failing = new c0() {
            @Override
            public void a(CoroutineContext context, Runnable block) {
                throw refused;
            }
        };
        a_2<String> completion = new a_2<>(failing);
        a_2<Object> error = new a_2<>(EmptyCoroutineContext.INSTANCE);
        a.a.a.d2.a_2.a(IntrinsicsKt.createCoroutineUnintercepted(body("never"), "f", completion), error);
        // The refused exception reaches error as a failure, while completion gets no result at
        // all.
        assertSame(refused, ((Result.Failure) error.getResult()).exception);
        assertNull(completion.getResult());
    }
}
