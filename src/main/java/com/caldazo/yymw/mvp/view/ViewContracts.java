/*
 * Groups shared view contracts: a paged list view and a callback for a selected index.
 */
package com.caldazo.yymw.mvp.view;

public interface ViewContracts {

    interface PagedView<Entity> extends ListView2<Entity> {


    }

    interface IndexCallback{
        void onSelected(int index);
    }
}
