/*
 * An empty final class in the app's root package, with no fields, constructors or methods
 * declared.
 */
package com.melremex.friends5star;

public final class AppRoot
{
}
