/*
 * Callback with a single update() call and no arguments.
 */
package com.garrefen.time2sync.interfaces

interface UpdateScreen {
    fun update()
}
