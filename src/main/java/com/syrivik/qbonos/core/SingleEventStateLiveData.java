/*
 * Publishes loading, success, error and failure states as one-shot events. Each post wraps a fresh
 * StateData, and LiveData later hands it to SingleLiveEvent's setValue on the main thread, which
 * arms delivery.
 */
package com.syrivik.qbonos.core;

import app.sheet.NullChecks;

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
    postValue(new StateData<T>().loading());
  }

  public final void postSuccess(T t) {
    postValue(new StateData<T>().success(t));
  }
}
