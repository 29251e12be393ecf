/*
 * Contract for anything that can run its loading again on request.
 */
package com.caldazo.yymw.mvp;

public interface Reloadable {

    void reload();
}
