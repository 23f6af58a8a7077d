/*
 * Custom javax.inject scope annotation, kept at runtime; a component carrying it holds one
 * instance of each binding marked with it.
 */
package br.org.valdevan.novateens.common.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {}
