// Compile-only stand-in: src/main/java/com/google/gson/jpush/c/b.java comes from outside code that no
// package registry serves. Only the members b.java calls; nothing loads b.java, so none of this runs.
package com.google.gson.jpush.a.a;

import com.google.gson.jpush.c.a;

public abstract class h extends a {

	public abstract void o();
}
