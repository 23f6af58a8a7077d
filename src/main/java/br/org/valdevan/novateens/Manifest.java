/*
 * Holds one permission name string as a compile-time constant.
 */
package br.org.valdevan.novateens;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "br.org.valdevan.novateens.permission.C2D_MESSAGE";
    }
}
