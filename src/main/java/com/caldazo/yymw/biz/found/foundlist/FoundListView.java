/*
 * Adds nothing to ViewContracts.IndexCallback; FoundListPresenter implements it to receive
 * onSelected.
 */
package com.caldazo.yymw.biz.found.foundlist;

import com.caldazo.yymw.mvp.view.ViewContracts;

interface FoundListView extends ViewContracts.IndexCallback {

}
