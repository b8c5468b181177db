/*
 * Extends ItemWriter for lists of any element type, without adding members.
 */
package org.dorredex.methodistmobile.contacts.database

interface ContactListWriter : ItemWriter<Any>
