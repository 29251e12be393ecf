package com.caldazo.yymw.base.lifecycle;

/**
 * E is the type argument of the returned com.trello.rxlifecycle2.LifecycleProvider, and each implementer chooses its own.
 */
public interface LifecycleProvider<E> {

	com.trello.rxlifecycle2.LifecycleProvider<E> getLifecycleProvider();

}
