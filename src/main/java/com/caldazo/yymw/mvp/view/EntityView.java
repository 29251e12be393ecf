/*
 * Loading view that also displays a single loaded entity.
 */
package com.caldazo.yymw.mvp.view;

/**
 * 单一实体View
 */

public interface EntityView<Entity> extends LoadingView {

    void showEntity(Entity entity);

}
