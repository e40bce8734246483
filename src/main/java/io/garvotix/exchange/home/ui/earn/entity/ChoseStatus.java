/*
 * Three-state marker with DEF, UP and DOWN constants and no behavior of its own.
 */
package io.garvotix.exchange.home.ui.earn.entity;

public enum  ChoseStatus {
    DEF,

    UP,

    DOWN
}
