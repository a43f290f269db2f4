/*
 * Holds the name of one custom permission as a string constant.
 */
package com.zaldafen.pmxxol.bdycx;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zaldafen.pmxxol.bdycx.permission.JPUSH_MESSAGE";
    }
}
