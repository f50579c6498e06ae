package com.dralatec.traceback.ads;

import java.lang.reflect.Field;

/**
 * This interface provides an array of fields for an object.
 */
public interface FieldsProvider {
	/**
	 * Using this method to retrieve an array of fields.
	 * 
	 * @param obj
	 *            the object to get fields for.
	 * @return array of fields.
	 */
	public Field[] getFields(Object obj);

}
