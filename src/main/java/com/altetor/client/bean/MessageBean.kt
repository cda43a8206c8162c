/*
 * Declares an empty class with no properties, constructors or members.
 */
package com.altetor.client.bean

class MessageBean
