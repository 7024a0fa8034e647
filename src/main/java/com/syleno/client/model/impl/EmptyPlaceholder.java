/*
 * Declares an empty class with no members or behaviour.
 */
package com.syleno.client.model.impl;

public class EmptyPlaceholder {
}
