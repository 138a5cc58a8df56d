package com.syrivik.qbonos.core;

import android.os.Looper;

import app.sheet.NullChecks;

/**
 * A single-delivery StateData stream. Each post builds a fresh StateData, so values already
 * emitted are never mutated.
 */
public final class SingleEventStateLiveData<T> extends SingleLiveEvent<StateData<T>> {

  public final void postError(Errors errors) {
    NullChecks.checkNotNullParameter("errors", errors);
    postValue(new StateData<T>().error(errors));
  }

  public final void postFailure(Throwable throwable) {
    NullChecks.checkNotNullParameter("throwable", throwable);
    postValue(new StateData<T>().failure(throwable));
  }

  public final void postLoading() {
    // Set at once on the main thread (where the screens call it), so a result the network
    // thread posts right after cannot replace it before it is delivered.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      setValue(new StateData<T>().loading());
    } else {
      postValue(new StateData<T>().loading());
    }
  }

  public final void postSuccess(T t) {
    postValue(new StateData<T>().success(t));
  }
}
