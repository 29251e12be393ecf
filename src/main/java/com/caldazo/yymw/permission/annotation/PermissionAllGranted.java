/*
 * Runtime method marker for the granted callback used with request codes outside RequestCodes; it
 * matches every such code.
 */
package com.caldazo.yymw.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionAllGranted {
}
