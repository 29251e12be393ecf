package com.caldazo.yymw.base.lifecycle;

import com.trello.a.b_2;

/**
 * E is the type argument of the returned b_2, and each implementer chooses its own.
 */
public interface LifecycleProvider<E> {

	b_2<E> getLifecycleProvider();

}
