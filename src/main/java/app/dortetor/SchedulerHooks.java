package app.dortetor;

import java.util.concurrent.Callable;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.functions.Function;

import io.reactivex.Scheduler;

/**
 * Hooks that let a handler supply or wrap scheduler instances.
 */
public final class SchedulerHooks {

  /**
   * Hook to call when a Scheduler instance is requested via {@link #initComputationScheduler(Callable)}.
   */
  public static volatile Function<Callable<Scheduler>, Scheduler> computationHandler;

  /**
   * Hook to call when a Scheduler instance is passed to {@link #decorateScheduler(Scheduler)}.
   */
  public static volatile Function<Scheduler, Scheduler> singleHandler;

  /**
   * Calls the associated hook function.
   *
   * @param <T>    the hook's input value type
   * @param <R>    the hook's return value type
   * @param f      the hook function
   * @param param  the value to transform
   * @return the transformed value
   */
  public static <T, R> R applyHandler(Function<T, R> f, T param) {
    // Checked exceptions from the hook are wrapped; unchecked ones pass through via the helper.
    try {
      return f.apply(param);
    } catch (Throwable e) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
  }

  /**
   * Rejects a null result from the hook so callers always get a scheduler.
   */
  public static Scheduler applyCallableHandler(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> s) {
    Scheduler scheduler = applyHandler(f, s);
    if (scheduler == null) {
      throw new NullPointerException("Scheduler Callable returned null");
    }
    return scheduler;
  }

  /**
   * Default path when no hook is set; still forbids a null scheduler from the callable.
   */
  public static Scheduler callRequireNonNull(Callable<Scheduler> s) {
    try {
      Scheduler scheduler = s.call();
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
      return scheduler;
    } catch (Throwable ex) {
      // A NullPointerException raised above is also routed through the wrapper.
      throw ExceptionHelper.wrapOrThrow(ex);
    }
  }

  /**
   * Initializes a scheduler, passing it through {@link #computationHandler} when one is set.
   *
   * @param s the default scheduler instance
   * @return the scheduler instance to be used
   */
  public static Scheduler initComputationScheduler(Callable<Scheduler> s) {
    if (s == null) {
      throw new NullPointerException("scheduler == null");
    }
    // Read once into a local so a concurrent change to the volatile field cannot split the null
    // check from the call.
    Function<Callable<Scheduler>, Scheduler> f = computationHandler;
    if (f == null) {
      return callRequireNonNull(s);
    }
    return applyCallableHandler(f, s);
  }

  /**
   * Applies a scheduler hooks function to a given scheduler.
   *
   * @param scheduler the default scheduler
   * @return the scheduler
   * @throws NullPointerException if the default scheduler is {@code null}
   */
  public static Scheduler decorateScheduler(Scheduler scheduler) {
    if (scheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    // Snapshotted once, like computationHandler, before the null check.
    Function<Scheduler, Scheduler> f = singleHandler;
    if (f == null) {
      return scheduler;
    }
    // The hook's result is returned unchecked and may be null.
    return applyHandler(f, scheduler);
  }

}
