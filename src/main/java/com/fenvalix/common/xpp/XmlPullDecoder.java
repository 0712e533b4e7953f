/*
 * Rebuilds a response object from bean-encoded XML using a pull parser and two stacks. objectStack
 * holds the objects and values under construction. eventStack holds the property or method name of
 * each open void element. Each closing void pops the pending name and applies the popped value to
 * the object beneath it, by list add, map put or a RecordDTO or UserDTO setter. Whatever is left
 * on top at the end is returned; parse errors are printed and yield null.
 */
package com.fenvalix.common.xpp;

import com.fenvalix.common.datastore.serialization.RecordDTO;
import com.fenvalix.common.datastore.serialization.UserDTO;
import com.fenvalix.common.logging.Logger;
import com.fenvalix.common.server.IResponseDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlPullDecoder implements IResponseDecoder {

	@Override
	public Serializable decode(byte[] requestData) {
		return decode(new ByteArrayInputStream(requestData));
	}

	/**
	 * Only RecordDTO, UserDTO, List or Map, or their subtypes, may be instantiated from an object
	 * element.
	 */
	private static boolean isDecodableType(Class<?> type) {
		return RecordDTO.class.isAssignableFrom(type)
				|| UserDTO.class.isAssignableFrom(type)
				|| List.class.isAssignableFrom(type)
				|| Map.class.isAssignableFrom(type);
	}

	@SuppressWarnings("unchecked")
	public Serializable decode(InputStream input) {
		long before = System.currentTimeMillis();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();

			parser.setInput(input, "utf8");

			parser.next();

			int eventType = parser.getEventType();

			Stack<Object> objectStack = new Stack<Object>();
			Stack<String> eventStack = new Stack<String>();
			// These flags are set between the opening and closing string, long or int tag, so the
			// TEXT event knows how to convert its content.
			boolean stringFilling = false;
			boolean longFilling = false;
			boolean intFilling = false;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = parser.getName();
				if (eventType == XmlPullParser.START_TAG) {
					// An object element needs exactly one attribute, taken as the class name.
					// Loading with initialize false runs no static initializer before the type
					// check, and instantiation needs a no-argument constructor.
					if (name.equals("object") && parser.getAttributeCount() == 1) {
						String value = parser.getAttributeValue(0);
						try {
							Class<?> objectClass = Class.forName(value, false, XmlPullDecoder.class.getClassLoader());
							if (!isDecodableType(objectClass)) {
								throw new IllegalArgumentException("Unsupported object type: " + value);
							}
							objectStack.push(objectClass.newInstance());
						} catch (Exception e) {
							// Any failure, including an unsupported type, ends decoding with a
							// null result.
							throw new XmlPullParserException("Cannot decode object " + value, parser, e);
						}
					} else if (name.equals("void") && parser.getAttributeCount() == 1) {
						String attributeName = parser.getAttributeName(0);
						String attributeValue = parser.getAttributeValue(0);
						if ("property".equals(attributeName)) {
							eventStack.push(attributeValue);
						} else if ("method".equals(attributeName)) {
							eventStack.push(attributeValue);
						}
					} else if (name.equals("string")) {
						// An empty placeholder means a string element without text still leaves
						// the empty string on the stack.
						objectStack.push("");
						stringFilling = true;
					} else if (name.equals("long")) {
						longFilling = true;
					} else if (name.equals("int")) {
						intFilling = true;
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					name = parser.getName();
					// A closed object stays on the stack, as the value for the enclosing void or
					// as the final result.
					if (name.equals("object")) {
					} else if (name.equals("string")) {
						stringFilling = false;
					} else if (name.equals("long")) {
						longFilling = false;
					} else if (name.equals("int")) {
						intFilling = false;
					} else if (name.equals("void")) {
						String string = eventStack.pop();
						if (string != null) {
							if ("add".equals(string)) {
								Object pop = objectStack.pop();
								((List<Object>) objectStack.peek()).add(pop);
							} else if ("put".equals(string)) {
								// Value is on top of the stack, key below it
								Serializable value = (Serializable) objectStack.pop();
								String key = (String) objectStack.pop();
								((Map<String, Serializable>) objectStack.peek()).put(key, value);
							} else {
								// For <void property="scope"><string>abc</string></void> under a
								// RecordDTO, "abc" replaces the placeholder and is popped here,
								// then setScope("abc") is called. Unrecognised names discard the
								// value.
								Object newValue = objectStack.pop();
								Object peek = objectStack.peek();
								if (peek instanceof RecordDTO) {
									RecordDTO rec = (RecordDTO)peek;
									if (string.equals("id")) {
										rec.setId((Long)newValue);
									} else if (string.equals("postedDate")) {
										rec.setPostedDate((Long)newValue);
									} else if (string.equals("postedByUserId")) {
										rec.setPostedByUserId((String)newValue);
									} else if (string.equals("scope")) {
										rec.setScope((String)newValue);
									} else if (string.equals("values")) {
										rec.setValues(((Map<String, Serializable>) newValue));
									}
								} else if (peek instanceof UserDTO) {
									UserDTO user = (UserDTO)peek;
									if (string.equals("name")) {
										user.setName((String)newValue);
									} else if (string.equals("createdDate")) {
										user.setCreatedDate((Long)newValue);
									}
								}
							}
						}
					}
				} else if (eventType == XmlPullParser.TEXT) {
					// Whitespace-only text is ignored for long and int, but inside a string it
					// replaces the placeholder with an empty string.
					String text = parser.getText().trim();
					if (text.length() != 0 && longFilling) {
						objectStack.push(Long.parseLong(text));
					} else if (text.length() != 0 && intFilling) {
						objectStack.push(Integer.parseInt(text));
					} else if (stringFilling) {
						objectStack.pop();
						objectStack.push(text);
					}
				}
				eventType = parser.next();
			}
			if (!objectStack.isEmpty()) {
				Serializable responseObject = (Serializable) objectStack.peek();
				return responseObject;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			// Elapsed milliseconds are logged on success and on failure alike.
			Logger.logDebug("PULL PARSER - FINISHED ... " + (System.currentTimeMillis() - before));
		}
		return null;
	}
}
