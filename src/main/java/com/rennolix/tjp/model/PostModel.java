/*
 * Declares an empty class that has no fields or methods.
 */
package com.rennolix.tjp.model;

public class PostModel {
}
