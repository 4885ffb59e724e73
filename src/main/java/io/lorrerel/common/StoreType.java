/*
 * Supported store identifiers. fromName matches case-insensitively, so "google" gives GOOGLE, and
 * it returns NONE for null or unknown names.
 */
package io.lorrerel.common;

public enum StoreType {
    NONE,
    GOOGLE,
    ONE,
    MOL,
    MYCARD,
    GALAXY,
    HUAWEI,
    NOWGG;

    public static StoreType fromName(String name) {
        StoreType found = NONE;

        for (StoreType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                found = type;
                break;
            }
        }
        return found;
    }
}
