/*
 * Turns a list into text and back: it Java-serializes the list and Base64-encodes the bytes, so a
 * list can be kept where only strings fit, and String2List reverses List2String.
 */
package com.fentevio.daoyan.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表与字符串互转（Java序列化后Base64），用于存入SharedPreferences
 */
public class Utils {

	public static String List2String(List<?> list) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(list);
		// Closing flushes the object stream's buffer into bos; reading the bytes before that could
		// miss the end of the data.
		oos.close();
		return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
	}

	@SuppressWarnings("unchecked")
	public static <T> ArrayList<T> String2List(String str) throws StreamCorruptedException, IOException, ClassNotFoundException {
		ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
		try {
			// The cast checks only that the object is an ArrayList, not its element types, so a
			// list written as another List type fails here with ClassCastException.
			return (ArrayList<T>) ois.readObject();
		} finally {
			ois.close();
		}
	}
}
