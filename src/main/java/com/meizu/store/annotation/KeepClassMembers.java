package com.meizu.store.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *#描述：保护完整类
 */

@Inherited
@Retention(value= RetentionPolicy.CLASS)
@Target(value= ElementType.TYPE)
public @interface KeepClassMembers {

}
