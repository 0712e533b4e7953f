/*
 * Runs RecordSerializerExample.main, then decodes /tmp/ser with XMLDecoder and compares the
 * RecordDTO's id, poster, scope and value map, including a nested map and a boxed Integer.
 */
package com.fenvalix.common.datastore.serialization;

import static org.junit.Assert.assertEquals;

import java.beans.XMLDecoder;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RecordSerializerExampleTest {
	@Test
	public void writesTheRecordAsXml() throws Exception {
		RecordSerializerExample.main(new String[0]);
		RecordDTO record;
		try (XMLDecoder decoder = new XMLDecoder(new FileInputStream("/tmp/ser"))) {
			record = (RecordDTO) decoder.readObject();
		}
		assertEquals(Long.valueOf(0), record.getId());
		assertEquals("user", record.getPostedByUserId());
		assertEquals("scope", record.getScope());
		Map<String, Integer> nested = new HashMap<>();
		nested.put("testVal2", 1);
		nested.put("testVal22", 2);
		assertEquals(nested, record.getValues().get("testMap"));
		assertEquals(3, record.getValues().get("test3"));
		// Exactly four entries, though only two are checked by key.
		assertEquals(4, record.getValues().size());
	}
}
