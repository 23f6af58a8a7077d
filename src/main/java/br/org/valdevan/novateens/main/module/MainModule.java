/*
 * Declared module with no provider methods, so it adds no bindings.
 */
package br.org.valdevan.novateens.main.module;

import dagger.Module;

@Module
public class MainModule {
}
