/*
 * Declares an empty class that holds no fields, methods or behavior.
 */
package com.rennolix.tjp.receiver;

public class MessageReceiver {

}
