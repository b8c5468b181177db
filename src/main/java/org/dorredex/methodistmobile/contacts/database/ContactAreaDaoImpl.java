package org.dorredex.methodistmobile.contacts.database;

import java.util.Collections;
import java.util.List;

/**
 * Its empty list is what ContactDatabase_Impl reports as the converters for ContactListWriter.
 */
public abstract class ContactAreaDaoImpl implements ContactListWriter {

    // Type converters this DAO needs: none.
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
