package de.blinkt.openvpn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * The permission name is built from the application id, not from this class's package.
         */
        public static final String C2D_MESSAGE="com.welnelin.opentun.permission.C2D_MESSAGE";
    }
}
