/*
 * Three-value faction label whose constants are declared in the order LIGHT, DARK, NEUTRAL.
 */
package com.selvavex.faction;

public enum ChickenFaction {
    LIGHT,
    DARK,
    NEUTRAL
}
