package com.syrivik.qbonos.core;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import app.sheet.NullChecks;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.Function;

/**
 * Adapts a Function1 to an Observer. Equality and hash follow the wrapped handler, so two
 * adapters around the same handler count as the same observer.
 */
final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {

  private final Function1 function;


  public FunctionObserver(Function1 function) {
    NullChecks.checkNotNullParameter("function", function);
    this.function = function;
  }

  @Override
  public final Function getFunctionDelegate() {
    return this.function;
  }

  @Override
  public final boolean equals(Object obj) {
    if (((obj instanceof Observer))
        && ((obj instanceof FunctionAdapter)))
      return NullChecks.areEqual(getFunctionDelegate(), ((FunctionAdapter)obj).getFunctionDelegate());
    return false;
  }

  @Override
  public final int hashCode()
  {
    return getFunctionDelegate().hashCode();
  }

  @Override
  public final void onChanged(T t){
    this.function.invoke(t);
  }
}
