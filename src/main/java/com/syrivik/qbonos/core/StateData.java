/*
 * Carries the status of one result together with at most one of data, errors or throwable. A new
 * instance starts as CREATED. Each of error, failure, loading and success sets the status, fills
 * its own field, nulls the other two and returns this, so it can be chained straight off the
 * constructor. The plain setters each change a single field and leave the others as they are.
 */
package com.syrivik.qbonos.core;

import app.sheet.NullChecks;

public final class StateData<T> {

  public StateData() {
    this.status = StateData.DataStatus.CREATED;
  }

  private T data;
  private Errors errors;

  private StateData.DataStatus status;

  private Throwable throwable;

  public final StateData<T> error(Errors errors) {
    status = StateData.DataStatus.ERRORS;
    data = null;
    this.errors = errors;
    throwable = null;
    return this;
  }

  public final StateData<T> failure(Throwable throwable) {
    status = StateData.DataStatus.FAILURE;
    data = null;
    errors = null;
    this.throwable = throwable;
    return this;
  }

  public final StateData<T> loading() {
    status = StateData.DataStatus.LOADING;
    data = null;
    errors = null;
    throwable = null;
    return this;
  }

  public final StateData<T> success(T t) {
    status = StateData.DataStatus.SUCCESS;
    data = t;
    errors = null;
    throwable = null;
    return this;
  }

  public final T getData() {
    return this.data;
  }

  public final Errors getErrors() {
    return this.errors;
  }

  public final StateData.DataStatus getStatus() {
    return this.status;
  }

  public final Throwable getThrowable() {
    return this.throwable;
  }

  public final void setData(T t) {
    data = t;
  }

  public final void setErrors(Errors errors) {
    this.errors = errors;
  }

  /**
   * Only status is checked for null; data, errors and throwable accept null.
   */
  public final void setStatus(StateData.DataStatus status) {
    NullChecks.checkNotNullParameter("<set-?>", status);
    this.status = status;
  }

  public final void setThrowable(Throwable throwable) {
    this.throwable = throwable;
  }


  public enum DataStatus {
    CREATED,
    SUCCESS,
    FAILURE,
    ERRORS,
    LOADING;


    /**
     * Returns the constant's declared name, the same text the default Enum toString would give.
     */
    @Override
    public String toString() {
      return name();
    }
  }
}
