// Compile-only stand-in: src/main/java/com/google/gson/jpush/c/b.java comes from outside code that no
// package registry serves. Only the members b.java calls; nothing loads b.java, so none of this runs.
package com.google.gson.jpush.c;

public abstract class a {
	int i;

	abstract int k();

	abstract String f();

	abstract int u();

	abstract int q();

	static String l(a reader) {
		return null;
	}
}
