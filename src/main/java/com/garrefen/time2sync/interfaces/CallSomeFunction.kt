package com.garrefen.time2sync.interfaces

/** Typed by OrderHereActivity's companion; it declares no calls. */
interface CallSomeFunction
