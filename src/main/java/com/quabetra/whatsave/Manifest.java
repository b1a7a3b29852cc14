/*
 * Declares one permission name string constant, nested under a permission class.
 */
package com.quabetra.whatsave;

@SuppressWarnings("ALL")
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.quabetra.whatsave.permission.C2D_MESSAGE";
    }
}
