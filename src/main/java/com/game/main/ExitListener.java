/*
 * Answer of the payment object's exit dialog: exit confirms, cancel keeps the game running.
 */
package com.game.main;

public interface ExitListener {
    void exit();

    void cancel();
}
