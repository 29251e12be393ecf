/*
 * Runtime method marker carrying a codes list; PermissionUtils.matchesRequestCode checks it by
 * request code in the same way as PermissionGranted.
 */
package com.caldazo.yymw.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionRefused {
    /**
     * With the default -1, a request code matches only if "-1" contains its decimal text.
     */
    int[] codes() default {-1};
}
