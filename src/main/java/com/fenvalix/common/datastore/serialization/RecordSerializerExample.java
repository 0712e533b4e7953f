/*
 * Builds a sample RecordDTO around a map holding Integers and a nested map. It writes the record
 * to /tmp/ser with java.beans XMLEncoder, which emits object, void, string, long and int elements.
 * The class also serves as the encoder's exception listener, so encoding problems are printed
 * instead of thrown.
 */
package com.fenvalix.common.datastore.serialization;

import java.beans.ExceptionListener;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class RecordSerializerExample implements ExceptionListener {
	public static void main(String[] args) throws FileNotFoundException {

		HashMap<String, Serializable> hashMap = new HashMap<String, Serializable>();

		HashMap<String, Integer> hashMap2 = new HashMap<String, Integer>();
		hashMap2.put("testVal2", 1);
		hashMap2.put("testVal22", 2);

		hashMap.put("test", 1);
		hashMap.put("test2", 2);
		hashMap.put("testMap", hashMap2);
		hashMap.put("test3", 3);

		RecordDTO rec2 = new RecordDTO(
				0l,
				"user",
				(new Date()).getTime(),
				"scope",
				hashMap);

		File f = new File("/tmp/ser");
		OutputStream out = new BufferedOutputStream(new FileOutputStream(f));
		XMLEncoder encoder = new XMLEncoder(out);
		encoder.setExceptionListener(new RecordSerializerExample());
		encoder.writeObject(rec2);
		// close flushes the pending XML and closes the underlying file stream.
		encoder.close();
	}

	public void exceptionThrown(Exception exception) {
		exception.printStackTrace();
	}
}
